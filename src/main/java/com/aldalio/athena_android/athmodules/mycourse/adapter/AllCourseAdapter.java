package com.aldalio.athena_android.athmodules.mycourse.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.aldalio.athena_android.athtools.thridtools.duobei.adapter.LiveTabAdapter;

import java.util.ArrayList;

/** Pager adapter of the all / paid / free / hidden course tabs: the same adapter as LiveTabAdapter. */
public class AllCourseAdapter extends LiveTabAdapter {

    public AllCourseAdapter(ArrayList<Fragment> fragments, FragmentManager fm, ArrayList<String> tabName) {
        super(fragments, fm, tabName);
    }
}
