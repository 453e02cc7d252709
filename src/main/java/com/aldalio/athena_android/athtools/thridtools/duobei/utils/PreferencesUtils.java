/*
 * Wraps one private SharedPreferences file. getString returns null for a missing key. putString
 * writes with apply(), which saves in the background and returns at once.
 */
package com.aldalio.athena_android.athtools.thridtools.duobei.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small settings of the download screens, kept in their own preferences file.
 */
public class PreferencesUtils {
    private static final String NAME = "download_prefs";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key) {
        return prefs(context).getString(key, null);
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }
}
