/*
 * Shows two pages in a ViewPager, an ExercisesFragment and a HistoryFragment, beneath two tab
 * labels that each have an underline view. Tapping a label moves the pager and restyles the tabs
 * directly, while loadData registers a page listener that applies the same styling after a swipe,
 * so both paths must change together. The selected tab gets the home_text color and a visible
 * underline; the other gets txt_gray and a hidden underline.
 */
package com.aldalio.athena_android.athmodules.mine.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athmodules.mine.fragment.ExercisesFragment;
import com.aldalio.athena_android.athmodules.mine.fragment.HistoryFragment;
import com.aldalio.athena_android.other.modeltest.adapter.OptionAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyExercisesActivity extends BaseActivity implements View.OnClickListener {
    private String TAG = "MyExercisesActivity";
    private TextView my_exercises_exercise_line;
    private TextView my_exercises_history_line;
    private ViewPager my_exercise_viewpager;
    private TextView my_exercises_exercise;
    private TextView my_exercises_history;
    private RelativeLayout my_exercises_back;
    private ExercisesFragment exercisesFragment;
    private HistoryFragment historyFragment;
    private List<Fragment> fragmentList;
    private OptionAdapter optionAdapter;

    @Override
    public void initView() {
        my_exercises_history_line = (TextView) findViewById(R.id.my_exercises_history_line);
        my_exercises_exercise_line = (TextView) findViewById(R.id.my_exercises_exercise_line);
        my_exercise_viewpager = (ViewPager) findViewById(R.id.my_exercise_viewpager);
        my_exercises_exercise = (TextView) findViewById(R.id.my_exercises_exercise);
        my_exercises_history = (TextView) findViewById(R.id.my_exercises_history);
        my_exercises_back = (RelativeLayout) findViewById(R.id.my_exercises_back);
    }

    @Override
    public int getViewId() {
        return R.layout.activity_my_exercises;
    }

    @Override
    public void initData() {
        // Runs before the adapter is attached; the list order below fixes page 0 as exercises and
        // page 1 as history.
        my_exercise_viewpager.setCurrentItem(0);
        exercisesFragment = new ExercisesFragment();
        historyFragment = new HistoryFragment();
        fragmentList = new ArrayList<>();
        fragmentList.add(exercisesFragment);
        fragmentList.add(historyFragment);
        optionAdapter = new OptionAdapter(getSupportFragmentManager(), fragmentList);
        my_exercise_viewpager.setAdapter(optionAdapter);
        optionAdapter.notifyDataSetChanged();
    }

    @Override
    public void loadData() {
        //页面滑动
        my_exercise_viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Only positions 0 and 1 exist, matching the two fragments added in initData.
                switch (position) {
                    case 0:
                        my_exercise_viewpager.setCurrentItem(0);
                        my_exercises_exercise.setTextColor(getResources().getColor(R.color.home_text));
                        my_exercises_history.setTextColor(getResources().getColor(R.color.txt_gray));
                        my_exercises_exercise_line.setVisibility(View.VISIBLE);
                        my_exercises_history_line.setVisibility(View.GONE);
                        break;
                    case 1:
                        my_exercise_viewpager.setCurrentItem(1);
                        my_exercises_history.setTextColor(getResources().getColor(R.color.home_text));
                        my_exercises_exercise.setTextColor(getResources().getColor(R.color.txt_gray));
                        my_exercises_exercise_line.setVisibility(View.GONE);
                        my_exercises_history_line.setVisibility(View.VISIBLE);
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
        my_exercises_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Styles the tabs at once; when the page actually changes, setCurrentItem also
            // triggers onPageSelected, which applies the same styling again.
            case R.id.my_exercises_exercise:
                my_exercise_viewpager.setCurrentItem(0);
                my_exercises_exercise.setTextColor(getResources().getColor(R.color.home_text));
                my_exercises_history.setTextColor(getResources().getColor(R.color.txt_gray));
                my_exercises_exercise_line.setVisibility(View.VISIBLE);
                my_exercises_history_line.setVisibility(View.GONE);
                break;
            case R.id.my_exercises_history:
                my_exercise_viewpager.setCurrentItem(1);
                my_exercises_history.setTextColor(getResources().getColor(R.color.home_text));
                my_exercises_exercise.setTextColor(getResources().getColor(R.color.txt_gray));
                my_exercises_exercise_line.setVisibility(View.GONE);
                my_exercises_history_line.setVisibility(View.VISIBLE);
                break;
            case R.id.my_exercises_back:
                finish();
                break;
        }
    }
}
