package com.aldalio.athena_android.athtools.utils;
import com.aldalio.athena_android.athtools.httptools.HttpFactroy;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;

import java.util.TreeMap;

/**
 * Stateless static request helpers. Each method copies its String arguments into a fresh TreeMap
 * under the wire parameter names and hands that map, a fixed endpoint and the callback to
 * HttpFactroy.getUrlType(2). Fetch and list calls use doGet; calls that add, set, cancel, sort,
 * delete or remove use doPost. Every parameter is a String, so the compiler cannot catch two
 * arguments passed in the wrong order. The methods also put token, sign and ids in different
 * positions: getCourseServices takes token first, while addCourseFav takes it after course_id.
 * Check each signature rather than copying a neighbour's call.
 */
public class Obtain {

    /**
     * 我的接口
     */
    public static void getUserPostListForUserId(String user_id, String token, String zone_id, String author_user_id, String sign, String post_type, String question_status, String get_praise_comment, String check_is_praise_fav, String page, NewUrlCallback callback) {
        // A TreeMap keeps keys in ascending string order, whatever order the puts below run in.
        // This map iterates as author_user_id, check_is_praise_fav, get_praise_comment, page,
        // post_type, question_status, sign, token, user_id, zone_id. Reordering the puts in any
        // method here has no effect on the map.
        TreeMap<String, String> hash = new TreeMap<>();
        // TreeMap accepts null values but not null keys, so a null argument is stored as-is. No
        // method in this class checks for null or empty arguments, and every key is a literal, so
        // a put never fails here.
        hash.put("user_id", user_id);
        hash.put("token", token);
        hash.put("zone_id", zone_id);
        hash.put("author_user_id", author_user_id);
        hash.put("sign", sign);
        hash.put("post_type", post_type);
        hash.put("question_status", question_status);
        hash.put("get_praise_comment", get_praise_comment);
        hash.put("check_is_praise_fav", check_is_praise_fav);
        hash.put("page", page);
        HttpFactroy.getUrlType(2).doGet("https://mapi.edu-app.example/api/xy/getUserPostList", hash, callback);

    }

    /**
     * 精选设置
     *
     * @param post_id
     * @param callback
     */
    public static void setPostHighlight(String user_id, String token, String zone_id, String post_id, String sign, NewUrlCallback callback) {
        // Sends exactly the same five keys as cancelPostHighlight. Only the endpoint decides
        // whether the highlight is set or removed.
        TreeMap<String, String> hash = new TreeMap<>();
        hash.put("user_id", user_id);
        hash.put("token", token);
        hash.put("zone_id", zone_id);
        hash.put("post_id", post_id);
        hash.put("sign", sign);
        HttpFactroy.getUrlType(2).doPost("https://mapi.edu-app.example/api/xy/setPostHighlight", hash, callback);

    }

    /**
     * 取消精选
     *
     * @param user_id
     * @param zone_id
     * @param post_id
     * @param sign
     * @param callback
     */
    public static void cancelPostHighlight(String user_id, String token, String zone_id, String post_id, String sign, NewUrlCallback callback) {
        // Mirror of setPostHighlight with the same keys, so a post id valid for one call fits the
        // other.
        TreeMap<String, String> hash = new TreeMap<>();
        hash.put("user_id", user_id);
        hash.put("token", token);
        hash.put("zone_id", zone_id);
        hash.put("post_id", post_id);
        hash.put("sign", sign);
        HttpFactroy.getUrlType(2).doPost("https://mapi.edu-app.example/api/xy/cancelPostHighlight", hash, callback);

    }

    /**
     * 获取排名
     *
     * @param parent_work_post_id
     * @param sign
     * @param page
     * @param callback
     */
    public static void getWorkRankList(String parent_work_post_id, String sign, String page, NewUrlCallback callback) {
        // No user_id or token is sent, only the parent post id, sign and page. The result
        // therefore cannot depend on who asks.
        TreeMap<String, String> hash = new TreeMap<>();
        hash.put("parent_work_post_id", parent_work_post_id);
        hash.put("sign", sign);
        hash.put("page", page);
        HttpFactroy.getUrlType(2).doGet("https://mapi.edu-app.example/api/xy/getWorkRankList", hash, callback);
    }

