package com.aldalio.athena_android.athtools.utils;
import com.aldalio.athena_android.athtools.httptools.HttpFactroy;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;

import java.util.TreeMap;

/**
 * Static wrappers, one per endpoint. Each call builds its own parameter map and returns at once.
 * The reply arrives only through the callback. Every argument is a String, so swapping two
 * arguments still compiles, and parameter order differs between similar methods. Every method
 * takes sign from its caller and never computes it.
 */
public class Obtain {

    //获取组团信息
    public static void getGroupInfo(String courese_id,String group_id,String sign,String user_id, NewUrlCallback callback) {
        // A TreeMap iterates in key order, not put order. Reordering the put calls does not change
        // the order of parameters handed to doGet. Each call gets a fresh map, so no state is
        // shared between requests.
        TreeMap<String, String> params=new TreeMap<>();
        params.put("course_id",courese_id);
        params.put("group_id",group_id);
        params.put("sign",sign);
        params.put("user_id",user_id);
        // Every request in this class uses getUrlType(2). Endpoints that change state, such as
        // orders, account changes, plans and play-time upload, use doPost, while most lookups use
        // doGet.
        HttpFactroy.getUrlType(2).doGet("https://mapi.app-service.example/api/promote/getGroupInfo",params,callback);

    }

    //课程下单(带收货地址和组团)
    public static void placeOrder(String address_id,String course_id,String discount_id,String group_id,String pay_type,String token,String user_id,String sign, NewUrlCallback callback) {
        // Full order form: this request carries address_id and group_id. placeOrder, placeOrderAL,
        // placeOrderB and placeOrderBAL all post to the same api/pay/placeOrder URL. They differ
        // only in which keys are present.
        TreeMap<String, String> params=new TreeMap<>();
        params.put("address_id",address_id);
        params.put("course_id",course_id);
        params.put("discount_id",discount_id);
        params.put("group_id",group_id);
        params.put("pay_type",pay_type);
        params.put("token",token);
        params.put("user_id",user_id);
        params.put("sign",sign);
        HttpFactroy.getUrlType(2).doPost("https://mapi.app-service.example/api/pay/placeOrder",params,callback);

    }
  /**
   * 课程下单(带组团,不带收货地址)
   * */
    public static void placeOrderAL(String course_id,String discount_id,String group_id,String pay_type,String token,String user_id,String sign, NewUrlCallback callback) {
        // Same URL as placeOrder, but with no address_id key at all, not even an empty one.
        TreeMap<String, String> params=new TreeMap<>();
        params.put("course_id",course_id);
        params.put("discount_id",discount_id);
        params.put("group_id",group_id);
        params.put("pay_type",pay_type);
        params.put("token",token);
        params.put("user_id",user_id);
        params.put("sign",sign);
        HttpFactroy.getUrlType(2).doPost("https://mapi.app-service.example/api/pay/placeOrder",params,callback);

    }

    /**
     * 课程下单并创建预付组团(带收货地址)
     * */
    public static void placeOrderB(String address_id,String course_id,String discount_id,String pay_type,String token,String user_id,String create_prepay_group,String sign, NewUrlCallback callback) {
        // Same URL as placeOrder. Instead of group_id, this request carries create_prepay_group.
        TreeMap<String, String> params=new TreeMap<>();
        params.put("address_id",address_id);
        params.put("course_id",course_id);
        params.put("discount_id",discount_id);
        params.put("pay_type",pay_type);
        params.put("token",token);
        params.put("user_id",user_id);
        params.put("create_prepay_group",create_prepay_group);
        params.put("sign",sign);
        HttpFactroy.getUrlType(2).doPost("https://mapi.app-service.example/api/pay/placeOrder",params,callback);

    }
 /**
  * 课程下单并创建预付组团(不带收货地址)
  * */
    public static void placeOrderBAL(String course_id,String discount_id,String pay_type,String token,String user_id,String create_prepay_group,String sign, NewUrlCallback callback) {
        // Same as placeOrderB, but with no address_id key.
        TreeMap<String, String> params=new TreeMap<>();
        params.put("course_id",course_id);
        params.put("discount_id",discount_id);
        params.put("pay_type",pay_type);
        params.put("token",token);
        params.put("user_id",user_id);
        params.put("create_prepay_group",create_prepay_group);
        params.put("sign",sign);
        HttpFactroy.getUrlType(2).doPost("https://mapi.app-service.example/api/pay/placeOrder",params,callback);

    }


