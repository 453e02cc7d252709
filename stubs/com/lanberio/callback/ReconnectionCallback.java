// Stand-in for the live-class SDK's callback ReconnectionCallback: the room connection was lost, comes back, is poor.
package com.lanberio.callback;

public interface ReconnectionCallback {
    void reconnecting();

    void reconnectedSuccess();

    void reconnectError();

    void netIsPoor();

    void netIsFine();
}