    /**
     * 获取首页置顶列表
     *
     * @param user_id
     * @param zone_id
     * @param sign
     * @param outline_id
     * @param post_type
     * @param callback
     */
    public static void getTopPostList(String user_id, String token, String zone_id, String sign, String outline_id, String post_type, NewUrlCallback callback) {
        TreeMap<String, String> hash = new TreeMap<>();
        hash.put("user_id", user_id);
        hash.put("token", token);
        hash.put("zone_id", zone_id);
        hash.put("sign", sign);
        hash.put("outline_id", outline_id);
        hash.put("post_type", post_type);
        HttpFactroy.getUrlType(2).doGet("https://mapi.edu-app.example/api/xy/getTopPostList", hash, callback);

    }

    /**
     * 取消置顶
     *
     * @param user_id
     * @param zone_id
     * @param sign
     * @param post_id
     * @param callback
     */
    public static void cancelTopPost(String user_id, String token, String zone_id, String post_id, String sign, NewUrlCallback callback) {
        // Same key set as the highlight calls, with post_id identifying the post to unpin.
        TreeMap<String, String> hash = new TreeMap<>();
        hash.put("user_id", user_id);
        hash.put("token", token);
        hash.put("zone_id", zone_id);
        hash.put("post_id", post_id);
        hash.put("sign", sign);
        HttpFactroy.getUrlType(2).doPost("https://mapi.edu-app.example/api/xy/cancelTopPost", hash, callback);

    }

    /**
     * 添加精选
     *
     * @param user_id
     * @param zone_id
     * @param sign
     * @param callback
     */
    public static void addUserDefaultTag(String user_id, String token, String zone_id, String sign, NewUrlCallback callback) {
        // Only identity, zone and sign are sent; no tag name or id goes with this call.
        TreeMap<String, String> hash = new TreeMap<>();
        hash.put("user_id", user_id);
        hash.put("token", token);
        hash.put("zone_id", zone_id);
        hash.put("sign", sign);
        HttpFactroy.getUrlType(2).doPost("https://mapi.edu-app.example/api/xy/addUserDefaultTag", hash, callback);

    }

    /**
     * 删除帖子
     *
     * @param user_id
     * @param zone_id
     * @param sign
     * @param question_post_id
     * @param callback
     */

    public static void delQuestionPost(String user_id, String token, String zone_id, String question_post_id, String sign, NewUrlCallback callback) {
        // The key is question_post_id, not the post_id used by delPost, and the two endpoints
        // differ.
        TreeMap<String, String> hash = new TreeMap<>();
        hash.put("user_id", user_id);
        hash.put("token", token);
        hash.put("zone_id", zone_id);
        hash.put("question_post_id", question_post_id);
        hash.put("sign", sign);
        HttpFactroy.getUrlType(2).doPost("https://mapi.edu-app.example/api/xy/delQuestionPost", hash, callback);

    }

    /**
     * 首页设置拖拽排序
     *
     * @param user_id
     * @param sign
     * @param weight_json
     * @param callback
     */
    public static void sortUserDefaultTag(String user_id, String token, String sign, String weight_json, NewUrlCallback callback) {
        // weight_json is passed through as a single string. This method neither builds nor checks
        // it, so the caller must have serialized the new ordering before calling. Unlike
        // sortIndexTag, no zone_id is sent.
        TreeMap<String, String> hash = new TreeMap<>();

        hash.put("user_id", user_id);
        hash.put("token", token);
        hash.put("sign", sign);
        hash.put("weight_json", weight_json);

        HttpFactroy.getUrlType(2).doPost("https://mapi.edu-app.example/sortUserDefaultTag", hash, callback);
    }

