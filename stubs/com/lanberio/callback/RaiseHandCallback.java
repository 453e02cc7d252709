// Stand-in for the live-class SDK's callback RaiseHandCallback: the answer to raising a hand.
package com.lanberio.callback;

public interface RaiseHandCallback {
    void handSuccess();

    void handFail();

    void downHand();

    void banHand();

    void requestCamera();
}
