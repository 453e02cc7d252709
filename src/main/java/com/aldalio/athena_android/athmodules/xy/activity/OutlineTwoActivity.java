/*
 * Shows the children of one outline entry and returns the chosen child together with its parent.
 * initData reads zone_id and the parent entry from the intent, then asks the server for the
 * entries whose pid is the parent's id. Results fill a list shared with OutlineSelectAdapter. A
 * tap puts the child and parent into the result with code 1 and finishes, so OutlineOneActivity
 * can forward both.
 */
package com.aldalio.athena_android.athmodules.xy.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athmodules.xy.adapter.OutlineSelectAdapter;
import com.aldalio.athena_android.athmodules.xy.beans.CollegeOutLineBeans;
import com.aldalio.athena_android.athmodules.xy.beans.CollegeSubOutlineBean;
import com.aldalio.athena_android.athmodules.xy.utils.GlobalTools;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.TreeMap;

public class OutlineTwoActivity extends BaseActivity {
    private RecyclerView outline_one_rv;
    private OutlineSelectAdapter outlineSelectAdapter;
    private RelativeLayout return_parent;
    private ArrayList<Object> outline_list;
    private SPUtils spUtils;
    private OutlineTwoActivity context;
    private String zone_id;
    /**
     * The parent entry passed in by OutlineOneActivity. It must be non-null, because
     * getOutlineRootList reads its id as pid, and it is echoed back in the result.
     */
    private CollegeOutLineBeans.DataBean.OutlineListBean outline;
    private TextView title_bar_name;

    @Override
    public void initView() {
        outline_one_rv = findViewById(R.id.outline_one_rv);
        title_bar_name = findViewById(R.id.title_bar_name);
        return_parent = findViewById(R.id.return_parent);
    }

    @Override
    public int getViewId() {
        // Reuses the first screen's layout, which is why the view ids and fields are named
        // outline_one_rv.
        return R.layout.activity_outline_one;
    }

    @Override
    public void initData() {
        context = this;
        spUtils = new SPUtils(this);
        Intent intent = getIntent();
        zone_id = intent.getStringExtra("zone_id");
        outline = (CollegeOutLineBeans.DataBean.OutlineListBean) intent.getSerializableExtra("outline");
        title_bar_name.setText("大纲");
        outline_list = new ArrayList<>();
        outline_one_rv.setLayoutManager(new LinearLayoutManager(this));
        outlineSelectAdapter = new OutlineSelectAdapter(outline_list, context);
        outline_one_rv.setAdapter(outlineSelectAdapter);
        getOutlineRootList();
    }

    @Override
    public void loadData() {

    }

    /**
     * Unlike the top-level request, this signature covers user_id, zone_id and pid, and no token
     * is sent. The pid is the parent's id, so only that entry's children come back.
     */
    private void getOutlineRootList() {
        TreeMap treeMap = new TreeMap();
        treeMap.put("user_id", spUtils.getUserID());
        treeMap.put("zone_id", zone_id);
        treeMap.put("pid", outline.getId());
        String sign = PhoneInfo.getSign(new String[]{"user_id", "zone_id", "pid"}, treeMap);
        Obtain.getOutlineSubList(spUtils.getUserID(), zone_id, outline.getId(), sign, new NewUrlCallback() {
            @Override
            public void success(String result) {
                if (GlobalTools.checkResult(result)) {
                    // Logs the raw response at error level under a fixed tag.
                    Log.e("学院大纲子条目", "result" + result);
                    CollegeSubOutlineBean collegeSubOutlineBean = new Gson().fromJson(result, CollegeSubOutlineBean.class);
                    // Entries are added only when the status is 0 and at least one child is
                    // returned. Otherwise the list stays empty and nothing is shown.
                    if (collegeSubOutlineBean.getStatus() == 0 && collegeSubOutlineBean.getData().getOutline_list().size() > 0) {
                        outline_list.addAll(collegeSubOutlineBean.getData().getOutline_list());
                        outlineSelectAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void error(int errorCode, String errorMsg) {

            }
        });
    }

    @Override
    public void initListener() {
        // Finishing without setResult hands null data to OutlineOneActivity, which then stays open
        // for another pick.
        return_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        outlineSelectAdapter.setOnItemClickListener(new OutlineSelectAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                Intent intent = new Intent();
                // The cast relies on the list holding only sub-outline beans from the response
                // above.
                intent.putExtra("outsubline", (CollegeSubOutlineBean.DataBean.OutlineListBean) outline_list.get(position));
                // The parent is sent back too, so the caller gets both levels of the selection
                // from this one result.
                intent.putExtra("outline", outline);
                setResult(1, intent);
                finish();
            }
        });
    }
}
