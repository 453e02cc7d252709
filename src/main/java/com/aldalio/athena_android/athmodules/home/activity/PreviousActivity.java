/*
 * Shows two fragment pages in a ViewPager, with two text tabs above it, and keeps the tab colors
 * in step with the visible page. initView looks up the views, initData builds the fragment list
 * and OptionAdapter, loadData adds the swipe listener, and initListener wires the tab and back
 * clicks. Those last three all use the view fields, so initView must run first. The active tab
 * gets R.color.home_text and the other gets R.color.txt_gray.
 */
package com.aldalio.athena_android.athmodules.home.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athmodules.home.fragment.DoneFragment;
import com.aldalio.athena_android.athmodules.home.fragment.HistoryExamFragment;
import com.aldalio.athena_android.other.modeltest.adapter.OptionAdapter;

import java.util.ArrayList;
import java.util.List;

public class PreviousActivity extends BaseActivity implements View.OnClickListener {


    private String TAG = "PreviousActivity";

    private RelativeLayout previous_back;


    private ViewPager my_exercise_viewpager;
    private TextView my_exercises_exercise;
    private TextView my_exercises_history;


    private OptionAdapter optionAdapter;  // 适配器
    /**
     * The order of this list is the pager's page order: index 0 is historyFragment and index 1 is
     * doneFragment.
     */
    private List<Fragment> fragmentList;
    private DoneFragment doneFragment;

    private HistoryExamFragment historyFragment;


    @Override
    public void initView() {

        my_exercise_viewpager = (ViewPager) findViewById(R.id.my_exercise_viewpager);

        my_exercises_exercise = (TextView) findViewById(R.id.my_exercises_exercise);
        my_exercises_history = (TextView) findViewById(R.id.my_exercises_history);

        previous_back = (RelativeLayout) findViewById(R.id.previous_back);

    }

    @Override
    public void initData() {
        //设置当前页
        my_exercise_viewpager.setCurrentItem(0);

        doneFragment = new DoneFragment();
        historyFragment = new HistoryExamFragment();


        //创建Fragment的集合
        fragmentList = new ArrayList<>();
        // Adding history first puts HistoryExamFragment on page 0, which is the page the
        // my_exercises_exercise tab selects; swapping these two lines would swap which fragment
        // each tab opens.
        fragmentList.add(historyFragment);
        fragmentList.add(doneFragment);


        //创建适配器
        optionAdapter = new OptionAdapter(getSupportFragmentManager(), fragmentList);
        //设置适配器
        my_exercise_viewpager.setAdapter(optionAdapter);

        //刷新
        optionAdapter.notifyDataSetChanged();
    }

    @Override
    public void loadData() {


        // Swipes do not go through onClick, so this listener repeats the tab coloring for the
        // selected page; without it the highlighted tab would stay on the last clicked one after a
        // swipe.
        my_exercise_viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // The adapter holds two fragments, so positions 0 and 1 are the only cases; any
                // other value leaves the colors unchanged.
                switch (position) {

                    case 0:
                        my_exercise_viewpager.setCurrentItem(0);
                        my_exercises_exercise.setTextColor(getResources().getColor(R.color.home_text));
                        my_exercises_history.setTextColor(getResources().getColor(R.color.txt_gray));
                        break;
                    case 1:
                        my_exercise_viewpager.setCurrentItem(1);
                        my_exercises_history.setTextColor(getResources().getColor(R.color.home_text));
                        my_exercises_exercise.setTextColor(getResources().getColor(R.color.txt_gray));

                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    @Override
    public void initListener() {

        my_exercises_exercise.setOnClickListener(this);
        my_exercises_history.setOnClickListener(this);


        previous_back.setOnClickListener(this);

    }

    /**
     * Tab clicks select the page directly and set the same colors the page listener sets for that
     * position, so a click and a swipe to the same page leave the same state.
     */
    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.my_exercises_exercise:
                my_exercise_viewpager.setCurrentItem(0);
                my_exercises_exercise.setTextColor(getResources().getColor(R.color.home_text));
                my_exercises_history.setTextColor(getResources().getColor(R.color.txt_gray));

                break;
            case R.id.my_exercises_history:
                my_exercise_viewpager.setCurrentItem(1);
                my_exercises_history.setTextColor(getResources().getColor(R.color.home_text));
                my_exercises_exercise.setTextColor(getResources().getColor(R.color.txt_gray));

                break;
            // The back area closes the activity without touching the pager.
            case R.id.previous_back:
                finish();
                break;
        }
    }


    @Override
    public int getViewId() {
        return R.layout.activity_previous;
    }

}
