// Part of the backend stand-in (see StubServer): the API paths of the home part (home tab outlines, practice by
// outline, question sets and their scoring, papers and mock exams, favourites, daily drills, uploads, QR log-in,
// ads), answered from home.json:
// - outlines: the outline tree (pid "0" for a root) of an exam_type/subject; ol_questions: the question bank, each
//   question under an outline (a material question, type "8", holds its sub-questions in item_list);
// - practices: a user's generated practices (the questions they hold, the answers given, submitted or not); a
//   practice's question set is stored as a file at /files/practice/<id>.json when it is generated;
// - papers (past papers and mock papers; their question sets are files under data/files/paper/), paper_records (a
//   user's answers to a paper), mocks (mock exams with their time windows), mock_appoints (sign-ups);
//   mock reports are worked out from the paper_records of the mock's paper;
// - error_practices (reviews of the wrong-question book of the mine part's error_questions, made when a review is
//   generated: a hand-in is stored on its row and goes into the book);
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

/**
 * Every route below is a lambda stored by StubServer.route; each keeps no state of its own and
 * reads and changes the rows of the Db it is given. The rows that Db.one and Db.where return are
 * the stored JSONObjects themselves, not copies, so a route's put() on such a row changes the
 * table. For example, savePractice marks a practice submitted simply by putting "is_submit" on the
 * row it looked up.
 */
final class HomeRoutes {
    /** Host under which generated question sets are served (files: /files/...). */
    static final String FILE_HOST = "https://cdn.example";

    private HomeRoutes() {
    }

