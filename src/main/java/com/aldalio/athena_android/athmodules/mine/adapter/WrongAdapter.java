package com.aldalio.athena_android.athmodules.mine.adapter;

import android.content.Context;

import com.aldalio.athena_android.athmodules.mine.beans.WrongBeans;

import java.util.List;

/**
 * @Description: 我的错题适配器 (practice roots): the same rows, selection and routes as
 * WrongPaperAdapter, whose static selection map getchoseMap() returns.
 */
public class WrongAdapter extends WrongPaperAdapter {

    public WrongAdapter(List<WrongBeans.DataBean> list, Context context) {
        super(list, context);
    }
}
