// Stand-in for the live-class SDK's guard against repeated taps (com.lanberio.module.QuickClickControl): a second
// request within a second of the last one is refused.
package com.lanberio.module;

import android.os.SystemClock;

public class QuickClickControl {
    private static final long GAP = 1000;
    private static long lastTrigger = -GAP;
    private static long lastRaiseHand = -GAP;

    public static synchronized boolean isForbiddenTrigerSDK() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastTrigger < GAP) {
            return true;
        }
        lastTrigger = now;
        return false;
    }

    public static synchronized boolean isForbiddenRaiseHandTrigerSDK() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastRaiseHand < GAP) {
            return true;
        }
        lastRaiseHand = now;
        return false;
    }
}
