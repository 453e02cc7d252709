// Stand-in for the live-class SDK's JSON helper (com.lanberio.util.JsonUtils): JSON text to a bean (Gson), null when
// the text doesn't parse.
package com.lanberio.util;

import com.google.gson.Gson;

public class JsonUtils {
    private static final Gson GSON = new Gson();

    public static <T> T GsonToBean(String json, Class<T> cls) {
        if (json == null) {
            return null;
        }
        try {
            return GSON.fromJson(json, cls);
        } catch (Exception e) {
            return null;
        }
    }
}
