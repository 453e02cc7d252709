// Stand-in for the live-class SDK's callback MicRequestCallback: the teacher opened/closed this student's microphone.
package com.lanberio.callback;

public interface MicRequestCallback {
    void startSendMic();

    void closeMic();
}
