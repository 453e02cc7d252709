package com.aldalio.athena_android.athtools.utils;
import com.aldalio.athena_android.athtools.httptools.HttpFactroy;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;

import java.util.TreeMap;

/**
 * Static helpers that build a parameter map for one API request and send it through HttpFactroy.
 */
public class Obtain {


    /**
     * 获取我的课程列表
     * @param userId        用户ID
     * @param token         用户令牌
     * @param sign          签名
     * @param examType      考试类型ID
     * @param isExpire      delete_status
     * @param followStatus  follow_status
     * @param chargeType    收费方式
     * @param page          页码
     * @param crsPid        课程父级ID
     * @param inProgress    in_progress
     */
    public static void getMyCourseListV2(String userId, String token, String sign, String examType, String isExpire, String followStatus, String chargeType, String page, String crsPid, String inProgress, NewUrlCallback callback) {
        // Every request in this class goes through getUrlType(2) with an absolute URL. All methods
        // pass the same type value.
        HttpFactroy
                .getUrlType(2)
                .doGet("https://api.course-platform.example/api/course/getMyCourseListV2",
                        new TreeMap<String,String>(){{
                            // Double-brace initialization: the anonymous TreeMap subclass runs
                            // these put calls in its instance initializer and reads the method
                            // parameters, which works only because none of them is reassigned. The
                            // method is static, so the map holds no reference to an enclosing
                            // Obtain instance. TreeMap keeps keys in ascending String order
                            // whatever order they are put in, so this map iterates charge_type,
                            // course_pid, delete_status, exam_type, follow_status, in_progress,
                            // page, sign, token, user_id. Reordering these lines changes nothing
                            // in the map.
                            put("user_id", userId);
                            put("token", token);
                            // sign is sent as the caller passes it. This class never derives it
                            // from the other parameters.
                            put("sign", sign);
                            put("exam_type", examType);
                            // The isExpire argument goes out under the key delete_status. The wire
                            // name does not follow the parameter name.
                            put("delete_status", isExpire);
                            put("follow_status", followStatus);
                            put("charge_type", chargeType);
                            put("page", page);
                            put("course_pid", crsPid);
                            put("in_progress", inProgress);
                        }}, callback);
    }

    /**
     * 获取课程推广项
     * @param courseId      课程id
     * @param user_id       用户id
     * @param sign          签名
     */
    public static void getCoursePromotionalItems(String courseId, String user_id, String sign, NewUrlCallback callback) {
        // Each call builds a fresh map. Obtain has no fields, so concurrent or repeated requests
        // share no state.
        HttpFactroy
                .getUrlType(2)
                .doGet("https://api.course-platform.example/api/course/getCoursePromotionalItems",
                        new TreeMap<String,String>(){{
                            put("course_id", courseId);
                            put("user_id", user_id);
                            put("sign", sign);
                        }}, callback);
    }

    /**
     * 获取指定课程的评价列表
     * 通过课程ID,按页获取课程的评论列表,支持课程评论标签筛选
     * @param course_id     课程id
     * @param user_id       用户id
     * @param sign          签名
     * @param page          页码
     * @param tag_id        标签id
     */
    public static void getCourseCommentList(String course_id, String user_id, String sign, String page, String tag_id, NewUrlCallback callback) {
        HttpFactroy
                .getUrlType(2)
                .doGet("https://api.course-platform.example/api/course/getCourseCommentList",
                        new TreeMap<String,String>(){{
                            // Put order here does not match key order. The TreeMap still yields
                            // course_id, page, sign, tag_id, user_id. Keys are non-null literals
                            // and TreeMap accepts null values, so a null tag_id is stored rather
                            // than rejected at this point.
                            put("course_id", course_id);
                            put("tag_id", tag_id);
                            put("user_id", user_id);
                            put("page", page);
                            put("sign", sign);
                        }}, callback);
    }

    /**
     * 获取某课程评价全局信息
     * @param course_id     课程id
     * @param user_id       用户id
     * @param sign          签名
     */
    public static void getCourseCommentGlobalInfo(String course_id, String user_id, String sign, NewUrlCallback callback) {
        HttpFactroy
                .getUrlType(2)
                .doGet("https://api.course-platform.example/api/course/getCourseCommentGlobalInfo",
                        new TreeMap<String,String>(){{
                            // Same three keys as getCoursePromotionalItems: course_id, user_id,
                            // sign.
                            put("course_id", course_id);
                            put("user_id", user_id);
                            put("sign", sign);
                        }}, callback);
    }