    /**
     * 获取精选列表
     *
     * @param user_id
     * @param sign
     * @param callback
     */
    public static void getUserDefaultTagList(String user_id, String token, String sign, NewUrlCallback callback) {


        TreeMap<String, String> hash = new TreeMap<>();

        hash.put("user_id", user_id);
        hash.put("token", token);
        hash.put("sign", sign);

        HttpFactroy.getUrlType(2).doGet("https://mapi.edu-app.example/api/xy/getUserDefaultTagList", hash, callback);
    }

    /**
     * 删除
     *
     * @param user_id
     * @param token
     * @param tag_id
     * @param sign
     * @param callback
     */

    public static void delUserDefaultTag(String user_id, String token, String tag_id, String sign, NewUrlCallback callback) {

        TreeMap<String, String> hash = new TreeMap<>();

        hash.put("user_id", user_id);
        hash.put("token", token);
        hash.put("tag_id", tag_id);
        hash.put("sign", sign);

        HttpFactroy.getUrlType(2).doPost("https://mapi.edu-app.example/api/xy/delUserDefaultTag", hash, callback);
    }


    /**
     * 首页标签添加
     *
     * @param user_id
     * @param tag_name
     * @param zone_id
     * @param sign
     * @param callback
     */
    public static void addIndexTag(String user_id, String token, String tag_name, String zone_id, String sign, NewUrlCallback callback) {


        TreeMap<String, String> hash = new TreeMap<>();

        hash.put("user_id", user_id);
        hash.put("token", token);
        hash.put("tag_name", tag_name);
        hash.put("zone_id", zone_id);
        hash.put("sign", sign);

        HttpFactroy.getUrlType(2).doPost("https://mapi.edu-app.example/api/xy/addIndexTag", hash, callback);
    }

    /**
     * 首页标签拖拽排序
     *
     * @param user_id
     * @param sign
     * @param weight_json
     * @param callback
     */
    public static void sortIndexTag(String user_id, String token, String zone_id, String sign, String weight_json, NewUrlCallback callback) {

        // Same shape as sortUserDefaultTag, plus zone_id. The weight_json string is put unchanged.
        TreeMap<String, String> hash = new TreeMap<>();

        hash.put("user_id", user_id);
        hash.put("token", token);
        hash.put("zone_id", zone_id);
        hash.put("sign", sign);
        hash.put("weight_json", weight_json);

        HttpFactroy.getUrlType(2).doPost("https://mapi.edu-app.example/api/xy/sortIndexTag", hash, callback);

    }

    /**
     * 获取首页设置标签列表
     *
     * @param zone_id
     * @param sign
     * @param callback
     */
    public static void getIndexTagList(String zone_id, String sign, NewUrlCallback callback) {

        // Only zone_id and sign go out, with no user_id or token.
        TreeMap<String, String> hash = new TreeMap<>();

        hash.put("zone_id", zone_id);
        hash.put("sign", sign);

        HttpFactroy.getUrlType(2).doGet("https://mapi.edu-app.example/api/xy/getIndexTagList", hash, callback);

    }

    /**
     * 删除标签
     *
     * @param user_id
     * @param tag_id
     * @param zone_id
     * @param sign
     * @param callback
     */
    public static void delIndexTag(String user_id, String token, String tag_id, String zone_id, String sign, NewUrlCallback callback) {

        TreeMap<String, String> hash = new TreeMap<>();

        hash.put("user_id", user_id);
        hash.put("token", token);
        hash.put("tag_id", tag_id);
        hash.put("zone_id", zone_id);
        hash.put("sign", sign);

        HttpFactroy.getUrlType(2).doPost("https://mapi.edu-app.example/api/xy/delIndexTag", hash, callback);

    }


