// Part of the backend stand-in (see StubServer): the API paths of the course part, answered from course.json:
// courses (one row per course or sub-course: pid is its series, exam_type, price in fen, teacher_ids, and the
// switches the detail page reads: group_buy_mode, bargain_mode, attr_form_id, deposit_mode, is_protocol ...;
// vip_price_info: the member price of a VIP series, vip_users says who is a member),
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

/**
 * Registers handlers on a StubServer that answer the course, buying, group-buy, bargain, review,
 * outline, notice, collection and VIP API paths from the shared Db's tables. The handlers read and
 * change the JSONObject rows in place. register() adds the course-list routes itself and then
 * calls registerBuying, registerGroupAndBargain, registerComments and registerStudy. registerStudy
 * also lists the files under the data directory's files/points folder and throws
 * IllegalStateException when that listing fails. Handlers that need a signed-in user answer code
 * 29 when req.user(db) gives null. The rows sent to the app come from helpers such as course(),
 * lesson() and myCourse(), which lay down fixed default fields and copy most stored fields over
 * them as text.
 */
final class CourseRoutes {
    static final int PAGE = 10;
    private static final String TIME = "yyyy-MM-dd HH:mm:ss";

    /** Every field the course beans read, with its value when a course row does not set it. */
    private static final String[] COURSE_DEFAULTS = {
            "pid", "0", "list_pic", "", "pic_url", "", "tips", "", "course_name", "", "course_count", "1", "course_hour", "0",
            "group_status", "0", "web_url", "", "h5_url", "", "price", "0", "price_disc", "", "appoint_percent", "0",
            "appoint_discount", "0", "give_id", "0", "create_time", "2024-01-01 00:00:00", "begin_date", "", "begin_time", "",
            "end_time", "", "on_sale_time", "2024-01-01 00:00:00", "off_sale_time", "2037-12-31 23:59:59", "course_status", "1",
            "course_type", "1", "sort_order", "0", "web_order", "0", "total_count", "0", "sales_count", "0", "delivery_type", "0",
            "province_id", "0", "exam_type", "1", "exam_level", "0", "first_subject", "0", "subject", "0",
            "update_time", "2024-01-01 00:00:00", "static_time", "", "item_id", "0", "paper_id", "0", "file_json", "",
            "group_buy_mode", "0", "dis_price", "0", "mob_zhibo_url", "", "zhibo_url", "", "lubo_url", "", "start_time_disc", "",
            "course_period_disc", "", "suitable_people", "", "content", "", "delivery_time", "", "appbanner", "", "place_id", "0",
            "address", "", "qq_group", "", "qq_group_key_ios", "", "detail", "", "problem", "", "qq_group_key_android", "",
            "is_protocol", "0", "ex_json", "", "protocol_content", "", "is_col_course", "0", "wx_img", "", "student_group_type", "1",
            "valid_off_time", "1970-01-01", "fav_price_before", "0", "fav_price_end_time", "", "fav_price_tag", "", "is_open_kf", "0",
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
        // a reminder of an open class for the user: the app flips its label before it sends, so status 2 (the
        // label now reads 取消提醒) sets it and 1 (开播预约 again) takes it back
        s.route("/api/course/setCoursePlayRemind", req -> {
            JSONObject u = req.user(db);
            if (u == null) return expired();
            String cid = req.str("course_id", "");
            db.table("course_play_reminds").removeIf(o -> cid.equals(((JSONObject) o).getString("course_id"))
                    && u.getString("id").equals(((JSONObject) o).getString("user_id")));
            if ("2".equals(req.str("status", ""))) {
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
            if (!"1".equals(mc.getString("is_expired"))) return StubServer.err(201, "课程未过期，不能删除");
            db.table("my_courses").remove(mc);
            return StubServer.ok(new JSONObject());
        });
        registerBuying(s);
        registerGroupAndBargain(s);
        registerComments(s);
        registerStudy(s);
    }

    // ================================================================ details extras and buying

    static void registerBuying(StubServer s) {
        Db db = s.db;
        // gifts that come with a course
        s.route("/api/course/getCoursePromotionalItems", req -> {
            JSONArray list = new JSONArray();
            JSONArray tags = new JSONArray();
            for (JSONObject g : db.where("course_gifts", "course_id", req.str("course_id", ""))) {
                JSONObject o = new JSONObject(true);
                for (String k : new String[]{"module_id", "module_name", "module_type", "tag_name"}) o.put(k, str(g, k, ""));
                o.put("price", "0");
                o.put("dagou_price", "0");
                list.add(o);
                if (!tags.contains(g.getString("tag_name"))) tags.add(g.getString("tag_name"));
            }
            JSONObject d = new JSONObject(true);
            d.put("list", list);
            d.put("tag_list", tags);
            return StubServer.ok(d);
        });
        // the user's unused coupons that fit the course (use_status 0); a coupon without course_id fits any course
        s.route("/api/discount/getUserCoureseDiscounts", req -> {
            JSONObject u = req.user(db);
            if (u == null) return expired();
            JSONArray out = new JSONArray();
            for (JSONObject c : coupons(db, u, req.str("course_id", ""))) out.add(coupon(c));
            return StubServer.ok(out);
        });
        s.route("/api/discount/getInviteCodeInfo", req -> {
            JSONObject u = req.user(db);
            if (u == null) return expired();
            JSONObject code = db.one("invite_codes", "invite_code", req.str("invite_code", "").trim());
            if (code == null || !fits(str(code, "course_ids", ""), req.str("course_id", ""))) return StubServer.err(1, "邀请码无效");
            JSONObject d = new JSONObject(true);
            d.put("invite_code", code.getString("invite_code"));
            d.put("fee", code.getString("price"));
            return StubServer.ok(d);
        });
        // Huabei instalments of an amount (fen): the fee by rate; a period's fee and its principal plus fee
        s.route("/api/pay/getHuabeiFQMoneyList", req -> {
            long money = Long.parseLong(req.str("money", "0").replaceAll("\\..*", ""));
            JSONArray out = new JSONArray();
            if (money <= 0) return StubServer.ok(out);
            for (Object o : db.table("huabei_fenqi")) {
                JSONObject f = (JSONObject) o;
                int n = f.getIntValue("num");
                long fee = Math.round(money * f.getDoubleValue("rate"));
                JSONObject r = new JSONObject(true);
                r.put("count", String.valueOf(n));
                r.put("total_fee", String.valueOf(fee));
                long eachFee = Math.round((double) fee / n);
                r.put("each_fee", String.valueOf(eachFee));
                r.put("prin_and_fee", String.valueOf(Math.round((double) money / n) + eachFee));
                out.add(r);
            }
            return StubServer.ok(out);
        });
        // add-on ("搭购") courses of a course
        s.route("/api/course/getDagouCourseList", req -> {
            JSONArray list = new JSONArray();
            for (JSONObject g : db.where("course_dagou", "course_id", req.str("course_id", ""))) {
                JSONObject c = db.one("courses", "id", g.getString("dagou_course_id"));
                if (c == null) continue;
                JSONObject v = course(db, c, null);
                JSONObject o = new JSONObject(true);
                for (String k : new String[]{"course_name", "price", "teachers_intro", "course_hour", "delivery_type"}) o.put(k, v.get(k));
                o.put("dagou_course_id", c.getString("id"));
                o.put("dagou_price", str(g, "dagou_price", "0"));
                o.put("seg_name", str(g, "seg_name", ""));
                list.add(o);
            }
            JSONObject d = new JSONObject(true);
            d.put("list", list);
            return StubServer.ok(d);
        });
        // the bundle ("联报") of a course
        s.route("/api/course/getCourseLianbaoInfo", req -> {
            JSONObject lb = db.one("course_lianbao", "main_course_id", req.str("course_id", ""));
            JSONObject d = new JSONObject(true);
            if (lb == null) {
                d.put("info", null);
                return StubServer.ok(d);
            }
            JSONObject info = new JSONObject(true);
            for (String k : new String[]{"main_course_id", "seg_title", "buy_note", "lianbao_tips"}) info.put(k, lb.getString(k));
            JSONArray list = new JSONArray();
            for (Object o : lb.getJSONArray("courses")) {
                JSONObject lc = (JSONObject) o;
                JSONObject c = db.one("courses", "id", lc.getString("course_id"));
                if (c == null) continue;
                JSONObject v = course(db, c, null);
                JSONObject r = new JSONObject(true);
                r.put("id", c.getString("id"));
                for (String k : new String[]{"course_name", "price", "teachers_intro", "course_hour", "delivery_type"}) r.put(k, v.get(k));
                r.put("seg_name", lc.getString("seg_name"));
                r.put("dagou_price", "0");
                r.put("selectStatus", "0");
                list.add(r);
            }
            info.put("course_list", list);
            d.put("info", info);
            return StubServer.ok(d);
        });
        // bundle courses still free to choose once some are chosen: every bundle course not chosen yet
        s.route("/api/course/getCanSelectLianbaoCourseIds", req -> {
            JSONObject lb = db.one("course_lianbao", "main_course_id", req.str("course_id", ""));
            List<String> chosen = java.util.Arrays.asList(req.str("selected_lianbao_course_ids", "").split(","));
            JSONArray ids = new JSONArray();
            if (lb != null) {
                for (Object o : lb.getJSONArray("courses")) {
                    String id = ((JSONObject) o).getString("course_id");
                    if (!chosen.contains(id)) ids.add(id);
                }
            }
            JSONObject d = new JSONObject(true);
            d.put("course_ids", ids);
            return StubServer.ok(d);
        });
        // the bundle discount of a choice: the bundle's discount once at least one bundle course is chosen
        s.route("/api/course/getLianbaoConfInfo", req -> {
            JSONObject lb = db.one("course_lianbao", "main_course_id", req.str("course_id", ""));
            String ids = req.str("lianbao_course_ids", "").trim();
            JSONObject info = new JSONObject(true);
            info.put("id", lb == null ? "0" : lb.getString("id"));
            info.put("main_course_id", req.str("course_id", ""));
            info.put("course_ids_key", ids);
            info.put("discount_money", lb == null || ids.isEmpty() || "0".equals(ids) ? "0" : lb.getString("discount_money"));
            JSONObject d = new JSONObject(true);
            d.put("info", info);
            return StubServer.ok(d);
        });
        // attribute courses: which choices exist under the chosen ones, and the course they pick
        s.route("/api/course/checkAttrConf", req -> {
            JSONObject series = db.one("courses", "id", req.str("series_cid", ""));
            if (series == null) return StubServer.err(1, "课程不存在");
            JSONObject conf = JSON.parseObject(str(series, "app_attr_confs", "{}"));
            JSONObject d = new JSONObject(true);
            for (String key : conf.keySet()) {
                JSONArray ids = new JSONArray();
                for (JSONObject c : db.where("courses", "pid", series.getString("id"))) {
                    if (!matchesAttrs(c, req, key)) continue;
                    String v = c.getString("attr" + key);
                    if (v != null && !ids.contains(v)) ids.add(v);
                }
                d.put("attr" + key, ids);
            }
            return StubServer.ok(d);
        });
        s.route("/api/course/getAttrCourseInfo", req -> {
            JSONObject series = db.one("courses", "id", req.str("series_cid", ""));
            if (series == null) return StubServer.err(1, "课程不存在");
            for (JSONObject c : db.where("courses", "pid", series.getString("id"))) {
                if (matchesAttrs(c, req, null)) return StubServer.ok(course(db, c, userById(db, req.str("user_id"))));
            }
            return StubServer.err(1, "没有符合所选规格的课程");
        });
        // the registration form a user filled in for a course, and filling it in
        s.route("/api/pay/getUserProtocol", req -> {
            JSONObject u = req.user(db);
            if (u == null) return expired();
            List<JSONObject> rows = db.where("course_protocols", "user_id", u.getString("id"), "course_id", req.str("course_id", ""));
            if (rows.isEmpty()) return StubServer.ok(new JSONArray());
            JSONObject o = new JSONObject(true);
            for (String k : rows.get(0).keySet()) o.put(k, rows.get(0).getString(k));
            return StubServer.ok(o);
        });
        s.route("/api/pay/agreeProtocolV2", req -> {
            JSONObject u = req.user(db);
            if (u == null) return expired();
            String name = req.str("student_name", "").trim();
            String mobile = req.str("mobile", "").trim();
            if (name.isEmpty()) return StubServer.err(1, "请输入姓名");
            if (!mobile.matches("1\\d{10}")) return StubServer.err(1, "请输入正确的手机号");
            if (!req.str("id_card", "").trim().matches("\\d{17}[\\dXx]")) return StubServer.err(1, "请输入合法的身份证号");
            db.table("course_protocols").removeIf(o -> u.getString("id").equals(((JSONObject) o).getString("user_id"))
                    && req.str("course_id", "").equals(((JSONObject) o).getString("course_id")));
            JSONObject row = new JSONObject(true);
            row.put("user_id", u.getIntValue("id"));
            for (String k : new String[]{"course_id", "student_name", "mobile", "id_card", "admission_card", "sex", "nationality_id",
                    "rank", "write_score", "subject_id", "exam_level", "mianshi_method"}) {
                row.put(k, req.str(k, ""));
            }
            db.insert("course_protocols", row);
            return StubServer.ok(new JSONObject());
        });

        // ---- placing an order: a course, a group (group_id / create_prepay_group) or a VIP period ----
        s.route("/api/pay/placeOrder", req -> {
            JSONObject u = req.user(db);
            if (u == null) return expired();
            JSONObject c = db.one("courses", "id", req.str("course_id", ""));
            if (c == null) return StubServer.err(1, "课程不存在");
            JSONObject vip = req.str("vip_vaild_time", "").isEmpty() ? null : c;
            long price;
            String title;
            if (vip != null) {
                JSONObject period = vipPeriod(vip, req.str("vip_vaild_time", ""));
                if (period == null) return StubServer.err(1, "请选择会员有效期");
                price = period.getLongValue("vip_price");
                title = vip.getString("course_name");
            } else {
                if (mine(db, u, c.getString("id")) != null) return StubServer.err(1, "您已购买过该课程");
                if ("1".equals(str(c, "delivery_type", "0")) && req.str("address_id", "").isEmpty()) return StubServer.err(26, "请选择收货地址");
                price = orderPrice(db, u, c, req);
                title = c.getString("course_name");
                if ("1".equals(req.str("is_deposit", "0")) && "1".equals(str(c, "deposit_mode", "0"))) {
                    boolean paidDeposit = !db.where("course_orders", "user_id", u.getString("id"), "course_id", c.getString("id"),
                            "is_deposit", "1", "status", "1").isEmpty();
                    price = paidDeposit ? price - c.getLongValue("deposit_money") : c.getLongValue("deposit_money");
                }
            }
            String did = req.str("discount_id", "0");
            if (!"0".equals(did) && !did.isEmpty()) {
                JSONObject cp = db.one("discounts", "id", did);
                if (cp == null || !u.getString("id").equals(cp.getString("user_id")) || "1".equals(cp.getString("is_used"))) {
                    return StubServer.err(1, "优惠券不可用");
                }
                price -= cp.getLongValue("fee");
            }
            JSONObject code = req.str("invite_code", "").isEmpty() ? null : db.one("invite_codes", "invite_code", req.str("invite_code", ""));
            if (code != null) price -= code.getLongValue("price");
            price = Math.max(0, price);
            JSONObject order = new JSONObject(true);
            order.put("user_id", u.getIntValue("id"));
            order.put("course_id", req.str("course_id", ""));
            order.put("title", title);
            order.put("price", String.valueOf(price));
            order.put("pay_type", req.str("pay_type", "1"));
            for (String k : new String[]{"discount_id", "address_id", "group_id", "create_prepay_group", "dagou_course_ids",
                    "lianbao_course_ids", "attr1", "attr2", "attr3", "attr4", "is_deposit", "huabei_fenqi_count", "vip_vaild_time"}) {
                String v = req.str(k, "");
                if (!v.isEmpty()) order.put(k, v);
            }
            order.put("create_time", now());
            if (price == 0 && vip == null) {
                // nothing to pay: the order is paid at once and the courses are the user's
                order.put("status", "1");
                db.insert("course_orders", order);
                grant(db, u, c, order);
                return StubServer.ok(null);
            }
            order.put("status", "0");
            db.insert("course_orders", order);
            if ("2".equals(req.str("pay_type", "1"))) {
                JSONObject wx = new JSONObject(true);
                wx.put("prepayId", "wx-prepay-" + order.getString("id"));
                wx.put("partnerId", "stand-in");
                wx.put("nonceStr", "n" + order.getString("id"));
                wx.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                wx.put("appsign", "stand-in");
                return StubServer.ok(wx);
            }
            JSONObject ali = new JSONObject(true);
            ali.put("payStr", "app_id=stand-in&out_trade_no=" + order.getString("id") + "&total_amount=" + price / 100.0);
            return StubServer.ok(ali);
        });
    }

    /** The price of a course order: the course (or the group price), its add-ons, less the bundle discount and a bargain. */
    static long orderPrice(Db db, JSONObject u, JSONObject c, Req req) {
        long price = Long.parseLong(str(c, "price_disc", "").isEmpty() ? str(c, "price", "0") : c.getString("price_disc"));
        JSONObject vip = c.getJSONObject("vip_price_info");
        if (vip != null && isVip(db, u, vip.getString("vip_series_cid"))) price = vip.getLongValue("vip_price");
        JSONObject conf = db.one("course_group_configs", "course_id", c.getString("id"));
        if (conf != null && !req.str("create_prepay_group", "").isEmpty()) price = conf.getLongValue("appoint_price");
        if (conf != null && !req.str("group_id", "").isEmpty()) {
            JSONObject g = db.one("course_groups", "id", req.str("group_id", ""));
            price = g != null && u.getString("id").equals(g.getString("sponsor_id")) ? conf.getLongValue("sponsor_price") : conf.getLongValue("follower_price");
        }
        for (String id : req.str("dagou_course_ids", "").split(",")) {
            if (id.trim().isEmpty()) continue;
            List<JSONObject> g = db.where("course_dagou", "course_id", c.getString("id"), "dagou_course_id", id.trim());
            if (!g.isEmpty()) price += g.get(0).getLongValue("dagou_price");
        }
        String lb = req.str("lianbao_course_ids", "0");
        JSONObject bundle = db.one("course_lianbao", "main_course_id", c.getString("id"));
        if (bundle != null && !lb.isEmpty() && !"0".equals(lb)) {
            for (String id : lb.split(",")) {
                JSONObject lc = db.one("courses", "id", id.trim());
                if (lc != null) price += lc.getLongValue("price");
            }
            price -= bundle.getLongValue("discount_money");
        }
        for (JSONObject b : db.where("course_bargains", "course_id", c.getString("id"), "user_id", u.getString("id"))) {
            JSONObject bc = db.one("course_bargain_configs", "course_id", c.getString("id"));
            boolean counts = bc == null || !"1".equals(bc.getString("bargain_type")) || "2".equals(b.getString("status"));
            if (counts) price -= b.getLongValue("bargain_price_sum");
        }
        return price;
    }

    /** A paid order gives the user the course, its sub-courses and the add-on and bundle courses. */
    static void grant(Db db, JSONObject u, JSONObject c, JSONObject order) {
        List<String> ids = new ArrayList<>();
        ids.add(c.getString("id"));
        for (JSONObject sub : db.where("courses", "pid", c.getString("id"))) {
            if (sub.getString("attr1") == null) ids.add(sub.getString("id"));
        }
        for (String k : new String[]{"dagou_course_ids", "lianbao_course_ids"}) {
            for (String id : str(order, k, "").split(",")) {
                if (!id.trim().isEmpty() && !"0".equals(id.trim())) ids.add(id.trim());
            }
        }
        for (String id : ids) {
            if (mine(db, u, id) != null) continue;
            JSONObject cc = db.one("courses", "id", id);
            JSONObject mc = new JSONObject(true);
            mc.put("user_id", u.getIntValue("id"));
            mc.put("course_id", Integer.parseInt(id));
            mc.put("charge_type", cc != null && "0".equals(str(cc, "price", "0")) ? "2" : "1");
            mc.put("delete_status", "0");
            mc.put("top_weight", 0);
            mc.put("follow_weight", 0);
            mc.put("is_expired", "0");
            mc.put("order_id", order.getString("id"));
            db.insert("my_courses", mc);
        }
        String did = str(order, "discount_id", "0");
        JSONObject cp = db.one("discounts", "id", did);
        if (cp != null) cp.put("is_used", "1");
    }

    static boolean fits(String courseIds, String courseId) {
        return courseIds.isEmpty() || ("," + courseIds + ",").contains("," + courseId + ",");
    }

    static List<JSONObject> coupons(Db db, JSONObject u, String courseId) {
        List<JSONObject> out = new ArrayList<>();
        String today = now().substring(0, 10);
        for (JSONObject c : db.where("discounts", "user_id", u.getString("id"))) {
            if ("1".equals(c.getString("is_used")) || str(c, "expire_date", "9999").compareTo(today) < 0) continue;
            if (courseId.isEmpty() || fits(str(c, "course_id", ""), courseId)) out.add(c);
        }
        return out;
    }

    static JSONObject coupon(JSONObject c) {
        JSONObject o = new JSONObject(true);
        for (String k : new String[]{"id", "title", "fee", "expire_date", "is_used"}) o.put(k, str(c, k, ""));
        return o;
    }

    /** Whether a child course of an attribute series has the chosen values ("0" = not chosen), skipping one group. */
    static boolean matchesAttrs(JSONObject c, Req req, String skip) {
        for (int i = 1; i <= 4; i++) {
            if (String.valueOf(i).equals(skip)) continue;
            String want = req.str("attr" + i, "0");
            if ("0".equals(want) || want.isEmpty()) continue;
            if (!want.equals(c.getString("attr" + i))) return false;
        }
        return true;
    }

    static JSONObject vipPeriod(JSONObject vip, String vaildTime) {
        JSONArray periods = vip.getJSONArray("vip_periods");
        if (periods == null) return null;
        for (Object o : periods) {
            JSONObject p = (JSONObject) o;
            if (p.getString("vaild_time").equals(vaildTime)) return p;
        }
        return null;
    }

    // ================================================================ group buy and bargain

    static void registerGroupAndBargain(StubServer s) {
        Db db = s.db;
        // the group-buy rules of a course and the asking user's own group ("mygroup" is "" when none)
        s.route("/api/promote/getMyGroup", req -> {
            JSONObject u = req.user(db);
            if (u == null) return expired();
            JSONObject conf = db.one("course_group_configs", "course_id", req.str("course_id", ""));
            if (conf == null) return StubServer.err(1, "该课程没有拼团活动");
            JSONObject d = new JSONObject(true);
            d.put("config", groupConfig(db, conf));
            JSONObject g = myGroup(db, u, conf.getString("course_id"));
            d.put("mygroup", g == null ? "" : group(db, g));
            return StubServer.ok(d);
        });
        // the open groups of a course still gathering people
        s.route("/api/promote/getGroupsSealing", req -> {
            JSONObject conf = db.one("course_group_configs", "course_id", req.str("course_id", ""));
            if (conf == null) return StubServer.err(1, "该课程没有拼团活动");
            JSONArray groups = new JSONArray();
            for (JSONObject g : db.where("course_groups", "course_id", conf.getString("course_id"), "state", "0")) groups.add(group(db, g));
            JSONObject d = new JSONObject(true);
            d.put("config", groupConfig(db, conf));
            d.put("groups", groups);
            return StubServer.ok(d);
        });
        s.route("/api/promote/getGroupInfo", req -> {
            JSONObject g = db.one("course_groups", "id", req.str("group_id", ""));
            if (g == null || !req.str("course_id", "").equals(g.getString("course_id"))) return StubServer.err(83, "该团不存在");
            JSONObject d = new JSONObject(true);
            d.put("config", groupConfig(db, db.one("course_group_configs", "id", g.getString("config_id"))));
            d.put("group", group(db, g));
            return StubServer.ok(d);
        });
        // opens a group led by the user (the one already open when there is one)
        s.route("/api/promote/generateGroup", req -> {
            JSONObject u = req.user(db);
            if (u == null) return expired();
            JSONObject conf = db.one("course_group_configs", "course_id", req.str("course_id", ""));
            if (conf == null) return StubServer.err(1, "该课程没有拼团活动");
            if (mine(db, u, conf.getString("course_id")) != null) return StubServer.err(1, "您已购买过该课程");
            JSONObject g = myGroup(db, u, conf.getString("course_id"));
            if (g == null) {
                g = new JSONObject(true);
                g.put("course_id", conf.getIntValue("course_id"));
                g.put("config_id", conf.getIntValue("id"));
                g.put("sponsor_id", u.getIntValue("id"));
                g.put("state", "0");
                g.put("create_time", now());
                g.put("finish_time", "");
                db.insert("course_groups", g);
                addMember(db, g, u, req, "1");
            }
            JSONObject d = new JSONObject(true);
            d.put("config", groupConfig(db, conf));
            d.put("group", group(db, g));
            return StubServer.ok(d);
        });
        // moves the user into another group: 201 for the own group or one already in, 82 full, 83 gone,
        // 80 when the user is in no group yet (the app then goes on to pay)
        s.route("/api/promote/changeGroup", req -> {
            JSONObject u = req.user(db);
            if (u == null) return expired();
            JSONObject g = db.one("course_groups", "id", req.str("group_id", ""));
            if (g == null || !"0".equals(g.getString("state"))) return StubServer.err(83, "该团已结束");
            if (u.getString("id").equals(g.getString("sponsor_id"))) return StubServer.err(201, "不能参加自己发起的团");
            JSONObject conf = db.one("course_group_configs", "id", g.getString("config_id"));
            List<JSONObject> members = db.where("course_group_members", "group_id", g.getString("id"));
            for (JSONObject m : members) {
                if (u.getString("id").equals(m.getString("user_id"))) return StubServer.err(201, "您已在该团中");
            }
            if (members.size() >= conf.getIntValue("reach_count")) return StubServer.err(82, "该团人数已满");
            JSONObject old = myGroup(db, u, g.getString("course_id"));
            if (old == null) return StubServer.err(80, "请先支付参团");
            db.table("course_group_members").removeIf(o -> old.getString("id").equals(((JSONObject) o).getString("group_id"))
                    && u.getString("id").equals(((JSONObject) o).getString("user_id")));
            addMember(db, g, u, req, "0");
            return StubServer.ok(new JSONObject());
        });

        // ---- bargain: the sponsor cuts first, each friend once, down to the lowest price ----
        s.route("/api/bargain/getMyBargain", req -> {
            JSONObject u = req.user(db);
            if (u == null) return expired();
            JSONObject conf = db.one("course_bargain_configs", "course_id", req.str("course_id", ""));
            if (conf == null) return StubServer.err(1, "该课程没有砍价活动");
            List<JSONObject> mine = db.where("course_bargains", "course_id", conf.getString("course_id"), "user_id", u.getString("id"));
            if (mine.isEmpty()) {
                // no bargain started yet: the rules alone
                JSONObject d = bargainData(db, conf, null);
                d.put("bargain", "");
                return StubServer.ok(d);
            }
            return StubServer.ok(bargainData(db, conf, mine.get(0)));
        });
        s.route("/api/bargain/getBargainInfo", req -> {
            JSONObject b = db.one("course_bargains", "id", req.str("bargain_id", ""));
            if (b == null) return StubServer.err(1, "砍价不存在");
            return StubServer.ok(bargainData(db, db.one("course_bargain_configs", "course_id", b.getString("course_id")), b));
        });
        s.route("/api/bargain/generateBargain", req -> {
            JSONObject u = req.user(db);
            if (u == null) return expired();
            JSONObject conf = db.one("course_bargain_configs", "course_id", req.str("course_id", ""));
            if (conf == null) return StubServer.err(1, "该课程没有砍价活动");
            if (mine(db, u, conf.getString("course_id")) != null) return StubServer.err(81, "你已拥有此课程");
            List<JSONObject> rows = db.where("course_bargains", "course_id", conf.getString("course_id"), "user_id", u.getString("id"));
            JSONObject b;
            if (rows.isEmpty()) {
                b = new JSONObject(true);
                b.put("course_id", conf.getIntValue("course_id"));
                b.put("user_id", u.getIntValue("id"));
                b.put("nickname", req.str("nickname", u.getString("nickname")));
                b.put("bargain_price", "0");
                b.put("bargain_price_sum", "0");
                b.put("bargain_count", "0");
                b.put("status", "1");
                b.put("create_time", now());
                db.insert("course_bargains", b);
                cut(db, conf, b, u, req);
            } else {
                b = rows.get(0);
            }
            return StubServer.ok(bargainData(db, conf, b));
        });
        // whether the asking user started this bargain, and its state
        s.route("/api/bargain/checkAlreadyBargain", req -> {
            JSONObject u = req.user(db);
            if (u == null) return expired();
            JSONObject b = db.one("course_bargains", "id", req.str("bargain_id", ""));
            if (b == null) return StubServer.err(1, "砍价不存在");
            JSONObject d = new JSONObject(true);
            d.put("is_sponsor", u.getString("id").equals(b.getString("user_id")) ? "1" : "0");
            d.put("status", b.getString("status"));
            return StubServer.ok(d);
        });
        // a friend helps once; the cut is a quarter of what is left above the lowest price (at least 1 yuan)
        s.route("/api/bargain/bargain", req -> {
            JSONObject u = req.user(db);
            if (u == null) return expired();
            JSONObject b = db.one("course_bargains", "id", req.str("bargain_id", ""));
            if (b == null) return StubServer.err(1, "砍价不存在");
            if (u.getString("id").equals(b.getString("user_id"))) return StubServer.err(1, "不能给自己砍价");
            if (!db.where("course_bargain_helpers", "bargain_id", b.getString("id"), "user_id", u.getString("id")).isEmpty()) {
                return StubServer.err(1, "您已经帮好友砍过价了");
            }
            if ("2".equals(b.getString("status"))) return StubServer.err(1, "已经砍到最低价了");
            JSONObject conf = db.one("course_bargain_configs", "course_id", b.getString("course_id"));
            long cut = cut(db, conf, b, u, req);
            JSONObject d = new JSONObject(true);
            d.put("bargain_price", String.valueOf(cut));
            return StubServer.ok(d);
        });
    }

    static JSONObject groupConfig(Db db, JSONObject conf) {
        JSONObject o = new JSONObject(true);
        for (String k : conf.keySet()) o.put(k, conf.getString(k));
        JSONObject c = db.one("courses", "id", conf.getString("course_id"));
        o.put("course_name", c == null ? "" : c.getString("course_name"));
        o.put("user_id", "0");
        return o;
    }

    /** The gathering group a user is in for a course, or null. */
    static JSONObject myGroup(Db db, JSONObject u, String courseId) {
        for (JSONObject m : db.where("course_group_members", "user_id", u.getString("id"))) {
            JSONObject g = db.one("course_groups", "id", m.getString("group_id"));
            if (g != null && courseId.equals(g.getString("course_id")) && "0".equals(g.getString("state"))) return g;
        }
        return null;
    }

    static void addMember(Db db, JSONObject g, JSONObject u, Req req, String leader) {
        JSONObject m = new JSONObject(true);
        m.put("group_id", g.getIntValue("id"));
        m.put("user_id", u.getIntValue("id"));
        m.put("nickname", req.str("nickname", u.getString("nickname")));
        m.put("headimgurl", req.str("headimgurl", str(u, "headimgurl", "")));
        m.put("is_leader", leader);
        m.put("paid", "0");
        m.put("join_time", now());
        db.insert("course_group_members", m);
    }

    static JSONObject group(Db db, JSONObject g) {
        JSONObject o = new JSONObject(true);
        JSONObject conf = db.one("course_group_configs", "id", g.getString("config_id"));
        List<JSONObject> members = db.where("course_group_members", "group_id", g.getString("id"));
        JSONObject leader = userById(db, g.getString("sponsor_id"));
        o.put("id", g.getString("id"));
        o.put("user_id", g.getString("sponsor_id"));
        o.put("sponsor_id", g.getString("sponsor_id"));
        o.put("sponsor_group_id", g.getString("id"));
        o.put("is_leader", "1");
        o.put("course_id", g.getString("course_id"));
        o.put("config_id", g.getString("config_id"));
        o.put("user_price", conf == null ? "0" : conf.getString("sponsor_price"));
        o.put("state", g.getString("state"));
        o.put("create_time", g.getString("create_time"));
        o.put("join_time", g.getString("create_time"));
        o.put("finish_time", str(g, "finish_time", ""));
        o.put("group_snapshot", "");
        o.put("join_count", String.valueOf(members.size()));
        o.put("nickname", leader == null ? "" : leader.getString("nickname"));
        o.put("headimgurl", leader == null ? "" : str(leader, "headimgurl", ""));
        JSONArray peoples = new JSONArray();
        for (JSONObject m : members) {
            JSONObject p = new JSONObject(true);
            p.put("user_id", m.getString("user_id"));
            p.put("nickname", m.getString("nickname"));
            p.put("headimgurl", str(m, "headimgurl", ""));
            peoples.add(p);
        }
        o.put("peoples", peoples);
        return o;
    }

    /** One cut of a bargain by a user: a quarter of what is left above the lowest price, at least 100 fen. */
    static long cut(Db db, JSONObject conf, JSONObject b, JSONObject u, Req req) {
        JSONObject c = db.one("courses", "id", b.getString("course_id"));
        long left = c.getLongValue("price") - b.getLongValue("bargain_price_sum") - conf.getLongValue("min_price");
        long cut = Math.min(left, Math.max(100, left / 4));
        JSONObject h = new JSONObject(true);
        h.put("bargain_id", b.getIntValue("id"));
        h.put("user_id", u.getIntValue("id"));
        h.put("nickname", req.str("nickname", u.getString("nickname")));
        h.put("headimgurl", req.str("headimgurl", str(u, "headimgurl", "")));
        h.put("bargain_price", String.valueOf(cut));
        h.put("create_time", now());
        db.insert("course_bargain_helpers", h);
        b.put("bargain_price", String.valueOf(cut));
        b.put("bargain_price_sum", String.valueOf(b.getLongValue("bargain_price_sum") + cut));
        b.put("bargain_count", String.valueOf(db.where("course_bargain_helpers", "bargain_id", b.getString("id")).size() - 1));
        if (cut >= left) b.put("status", "2");
        return cut;
    }

    static JSONObject bargainData(Db db, JSONObject conf, JSONObject b) {
        JSONObject bg = new JSONObject(true);
        if (b == null) b = new JSONObject();
        for (String k : new String[]{"id", "nickname", "bargain_price", "bargain_price_sum", "bargain_count", "status"}) bg.put(k, str(b, k, ""));
        JSONArray peoples = new JSONArray();
        for (JSONObject h : b.isEmpty() ? new ArrayList<JSONObject>() : db.where("course_bargain_helpers", "bargain_id", b.getString("id"))) {
            JSONObject p = new JSONObject(true);
            for (String k : new String[]{"nickname", "headimgurl", "bargain_price", "create_time"}) p.put(k, str(h, k, ""));
            peoples.add(p);
        }
        bg.put("peoples", peoples);
        JSONObject cf = new JSONObject(true);
        for (String k : new String[]{"bargain_type", "min_price", "off_time", "share_title", "share_content"}) cf.put(k, str(conf, k, ""));
        JSONObject d = new JSONObject(true);
        d.put("bargain", bg);
        d.put("config", cf);
        return d;
    }

    // ================================================================ reviews, lesson comments, teachers

    static void registerComments(StubServer s) {
        Db db = s.db;
        // the review summary of a course: count, share of good reviews and the tags (id "0" = all)
        s.route("/api/course/getCourseCommentGlobalInfo", req -> {
            List<JSONObject> cs = courseComments(db, req.str("course_id", ""), "0");
            JSONArray tags = new JSONArray();
            JSONObject all = new JSONObject(true);
            all.put("id", "0");
            all.put("tag_name", "全部");
            tags.add(all);
            for (Object o : db.table("course_comment_tags")) {
                JSONObject t = (JSONObject) o;
                JSONObject r = new JSONObject(true);
                r.put("id", t.getString("id"));
                r.put("tag_name", t.getString("tag_name") + "(" + courseComments(db, req.str("course_id", ""), t.getString("id")).size() + ")");
                tags.add(r);
            }
            // the share of good reviews (8 of 10 and up), in hundredths of a percent
            int good = 0;
            for (JSONObject c : cs) if (c.getIntValue("comment_score") >= 8) good++;
            JSONObject info = new JSONObject(true);
            info.put("comment_count", String.valueOf(cs.size()));
            info.put("comment_score", cs.isEmpty() ? "0" : String.valueOf(good * 10000 / cs.size()));
            JSONObject d = new JSONObject(true);
            d.put("tag_list", tags);
            d.put("course_comment_info", info);
            return StubServer.ok(d);
        });
        s.route("/api/course/getCourseCommentList", req -> {
            List<JSONObject> cs = courseComments(db, req.str("course_id", ""), req.str("tag_id", "0"));
            return StubServer.ok(reviewPage(db, cs, req.num("page", 0)));
        });
        s.route("/api/course/getTeacherCommentList", req -> {
            List<JSONObject> cs = db.where("course_comments", "teacher_id", req.str("teacher_id", ""));
            cs.sort((a, b) -> b.getString("create_time").compareTo(a.getString("create_time")));
            return StubServer.ok(reviewPage(db, cs, req.num("page", 0)));
        });
        // the comments on one lesson by the teacher's students, with their replies
        s.route("/api/course/getTeacherCourseComments", req -> {
            List<JSONObject> cs = new ArrayList<>();
            for (JSONObject c : db.where("course_comments", "course_id", req.str("course_id", ""))) {
                if (req.str("teacher_id", "").isEmpty() || req.str("teacher_id", "").equals(c.getString("teacher_id"))) cs.add(c);
            }
            cs.sort((a, b) -> b.getString("create_time").compareTo(a.getString("create_time")));
            JSONArray out = new JSONArray();
            for (JSONObject c : Db.page(cs, req.num("page", 0) + 1, PAGE)) {
                JSONObject o = new JSONObject(true);
                for (String k : new String[]{"id", "user_id", "user_nickname", "headimgurl", "comment_score", "content", "create_time", "update_time"}) {
                    o.put(k, str(c, k, ""));
                }
                List<JSONObject> replies = db.where("course_comment_replies", "teacher_comment_id", c.getString("id"));
                JSONArray subs = new JSONArray();
                for (JSONObject r : replies.subList(0, Math.min(2, replies.size()))) subs.add(reply(r));
                o.put("sub_comment_list", subs);
                o.put("sub_comment_left_count", Math.max(0, replies.size() - 2));
                out.add(o);
            }
            return StubServer.ok(out);
        });
        // the answers under a comment, with the comment and its writer (whom a further answer goes to)
        s.route("/api/course/getToStudentComments", req -> {
            JSONObject c = db.one("course_comments", "id", req.str("teacher_comment_id", ""));
            JSONArray out = new JSONArray();
            for (JSONObject r : db.where("course_comment_replies", "teacher_comment_id", req.str("teacher_comment_id", ""))) {
                JSONObject o = reply(r);
                o.put("puser_id", str(r, "puser_id", ""));
                o.put("teacher_comment_id", str(r, "teacher_comment_id", ""));
                o.put("teacher_comment_user_id", c == null ? "" : str(c, "user_id", ""));
                out.add(o);
            }
            JSONObject d = new JSONObject(true);
            d.put("comment_list", out);
            return StubServer.ok(d);
        });
        // a review of a lesson the user has: refused for an empty text and for a lesson not started yet
        s.route("/api/course/addComment", req -> {
            JSONObject u = req.user(db);
            if (u == null) return expired();
            JSONObject l = db.one("course_lessons", "id", req.str("course_id", ""));
            if (l == null) return StubServer.err(1, "课程不存在");
            if (req.str("content", "").trim().isEmpty()) return StubServer.err(1, "评论内容不能为空");
            if (time(l.getString("begin_time")) > System.currentTimeMillis()) return StubServer.err(1, "该课程尚未开播，无法评论!");
            if (mine(db, u, l.getString("pid")) == null) return StubServer.err(20, "未购买该课程");
            JSONObject c = new JSONObject(true);
            c.put("course_id", l.getIntValue("id"));
            c.put("teacher_id", req.num("teacher_id", 0));
            c.put("user_id", u.getIntValue("id"));
            c.put("user_nickname", req.str("user_nickname", u.getString("nickname")));
            c.put("headimgurl", str(u, "headimgurl", ""));
            c.put("comment_score", req.str("comment_score", "10"));
            c.put("content", req.str("content", "").trim());
            c.put("tag_ids", new JSONArray());
            c.put("create_time", now());
            c.put("update_time", now());
            db.insert("course_comments", c);
            JSONObject d = new JSONObject(true);
            d.put("id", c.getString("id"));
            return StubServer.ok(d);
        });
        // a teacher (or student) answers a comment
        s.route("/api/course/addCommentToStudent", req -> {
            JSONObject u = req.user(db);
            if (u == null) return expired();
            JSONObject c = db.one("course_comments", "id", req.str("teacher_comment_id", ""));
            if (c == null) return StubServer.err(1, "评论不存在");
            if (req.str("content", "").trim().isEmpty()) return StubServer.err(1, "回复内容不能为空");
            JSONObject r = new JSONObject(true);
            r.put("teacher_comment_id", c.getIntValue("id"));
            r.put("user_id", u.getIntValue("id"));
            r.put("nick_name", req.str("nick_name", u.getString("nickname")));
            r.put("head_url", req.str("head_url", ""));
            r.put("pid", req.str("pid", "0"));
            r.put("puser_id", req.str("puser_id", ""));
            r.put("pnick_name", req.str("pnick_name", ""));
            r.put("content", req.str("content", "").trim());
            r.put("create_time", now());
            db.insert("course_comment_replies", r);
            return StubServer.ok(reply(r));
        });
        // a teacher's courses now on sale, and past ones
        s.route("/api/course/getTeacherTeachingCourseList", req -> teacherCourses(db, req, false));
        s.route("/api/course/getTeacherHistoryCourseList", req -> teacherCourses(db, req, true));
        // a teacher's lessons, latest first, each with the mean score of the comments on it to the teacher (one
        // decimal, "0.0" when none) and their count; pic_url is the teacher's picture
        s.route("/api/course/getTeacherCourses", req -> {
            String tid = req.str("teacher_id", "");
            JSONObject t = db.one("course_teachers", "id", tid);
            List<JSONObject> rows = new ArrayList<>();
            for (Object o : db.table("course_lessons")) {
                JSONArray ids = ((JSONObject) o).getJSONArray("teacher_ids");
                if (ids != null && ids.contains(req.num("teacher_id", -1))) rows.add((JSONObject) o);
            }
            rows.sort((a, b) -> b.getString("begin_time").compareTo(a.getString("begin_time")));
            JSONArray out = new JSONArray();
            for (JSONObject l : Db.page(rows, req.num("page", 0) + 1, PAGE)) {
                List<JSONObject> cs = db.where("course_comments", "course_id", l.getString("id"), "teacher_id", tid);
                JSONObject o = new JSONObject(true);
                o.put("teacher_id", tid);
                o.put("course_id", l.getString("id"));
                o.put("course_name", l.getString("course_name"));
                o.put("comment_score", meanScore(cs));
                o.put("comment_count", String.valueOf(cs.size()));
                o.put("begin_time", l.getString("begin_time"));
                o.put("end_time", l.getString("end_time"));
                o.put("pic_url", t == null ? "" : str(t, "head_url", ""));
                out.add(o);
            }
            return StubServer.ok(out);
        });
    }

    /** The mean score of comments (of 10), one decimal; "0.0" (no score) when none. */
    static String meanScore(List<JSONObject> cs) {
        double sum = 0;
        for (JSONObject c : cs) sum += c.getDoubleValue("comment_score");
        return String.format(java.util.Locale.ROOT, "%.1f", cs.isEmpty() ? 0 : sum / cs.size());
    }

    static JSONObject teacherCourses(Db db, Req req, boolean past) {
        long now = System.currentTimeMillis();
        List<JSONObject> rows = new ArrayList<>();
        for (Object o : db.table("courses")) {
            JSONObject c = (JSONObject) o;
            JSONArray ids = c.getJSONArray("teacher_ids");
            if (ids == null || !ids.contains(req.num("teacher_id", -1))) continue;
            boolean ended = time(str(c, "end_time", "")) < now;
            if (ended == past) rows.add(c);
        }
        JSONArray list = new JSONArray();
        for (JSONObject c : Db.page(rows, req.num("page", 0) + 1, PAGE)) list.add(course(db, c, null));
        JSONObject d = new JSONObject(true);
        d.put("list", list);
        return StubServer.ok(d);
    }

    /** Reviews of a course: the comments on its lessons (and its sub-courses' lessons), newest first, by tag ("0" all). */
    static List<JSONObject> courseComments(Db db, String courseId, String tagId) {
        List<String> lessonIds = new ArrayList<>();
        List<String> courseIds = new ArrayList<>();
        courseIds.add(courseId);
        for (JSONObject sub : db.where("courses", "pid", courseId)) courseIds.add(sub.getString("id"));
        for (String cid : courseIds) {
            lessonIds.add(cid);
            for (JSONObject l : db.where("course_lessons", "pid", cid)) lessonIds.add(l.getString("id"));
        }
        List<JSONObject> out = new ArrayList<>();
        for (Object o : db.table("course_comments")) {
            JSONObject c = (JSONObject) o;
            if (!lessonIds.contains(c.getString("course_id"))) continue;
            JSONArray tags = c.getJSONArray("tag_ids");
            if (!"0".equals(tagId) && (tags == null || !tags.contains(Integer.parseInt(tagId)))) continue;
            out.add(c);
        }
        out.sort((a, b) -> b.getString("create_time").compareTo(a.getString("create_time")));
        return out;
    }

    static JSONObject reviewPage(Db db, List<JSONObject> cs, int page) {
        JSONArray list = new JSONArray();
        for (JSONObject c : Db.page(cs, page + 1, PAGE)) {
            JSONObject o = new JSONObject(true);
            for (String k : new String[]{"user_nickname", "headimgurl", "comment_score", "content", "create_time"}) o.put(k, str(c, k, ""));
            JSONArray tags = new JSONArray();
            JSONArray ids = c.getJSONArray("tag_ids");
            if (ids != null) {
                for (Object id : ids) {
                    JSONObject t = db.one("course_comment_tags", "id", id);
                    if (t == null) continue;
                    JSONObject r = new JSONObject(true);
                    r.put("tag_name", t.getString("tag_name"));
                    tags.add(r);
                }
            }
            o.put("tag_list", tags);
            list.add(o);
        }
        JSONObject d = new JSONObject(true);
        d.put("list", list);
        return d;
    }

    static JSONObject reply(JSONObject r) {
        JSONObject o = new JSONObject(true);
        for (String k : new String[]{"id", "pid", "user_id", "nick_name", "pnick_name", "content", "create_time"}) o.put(k, str(r, k, ""));
        return o;
    }

    // ================================================================ outline, points, services, notices, collections, VIP

    static void registerStudy(StubServer s) {
        Db db = s.db;
        // the knowledge-point files: JSON text (as UTF-8 text, which the app decodes by the answer's charset)
        try (java.util.stream.Stream<java.nio.file.Path> files = java.nio.file.Files.list(StubServer.dataDir().resolve("files/points"))) {
            for (java.nio.file.Path f : (Iterable<java.nio.file.Path>) files::iterator) {
                String path = "/files/points/" + f.getFileName();
                s.route(path, req -> new String(db.file(path), java.nio.charset.StandardCharsets.UTF_8));
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        // the outline tree of a course (without its trial chapter)
        s.route("/api/col_common/getOLRecursively", req -> {
            JSONArray out = new JSONArray();
            for (JSONObject ch : outlineChildren(db, req.str("course_id", ""), "0")) {
                if (!"1".equals(ch.getString("trial"))) out.add(outlineNode(db, ch, 3));
            }
            return StubServer.ok(out);
        });
        s.route("/api/col_common/getOLTrialList", req -> {
            JSONArray out = new JSONArray();
            for (JSONObject ch : outlineChildren(db, req.str("course_id", ""), "0")) {
                if ("1".equals(ch.getString("trial"))) out.add(outlineNode(db, ch, 0));
            }
            return StubServer.ok(out);
        });
        // the videos, knowledge points and practices of an outline node
        s.route("/api/col_common/getOLModulesList", req -> {
            JSONArray videos = new JSONArray();
            JSONArray kpoints = new JSONArray();
            JSONArray practices = new JSONArray();
            String colsId = req.str("cols_id", "");
            for (JSONObject m : db.where("course_modules", "col_id", req.str("col_id", ""))) {
                JSONObject o = new JSONObject(true);
                o.put("id", m.getString("id"));
                o.put("cols_id", colsId);
                o.put("title", m.getString("title"));
                if ("video".equals(m.getString("type"))) {
                    JSONObject l = db.one("course_lessons", "id", m.getString("lesson_id"));
                    o.put("id", l.getString("id"));
                    o.put("course_name", m.getString("title"));
                    o.put("zhibo_url", str(l, "zhibo_url", ""));
                    o.put("pid", l.getString("pid"));
                    o.put("col_second_title", m.getString("title"));
                    videos.add(o);
                } else if ("kpoint".equals(m.getString("type"))) {
                    o.put("json_file_url", m.getString("json_file_url"));
                    o.put("kpoint_count", str(m, "kpoint_count", "0"));
                    kpoints.add(o);
                } else {
                    o.put("json_file_url", str(m, "json_file_url", ""));
                    o.put("paper_id", str(m, "paper_id", "0"));
                    practices.add(o);
                }
            }
            JSONObject d = new JSONObject(true);
            d.put("video_list", videos);
            d.put("kpoint_list", kpoints);
            d.put("practice_list", practices);
            return StubServer.ok(d);
        });
        // what the user did under an outline node: col_id -> bits (1/2 video, 4/8 points, 16/32 practice, started/finished)
        s.route("/api/col_common/getOLUserDid", req -> {
            JSONObject u = req.user(db);
            if (u == null) return expired();
            JSONObject d = new JSONObject(true);
            for (JSONObject r : db.where("course_ol_did", "user_id", u.getString("id"), "course_id", req.str("course_id", ""))) {
                d.put(r.getString("col_id"), r.getIntValue("flags"));
            }
            return StubServer.ok(d);
        });
        // the point ids of a point list the user has memorized
        s.route("/api/col_common/getOLKpointIdsUserdid", req -> {
            JSONObject u = req.user(db);
            if (u == null) return expired();
            JSONArray ids = new JSONArray();
            for (JSONObject r : db.where("course_kpoint_did", "user_id", u.getString("id"), "list_id", req.str("list_id", ""))) ids.add(r.getString("kpoint_id"));
            return StubServer.ok(ids);
        });
        // reports memorized points (did_ids_json: ids); all of a list memorized marks the node's points finished
        s.route("/api/col_common/reportOLKpointResult", req -> {
            JSONObject u = req.user(db);
            if (u == null) return expired();
            String listId = req.str("kpoint_list_id", "");
            JSONArray ids = JSON.parseArray(req.str("did_ids_json", "[]"));
            for (Object id : ids) {
                if (!db.where("course_kpoint_did", "user_id", u.getString("id"), "list_id", listId, "kpoint_id", id).isEmpty()) continue;
                JSONObject r = new JSONObject(true);
                r.put("user_id", u.getIntValue("id"));
                r.put("list_id", listId);
                r.put("kpoint_id", String.valueOf(id));
                db.insert("course_kpoint_did", r);
            }
            JSONObject m = db.one("course_modules", "id", listId);
            int done = db.where("course_kpoint_did", "user_id", u.getString("id"), "list_id", listId).size();
            int all = m == null ? 0 : m.getIntValue("kpoint_count");
            markDid(db, u, req.str("course_id", ""), req.str("col_id", ""), done >= all && all > 0 ? 4 | 8 : 4);
            return StubServer.ok(new JSONObject());
        });
        s.route("/api/col_common/reportOLModuleStatus", req -> {
            JSONObject u = req.user(db);
            if (u == null) return expired();
            boolean finished = "1".equals(req.str("finish_status", "0"));
            String type = req.str("module_type", "");
            int bits = "1".equals(type) ? (finished ? 3 : 1) : "2".equals(type) ? (finished ? 12 : 4) : (finished ? 48 : 16);
            markDid(db, u, req.str("course_id", ""), req.str("col_id", ""), bits);
            return StubServer.ok(new JSONObject());
        });
        s.route("/api/col_common/addOLFav", req -> {
            JSONObject u = req.user(db);
            if (u == null) return expired();
            JSONObject f = new JSONObject(true);
            f.put("user_id", u.getIntValue("id"));
            for (String k : new String[]{"col_id", "cols_id", "module_id", "module_type"}) f.put(k, req.str(k, ""));
            db.insert("course_ol_favs", f);
            JSONObject d = new JSONObject(true);
            d.put("fav_id", f.getString("id"));
            return StubServer.ok(d);
        });

        // ---- a bought course: its services (service_type "0": all), how far it got, its notices (notice_type "1"; "4"
        // is the news of its handouts) ----
        s.route("/api/course/getCourseServices", req -> {
            JSONObject u = req.user(db);
            if (u == null) return expired();
            JSONArray list = new JSONArray();
            String type = req.str("service_type", "0");
            for (JSONObject sv : db.where("course_services", "course_id", req.str("course_id", ""))) {
                if (!"0".equals(type) && !type.equals(sv.getString("type"))) continue;
                JSONObject o = new JSONObject(true);
                o.put("type", sv.getString("type"));
                JSONArray files = sv.getJSONArray("file_list");
                o.put("file_list", files == null ? new JSONArray() : files);
                JSONObject qq = new JSONObject(true);
                qq.put("qq_group_key_android", str(sv, "qq_group_key_android", ""));
                qq.put("wx_img", str(sv, "wx_img", ""));
                o.put("qq_group_info", qq);
                JSONObject wx = new JSONObject(true);
                wx.put("account_img", str(sv, "account_img", ""));
                wx.put("account_name", str(sv, "account_name", ""));
                o.put("wx_official_account_info", wx);
                list.add(o);
            }
            List<JSONObject> notices = db.where("course_notices", "course_id", req.str("course_id", ""), "notice_type", "1");
            JSONObject d = new JSONObject(true);
            d.put("list", list);
            if (!notices.isEmpty()) {
                JSONObject n = new JSONObject(true);
                n.put("title", notices.get(notices.size() - 1).getString("title"));
                d.put("notice_info", n);
            }
            return StubServer.ok(d);
        });
        // how far the lessons went (percent of lessons ended), how far the user and the average learner watched
        s.route("/api/course/getCoursePlayData", req -> {
            JSONObject u = req.user(db);
            if (u == null) return expired();
            List<JSONObject> ls = db.where("course_lessons", "pid", req.str("course_id", ""));
            long now = System.currentTimeMillis();
            int ended = 0;
            for (JSONObject l : ls) if (time(l.getString("end_time")) < now) ended++;
            int mine = 0;
            int all = 0;
            List<String> users = new ArrayList<>();
            for (Object o : db.table("course_play_progress")) {
                JSONObject p = (JSONObject) o;
                if (ls.stream().noneMatch(l -> l.getString("id").equals(p.getString("course_id")))) continue;
                all += p.getIntValue("play_ratio");
                if (!users.contains(p.getString("user_id"))) users.add(p.getString("user_id"));
                if (u.getString("id").equals(p.getString("user_id"))) mine += p.getIntValue("play_ratio");
            }
            JSONObject d = new JSONObject(true);
            d.put("course_end_percent", ls.isEmpty() ? 0 : ended * 100 / ls.size());
            d.put("my_complete_precent", ls.isEmpty() ? 0 : mine / ls.size());
            d.put("user_avg_complete_percent", ls.isEmpty() || users.isEmpty() ? 0 : all / ls.size() / users.size());
            return StubServer.ok(d);
        });
        // a lesson opened or left: its watched share (percent; only grows), the position and the length, kept in
        // course_play_progress (getCoursePlayData), live_play_positions (getCoursePlayPosition) and play_history (the
        // watched clips); opening reports no length (0), and then the known position stays
        s.route("/api/course/updateUserPlayRatio", req -> {
            JSONObject u = req.user(db);
            if (u == null) return expired();
            JSONObject l = db.one("course_lessons", "id", req.str("course_id", ""));
            if (l == null) return StubServer.err(1, "课程不存在");
            List<JSONObject> rows = db.where("course_play_progress", "user_id", u.getString("id"), "course_id", req.str("course_id", ""));
            JSONObject p = rows.isEmpty() ? null : rows.get(0);
            if (p == null) {
                p = new JSONObject(true);
                p.put("user_id", u.getIntValue("id"));
                p.put("course_id", req.num("course_id", 0));
                p.put("play_ratio", 0);
                p.put("last_position_time", "0");
                p.put("course_total_time", "0");
                db.insert("course_play_progress", p);
            }
            List<JSONObject> hs = db.where("play_history", "user_id", u.getString("id"), "id", l.getString("id"));
            JSONObject h = hs.isEmpty() ? null : hs.get(0);
            if (h == null) {
                h = lesson(db, l);
                h.put("user_id", u.getIntValue("id"));
                db.table("play_history").add(h);
            }
            p.put("play_ratio", Math.max(p.getIntValue("play_ratio"), Math.min(100, req.num("play_ratio", 0))));
            p.put("play_type", req.str("play_type", ""));
            if (req.num("course_total_time", 0) > 0) {
                p.put("last_position_time", req.str("last_position_time", "0"));
                p.put("course_total_time", req.str("course_total_time", "0"));
                LiveRoutes.position(db, u, l.getString("id"), true).put("last_position_time", p.getString("last_position_time"));
            }
            p.put("update_time", now());
            h.put("play_ratio", p.getString("play_ratio"));
            h.put("last_position_time", p.getString("last_position_time"));
            h.put("last_time", now());
            return StubServer.ok(new JSONObject());
        });
        // what a lesson's room promotes (by the lesson's course): courses to buy (1), groups to join (2), the teacher's WeChat (3)
        s.route("/api/course/getCourseZhiboPromoteList", req -> {
            String cid = req.str("course_id", "");
            JSONObject l = db.one("course_lessons", "id", cid);
            String root = l == null ? cid : l.getString("pid");
            JSONArray list = new JSONArray();
            for (JSONObject m : db.where("course_promotes", "course_id", root)) {
                JSONObject mod = null;
                for (Object o : list) if (((JSONObject) o).getIntValue("module_type") == m.getIntValue("module_type")) mod = (JSONObject) o;
                if (mod == null) {
                    mod = new JSONObject(true);
                    mod.put("module_type", m.getIntValue("module_type"));
                    mod.put("items", new JSONArray());
                    list.add(mod);
                }
                JSONObject item = new JSONObject(true);
                item.put("id", m.getString("id"));
                item.put("course_id", cid);
                item.put("course_pid", root);
                item.put("module_title", m.getString("module_title"));
                item.put("module_type", m.getString("module_type"));
                item.put("module_id", m.getString("module_id"));
                item.put("weight", m.getString("weight"));
                JSONObject info = new JSONObject(true);
                JSONObject c = m.getIntValue("module_type") == 1 ? db.one("courses", "id", m.getString("module_id")) : null;
                if (c != null) {
                    for (String k : new String[]{"id", "pid", "course_name", "price", "price_disc", "sales_count", "total_count",
                            "begin_time", "end_time", "template_type", "exam_type", "course_hour"}) {
                        if (c.get(k) != null) info.put(k, c.getString(k));
                    }
                    info.put("pic_url", str(c, "pic_url", ""));
                    info.put("template_type", str(c, "template_type", "1"));
                    info.put("teachers_intro", teachers(db, c));
                } else if (m.getJSONObject("module_info") != null) {
                    info.putAll(m.getJSONObject("module_info"));
                }
                item.put("module_info", info);
                mod.getJSONArray("items").add(item);
            }
            JSONObject d = new JSONObject(true);
            d.put("list", list);
            return StubServer.ok(d);
        });
        s.route("/api/notice/getNoticeList", req -> {
            JSONObject u = req.user(db);
            if (u == null) return expired();
            List<JSONObject> rows = db.where("course_notices", "course_id", req.str("course_id", ""), "notice_type", req.str("notice_type", "1"));
            rows.sort((a, b) -> b.getString("time_begin").compareTo(a.getString("time_begin")));
            JSONArray out = new JSONArray();
            for (JSONObject n : Db.page(rows, req.num("page", 0) + 1, PAGE)) out.add(notice(db, u, n));
            return StubServer.ok(out);
        });
        s.route("/api/notice/getNoticeInfo", req -> {
            JSONObject u = req.user(db);
            if (u == null) return expired();
            JSONObject n = db.one("course_notices", "id", req.str("notice_id", ""));
            if (n == null) return StubServer.err(1, "公告不存在");
            JSONArray out = new JSONArray();
            out.add(notice(db, u, n));
            return StubServer.ok(out);
        });
        s.route("/api/notice/setNoticeRead", req -> {
            JSONObject u = req.user(db);
            if (u == null) return expired();
            markRead(db, u, "notice", req.str("notice_id", ""));
            return StubServer.ok(new JSONObject());
        });
        // marks the news of a module read (notice_type "4": a course's handouts; "3": a monthly report, whose notices
        // are then read too)
        s.route("/api/notice/setModuleNoticeRead", req -> {
            JSONObject u = req.user(db);
            if (u == null) return expired();
            markRead(db, u, "module-" + req.str("notice_type", ""), req.str("module_id", ""));
            for (JSONObject n : db.where("notices", "user_id", u.getString("id"), "category", "month_data_report")) {
                JSONObject sub = n.getJSONObject("sub_item");
                if ("3".equals(req.str("notice_type")) && sub != null && req.str("module_id", "").equals(sub.getString("report_id"))) n.put("is_read", "1");
            }
            return StubServer.ok(new JSONObject());
        });
        // the extra courses of a product the user has (sub-courses of the course's series)
        s.route("/api/course/getMyProductSystemSubCourseList", req -> {
            JSONObject u = req.user(db);
            if (u == null) return expired();
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject c : db.where("courses", "pid", req.str("pid", ""))) {
                if (!c.getString("id").equals(req.str("course_id", "")) && c.getString("attr1") == null) {
                    JSONObject mc = mine(db, u, c.getString("id"));
                    if (mc != null) rows.add(mc);
                }
            }
            JSONArray list = new JSONArray();
            for (JSONObject mc : Db.page(rows, req.num("page", 0) + 1, PAGE)) list.add(myCourse(db, mc, db.one("courses", "id", mc.getString("course_id"))));
            JSONObject d = new JSONObject(true);
            d.put("list", list);
            return StubServer.ok(d);
        });

        // ---- collected lessons: one folder per course, the lessons in it ----
        s.route("/api/course/addCourseFav", req -> {
            JSONObject u = req.user(db);
            if (u == null) return expired();
            if (!db.where("course_favs", "user_id", u.getString("id"), "course_id", req.str("course_id", "")).isEmpty()) return StubServer.err(1, "已收藏");
            JSONObject f = new JSONObject(true);
            f.put("user_id", u.getIntValue("id"));
            f.put("course_id", req.num("course_id", 0));
            f.put("create_time", now());
            db.insert("course_favs", f);
            return StubServer.ok(f.getString("id"));
        });
        s.route("/api/fav/removeFavCourse", req -> {
            JSONObject u = req.user(db);
            if (u == null) return expired();
            db.table("course_favs").removeIf(o -> req.str("fav_id", "").equals(((JSONObject) o).getString("id"))
                    && u.getString("id").equals(((JSONObject) o).getString("user_id")));
            return StubServer.ok(new JSONObject());
        });
        s.route("/api/fav/removeFavCourseByFavIds", req -> {
            JSONObject u = req.user(db);
            if (u == null) return expired();
            List<String> ids = java.util.Arrays.asList(req.str("fav_ids", "").split(","));
            db.table("course_favs").removeIf(o -> ids.contains(((JSONObject) o).getString("id"))
                    && u.getString("id").equals(((JSONObject) o).getString("user_id")));
            return StubServer.ok(new JSONObject());
        });
        s.route("/api/fav/getFavCourseRoot", req -> {
            JSONObject u = req.user(db);
            if (u == null) return expired();
            List<String> courseIds = new ArrayList<>();
            for (JSONObject f : db.where("course_favs", "user_id", u.getString("id"))) {
                JSONObject l = db.one("course_lessons", "id", f.getString("course_id"));
                String cid = l == null ? f.getString("course_id") : l.getString("pid");
                if (!courseIds.contains(cid)) courseIds.add(cid);
            }
            JSONArray out = new JSONArray();
            for (String cid : Db.page(courseIds, req.num("page", 0) + 1, PAGE)) {
                JSONObject c = db.one("courses", "id", cid);
                if (c == null) continue;
                JSONObject mc = mine(db, u, cid);
                JSONObject o = new JSONObject(true);
                o.put("id", cid);
                o.put("source_data", JSON.toJSONString(mc != null ? myCourse(db, mc, c) : course(db, c, null)));
                out.add(o);
            }
            return StubServer.ok(out);
        });
        s.route("/api/fav/getFavCourses", req -> {
            JSONObject u = req.user(db);
            if (u == null) return expired();
            JSONArray out = new JSONArray();
            for (JSONObject f : db.where("course_favs", "user_id", u.getString("id"))) {
                JSONObject l = db.one("course_lessons", "id", f.getString("course_id"));
                if (l == null || !req.str("list_id", "").equals(l.getString("pid"))) continue;
                JSONObject o = lesson(db, l);
                o.put("fav_id", f.getString("id"));
                out.add(o);
            }
            return StubServer.ok(out);
        });

        // ---- VIP: a VIP series with its periods and prices, and the user's membership ----
        s.route("/api/vip/getVipCourseInfo", req -> {
            JSONObject c = db.one("courses", "id", req.str("course_id", ""));
            if (c == null || c.getJSONArray("vip_periods") == null) return StubServer.err(1, "会员课程不存在");
            return StubServer.ok(vipInfo(db, c, userById(db, req.str("user_id"))));
        });
        s.route("/api/vip/getVipAttrCourseInfo", req -> {
            JSONObject c = db.one("courses", "id", req.str("series_cid", ""));
            if (c == null || c.getJSONArray("vip_periods") == null) return StubServer.err(1, "会员课程不存在");
            return StubServer.ok(vipInfo(db, c, userById(db, req.str("user_id"))));
        });
    }

    static List<JSONObject> outlineChildren(Db db, String courseId, String pid) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject o : db.where("course_outlines", "course_id", courseId, "pid", pid)) out.add(o);
        out.sort(Comparator.comparingInt(o -> o.getIntValue("id")));
        return out;
    }

