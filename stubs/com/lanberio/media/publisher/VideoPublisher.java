// Stand-in for the live-class SDK's camera publisher (com.lanberio.media.publisher.VideoPublisher). A camera is a
// device: nothing is captured; starting reports that the camera can't be opened.
package com.lanberio.media.publisher;

import android.content.Context;

public class VideoPublisher {
    public static int CURRENT_WIDTH = 640;
    public static int CURRENT_HEIGHT = 480;

    public interface FrameCallback {
        void onPreviewFrame(byte[] b, int len, int degrees);

        void cameraOpenFail();
    }

    private final Context context;
    private FrameCallback callback;
    private boolean pushing;
    private boolean paused;
    private boolean land;
    private int cameraId;

    public VideoPublisher(Context context) {
        this.context = context;
    }

    public void setFrameCallback(FrameCallback callback) {
        this.callback = callback;
    }

    public void startPublishVideo() {
        pushing = false;
        if (callback != null) {
            callback.cameraOpenFail();
        }
    }

    public void stopPublishVideo() {
        pushing = false;
    }

    public void setPause(boolean pause) {
        paused = pause;
    }

    public void isLand(boolean land) {
        this.land = land;
    }

    public void exchangeCamera(int cameraId) {
        this.cameraId = cameraId;
    }

    public boolean isPushing() {
        return pushing;
    }
}
