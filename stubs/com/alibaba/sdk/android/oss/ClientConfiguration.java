// Stand-in for the Aliyun OSS Android SDK (com.aliyun.dpa:oss-android-sdk), which can't run under Robolectric:
// its OSSClient constructor refuses every endpoint ("endpoint should not be format with https://ip"), because
// Robolectric's android.net.InetAddresses.isNumericAddress answers true for any host name, and its HTTPS calls fail
// hostname verification on the JVM. Written from our callers only.
// Client settings: the callers fill one in but never hand it to OSSClient, so the values are only kept here.
package com.alibaba.sdk.android.oss;

public class ClientConfiguration {
    private int connectionTimeout;
    private int socketTimeout;
    private int maxConcurrentRequest;
    private int maxErrorRetry;

    public void setConnectionTimeout(int connectionTimeout) {
        this.connectionTimeout = connectionTimeout;
    }

    public void setSocketTimeout(int socketTimeout) {
        this.socketTimeout = socketTimeout;
    }

    public void setMaxConcurrentRequest(int maxConcurrentRequest) {
        this.maxConcurrentRequest = maxConcurrentRequest;
    }

    public void setMaxErrorRetry(int maxErrorRetry) {
        this.maxErrorRetry = maxErrorRetry;
    }
}
