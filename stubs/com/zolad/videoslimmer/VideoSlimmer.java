// Stand-in for VideoSlimmer (com.zolad.videoslimmer), which no registry serves: a video encoder is not rebuilt. It
// copies the source file to the destination on a worker thread, reporting progress (0 to 100), and says it is
// done (true, or false when the copy failed); the listener is told on the main thread.
package com.zolad.videoslimmer;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class VideoSlimmer {
    public interface ProgressListener {
        void onStart();

        void onFinish(boolean result);

        void onProgress(float percent);
    }

    public static void convertVideo(final String srcPath, final String destPath, int outputWidth, int outputHeight,
                                    int bitrate, final ProgressListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) listener.onStart();
                    }
                });
                boolean ok = true;
                File src = new File(srcPath);
                long total = src.length();
                long done = 0;
                byte[] buf = new byte[64 * 1024];
                try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(destPath)) {
                    int n;
                    while ((n = in.read(buf)) != -1) {
                        out.write(buf, 0, n);
                        done += n;
                        final float percent = total > 0 ? done * 100f / total : 100f;
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null) listener.onProgress(percent);
                            }
                        });
                    }
                } catch (IOException e) {
                    ok = false;
                }
                final boolean result = ok;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) listener.onFinish(result);
                    }
                });
            }
        }, "VideoSlimmer").start();
    }
}
