// Stand-in for the live-class SDK's microphone publisher (com.lanberio.media.publisher.AudioPublisher). A microphone
// is a device: nothing is recorded; starting reports that the microphone can't be opened.
package com.lanberio.media.publisher;

public class AudioPublisher {
    public interface AudioCallback {
        void onGetPcmFrame(byte[] b, int len);

        void AudioOPenFail();

        void audioState(int state);
    }

    private AudioCallback callback;
    private boolean pushing;
    private boolean paused;

    public void setAudioCallback(AudioCallback callback) {
        this.callback = callback;
    }

    public void startPublishAudio() {
        pushing = false;
        if (callback != null) {
            callback.AudioOPenFail();
        }
    }

    public void stopPublishAudio() {
        pushing = false;
    }

    public void setPause(boolean pause) {
        paused = pause;
    }

    public boolean isPushing() {
        return pushing;
    }
}