    //获取我的组团
    public static void getMyGroup(String user_id,String token,String course_id,String sign, NewUrlCallback callback) {
        TreeMap<String, String> params=new TreeMap<>();
        params.put("user_id",user_id);
        params.put("token",token);
        params.put("course_id",course_id);
        params.put("sign",sign);
        HttpFactroy.getUrlType(2).doGet("https://mapi.app-service.example/api/promote/getMyGroup",params,callback);

    }

    //生成组团
    public static void generateGroup(String user_id,String token,String course_id,String nickname,String headimgurl,String sign, NewUrlCallback callback) {
        // nickname and headimgurl go out as GET parameters exactly as given. This method does no
        // encoding of its own.
        TreeMap<String, String> params=new TreeMap<>();
        params.put("user_id",user_id);
        params.put("token",token);
        params.put("course_id",course_id);
        params.put("nickname",nickname);
        params.put("headimgurl",headimgurl);
        params.put("sign",sign);
        HttpFactroy.getUrlType(2).doGet("https://mapi.app-service.example/api/promote/generateGroup",params,callback);

    }
    //更换组团
    public static void changeGroup(String user_id,String token,String course_id,String group_id,String sign, NewUrlCallback callback) {
        // group_id names the group to switch to. The request goes to changeGroup with the same
        // credential keys as getMyGroup.
        TreeMap<String, String> params=new TreeMap<>();
        params.put("user_id",user_id);
        params.put("token",token);
        params.put("course_id",course_id);
        params.put("group_id",group_id);
        params.put("sign",sign);
        HttpFactroy.getUrlType(2).doGet("https://mapi.app-service.example/api/promote/changeGroup",params,callback);

    }
    //更新用户播放进度
    public static void updateUserPlayRatio(String user_id,String token,String course_id,String play_ratio,String play_type,String sign,String last_position_time,String course_total_time, NewUrlCallback callback) {
        // Numeric values such as play_ratio, last_position_time and course_total_time are passed
        // as Strings. The caller formats them, and they go out unchanged as GET parameters. In the
        // signature, sign sits between play_type and last_position_time.
        TreeMap<String, String> params=new TreeMap<>();
        params.put("user_id",user_id);
        params.put("token",token);
        params.put("course_id",course_id);
        params.put("play_ratio",play_ratio);
        params.put("play_type",play_type);
        params.put("sign",sign);
        params.put("last_position_time",last_position_time);
        params.put("course_total_time",course_total_time);
        HttpFactroy.getUrlType(2).doGet("https://mapi.app-service.example/api/course/updateUserPlayRatio",params,callback);

    }

    //获取课程播放进度
    public static void getCoursePlayPosition(String user_id,String token,String course_id,String play_type,String sign, NewUrlCallback callback) {
        TreeMap<String, String> params=new TreeMap<>();
        params.put("user_id",user_id);
        params.put("token",token);
        params.put("course_id",course_id);
        params.put("play_type",play_type);
        params.put("sign",sign);
        HttpFactroy.getUrlType(2).doGet("https://mapi.app-service.example/api/course/getCoursePlayPosition",params,callback);

    }

