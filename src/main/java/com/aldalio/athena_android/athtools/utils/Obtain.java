package com.aldalio.athena_android.athtools.utils;

import com.aldalio.athena_android.athtools.httptools.HttpFactroy;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;

import java.util.TreeMap;

/**
 * Static request helpers with no state of their own. Each method copies its arguments into a new
 * TreeMap and passes it, with a fixed endpoint, to the client from HttpFactroy.getUrlType(2).
 * Every method here uses that same argument 2. Nothing is returned, so any result or failure
 * reaches the caller only through callback.
 */
public class Obtain {

  //用户后台接口-》发送注册验证码
  public static void getVerification(String mobile, String sign,
      NewUrlCallback callback) {
    // A TreeMap keeps entries sorted by key, not by put order, so reordering the puts below
    // changes nothing that is sent. Keys are non-null literals, so put never throws. A null
    // argument is kept as a null value, not dropped, and the client decides how it is sent.
    TreeMap<String, String> params = new TreeMap<>();
    params.put("mobile", mobile);
    params.put("sign", sign);
    HttpFactroy.getUrlType(2)
        .doPost("https://mapi.chaogejiaoyu.com/api/user/sendRegCode", params,
            callback);
  }

  //用户后台接口-》注册
  public static void getRegistered(String mobile, String wx_unionid,
      String md5pass, String mob_code,
      String sign, NewUrlCallback callback) {
    // Posts to the same register endpoint as getRegisted. The only difference is the extra
    // wx_unionid entry.
    TreeMap<String, String> params = new TreeMap<>();
    params.put("mobile", mobile);
    params.put("wx_unionid", wx_unionid);
    params.put("md5pass", md5pass);
    params.put("mob_code", mob_code);
    params.put("sign", sign);
    HttpFactroy.getUrlType(2)
        .doPost("https://mapi.chaogejiaoyu.com/api/user/register", params,
            callback);
  }

  //用户后台接口-》注册
  public static void getRegisted(String mobile,
      String md5pass, String mob_code,
      String sign, NewUrlCallback callback) {
    // Same endpoint as getRegistered, but the wx_unionid key is left out entirely rather than sent
    // empty.
    TreeMap<String, String> params = new TreeMap<>();
    params.put("mobile", mobile);
    params.put("md5pass", md5pass);
    params.put("mob_code", mob_code);
    params.put("sign", sign);
    HttpFactroy.getUrlType(2)
        .doPost("https://mapi.chaogejiaoyu.com/api/user/register", params,
            callback);
  }

  //用户后台接口-修改用户信息
  public static void getUpdateuseer(String user_id, String token, String sign,
      String province, String exam_type, String exam_level, String subject,
      String city_id, String job, NewUrlCallback callback) {
    // The keys here are province, job and subject. getToken uses province_id, job_id and
    // subject_id for similar values, so the names are per endpoint and must not be aligned.
    TreeMap<String, String> params = new TreeMap<>();
    params.put("user_id", user_id);
    params.put("token", token);
    params.put("sign", sign);
    params.put("province", province);
    params.put("exam_type", exam_type);
    params.put("exam_level", exam_level);
    params.put("subject", subject);
    params.put("city_id", city_id);
    params.put("job", job);
    HttpFactroy.getUrlType(2).doPost(
        "https://mapi.chaogejiaoyu.com/api/user/updateUserSetting", params,
        callback);
  }

  //用户后台接口-》登录
  public static void getLogin(String mobile, String md5pass, String sign,
      NewUrlCallback callback) {
    TreeMap<String, String> params = new TreeMap<>();
    // Worked example of the ordering: the puts run mobile, md5pass, sign, but the map iterates
    // md5pass, mobile, sign.
    params.put("mobile", mobile);
    params.put("md5pass", md5pass);
    params.put("sign", sign);
    HttpFactroy.getUrlType(2)
        .doPost("https://mapi.chaogejiaoyu.com/api/user/loginByMobile", params,
            callback);
  }

  //用户后台接口-》找回验证码
  public static void getSendFindpass(String mobile, String sign,
      NewUrlCallback callback) {
    TreeMap<String, String> params = new TreeMap<>();
    params.put("mobile", mobile);
    params.put("sign", sign);
    HttpFactroy.getUrlType(2)
        .doPost("https://mapi.chaogejiaoyu.com/api/user/sendFindsec", params,
            callback);
  }

