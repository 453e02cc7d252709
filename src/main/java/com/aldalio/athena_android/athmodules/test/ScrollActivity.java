/*
 * Shows a teacher profile screen with a collapsing app bar over a pager of fragments. initView
 * looks up the views. initData builds the fragment list and title list in matching order and hands
 * them to the pager adapter. initListener wires the radio buttons and the app bar state. initData
 * and initListener use views that initView assigns, so they must run after it. The answer page is
 * added first only when college is non-empty, which shifts the other three pages up by one;
 * onClick repeats the same check to pick the page index.
 */
package com.aldalio.athena_android.athmodules.test;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.androidkun.xtablayout.XTabLayout;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athbase.baseview.GlideTransform;
import com.aldalio.athena_android.athmodules.courselive.adapter.LiveFragmentPagerAdapter;
import com.aldalio.athena_android.athmodules.courselive.beans.TeacherIntroBeans;
import com.aldalio.athena_android.athmodules.courselive.fragment.evaluate.TeacherAnswerFragment;
import com.aldalio.athena_android.athmodules.courselive.fragment.evaluate.TeacherCourseFragment;
import com.aldalio.athena_android.athmodules.courselive.fragment.evaluate.TeacherEvaluateFragment;
import com.aldalio.athena_android.athmodules.courselive.fragment.evaluate.TeacherInfoFragment;
import com.aldalio.athena_android.athmodules.mine.view.ViewPagerSlide;
import com.aldalio.athena_android.athmodules.test.utils.AppBarStateChangeListener;
import com.aldalio.athena_android.athtools.utils.StatusBarUtils;
import com.aldalio.athena_android.other.modeltest.adapter.OptionAdapter;

import java.util.ArrayList;

public class ScrollActivity extends BaseActivity implements View.OnClickListener {
    private ArrayList<Fragment> fragmentList;
    private ViewPagerSlide info_viewpager;
    private RadioButton teacher_info;
    private RadioButton teacher_answer;
    private RadioButton teacher_evaluate;
    private RadioButton teacher_course;
    private AppBarLayout app_bar_layout;
    private LinearLayout myteacher;
    private OptionAdapter optionAdapter;
    private TextView tag;
    private TeacherIntroBeans teacherIntroBeans;
    private TextView teacher_name;
    private ImageView teacher_pic;
    private ImageView back_return;
    private LiveFragmentPagerAdapter adapter;
    private ArrayList<Fragment> mFragmentTab;
    private ArrayList<String> titlelist;
    private XTabLayout tabLayout;
    private ViewPager details_viewpager;
    /**
     * Because this starts non-empty, the answer page is present and sits at index 0.
     */
    private String college="45";

    @Override
    public void initView() {
        tabLayout =findViewById(R.id.radio);
        info_viewpager=findViewById(R.id.info_viewpager);
        teacher_info=findViewById(R.id.teacher_info);
        teacher_answer=findViewById(R.id.teacher_answer);
        teacher_evaluate=findViewById(R.id.teacher_evaluate);
        teacher_course=findViewById(R.id.teacher_course);
        app_bar_layout=findViewById(R.id.app_bar_layout);
        myteacher=findViewById(R.id.myteacher);
    }

    @Override
    public int getViewId() {
        // The status bar setup runs before the layout id is returned, so it is in place before the
        // layout is shown.
        StatusBarUtils.with(this).init();
        return R.layout.activity_scroll;

    }

    @Override
    public void initData() {
        mFragmentTab = new ArrayList<>();
        titlelist=new ArrayList<>();
        //问答
        TeacherAnswerFragment fragment4 = new TeacherAnswerFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putString("teacher_info", "490");
        fragment4.setParams(bundle1);
        // With college set, the pages are 0 answer, 1 intro, 2 courses, 3 evaluations. Without it
        // they are 0 intro, 1 courses, 2 evaluations.
        if (!TextUtils.isEmpty(college)) {
            teacher_answer.setVisibility(View.VISIBLE);
            teacher_answer.setChecked(true);
            mFragmentTab.add(fragment4);
            titlelist.add("问答");
        } else {
            teacher_info.setChecked(true);
        }
        // These titles are appended after the optional one, in the same order the fragments are
        // added below, so each title lines up with its page.
        titlelist.add("简介");
        titlelist.add("在授课程");
        titlelist.add("老师评价");
        //简介
        TeacherInfoFragment fragment = new TeacherInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("teacher_info", "优秀");
        fragment.setParams(bundle);
        //课程
        TeacherCourseFragment fragment2 = new TeacherCourseFragment();
        Bundle bundle3 = new Bundle();
        bundle3.putString("teacher_id", "102");
        fragment2.setParams(bundle3);
        //评价
        TeacherEvaluateFragment fragment3 = new TeacherEvaluateFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putString("teacher_id", "102");
        fragment3.setParams(bundle2);
        mFragmentTab.add(fragment);
        mFragmentTab.add(fragment2);
        mFragmentTab.add(fragment3);

        // The pager receives both lists, and its page indexes are the ones onClick relies on.
        adapter = new LiveFragmentPagerAdapter(getSupportFragmentManager(), mFragmentTab, titlelist);
        info_viewpager.setAdapter(adapter);
    }


