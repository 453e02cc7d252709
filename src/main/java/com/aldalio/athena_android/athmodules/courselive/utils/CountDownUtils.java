/*
 * Runs a once-per-second countdown over course list items. start posts a runnable on a Handler
 * bound to the calling thread's Looper. Each tick writes each item's remaining seconds into
 * count_down, notifies the adapter with an "update" payload for that row, and then reposts itself.
 * getInstance returns a new object on every call, so stop must be called on the same instance that
 * called start.
 */
package com.aldalio.athena_android.athmodules.courselive.utils;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.aldalio.athena_android.athmodules.courselive.adapter.CourseItemAdapter;
import com.aldalio.athena_android.athmodules.courselive.beans.CourseListBeans;
import com.aldalio.athena_android.athtools.utils.TimerUtils;

import java.util.List;

public class CountDownUtils {
    private Handler mHandler=new Handler();
    private Runnable runnable;

    public static CountDownUtils getInstance(){
        return new CountDownUtils();
    }

    /*倒计时计算*/
    public void start(final List<CourseListBeans.DataBean> list, final CourseItemAdapter recyclerAdapter) {
        //定时器
        runnable = new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < list.size(); i++) {
                    if (!TextUtils.isEmpty(list.get(i).getFav_price_end_time())){
                        // Integer.parseInt throws a NumberFormatException on any returned string
                        // that is not an int, which ends the loop.
                        String time = TimerUtils.getTimestamps(list.get(i).getFav_price_end_time());
                        // Remaining seconds are the end timestamp minus the current time in
                        // seconds. For example, an end of 1000 with a current time of 940 stores
                        // "60". An end at or before now stores an empty string.
                        if (Integer.parseInt(time)>System.currentTimeMillis()/1000){
                            long data=Integer.parseInt(time)-System.currentTimeMillis()/1000;
                            Log.e("当前的位置","list"+list.get(i).getCourse_name());
                            list.get(i).setCount_down(data+"");
                            recyclerAdapter.notifyItemChanged(i, "update");
                        }else {
                            list.get(i).setCount_down("");
                            recyclerAdapter.notifyItemChanged(i, "update");
                        }
                    }
                    // The group end time counts only when group_buy_mode is "1". Because it runs
                    // after the discount check, the group value is the one left in count_down when
                    // both apply.
                    if (!TextUtils.isEmpty(list.get(i).getGroup_off_time())){
                        if ("1".equals(list.get(i).getGroup_buy_mode())){
                            String time = TimerUtils.getTimestamps(list.get(i).getGroup_off_time());
                            if (Integer.parseInt(time)>System.currentTimeMillis()/1000){
                                long data=Integer.parseInt(time)-System.currentTimeMillis()/1000;
                                list.get(i).setCount_down(data+"");
                                recyclerAdapter.notifyItemChanged(i, "update");
                            }else {
                                list.get(i).setCount_down("");
                                recyclerAdapter.notifyItemChanged(i, "update");
                            }
                        }
                    }
                }
                // Reposting from inside run keeps the loop going until stop is called.
                mHandler.postDelayed(runnable, 1000);
            }
        };
        // The first tick comes one second after start, not immediately.
        mHandler.postDelayed(runnable, 1000);
    }

    /*停止定时器*/
    public void stop(){
        if (mHandler!=null){
            // A null token removes every pending callback and message on this handler, so no later
            // tick is posted.
            mHandler.removeCallbacksAndMessages(null);
        }
    }

}
