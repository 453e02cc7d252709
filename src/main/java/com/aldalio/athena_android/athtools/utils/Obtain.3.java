package com.aldalio.athena_android.athtools.utils;

import android.util.Log;

import com.aldalio.athena_android.appmain.APP;
import com.aldalio.athena_android.athtools.httptools.HttpFactroy;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;

import java.util.TreeMap;

/**
 * Static request builders for the question, favourites, error-book, knowledge-point, protocol and
 * promotion endpoints. Each method packs its arguments into a TreeMap under the server's parameter
 * names and passes it, with a fixed endpoint, to HttpFactroy.getUrlType(2). Results come back only
 * through the NewUrlCallback; nothing is returned. Nothing here checks the parameters marked 【必填】,
 * so an empty or null value is passed on unchanged.
 */
public class Obtain {

    /**
     * Unlike the other methods this one has no parameter notes. It posts all six fields,
     * appoint_form included, in one request, and every field is put even when null or empty.
     */
    public static void paperAppoint2(String paper_id, String user_id, String token, String mobile, String sign, String appoint_form, NewUrlCallback mDataCallback) {
        // TreeMap orders keys by String comparison, so this map iterates as appoint_form, mobile,
        // paper_id, sign, token, user_id, whatever the order of the puts below. Reordering or
        // adding puts in any method here never changes the order the map is read in. Keys are all
        // non-null literals; TreeMap accepts null values, so a null argument stays in the map as a
        // key with a null value.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("paper_id", paper_id);
        map.put("user_id", user_id);
        map.put("token", token);
        map.put("mobile", mobile);
        map.put("sign", sign);
        map.put("appoint_form", appoint_form);
        // Every method in this class uses the same getUrlType(2). Writes such as add, remove,
        // delete, save, set, agree and feedback go through doPost; reads go through doGet.
        HttpFactroy.getUrlType(2).doPost("https://api.example/api/question/paperAppoint", map, mDataCallback);
    }

