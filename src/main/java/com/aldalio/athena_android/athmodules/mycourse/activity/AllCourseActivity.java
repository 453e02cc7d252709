/*
 * Hosts four course-list fragments in a ViewPager, with a tab strip above it and a back button
 * that closes the screen. initTab, called from initData, builds the titles and fragments as two
 * parallel lists and hands both to AllCourseAdapter. It then links the tab layout to the pager, so
 * the tab titles come from the adapter.
 */
package com.aldalio.athena_android.athmodules.mycourse.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import com.androidkun.xtablayout.XTabLayout;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athmodules.mycourse.adapter.AllCourseAdapter;
import com.aldalio.athena_android.athmodules.mycourse.fragment.AllCourseFragment;
import com.aldalio.athena_android.athmodules.mycourse.fragment.CourseFragment;
import com.aldalio.athena_android.athmodules.mycourse.fragment.HideCourseFragment;
import com.aldalio.athena_android.athmodules.mycourse.fragment.PayCourseFragment;

import java.util.ArrayList;

public class AllCourseActivity extends BaseActivity {
    private XTabLayout all_course_tab;
    private ViewPager all_course_vp;
    private ArrayList<String> tabs;
    private RelativeLayout my_course_back;

    @Override
    public void initView() {
        all_course_tab = findViewById(R.id.all_course_tab);
        all_course_vp = findViewById(R.id.all_course_vp);
        my_course_back = findViewById(R.id.my_course_back);
    }

    @Override
    public void initData() {
        //初始化tab布局
        initTab();
    }

    private void initTab() {
        tabs = new ArrayList<>();
        tabs.add("全部课程");
        tabs.add("付费课程");
        tabs.add("免费课程");
        tabs.add("隐藏课程");
        // Fragment order must match the tabs list: index 0 pairs the first title with
        // AllCourseFragment, and index 3 pairs the last title with HideCourseFragment.
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new AllCourseFragment());
        fragmentList.add(new PayCourseFragment());
        fragmentList.add(new CourseFragment());
        fragmentList.add(new HideCourseFragment());
        AllCourseAdapter allCourseAdapter = new AllCourseAdapter(fragmentList, getSupportFragmentManager(), tabs);
        all_course_vp.setAdapter(allCourseAdapter);
        // A limit of 3 on each side of the current page covers all four pages, so none are
        // destroyed when swiping between tabs.
        all_course_vp.setOffscreenPageLimit(3);
        // Runs after setAdapter so the tabs are built from the adapter's pages.
        all_course_tab.setupWithViewPager(all_course_vp);
        all_course_tab.setxTabDisplayNum(3);
        all_course_tab.setTabMode(1);
        all_course_tab.setTabGravity(1);
    }

    @Override
    public void initListener() {
        my_course_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void loadData() {

    }

    @Override
    public int getViewId() {
        return R.layout.activity_all_course;
    }
}
