package com.aldalio.athena_android.athmodules.courselive.adapter;

import android.content.Context;

import java.util.List;

/**
 *  展示科目
 *  Rows come from list as in PostAdapter: one row per entry, its string shown as the name.
 */

public class SubjectAdapter extends PostAdapter {

    public SubjectAdapter(Context context, List<String> list, List<String> subIdList) {
        super(context, list, subIdList);
    }
}
