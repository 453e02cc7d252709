// Stand-in for the live-class SDK's player helpers (com.lanberio.util.PlayerUtils): board lines to coordinates, who
// sends audio/video, the room messages a student sends, vote tallies.
package com.lanberio.util;

import com.lanberio.bean.DrawPointBean;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;

public class PlayerUtils {
    /** The points of a line as x0,y0,x1,y1,...; null for no points. */
    public static float[] changeLine(ArrayList<DrawPointBean> points) {
        if (points == null || points.isEmpty()) {
            return null;
        }
        float[] a = new float[points.size() * 2];
        for (int i = 0; i < points.size(); i++) {
            a[2 * i] = points.get(i).x;
            a[2 * i + 1] = points.get(i).y;
        }
        return a;
    }

    /** Role 1 (teacher) and 4 (assistant) send audio and video when they come online. */
    public static boolean checkSendAV(int roleType) {
        return roleType == 1 || roleType == 4;
    }

    public static String getDownHandStr(String uid) {
        JSONObject o = new JSONObject();
        try {
            o.put("uid", uid);
        } catch (JSONException ignored) {
        }
        return o.toString();
    }

    public static String setSendMyCameraJson(String teacherUid, int camera) {
        JSONObject o = new JSONObject();
        try {
            o.put("uid", teacherUid);
            o.put("camera", camera);
        } catch (JSONException ignored) {
        }
        return o.toString();
    }

    /** Adds one vote message ({"answer":n} or counts per option) to the tally and returns the tally. */
    public static JSONObject processVoteInfo(JSONObject info, JSONObject result) {
        if (result == null) {
            result = new JSONObject();
        }
        if (info == null) {
            return result;
        }
        try {
            Iterator<String> keys = info.keys();
            while (keys.hasNext()) {
                String k = keys.next();
                Object v = info.get(k);
                if (v instanceof Number) {
                    result.put(k, result.optInt(k) + ((Number) v).intValue());
                } else {
                    result.put(k, v);
                }
            }
        } catch (JSONException ignored) {
        }
        return result;
    }

    public static void resetVoteInfo(JSONObject result) {
        if (result == null) {
            return;
        }
        ArrayList<String> keys = new ArrayList<>();
        Iterator<String> it = result.keys();
        while (it.hasNext()) {
            keys.add(it.next());
        }
        for (String k : keys) {
            result.remove(k);
        }
    }
}
