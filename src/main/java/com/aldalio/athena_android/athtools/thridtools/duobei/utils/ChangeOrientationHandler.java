package com.aldalio.athena_android.athtools.thridtools.duobei.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Message;

/**
 * Receives the rotation readings (message 888, degrees in arg1) and turns the player screen to
 * match: turned right gives landscape, turned left reverse landscape, upright portrait. An empty
 * 888 (arg1 0), which the players send 5 s after a forced rotation, leaves it as it is.
 */
public class ChangeOrientationHandler extends Handler {
    private final Activity activity;

    public ChangeOrientationHandler(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 888) {
            int k = msg.arg1;
            if (k > 45 && k < 135) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
            } else if (k > 225 && k < 315) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else if ((k > 315 && k < 360) || (k > 0 && k < 45)) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
        super.handleMessage(msg);
    }
}
