/*
 * A singleton default uncaught-exception handler that logs the crash and then passes it on to the
 * handler that was installed before it.
 */
package com.aldalio.athena_android.athtools.utils;

import android.content.Context;
import android.util.Log;

/**
 * 未捕获异常处理：记录日志后交给系统默认处理
 */
public class Crash implements Thread.UncaughtExceptionHandler {

    private static Crash instance;
    private Thread.UncaughtExceptionHandler defaultHandler;
    private Context context;

    private Crash() {
    }

    public static synchronized Crash getInstance() {
        if (instance == null) {
            instance = new Crash();
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context;
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // Skipping when already installed keeps init repeatable; otherwise a second call would
        // save this object as its own previous handler and forward to itself forever.
        if (current != this) {
            defaultHandler = current;
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        Log.e("Crash", "uncaught exception in " + t.getName(), e);
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(t, e);
        }
    }
}