    /**
     * 套卷大纲
     * @param token             用户令牌
     * @param userId            用户ID
     * @param type              类型
     * @param examType          考试类型ID
     * @param province_id       省份ID
     * @param sign              签名
     */
    public static void getOutlineList(String token, String userId, String type, String examType, String province_id, String sign, NewUrlCallback callback){
        HttpFactroy
                .getUrlType(2)
                .doGet("https://api.course-platform.example/api/drill/getOutlineList",
                        new TreeMap<String,String>(){{
                            put("token", token);
                            put("user_id", userId);
                            put("type", type);
                            // exam_type and province_id are sent alongside type. None of them is
                            // checked or defaulted here.
                            put( "exam_type", examType);
                            put("province_id",province_id);
                            put("sign",sign);
                        }}, callback);
    }

    /**
     * 收藏套题或者小节
     * @param userId    用户ID
     * @param token     用户令牌
     * @param type      测验类型
     * @param drillId   套题ID
     * @param kpointId  小节ID
     * @param sign      签名
     */
    public static void addDrillFav(String userId, String token, String type, String drillId, String kpointId, String sign, NewUrlCallback callback) {
        // This call and the other add, remove, set, delete, update, report, upload, login,
        // code-sending and account calls use doPost. The list and lookup calls use doGet. Keep
        // that split when adding an endpoint of either kind.
        HttpFactroy
                .getUrlType(2)
                .doPost("https://api.course-platform.example/api/drill/addDrillFav",
                        new TreeMap<String,String>(){{
                            put("user_id", userId);
                            put("token", token);
                            // type, drillId and kpointId are sent as module_type, module_id and
                            // outline_id. The key names must match these, not the Java parameter
                            // names.
                            put("module_type", type);
                            put("module_id", drillId);
                            put("outline_id", kpointId);
                            put("sign", sign);
                        }}, callback);
    }

    /**
     * 获取用户指定收藏类型中某个来源收藏列表中的收藏IDS
     * @param userId
     * @param token
     * @param fav_type      收藏类型
     * @param source_ids    来源ID集合
     * @param sign
     * @param extra         不参与请求
     */
    public static void getFavidsBySourceids(String userId, String token, String fav_type, String source_ids, String sign, String extra, NewUrlCallback callback) {
        HttpFactroy
                .getUrlType(2)
                .doGet("https://api.course-platform.example/api/fav/getFavidsBySourceids",
                        new TreeMap<String,String>(){{
                            // Only five keys are put. No key is added for the extra argument.
                            put("user_id", userId);
                            put("token", token);
                            put("fav_type", fav_type);
                            // source_ids goes out as a single String value. Any joining of several
                            // ids is left to the caller.
                            put("source_ids", source_ids);
                            put("sign", sign);
                        }}, callback);
    }

    /**
     * 上报小节测验完成情况
     * @param userId
     * @param token
     * @param sign
     * @param kpoint_id         小节id
     * @param drill_id          套题id
     * @param is_finish         完成状态
     */
    public static void reportKpointResult(String userId, String token, String sign, String kpoint_id, String drill_id, String is_finish, NewUrlCallback callback) {
        HttpFactroy
                .getUrlType(2)
                .doPost("https://api.course-platform.example/api/drill/reportKpointResult",
                        new TreeMap<String,String>(){{
                            put("user_id", userId);
                            put("token", token);
                            put("sign", sign);
                            put("kpoint_id", kpoint_id);
                            put("drill_id", drill_id);
                            // is_finish is sent under finish_status.
                            put("finish_status", is_finish);
                        }}, callback);
    }

    /**
     * 获取套题下完成小节列表
     * @param userId      用户ID
     * @param token     用户令牌
     * @param drill_id      套题id
     * @param sign      签名
     */
    public static void getKpointIdsUserdid(String userId, String token, String drill_id, String sign, NewUrlCallback callback) {
        HttpFactroy
                .getUrlType(2)
                .doGet("https://api.course-platform.example/api/drill/getKpointIdsUserdid",
                        new TreeMap<String,String>(){{
                            // drill_id is the only selector. The completed section ids come back
                            // for that drill.
                            put("user_id", userId);
                            put("token", token);
                            put("drill_id", drill_id);
                            put("sign", sign);
                        }}, callback);
    }

