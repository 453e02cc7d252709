// Stand-in for the live-class SDK's callback FirstVideoFrameCallback: the first frame of a video arrived.
package com.lanberio.callback;

public interface FirstVideoFrameCallback {
    void receiveVideoFirstFrame(int videoType, int videoSize);
}
