/*
 * Hosts two pages in a ViewPagerSlide, with RecommendFragment at index 0 and IncomeFragment at
 * index 1, supplied through OptionAdapter. Two tab layouts switch the page and restyle both tabs:
 * the chosen tab gets the theme color and an orange icon, and the other turns gray. The back
 * layout finishes the activity.
 */
package com.aldalio.athena_android.athmodules.mine.activity;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athmodules.mine.fragment.IncomeFragment;
import com.aldalio.athena_android.athmodules.mine.fragment.RecommendFragment;
import com.aldalio.athena_android.athmodules.mine.view.ViewPagerSlide;
import com.aldalio.athena_android.other.modeltest.adapter.OptionAdapter;

import java.util.ArrayList;
import java.util.List;

//赚钱首页
public class MakeMoneyActivity extends BaseActivity implements View.OnClickListener{
    private RelativeLayout make_money_back;
    private LinearLayout make_money_settle_linear,make_money_income_linear;
    private TextView make_money_settle,make_money_income;
    private ImageView make_money_settle_img,make_money_income_img;
    private ViewPagerSlide make_money_viewpager;
    /**
     * The order of this list fixes the page indexes: 0 is the recommend page and 1 the income
     * page, matching the setCurrentItem calls in onClick.
     */
    private List<Fragment> fragmentList;
    private RecommendFragment recommendFragment;
    private IncomeFragment incomeFragment;
    private OptionAdapter optionAdapter;
    @Override
    public void initView() {
        make_money_back = (RelativeLayout) findViewById(R.id.make_money_back);
        make_money_viewpager = (ViewPagerSlide) findViewById(R.id.make_money_viewpager);
        make_money_settle_linear = (LinearLayout) findViewById(R.id.make_money_settle_linear);
        make_money_income_linear = (LinearLayout) findViewById(R.id.make_money_income_linear);
        make_money_settle = (TextView) findViewById(R.id.make_money_settle);
        make_money_income = (TextView) findViewById(R.id.make_money_income);
        make_money_settle_img = (ImageView) findViewById(R.id.make_money_settle_img);
        make_money_income_img = (ImageView) findViewById(R.id.make_money_income_img);
    }

    @Override
    public void initData() {
        make_money_viewpager.setCurrentItem(0);
        // Tab colors and icons are not set here; until a tab is tapped, they are whatever the
        // layout defines.
        fragmentList = new ArrayList<>();
        recommendFragment = new RecommendFragment();
        incomeFragment = new IncomeFragment();
        fragmentList.add(recommendFragment);
        fragmentList.add(incomeFragment);

        // The adapter gets the support FragmentManager and the already filled list, so both pages
        // exist when the pager is attached on the next line.
        optionAdapter = new OptionAdapter(getSupportFragmentManager(), fragmentList);
        make_money_viewpager.setAdapter(optionAdapter);
        optionAdapter.notifyDataSetChanged();
    }

    @Override
    public void initListener() {
        make_money_back.setOnClickListener(this);
        make_money_settle_linear.setOnClickListener(this);
        make_money_income_linear.setOnClickListener(this);
    }

    @Override
    public void loadData() {

    }

    @Override
    public int getViewId() {
        return R.layout.activity_make_money;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.make_money_back:
                finish();
                break;
            case R.id.make_money_income_linear://收益记录
                // Index 1 is incomeFragment, the second entry of fragmentList.
                make_money_viewpager.setCurrentItem(1);
                make_money_settle.setTextColor(getResources().getColor(R.color.txt_gray));
                make_money_income.setTextColor(getResources().getColor(R.color.app_theme));
                // setBackground replaces the image view's whole background with the icon drawable.
                make_money_settle_img.setBackground(getResources().getDrawable(R.mipmap.ic_profit_book_gray));
                make_money_income_img.setBackground(getResources().getDrawable(R.mipmap.ic_profit_money_orange));
                break;
            case R.id.make_money_settle_linear://推荐记录
                // Index 0 is recommendFragment, the first entry of fragmentList.
                make_money_viewpager.setCurrentItem(0);
                make_money_settle.setTextColor(getResources().getColor(R.color.app_theme));
                make_money_income.setTextColor(getResources().getColor(R.color.txt_gray));
                make_money_settle_img.setBackground(getResources().getDrawable(R.mipmap.ic_profit_book_orange));
                make_money_income_img.setBackground(getResources().getDrawable(R.mipmap.ic_profit_money_gray));
                break;

        }
    }
}