  //用户后台接口-》重置新密码
  public static void getChangePsw(String mobile, String mob_code,
      String md5pass_new, String sign,
      NewUrlCallback callback) {
    TreeMap<String, String> params = new TreeMap<>();
    // The new password goes under md5pass_new, not md5pass as in login and register.
    params.put("mobile", mobile);
    params.put("mob_code", mob_code);
    params.put("md5pass_new", md5pass_new);
    params.put("sign", sign);
    HttpFactroy.getUrlType(2)
        .doPost("https://mapi.chaogejiaoyu.com/api/user/changePassByCode",
            params, callback);
  }

  //用户后台接口-》验证码登录 发送验证码
  public static void getLoginVerification(String mobile, String sign,
      NewUrlCallback callback) {
    TreeMap<String, String> params = new TreeMap<>();
    params.put("mobile", mobile);
    params.put("sign", sign);
    HttpFactroy.getUrlType(2)
        .doPost("https://mapi.chaogejiaoyu.com/api/user/sendMobLogin", params,
            callback);
  }

  //用户后台接口-》验证码登录
  public static void getVerificationLogin(String mobile, String mob_code,
      String sign,
      NewUrlCallback callback) {
    TreeMap<String, String> params = new TreeMap<>();
    // Login by code sends mob_code in place of md5pass. The code itself comes from
    // getLoginVerification.
    params.put("mobile", mobile);
    params.put("mob_code", mob_code);
    params.put("sign", sign);
    HttpFactroy.getUrlType(2)
        .doPost("https://mapi.chaogejiaoyu.com/api/user/loginByMobileCode",
            params, callback);
  }

  //用户后台接口-》获取用户设置选项
  public static void getUsertype(String sign,
      NewUrlCallback callback) {
    TreeMap<String, String> params = new TreeMap<>();
    // Only sign is sent, with no user_id or token.
    params.put("sign", sign);
    HttpFactroy.getUrlType(2)
        .doGet("https://mapi.chaogejiaoyu.com/api/user/getUserSettingArrV2",
            params, callback);
  }

  //用户后台接口-》获取用户信息
  public static void getUserInfo(String user_id, String token,
      String sign, NewUrlCallback callback) {
    TreeMap<String, String> params = new TreeMap<>();
    params.put("user_id", user_id);
    params.put("token", token);
    params.put("sign", sign);
    HttpFactroy.getUrlType(2)
        .doGet("https://mapi.chaogejiaoyu.com/api/user/getUserInfo", params,
            callback);
  }

  //用户后台接口-》一键登录
  public static void loginByVerifyMobile(String accessToken, String sign,
      NewUrlCallback callback) {
    TreeMap<String, String> params = new TreeMap<>();
    // The key is camelCase accessToken, unlike the snake_case keys elsewhere, and it must stay
    // exactly as written.
    params.put("accessToken", accessToken);
    params.put("sign", sign);
    HttpFactroy.getUrlType(2)
        .doPost("https://mapi.chaogejiaoyu.com/api/user/loginByVerifyMobile",
            params, callback);
  }

  //用户后台接口-》绑定微信号
  public static void getBindWX(String user_id, String wx_unionid,
      String token, String sign,
      NewUrlCallback callback) {
    TreeMap<String, String> params = new TreeMap<>();
    params.put("user_id", user_id);
    params.put("wx_unionid", wx_unionid);
    params.put("token", token);
    params.put("sign", sign);
    HttpFactroy.getUrlType(2)
        .doPost("https://mapi.chaogejiaoyu.com/api/user/bindWxunionid", params,
            callback);
  }

  //用户后台接口-》微信登录
  public static void getWXLogin(String wx_unionid, String sign,
      NewUrlCallback callback) {
    TreeMap<String, String> params = new TreeMap<>();
    // The only identity sent is wx_unionid. getBindWX adds user_id and token to link it to an
    // existing account.
    params.put("wx_unionid", wx_unionid);
    params.put("sign", sign);
    HttpFactroy.getUrlType(2)
        .doPost("https://mapi.chaogejiaoyu.com/api/user/loginByWxunionid",
            params, callback);
  }

