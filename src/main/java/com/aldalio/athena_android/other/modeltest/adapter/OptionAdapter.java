/*
 * Feeds a pager from a list of fragments, one page per list entry in list order, and lets the
 * whole list be swapped at run time.
 */
package com.aldalio.athena_android.other.modeltest.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;

import java.util.List;

/** Pages of fragments: one fragment a page, in list order. */
public class OptionAdapter extends FragmentPagerAdapter {
    private final FragmentManager fm;
    private List<Fragment> fragments;

    public OptionAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fm = fm;
        this.fragments = fragments;
    }

    /** Shows a new list of pages: the fragments of the old pages leave the fragment manager. */
    public void setFragments(List<Fragment> fragments) {
        // Only a different list removes fragments; passing the same list again just refreshes, so
        // its fragments stay attached.
        if (this.fragments != null && this.fragments != fragments) {
            FragmentTransaction ft = fm.beginTransaction();
            for (Fragment f : this.fragments) {
                ft.remove(f);
            }
            // The old fragments must leave the manager at once. FragmentPagerAdapter looks up
            // existing fragments by their position tag, so an old one left behind would be
            // reattached instead of getItem being asked for the new one.
            ft.commitAllowingStateLoss();
            fm.executePendingTransactions();
        }
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // Fragments still in the list keep their page. Any other page is reported as gone, so
        // notifyDataSetChanged makes the pager rebuild it.
        return fragments.contains(object) ? POSITION_UNCHANGED : POSITION_NONE;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