    /**
     * 评论
     *
     * @param user_id
     * @param post_id
     * @param sign
     * @param nickname
     * @param head_url
     * @param content
     * @param pid
     * @param pnickname
     * @param callback
     */
    public static void xyAddComment(String user_id, String token, String post_id, String sign, String nickname, String head_url, String content, String pid, String pnickname, NewUrlCallback callback) {

        // All nine values are put unconditionally. There is no branch that leaves out pid or
        // pnickname, so the caller decides what to pass when replying to no one. nickname and
        // head_url go out as the caller supplies them.
        TreeMap<String, String> hash = new TreeMap<>();

        hash.put("user_id", user_id);
        hash.put("token", token);
        hash.put("post_id", post_id);
        hash.put("sign", sign);
        hash.put("nickname", nickname);
        hash.put("head_url", head_url);
        hash.put("content", content);
        hash.put("pid", pid);
        hash.put("pnickname", pnickname);

        HttpFactroy.getUrlType(2).doPost("https://mapi.edu-app.example/api/xy/addComment", hash, callback);

    }

    /**
     * 评论列表
     *
     * @param post_id
     * @param sign
     * @param page
     * @param callback
     */
    public static void xyGetComments(String post_id, String sign, String page, NewUrlCallback callback) {

        // No user identity is sent, only the post, sign and page.
        TreeMap<String, String> hash = new TreeMap<>();

        hash.put("post_id", post_id);
        hash.put("sign", sign);
        hash.put("page", page);

        HttpFactroy.getUrlType(2).doGet("https://mapi.edu-app.example/api/xy/getComments", hash, callback);
    }

    /**
     * 回复列表
     *
     * @param post_id
     * @param parent_comment_id
     * @param sign
     * @param user_id
     * @param callback
     */
    public static void getXyToStudentComments(String post_id, String parent_comment_id, String sign, String user_id, NewUrlCallback callback) {

        // user_id is sent but token is not, unlike the comment and praise write calls.
        TreeMap<String, String> hash = new TreeMap<>();

        hash.put("post_id", post_id);
        hash.put("parent_comment_id", parent_comment_id);
        hash.put("sign", sign);
        hash.put("user_id", user_id);

        HttpFactroy.getUrlType(2).doGet("https://mapi.edu-app.example/api/xy/getToStudentComments", hash, callback);
    }


    /**
     * 首页点赞
     *
     * @param user_id
     * @param post_id
     * @param sign
     * @param nickname
     * @param head_url
     * @param callback
     */
    public static void addPostPraise(String user_id, String token, String post_id, String sign, String nickname, String head_url, NewUrlCallback callback) {

        TreeMap<String, String> hash = new TreeMap<>();


        // nickname and head_url are sent along with the praise, as in addCommentPraise.
        hash.put("user_id", user_id);
        hash.put("token", token);
        hash.put("post_id", post_id);
        hash.put("sign", sign);
        hash.put("nickname", nickname);
        hash.put("head_url", head_url);

        HttpFactroy.getUrlType(2).doPost("https://mapi.edu-app.example/api/xy/addPostPraise", hash, callback);
    }

    /**
     * 首页点赞详情
     *
     * @param post_id
     * @param sign
     * @param callback
     */

    public static void getPostPraiseList(String post_id, String sign, NewUrlCallback callback) {

        // Like xyGetComments, this carries no user_id or token.
        TreeMap<String, String> hash = new TreeMap<>();

        hash.put("post_id", post_id);
        hash.put("sign", sign);

        HttpFactroy.getUrlType(2).doGet("https://mapi.edu-app.example/api/xy/getPostPraiseList", hash, callback);
    }

    /**
     * 点赞回复
     *
     * @param user_id
     * @param post_id
     * @param comment_id
     * @param sign
     * @param nickname
     * @param head_url
     * @param callback
     */
    public static void addCommentPraise(String user_id, String token, String post_id, String comment_id, String sign, String nickname, String head_url, NewUrlCallback callback) {

        TreeMap<String, String> hash = new TreeMap<>();

        // Both post_id and comment_id are sent, so the caller needs the parent post id as well as
        // the comment id.
        hash.put("user_id", user_id);
        hash.put("token", token);
        hash.put("post_id", post_id);
        hash.put("comment_id", comment_id);
        hash.put("sign", sign);
        hash.put("nickname", nickname);
        hash.put("head_url", head_url);

        HttpFactroy.getUrlType(2).doPost("https://mapi.edu-app.example/api/xy/addCommentPraise", hash, callback);
    }

