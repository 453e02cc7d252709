package com.aldalio.athena_android.athmodules.courselive.adapter;

import android.content.Context;

import java.util.List;

/**
 *  展示岗位
 *  Rows come from list as in SectionAdapter: one row per entry, its string shown as the name.
 */

public class PostAdapter extends SectionAdapter {

    public PostAdapter(Context context, List<String> list, List<String> postIdList) {
        super(context, list, postIdList);
    }
}
