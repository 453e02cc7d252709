// Stand-in for the live-class SDK's helper that builds a room's authorisation address from the partner's keys and
// the room id (com.lanberio.analysis.AuthInfoUtils). The address points at the SDK's authorisation service, whose
// answer the backend stand-in gives (path /room/authinfo).
package com.lanberio.analysis;

import android.net.Uri;

public class AuthInfoUtils {
    public static final String AUTH_URL = "https://auth.lanberio.example/room/authinfo";

    public static String generateUrl(String appKey, String partnerId, String roomId, String uid, String nickname, String role) {
        return Uri.parse(AUTH_URL).buildUpon()
                .appendQueryParameter("partner", partnerId == null ? "" : partnerId)
                .appendQueryParameter("appkey", appKey == null ? "" : appKey)
                .appendQueryParameter("roomId", roomId == null ? "" : roomId)
                .appendQueryParameter("uid", uid == null ? "" : uid)
                .appendQueryParameter("nickname", nickname == null ? "" : nickname)
                .appendQueryParameter("role", role == null ? "" : role)
                .build().toString();
    }
}
