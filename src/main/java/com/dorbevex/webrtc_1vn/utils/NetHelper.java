package com.dorbevex.webrtc_1vn.utils;

import com.lanberio.callback.authinfo.AuthInfoCallback;
import com.lanberio.util.GetAuthInfoHelper;

import java.util.List;

/**
 * Requests of the live-class UI to the live SDK's services: a room's authorisation by invite code,
 * and the room's words not allowed in chat (LiveHelper).
 */
public class NetHelper {

    public static void getAuthinfo(String inviteCode, String nickName, AuthInfoCallback callback) {
        GetAuthInfoHelper.getAuthInfoByCode(inviteCode, nickName, callback);
    }

    public static void getAuthinfo(String inviteCode, AuthInfoCallback callback) {
        GetAuthInfoHelper.getAuthInfoByCode(inviteCode, "", callback);
    }

    /** What the room's configuration brings: words a chat message must not contain (null: none loaded). */
    public static class LiveHelper {
        public static List<String> sensitiveWords;
    }
}
