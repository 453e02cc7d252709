package com.aldalio.athena_android.other.modeltest.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.aldalio.athena_android.athtools.utils.FragmentAddAdapter;

import java.util.List;

/** Pages of the sub-questions of a material question (FragmentAddAdapter under this name). */
public class TestAdapter extends FragmentAddAdapter {

    public TestAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, fragments);
    }
}
