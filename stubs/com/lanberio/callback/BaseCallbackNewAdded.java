// Stand-in for the live-class SDK's callback BaseCallbackNewAdded: the room's audio recording files were created or
// deleted.
package com.lanberio.callback;

public interface BaseCallbackNewAdded {
    void notifyUISdk2CreateAudioPcm(String url);

    void notifyUISdk2DeletAudioPcm(String url);
}
