/*
 * Gives two static ways to run a Runnable. runOnMain posts it to a Handler on the main looper.
 * runOnSubThread hands it to a shared cached thread pool, which creates threads as needed and
 * reuses idle ones.
 */
package com.aldalio.athena_android.athtools.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 主线程 / 子线程执行
 */
public class ThreadUtils {

    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static final ExecutorService executor = Executors.newCachedThreadPool();

    public static void runOnMain(Runnable runnable) {
        // The runnable is always queued, even when called from the main thread, so it runs after
        // the current message rather than inline.
        handler.post(runnable);
    }

    public static void runOnSubThread(Runnable runnable) {
        executor.execute(runnable);
    }
}
