/*
 * Holds fixed string values for keys, app keys and ids, in plain and NET-suffixed pairs, as public
 * static constants.
 */
package com.aldalio.athena_android.athtools.thridtools.duobei.utils;

public class Constant {
    public static final String DES_KEYS = "YOUR_DES_KEYS";
    public static final String DES_KEY = "YOUR_DES_KEY";
    public static final String APPKEY = "YOUR_APPKEY";
    public static final String APPKEYNET = "YOUR_APPKEYNET";
    public static final String PID = "YOUR_PID";
    public static final String PIDNET = "YOUR_PIDNET";
}
