// Part of the backend stand-in (see StubServer): the API paths of the live part (entering a lesson's room, the live
// SDK's authorisation answer, play positions and study time, lesson comments, the download screens' course lookups,
// the drill-complete report), answered from its data (live.json) and the course part's courses and lessons.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.UUID;

final class LiveRoutes {
    /** Where the live SDK's authorisation service answers (see com.lanberio.analysis.AuthInfoUtils). */
    static final String AUTH_URL = "https://auth.lanberio.example/room/authinfo";

    private LiveRoutes() {
    }

    static void register(StubServer s) {
        Db db = s.db;

        // ---- entering a lesson's room: the app gets an authorisation address (a key the stand-in remembers), then reads it ----
        s.route("/api/course/getEnterRoomAuthInfoUrl", req -> {
            JSONObject u = req.user(db);
            if (u == null) return CourseRoutes.expired();
            JSONObject l = lesson(db, req.str("course_id", ""));
            if (l == null) return StubServer.err(1, "课程不存在");
            if (!mayEnter(db, u, l)) return StubServer.err(20, "您还没有购买该课程");
            JSONObject auth = new JSONObject(true);
            auth.put("auth_key", UUID.randomUUID().toString().replace("-", ""));
            auth.put("user_id", u.getString("id"));
            auth.put("lesson_id", l.getString("id"));
            auth.put("create_time", CourseRoutes.now());
            db.insert("live_room_auths", auth);
            return StubServer.ok(AUTH_URL + "?key=" + auth.getString("auth_key")
                    + "&room_id=" + URLEncoder.encode(CourseRoutes.str(l, "zhibo_url", ""), "UTF-8"));
        });
        // the live SDK's answer for an authorisation address: success, the room's state and the user's role in it
        s.route("/room/authinfo", req -> {
            JSONObject auth = db.one("live_room_auths", "auth_key", req.str("key", "-"));
            JSONObject o = new JSONObject(true);
            JSONObject l = auth == null ? null : lesson(db, auth.getString("lesson_id"));
            JSONObject u = auth == null ? null : CourseRoutes.userById(db, auth.getString("user_id"));
            if (l == null || u == null) {
                o.put("success", "false");
                o.put("status", 0);
                o.put("message", "授权信息无效");
                return o;
            }
            o.put("success", "true");
            o.put("status", roomStatus(db, l));
            o.put("courseType", CourseRoutes.str(l, "room_type", "2"));
            JSONObject info = new JSONObject(true);
            info.put("roomId", CourseRoutes.str(l, "zhibo_url", ""));
            info.put("userRole", "2");
            JSONArray teachers = l.getJSONArray("teacher_ids");
            info.put("teacherUniqueUserId", teachers == null || teachers.isEmpty() ? "" : "t" + teachers.get(0));
            info.put("uid", "u" + u.getString("id"));
            info.put("nickname", u.getString("nickname"));
            o.put("authInfo", info);
            return o;
        });

        // ---- the lesson as the rooms read it (CourseBeans: file_json, switch_flag, end_time, chat rule) ----
        s.route("/api/course/getLittleCourse", req -> {
            JSONObject l = lesson(db, req.str("course_id", ""));
            if (l == null) return StubServer.err(1, "课程不存在");
            JSONObject d = CourseRoutes.lesson(db, l);
            d.put("switch_flag", ((Number) d.get("switch_flag")).intValue());
            d.put("forbid_user_send_message", l.getIntValue("forbid_user_send_message"));
            return StubServer.ok(d);
        });

        // ---- play positions (seconds) and study time ----
        s.route("/api/course/getCoursePlayPosition", req -> {
            JSONObject u = req.user(db);
            if (u == null) return CourseRoutes.expired();
            JSONObject p = position(db, u, req.str("course_id", ""), false);
            JSONObject d = new JSONObject(true);
            d.put("last_position_time", p == null ? "0" : p.getString("last_position_time"));
            return StubServer.ok(d);
        });
        s.route("/api/course/updateUserPlay", req -> {
            JSONObject u = req.user(db);
            if (u == null) return CourseRoutes.expired();
            if (lesson(db, req.str("course_id", "")) == null) return StubServer.err(1, "课程不存在");
            int seconds = req.num("last_position", -1);
            if (seconds < 0) return StubServer.err(1, "播放位置有误");
            JSONObject p = position(db, u, req.str("course_id", ""), true);
            p.put("last_position_time", String.valueOf(seconds));
            p.put("update_time", CourseRoutes.now());
            return StubServer.ok(new JSONObject());
        });
        s.route("/api/data_course_learn/uploadPlayTime", req -> {
            JSONObject u = req.user(db);
            if (u == null) return CourseRoutes.expired();
            int seconds = req.num("study_seconds", -1);
            if (seconds < 0) return StubServer.err(1, "学习时长有误");
            JSONObject row = new JSONObject(true);
            row.put("user_id", u.getString("id"));
            row.put("course_id", req.str("course_id", ""));
            row.put("course_name", req.str("course_name", ""));
            row.put("play_type", req.str("play_type", ""));
            row.put("study_seconds", seconds);
            row.put("create_time", CourseRoutes.now());
            db.insert("live_study_times", row);
            return StubServer.ok(new JSONObject());
        });

        // ---- the user's comment on a lesson: one each, changed at most once ----
        s.route("/api/course/getUserCourseComment", req -> {
            JSONObject u = req.user(db);
            if (u == null) return CourseRoutes.expired();
            JSONObject c = myComment(db, u, req.str("course_id", ""));
            if (c == null) return StubServer.err(1, "还没有评价");
            JSONObject d = new JSONObject(true);
            d.put("id", c.getString("id"));
            d.put("content", c.getString("content"));
            d.put("comment_score", c.getString("comment_score"));
            d.put("can_update", updated(c) ? "0" : "1");
            return StubServer.ok(d);
        });
        s.route("/api/course/addCommentV2", req -> {
            JSONObject u = req.user(db);
            if (u == null) return CourseRoutes.expired();
            JSONObject l = lesson(db, req.str("course_id", ""));
            if (l == null) return StubServer.err(1, "课程不存在");
            String error = checkComment(req);
            if (error != null) return StubServer.err(1, error);
            if (myComment(db, u, l.getString("id")) != null) return StubServer.err(1, "您已经评价过这节课了");
            JSONObject c = new JSONObject(true);
            c.put("course_id", l.getIntValue("id"));
            JSONArray teachers = l.getJSONArray("teacher_ids");
            c.put("teacher_id", teachers == null || teachers.isEmpty() ? 0 : teachers.get(0));
            c.put("user_id", u.getIntValue("id"));
            c.put("user_nickname", req.str("user_nickname", u.getString("nickname")));
            c.put("headimgurl", CourseRoutes.str(u, "headimgurl", ""));
            c.put("comment_score", req.str("comment_score"));
            c.put("content", req.str("content").trim());
            c.put("tag_ids", new JSONArray());
            c.put("create_time", CourseRoutes.now());
            c.put("update_time", "");
            db.insert("course_comments", c);
            JSONObject d = new JSONObject(true);
            d.put("id", c.getString("id"));
            return StubServer.ok(d);
        });
        s.route("/api/course/updateComment", req -> {
            JSONObject u = req.user(db);
            if (u == null) return CourseRoutes.expired();
            JSONObject c = db.one("course_comments", "id", req.str("id", "-"));
            if (c == null || !u.getString("id").equals(c.getString("user_id"))) return StubServer.err(1, "评价不存在");
            String error = checkComment(req);
            if (error != null) return StubServer.err(1, error);
            if (updated(c)) return StubServer.err(1, "评价只能修改一次");
            c.put("comment_score", req.str("comment_score"));
            c.put("content", req.str("content").trim());
            c.put("update_time", CourseRoutes.now());
            c.put("update_count", c.getIntValue("update_count") + 1);
            return StubServer.ok(new JSONObject());
        });

        // ---- the download screens: the parent courses of downloaded lessons, and the lessons' times ----
        s.route("/api/course/getParentCoursesByCourseIds", req -> {
            Map<String, List<String>> byParent = new LinkedHashMap<>();
            for (String id : ids(req.str("course_ids", ""))) {
                JSONObject l = lesson(db, id);
                if (l == null) continue;
                byParent.computeIfAbsent(l.getString("pid"), k -> new ArrayList<>()).add(l.getString("id"));
            }
            JSONArray list = new JSONArray();
            for (Map.Entry<String, List<String>> e : byParent.entrySet()) {
                JSONObject c = db.one("courses", "id", e.getKey());
                if (c == null) continue;
                JSONObject o = new JSONObject(true);
                for (String k : new String[]{"id", "pid", "course_name", "course_hour", "begin_time", "end_time", "list_pic", "price",
                        "sales_count", "total_count"}) {
                    o.put(k, CourseRoutes.str(c, k, ""));
                }
                o.put("teachers_intro", CourseRoutes.teachers(db, c));
                o.put("sub_course_ids", String.join(",", e.getValue()));
                list.add(o);
            }
            JSONObject d = new JSONObject(true);
            d.put("parent_course_list", list);
            return StubServer.ok(d);
        });
        s.route("/api/course/getCoursesByCourseIds", req -> {
            JSONArray list = new JSONArray();
            for (String id : ids(req.str("course_ids", ""))) {
                JSONObject l = lesson(db, id);
                if (l == null) continue;
                JSONObject o = new JSONObject(true);
                o.put("id", l.getString("id"));
                o.put("course_name", l.getString("course_name"));
                o.put("zhibo_url", CourseRoutes.str(l, "zhibo_url", ""));
                o.put("begin_time", CourseRoutes.str(l, "begin_time", ""));
                o.put("is_share_video", CourseRoutes.str(l, "is_share_video", "0"));
                list.add(o);
            }
            JSONObject d = new JSONObject(true);
            d.put("course_list", list);
            return StubServer.ok(d);
        });

        // ---- a finished drill: recorded once a day; the answer is the share card of the streak ----
        s.route("/api/drill/reportDrillComplete", req -> {
            JSONObject u = req.user(db);
            if (u == null) return CourseRoutes.expired();
            String drillId = req.str("drill_id", "");
            if (drillId.isEmpty()) return StubServer.err(1, "缺少练习");
            String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            if (db.where("drill_completes", "user_id", u.getString("id"), "drill_date", today).isEmpty()) {
                JSONObject row = new JSONObject(true);
                row.put("user_id", u.getString("id"));
                row.put("drill_id", drillId);
                row.put("drill_date", today);
                db.insert("drill_completes", row);
            }
            TreeSet<String> days = new TreeSet<>();
            for (JSONObject r : db.where("drill_completes", "user_id", u.getString("id"))) days.add(r.getString("drill_date"));
            JSONObject info = new JSONObject(true);
            info.put("user_id", u.getString("id"));
            info.put("drill_date", today);
            info.put("total_drill_days", String.valueOf(days.size()));
            info.put("lianxu_drill_days", String.valueOf(streak(days, today)));
            info.put("drill_type", "1");
            info.put("drill_id", drillId);
            info.put("share_card_url", "https://vod.lanberio.example/files/live/share_card.png");
            info.put("is_show_draw", 0);
            info.put("draw_h5_url", "");
            JSONArray words = new JSONArray();
            for (Object o : db.table("drill_encourage_texts")) words.add(((JSONObject) o).getString("text"));
            info.put("encourage_text", words);
            JSONObject d = new JSONObject(true);
            d.put("complete_info", info);
            return StubServer.ok(d);
        });
    }

