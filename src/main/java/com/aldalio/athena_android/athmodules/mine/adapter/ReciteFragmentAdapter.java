package com.aldalio.athena_android.athmodules.mine.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.aldalio.athena_android.other.modeltest.adapter.OptionAdapter;

import java.util.List;

/** Pages of fragments, one fragment a page in list order: the pager adapter OptionAdapter. */
public class ReciteFragmentAdapter extends OptionAdapter {

    public ReciteFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, fragments);
    }
}
