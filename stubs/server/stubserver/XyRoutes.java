// Part of the backend stand-in (see StubServer): the API paths of the xy part (the college: a user's colleges
// and their order, posts by tab with pinned posts and paging, post detail, comments and replies, praise,
// favourites, manager actions, publishing topics/homework/answers/questions, drafts, outlines, teachers, index
// tags, search, a user's own items, dynamics, notices and their settings, homework ranking, user cards),
// answered from the shared users table and this part's data (xy.json):
//   xy_zones (colleges: add_question_mode "1" open to questions, add_topic_mode "1" managers publish / "2" all),
//   xy_zone_users (membership with the user's sort weight and last visit), xy_zone_settings (forbid_push and
//   notice_mode of a user per zone, zone "0" = all), xy_outlines (pid "0" = a root folder), xy_teachers,
//   xy_tags (index tags with weight), xy_posts (type 1 topic, 2 question to a teacher, 3 answer, 4 homework
//   assignment, 5 homework; status "1"/"2" = question waiting/answered; tag_ids), xy_comments (pid = the
//   comment replied to, root_id = the top comment of the thread), xy_post_praises, xy_comment_praises, xy_favs,
//   xy_drafts and xy_notices (module_type "praise": notice_type 4 post, 5 comment; module_type
//   "updateingAboutMe": comments, replies, answers and questions to the user).
// Users marked is_xueyuan_manager "1" are the college managers (pin, highlight, delete any post, assign homework).
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

final class XyRoutes {
    private static final int PAGE = 10;

    private XyRoutes() {
    }

