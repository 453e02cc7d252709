// Stand-in for the live-class SDK's callback WebrtcInteractionCallback: invitations to, and the state of, the
// camera/microphone interaction of a WebRTC room.
package com.lanberio.callback;

import com.lanberio.bean.InteractionResultBean;
import com.lanberio.bean.WebrtcInteractionBean;

public interface WebrtcInteractionCallback {
    void receiveInteractionInvite(int type, String role, String name);

    void onVideoSateChange(WebrtcInteractionBean bean);

    void dealInteractionResult(int type, InteractionResultBean result);

    void hasJoinedInteraction(int type);

    void startPushLocalAudio();

    void stopPushLocalAudio();
}
