/*
 * Holds one Application in a static field; getApplication returns null until setApplication has
 * been called.
 */
package com.aldalio.athena_android.athtools.utils;

import android.app.Application;

/**
 * 保存 Application
 */
public class AppUtils {

    private static Application application;

    public static void setApplication(Application app) {
        application = app;
    }

    public static Application getApplication() {
        return application;
    }
}