    /**
     * Routes that use the logged-in user start with req.user(db) and answer expired() when it
     * gives null. Routes that take a user_id parameter (getPaperList, getPaperMetaAndRecords,
     * getCurMocksV2, getMockMeta) read it directly and do not check a log-in.
     */
    static void register(StubServer s) {
        Db db = s.db;

        // ---- the root outline of the user's exam, with the user's progress per outline ----
        s.route("/api/outline/getRootOutline", req -> {
            JSONObject u = req.user(db);
            if (u == null) return expired();
            // Root outlines are the rows with pid "0". An exam_type or subject left empty turns
            // its filter off in outlineList, so with neither given every root outline is listed.
            return StubServer.ok(outlineList(db, u, "0", req.str("exam_type", ""), req.str("subject", "")));
        });

        // ---- the chapters under one outline ----
        s.route("/api/outline/getSubOutline", req -> {
            JSONObject u = req.user(db);
            if (u == null) return expired();
            // Sub-outlines are not filtered by exam type or subject: both filters are passed as
            // "", which outlineList skips.
            return StubServer.ok(outlineList(db, u, req.str("pid", ""), "", ""));
        });

        // ---- a practice of an outline: a new one, or the user's unsubmitted one unless force_new is "1" ----
        s.route("/api/question/generatePractice", req -> {
            JSONObject u = req.user(db);
            if (u == null) return expired();
            String olId = req.str("ol_pro_id", "");
            JSONObject outline = db.one("outlines", "id", olId);
            if (outline == null) return StubServer.err(1, "没有此大纲");
            // Unless force_new is "1", the loop returns the first of this user's unsubmitted
            // practices of the outline, so a second call with no force_new gives back the same id
            // and file. Only when there is none is a new practice built below.
            if (!"1".equals(req.str("force_new", "0"))) {
                for (JSONObject p : db.where("practices", "user_id", u.getString("id"), "outline_id", olId, "is_submit", "0")) {
                    return StubServer.ok(practiceRef(p));
                }
            }
            // Questions are collected from the whole subtree of the outline, so a chapter's
            // practice holds the questions of its sections too.
            List<JSONObject> qs = questionsUnder(db, olId);
            if (qs.isEmpty()) return StubServer.err(1, "该知识点暂无试题");
            // The true argument makes fastjson keep keys in insertion order, so rows and answers
            // serialize in the order they are put.
            JSONObject p = new JSONObject(true);
            p.put("user_id", u.getString("id"));
            p.put("outline_id", olId);
            p.put("ol_std_id", req.str("ol_std_id", ""));
            p.put("outline_type", req.str("ol_type", outline.getString("ol_type")));
            p.put("outline_title", outline.getString("name"));
            p.put("start_time", stamp());
            p.put("is_submit", "0");
            p.put("is_finished", "0");
            JSONArray ids = new JSONArray();
            for (JSONObject q : qs) ids.add(q.getString("id"));
            p.put("question_ids", ids);
            p.put("answers", new JSONObject(true));
            // insert must come before the steps below: it assigns the numeric id, and the question
            // set, the file path and the URL are all built from that id.
            db.insert("practices", p);
            JSONObject set = questionSet(qs);
            set.put("id", p.getString("id"));
            set.put("start_time", p.getString("start_time"));
            set.put("outline_id", olId);
            set.put("outline_type", p.getString("outline_type"));
            set.put("outline_title", p.getString("outline_title"));
            // The counts are copied from the built set onto the practice row so that practiceRow
            // can list them later without reading the file again.
            p.put("question_count", set.getString("question_count"));
            p.put("total_count", set.getString("total_count"));
            String path = "/files/practice/" + p.getString("id") + ".json";
            // The set is kept in Db's in-memory map and not written to disk. db.file looks in that
            // map first, so savePractice and getPracticeInfo can read it back through
            // json_file_url.
            db.putFile(path, set.toJSONString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
            p.put("json_file_url", FILE_HOST + path);
            return StubServer.ok(practiceRef(p));
        });

        // ---- the user's practices under an outline (self_outline_his "1": of this outline only; no ol_pro_id: all of
        // them), newest first ----
        s.route("/api/question/getPracticeList", req -> {
            JSONObject u = req.user(db);
            if (u == null) return expired();
            String olId = req.str("ol_pro_id", "");
            // self_outline_his "1" keeps only practices of this exact outline. Otherwise every
            // outline of the subtree counts. When ol_pro_id is empty, the check below lets every
            // practice of the user through.
            Set<String> under = "1".equals(req.str("self_outline_his", "0")) ? new LinkedHashSet<>(Arrays.asList(olId)) : subtree(db, olId);
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject p : db.where("practices", "user_id", u.getString("id"))) {
                if (olId.isEmpty() || under.contains(p.getString("outline_id"))) rows.add(p);
            }
            // Ids come from Db.insert, which takes the largest id plus one. Sorting by id
            // descending therefore lists the newest practices first.
            rows.sort((a, b) -> Integer.compare(b.getIntValue("id"), a.getIntValue("id")));
            JSONArray out = new JSONArray();
            // The client counts pages from 0 and Db.page from 1, hence the + 1. Page 0 gives rows
            // 0 to 9 and page 1 gives rows 10 to 19.
            for (JSONObject p : Db.page(rows, req.num("page", 0) + 1, 10)) out.add(practiceRow(p));
            return StubServer.ok(out);
        });

        // ---- deletes every practice of the user under an outline ----
        s.route("/api/question/delPracticeLog", req -> {
            JSONObject u = req.user(db);
            if (u == null) return expired();
            // Every practice of the user whose outline lies in the subtree of ol_pro_id is
            // removed, whether submitted or not.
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
            // ownPractice gives null both for an id that does not exist and for another user's
            // practice, so both get the same error.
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
                // A material question's answer (item_list an object) is left out here;
                // user_records lists only answers of plain questions.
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
            // practice_result is a JSON object with "answers" (keyed by orders) and "duration". A
            // missing parameter parses as {} and stores an empty answer map with duration "0",
            // which replaces any answers saved earlier.
            JSONObject result = JSON.parseObject(req.str("practice_result", "{}"));
            JSONObject answers = result.getJSONObject("answers");
            p.put("answers", answers == null ? new JSONObject(true) : answers);
            p.put("duration", result.getString("duration") == null ? "0" : result.getString("duration"));
            // The question set is read back from the file stored when the practice was generated,
            // so scoring uses the same orders the client saw.
            JSONObject set = JSON.parseObject(new String(db.file(fileOf(p.getString("json_file_url"))), java.nio.charset.StandardCharsets.UTF_8));
            JSONObject scored = score(set, p.getJSONObject("answers"));
            JSONObject stats = scored.getJSONObject("user_stats");
            p.put("did_count", stats.getString("did_count"));
            p.put("did_right", stats.getString("did_right"));
            p.put("did_wrong", stats.getString("did_wrong"));
            // save_type defaults to "2", so a request without it is a hand-in. Only handed-in
            // practices count in stat and in the progress figures of outlineList.
            if ("2".equals(req.str("save_type", "2"))) {
                p.put("is_submit", "1");
                p.put("is_finished", "1");
                p.put("submit_time", stamp());
            }
            stats.put("duration", p.getString("duration"));
            // glob_stats covers all users' handed-in practices, including this one when it was
            // just handed in, because the row was updated above.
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

        // ---- saves (save_type "1") or hands in (save_type "2") a review of the user's wrong questions (an
        // error_practices row, made with its question set when the review is generated), scored like a practice; each
        // question answered goes into the wrong-question book (error_questions): its last answer, and the times it was
        // answered right; with right_del "1" a question answered right leaves the book ----
        s.route("/api/question/saveErrorPractice", req -> {
            JSONObject u = req.user(db);
            if (u == null) return expired();
            // The practice is looked up in error_practices, not practices, so ownPractice does not
            // apply and the owner check is done inline.
            JSONObject p = db.one("error_practices", "id", req.str("practice_id", ""));
            if (p == null || !u.getString("id").equals(p.getString("user_id"))) return StubServer.err(1, "没有此练习");
            JSONObject result = JSON.parseObject(req.str("practice_result", "{}"));
            JSONObject answers = result.getJSONObject("answers");
            p.put("answers", answers == null ? new JSONObject(true) : answers);
            p.put("duration", result.getString("duration") == null ? "0" : result.getString("duration"));
            // Unlike savePractice, save_type defaults to "1" here, so a request without it only
            // saves.
            p.put("save_type", req.str("save_type", "1"));
            p.put("right_del", req.str("right_del", "0"));
            JSONObject set = JSON.parseObject(new String(db.file(fileOf(p.getString("json_file_url"))), java.nio.charset.StandardCharsets.UTF_8));
            JSONObject scored = score(set, p.getJSONObject("answers"));
            JSONObject stats = scored.getJSONObject("user_stats");
            // The four counts are stored on the review row as strings, overwriting those of any
            // earlier save.
            for (String k : new String[]{"did_count", "did_right", "did_wrong", "total_count"}) p.put(k, stats.getString(k));
            if ("2".equals(p.getString("save_type"))) {
                p.put("is_submit", "1");
                p.put("submit_time", stamp());
            }
            JSONObject list = scored.getJSONObject("answers_list");
            for (String k : list.keySet()) {
                JSONObject r = list.getJSONObject(k);
                // a material question's entry holds the results of its sub-questions, none of its own
                if (r.getString("result") == null) continue;
                boolean right = "1".equals(r.getString("result"));
                // Every wrong-question entry of this user for the question gets the last answer. A
                // right answer adds one to right_count, which is a string ("2" becomes "3");
                // getIntValue reads a missing count as 0.
                for (JSONObject e : db.where("error_questions", "user_id", u.getString("id"), "question_id", r.getString("question_id"))) {
                    e.put("last_answer", r.getString("answer"));
                    if (right) e.put("right_count", String.valueOf(e.getIntValue("right_count") + 1));
                }
                // With right_del "1" a right answer removes the question from the book after
                // right_count was raised, so the raised count does not survive the removal.
                if (right && "1".equals(p.getString("right_del"))) {
                    db.table("error_questions").removeIf(o -> u.getString("id").equals(((JSONObject) o).getString("user_id"))
                            && r.getString("question_id").equals(((JSONObject) o).getString("question_id")));
                }
            }
            stats.put("duration", p.getString("duration"));
            scored.put("glob_stats", globStats(db, set));
            return StubServer.ok(scored);
        });

        // ================================================================== papers and mock exams

        // ---- papers of a type ("1" past papers, "2" past mock papers) for a province and exam, by page (0-based) ----
        s.route("/api/question/getPaperList", req -> {
            JSONObject u = db.one("users", "id", req.str("user_id", ""));
            if (u == null) return expired();
            List<JSONObject> rows = new ArrayList<>();
            // type defaults to "1", so past papers are listed when no type is given. matches
            // treats an empty value on either side as a match.
            for (JSONObject pa : db.where("papers", "type", req.str("type", "1"))) {
                if (!matches(pa.getString("province_id"), req.str("province_id", ""))) continue;
                if (!matches(pa.getString("exam_type"), req.str("exam_type", ""))) continue;
                // A mock paper is hidden while its mock has not ended. For example, end_in 3600
                // ends an hour after BASE, so the paper appears only after that.
                if ("2".equals(pa.getString("type")) && pa.getJSONObject("mock") != null && mockTime(pa, "end_in") > now()) continue;
                rows.add(pa);
            }
            // Years are compared as strings, which orders four-digit years the same as numbers,
            // newest first.
            rows.sort((a, b) -> b.getString("year").compareTo(a.getString("year")));
            JSONArray out = new JSONArray();
            for (JSONObject pa : Db.page(rows, req.num("page", 0) + 1, 10)) {
                // paperRecord gives the user's last record for the paper. is_do means a record
                // exists; is_submit means that record was handed in.
                JSONObject rec = paperRecord(db, u.getString("id"), pa.getString("id"));
                JSONObject r = new JSONObject(true);
                r.put("id", pa.getString("id"));
                r.put("title", pa.getString("title"));
                r.put("type", pa.getString("type"));
                r.put("year", pa.getString("year"));
                r.put("json_file_url", pa.getString("json_file_url"));
                r.put("is_do", rec == null ? "0" : "1");
                r.put("is_submit", rec != null && "1".equals(rec.getString("is_submit")) ? "1" : "0");
                out.add(r);
            }
            return StubServer.ok(out);
        });

        // ---- provinces that have past papers: province_id -> [name, count] ----
        s.route("/api/question/getPaperProvinceList", req -> {
            JSONObject out = new JSONObject(true);
            for (Object o : db.table("papers")) {
                JSONObject pa = (JSONObject) o;
                // Only past papers (type "1") of the exam type count. A paper with no exam_type
                // counts for every exam type.
                if (!"1".equals(pa.getString("type")) || !matches(pa.getString("exam_type"), req.str("exam_type", ""))) continue;
                String pid = pa.getString("province_id");
                JSONArray e = out.getJSONArray(pid);
                if (e == null) {
                    e = new JSONArray();
                    e.add(pa.getString("province_name"));
                    e.add(0);
                    out.put(pid, e);
                }
                // The count is kept as an int while counting and turned into a string in the pass
                // below. Two papers of one province give [name, "2"].
                e.set(1, e.getIntValue(1) + 1);
            }
            for (String k : out.keySet()) out.getJSONArray(k).set(1, String.valueOf(out.getJSONArray(k).get(1)));
            return StubServer.ok(out);
        });

        // ---- a paper, its statistics and the user's answers to it ----
        s.route("/api/question/getPaperMetaAndRecords", req -> {
            JSONObject pa = db.one("papers", "id", req.str("paper_id", ""));
            if (pa == null) return StubServer.err(1, "没有此试卷");
            // The paper's question set is loaded from its file because both statistics below are
            // worked out per question.
            JSONObject set = paperSet(db, pa);
            String uid = req.str("user_id", "");
            JSONObject rec = paperRecord(db, uid, pa.getString("id"));
            JSONObject d = paperMeta(pa);
            d.put("glob_stats", paperGlobStats(db, pa, set));
            // The user is taken from user_id without a log-in check. With no user_id the rank is
            // 0, because "" matches no record's user.
            d.put("paper_stats", paperStats(db, pa, uid));
            JSONObject userRecords = new JSONObject(true);
            JSONObject records = new JSONObject(true);
            JSONObject userPaper = new JSONObject(true);
            if (rec != null) {
                JSONObject answers = rec.getJSONObject("answers");
                for (String k : answers.keySet()) {
                    JSONObject a = answers.getJSONObject(k);
                    JSONObject r = new JSONObject(true);
                    r.put("question_id", a.getString("question_id"));
                    r.put("type", a.getString("type"));
                    r.put("answer", a.getString("answer") == null ? "" : a.getString("answer"));
                    // The sub-answers of a material question are re-keyed: each keeps the
                    // sub-question's orders as its key, and its item_id becomes question_item_id.
                    if (a.get("item_list") instanceof JSONObject) {
                        JSONObject items = new JSONObject(true);
                        JSONObject given = a.getJSONObject("item_list");
                        for (String ik : given.keySet()) {
                            JSONObject g = given.getJSONObject(ik);
                            JSONObject it = new JSONObject(true);
                            it.put("orders", ik);
                            it.put("answer", g.getString("answer") == null ? "" : g.getString("answer"));
                            it.put("question_item_id", g.getString("item_id"));
                            it.put("type", g.getString("type"));
                            items.put(ik, it);
                        }
                        r.put("item_list", items);
                    }
                    records.put(k, r);
                }
                // user_paper stays an empty object when the user has no record for the paper.
                userPaper = userPaper(pa, rec);
            }
            userRecords.put("records_list", records);
            userRecords.put("user_paper", userPaper);
            d.put("user_records", userRecords);
            return StubServer.ok(d);
        });

        // ---- saves (save_type "1") or hands in (save_type "2") the answers to a paper; a hand-in is scored ----
        s.route("/api/question/savePaper", req -> {
            JSONObject u = req.user(db);
            if (u == null) return expired();
            JSONObject pa = db.one("papers", "id", req.str("paper_id", ""));
            if (pa == null) return StubServer.err(1, "没有此试卷");
            // A user has one record per paper. It is created on the first save and reused after,
            // so each later save overwrites its answers.
            JSONObject rec = paperRecord(db, u.getString("id"), pa.getString("id"));
            if (rec == null) {
                rec = new JSONObject(true);
                rec.put("user_id", u.getString("id"));
                rec.put("paper_id", pa.getString("id"));
                // paper_type falls back to the paper's own type when the request names none.
                rec.put("paper_type", req.str("paper_type", pa.getString("type")));
                rec.put("start_time", stamp());
                rec.put("is_submit", "0");
                db.insert("paper_records", rec);
            }
            JSONObject result = JSON.parseObject(req.str("paper_result", "{}"));
            JSONObject answers = result.getJSONObject("answers");
            rec.put("answers", answers == null ? new JSONObject(true) : answers);
            rec.put("duration", result.getString("duration") == null ? "0" : result.getString("duration"));
            JSONObject set = paperSet(db, pa);
            JSONObject scored = score(set, rec.getJSONObject("answers"));
            JSONObject stats = scored.getJSONObject("user_stats");
            // The score is stored on every save, not only on hand-in; paperStats and mockReport
            // read this stored score from the handed-in records.
            rec.put("score", stats.getString("score"));
            rec.put("did_right", stats.getString("did_right"));
            rec.put("total_count", stats.getString("total_count"));
            // A plain save answers with the scores only, without glob_stats or user_paper, and the
            // record stays unsubmitted.
            if (!"2".equals(req.str("save_type", "2"))) return StubServer.ok(scored);
            rec.put("is_submit", "1");
            rec.put("submit_time", stamp());
            // With delay_mark "1" the hand-in is stored and marked submitted, but the answer is
            // status 50 with no scores, so results are not shown yet.
            if ("1".equals(pa.getString("delay_mark"))) return StubServer.err(50, "提交已成功，请稍后查看答案");
            scored.put("glob_stats", paperGlobStats(db, pa, set));
            scored.put("user_paper", userPaper(pa, rec));
            return StubServer.ok(scored);
        });

        // ---- papers the user has answered (type "2": mock papers), newest first ----
        s.route("/api/question/getMyPaperList", req -> {
            JSONObject u = req.user(db);
            if (u == null) return expired();
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject rec : db.where("paper_records", "user_id", u.getString("id"))) {
                JSONObject pa = db.one("papers", "id", rec.getString("paper_id"));
                // The type filter defaults to the paper's own type, so with no type every paper
                // the user answered is listed.
                if (pa != null && pa.getString("type").equals(req.str("type", pa.getString("type")))) rows.add(rec);
            }
            rows.sort((a, b) -> Integer.compare(b.getIntValue("id"), a.getIntValue("id")));
            JSONArray out = new JSONArray();
            for (JSONObject rec : Db.page(rows, req.num("page", 0) + 1, 10)) {
                JSONObject pa = db.one("papers", "id", rec.getString("paper_id"));
                JSONObject r = new JSONObject(true);
                r.put("id", rec.getString("id"));
                r.put("paper_id", pa.getString("id"));
                r.put("paper_title", pa.getString("title"));
                r.put("start_time", rec.getString("start_time"));
                r.put("is_submit", rec.getString("is_submit"));
                // is_finished repeats is_submit; a paper record has no separate finished flag.
                r.put("is_finished", rec.getString("is_submit"));
                r.put("file_json", pa.getString("file_json") == null ? "" : pa.getString("file_json"));
                out.add(r);
            }
            return StubServer.ok(out);
        });

        // ---- current mock exams (not ended more than a day ago) of the user's exam ----
        s.route("/api/question/getCurMocksV2", req -> {
            JSONArray out = new JSONArray();
            String uid = req.str("user_id", "");
            for (JSONObject pa : db.where("papers", "type", "2")) {
                // Only mock papers with a mock object and listed "1" are shown, and only for the
                // asked exam type, where an empty type matches all.
                if (pa.getJSONObject("mock") == null || !"1".equals(pa.getString("listed"))) continue;
                if (!matches(pa.getString("exam_type"), req.str("exam_type", ""))) continue;
                // A mock stays listed until a day (86400 s) after it ends. For example, a mock
                // with end_in 0 disappears once more than a day has passed since BASE.
                if (mockTime(pa, "end_in") + 86400 < now()) continue;
                JSONObject r = mockRow(db, pa, uid);
                // Missing flags are sent as "0" and "" so the client always gets both keys.
                r.put("is_route_paper", pa.getString("is_route_paper") == null ? "0" : pa.getString("is_route_paper"));
                r.put("attr_confs", pa.getString("attr_confs") == null ? "" : pa.getString("attr_confs"));
                out.add(r);
            }
            return StubServer.ok(out);
        });

        // ---- a mock exam: times, sign-ups, the course it belongs to and the user's state ----
        s.route("/api/question/getMockMeta", req -> {
            JSONObject pa = db.one("papers", "id", req.str("paper_id", ""));
            if (pa == null || pa.getJSONObject("mock") == null) return StubServer.err(1, "没有此模考");
            String uid = req.str("user_id", "");
            JSONObject d = mockRow(db, pa, uid);
            JSONObject m = pa.getJSONObject("mock");
            d.put("course_id", m.getString("course_id") == null ? "" : m.getString("course_id"));
            d.put("course_name", m.getString("course_name") == null ? "" : m.getString("course_name"));
            d.put("exam_intro", m.getString("exam_intro") == null ? "" : m.getString("exam_intro"));
            JSONObject u = db.one("users", "id", uid);
            String bought = "0";
            // bought_courses is searched for the course id as a string (List.contains uses
            // equals), so a course stored there as a number does not match.
            if (u != null && m.getString("course_id") != null) {
                JSONArray courses = u.getJSONArray("bought_courses");
                if (courses != null && courses.contains(m.getString("course_id"))) bought = "1";
            }
            d.put("is_bought_course", bought);
            // No sign-up form is served: the form id is always "0" and the form empty.
            d.put("appoint_form_id", "0");
            d.put("appoint_form", "");
            d.put("file_json", pa.getString("file_json") == null ? "" : pa.getString("file_json"));
            d.put("delay_mark", pa.getString("delay_mark") == null ? "0" : pa.getString("delay_mark"));
            JSONObject userData = new JSONObject(true);
            JSONObject appointInfo = new JSONObject(true);
            // appoint_status is "1" once any sign-up row exists for this user and paper.
            appointInfo.put("appoint_status", db.where("mock_appoints", "paper_id", pa.getString("id"), "user_id", uid).isEmpty() ? "0" : "1");
            userData.put("appoint_info", appointInfo);
            JSONObject rec = paperRecord(db, uid, pa.getString("id"));
            if (rec != null) {
                userData.put("user_paper_id", rec.getString("id"));
                userData.put("is_submit", rec.getString("is_submit"));
            }
            d.put("user_data", userData);
            return StubServer.ok(d);
        });

        // ---- signs the user up for a mock exam (until its sign-up deadline) ----
        s.route("/api/question/paperAppoint", req -> {
            JSONObject u = req.user(db);
            if (u == null) return expired();
            JSONObject pa = db.one("papers", "id", req.str("paper_id", ""));
            if (pa == null || pa.getJSONObject("mock") == null) return StubServer.err(1, "没有此模考");
            // Sign-up is refused once the deadline (BASE plus deadline_in) has passed.
            if (mockTime(pa, "deadline_in") < now()) return StubServer.err(1, "报名时间已经截止");
            // A second sign-up by the same user for the same paper is refused, so there is at most
            // one row per pair.
            if (!db.where("mock_appoints", "paper_id", pa.getString("id"), "user_id", u.getString("id")).isEmpty()) {
                return StubServer.err(1, "您已报名");
            }
            JSONObject a = new JSONObject(true);
            a.put("paper_id", pa.getString("id"));
            a.put("user_id", u.getString("id"));
            a.put("mobile", req.str("mobile", ""));
            a.put("add_time", String.valueOf(now()));
            db.insert("mock_appoints", a);
            // The answer carries the id that Db.insert gave the new sign-up.
            return StubServer.ok(a.getString("id"));
        });

        // ---- the user's answers to a mock paper ----
        s.route("/api/question/getMockRecords", req -> {
            JSONObject u = req.user(db);
            if (u == null) return expired();
            JSONObject rec = paperRecord(db, u.getString("id"), req.str("paper_id", ""));
            // The answers are returned as stored, keyed by orders, or as an empty object when the
            // user has no record for the paper.
            return StubServer.ok(rec == null ? new JSONObject() : rec.getJSONObject("answers"));
        });

        // ---- whether a mock paper is still being marked ----
        s.route("/api/question/getDelayMark", req -> {
            JSONObject pa = db.one("papers", "id", req.str("paper_id", ""));
            return StubServer.ok(pa == null || pa.getString("delay_mark") == null ? "0" : pa.getString("delay_mark"));
        });

        // ---- marks the user's notices of a mock paper read ----
        s.route("/api/notice/setMockNoticeRead", req -> {
            JSONObject u = req.user(db);
            if (u == null) return expired();
            int n = 0;
            // Only the user's notices of category "paper" whose sub_item names this paper are
            // marked; the answer is how many were marked.
            for (JSONObject no : db.where("notices", "user_id", u.getString("id"), "category", "paper")) {
                JSONObject sub = no.getJSONObject("sub_item");
                if (sub != null && req.str("paper_id", "").equals(sub.getString("paper_id"))) {
                    no.put("is_read", "1");
                    n++;
                }
            }
            return StubServer.ok(n);
        });

        // ---- the report of the user's current mock exam (one that ended less than a day ago): the named paper, or
        // the mock the user handed in last ----
        s.route("/api/data_mock/getUserCurMockDataInfo", req -> {
            JSONObject u = req.user(db);
            if (u == null) return expired();
            // current true keeps only mocks that ended less than a day ago; without paper_id,
            // mockRecord takes the newest handed-in mock record.
            JSONObject rec = mockRecord(db, u.getString("id"), req.str("paper_id", ""), true);
            if (rec == null) return StubServer.err(1, "暂无当前模考成绩");
            return StubServer.ok(mockReport(db, rec));
        });

        // ---- the report of any mock exam the user handed in, past ones too ----
        s.route("/api/data_mock/getUserMockDataInfo", req -> {
            JSONObject u = req.user(db);
            if (u == null) return expired();
            JSONObject rec = mockRecord(db, u.getString("id"), req.str("paper_id", ""), false);
            if (rec == null) return StubServer.err(1, "暂无模考成绩");
            return StubServer.ok(mockReport(db, rec));
        });

        // ================================================================== favourites

        // ---- favours a question (one from the question bank; a question of no outline can't be favoured) ----
        s.route("/api/fav/addFavQuestion", req -> {
            JSONObject u = req.user(db);
            if (u == null) return expired();
            // bankQuestion also finds sub-questions, so a single part of a material question can
            // be favoured. An olsid that is empty or the text "null" is refused.
            JSONObject q = bankQuestion(db, req.str("question_id", ""));
            String olsid = req.str("olsid", "");
            if (q == null || olsid.isEmpty() || "null".equals(olsid)) return StubServer.err(1, "此题暂不支持收藏");
            // Favouring a question twice returns the existing favourite's id instead of adding a
            // second row.
            for (JSONObject f : db.where("favs", "user_id", u.getString("id"), "question_id", q.getString("id"))) {
                return StubServer.ok(f.getString("id"));
            }
            JSONObject f = new JSONObject(true);
            f.put("user_id", u.getString("id"));
            f.put("question_id", q.getString("id"));
            f.put("olsid", olsid);
            // The paper id is stored as source_module_id, which getFavidsByModule later filters
            // on.
            f.put("source_module_id", req.str("paper_id", ""));
            f.put("add_time", String.valueOf(now()));
            db.insert("favs", f);
            return StubServer.ok(f.getString("id"));
        });

        // ---- removes a favourite question ----
        s.route("/api/fav/removeFavQuestion", req -> {
            JSONObject u = req.user(db);
            if (u == null) return expired();
            JSONObject f = db.one("favs", "id", req.str("fav_id", ""));
            if (f == null || !u.getString("id").equals(f.getString("user_id"))) return StubServer.err(1, "没有此收藏");
            db.delete("favs", "id", f.getString("id"));
            return StubServer.ok("1");
        });

        // ---- the user's favourite questions of one question set, question_id -> fav_id ([] when none): those added in
        // it (source_module_id, the paper id addFavQuestion records), when fav_type is a question set's (2 a practice
        // or make-up mock, 3 a paper or mock, as the question screen names them), by page (0-based, 10 each) ----
        s.route("/api/fav/getFavidsByModule", req -> {
            JSONObject u = req.user(db);
            if (u == null) return expired();
            String module = req.str("source_module_id", "");
            List<JSONObject> rows = new ArrayList<>();
            // Only fav_type "2" or "3" with a module id looks anything up; any other request keeps
            // the empty list and answers [].
            if (!module.isEmpty() && Arrays.asList("2", "3").contains(req.str("fav_type", ""))) {
                rows = db.where("favs", "user_id", u.getString("id"), "source_module_id", module);
            }
            JSONObject out = new JSONObject(true);
            for (JSONObject f : Db.page(rows, req.num("page", 0) + 1, 10)) out.put(f.getString("question_id"), f.getString("id"));
            return StubServer.ok(out.isEmpty() ? new JSONArray() : out);
        });
        s.route("/api/fav/getFavidsByQuestionIds", req -> {
            JSONObject u = req.user(db);
            if (u == null) return expired();
            // question_ids is a comma-separated list. An empty parameter splits to one empty id,
            // which matches no favourite, so the answer is [].
            return StubServer.ok(favIds(db, u, new LinkedHashSet<>(Arrays.asList(req.str("question_ids", "").split(",")))));
        });

        // ---- groups of favourite questions, one per outline, newest first ----
        s.route("/api/fav/getFavQuestionsRootV2", req -> {
            JSONObject u = req.user(db);
            if (u == null) return expired();
            JSONObject groups = new JSONObject(true);
            List<JSONObject> favs = db.where("favs", "user_id", u.getString("id"));
            // The favourites are walked from the end, the newest rows, so each group is made when
            // its newest favourite is met and the groups come out newest first.
            for (int i = favs.size() - 1; i >= 0; i--) {
                String ol = favs.get(i).getString("olsid");
                JSONObject g = groups.getJSONObject(ol);
                if (g == null) {
                    JSONObject outline = db.one("outlines", "id", ol);
                    g = new JSONObject(true);
                    g.put("id", ol);
                    g.put("source_id", ol);
                    JSONObject title = new JSONObject(true);
                    title.put("title", outline == null ? "" : outline.getString("name"));
                    // source_data is a JSON string holding the outline's title, not a nested
                    // object; an outline that no longer exists gives an empty title.
                    g.put("source_data", title.toJSONString());
                    g.put("fav_item_count", 0);
                    groups.put(ol, g);
                }
                g.put("fav_item_count", g.getIntValue("fav_item_count") + 1);
            }
            List<Object> rows = new ArrayList<>(groups.values());
            // The counts are kept as ints while counting and turned into strings only after all
            // favourites are grouped.
            for (Object o : rows) ((JSONObject) o).put("fav_item_count", ((JSONObject) o).getString("fav_item_count"));
            return StubServer.ok(new JSONArray(Db.page(rows, req.num("page", 0) + 1, 10)));
        });

        // ---- the favourite questions of a group (list_id: the outline), by page ([] when none) ----
        s.route("/api/fav/getFavQuestions", req -> {
            JSONObject u = req.user(db);
            if (u == null) return expired();
            List<JSONObject> qs = new ArrayList<>();
            List<JSONObject> favs = new ArrayList<>();
            // qs and favs grow together and skip the same rows (favourites whose question is
            // gone), so index i of one matches index i of the other.
            for (JSONObject f : db.where("favs", "user_id", u.getString("id"), "olsid", req.str("list_id", ""))) {
                JSONObject q = bankQuestion(db, f.getString("question_id"));
                if (q == null) continue;
                qs.add(q);
                favs.add(f);
            }
            List<JSONObject> page = Db.page(qs, req.num("page", 0) + 1, 10);
            if (page.isEmpty()) return StubServer.ok(new JSONArray());
            JSONObject list = questionSet(page).getJSONObject("question_list");
            // questionSet puts one key per question (a material question under its first orders
            // only), so walking the keys in order meets the page's questions in order. i starts at
            // page * 10 to find their favourites: page 1 starts at favs[10].
            int i = (req.num("page", 0)) * 10;
            for (String k : list.keySet()) {
                JSONObject o = list.getJSONObject(k);
                o.put("fav_id", favs.get(i).getString("id"));
                o.put("olsid", favs.get(i).getString("olsid"));
                i++;
            }
            return StubServer.ok(list);
        });

        // ---- where the user stopped reading a module (page and position), "" when never ----
        s.route("/api/question/getViewProgress", req -> {
            JSONObject u = req.user(db);
            if (u == null) return expired();
            // The first matching row is the only one, because setViewProgress removes the old row
            // before inserting a new one.
            for (JSONObject v : db.where("view_progress", "user_id", u.getString("id"), "module_type", req.str("module_type", ""),
                    "module_id", req.str("module_id", ""))) {
                JSONObject d = new JSONObject(true);
                d.put("page_num", v.getString("page_num"));
                d.put("order_num", v.getString("order_num"));
                return StubServer.ok(d);
            }
            return StubServer.ok("");
        });
        s.route("/api/question/setViewProgress", req -> {
            JSONObject u = req.user(db);
            if (u == null) return expired();
            // The old row for this user and module is removed before the new one is inserted, so
            // each module keeps one progress row and its id changes on every save.
            db.table("view_progress").removeIf(o -> u.getString("id").equals(((JSONObject) o).getString("user_id"))
                    && req.str("module_type", "").equals(((JSONObject) o).getString("module_type"))
                    && req.str("module_id", "").equals(((JSONObject) o).getString("module_id")));
            JSONObject v = new JSONObject(true);
            v.put("user_id", u.getString("id"));
            v.put("module_type", req.str("module_type", ""));
            v.put("module_id", req.str("module_id", ""));
            v.put("page_num", req.str("page_num", "0"));
            v.put("order_num", req.str("order_num", "0"));
            db.insert("view_progress", v);
            return StubServer.ok("1");
        });

        // ================================================================== daily drills

        // ---- drill outlines of a kind (type "1" reciting knowledge points, "2" practice) with their drills ----
        s.route("/api/drill/getOutlineList", req -> {
            JSONObject u = req.user(db);
            if (u == null) return expired();
            JSONArray outlines = new JSONArray();
            // type defaults to "1", the reciting drills, and an outline with no exam_type is
            // listed for every exam.
            for (JSONObject o : db.where("drill_outlines", "type", req.str("type", "1"))) {
                if (!matches(o.getString("exam_type"), req.str("exam_type", ""))) continue;
                JSONObject r = new JSONObject(true);
                r.put("name", o.getString("name"));
                JSONArray drills = new JSONArray();
                for (JSONObject dr : db.where("drills", "outline_id", o.getString("id"))) {
                    JSONObject x = new JSONObject(true);
                    // Only these six fields of each drill are sent; a field the row lacks is put
                    // as null.
                    for (String k : new String[]{"id", "outline_id", "title", "sub_title", "type", "json_file_url"}) x.put(k, dr.getString(k));
                    drills.add(x);
                }
                r.put("drill_list", drills);
                outlines.add(r);
            }
            JSONObject d = new JSONObject(true);
            d.put("outline_list", outlines);
            return StubServer.ok(d);
        });

        // ---- the knowledge points of a drill the user has marked remembered ----
        s.route("/api/drill/getKpointIdsUserdid", req -> {
            JSONObject u = req.user(db);
            if (u == null) return expired();
            JSONArray ids = new JSONArray();
            // Only results with finish_status "1" count as remembered; a point reported with
            // another status is left out.
            for (JSONObject k : db.where("kpoint_results", "user_id", u.getString("id"), "drill_id", req.str("drill_id", ""), "finish_status", "1")) {
                ids.add(k.getString("kpoint_id"));
            }
            return StubServer.ok(ids);
        });

        // ---- marks a knowledge point of a drill remembered (finish_status "1") or not ----
        s.route("/api/drill/reportKpointResult", req -> {
            JSONObject u = req.user(db);
            if (u == null) return expired();
            // A new report replaces the old result of the same point in the same drill, so the
            // last report wins.
            db.table("kpoint_results").removeIf(o -> u.getString("id").equals(((JSONObject) o).getString("user_id"))
                    && req.str("kpoint_id", "").equals(((JSONObject) o).getString("kpoint_id"))
                    && req.str("drill_id", "").equals(((JSONObject) o).getString("drill_id")));
            JSONObject k = new JSONObject(true);
            k.put("user_id", u.getString("id"));
            k.put("drill_id", req.str("drill_id", ""));
            k.put("kpoint_id", req.str("kpoint_id", ""));
            k.put("finish_status", req.str("finish_status", "1"));
            db.insert("kpoint_results", k);
            return StubServer.ok("1");
        });

        // ---- favours a drill item (module_type "11" knowledge point, "12" drill question) ----
        s.route("/api/drill/addDrillFav", req -> {
            JSONObject u = req.user(db);
            if (u == null) return expired();
            // An item already favoured returns its existing favourite id, as addFavQuestion does.
            for (JSONObject f : db.where("drill_favs", "user_id", u.getString("id"), "module_type", req.str("module_type", ""),
                    "module_id", req.str("module_id", ""))) {
                return StubServer.ok(f.getString("id"));
            }
            JSONObject f = new JSONObject(true);
            f.put("user_id", u.getString("id"));
            f.put("module_type", req.str("module_type", ""));
            f.put("module_id", req.str("module_id", ""));
            f.put("outline_id", req.str("outline_id", ""));
            db.insert("drill_favs", f);
            return StubServer.ok(f.getString("id"));
        });

        // ---- the user's drill favourites of a kind among some items: module_id -> fav_id ([] when none); fav_type 13:
        // course lessons from the course part's course_favs, course_id -> fav_id ----
        s.route("/api/fav/getFavidsBySourceids", req -> {
            JSONObject u = req.user(db);
            if (u == null) return expired();
            Set<String> ids = new LinkedHashSet<>(Arrays.asList(req.str("source_ids", "").split(",")));
            // fav_type "13" reads course_favs and matches their course_id. Any other fav_type
            // reads drill_favs whose module_type equals the fav_type and matches their module_id.
            boolean course = "13".equals(req.str("fav_type", ""));
            String key = course ? "course_id" : "module_id";
            JSONObject out = new JSONObject(true);
            for (JSONObject f : course ? db.where("course_favs", "user_id", u.getString("id"))
                    : db.where("drill_favs", "user_id", u.getString("id"), "module_type", req.str("fav_type", ""))) {
                if (ids.contains(f.getString(key))) out.put(f.getString(key), f.getString("id"));
            }
            return StubServer.ok(out.isEmpty() ? new JSONArray() : out);
        });

        // ---- removes a drill favourite ----
        s.route("/api/fav/removeFavKpoint", req -> {
            JSONObject u = req.user(db);
            if (u == null) return expired();
            JSONObject f = db.one("drill_favs", "id", req.str("fav_id", ""));
            // Another user's favourite is answered as missing, the same as an unknown id.
            if (f == null || !u.getString("id").equals(f.getString("user_id"))) return StubServer.err(1, "没有此收藏");
            db.delete("drill_favs", "id", f.getString("id"));
            return StubServer.ok("1");
        });

        // ================================================================== QR codes

        // ---- a question shown from its QR code ----
        s.route("/api/question/getQuestionInfo", req -> {
            JSONObject u = req.user(db);
            if (u == null) return expired();
            JSONObject q = bankQuestion(db, req.str("question_id", ""));
            if (q == null) return StubServer.err(1, "没有此题");
            List<JSONObject> one = new ArrayList<>();
            one.add(q);
            // A single question gets orders "1", or its first sub-question's orders for a material
            // question, so the first key of the list is the question itself.
            JSONObject list = questionSet(one).getJSONObject("question_list");
            return StubServer.ok(list.getJSONObject(list.keySet().iterator().next()));
        });

        // ---- the phone scanned a PC log-in code: known and still waiting, or 201 ----
        s.route("/api/user/scanLoginQRCode", req -> {
            JSONObject u = req.user(db);
            if (u == null) return expired();
            JSONObject qr = db.one("qr_logins", "qr_token", req.str("qr_token", ""));
            // A code is scannable only while its status is "0". Scanning sets it to "1" and ties
            // it to the scanning user; the answer is the code's client field.
            if (qr == null || !"0".equals(qr.getString("status"))) return StubServer.err(201, "二维码已失效，请刷新后重新扫描");
            qr.put("status", "1");
            qr.put("user_id", u.getString("id"));
            return StubServer.ok(qr.getString("client"));
        });

        // ---- confirms (is_sure "1") or declines the log-in of a scanned code ----
        s.route("/api/user/sureQRCodeLogin", req -> {
            JSONObject u = req.user(db);
            if (u == null) return expired();
            JSONObject qr = db.one("qr_logins", "qr_token", req.str("qr_token", ""));
            // Only the user who scanned may answer, and only while the status is "1". The status
            // becomes "2" for a confirmed log-in and "3" for a declined one, so a code can be
            // answered once.
            if (qr == null || !"1".equals(qr.getString("status")) || !u.getString("id").equals(qr.getString("user_id"))) {
                return StubServer.err(201, "二维码已失效，请刷新后重新扫描");
            }
            qr.put("status", "1".equals(req.str("is_sure", "0")) ? "2" : "3");
            return StubServer.ok(qr.getString("status"));
        });

        // ================================================================== uploaded papers

        // ---- the user hands in the files of a past paper (already stored by OSS) ----
        s.route("/api/question/userUploadPaper", req -> {
            JSONObject u = req.user(db);
            if (u == null) return expired();
            JSONArray files = JSON.parseArray(req.str("paper_url_json", "[]"));
            // A request without files (a missing or empty list) is refused before any row is made.
            if (files == null || files.isEmpty()) return StubServer.err(1, "请先上传试卷文件");
            JSONObject p = new JSONObject(true);
            p.put("user_id", u.getString("id"));
            p.put("title", req.str("remark", ""));
            p.put("paper_url_json", files.toJSONString());
            // The six fields are copied as they come, "" when missing.
            for (String k : new String[]{"ad_id", "exam_type", "exam_level", "province_id", "city_id", "exam_year"}) p.put(k, req.str(k, ""));
            // add_time uses minutes and the server's default time zone, unlike stamp(), which adds
            // seconds.
            p.put("add_time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date()));
            db.insert("upload_papers", p);
            return StubServer.ok(p.getString("id"));
        });

        // ---- the user's uploaded papers, newest first, by page (0-based) ----
        s.route("/api/question/getUserUploadPaperList", req -> {
            JSONObject u = req.user(db);
            if (u == null) return expired();
            List<JSONObject> rows = db.where("upload_papers", "user_id", u.getString("id"));
            // Newest first by id, ten to a page, with the page counted from 0 as elsewhere.
            rows.sort((a, b) -> Integer.compare(b.getIntValue("id"), a.getIntValue("id")));
            JSONArray list = new JSONArray();
            for (JSONObject p : Db.page(rows, req.num("page", 0) + 1, 10)) {
                JSONObject r = new JSONObject(true);
                r.put("title", p.getString("title"));
                r.put("add_time", p.getString("add_time"));
                r.put("paper_url_json", p.getString("paper_url_json"));
                list.add(r);
            }
            JSONObject d = new JSONObject(true);
            d.put("list", list);
            return StubServer.ok(d);
        });

        // ================================================================== ads

        // ---- the app pages that carry ads ----
        s.route("/api/ad/getHasAdPageList", req -> {
            JSONArray pages = new JSONArray();
            for (Object o : db.table("ad_pages")) {
                JSONObject p = new JSONObject(true);
                p.put("app_page_id", ((JSONObject) o).getString("app_page_id"));
                pages.add(p);
            }
            JSONObject d = new JSONObject(true);
            d.put("page_list", pages);
            return StubServer.ok(d);
        });

        // ---- the ads of one app page, grouped by place (pop, middle, right-float-btn) ----
        s.route("/api/ad/getPageAdList", req -> {
            JSONObject places = new JSONObject(true);
            // Ads are grouped by page_position in the order each place is first met. Each ad is
            // sent without the page id, exam type and module_info, which getAdLocationModuleInfo
            // serves separately.
            for (JSONObject a : db.where("page_ads", "app_page_id", req.str("app_page_id", ""))) {
                if (!matches(a.getString("exam_type"), req.str("exam_type", ""))) continue;
                String place = a.getString("page_position");
                JSONObject g = places.getJSONObject(place);
                if (g == null) {
                    g = new JSONObject(true);
                    g.put("page_position", place);
                    g.put("list", new JSONArray());
                    places.put(place, g);
                }
                JSONObject ad = new JSONObject(true);
                for (String k : a.keySet()) {
                    if (!"app_page_id".equals(k) && !"exam_type".equals(k) && !"module_info".equals(k)) ad.put(k, a.get(k));
                }
                g.getJSONArray("list").add(ad);
            }
            JSONObject d = new JSONObject(true);
            d.put("ad_list", new JSONArray(new ArrayList<>(places.values())));
            return StubServer.ok(d);
        });

        // ---- what an ad leads to (a QQ group or a WeChat account) ----
        s.route("/api/ad/getAdLocationModuleInfo", req -> {
            JSONObject a = db.one("page_ads", "id", req.str("ad_id", ""));
            if (a == null || a.getJSONObject("module_info") == null) return StubServer.err(1, "没有此广告");
            JSONObject d = new JSONObject(true);
            // module_info is sent as a JSON string inside location_module_info, not as a nested
            // object.
            d.put("location_module_info", a.getJSONObject("module_info").toJSONString());
            return StubServer.ok(d);
        });

        // ---- claims the coupon of an ad, once per user ----
        s.route("/api/ad/getAdDiscount", req -> {
            JSONObject u = req.user(db);
            if (u == null) return expired();
            JSONObject a = db.one("page_ads", "id", req.str("ad_id", ""));
            if (a == null) return StubServer.err(1, "没有此优惠");
            // A second claim of the same ad's coupon by the same user is refused, so there is at
            // most one coupon row per pair.
            if (!db.where("ad_coupons", "user_id", u.getString("id"), "ad_id", a.getString("id")).isEmpty()) {
                return StubServer.err(1, "您已领取过该优惠券");
            }
            JSONObject c = new JSONObject(true);
            c.put("user_id", u.getString("id"));
            c.put("ad_id", a.getString("id"));
            c.put("add_time", String.valueOf(now()));
            db.insert("ad_coupons", c);
            return StubServer.ok(c.getString("id"));
        });
    }

    // ------------------------------------------------------------------ outlines and practices

    private static JSONObject outlineList(Db db, JSONObject u, String pid, String examType, String subject) {
        // For each matching outline: count is the number of answerable units under its subtree,
        // where a material question's sub-questions count one each. user_count is how many
        // distinct units of those the user answered in handed-in practices. ol_type is taken from
        // the last matching outline.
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
            // Only handed-in practices count toward progress; a saved but open practice adds
            // nothing.
            for (JSONObject p : db.where("practices", "user_id", u.getString("id"), "is_submit", "1")) {
                if (!under.contains(p.getString("outline_id"))) continue;
                JSONObject a = p.getJSONObject("answers");
                for (String k : a.keySet()) {
                    JSONObject ans = a.getJSONObject(k);
                    if (ans.get("item_list") instanceof JSONObject) {
                        JSONObject items = ans.getJSONObject("item_list");
                        // A material question's answer adds each sub-answer's item_id; a plain
                        // answer adds its question_id.
                        for (String ik : items.keySet()) done.add(items.getJSONObject(ik).getString("item_id"));
                    } else {
                        done.add(ans.getString("question_id"));
                    }
                }
            }
            // Answers to questions outside this outline's units are dropped, so a unit answered in
            // two practices counts once. For example, 12 units with 5 answered give count "12" and
            // user_count 5.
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
        // The set grows in passes until one pass adds nothing, so rows may appear in any order.
        // For example, with C (pid B) listed before B (pid A), the first pass adds B and the
        // second adds C. Each id is added once, so the loop ends even if the pids form a cycle.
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

    /**
     * Every bank question whose outline_id lies in the subtree, in table order.
     */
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
        // A question with a non-empty item_list counts as its sub-questions' ids only, never as
        // its own id.
        if (subs != null && !subs.isEmpty()) {
            for (Object s : subs) out.add(((JSONObject) s).getString("id"));
        } else {
            out.add(q.getString("id"));
        }
        return out;
    }

    private static JSONObject ownPractice(Db db, JSONObject u, String id) {
        JSONObject p = db.one("practices", "id", id);
        // Another user's practice gives null, the same as an unknown id.
        return p != null && u.getString("id").equals(p.getString("user_id")) ? p : null;
    }

    /**
     * The answer of generatePractice: only the id and the URL of the question set file.
     */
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
            // Fields the row lacks are sent as "0", submit_time too for a practice not handed in.
            r.put(k, p.getString(k) == null ? "0" : p.getString(k));
        }
        return r;
    }

