// Stand-in for the live-class SDK's message names (com.lanberio.util.Constants) sent to the room.
package com.lanberio.util;

public class Constants {
    public static final String STUDENT_OPEN_CAMERA = "studentOpenCamera";
    public static final String DOWNHAND = "downHand";
}
