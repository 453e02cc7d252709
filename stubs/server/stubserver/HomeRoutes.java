// Part of the backend stand-in (see StubServer): the API paths of the home part (home tab outlines, practice by
// outline, question sets and their scoring, papers and mock exams, favourites, daily drills, uploads, QR log-in,
// ads), answered from home.json:
// - outlines: the outline tree (pid "0" for a root) of an exam_type/subject; ol_questions: the question bank, each
//   question under an outline (a material question, type "8", holds its sub-questions in item_list);
// - practices: a user's generated practices (the questions they hold, the answers given, submitted or not); a
//   practice's question set is stored as a file at /files/practice/<id>.json when it is generated;
// - papers (past papers and mock papers; their question sets are files under data/files/paper/), paper_records (a
//   user's answers to a paper), mocks (mock exams with their time windows), mock_appoints (sign-ups);
// - favs (favourite questions), drills/kpoints (daily drills, knowledge points), upload_papers (uploaded papers),
//   qr_logins (PC log-in codes), page_ads/ad_pages/ad_modules (ads), startup (start-up flags of checkToken).
// A question set's answers are scored here from what the user answered: an answer is right when it holds the same
// option letters as the question's key.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

final class HomeRoutes {
    /** Host under which generated question sets are served (files: /files/...). */
    static final String FILE_HOST = "https://cdn.example";

    private HomeRoutes() {
    }

