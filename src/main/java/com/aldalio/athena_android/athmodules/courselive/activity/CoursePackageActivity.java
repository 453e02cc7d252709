/*
 * Lists course packages in a vertical SwipeRecyclerView, filled by OpenClassPackageAdapter from a
 * list built locally in initData with no request made. The back button closes the screen.
 */
package com.aldalio.athena_android.athmodules.courselive.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athmodules.courselive.adapter.OpenClassPackageAdapter;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;

/**
 * 公开课套餐展示
 */
public class CoursePackageActivity extends BaseActivity implements View.OnClickListener {


    private RelativeLayout attent_course_back;
    private ArrayList courseList;
    private SwipeRecyclerView open_class_package_rv;


    @Override
    public int getViewId() {
        return R.layout.activity_course_package;
    }

    @Override
    public void initView() {
        attent_course_back=this.findViewById(R.id.attent_course_back);
        open_class_package_rv=this.findViewById(R.id.open_class_package_rv);
    }

    @Override
    public void initData() {
        // Three identical "1" entries give the adapter three rows; OpenClassPackageAdapter decides
        // what each row shows.
        courseList=new ArrayList();
        courseList.add("1");
        courseList.add("1");
        courseList.add("1");
       // A LinearLayoutManager built from just a context lays rows out vertically.
       LinearLayoutManager linearLayoutManager=new LinearLayoutManager(CoursePackageActivity.this);
       open_class_package_rv.setLayoutManager(linearLayoutManager);
       OpenClassPackageAdapter openClassPackageAdapter=new OpenClassPackageAdapter(CoursePackageActivity.this,courseList);
       open_class_package_rv.setAdapter(openClassPackageAdapter);


    }

    @Override
    public void initListener() {
attent_course_back.setOnClickListener(CoursePackageActivity.this);
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.attent_course_back:
                finish();
                break;
        }
    }
}
