/*
 * Shows the items of one favourited question-and-answer list, whose id comes from the launching
 * intent, in a paged, pull-to-refresh list. favorites sends one signed request for the current
 * page and appends the parsed items to a list that both adapters share. Load-more moves to the
 * next page; refresh clears the list, goes back to page 0 and allows loading more again. Each
 * outcome of a request ends the refresh and load-more indicators so the layout does not stay busy.
 */
package com.aldalio.athena_android.athmodules.mine.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athmodules.mine.adapter.AnswerCollecSubAdapter;
import com.aldalio.athena_android.athmodules.mine.adapter.CollRecyclerAdapter;
import com.aldalio.athena_android.athmodules.mine.beans.AnswerCollSubBeans;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.DialogUtils;
import com.aldalio.athena_android.athtools.utils.Identity;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class AnswerCollecSubActivity extends BaseActivity implements View.OnClickListener, OnLoadmoreListener, OnRefreshListener {
    private String TAG = AnswerCollecSubActivity.class.getSimpleName();
    private RecyclerView answer_mores_recyclerView;
    private AnswerCollecSubAdapter adapter;
    private SPUtils spUtils;
    private DialogUtils dialogUtils;
    private CollRecyclerAdapter collRecyclerAdapter;
    /**
     * Both adapters are built on this list, so an append here is visible to both. Only
     * collRecyclerAdapter is attached to the RecyclerView.
     */
    private List<AnswerCollSubBeans.DataBean> list;
    private SmartRefreshLayout refreshLayout_story;
    private RelativeLayout library_sub;
    /**
     * The page index starts at 0 and is sent as a string. onLoadmore raises it and onRefresh sets
     * it back to 0.
     */
    private int page = 0;
    private String list_id;

    @Override
    public int getViewId() {
        return R.layout.activity_answer_collec_sub;
    }

    @Override
    public void initView() {
        answer_mores_recyclerView = (RecyclerView) findViewById(R.id.answer_mores_recyclerView);
        library_sub = (RelativeLayout) findViewById(R.id.library_sub);
        refreshLayout_story = (SmartRefreshLayout) findViewById(R.id.refreshLayout_story);
    }

    @Override
    public void initData() {
        spUtils = new SPUtils(this);
        dialogUtils = new DialogUtils(this, R.style.CustomDialog);
        // This loading dialog stays up until the first response, or an error, dismisses it.
        dialogUtils.show();
        list_id = getIntent().getStringExtra("list_id");
        list = new ArrayList<>();
        adapter = new AnswerCollecSubAdapter(list, this);
        //问答集详情
        favorites();
        //问答集详情
        collRecyclerAdapter = new CollRecyclerAdapter(list, this);
        answer_mores_recyclerView.setAdapter(collRecyclerAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        answer_mores_recyclerView.setLayoutManager(layoutManager);
        refreshLayout_story.setOnLoadmoreListener(this);
        refreshLayout_story.setOnRefreshListener(this);
    }

    private void favorites() {
        // The signature covers only user_id, token and list_id, the keys named in arr. The page
        // number goes to getFavQALList without being signed.
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("user_id", spUtils.getUserID());
        treeMap.put("token", spUtils.getUserToken());
        treeMap.put("list_id", list_id);
        String[] arr = {
                "user_id",
                "token",
                "list_id"
        };
        String sign = PhoneInfo.getSign(arr, treeMap);
        Obtain.getFavQALList(spUtils.getUserID(), spUtils.getUserToken(), list_id, sign, String.valueOf(page), new NewUrlCallback() {
            @Override
            public void success(String response) {
                Log.e(TAG, "-----" + response);
                try {
                    JSONObject jsonObject1 = new JSONObject(response);
                    // getString throws JSONException if status or data is missing. The catch below
                    // only prints the trace.
                    String status1 = jsonObject1.getString("status");
                    String data1 = jsonObject1.getString("data");
                    if (status1.equals("0")) {
                        // A data string of four characters or fewer counts as an empty page. For
                        // example, "[]" has length 2, so it goes to the else branch and marks the
                        // list as having no more data.
                        if (data1.toString().length() > 4) {
                            // The whole response is parsed a second time with fastjson into beans.
                            // Items are appended, so pages pile up until a refresh clears them.
                            AnswerCollSubBeans answerCollSubBeans = JSON.parseObject(response, AnswerCollSubBeans.class);
                            list.addAll(answerCollSubBeans.getData());
                            adapter.notifyDataSetChanged();
                            collRecyclerAdapter.notifyDataSetChanged();
                            refreshLayout_story.finishRefresh();
                            refreshLayout_story.finishLoadmore();
                        } else {
                            refreshLayout_story.finishRefresh();
                            refreshLayout_story.finishLoadmore();
                            // After this call the layout stops offering load-more until onRefresh
                            // calls resetNoMoreData.
                            refreshLayout_story.finishLoadmoreWithNoMoreData();
                        }
                        // The loading dialog is dismissed once the response has been handled.
                        dialogUtils.dismiss();
                    } else if (status1.equals("29")) {
                        // Status 29 closes this screen and passes control to Identity instead of
                        // showing any data.
                        finish();
                        new Identity(AnswerCollecSubActivity.this).getIdentity();
                    } else {
                        refreshLayout_story.finishRefresh();
                        refreshLayout_story.finishLoadmore();
                        dialogUtils.dismiss();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(int code, String msg) {
                refreshLayout_story.finishRefresh();
                refreshLayout_story.finishLoadmore();
                dialogUtils.dismiss();
            }
        });
    }

    @Override
    public void initListener() {
        library_sub.setOnClickListener(this);
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.library_sub:
                finish();
                break;
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        page++;
        //问答集详情
        favorites();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // The list is cleared and the adapter notified before the new request, so old rows vanish
        // at once. The no-more-data flag is then reset so that paging works again.
        list.clear();
        collRecyclerAdapter.notifyDataSetChanged();
        page = 0;
        refreshLayout_story.resetNoMoreData();
        //问答集详情
        favorites();
    }
}