    /**
     * 回复点赞详情
     *
     * @param user_id
     * @param post_id
     * @param comment_ids
     * @param sign
     * @param callback
     */
    public static void getPraiseCommentidsByCommentIds(String user_id, String token, String post_id, String comment_ids, String sign, NewUrlCallback callback) {

        // comment_ids is one string under one key, because the map holds a single value per key.
        // However many ids the caller packs into it, this method neither splits nor checks them.
        TreeMap<String, String> hash = new TreeMap<>();

        hash.put("user_id", user_id);
        hash.put("token", token);
        hash.put("post_id", post_id);
        hash.put("comment_ids", comment_ids);
        hash.put("sign", sign);

        HttpFactroy.getUrlType(2).doGet("https://mapi.edu-app.example/api/xy/getPraiseCommentidsByCommentIds", hash, callback);

    }


    /**
     * 获取动态列表
     *
     * @param user_id
     * @param sign
     * @param callback
     * @param page
     */
    public static void getUpdatingPosts(String user_id, String token, String sign, String page, NewUrlCallback callback) {

        // page is a String, so the caller formats the number; nothing here checks the range.
        TreeMap<String, String> hash = new TreeMap<>();

        hash.put("user_id", user_id);
        hash.put("token", token);
        hash.put("sign", sign);
        hash.put("page", page);

        HttpFactroy.getUrlType(2).doGet("https://mapi.edu-app.example/api/xy/getUpdatingPosts", hash, callback);

    }

    /**
     * 获取关于我列表
     *
     * @param user_id
     * @param token
     * @param page
     * @param sign
     */
    public static void getUpdateingAboutMe(String user_id, String token, String sign, String page, NewUrlCallback callback) {

        // Same four keys as getUpdatingPosts and getPraiseListToMe; only the endpoint differs.
        TreeMap<String, String> hash = new TreeMap<>();

        hash.put("user_id", user_id);
        hash.put("token", token);
        hash.put("sign", sign);
        hash.put("page", page);

        HttpFactroy.getUrlType(2).doGet("https://mapi.edu-app.example/api/xy/getUpdateingAboutMe", hash, callback);
    }

    /**
     * Lists praise received by the user. It uses the same four keys (user_id, token, sign, page)
     * and doGet as getUpdateingAboutMe.
     */
    public static void getPraiseListToMe(String user_id, String token, String sign, String page, NewUrlCallback callback) {

        TreeMap<String, String> hash = new TreeMap<>();

        hash.put("user_id", user_id);
        hash.put("token", token);
        hash.put("sign", sign);
        hash.put("page", page);

        HttpFactroy.getUrlType(2).doGet("https://mapi.edu-app.example/api/xy/getPraiseListToMe", hash, callback);
    }

    /**
     * 添加收藏
     */
    public static void addFavPost(String user_id, String token, String outline_id, String zone_id, String post_id, String sign, NewUrlCallback callback) {

        // outline_id and zone_id both travel with the post id when adding a favourite.
        // removeFavPost later needs only fav_id.
        TreeMap<String, String> hash = new TreeMap<>();

        hash.put("user_id", user_id);
        hash.put("token", token);
        hash.put("outline_id", outline_id);
        hash.put("zone_id", zone_id);
        hash.put("post_id", post_id);
        hash.put("sign", sign);

        HttpFactroy.getUrlType(2).doPost("https://mapi.edu-app.example/api/xy/addFavPost", hash, callback);

    }


