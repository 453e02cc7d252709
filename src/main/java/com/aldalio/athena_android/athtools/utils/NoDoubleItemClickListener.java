/*
 * Item-click base that forwards a click to the abstract method only when more than
 * MIN_CLICK_DELAY_TIME ms have passed since the last forwarded one.
 */
package com.aldalio.athena_android.athtools.utils;

import android.view.View;
import android.widget.AdapterView;

import java.util.Calendar;

/**
 * 防止列表项被连续点击：两次点击间隔不足 1 秒时忽略后一次
 */
public abstract class NoDoubleItemClickListener implements AdapterView.OnItemClickListener {

    /**
     * 最短点击间隔毫秒数
     */
    public static final int MIN_CLICK_DELAY_TIME = 1000;
    /**
     * 上次点击的时间毫秒数
     */
    private long lastClickTime = 0;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        // Strictly greater: of clicks at t, t+800 and t+1200 ms, t and t+1200 pass, since ignored
        // clicks don't move lastClickTime; lastClickTime starts at 0, so the first click passes.
        if ((currentTime - lastClickTime) > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            NoDoubleItemClickListener(parent, view, position, id);
        }
    }

    public abstract void NoDoubleItemClickListener(AdapterView<?> parent, View view, int position, long id);
}
