// Part of the backend stand-in (see StubServer): the API paths of the course part, answered from course.json:
// courses (one row per course or sub-course: pid is its series, exam_type, price in fen, teacher_ids, and the
// switches the detail page reads: group_buy_mode, bargain_mode, attr_form_id, deposit_mode, is_protocol ...),
// course_teachers, course_lessons (the lessons of a course, pid = course id, times "yyyy-MM-dd HH:mm:ss"),
// my_courses (a user's bought courses with charge_type 1 paid / 2 free, delete_status, top/follow weights,
// is_expired), course_orders (status 1 paid, 0 unpaid), the open-class tables and the hot search words.
// Lists page from 0 (the app counts pages from 0), ten rows a page.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class CourseRoutes {
    static final int PAGE = 10;
    private static final String TIME = "yyyy-MM-dd HH:mm:ss";

    /** Every field the course beans read, with its value when a course row does not set it. */
    private static final String[] COURSE_DEFAULTS = {
            "pid", "0", "list_pic", "", "pic_url", "", "tips", "", "course_name", "", "course_count", "1", "course_hour", "0",
            "group_status", "0", "web_url", "", "h5_url", "", "price", "0", "price_disc", "", "appoint_percent", "0",
            "appoint_discount", "0", "give_id", "0", "create_time", "2024-01-01 00:00:00", "begin_date", "", "begin_time", "",
            "end_time", "", "on_sale_time", "2024-01-01 00:00:00", "off_sale_time", "2099-12-31 23:59:59", "course_status", "1",
            "course_type", "1", "sort_order", "0", "web_order", "0", "total_count", "0", "sales_count", "0", "delivery_type", "0",
            "province_id", "0", "exam_type", "1", "exam_level", "0", "first_subject", "0", "subject", "0",
            "update_time", "2024-01-01 00:00:00", "static_time", "", "item_id", "0", "paper_id", "0", "file_json", "",
            "group_buy_mode", "0", "dis_price", "0", "mob_zhibo_url", "", "zhibo_url", "", "lubo_url", "", "start_time_disc", "",
            "course_period_disc", "", "suitable_people", "", "content", "", "delivery_time", "", "appbanner", "", "place_id", "0",
            "address", "", "qq_group", "", "qq_group_key_ios", "", "detail", "", "problem", "", "qq_group_key_android", "",
            "is_protocol", "0", "ex_json", "", "protocol_content", "", "is_col_course", "0", "wx_img", "", "student_group_type", "1",
            "valid_off_time", "0", "fav_price_before", "0", "fav_price_end_time", "", "fav_price_tag", "", "is_open_kf", "0",
            "share_conf_json", "", "bargain_mode", "0", "app_attr_confs", "", "attr_form_id", "0", "open_invite_code", "0",
            "vip_price_info", "", "show_huabei", "0", "cost_type", "0", "show_protocol_status", "0", "course_video_json", "",
            "sales_count_desc", "", "user_deposit_info", "", "deposit_money", "0", "pay_deposit_end_time", "",
            "pay_balance_start_time", "", "deposit_mode", "0", "is_allow_full_payment", "0", "protocol_dict", "",
            "protocol_conf", "", "template_type", "1", "trial_study", "0", "card_tag", "", "is_root_course", "1",
            "group_off_time", "", "is_dianbo", "0", "course_classify", "0", "system_id", "0", "show_notice", "0",
            "delivery_code", "", "teacher_intro", "", "room_type", "2", "is_allow_hands_up", "0"};

    private CourseRoutes() {
    }

    static void register(StubServer s) {
        Db db = s.db;

        // ---- course tab: the root courses (or a series' sub-courses) of an exam type, 0-based pages ----
        s.route("/api/course/getCourseList", req -> {
            String pid = req.str("pid", "0");
            String province = req.str("province_id", "");
            List<JSONObject> rows = new ArrayList<>();
            for (Object o : db.table("courses")) {
                JSONObject c = (JSONObject) o;
                if (!pid.equals(str(c, "pid", "0"))) continue;
                if ("0".equals(pid) && !req.str("exam_type", "").equals(str(c, "exam_type", ""))) continue;
                String cp = str(c, "province_id", "0");
                if (!"0".equals(cp) && !province.isEmpty() && !("," + cp + ",").contains("," + province + ",")) continue;
                rows.add(c);
            }
            rows.sort(Comparator.comparingInt(c -> c.getIntValue("sort_order")));
            JSONArray out = new JSONArray();
            for (JSONObject c : Db.page(rows, req.num("page", 0) + 1, PAGE)) out.add(course(db, c, null));
            return StubServer.ok(out);
        });

        // ---- open-class header of a course list: the column, the class live now and the next one ----
        s.route("/api/course/getOpenCourseColumnInfo", req -> {
            JSONObject col = db.one("course_open_columns", "exam_type", req.str("exam_type", ""));
            JSONObject d = new JSONObject(true);
            if (col == null) {
                d.put("info", null);
                return StubServer.ok(d);
            }
            JSONObject info = new JSONObject(true);
            for (String k : col.keySet()) info.put(k, col.get(k) instanceof Number && !"has_course_time_axis".equals(k) ? col.getString(k) : col.get(k));
            long now = System.currentTimeMillis();
            JSONObject living = null;
            JSONObject lately = null;
            for (JSONObject oc : openClasses(db, col.getString("exam_type"))) {
                long b = time(oc.getString("begin_time"));
                long e = time(oc.getString("end_time"));
                if (b <= now && now < e && living == null) living = oc;
                if (b > now && (lately == null || b < time(lately.getString("begin_time")))) lately = oc;
            }
            info.put("living_course", living == null ? "" : JSON.toJSONString(openClass(db, living, null)));
            info.put("lately_course", lately == null ? "" : JSON.toJSONString(openClass(db, lately, null)));
            d.put("info", info);
            return StubServer.ok(d);
        });

        // ---- famous-teacher open classes still to come, by date; past ones page from 0 ----
        s.route("/api/course/getOpenCourseTimeAxis", req -> {
            long now = System.currentTimeMillis();
            JSONArray list = new JSONArray();
            JSONObject u = userById(db, req.str("user_id"));
            for (JSONObject oc : openClasses(db, req.str("exam_type", ""))) {
                if (time(oc.getString("end_time")) > now) list.add(openClass(db, oc, u));
            }
            JSONObject d = new JSONObject(true);
            d.put("list", list);
            return StubServer.ok(d);
        });
        s.route("/api/course/getPastOpenCourseList", req -> {
            long now = System.currentTimeMillis();
            List<JSONObject> past = new ArrayList<>();
            for (JSONObject oc : openClasses(db, req.str("exam_type", ""))) {
                if (time(oc.getString("end_time")) <= now) past.add(oc);
            }
            past.sort((a, b) -> b.getString("begin_time").compareTo(a.getString("begin_time")));
            JSONArray list = new JSONArray();
            for (JSONObject oc : Db.page(past, req.num("page", 0) + 1, PAGE)) list.add(openClass(db, oc, null));
            JSONObject d = new JSONObject(true);
            d.put("list", list);
            return StubServer.ok(d);
        });
        // status 1 sets a reminder of an open class for the user, 0 takes it back
        s.route("/api/course/setCoursePlayRemind", req -> {
            JSONObject u = req.user(db);
            if (u == null) return expired();
            String cid = req.str("course_id", "");
            db.table("course_play_reminds").removeIf(o -> cid.equals(((JSONObject) o).getString("course_id"))
                    && u.getString("id").equals(((JSONObject) o).getString("user_id")));
            if ("1".equals(req.str("status", "1"))) {
                JSONObject r = new JSONObject(true);
                r.put("user_id", u.getIntValue("id"));
                r.put("course_id", cid);
                db.insert("course_play_reminds", r);
            }
            return StubServer.ok(new JSONObject());
        });

        // ---- search: hot words of an exam type, and courses whose name holds the words ----
        s.route("/api/course/getCourseHotSearchKeywords", req -> {
            JSONArray list = new JSONArray();
            for (Object o : db.table("course_hot_keywords")) {
                JSONObject k = (JSONObject) o;
                String et = str(k, "exam_type", "");
                if (!et.isEmpty() && !et.equals(req.str("exam_type", ""))) continue;
                JSONObject w = new JSONObject(true);
                w.put("keywords", k.getString("keywords"));
                list.add(w);
            }
            JSONObject d = new JSONObject(true);
            d.put("list", list);
            return StubServer.ok(d);
        });
        s.route("/api/course/searchCourse", req -> {
            String words = req.str("keywords", "").trim();
            List<JSONObject> hits = new ArrayList<>();
            for (Object o : db.table("courses")) {
                JSONObject c = (JSONObject) o;
                if (!words.isEmpty() && c.getString("course_name").contains(words)) hits.add(c);
            }
            JSONArray list = new JSONArray();
            for (JSONObject c : Db.page(hits, req.num("page", 0) + 1, PAGE)) list.add(course(db, c, null));
            JSONObject d = new JSONObject(true);
            d.put("hits_count", hits.size());
            d.put("course_list", list);
            return StubServer.ok(d);
        });

        // ---- one course, with whether the asking user bought it ----
        s.route("/api/course/getCourse", req -> {
            JSONObject c = db.one("courses", "id", req.str("course_id", ""));
            if (c == null) return StubServer.err(1, "课程不存在");
            return StubServer.ok(course(db, c, userById(db, req.str("user_id"))));
        });
        // a bought course's services; a course not bought answers 20
        s.route("/api/course/getMyCourseInfo", req -> {
            JSONObject u = req.user(db);
            if (u == null) return expired();
            JSONObject c = db.one("courses", "id", req.str("course_id", ""));
            JSONObject mc = c == null ? null : mine(db, u, c.getString("id"));
            if (mc == null) return StubServer.err(20, "未购买该课程");
            return StubServer.ok(myCourse(db, mc, c));
        });
        // the lessons of a course (or the sub-courses of a series), with their live state
        s.route("/api/course/getMyCourseSubList", req -> {
            String pid = req.str("pid", "");
            JSONArray out = new JSONArray();
            for (JSONObject l : lessonsOf(db, pid)) out.add(lesson(db, l));
            return StubServer.ok(out);
        });

        // ---- my courses: list with filters, calendar, and the row actions ----
        s.route("/api/course/getMyCourseListV2", req -> {
            JSONObject u = req.user(db);
            if (u == null) return expired();
            List<JSONObject> rows = myCourses(db, u, req);
            JSONArray list = new JSONArray();
            for (JSONObject mc : Db.page(rows, req.num("page", 0) + 1, PAGE)) {
                list.add(myCourse(db, mc, db.one("courses", "id", mc.getString("course_id"))));
            }
            JSONObject d = new JSONObject(true);
            d.put("count", rows.size());
            d.put("list", list);
            return StubServer.ok(d);
        });
        // the older list: data is [count, the page of courses as JSON text]
        s.route("/api/course/getMyCourseList", req -> {
            JSONObject u = req.user(db);
            if (u == null) return expired();
            List<JSONObject> rows = myCourses(db, u, req);
            JSONArray list = new JSONArray();
            for (JSONObject mc : Db.page(rows, req.num("page", 0) + 1, PAGE)) {
                list.add(myCourse(db, mc, db.one("courses", "id", mc.getString("course_id"))));
            }
            JSONArray d = new JSONArray();
            d.add(String.valueOf(rows.size()));
            d.add(list.toJSONString());
            return StubServer.ok(d);
        });
        s.route("/api/course/courseMonthlyCalendar", req -> {
            JSONObject u = req.user(db);
            if (u == null) return expired();
            String prefix = String.format("%04d-%02d-", req.num("year", 0), req.num("month", 0));
            Map<String, List<String>> days = new java.util.TreeMap<>();
            for (JSONObject l : myLessons(db, u)) {
                String day = l.getString("begin_time").substring(0, 10);
                if (day.startsWith(prefix)) days.computeIfAbsent(day, k -> new ArrayList<>()).add(l.getString("id"));
            }
            JSONObject d = new JSONObject(true);
            for (Map.Entry<String, List<String>> e : days.entrySet()) {
                JSONObject day = new JSONObject(true);
                day.put("ids", String.join(",", e.getValue()));
                day.put("count", String.valueOf(e.getValue().size()));
                d.put(e.getKey(), day);
            }
            return StubServer.ok(d);
        });
        s.route("/api/course/courseDailyCalendar", req -> {
            JSONObject u = req.user(db);
            if (u == null) return expired();
            JSONArray out = new JSONArray();
            for (String id : req.str("ids", "").split(",")) {
                JSONObject l = db.one("course_lessons", "id", id.trim());
                if (l != null) out.add(lesson(db, l));
            }
            return StubServer.ok(out);
        });
        s.route("/api/course/delMyCourse", req -> setMine(db, req, "delete_status", "1"));
        s.route("/api/course/recoveryMyCourse", req -> setMine(db, req, "delete_status", "0"));
        s.route("/api/course/topMyCourse", req -> setMine(db, req, "top_weight", String.valueOf(System.currentTimeMillis() / 1000)));
        s.route("/api/course/cancelTopMyCourse", req -> setMine(db, req, "top_weight", "0"));
        s.route("/api/course/followMyCourse", req -> setMine(db, req, "follow_weight", String.valueOf(System.currentTimeMillis() / 1000)));
        s.route("/api/course/cancelFollowMyCourse", req -> setMine(db, req, "follow_weight", "0"));
        // removes an expired course from the list; a course still valid stays
        s.route("/api/course/delMyExpiredCourse", req -> {
            JSONObject u = req.user(db);
            if (u == null) return expired();
            JSONObject mc = mine(db, u, req.str("course_id", ""));
            if (mc == null) return StubServer.err(20, "未购买该课程");
            if (!"1".equals(mc.getString("is_expired"))) return StubServer.err(1, "课程未过期");
            db.table("my_courses").remove(mc);
            return StubServer.ok(new JSONObject());
        });
    }

    // ---------------------------------------------------------------- helpers

    static JSONObject expired() {
        return StubServer.err(29, "登录已过期，请重新登录");
    }

    static String str(JSONObject o, String k, String dflt) {
        String v = o.getString(k);
        return v == null ? dflt : v;
    }

    static long time(String s) {
        try {
            return new SimpleDateFormat(TIME).parse(s).getTime();
        } catch (Exception e) {
            return 0;
        }
    }

    static String now() {
        return new SimpleDateFormat(TIME).format(new Date());
    }

    static JSONObject userById(Db db, String id) {
        return id == null || id.isEmpty() ? null : db.one("users", "id", id);
    }

    /** The teachers of a row (teacher_ids) as the JSON text the app parses into TeacherIntroBeans. */
    static String teachers(Db db, JSONObject row) {
        JSONArray out = new JSONArray();
        JSONArray ids = row.getJSONArray("teacher_ids");
        if (ids != null) {
            for (Object id : ids) {
                JSONObject t = db.one("course_teachers", "id", id);
                if (t == null) continue;
                JSONObject o = new JSONObject(true);
                for (String k : t.keySet()) o.put(k, t.getString(k));
                out.add(o);
            }
        }
        return out.toJSONString();
    }

    /** A course as the course beans read it; with a user, also whether that user bought it. */
    static JSONObject course(Db db, JSONObject c, JSONObject user) {
        JSONObject o = new JSONObject(true);
        o.put("id", c.getString("id"));
        for (int i = 0; i < COURSE_DEFAULTS.length; i += 2) o.put(COURSE_DEFAULTS[i], COURSE_DEFAULTS[i + 1]);
        for (String k : c.keySet()) {
            if ("teacher_ids".equals(k)) continue;
            Object v = c.get(k);
            o.put(k, v instanceof JSONArray || v instanceof JSONObject ? JSON.toJSONString(v) : v == null ? null : String.valueOf(v));
        }
        o.put("switch_flag", c.getIntValue("switch_flag"));
        o.put("forbid_user_send_message", 0);
        o.put("course_id", c.getString("id"));
        o.put("teachers_intro", teachers(db, c));
        o.put("teacher_intro", teachers(db, c));
        if (o.getString("pic_url").isEmpty()) o.put("pic_url", o.getString("list_pic"));
        JSONObject bought = new JSONObject(true);
        JSONObject mc = user == null ? null : mine(db, user, c.getString("id"));
        bought.put("order_id", mc == null ? "" : str(mc, "order_id", ""));
        bought.put("status", mc == null ? "0" : "1");
        bought.put("is_bought", mc != null);
        o.put("bought_info", bought);
        return o;
    }

    /** The row of my_courses of a user and course, or null (a course the user never got). */
    static JSONObject mine(Db db, JSONObject user, String courseId) {
        List<JSONObject> rows = db.where("my_courses", "user_id", user.getString("id"), "course_id", courseId);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** A user's courses filtered as getMyCourseListV2 / getMyCourseList ask, pinned first, then followed. */
    static List<JSONObject> myCourses(Db db, JSONObject u, Req req) {
        String charge = req.str("charge_type", "0");
        String deleted = req.str("delete_status", "0");
        String follow = req.str("follow_status", "0");
        String examType = req.str("exam_type", "0");
        String pid = req.str("course_pid", "0");
        boolean inProgress = "1".equals(req.str("in_progress", "0"));
        long now = System.currentTimeMillis();
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject mc : db.where("my_courses", "user_id", u.getString("id"))) {
            JSONObject c = db.one("courses", "id", mc.getString("course_id"));
            if (c == null) continue;
            if (!pid.equals(str(c, "pid", "0"))) continue;
            if (!deleted.equals(str(mc, "delete_status", "0"))) continue;
            if (!"0".equals(charge) && !charge.equals(str(mc, "charge_type", ""))) continue;
            if ("1".equals(follow) && mc.getLongValue("follow_weight") == 0) continue;
            if (!"0".equals(examType) && !examType.equals(str(c, "exam_type", ""))) continue;
            if (inProgress && ("1".equals(mc.getString("is_expired")) || time(str(c, "end_time", "")) != 0 && time(c.getString("end_time")) < now)) continue;
            rows.add(mc);
        }
        rows.sort((a, b) -> {
            int t = Long.compare(b.getLongValue("top_weight"), a.getLongValue("top_weight"));
            if (t != 0) return t;
            int f = Long.compare(b.getLongValue("follow_weight"), a.getLongValue("follow_weight"));
            return f != 0 ? f : Integer.compare(a.getIntValue("id"), b.getIntValue("id"));
        });
        return rows;
    }

    /** A bought course as MyCourseItemBeans / CourseInfoBeans read it. */
    static JSONObject myCourse(Db db, JSONObject mc, JSONObject c) {
        JSONObject v = course(db, c, null);
        JSONObject o = new JSONObject(true);
        for (String k : new String[]{"course_hour", "course_name", "end_time", "begin_time", "exam_level", "exam_type", "group_status",
                "subject", "pic_url", "wx_img", "student_group_type", "show_notice", "ex_json", "qq_group_key_android",
                "delivery_time", "delivery_code", "is_col_course", "teacher_intro"}) {
            o.put(k, v.get(k));
        }
        o.put("course_id", c.getString("id"));
        o.put("switch_flag", c.getIntValue("switch_flag"));
        o.put("order_id", str(mc, "order_id", ""));
        o.put("tags", "");
        o.put("top_weight", str(mc, "top_weight", "0"));
        o.put("follow_weight", str(mc, "follow_weight", "0"));
        o.put("kd100_data", str(mc, "kd100_data", ""));
        o.put("kd100_state", str(mc, "kd100_state", ""));
        o.put("attrs_dict", "");
        o.put("attrs", "");
        o.put("is_expired", str(mc, "is_expired", "0"));
        return o;
    }

    /** Sets one field of the asking user's row of a course. */
    static JSONObject setMine(Db db, Req req, String field, String value) {
        JSONObject u = req.user(db);
        if (u == null) return expired();
        JSONObject mc = mine(db, u, req.str("course_id", ""));
        if (mc == null) return StubServer.err(20, "未购买该课程");
        mc.put(field, value);
        return StubServer.ok(new JSONObject());
    }

    static List<JSONObject> lessonsOf(Db db, String pid) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject c : db.where("courses", "pid", pid)) out.add(c);
        out.addAll(db.where("course_lessons", "pid", pid));
        out.sort(Comparator.comparing(l -> str(l, "begin_time", "")));
        return out;
    }

    /** The lessons of every course the user has and has not deleted. */
    static List<JSONObject> myLessons(Db db, JSONObject u) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject mc : db.where("my_courses", "user_id", u.getString("id"), "delete_status", "0")) {
            out.addAll(db.where("course_lessons", "pid", mc.getString("course_id")));
        }
        return out;
    }

    /** A lesson (or sub-course) as MyCourseSubBeans reads it; zhibo_status 1 not started, 2 live, 3 playback. */
    static JSONObject lesson(Db db, JSONObject l) {
        JSONObject o = new JSONObject(true);
        String[] d = {"is_dianbo", "0", "room_type", "2", "zhibo_url", "", "is_allow_hands_up", "0", "file_json", "",
                "is_col_course", "0", "col_second_title", "", "is_share_video", "0", "fav_id", "0", "time_tips", "", "play_ratio", "0",
                "comment_score", "0", "comment_count", "0", "notice_red_dot", "0", "red_dot_file_ids", "", "paper_id", "0",
                "last_time", "0", "last_position_time", "0", "is_last_play", "0", "subject_seg_name", "", "stage_seg_name", "",
                "trial_study", "0", "card_tag", ""};
        for (int i = 0; i < d.length; i += 2) o.put(d[i], d[i + 1]);
        for (String k : l.keySet()) {
            if ("teacher_ids".equals(k)) continue;
            Object v = l.get(k);
            o.put(k, v == null ? null : String.valueOf(v));
        }
        JSONObject parent = db.one("courses", "id", str(l, "pid", ""));
        o.put("parent_course_name", parent == null ? "" : parent.getString("course_name"));
        o.put("switch_flag", parent == null ? 0 : parent.getIntValue("switch_flag"));
        o.put("teachers_intro", teachers(db, l));
        long now = System.currentTimeMillis();
        long b = time(str(l, "begin_time", ""));
        long e = time(str(l, "end_time", ""));
        o.put("zhibo_status", now < b ? "1" : now < e ? "2" : "3");
        return o;
    }

    static List<JSONObject> openClasses(Db db, String examType) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : db.table("course_open_courses")) {
            JSONObject oc = (JSONObject) o;
            if (examType.isEmpty() || examType.equals(oc.getString("exam_type"))) out.add(oc);
        }
        out.sort(Comparator.comparing(oc -> oc.getString("begin_time")));
        return out;
    }

    /** An open class as OpenClassItem's LatelyCourseBean and the time-axis list read it. */
    static JSONObject openClass(Db db, JSONObject oc, JSONObject user) {
        JSONObject o = lesson(db, oc);
        o.put("begin_date", str(oc, "begin_time", "").length() >= 10 ? oc.getString("begin_time").substring(0, 10) : "");
        o.put("play_length", "0");
        o.put("ex_json", "");
        o.put("zhibo_status", Integer.parseInt(o.getString("zhibo_status")));
        boolean remind = user != null && !db.where("course_play_reminds", "user_id", user.getString("id"), "course_id", oc.getString("id")).isEmpty();
        o.put("is_set_play_remind", remind ? 1 : 0);
        return o;
    }
}
