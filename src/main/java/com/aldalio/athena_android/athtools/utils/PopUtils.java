package com.aldalio.athena_android.athtools.utils;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;

/**
 * 弹出窗口时调暗页面背景
 */
public class PopUtils {

    /** alpha 1 为正常，0.5 为半暗 */
    public static void bgAlpha(Context context, float alpha) {
        if (!(context instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) context;
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }
}