    static void register(StubServer s) {
        Db db = s.db;

        // ---- colleges of the user, their order, settings and notice counts ----
        s.route("/api/xy/getUserZoneList", req -> {
            JSONObject u = req.user(db);
            if (u == null) return expired();
            List<JSONObject> rows = db.where("xy_zone_users", "user_id", u.getString("id"));
            rows.sort(Comparator.comparingInt((JSONObject r) -> -r.getIntValue("weight")).thenComparingInt(r -> r.getIntValue("zone_id")));
            JSONArray list = new JSONArray();
            for (JSONObject r : rows) {
                JSONObject z = db.one("xy_zones", "id", r.getString("zone_id"));
                if (z == null) continue;
                JSONObject o = new JSONObject(true);
                o.put("id", z.getString("id"));
                o.put("zone_name", z.getString("zone_name"));
                o.put("pic_url", str(z.getString("pic_url")));
                o.put("add_question_mode", z.getString("add_question_mode"));
                o.put("add_topic_mode", z.getString("add_topic_mode"));
                o.put("zone_weight", r.getString("weight"));
                o.put("has_updateing_post", hasNewPosts(db, u, r) ? "1" : "0");
                list.add(o);
            }
            JSONObject d = new JSONObject(true);
            d.put("zone_list", list);
            return StubServer.ok(d);
        });
        s.route("/api/xy/sortUserZone", req -> {
            JSONObject u = req.user(db);
            if (u == null) return expired();
            JSONArray weights = parseArray(req.str("weight_json"));
            if (weights == null) return StubServer.err(1, "排序数据有误");
            for (Object o : weights) {
                JSONObject w = (JSONObject) o;
                for (JSONObject r : db.where("xy_zone_users", "user_id", u.getString("id"), "zone_id", w.getString("zone_id"))) {
                    r.put("weight", w.getString("weight"));
                }
            }
            return StubServer.ok("");
        });
        s.route("/api/xy/getUserZoneSetting", req -> {
            JSONObject u = req.user(db);
            if (u == null) return expired();
            String zone = req.str("zone_id", "0");
            JSONObject st = setting(db, u.getString("id"), zone);
            JSONObject d = new JSONObject(true);
            d.put("user_id", u.getString("id"));
            d.put("zone_id", zone);
            JSONObject member = first(db.where("xy_zone_users", "user_id", u.getString("id"), "zone_id", zone));
            d.put("zone_weight", member == null ? "0" : member.getString("weight"));
            d.put("forbid_push", st.getString("forbid_push"));
            d.put("notice_mode", st.getString("notice_mode"));
            d.put("last_enter_zone_time", member == null ? "" : member.getString("last_enter_zone_time"));
            return StubServer.ok(d);
        });
        s.route("/api/xy/updateUserZoneSetting", req -> {
            JSONObject u = req.user(db);
            if (u == null) return expired();
            String zone = req.str("zone_id", "0");
            // update_all "1": the push and notice choices are sent and stored; "0": only the visit is recorded
            if ("1".equals(req.str("update_all"))) {
                JSONObject st = setting(db, u.getString("id"), zone);
                if (!db.table("xy_zone_settings").contains(st)) db.insert("xy_zone_settings", st);
                if (req.str("forbid_push") != null) st.put("forbid_push", req.str("forbid_push"));
                if (req.str("notice_mode") != null) st.put("notice_mode", req.str("notice_mode"));
            }
            if ("1".equals(req.str("update_last_enter_zone_time"))) {
                for (JSONObject r : db.where("xy_zone_users", "user_id", u.getString("id"), "zone_id", zone)) {
                    r.put("last_enter_zone_time", now());
                }
            }
            return StubServer.ok("");
        });
        s.route("/api/xy/getNoticeCount", req -> {
            JSONObject u = req.user(db);
            if (u == null) return expired();
            JSONObject sub = new JSONObject(true);
            int all = 0;
            for (String module : new String[]{"praise", "updateingAboutMe"}) {
                int n = db.where("xy_notices", "user_id", u.getString("id"), "module_type", module, "is_read", "0").size();
                JSONObject m = new JSONObject(true);
                m.put("read_status", n == 0 ? 1 : 0);
                m.put("msg_count", n);
                sub.put(module, m);
                all += n;
            }
            JSONObject d = new JSONObject(true);
            d.put("read_status", all == 0 ? 1 : 0);
            d.put("msg_count", all);
            d.put("sub", sub);
            return StubServer.ok(d);
        });
        s.route("/api/xy/setNoticeReadByModuleType", req -> {
            JSONObject u = req.user(db);
            if (u == null) return expired();
            for (JSONObject n : db.where("xy_notices", "user_id", u.getString("id"), "module_type", req.str("module_type", ""))) {
                n.put("is_read", "1");
            }
            return StubServer.ok("");
        });

        // ---- outlines and teachers ----
        s.route("/api/xy/getOutlineRootList", req -> {
            JSONObject u = req.user(db);
            if (u == null) return expired();
            List<String> zones = zonesOf(db, u, req.str("zone_id", "0"));
            JSONArray list = new JSONArray();
            for (JSONObject o : sortedOutlines(db, "0")) {
                if (zones.contains(o.getString("zone_id"))) list.add(outlineOut(db, o, u));
            }
            JSONObject d = new JSONObject(true);
            d.put("outline_list", list);
            return StubServer.ok(d);
        });
        s.route("/api/xy/getOutlineSubList", req -> {
            JSONObject u = userOf(db, req);
            JSONArray list = new JSONArray();
            for (JSONObject o : sortedOutlines(db, req.str("pid", ""))) list.add(outlineOut(db, o, u));
            JSONObject d = new JSONObject(true);
            d.put("outline_list", list);
            return StubServer.ok(d);
        });
        s.route("/api/xy/getZoneTeacherList", req -> {
            String outline = req.str("outline_id", "0");
            JSONArray list = new JSONArray();
            for (JSONObject t : db.where("xy_teachers", "zone_id", req.str("zone_id", ""))) {
                if (!"0".equals(outline) && !str(t.getString("outline_ids")).isEmpty()
                        && !(("," + t.getString("outline_ids") + ",").contains("," + outline + ","))) continue;
                JSONObject tu = db.one("users", "id", t.getString("user_id"));
                if (tu == null) continue;
                JSONObject o = new JSONObject(true);
                o.put("user_id", tu.getString("id"));
                o.put("zone_id", t.getString("zone_id"));
                o.put("nick_name", tu.getString("nickname"));
                o.put("user_head", str(tu.getString("headimgurl")));
                o.put("intro", str(t.getString("intro")));
                int answers = 0;
                for (JSONObject p : db.where("xy_posts", "user_id", tu.getString("id"), "type", "3", "zone_id", t.getString("zone_id"))) answers++;
                o.put("answer_post_count", String.valueOf(answers));
                list.add(o);
            }
            JSONObject d = new JSONObject(true);
            d.put("teacher_list", list);
            return StubServer.ok(d);
        });

        // ---- post lists ----
        s.route("/api/xy/getTopPostList", req -> {
            JSONObject u = userOf(db, req);
            String type = req.str("post_type", "0");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject p : db.where("xy_posts", "zone_id", req.str("zone_id", ""))) {
                if (!"0".equals(p.getString("top_weight")) && inTab(db, p, type)) rows.add(p);
            }
            return postList(db, newestFirst(rows), u);
        });
        s.route("/api/xy/getPostList", req -> {
            JSONObject u = userOf(db, req);
            String zone = req.str("zone_id", "0");
            String outline = req.str("outline_id", "0");
            String type = req.str("post_type", "0");
            List<String> zones = zonesOf(db, u, zone);
            List<String> outlines = "0".equals(outline) ? null : outlineTree(db, outline);
            List<JSONObject> rows = new ArrayList<>();
            for (Object o : db.table("xy_posts")) {
                JSONObject p = (JSONObject) o;
                if (!zones.contains(p.getString("zone_id"))) continue;
                if (outlines != null && !outlines.contains(p.getString("outline_id"))) continue;
                // a zone's tab lists take its pinned posts from getTopPostList, so they are left out here
                if (outlines == null && !"0".equals(p.getString("top_weight"))) continue;
                if (inTab(db, p, type)) rows.add(p);
            }
            rows = newestFirst(rows);
            String cursor = req.str("last_unanswered_post_id", "0");
            if ("1".equals(type) && !"0".equals(cursor)) {
                // waiting questions page on from the last one the client holds
                rows.removeIf(p -> p.getIntValue("id") >= Integer.parseInt(cursor));
                return postList(db, Db.page(rows, 1, PAGE), u);
            }
            return postList(db, Db.page(rows, req.num("page", 0) + 1, PAGE), u);
        });
        s.route("/api/xy/getTagPostList", req -> {
            JSONObject u = userOf(db, req);
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject p : db.where("xy_posts", "zone_id", req.str("zone_id", ""))) {
                JSONArray ids = p.getJSONArray("tag_ids");
                if (ids != null && ids.contains(req.str("tag_id"))) rows.add(p);
            }
            return postList(db, Db.page(newestFirst(rows), req.num("page", 0) + 1, PAGE), u);
        });
        s.route("/api/xy/searchPost", req -> {
            JSONObject u = req.user(db);
            if (u == null) return expired();
            String kw = req.str("keywords", "").trim();
            List<String> zones = zonesOf(db, u, req.str("zone_id", "0"));
            List<JSONObject> rows = new ArrayList<>();
            if (!kw.isEmpty()) {
                for (Object o : db.table("xy_posts")) {
                    JSONObject p = (JSONObject) o;
                    if (zones.contains(p.getString("zone_id")) && str(p.getString("post_content")).contains(kw)) rows.add(p);
                }
            }
            return postList(db, Db.page(newestFirst(rows), req.num("page", 0) + 1, PAGE), u);
        });
        s.route("/api/xy/getUserPostList", req -> {
            JSONObject u = userOf(db, req);
            String type = req.str("post_type", "0");
            String status = req.str("question_status", "0");
            List<String> zones = zonesOf(db, db.one("users", "id", req.str("author_user_id", "")), req.str("zone_id", "0"));
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject p : db.where("xy_posts", "user_id", req.str("author_user_id", ""))) {
                if (!zones.contains(p.getString("zone_id"))) continue;
                if (!"0".equals(type) && !type.equals(p.getString("type"))) continue;
                if ("2".equals(type) && !"0".equals(status) && !status.equals(p.getString("status"))) continue;
                rows.add(p);
            }
            return postList(db, Db.page(newestFirst(rows), req.num("page", 0) + 1, PAGE), u);
        });
        s.route("/api/xy/getUpdatingPosts", req -> {
            JSONObject u = req.user(db);
            if (u == null) return expired();
            List<String> zones = zonesOf(db, u, "0");
            List<JSONObject> rows = new ArrayList<>();
            for (Object o : db.table("xy_posts")) {
                JSONObject p = (JSONObject) o;
                if (zones.contains(p.getString("zone_id")) && !u.getString("id").equals(p.getString("user_id"))) rows.add(p);
            }
            JSONArray list = new JSONArray();
            for (JSONObject p : Db.page(newestFirst(rows), req.num("page", 0) + 1, PAGE)) {
                JSONObject o = postOut(db, p, u);
                JSONObject q = db.one("xy_posts", "id", p.getString("quotes_post_id"));
                o.put("quotes_post_info", q == null ? null : quoteOut(db, q));
                list.add(o);
            }
            JSONObject d = new JSONObject(true);
            d.put("post_list", list);
            return StubServer.ok(d);
        });
        s.route("/api/xy/getWorkRankList", req -> {
            List<JSONObject> rows = db.where("xy_posts", "type", "5", "quotes_post_id", req.str("parent_work_post_id", ""));
            rows.sort(Comparator.comparingInt((JSONObject p) -> -praiseCount(db, p)).thenComparingInt(p -> p.getIntValue("id")));
            JSONArray list = new JSONArray();
            for (JSONObject p : Db.page(rows, req.num("page", 0) + 1, PAGE)) {
                JSONObject au = author(db, p);
                JSONObject o = new JSONObject(true);
                o.put("id", p.getString("id"));
                o.put("user_id", p.getString("user_id"));
                o.put("user_nickname", au.getString("nickname"));
                o.put("user_head", str(au.getString("headimgurl")));
                o.put("add_time", p.getString("add_time"));
                o.put("praise_count", praiseCount(db, p));
                list.add(o);
            }
            JSONObject d = new JSONObject(true);
            d.put("rank_list", list);
            return StubServer.ok(d);
        });

        // ---- one post, its comments and praise ----
        s.route("/api/xy/getPostInfo", req -> {
            JSONObject u = userOf(db, req);
            JSONObject p = db.one("xy_posts", "id", req.str("post_id", ""));
            if (p == null) return StubServer.ok(null);
            JSONObject o = postOut(db, p, u);
            JSONObject q = db.one("xy_posts", "id", p.getString("quotes_post_id"));
            JSONArray quotes = new JSONArray();
            if (q != null) quotes.add(quoteOut(db, q));
            o.put("quotes_post_info", quotes);
            o.put("view_count", "0");
            o.put("fav_count", String.valueOf(db.where("xy_favs", "post_id", p.getString("id")).size()));
            return StubServer.ok(o);
        });
        s.route("/api/xy/getComments", req -> {
            String post = req.str("post_id", "");
            List<JSONObject> tops = new ArrayList<>();
            for (JSONObject c : db.where("xy_comments", "post_id", post)) if ("0".equals(c.getString("pid"))) tops.add(c);
            JSONArray list = new JSONArray();
            for (JSONObject c : Db.page(newestFirst(tops), req.num("page", 0) + 1, 50)) {
                JSONObject o = commentOut(c);
                JSONArray subs = new JSONArray();
                for (JSONObject r : replies(db, c.getString("id"))) subs.add(commentOut(r));
                o.put("sub_comment_list", subs);
                list.add(o);
            }
            JSONObject d = new JSONObject(true);
            d.put("comment_list", list);
            return StubServer.ok(d);
        });
        s.route("/api/xy/getToStudentComments", req -> {
            JSONArray list = new JSONArray();
            for (JSONObject r : replies(db, req.str("parent_comment_id", ""))) list.add(commentOut(r));
            JSONObject d = new JSONObject(true);
            d.put("comment_list", list);
            return StubServer.ok(d);
        });
        s.route("/api/xy/addComment", req -> {
            JSONObject u = req.user(db);
            if (u == null) return expired();
            JSONObject p = db.one("xy_posts", "id", req.str("post_id", ""));
            if (p == null) return StubServer.err(1, "帖子不存在");
            String content = req.str("content", "").trim();
            if (content.isEmpty()) return StubServer.err(1, "请输入评论内容");
            String pid = req.str("pid", "0");
            JSONObject parent = "0".equals(pid) ? null : db.one("xy_comments", "id", pid);
            if (!"0".equals(pid) && (parent == null || !p.getString("id").equals(parent.getString("post_id")))) {
                return StubServer.err(1, "评论不存在");
            }
            JSONObject c = new JSONObject(true);
            c.put("post_id", p.getString("id"));
            c.put("user_id", u.getString("id"));
            c.put("nickname", u.getString("nickname"));
            c.put("user_head", str(u.getString("headimgurl")));
            c.put("pid", pid);
            c.put("pnickname", parent == null ? author(db, p).getString("nickname") : parent.getString("nickname"));
            c.put("puser_id", parent == null ? p.getString("user_id") : parent.getString("user_id"));
            c.put("content", content);
            c.put("add_time", now());
            db.insert("xy_comments", c);
            c.put("root_id", parent == null ? c.getString("id") : parent.getString("root_id"));
            notice(db, c.getString("puser_id"), u, "updateingAboutMe", 1, p, c.getString("id"));
            JSONObject o = commentOut(c);
            o.put("sub_comment_list", new JSONArray());
            return StubServer.ok(o);
        });
        s.route("/api/xy/getPraiseCommentidsByPostId", req -> {
            JSONObject u = req.user(db);
            if (u == null) return expired();
            JSONArray ids = new JSONArray();
            for (JSONObject r : db.where("xy_comment_praises", "post_id", req.str("post_id", ""), "user_id", u.getString("id"))) {
                ids.add(r.getString("comment_id"));
            }
            return StubServer.ok(ids);
        });
        s.route("/api/xy/getPraiseCommentidsByCommentIds", req -> {
            JSONObject u = req.user(db);
            if (u == null) return expired();
            List<String> wanted = new ArrayList<>();
            for (String id : req.str("comment_ids", "").split(",")) wanted.add(id.trim());
            JSONArray ids = new JSONArray();
            for (JSONObject r : db.where("xy_comment_praises", "post_id", req.str("post_id", ""), "user_id", u.getString("id"))) {
                if (wanted.contains(r.getString("comment_id"))) ids.add(r.getString("comment_id"));
            }
            return StubServer.ok(ids);
        });
        s.route("/api/xy/addCommentPraise", req -> {
            JSONObject u = req.user(db);
            if (u == null) return expired();
            JSONObject c = db.one("xy_comments", "id", req.str("comment_id", ""));
            if (c == null) return StubServer.err(1, "评论不存在");
            if (!db.where("xy_comment_praises", "comment_id", c.getString("id"), "user_id", u.getString("id")).isEmpty()) {
                return StubServer.err(1, "已经赞过了");
            }
            JSONObject r = new JSONObject(true);
            r.put("post_id", c.getString("post_id"));
            r.put("comment_id", c.getString("id"));
            r.put("user_id", u.getString("id"));
            r.put("nickname", u.getString("nickname"));
            r.put("user_head", str(u.getString("headimgurl")));
            r.put("add_time", now());
            db.insert("xy_comment_praises", r);
            notice(db, c.getString("user_id"), u, "praise", 5, db.one("xy_posts", "id", c.getString("post_id")), c.getString("id"));
            return StubServer.ok(r.getString("id"));
        });
        s.route("/api/xy/removeCommentPraise", req -> {
            JSONObject u = req.user(db);
            if (u == null) return expired();
            List<JSONObject> rows = db.where("xy_comment_praises", "comment_id", req.str("comment_id", ""), "user_id", u.getString("id"));
            if (rows.isEmpty()) return StubServer.err(1, "还没有赞过");
            db.table("xy_comment_praises").removeAll(rows);
            return StubServer.ok("");
        });
        s.route("/api/xy/addPostPraise", req -> {
            JSONObject u = req.user(db);
            if (u == null) return expired();
            JSONObject p = db.one("xy_posts", "id", req.str("post_id", ""));
            if (p == null) return StubServer.err(1, "帖子不存在");
            if (!db.where("xy_post_praises", "post_id", p.getString("id"), "user_id", u.getString("id")).isEmpty()) {
                return StubServer.err(1, "已经赞过了");
            }
            JSONObject r = new JSONObject(true);
            r.put("post_id", p.getString("id"));
            r.put("user_id", u.getString("id"));
            r.put("nickname", u.getString("nickname"));
            r.put("user_head", str(u.getString("headimgurl")));
            r.put("add_time", now());
            db.insert("xy_post_praises", r);
            notice(db, p.getString("user_id"), u, "praise", 4, p, "0");
            return StubServer.ok(praiseOut(r));
        });
        s.route("/api/xy/removePostPraise", req -> {
            JSONObject u = req.user(db);
            if (u == null) return expired();
            List<JSONObject> rows = db.where("xy_post_praises", "post_id", req.str("post_id", ""), "user_id", u.getString("id"));
            if (rows.isEmpty()) return StubServer.err(1, "还没有赞过");
            db.table("xy_post_praises").removeAll(rows);
            return StubServer.ok("");
        });
        s.route("/api/xy/getPostPraiseList", req -> {
            JSONArray list = new JSONArray();
            for (JSONObject r : db.where("xy_post_praises", "post_id", req.str("post_id", ""))) list.add(praiseOut(r));
            JSONObject d = new JSONObject(true);
            d.put("praise_list", list);
            return StubServer.ok(d);
        });
        s.route("/api/xy/getPraiseListToMe", req -> {
            JSONObject u = req.user(db);
            if (u == null) return expired();
            List<JSONObject> rows = newestFirst(db.where("xy_notices", "user_id", u.getString("id"), "module_type", "praise"));
            JSONArray list = new JSONArray();
            for (JSONObject n : Db.page(rows, req.num("page", 0) + 1, PAGE)) {
                JSONObject p = db.one("xy_posts", "id", n.getString("post_id"));
                JSONObject c = db.one("xy_comments", "id", n.getString("comment_id"));
                JSONObject from = db.one("users", "id", n.getString("from_user_id"));
                JSONObject o = new JSONObject(true);
                o.put("notice_type", n.getIntValue("notice_type"));
                o.put("zone_id", n.getString("zone_id"));
                o.put("zone_name", zoneName(db, n.getString("zone_id")));
                o.put("post_id", n.getString("post_id"));
                JSONObject pi = new JSONObject(true);
                if (p != null) {
                    pi.put("id", p.getString("id"));
                    pi.put("post_content", p.getString("post_content"));
                    pi.put("post_file_json", p.getString("post_file_json"));
                    pi.put("add_time", p.getString("add_time"));
                }
                o.put("post_info", pi.toJSONString());
                JSONObject ci = new JSONObject(true);
                if (c != null) {
                    ci.put("id", c.getString("id"));
                    ci.put("nickname", c.getString("nickname"));
                    ci.put("user_head", str(c.getString("user_head")));
                    ci.put("content", c.getString("content"));
                    ci.put("create_time", c.getString("add_time"));
                }
                o.put("comment_info", c == null ? "" : ci.toJSONString());
                JSONObject who = new JSONObject(true);
                who.put("user_id", n.getString("from_user_id"));
                who.put("nickname", from == null ? "" : from.getString("nickname"));
                who.put("user_head", from == null ? "" : str(from.getString("headimgurl")));
                o.put("praise_info", who.toJSONString());
                list.add(o);
            }
            JSONObject d = new JSONObject(true);
            d.put("list", list);
            return StubServer.ok(d);
        });
        s.route("/api/xy/getUpdateingAboutMe", req -> {
            JSONObject u = req.user(db);
            if (u == null) return expired();
            List<JSONObject> rows = newestFirst(db.where("xy_notices", "user_id", u.getString("id"), "module_type", "updateingAboutMe"));
            JSONArray list = new JSONArray();
            for (JSONObject n : Db.page(rows, req.num("page", 0) + 1, PAGE)) {
                JSONObject p = db.one("xy_posts", "id", n.getString("post_id"));
                if (p == null) continue;
                JSONObject c = db.one("xy_comments", "id", n.getString("comment_id"));
                JSONObject o = new JSONObject(true);
                o.put("zone_id", p.getString("zone_id"));
                o.put("zone_name", zoneName(db, p.getString("zone_id")));
                o.put("post_id", "3".equals(p.getString("type")) ? p.getString("quotes_post_id") : p.getString("id"));
                JSONObject ci = null;
                if (c != null) {
                    ci = new JSONObject(true);
                    ci.put("id", c.getString("id"));
                    ci.put("user_id", c.getString("user_id"));
                    ci.put("nickname", c.getString("nickname"));
                    ci.put("user_head", str(c.getString("user_head")));
                    ci.put("pnickname", c.getString("pnickname"));
                    ci.put("content", c.getString("content"));
                    ci.put("create_time", c.getString("add_time"));
                    JSONObject parent = db.one("xy_comments", "id", c.getString("pid"));
                    if (parent != null) {
                        JSONObject pc = new JSONObject(true);
                        pc.put("id", parent.getString("id"));
                        pc.put("content", parent.getString("content"));
                        pc.put("comment_count", String.valueOf(replies(db, parent.getString("root_id")).size()));
                        ci.put("parent_comment_info", pc);
                    } else {
                        ci.put("parent_comment_info", null);
                    }
                }
                o.put("comment_info", ci);
                JSONObject pi = postOut(db, p, u);
                JSONObject q = db.one("xy_posts", "id", p.getString("quotes_post_id"));
                pi.put("quotes_post_info", q == null ? "" : quoteOut(db, q).toJSONString());
                o.put("post_info", pi);
                list.add(o);
            }
            JSONObject d = new JSONObject(true);
            d.put("list", list);
            return StubServer.ok(d);
        });

        // ---- favourites ----
        s.route("/api/xy/addFavPost", req -> {
            JSONObject u = req.user(db);
            if (u == null) return expired();
            JSONObject p = db.one("xy_posts", "id", req.str("post_id", ""));
            if (p == null) return StubServer.err(1, "帖子不存在");
            if ("0".equals(p.getString("outline_id"))) return StubServer.err(1, "暂不支持收藏");
            JSONObject f = first(db.where("xy_favs", "user_id", u.getString("id"), "post_id", p.getString("id")));
            if (f == null) {
                f = new JSONObject(true);
                f.put("user_id", u.getString("id"));
                f.put("post_id", p.getString("id"));
                f.put("outline_id", p.getString("outline_id"));
                f.put("zone_id", p.getString("zone_id"));
                f.put("add_time", now());
                db.insert("xy_favs", f);
            }
            return StubServer.ok(f.getString("id"));
        });
        s.route("/api/xy/removeFavPost", req -> {
            JSONObject u = req.user(db);
            if (u == null) return expired();
            List<JSONObject> rows = db.where("xy_favs", "id", req.str("fav_id", ""), "user_id", u.getString("id"));
            if (rows.isEmpty()) return StubServer.err(1, "收藏不存在");
            db.table("xy_favs").removeAll(rows);
            return StubServer.ok("");
        });
        s.route("/api/xy/getFavPostRoot", req -> {
            JSONObject u = req.user(db);
            if (u == null) return expired();
            String zone = req.str("zone_id", "0");
            List<String> seen = new ArrayList<>();
            JSONArray all = new JSONArray();
            for (JSONObject f : newestFirst(db.where("xy_favs", "user_id", u.getString("id")))) {
                if (!"0".equals(zone) && !zone.equals(f.getString("zone_id"))) continue;
                JSONObject root = rootOutline(db, f.getString("outline_id"));
                if (root == null || seen.contains(root.getString("id"))) continue;
                seen.add(root.getString("id"));
                JSONObject src = new JSONObject(true);
                src.put("id", root.getString("id"));
                src.put("title", root.getString("name"));
                src.put("zone_id", root.getString("zone_id"));
                JSONObject o = new JSONObject(true);
                o.put("id", root.getString("id"));
                o.put("zone_id", root.getString("zone_id"));
                o.put("source_data", src.toJSONString());
                all.add(o);
            }
            return StubServer.ok(new JSONArray(new ArrayList<Object>(Db.page(all, req.num("page", 0) + 1, PAGE))));
        });
        s.route("/api/xy/getFavPostList", req -> {
            JSONObject u = req.user(db);
            if (u == null) return expired();
            String zone = req.str("zone_id", "0");
            List<String> tree = outlineTree(db, req.str("list_id", ""));
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject f : newestFirst(db.where("xy_favs", "user_id", u.getString("id")))) {
                if (!tree.contains(f.getString("outline_id"))) continue;
                if (!"0".equals(zone) && !zone.equals(f.getString("zone_id"))) continue;
                rows.add(f);
            }
            JSONArray list = new JSONArray();
            for (JSONObject f : Db.page(rows, req.num("page", 0) + 1, PAGE)) {
                JSONObject p = db.one("xy_posts", "id", f.getString("post_id"));
                if (p == null) continue;
                JSONObject src = postOut(db, p, u);
                JSONObject q = db.one("xy_posts", "id", p.getString("quotes_post_id"));
                src.put("quotes_post_info", q == null ? "" : quoteOut(db, q).toJSONString());
                src.put("tag_list", src.getJSONArray("tag_list").toJSONString());
                src.put("is_praise", Integer.parseInt(src.getString("is_praise")));
                src.remove("praise_list");
                src.remove("comment_list");
                JSONObject o = new JSONObject(true);
                o.put("id", f.getString("id"));
                o.put("source_data", src.toJSONString());
                list.add(o);
            }
            return StubServer.ok(list);
        });

        // ---- manager actions ----
        s.route("/api/xy/topPost", req -> managerSet(db, req, "top_weight", "1"));
        s.route("/api/xy/cancelTopPost", req -> managerSet(db, req, "top_weight", "0"));
        s.route("/api/xy/setPostHighlight", req -> managerSet(db, req, "highlight_weight", "1"));
        s.route("/api/xy/cancelPostHighlight", req -> managerSet(db, req, "highlight_weight", "0"));
        s.route("/api/xy/delPost", req -> deletePost(db, req, req.str("post_id", "")));
        s.route("/api/xy/delQuestionPost", req -> deletePost(db, req, req.str("question_post_id", "")));

        // ---- publishing and drafts ----
        s.route("/api/xy/addPost", req -> {
            JSONObject u = req.user(db);
            if (u == null) return expired();
            JSONObject z = db.one("xy_zones", "id", req.str("zone_id", ""));
            if (z == null) return StubServer.err(1, "学院不存在");
            String type = req.str("type", "1");
            boolean manager = isManager(u);
            if ("1".equals(type) && "1".equals(z.getString("add_topic_mode")) && !manager) return StubServer.err(1, "该学院只有老师可以发表主题");
            if ("4".equals(type) && !manager) return StubServer.err(1, "只有老师可以布置作业");
            String quotes = req.str("quotes_post_id", "");
            JSONObject q = quotes.isEmpty() ? null : db.one("xy_posts", "id", quotes);
            if ("3".equals(type) && (q == null || !"2".equals(q.getString("type")))) return StubServer.err(1, "提问不存在");
            if ("5".equals(type) && (q == null || !"4".equals(q.getString("type")))) return StubServer.err(1, "作业题目不存在");
            String files = fileJson(req);
            String content = req.str("post_content", "").trim();
            if (content.isEmpty() && isEmptyFiles(files)) return StubServer.err(1, "内容不能为空");
            JSONObject p = newPost(db, req, u, z, type, content, files);
            p.put("outline_id", q != null && "3".equals(type) ? q.getString("outline_id") : req.str("outline_id", "0"));
            p.put("quotes_post_id", q == null ? "0" : q.getString("id"));
            db.insert("xy_posts", p);
            if ("3".equals(type)) {
                q.put("status", "2");
                notice(db, q.getString("user_id"), u, "updateingAboutMe", 3, p, "0");
            }
            JSONObject d = new JSONObject(true);
            d.put("id", p.getString("id"));
            return StubServer.ok(d);
        });
        s.route("/api/xy/addQuestionPost", req -> {
            JSONObject u = req.user(db);
            if (u == null) return expired();
            JSONObject z = db.one("xy_zones", "id", req.str("zone_id", ""));
            if (z == null) return StubServer.err(1, "学院不存在");
            if (!"1".equals(z.getString("add_question_mode"))) return StubServer.err(1, "该学院暂未开放提问");
            String teacher = req.str("ask_user_id", "");
            if (db.where("xy_teachers", "zone_id", z.getString("id"), "user_id", teacher).isEmpty()) return StubServer.err(1, "该老师不在此学院");
            String files = fileJson(req);
            String content = req.str("post_content", "").trim();
            if (content.isEmpty() && isEmptyFiles(files)) return StubServer.err(1, "内容不能为空");
            JSONObject p = newPost(db, req, u, z, "2", content, files);
            p.put("outline_id", req.str("outline_id", "0"));
            p.put("ask_user_id", teacher);
            p.put("status", "1");
            db.insert("xy_posts", p);
            notice(db, teacher, u, "updateingAboutMe", 2, p, "0");
            JSONObject d = new JSONObject(true);
            d.put("id", p.getString("id"));
            return StubServer.ok(d);
        });
        s.route("/api/xy/updateQuestionPost", req -> {
            JSONObject u = req.user(db);
            if (u == null) return expired();
            JSONObject p = db.one("xy_posts", "id", req.str("question_post_id", ""));
            if (p == null || !"2".equals(p.getString("type"))) return StubServer.err(1, "提问不存在");
            if (!u.getString("id").equals(p.getString("user_id"))) return StubServer.err(1, "没有权限");
            String files = fileJson(req);
            String content = req.str("post_content", "").trim();
            if (content.isEmpty() && isEmptyFiles(files)) return StubServer.err(1, "内容不能为空");
            p.put("post_content", content);
            p.put("post_file_json", files);
            if (req.str("outline_id") != null) p.put("outline_id", req.str("outline_id"));
            return StubServer.ok("");
        });
        s.route("/api/xy/addPostDraft", req -> {
            JSONObject u = req.user(db);
            if (u == null) return expired();
            if (db.one("xy_zones", "id", req.str("zone_id", "")) == null) return StubServer.err(1, "学院不存在");
            JSONObject d = new JSONObject(true);
            d.put("user_id", u.getString("id"));
            d.put("zone_id", req.str("zone_id"));
            d.put("type", req.str("type", "1"));
            d.put("outline_id", req.str("outline_id", "0"));
            d.put("post_content", req.str("post_content", ""));
            d.put("post_file_json", fileJson(req));
            d.put("tag_json", req.str("tag_json", "[]"));
            d.put("quotes_post_id", req.str("quotes_post_id", ""));
            d.put("ask_user_id", req.str("ask_user_id", ""));
            d.put("add_time", now());
            db.insert("xy_drafts", d);
            return StubServer.ok(d.getString("id"));
        });
        s.route("/api/xy/delPostDraft", req -> {
            JSONObject u = req.user(db);
            if (u == null) return expired();
            List<JSONObject> rows = db.where("xy_drafts", "id", req.str("draft_id", ""), "user_id", u.getString("id"));
            if (rows.isEmpty()) return StubServer.err(1, "草稿不存在");
            db.table("xy_drafts").removeAll(rows);
            return StubServer.ok("");
        });
        s.route("/api/xy/getPostDraftList", req -> {
            JSONObject u = req.user(db);
            if (u == null) return expired();
            String zone = req.str("zone_id", "0");
            JSONArray list = new JSONArray();
            for (JSONObject d : newestFirst(db.where("xy_drafts", "user_id", u.getString("id")))) {
                if (!"0".equals(zone) && !zone.equals(d.getString("zone_id"))) continue;
                JSONObject o = new JSONObject(true);
                for (String k : new String[]{"id", "type", "outline_id", "zone_id", "user_id", "quotes_post_id", "ask_user_id",
                        "post_content", "post_file_json", "tag_json", "add_time"}) {
                    o.put(k, str(d.getString(k)));
                }
                JSONObject teacher = db.one("users", "id", d.getString("ask_user_id"));
                o.put("ask_user_nickname", teacher == null ? "" : teacher.getString("nickname"));
                o.put("ask_user_head", teacher == null ? "" : str(teacher.getString("headimgurl")));
                o.put("zone_name", zoneName(db, d.getString("zone_id")));
                JSONObject outline = db.one("xy_outlines", "id", d.getString("outline_id"));
                o.put("outline_name", outline == null ? "" : outline.getString("name"));
                JSONObject q = db.one("xy_posts", "id", d.getString("quotes_post_id"));
                o.put("quotes_post_info", q == null ? "" : quoteOut(db, q).toJSONString());
                list.add(o);
            }
            JSONObject d = new JSONObject(true);
            d.put("draft_list", list);
            return StubServer.ok(d);
        });

        // ---- index tags of a zone ----
        s.route("/api/xy/getIndexTagList", req -> {
            JSONArray list = new JSONArray();
            for (JSONObject t : sortedTags(db, req.str("zone_id", ""))) list.add(t);
            return StubServer.ok(list);
        });
        s.route("/api/xy/addIndexTag", req -> {
            JSONObject u = req.user(db);
            if (u == null) return expired();
            String name = req.str("tag_name", "").trim();
            if (name.isEmpty()) return StubServer.err(1, "请输入标签");
            String zone = req.str("zone_id", "");
            if (db.one("xy_zones", "id", zone) == null) return StubServer.err(1, "学院不存在");
            if (!db.where("xy_tags", "zone_id", zone, "tag_name", name).isEmpty()) return StubServer.err(1, "标签已存在");
            int top = 0;
            for (JSONObject t : db.where("xy_tags", "zone_id", zone)) top = Math.max(top, t.getIntValue("weight"));
            JSONObject t = new JSONObject(true);
            t.put("zone_id", zone);
            t.put("tag_name", name);
            t.put("weight", String.valueOf(top + 1));
            db.insert("xy_tags", t);
            return StubServer.ok(t.getString("id"));
        });
        s.route("/api/xy/sortIndexTag", req -> {
            JSONObject u = req.user(db);
            if (u == null) return expired();
            JSONArray weights = parseArray(req.str("weight_json"));
            if (weights == null) return StubServer.err(1, "排序数据有误");
            for (Object o : weights) {
                JSONObject w = (JSONObject) o;
                for (JSONObject t : db.where("xy_tags", "id", w.getString("tag_id"), "zone_id", req.str("zone_id", ""))) {
                    t.put("weight", w.getString("weight"));
                }
            }
            return StubServer.ok("");
        });
        s.route("/api/xy/delIndexTag", req -> {
            JSONObject u = req.user(db);
            if (u == null) return expired();
            List<JSONObject> rows = db.where("xy_tags", "id", req.str("tag_id", ""), "zone_id", req.str("zone_id", ""));
            if (rows.isEmpty()) return StubServer.err(1, "标签不存在");
            db.table("xy_tags").removeAll(rows);
            return StubServer.ok("");
        });

        // ---- a user's card (also read by the mine part's OtherInfoActivity) ----
        try {
            s.route("/api/user/getUserInfoBrief", req -> {
                JSONObject u = db.one("users", "id", req.str("user_id", ""));
                if (u == null) return StubServer.err(21, "用户不存在");
                JSONObject d = new JSONObject(true);
                d.put("id", u.getString("id"));
                d.put("nickname", u.getString("nickname"));
                d.put("headimgurl", str(u.getString("headimgurl")));
                d.put("is_xueyuan_manager", u.getString("is_xueyuan_manager") == null ? "0" : u.getString("is_xueyuan_manager"));
                JSONObject info = u.getJSONObject("teacher_info");
                d.put("teacher_info", info == null ? new JSONObject() : info);
                return StubServer.ok(d);
            });
        } catch (IllegalStateException alreadyAnswered) {
            // another part answers this path already
        }
    }

    // ---- helpers ----

    private static JSONObject expired() {
        return StubServer.err(29, "身份信息过期请重新登录!");
    }

    private static String str(String s) {
        return s == null ? "" : s;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static JSONObject first(List<JSONObject> rows) {
        return rows.isEmpty() ? null : rows.get(0);
    }

    private static JSONArray parseArray(String s) {
        try {
            return JSON.parseArray(s);
        } catch (Exception e) {
            return null;
        }
    }

    private static boolean isManager(JSONObject u) {
        return u != null && "1".equals(u.getString("is_xueyuan_manager"));
    }

    /** The user of the token, or else of the user_id parameter (some reads carry no token). */
    private static JSONObject userOf(Db db, Req req) {
        JSONObject u = req.user(db);
        return u != null ? u : db.one("users", "id", req.str("user_id", ""));
    }

    private static JSONObject author(Db db, JSONObject p) {
        JSONObject u = db.one("users", "id", p.getString("user_id"));
        if (u != null) return u;
        JSONObject none = new JSONObject();
        none.put("nickname", "");
        return none;
    }

    /** The zones a read covers: the one asked for, or ("0") every zone of the user. */
    private static List<String> zonesOf(Db db, JSONObject u, String zone) {
        List<String> out = new ArrayList<>();
        if (!"0".equals(zone)) {
            out.add(zone);
        } else if (u != null) {
            for (JSONObject r : db.where("xy_zone_users", "user_id", u.getString("id"))) out.add(r.getString("zone_id"));
        }
        return out;
    }

    private static String zoneName(Db db, String zone) {
        JSONObject z = db.one("xy_zones", "id", zone);
        return z == null ? "" : z.getString("zone_name");
    }

    private static boolean hasNewPosts(Db db, JSONObject u, JSONObject member) {
        String last = str(member.getString("last_enter_zone_time"));
        for (JSONObject p : db.where("xy_posts", "zone_id", member.getString("zone_id"))) {
            if (!u.getString("id").equals(p.getString("user_id")) && p.getString("add_time").compareTo(last) > 0) return true;
        }
        return false;
    }

    private static JSONObject setting(Db db, String user, String zone) {
        JSONObject st = first(db.where("xy_zone_settings", "user_id", user, "zone_id", zone));
        if (st != null) return st;
        JSONObject all = first(db.where("xy_zone_settings", "user_id", user, "zone_id", "0"));
        st = new JSONObject(true);
        st.put("user_id", user);
        st.put("zone_id", zone);
        st.put("forbid_push", all == null ? "1" : all.getString("forbid_push"));
        st.put("notice_mode", all == null ? "0" : all.getString("notice_mode"));
        return st;
    }

    private static List<JSONObject> newestFirst(List<JSONObject> rows) {
        List<JSONObject> out = new ArrayList<>(rows);
        out.sort(Comparator.comparing((JSONObject r) -> str(r.getString("add_time"))).reversed()
                .thenComparing(Comparator.comparingInt((JSONObject r) -> r.getIntValue("id")).reversed()));
        return out;
    }

    private static List<JSONObject> sortedOutlines(Db db, String pid) {
        List<JSONObject> rows = db.where("xy_outlines", "pid", pid);
        rows.sort(Comparator.comparingInt((JSONObject o) -> -o.getIntValue("weight")).thenComparingInt(o -> o.getIntValue("id")));
        return rows;
    }

    /** The outline and every outline under it. */
    private static List<String> outlineTree(Db db, String id) {
        List<String> out = new ArrayList<>();
        out.add(id);
        for (int i = 0; i < out.size(); i++) {
            for (JSONObject c : db.where("xy_outlines", "pid", out.get(i))) out.add(c.getString("id"));
        }
        return out;
    }

    private static JSONObject rootOutline(Db db, String id) {
        JSONObject o = db.one("xy_outlines", "id", id);
        while (o != null && !"0".equals(o.getString("pid"))) o = db.one("xy_outlines", "id", o.getString("pid"));
        return o;
    }

    private static JSONObject outlineOut(Db db, JSONObject o, JSONObject u) {
        List<String> tree = outlineTree(db, o.getString("id"));
        int count = 0;
        for (Object x : db.table("xy_posts")) if (tree.contains(((JSONObject) x).getString("outline_id"))) count++;
        JSONObject out = new JSONObject(true);
        out.put("id", o.getString("id"));
        out.put("pid", o.getString("pid"));
        out.put("zone_id", o.getString("zone_id"));
        out.put("name", o.getString("name"));
        out.put("post_count", String.valueOf(count));
        return out;
    }

    private static List<JSONObject> sortedTags(Db db, String zone) {
        List<JSONObject> rows = db.where("xy_tags", "zone_id", zone);
        rows.sort(Comparator.comparingInt((JSONObject t) -> -t.getIntValue("weight")).thenComparingInt(t -> t.getIntValue("id")));
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject t : rows) {
            JSONObject o = new JSONObject(true);
            o.put("id", t.getString("id"));
            o.put("zone_id", t.getString("zone_id"));
            o.put("tag_name", t.getString("tag_name"));
            o.put("weight", t.getString("weight"));
            out.add(o);
        }
        return out;
    }

    private static boolean isTeacher(Db db, JSONObject p) {
        JSONObject au = db.one("users", "id", p.getString("user_id"));
        return isManager(au) || !db.where("xy_teachers", "zone_id", p.getString("zone_id"), "user_id", p.getString("user_id")).isEmpty();
    }

    private static JSONObject files(JSONObject p) {
        JSONObject f = JSON.parseObject(str(p.getString("post_file_json")));
        return f == null ? new JSONObject() : f;
    }

    /**
     * The tabs of a zone: 0 all, 1 questions waiting for an answer, 2 highlights, 3 teachers' posts, 4 posts with
     * files, 5 posts with images, 6 homework assignments, 7 questions and answers.
     */
    private static boolean inTab(Db db, JSONObject p, String tab) {
        String type = p.getString("type");
        switch (tab) {
            case "1":
                return "2".equals(type) && !"2".equals(p.getString("status"));
            case "2":
                return "1".equals(p.getString("highlight_weight"));
            case "3":
                return isTeacher(db, p);
            case "4":
                return !files(p).getJSONArray("file_list").isEmpty();
            case "5":
                return !files(p).getJSONArray("img_list").isEmpty();
            case "6":
                return "4".equals(type);
            case "7":
                return "2".equals(type) || "3".equals(type);
            default:
                return true;
        }
    }

    private static int praiseCount(Db db, JSONObject p) {
        return db.where("xy_post_praises", "post_id", p.getString("id")).size();
    }

    private static JSONObject praiseOut(JSONObject r) {
        JSONObject o = new JSONObject(true);
        o.put("id", r.getString("id"));
        o.put("post_id", r.getString("post_id"));
        o.put("user_id", r.getString("user_id"));
        o.put("nickname", r.getString("nickname"));
        o.put("user_head", str(r.getString("user_head")));
        o.put("head_url", str(r.getString("user_head")));
        return o;
    }

    private static JSONObject commentOut(JSONObject c) {
        JSONObject o = new JSONObject(true);
        for (String k : new String[]{"id", "post_id", "user_id", "nickname", "user_head", "pid", "pnickname", "puser_id", "content", "add_time"}) {
            o.put(k, str(c.getString(k)));
        }
        o.put("post_file_json", "");
        return o;
    }

    /** The replies of a thread (the comments whose root is the given top comment), oldest first. */
    private static List<JSONObject> replies(Db db, String root) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject c : db.where("xy_comments", "root_id", root)) if (!c.getString("id").equals(root)) out.add(c);
        out.sort(Comparator.comparingInt(c -> c.getIntValue("id")));
        return out;
    }

    private static JSONObject quoteOut(Db db, JSONObject q) {
        JSONObject au = author(db, q);
        JSONObject teacher = db.one("users", "id", q.getString("ask_user_id"));
        JSONObject o = new JSONObject(true);
        o.put("id", q.getString("id"));
        o.put("zone_id", q.getString("zone_id"));
        o.put("type", q.getString("type"));
        o.put("user_id", q.getString("user_id"));
        o.put("user_nickname", au.getString("nickname"));
        o.put("user_head", str(au.getString("headimgurl")));
        o.put("ask_user_id", q.getString("ask_user_id"));
        o.put("ask_user_nickname", teacher == null ? "" : teacher.getString("nickname"));
        o.put("ask_user_head", teacher == null ? "" : str(teacher.getString("headimgurl")));
        o.put("post_content", q.getString("post_content"));
        o.put("post_file_json", q.getString("post_file_json"));
        o.put("add_time", q.getString("add_time"));
        return o;
    }

    /** A post as the lists show it, with the reader's praise and favourite. */
    private static JSONObject postOut(Db db, JSONObject p, JSONObject reader) {
        JSONObject au = author(db, p);
        JSONObject teacher = db.one("users", "id", p.getString("ask_user_id"));
        String me = reader == null ? "" : reader.getString("id");
        JSONObject o = new JSONObject(true);
        for (String k : new String[]{"id", "zone_id", "outline_id", "type", "user_id", "quotes_post_id", "ask_user_id",
                "post_content", "post_file_json", "add_time", "top_weight", "highlight_weight", "status"}) {
            o.put(k, str(p.getString(k)));
        }
        o.put("zone_name", zoneName(db, p.getString("zone_id")));
        o.put("user_nickname", au.getString("nickname"));
        o.put("user_head", str(au.getString("headimgurl")));
        o.put("is_teacher", isTeacher(db, p) ? "1" : "0");
        o.put("ask_user_nickname", teacher == null ? "" : teacher.getString("nickname"));
        o.put("ask_user_head", teacher == null ? "" : str(teacher.getString("headimgurl")));
        JSONArray praises = new JSONArray();
        boolean praised = false;
        for (JSONObject r : db.where("xy_post_praises", "post_id", p.getString("id"))) {
            praises.add(praiseOut(r));
            praised |= me.equals(r.getString("user_id"));
        }
        o.put("praise_list", praises);
        o.put("praise_count", praises.size());
        o.put("is_praise", praised ? "1" : "0");
        JSONObject fav = first(db.where("xy_favs", "post_id", p.getString("id"), "user_id", me));
        o.put("is_fav", fav == null ? "0" : "1");
        o.put("fav_id", fav == null ? 0 : fav.getIntValue("id"));
        List<JSONObject> comments = newestFirst(db.where("xy_comments", "post_id", p.getString("id")));
        JSONArray cl = new JSONArray();
        for (JSONObject c : comments) cl.add(commentOut(c));
        o.put("comment_list", cl);
        o.put("comment_count", comments.size());
        JSONArray tags = new JSONArray();
        JSONArray ids = p.getJSONArray("tag_ids");
        if (ids != null) {
            for (Object id : ids) {
                JSONObject t = db.one("xy_tags", "id", id);
                if (t == null) continue;
                JSONObject to = new JSONObject(true);
                to.put("id", t.getString("id"));
                to.put("tag_name", t.getString("tag_name"));
                tags.add(to);
            }
        }
        o.put("tag_list", tags);
        String content = str(p.getString("post_content"));
        o.put("share_title", content.length() > 20 ? content.substring(0, 20) : content);
        o.put("share_desc", zoneName(db, p.getString("zone_id")));
        o.put("share_url", "https://m.example/xy/post/" + p.getString("id"));
        return o;
    }

    private static JSONObject postList(Db db, List<JSONObject> rows, JSONObject reader) {
        JSONArray list = new JSONArray();
        for (JSONObject p : rows) {
            JSONObject o = postOut(db, p, reader);
            JSONObject q = db.one("xy_posts", "id", p.getString("quotes_post_id"));
            o.put("quotes_post_info", q == null ? "" : quoteOut(db, q));
            list.add(o);
        }
        JSONObject d = new JSONObject(true);
        d.put("post_list", list);
        return StubServer.ok(d);
    }

    /** The media of a new post from the editor's lists (each a JSON array of objects). */
    private static String fileJson(Req req) {
        JSONObject f = new JSONObject(true);
        f.put("img_list", entries(req.str("img_json"), "file_url"));
        f.put("video_list", entries(req.str("video_json"), "video_id"));
        f.put("audio_list", entries(req.str("audio_json"), "video_id"));
        f.put("file_list", entries(req.str("file_json"), "file_url"));
        return f.toJSONString();
    }

    /** The objects of a JSON array that carry the key (the editor also sends empty objects). */
    private static JSONArray entries(String json, String key) {
        JSONArray out = new JSONArray();
        JSONArray in = parseArray(json);
        if (in == null) return out;
        for (Object o : in) {
            if (o instanceof JSONObject && !str(((JSONObject) o).getString(key)).isEmpty()) out.add(o);
        }
        return out;
    }

    private static boolean isEmptyFiles(String files) {
        JSONObject f = JSON.parseObject(files);
        for (String k : f.keySet()) if (!f.getJSONArray(k).isEmpty()) return false;
        return true;
    }

    private static JSONObject newPost(Db db, Req req, JSONObject u, JSONObject z, String type, String content, String files) {
        JSONObject p = new JSONObject(true);
        p.put("zone_id", z.getString("id"));
        p.put("outline_id", "0");
        p.put("type", type);
        p.put("user_id", u.getString("id"));
        p.put("ask_user_id", "0");
        p.put("quotes_post_id", "0");
        p.put("post_content", content);
        p.put("post_file_json", files);
        p.put("add_time", now());
        p.put("top_weight", "0");
        p.put("highlight_weight", "0");
        p.put("status", "0");
        // tag_json: the tag names chosen in the editor; names of the zone's index tags become the post's tags
        JSONArray names = parseArray(req.str("tag_json"));
        JSONArray ids = new JSONArray();
        if (names != null) {
            for (Object n : names) {
                JSONObject t = first(db.where("xy_tags", "zone_id", z.getString("id"), "tag_name", String.valueOf(n).trim()));
                if (t != null && !ids.contains(t.getString("id"))) ids.add(t.getString("id"));
            }
        }
        p.put("tag_ids", ids);
        return p;
    }

    /** Tells a user about something another user did to their post or comment. */
    private static void notice(Db db, String to, JSONObject from, String module, int kind, JSONObject p, String comment) {
        if (to == null || p == null || to.equals(from.getString("id"))) return;
        JSONObject n = new JSONObject(true);
        n.put("user_id", to);
        n.put("module_type", module);
        n.put("notice_type", kind);
        n.put("is_read", "0");
        n.put("zone_id", p.getString("zone_id"));
        n.put("post_id", p.getString("id"));
        n.put("comment_id", comment);
        n.put("from_user_id", from.getString("id"));
        n.put("add_time", now());
        db.insert("xy_notices", n);
    }

    private static JSONObject managerSet(Db db, Req req, String field, String value) {
        JSONObject u = req.user(db);
        if (u == null) return expired();
        if (!isManager(u)) return StubServer.err(1, "没有管理权限");
        JSONObject p = db.one("xy_posts", "id", req.str("post_id", ""));
        if (p == null) return StubServer.err(1, "帖子不存在");
        p.put(field, value);
        return StubServer.ok("");
    }

    /** A manager deletes any post, a user only their own; the post's comments, praise and favourites go too. */
    private static JSONObject deletePost(Db db, Req req, String id) {
        JSONObject u = req.user(db);
        if (u == null) return expired();
        JSONObject p = db.one("xy_posts", "id", id);
        if (p == null) return StubServer.err(1, "帖子不存在");
        if (!isManager(u) && !u.getString("id").equals(p.getString("user_id"))) return StubServer.err(1, "没有权限删除");
        db.table("xy_posts").remove(p);
        db.delete("xy_comments", "post_id", id);
        db.delete("xy_post_praises", "post_id", id);
        db.delete("xy_comment_praises", "post_id", id);
        db.delete("xy_favs", "post_id", id);
        return StubServer.ok("已删除");
    }
}