  //用户后台接口-》用户名
  public static void getUserName(String user_id, String token, String nickname,
      String sign,
      NewUrlCallback callback) {
    // Posts to the same update endpoint as getUserAvatar, but sends only nickname as the profile
    // field. headimgurl is absent from this map.
    TreeMap<String, String> params = new TreeMap<>();
    params.put("user_id", user_id);
    params.put("token", token);
    params.put("nickname", nickname);
    params.put("sign", sign);
    HttpFactroy.getUrlType(2)
        .doPost("https://mapi.chaogejiaoyu.com/api/user/update", params,
            callback);
  }

  //用户后台接口-》用户头像
  public static void getUserAvatar(String user_id, String token,
      String headimgurl, String sign,
      NewUrlCallback callback) {
    // Same update endpoint as getUserName, but only headimgurl is sent. nickname is absent from
    // this map.
    TreeMap<String, String> params = new TreeMap<>();
    params.put("user_id", user_id);
    params.put("token", token);
    params.put("headimgurl", headimgurl);
    params.put("sign", sign);
    HttpFactroy.getUrlType(2)
        .doPost("https://mapi.chaogejiaoyu.com/api/user/update", params,
            callback);
  }

  //用户后台接口-》Token是否已失效
  public static void getToken(String user_id, String token, String sign,
      String exam_type, String province_id, String exam_level,
      String city_id, String job_id, String subject_id,
      NewUrlCallback callback) {
    // Besides user_id and token, this check also sends exam and area choices under the _id key
    // names. All of them go as query data through doGet.
    TreeMap<String, String> params = new TreeMap<>();
    params.put("user_id", user_id);
    params.put("token", token);
    params.put("sign", sign);
    params.put("exam_type", exam_type);
    params.put("province_id", province_id);
    params.put("exam_level", exam_level);
    params.put("city_id", city_id);
    params.put("job_id", job_id);
    params.put("subject_id", subject_id);
    HttpFactroy.getUrlType(2)
        .doGet("https://mapi.chaogejiaoyu.com/api/user/checkToken", params,
            callback);
  }

  //用户后台接口-》获取下级地区列表
  public static void getArea(String user_id, String token, String sign,
      String cur_id,
      NewUrlCallback callback) {
    // cur_id is the parent area whose children are requested.
    TreeMap<String, String> params = new TreeMap<>();
    params.put("user_id", user_id);
    params.put("token", token);
    params.put("sign", sign);
    params.put("cur_id", cur_id);
    HttpFactroy.getUrlType(2)
        .doGet("https://mapi.chaogejiaoyu.com/api/user/getSubAreaList", params,
            callback);
  }

  //用户后台接口-》获取收货地址
  public static void getAddress(String user_id, String token, String sign,
      NewUrlCallback callback) {
    TreeMap<String, String> params = new TreeMap<>();
    params.put("user_id", user_id);
    params.put("token", token);
    params.put("sign", sign);
    HttpFactroy.getUrlType(2)
        .doGet("https://mapi.chaogejiaoyu.com/api/user/getUserAddresses",
            params, callback);
  }

  //用户后台接口-》获取默认收货地址
  public static void getMO(String user_id, String token, String sign,
      String is_moren, NewUrlCallback callback) {
    // Same endpoint as getAddress. The only difference in the map is the extra is_moren entry.
    TreeMap<String, String> params = new TreeMap<>();
    params.put("user_id", user_id);
    params.put("token", token);
    params.put("sign", sign);
    params.put("is_moren", is_moren);
    HttpFactroy.getUrlType(2)
        .doGet("https://mapi.chaogejiaoyu.com/api/user/getUserAddresses",
            params, callback);
  }