    //同步消息列表
    public static void syncNotice(String user_id,String token, String sign,NewUrlCallback callback) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("user_id", user_id);
        params.put("token", token);
        params.put("sign", sign);
        HttpFactroy.getUrlType(2).doGet("https://mapi.app-service.example/api/notice/syncNotice", params, callback);
    }

    //通知数量
    public static void getNoticeCount(String user_id,String token,String app_module, String sign,String exam_type,String exam_level,String province_id,NewUrlCallback callback) {
        // Here app_module is sent under its own name, app_module. In the signature, sign sits
        // between app_module and exam_type.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("user_id", user_id);
        params.put("token", token);
        params.put("app_module", app_module);
        params.put("sign", sign);
        params.put("exam_type",exam_type);
        params.put("exam_level",exam_level);
        params.put("province_id",province_id);
        HttpFactroy.getUrlType(2).doGet("https://mapi.app-service.example/api/notice/getNoticeCount", params, callback);
    }

    //通知列表
    public static void getNoticeList(String user_id,String token,String app_module, String sign,String page,String course_id,String exam_type,String exam_level,String province_id,NewUrlCallback callback) {
        // In the signature, sign comes before page and course_id. All of them are Strings, so a
        // positional swap compiles.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("user_id", user_id);
        params.put("token", token);
        // This method takes app_module but sends it under the key notice_type. getNoticeCount
        // sends the same argument under the key app_module.
        params.put("notice_type", app_module);
        params.put("sign", sign);
        params.put("page",page);
        // A TreeMap keeps one value per key. This put replaces the notice_type entry made above
        // with the same value, so the request carries only one notice_type.
        params.put("notice_type",app_module);
        params.put("course_id",course_id);
        params.put("exam_type",exam_type);
        params.put("exam_level",exam_level);
        params.put("province_id",province_id);
        HttpFactroy.getUrlType(2).doGet("https://mapi.app-service.example/api/notice/getNoticeList", params, callback);
    }

    //通知详情
    public static void getNoticeInfo(String user_id,String token,String notice_id, String sign,NewUrlCallback callback) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("user_id", user_id);
        params.put("token", token);
        params.put("notice_id", notice_id);
        params.put("sign", sign);
        HttpFactroy.getUrlType(2).doGet("https://mapi.app-service.example/api/notice/getNoticeInfo", params, callback);
    }

    //将模考成绩通知标记为已读
    public static void setMockNoticeRead(String user_id,String token,String paper_id, String sign,NewUrlCallback callback) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("user_id", user_id);
        params.put("token", token);
        params.put("paper_id", paper_id);
        params.put("sign", sign);
        HttpFactroy.getUrlType(2).doGet("https://mapi.app-service.example/api/notice/setMockNoticeRead", params, callback);
    }


    //将通知标记为已读
    public static void setNoticeRead(String user_id,String token,String notice_id, String sign,NewUrlCallback callback) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("user_id", user_id);
        params.put("token", token);
        params.put("notice_id", notice_id);
        params.put("sign", sign);
        HttpFactroy.getUrlType(2).doGet("https://mapi.app-service.example/api/notice/setNoticeRead", params, callback);
    }

    //设置学习计划
    public static void setWeekPlan(String user_id,String token,String plan_days, String plan_seconds_per_day,String sign,NewUrlCallback callback) {
        // plan_days and plan_seconds_per_day are Strings formatted by the caller and sent as-is.
        // Sent with doPost; getWeekPlan reads the plan back with doGet.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("user_id", user_id);
        params.put("token", token);
        params.put("plan_days", plan_days);
        params.put("plan_seconds_per_day", plan_seconds_per_day);
        params.put("sign", sign);
        HttpFactroy.getUrlType(2).doPost("https://mapi.app-service.example/api/data_course_learn/setWeekPlan", params, callback);
    }

    //获取学习计划
    public static void getWeekPlan(String user_id,String token,String sign,NewUrlCallback callback) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("user_id", user_id);
        params.put("token", token);
        params.put("sign", sign);
        HttpFactroy.getUrlType(2).doGet("https://mapi.app-service.example/api/data_course_learn/getWeekPlan", params, callback);
    }

    //获取学习周报
    public static void getWeekReport(String user_id,String token,String date,String sign,NewUrlCallback callback) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("user_id", user_id);
        params.put("token", token);
        params.put("date", date);
        params.put("sign", sign);
        HttpFactroy.getUrlType(2).doGet("https://mapi.app-service.example/api/data_course_learn/getWeekReport", params, callback);
    }
    //获取学习周计划配置
    public static void getWeekPlanConf(String sign,NewUrlCallback callback) {
        // The only parameter is sign. No user_id or token is sent, so the reply cannot depend on
        // the current user through these parameters.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("sign", sign);
        HttpFactroy.getUrlType(2).doGet("https://mapi.app-service.example/api/data_course_learn/getWeekPlanConf", params, callback);
    }

    //周报列表
    public static void getWeekReportList(String user_id,String token,String sign,String page,NewUrlCallback callback) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("user_id", user_id);
        params.put("token", token);
        params.put("sign", sign);
        params.put("page", page);
        HttpFactroy.getUrlType(2).doGet("https://mapi.app-service.example/api/data_course_learn/getWeekReportList", params, callback);
    }

    //获取总学习数据
    public static void getGlobalStudyData(String user_id,String token,String sign,NewUrlCallback callback) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("user_id", user_id);
        params.put("token", token);
        params.put("sign", sign);
        HttpFactroy.getUrlType(2).doGet("https://mapi.app-service.example/api/data_course_learn/getGlobalStudyData", params, callback);
    }
    /**
     * This overload hits the same getGlobalStudyData URL as the one above, but sends no token.
     * Only user_id and sign go out.
     */
    public static void getGlobalStudyData(String user_id, String sign, NewUrlCallback callback) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("user_id", user_id);
        params.put("sign", sign);
        HttpFactroy.getUrlType(2).doGet("https://mapi.app-service.example/api/data_course_learn/getGlobalStudyData", params, callback);
    }
    //获取学习天数列表
    public static void getStudyDays(String user_id,String token,String sign, String page,NewUrlCallback callback) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("user_id", user_id);
        params.put("token", token);
        params.put("sign", sign);
        params.put("page", page);
        HttpFactroy.getUrlType(2).doGet("https://mapi.app-service.example/api/data_course_learn/getStudyDays", params, callback);
    }
    //获取班级学习名次
    public static void getMyClassStudyRank(String user_id,String token,String sign,NewUrlCallback callback) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("user_id", user_id);
        params.put("token", token);
        params.put("sign", sign);
        HttpFactroy.getUrlType(2).doGet("https://mapi.app-service.example/api/data_course_learn/getMyClassStudyRank", params, callback);
    }
    //获取学习勋章
    public static void getUserMedal(String user_id,String token,String sign,NewUrlCallback callback) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("user_id", user_id);
        params.put("token", token);
        params.put("sign", sign);
        HttpFactroy.getUrlType(2).doGet("https://mapi.app-service.example/api/data_course_learn/getUserMedal", params, callback);
    }
    //记录学习时间
    public static void uploadPlayTime(String user_id,String token,String course_id,String course_name,String study_seconds,String sign,String play_type,NewUrlCallback callback) {
        // study_seconds is a String the caller formats. This is sent with doPost, while the
        // matching progress call updateUserPlayRatio uses doGet.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("user_id", user_id);
        params.put("token", token);
        params.put("course_id", course_id);
        params.put("course_name", course_name);
        params.put("study_seconds", study_seconds);
        params.put("sign", sign);
        params.put("play_type", play_type);
        HttpFactroy.getUrlType(2).doPost("https://mapi.app-service.example/api/data_course_learn/uploadPlayTime", params, callback);
    }
    //获取月报列表
    public static void getMonthReportList(String user_id,String token,String sign,NewUrlCallback callback) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("user_id", user_id);
        params.put("token", token);
        params.put("sign", sign);
        HttpFactroy.getUrlType(2).doGet("https://mapi.app-service.example/api/data_course_learn/getMonthReportList", params, callback);
    }

    //按模块将通知标记为已读
    public static void setModuleNoticeRead(String user_id,String token,String module_id,String sign,String notice_type,NewUrlCallback callback) {
        // module_id and notice_type together choose which notices are marked read. Both are passed
        // through unchanged.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("user_id", user_id);
        params.put("token", token);
        params.put("module_id", module_id);
        params.put("sign", sign);
        params.put("notice_type",notice_type);
        HttpFactroy.getUrlType(2).doGet("https://mapi.app-service.example/api/notice/setModuleNoticeRead", params, callback);
    }

    //更新用户桌面背景图片
    public static void  getbacPicture(String user_id,String token,String user_desk_img_url,String sign,NewUrlCallback callback) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("user_id", user_id);
        params.put("token", token);
        params.put("user_desk_img_url", user_desk_img_url);
        params.put("sign", sign);
        // Despite the name, this is a POST to the shared api/user/update URL. The only field it
        // sends besides the credentials is user_desk_img_url.
        HttpFactroy.getUrlType(2).doPost("https://mapi.app-service.example/api/user/update", params, callback);
    }
    //获取最近的模考成绩
    public static void getLatelyMockScore(String user_id,String token,String sign,NewUrlCallback callback) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("user_id", user_id);
        params.put("token", token);
        params.put("sign", sign);
        HttpFactroy.getUrlType(2).doGet("https://mapi.app-service.example/api/data_mock/getLatelyMockScore", params, callback);
    }

    //班级内模考成绩排名
    public static void getMockUserClassRank(String user_id,String token,String paper_id,String sign,String page,NewUrlCallback callback) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("user_id", user_id);
        params.put("token", token);
        params.put("paper_id", paper_id);
        params.put("sign", sign);
        params.put("page", page);
        HttpFactroy.getUrlType(2).doGet("https://mapi.app-service.example/api/data_mock/getMockUserClassRank", params, callback);
    }

    //获取全部用户的模考成绩名次
    public static void getMockUserRank(String user_id,String token,String paper_id,String sign,String page,NewUrlCallback callback) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("user_id", user_id);
        params.put("token", token);
        params.put("paper_id", paper_id);
        params.put("sign", sign);
        params.put("page", page);
        HttpFactroy.getUrlType(2).doGet("https://mapi.app-service.example/api/data_mock/getMockUserRank", params, callback);
    }

    //获取模考班级排名
    public static void getMockClassRank(String user_id,String token,String paper_id,String sign,String page,NewUrlCallback callback) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("user_id", user_id);
        params.put("token", token);
        params.put("paper_id", paper_id);
        params.put("sign", sign);
        params.put("page", page);
        HttpFactroy.getUrlType(2).doGet("https://mapi.app-service.example/api/data_mock/getMockClassRank", params, callback);
    }

    //获取我的模考成绩
    public static void getMyMockData(String user_id,String token,String paper_id,String sign,NewUrlCallback callback) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("user_id", user_id);
        params.put("token", token);
        params.put("paper_id", paper_id);
        params.put("sign", sign);
        HttpFactroy.getUrlType(2).doGet("https://mapi.app-service.example/api/data_mock/getMyMockData", params, callback);
    }

    //获取某个班级的模考成绩
    public static void getClassMockData(String paper_id,String class_id,String sign,NewUrlCallback callback) {
        // Identifies the data by paper_id and class_id only. No user_id or token is sent, unlike
        // getMyMockData.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("paper_id", paper_id);
        params.put("class_id", class_id);
        params.put("sign", sign);
        HttpFactroy.getUrlType(2).doGet("https://mapi.app-service.example/api/data_mock/getClassMockData", params, callback);
    }
    //用户模考列表
    public static void getUserMockList(String user_id,String token,String mock_type,String sign,NewUrlCallback callback) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("user_id", user_id);
        params.put("token", token);
        params.put("mock_type", mock_type);
        params.put("sign", sign);
        HttpFactroy.getUrlType(2).doGet("https://mapi.app-service.example/api/data_mock/getUserMockList", params, callback);
    }

    //获取缺考的模考的信息
    public static void getAbsentMocks(String user_id,String token,String sign,String mock_type,NewUrlCallback callback) {
        // In the signature, sign comes before mock_type, the reverse of getUserMockList. Both are
        // Strings, so a positional swap compiles silently.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("user_id", user_id);
        params.put("token", token);
        params.put("sign", sign);
        params.put("mock_type", mock_type);
        HttpFactroy.getUrlType(2).doGet("https://mapi.app-service.example/api/data_mock/getAbsentMocks", params, callback);
    }

    //我的班级排名
    public static void getMyClassRank(String user_id,String token,String paper_id,String sign,NewUrlCallback callback) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("user_id", user_id);
        params.put("token", token);
        params.put("paper_id", paper_id);
        params.put("sign", sign);
        HttpFactroy.getUrlType(2).doGet("https://mapi.app-service.example/api/data_mock/getMyClassRank", params, callback);
    }

    //获取用户班级
    public static void getUserClass(String user_id,String token,String sign,NewUrlCallback callback) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("user_id", user_id);
        params.put("token", token);
        params.put("sign", sign);
        HttpFactroy.getUrlType(2).doGet("https://mapi.app-service.example/api/data_course_learn/getUserClass", params, callback);
    }

    //获取月报内容
    public static void getMonthReportInfo(String user_id,String token,String report_id,String sign,NewUrlCallback callback) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("user_id", user_id);
        params.put("token", token);
        params.put("report_id", report_id);
        params.put("sign", sign);
        HttpFactroy.getUrlType(2).doGet("https://mapi.app-service.example/api/data_course_learn/getMonthReportInfo", params, callback);
    }

    //验证登陆密码
    public static void checkpassword(String mobile,String md5pass,String sign,NewUrlCallback callback) {
        // The account is identified by mobile, not by user_id and token. md5pass is sent as the
        // caller gives it; this method does not hash anything.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("mobile", mobile);
        params.put("md5pass", md5pass);
        params.put("sign", sign);
        HttpFactroy.getUrlType(2).doPost("https://mapi.app-service.example/api/user/checkpassword", params, callback);
    }
    //修改手机号发送验证码
    public static void sendUpdateMobileCode(String mobile, String sign,NewUrlCallback callback) {
        // Only mobile and sign are sent. No user_id or token goes out with this code request.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("mobile", mobile);
        params.put("sign", sign);
        HttpFactroy.getUrlType(2).doPost("https://mapi.app-service.example/api/user/sendUpdateMobileCode", params, callback);
    }
    //修改手机号
    public static void updateMobile(String user_id, String token,String new_mobile,String new_mobile_code,String sign,NewUrlCallback callback) {
        // new_mobile_code is expected to be the code requested through sendUpdateMobileCode. This
        // method sends it as given and does not check it.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("user_id", user_id);
        params.put("token", token);
        params.put("new_mobile", new_mobile);
        params.put("new_mobile_code", new_mobile_code);
        params.put("sign", sign);
        HttpFactroy.getUrlType(2).doPost("https://mapi.app-service.example/api/user/updateMobile", params, callback);
    }
    //游客帐号绑定手机号发送验证码
    public static void sendGuestBindMobileCode(String mobile,String sign,NewUrlCallback callback) {
        // Like sendUpdateMobileCode, this sends only mobile and sign, but to the guest-binding
        // code URL.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("mobile", mobile);
        params.put("sign", sign);
        HttpFactroy.getUrlType(2).doPost("https://mapi.app-service.example/api/user/sendGuestBindMobileCode", params, callback);
    }

    //游客帐号绑定手机号
    public static void guestBindMobile(String mobile, String user_id, String token, String md5pass, String mob_code, String sign, NewUrlCallback callback) {
        // mob_code is expected to come from sendGuestBindMobileCode. md5pass is sent as the caller
        // gives it, with no hashing done here.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("mobile", mobile);
        params.put("user_id", user_id);
        params.put("token", token);
        params.put("md5pass", md5pass);
        params.put("mob_code", mob_code);
        params.put("sign", sign);
        HttpFactroy.getUrlType(2).doPost("https://mapi.app-service.example/api/user/guestBindMobile", params, callback);
    }


}
