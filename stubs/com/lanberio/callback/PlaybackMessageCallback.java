// Stand-in for the live-class SDK's callback PlaybackMessageCallback: an online playback reports loading, time, end.
package com.lanberio.callback;

public interface PlaybackMessageCallback extends BaseCallback {
    void loadStart();

    void getTotalTime(String totalTime);

    void currentTime(String currentTime);

    void playPuase(boolean isPause);

    void playFinish();
}
