/*
 * Converts dp to pixels, rounding to the nearest whole number: 10 dp at density 2.75 gives 28 px.
 */
package com.aldalio.athena_android.athtools.utils;

import android.content.Context;

/**
 * dp → px
 */
public class DimenUtil {

    public static int dp2px(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }
}