    /** An outline node as Coutlinebeans reads it, with its children down to the given depth. */
    static JSONObject outlineNode(Db db, JSONObject n, int depth) {
        JSONObject o = new JSONObject(true);
        o.put("col_id", n.getString("id"));
        o.put("cols_id", n.getString("cols_id"));
        o.put("pid", n.getString("pid"));
        o.put("title", n.getString("title"));
        o.put("counts", str(n, "counts", "0,0,0"));
        o.put("did_flag", "");
        // a leaf has no sublist at all (the app tells leaves by a missing list)
        List<JSONObject> children = depth > 0 ? outlineChildren(db, n.getString("course_id"), n.getString("id")) : new ArrayList<>();
        if (!children.isEmpty()) {
            JSONArray subs = new JSONArray();
            for (JSONObject ch : children) subs.add(outlineNode(db, ch, depth - 1));
            o.put("sublist", subs);
        }
        return o;
    }

    static void markDid(Db db, JSONObject u, String courseId, String colId, int bits) {
        List<JSONObject> rows = db.where("course_ol_did", "user_id", u.getString("id"), "course_id", courseId, "col_id", colId);
        JSONObject r;
        if (rows.isEmpty()) {
            r = new JSONObject(true);
            r.put("user_id", u.getIntValue("id"));
            r.put("course_id", courseId);
            r.put("col_id", colId);
            r.put("flags", 0);
            db.insert("course_ol_did", r);
        } else {
            r = rows.get(0);
        }
        r.put("flags", r.getIntValue("flags") | bits);
    }

