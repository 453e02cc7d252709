/*
 * Shows short toasts from any thread. Both methods wrap the work in a Runnable and pass it to
 * runOnMain, which runs it at once on the main thread or posts it there. showfToast keeps the last
 * toast in a static field and cancels it before showing the next.
 */
package com.aldalio.athena_android.athtools.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * 吐司：showToast 每次新建一个，showfToast 复用同一个（连续提示只显示最新一条）
 */
public class ToastUtils {

    /**
     * Read and written only inside runnables that run on the main thread, so it needs no locking.
     */
    private static Toast toast;

    public static void showToast(final Context context, final String msg) {
        if (context == null) {
            return;
        }
        runOnMain(new Runnable() {
            @Override
            public void run() {
                // Using the application context keeps the toast from holding on to an Activity
                // that may already be finished.
                Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static void showfToast(final Context context, final String msg) {
        if (context == null) {
            return;
        }
        runOnMain(new Runnable() {
            @Override
            public void run() {
                if (toast != null) {
                    toast.cancel();
                }
                toast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
                toast.show();
            }
        });
    }

    private static void runOnMain(Runnable r) {
        // On the main thread the runnable runs inline, so toasts appear in call order. From other
        // threads, a new main-looper Handler posts it.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            new Handler(Looper.getMainLooper()).post(r);
        }
    }
}