    /**
     * Fills the header name, avatar and short intro from teacherIntroBeans, and does nothing while
     * it is null. The avatar falls back to a default image on error and while loading.
     */
    private void setTeacherData() {
        if (teacherIntroBeans != null) {
            teacher_name.setText(teacherIntroBeans.getNick_name());
            Glide.with(this).load(teacherIntroBeans.getHead_url())
                    .error(R.mipmap.mg_mine_picture)
                    .placeholder(R.mipmap.mg_mine_picture).transform(new GlideTransform(this, 4)).into(teacher_pic);
            tag.setText(teacherIntroBeans.getShor_intro());
        }
    }

    /**
     * This takes effect only on Lollipop and later. statusColor is a color resource id resolved
     * through getResources, not a raw color value.
     */
    public static void setStatusBarColor(Activity activity, int statusColor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            //取消状态栏透明
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //添加Flag把状态栏设为可绘制模式
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //设置状态栏颜色
            window.setStatusBarColor(activity.getResources().getColor(statusColor));
        }
    }

    /**
     * 设置状态栏字体颜色
     *
     * @param black 是否是黑色字体
     */
    private void setStateBarTextColor(boolean black) {
        // Passing true adds the light-status-bar flag so the icons turn dark. Passing false drops
        // that flag and keeps the layout stable. Both choices keep the content laid out under the
        // status bar.
        View decor = getWindow().getDecorView();
        if (black) {
            //设置状态栏黑色字体
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            //恢复状态栏白色字体
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initListener() {
        teacher_info.setOnClickListener(this);
        teacher_course.setOnClickListener(this);
        teacher_evaluate.setOnClickListener(this);
        teacher_answer.setOnClickListener(this);
        // Expanded and in-between states give a transparent bar, light icons and a hidden header
        // row. Collapsed gives a white bar, dark icons and shows the row with a 0.5 to 1 fade over
        // 500ms.
        app_bar_layout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                Log.d("STATE", state.name());
                if (state == State.EXPANDED) {
                    //展开状态
                    setStatusBarColor(ScrollActivity.this,R.color.transparent);
                    Log.e("状态","展开");
                    myteacher.setVisibility(View.GONE);
                    AlphaAnimation aa1 = new AlphaAnimation(1.0f, 0.0f);
                    aa1.setDuration(3000);
                    myteacher.startAnimation(aa1);
                    setStateBarTextColor(false);
                } else if (state == State.COLLAPSED) {
                    //折叠状态
                    setStateBarTextColor(true);
                    setStatusBarColor(ScrollActivity.this,R.color.white);
                    AlphaAnimation aa1 = new AlphaAnimation(0.5f, 1.0f);
                    aa1.setDuration(500);
                    myteacher.startAnimation(aa1);
                    myteacher.setVisibility(View.VISIBLE);
                } else {
                    //中间状态
                    setStatusBarColor(ScrollActivity.this,R.color.transparent);
                    Log.e("状态","中间");
                    AlphaAnimation aa = new AlphaAnimation(1.0f, 0.0f);
                    aa.setDuration(3000);
                    myteacher.startAnimation(aa);
                    myteacher.setVisibility(View.GONE);
                    setStateBarTextColor(false);
                }

            }
        });
    }

    /**
     * Slides the view in from one full width to the right of its position over 500ms. Visibility
     * changes at once, not when the animation ends.
     */
    public void startVisible(View mMenuDetail) {
        TranslateAnimation mHiddenAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                1.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f
                , Animation.RELATIVE_TO_SELF, 0.0f);
        mHiddenAction.setDuration(500);
        mMenuDetail.startAnimation(mHiddenAction);
        mMenuDetail.setVisibility(View.VISIBLE);
    }

    //控件隐藏动画
    public void gone(View mMenuDetail) {
        // This mirrors startVisible, sliding the view out one full width to the right, and it
        // hides the view immediately.
        TranslateAnimation mHiddenAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f
                , Animation.RELATIVE_TO_SELF, 0.0f);
        mHiddenAction.setDuration(500);
        mMenuDetail.startAnimation(mHiddenAction);
        mMenuDetail.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.back_return:
                finish();
                break;
            case R.id.teacher_info:
                teacher_info.setChecked(true);
                if (!TextUtils.isEmpty(college)) {
                    // With college set to "45", the intro page is at index 1. Passing false
                    // switches pages without scrolling.
                    info_viewpager.setCurrentItem(1,false);
                } else {
                    info_viewpager.setCurrentItem(0,false);
                }
                break;
            case R.id.teacher_answer:
                teacher_answer.setChecked(true);
                // The answer page is index 0 only when it was added in initData.
                info_viewpager.setCurrentItem(0,false);
                break;
            case R.id.teacher_course:
                teacher_course.setChecked(true);
                if (!TextUtils.isEmpty(college)) {
                    info_viewpager.setCurrentItem(2,false);
                } else {
                    info_viewpager.setCurrentItem(1,false);
                }
                break;
            case R.id.teacher_evaluate:
                teacher_evaluate.setChecked(true);
                if (!TextUtils.isEmpty(college)) {
                    info_viewpager.setCurrentItem(3,false);
                } else {
                    info_viewpager.setCurrentItem(2,false);
                }
                break;
        }


    }


}