    /**
     * 拉取交一份拓扑数据(出题,按模块领取,切图)
     *
     * @param paper_id     【必填】
     * @param sign
     * @param user_id
     * @param mDataCallback
     */
    public static void getMockMeta(String paper_id, String sign, String user_id, NewUrlCallback mDataCallback) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("paper_id", paper_id);
        map.put("sign", sign);
        map.put("user_id", user_id);
        // getMockMeta needs no user_id or token check here; user_id is put even when null.
        HttpFactroy.getUrlType(2).doGet("https://api.example/api/question/getMockMeta", map, mDataCallback);
    }

    /**
     * 拉取交一份个人考试记录列表
     *
     * @param paper_id      【必填】
     * @param user_id       【必填】
     * @param token         【必填】
     * @param sign
     * @param mDataCallback
     */
    public static void getMockRecords(String paper_id, String user_id, String token, String sign, NewUrlCallback mDataCallback) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("paper_id", paper_id);
        map.put("user_id", user_id);
        map.put("token", token);
        map.put("sign", sign);
        HttpFactroy.getUrlType(2).doGet("https://api.example/api/question/getMockRecords", map, mDataCallback);
    }

    /**
     * 在课程内(假如目标课的考试等级和考试科目等在这)看有无正在进行中的交一份
     *
     * @param province_id   【必填】
     * @param sign
     * @param exam_type     (目标课需要用到)
     * @param exam_level    (目标课必填)
     * @param subject       (目标课)
     * @param user_id
     * @param mDataCallback
     */
    public static void getCurMocks(String province_id, String sign, String exam_type, String exam_level, String subject, String user_id, NewUrlCallback mDataCallback) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("province_id", province_id);
        map.put("sign", sign);
        map.put("exam_type", exam_type);
        map.put("exam_level", exam_level);
        map.put("subject", subject);
        map.put("user_id", user_id);
        // fetch_test_paper is always sent as "1"; callers have no parameter to change or omit it.
        map.put("fetch_test_paper", "1");
        HttpFactroy.getUrlType(2).doGet("https://api.example/api/question/getCurMocks", map, mDataCallback);
    }

    /**
     * 删除交一份草稿箱记录
     *
     * @param user_id       【必填】
     * @param token         【必填】
     * @param user_paper_id 【必填】
     * @param paper_id      【必填】
     * @param sign
     * @param mDataCallback
     */
    public static void deletePaperRecords(String user_id, String token, String user_paper_id, String paper_id, String sign, NewUrlCallback mDataCallback) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", user_id);
        map.put("token", token);
        map.put("user_paper_id", user_paper_id);
        map.put("paper_id", paper_id);
        map.put("sign", sign);
        HttpFactroy.getUrlType(2).doPost("https://api.example/api/question/deletePaperRecords", map, mDataCallback);
    }

    /**
     * 独立题包请求延时任务接口
     *
     * @param paper_id      【必填】
     * @param user_id       【必填】
     * @param sign
     * @param mDataCallback
     */
    public static void getDelayMark(String paper_id, String user_id, String sign, NewUrlCallback mDataCallback) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("paper_id", paper_id);
        map.put("user_id", user_id);
        map.put("sign", sign);
        HttpFactroy.getUrlType(2).doGet("https://api.example/api/question/getDelayMark", map, mDataCallback);
    }

    /**
     * 收藏-新增一条
     *
     * @param user_id       【必填】
     * @param token         【必填】
     * @param question_id   【必填】
     * @param olsid         【必填】
     * @param sign
     * @param paper_id
     * @param mDataCallback
     */
    public static void addFavQuestion(String user_id, String token, String question_id, String olsid, String sign, String paper_id, NewUrlCallback mDataCallback) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", user_id);
        map.put("token", token);
        map.put("question_id", question_id);
        map.put("olsid", olsid);
        map.put("sign", sign);
        map.put("paper_id", paper_id);
        HttpFactroy.getUrlType(2).doPost("https://api.example/api/fav/addFavQuestion", map, mDataCallback);
    }

    /**
     * 获取收藏夹根目录
     *
     * @param user_id       【必填】
     * @param token         【必填】
     * @param sign
     * @param page          当前拉取页
     * @param mDataCallback 【必填】
     */
    public static void getFavQuestionsRoot(String user_id, String token, String sign, String page, NewUrlCallback mDataCallback) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", user_id);
        map.put("token", token);
        map.put("sign", sign);
        map.put("page", page);
        // The request goes to the getFavQuestionsRootV2 path even though the method name has no
        // V2. Renaming the method does not change the endpoint, and changing the path changes
        // which server version answers.
        HttpFactroy.getUrlType(2).doGet("https://api.example/api/fav/getFavQuestionsRootV2", map, mDataCallback);
    }

    /**
     * 获取试卷,题包下的收藏id集合
     *
     * @param user_id        【必填】
     * @param token          【必填】
     * @param fav_type       【必填】
     * @param source_module_id
     * @param sign
     * @param page
     * @param mDataCallback  【必填】
     */
    public static void getFavidsByModule(String user_id, String token, String fav_type, String source_module_id, String sign, String page, NewUrlCallback mDataCallback) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", user_id);
        map.put("token", token);
        map.put("fav_type", fav_type);
        map.put("source_module_id", source_module_id);
        map.put("sign", sign);
        map.put("page", page);
        HttpFactroy.getUrlType(2).doGet("https://api.example/api/fav/getFavidsByModule", map, mDataCallback);
    }

    /**
     * 收藏题列表
     *
     * @param user_id       【必填】
     * @param token         【必填】
     * @param list_id       【必填】
     * @param sign
     * @param page          【必填, 0是获取第一页】
     * @param last_orders   【必填, 首次传空，返回结果里有last_orders，再拉就把这个字段放这里传入】
     * @param mDataCallback 【必填】
     */
    public static void getFavQuestions(String user_id, String token, String list_id, String sign, String page, String last_orders, NewUrlCallback mDataCallback) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", user_id);
        map.put("token", token);
        map.put("list_id", list_id);
        map.put("sign", sign);
        map.put("page", page);
        // last_orders is put even on the first page. An empty string and null are distinct values
        // in the map, so callers should pass the empty string the first-call rule asks for.
        map.put("last_orders", last_orders);
        HttpFactroy.getUrlType(2).doGet("https://api.example/api/fav/getFavQuestions", map, mDataCallback);
    }

    /**
     * 根据试题id集合，判断该id是否被收藏
     *
     * @param user_id       【必填】
     * @param token         【必填】
     * @param fav_type      【必填】
     * @param question_ids  【必填】
     * @param sign
     * @param mDataCallback 【必填】
     */
    public static void getFavidsByQuestionIds(String user_id, String token, String fav_type, String question_ids, String sign, NewUrlCallback mDataCallback) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", user_id);
        map.put("token", token);
        map.put("fav_type", fav_type);
        // question_ids is one string; several ids must already be joined by the caller before this
        // call.
        map.put("question_ids", question_ids);
        map.put("sign", sign);
        HttpFactroy.getUrlType(2).doGet("https://api.example/api/fav/getFavidsByQuestionIds", map, mDataCallback);
    }

    /**
     * 删除收藏的题目
     *
     * @param user_id       【必填】
     * @param token         【必填】
     * @param fav_id        【必填】
     * @param sign
     * @param mDataCallback 【必填】
     */
    public static void removeFavQuestion(String user_id, String token, String fav_id, String sign, NewUrlCallback mDataCallback) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", user_id);
        map.put("token", token);
        map.put("fav_id", fav_id);
        map.put("sign", sign);
        HttpFactroy.getUrlType(2).doPost("https://api.example/api/fav/removeFavQuestion", map, mDataCallback);
    }

    /**
     * 获取错题本根目录
     *
     * @param user_id       【必填】
     * @param token         【必填】
     * @param sign
     * @param page          【必填】
     * @param error_type    【必填】
     * @param mDataCallback 【必填】
     */
    public static void getErrorQuestionsRoot(String user_id, String token, String sign, String page, String error_type, NewUrlCallback mDataCallback) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", user_id);
        map.put("token", token);
        map.put("sign", sign);
        map.put("page", page);
        map.put("error_type", error_type);
        HttpFactroy.getUrlType(2).doGet("https://api.example/api/fav/getErrorQuestionsRoot", map, mDataCallback);
    }

    /**
     * 获取错题list
     *
     * @param user_id       【必填】
     * @param token         【必填】
     * @param list_id       【必填】
     * @param error_type    【必填】
     * @param sign
     * @param page          【必填，0是首页】
     * @param last_orders   【必填，首次传空】
     * @param mDataCallback 【必填】
     */
    public static void getErrorQuestionsList(String user_id, String token, String list_id, String error_type, String sign, String page, String last_orders, NewUrlCallback mDataCallback) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", user_id);
        map.put("token", token);
        map.put("list_id", list_id);
        map.put("error_type", error_type);
        map.put("sign", sign);
        map.put("page", page);
        // Same paging pair as getFavQuestions. page and last_orders from the previous response
        // must be passed together for the next page.
        map.put("last_orders", last_orders);
        HttpFactroy.getUrlType(2).doGet("https://api.example/api/fav/getErrorQuestionsList", map, mDataCallback);
    }

    /**
     * 移除错题
     *
     * @param user_id       【必填】
     * @param token         【必填】
     * @param list_id       【必填】
     * @param error_type    【必填】
     * @param question_id   【必填】
     * @param sign
     * @param right_del     【重复答对是否会删除实体题，默认是0：否，1：是】
     * @param mDataCallback 【必填】
     */
    public static void removeError(String user_id, String token, String list_id, String error_type, String question_id, String sign, String right_del, NewUrlCallback mDataCallback) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", user_id);
        map.put("token", token);
        map.put("list_id", list_id);
        map.put("error_type", error_type);
        map.put("question_id", question_id);
        map.put("sign", sign);
        // The documented default of 0 for right_del is not filled in here. Whatever the caller
        // passes, null included, is what goes into the map.
        map.put("right_del", right_del);
        HttpFactroy.getUrlType(2).doPost("https://api.example/api/fav/removeError", map, mDataCallback);
    }

    /**
     * 获取错题第二层级列表
     *
     * @param user_id       【必填】
     * @param token         【必填】
     * @param list_id       【必填】
     * @param sign
     * @param page          【必填】
     * @param mDataCallback 【必填】
     */
    public static void getErrorQuestionsSubRoot(String user_id, String token, String list_id, String sign, String page, NewUrlCallback mDataCallback) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", user_id);
        map.put("token", token);
        map.put("list_id", list_id);
        map.put("sign", sign);
        map.put("page", page);
        HttpFactroy.getUrlType(2).doGet("https://api.example/api/fav/getErrorQuestionsSubRoot", map, mDataCallback);
    }

    /**
     * 生成错题练习第一波，返回对应的问题信息
     *
     * @param user_id       【必填】
     * @param token         【必填】
     * @param sign
     * @param mDataCallback
     */
    public static void generateErrorPractice(String user_id, String token, String sign, NewUrlCallback mDataCallback) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", user_id);
        map.put("token", token);
        map.put("sign", sign);
        HttpFactroy.getUrlType(2).doGet("https://api.example/api/question/generateErrorPractice", map, mDataCallback);
    }

    /**
     * 保存错题练习结果
     *
     * @param user_id         【必填】
     * @param token           【必填】
     * @param practice_id     【必填】
     * @param sign
     * @param practice_result 【必填】
     * @param save_type       【默认是1  ：took_test:考试  2：practice:练习  】
     * @param right_del       【n  重复答对是否会删除实体题，默认是0：否，1：是】
     * @param mDataCallback
     */
    public static void saveErrorPractice(String user_id, String token, String practice_id, String sign, String practice_result, String save_type, String right_del, NewUrlCallback mDataCallback) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", user_id);
        map.put("token", token);
        map.put("practice_id", practice_id);
        map.put("sign", sign);
        map.put("practice_result", practice_result);
        // The documented defaults (save_type 1, right_del 0) are not applied in this method.
        // Callers wanting the defaults must pass "1" and "0" themselves.
        map.put("save_type", save_type);
        map.put("right_del", right_del);
        HttpFactroy.getUrlType(2).doPost("https://api.example/api/question/saveErrorPractice", map, mDataCallback);
    }

    /**
     * 导出错题
     *
     * @param user_id        【必填】
     * @param token          【必填】
     * @param error_list_ids 【必填】
     * @param error_type     【必填】
     * @param mobile         【必填】
     * @param sign
     * @param page           【必填】
     * @param mDataCallback  【必填】
     */
    public static void exportErrorQuestion(String user_id, String token, String error_list_ids, String error_type, String mobile, String sign, String page, NewUrlCallback mDataCallback) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", user_id);
        map.put("token", token);
        map.put("error_list_ids", error_list_ids);
        map.put("error_type", error_type);
        map.put("mobile", mobile);
        map.put("sign", sign);
        map.put("page", page);
        // Export is sent with doGet, not doPost. The mobile number and the error_list_ids string
        // go in the request unchanged; joining several ids into error_list_ids is left to the
        // caller.
        HttpFactroy.getUrlType(2).doGet("https://api.example/api/fav/exportErrorQuestion", map, mDataCallback);
    }

    /**
     * 设置试卷浏览进度接口
     *
     * @param user_id
     * @param token
     * @param module_type    【必填  300：试卷   350：题包】
     * @param module_id      【必填】
     * @param page_num       【必填】
     * @param order_num      【必填】
     * @param sign
     * @param extend_id      【扩展id，在试卷里是user_paper_id】
     * @param mDataCallback
     */
    public static void setViewProgress(String user_id, String token, String module_type, String module_id, String page_num, String order_num, String sign, String extend_id, NewUrlCallback mDataCallback) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", user_id);
        map.put("token", token);
        // module_type is passed as given; the 300/350 values are not checked here, so any other
        // string reaches the server.
        map.put("module_type", module_type);
        map.put("module_id", module_id);
        map.put("page_num", page_num);
        map.put("order_num", order_num);
        map.put("sign", sign);
        // extend_id is put even for module types where it has no meaning, such as a question
        // package (350); pass an empty or null value there.
        map.put("extend_id", extend_id);
        HttpFactroy.getUrlType(2).doPost("https://api.example/api/question/setViewProgress", map, mDataCallback);
    }

    /**
     * 获取试卷浏览进度接口
     *
     * @param user_id
     * @param token
     * @param module_type   【必填  300：试卷   350：题包】
     * @param module_id     【必填】
     * @param sign
     * @param mDataCallback
     */
    public static void getViewProgress(String user_id, String token, String module_type, String module_id, String sign, NewUrlCallback mDataCallback) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", user_id);
        map.put("token", token);
        map.put("module_type", module_type);
        map.put("module_id", module_id);
        map.put("sign", sign);
        HttpFactroy.getUrlType(2).doGet("https://api.example/api/question/getViewProgress", map, mDataCallback);
    }

    /**
     * 获取友盟标签接口
     *
     * @param user_id
     * @param token
     * @param sign
     * @param mDataCallback
     */
    public static void getUmengTags(String user_id, String token, String sign, NewUrlCallback mDataCallback) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", user_id);
        map.put("token", token);
        map.put("sign", sign);
        HttpFactroy.getUrlType(2).doGet("https://api.example/api/user/getUmengTags", map, mDataCallback);
    }

    /**
     * 获取进入直播间鉴权信息的调用地址
     *
     * @param user_id       【选填】
     * @param token         【选填】
     * @param course_id     【必填】
     * @param sign
     * @param mDataCallback
     */
    public static void getEnterRoomAuthInfoUrl(String user_id, String token, String course_id, String sign, NewUrlCallback mDataCallback) {
        TreeMap<String, String> map = new TreeMap<>();
        // user_id and token are optional for this call but are still always put, so an anonymous
        // call sends them as null or empty values rather than leaving them out.
        map.put("user_id", user_id);
        map.put("token", token);
        map.put("course_id", course_id);
        map.put("sign", sign);
        HttpFactroy.getUrlType(2).doGet("https://api.example/api/course/getEnterRoomAuthInfoUrl", map, mDataCallback);
    }

    /**
     * 反馈类提交接口
     *
     * @param user_id
     * @param token
     * @param mobile
     * @param feed_type 【反馈类型 1:课程反馈 2：app 反馈 3：错题本反馈】
     * @param content
     * @param files_json
     * @param sign
     * @param mDataCallback
     */
    public static void getFeedBack(String user_id, String token, String mobile, String feed_type, String content, String files_json, String sign, NewUrlCallback mDataCallback) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", user_id);
        map.put("token", token);
        map.put("mobile", mobile);
        map.put("feed_type", feed_type);
        map.put("content", content);
        map.put("files_json", files_json);
        map.put("sign", sign);
        // Despite the "get" prefix this submits feedback with doPost. files_json is passed through
        // as a single string, so any JSON encoding must already be done by the caller.
        HttpFactroy.getUrlType(2).doPost("https://api.example/api/user/feedback", map, mDataCallback);
    }

    /**
     * 主页H5的url地址
     *
     * @return 拼接了用户参数的url
     */
    public static String getH5Url(String url, String user_id, String token) {
        // Java string concatenation turns a null user_id or token into the text "null" inside the
        // url. A null url throws NullPointerException at contains() before anything is built. Only
        // one branch runs, so the version is read once per call.
        String url1;
        if (url.contains("?")) {
            url1 = url + "&user_id=" + user_id + "&token=" + token + "&client=android&version=" + VersionCode.getAppVersionCode(APP.context) + "&key=YOUR_APP_KEY&ab=a";
        } else {
            url1 = url + "?user_id=" + user_id + "&token=" + token + "&client=android&version=" + VersionCode.getAppVersionCode(APP.context) + "&key=YOUR_APP_KEY&ab=a";
        }
        // This logs the url as passed in, not url1, so the appended user_id and token do not
        // appear in this log line.
        Log.e("Obtaim", url);
        return url1;
    }

    /**
     * 拉取用户信息接口
     *
     * @param province_id   【必填】
     * @param sign
     * @param exam_type     【必填】
     * @param exam_level    【必填】
     * @param subject       【必填】
     * @param mDataCallback
     */
    public static void getPreload(String province_id, String sign, String exam_type, String exam_level, String subject, NewUrlCallback mDataCallback) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("province_id", province_id);
        map.put("sign", sign);
        map.put("exam_type", exam_type);
        map.put("exam_level", exam_level);
        map.put("subject", subject);
        // getPreload sends no user_id or token at all. Only province and exam fields identify the
        // request, even though the notes describe it as fetching user information.
        HttpFactroy.getUrlType(2).doGet("https://api.example/api/user/getPreload", map, mDataCallback);
    }

    /**
     * 获取专区热门推荐问题
     *
     * @param user_id       【选填】
     * @param token         【选填】
     * @param sign
     * @param page          【必填】
     * @param mDataCallback 【必填】
     */
    public static void getHot(String user_id, String token, String sign, String page, NewUrlCallback mDataCallback) {
        TreeMap<String, String> map = new TreeMap<>();
        // Here, as in getTodayUpdate, the optional user_id and token are always present in the
        // map; only page is relied on as required.
        map.put("user_id", user_id);
        map.put("token", token);
        map.put("sign", sign);
        map.put("page", page);
        HttpFactroy.getUrlType(2).doGet("https://api.example/api/qal/getHot", map, mDataCallback);
    }

    /**
     * 获取今日更新
     *
     * @param user_id       【选填】
     * @param token         【选填】
     * @param sign
     * @param page          【必填】
     * @param mDataCallback 【必填】
     */
    public static void getTodayUpdate(String user_id, String token, String sign, String page, NewUrlCallback mDataCallback) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", user_id);
        map.put("token", token);
        map.put("sign", sign);
        map.put("page", page);
        HttpFactroy.getUrlType(2).doGet("https://api.example/api/qal/getTodayUpdate", map, mDataCallback);
    }

    /**
     * 获取知识点根目录
     *
     * @param user_id
     * @param token
     * @param sign
     * @param mDataCallback
     */
    public static void getQaolRootList(String user_id, String token, String sign, NewUrlCallback mDataCallback) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", user_id);
        map.put("token", token);
        map.put("sign", sign);
        HttpFactroy.getUrlType(2).doGet("https://api.example/api/qal/getQaolRootList", map, mDataCallback);
    }

    /**
     * 获取知识点下的属于章节
     *
     * @param user_id       【选填】
     * @param qaol_id       【必填】
     * @param sign
     * @param mDataCallback 【必填】
     */
    public static void getQaolSubList(String user_id, String qaol_id, String sign, NewUrlCallback mDataCallback) {
        TreeMap<String, String> map = new TreeMap<>();
        // user_id is optional but always put; qaol_id is the only value the listing depends on.
        map.put("user_id", user_id);
        map.put("qaol_id", qaol_id);
        map.put("sign", sign);
        // getQaolSubList sends no token, so user_id here is not backed by a login token in this
        // request.
        HttpFactroy.getUrlType(2).doGet("https://api.example/api/qal/getQaolSubList", map, mDataCallback);
    }

    /**
     * qaol_id 下的视频和文档列表
     *
     * @param qaol_id       【必填】
     * @param sign
     * @param page          【必填】
     * @param mDataCallback 【必填】
     */
    public static void getOlItems(String qaol_id, String sign, String page, NewUrlCallback mDataCallback) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("qaol_id", qaol_id);
        map.put("sign", sign);
        map.put("page", page);
        // getOlItems carries no user fields; the listing depends only on qaol_id and page.
        HttpFactroy.getUrlType(2).doGet("https://api.example/api/qal/getOlItems", map, mDataCallback);
    }

    /**
     * 拿到单个视频详情
     *
     * @param user_id       【选填】
     * @param item_id       【必填】
     * @param sign
     * @param mDataCallback 【必填】
     */
    public static void getItemInfo(String user_id, String item_id, String sign, NewUrlCallback mDataCallback) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", user_id);
        map.put("item_id", item_id);
        map.put("sign", sign);
        HttpFactroy.getUrlType(2).doGet("https://api.example/api/qal/getItemInfo", map, mDataCallback);
    }

    /**
     * 给qal添加评论
     *
     * @param user_id       【必填】
     * @param token         【必填】
     * @param item_id       【必填】
     * @param sign
     * @param nickname      【必填】
     * @param head_url      【必填】
     * @param content       【必填】
     * @param pid           【选填】
     * @param pnickname     【选填】
     * @param mDataCallback
     */
    public static void addComment(String user_id, String token, String item_id, String sign, String nickname, String head_url, String content, String pid, String pnickname, NewUrlCallback mDataCallback) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", user_id);
        map.put("token", token);
        map.put("item_id", item_id);
        map.put("sign", sign);
        map.put("nickname", nickname);
        map.put("head_url", head_url);
        map.put("content", content);
        // pid and pnickname are optional and are always put. For a top-level comment they carry
        // whatever empty or null value the caller gives.
        map.put("pid", pid);
        map.put("pnickname", pnickname);
        HttpFactroy.getUrlType(2).doPost("https://api.example/api/qal/addComment", map, mDataCallback);
    }

    /**
     * item_id 下的评论
     *
     * @param item_id       【必填】
     * @param sign
     * @param page          【必填】
     * @param mDataCallback
     */
    public static void getComments(String item_id, String sign, String page, NewUrlCallback mDataCallback) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("item_id", item_id);
        map.put("sign", sign);
        map.put("page", page);
        // Comments are fetched without any user fields; only item_id and page select the result.
        HttpFactroy.getUrlType(2).doGet("https://api.example/api/qal/getComments", map, mDataCallback);
    }

    /**
     * 给item_id点赞
     *
     * @param user_id       【必填】
     * @param token         【必填】
     * @param item_id       【必填】
     * @param sign
     * @param nickname      【必填】
     * @param head_url      【必填】
     * @param mDataCallback
     */
    public static void addPraise(String user_id, String token, String item_id, String sign, String nickname, String head_url, NewUrlCallback mDataCallback) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", user_id);
        map.put("token", token);
        map.put("item_id", item_id);
        map.put("sign", sign);
        map.put("nickname", nickname);
        map.put("head_url", head_url);
        // nickname and head_url are sent with the praise itself, so the server receives the
        // current display values at the time of the call.
        HttpFactroy.getUrlType(2).doPost("https://api.example/api/qal/addPraise", map, mDataCallback);
    }

    /**
     * item_id取消赞
     *
     * @param user_id       【必填】
     * @param token         【必填】
     * @param item_id       【必填】
     * @param sign
     * @param mDataCallback
     */
    public static void removePraise(String user_id, String token, String item_id, String sign, NewUrlCallback mDataCallback) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", user_id);
        map.put("token", token);
        map.put("item_id", item_id);
        map.put("sign", sign);
        // Removing a praise sends only the item and user. nickname and head_url are not needed
        // here, unlike addPraise.
        HttpFactroy.getUrlType(2).doPost("https://api.example/api/qal/removePraise", map, mDataCallback);
    }

    /**
     * 收藏新增一条
     *
     * @param user_id       【必填】
     * @param token         【必填】
     * @param qaol_id       【必填】
     * @param item_id       【必填】
     * @param sign
     * @param mDataCallback
     */
    public static void addFavQAL(String user_id, String token, String qaol_id, String item_id, String sign, NewUrlCallback mDataCallback) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", user_id);
        map.put("token", token);
        map.put("qaol_id", qaol_id);
        map.put("item_id", item_id);
        map.put("sign", sign);
        // Both qaol_id and item_id are sent. Removal later uses fav_id instead, so the fav_id from
        // the server's response is what identifies the entry afterwards.
        HttpFactroy.getUrlType(2).doPost("https://api.example/api/qal/addFavQAL", map, mDataCallback);
    }

    /**
     * 删除收藏
     *
     * @param user_id       【必填】
     * @param token         【必填】
     * @param fav_id        【必填】
     * @param sign
     * @param mDataCallback
     */
    public static void removeFavQAL(String user_id, String token, String fav_id, String sign, NewUrlCallback mDataCallback) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", user_id);
        map.put("token", token);
        map.put("fav_id", fav_id);
        map.put("sign", sign);
        HttpFactroy.getUrlType(2).doPost("https://api.example/api/qal/removeFavQAL", map, mDataCallback);
    }

    /**
     * 获取收藏的根目录（二级菜单）
     *
     * @param user_id       【必填】
     * @param token         【必填】
     * @param sign
     * @param page          【排序，获取第一页就传0】
     * @param mDataCallback
     */
    public static void getFavQALRoot(String user_id, String token, String sign, String page, NewUrlCallback mDataCallback) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", user_id);
        map.put("token", token);
        map.put("sign", sign);
        map.put("page", page);
        // As the note says, page 0 is the first page; the value is passed through as given without
        // conversion.
        HttpFactroy.getUrlType(2).doGet("https://api.example/api/qal/getFavQALRoot", map, mDataCallback);
    }

    /**
     * 根据 list_id 拉取收藏的列表
     *
     * @param user_id
     * @param token
     * @param list_id       【必填】
     * @param sign
     * @param page          【排序，获取第一页就传0】
     * @param mDataCallback
     */
    public static void getFavQALList(String user_id, String token, String list_id, String sign, String page, NewUrlCallback mDataCallback) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", user_id);
        map.put("token", token);
        map.put("list_id", list_id);
        map.put("sign", sign);
        map.put("page", page);
        HttpFactroy.getUrlType(2).doGet("https://api.example/api/qal/getFavQALList", map, mDataCallback);
    }

    /**
     * 拉取用户协议信息
     *
     * @param user_id       【必填】
     * @param token         【必填】
     * @param course_id     【必填】
     * @param sign
     * @param mDataCallback
     */
    public static void getUserProtocol(String user_id, String token, String course_id, String sign, NewUrlCallback mDataCallback) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", user_id);
        map.put("token", token);
        map.put("course_id", course_id);
        map.put("sign", sign);
        // The protocol is read per course_id; user_id and token are both put for the lookup.
        HttpFactroy.getUrlType(2).doGet("https://api.example/api/pay/getUserProtocol", map, mDataCallback);
    }

    /***
     * 填写用户服务协议接口
     *
     * @param user_id          【必填】
     * @param token            【必填】
     * @param course_id        【必填】
     * @param student_name     【选填】
     * @param mobile           【选填】
     * @param id_card          【选填】
     * @param admission_card   【选填】
     * @param sex              【选填】
     * @param nationality_id   【选填】
     * @param sign
     * @param mDataCallback
     */
    public static void agreeProtocol(String user_id, String token, String course_id, String student_name, String mobile, String id_card, String admission_card, String sex, String nationality_id, String sign, NewUrlCallback mDataCallback) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", user_id);
        map.put("token", token);
        map.put("course_id", course_id);
        // The six optional personal fields are always put, whether or not the caller has a value
        // for them.
        map.put("student_name", student_name);
        map.put("mobile", mobile);
        map.put("id_card", id_card);
        map.put("admission_card", admission_card);
        map.put("sex", sex);
        map.put("nationality_id", nationality_id);
        map.put("sign", sign);
        HttpFactroy.getUrlType(2).doPost("https://api.example/api/pay/agreeProtocol", map, mDataCallback);
    }

    /**
     * 填写用户服务协议接口（V2版本）
     *
     * @param user_id            【必填】
     * @param token              【必填】
     * @param course_id          【必填】
     * @param sign
     * @param student_name
     * @param mobile
     * @param id_card
     * @param admission_card
     * @param sex
     * @param nationality_id
     * @param write_score        笔试成绩
     * @param subject_id
     * @param exam_level
     * @param mianshi_method     面试形式
     * @param rank
     * @param mDataCallback
     */
    public static void agreeProtocolV2(String user_id, String token, String course_id, String sign, String student_name, String mobile, String id_card, String admission_card, String sex, String nationality_id, String write_score, String subject_id, String exam_level, String mianshi_method, String rank, NewUrlCallback mDataCallback) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", user_id);
        map.put("token", token);
        map.put("course_id", course_id);
        map.put("sign", sign);
        // The eleven fields after sign are optional and are always put, so a V2 submission always
        // sends all fifteen keys. Putting sign fourth here has no effect on order, because the
        // TreeMap sorts the keys.
        map.put("student_name", student_name);
        map.put("mobile", mobile);
        map.put("id_card", id_card);
        map.put("admission_card", admission_card);
        map.put("sex", sex);
        map.put("nationality_id", nationality_id);
        map.put("write_score", write_score);
        map.put("subject_id", subject_id);
        map.put("exam_level", exam_level);
        map.put("mianshi_method", mianshi_method);
        map.put("rank", rank);
        HttpFactroy.getUrlType(2).doPost("https://api.example/api/pay/agreeProtocolV2", map, mDataCallback);
    }

    /**
     * 拉取详情提供的（左边滚动信息）和（降价提醒）
     *
     * @param course_id
     * @param sign
     * @param user_id       【选填】
     * @param mDataCallback 【必填】
     */
    public static void getGroupsSealing(String course_id, String sign, String user_id, NewUrlCallback mDataCallback) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("course_id", course_id);
        map.put("sign", sign);
        // user_id is optional and course_id carries no mark, yet both are always put along with
        // sign.
        map.put("user_id", user_id);
        HttpFactroy.getUrlType(2).doGet("https://api.example/api/promote/getGroupsSealing", map, mDataCallback);
    }
}
