/*
 * Static logging helpers: the boolean, int and long overloads turn the value into a string and
 * forward it, with the tag, to the String overload, which logs at info level through
 * android.util.Log.
 */
package com.aldalio.athena_android.athtools.thridtools.javascript;

import android.util.Log;

public class DLog {

    private static final String LogInMode  = "1";
    private static final String LogOutMode = "0";

    public static void i(String tag, String desc) {
        /** 输出日志 **/
        Log.i(tag, desc);
    }

    public static void i(String tag, boolean desc) {
        /** 输出日志 **/
        i(tag, String.valueOf(desc));
    }

    public static void i(String tag, int i) {
        /** 输出日志 **/
        i(tag, String.valueOf(i));

    }

    public static void i(String tag, long l) {
        /** 输出日志 **/
        i(tag, String.valueOf(l));
    }

}