    static void register(StubServer s) {
        Db db = s.db;

        // ---- the root outline of the user's exam, with the user's progress per outline ----
        s.route("/api/outline/getRootOutline", req -> {
            JSONObject u = req.user(db);
            if (u == null) return expired();
            return StubServer.ok(outlineList(db, u, "0", req.str("exam_type", ""), req.str("subject", "")));
        });

        // ---- the chapters under one outline ----
        s.route("/api/outline/getSubOutline", req -> {
            JSONObject u = req.user(db);
            if (u == null) return expired();
            return StubServer.ok(outlineList(db, u, req.str("pid", ""), "", ""));
        });

        // ---- a practice of an outline: a new one, or the user's unsubmitted one unless force_new is "1" ----
        s.route("/api/question/generatePractice", req -> {
            JSONObject u = req.user(db);
            if (u == null) return expired();
            String olId = req.str("ol_pro_id", "");
            JSONObject outline = db.one("outlines", "id", olId);
            if (outline == null) return StubServer.err(1, "没有此大纲");
            if (!"1".equals(req.str("force_new", "0"))) {
                for (JSONObject p : db.where("practices", "user_id", u.getString("id"), "outline_id", olId, "is_submit", "0")) {
                    return StubServer.ok(practiceRef(p));
                }
            }
            List<JSONObject> qs = questionsUnder(db, olId);
            if (qs.isEmpty()) return StubServer.err(1, "该知识点暂无试题");
            JSONObject p = new JSONObject(true);
            p.put("user_id", u.getString("id"));
            p.put("outline_id", olId);
            p.put("ol_std_id", req.str("ol_std_id", ""));
            p.put("outline_type", req.str("ol_type", outline.getString("ol_type")));
            p.put("outline_title", outline.getString("name"));
            p.put("start_time", String.valueOf(now()));
            p.put("is_submit", "0");
            p.put("is_finished", "0");
            JSONArray ids = new JSONArray();
            for (JSONObject q : qs) ids.add(q.getString("id"));
            p.put("question_ids", ids);
            p.put("answers", new JSONObject(true));
            db.insert("practices", p);
            JSONObject set = questionSet(qs);
            set.put("id", p.getString("id"));
            set.put("start_time", p.getString("start_time"));
            set.put("outline_id", olId);
            set.put("outline_type", p.getString("outline_type"));
            set.put("outline_title", p.getString("outline_title"));
            p.put("question_count", set.getString("question_count"));
            p.put("total_count", set.getString("total_count"));
            String path = "/files/practice/" + p.getString("id") + ".json";
            db.putFile(path, set.toJSONString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
            p.put("json_file_url", FILE_HOST + path);
            return StubServer.ok(practiceRef(p));
        });

        // ---- the user's practices under an outline (self_outline_his "1": of this outline only), newest first ----
        s.route("/api/question/getPracticeList", req -> {
            JSONObject u = req.user(db);
            if (u == null) return expired();
            String olId = req.str("ol_pro_id", "");
            Set<String> under = "1".equals(req.str("self_outline_his", "0")) ? new LinkedHashSet<>(Arrays.asList(olId)) : subtree(db, olId);
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject p : db.where("practices", "user_id", u.getString("id"))) {
                if (under.contains(p.getString("outline_id"))) rows.add(p);
            }
            rows.sort((a, b) -> Integer.compare(b.getIntValue("id"), a.getIntValue("id")));
            JSONArray out = new JSONArray();
            for (JSONObject p : Db.page(rows, req.num("page", 0) + 1, 10)) out.add(practiceRow(p));
            return StubServer.ok(out);
        });

        // ---- deletes every practice of the user under an outline ----
        s.route("/api/question/delPracticeLog", req -> {
            JSONObject u = req.user(db);
            if (u == null) return expired();
            Set<String> under = subtree(db, req.str("ol_pro_id", ""));
            db.table("practices").removeIf(o -> {
                JSONObject p = (JSONObject) o;
                return u.getString("id").equals(p.getString("user_id")) && under.contains(p.getString("outline_id"));
            });
            return StubServer.ok("1");
        });

        // ---- deletes one practice ----
        s.route("/api/question/deletePracticeRecords", req -> {
            JSONObject u = req.user(db);
            if (u == null) return expired();
            JSONObject p = ownPractice(db, u, req.str("practice_id", ""));
            if (p == null) return StubServer.err(1, "没有此练习");
            db.delete("practices", "id", p.getString("id"));
            return StubServer.ok("1");
        });

        // ---- the answers saved so far in a practice ----
        s.route("/api/question/getPracticeMeta", req -> {
            JSONObject u = req.user(db);
            if (u == null) return expired();
            JSONObject p = ownPractice(db, u, req.str("practice_id", ""));
            if (p == null) return StubServer.err(1, "没有此练习");
            JSONObject records = new JSONObject(true);
            JSONObject answers = p.getJSONObject("answers");
            for (String k : answers.keySet()) {
                JSONObject a = answers.getJSONObject(k);
                if (a.get("item_list") instanceof JSONObject) continue;
                JSONObject r = new JSONObject(true);
                r.put("answer", a.getString("answer") == null ? "" : a.getString("answer"));
                r.put("type", a.getString("type"));
                r.put("question_id", a.getString("question_id"));
                records.put(k, r);
            }
            JSONObject d = practiceRef(p);
            d.put("user_records", records);
            return StubServer.ok(d);
        });

        // ---- saves (save_type "1") or hands in (save_type "2") a practice; a hand-in is scored ----
        s.route("/api/question/savePractice", req -> {
            JSONObject u = req.user(db);
            if (u == null) return expired();
            JSONObject p = ownPractice(db, u, req.str("practice_id", ""));
            if (p == null) return StubServer.err(1, "没有此练习");
            JSONObject result = JSON.parseObject(req.str("practice_result", "{}"));
            JSONObject answers = result.getJSONObject("answers");
            p.put("answers", answers == null ? new JSONObject(true) : answers);
            p.put("duration", result.getString("duration") == null ? "0" : result.getString("duration"));
            JSONObject set = JSON.parseObject(new String(db.file(fileOf(p.getString("json_file_url"))), java.nio.charset.StandardCharsets.UTF_8));
            JSONObject scored = score(set, p.getJSONObject("answers"));
            JSONObject stats = scored.getJSONObject("user_stats");
            p.put("did_count", stats.getString("did_count"));
            p.put("did_right", stats.getString("did_right"));
            p.put("did_wrong", stats.getString("did_wrong"));
            if ("2".equals(req.str("save_type", "2"))) {
                p.put("is_submit", "1");
                p.put("is_finished", "1");
                p.put("submit_time", String.valueOf(now()));
            }
            stats.put("duration", p.getString("duration"));
            scored.put("glob_stats", globStats(db, set));
            return StubServer.ok(scored);
        });

        // ---- the scored answers of a practice (its report) ----
        s.route("/api/question/getPracticeInfo", req -> {
            JSONObject u = req.user(db);
            if (u == null) return expired();
            JSONObject p = ownPractice(db, u, req.str("practice_id", ""));
            if (p == null) return StubServer.err(1, "没有此练习");
            JSONObject set = JSON.parseObject(new String(db.file(fileOf(p.getString("json_file_url"))), java.nio.charset.StandardCharsets.UTF_8));
            JSONObject scored = score(set, p.getJSONObject("answers"));
            scored.getJSONObject("user_stats").put("duration", p.getString("duration") == null ? "0" : p.getString("duration"));
            scored.put("glob_stats", globStats(db, set));
            return StubServer.ok(scored);
        });
    }

