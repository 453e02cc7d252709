/*
 * A pager adapter that serves fragments from a caller-supplied list by position; the page count
 * follows the list size.
 */
package com.aldalio.athena_android.athtools.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * ViewPager 的 Fragment 适配器
 */
public class FragmentAddAdapter extends FragmentStatePagerAdapter {

    private final List<Fragment> list;

    public FragmentAddAdapter(FragmentManager fm, List<Fragment> list) {
        super(fm);
        this.list = list;
    }

    @Override
    public Fragment getItem(int position) {
        // The list is kept by reference, so changes to it appear after notifyDataSetChanged.
        return list.get(position);
    }

    @Override
    public int getCount() {
        return list.size();
    }
}
