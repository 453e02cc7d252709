/*
 * Sets up the status bar for one Activity. with() wraps the activity, setColor optionally picks a
 * color, and init applies the result to the window. From API 21 on, init lets the window draw the
 * bar background itself. With no setColor, the layout extends under a transparent bar; otherwise
 * the content stays below a bar of the chosen color.
 */
package com.aldalio.athena_android.athtools.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏：默认透明并让内容延伸到状态栏下，setColor 后改为该颜色
 */
public class StatusBarUtils {

    private final Activity activity;
    private int color = Color.TRANSPARENT;
    /**
     * This is set by setColor even for Color.TRANSPARENT, so setColor(Color.TRANSPARENT) gives a
     * clear bar but keeps content from extending under it.
     */
    private boolean colorSet;

    private StatusBarUtils(Activity activity) {
        this.activity = activity;
    }

    public static StatusBarUtils with(Activity activity) {
        return new StatusBarUtils(activity);
    }

    public StatusBarUtils setColor(int color) {
        this.color = color;
        this.colorSet = true;
        return this;
    }

    public void init() {
        // setStatusBarColor exists only from API 21, so on older versions init does nothing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        // The translucent flag is cleared because the framework ignores setStatusBarColor while
        // FLAG_TRANSLUCENT_STATUS is set.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // When a color was set, the decor view's visibility flags are left as they were, so
        // fullscreen-layout flags set earlier are not cleared.
        if (!colorSet) {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        window.setStatusBarColor(color);
    }
}
