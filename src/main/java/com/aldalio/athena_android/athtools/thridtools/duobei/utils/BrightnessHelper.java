package com.aldalio.athena_android.athtools.thridtools.duobei.utils;

import android.app.Activity;
import android.provider.Settings;

/**
 * Reads the screen brightness (0-255) the players start their brightness swipe from.
 */
public class BrightnessHelper {
    private final Activity activity;

    public BrightnessHelper(Activity activity) {
        this.activity = activity;
    }

    public int getBrightness() {
        return Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 125);
    }
}
