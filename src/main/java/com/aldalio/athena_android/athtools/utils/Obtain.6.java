package com.aldalio.athena_android.athtools.utils;
import com.aldalio.athena_android.athtools.httptools.HttpFactroy;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;

import java.util.TreeMap;

//获取参数
public class Obtain {
    //VIP课程观看接口 get
    public static void getVipAttrCourseInfo(String series_cid, String attr1, String attr2, String attr3, String attr4, String sign, String user_id,
                                            NewUrlCallback newUrlCallback) {
        // Every method in this class works the same way. It builds a new TreeMap on each call, so
        // no two requests share a map and no parameter carries over between calls. Iteration
        // follows ascending key order, whatever order the puts run in. For this map that order is
        // attr1, attr2, attr3, attr4, series_cid, sign, user_id. The keys are fixed literals, so
        // put never receives a null key. A null argument is simply stored as a null value, and
        // doGet/doPost decide what becomes of it. Every request goes through
        // HttpFactroy.getUrlType(2). The sign value comes from the caller already computed;
        // nothing in this class derives or checks it.
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("series_cid", series_cid);
        treeMap.put("attr1", attr1);
        treeMap.put("attr2", attr2);
        treeMap.put("attr3", attr3);
        treeMap.put("attr4", attr4);
        treeMap.put("sign", sign);
        treeMap.put("user_id", user_id);
        HttpFactroy.getUrlType(2).doGet("https://mapi.example/api/vip/getVipAttrCourseInfo", treeMap, newUrlCallback);
    }
    //验证分班组合并获取课程号   get
    public static void checkVipAttrConf(String series_cid, String attr1, String attr2, String attr3, String attr4, String sign,
                                        NewUrlCallback newUrlCallback) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        // This sends the same series_cid and attr1 to attr4 keys as getVipAttrCourseInfo, minus
        // user_id. If the attr set grows, both methods need the new key.
        treeMap.put("series_cid", series_cid);
        treeMap.put("attr1", attr1);
        treeMap.put("attr2", attr2);
        treeMap.put("attr3", attr3);
        treeMap.put("attr4", attr4);
        treeMap.put("sign", sign);
        HttpFactroy.getUrlType(2).doGet("https://mapi.example/api/vip/checkAttrConf", treeMap, newUrlCallback);
    }
    //个人中心无方案班模块 get
    public static void getVipSubModuleList(String user_id, String token, String seg_id, String sign, String page, NewUrlCallback newUrlCallback) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        // The page value is a caller-formatted string. No default or lower bound is applied here,
        // so "0", "" or null go out as given. The same holds for every page parameter in this
        // class.
        treeMap.put("user_id", user_id);
        treeMap.put("token", token);
        treeMap.put("seg_id", seg_id);
        treeMap.put("sign", sign);
        treeMap.put("page", page);
        HttpFactroy.getUrlType(2).doGet("https://mapi.example/api/vip/getVipSubModuleList", treeMap, newUrlCallback);
    }
    //个人中心无方案班模块 get
    public static void getVipSubModuleListBook(String user_id, String token, String seg_id, String sign, String page, String file_pid, NewUrlCallback newUrlCallback) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("user_id", user_id);
        treeMap.put("token", token);
        treeMap.put("seg_id", seg_id);
        treeMap.put("sign", sign);
        treeMap.put("page", page);
        treeMap.put("file_pid", file_pid);
        // This uses the same URL as getVipSubModuleList. The only difference on the wire is the
        // extra file_pid key. Sorted key order puts file_pid first: file_pid, page, seg_id, sign,
        // token, user_id.
        HttpFactroy.getUrlType(2).doGet("https://mapi.example/api/vip/getVipSubModuleList", treeMap, newUrlCallback);
    }
    //VIP课程下单接口 post
    public static void placeVipOrder(String course_id, String discount_id, String pay_type, String token, String user_id,
                                               String sign, String vip_vaild_time, String attr1, String attr2, String attr3, String attr4, NewUrlCallback newUrlCallback) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("course_id", course_id);
        treeMap.put("discount_id", discount_id);
        treeMap.put("pay_type", pay_type);
        treeMap.put("token", token);
        treeMap.put("user_id", user_id);
        treeMap.put("sign", sign);
        // The key is spelled vip_vaild_time, the same as the parameter. Changing either spelling
        // changes the field name sent with the order.
        treeMap.put("vip_vaild_time", vip_vaild_time);
        treeMap.put("attr1", attr1);
        treeMap.put("attr2", attr2);
        treeMap.put("attr3", attr3);
        treeMap.put("attr4", attr4);
        HttpFactroy.getUrlType(2).doPost("https://mapi.example/api/pay/placeOrder", treeMap, newUrlCallback);
    }
    //拉取评论 get
    public static void getVipComments(String record_id, String sign, String page, NewUrlCallback newUrlCallback) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("record_id", record_id);
        treeMap.put("sign", sign);
        treeMap.put("page", page);
        HttpFactroy.getUrlType(2).doGet("https://mapi.example/api/daka/getComments", treeMap, newUrlCallback);
    }
    //发表评论 post
    public static void addVipComment(String user_id, String token, String record_id, String task_id, String task_record_user_id, String sign, String nick_name, String head_url, String content, String pid, String pnick_name, NewUrlCallback newUrlCallback) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        // The pid and pnick_name keys are always put in the map, even for a top-level comment. In
        // that case they hold whatever the caller passes, null included.
        treeMap.put("user_id", user_id);
        treeMap.put("token", token);
        treeMap.put("record_id", record_id);
        treeMap.put("task_id", task_id);
        treeMap.put("task_record_user_id", task_record_user_id);
        treeMap.put("sign", sign);
        treeMap.put("nick_name", nick_name);
        treeMap.put("head_url", head_url);
        treeMap.put("content", content);
        treeMap.put("pid", pid);
        treeMap.put("pnick_name", pnick_name);
        HttpFactroy.getUrlType(2).doPost("https://mapi.example/api/daka/addComment", treeMap, newUrlCallback);
    }
    //评价老师 post
    public static void commentTeacher(String user_id, String token, String record_id, String student_comment_score, String sign, NewUrlCallback newUrlCallback) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("user_id", user_id);
        treeMap.put("token", token);
        treeMap.put("record_id", record_id);
        // The score string is sent as given. Nothing here parses it as a number or keeps it within
        // a range.
        treeMap.put("student_comment_score", student_comment_score);
        treeMap.put("sign", sign);
        HttpFactroy.getUrlType(2).doPost("https://mapi.example/api/daka/commentTeacher", treeMap, newUrlCallback);
    }
    //讨论区点赞
    public static void addVipPraise(String user_id, String token, String record_id, String task_id, String to_user_id, String sign, String nick_name, String head_url, NewUrlCallback newUrlCallback) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("user_id", user_id);
        treeMap.put("token", token);
        treeMap.put("record_id", record_id);
        treeMap.put("task_id", task_id);
        treeMap.put("to_user_id", to_user_id);
        treeMap.put("sign", sign);
        treeMap.put("nick_name", nick_name);
        treeMap.put("head_url", head_url);
        // Unlike removeVipPraise, the like request also carries nick_name and head_url. Both
        // requests use the same record_id, task_id and to_user_id keys.
        HttpFactroy.getUrlType(2).doPost("https://mapi.example/api/daka/addPraise", treeMap, newUrlCallback);
    }
    //讨论区取消点赞 post
    public static void removeVipPraise(String user_id, String token, String record_id, String task_id, String to_user_id, String sign, NewUrlCallback newUrlCallback) {
        // This has the same keys as addVipPraise, minus nick_name and head_url.
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("user_id", user_id);
        treeMap.put("token", token);
        treeMap.put("record_id", record_id);
        treeMap.put("task_id", task_id);
        treeMap.put("to_user_id", to_user_id);
        treeMap.put("sign", sign);
        HttpFactroy.getUrlType(2).doPost("https://mapi.example/api/daka/removePraise", treeMap, newUrlCallback);
    }
    //查询我的邀请码 get
    public static void getMyInviteCode(String user_id, String token, String sign, NewUrlCallback newUrlCallback) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("user_id", user_id);
        treeMap.put("token", token);
        treeMap.put("sign", sign);
        HttpFactroy.getUrlType(2).doGet("https://mapi.example/api/promotion/getMyInviteCode", treeMap, newUrlCallback);
    }
    //推广中心课程选择界面 get
    public static void getPromotionCourseList(String sign, String page, String user_id, String exam_type, NewUrlCallback newUrlCallback) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("sign", sign);
        treeMap.put("page", page);
        treeMap.put("user_id", user_id);
        treeMap.put("exam_type", exam_type);
        HttpFactroy.getUrlType(2).doGet("https://mapi.example/api/promotion/getPromotionCourseList", treeMap, newUrlCallback);
    }
    //佣金获取信息 get
    public static void getUserCommissionInfo(String user_id, String token, String sign, NewUrlCallback newUrlCallback) {
        // The same three keys, user_id, token and sign, make up getMyInviteCode's request. Only
        // the URL differs.
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("user_id", user_id);
        treeMap.put("token", token);
        treeMap.put("sign", sign);
        HttpFactroy.getUrlType(2).doGet("https://mapi.example/api/promotion/getUserCommissionInfo", treeMap, newUrlCallback);
    }
    //获取佣金提现/获得记录 get
    public static void getUserGetCommissionLog(String user_id, String token, String sign, String page, NewUrlCallback newUrlCallback) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("user_id", user_id);
        treeMap.put("token", token);
        treeMap.put("sign", sign);
        treeMap.put("page", page);
        HttpFactroy.getUrlType(2).doGet("https://mapi.example/api/promotion/getUserGetCommissionLog", treeMap, newUrlCallback);
    }
    //推广中心发送验证码 post
    public static void sendMobileCode(String user_id, String token, String type, String sign, NewUrlCallback newUrlCallback) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        // The type value is forwarded unchanged. Which code path it picks depends on the server
        // response, not on anything in this method.
        treeMap.put("user_id", user_id);
        treeMap.put("token", token);
        treeMap.put("type", type);
        treeMap.put("sign", sign);
        HttpFactroy.getUrlType(2).doPost("https://mapi.example/api/promotion/sendMobileCode", treeMap, newUrlCallback);
    }
    //设置提现支付宝账号 post
    public static void setAliPayAccount(String user_id, String token, String alipay_account, String alipay_account_name, String mob_code, String sign, NewUrlCallback newUrlCallback) {
        // The alipay_account, alipay_account_name and mob_code values are passed through as given.
        // Nothing here trims or checks them before the POST.
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("user_id", user_id);
        treeMap.put("token", token);
        treeMap.put("alipay_account", alipay_account);
        treeMap.put("alipay_account_name", alipay_account_name);
        treeMap.put("mob_code", mob_code);
        treeMap.put("sign", sign);
        HttpFactroy.getUrlType(2).doPost("https://mapi.example/api/promotion/setAliPayAccount", treeMap, newUrlCallback);
    }
    //提现申请 post
    public static void cashWithdrawal(String user_id, String token, String money, String sign, NewUrlCallback newUrlCallback) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("user_id", user_id);
        treeMap.put("token", token);
        // The money value is sent exactly as the caller formatted it. This method does no parsing,
        // rounding, sign check or bounds check. For example, "10" and "10.00" go out as two
        // different strings.
        treeMap.put("money", money);
        treeMap.put("sign", sign);
        HttpFactroy.getUrlType(2).doPost("https://mapi.example/api/promotion/cashWithdrawal", treeMap, newUrlCallback);
    }
    //用户信息获取 get
    public static void getUserInfoBrief(String user_id, String sign, NewUrlCallback newUrlCallback) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("user_id", user_id);
        treeMap.put("sign", sign);
        HttpFactroy.getUrlType(2).doGet("https://mapi.example/api/user/getUserInfoBrief", treeMap, newUrlCallback);
    }
    //用户学习课程列表 get
    public static void getUserStudyingCourseList(String user_id, String sign, NewUrlCallback newUrlCallback) {
        // Only user_id and sign are sent. No token key is put into this map.
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("user_id", user_id);
        treeMap.put("sign", sign);
        HttpFactroy.getUrlType(2).doGet("https://mapi.example/api/data_course_learn/getUserStudyingCourseList", treeMap, newUrlCallback);
    }

    //获取用户学习专区分类列表
    public static void getUserZoneList(String user_id, String token, String sign, NewUrlCallback newUrlCallback) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("user_id", user_id);
        treeMap.put("token", token);
        treeMap.put("sign", sign);
        HttpFactroy.getUrlType(2).doGet("https://mapi.example/api/xy/getUserZoneList", treeMap, newUrlCallback);
    }
    //获取学习专区大纲根文件夹列表
    public static void getOutlineRootList(String user_id, String token, String zone_id, String sign, NewUrlCallback newUrlCallback) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("user_id", user_id);
        treeMap.put("token", token);
        treeMap.put("zone_id", zone_id);
        treeMap.put("sign", sign);
        HttpFactroy.getUrlType(2).doGet("https://mapi.example/api/xy/getOutlineRootList", treeMap, newUrlCallback);
    }
    //专区大纲列表分类翻页接口
    public static void getOutlineSubList(String user_id, String zone_id, String pid, String sign, NewUrlCallback newUrlCallback) {
        // This takes zone_id and pid to pick the parent folder. Its key set differs from
        // getOutlineRootList's, so the two are not interchangeable.
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("user_id", user_id);
        treeMap.put("zone_id", zone_id);
        treeMap.put("pid", pid);
        treeMap.put("sign", sign);
        HttpFactroy.getUrlType(2).doGet("https://mapi.example/api/xy/getOutlineSubList", treeMap, newUrlCallback);
    }
    //获取专区老师列表
    public static void getZoneTeacherList(String zone_id, String sign, String user_id, String outline_id, NewUrlCallback newUrlCallback) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("zone_id", zone_id);
        treeMap.put("sign", sign);
        treeMap.put("user_id", user_id);
        treeMap.put("outline_id", outline_id);
        HttpFactroy.getUrlType(2).doGet("https://mapi.example/api/xy/getZoneTeacherList", treeMap, newUrlCallback);
    }
    //专区消息已读
    public static void setNoticeReadByModuleType(String user_id, String token, String module_type, String sign, NewUrlCallback newUrlCallback) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("user_id", user_id);
        treeMap.put("token", token);
        treeMap.put("module_type", module_type);
        treeMap.put("sign", sign);
        HttpFactroy.getUrlType(2).doPost("https://mapi.example/api/xy/setNoticeReadByModuleType", treeMap, newUrlCallback);
    }
    //专区拖动排序
    public static void sortUserZone(String user_id, String token, String sign, String weight_json, NewUrlCallback newUrlCallback) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("user_id", user_id);
        treeMap.put("token", token);
        treeMap.put("sign", sign);
        // The weight_json value goes into the map as one string. Any JSON building or ordering of
        // zones happens before this call, and an empty or malformed string is passed through
        // unchanged.
        treeMap.put("weight_json", weight_json);
        HttpFactroy.getUrlType(2).doPost("https://mapi.example/api/xy/sortUserZone", treeMap, newUrlCallback);
    }
    //获取专区设置
    public static void getUserZoneSetting(String user_id, String token, String zone_id, String sign, NewUrlCallback newUrlCallback){
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("user_id", user_id);
        treeMap.put("token", token);
        treeMap.put("zone_id", zone_id);
        treeMap.put("sign", sign);
        HttpFactroy.getUrlType(2).doGet("https://mapi.example/api/xy/getUserZoneSetting", treeMap, newUrlCallback);
    }
    //更新专区设置
    public static void updateUserZoneSetting(String user_id, String token, String zone_id, String update_all, String sign, String forbid_push, String notice_mode, String last_enter_zone_time, NewUrlCallback newUrlCallback){
        TreeMap<String, String> treeMap = new TreeMap<>();
        // Sorted order puts forbid_push and notice_mode between a few of the other keys:
        // forbid_push, notice_mode, sign, token, update_all, update_last_enter_zone_time, user_id,
        // zone_id.
        treeMap.put("user_id", user_id);
        treeMap.put("token", token);
        treeMap.put("zone_id", zone_id);
        treeMap.put("update_all", update_all);
        treeMap.put("sign", sign);
        treeMap.put("forbid_push", forbid_push);
        treeMap.put("notice_mode", notice_mode);
        // The value passed as last_enter_zone_time is stored under the key
        // update_last_enter_zone_time, not under the parameter's own name. Code that reads or
        // builds this request by field name has to use the longer key. Renaming either side
        // changes which field is sent.
        treeMap.put("update_last_enter_zone_time", last_enter_zone_time);
        HttpFactroy.getUrlType(2).doPost("https://mapi.example/api/xy/updateUserZoneSetting", treeMap, newUrlCallback);
    }
    //更新专区设置，不提交推送与提醒方式
    public static void updateUserZoneSettingRed(String user_id, String token, String zone_id, String update_all, String sign, String forbid_push, String notice_mode, String last_enter_zone_time, NewUrlCallback newUrlCallback){
        // This posts to the same URL as updateUserZoneSetting but sends a smaller map with six
        // keys: user_id, token, zone_id, update_all, sign and update_last_enter_zone_time. The
        // forbid_push and notice_mode keys are not in this request. The last-enter time is renamed
        // here too, to update_last_enter_zone_time.
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("user_id", user_id);
        treeMap.put("token", token);
        treeMap.put("zone_id", zone_id);
        treeMap.put("update_all", update_all);
        treeMap.put("sign", sign);
        treeMap.put("update_last_enter_zone_time", last_enter_zone_time);
        HttpFactroy.getUrlType(2).doPost("https://mapi.example/api/xy/updateUserZoneSetting", treeMap, newUrlCallback);
    }
    //专区发问题帖子
    public static void addQuestionPost(String user_id, String token, String zone_id, String ask_user_id, String sign, String post_content, String img_json, String audio_json, String video_json,String file_json, String tag_json, String nick_name, String user_head, String outline_id, NewUrlCallback newUrlCallback){
        // Each of img_json, audio_json, video_json, file_json and tag_json is stored as one string
        // value. This method neither serializes nor validates them.
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("user_id", user_id);
        treeMap.put("token", token);
        treeMap.put("zone_id", zone_id);
        treeMap.put("ask_user_id", ask_user_id);
        treeMap.put("sign", sign);
        treeMap.put("post_content", post_content);
        treeMap.put("img_json", img_json);
        treeMap.put("audio_json", audio_json);
        treeMap.put("video_json", video_json);
        treeMap.put("file_json", file_json);
        treeMap.put("tag_json", tag_json);
        treeMap.put("nick_name", nick_name);
        treeMap.put("user_head", user_head);
        treeMap.put("outline_id", outline_id);
        HttpFactroy.getUrlType(2).doPost("https://mapi.example/api/xy/addQuestionPost", treeMap, newUrlCallback);
    }
    //专区发帖子
    public static void addPost(String user_id, String token, String zone_id, String type, String sign, String post_content, String img_json, String audio_json, String video_json,String file_json, String outline_id, String tag_json, String quotes_post_id, NewUrlCallback newUrlCallback){
        // Unlike addQuestionPost, this sends type and quotes_post_id. It also leaves out
        // ask_user_id, nick_name and user_head.
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("user_id", user_id);
        treeMap.put("token", token);
        treeMap.put("zone_id", zone_id);
        treeMap.put("type", type);
        treeMap.put("sign", sign);
        treeMap.put("post_content", post_content);
        treeMap.put("img_json", img_json);
        treeMap.put("audio_json", audio_json);
        treeMap.put("video_json", video_json);
        treeMap.put("file_json", file_json);
        treeMap.put("outline_id", outline_id);
        treeMap.put("tag_json", tag_json);
        treeMap.put("quotes_post_id", quotes_post_id);
        HttpFactroy.getUrlType(2).doPost("https://mapi.example/api/xy/addPost", treeMap, newUrlCallback);
    }
    //添加帖子草稿
    public static void addPostDraft(String user_id, String token, String zone_id, String type, String sign, String post_content, String img_json, String audio_json, String video_json,String file_json, String outline_id, String tag_json, String quotes_post_id, String ask_user_id, NewUrlCallback newUrlCallback){
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("user_id", user_id);
        treeMap.put("token", token);
        treeMap.put("zone_id", zone_id);
        treeMap.put("type", type);
        treeMap.put("sign", sign);
        treeMap.put("post_content", post_content);
        treeMap.put("img_json", img_json);
        treeMap.put("audio_json", audio_json);
        treeMap.put("video_json", video_json);
        treeMap.put("file_json", file_json);
        treeMap.put("outline_id", outline_id);
        treeMap.put("tag_json", tag_json);
        treeMap.put("quotes_post_id", quotes_post_id);
        treeMap.put("ask_user_id", ask_user_id);
        // This carries every key that addPost sends, plus ask_user_id, which addPost does not
        // send. If a field is added to addPost, it also belongs here for drafts to match.
        HttpFactroy.getUrlType(2).doPost("https://mapi.example/api/xy/addPostDraft", treeMap, newUrlCallback);
    }
    //获取草稿箱列表
    public static void getPostDraftList(String user_id, String token, String zone_id, String sign, NewUrlCallback newUrlCallback){
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("user_id", user_id);
        treeMap.put("token", token);
        treeMap.put("zone_id", zone_id);
        treeMap.put("sign", sign);
        HttpFactroy.getUrlType(2).doGet("https://mapi.example/api/xy/getPostDraftList", treeMap, newUrlCallback);
    }
    //设置/取消 帖子置顶状态
    public static void topPost(String user_id, String token, String zone_id, String post_id, String sign, NewUrlCallback newUrlCallback){
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("user_id", user_id);
        treeMap.put("token", token);
        treeMap.put("zone_id", zone_id);
        treeMap.put("post_id", post_id);
        treeMap.put("sign", sign);
        HttpFactroy.getUrlType(2).doPost("https://mapi.example/api/xy/topPost", treeMap, newUrlCallback);
    }
    //专区帖子搜索
    public static void searchPost(String user_id, String token, String keywords, String sign, String page, String zone_id, NewUrlCallback newUrlCallback){
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("user_id", user_id);
        treeMap.put("token", token);
        treeMap.put("keywords", keywords);
        treeMap.put("sign", sign);
        treeMap.put("page", page);
        treeMap.put("zone_id", zone_id);
        HttpFactroy.getUrlType(2).doGet("https://mapi.example/api/xy/searchPost", treeMap, newUrlCallback);
    }
    //获取问题帖子已点赞评论列表
    public static void getPraiseCommentidsByPostId(String user_id, String token, String post_id, String sign, NewUrlCallback newUrlCallback){
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("user_id", user_id);
        treeMap.put("token", token);
        treeMap.put("post_id", post_id);
        treeMap.put("sign", sign);
        HttpFactroy.getUrlType(2).doGet("https://mapi.example/api/xy/getPraiseCommentidsByPostId", treeMap, newUrlCallback);
    }
    //获取消息提醒数量
    public static void getXyNoticeCount(String user_id, String token, String sign, NewUrlCallback newUrlCallback){
        // The request path is getNoticeCount under the xy group. The Xy in the method name only
        // reflects that group.
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("user_id", user_id);
        treeMap.put("token", token);
        treeMap.put("sign", sign);
        HttpFactroy.getUrlType(2).doGet("https://mapi.example/api/xy/getNoticeCount", treeMap, newUrlCallback);
    }
    //更新问题
    public static void updateQuestionPost(String user_id, String token, String zone_id, String question_post_id, String sign, String post_content, String img_json, String audio_json, String video_json,String file_json, String nick_name, String user_head, String outline_id, NewUrlCallback newUrlCallback){
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("user_id", user_id);
        treeMap.put("token", token);
        treeMap.put("zone_id", zone_id);
        treeMap.put("question_post_id", question_post_id);
        treeMap.put("sign", sign);
        treeMap.put("post_content", post_content);
        treeMap.put("img_json", img_json);
        treeMap.put("audio_json", audio_json);
        // The media JSON strings are sent as whole values. To clear a field, the caller has to
        // pass whatever value means empty to the server, because this method sends every key each
        // time.
        treeMap.put("video_json", video_json);
        treeMap.put("file_json", file_json);
        treeMap.put("nick_name", nick_name);
        treeMap.put("user_head", user_head);
        treeMap.put("outline_id", outline_id);
        // Compared with addQuestionPost, this adds question_post_id and sends no tag_json or
        // ask_user_id. All the other content keys are the same.
        HttpFactroy.getUrlType(2).doPost("https://mapi.example/api/xy/updateQuestionPost", treeMap, newUrlCallback);
    }
    //获取帖子详情
    public static void getPostInfo(String post_id, String sign, String user_id,String zone_id, NewUrlCallback newUrlCallback){
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("post_id", post_id);
        treeMap.put("sign", sign);
        treeMap.put("user_id", user_id);
        treeMap.put("zone_id",zone_id);
        HttpFactroy.getUrlType(2).doGet("https://mapi.example/api/xy/getPostInfo", treeMap, newUrlCallback);
    }
    //获取帖子列表
    public static void getPostList(String user_id, String token, String zone_id, String sign, String outline_id, String post_type, String last_unanswered_post_id, String page, NewUrlCallback newUrlCallback){
        // Both last_unanswered_post_id and page are sent on every call. Neither is dropped when
        // empty, so the caller decides what an empty value means for the list.
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("user_id", user_id);
        treeMap.put("token", token);
        treeMap.put("zone_id", zone_id);
        treeMap.put("sign", sign);
        treeMap.put("outline_id", outline_id);
        treeMap.put("post_type", post_type);
        treeMap.put("last_unanswered_post_id", last_unanswered_post_id);
        treeMap.put("page", page);
        HttpFactroy.getUrlType(2).doGet("https://mapi.example/api/xy/getPostList", treeMap, newUrlCallback);
    }
    //获取标签帖子列表
    public static void getTagPostList(String user_id, String token, String zone_id, String tag_id, String sign, String page, NewUrlCallback newUrlCallback){
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("user_id", user_id);
        treeMap.put("token", token);
        treeMap.put("zone_id", zone_id);
        treeMap.put("tag_id", tag_id);
        treeMap.put("sign", sign);
        treeMap.put("page", page);
        HttpFactroy.getUrlType(2).doGet("https://mapi.example/api/xy/getTagPostList", treeMap, newUrlCallback);
    }
    //获取个人帖子列表
    public static void getUserPostList(String user_id, String token, String zone_id, String author_user_id, String sign, String post_type, String question_status, String page, NewUrlCallback newUrlCallback){
        // Both author_user_id and user_id are sent. The first picks whose posts to list, and the
        // second goes with token.
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("user_id", user_id);
        treeMap.put("token", token);
        treeMap.put("zone_id", zone_id);
        treeMap.put("author_user_id", author_user_id);
        treeMap.put("sign", sign);
        treeMap.put("post_type", post_type);
        treeMap.put("question_status", question_status);
        treeMap.put("page", page);
        HttpFactroy.getUrlType(2).doGet("https://mapi.example/api/xy/getUserPostList", treeMap, newUrlCallback);
    }
}
