// Stand-in for the Aliyun OSS Android SDK (com.aliyun.dpa:oss-android-sdk), which can't run under Robolectric:
// its OSSClient constructor refuses every endpoint ("endpoint should not be format with https://ip"), because
// Robolectric's android.net.InetAddresses.isNumericAddress answers true for any host name, and its HTTPS calls fail
// hostname verification on the JVM. Written from our callers only.
// Supplies the client's credentials; the storage stand-in asks for none, so nothing is read from it.
package com.alibaba.sdk.android.oss.common.auth;

public interface OSSCredentialProvider {
}