    /**
     * 移除收藏的套题或者小节
     * @param userId
     * @param token
     * @param fav_id    收藏id
     * @param sign      签名
     */
    public static void removeFavKpoint(String userId, String token, String fav_id, String sign, NewUrlCallback callback) {
        HttpFactroy
                .getUrlType(2)
                .doPost("https://api.course-platform.example/api/fav/removeFavKpoint",
                        new TreeMap<String,String>(){{
                            // fav_id, not a drill or section id, selects what is removed.
                            put("user_id", userId);
                            put("token", token);
                            put("fav_id", fav_id);
                            put("sign", sign);
                        }}, callback);
    }

    /**
     * 收藏夹大纲
     * @param userId
     * @param token
     * @param sign
     * @param page  页码
     */
    public static void getFavKpointRoot(String userId, String token, String sign, String page, NewUrlCallback callback) {
        HttpFactroy
                .getUrlType(2)
                .doGet("https://api.course-platform.example/api/fav/getFavKpointRoot",
                        new TreeMap<String,String>(){{
                            // page is the only paging key. getFavKpoints below adds list_id to
                            // narrow to one entry.
                            put("user_id", userId);
                            put("token", token);
                            put("sign", sign);
                            put("page", page);
                        }}, callback);
    }

    /**
     * 按页获取收藏的小节列表
     * @param userId
     * @param token
     * @param listId    列表项ID
     * @param sign      签名
     * @param page      页码
     */
    public static void getFavKpoints(String userId, String token, String listId, String sign, String page, NewUrlCallback callback) {
        HttpFactroy
                .getUrlType(2)
                .doGet("https://api.course-platform.example/api/fav/getFavKpoints",
                        new TreeMap<String,String>(){{
                            put("user_id", userId);
                            put("token", token);
                            put("list_id", listId);
                            put("sign", sign);
                            put("page", page);
                        }}, callback);
    }
    /**
     * 根据udid登录
     * @param isGuestUser   是否游客
     * @param guestUdid     游客udid
     * @param sign          签名
     */
    public static void loginByUdid(String isGuestUser, String guestUdid, String sign, NewUrlCallback callback) {
        HttpFactroy
                .getUrlType(2)
                .doPost("https://api.course-platform.example//api/user/loginByUdid",
                        new TreeMap<String,String>(){{
                            // isGuestUser and guestUdid are sent as given. Login here needs no
                            // user_id or token.
                            put("is_guest_user", isGuestUser);
                            put("guest_udid", guestUdid);
                            put("sign", sign);
                        }}, callback);
    }
    /**
     * 获取用户设置项
     */
    public static void getUserSettingArrV2(NewUrlCallback callback) {
        // Sends an empty parameter map. Unlike every other request here, no user_id, token or sign
        // key is added.
        HttpFactroy
                .getUrlType(2)
                .doGet("https://api.course-platform.example/api/user/getUserSettingArrV2",
                        new TreeMap<String,String>(){{

                        }}, callback);
    }

    public static void getModify(String userId, String token, String sign) {
    }

    /**
     * pro_id is sent as province_id and is the first argument. The user id comes last here, so
     * callers must not pass the user id first by habit.
     */
    public static void getCurMocksV2(String pro_id, String sign, String exam_type, String exam_level, String subject, String user_id, NewUrlCallback callback) {
        HttpFactroy
                .getUrlType(2)
                .doGet("https://api.course-platform.example/api/question/getCurMocksV2",
                        new TreeMap<String,String>(){{
                            put("province_id", pro_id);
                            put("sign", sign);
                            put("exam_type",exam_type);
                            put("exam_level",exam_level);
                            put("subject",subject);
                            put("user_id",user_id);

                        }}, callback);
    }

    /**
     * Same four keys as getUserMockDataInfo, but the arguments come in a different order: user_id,
     * sign, token, paper_id here, and token, sign, user_id, paper_id there. All are Strings, so a
     * swapped call still compiles and sends each value under the wrong key.
     */
    public static void getUserCurMockDataInfo(String user_id, String sign, String token, String paper_id,  NewUrlCallback callback) {
        HttpFactroy
                .getUrlType(2)
                .doGet("https://api.course-platform.example/api/data_mock/getUserCurMockDataInfo",
                        new TreeMap<String,String>(){{
                            put("sign", sign);
                            put("user_id", user_id);
                            put("token", token);
                            put("paper_id",paper_id);

                        }}, callback);

    }

