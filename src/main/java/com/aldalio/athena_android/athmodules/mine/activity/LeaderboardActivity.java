/*
 * Hosts three leaderboard pages in a pager that cannot be swiped, and switches between them with
 * three text tabs. initData copies the "paper_id", "paper_ids" and "type" intent extras into one
 * Bundle, hands it to each fragment through setParams, builds the pager adapter over the fragments
 * and opens on index 1. Each tab click selects its page and recolours the labels, so the selected
 * tab uses bg_white_night and the other two use txt_gray.
 */
package com.aldalio.athena_android.athmodules.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athmodules.mine.fragment.ClassInsideFragment;
import com.aldalio.athena_android.athmodules.mine.fragment.ClassRankFragment;
import com.aldalio.athena_android.athmodules.mine.fragment.FullMemberFragment;
import com.aldalio.athena_android.athmodules.mine.view.ViewPagerSlide;
import com.aldalio.athena_android.other.modeltest.adapter.OptionAdapter;

import java.util.ArrayList;
import java.util.List;

//排行榜
public class LeaderboardActivity extends BaseActivity implements View.OnClickListener {
    private TextView leader_board_full, leader_board_class, leader_board_classinside;
    private ViewPagerSlide leader_board_viewpager;
    /**
     * Order is fixed by the adds in initData: index 0 class ranking, 1 in-class ranking, 2
     * full-member ranking. The setCurrentItem indices in onClick depend on this order.
     */
    private List<Fragment> fragmentList;//fragment列表
    private ClassRankFragment classRankFragment;//班级排行榜
    private ClassInsideFragment classInsideFragment;//班级内排行
    private FullMemberFragment fullMemberFragment;//全员排行
    private RelativeLayout feed_back;
    private OptionAdapter optionAdapter;


    @Override
    public void loadData() {

    }

    @Override
    public void initView() {
        leader_board_viewpager = (ViewPagerSlide) findViewById(R.id.leader_board_viewpager);
        leader_board_full = (TextView) findViewById(R.id.leader_board_full);
        leader_board_class = (TextView) findViewById(R.id.leader_board_class);
        leader_board_classinside = (TextView) findViewById(R.id.leader_board_classinside);
        feed_back = (RelativeLayout) findViewById(R.id.feed_back);

    }

    @Override
    public int  getViewId() {
        return R.layout.activity_leaderboard;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // Any extra that is absent reads as null and is passed to the fragments as null.
        String paper_id = intent.getStringExtra("paper_id");
        String paper_ids = intent.getStringExtra("paper_ids");
        String type = intent.getStringExtra("type");

        // One Bundle instance is given to all three fragments.
        Bundle bundle = new Bundle();
        bundle.putString("paper_id", paper_id);
        bundle.putString("paper_ids", paper_ids);
        bundle.putString("type", type);

        fragmentList = new ArrayList<>();
        classRankFragment = new ClassRankFragment();
        classRankFragment.setParams(bundle);
        classInsideFragment = new ClassInsideFragment();
        classInsideFragment.setParams(bundle);
        fullMemberFragment = new FullMemberFragment();
        fullMemberFragment.setParams(bundle);
        fragmentList.add(classRankFragment);
        fragmentList.add(classInsideFragment);
        fragmentList.add(fullMemberFragment);
        // The adapter gets the support fragment manager and the ordered fragment list.
        optionAdapter = new OptionAdapter(getSupportFragmentManager(), fragmentList);
        leader_board_viewpager.setAdapter(optionAdapter);
        optionAdapter.notifyDataSetChanged();
        // Because swiping is off, the page changes only through setCurrentItem calls in this
        // class.
        leader_board_viewpager.setSlide(false);//设置viewpager不能左右滑动
        // Only the page is chosen here; the tab colours at start come from the layout, not from
        // onClick.
        leader_board_viewpager.setCurrentItem(1);//设置第二个页面被选中
    }

    @Override
    public void initListener() {
        leader_board_full.setOnClickListener(this);
        leader_board_class.setOnClickListener(this);
        leader_board_classinside.setOnClickListener(this);
        feed_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Tab to page mapping: full goes to 2, class goes to 0, and classinside goes to 1. Each
        // case sets all three label colours, so a maintainer adding a tab must update every case.
        switch (v.getId()) {
            case R.id.feed_back:
                finish();
                break;
            case R.id.leader_board_full:
                leader_board_viewpager.setCurrentItem(2);
                leader_board_full.setTextColor(getResources().getColor(R.color.bg_white_night));
                leader_board_class.setTextColor(getResources().getColor(R.color.txt_gray));
                leader_board_classinside.setTextColor(getResources().getColor(R.color.txt_gray));
                break;
            case R.id.leader_board_class:
                leader_board_viewpager.setCurrentItem(0);
                leader_board_full.setTextColor(getResources().getColor(R.color.txt_gray));
                leader_board_class.setTextColor(getResources().getColor(R.color.bg_white_night));
                leader_board_classinside.setTextColor(getResources().getColor(R.color.txt_gray));

                break;
            case R.id.leader_board_classinside:
                leader_board_viewpager.setCurrentItem(1);
                leader_board_full.setTextColor(getResources().getColor(R.color.txt_gray));
                leader_board_class.setTextColor(getResources().getColor(R.color.txt_gray));
                leader_board_classinside.setTextColor(getResources().getColor(R.color.bg_white_night));
                break;

            default:
                break;
        }
    }
}
