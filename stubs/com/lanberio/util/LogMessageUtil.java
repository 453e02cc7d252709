// Stand-in for the live-class SDK's session log upload (com.lanberio.util.LogMessageUtil): the log is only written
// to logcat here.
package com.lanberio.util;

import com.lanberio.util.log.LogUtils;

import java.util.List;

public class LogMessageUtil {
    public static void getRoomInfo(String roomId, String uid, List<?> messages) {
        LogUtils.d("LogMessageUtil", "room " + roomId + " uid " + uid + ": " + (messages == null ? 0 : messages.size()) + " entries");
    }
}