    /**
     * Takes token first and user_id third, unlike getUserCurMockDataInfo just above, which takes
     * user_id first and token third.
     */
    public static void getUserMockDataInfo(String token, String sign, String user_id, String paper_id, NewUrlCallback callback) {
        HttpFactroy
                .getUrlType(2)
                .doGet("https://api.course-platform.example/api/data_mock/getUserMockDataInfo",
                        new TreeMap<String,String>(){{
                            put("sign", sign);
                            put("token", token);
                            put("user_id", user_id);
                            put("paper_id",paper_id);
                        }}, callback);

    }

    /**
     *  播放提醒
     */
    public static void setCoursePlayRemind(String token, String sign, String user_id, String course_id,String satuse, NewUrlCallback callback) {
        HttpFactroy
                .getUrlType(2)
                .doPost("https://api.course-platform.example/api/course/setCoursePlayRemind",
                        new TreeMap<String,String>(){{
                            put("sign", sign);
                            put("token", token);
                            put("user_id", user_id);
                            put("course_id",course_id);
                            // satuse goes out under the key status.
                            put("status",satuse);

                        }}, callback);

    }

    /**
     * 获取有可展示广告的应用页列表
     */
    public static void getHasAdPageList(String examType,String provinceId,String userId,String examLevel,String cityId,String jobId,String subjectId,String sign, NewUrlCallback callback) {
        HttpFactroy
                .getUrlType(2)
                .doGet("https://api.course-platform.example/api/ad/getHasAdPageList",
                        new TreeMap<String,String>(){{
                            // Sends the same exam, region, job and subject keys that getPageAdList
                            // sends, but without app_page_id.
                            put("exam_type", examType);
                            put("province_id", provinceId);
                            put("user_id",userId);
                            put("exam_level",examLevel);
                            put("city_id",cityId);
                            put("job_id",jobId);
                            put("subject_id",subjectId);
                            put("sign",sign);

                        }}, callback);
    }


    /**
     * 获取某个应用页面广告
     */
    public static void getPageAdList(String userId,String appPageId,String examType,String provinceId,String examLevel,String cityId,String jobId,String subjectId,String otherAdParas,String sign, NewUrlCallback callback) {
        HttpFactroy
                .getUrlType(2)
                .doGet("https://api.course-platform.example/api/ad/getPageAdList",
                        new TreeMap<String,String>(){{
                            put("user_id",userId);
                            // app_page_id selects the page whose ads are requested. The other keys
                            // repeat those sent by getHasAdPageList, plus user_id and
                            // other_ad_paras.
                            put("app_page_id", appPageId);
                            put("exam_type", examType);
                            put("province_id", provinceId);
                            put("exam_level",examLevel);
                            put("city_id",cityId);
                            put("job_id",jobId);
                            put("subject_id",subjectId);
                            // otherAdParas goes out as one String under other_ad_paras. Its inner
                            // format is left to the caller.
                            put("other_ad_paras",otherAdParas);
                            put("sign",sign);

                        }}, callback);
    }

    /**
     * 获取指定广告关联模块列表
     */
    public static void getAdLocationModuleInfo(String userId,String adId,String sign, NewUrlCallback callback) {
        HttpFactroy
                .getUrlType(2)
                .doGet("https://api.course-platform.example/api/ad/getAdLocationModuleInfo",
                        new TreeMap<String,String>(){{
                            put("user_id",userId);
                            put("ad_id", adId);
                            put("sign",sign);

                        }}, callback);
    }

    /**
     * 获取广告优惠信息
     */
    public static void getAdDiscount(String userId,String adId,String token,String sign, NewUrlCallback callback) {
        HttpFactroy
                .getUrlType(2)
                .doGet("https://api.course-platform.example/api/ad/getAdDiscount",
                        new TreeMap<String,String>(){{
                            // Same as getAdLocationModuleInfo plus token. This ad call is the only
                            // one that sends the user token.
                            put("user_id",userId);
                            put("ad_id", adId);
                            put("token",token);
                            put("sign",sign);

                        }}, callback);
    }

    /**
     * 课程名称搜索
     */
    public static void searchCourse(String key,String userId,String page,String sign, NewUrlCallback callback) {
        HttpFactroy
                .getUrlType(2)
                .doGet("https://api.course-platform.example/api/course/searchCourse",
                        new TreeMap<String,String>(){{
                            put("user_id",userId);
                            // The key argument is sent under keywords, not key.
                            put("keywords", key);
                            put("page",page);
                            put("sign",sign);

                        }}, callback);
    }

