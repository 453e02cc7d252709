// Stand-in for the live-class SDK's callback VideoPositionChange: the room moved the video window.
package com.lanberio.callback;

public interface VideoPositionChange {
    void videoPositionChange(int position);
}
