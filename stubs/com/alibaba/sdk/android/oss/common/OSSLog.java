// Stand-in for the Aliyun OSS Android SDK (com.aliyun.dpa:oss-android-sdk), which can't run under Robolectric:
// its OSSClient constructor refuses every endpoint ("endpoint should not be format with https://ip"), because
// Robolectric's android.net.InetAddresses.isNumericAddress answers true for any host name, and its HTTPS calls fail
// hostname verification on the JVM. Written from our callers only.
// The client's log switch: once enabled, OSSClient logs each upload under the tag "OSS".
package com.alibaba.sdk.android.oss.common;

import android.util.Log;

public class OSSLog {
    private static volatile boolean enabled;

    public static void enableLog() {
        enabled = true;
    }

    public static void logD(String msg) {
        if (enabled) {
            Log.d("OSS", msg);
        }
    }
}
