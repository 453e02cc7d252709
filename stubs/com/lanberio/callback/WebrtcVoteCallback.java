// Stand-in for the live-class SDK's callback WebrtcVoteCallback: a vote of a WebRTC room was reset.
package com.lanberio.callback;

public interface WebrtcVoteCallback {
    void reset(int type);
}