    // ------------------------------------------------------------------ outlines and practices

    private static JSONObject outlineList(Db db, JSONObject u, String pid, String examType, String subject) {
        JSONArray list = new JSONArray();
        String olType = "";
        for (JSONObject o : db.where("outlines", "pid", pid)) {
            if (!examType.isEmpty() && !examType.equals(o.getString("exam_type"))) continue;
            if (!subject.isEmpty() && !subject.equals(o.getString("subject"))) continue;
            olType = o.getString("ol_type");
            Set<String> ids = new LinkedHashSet<>();
            for (JSONObject q : questionsUnder(db, o.getString("id"))) {
                ids.addAll(unitIds(q));
            }
            Set<String> done = new LinkedHashSet<>();
            Set<String> under = subtree(db, o.getString("id"));
            for (JSONObject p : db.where("practices", "user_id", u.getString("id"), "is_submit", "1")) {
                if (!under.contains(p.getString("outline_id"))) continue;
                JSONObject a = p.getJSONObject("answers");
                for (String k : a.keySet()) {
                    JSONObject ans = a.getJSONObject(k);
                    if (ans.get("item_list") instanceof JSONObject) {
                        JSONObject items = ans.getJSONObject("item_list");
                        for (String ik : items.keySet()) done.add(items.getJSONObject(ik).getString("item_id"));
                    } else {
                        done.add(ans.getString("question_id"));
                    }
                }
            }
            done.retainAll(ids);
            JSONObject row = new JSONObject(true);
            row.put("id", o.getString("id"));
            row.put("sid", o.getString("sid"));
            row.put("name", o.getString("name"));
            row.put("count", String.valueOf(ids.size()));
            row.put("user_count", done.size());
            list.add(row);
        }
        JSONObject d = new JSONObject(true);
        d.put("ol_type", olType);
        d.put("ol_list", list);
        return d;
    }

    /** The outline and every outline below it. */
    static Set<String> subtree(Db db, String id) {
        Set<String> out = new LinkedHashSet<>();
        out.add(id);
        boolean grew = true;
        while (grew) {
            grew = false;
            for (Object o : db.table("outlines")) {
                JSONObject r = (JSONObject) o;
                if (out.contains(r.getString("pid")) && out.add(r.getString("id"))) grew = true;
            }
        }
        return out;
    }

    private static List<JSONObject> questionsUnder(Db db, String outlineId) {
        Set<String> under = subtree(db, outlineId);
        List<JSONObject> out = new ArrayList<>();
        for (Object o : db.table("ol_questions")) {
            JSONObject q = (JSONObject) o;
            if (under.contains(q.getString("outline_id"))) out.add(q);
        }
        return out;
    }

    /** The ids of the answerable units of a bank question: itself, or its sub-questions. */
    private static List<String> unitIds(JSONObject q) {
        List<String> out = new ArrayList<>();
        JSONArray subs = q.getJSONArray("item_list");
        if (subs != null && !subs.isEmpty()) {
            for (Object s : subs) out.add(((JSONObject) s).getString("id"));
        } else {
            out.add(q.getString("id"));
        }
        return out;
    }

    private static JSONObject ownPractice(Db db, JSONObject u, String id) {
        JSONObject p = db.one("practices", "id", id);
        return p != null && u.getString("id").equals(p.getString("user_id")) ? p : null;
    }

    private static JSONObject practiceRef(JSONObject p) {
        JSONObject d = new JSONObject(true);
        d.put("id", p.getString("id"));
        d.put("json_file_url", p.getString("json_file_url"));
        return d;
    }

    private static JSONObject practiceRow(JSONObject p) {
        JSONObject r = new JSONObject(true);
        r.put("id", p.getString("id"));
        r.put("user_id", p.getString("user_id"));
        for (String k : new String[]{"start_time", "duration", "outline_id", "outline_type", "outline_title", "submit_time",
                "is_submit", "is_finished", "did_count", "did_right", "did_wrong", "question_count", "total_count", "json_file_url"}) {
            r.put(k, p.getString(k) == null ? "0" : p.getString(k));
        }
        return r;
    }

