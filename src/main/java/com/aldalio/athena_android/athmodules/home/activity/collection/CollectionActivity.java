/*
 * Shows two swipeable pages under a pair of tab labels, each label with its own underline view: a
 * TopicFragment at position 0 and a CollPointFragment at position 1. initView must run before
 * initData and loadData, because both use the ViewPager that initView looks up. A swipe reaches
 * the listener added in loadData, and a tap on a label reaches onClick. Both paths color the
 * chosen label home_text and the other txt_gray, and show only the chosen underline. The back area
 * closes the activity.
 */
package com.aldalio.athena_android.athmodules.home.activity.collection;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athmodules.mine.fragment.CollPointFragment;
import com.aldalio.athena_android.athmodules.mine.fragment.TopicFragment;
import com.aldalio.athena_android.other.modeltest.adapter.OptionAdapter;

import java.util.ArrayList;
import java.util.List;

public class CollectionActivity extends BaseActivity implements View.OnClickListener {

    private ViewPager my_exercise_viewpager;
    private TextView my_exercises_exercise, my_exercises_history, my_exercises_history_line, my_exercises_exercise_line;
    private RelativeLayout collection_back;
    private List<Fragment> fragmentList;
    private OptionAdapter optionAdapter;
    private TopicFragment topicFragment;
    private CollPointFragment collPointFragment;
    private String TAG = "CollectionActivity";

    @Override
    public int getViewId() {
        return R.layout.activity_collection;
    }
    @Override
    public void initView() {
        my_exercise_viewpager = (ViewPager) findViewById(R.id.my_exercise_viewpager);
        my_exercises_exercise = (TextView) findViewById(R.id.my_exercises_exercise);
        my_exercises_history = (TextView) findViewById(R.id.my_exercises_history);
        collection_back = (RelativeLayout) findViewById(R.id.collection_back);
        my_exercises_history_line = (TextView) findViewById(R.id.my_exercises_history_line);
        my_exercises_exercise_line = (TextView) findViewById(R.id.my_exercises_exercise_line);

    }

    @Override
    public void initData() {

        topicFragment = new TopicFragment();
        collPointFragment = new CollPointFragment();

        // Page order matters: index 0 is tied to the exercise label and index 1 to the history
        // label, both in onPageSelected and in onClick.
        fragmentList = new ArrayList<>();
        fragmentList.add(topicFragment);
        fragmentList.add(collPointFragment);

        // The adapter uses the activity's own support fragment manager to host the two pages.
        optionAdapter = new OptionAdapter(getSupportFragmentManager(),fragmentList);

        my_exercise_viewpager.setAdapter(optionAdapter);

        optionAdapter.notifyDataSetChanged();
    }

    @Override
    public void loadData() {
        // Keeps the labels in step with swipes. Without this listener a swipe would move the page
        // but leave the old label highlighted.
        my_exercise_viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only the two positions built in initData are handled; any other position leaves
                // the labels as they are.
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
        // All three views share this activity as their listener, and onClick tells them apart by
        // id.
        collection_back.setOnClickListener(this);
        my_exercises_exercise.setOnClickListener(this);
        my_exercises_history.setOnClickListener(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        Log.e(TAG,"---onRestart---");
    }

    @Override
    public void onClick(View view) {

        // Each branch switches on a view id that initListener registered; other ids do nothing.
        switch (view.getId()) {
            case R.id.collection_back:
                finish();
                break;
            case R.id.my_exercises_exercise:
                // When the page actually changes, setCurrentItem also fires onPageSelected, which
                // applies the same styling again. Doing it here as well covers a tap on the label
                // of the page already shown, because that tap fires no page change.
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

        }

    }


}
