/*
 * Tests a screen point against a view's on-screen rectangle.
 */
package com.dorbevex.webrtc_1vn.utils;

import android.view.View;

/**
 * Whether a touch point (screen coordinates) falls inside a view.
 */
public class SystemUtils {
    public static boolean isTouchPointInView(View view, float x, float y) {
        if (view == null) {
            return false;
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int left = location[0];
        int top = location[1];
        // Both edges count as inside: at left 100 with measured width 50, x passes from 100 to
        // 150.
        return x >= left && x <= left + view.getMeasuredWidth() && y >= top && y <= top + view.getMeasuredHeight();
    }
}
