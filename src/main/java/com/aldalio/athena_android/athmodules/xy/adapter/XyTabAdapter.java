/*
 * Supplies fragments and their tab titles to a ViewPager from two lists read at the same index.
 * The page count comes from the fragment list, so the title list needs at least as many entries.
 */
package com.aldalio.athena_android.athmodules.xy.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class XyTabAdapter extends FragmentPagerAdapter {
    private final List<Fragment> mFragmentTab;
    private final List<String> xyTab;

    public XyTabAdapter(FragmentManager fm,List<String> xyTab, List<Fragment> mFragment) {
        super(fm);
        this.mFragmentTab = mFragment;
        this.xyTab = xyTab;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentTab.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentTab.size();
    }

    @Override
    public CharSequence getPageTitle(int index){
        return xyTab.get(index);
    }

}
