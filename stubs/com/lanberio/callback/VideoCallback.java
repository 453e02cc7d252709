// Stand-in for the live-class SDK's callback VideoCallback: a teacher/student video appears or goes away.
package com.lanberio.callback;

public interface VideoCallback {
    void showvideo(int role);

    void hidenVideo(int role);
}
