/*
 * Reads the activity's current display size in pixels into a small holder used for gesture
 * calculations. The values reflect the orientation at the time of the call.
 */
package com.aldalio.athena_android.athtools.utils;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * 手势用的屏幕尺寸
 */
public class GestureUtils {

    public static class Screen {
        public int widthPixels;
        public int heightPixels;
    }

    public static Screen getScreenPix(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        Screen screen = new Screen();
        screen.widthPixels = dm.widthPixels;
        screen.heightPixels = dm.heightPixels;
        return screen;
    }
}
