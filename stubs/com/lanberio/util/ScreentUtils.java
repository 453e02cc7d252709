// Stand-in for the live-class SDK's screen helpers (com.lanberio.util.ScreentUtils).
package com.lanberio.util;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

public class ScreentUtils {
    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Width of the screen; portrait: as seen in portrait orientation (the shorter side). */
    public static int getScreenWidth(Context context, boolean portrait) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return portrait ? Math.min(dm.widthPixels, dm.heightPixels) : Math.max(dm.widthPixels, dm.heightPixels);
    }

    /** Height of the screen; portrait: as seen in portrait orientation (the longer side). */
    public static int getScreenHeight(Context context, boolean portrait) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return portrait ? Math.max(dm.widthPixels, dm.heightPixels) : Math.min(dm.widthPixels, dm.heightPixels);
    }

    public static boolean isPortrait(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }
}
