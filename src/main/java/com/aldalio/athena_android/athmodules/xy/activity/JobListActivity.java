/*
 * Shows a vertical RecyclerView of fixed strings built locally in initData and rendered by
 * JobListAdapter; nothing is fetched and no listeners are attached.
 */
package com.aldalio.athena_android.athmodules.xy.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athmodules.xy.adapter.JobListAdapter;

import java.util.ArrayList;
import java.util.List;

public class JobListActivity extends BaseActivity {


    private RecyclerView job_list_recycler;
    private List<String> list;
    private JobListAdapter adapter;

    @Override
    public int getViewId() {
        return R.layout.activity_job_list;
    }

    @Override
    public void initView() {
        job_list_recycler = (RecyclerView) findViewById(R.id.job_list_recycler);

    }

    @Override
    public void initData() {
        list = new ArrayList<>();
        // Produces eight entries, "1110" through "1117", by appending i to "111".
        for (int i = 0 ; i<8; i++){
            list.add("111"+i);
        }
        adapter = new JobListAdapter(this,list);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        job_list_recycler.setLayoutManager(manager);
        job_list_recycler.setAdapter(adapter);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void loadData() {

    }
}