    /**
     * A question set of bank questions, in the file format the question screen reads: question_list keyed by
     * orders; a material question's sub-questions keyed by their own orders in item_list (the orders go on after
     * the material question's); a plain question has an empty item_list.
     */
    static JSONObject questionSet(List<JSONObject> qs) {
        JSONObject list = new JSONObject(true);
        int orders = 0;
        int units = 0;
        for (JSONObject q : qs) {
            JSONObject o = copyQuestion(q);
            orders++;
            o.put("orders", String.valueOf(orders));
            JSONArray subs = q.getJSONArray("item_list");
            JSONObject items = new JSONObject(true);
            if (subs != null && !subs.isEmpty()) {
                int base = orders;
                for (Object so : subs) {
                    JSONObject sub = copyQuestion((JSONObject) so);
                    orders++;
                    sub.put("orders", orders);
                    sub.put("pid", q.getString("id"));
                    sub.put("item_list", new JSONArray());
                    items.put(String.valueOf(orders), sub);
                    units++;
                }
                o.put("orders", base);
                o.put("item_list", items);
            } else {
                o.put("item_list", new JSONArray());
                units++;
            }
            list.put(String.valueOf(o.getString("orders")), o);
        }
        JSONObject set = new JSONObject(true);
        set.put("question_count", String.valueOf(units));
        set.put("total_count", String.valueOf(units));
        set.put("question_list", list);
        return set;
    }

    private static JSONObject copyQuestion(JSONObject q) {
        JSONObject o = new JSONObject(true);
        o.put("id", q.getString("id"));
        o.put("type", q.getString("type"));
        o.put("olsid", q.getString("outline_id"));
        for (String k : new String[]{"title", "item_a", "item_b", "item_c", "item_d", "item_e", "item_f", "analysis"}) {
            o.put(k, q.getJSONArray(k) == null ? new JSONArray() : q.getJSONArray(k));
        }
        o.put("answer", q.getString("answer") == null ? "" : q.getString("answer"));
        o.put("rich_analysis", q.getString("rich_analysis") == null ? "" : q.getString("rich_analysis"));
        o.put("rich_analysis_file", q.getString("rich_analysis_file") == null ? "" : q.getString("rich_analysis_file"));
        return o;
    }

    /** Option letters of an answer, in order: "C,A" and "AC" both give "AC". */
    static String letters(String answer) {
        if (answer == null) return "";
        char[] c = answer.replaceAll("[^A-Fa-f]", "").toUpperCase().toCharArray();
        Arrays.sort(c);
        return new String(c);
    }

    /**
     * Scores the answers given (keyed by orders, a material question's by its sub-questions' orders in
     * item_list) against a question set: answers_list holds each answered question with its result ("1" right,
     * "0" wrong), user_stats the counts (did_count answered, did_right, did_wrong, total_count) and the score
     * (user_score of each question, score the sum; a question is worth its "score", 1 when it names none).
     */
    static JSONObject score(JSONObject set, JSONObject given) {
        JSONObject answersList = new JSONObject(true);
        int did = 0;
        int right = 0;
        int total = 0;
        double score = 0;
        JSONObject list = set.getJSONObject("question_list");
        for (String k : list.keySet()) {
            JSONObject q = list.getJSONObject(k);
            JSONObject g = given == null ? null : given.getJSONObject(k);
            if (q.get("item_list") instanceof JSONObject) {
                JSONObject items = q.getJSONObject("item_list");
                JSONObject givenItems = g != null && g.get("item_list") instanceof JSONObject ? g.getJSONObject("item_list") : new JSONObject();
                JSONObject outItems = new JSONObject(true);
                for (String ik : items.keySet()) {
                    JSONObject sub = items.getJSONObject(ik);
                    total++;
                    JSONObject a = givenItems.getJSONObject(ik);
                    if (a == null || letters(a.getString("answer")).isEmpty()) continue;
                    JSONObject r = result(sub, a, ik);
                    outItems.put(ik, r);
                    did++;
                    if ("1".equals(r.getString("result"))) {
                        right++;
                        score += sub.getDoubleValue("score") > 0 ? sub.getDoubleValue("score") : 1;
                    }
                }
                if (!outItems.isEmpty()) {
                    JSONObject r = new JSONObject(true);
                    r.put("orders", k);
                    r.put("type", q.getString("type"));
                    r.put("question_id", q.getString("id"));
                    r.put("item_list", outItems);
                    answersList.put(k, r);
                }
            } else {
                total++;
                if (g == null || letters(g.getString("answer")).isEmpty()) continue;
                JSONObject r = result(q, g, k);
                answersList.put(k, r);
                did++;
                if ("1".equals(r.getString("result"))) {
                    right++;
                    score += q.getDoubleValue("score") > 0 ? q.getDoubleValue("score") : 1;
                }
            }
        }
        JSONObject stats = new JSONObject(true);
        stats.put("did_count", String.valueOf(did));
        stats.put("did_right", String.valueOf(right));
        stats.put("did_wrong", String.valueOf(did - right));
        stats.put("total_count", String.valueOf(total));
        stats.put("score", score == Math.floor(score) ? String.valueOf((long) score) : String.valueOf(score));
        JSONObject d = new JSONObject(true);
        d.put("answers_list", answersList);
        d.put("user_stats", stats);
        return d;
    }