  //用户后台接口-》添加收货地址
  public static void getAddShipping(String user_id, String area_id,
      String contact_name, String contact_number, String token, String sign,
      String postprovince, String postcity, String postdist,
      String postaddress, NewUrlCallback callback) {
    TreeMap<String, String> params = new TreeMap<>();
    params.put("user_id", user_id);
    params.put("area_id", area_id);
    params.put("contact_name", contact_name);
    params.put("contact_number", contact_number);
    params.put("token", token);
    params.put("sign", sign);
    params.put("postprovince", postprovince);
    params.put("postcity", postcity);
    params.put("postdist", postdist);
    params.put("postaddress", postaddress);
    HttpFactroy.getUrlType(2)
        .doPost("https://mapi.chaogejiaoyu.com/api/user/addAddress", params,
            callback);
  }

  //用户后台接口-》编辑收货地址
  public static void getChangeAddress(String user_id, String address_id,
      String token, String sign, String contact_name, String contact_number,
      String area_id, String postprovince, String postcity, String postdist,
      String postaddress, NewUrlCallback callback) {
    // Sends every address field together with address_id. Compare getDefault, which posts to the
    // same endpoint with only status.
    TreeMap<String, String> params = new TreeMap<>();
    params.put("user_id", user_id);
    params.put("address_id", address_id);
    params.put("token", token);
    params.put("sign", sign);
    params.put("contact_name", contact_name);
    params.put("contact_number", contact_number);
    params.put("area_id", area_id);
    params.put("postprovince", postprovince);
    params.put("postcity", postcity);
    params.put("postdist", postdist);
    params.put("postaddress", postaddress);
    HttpFactroy.getUrlType(2)
        .doPost("https://mapi.chaogejiaoyu.com/api/user/updateAddress", params,
            callback);
  }

  //用户后台接口-》设置默认
  public static void getDefault(String user_id, String address_id,
      String token, String sign, String status,
      NewUrlCallback callback) {
    // Uses the updateAddress endpoint like getChangeAddress. Besides the credentials, only
    // address_id and status are put here; the contact, area and post fields are not in the map at
    // all.
    TreeMap<String, String> params = new TreeMap<>();
    params.put("user_id", user_id);
    params.put("address_id", address_id);
    params.put("token", token);
    params.put("sign", sign);
    params.put("status", status);
    HttpFactroy.getUrlType(2)
        .doPost("https://mapi.chaogejiaoyu.com/api/user/updateAddress", params,
            callback);
  }

  //用户后台接口-》删除地址
  public static void getDeletAddress(String user_id, String address_id,
      String token, String sign, NewUrlCallback callback) {
    TreeMap<String, String> params = new TreeMap<>();
    params.put("user_id", user_id);
    params.put("address_id", address_id);
    params.put("token", token);
    params.put("sign", sign);
    HttpFactroy.getUrlType(2)
        .doPost("https://mapi.chaogejiaoyu.com/api/user/deleteAddress", params,
            callback);
  }

  //  用户后台接口-》阿里OSS授权-》获取阿里token
  public static void getalitoken(String user_id, String token, String sign,
      NewUrlCallback callback) {
    TreeMap<String, String> params = new TreeMap<>();
    params.put("user_id", user_id);
    params.put("token", token);
    params.put("sign", sign);
    HttpFactroy.getUrlType(2)
        .doGet("https://mapi.chaogejiaoyu.com/api/user/aliOssAuth", params,
            callback);
  }

  //  大纲接口-》APP端横幅广告
  public static void getAppBanner(String province_id, String exam_type,
      String adv_flag, String sign,
      NewUrlCallback callback) {
    // Sends no user_id or token. The banner request depends only on province_id, exam_type and
    // adv_flag.
    TreeMap<String, String> params = new TreeMap<>();
    params.put("province_id", province_id);
    params.put("exam_type", exam_type);
    params.put("adv_flag", adv_flag);
    params.put("sign", sign);
    HttpFactroy.getUrlType(2)
        .doGet("https://mapi.chaogejiaoyu.com/api/outline/getAppBanner", params,
            callback);
  }

  //  大纲接口-》APP端大纲模块接口
  public static void getOutline(String province_id, String exam_type,
      String exam_level, String subject, String sign, String user_id,
      String token, NewUrlCallback callback) {
    // The puts start with user_id and token, but the map iterates exam_level, exam_type,
    // province_id, sign, subject, token, user_id. The parameter order of the method does not
    // matter either.
    TreeMap<String, String> params = new TreeMap<>();
    params.put("user_id", user_id);
    params.put("token", token);
    params.put("province_id", province_id);
    params.put("exam_type", exam_type);
    params.put("exam_level", exam_level);
    params.put("subject", subject);
    params.put("sign", sign);
    HttpFactroy.getUrlType(2).doGet(
        "https://mapi.chaogejiaoyu.com/api/outline/getRootOutline", params,
        callback);
  }