    /**
     * 获取课程搜索热词
     */
    public static void getCourseHotSearchKeywords(String exam_type,String provinceId,String userId,String sign, NewUrlCallback callback) {
        HttpFactroy
                .getUrlType(2)
                .doGet("https://api.course-platform.example/api/course/getCourseHotSearchKeywords",
                        new TreeMap<String,String>(){{
                            // user_id, exam_type, province_id and sign are the only keys. No token
                            // is sent for hot keywords.
                            put("user_id",userId);
                            put("exam_type", exam_type);
                            put("province_id",provinceId);
                            put("sign",sign);

                        }}, callback);
    }

    /**
     * 删除已过期课程
     */
    public static void delMyExpiredCourse(String token,String userId,String course_id,String sign, NewUrlCallback callback) {
        HttpFactroy
                .getUrlType(2)
                .doPost("https://api.course-platform.example/api/course/delMyExpiredCourse",
                        new TreeMap<String,String>(){{
                            // Deleting an expired course sends token, user_id, course_id and sign.
                            // The caller's course_id picks which course is removed.
                            put("token",token);
                            put("user_id", userId);
                            put("course_id",course_id);
                            put("sign",sign);

                        }}, callback);
    }

    /**
     * 根据某课程获取搭购课程列表
     */
    public static void getDagouCourseList(String userId,String course_id,String sign, NewUrlCallback callback) {
        HttpFactroy
                .getUrlType(2)
                .doGet("https://api.course-platform.example/api/course/getDagouCourseList",
                        new TreeMap<String,String>(){{
                            // Same three keys as getCourseLianbaoInfo, but a different endpoint.
                            put("user_id",userId);
                            put("course_id", course_id);
                            put("sign",sign);

                        }}, callback);
    }

    /**
     * 获取连报可选课程信息
     */
    public static void getCourseLianbaoInfo(String userId,String course_id,String sign, NewUrlCallback callback) {
        HttpFactroy
                .getUrlType(2)
                .doGet("https://api.course-platform.example/api/course/getCourseLianbaoInfo",
                        new TreeMap<String,String>(){{
                            put("user_id",userId);
                            put("course_id", course_id);
                            put("sign",sign);

                        }}, callback);
    }

    /**
     * 获取指定课程可选连报课程IDS
     */
    public static void getCanSelectLianbaoCourseIds(String course_id,String selected_lianbao_course_ids,String sign,String user_id, NewUrlCallback callback) {
        // The arguments run course_id, selected ids, sign, user_id, with the user id last. This
        // differs from most methods here, which take the user id first.
        HttpFactroy
                .getUrlType(2)
                .doGet("https://api.course-platform.example/api/course/getCanSelectLianbaoCourseIds",
                        new TreeMap<String,String>(){{
                            put("course_id",course_id);
                            put("selected_lianbao_course_ids", selected_lianbao_course_ids);
                            put("sign",sign);
                            put("user_id",user_id);

                        }}, callback);
    }

    /**
     * 根据输入的课程ID和连报课程IDS获取价格配置
     */
    public static void getLianbaoConfInfo(String course_id,String lianbao_course_ids,String sign,String user_id, NewUrlCallback callback) {
        // Same argument order as getCanSelectLianbaoCourseIds: course_id, ids, sign, user_id.
        HttpFactroy
                .getUrlType(2)
                .doGet("https://api.course-platform.example/api/course/getLianbaoConfInfo",
                        new TreeMap<String,String>(){{
                            put("course_id",course_id);
                            put("lianbao_course_ids", lianbao_course_ids);
                            put("sign",sign);
                            put("user_id",user_id);

                        }}, callback);
    }

