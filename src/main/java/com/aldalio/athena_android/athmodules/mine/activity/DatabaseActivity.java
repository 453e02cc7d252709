/*
 * Hosts a three-tab screen in which an XTabLayout is bound to a ViewPager whose pages are three
 * fragments supplied through LiveFragmentPagerAdapter. initView looks up the views, initData
 * builds the fragment list and a title list matched to it by index, then attaches both to the
 * pager and tabs. initListener wires the back button to close the screen.
 */
package com.aldalio.athena_android.athmodules.mine.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import com.androidkun.xtablayout.XTabLayout;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athmodules.courselive.adapter.LiveFragmentPagerAdapter;
import com.aldalio.athena_android.athmodules.mine.fragment.AnswerCollecFragment;
import com.aldalio.athena_android.athmodules.mine.fragment.AnswerHomeFragment;
import com.aldalio.athena_android.athmodules.mine.fragment.FragmentAnswer;
import com.aldalio.athena_android.athmodules.mine.fragment.LibraryFragment;

import java.util.ArrayList;
import java.util.List;

public class DatabaseActivity extends BaseActivity implements View.OnClickListener{
    private RelativeLayout database_back;
    private XTabLayout database_Tablayout;
    private ViewPager database_viewpage;
    //答疑首页
    private AnswerHomeFragment answerHome;
    //答疑收藏
    private AnswerCollecFragment answerCollec;
    //答疑库首页
    private LibraryFragment library;
    private FragmentAnswer fragmentAnswer;
    /**
     * Page fragments in tab order; the page at position i is shown under titlelist.get(i), so both
     * lists must keep the same length and order.
     */
    private List<Fragment> mFragmentTab;
    private List<String> titlelist;
    private LiveFragmentPagerAdapter adapter;
    @Override
    public int getViewId() {
        return R.layout.activity_database;
    }

    @Override
    public void initView() {
        database_back=(RelativeLayout) findViewById(R.id.database_back);
        database_Tablayout = (XTabLayout) findViewById(R.id.database_Tablayout);
        database_viewpage = (ViewPager) findViewById(R.id.database_viewpage);
    }

    @Override
    public void initData() {
        answerHome = new AnswerHomeFragment();
        library = new LibraryFragment();
        answerCollec = new AnswerCollecFragment();
        fragmentAnswer = new FragmentAnswer();
        mFragmentTab= new ArrayList<>();
        mFragmentTab.add(fragmentAnswer);
        mFragmentTab.add(library);
        mFragmentTab.add(answerCollec);
        titlelist = new ArrayList<>();
        titlelist.add("答疑首页");
        titlelist.add("答疑库");
        titlelist.add("答疑收藏");
        adapter = new LiveFragmentPagerAdapter(getSupportFragmentManager(), mFragmentTab,titlelist);
        // Uses database_viewpage looked up in initView, so initView must have run before this
        // method or setAdapter would throw a NullPointerException.
        database_viewpage.setAdapter(adapter);
        // The display count of 3 matches the three fragments added above, so adding or removing a
        // tab means changing both.
        database_Tablayout.setxTabDisplayNum(3);
        // Called after setAdapter so the tab layout has the populated adapter to build its tabs
        // from.
        database_Tablayout.setupWithViewPager(database_viewpage);
        // fixed tab mode
        database_Tablayout.setTabMode(1);
        // fill tab gravity
        database_Tablayout.setTabGravity(0);
    }
    @Override
    public void initListener() {
        database_back.setOnClickListener(this);
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onClick(View v) {
        // Only the back container is handled; clicks from any other view id fall through and do
        // nothing.
        switch (v.getId()){
            case R.id.database_back:
                finish();
                break;
        }
    }
}
