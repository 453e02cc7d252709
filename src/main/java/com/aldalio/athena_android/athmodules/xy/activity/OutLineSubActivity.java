/*
 * Lists the children of one course-outline entry and opens the post list for the chosen child.
 * initData takes the parent entry from the "OutlineListBean" extra, shows its name and requests
 * its children by id with zone "0". The callback parses the response with Gson and appends the
 * children to the list given to the adapter. Tapping a row starts PostListActivity with both the
 * parent entry and that child.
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

public class OutLineSubActivity extends BaseActivity implements CollegeSubOutLineAdapter.OnItemClickListener {


    private CollegeOutLineBeans.DataBean.OutlineListBean outlineListBean;
    private TextView sub_out_line_title;
    private RecyclerView sub_out_line_rv;
    private CollegeSubOutLineAdapter collegeSubOutLineAdapter;
    private ArrayList<CollegeSubOutlineBean.DataBean.OutlineListBean> list;
    private String pid;
    private SPUtils spUtils;
    private  Context context;
    private RelativeLayout sub_out_line_back;

    @Override
    public void initView() {
        sub_out_line_title = (TextView) findViewById(R.id.sub_out_line_title);//大纲子条目名称
        sub_out_line_rv = (RecyclerView) findViewById(R.id.sub_out_line_rv);//大纲子条目列表

        sub_out_line_back = (RelativeLayout) findViewById(R.id.sub_out_line_back);
    }

    @Override
    public void initData() {
        context = this;
        spUtils = new SPUtils(this);
        outlineListBean = (CollegeOutLineBeans.DataBean.OutlineListBean) getIntent().getSerializableExtra("OutlineListBean");
        // The parent entry's id becomes pid, the key the server uses to return that entry's next
        // level; the extra must be present because it is read without a null check.
        pid = outlineListBean.getId();
        sub_out_line_title.setText(outlineListBean.getName());
        list = new ArrayList<>();
        sub_out_line_rv.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is built on the list that getOutlineSubList later fills, and the click
        // listener is attached in initListener once the adapter exists.
        collegeSubOutLineAdapter = new CollegeSubOutLineAdapter(this, list,"1");
        sub_out_line_rv.setAdapter(collegeSubOutLineAdapter);
        getOutlineSubList();
    }




    @Override
    public void initListener() {
        collegeSubOutLineAdapter.setOnItemClickListener(this);

        sub_out_line_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Called by the adapter with the tapped row's position, which indexes list directly.
     */
    @Override
    public void onClick(int position) {
        Intent intent = new Intent(context, PostListActivity.class);
        intent.putExtra("outline",outlineListBean);
        // The zone id is always "0" here, the same value used when the children were requested.
        intent.putExtra("zone_id","0");
        intent.putExtra("outsubline",list.get(position));
        startActivity(intent);
    }

    //根据大纲条目ID 获取下一层条目
    private void getOutlineSubList() {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", spUtils.getUserID());
        // The sign covers user_id, zone_id and pid, the same three values passed to
        // getOutlineSubList.
        map.put("zone_id", "0");
        map.put("pid", pid);
        String sign = PhoneInfo.getSign(new String[]{"user_id", "zone_id", "pid"}, map);
        Obtain.getOutlineSubList(spUtils.getUserID(), "0", pid, sign, new NewUrlCallback() {
            @Override
            public void success(String s) {
                // Logs the raw response before parsing.
                Log.e("学院大纲子条目", "result" + s);
                CollegeSubOutlineBean collegeSubOutlineBean = new Gson().fromJson(s, CollegeSubOutlineBean.class);
                // Only status 0 counts as success; any other status, and any network error, leaves
                // the list empty with no message shown.
                if (collegeSubOutlineBean.getStatus() == 0) {
                    //返回正常
                    if (collegeSubOutlineBean.getData().getOutline_list().size() > 0) {
                        list.addAll(collegeSubOutlineBean.getData().getOutline_list());
                        collegeSubOutLineAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void error(int code, String reason) {

            }
        });
    }

    @Override
    public int getViewId() {
        return R.layout.activity_otline_sub;
    }

    @Override
    public void loadData() {

    }
}
