// Stand-in for the live-class SDK's builders of WebRTC room messages (interaction queue, votes)
// (com.lanberio.util.webrtc_audio_json_create.JsonObjectCreate). Interaction type 0 = video, 1 = audio.
package com.lanberio.util.webrtc_audio_json_create;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonObjectCreate {
    public static final String TYPE_VIDEO = "video";
    public static final String TYPE_AUDIO = "audio";

    /** 0 for a video interaction list, 1 for audio, -1 otherwise. */
    public static int getTypeInteraction(String type) {
        if (TYPE_VIDEO.equals(type)) {
            return 0;
        }
        if (TYPE_AUDIO.equals(type)) {
            return 1;
        }
        return -1;
    }

    public static String getTypeInteraction4C(int type) {
        return json("type", type == 0 ? TYPE_VIDEO : TYPE_AUDIO);
    }

    public static String getRequestJoinJson(String uid, String nickname, String role, int type) {
        return json("type", type == 0 ? TYPE_VIDEO : TYPE_AUDIO, "userId", uid, "userName", nickname, "userRole", role);
    }

    public static String getLeaveQueue(int type, String uid) {
        return getTypeUidJson(type, uid);
    }

    public static String getQuitAudioOrVideoByType(int type, String uid) {
        return getTypeUidJson(type, uid);
    }

    public static String getTypeUidJson(int type, String uid) {
        return json("type", type == 0 ? TYPE_VIDEO : TYPE_AUDIO, "userId", uid);
    }

    public static String getVoteJson(int answer) {
        return json("answer", answer);
    }

    public static String getVoteJson(int voteId, int answer) {
        return json("id", voteId, "answer", answer);
    }

    private static String json(Object... kv) {
        JSONObject o = new JSONObject();
        try {
            for (int i = 0; i + 1 < kv.length; i += 2) {
                o.put((String) kv[i], kv[i + 1]);
            }
        } catch (JSONException ignored) {
        }
        return o.toString();
    }
}
