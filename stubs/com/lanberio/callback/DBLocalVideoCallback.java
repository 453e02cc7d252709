// Stand-in for the live-class SDK's callback DBLocalVideoCallback: the local camera picture is shown or closed.
package com.lanberio.callback;

public interface DBLocalVideoCallback {
    void showLocalVideo();

    void closeLocalVideo();
}
