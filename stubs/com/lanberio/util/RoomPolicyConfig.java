// Stand-in for the live-class SDK's room rules (com.lanberio.util.RoomPolicyConfig): denyPublicChat, sendChatRate,
// denyRaiseHand, denyOnlineNumber ... as the room sets them.
package com.lanberio.util;

import java.util.HashMap;

public class RoomPolicyConfig {
    public static final HashMap<String, String> configMap = new HashMap<>();

    public static void setDefaultValue() {
        configMap.clear();
        configMap.put("denyPublicChat", "false");
        configMap.put("denyRaiseHand", "false");
        configMap.put("denyOnlineNumber", "false");
        configMap.put("sendChatRate", "1");
    }
}
