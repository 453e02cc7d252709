// Part of the backend stand-in (see StubServer): one request, with its query and form fields merged.
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

public final class Req {
    public String method;
    public String path;
    public String host;
    public final Map<String, String> params = new LinkedHashMap<>();
    public byte[] body = new byte[0];

    public String str(String key) {
        return params.get(key);
    }

    public String str(String key, String dflt) {
        String v = params.get(key);
        return v == null || v.isEmpty() ? dflt : v;
    }

    public int num(String key, int dflt) {
        try {
            return Integer.parseInt(params.get(key).trim());
        } catch (Exception e) {
            return dflt;
        }
    }

    /** The user whose token this request carries (token, or user_id + token), or null. */
    public JSONObject user(Db db) {
        String token = params.get("token");
        if (token == null || token.isEmpty()) return null;
        return db.one("users", "token", token);
    }
}
