// Stand-in for the live-class SDK's parser of the room's Q&A messages
// (com.lanberio.util.webrtc_audio_json_create.JsonParseHelper).
package com.lanberio.util.webrtc_audio_json_create;

import com.google.gson.Gson;
import com.lanberio.bean.QABean;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class JsonParseHelper {
    private static final Gson GSON = new Gson();

    /** A list of questions (JSON array). */
    public static List<QABean> parseJsonArrayString(String json) {
        try {
            QABean[] a = GSON.fromJson(json, QABean[].class);
            return a == null ? new ArrayList<QABean>() : new ArrayList<>(Arrays.asList(a));
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    /** One new question, as a list of one. */
    public static List<QABean> parseJson(String json) {
        List<QABean> list = new ArrayList<>();
        try {
            QABean b = GSON.fromJson(json, QABean.class);
            if (b != null) {
                list.add(b);
            }
        } catch (Exception ignored) {
        }
        return list;
    }

    /** The id of a removed question. */
    public static String getID(String json) {
        try {
            return new JSONObject(json).optString("id");
        } catch (Exception e) {
            return json;
        }
    }
}