    /**
     * 拍照上传试卷
     */
    public static void userUploadPape(String userId,String token,String sign
      ,String paper_url_json,String ad_id,String remark,String exam_type,String exam_level,String provinceId,String cityId,String exam_year, NewUrlCallback callback)
    {
        HttpFactroy
                .getUrlType(2)
                .doPost("https://api.course-platform.example/api/question/userUploadPaper",
                        new TreeMap<String,String>(){
                    {
                        put("user_id",userId);
                        put("token",token);
                        put("sign",sign);
                        // paper_url_json is sent as one String. This method neither builds nor
                        // checks the JSON inside it.
                        put("paper_url_json",paper_url_json);
                        put("ad_id",ad_id);
                        put("remark",remark);
                        put("exam_type",exam_type);
                        put("exam_level",exam_level);
                        put("province_id",provinceId);
                        put("city_id",cityId);
                        put("exam_year",exam_year);
                    }
                }, callback);
    }
    /**
     * 获取用户今日的课程
     */
    public static void getMyTodayCourseList(String user_id,String token,String sign, NewUrlCallback callback) {
        HttpFactroy
                .getUrlType(2)
                .doGet("https://api.course-platform.example/api/course/getMyTodayCourseList",
                        new TreeMap<String,String>(){
                            {   put("user_id",user_id);
                                // No page key, unlike getUserUploadPaperList just below.
                                put("token",token);
                                put("sign",sign);
                            }
                        }, callback);
    }

    /**
     * 试卷上传历史记录
     */
    public static void getUserUploadPaperList(String user_id,String token,String sign,String page, NewUrlCallback callback) {
        HttpFactroy
                .getUrlType(2)
                .doGet("https://api.course-platform.example/api/question/getUserUploadPaperList",
                        new TreeMap<String,String>(){
                            {   put("user_id",user_id);
                                put("token",token);
                                put("sign",sign);
                                put("page",page);
                            }
                        }, callback);
    }

    /**
     * 套题完成报告
     */
    public static void reportDrillComplete(String user_id,String token,String drill_id,String sign,String nickname,String headimgurl, NewUrlCallback callback) {
        HttpFactroy
                .getUrlType(2)
                .doPost("https://api.course-platform.example/api/drill/reportDrillComplete",
                        new TreeMap<String,String>(){
                            {   put("user_id",user_id);
                                put("token",token);
                                put("drill_id",drill_id);
                                put("sign",sign);
                                // nickname and headimgurl travel with the drill report itself, so
                                // the caller must supply current profile values.
                                put("nickname",nickname);
                                put("headimgurl",headimgurl);
                            }
                        }, callback);
    }

    /**
     * 发送解绑微信验证码
     */
    public static void sendUnbindWXMobileCode(String mobile,String sign, NewUrlCallback callback) {
        HttpFactroy
                .getUrlType(2)
                .doPost("https://api.course-platform.example/api/user/sendUnbindWXMobileCode",
                        new TreeMap<String,String>(){
                            {   put("mobile",mobile);
                                put("sign",sign);
                            }
                        }, callback);
    }

    /**
     * 用户解绑微信操作
     */
    public static void unbindWX(String mobile,String md5pass,String mobile_code,String sign, NewUrlCallback callback) {
        HttpFactroy
                .getUrlType(2)
                .doPost("https://api.course-platform.example/api/user/unbindWX",
                        new TreeMap<String,String>(){
                            {   put("mobile",mobile);
                                // md5pass is put into the map exactly as received. Nothing in this
                                // method hashes or alters it.
                                put("md5pass",md5pass);
                                // mobile_code is sent under the shorter key mob_code.
                                // cancelAccount uses the same mapping.
                                put("mob_code",mobile_code);
                                put("sign",sign);
                            }
                        }, callback);
    }

    /**
     * 发送注销账号手机验证码
     */
    public static void sendCancelAccountMobileCode(String mobile,String sign, NewUrlCallback callback) {
        HttpFactroy
                .getUrlType(2)
                .doPost("https://api.course-platform.example/api/user/sendCancelAccountMobileCode",
                        new TreeMap<String,String>(){
                            {   put("mobile",mobile);
                                put("sign",sign);
                            }
                        }, callback);
    }



    /**
     * 用户注销账号
     */
    public static void cancelAccount(String mobile,String md5pass,String mobile_code,String sign, NewUrlCallback callback) {
        HttpFactroy
                .getUrlType(2)
                .doPost("https://api.course-platform.example/api/user/cancelAccount",
                        new TreeMap<String,String>(){
                            {   put("mobile",mobile);
                                put("md5pass",md5pass);
                                // Same key set as unbindWX: mobile, md5pass, mob_code, sign.
                                put("mob_code",mobile_code);
                                put("sign",sign);
                            }
                        }, callback);
    }

