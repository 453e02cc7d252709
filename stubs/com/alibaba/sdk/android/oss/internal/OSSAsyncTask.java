// Stand-in for the Aliyun OSS Android SDK (com.aliyun.dpa:oss-android-sdk), which can't run under Robolectric:
// its OSSClient constructor refuses every endpoint ("endpoint should not be format with https://ip"), because
// Robolectric's android.net.InetAddresses.isNumericAddress answers true for any host name, and its HTTPS calls fail
// hostname verification on the JVM. Written from our callers only.
// A running upload. cancel() stops it: the connection is closed and no callback follows.
package com.alibaba.sdk.android.oss.internal;

import java.net.HttpURLConnection;

public class OSSAsyncTask<T> {
    private volatile boolean canceled;
    private volatile HttpURLConnection connection;

    public void cancel() {
        canceled = true;
        HttpURLConnection c = connection;
        if (c != null) {
            c.disconnect();
        }
    }

    public boolean isCanceled() {
        return canceled;
    }

    /** Called by OSSClient's upload thread with the connection cancel() must close. */
    public void setConnection(HttpURLConnection connection) {
        this.connection = connection;
        if (canceled) {
            connection.disconnect();
        }
    }
}
