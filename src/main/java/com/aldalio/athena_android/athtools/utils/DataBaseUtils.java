/*
 * Copies a file, such as a database, to a new path on a background thread and reports the outcome
 * on the main thread. doDataBackUp calls onPepare synchronously on the caller's thread. It then
 * starts a thread that creates missing parent folders and streams the bytes across. Exactly one of
 * onSuccess or onFail is then posted to the main looper.
 */
package com.aldalio.athena_android.athtools.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 数据库文件备份：在子线程中复制，结果回到主线程
 */
public class DataBaseUtils {

    public interface MessageShow {
        void onSuccess();

        void onPepare();

        void onFail();
    }

    private final Context context;
    /**
     * Bound to the main looper so the callbacks run on the UI thread, whatever thread started the
     * backup.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public DataBaseUtils(Context context) {
        this.context = context;
    }

    public void doDataBackUp(final String dbPath, final String newPath, final MessageShow show) {
        show.onPepare();
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean ok;
                try {
                    File target = new File(newPath);
                    File parent = target.getParentFile();
                    if (parent != null && !parent.exists()) {
                        parent.mkdirs();
                    }
                    InputStream in = new FileInputStream(dbPath);
                    OutputStream out = new FileOutputStream(target);
                    byte[] buf = new byte[8192];
                    int n;
                    // read returns -1 at end of file, which ends the loop.
                    while ((n = in.read(buf)) > 0) {
                        out.write(buf, 0, n);
                    }
                    in.close();
                    out.close();
                    ok = true;
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception, including a missing source file, leads to onFail. An existing
                    // target file is overwritten rather than appended to.
                    ok = false;
                }
                final boolean success = ok;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (success) {
                            show.onSuccess();
                        } else {
                            show.onFail();
                        }
                    }
                });
            }
        }).start();
    }
}