  //  大纲接口-》APP端大纲课程接口
  public static void getChapte(String pid, String ol_type, String sign,
      String province_id, String exam_type, String exam_level, String subject,
      String user_id, String token, NewUrlCallback callback) {
    TreeMap<String, String> params = new TreeMap<>();
    // pid and ol_type select the sub outline. The remaining keys match getOutline.
    params.put("pid", pid);
    params.put("ol_type", ol_type);
    params.put("user_id", user_id);
    params.put("token", token);
    params.put("province_id", province_id);
    params.put("exam_type", exam_type);
    params.put("exam_level", exam_level);
    params.put("subject", subject);
    params.put("sign", sign);
    HttpFactroy.getUrlType(2)
        .doGet("https://mapi.chaogejiaoyu.com/api/outline/getSubOutline",
            params, callback);
  }

  //  课程接口-》APP课程列表
  public static void getSchedule(String province_id, String exam_type,
      String sign, String pid, String page, NewUrlCallback callback) {
    // page and pid are strings with no default. A null page is stored as a null value.
    TreeMap<String, String> params = new TreeMap<>();
    params.put("province_id", province_id);
    params.put("exam_type", exam_type);
    params.put("sign", sign);
    params.put("pid", pid);
    params.put("page", page);
    HttpFactroy.getUrlType(2)
        .doGet("https://mapi.chaogejiaoyu.com/api/course/getCourseList", params,
            callback);
  }

  //  课程接口-》APP-我的课程模块
  public static void getMyCourseList(String user_id, String token, String sign,
      String exam_type, String delete_status, String follow_status,
      String charge_type, String page, String course_pid,
      NewUrlCallback callback) {
    // The map matches getMyCourse plus course_pid, but the request goes to a different endpoint.
    TreeMap<String, String> params = new TreeMap<>();
    params.put("user_id", user_id);
    params.put("token", token);
    params.put("sign", sign);
    params.put("exam_type", exam_type);
    params.put("delete_status", delete_status);
    params.put("follow_status", follow_status);
    params.put("charge_type", charge_type);
    params.put("page", page);
    params.put("course_pid", course_pid);
    HttpFactroy.getUrlType(2)
        .doGet("https://mapi.chaogejiaoyu.com/api/course/getMyCourseList",
            params, callback);
  }

  //  课程接口-》获取最近学习历史记录
  public static void getUserPlayHistory(String user_id, String token,
      String sign, String page, NewUrlCallback callback) {
    // getUserPlayHistoryGroupCourse builds an identical map, and only the endpoint differs.
    TreeMap<String, String> params = new TreeMap<>();
    params.put("user_id", user_id);
    params.put("token", token);
    params.put("sign", sign);
    params.put("page", page);
    HttpFactroy.getUrlType(2)
        .doGet("https://mapi.chaogejiaoyu.com/api/course/getUserPlayHistory",
            params, callback);
  }

  //  课程接口-》APP按课程分组获取学习记录
  public static void getUserPlayHistoryGroupCourse(String user_id,
      String token,
      String sign, String page, NewUrlCallback callback) {
    TreeMap<String, String> params = new TreeMap<>();
    params.put("user_id", user_id);
    params.put("token", token);
    params.put("sign", sign);
    params.put("page", page);
    HttpFactroy.getUrlType(2).doGet(
        "https://mapi.chaogejiaoyu.com/api/course/getUserPlayHistoryGroupCourse",
        params, callback);
  }

  //  课程接口-》APP同步记录进度
  public static void updateUserPlay(String user_id, String token,
      String course_id, String sign, String last_position,
      NewUrlCallback callback) {
    // course_id and last_position are put unchanged as strings, so any unit for the position is
    // chosen by the caller.
    TreeMap<String, String> params = new TreeMap<>();
    params.put("user_id", user_id);
    params.put("token", token);
    params.put("course_id", course_id);
    params.put("sign", sign);
    params.put("last_position", last_position);
    HttpFactroy.getUrlType(2)
        .doGet("https://mapi.chaogejiaoyu.com/api/course/updateUserPlay",
            params, callback);
  }

