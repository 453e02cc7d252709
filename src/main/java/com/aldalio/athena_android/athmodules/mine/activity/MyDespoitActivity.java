/*
 * Shows deposit orders on three pages of a ViewPagerSlide, one DespoitFragment per page, switched
 * by three radio buttons. initData gives the fragments the "type" values "0", "1" and "2", which
 * match the pager indexes 0 to 2 used in onClick. setCount lets other code write counts into the
 * three button labels.
 */
package com.aldalio.athena_android.athmodules.mine.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athmodules.mine.fragment.DespoitFragment;
import com.aldalio.athena_android.athmodules.mine.view.ViewPagerSlide;
import com.aldalio.athena_android.other.modeltest.adapter.OptionAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyDespoitActivity extends BaseActivity implements View.OnClickListener {

    private RadioButton waiting_pay;
    private RadioButton over_pay;
    private RadioButton all_pay;
    private TextView title_bar_name;
    private ViewPagerSlide despoit_viewpager;
    private List<Fragment> fragment_list = new ArrayList<>();
    private OptionAdapter optionAdapter;
    private RelativeLayout return_parent;

    @Override
    public int getViewId() {
        return R.layout.activity_my_despoit;
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initView() {
        waiting_pay = (RadioButton) findViewById(R.id.waiting_pay);
        over_pay = (RadioButton) findViewById(R.id.over_pay);
        all_pay = (RadioButton) findViewById(R.id.all_pay);
        title_bar_name = (TextView) findViewById(R.id.title_bar_name);
        despoit_viewpager = (ViewPagerSlide) findViewById(R.id.despoit_viewpager);
        return_parent = (RelativeLayout) findViewById(R.id.return_parent);
        title_bar_name.setText("我的定金");
        // The first button is checked so that it matches page 0, the fragment of type "0".
        waiting_pay.setChecked(true);
    }

    @Override
    public void initData() {
        // Index i becomes the fragment's "type" string, so page order, type and button order must
        // stay in step. Adding a tab means changing both this loop bound and the cases in onClick.
        for (int i = 0; i < 3; i++) {
            Bundle bundle = new Bundle();
            bundle.putString("type", String.valueOf(i));
            DespoitFragment fragment = new DespoitFragment();
            fragment.setParams(bundle);
            fragment_list.add(fragment);
        }
        optionAdapter = new OptionAdapter(getSupportFragmentManager(), fragment_list);
        despoit_viewpager.setAdapter(optionAdapter);
    }

    /**
     * Public so callers outside this class can refresh the labels; each label gets its count in
     * parentheses, for example setCount(2, 5, 7) shows 代付款(2), 已完成(5) and 全部(7).
     */
    public void setCount(int waiting, int over, int all){
        waiting_pay.setText("代付款("+waiting+")");
        over_pay.setText("已完成("+over+")");
        all_pay.setText("全部("+all+")");
    }


    @Override
    public void initListener() {
        waiting_pay.setOnClickListener(this);
        over_pay.setOnClickListener(this);
        all_pay.setOnClickListener(this);
        return_parent.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.waiting_pay:
                // The index passed here is the position of the fragment built with the matching
                // type in initData.
                despoit_viewpager.setCurrentItem(0, false);
                break;
            case R.id.over_pay:
                despoit_viewpager.setCurrentItem(1, false);
                break;
            case R.id.all_pay:
                despoit_viewpager.setCurrentItem(2, false);
                break;
            case R.id.return_parent:
                finish();
                break;

        }
    }
}
