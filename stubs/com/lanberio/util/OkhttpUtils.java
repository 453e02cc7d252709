// Stand-in for the live-class SDK's small HTTP client (com.lanberio.util.OkhttpUtils): a GET on a background thread,
// its answer (or failure) handed to the callback on the main thread.
package com.lanberio.util;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class OkhttpUtils {
    private static final OkhttpUtils INSTANCE = new OkhttpUtils();
    private final Handler main = new Handler(Looper.getMainLooper());
    private ExecutorService executor = newExecutor();

    public static OkhttpUtils getInstance() {
        return INSTANCE;
    }

    private static ExecutorService newExecutor() {
        return Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "lanberio-http");
            t.setDaemon(true);
            return t;
        });
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onFail(Exception e);
    }

    public synchronized void get(final String url, final ResultCallback<String> callback) {
        executor.execute(() -> {
            try {
                HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
                c.setConnectTimeout(15000);
                c.setReadTimeout(15000);
                int code = c.getResponseCode();
                if (code / 100 != 2) {
                    throw new java.io.IOException("HTTP " + code);
                }
                ByteArrayOutputStream bo = new ByteArrayOutputStream();
                try (InputStream in = c.getInputStream()) {
                    byte[] b = new byte[8192];
                    for (int n; (n = in.read(b)) > 0; ) {
                        bo.write(b, 0, n);
                    }
                }
                final String body = new String(bo.toByteArray(), StandardCharsets.UTF_8);
                main.post(() -> callback.onSuccess(body));
            } catch (final Exception e) {
                main.post(() -> callback.onFail(e));
            }
        });
    }

    /** Drops the answers of requests still running. */
    public synchronized void closeAllRequest() {
        executor.shutdownNow();
        executor = newExecutor();
    }
}
