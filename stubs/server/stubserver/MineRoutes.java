// Part of the backend stand-in (see StubServer): the API paths of the mine part (the Mine tab), answered from
// mine.json. Tables (rows keyed by user_id where they belong to a user):
//   study_days (seconds studied per day: date, or days_ago from today; the study figures, weekly reports and
//   rankings are counted from them), week_plans / week_plan_conf (weekly target), medals / user_medals,
//   month_reports, mock_scores (one row per user and mock paper), classes / class_members, play_history (watched
//   clips), studying_courses, feedbacks (written), discounts (coupons), error_roots / error_questions (wrong-question
//   book; a root with pid is a sub-node), error_exports (written; the PDF is stored as a file),
//   favourite knowledge points (the home part's drill_favs and drill files), qal_nodes (Q&A library tree) / qal_items /
//   qal_comments / qal_praises / qal_favs, the VIP courses (rows of the course part's courses table with
//   vip_periods) with vip_users (memberships) and vip_sub_modules (segment contents), daka_tasks / daka_records /
//   daka_comments / daka_praises / daka_cycles, vod_uploads (written), commission_logs / commissions / withdrawals /
//   alipay_codes (written: the code "sent" to the phone), promotion_courses, logistics, deposit_orders; rows of
//   the home part's tables the Mine tab shows (practices, paper_records, favs, drill_favs).
// A request whose token names no user gets status 29 (身份信息过期请重新登录!). Pages are 0-based.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class MineRoutes {
    /** module_type of a favourite knowledge point (Constants.RECITETYPE). */
    private static final String KPOINT = "11";

    private MineRoutes() {
    }

    static void register(StubServer s) {
        Db db = s.db;
        registerStudy(s, db);
        registerSettings(s, db);
        registerWrong(s, db);
        registerFavourites(s, db);
        registerQal(s, db);
        registerVip(s, db);
        registerDaka(s, db);
        registerEarnings(s, db);
        registerOrders(s, db);
    }

    // ------------------------------------------------------------------ study summary, target, reports, ranks

    private static void registerStudy(StubServer s, Db db) {
        // global figures of a user (the token's, or user_id for another user's page), from the seconds studied per day,
        // and the cover holder (most study time in the last 30 days)
        s.route("/api/data_course_learn/getGlobalStudyData", req -> {
            JSONObject u = req.user(db);
            String uid = req.str("user_id", u == null ? "" : u.getString("id"));
            if (u == null && db.one("users", "id", uid) == null) return expired();
            JSONObject d = studyFigures(db, uid);
            d.put("medal_count", String.valueOf(db.where("user_medals", "user_id", uid).size()));
            List<String> users = studyUsers(db);
            users.sort(Comparator.comparingLong((String x) -> studyFigures(db, x).getLongValue("total_study_seconds")).reversed());
            d.put("rank", String.valueOf(users.indexOf(uid) + 1));
            users.sort(Comparator.comparingLong((String x) -> studyFigures(db, x).getLongValue("last_month_play_seconds")).reversed());
            d.put("first_user", users.isEmpty() ? new JSONArray() : userBrief(db, users.get(0)));
            return StubServer.ok(d);
        });

        s.route("/api/data_course_learn/getWeekPlan", req -> {
            JSONObject u = req.user(db);
            if (u == null) return expired();
            JSONObject p = db.one("week_plans", "user_id", u.getString("id"));
            return StubServer.ok(p == null ? new JSONArray() : plan(p));
        });

        s.route("/api/data_course_learn/getWeekPlanConf", req -> StubServer.ok(first(db, "week_plan_conf")));

        // the weekly target: days a week and seconds a day, within the ranges of the configuration
        s.route("/api/data_course_learn/setWeekPlan", req -> {
            JSONObject u = req.user(db);
            if (u == null) return expired();
            JSONObject conf = first(db, "week_plan_conf");
            int days = req.num("plan_days", -1);
            int secs = req.num("plan_seconds_per_day", -1);
            if (!within(conf.getJSONObject("plan_days"), days) || !within(conf.getJSONObject("plan_seconds_per_day"), secs)) {
                return StubServer.err(201, "目标超出可设置的范围");
            }
            JSONObject p = db.one("week_plans", "user_id", u.getString("id"));
            if (p == null) {
                p = new JSONObject(true);
                p.put("user_id", u.get("id"));
                db.insert("week_plans", p);
            }
            p.put("plan_days", String.valueOf(days));
            p.put("plan_seconds_per_day", String.valueOf(secs));
            return ok("设置成功", plan(p));
        });

        // the week (Monday to Sunday) of the given date: seconds per day against the plan
        s.route("/api/data_course_learn/getWeekReport", req -> {
            JSONObject u = req.user(db);
            if (u == null) return expired();
            LocalDate day = LocalDate.parse(req.str("date", LocalDate.now().toString()));
            return StubServer.ok(weekReport(db, u.getString("id"), day.with(DayOfWeek.MONDAY)));
        });

        // the user's past weeks, newest first
        s.route("/api/data_course_learn/getWeekReportList", req -> {
            JSONObject u = req.user(db);
            if (u == null) return expired();
            LocalDate monday = LocalDate.now().with(DayOfWeek.MONDAY);
            JSONArray all = new JSONArray();
            LocalDate first = firstStudyDay(db, u.getString("id"));
            for (LocalDate m = monday; first != null && !m.plusDays(6).isBefore(first); m = m.minusWeeks(1)) {
                all.add(weekReport(db, u.getString("id"), m).getJSONObject("week_report"));
            }
            JSONObject d = new JSONObject(true);
            d.put("report_list", page0(all, req.num("page", 0), 10));
            return StubServer.ok(d);
        });

        // seconds per day of a user, last 7 days, and the desk background of the user's page
        s.route("/api/data_course_learn/getStudyDays", req -> {
            String uid = req.str("user_id", "");
            JSONObject owner = db.one("users", "id", uid);
            if (owner == null) return expired();
            JSONArray days = new JSONArray();
            LocalDate today = LocalDate.now();
            for (int i = 6; i >= 0; i--) {
                String date = today.minusDays(i).toString();
                JSONObject d = new JSONObject(true);
                d.put("date", date);
                d.put("study_seconds", String.valueOf(secondsOn(db, uid, date)));
                days.add(d);
            }
            JSONObject info = new JSONObject(true);
            info.put("user_desk_img_url", str(owner, "user_desk_img_url"));
            JSONObject d = new JSONObject(true);
            d.put("days", days);
            d.put("user_info", info);
            return StubServer.ok(d);
        });

        s.route("/api/data_course_learn/getUserMedal", req -> {
            JSONObject u = req.user(db);
            if (u == null) return expired();
            JSONArray list = new JSONArray();
            for (Object o : db.table("medals")) {
                JSONObject m = copy((JSONObject) o);
                m.put("is_get", db.where("user_medals", "user_id", u.getString("id"), "medal_id", m.getString("id")).isEmpty() ? 0 : 1);
                list.add(m);
            }
            JSONObject d = new JSONObject(true);
            d.put("medal_list", list);
            return StubServer.ok(d);
        });

        s.route("/api/data_course_learn/getMonthReportList", req -> {
            JSONObject u = req.user(db);
            if (u == null) return expired();
            JSONArray list = new JSONArray();
            for (JSONObject r : db.where("month_reports", "user_id", u.getString("id"))) {
                JSONObject o = new JSONObject(true);
                o.put("id", r.getString("id"));
                o.put("title", r.getString("title"));
                o.put("url", r.getString("url"));
                list.add(o);
            }
            JSONObject d = new JSONObject(true);
            d.put("report_list", list);
            return StubServer.ok(d);
        });

        s.route("/api/data_course_learn/getMonthReportInfo", req -> {
            JSONObject u = req.user(db);
            if (u == null) return expired();
            JSONObject r = db.one("month_reports", "id", req.str("report_id"));
            if (r == null || !r.getString("user_id").equals(u.getString("id"))) return StubServer.err(201, "报告不存在");
            return StubServer.ok(copy(r));
        });

        // ---- mocks and classes ----
        s.route("/api/data_mock/getLatelyMockScore", req -> {
            String uid = req.str("user_id", "");
            if (db.one("users", "id", uid) == null) return expired();
            List<JSONObject> rows = db.where("mock_scores", "user_id", uid, "is_absent", "0");
            rows.sort(Comparator.comparing((JSONObject r) -> r.getString("paper_time")).reversed());
            JSONArray list = new JSONArray();
            for (JSONObject r : rows) list.add(mockRow(db, r));
            JSONObject d = new JSONObject(true);
            d.put("mock_list", list);
            return StubServer.ok(d);
        });

        // the mocks the user missed: of one mock_type (1, 2), or of all (0, as the data centre asks)
        s.route("/api/data_mock/getAbsentMocks", req -> {
            JSONObject u = req.user(db);
            if (u == null) return expired();
            String type = req.str("mock_type", "0");
            JSONArray list = new JSONArray();
            for (JSONObject r : db.where("mock_scores", "user_id", u.getString("id"), "is_absent", "1")) {
                if (!"0".equals(type) && !type.equals(r.getString("mock_type"))) continue;
                JSONObject o = new JSONObject(true);
                o.put("paper_id", r.getString("paper_id"));
                o.put("title", r.getString("title"));
                o.put("start_time", String.valueOf(unix(r.getString("paper_time"))));
                list.add(o);
            }
            JSONObject d = new JSONObject(true);
            d.put("mock_list", list);
            return StubServer.ok(d);
        });

        s.route("/api/data_mock/getUserMockList", req -> {
            JSONObject u = req.user(db);
            if (u == null) return expired();
            JSONArray list = new JSONArray();
            List<JSONObject> rows = db.where("mock_scores", "user_id", u.getString("id"), "mock_type", req.str("mock_type", ""));
            rows.sort(Comparator.comparing((JSONObject r) -> r.getString("paper_time")));
            for (JSONObject r : rows) list.add(mockRow(db, r));
            JSONObject d = new JSONObject(true);
            d.put("mock_list", list);
            return StubServer.ok(d);
        });

        s.route("/api/data_course_learn/getUserClass", req -> {
            JSONObject u = req.user(db);
            if (u == null) return expired();
            JSONObject m = db.one("class_members", "user_id", u.getString("id"));
            if (m == null) return StubServer.err(201, "您没有加入班级");
            return StubServer.ok(copy(db.one("classes", "id", m.getString("class_id"))));
        });

        // everyone's result of one mock, best first
        s.route("/api/data_mock/getMockUserRank", req -> {
            JSONObject u = req.user(db);
            if (u == null) return expired();
            List<JSONObject> rows = ranked(db.where("mock_scores", "paper_id", req.str("paper_id", ""), "is_absent", "0"));
            return StubServer.ok(userRanks(db, rows, u.getString("id"), req.num("page", 0), "user_rank"));
        });

        // the results of the user's class for one mock
        s.route("/api/data_mock/getMockUserClassRank", req -> {
            JSONObject u = req.user(db);
            if (u == null) return expired();
            JSONObject m = db.one("class_members", "user_id", u.getString("id"));
            List<JSONObject> rows = new ArrayList<>();
            if (m != null) {
                for (JSONObject r : db.where("mock_scores", "paper_id", req.str("paper_id", ""), "is_absent", "0")) {
                    if (!db.where("class_members", "class_id", m.getString("class_id"), "user_id", r.getString("user_id")).isEmpty()) rows.add(r);
                }
            }
            return StubServer.ok(userRanks(db, ranked(rows), u.getString("id"), req.num("page", 0), "class_rank"));
        });

        // classes of one mock by their mean score
        s.route("/api/data_mock/getMockClassRank", req -> {
            JSONObject u = req.user(db);
            if (u == null) return expired();
            String paper = req.str("paper_id", "");
            List<JSONObject> classes = classRanks(db, paper);
            JSONObject mine = db.one("class_members", "user_id", u.getString("id"));
            JSONObject d = new JSONObject(true);
            d.put("rank_list", page0(new JSONArray(new ArrayList<>(classes)), req.num("page", 0), 20));
            JSONObject own = null;
            for (JSONObject c : classes) {
                if (mine != null && c.getString("class_id").equals(mine.getString("class_id"))) own = c;
            }
            d.put("user_class_rank", own == null ? new JSONArray() : own);
            return StubServer.ok(d);
        });

        s.route("/api/data_mock/getMyClassRank", req -> {
            JSONObject u = req.user(db);
            if (u == null) return expired();
            JSONObject mine = db.one("class_members", "user_id", u.getString("id"));
            List<JSONObject> classes = classRanks(db, req.str("paper_id", ""));
            JSONObject own = null;
            for (JSONObject c : classes) {
                if (mine != null && c.getString("class_id").equals(mine.getString("class_id"))) own = c;
            }
            if (own != null) own.put("class_count", classes.size());
            JSONObject d = new JSONObject(true);
            d.put("user_class_rank", own == null ? new JSONArray() : own);
            return StubServer.ok(d);
        });

        s.route("/api/data_mock/getClassMockData", req -> {
            List<Integer> scores = new ArrayList<>();
            for (JSONObject r : db.where("mock_scores", "paper_id", req.str("paper_id", ""), "is_absent", "0")) {
                if (!db.where("class_members", "class_id", req.str("class_id", ""), "user_id", r.getString("user_id")).isEmpty()) {
                    scores.add(r.getIntValue("user_score"));
                }
            }
            JSONObject c = new JSONObject(true);
            c.put("max_score", String.valueOf(scores.stream().mapToInt(i -> i).max().orElse(0)));
            c.put("min_score", String.valueOf(scores.stream().mapToInt(i -> i).min().orElse(0)));
            c.put("mean_score", String.valueOf((int) scores.stream().mapToInt(i -> i).average().orElse(0)));
            JSONObject d = new JSONObject(true);
            d.put("class_data", c);
            return StubServer.ok(d);
        });

        // one user's result of a mock, in everyone's ranking and in the class ranking
        s.route("/api/data_mock/getMyMockData", req -> {
            String uid = req.str("user_id", "");
            String paper = req.str("paper_id", "");
            JSONObject r = null;
            for (JSONObject x : db.where("mock_scores", "user_id", uid, "paper_id", paper)) r = x;
            if (r == null) return StubServer.err(201, "暂无成绩");
            List<JSONObject> all = ranked(db.where("mock_scores", "paper_id", paper, "is_absent", "0"));
            JSONObject g = mockRow(db, r);
            g.put("user_id", uid);
            g.put("paper_name", r.getString("title"));
            g.put("user_rank", String.valueOf(all.indexOf(r) + 1));
            g.put("cur_total_people", all.size());
            g.put("prev_total_people", all.size());
            g.put("prev_user_rank", all.indexOf(r) + 1 + r.getIntValue("delta_rank"));
            JSONObject c = new JSONObject(true);
            c.put("cur_class_rank", r.getIntValue("class_rank"));
            c.put("prev_class_rank", r.getIntValue("class_rank") + r.getIntValue("class_delta_rank"));
            c.put("delta_rank", r.getIntValue("class_delta_rank"));
            c.put("cur_total_people", db.where("class_members", "class_id", str(r, "class_id")).size());
            c.put("prev_total_people", c.get("cur_total_people"));
            JSONObject d = new JSONObject(true);
            d.put("global_data", g);
            d.put("class_data", c);
            return StubServer.ok(d);
        });

        // study time of the members of the user's class this month
        s.route("/api/data_course_learn/getMyClassStudyRank", req -> {
            JSONObject u = req.user(db);
            if (u == null) return expired();
            JSONObject m = db.one("class_members", "user_id", u.getString("id"));
            if (m == null) return StubServer.err(201, "您没有加入班级");
            List<JSONObject> members = new ArrayList<>();
            for (JSONObject cm : db.where("class_members", "class_id", m.getString("class_id"))) {
                JSONObject b = userBrief(db, cm.getString("user_id"));
                b.put("study_seconds", studyFigures(db, cm.getString("user_id")).getIntValue("last_month_play_seconds"));
                members.add(b);
            }
            members.sort(Comparator.comparingInt((JSONObject b) -> b.getIntValue("study_seconds")).reversed());
            JSONArray list = new JSONArray();
            JSONObject mine = null;
            for (int i = 0; i < members.size(); i++) {
                members.get(i).put("rank", i + 1);
                list.add(members.get(i));
                if (members.get(i).getString("user_id").equals(u.getString("id"))) mine = members.get(i);
            }
            JSONObject d = new JSONObject(true);
            d.put("first_user", members.isEmpty() ? new JSONArray() : members.get(0));
            d.put("my_rank", mine);
            d.put("user_list", list);
            return StubServer.ok(d);
        });

        // ---- watched clips and courses being studied ----
        s.route("/api/course/getUserPlayHistory", req -> {
            JSONObject u = req.user(db);
            if (u == null) return expired();
            return StubServer.ok(page0(playHistory(db, u.getString("id")), req.num("page", 0), 10));
        });

        s.route("/api/course/getUserPlayHistoryGroupCourse", req -> {
            JSONObject u = req.user(db);
            if (u == null) return expired();
            return StubServer.ok(page0(playHistory(db, u.getString("id")), req.num("page", 0), 10));
        });

        s.route("/api/data_course_learn/getUserStudyingCourseList", req -> {
            JSONArray list = new JSONArray();
            for (JSONObject r : db.where("studying_courses", "user_id", req.str("user_id", ""))) {
                JSONObject o = copy(r);
                o.remove("user_id");
                o.put("id", r.getString("course_id"));
                o.remove("course_id");
                list.add(o);
            }
            JSONObject d = new JSONObject(true);
            d.put("course_list", list);
            return StubServer.ok(d);
        });
    }

    private static JSONObject plan(JSONObject p) {
        JSONObject o = new JSONObject(true);
        o.put("plan_days", p.getString("plan_days"));
        o.put("plan_seconds_per_day", p.getString("plan_seconds_per_day"));
        return o;
    }

    private static boolean within(JSONObject range, int v) {
        return range != null && v >= range.getIntValue("min") && v <= range.getIntValue("max");
    }

    private static JSONObject weekReport(Db db, String uid, LocalDate monday) {
        JSONObject p = db.one("week_plans", "user_id", uid);
        int target = p == null ? 0 : p.getIntValue("plan_seconds_per_day");
        JSONArray days = new JSONArray();
        int reach = 0;
        long total = 0;
        for (int i = 0; i < 7; i++) {
            String date = monday.plusDays(i).toString();
            int sec = secondsOn(db, uid, date);
            JSONObject d = new JSONObject(true);
            d.put("date", date);
            d.put("study_seconds", sec);
            d.put("study_status", p != null && sec >= target && sec > 0 ? 1 : 0);
            if (p != null && sec >= target && sec > 0) reach++;
            total += sec;
            days.add(d);
        }
        JSONObject wr = new JSONObject(true);
        wr.put("id", monday.toEpochDay());
        wr.put("user_id", uid);
        wr.put("date_begin", monday.toString());
        wr.put("date_end", monday.plusDays(6).toString());
        wr.put("day_count", 7);
        wr.put("reach_day_count", reach);
        wr.put("study_seconds", total);
        boolean reached = p != null && reach >= p.getIntValue("plan_days");
        wr.put("study_status", reached ? 1 : 0);
        int streak = 0;
        if (reached) {
            streak = 1;
            for (LocalDate m = monday.minusWeeks(1); ; m = m.minusWeeks(1)) {
                int r = 0;
                for (int i = 0; i < 7; i++) {
                    int sec = secondsOn(db, uid, m.plusDays(i).toString());
                    if (sec >= target && sec > 0) r++;
                }
                if (r < p.getIntValue("plan_days")) break;
                streak++;
            }
        }
        wr.put("lianxu_week_reach", streak);
        wr.put("week_order", monday.get(java.time.temporal.IsoFields.WEEK_OF_WEEK_BASED_YEAR));
        JSONObject d = new JSONObject(true);
        d.put("week_report", wr);
        d.put("days", days);
        d.put("plan_info", p == null ? new JSONArray() : plan(p));
        return d;
    }

    private static int secondsOn(Db db, String uid, String date) {
        int sum = 0;
        for (JSONObject r : db.where("study_days", "user_id", uid)) {
            if (dateOf(r).equals(date)) sum += r.getIntValue("study_seconds");
        }
        return sum;
    }

    /** The day of a row: its date, or today less its days_ago. */
    static String dateOf(JSONObject r) {
        String d = r.getString("date");
        return d != null ? d : LocalDate.now().minusDays(r.getIntValue("days_ago")).toString();
    }

    private static List<String> studyUsers(Db db) {
        List<String> out = new ArrayList<>();
        for (Object o : db.table("study_days")) {
            String uid = ((JSONObject) o).getString("user_id");
            if (!out.contains(uid)) out.add(uid);
        }
        return out;
    }

    /** today's, last 30 days', highest and total seconds, days studied and the current streak of a user. */
    private static JSONObject studyFigures(Db db, String uid) {
        Map<String, Integer> perDay = new LinkedHashMap<>();
        for (JSONObject r : db.where("study_days", "user_id", uid)) perDay.merge(dateOf(r), r.getIntValue("study_seconds"), Integer::sum);
        LocalDate today = LocalDate.now();
        long month = 0;
        long total = 0;
        int highest = 0;
        int days = 0;
        for (Map.Entry<String, Integer> e : perDay.entrySet()) {
            total += e.getValue();
            highest = Math.max(highest, e.getValue());
            if (e.getValue() > 0) days++;
            if (!LocalDate.parse(e.getKey()).isBefore(today.minusDays(29))) month += e.getValue();
        }
        int streak = 0;
        LocalDate d = perDay.getOrDefault(today.toString(), 0) > 0 ? today : today.minusDays(1);
        while (perDay.getOrDefault(d.toString(), 0) > 0) {
            streak++;
            d = d.minusDays(1);
        }
        JSONObject o = new JSONObject(true);
        o.put("today_study_seconds", String.valueOf(perDay.getOrDefault(today.toString(), 0)));
        o.put("last_month_play_seconds", String.valueOf(month));
        o.put("lianxu_study_days", String.valueOf(streak));
        o.put("total_study_days", String.valueOf(days));
        o.put("highest_study_seconds", String.valueOf(highest));
        o.put("total_study_seconds", String.valueOf(total));
        return o;
    }

    private static LocalDate firstStudyDay(Db db, String uid) {
        LocalDate first = null;
        for (JSONObject r : db.where("study_days", "user_id", uid)) {
            LocalDate d = LocalDate.parse(dateOf(r));
            if (first == null || d.isBefore(first)) first = d;
        }
        return first;
    }

    private static JSONObject mockRow(Db db, JSONObject r) {
        JSONObject o = new JSONObject(true);
        for (String k : new String[]{"paper_id", "title", "mock_type", "user_score", "user_rank", "paper_time", "delta_rank",
                "class_rank", "class_delta_rank", "jibai_percent", "is_absent", "right_count"}) {
            o.put(k, str(r, k));
        }
        o.put("id", r.getString("id"));
        return o;
    }

    private static List<JSONObject> ranked(List<JSONObject> rows) {
        rows.sort(Comparator.comparingInt((JSONObject r) -> r.getIntValue("user_score")).reversed());
        return rows;
    }

    private static JSONObject userRanks(Db db, List<JSONObject> rows, String uid, int page, String rankKey) {
        JSONArray list = new JSONArray();
        JSONObject mine = null;
        for (int i = 0; i < rows.size(); i++) {
            JSONObject r = rows.get(i);
            JSONObject o = userBrief(db, r.getString("user_id"));
            o.put("user_score", r.getString("user_score"));
            o.put(rankKey, String.valueOf(i + 1));
            o.put("delta_rank", "class_rank".equals(rankKey) ? str(r, "class_delta_rank") : str(r, "delta_rank"));
            list.add(o);
            if (r.getString("user_id").equals(uid)) mine = o;
        }
        JSONObject d = new JSONObject(true);
        d.put("rank_list", page0(list, page, 20));
        d.put("user_rank", mine == null ? new JSONArray() : mine);
        return d;
    }

    private static List<JSONObject> classRanks(Db db, String paper) {
        Map<String, List<Integer>> byClass = new LinkedHashMap<>();
        JSONObject any = null;
        for (JSONObject r : db.where("mock_scores", "paper_id", paper, "is_absent", "0")) {
            JSONObject m = db.one("class_members", "user_id", r.getString("user_id"));
            if (m == null) continue;
            byClass.computeIfAbsent(m.getString("class_id"), k -> new ArrayList<>()).add(r.getIntValue("user_score"));
            any = r;
        }
        List<JSONObject> out = new ArrayList<>();
        for (Map.Entry<String, List<Integer>> e : byClass.entrySet()) {
            JSONObject c = new JSONObject(true);
            JSONObject cls = db.one("classes", "id", e.getKey());
            c.put("id", e.getKey());
            c.put("class_id", e.getKey());
            c.put("class_name", cls == null ? "" : cls.getString("name"));
            c.put("class_mean_score", String.valueOf((int) e.getValue().stream().mapToInt(i -> i).average().orElse(0)));
            c.put("paper_id", paper);
            c.put("mock_type", any == null ? "" : str(any, "mock_type"));
            c.put("paper_time", any == null ? "" : str(any, "paper_time"));
            c.put("course_id", "");
            c.put("delta_rank", 0);
            out.add(c);
        }
        out.sort(Comparator.comparingInt((JSONObject c) -> c.getIntValue("class_mean_score")).reversed());
        for (int i = 0; i < out.size(); i++) out.get(i).put("class_rank", i + 1);
        return out;
    }

    private static JSONArray playHistory(Db db, String uid) {
        List<JSONObject> rows = db.where("play_history", "user_id", uid);
        rows.sort(Comparator.comparing((JSONObject r) -> r.getString("last_time")).reversed());
        JSONArray out = new JSONArray();
        for (JSONObject r : rows) {
            JSONObject o = copy(r);
            o.remove("user_id");
            out.add(o);
        }
        return out;
    }

    // ------------------------------------------------------------------ settings, feedback, coupons

    private static void registerSettings(StubServer s, Db db) {
        // feedback: text (at least 10 characters, as the screen checks) and the uploaded photos' addresses
        s.route("/api/user/feedback", req -> {
            JSONObject u = req.user(db);
            if (u == null) return expired();
            String content = req.str("content", "");
            if (content.trim().length() < 10) return StubServer.err(201, "不能少于10个字");
            JSONObject f = new JSONObject(true);
            f.put("user_id", u.get("id"));
            f.put("content", content);
            f.put("feed_type", req.str("feed_type", ""));
            f.put("files_json", req.str("files_json", ""));
            f.put("mobile", req.str("mobile", ""));
            f.put("add_time", now());
            db.insert("feedbacks", f);
            return ok("提交成功", new JSONObject());
        });

        // coupons not expired, used (use_status 1) or not (0)
        s.route("/api/discount/getUserValidDiscounts", req -> {
            JSONObject u = req.user(db);
            if (u == null) return expired();
            String today = LocalDate.now().toString();
            JSONArray list = new JSONArray();
            for (JSONObject c : db.where("discounts", "user_id", u.getString("id"), "is_used", req.str("use_status", "0"))) {
                if (c.getString("expire_date").compareTo(today) >= 0) list.add(coupon(c));
            }
            return StubServer.ok(list);
        });

        s.route("/api/discount/getUserInvalidDiscounts", req -> {
            JSONObject u = req.user(db);
            if (u == null) return expired();
            String today = LocalDate.now().toString();
            JSONArray list = new JSONArray();
            for (JSONObject c : db.where("discounts", "user_id", u.getString("id"))) {
                if (c.getString("expire_date").compareTo(today) < 0) list.add(coupon(c));
            }
            return StubServer.ok(list);
        });
    }

    private static JSONObject coupon(JSONObject c) {
        JSONObject o = new JSONObject(true);
        for (String k : new String[]{"id", "title", "fee", "expire_date", "is_used", "course_id"}) o.put(k, str(c, k));
        return o;
    }

    // ------------------------------------------------------------------ wrong questions, practice and paper records

    private static void registerWrong(StubServer s, Db db) {
        // roots of the wrong-question book of one kind (1 practice, 2 paper), with their question counts
        s.route("/api/fav/getErrorQuestionsRoot", req -> {
            JSONObject u = req.user(db);
            if (u == null) return expired();
            JSONArray list = new JSONArray();
            for (JSONObject r : db.where("error_roots", "user_id", u.getString("id"), "error_type", req.str("error_type", ""))) {
                if (r.getString("pid") == null || r.getString("pid").isEmpty()) list.add(errorNode(db, r));
            }
            return StubServer.ok(page0(list, req.num("page", 0), 20));
        });

        s.route("/api/fav/getErrorQuestionsSubRoot", req -> {
            JSONObject u = req.user(db);
            if (u == null) return expired();
            JSONArray list = new JSONArray();
            for (JSONObject r : db.where("error_roots", "user_id", u.getString("id"), "pid", req.str("list_id", ""))) list.add(errorNode(db, r));
            return StubServer.ok(page0(list, req.num("page", 0), 20));
        });

        // the questions of a node, 10 a page: [{question id: question}, {question id: last answer record}]
        s.route("/api/fav/getErrorQuestionsList", req -> {
            JSONObject u = req.user(db);
            if (u == null) return expired();
            List<JSONObject> qs = errorQuestions(db, u.getString("id"), req.str("list_id", ""));
            List<JSONObject> pageRows = page0(qs, req.num("page", 0), 10);
            JSONObject questions = new JSONObject(true);
            JSONObject records = new JSONObject(true);
            for (JSONObject q : pageRows) {
                JSONObject question = copy(q.getJSONObject("question"));
                question.put("id", q.getString("question_id"));
                question.put("orders", q.getIntValue("orders"));
                questions.put(q.getString("question_id"), question);
                JSONObject rec = new JSONObject(true);
                rec.put("id", q.getString("question_id"));
                rec.put("question_id", q.getString("question_id"));
                rec.put("orders", q.getIntValue("orders"));
                rec.put("answer", str(q, "last_answer"));
                rec.put("right_count", str(q, "right_count"));
                records.put(q.getString("question_id"), rec);
            }
            JSONArray d = new JSONArray();
            if (!pageRows.isEmpty()) {
                d.add(questions);
                d.add(records);
            }
            return StubServer.ok(d);
        });

        // takes a question out of the book (right_del: answered right that many times)
        s.route("/api/fav/removeError", req -> {
            JSONObject u = req.user(db);
            if (u == null) return expired();
            boolean removed = db.table("error_questions").removeIf(o -> {
                JSONObject q = (JSONObject) o;
                return q.getString("user_id").equals(u.getString("id")) && q.getString("question_id").equals(req.str("question_id", ""));
            });
            return removed ? ok("移除成功", new JSONObject()) : StubServer.err(201, "错题不存在");
        });

        // a review of all the user's wrong questions, as a question file in the question screen's format
        s.route("/api/question/generateErrorPractice", req -> {
            JSONObject u = req.user(db);
            if (u == null) return expired();
            List<JSONObject> qs = new ArrayList<>();
            for (JSONObject q : db.where("error_questions", "user_id", u.getString("id"))) {
                JSONObject question = copy(q.getJSONObject("question"));
                question.put("id", q.getString("question_id"));
                question.put("outline_id", q.getString("list_id"));
                qs.add(question);
            }
            if (qs.isEmpty()) return StubServer.err(201, "暂无错题");
            JSONObject set = HomeRoutes.questionSet(qs);
            set.put("outline_title", "错题回顾");
            JSONObject p = new JSONObject(true);
            p.put("user_id", u.getString("id"));
            p.put("start_time", HomeRoutes.stamp());
            p.put("is_submit", "0");
            db.insert("error_practices", p);
            set.put("id", p.getString("id"));
            set.put("start_time", p.getString("start_time"));
            String path = "/files/practice/error-" + u.getString("id") + "-" + System.currentTimeMillis() + ".json";
            db.putFile(path, set.toJSONString().getBytes(StandardCharsets.UTF_8));
            p.put("json_file_url", HomeRoutes.FILE_HOST + path);
            JSONObject d = new JSONObject(true);
            d.put("json_file_url", p.getString("json_file_url"));
            return StubServer.ok(d);
        });

        // exports the chosen nodes' questions into a PDF the record list shows
        s.route("/api/fav/exportErrorQuestion", req -> {
            JSONObject u = req.user(db);
            if (u == null) return expired();
            StringBuilder text = new StringBuilder();
            int n = 0;
            for (String id : req.str("error_list_ids", "").split(",")) {
                for (JSONObject q : errorQuestions(db, u.getString("id"), id.trim())) {
                    n++;
                    text.append(n).append(". ").append(q.getJSONObject("question").getString("plain")).append('\n');
                }
            }
            if (n == 0) return StubServer.err(201, "请选择要导出的错题");
            String name = "wrong-" + u.getString("id") + "-" + System.currentTimeMillis() + ".pdf";
            byte[] pdf = pdf(text.toString());
            db.putFile("/files/export/" + name, pdf);
            JSONObject rec = new JSONObject(true);
            rec.put("user_id", u.get("id"));
            rec.put("pdf_title", "我的错题(" + n + "题)");
            rec.put("pdf_url", "https://static.example/files/export/" + name);
            rec.put("pdf_size", String.valueOf(pdf.length));
            rec.put("export_date", LocalDate.now().toString());
            db.insert("error_exports", rec);
            JSONObject d = copy(rec);
            d.remove("user_id");
            return ok("导出成功", d);
        });


        // deletes one of the user's paper records (the records are the home part's paper_records)
        s.route("/api/question/deletePaperRecords", req -> {
            JSONObject u = req.user(db);
            if (u == null) return expired();
            boolean removed = db.table("paper_records").removeIf(o -> ((JSONObject) o).getString("id").equals(req.str("user_paper_id", ""))
                    && ((JSONObject) o).getString("user_id").equals(u.getString("id")));
            return removed ? ok("删除成功", new JSONObject()) : StubServer.err(201, "记录不存在");
        });
    }

    private static JSONObject errorNode(Db db, JSONObject r) {
        JSONObject o = new JSONObject(true);
        o.put("id", r.getString("id"));
        o.put("title", r.getString("title"));
        o.put("error_type", r.getString("error_type"));
        o.put("question_count", String.valueOf(errorQuestions(db, r.getString("user_id"), r.getString("id")).size()));
        return o;
    }

    /** The user's wrong questions under a node and its sub-nodes, by their order. */
    private static List<JSONObject> errorQuestions(Db db, String uid, String listId) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject q : db.where("error_questions", "user_id", uid)) {
            String at = q.getString("list_id");
            JSONObject node = db.one("error_roots", "id", at);
            if (at.equals(listId) || (node != null && listId.equals(node.getString("pid")))) out.add(q);
        }
        out.sort(Comparator.comparingInt((JSONObject q) -> q.getIntValue("orders")));
        return out;
    }

    // ------------------------------------------------------------------ favourite questions and knowledge points

    private static void registerFavourites(StubServer s, Db db) {
        // the user's favourite knowledge points (the home part's drill_favs of module_type 11), by the drill they
        // belong to
        s.route("/api/fav/getFavKpointRoot", req -> {
            JSONObject u = req.user(db);
            if (u == null) return expired();
            Map<String, Integer> roots = new LinkedHashMap<>();
            for (JSONObject f : db.where("drill_favs", "user_id", u.getString("id"), "module_type", KPOINT)) roots.merge(f.getString("outline_id"), 1, Integer::sum);
            JSONArray list = new JSONArray();
            for (Map.Entry<String, Integer> e : roots.entrySet()) {
                JSONObject drill = db.one("drills", "id", e.getKey());
                JSONObject title = new JSONObject(true);
                title.put("title", drill == null ? "" : drill.getString("title"));
                JSONObject o = new JSONObject(true);
                o.put("id", e.getKey());
                o.put("source_id", e.getKey());
                o.put("source_data", title.toJSONString());
                o.put("fav_item_count", String.valueOf(e.getValue()));
                list.add(o);
            }
            return StubServer.ok(page0(list, req.num("page", 0), 20));
        });

        // the favourite points of a drill, as the drill's file holds them: {fav id: point}
        s.route("/api/fav/getFavKpoints", req -> {
            JSONObject u = req.user(db);
            if (u == null) return expired();
            String drillId = req.str("list_id", "");
            JSONArray points = new JSONArray();
            byte[] file = db.file("/files/drill/" + drillId + ".json");
            if (file != null) points = JSON.parseArray(new String(file, StandardCharsets.UTF_8));
            JSONObject d = new JSONObject(true);
            List<JSONObject> favs = db.where("drill_favs", "user_id", u.getString("id"), "module_type", KPOINT, "outline_id", drillId);
            for (JSONObject f : page0(favs, req.num("page", 0), 10)) {
                for (Object o : points) {
                    JSONObject pt = (JSONObject) o;
                    if (!pt.getString("id").equals(f.getString("module_id"))) continue;
                    JSONObject r = copy(pt);
                    r.put("orders", pt.getIntValue("the_order"));
                    r.put("source_id", pt.getString("id"));
                    r.put("source_module_id", drillId);
                    r.put("fav_id", f.getString("id"));
                    d.put(f.getString("id"), r);
                }
            }
            return StubServer.ok(d);
        });
    }

    // ------------------------------------------------------------------ Q&A library

    private static void registerQal(StubServer s, Db db) {
        s.route("/api/qal/getHot", req -> {
            JSONObject u = req.user(db);
            if (u == null) return expired();
            List<JSONObject> rows = new ArrayList<>();
            for (Object o : db.table("qal_items")) rows.add((JSONObject) o);
            rows.sort(Comparator.comparingInt((JSONObject r) -> r.getIntValue("praise_count") + r.getIntValue("view_count")).reversed());
            JSONArray hot = new JSONArray();
            for (JSONObject r : page0(rows, req.num("page", 0), 10)) hot.add(qalItem(db, r, u));
            int today = 0;
            for (JSONObject r : rows) {
                if (itemTime(r).startsWith(LocalDate.now().toString())) today++;
            }
            JSONObject d = new JSONObject(true);
            d.put("today_update_count", today);
            d.put("hot", hot);
            return StubServer.ok(d);
        });

        s.route("/api/qal/getTodayUpdate", req -> {
            JSONObject u = req.user(db);
            if (u == null) return expired();
            List<JSONObject> rows = new ArrayList<>();
            for (Object o : db.table("qal_items")) {
                if (itemTime((JSONObject) o).startsWith(LocalDate.now().toString())) rows.add((JSONObject) o);
            }
            JSONArray list = new JSONArray();
            for (JSONObject r : page0(rows, req.num("page", 0), 10)) list.add(qalItem(db, r, u));
            return StubServer.ok(list);
        });

        s.route("/api/qal/getQaolRootList", req -> {
            JSONArray list = new JSONArray();
            for (JSONObject n : db.where("qal_nodes", "pid", "0")) list.add(qalNode(db, n));
            return StubServer.ok(list);
        });

        s.route("/api/qal/getQaolSubList", req -> {
            JSONArray list = new JSONArray();
            for (JSONObject n : db.where("qal_nodes", "pid", req.str("qaol_id", ""))) list.add(qalNode(db, n));
            return StubServer.ok(list);
        });

        s.route("/api/qal/getOlItems", req -> {
            JSONObject u = db.one("users", "id", req.str("user_id", ""));
            JSONArray list = new JSONArray();
            for (JSONObject r : page0(db.where("qal_items", "qaol_id", req.str("qaol_id", "")), req.num("page", 0), 10)) list.add(qalItem(db, r, u));
            return StubServer.ok(list);
        });

        // one item, counting the view
        s.route("/api/qal/getItemInfo", req -> {
            JSONObject r = db.one("qal_items", "id", req.str("item_id", ""));
            if (r == null) return StubServer.err(201, "此答疑已删除");
            r.put("view_count", String.valueOf(r.getIntValue("view_count") + 1));
            JSONArray list = new JSONArray();
            list.add(qalItem(db, r, db.one("users", "id", req.str("user_id", ""))));
            return StubServer.ok(list);
        });

        s.route("/api/qal/getComments", req -> {
            List<JSONObject> rows = db.where("qal_comments", "item_id", req.str("item_id", ""));
            rows.sort(Comparator.comparingInt((JSONObject r) -> r.getIntValue("id")).reversed());
            JSONObject d = new JSONObject(true);
            d.put("total_count", String.valueOf(rows.size()));
            d.put("comments", page0(comments(rows), req.num("page", 0), 10));
            return StubServer.ok(d);
        });

        s.route("/api/qal/addComment", req -> {
            JSONObject u = req.user(db);
            if (u == null) return expired();
            JSONObject item = db.one("qal_items", "id", req.str("item_id", ""));
            if (item == null) return StubServer.err(201, "此答疑已删除");
            if (req.str("content", "").trim().isEmpty()) return StubServer.err(201, "内容不能为空");
            JSONObject c = comment(u, req, req.str("nickname", u.getString("nickname")), req.str("head_url", ""), "pnickname");
            c.put("item_id", item.getString("id"));
            db.insert("qal_comments", c);
            item.put("coment_count", String.valueOf(db.where("qal_comments", "item_id", item.getString("id")).size()));
            return ok("评论成功", c);
        });

        s.route("/api/qal/addPraise", req -> {
            JSONObject u = req.user(db);
            if (u == null) return expired();
            JSONObject item = db.one("qal_items", "id", req.str("item_id", ""));
            if (item == null) return StubServer.err(201, "此答疑已删除");
            if (!db.where("qal_praises", "user_id", u.getString("id"), "item_id", item.getString("id")).isEmpty()) return StubServer.err(201, "已点赞");
            JSONObject p = new JSONObject(true);
            p.put("user_id", u.get("id"));
            p.put("item_id", item.getString("id"));
            p.put("nickname", req.str("nickname", ""));
            db.insert("qal_praises", p);
            item.put("praise_count", String.valueOf(item.getIntValue("praise_count") + 1));
            return ok("点赞成功", new JSONObject());
        });

        s.route("/api/qal/removePraise", req -> {
            JSONObject u = req.user(db);
            if (u == null) return expired();
            JSONObject item = db.one("qal_items", "id", req.str("item_id", ""));
            boolean removed = db.table("qal_praises").removeIf(o -> ((JSONObject) o).getString("user_id").equals(u.getString("id"))
                    && ((JSONObject) o).getString("item_id").equals(req.str("item_id", "")));
            if (!removed || item == null) return StubServer.err(201, "未点赞");
            item.put("praise_count", String.valueOf(Math.max(0, item.getIntValue("praise_count") - 1)));
            return ok("已取消点赞", new JSONObject());
        });

        s.route("/api/qal/addFavQAL", req -> {
            JSONObject u = req.user(db);
            if (u == null) return expired();
            JSONObject item = db.one("qal_items", "id", req.str("item_id", ""));
            if (item == null) return StubServer.err(201, "此答疑已删除");
            if (!db.where("qal_favs", "user_id", u.getString("id"), "item_id", item.getString("id")).isEmpty()) return StubServer.err(201, "已收藏");
            JSONObject f = new JSONObject(true);
            f.put("user_id", u.get("id"));
            f.put("item_id", item.getString("id"));
            f.put("qaol_id", item.getString("qaol_id"));
            db.insert("qal_favs", f);
            item.put("fav_count", String.valueOf(db.where("qal_favs", "item_id", item.getString("id")).size()));
            JSONObject d = new JSONObject(true);
            d.put("fav_id", f.getString("id"));
            return ok("收藏成功", d);
        });

        s.route("/api/qal/removeFavQAL", req -> {
            JSONObject u = req.user(db);
            if (u == null) return expired();
            boolean removed = db.table("qal_favs").removeIf(o -> ((JSONObject) o).getString("user_id").equals(u.getString("id"))
                    && ((JSONObject) o).getString("id").equals(req.str("fav_id", "")));
            return removed ? ok("已取消收藏", new JSONObject()) : StubServer.err(201, "收藏不存在");
        });

        // the user's favourites grouped by the library root of their node
        s.route("/api/qal/getFavQALRoot", req -> {
            JSONObject u = req.user(db);
            if (u == null) return expired();
            Map<String, Integer> roots = new LinkedHashMap<>();
            for (JSONObject f : db.where("qal_favs", "user_id", u.getString("id"))) roots.merge(qalRoot(db, f.getString("qaol_id")), 1, Integer::sum);
            JSONArray list = new JSONArray();
            for (Map.Entry<String, Integer> e : roots.entrySet()) {
                JSONObject n = db.one("qal_nodes", "id", e.getKey());
                JSONObject title = new JSONObject(true);
                title.put("title", n == null ? "" : n.getString("name"));
                JSONObject o = new JSONObject(true);
                o.put("id", e.getKey());
                o.put("source_data", title.toJSONString());
                o.put("fav_item_count", String.valueOf(e.getValue()));
                list.add(o);
            }
            return StubServer.ok(page0(list, req.num("page", 0), 20));
        });

        s.route("/api/qal/getFavQALList", req -> {
            JSONObject u = req.user(db);
            if (u == null) return expired();
            JSONArray list = new JSONArray();
            for (JSONObject f : db.where("qal_favs", "user_id", u.getString("id"))) {
                if (!qalRoot(db, f.getString("qaol_id")).equals(req.str("list_id", ""))) continue;
                JSONObject item = db.one("qal_items", "id", f.getString("item_id"));
                if (item == null) continue;
                JSONObject o = new JSONObject(true);
                o.put("id", f.getString("id"));
                o.put("source_id", item.getString("id"));
                o.put("source_module_id", item.getString("qaol_id"));
                o.put("source_data", qalItem(db, item, u).toJSONString());
                list.add(o);
            }
            return StubServer.ok(page0(list, req.num("page", 0), 10));
        });
    }

    private static JSONObject qalNode(Db db, JSONObject n) {
        JSONObject o = new JSONObject(true);
        o.put("id", n.getString("id"));
        o.put("name", n.getString("name"));
        int count = 0;
        for (Object x : db.table("qal_items")) {
            if (qalRoot(db, ((JSONObject) x).getString("qaol_id"), n.getString("id"))) count++;
        }
        o.put("qa_count", String.valueOf(count));
        return o;
    }

    /** Whether node id lies at or under ancestor. */
    private static boolean qalRoot(Db db, String id, String ancestor) {
        for (String at = id; at != null && !at.equals("0"); ) {
            if (at.equals(ancestor)) return true;
            JSONObject n = db.one("qal_nodes", "id", at);
            at = n == null ? null : n.getString("pid");
        }
        return false;
    }

    private static String qalRoot(Db db, String id) {
        String at = id;
        while (true) {
            JSONObject n = db.one("qal_nodes", "id", at);
            if (n == null || "0".equals(n.getString("pid"))) return at;
            at = n.getString("pid");
        }
    }

    /** When an item was last updated: update_time, or days_ago from today. */
    private static String itemTime(JSONObject r) {
        String t = r.getString("update_time");
        return t != null ? t : dateOf(r) + " 09:00:00";
    }

    private static JSONObject qalItem(Db db, JSONObject r, JSONObject u) {
        JSONObject o = copy(r);
        o.remove("days_ago");
        o.put("update_time", itemTime(r));
        String uid = u == null ? "" : u.getString("id");
        List<JSONObject> favs = db.where("qal_favs", "user_id", uid, "item_id", r.getString("id"));
        o.put("coment_count", String.valueOf(db.where("qal_comments", "item_id", r.getString("id")).size()));
        o.put("is_praise", db.where("qal_praises", "user_id", uid, "item_id", r.getString("id")).isEmpty() ? "0" : "1");
        o.put("is_fav", favs.isEmpty() ? "0" : "1");
        o.put("fav_id", favs.isEmpty() ? "" : favs.get(0).getString("id"));
        return o;
    }

    // ------------------------------------------------------------------ membership (VIP)

    private static void registerVip(StubServer s, Db db) {
        // the VIP courses of an exam type (and province, when the course names one)
        s.route("/api/vip/getVipCourseList", req -> {
            JSONArray list = new JSONArray();
            for (Object o : db.table("courses")) {
                JSONObject c = (JSONObject) o;
                if (c.getJSONArray("vip_periods") == null) continue;
                if (!anyOrEqual(c.getString("exam_type"), req.str("exam_type", ""))) continue;
                if (!anyOrEqual(c.getString("province_id"), req.str("province_id", ""))) continue;
                list.add(vipCourseBrief(c));
            }
            return StubServer.ok(list);
        });

        // the user's memberships (is_expired 0 or 1 filters, anything else lists all)
        s.route("/api/vip/getMyVipList", req -> {
            JSONObject u = req.user(db);
            if (u == null) return expired();
            String want = req.str("is_expired", "2");
            JSONArray list = new JSONArray();
            for (JSONObject v : db.where("vip_users", "user_id", u.getString("id"))) {
                JSONObject info = vipUserInfo(v);
                if (("0".equals(want) || "1".equals(want)) && !want.equals(info.getString("is_expired"))) continue;
                JSONObject c = db.one("courses", "id", v.getString("course_id"));
                JSONObject o = new JSONObject(true);
                o.put("course_name", c == null ? "" : c.getString("course_name"));
                o.put("vip_user_info", info);
                list.add(o);
            }
            return StubServer.ok(list);
        });

        // the contents of a VIP segment (sub-modules), folders of e-books by file_pid
        s.route("/api/vip/getVipSubModuleList", req -> {
            JSONObject u = req.user(db);
            if (u == null) return expired();
            String pid = req.str("file_pid", "0");
            JSONArray list = new JSONArray();
            for (JSONObject m : db.where("vip_sub_modules", "vip_seg_id", req.str("seg_id", ""))) {
                if (!pid.equals(m.getString("file_pid") == null ? "0" : m.getString("file_pid"))) continue;
                list.add(copy(m));
            }
            JSONObject d = new JSONObject(true);
            d.put("sub_modules", page0(list, req.num("page", 0), 20));
            return StubServer.ok(d);
        });

    }

    private static boolean anyOrEqual(String rowValue, String asked) {
        return rowValue == null || rowValue.isEmpty() || asked.isEmpty() || rowValue.equals(asked);
    }

    private static JSONObject vipCourseBrief(JSONObject c) {
        JSONObject o = new JSONObject(true);
        for (String k : new String[]{"id", "pid", "course_name", "list_pic", "price", "price_disc", "course_hour", "teachers_intro", "ex_json"}) {
            o.put(k, str(c, k));
        }
        o.put("sales_count", c.getIntValue("sales_count"));
        o.put("total_count", c.getIntValue("total_count"));
        return o;
    }

    /** A membership row as the app reads it: expired when its expiry date has passed. */
    static JSONObject vipUserInfo(JSONObject v) {
        JSONObject o = new JSONObject(true);
        o.put("course_id", v.getString("course_id"));
        o.put("series_cid", str(v, "series_cid").isEmpty() ? v.getString("course_id") : v.getString("series_cid"));
        o.put("expired_date", v.getString("expired_date"));
        o.put("is_expired", v.getString("expired_date").compareTo(now()) < 0 ? "1" : "0");
        o.put("attrs_dict", str(v, "attrs_dict").isEmpty() ? "{}" : v.getString("attrs_dict"));
        o.put("attrs", str(v, "attrs"));
        return o;
    }

    // ------------------------------------------------------------------ supervised punch-in (daka)

    private static void registerDaka(StubServer s, Db db) {
        // the root tasks of a VIP segment with the user's progress
        s.route("/api/daka/getVipRootTaskList", req -> {
            JSONObject u = req.user(db);
            if (u == null) return expired();
            JSONArray list = new JSONArray();
            for (JSONObject t : db.where("daka_tasks", "pid", "0", "vip_seg_id", req.str("vip_seg_id", ""))) {
                List<JSONObject> subs = db.where("daka_tasks", "pid", t.getString("id"));
                int done = 0;
                for (JSONObject sub : subs) {
                    if (!db.where("daka_records", "task_id", sub.getString("id"), "user_id", u.getString("id")).isEmpty()) done++;
                }
                JSONObject o = new JSONObject(true);
                o.put("id", t.getString("id"));
                o.put("task_title", t.getString("task_title"));
                o.put("task_count", String.valueOf(subs.size()));
                o.put("finish_task_count", String.valueOf(done));
                list.add(o);
            }
            JSONObject d = new JSONObject(true);
            d.put("task_list", list);
            return StubServer.ok(d);
        });

        s.route("/api/daka/getSubTaskList", req -> {
            String uid = req.str("user_id", "");
            JSONArray list = new JSONArray();
            for (JSONObject t : db.where("daka_tasks", "pid", req.str("task_pid", ""))) {
                JSONObject o = new JSONObject(true);
                o.put("id", t.getString("id"));
                o.put("task_title", t.getString("task_title"));
                o.put("begin_time", t.getString("begin_time"));
                o.put("end_time", t.getString("end_time"));
                o.put("finish_status", db.where("daka_records", "task_id", t.getString("id"), "user_id", uid).isEmpty() ? "0" : "1");
                list.add(o);
            }
            JSONObject d = new JSONObject(true);
            d.put("task_list", page0(list, req.num("page", 0), 20));
            return StubServer.ok(d);
        });

        // a task (root or sub) with its records count and, for a root, the user's progress over its sub-tasks
        s.route("/api/daka/getTaskInfo", req -> {
            JSONObject t = db.one("daka_tasks", "id", req.str("task_id", ""));
            if (t == null) return StubServer.err(201, "作业不存在");
            String uid = req.str("user_id", "");
            List<JSONObject> subs = db.where("daka_tasks", "pid", t.getString("id"));
            int done = 0;
            for (JSONObject sub : subs) {
                if (!db.where("daka_records", "task_id", sub.getString("id"), "user_id", uid).isEmpty()) done++;
            }
            JSONObject info = copy(t);
            info.put("finish_task_count", String.valueOf(db.where("daka_records", "task_id", t.getString("id")).size()));
            info.put("total_task_num", String.valueOf(subs.size()));
            info.put("user_finish_task_num", String.valueOf(done));
            info.put("user_unfinish_task_num", String.valueOf(subs.size() - done));
            JSONObject d = new JSONObject(true);
            d.put("task_info", info);
            return StubServer.ok(d);
        });

        // the user's punch-in cycle of a VIP course: records counted in the cycle and those left
        s.route("/api/vip/getUserDakaCycleGlobalInfo", req -> {
            JSONObject u = req.user(db);
            if (u == null) return expired();
            JSONObject cycle = null;
            for (JSONObject c : db.where("daka_cycles", "course_id", req.str("course_id", ""))) cycle = c;
            if (cycle == null) return StubServer.err(201, "暂无打卡周期");
            int used = db.where("daka_records", "user_id", u.getString("id"), "course_id", cycle.getString("course_id")).size();
            JSONObject info = new JSONObject(true);
            info.put("end_date", cycle.getString("end_date"));
            info.put("daka_count_left", String.valueOf(Math.max(0, cycle.getIntValue("daka_count") - used)));
            JSONObject d = new JSONObject(true);
            d.put("total_count", String.valueOf(used));
            d.put("un_vaild_count", "0");
            d.put("notice", str(cycle, "notice"));
            d.put("vaild_cycle_info", info);
            return StubServer.ok(d);
        });

        s.route("/api/daka/getUserTaskFinishRecordList", req -> {
            JSONObject u = req.user(db);
            if (u == null) return expired();
            JSONObject d = new JSONObject(true);
            d.put("record_list", dakaRecords(db, db.where("daka_records", "task_id", req.str("task_id", ""), "user_id", u.getString("id")), u));
            return StubServer.ok(d);
        });

        s.route("/api/daka/getUserFinishRecordInfo", req -> {
            JSONObject u = req.user(db);
            if (u == null) return expired();
            JSONArray rows = dakaRecords(db, db.where("daka_records", "task_id", req.str("task_id", ""), "user_id", u.getString("id")), u);
            JSONObject d = new JSONObject(true);
            d.put("record_info", rows.isEmpty() ? new JSONArray() : rows.get(0));
            return StubServer.ok(d);
        });

        // everyone's public records of a task
        s.route("/api/daka/getTaskFinishRecord", req -> {
            JSONObject u = req.user(db);
            JSONObject d = new JSONObject(true);
            d.put("record_list", page0(dakaRecords(db, db.where("daka_records", "task_id", req.str("task_id", ""), "show_status", "1"), u),
                    req.num("page", 0), 10));
            return StubServer.ok(d);
        });

        StubServer.Route add = req -> {
            JSONObject u = req.user(db);
            if (u == null) return expired();
            JSONObject t = db.one("daka_tasks", "id", req.str("task_id", ""));
            if (t == null) return StubServer.err(201, "作业不存在");
            if (req.str("content", "").trim().isEmpty() && emptyJson(req.str("img_json", "")) && emptyJson(req.str("audio_json", ""))
                    && emptyJson(req.str("video_json", ""))) {
                return StubServer.err(201, "内容不能为空");
            }
            if (req.str("content", "").length() > 10000) return StubServer.err(201, "你输入的字数已经超过了限制！");
            JSONObject r = new JSONObject(true);
            r.put("task_id", t.getString("id"));
            r.put("course_id", str(t, "course_id"));
            r.put("user_id", u.getString("id"));
            dakaFields(r, req);
            r.put("comment_count", "0");
            r.put("praise_count", "0");
            r.put("teacher_comment_status", "0");
            r.put("comment_score", "0");
            r.put("comment_content", "");
            r.put("student_comment_score", "0");
            db.insert("daka_records", r);
            return ok("打卡成功", new JSONObject());
        };
        s.route("/api/daka/addTaskRecord", add);
        s.route("/api/daka/submitTask", add);

        s.route("/api/daka/updateTaskRecord", req -> {
            JSONObject u = req.user(db);
            if (u == null) return expired();
            JSONObject r = db.one("daka_records", "id", req.str("record_id", ""));
            if (r == null || !r.getString("user_id").equals(u.getString("id"))) return StubServer.err(201, "记录不存在");
            dakaFields(r, req);
            return ok("修改成功", new JSONObject());
        });

        s.route("/api/daka/getComments", req -> {
            List<JSONObject> rows = db.where("daka_comments", "record_id", req.str("record_id", ""));
            JSONObject d = new JSONObject(true);
            d.put("total_count", String.valueOf(rows.size()));
            d.put("comments", page0(comments(rows), req.num("page", 0), 10));
            return StubServer.ok(d);
        });

        s.route("/api/daka/addComment", req -> {
            JSONObject u = req.user(db);
            if (u == null) return expired();
            JSONObject r = db.one("daka_records", "id", req.str("record_id", ""));
            if (r == null) return StubServer.err(201, "记录不存在");
            if (req.str("content", "").trim().isEmpty()) return StubServer.err(201, "内容不能为空");
            JSONObject c = comment(u, req, req.str("nick_name", u.getString("nickname")), req.str("head_url", ""), "pnick_name");
            c.put("pnickname", req.str("pnick_name", ""));
            c.put("record_id", r.getString("id"));
            db.insert("daka_comments", c);
            r.put("comment_count", String.valueOf(db.where("daka_comments", "record_id", r.getString("id")).size()));
            return ok("评论成功", c);
        });

        // the student rates the teacher's comment on the record
        s.route("/api/daka/commentTeacher", req -> {
            JSONObject u = req.user(db);
            if (u == null) return expired();
            JSONObject r = db.one("daka_records", "id", req.str("record_id", ""));
            if (r == null || !r.getString("user_id").equals(u.getString("id"))) return StubServer.err(201, "记录不存在");
            // out of 10 (the stars doubled), sent as a decimal such as "8.0"
            double score;
            try {
                score = Double.parseDouble(req.str("student_comment_score", "0"));
            } catch (NumberFormatException e) {
                score = 0;
            }
            if (score <= 0 || score > 10) return StubServer.err(201, "请给老师打分");
            r.put("student_comment_score", score == Math.floor(score) ? String.valueOf((long) score) : String.valueOf(score));
            return ok("评价成功", new JSONObject());
        });

        s.route("/api/daka/addPraise", req -> {
            JSONObject u = req.user(db);
            if (u == null) return expired();
            JSONObject r = db.one("daka_records", "id", req.str("record_id", ""));
            if (r == null) return StubServer.err(201, "记录不存在");
            if (!db.where("daka_praises", "user_id", u.getString("id"), "record_id", r.getString("id")).isEmpty()) return StubServer.err(201, "已点赞");
            JSONObject p = new JSONObject(true);
            p.put("user_id", u.getString("id"));
            p.put("record_id", r.getString("id"));
            db.insert("daka_praises", p);
            r.put("praise_count", String.valueOf(db.where("daka_praises", "record_id", r.getString("id")).size()));
            return ok("点赞成功", new JSONObject());
        });

        s.route("/api/daka/removePraise", req -> {
            JSONObject u = req.user(db);
            if (u == null) return expired();
            JSONObject r = db.one("daka_records", "id", req.str("record_id", ""));
            boolean removed = db.table("daka_praises").removeIf(o -> ((JSONObject) o).getString("user_id").equals(u.getString("id"))
                    && ((JSONObject) o).getString("record_id").equals(req.str("record_id", "")));
            if (!removed || r == null) return StubServer.err(201, "未点赞");
            r.put("praise_count", String.valueOf(db.where("daka_praises", "record_id", r.getString("id")).size()));
            return ok("已取消点赞", new JSONObject());
        });

        // an upload address and credential for a punch-in video or audio (stored under the returned videoId; the
        // upload client PUTs the file to <Endpoint>/<FileName>, punch/<videoId>/<file's name>)
        s.route("/api/vod/getUploadAuth", req -> {
            JSONObject u = req.user(db);
            if (u == null) return expired();
            JSONObject v = new JSONObject(true);
            v.put("user_id", u.getString("id"));
            v.put("file_name", req.str("file_name", ""));
            v.put("title", req.str("title", ""));
            v.put("type", req.str("type", ""));
            db.insert("vod_uploads", v);
            return StubServer.ok(uploadAuth(v));
        });

        s.route("/api/vod/refreshUploadAuth", req -> {
            JSONObject v = db.one("vod_uploads", "video_id", req.str("video_id", ""));
            if (v == null) return StubServer.err(201, "视频不存在");
            return StubServer.ok(uploadAuth(v));
        });
    }

    private static boolean emptyJson(String s) {
        return s == null || s.trim().isEmpty() || s.trim().equals("[]");
    }

    private static void dakaFields(JSONObject r, Req req) {
        r.put("content", req.str("content", ""));
        r.put("img_json", req.str("img_json", "[]"));
        r.put("audio_json", req.str("audio_json", "[]"));
        r.put("video_json", req.str("video_json", "[]"));
        r.put("show_status", req.str("show_status", "1"));
        r.put("nick_name", req.str("nick_name", ""));
        r.put("user_head", req.str("user_head", ""));
        r.put("update_time", now());
    }

    private static JSONArray dakaRecords(Db db, List<JSONObject> rows, JSONObject viewer) {
        rows.sort(Comparator.comparing((JSONObject r) -> r.getString("update_time")).reversed());
        JSONArray out = new JSONArray();
        for (JSONObject r : rows) {
            JSONObject o = copy(r);
            o.put("is_praise", viewer == null || db.where("daka_praises", "user_id", viewer.getString("id"), "record_id", r.getString("id")).isEmpty() ? "0" : "1");
            out.add(o);
        }
        return out;
    }

    private static JSONObject uploadAuth(JSONObject v) {
        if (v.getString("video_id") == null) v.put("video_id", "v" + v.getString("id") + "x" + System.currentTimeMillis());
        JSONObject address = new JSONObject(true);
        address.put("Endpoint", "https://vod.example");
        address.put("Bucket", "vod");
        address.put("FileName", "punch/" + v.getString("video_id") + "/" + new java.io.File(v.getString("file_name")).getName());
        JSONObject auth = new JSONObject(true);
        // These are fixed text in this stub, unlike Alibaba Cloud VOD, which issues temporary STS
        // credentials for each upload; the SecurityToken here is only built from the video id.
        auth.put("AccessKeyId", "YOUR_ACCESS_KEY_ID");
        auth.put("AccessKeySecret", "YOUR_ACCESS_KEY_SECRET");
        auth.put("SecurityToken", "stub-" + v.getString("video_id"));
        auth.put("Expiration", "3600");
        // as JSON text: the app Base64-encodes both before it hands them to the VOD upload client
        JSONObject d = new JSONObject(true);
        d.put("uploadAddress", address.toJSONString());
        d.put("uploadAuth", auth.toJSONString());
        d.put("videoId", v.getString("video_id"));
        return d;
    }

    // ------------------------------------------------------------------ earnings by promotion

    private static void registerEarnings(StubServer s, Db db) {
        s.route("/api/promotion/getUserCommissionInfo", req -> {
            JSONObject u = req.user(db);
            if (u == null) return expired();
            return StubServer.ok(commission(db, u));
        });

        // a withdrawal of part of the remaining commission to the bound Alipay account
        s.route("/api/promotion/cashWithdrawal", req -> {
            JSONObject u = req.user(db);
            if (u == null) return expired();
            JSONObject c = commission(db, u);
            double money;
            try {
                money = Double.parseDouble(req.str("money", "").trim());
            } catch (NumberFormatException e) {
                return StubServer.err(22, "请填写提现金额");
            }
            long fen = Math.round(money * 100);
            if (fen <= 0) return StubServer.err(22, "请填写提现金额");
            if (c.getString("alipay_account").isEmpty()) return StubServer.err(201, "请先绑定支付宝账号");
            if (fen > c.getLongValue("commission_remaining")) return StubServer.err(201, "提现金额不能大于账户余额");
            JSONObject w = new JSONObject(true);
            w.put("user_id", u.getString("id"));
            w.put("money", String.valueOf(fen));
            w.put("alipay_account", c.getString("alipay_account"));
            w.put("add_time", now());
            w.put("status", "0");
            db.insert("withdrawals", w);
            return ok("提现成功", new JSONObject());
        });

        // a code to confirm the payout account, "sent" to the user's phone (kept in alipay_codes)
        s.route("/api/promotion/sendMobileCode", req -> {
            JSONObject u = req.user(db);
            if (u == null) return expired();
            db.delete("alipay_codes", "user_id", u.getString("id"));
            JSONObject code = new JSONObject(true);
            code.put("user_id", u.getString("id"));
            code.put("type", req.str("type", ""));
            code.put("code", String.format("%04d", (int) (Math.random() * 10000)));
            db.insert("alipay_codes", code);
            return ok("验证码已发送", new JSONObject());
        });

        s.route("/api/promotion/setAliPayAccount", req -> {
            JSONObject u = req.user(db);
            if (u == null) return expired();
            JSONObject code = db.one("alipay_codes", "user_id", u.getString("id"));
            if (code == null || !code.getString("code").equals(req.str("mob_code", ""))) return StubServer.err(201, "验证码错误");
            if (req.str("alipay_account", "").isEmpty() || req.str("alipay_account_name", "").isEmpty()) return StubServer.err(201, "请输入支付宝账号");
            JSONObject row = db.one("commissions", "user_id", u.getString("id"));
            if (row == null) {
                row = new JSONObject(true);
                row.put("user_id", u.getString("id"));
                db.insert("commissions", row);
            }
            row.put("alipay_account", req.str("alipay_account", ""));
            row.put("alipay_account_name", req.str("alipay_account_name", ""));
            db.delete("alipay_codes", "user_id", u.getString("id"));
            return ok("绑定成功", new JSONObject());
        });

        s.route("/api/promotion/getUserGetCommissionLog", req -> {
            JSONObject u = req.user(db);
            if (u == null) return expired();
            JSONArray list = new JSONArray();
            for (JSONObject l : db.where("commission_logs", "user_id", u.getString("id"))) {
                JSONObject o = copy(l);
                o.remove("user_id");
                list.add(o);
            }
            return StubServer.ok(page0(list, req.num("page", 0), 10));
        });

        s.route("/api/promotion/getMyInviteCode", req -> {
            JSONObject u = req.user(db);
            if (u == null) return expired();
            JSONObject d = new JSONObject(true);
            d.put("invite_code", "YQ" + (100000 + u.getIntValue("id")));
            return StubServer.ok(d);
        });

        s.route("/api/promotion/getPromotionCourseList", req -> {
            JSONArray list = new JSONArray();
            for (Object o : db.table("promotion_courses")) {
                JSONObject c = (JSONObject) o;
                if (anyOrEqual(c.getString("exam_type"), req.str("exam_type", ""))) list.add(copy(c));
            }
            return StubServer.ok(page0(list, req.num("page", 0), 10));
        });
    }

    /** A user's commission in fen: earned (settled logs), withdrawn, remaining, and the payout account. */
    private static JSONObject commission(Db db, JSONObject u) {
        long settled = 0;
        long unsettled = 0;
        for (JSONObject l : db.where("commission_logs", "user_id", u.getString("id"))) {
            if ("1".equals(l.getString("status"))) settled += l.getLongValue("commission");
            else unsettled += l.getLongValue("commission");
        }
        long withdrawn = 0;
        for (JSONObject w : db.where("withdrawals", "user_id", u.getString("id"))) withdrawn += w.getLongValue("money");
        JSONObject row = db.one("commissions", "user_id", u.getString("id"));
        JSONObject d = new JSONObject(true);
        d.put("total_commission", String.valueOf(settled));
        d.put("unsettlement_commission", String.valueOf(unsettled));
        d.put("commission_remaining", String.valueOf(settled - withdrawn));
        d.put("alipay_account", str(row, "alipay_account"));
        d.put("alipay_account_name", str(row, "alipay_account_name"));
        return d;
    }

    // ------------------------------------------------------------------ logistics, deposits

    private static void registerOrders(StubServer s, Db db) {
        // the user's shipped course materials: [count, rows]
        s.route("/api/course/getMyLogistics", req -> {
            JSONObject u = req.user(db);
            if (u == null) return expired();
            JSONArray rows = new JSONArray();
            for (JSONObject l : db.where("logistics", "user_id", u.getString("id"))) {
                JSONObject o = copy(l);
                o.remove("user_id");
                rows.add(o);
            }
            JSONArray d = new JSONArray();
            d.add(String.valueOf(rows.size()));
            d.add(rows);
            return StubServer.ok(d);
        });

        s.route("/api/course/getUserDepositOrderList", req -> {
            JSONObject u = req.user(db);
            if (u == null) return expired();
            JSONArray list = new JSONArray();
            for (JSONObject o : db.where("deposit_orders", "user_id", u.getString("id"))) {
                JSONObject r = copy(o);
                r.remove("user_id");
                list.add(r);
            }
            JSONObject d = new JSONObject(true);
            d.put("list", list);
            return StubServer.ok(d);
        });

    }

    // ------------------------------------------------------------------ helpers

    static JSONObject ok(String message, Object data) {
        JSONObject o = StubServer.ok(data);
        o.put("message", message);
        return o;
    }

    static JSONObject expired() {
        return StubServer.err(29, "身份信息过期请重新登录!");
    }

    static JSONObject copy(JSONObject r) {
        return r == null ? new JSONObject() : JSON.parseObject(r.toJSONString(), com.alibaba.fastjson.parser.Feature.OrderedField);
    }

    static String str(JSONObject r, String k) {
        String v = r == null ? null : r.getString(k);
        return v == null ? "" : v;
    }

    static JSONObject first(Db db, String table) {
        JSONArray t = db.table(table);
        return t.isEmpty() ? new JSONObject() : t.getJSONObject(0);
    }

    /** A user's id, nickname, avatar and desk background, as the ranking and profile lists show them. */
    static JSONObject userBrief(Db db, String uid) {
        JSONObject u = db.one("users", "id", uid);
        JSONObject o = new JSONObject(true);
        o.put("user_id", uid);
        o.put("nickname", str(u, "nickname"));
        o.put("headimgurl", str(u, "headimgurl"));
        o.put("user_desk_img_url", str(u, "user_desk_img_url"));
        return o;
    }

    static <T> List<T> page0(List<T> rows, int page, int size) {
        return Db.page(rows, page + 1, size);
    }

    static JSONArray page0(JSONArray rows, int page, int size) {
        return new JSONArray(Db.page(rows, page + 1, size));
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static long unix(String dateTime) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(dateTime).getTime() / 1000;
        } catch (Exception e) {
            return 0;
        }
    }

    static JSONArray comments(List<JSONObject> rows) {
        JSONArray out = new JSONArray();
        for (JSONObject r : rows) out.add(copy(r));
        return out;
    }

    /** A new comment row: its author, text and the comment it answers (pid, with that author's name under pnameKey). */
    static JSONObject comment(JSONObject u, Req req, String nickname, String head, String pnameKey) {
        JSONObject c = new JSONObject(true);
        c.put("user_id", u.getString("id"));
        c.put("nickname", nickname);
        c.put("nick_name", nickname);
        c.put("user_head", head);
        c.put("content", req.str("content", ""));
        c.put("pid", req.str("pid", "").isEmpty() ? "0" : req.str("pid", ""));
        c.put(pnameKey, req.str(pnameKey, ""));
        c.put("create_time", now());
        return c;
    }

    /** A one-page PDF holding the given lines of text. */
    static byte[] pdf(String text) {
        StringBuilder content = new StringBuilder("BT /F1 12 Tf 40 800 Td 14 TL\n");
        for (String line : text.split("\n")) {
            content.append('(').append(line.replaceAll("[^\\x20-\\x7e]", "?").replace("(", "\\(").replace(")", "\\)")).append(") '\n");
        }
        content.append("ET");
        String[] objs = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 5 0 R >> >> /Contents 4 0 R >>",
                "<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder out = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objs.length];
        for (int i = 0; i < objs.length; i++) {
            offsets[i] = out.length();
            out.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
        }
        int xref = out.length();
        out.append("xref\n0 ").append(objs.length + 1).append("\n0000000000 65535 f \n");
        for (int off : offsets) out.append(String.format("%010d 00000 n \n", off));
        out.append("trailer\n<< /Size ").append(objs.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return out.toString().getBytes(StandardCharsets.US_ASCII);
    }
}
