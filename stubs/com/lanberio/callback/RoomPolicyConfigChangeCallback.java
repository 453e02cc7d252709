// Stand-in for the live-class SDK's callback RoomPolicyConfigChangeCallback: a room rule (denyPublicChat...) changed.
package com.lanberio.callback;

public interface RoomPolicyConfigChangeCallback {
    void roomPolicyConfigChanged(String key, String value);
}