    /**
     * 我的---获取收藏根列表
     */
    public static void getFavPostRoot(String user_id, String token, String sign, String page, String zone_id, NewUrlCallback callback) {

        // Paged by page and scoped by zone_id; no list id is sent, unlike getFavPostList.
        TreeMap<String, String> hash = new TreeMap<>();

        hash.put("user_id", user_id);
        hash.put("token", token);
        hash.put("sign", sign);
        hash.put("page", page);
        hash.put("zone_id", zone_id);

        HttpFactroy.getUrlType(2).doGet("https://mapi.edu-app.example/api/xy/getFavPostRoot", hash, callback);

    }

    /**
     * 我的---获取某个收藏夹收藏列表
     *
     * @param user_id
     * @param token
     * @param list_id
     * @param sign
     */
    public static void getFavPostList(String user_id, String token, String list_id, String sign, String page, String zone_id, NewUrlCallback callback) {

        // list_id picks the folder, and page and zone_id are sent as well.
        TreeMap<String, String> hash = new TreeMap<>();

        hash.put("user_id", user_id);
        hash.put("token", token);
        hash.put("list_id", list_id);
        hash.put("sign", sign);
        hash.put("page", page);
        hash.put("zone_id", zone_id);

        HttpFactroy.getUrlType(2).doGet("https://mapi.edu-app.example/api/xy/getFavPostList", hash, callback);

    }


    /**
     * 取消收藏
     */
    public static void removeFavPost(String user_id, String token, String fav_id, String sign, NewUrlCallback callback) {

        // Removes by fav_id, not by post_id.
        TreeMap<String, String> hash = new TreeMap<>();

        hash.put("user_id", user_id);
        hash.put("token", token);
        hash.put("fav_id", fav_id);
        hash.put("sign", sign);

        HttpFactroy.getUrlType(2).doPost("https://mapi.edu-app.example/api/xy/removeFavPost", hash, callback);

    }


    /**
     * 删除动态
     */
    public static void delPost(String user_id, String token, String zone_id, String post_id, String sign, NewUrlCallback callback) {

        // post_id is put before zone_id here, the reverse of the other methods. The TreeMap orders
        // keys itself, so this makes no difference.
        TreeMap<String, String> hash = new TreeMap<>();

        hash.put("user_id", user_id);
        hash.put("token", token);
        hash.put("post_id", post_id);
        hash.put("zone_id", zone_id);
        hash.put("sign", sign);
        HttpFactroy.getUrlType(2).doPost("https://mapi.edu-app.example/api/xy/delPost", hash, callback);

    }

    /**
     * 删除草稿
     */
    public static void delPostDraft(String user_id, String token, String draft_id, String sign, NewUrlCallback callback) {

        // draft_id is the only target key; no zone_id is sent.
        TreeMap<String, String> hash = new TreeMap<>();

        hash.put("user_id", user_id);
        hash.put("token", token);
        hash.put("draft_id", draft_id);
        hash.put("sign", sign);


        HttpFactroy.getUrlType(2).doPost("https://mapi.edu-app.example/api/xy/delPostDraft ", hash, callback);

    }

    /**
     * 取消点赞
     */
    public static void removeCommentPraise(String user_id, String token, String post_id, String comment_id, String sign, NewUrlCallback callback) {
        // Like addCommentPraise, this needs post_id besides comment_id, but no nickname or
        // head_url.
        TreeMap<String, String> hash = new TreeMap<>();

        hash.put("user_id", user_id);
        hash.put("token", token);
        hash.put("post_id", post_id);
        hash.put("comment_id", comment_id);
        hash.put("sign", sign);

        HttpFactroy.getUrlType(2).doPost("https://mapi.edu-app.example/api/xy/removeCommentPraise", hash, callback);
    }

    /**
     * 取消点赞
     */
    public static void removePostPraise(String user_id, String token, String post_id, String sign, NewUrlCallback callback) {

        // Only post_id identifies the target, with no nickname or head_url, unlike addPostPraise.
        TreeMap<String, String> hash = new TreeMap<>();

        hash.put("user_id", user_id);
        hash.put("token", token);
        hash.put("post_id", post_id);
        hash.put("sign", sign);

        HttpFactroy.getUrlType(2).doPost("https://mapi.edu-app.example/api/xy/removePostPraise", hash, callback);
    }