    // ---------------------------------------------------------------- helpers

    static JSONObject lesson(Db db, String id) {
        return id == null || id.isEmpty() ? null : db.one("course_lessons", "id", id);
    }

    /** A lesson's room may be entered by the buyers of its course (not expired, not deleted) and, for trial lessons, by anyone. */
    static boolean mayEnter(Db db, JSONObject u, JSONObject l) {
        if ("1".equals(l.getString("trial_study"))) return true;
        for (JSONObject mc : db.where("my_courses", "user_id", u.getString("id"), "course_id", l.getString("pid"))) {
            if (!"1".equals(mc.getString("is_expired"))) return true;
        }
        return false;
    }

    /** 1 not begun, 2 live, 3 playback ready, 4 the playback is still being made. */
    static int roomStatus(Db db, JSONObject l) {
        long now = System.currentTimeMillis();
        if (now < CourseRoutes.time(CourseRoutes.str(l, "begin_time", ""))) return 1;
        if (now < CourseRoutes.time(CourseRoutes.str(l, "end_time", ""))) return 2;
        JSONObject pb = db.one("live_playbacks", "lesson_id", l.getString("id"));
        return pb != null && "converting".equals(pb.getString("state")) ? 4 : 3;
    }

    static JSONObject position(Db db, JSONObject u, String courseId, boolean create) {
        List<JSONObject> rows = db.where("live_play_positions", "user_id", u.getString("id"), "course_id", courseId);
        if (!rows.isEmpty()) return rows.get(0);
        if (!create) return null;
        JSONObject p = new JSONObject(true);
        p.put("user_id", u.getString("id"));
        p.put("course_id", courseId);
        p.put("last_position_time", "0");
        return db.insert("live_play_positions", p);
    }

