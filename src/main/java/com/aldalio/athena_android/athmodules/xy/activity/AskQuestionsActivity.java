/*
 * Shows the child entries of one outline item and lets the user pick one to ask a question about.
 * initData reads the zone id and the parent outline from the intent, then binds the adapter to the
 * shared list and fires one signed request. The success callback appends the returned entries to
 * that list and refreshes the adapter. initListener registers this activity as the adapter's click
 * handler, so it relies on the adapter built in initData and has to run after it. A tapped entry
 * is forwarded to ToTeacherAskQuestionActivity together with the zone id.
 */
package com.aldalio.athena_android.athmodules.xy.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athmodules.xy.adapter.CollegeSubOutLineAdapter;
import com.aldalio.athena_android.athmodules.xy.beans.CollegeOutLineBeans;
import com.aldalio.athena_android.athmodules.xy.beans.CollegeSubOutlineBean;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.TreeMap;

/*
 * 提问时显示大纲的子条目列表
 */
public class AskQuestionsActivity extends BaseActivity implements CollegeSubOutLineAdapter.OnItemClickListener{

    private RecyclerView ask_question_rv;
    private TextView title_bar_name;
    private RelativeLayout return_parent;

    private Context context;
    private SPUtils spUtils;
    /**
     * Owned here and passed by reference to the adapter, so adding to it in the request callback
     * and then notifying the adapter is what makes results appear.
     */
    private ArrayList<CollegeSubOutlineBean.DataBean.OutlineListBean> list;
    private CollegeSubOutLineAdapter collegeSubOutLineAdapter;
    private CollegeOutLineBeans.DataBean.OutlineListBean outlineListBean;
    private String zone_id;

    @Override
    public int getViewId() {
        return R.layout.activity_ask_question;
    }

    @Override
    public void initView() {

        ask_question_rv = (RecyclerView) findViewById(R.id.ask_question_rv);
        title_bar_name = (TextView) findViewById(R.id.title_bar_name);
        return_parent = (RelativeLayout) findViewById(R.id.return_parent);

    }

    @Override
    public void loadData() {

    }

    @Override
    public void initData() {
        context = this;
        spUtils = new SPUtils(this);
        Intent intent = getIntent();
        zone_id = intent.getStringExtra("zone_id");
        // Must be present, because getOutlineSubList reads its id for the pid parameter.
        outlineListBean = (CollegeOutLineBeans.DataBean.OutlineListBean) intent.getSerializableExtra("outline");

        title_bar_name.setText("提问");
        list = new ArrayList<>();
        ask_question_rv.setLayoutManager(new LinearLayoutManager(this));
        collegeSubOutLineAdapter = new CollegeSubOutLineAdapter(this,list,"2");
        ask_question_rv.setAdapter(collegeSubOutLineAdapter);

        getOutlineSubList();
    }

    private void getOutlineSubList() {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", spUtils.getUserID());
        map.put("zone_id", zone_id);
        map.put("pid", outlineListBean.getId());
        // The key array names which map entries the signature covers: the same three values that
        // are sent with the request.
        String sign = PhoneInfo.getSign(new String[]{"user_id", "zone_id", "pid"}, map);
        Obtain.getOutlineSubList(spUtils.getUserID(), zone_id, outlineListBean.getId(), sign, new NewUrlCallback() {
            @Override
            public void success(String result) {
                Log.e("学院大纲子条目","result"+result);
                CollegeSubOutlineBean collegeSubOutlineBean = new Gson().fromJson(result,CollegeSubOutlineBean.class);

                // Only status 0 with a non-empty outline_list changes the list. Any other status,
                // an empty result or an error leaves the list empty, and the screen shows nothing.
                if (collegeSubOutlineBean.getStatus()==0){
                    if (collegeSubOutlineBean.getData().getOutline_list().size()>0){
                        // Appends without clearing, which is fine because the request is made once
                        // from initData. Calling it again would duplicate entries.
                        list.addAll(collegeSubOutlineBean.getData().getOutline_list());
                        collegeSubOutLineAdapter.notifyDataSetChanged();
                    }
                }

            }

            @Override
            public void error(int errorCode, String msg) {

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
        collegeSubOutLineAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onClick(int position) {
        Intent intent = new Intent(context,ToTeacherAskQuestionActivity.class);
        // The position indexes the same list the adapter displays, so the entry passed on is the
        // one that was tapped.
        intent.putExtra("outline",list.get(position));
        intent.putExtra("zone_id",zone_id);
        startActivity(intent);
    }
}