    private static JSONObject result(JSONObject q, JSONObject given, String orders) {
        boolean ok = letters(given.getString("answer")).equals(letters(q.getString("answer")));
        JSONObject r = new JSONObject(true);
        r.put("orders", orders);
        r.put("question_id", q.getString("id"));
        r.put("type", q.getString("type"));
        r.put("answer", given.getString("answer"));
        r.put("result", ok ? "1" : "0");
        r.put("user_score", ok ? (q.getDoubleValue("score") > 0 ? q.getString("score") : "1") : "0");
        r.put("duration", given.getString("duration") == null ? "0" : given.getString("duration"));
        return r;
    }

    /** How all users answered each question of the set (count, error_count, a_count .. f_count), by orders. */
    private static JSONObject globStats(Db db, JSONObject set) {
        JSONObject out = new JSONObject(true);
        JSONObject list = set.getJSONObject("question_list");
        for (String k : list.keySet()) {
            JSONObject q = list.getJSONObject(k);
            if (q.get("item_list") instanceof JSONObject) {
                JSONObject items = q.getJSONObject("item_list");
                JSONObject outItems = new JSONObject(true);
                for (String ik : items.keySet()) outItems.put(ik, stat(db, items.getJSONObject(ik), ik));
                JSONObject r = new JSONObject(true);
                r.put("orders", k);
                r.put("item_list", outItems);
                out.put(k, r);
            } else {
                out.put(k, stat(db, q, k));
            }
        }
        return out;
    }

    private static JSONObject stat(Db db, JSONObject q, String orders) {
        String id = q.getString("id");
        int count = 0;
        int errors = 0;
        int[] letter = new int[6];
        for (Object o : db.table("practices")) {
            JSONObject p = (JSONObject) o;
            if (!"1".equals(p.getString("is_submit"))) continue;
            JSONObject a = p.getJSONObject("answers");
            for (String k : a.keySet()) {
                JSONObject ans = a.getJSONObject(k);
                List<JSONObject> units = new ArrayList<>();
                if (ans.get("item_list") instanceof JSONObject) {
                    JSONObject items = ans.getJSONObject("item_list");
                    for (String ik : items.keySet()) {
                        JSONObject it = items.getJSONObject(ik);
                        if (id.equals(it.getString("item_id"))) units.add(it);
                    }
                } else if (id.equals(ans.getString("question_id"))) {
                    units.add(ans);
                }
                for (JSONObject un : units) {
                    String l = letters(un.getString("answer"));
                    if (l.isEmpty()) continue;
                    count++;
                    if (!l.equals(letters(q.getString("answer")))) errors++;
                    for (char c : l.toCharArray()) letter[c - 'A']++;
                }
            }
        }
        JSONObject r = new JSONObject(true);
        r.put("orders", orders);
        r.put("count", String.valueOf(count));
        r.put("error_count", String.valueOf(errors));
        for (int i = 0; i < 6; i++) r.put((char) ('a' + i) + "_count", String.valueOf(letter[i]));
        return r;
    }

    /** The /files/... path of a file URL. */
    static String fileOf(String url) {
        int i = url.indexOf("/files/");
        return i < 0 ? url : url.substring(i);
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static JSONObject expired() {
        return StubServer.err(29, "身份信息过期请重新登录!");
    }
}