    static JSONObject notice(Db db, JSONObject u, JSONObject n) {
        JSONObject o = new JSONObject(true);
        for (String k : new String[]{"id", "title", "content_url", "time_begin"}) o.put(k, str(n, k, ""));
        boolean read = !db.where("course_notice_reads", "user_id", u.getString("id"), "kind", "notice", "ref_id", n.getString("id")).isEmpty();
        o.put("read_status", read ? "1" : "0");
        return o;
    }

    static void markRead(Db db, JSONObject u, String kind, String refId) {
        if (!db.where("course_notice_reads", "user_id", u.getString("id"), "kind", kind, "ref_id", refId).isEmpty()) return;
        JSONObject r = new JSONObject(true);
        r.put("user_id", u.getIntValue("id"));
        r.put("kind", kind);
        r.put("ref_id", refId);
        db.insert("course_notice_reads", r);
    }

    static JSONObject vipInfo(Db db, JSONObject c, JSONObject user) {
        JSONObject o = new JSONObject(true);
        o.put("id", c.getString("id"));
        o.put("course_name", c.getString("course_name"));
        o.put("sales_count", str(c, "sales_count", "0"));
        o.put("detail_segment", str(c, "vip_detail_segment", ""));
        o.put("problem", str(c, "vip_problem", ""));
        o.put("app_attr_confs", str(c, "app_attr_confs", "{}"));
        JSONArray periods = new JSONArray();
        for (Object p : c.getJSONArray("vip_periods")) {
            JSONObject r = new JSONObject(true);
            r.putAll((JSONObject) p);
            r.put("course_id", c.getString("id"));
            r.put("id", c.getString("id") + "-" + r.getString("vaild_time"));
            r.put("card_tag", "");
            periods.add(r);
        }
        o.put("vaild_time_price_list", periods.toJSONString());
        List<JSONObject> vu = user == null ? new ArrayList<>() : db.where("vip_users", "user_id", user.getString("id"), "course_id", c.getString("id"));
        o.put("ever_bought_vip", vu.isEmpty() ? "0" : "1");
        o.put("first_order_discount_amount", "0");
        o.put("vip_user_info", vu.isEmpty() ? "" : MineRoutes.vipUserInfo(vu.get(0)));
        return o;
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
        if (c.get("vip_price_info") instanceof JSONObject) o.put("vip_price_info", vipPrice(db, c.getJSONObject("vip_price_info"), user));
        JSONObject bought = new JSONObject(true);
        JSONObject mc = user == null ? null : mine(db, user, c.getString("id"));
        bought.put("order_id", mc == null ? "" : str(mc, "order_id", ""));
        bought.put("status", mc == null ? "0" : "1");
        bought.put("is_bought", mc != null);
        o.put("bought_info", bought);
        if (user != null && "1".equals(str(c, "deposit_mode", "0"))) {
            // a paid deposit leaves the balance to pay
            for (JSONObject dep : db.where("course_orders", "user_id", user.getString("id"), "course_id", c.getString("id"), "is_deposit", "1", "status", "1")) {
                JSONObject info = new JSONObject(true);
                info.put("balance_money", String.valueOf(c.getLongValue("price") - c.getLongValue("deposit_money")));
                o.put("user_deposit_info", info.toJSONString());
            }
        }
        return o;
    }

