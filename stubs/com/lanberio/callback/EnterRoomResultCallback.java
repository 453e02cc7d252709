// Stand-in for the live-class SDK's callback EnterRoomResultCallback: whether entering the room worked.
package com.lanberio.callback;

public interface EnterRoomResultCallback {
    void enterRoomSuccess();

    void enterRoomFailed(int code);
}
