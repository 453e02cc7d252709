// Stand-in for the live-class SDK's main-thread check (com.lanberio.util.thread_check.UIThreadCheck).
package com.lanberio.util.thread_check;

import android.os.Looper;

public class UIThreadCheck {
    public static void checkIsOnMainThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("must be called on the main thread");
        }
    }
}