    /** A course's member price (vip_price, vip_series_cid) as the detail page reads it: the series' name, whether the user is a member. */
    static JSONObject vipPrice(Db db, JSONObject info, JSONObject user) {
        JSONObject o = new JSONObject(true);
        o.putAll(info);
        JSONObject series = db.one("courses", "id", info.getString("vip_series_cid"));
        o.put("vip_course_name", series == null ? "" : series.getString("course_name"));
        o.put("is_vip_user", isVip(db, user, info.getString("vip_series_cid")) ? "1" : "0");
        return o;
    }

    /** Whether the user holds an unexpired membership of the VIP series. */
    static boolean isVip(Db db, JSONObject user, String seriesId) {
        if (user == null) return false;
        for (JSONObject v : db.where("vip_users", "user_id", user.getString("id"))) {
            JSONObject info = MineRoutes.vipUserInfo(v);
            if (seriesId.equals(info.getString("series_cid")) && "0".equals(info.getString("is_expired"))) return true;
        }
        return false;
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

    /** A lesson (or sub-course) as MyCourseSubBeans reads it, scored by its comments; zhibo_status 1 not started, 2 live, 3 playback. */
    static JSONObject lesson(Db db, JSONObject l) {
        JSONObject o = new JSONObject(true);
        String[] d = {"is_dianbo", "0", "room_type", "2", "zhibo_url", "", "is_allow_hands_up", "0", "file_json", "",
                "is_col_course", "0", "col_second_title", "", "is_share_video", "0", "fav_id", "0", "time_tips", "", "play_ratio", "0",
                "notice_red_dot", "0", "red_dot_file_ids", "", "paper_id", "0",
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
        List<JSONObject> cs = db.where("course_comments", "course_id", str(l, "id", ""));
        o.put("comment_score", meanScore(cs));
        o.put("comment_count", String.valueOf(cs.size()));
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
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < COURSE_DEFAULTS.length; i += 2) o.put(COURSE_DEFAULTS[i], COURSE_DEFAULTS[i + 1]);
        o.putAll(lesson(db, oc));
        o.put("begin_date", str(oc, "begin_time", "").length() >= 10 ? oc.getString("begin_time").substring(0, 10) : "");
        o.put("play_length", "0");
        o.put("ex_json", "");
        o.put("zhibo_status", Integer.parseInt(o.getString("zhibo_status")));
        boolean remind = user != null && !db.where("course_play_reminds", "user_id", user.getString("id"), "course_id", oc.getString("id")).isEmpty();
        o.put("is_set_play_remind", remind ? 1 : 0);
        return o;
    }
}