    static JSONObject myComment(Db db, JSONObject u, String courseId) {
        List<JSONObject> rows = db.where("course_comments", "user_id", u.getString("id"), "course_id", courseId);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** Changed since it was written (by updateComment, or a later update_time in the data). */
    static boolean updated(JSONObject c) {
        if (c.getIntValue("update_count") > 0) return true;
        String t = c.getString("update_time");
        return t != null && !t.isEmpty() && !t.equals(c.getString("create_time"));
    }

    /** A comment needs a score of 1 to 10 (twice the stars) and a text. */
    static String checkComment(Req req) {
        int score = req.num("comment_score", 0);
        if (score < 1 || score > 10) return "请先给课程打分";
        if (req.str("content", "").trim().isEmpty()) return "请填写评价内容";
        return null;
    }

    static List<String> ids(String csv) {
        List<String> out = new ArrayList<>();
        for (String s : csv.split(",")) if (!s.trim().isEmpty()) out.add(s.trim());
        return out;
    }

    /** Days in a row, up to today, with a drill done. */
    static int streak(TreeSet<String> days, String today) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        int n = 0;
        try {
            c.setTime(f.parse(today));
        } catch (Exception e) {
            return 0;
        }
        while (days.contains(f.format(c.getTime()))) {
            n++;
            c.add(Calendar.DAY_OF_MONTH, -1);
        }
        return n;
    }
}
