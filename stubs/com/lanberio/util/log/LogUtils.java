// Stand-in for the live-class SDK's log (com.lanberio.util.log.LogUtils): logcat.
package com.lanberio.util.log;

import android.util.Log;

public class LogUtils {
    public static void d(String tag, String msg) {
        Log.d(tag == null ? "lanberio" : tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag == null ? "lanberio" : tag, String.valueOf(msg));
    }
}
