/*
 * Screen shell that inflates activity_er_details and binds its RecyclerView; the list gets no
 * adapter, and data loading and listeners do nothing.
 */
package com.aldalio.athena_android.athmodules.home.activity;

import android.support.v7.widget.RecyclerView;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;

public class ErDetailsActivity extends BaseActivity {


    private RecyclerView mRecyclerView;
    private String TAG = "ErDetailsActivity";

    @Override
    public void initView() {
        mRecyclerView = findViewById(R.id.rv);
    }

    @Override
    public int getViewId() {
        return R.layout.activity_er_details;
    }

    @Override
    public void initData() {

    }



    @Override
    public void initListener() {

    }

    @Override
    public void loadData() {

    }
}