    /**
     * 公开课界面
     *
     * @param province_id
     * @param exam_type
     * @param sign
     * @param callback
     */
    public static void getOpenCourseTimeAxis(String province_id, String exam_type, String user_id, String sign, NewUrlCallback callback) {

        // The open-course calls send user_id but no token. getOpenCourseColumnInfo uses the same
        // four keys, and getPastOpenCourseList adds page.
        TreeMap<String, String> hash = new TreeMap<>();

        hash.put("province_id", province_id);
        hash.put("exam_type", exam_type);
        hash.put("user_id", user_id);
        hash.put("sign", sign);

        HttpFactroy.getUrlType(2).doGet("https://mapi.edu-app.example/api/course/getOpenCourseTimeAxis", hash, callback);
    }


    /**
     * 公开课列表显示数据
     *
     * @param province_id
     * @param exam_type
     * @param sign
     * @param callback
     */
    public static void getOpenCourseColumnInfo(String province_id, String exam_type, String user_id, String sign, NewUrlCallback callback) {

        TreeMap<String, String> hash = new TreeMap<>();

        hash.put("province_id", province_id);
        hash.put("exam_type", exam_type);
        hash.put("user_id", user_id);
        hash.put("sign", sign);

        HttpFactroy.getUrlType(2).doGet("https://mapi.edu-app.example/api/course/getOpenCourseColumnInfo", hash, callback);
    }

    /**
     * 往期课程列表显示
     *
     * @param province_id
     * @param exam_type
     * @param sign
     * @param callback
     */
    public static void getPastOpenCourseList(String province_id, String exam_type, String user_id, String sign, String page, NewUrlCallback callback) {

        TreeMap<String, String> hash = new TreeMap<>();

        hash.put("province_id", province_id);
        hash.put("exam_type", exam_type);
        hash.put("user_id", user_id);
        hash.put("sign", sign);
        hash.put("page", page);

        HttpFactroy.getUrlType(2).doGet("https://mapi.edu-app.example/api/course/getPastOpenCourseList", hash, callback);
    }



     /*===============================================我的 =====================================================*/

    /**
     * 我的---获取课程库列表
     */

    public static void getCourseServices(String token, String user_id, String sign, String course_id, String service_type, NewUrlCallback callback) {

        // token is the first parameter here, while user_id is the first key of most other methods.
        // The TreeMap ordering is unaffected either way.
        TreeMap<String, String> hash = new TreeMap<>();

        hash.put("user_id", user_id);
        hash.put("sign", sign);
        hash.put("token", token);
        hash.put("course_id", course_id);
        hash.put("service_type", service_type);

        HttpFactroy.getUrlType(2).doGet("https://mapi.edu-app.example/api/course/getCourseServices", hash, callback);
    }

    /**
     * 获取vip我的课程列表  ---播放历史记录
     */

    public static void getCoursePlayData(String token, String user_id, String sign, String course_id, NewUrlCallback callback) {

        // Same argument order as getCourseServices, minus service_type.
        TreeMap<String, String> hash = new TreeMap<>();

        hash.put("user_id", user_id);
        hash.put("sign", sign);
        hash.put("token", token);
        hash.put("course_id", course_id);

        HttpFactroy.getUrlType(2).doGet("https://mapi.edu-app.example/api/course/getCoursePlayData", hash, callback);
    }

    /**
     * 直播预告列表数据
     * @param user_id
     * @param sign
     * @param course_id
     * @param callback
     */
    public static void getCourseZhiboPromoteList(String user_id, String sign, String course_id, NewUrlCallback callback) {

        // No token is sent, only user_id, sign and course_id.
        TreeMap<String, String> hash = new TreeMap<>();

        hash.put("user_id", user_id);
        hash.put("sign", sign);
        hash.put("course_id", course_id);

        HttpFactroy.getUrlType(2).doGet("https://mapi.edu-app.example/api/course/getCourseZhiboPromoteList", hash, callback);
    }





