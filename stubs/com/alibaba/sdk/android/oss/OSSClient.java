// Stand-in for the Aliyun OSS Android SDK (com.aliyun.dpa:oss-android-sdk), which can't run under Robolectric:
// its OSSClient constructor refuses every endpoint ("endpoint should not be format with https://ip"), because
// Robolectric's android.net.InetAddresses.isNumericAddress answers true for any host name, and its HTTPS calls fail
// hostname verification on the JVM. Written from our callers only.
// Uploads for real: asyncPutObject PUTs the local file's bytes to <endpoint>/<objectKey> with HttpURLConnection
// (HTTPS for an https:// endpoint) on a background thread, reports progress there after each block sent, and then
// calls onSuccess / onFailure on the main looper, because the callers show toasts straight from those callbacks.
package com.alibaba.sdk.android.oss;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class OSSClient implements OSS {
    private static final int TIMEOUT_MS = 15 * 1000;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String endpoint;

    /**
     * The context and credential provider are ignored, so requests go out unsigned, unlike the
     * SDK's OSSClient, which signs each request with the provider's credentials.
     */
    public OSSClient(Context context, String endpoint, OSSCredentialProvider credentialProvider) {
        this.endpoint = endpoint.endsWith("/") ? endpoint.substring(0, endpoint.length() - 1) : endpoint;
    }

    @Override
    public OSSAsyncTask<PutObjectResult> asyncPutObject(final PutObjectRequest request,
                                                        final OSSCompletedCallback<PutObjectRequest, PutObjectResult> completedCallback) {
        final OSSAsyncTask<PutObjectResult> task = new OSSAsyncTask<>();
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                putObject(request, completedCallback, task);
            }
        }, "oss-put");
        thread.setDaemon(true);
        thread.start();
        return task;
    }

    @Override
    public String presignPublicObjectURL(String bucketName, String objectKey) {
        // The bucket name is ignored and the URL is just endpoint, slash, encoded key, whereas the
        // SDK puts the bucket into the host name for an ordinary endpoint.
        return endpoint + "/" + encodeKey(objectKey);
    }

    private void putObject(final PutObjectRequest request,
                           final OSSCompletedCallback<PutObjectRequest, PutObjectResult> callback,
                           final OSSAsyncTask<PutObjectResult> task) {
        HttpURLConnection conn = null;
        try {
            File file = new File(request.getUploadFilePath());
            InputStream in = new FileInputStream(file);
            try {
                long total = file.length();
                URL url = new URL(presignPublicObjectURL(request.getBucketName(), request.getObjectKey()));
                OSSLog.logD("PUT " + url + " (" + total + " bytes)");
                conn = (HttpURLConnection) url.openConnection();
                task.setConnection(conn);
                if (task.isCanceled()) {
                    return;
                }
                conn.setRequestMethod("PUT");
                conn.setDoOutput(true);
                conn.setConnectTimeout(TIMEOUT_MS);
                conn.setReadTimeout(TIMEOUT_MS);
                conn.setFixedLengthStreamingMode(total);
                String type = URLConnection.guessContentTypeFromName(file.getName());
                conn.setRequestProperty("Content-Type", type != null ? type : "application/octet-stream");
                MessageDigest md5 = MessageDigest.getInstance("MD5");
                OSSProgressCallback<PutObjectRequest> progress = request.getProgressCallback();
                OutputStream out = conn.getOutputStream();
                byte[] buf = new byte[64 * 1024];
                long sent = 0;
                for (int n; (n = in.read(buf)) > 0; ) {
                    if (task.isCanceled()) {
                        return;
                    }
                    out.write(buf, 0, n);
                    md5.update(buf, 0, n);
                    sent += n;
                    if (progress != null) {
                        progress.onProgress(request, sent, total);
                    }
                }
                if (total == 0 && progress != null) {
                    progress.onProgress(request, 0, 0);
                }
                out.close();

                int code = conn.getResponseCode();
                String requestId = conn.getHeaderField("x-oss-request-id");
                requestId = requestId != null ? requestId : "";
                OSSLog.logD("PUT " + url + " -> " + code);
                if (code >= 200 && code < 300) {
                    readAll(conn.getInputStream());
                    String eTag = conn.getHeaderField("ETag");
                    final PutObjectResult result = new PutObjectResult(eTag != null ? eTag : hex(md5.digest()), requestId);
                    deliver(task, new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(request, result);
                        }
                    });
                } else {
                    final ServiceException e = new ServiceException(code, requestId, url.getHost(), readAll(conn.getErrorStream()));
                    deliver(task, new Runnable() {
                        @Override
                        public void run() {
                            callback.onFailure(request, null, e);
                        }
                    });
                }
            } finally {
                in.close();
            }
        } catch (Exception e) {
            final ClientException ce = new ClientException(String.valueOf(e), e);
            deliver(task, new Runnable() {
                @Override
                public void run() {
                    callback.onFailure(request, ce, null);
                }
            });
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /** Runs the callback on the main looper unless the task was cancelled by then. */
    private static void deliver(final OSSAsyncTask<PutObjectResult> task, final Runnable callback) {
        // Completion callbacks run on the main looper here, while the SDK calls them on its own
        // worker thread, so code that only works on the main thread can pass in tests but fail
        // with the real SDK.
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (!task.isCanceled()) {
                    callback.run();
                }
            }
        });
    }

    /** Percent-encodes each segment of the key, keeping its slashes. */
    private static String encodeKey(String key) {
        StringBuilder sb = new StringBuilder();
        try {
            String[] segs = key.split("/", -1);
            for (int i = 0; i < segs.length; i++) {
                if (i > 0) {
                    sb.append('/');
                }
                sb.append(URLEncoder.encode(segs[i], "UTF-8").replace("+", "%20"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return sb.toString();
    }

    private static String readAll(InputStream in) throws java.io.IOException {
        if (in == null) {
            return "";
        }
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        try {
            byte[] b = new byte[8192];
            for (int n; (n = in.read(b)) > 0; ) {
                bo.write(b, 0, n);
            }
        } finally {
            in.close();
        }
        return new String(bo.toByteArray(), StandardCharsets.UTF_8);
    }

    private static String hex(byte[] digest) {
        StringBuilder sb = new StringBuilder();
        for (byte b : digest) {
            sb.append(String.format("%02X", b));
        }
        return sb.toString();
    }
}
