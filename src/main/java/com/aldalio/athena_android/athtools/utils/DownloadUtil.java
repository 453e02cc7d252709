/*
 * A singleton wrapper around one OkHttpClient that downloads a URL into saveDir/name. download
 * enqueues the request and returns at once. OkHttp then calls back on its own thread, where the
 * body is streamed to the file while progress percentages are reported, followed by success or
 * failure. Listeners that update views must move to the main thread themselves.
 */
package com.aldalio.athena_android.athtools.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 文件下载（OkHttp）：下载到 saveDir/name，回调进度、成功、失败（回调在子线程）
 */
public class DownloadUtil {

    public interface OnDownloadListener {
        void onDownloadSuccess(File file);

        void onDownloading(int progress);

        void onDownloadFailed(Exception e);
    }

    private static DownloadUtil downloadUtil;
    private final OkHttpClient okHttpClient = new OkHttpClient();

    public static synchronized DownloadUtil get() {
        if (downloadUtil == null) {
            downloadUtil = new DownloadUtil();
        }
        return downloadUtil;
    }

    public void download(String url, final String saveDir, final String name, final OnDownloadListener listener) {
        Request request = new Request.Builder().url(url).build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onDownloadFailed(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (!response.isSuccessful()) {
                    // A non-2xx response is closed to free the connection and reported as a
                    // failure with its status code; no file is created.
                    response.close();
                    listener.onDownloadFailed(new IOException("Unexpected code " + response.code()));
                    return;
                }
                InputStream is = null;
                FileOutputStream fos = null;
                try {
                    File dir = new File(saveDir);
                    if (!dir.exists()) {
                        // Missing save folders are created, and an existing file with the same
                        // name is overwritten.
                        dir.mkdirs();
                    }
                    File file = new File(dir, name);
                    is = response.body().byteStream();
                    long total = response.body().contentLength();
                    fos = new FileOutputStream(file);
                    byte[] buf = new byte[4096];
                    long sum = 0;
                    int len;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        if (total > 0) {
                            // Progress is reported only when the length is known; contentLength is
                            // -1 when the server gives none. For example, 512000 of 2048000 bytes
                            // gives 25. The same percentage may be reported many times.
                            listener.onDownloading((int) (sum * 100 / total));
                        }
                    }
                    fos.flush();
                    listener.onDownloadSuccess(file);
                } catch (Exception e) {
                    listener.onDownloadFailed(e);
                } finally {
                    try {
                        // Both streams are closed whatever happened.
                        if (is != null) is.close();
                        if (fos != null) fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}
