// Stand-in for the Aliyun OSS Android SDK (com.aliyun.dpa:oss-android-sdk), which can't run under Robolectric:
// its OSSClient constructor refuses every endpoint ("endpoint should not be format with https://ip"), because
// Robolectric's android.net.InetAddresses.isNumericAddress answers true for any host name, and its HTTPS calls fail
// hostname verification on the JVM. Written from our callers only.
// The client interface the screens hold.
package com.alibaba.sdk.android.oss;

import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

public interface OSS {
    /** Uploads the request's local file in the background; the callback hears how it ended. */
    OSSAsyncTask<PutObjectResult> asyncPutObject(PutObjectRequest request,
                                                 OSSCompletedCallback<PutObjectRequest, PutObjectResult> completedCallback);

    /** The public URL of an object: endpoint + "/" + key. */
    String presignPublicObjectURL(String bucketName, String objectKey);
}