    /**
     * 添加课程收藏（精品课程）
     */

    public static void addCourseFav(String user_id, String sign, String course_id, String token, NewUrlCallback callback) {

        // course_id comes before token in the signature, which is the reverse of
        // getCourseServices.
        TreeMap<String, String> hash = new TreeMap<>();
        hash.put("user_id", user_id);
        hash.put("sign", sign);
        hash.put("token", token);
        hash.put("course_id", course_id);

        HttpFactroy.getUrlType(2).doPost("https://mapi.edu-app.example/api/course/addCourseFav", hash, callback);
    }

    /**
     * VIP我的---获取收藏夹列表
     */
    public static void getFavCourseRoot(String user_id, String sign, String token, String page, NewUrlCallback callback) {

        // This goes to the fav path, not the course path used by addCourseFav.
        TreeMap<String, String> hash = new TreeMap<>();
        hash.put("user_id", user_id);
        hash.put("sign", sign);
        hash.put("token", token);
        hash.put("page", page);

        HttpFactroy.getUrlType(2).doGet("https://mapi.edu-app.example/api/fav/getFavCourseRoot", hash, callback);
    }

    /**
     * vip我的---获取课程收藏列表
     */

    public static void getFavCourses(String user_id, String sign, String list_id, String token, NewUrlCallback callback) {

        // list_id picks the folder; unlike getFavCourseRoot, no page is sent.
        TreeMap<String, String> hash = new TreeMap<>();
        hash.put("user_id", user_id);
        hash.put("sign", sign);
        hash.put("token", token);
        hash.put("list_id", list_id);

        HttpFactroy.getUrlType(2).doGet("https://mapi.edu-app.example/api/fav/getFavCourses", hash, callback);
    }

    /**
     * 取消收藏（精品课程）
     */

    public static void removeFavCourse(String user_id, String sign, String fav_id, String token, NewUrlCallback callback) {

        // Removes one favourite by fav_id. removeFavCourseByFavIds takes many ids in one string.
        TreeMap<String, String> hash = new TreeMap<>();
        hash.put("user_id", user_id);
        hash.put("sign", sign);
        hash.put("token", token);
        hash.put("fav_id", fav_id);

        HttpFactroy.getUrlType(2).doPost("https://mapi.edu-app.example/api/fav/removeFavCourse", hash, callback);
    }

    /**
     * 取消多个收藏课程
     */

    public static void removeFavCourseByFavIds(String user_id, String sign, String fav_ids, String token, NewUrlCallback callback) {

        // fav_ids travels as one value under one key, just as comment_ids does in
        // getPraiseCommentidsByCommentIds. Any list format is the caller's to build.
        TreeMap<String, String> hash = new TreeMap<>();
        hash.put("user_id", user_id);
        hash.put("sign", sign);
        hash.put("token", token);
        hash.put("fav_ids", fav_ids);

        HttpFactroy.getUrlType(2).doPost("https://mapi.edu-app.example/api/fav/removeFavCourseByFavIds", hash, callback);
    }

    /**
     * 课程讲义
     *
     * @param token
     * @param user_id
     * @param sign
     * @param system_course_id
     * @param pid
     * @param callback
     */
    public static void getMyProductSystemSubCourseList(String token, String user_id, String sign, String system_course_id, String pid, String page, NewUrlCallback callback) {

        // page and pid are sent alongside the course id.
        TreeMap<String, String> hash = new TreeMap<>();
        hash.put("user_id", user_id);
        hash.put("sign", sign);
        hash.put("token", token);
        // The value passed as system_course_id goes out under the key course_id, so the server
        // sees no system_course_id key. Renaming the parameter changes nothing on the wire;
        // renaming the key does.
        hash.put("course_id", system_course_id);
        hash.put("page", page);
        hash.put("pid", pid);

        HttpFactroy.getUrlType(2).doGet("https://mapi.edu-app.example/api/course/getMyProductSystemSubCourseList", hash, callback);

    }


}
