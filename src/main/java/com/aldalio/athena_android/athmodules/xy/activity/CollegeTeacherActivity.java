/*
 * Shows a teacher profile header above a three-tab pager of history courses, dynamics and answers,
 * all inside a DetailScrollView. The scroll view reports scrolling to onScrollChanged, which turns
 * the scroll view's touch interception on or off depending on where the pager sits on screen.
 * isChildTouchEvent lets the current tab's fragment claim touches when it is a BaseDetailFrag.
 * Pull-to-refresh and load-more on the refresh layout always go to the history course fragment,
 * whichever tab is showing. initTabLayout reads id and main_refreshView, so it needs initView's
 * lookups and the id assignment in initData done first.
 */
package com.aldalio.athena_android.athmodules.xy.activity;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidkun.xtablayout.XTabLayout;
import com.bumptech.glide.Glide;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athbase.baseview.GlideCircleTransform;
import com.aldalio.athena_android.athmodules.xy.fragment.teacher_bg.HistoryCourseFragment;
import com.aldalio.athena_android.athmodules.xy.fragment.teacher_bg.TeacherAnswerFragment;
import com.aldalio.athena_android.athmodules.xy.fragment.teacher_bg.TeacherDynamicFragment;
import com.aldalio.athena_android.athmodules.xy.view.BaseDetailFrag;
import com.aldalio.athena_android.athmodules.xy.view.DetailScrollStateListener;
import com.aldalio.athena_android.athmodules.xy.view.DetailScrollView;
import com.aldalio.athena_android.athmodules.xy.view.MatchViewPager;
import com.aldalio.athena_android.athmodules.xy.view.ObservableScrollView;
import com.aldalio.athena_android.athtools.thridtools.duobei.adapter.LiveTabAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;

/**
 * 学院-老师详情
 */
public class CollegeTeacherActivity extends BaseActivity implements DetailScrollStateListener, ObservableScrollView.ScrollViewListener, OnRefreshLoadmoreListener {

    /**
     * Outer scroll container; updateTouchEvent decides whether it intercepts touches or lets the
     * pager's children handle them.
     */
    private DetailScrollView m_scroll;
    private View mHeaderView;
    private XTabLayout tab_teacher;
    private MatchViewPager mVpMain;
    /**
     * Tab fragments in tab order; the index matches the pager item, so isChildTouchEvent can look
     * up the visible fragment with getCurrentItem.
     */
    private ArrayList<Fragment> mFragments;
    private ImageView tea_evaluation_headimg;
    private TextView tea_evaluation_name;
    private TextView tea_evaluation_teachername;
    private TextView tea_content;
    private TextView tea_evaluation_jobs;
    private String id;
    private SmartRefreshLayout main_refreshView;
    /**
     * Kept in its own field so onRefresh and onLoadmore can reach the history tab without going
     * through mFragments.
     */
    private HistoryCourseFragment historyCourseFragment;

    @Override
    public void initView() {
        m_scroll = findViewById(R.id.m_scroll);
        mHeaderView = findViewById(R.id.tab_viewPager_HeaderView);
        tab_teacher = findViewById(R.id.tab_teacher);
        mVpMain = findViewById(R.id.main_VpMain);
        main_refreshView = findViewById(R.id.main_refreshView);
        tea_evaluation_headimg = findViewById(R.id.tea_evaluation_headimg);
        tea_evaluation_name = findViewById(R.id.tea_evaluation_name);
        tea_content = findViewById(R.id.tea_content);
        tea_evaluation_jobs = findViewById(R.id.tea_evaluation_jobs);

        // Fills the header with fixed text and a fixed avatar that Glide loads and crops to a
        // circle.
        setTeacherData();
    }

    @Override
    public void initData() {
        // Assigned before initTabLayout, because HistoryCourseFragment.newInstance reads id there.
        id = "44";
        initScrollView();
        initTabLayout();
        initRefreshView();
    }

    private void setTeacherData() {
        tea_evaluation_name.setText("李老师");
        tea_content.setText("星辰教育机构最强教师");
        tea_evaluation_jobs.setText("星辰教育最强天团");
        Glide.with(this).load("https://img.example/u/head/teacher/180.jpg")
                .transform(new GlideCircleTransform(this))
                .into(tea_evaluation_headimg);
    }


    /**
     * 加载TableLayout
     */
    private void initTabLayout() {
        // Both refresh and load-more callbacks come back to this activity, which forwards them to
        // historyCourseFragment.
        main_refreshView.setOnRefreshLoadmoreListener(this);
        mFragments = new ArrayList<>();
        historyCourseFragment = HistoryCourseFragment.newInstance(id);
        mFragments.add(historyCourseFragment);
        mFragments.add(TeacherDynamicFragment.newInstance());
        mFragments.add(TeacherAnswerFragment.newInstance());
        ArrayList<String> mTitles = new ArrayList<>();
        mTitles.add("历史课程");
        mTitles.add("动态");
        mTitles.add("回答");
        // 初始化adapter和pager
        LiveTabAdapter mAdapter = new LiveTabAdapter(mFragments, getSupportFragmentManager(), mTitles);
        mVpMain.setAdapter(mAdapter);
        // Builds the tabs from the adapter's titles and keeps tab selection and pager page in
        // sync.
        tab_teacher.setupWithViewPager(mVpMain);
    }

    /**
     * 初始化ScrollView监听
     */
    private void initScrollView() {
        // Starts with interception on, so the outer scroll view handles drags until
        // onScrollChanged changes it.
        m_scroll.setInterceptTouchEvent(true);
        m_scroll.setDetailScrollStateListener(this);
        m_scroll.setScrollViewListener(this);
    }

    @Override
    public void updateTouchEvent(boolean canTouch) {
        // The null check skips the call when the scroll view has not been bound.
        if (null != m_scroll) {
            m_scroll.setInterceptTouchEvent(canTouch);
        }
    }

    @Override
    public boolean isChildTouchEvent() {
        Fragment fragment = mFragments.get(mVpMain.getCurrentItem());
        // Any fragment that is not a BaseDetailFrag returns false and never claims the touch.
        if (fragment instanceof BaseDetailFrag) {
            return ((BaseDetailFrag) fragment).canChildTouch();
        }
        return false;
    }

    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
        int[] location = new int[2];
        mVpMain.getLocationOnScreen(location);
        // location[1] is the pager's top edge in screen pixels. With an offset of 200, a top at
        // 150 turns interception off so the tab content scrolls, and a top at 300 turns it on so
        // the outer view scrolls.
        if (location[1] < mVpMain.getHeightOffset()) {
            updateTouchEvent(false);
        } else {
            updateTouchEvent(true);
        }
    }


    @Override
    public int getViewId() {
        return R.layout.activity_college_teacher;
    }

    @Override
    public void loadData() {
    }

    @Override
    public void initListener() {
    }


    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Forwarded even when another tab is selected.
        historyCourseFragment.loadmore(refreshlayout);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        historyCourseFragment.onRefresh(refreshlayout);
    }

    /**
     * 初始化刷新View
     */
    private void initRefreshView() {

    }

}