  //  课程接口-》APP获取课程所有信息
  public static void getCourse(String course_id, String user_id, String sign,
      NewUrlCallback callback) {
    // Sends user_id but no token, unlike the other per-user course calls.
    TreeMap<String, String> params = new TreeMap<>();
    params.put("course_id", course_id);
    params.put("user_id", user_id);
    params.put("sign", sign);
    HttpFactroy.getUrlType(2)
        .doGet("https://mapi.chaogejiaoyu.com/api/course/getCourse", params,
            callback);
  }

  // 课程接口-》APP获取小课所有信息
  public static void getLittleCourse(String course_id, String sign,
      NewUrlCallback callback) {
    // Sends neither user_id nor token.
    TreeMap<String, String> params = new TreeMap<>();
    params.put("course_id", course_id);
    params.put("sign", sign);
    HttpFactroy.getUrlType(2).doGet(
        "https://mapi.chaogejiaoyu.com/api/course/getLittleCourse", params,
        callback);
  }

  //  课程接口-》APP我的主页-我的课程详情
  public static void getMyCourseInfo(String user_id, String token,
      String course_id, String sign, NewUrlCallback callback) {
    TreeMap<String, String> params = new TreeMap<>();
    params.put("user_id", user_id);
    params.put("token", token);
    params.put("course_id", course_id);
    params.put("sign", sign);
    HttpFactroy.getUrlType(2)
        .doGet("https://mapi.chaogejiaoyu.com/api/course/getMyCourseInfo",
            params, callback);
  }

  //  课程接口-》APP我的主页-查看物流
  public static void getMyLogistics(String user_id, String token, String sign,
      String page, NewUrlCallback callback) {
    TreeMap<String, String> params = new TreeMap<>();
    params.put("user_id", user_id);
    params.put("token", token);
    params.put("sign", sign);
    params.put("page", page);
    HttpFactroy.getUrlType(2)
        .doGet("https://mapi.chaogejiaoyu.com/api/course/getMyLogistics",
            params, callback);
  }

  //  课程接口-》APP获取我的课程-根目录
  public static void getMyCourse(String user_id, String token, String sign,
      String exam_type, String delete_status, String follow_status,
      String charge_type, String page, NewUrlCallback callback){
    // Root list. It takes the same filters as getMyCourseList, without course_pid.
    TreeMap<String, String> params = new TreeMap<>();
    params.put("user_id", user_id);
    params.put("token", token);
    params.put("sign", sign);
    params.put("exam_type", exam_type);
    params.put("delete_status", delete_status);
    params.put("follow_status", follow_status);
    params.put("charge_type", charge_type);
    params.put("page", page);
    HttpFactroy.getUrlType(2)
        .doGet("https://mapi.chaogejiaoyu.com/api/course/getMyCourseRootList",
            params, callback);
  }

  //  课程接口-》APP获取我的课程-子目录
  public static void getMyCourseSub(String user_id, String token,String pid, String sign,
      String group_status, String exam_type, String charge_type,String page, NewUrlCallback callback){
    // Unlike getMyCourse, this sends pid and group_status and has no delete_status or
    // follow_status.
    TreeMap<String, String> params = new TreeMap<>();
    params.put("user_id", user_id);
    params.put("token", token);
    params.put("pid", pid);
    params.put("sign", sign);
    params.put("group_status", group_status);
    params.put("exam_type", exam_type);
    params.put("charge_type", charge_type);
    params.put("page", page);
    HttpFactroy.getUrlType(2)
        .doGet("https://mapi.chaogejiaoyu.com/api/course/getMyCourseSubList",
            params, callback);
  }

