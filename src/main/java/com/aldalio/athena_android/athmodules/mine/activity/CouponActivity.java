/*
 * Shows the user's coupons in three swipeable tabs, each backed by its own fragment: unused, usage
 * history and expired. initData builds the fragment list and the title list in matching order,
 * hands both to a pager adapter, and links the tab bar to the ViewPager. The back bar closes the
 * screen.
 */
package com.aldalio.athena_android.athmodules.mine.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import com.androidkun.xtablayout.XTabLayout;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athmodules.courselive.adapter.LiveFragmentPagerAdapter;
import com.aldalio.athena_android.athmodules.mine.fragment.ExpiredFragment;
import com.aldalio.athena_android.athmodules.mine.fragment.UnusedFragment;
import com.aldalio.athena_android.athmodules.mine.fragment.UsedFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券
 */
public class CouponActivity extends BaseActivity implements View.OnClickListener {
    private ViewPager coupon_viewpage;
    private XTabLayout coupon_Tablayout;
    private RelativeLayout coupon_back;
    private LiveFragmentPagerAdapter adapter;
    private UnusedFragment unusedFragment;
    private UsedFragment usedFragment;
    private ExpiredFragment expiredFragment;
    private List<Fragment> list;
    private List<String> titlelist;

    @Override
    public void initView() {
        coupon_viewpage = findViewById(R.id.coupon_viewpage);
        coupon_Tablayout = findViewById(R.id.coupon_Tablayout);
        coupon_back = findViewById(R.id.coupon_back);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        intent.getStringExtra("type");
        intent.getStringExtra("course_id");
        list = new ArrayList<>();
        titlelist = new ArrayList<>();
        usedFragment = new UsedFragment();
        unusedFragment = new UnusedFragment();
        expiredFragment = new ExpiredFragment();
        // The titles below are added in the same order as the fragments: index 0 is the unused
        // list titled 未使用, 1 is the used list and 2 is the expired list. Keep the two lists
        // aligned when adding a tab.
        list.add(unusedFragment);
        list.add(usedFragment);
        list.add(expiredFragment);
        titlelist.add("未使用");
        titlelist.add("使用记录");
        titlelist.add("已过期");

        adapter = new LiveFragmentPagerAdapter(getSupportFragmentManager(), list, titlelist);
        coupon_viewpage.setAdapter(adapter);
        // The display count of 3 matches the three tabs added above.
        coupon_Tablayout.setxTabDisplayNum(3);
        // The tab bar is linked only after setAdapter, so it is built from a pager that already
        // has its adapter and titles.
        coupon_Tablayout.setupWithViewPager(coupon_viewpage);
        coupon_Tablayout.setTabMode(XTabLayout.MODE_FIXED);
        coupon_Tablayout.setTabGravity(1);
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initListener() {
        coupon_back.setOnClickListener(this);
    }

    @Override
    public int getViewId() {
        return R.layout.activity_coupon;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.coupon_back:
                finish();
                break;
        }
    }
}
