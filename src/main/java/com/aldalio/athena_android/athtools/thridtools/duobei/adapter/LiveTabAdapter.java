/*
 * Fragment pager adapter that serves pages from a fragment list and tab titles from a parallel
 * title list. Both lists are held by reference, so the caller's lists back the pager.
 */
package com.aldalio.athena_android.athtools.thridtools.duobei.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;

import com.aldalio.athena_android.athmodules.courselive.activity.CourseDetalisActivity;

import java.util.ArrayList;

public class LiveTabAdapter extends FragmentPagerAdapter {

    private final ArrayList<Fragment> fragments;
    private final ArrayList<String> tabs;


    public LiveTabAdapter(ArrayList<Fragment> fragments, FragmentManager fm, ArrayList<String> tabName) {
        super(fm);
        this.fragments = fragments;
        this.tabs = tabName;
    }

    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // An empty title list gives a blank title for every page. A non-empty one must have an
        // entry for each fragment position.
        if (tabs.size()==0){
            return  "";
        }

        return tabs.get(position);
    }

    public void setPageTitle(int position, String title) {
        if (position >= 0 && position < tabs.size()) {
            tabs.set(position, title);
            // Notifying observers lets attached tab strips re-read the renamed title; out-of-range
            // positions are ignored.
            notifyDataSetChanged();
        }
    }
    public View getTabView(int position, CourseDetalisActivity mActivity, String course_type){
        "1".equals(course_type);

        return null;
    }

}
