// Stand-in for the Aliyun VOD upload SDK (com.alibaba.sdk.android.vod.upload), which no registry serves. Uploads as
// the OSS stand-in does: start() reports each added file as started (the caller then hands over the upload auth and
// address, Base64 JSON as the VOD service's credential gives them), PUTs the file to the address's
// <Endpoint>/<FileName> on a background thread (the backend stand-in keeps it), with progress, and reports the
// upload as succeeded, or failed when no address came or the PUT fails; callbacks run on the main thread. stop()
// drops what has not been reported yet.
package com.alibaba.sdk.android.vod.upload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.alibaba.sdk.android.vod.upload.model.VodInfo;

import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class VODUploadClientImpl implements VODUploadClient {
    private static final int TIMEOUT_MS = 15 * 1000;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<Upload> files = new ArrayList<>();
    private VODUploadCallback callback;
    private volatile boolean stopped;

    /** One added file: what the callbacks are told, its path, and the address handed over for it. */
    private static final class Upload {
        final UploadFileInfo info;
        final String path;
        volatile String address;

        Upload(UploadFileInfo info, String path) {
            this.info = info;
            this.path = path;
        }
    }

    public VODUploadClientImpl(Context context) {
    }

    @Override
    public void init(VODUploadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void addFile(String filePath, VodInfo vodInfo) {
        files.add(new Upload(new UploadFileInfo(filePath), filePath));
    }

    @Override
    public void setUploadAuthAndAddress(UploadFileInfo info, String uploadAuth, String uploadAddress) {
        for (Upload u : files) {
            if (u.info == info) u.address = uploadAddress;
        }
    }

    @Override
    public void start() {
        stopped = false;
        for (final Upload u : new ArrayList<>(files)) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    if (stopped || callback == null) return;
                    callback.onUploadStarted(u.info);
                    if (stopped) return;
                    files.remove(u);
                    Thread t = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            upload(u);
                        }
                    }, "vod-upload");
                    t.setDaemon(true);
                    t.start();
                }
            });
        }
    }

    @Override
    public void stop() {
        stopped = true;
    }

    private void upload(final Upload u) {
        HttpURLConnection conn = null;
        try {
            if (u.address == null) throw new IllegalStateException("no upload address");
            JSONObject address = new JSONObject(new String(Base64.decode(u.address, Base64.DEFAULT), StandardCharsets.UTF_8));
            String endpoint = address.getString("Endpoint").replaceAll("/+$", "");
            URL url = new URL(endpoint + "/" + address.getString("FileName"));
            File file = new File(u.path);
            final long total = file.length();
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("PUT");
            conn.setDoOutput(true);
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setReadTimeout(TIMEOUT_MS);
            conn.setFixedLengthStreamingMode(total);
            conn.setRequestProperty("Content-Type", "application/octet-stream");
            try (InputStream in = new FileInputStream(file); OutputStream out = conn.getOutputStream()) {
                byte[] buf = new byte[64 * 1024];
                long sent = 0;
                for (int n; (n = in.read(buf)) > 0; ) {
                    if (stopped) return;
                    out.write(buf, 0, n);
                    sent += n;
                    final long done = sent;
                    deliver(new Runnable() {
                        @Override
                        public void run() {
                            callback.onUploadProgress(u.info, done, total);
                        }
                    });
                }
            }
            final int code = conn.getResponseCode();
            if (code < 200 || code >= 300) throw new IllegalStateException("upload answered " + code);
            deliver(new Runnable() {
                @Override
                public void run() {
                    callback.onUploadSucceed(u.info);
                }
            });
        } catch (final Exception e) {
            deliver(new Runnable() {
                @Override
                public void run() {
                    callback.onUploadFailed(u.info, "UploadFailed", String.valueOf(e));
                }
            });
        } finally {
            if (conn != null) conn.disconnect();
        }
    }

    /** Runs a callback on the main thread unless stop() came first. */
    private void deliver(final Runnable r) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (!stopped && callback != null) r.run();
            }
        });
    }
}
