// Stand-in for the live-class SDK's broadcast event names (com.lanberio.type.ClassRoomEventType): broadcast type ->
// the player's message. No room sends broadcasts here, so none are known.
package com.lanberio.type;

import java.util.HashMap;

public class ClassRoomEventType {
    public static final HashMap<String, Integer> eventMap = new HashMap<>();
}
