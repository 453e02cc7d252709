package com.aldalio.athena_android.athmodules.courselive.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.aldalio.athena_android.athtools.thridtools.duobei.adapter.LiveTabAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The pager adapter of the tabbed screens (course tab, course details, coupons ...): the same
 * adapter as LiveTabAdapter, taking the fragment manager first and plain lists. The lists are kept
 * by reference when they are ArrayLists (as every caller's are).
 */
public class LiveFragmentPagerAdapter extends LiveTabAdapter {

    public LiveFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(asArrayList(fragments), fm, asArrayList(titles));
    }

    private static <T> ArrayList<T> asArrayList(List<T> list) {
        return list instanceof ArrayList ? (ArrayList<T>) list : new ArrayList<>(list);
    }
}