  //  课程接口-》APP获取用户指定月的课程日历
  public static void getMyCourseMonth(String user_id, String token,String year, String month, String sign,NewUrlCallback callback){
    // year and month are put as given, with no check, padding or range limit, so the caller fixes
    // their format.
    TreeMap<String, String> params = new TreeMap<>();
    params.put("user_id", user_id);
    params.put("token", token);
    params.put("year", year);
    params.put("month", month);
    params.put("sign", sign);
    HttpFactroy.getUrlType(2)
        .doGet("https://mapi.chaogejiaoyu.com/api/course/courseMonthlyCalendar",
            params, callback);
  }

  //  课程接口-》APP获取指定课程的某天是否有课程
  public static void getMyCourseDaily(String user_id, String token,String ids, String date, String sign,NewUrlCallback callback){
    // ids is a single string stored under one key. If several courses are meant, the caller must
    // already have joined them.
    TreeMap<String, String> params = new TreeMap<>();
    params.put("user_id", user_id);
    params.put("token", token);
    params.put("ids", ids);
    params.put("date", date);
    params.put("sign", sign);
    HttpFactroy.getUrlType(2)
        .doGet("https://mapi.chaogejiaoyu.com/api/course/courseDailyCalendar",
            params, callback);
  }

  //  课程接口-》APP删除我的课程
  public static void delMyCourse(String user_id, String token, String course_id,
      String sign, NewUrlCallback callback) {
    // Delete, recover, top, cancel-top, follow and cancel-follow all build the same four-entry
    // map. Only the endpoint differs between them.
    TreeMap<String, String> params = new TreeMap<>();
    params.put("user_id", user_id);
    params.put("token", token);
    params.put("course_id", course_id);
    params.put("sign", sign);
    HttpFactroy.getUrlType(2)
        .doPost("https://mapi.chaogejiaoyu.com/api/course/delMyCourse", params,
            callback);
  }

  //  课程接口-》APP恢复我的课程
  public static void recoveryMyCourse(String user_id, String token,
      String course_id, String sign, NewUrlCallback callback) {
    TreeMap<String, String> params = new TreeMap<>();
    params.put("user_id", user_id);
    params.put("token", token);
    params.put("course_id", course_id);
    params.put("sign", sign);
    HttpFactroy.getUrlType(2).doPost(
        "https://mapi.chaogejiaoyu.com/api/course/recoveryMyCourse ", params,
        callback);
  }

  //  课程接口-》APP置顶我的课程
  public static void topMyCourse(String user_id, String token,
      String course_id, String sign, NewUrlCallback callback) {
    TreeMap<String, String> params = new TreeMap<>();
    params.put("user_id", user_id);
    params.put("token", token);
    params.put("course_id", course_id);
    params.put("sign", sign);
    HttpFactroy.getUrlType(2)
        .doPost("https://mapi.chaogejiaoyu.com/api/course/topMyCourse", params,
            callback);
  }

  //  课程接口-》APP取消置顶我的课程
  public static void cancelTopMyCourse(String user_id, String token,
      String course_id, String sign, NewUrlCallback callback) {
    TreeMap<String, String> params = new TreeMap<>();
    params.put("user_id", user_id);
    params.put("token", token);
    params.put("course_id", course_id);
    params.put("sign", sign);
    HttpFactroy.getUrlType(2).doPost(
        "https://mapi.chaogejiaoyu.com/api/course/cancelTopMyCourse", params,
        callback);
  }

  //  课程接口-》APP关注我的课程
  public static void followMyCourse(String user_id, String token,
      String course_id, String sign, NewUrlCallback callback) {
    TreeMap<String, String> params = new TreeMap<>();
    params.put("user_id", user_id);
    params.put("token", token);
    params.put("course_id", course_id);
    params.put("sign", sign);
    HttpFactroy.getUrlType(2).doPost(
        "https://mapi.chaogejiaoyu.com/api/course/followMyCourse", params,
        callback);
  }

  //  课程接口-》APP取消关注我的课程
  public static void cancelFollowMyCourse(String user_id, String token,
      String course_id, String sign, NewUrlCallback callback) {
    TreeMap<String, String> params = new TreeMap<>();
    params.put("user_id", user_id);
    params.put("token", token);
    params.put("course_id", course_id);
    params.put("sign", sign);
    HttpFactroy.getUrlType(2).doPost(
        "https://mapi.chaogejiaoyu.com/api/course/cancelFollowMyCourse", params,
        callback);
  }

}
