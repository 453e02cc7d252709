/*
 * Lists the current user's drafts and reopens one for editing when it is tapped. It loads once in
 * initData, and again on every onRestart after clearing the list and refreshing the adapter. The
 * request is signed over user_id, token and a zone id of "0". A success callback appends the
 * returned drafts and then shows or hides the empty placeholder. A tap passes the draft, its type
 * as an int and its zone id to AskQuestionDetatil.
 */
package com.aldalio.athena_android.athmodules.xy.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athmodules.xy.adapter.DraftAdapter;
import com.aldalio.athena_android.athmodules.xy.beans.DeaftBean;
import com.aldalio.athena_android.athmodules.xy.utils.GlobalTools;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.TreeMap;

/**
 * 草稿件
 */
public class DraftActivity extends BaseActivity {
    private TextView title_bar_name;
    private RelativeLayout return_parent;
    private RecyclerView draft_rv;
    /**
     * Used by the click listener to build the Intent.
     */
    private Context context;
    /**
     * Shared with DraftAdapter; the click callback's position indexes straight into this list.
     */
    private ArrayList<DeaftBean.DataBean.DraftListBean> draft_list;
    private DraftAdapter draftAdapter;
    private SPUtils spUtils;
    private RelativeLayout null_eva;
    private TextView null_content;

    @Override
    public int getViewId() {
        return R.layout.activity_list;
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initView() {
        title_bar_name = findViewById(R.id.title_bar_name);
        return_parent = findViewById(R.id.return_parent);
        // The generic list layout names the recycler tag_rv.
        draft_rv = findViewById(R.id.tag_rv);
        null_eva = findViewById(R.id.null_eva);
        null_content = findViewById(R.id.null_content);
    }

    @Override
    public void initData() {
        context = DraftActivity.this;
        title_bar_name.setText("草稿件");
        spUtils = new SPUtils(this);
        draft_rv.setLayoutManager(new LinearLayoutManager(this));
        draft_list = new ArrayList<>();
        draftAdapter = new DraftAdapter(this, draft_list);
        draft_rv.setAdapter(draftAdapter);
        getPostDraftList();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Clearing and notifying first removes the old rows, so the refetch does not append to
        // stale drafts.
        draft_list.clear();
        draftAdapter.notifyDataSetChanged();
        getPostDraftList();
    }

    private void getPostDraftList() {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("user_id", spUtils.getUserID());
        treeMap.put("token", spUtils.getUserToken());
        // The zone id "0" appears both in the signed map and as the request argument; the two have
        // to match for the sign to fit the request.
        treeMap.put("zone_id", "0");
        String[] param = new String[]{"user_id", "token", "zone_id"};
        String sign = PhoneInfo.getSign(param, treeMap);
        Obtain.getPostDraftList(spUtils.getUserID(), spUtils.getUserToken(), "0", sign, new NewUrlCallback() {
            @Override
            public void error(int i, String s) {

            }

            @Override
            public void success(String s) {
                // Drafts are added only when checkResult returns true; the placeholder check below
                // runs either way.
                if (GlobalTools.checkResult(s)) {
                    DeaftBean deaftBean = JSON.parseObject(s, DeaftBean.class);
                    if (deaftBean.getData().getDraft_list().size() > 0) {
                        draft_list.addAll(deaftBean.getData().getDraft_list());
                    }
                }
                // Placeholder logic: a success with no drafts (size 0) shows "暂无内容"; one draft or
                // more hides it. The error callback does nothing, so the placeholder keeps its
                // last state.
                if (draft_list.size() == 0) {
                    null_content.setText("暂无内容");
                    null_eva.setVisibility(View.VISIBLE);
                } else {
                    null_eva.setVisibility(View.GONE);
                }
                draftAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void initListener() {
        return_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Needs draftAdapter, which initData creates.
        draftAdapter.setOnItemClickListener(new DraftAdapter.OnItemClickListener() {
            @Override
            public void onClick(int item) {
                Intent intent;
                intent = new Intent(context, AskQuestionDetatil.class);
                // The cast needs the draft bean to be Serializable, or it throws
                // ClassCastException.
                intent.putExtra("draft", (Serializable) draft_list.get(item));
                // getType must hold digits; a non-numeric value makes parseInt throw
                // NumberFormatException.
                intent.putExtra("post_type", Integer.parseInt(draft_list.get(item).getType()));
                intent.putExtra("zone_id", draft_list.get(item).getZone_id());
                startActivity(intent);
            }
        });
    }
}
