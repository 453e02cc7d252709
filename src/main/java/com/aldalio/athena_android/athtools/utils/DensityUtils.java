/*
 * Converts pixels to dp, rounding to the nearest whole number: 76 px at density 1.5 gives 51.
 */
package com.aldalio.athena_android.athtools.utils;

import android.content.Context;

/**
 * 尺寸换算
 */
public class DensityUtils {

    /** px → dp */
    public static int pxTodip(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }
}
