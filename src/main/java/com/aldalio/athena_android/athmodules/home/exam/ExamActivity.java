/*
 * Shows exam pages in a ViewPager. initView finds the pager, then initData builds a one-entry
 * fragment list holding a SingleFragment and hands it to an OptionAdapter backed by the support
 * fragment manager. The layout comes from getViewId, and the listener and load hooks are empty.
 */
package com.aldalio.athena_android.athmodules.home.exam;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athmodules.home.exam.fragment.SingleFragment;
import com.aldalio.athena_android.other.modeltest.adapter.OptionAdapter;

import java.util.ArrayList;
import java.util.List;

public class ExamActivity extends BaseActivity {

    private ViewPager exam_viewpage;
    private OptionAdapter  adapter;
    private List<Fragment> list;

    @Override
    public void initView() {
        exam_viewpage = (ViewPager) findViewById(R.id.exam_viewpage);
    }

    @Override
    public void initData() {
        list= new ArrayList<Fragment>();
        SingleFragment singleFragmen=new SingleFragment();
        list.add(singleFragmen);
        adapter=new OptionAdapter(getSupportFragmentManager(),list);
        // exam_viewpage must already have been set by initView, or this call throws a
        // NullPointerException.
        exam_viewpage.setAdapter(adapter);
        
    }

    @Override
    public int getViewId() {
        return R.layout.activity_exam;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void loadData() {

    }
}