    /**
     * 新增打卡记录
     */
    public static void addTaskRecord(String user_id,String token,String task_id,String show_status,String sign,String content,String img_json,String audio_json,String video_json,String nick_name,String user_head, NewUrlCallback callback) {
        HttpFactroy
                .getUrlType(2)
                .doPost("https://api.course-platform.example/api/daka/addTaskRecord",
                        new TreeMap<String,String>(){
                            {   put("user_id",user_id);
                                put("token",token);
                                put("task_id",task_id);
                                put("show_status",show_status);
                                put("sign",sign);
                                put("content",content);
                                // img_json, audio_json and video_json are passed through as
                                // Strings. No JSON is built or validated here.
                                put("img_json",img_json);
                                put("audio_json",audio_json);
                                put("video_json",video_json);
                                put("nick_name",nick_name);
                                put("user_head",user_head);
                            }
                        }, callback);
    }

    /**
     * 修改打卡记录内容
     */
    public static void updateTaskRecord(String user_id,String token,String record_id,String task_id,String show_status,String sign,String content,String img_json,String audio_json,String video_json,String nick_name,String user_head, NewUrlCallback callback) {
        HttpFactroy
                .getUrlType(2)
                .doPost("https://api.course-platform.example/api/daka/updateTaskRecord",
                        new TreeMap<String,String>(){
                            {   put("user_id",user_id);
                                put("token",token);
                                // Sends the same keys as addTaskRecord plus record_id, which
                                // identifies the record being changed.
                                put("record_id",record_id);
                                put("task_id",task_id);
                                put("show_status",show_status);
                                put("sign",sign);
                                put("content",content);
                                put("img_json",img_json);
                                put("audio_json",audio_json);
                                put("video_json",video_json);
                                put("nick_name",nick_name);
                                put("user_head",user_head);
                            }
                        }, callback);
    }

    /**
     * 获取用户某任务的打卡记录
     */
    public static void getUserTaskFinishRecordList(String user_id,String token,String task_id,String sign,String page, NewUrlCallback callback) {
        HttpFactroy
                .getUrlType(2)
                .doGet("https://api.course-platform.example/api/daka/getUserTaskFinishRecordList",
                        new TreeMap<String,String>(){
                            {
                                // Paged by page. task_id selects the task whose records are
                                // returned.
                                put("user_id",user_id);
                                put("token",token);
                                put("task_id",task_id);
                                put("sign",sign);
                                put("page",page);
                            }
                        }, callback);
    }

    /**
     * 获取老师正在授课的课程信息
     */
    public static void getTeacherTeachingCourseList(String teacher_id,String sign,String user_id,String page, NewUrlCallback callback) {
        HttpFactroy
                .getUrlType(2)
                .doGet("https://api.course-platform.example/api/course/getTeacherTeachingCourseList",
                        new TreeMap<String,String>(){
                            {
                                // The getTeacher* list methods share the key set teacher_id, sign,
                                // user_id, page and the same argument order.
                                put("teacher_id",teacher_id);
                                put("sign",sign);
                                put("user_id",user_id);
                                put("page",page);
                            }
                        }, callback);
    }

    /**
     * 获取老师的历史课程
     */
    public static void getTeacherHistoryCourseList(String teacher_id,String sign,String user_id,String page, NewUrlCallback callback) {
        HttpFactroy
                .getUrlType(2)
                .doGet("https://api.course-platform.example/api/course/getTeacherHistoryCourseList",
                        new TreeMap<String,String>(){
                            {
                                put("teacher_id",teacher_id);
                                put("sign",sign);
                                put("user_id",user_id);
                                put("page",page);
                            }
                        }, callback);
    }

    /**
     * 获取课程老师评价列表
     */
    public static void getTeacherCommentList(String teacher_id,String sign,String user_id,String page, NewUrlCallback callback) {
        HttpFactroy
                .getUrlType(2)
                .doGet("https://api.course-platform.example/api/course/getTeacherCommentList",
                        new TreeMap<String,String>(){
                            {
                                put("teacher_id",teacher_id);
                                put("sign",sign);
                                put("user_id",user_id);
                                put("page",page);
                            }
                        }, callback);
    }

    /**
     * 获取用户的定金列表
     */
    public static void getUserDepositOrderList(String sign,String user_id,String token, NewUrlCallback callback) {
        HttpFactroy
                .getUrlType(2)
                .doGet("https://api.course-platform.example/api/course/getUserDepositOrderList",
                        new TreeMap<String,String>(){
                            {
                                // No page key is sent, so this request is not paged from the
                                // client side, unlike the teacher lists below.
                                put("sign",sign);
                                put("user_id",user_id);
                                put("token",token);
                            }
                        }, callback);
    }



}
