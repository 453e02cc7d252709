// Part of the backend stand-in (see StubServer): the API paths of the start (splash banner, token check, exam
// settings catalogue, preload/version, push tags, notice counts and sync, ad check, today's courses), answered
// from start.json: the shared users table, banners, app_versions, preload, notices (one row per notice of a user:
// app_module, is_read, and for reminder kinds a category plus its sub_item, e.g. {"course_id": "3"}), notice_kinds
// (the reminder kinds of each app_module),
// broadcast_notices (copied into a user's notices by syncNotice), user_setting_arr (the settings catalogue),
// today_lessons (a user's lessons with unix begin/end times) and ad_checks (written by adCheck).
// checkToken answers the user's settings plus the startup flags of the table startup and has_ad_page_list from
// the table ad_pages (rows with app_page_id).
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

final class StartRoutes {
    private StartRoutes() {
    }

    static void register(StubServer s) {
        Db db = s.db;

        // ---- splash / home banners: adv_flag 1 splash, 2 home carousel, 3 interstitial ----
        s.route("/api/outline/getAppBanner", req -> {
            JSONArray out = new JSONArray();
            List<JSONObject> rows = db.where("banners", "adv_flag", req.str("adv_flag", ""));
            rows.sort((a, b) -> Integer.compare(a.getIntValue("sort"), b.getIntValue("sort")));
            for (JSONObject b : rows) {
                if (!matches(b.getString("exam_type"), req.str("exam_type", ""))) continue;
                if (!matches(b.getString("province_id"), req.str("province_id", ""))) continue;
                JSONObject o = new JSONObject(true);
                for (String k : new String[]{"id", "title", "banner_img", "source_type", "source_id", "h5_url", "exam_type"}) {
                    o.put(k, b.getString(k) == null ? "" : b.getString(k));
                }
                out.add(o);
            }
            return StubServer.ok(out);
        });

        // ---- the user behind a token, with settings and start-up flags ----
        s.route("/api/user/checkToken", req -> {
            JSONObject u = req.user(db);
            if (u == null || !String.valueOf(u.getString("id")).equals(req.str("user_id"))) return expired();
            JSONObject d = new JSONObject(true);
            d.put("id", u.getString("id"));
            d.put("token", u.getString("token"));
            d.put("mobile", u.getString("mobile"));
            d.put("nickname", u.getString("nickname"));
            d.put("headimgurl", u.getString("headimgurl") == null ? "" : u.getString("headimgurl"));
            d.put("is_xueyuan_manager", u.getString("is_xueyuan_manager") == null ? "0" : u.getString("is_xueyuan_manager"));
            d.put("user_setting", u.get("user_setting"));
            JSONArray pages = new JSONArray();
            for (Object o : db.table("ad_pages")) {
                JSONObject p = new JSONObject(true);
                p.put("app_page_id", ((JSONObject) o).getString("app_page_id"));
                pages.add(p);
            }
            d.put("has_ad_page_list", pages);
            JSONArray startup = db.table("startup");
            JSONObject flags = startup.isEmpty() ? new JSONObject() : (JSONObject) startup.getJSONObject(0).clone();
            // bit 8: the college, for a user who belongs to one
            int bits = flags.getIntValue("global_bit_flag") & ~8;
            flags.put("global_bit_flag", db.where("xy_zone_users", "user_id", u.getString("id")).isEmpty() ? bits : bits | 8);
            d.put("startup", flags);
            return StubServer.ok(d);
        });

        // ---- settings catalogue: jobs, exam types, levels, subjects, provinces with cities ----
        s.route("/api/user/getUserSettingArrV2", req -> {
            JSONArray arr = db.table("user_setting_arr");
            return StubServer.ok(arr.isEmpty() ? new JSONObject() : arr.getJSONObject(0));
        });

        // ---- preload: the newest version (empty down_url when the client has it) ----
        s.route("/api/user/getPreload", req -> {
            String mine = req.str("version", "0");
            JSONObject newest = null;
            for (Object o : db.table("app_versions")) {
                JSONObject v = (JSONObject) o;
                if (newest == null || compareVersion(v.getString("version"), newest.getString("version")) > 0) newest = v;
            }
            JSONObject nv = new JSONObject(true);
            if (newest != null && compareVersion(newest.getString("version"), mine) > 0) {
                nv.put("new_version", newest.getString("version"));
                nv.put("down_url", newest.getString("down_url"));
                nv.put("force_update", newest.getString("force_update"));
            } else {
                nv.put("new_version", mine);
                nv.put("down_url", "");
                nv.put("force_update", "0");
            }
            JSONObject d = new JSONObject(true);
            d.put("new_version", nv);
            JSONArray preload = db.table("preload");
            if (!preload.isEmpty()) {
                for (String k : preload.getJSONObject(0).keySet()) d.put(k, preload.getJSONObject(0).get(k));
            }
            return StubServer.ok(d);
        });

        // ---- push tags of a user, by group ----
        s.route("/api/user/getUmengTags", req -> {
            JSONObject u = req.user(db);
            if (u == null) return expired();
            JSONObject tags = u.getJSONObject("umeng_tags");
            return StubServer.ok(tags == null ? new JSONObject() : tags);
        });

        // ---- unread notices of one app module; every reminder kind of the module listed under sub, with its unread items ----
        s.route("/api/notice/getNoticeCount", req -> {
            JSONObject u = req.user(db);
            if (u == null) return expired();
            JSONObject sub = new JSONObject(true);
            for (JSONObject k : db.where("notice_kinds", "app_module", req.str("app_module", ""))) sub.put(k.getString("category"), new JSONArray());
            int count = 0;
            for (JSONObject n : db.where("notices", "user_id", u.getString("id"), "app_module", req.str("app_module", ""))) {
                boolean unread = "0".equals(n.getString("is_read"));
                if (unread) count++;
                String category = n.getString("category");
                if (category != null && !category.isEmpty()) {
                    JSONArray list = sub.getJSONArray(category);
                    if (list == null) {
                        list = new JSONArray();
                        sub.put(category, list);
                    }
                    if (unread) list.add(n.getJSONObject("sub_item") == null ? new JSONObject() : n.getJSONObject("sub_item"));
                }
            }
            JSONObject d = new JSONObject(true);
            d.put("msg_count", String.valueOf(count));
            d.put("sub", sub);
            return StubServer.ok(d);
        });

        // ---- copies the broadcast notices a user has not got yet into the user's notices ----
        s.route("/api/notice/syncNotice", req -> {
            JSONObject u = req.user(db);
            if (u == null) return expired();
            String uid = u.getString("id");
            int added = 0;
            for (Object o : new ArrayList<>(db.table("broadcast_notices"))) {
                JSONObject b = (JSONObject) o;
                if (!db.where("notices", "user_id", uid, "broadcast_id", b.getString("id")).isEmpty()) continue;
                JSONObject n = new JSONObject(true);
                n.put("user_id", u.get("id"));
                n.put("broadcast_id", b.get("id"));
                for (String k : b.keySet()) {
                    if (!"id".equals(k)) n.put(k, b.get(k));
                }
                n.put("is_read", "0");
                db.insert("notices", n);
                added++;
            }
            JSONObject d = new JSONObject(true);
            d.put("sync_count", added);
            return StubServer.ok(d);
        });

        // ---- ad monitoring: records the device that opened the app ----
        s.route("/api/ad/adCheck", req -> {
            JSONObject row = new JSONObject(true);
            for (String k : new String[]{"type", "device_id", "android_id", "udid", "union_id", "child_union_id"}) row.put(k, req.str(k, ""));
            row.put("time", System.currentTimeMillis() / 1000);
            db.insert("ad_checks", row);
            return StubServer.ok(new JSONObject());
        });

        // ---- a user's lessons of today, and those live right now ----
        s.route("/api/course/getMyTodayCourseList", req -> {
            JSONObject u = req.user(db);
            if (u == null) return expired();
            long now = System.currentTimeMillis() / 1000;
            long dayStart = java.time.LocalDate.now().atStartOfDay(java.time.ZoneId.systemDefault()).toEpochSecond();
            long dayEnd = dayStart + 24 * 3600;
            JSONArray today = new JSONArray();
            JSONArray living = new JSONArray();
            for (JSONObject l : db.where("today_lessons", "user_id", u.getString("id"))) {
                long begin = l.getLongValue("begin_time");
                long end = l.getLongValue("end_time");
                if (begin >= dayStart && begin < dayEnd) today.add(lesson(l, begin <= now && now < end ? 1 : 0));
                if (begin <= now && now < end) living.add(lesson(l, 1));
            }
            JSONObject d = new JSONObject(true);
            d.put("today_course_list", today);
            d.put("living_course_list", living);
            return StubServer.ok(d);
        });
    }

    private static JSONObject lesson(JSONObject l, int zhiboStatus) {
        JSONObject o = new JSONObject(true);
        for (String k : l.keySet()) {
            if (!"user_id".equals(k)) o.put(k, l.get(k) instanceof Number ? l.getString(k) : l.get(k));
        }
        o.put("zhibo_status", zhiboStatus);
        return o;
    }

    /** An empty value on either side matches everything. */
    private static boolean matches(String rowValue, String asked) {
        return rowValue == null || rowValue.isEmpty() || asked.isEmpty() || rowValue.equals(asked);
    }

    private static int compareVersion(String a, String b) {
        String[] x = (a == null ? "0" : a).split("\\.");
        String[] y = (b == null ? "0" : b).split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? toInt(x[i]) : 0;
            int q = i < y.length ? toInt(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    private static int toInt(String s) {
        try {
            return Integer.parseInt(s.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static JSONObject expired() {
        return StubServer.err(29, "身份信息过期请重新登录!");
    }
}