    /**
     * A question set of bank questions, in the file format the question screen reads: question_list keyed by
     * orders; a material question's sub-questions keyed by their own orders in item_list (the first takes the
     * material question's orders, the rest go on from it: AnswerFragment sends the parts' answers under the material
     * question only where their orders meet); a plain question has an empty item_list.
     */
    static JSONObject questionSet(List<JSONObject> qs) {
        // Trace for a plain Q1, a material M with three parts, and a plain Q3: Q1 gets orders 1.
        // For M, orders becomes 2, base is 2 and orders falls back to 1, so the parts get 2, 3 and
        // 4 and M keeps 2. Q3 gets 5. question_count is 5 (1 + 3 + 1).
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
                int base = orders--;
                for (Object so : subs) {
                    JSONObject sub = copyQuestion((JSONObject) so);
                    orders++;
                    // The part's orders is stored as a number while its key in item_list is the
                    // same number as a string.
                    sub.put("orders", orders);
                    sub.put("pid", q.getString("id"));
                    sub.put("item_list", new JSONArray());
                    items.put(String.valueOf(orders), sub);
                    units++;
                }
                o.put("orders", String.valueOf(base));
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

    /**
     * Only these fields are copied; "score" is not, so questions of a set built here are worth 1
     * each in score() and fullMarks().
     */
    private static JSONObject copyQuestion(JSONObject q) {
        JSONObject o = new JSONObject(true);
        o.put("id", q.getString("id"));
        o.put("type", q.getString("type"));
        o.put("olsid", q.getString("outline_id"));
        for (String k : new String[]{"title", "item_a", "item_b", "item_c", "item_d", "item_e", "item_f", "analysis"}) {
            // A missing title, option or analysis becomes an empty array, so the client always
            // finds all eight keys.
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
        // total counts every unit, answered or not; did counts units with at least one option
        // letter. For example, five units with three answered and two right give did 3, right 2,
        // wrong 1, total 5.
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
                // The sub-answers are looked up by the part's own orders in item_list. A material
                // question with no given answer uses an empty object, so its parts count in total
                // but are not answered.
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
                        score += worth(sub);
                    }
                }
                // A material question enters answers_list only when at least one part was
                // answered; its entry holds no result of its own.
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
                    score += worth(q);
                }
            }
        }
        JSONObject stats = new JSONObject(true);
        stats.put("did_count", String.valueOf(did));
        stats.put("did_right", String.valueOf(right));
        stats.put("did_wrong", String.valueOf(did - right));
        stats.put("total_count", String.valueOf(total));
        // A whole score is written without a decimal point: 3.0 gives "3" and 2.5 gives "2.5".
        stats.put("score", score == Math.floor(score) ? String.valueOf((long) score) : String.valueOf(score));
        JSONObject d = new JSONObject(true);
        d.put("answers_list", answersList);
        d.put("user_stats", stats);
        return d;
    }

    /** What a question is worth: its "score", 1 when it names none. */
    private static double worth(JSONObject q) {
        // A score that is zero, negative or missing (read as 0) counts as 1.
        return q.getDoubleValue("score") > 0 ? q.getDoubleValue("score") : 1;
    }

    private static JSONObject result(JSONObject q, JSONObject given, String orders) {
        boolean ok = letters(given.getString("answer")).equals(letters(q.getString("answer")));
        JSONObject r = new JSONObject(true);
        r.put("orders", orders);
        r.put("question_id", q.getString("id"));
        r.put("type", q.getString("type"));
        r.put("answer", given.getString("answer"));
        r.put("result", ok ? "1" : "0");
        // user_score is the question's own "score" text when it is positive, "1" otherwise, and
        // "0" for a wrong answer.
        r.put("user_score", ok ? (q.getDoubleValue("score") > 0 ? q.getString("score") : "1") : "0");
        r.put("duration", given.getString("duration") == null ? "0" : given.getString("duration"));
        return r;
    }

    /**
     * How all users answered each question of the set (count, error_count, a_count .. f_count), by orders; the
     * sub-questions of a material question are listed under their own orders.
     */
    private static JSONObject globStats(Db db, JSONObject set) {
        // Keys are orders; a material question itself gets no entry, only its parts under their
        // own orders.
        JSONObject out = new JSONObject(true);
        JSONObject list = set.getJSONObject("question_list");
        for (String k : list.keySet()) {
            JSONObject q = list.getJSONObject(k);
            if (q.get("item_list") instanceof JSONObject) {
                JSONObject items = q.getJSONObject("item_list");
                for (String ik : items.keySet()) out.put(ik, stat(db, items.getJSONObject(ik), ik));
            } else {
                out.put(k, stat(db, q, k));
            }
        }
        return out;
    }

    /**
     * Counts are taken over every handed-in practice of every user, matched by question id, so the
     * same question answered in another set counts too. Paper records are not read here.
     */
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
                    // letters keeps only A to F, so c - 'A' is 0 to 5. An answer "AC" adds one to
                    // a_count and one to c_count.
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

    // ------------------------------------------------------------------ favourites

    /** A question of the bank, or a sub-question of one, by id. */
    static JSONObject bankQuestion(Db db, String id) {
        // A top-level question is returned as the stored row itself. A sub-question is returned as
        // a copy that carries its parent's outline_id, so addFavQuestion and getFavQuestions can
        // place it under an outline.
        for (Object o : db.table("ol_questions")) {
            JSONObject q = (JSONObject) o;
            if (id.equals(q.getString("id"))) return q;
            JSONArray subs = q.getJSONArray("item_list");
            if (subs == null) continue;
            for (Object so : subs) {
                JSONObject sq = (JSONObject) so;
                if (id.equals(sq.getString("id"))) {
                    JSONObject c = new JSONObject(true);
                    c.putAll(sq);
                    c.put("outline_id", q.getString("outline_id"));
                    return c;
                }
            }
        }
        return null;
    }

    /** question_id -> fav_id of the user's favourites (of the given questions), [] when there are none. */
    private static Object favIds(Db db, JSONObject u, Set<String> only) {
        // Favourites whose question is not among the asked ids are skipped. If a question had two
        // rows, the later one's id would win in out.
        JSONObject out = new JSONObject(true);
        for (JSONObject f : db.where("favs", "user_id", u.getString("id"))) {
            if (only.contains(f.getString("question_id"))) out.put(f.getString("question_id"), f.getString("id"));
        }
        return out.isEmpty() ? new JSONArray() : out;
    }

    // ------------------------------------------------------------------ papers

    /** When the stand-in started: mock exam times are kept relative to it (mock.*_in, seconds). */
    static final long BASE = now();

    static long mockTime(JSONObject pa, String key) {
        // The mock object must exist; callers check for it first or only reach papers that have
        // one.
        return BASE + pa.getJSONObject("mock").getLongValue(key);
    }

    private static JSONObject paperSet(Db db, JSONObject pa) throws Exception {
        // The file is found through Db.file, so a paper's question set comes from
        // data/files/paper/ as its URL names it.
        byte[] b = db.file(fileOf(pa.getString("json_file_url")));
        return JSON.parseObject(new String(b, java.nio.charset.StandardCharsets.UTF_8));
    }

    private static JSONObject paperRecord(Db db, String uid, String paperId) {
        List<JSONObject> r = db.where("paper_records", "user_id", uid, "paper_id", paperId);
        // Records are appended by insert, so the last match is the newest record of this user for
        // the paper.
        return r.isEmpty() ? null : r.get(r.size() - 1);
    }

    private static JSONObject paperMeta(JSONObject pa) {
        JSONObject d = new JSONObject(true);
        d.put("id", pa.getString("id"));
        d.put("title", pa.getString("title"));
        d.put("type", pa.getString("type"));
        d.put("json_file_url", pa.getString("json_file_url"));
        return d;
    }

    private static JSONObject userPaper(JSONObject pa, JSONObject rec) {
        JSONObject up = new JSONObject(true);
        up.put("paper_id", pa.getString("id"));
        up.put("paper_title", pa.getString("title"));
        // Any missing value is sent as "0", or "" for the submit time, so a record saved but never
        // handed in still gives a full object.
        up.put("score", rec.getString("score") == null ? "0" : rec.getString("score"));
        up.put("did_right", rec.getString("did_right") == null ? "0" : rec.getString("did_right"));
        up.put("total_count", rec.getString("total_count") == null ? "0" : rec.getString("total_count"));
        up.put("duration", rec.getString("duration") == null ? "0" : rec.getString("duration"));
        up.put("submit_time", rec.getString("submit_time") == null ? "" : rec.getString("submit_time"));
        return up;
    }

    /** Scores of all hand-ins of a paper: highest, lowest, how many, and the user's place. */
    private static JSONObject paperStats(Db db, JSONObject pa, String uid) {
        List<Double> scores = new ArrayList<>();
        Double mine = null;
        // Only handed-in records count. If the user handed in more than once, the last record in
        // table order gives mine.
        for (JSONObject rec : db.where("paper_records", "paper_id", pa.getString("id"), "is_submit", "1")) {
            double v = rec.getDoubleValue("score");
            scores.add(v);
            if (uid.equals(rec.getString("user_id"))) mine = v;
        }
        JSONObject st = new JSONObject(true);
        st.put("max_score", scores.isEmpty() ? "0" : num(scores.stream().mapToDouble(Double::doubleValue).max().getAsDouble()));
        st.put("min_score", scores.isEmpty() ? "0" : num(scores.stream().mapToDouble(Double::doubleValue).min().getAsDouble()));
        st.put("total_count", String.valueOf(scores.size()));
        int rank = 0;
        if (mine != null) {
            rank = 1;
            // The place is 1 plus the number of strictly higher scores, so ties share a place:
            // with scores 90, 80, 80 and mine 80, rank is 2. It stays 0 when the user has no
            // hand-in.
            for (double v : scores) if (v > mine) rank++;
        }
        st.put("rank", String.valueOf(rank));
        return st;
    }

    /**
     * Counted per top-level orders over handed-in records of this paper, comparing each record's
     * answer under that key with the question's key. No per-letter counts are given here, unlike
     * stat.
     */
    private static JSONObject paperGlobStats(Db db, JSONObject pa, JSONObject set) {
        JSONObject out = new JSONObject(true);
        JSONObject list = set.getJSONObject("question_list");
        List<JSONObject> recs = db.where("paper_records", "paper_id", pa.getString("id"), "is_submit", "1");
        for (String k : list.keySet()) {
            JSONObject q = list.getJSONObject(k);
            int count = 0;
            int errors = 0;
            for (JSONObject rec : recs) {
                // A record without answers under that orders, or with no option letter, is not
                // counted.
                JSONObject a = rec.getJSONObject("answers").getJSONObject(k);
                if (a == null || letters(a.getString("answer")).isEmpty()) continue;
                count++;
                if (!letters(a.getString("answer")).equals(letters(q.getString("answer")))) errors++;
            }
            JSONObject r = new JSONObject(true);
            r.put("orders", k);
            r.put("count", String.valueOf(count));
            r.put("error_count", String.valueOf(errors));
            out.put(k, r);
        }
        return out;
    }

    private static JSONObject mockRow(Db db, JSONObject pa, String uid) {
        JSONObject r = paperMeta(pa);
        // Five times are sent as absolute seconds: BASE plus start_in, end_in, enter_in,
        // deadline_in and appoint_in from the mock object.
        for (String k : new String[]{"start", "end", "enter", "deadline", "appoint"}) {
            r.put(k + "_time", String.valueOf(mockTime(pa, k + "_in")));
        }
        List<JSONObject> appoints = db.where("mock_appoints", "paper_id", pa.getString("id"));
        r.put("appoint_total", String.valueOf(appoints.size()));
        // is_appoint is "1" when uid has a sign-up row for the paper; an empty uid never matches.
        r.put("is_appoint", db.where("mock_appoints", "paper_id", pa.getString("id"), "user_id", uid).isEmpty() ? "0" : "1");
        return r;
    }

    /**
     * The user's handed-in record of a mock paper: of the named paper (none named, or "null": the mock handed in
     * last); current: only of a mock that ended less than a day ago. Null when there is none.
     */
    private static JSONObject mockRecord(Db db, String uid, String paperId, boolean current) {
        JSONObject out = null;
        for (JSONObject rec : db.where("paper_records", "user_id", uid, "is_submit", "1")) {
            JSONObject pa = db.one("papers", "id", rec.getString("paper_id"));
            if (pa == null || pa.getJSONObject("mock") == null) continue;
            // paperId "" or the text "null" accepts every mock paper; any other value keeps only
            // that paper.
            if (!paperId.isEmpty() && !"null".equals(paperId) && !paperId.equals(pa.getString("id"))) continue;
            if (current && mockTime(pa, "end_in") + 86400 < now()) continue;
            // The highest id wins, so among several matching hand-ins the newest is reported.
            if (out == null || rec.getIntValue("id") > out.getIntValue("id")) out = rec;
        }
        return out;
    }

    /**
     * A mock exam's report, scores in hundredths of a point: the user's result and place among everyone who handed
     * the paper in (user_paper_report), and everyone's (paper_global_report): the highest, lowest and mean score, the
     * lowest score of the best 5%, 10%, 20% ... 90%, how many scored up to 10%, 20% ... 100% of the full marks.
     */
    private static JSONObject mockReport(Db db, JSONObject rec) throws Exception {
        JSONObject pa = db.one("papers", "id", rec.getString("paper_id"));
        JSONObject set = paperSet(db, pa);
        // The question set is scored again to give the counts; the score itself is read from the
        // record as stored at saving.
        JSONObject stats = score(set, rec.getJSONObject("answers")).getJSONObject("user_stats");
        List<Double> scores = new ArrayList<>();
        for (JSONObject r : db.where("paper_records", "paper_id", pa.getString("id"), "is_submit", "1")) scores.add(r.getDoubleValue("score"));
        // Scores sorted high to low: scores.get(0) is the highest and the last the lowest. The
        // record being reported is handed in, so the list is not empty here.
        scores.sort(java.util.Collections.reverseOrder());
        double mine = rec.getDoubleValue("score");
        JSONObject up = new JSONObject(true);
        up.put("paper_id", pa.getString("id"));
        up.put("paper_name", pa.getString("title"));
        up.put("mock_type", pa.getString("type"));
        up.put("paper_time", String.valueOf(mockTime(pa, "start_in")));
        // user_score is sent as a number in hundredths, 87.5 becoming 8750, while the global
        // figures below are strings.
        up.put("user_score", Math.round(mine * 100));
        up.put("user_rank", 1 + scores.stream().filter(v -> v > mine).count());
        up.put("start_time", rec.getString("start_time") == null ? "" : rec.getString("start_time"));
        up.put("submit_time", rec.getString("submit_time") == null ? "" : rec.getString("submit_time"));
        up.put("duration", rec.getString("duration") == null ? "0" : rec.getString("duration"));
        for (String k : new String[]{"did_count", "did_right", "did_wrong"}) up.put(k, stats.getString(k));
        up.put("question_count", set.getString("question_count"));
        up.put("total_count", stats.getString("total_count"));
        JSONObject g = new JSONObject(true);
        g.put("id", pa.getString("id"));
        g.put("paper_id", pa.getString("id"));
        g.put("paper_name", pa.getString("title"));
        g.put("mock_type", pa.getString("type"));
        g.put("max_score", String.valueOf(Math.round(scores.get(0) * 100)));
        g.put("min_score", String.valueOf(Math.round(scores.get(scores.size() - 1) * 100)));
        g.put("mean_score", String.valueOf(Math.round(scores.stream().mapToDouble(Double::doubleValue).average().getAsDouble() * 100)));
        for (int pc : new int[]{5, 10, 20, 30, 40, 50, 60, 70, 80, 90}) {
            // The lowest score of the best pc percent sits at index ceil(n * pc / 100) - 1. With
            // 20 scores, 5% gives index 0 (the top score) and 50% gives index 9 (the tenth).
            double v = scores.get(Math.max(0, (int) Math.ceil(scores.size() * pc / 100.0) - 1));
            g.put("percent" + pc + "_score", String.valueOf(Math.round(v * 100)));
        }
        double full = fullMarks(set);
        int[] counts = new int[10];
        // Each score goes into the tenth of full marks it reaches: with full marks 100, 35 gives
        // ceil(3.5) - 1 = 3, counted under user_count_score40. A score of 0 gives -1 and is
        // clamped to the first bucket; full marks or more are clamped to the last.
        for (double v : scores) counts[Math.min(9, Math.max(0, (int) Math.ceil(v * 10 / full) - 1))]++;
        for (int i = 0; i < 10; i++) g.put("user_count_score" + (i + 1) * 10, String.valueOf(counts[i]));
        g.put("user_count", String.valueOf(scores.size()));
        JSONObject d = new JSONObject(true);
        d.put("user_paper_report", up);
        d.put("paper_global_report", g);
        return d;
    }

    /** What all the questions of a set are worth (a material question: its sub-questions; 1 each naming no score). */
    private static double fullMarks(JSONObject set) {
        // A material question adds its parts' worth, a plain question its own, each 1 when it
        // names no positive score.
        double full = 0;
        JSONObject list = set.getJSONObject("question_list");
        for (String k : list.keySet()) {
            JSONObject q = list.getJSONObject(k);
            List<JSONObject> units = new ArrayList<>();
            if (q.get("item_list") instanceof JSONObject) {
                JSONObject items = q.getJSONObject("item_list");
                for (String ik : items.keySet()) units.add(items.getJSONObject(ik));
            } else {
                units.add(q);
            }
            for (JSONObject x : units) full += worth(x);
        }
        return full;
    }

    private static String num(double v) {
        // Whole numbers lose their decimal point: 90.0 gives "90".
        return v == Math.floor(v) ? String.valueOf((long) v) : String.valueOf(v);
    }

    /** An empty value on either side matches everything. */
    static boolean matches(String rowValue, String asked) {
        // For example, a paper with no province_id is listed for every province, and an empty
        // asked value lists every paper.
        return rowValue == null || rowValue.isEmpty() || asked.isEmpty() || rowValue.equals(asked);
    }

    /** The /files/... path of a file URL. */
    static String fileOf(String url) {
        int i = url.indexOf("/files/");
        return i < 0 ? url : url.substring(i);
    }

    static long now() {
        // Seconds since the epoch; all mock times and the add_time fields of sign-ups, favourites
        // and coupons use this unit.
        return System.currentTimeMillis() / 1000;
    }

    /** Practice and paper record times: the screens parse them as "yyyy-MM-dd HH:mm:ss". */
    static String stamp() {
        // Uses the server's default time zone, and a new formatter on every call.
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
    }

    /** Status 29: the log-in behind the request has expired (or names no user); data is there, empty. */
    static JSONObject expired() {
        // data is put as null on purpose, so the error carries a data key of its own.
        JSONObject e = StubServer.err(29, "身份信息过期请重新登录!");
        e.put("data", null);
        return e;
    }
}
