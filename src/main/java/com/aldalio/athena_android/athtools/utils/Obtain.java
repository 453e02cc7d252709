/*
 * Builds parameter maps for many server endpoints and sends them through the HTTP client that
 * HttpFactroy hands out. Most methods copy their String arguments into a new TreeMap under the
 * server's snake_case keys, sometimes under a different name than the parameter or with an added
 * fixed value. They then call doGet or doPost on the client returned by HttpFactroy.getUrlType(2),
 * passing a literal endpoint URL and the caller's NewUrlCallback. Nothing is returned or stored,
 * so results reach callers only through that callback, and no state is shared between calls.
 * getH5Url is the one method that returns a value: a URL it builds itself using the app version
 * read from APP.context. Several endpoints are reached by more than one method, and those methods
 * differ only in which keys they put.
 */
package com.aldalio.athena_android.athtools.utils;

import android.util.Log;

import com.aldalio.athena_android.appmain.APP;
import com.aldalio.athena_android.athtools.httptools.HttpFactroy;
import com.aldalio.athena_android.athtools.httptools.Ihttp;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;

import java.util.TreeMap;

/**
 * Has no fields and only static methods, so callers never need an instance and calls share no
 * state inside the class; each call builds its own map and lets it go after dispatch.
 */
public class Obtain {

  //用户后台接口-》发送注册验证码
  public static void getVerification(String mobile, String sign,
      NewUrlCallback callback) {
    // TreeMap keeps its keys in natural String order, so whatever the client does with the map
    // sees "mobile" before "sign" no matter which put runs first; a second put with the same key
    // replaces the first value.
    TreeMap<String, String> params = new TreeMap<>();
    params.put("mobile", mobile);
    params.put("sign", sign);
    // getUrlType(2) selects the client used by every request in this class. The map and callback
    // are handed over and the method returns void, so success, failure and the response body are
    // reported only through callback.
    HttpFactroy.getUrlType(2)
        .doPost("https://mapi.chaogejiaoyu.com/api/user/sendRegCode", params,
            callback);
  }

  //用户后台接口-》注册
  public static void getRegistered(String mobile, String wx_unionid,
      String md5pass, String mob_code,
      String sign, NewUrlCallback callback) {
    // Registration that also carries wx_unionid; getRegisted posts to the same register endpoint
    // with the same keys except that one.
    TreeMap<String, String> params = new TreeMap<>();
    params.put("mobile", mobile);
    params.put("wx_unionid", wx_unionid);
    // md5pass is forwarded exactly as received; this method does no hashing or checking, so the
    // caller must supply the value in the form the server expects.
    params.put("md5pass", md5pass);
    params.put("mob_code", mob_code);
    // sign is put like any other field; it is never computed here, so any signature must be
    // produced by the caller before this method runs.
    params.put("sign", sign);
    HttpFactroy.getUrlType(2)
        .doPost("https://mapi.chaogejiaoyu.com/api/user/register", params,
            callback);
  }

  //用户后台接口-》注册
  public static void getRegisted(String mobile,
      String md5pass, String mob_code,
      String sign, NewUrlCallback callback) {
    // Same endpoint and keys as getRegistered minus wx_unionid, which is left out of the map
    // entirely rather than sent with an empty value.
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
    // Nine keys are sent in one POST. A TreeMap accepts null values (only null keys throw), so a
    // null argument still becomes an entry and how it is encoded is left to the client.
    TreeMap<String, String> params = new TreeMap<>();
    params.put("user_id", user_id);
    params.put("token", token);
    params.put("sign", sign);
    // Keys here are province, subject and job; getToken names the same kind of fields province_id,
    // subject_id and job_id, so the two methods cannot share one key list.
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
    // Password login: only mobile, md5pass and sign are sent. The code-based login goes through
    // getLoginVerification and then getVerificationLogin instead.
    TreeMap<String, String> params = new TreeMap<>();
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
    // Only asks the server to send a code to mobile. That code is later passed as mob_code to
    // getChangePsw.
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
    // The new password travels under md5pass_new, not md5pass as in register and login, and must
    // come with the mob_code obtained through getSendFindpass.
    TreeMap<String, String> params = new TreeMap<>();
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
    // First step of the code login: it sends only mobile and sign. getVerificationLogin then posts
    // the received code as mob_code to another endpoint.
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
    // Code login carries no password key at all; identity rests on mobile plus mob_code.
    TreeMap<String, String> params = new TreeMap<>();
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
    // Only sign is sent. getUserSettingArrV2 near the end of the class calls an endpoint of the
    // same name on another host with an empty map.
    TreeMap<String, String> params = new TreeMap<>();
    params.put("sign", sign);
    HttpFactroy.getUrlType(2)
        .doGet("https://mapi.chaogejiaoyu.com/api/user/getUserSettingArrV2",
            params, callback);
  }

  //用户后台接口-》获取用户信息
  public static void getUserInfo(String user_id, String token,
      String sign, NewUrlCallback callback) {
    // Read-only lookup sent with doGet; user_id and token must both be present for the call to
    // refer to a logged-in user.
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
    // accessToken keeps its camelCase key, unlike the snake_case keys used everywhere else, so it
    // must not be renamed to match them.
    TreeMap<String, String> params = new TreeMap<>();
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
    // Binding needs user_id and token besides wx_unionid; the same id is later used alone by
    // getWXLogin.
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
    // Login by wx_unionid alone plus sign; no mobile or password key is involved.
    TreeMap<String, String> params = new TreeMap<>();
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
    // getUserName, getUserAvatar and getbacPicture all post to an update endpoint with user_id,
    // token and sign, each adding just one profile key; nickname is the one added here.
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
    // Same update endpoint as getUserName; headimgurl is the only profile key in this map, so
    // nickname is not sent with it.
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
    // Besides user_id and token, seven settings keys are sent. Every value is a String, so numeric
    // ids must be converted by the caller before the call.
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
    // cur_id names the area whose children are requested; the response is read by the callback,
    // and repeated calls walk one level down each time.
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
    // Without is_moren the full address list is requested; getMO hits the same endpoint and adds
    // that one key.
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
    // Shares the endpoint with getAddress; the only difference is the extra is_moren key, whose
    // value the caller passes as a String.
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
    // area_id and the text fields postprovince, postcity and postdist are all sent; nothing here
    // checks that they describe the same place.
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
    // address_id picks the record to change; the remaining keys match getAddShipping so the same
    // form data can feed both calls.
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
    // Posts to the same updateAddress endpoint as getChangeAddress, but only status is added to
    // the identifiers, so the default flag is changed through the edit endpoint.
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
    // Deletes by address_id; user_id and token go along so the request refers to the signed-in
    // user's record.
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
    // Sent with doGet; the credentials it returns arrive only through callback, so the caller must
    // wait for it before any upload that needs them.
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
    // No user_id or token: banners are chosen from region, exam type and adv_flag only, so it can
    // be called before login.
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
    // The puts run in a different order from the parameters, which has no effect because TreeMap
    // sorts the keys.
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
    // pid selects the parent outline node and ol_type its kind; the remaining exam keys repeat
    // those of getOutline so the same filters apply one level down.
    TreeMap<String, String> params = new TreeMap<>();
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
    // page is a String like every other value, so the caller formats the page number; pid picks
    // the course group being listed.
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
    // Nine keys; getMyCourse sends the same filters to a root-list endpoint without course_pid,
    // and getMyCourseListV2 adds in_progress.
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
    // Paged by page; this returns single entries, while getUserPlayHistoryGroupCourse returns the
    // same history grouped by course.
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
    // Same four keys as getUserPlayHistory; only the endpoint differs.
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
    // Progress is sent with doGet even though it records data; last_position is a String whose
    // unit is set by the caller.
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
    // user_id is sent without token, so the request can be made for a user who is not fully
    // authenticated.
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
    // Only course_id and sign: no user keys are sent for this lookup.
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
    // Needs user_id and token as well as course_id, unlike getCourse, which sends no token.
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
    // Paged list tied to the user; course_id is not sent, so it covers all of the user's
    // shipments.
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
    // Root-level list: same filter keys as getMyCourseList except course_pid; getMyCourseSub lists
    // the children of one root entry.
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
    // pid picks the folder from getMyCourse's result; group_status is sent here but not in the
    // root call.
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
    // year and month go as separate Strings; their format, for example whether month is
    // zero-padded, is up to the caller.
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
    // ids is one String, so any list of course ids must already be joined by the caller; date
    // selects the single day checked.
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
    // Deletes by course_id; recoveryMyCourse takes the same four keys to undo it.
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
    // Mirror of delMyCourse with identical keys; only the endpoint differs.
    TreeMap<String, String> params = new TreeMap<>();
    params.put("user_id", user_id);
    params.put("token", token);
    params.put("course_id", course_id);
    params.put("sign", sign);
    HttpFactroy.getUrlType(2).doPost(
        "https://mapi.chaogejiaoyu.com/api/course/recoveryMyCourse", params,
        callback);
  }

  //  课程接口-》APP置顶我的课程
  public static void topMyCourse(String user_id, String token,
      String course_id, String sign, NewUrlCallback callback) {
    // topMyCourse and cancelTopMyCourse share keys, so toggling needs only a switch between the
    // two methods.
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
    // Undo of topMyCourse; same keys, different endpoint.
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
    // followMyCourse and cancelFollowMyCourse also share keys and differ only by endpoint.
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
    // Undo of followMyCourse; same four keys.
    TreeMap<String, String> params = new TreeMap<>();
    params.put("user_id", user_id);
    params.put("token", token);
    params.put("course_id", course_id);
    params.put("sign", sign);
    HttpFactroy.getUrlType(2).doPost(
        "https://mapi.chaogejiaoyu.com/api/course/cancelFollowMyCourse", params,
        callback);
  }


    /**
     * The discount, tag and payment methods below use a different host and keep the client in a
     * local Ihttp before calling it, which behaves the same as calling getUrlType(2) inline.
     * UseStatus is sent as use_status.
     */
    public static void getUserValidDiscounts(String userId, String token,String sign,String UseStatus, NewUrlCallback newUrlCallback){
        TreeMap<String,String> treeMap=new TreeMap<>();
        treeMap.put("user_id",userId);
        treeMap.put("token",token);
        treeMap.put("sign",sign);
        treeMap.put("use_status",UseStatus);
        Ihttp httpFactroy = HttpFactroy.getUrlType(2);
        httpFactroy.doGet("https://mapi.school.example/api/discount/getUserValidDiscounts",treeMap,newUrlCallback);
    }
    /**
     * Course-scoped variant of getUserValidDiscounts: course_id narrows the request, and
     * use_status is still passed through.
     */
    public static void getUserCoureseDiscounts(String userId, String token,String courseId,String sign,String useStatus, NewUrlCallback newUrlCallback){
        TreeMap<String,String> treeMap=new TreeMap<>();
        treeMap.put("user_id",userId);
        treeMap.put("token",token);
        treeMap.put("course_id",courseId);
        treeMap.put("sign",sign);
        treeMap.put("use_status",useStatus);
        Ihttp httpFactroy = HttpFactroy.getUrlType(2);
        httpFactroy.doGet("https://mapi.school.example/api/discount/getUserCoureseDiscounts",treeMap,newUrlCallback);
    }
    /**
     * No use_status key at all, unlike the two methods above; the endpoint name alone selects the
     * invalid discounts.
     */
    public static void getUserInvalidDiscounts(String userId, String token,String sign, NewUrlCallback newUrlCallback){
        TreeMap<String,String> treeMap=new TreeMap<>();
        treeMap.put("user_id",userId);
        treeMap.put("token",token);
        treeMap.put("sign",sign);
        Ihttp httpFactroy = HttpFactroy.getUrlType(2);
        httpFactroy.doGet("https://mapi.school.example/api/discount/getUserInvalidDiscounts",treeMap,newUrlCallback);
    }
    //邀请码
    public static void getInviteCodeInfo(String userId, String token,String courseId,String inviteCode ,String sign, NewUrlCallback newUrlCallback){
        // inviteCode is sent as invite_code together with course_id, so the lookup is tied to one
        // course.
        TreeMap<String,String> treeMap=new TreeMap<>();
        treeMap.put("user_id",userId);
        treeMap.put("token",token);
        treeMap.put("course_id",courseId);
        treeMap.put("invite_code",inviteCode);
        treeMap.put("sign",sign);
        Ihttp httpFactroy = HttpFactroy.getUrlType(2);
        httpFactroy.doGet("https://mapi.school.example/api/discount/getInviteCodeInfo",treeMap,newUrlCallback);
    }
    //课程标签
    public static void getCourseTag(String userId, String token,String orderId,String courseId ,String tag,String sign, NewUrlCallback newUrlCallback){
        // Adds a tag with doGet; order_id and course_id both identify the purchase, and
        // getDeletTag sends the exact same six keys to a delete endpoint.
        TreeMap<String,String> treeMap=new TreeMap<>();
        treeMap.put("user_id",userId);
        treeMap.put("token",token);
        treeMap.put("order_id",orderId);
        treeMap.put("course_id",courseId);
        treeMap.put("tag",tag);
        treeMap.put("sign",sign);
        Ihttp httpFactroy = HttpFactroy.getUrlType(2);
        httpFactroy.doGet("https://mapi.school.example/api/course/addUserCourseTag",treeMap,newUrlCallback);
    }
    /**
     * Only the user credentials and sign: all of the user's tags are requested at once with no
     * paging key.
     */
    public static void getAllCourseTag(String userId, String token,String sign, NewUrlCallback newUrlCallback){
        TreeMap<String,String> treeMap=new TreeMap<>();
        treeMap.put("user_id",userId);
        treeMap.put("token",token);
        treeMap.put("sign",sign);
        Ihttp httpFactroy = HttpFactroy.getUrlType(2);
        httpFactroy.doGet("https://mapi.school.example/api/course/getUserAllCourseTags",treeMap,newUrlCallback);
    }
    /**
     * tag is sent as a plain String and used as the filter.
     */
    public static void getCourseByTag(String userId, String token,String tag,String sign, NewUrlCallback newUrlCallback){
        TreeMap<String,String> treeMap=new TreeMap<>();
        treeMap.put("user_id",userId);
        treeMap.put("token",token);
        treeMap.put("tag",tag);
        treeMap.put("sign",sign);
        Ihttp httpFactroy = HttpFactroy.getUrlType(2);
        httpFactroy.doGet("https://mapi.school.example/api/course/getUserCoursesByTag",treeMap,newUrlCallback);
    }
    /**
     * Same keys as getCourseTag, so the values used to add a tag can be reused to remove it.
     */
    public static void getDeletTag(String userId, String token,String orderId,String courseId ,String tag,String sign, NewUrlCallback newUrlCallback){
        TreeMap<String,String> treeMap=new TreeMap<>();
        treeMap.put("user_id",userId);
        treeMap.put("token",token);
        treeMap.put("order_id",orderId);
        treeMap.put("course_id",courseId);
        treeMap.put("tag",tag);
        treeMap.put("sign",sign);
        Ihttp httpFactroy = HttpFactroy.getUrlType(2);
        httpFactroy.doGet("https://mapi.school.example/api/course/delUserCourseTag",treeMap,newUrlCallback);
    }

    /**
     * Includes teacher_id; getAddCommentV2 posts nearly the same keys without it to its own
     * endpoint.
     */
    public static void getAddComment(String userId, String token,String userNickname,String teacherId,String courseId,String courseName,
                                     String commentScore, String content,String sign,
                                       NewUrlCallback newUrlCallback){
        TreeMap<String,String> treeMap=new TreeMap<>();
        treeMap.put("user_id",userId);
        treeMap.put("token",token);
        treeMap.put("user_nickname",userNickname);
        treeMap.put("teacher_id",teacherId);
        treeMap.put("course_id",courseId);
        treeMap.put("comment_score",commentScore);
        treeMap.put("course_name",courseName);
        treeMap.put("content",content);
        treeMap.put("sign",sign);
        Ihttp httpFactroy = HttpFactroy.getUrlType(2);
        httpFactroy.doPost("https://mapi.school.example/api/course/addComment",treeMap,newUrlCallback);
    }
    //评论
    public static void getAddCommentV2(String userId, String token,String userNickname,String courseId,String courseName,
                                     String commentScore, String content,String sign,
                                     NewUrlCallback newUrlCallback){
        // Same as getAddComment minus teacher_id; commentScore and content are Strings prepared by
        // the caller.
        TreeMap<String,String> treeMap=new TreeMap<>();
        treeMap.put("user_id",userId);
        treeMap.put("token",token);
        treeMap.put("user_nickname",userNickname);
        treeMap.put("course_id",courseId);
        treeMap.put("comment_score",commentScore);
        treeMap.put("course_name",courseName);
        treeMap.put("content",content);
        treeMap.put("sign",sign);
        Ihttp httpFactroy = HttpFactroy.getUrlType(2);
        httpFactroy.doPost("https://mapi.school.example/api/course/addCommentV2",treeMap,newUrlCallback);
    }
    //评论列表
    public static void getUserCourseComment(String userId, String token,String courseId,String sign, NewUrlCallback newUrlCallback){
        // Reads this user's comment on one course; getUpdateComment later needs the comment's id
        // from this response.
        TreeMap<String,String> treeMap=new TreeMap<>();
        treeMap.put("user_id",userId);
        treeMap.put("token",token);
        treeMap.put("course_id",courseId);
        treeMap.put("sign",sign);
        Ihttp httpFactroy = HttpFactroy.getUrlType(2);
        httpFactroy.doGet("https://mapi.school.example/api/course/getUserCourseComment",treeMap,newUrlCallback);
    }
    public static void getUpdateComment(String userId, String token,String id,String commentScore,String content,String sign,
                                         NewUrlCallback newUrlCallback){
        // id is the comment's own id, not a course id; only score and content can be changed
        // through this call.
        TreeMap<String,String> treeMap=new TreeMap<>();
        treeMap.put("user_id",userId);
        treeMap.put("token",token);
        treeMap.put("id",id);
        treeMap.put("comment_score",commentScore);
        treeMap.put("content",content);
        treeMap.put("sign",sign);
        Ihttp httpFactroy = HttpFactroy.getUrlType(2);
        httpFactroy.doPost("https://mapi.school.example/api/course/updateComment",treeMap,newUrlCallback);
    }
    public static void getTeaCourseComment(String teacherId,String courseId,String sign,String page,String getSubComments,NewUrlCallback newUrlCallback){
        // No user keys: get_sub_comments and page are passed through to control what the list
        // includes.
        TreeMap<String,String> treeMap=new TreeMap<>();
        treeMap.put("teacher_id",teacherId);
        treeMap.put("course_id",courseId);
        treeMap.put("sign",sign);
        treeMap.put("page",page);
        treeMap.put("get_sub_comments",getSubComments);
        Ihttp httpFactroy = HttpFactroy.getUrlType(2);
        httpFactroy.doGet("https://mapi.school.example/api/course/getTeacherCourseComments",treeMap,newUrlCallback);
    }
    public static void getTeacherCourses(String teacherId,String sign,String page,NewUrlCallback newUrlCallback){
        // Paged by page and keyed only by teacher_id; no user data is sent.
        TreeMap<String,String> treeMap=new TreeMap<>();
        treeMap.put("teacher_id",teacherId);
        treeMap.put("sign",sign);
        treeMap.put("page",page);
        Ihttp httpFactroy = HttpFactroy.getUrlType(2);
        httpFactroy.doGet("https://mapi.school.example/api/course/getTeacherCourses",treeMap,newUrlCallback);
    }
    public static void addCommentToStudent(String userId, String token,String teacherCommentId,String teacherCommentUserId,
                                           String content, String sign,String pid,
                                           String pnickName,String puserId,String headUrl,
                                           String nickName,NewUrlCallback newUrlCallback){
        // Eleven keys. teacher_comment_id and teacher_comment_user_id locate the thread, while
        // pid, pnick_name and puser_id describe the comment being answered.
        TreeMap<String,String> treeMap=new TreeMap<>();
        treeMap.put("user_id",userId);
        treeMap.put("token",token);
        treeMap.put("teacher_comment_id",teacherCommentId);
        treeMap.put("teacher_comment_user_id",teacherCommentUserId);
        treeMap.put("content",content);
        treeMap.put("sign",sign);
        treeMap.put("pid",pid);
        treeMap.put("pnick_name",pnickName);
        treeMap.put("puser_id",puserId);
        treeMap.put("head_url",headUrl);
        treeMap.put("nick_name",nickName);
        Ihttp httpFactroy = HttpFactroy.getUrlType(2);
        httpFactroy.doPost("https://mapi.school.example/api/course/addCommentToStudent",treeMap,newUrlCallback);
    }
    public static void getToStudentComments(String teacherCommentId,String sign,String userId,NewUrlCallback newUrlCallback){
        // Fetches replies under teacher_comment_id; user_id is sent without token.
        TreeMap<String,String> treeMap=new TreeMap<>();
        treeMap.put("teacher_comment_id",teacherCommentId);
        treeMap.put("sign",sign);
        treeMap.put("user_id",userId);
        Ihttp httpFactroy = HttpFactroy.getUrlType(2);
        httpFactroy.doGet("https://mapi.school.example/api/course/getToStudentComments",treeMap,newUrlCallback);
    }
    //支付
    public static void getPay(String addressId, String courseId,String discountId,String payType,String token,
    String userId,String sign,String inviteCode,String dagouCourseIds,
    NewUrlCallback newUrlCallback){
        // getPay, getPayAl, placeCourseOrder, placeCourseOrderOnline, getCaly, getCalyAttr,
        // getCalyx and getCalyxAttr all post to the same placeOrder path on this host; the
        // requests differ only in which keys are present.
        TreeMap<String,String> treeMap=new TreeMap<>();
        treeMap.put("address_id",addressId);
        treeMap.put("course_id",courseId);
        treeMap.put("discount_id",discountId);
        treeMap.put("pay_type",payType);
        treeMap.put("token",token);
        treeMap.put("user_id",userId);
        treeMap.put("sign",sign);
        treeMap.put("invite_code",inviteCode);
        treeMap.put("dagou_course_ids",dagouCourseIds);
        Ihttp httpFactroy = HttpFactroy.getUrlType(2);
        httpFactroy.doPost("https://mapi.school.example/api/pay/placeOrder",treeMap,newUrlCallback);
    }
    /**
     * Same as getPay but with no address_id key, so it suits orders that need no shipping address.
     */
    public static void getPayAl(String courseId,String discountId,String payType,String token,
                              String userId,String sign,String inviteCode,String dagouCourseIds,
                              NewUrlCallback newUrlCallback){
        TreeMap<String,String> treeMap=new TreeMap<>();
        treeMap.put("course_id",courseId);
        treeMap.put("discount_id",discountId);
        treeMap.put("pay_type",payType);
        treeMap.put("token",token);
        treeMap.put("user_id",userId);
        treeMap.put("sign",sign);
        treeMap.put("invite_code",inviteCode);
        treeMap.put("dagou_course_ids",dagouCourseIds);
        Ihttp httpFactroy = HttpFactroy.getUrlType(2);
        httpFactroy.doPost("https://mapi.school.example/api/pay/placeOrder",treeMap,newUrlCallback);
    }
    //新的支付
    public static void placeCourseOrder(String addressId,String courseId,String discountId,String payType,String token,
                                        String userId,String sign,String inviteCode,
                                        String huabeiFenqiCount,String dagouCourseIds,String attr1,
                                        String attr2,String attr3,String attr4,String lianbaoCourseIds,
                                        String isDeposit,NewUrlCallback newUrlCallback){
        // Widest order form in this group: 16 keys, adding huabei_fenqi_count, attr1 to attr4,
        // lianbao_course_ids and is_deposit to getPay's keys.
        TreeMap<String,String> treeMap=new TreeMap<>();
        treeMap.put("address_id",addressId);
        treeMap.put("course_id",courseId);
        treeMap.put("discount_id",discountId);
        treeMap.put("pay_type",payType);
        treeMap.put("token",token);
        treeMap.put("user_id",userId);
        treeMap.put("sign",sign);
        treeMap.put("invite_code",inviteCode);
        treeMap.put("huabei_fenqi_count",huabeiFenqiCount);
        treeMap.put("dagou_course_ids",dagouCourseIds);
        treeMap.put("attr1",attr1);
        treeMap.put("attr2",attr2);
        treeMap.put("attr3",attr3);
        treeMap.put("attr4",attr4);
        treeMap.put("lianbao_course_ids",lianbaoCourseIds);
        treeMap.put("is_deposit",isDeposit);
        Ihttp httpFactroy = HttpFactroy.getUrlType(2);
        httpFactroy.doPost("https://mapi.school.example/api/pay/placeOrder",treeMap,newUrlCallback);
    }
    public static void placeCourseOrderOnline(String courseId,String discountId,String payType,String token,
                                        String userId,String sign,String inviteCode,
                                        String huabeiFenqiCount,String dagouCourseIds,String attr1,
                                        String attr2,String attr3,String attr4,String lianbaoCourseIds,
                                        String isDeposit,NewUrlCallback newUrlCallback){
        // placeCourseOrder without address_id; every other key is the same.
        TreeMap<String,String> treeMap=new TreeMap<>();
        treeMap.put("course_id",courseId);
        treeMap.put("discount_id",discountId);
        treeMap.put("pay_type",payType);
        treeMap.put("token",token);
        treeMap.put("user_id",userId);
        treeMap.put("sign",sign);
        treeMap.put("invite_code",inviteCode);
        treeMap.put("huabei_fenqi_count",huabeiFenqiCount);
        treeMap.put("dagou_course_ids",dagouCourseIds);
        treeMap.put("attr1",attr1);
        treeMap.put("attr2",attr2);
        treeMap.put("attr3",attr3);
        treeMap.put("attr4",attr4);
        treeMap.put("lianbao_course_ids",lianbaoCourseIds);
        treeMap.put("is_deposit",isDeposit);
        Ihttp httpFactroy = HttpFactroy.getUrlType(2);
        httpFactroy.doPost("https://mapi.school.example/api/pay/placeOrder",treeMap,newUrlCallback);
    }
    public static void getCaly(String addressId, String courseId,String discountId,String payType,String token,
                               String userId,String sign,String inviteCode,String huabeiFenqiCount,
                               String dagouCourseIds,NewUrlCallback newUrlCallback){
        // getPay plus huabei_fenqi_count.
        TreeMap<String,String> treeMap=new TreeMap<>();
        treeMap.put("address_id",addressId);
        treeMap.put("course_id",courseId);
        treeMap.put("discount_id",discountId);
        treeMap.put("pay_type",payType);
        treeMap.put("token",token);
        treeMap.put("user_id",userId);
        treeMap.put("sign",sign);
        treeMap.put("invite_code",inviteCode);
        treeMap.put("huabei_fenqi_count",huabeiFenqiCount);
        treeMap.put("dagou_course_ids",dagouCourseIds);
        Ihttp httpFactroy = HttpFactroy.getUrlType(2);
        httpFactroy.doPost("https://mapi.school.example/api/pay/placeOrder",treeMap,newUrlCallback);
    }
    public static void getCalyAttr(String addressId, String courseId,String discountId,String payType,String token,
                               String userId,String sign,String inviteCode,String huabeiFenqiCount,
                               String dagouCourseIds,String attr1,String attr2,String attr3,
                               String attr4,NewUrlCallback newUrlCallback){
        // getCaly plus attr1 to attr4; the attr values are passed through unchanged.
        TreeMap<String,String> treeMap=new TreeMap<>();
        treeMap.put("address_id",addressId);
        treeMap.put("course_id",courseId);
        treeMap.put("discount_id",discountId);
        treeMap.put("pay_type",payType);
        treeMap.put("token",token);
        treeMap.put("user_id",userId);
        treeMap.put("sign",sign);
        treeMap.put("invite_code",inviteCode);
        treeMap.put("huabei_fenqi_count",huabeiFenqiCount);
        treeMap.put("dagou_course_ids",dagouCourseIds);
        treeMap.put("attr1",attr1);
        treeMap.put("attr2",attr2);
        treeMap.put("attr3",attr3);
        treeMap.put("attr4",attr4);
        Ihttp httpFactroy = HttpFactroy.getUrlType(2);
        httpFactroy.doPost("https://mapi.school.example/api/pay/placeOrder",treeMap,newUrlCallback);
    }

    public static void getCalyx(String courseId,String discountId,String payType,String token,
                               String userId,String sign,String inviteCode,String huabeiFenqiCount,
                               String dagouCourseIds,NewUrlCallback newUrlCallback){
        // getCaly without address_id.
        TreeMap<String,String> treeMap=new TreeMap<>();
        treeMap.put("course_id",courseId);
        treeMap.put("discount_id",discountId);
        treeMap.put("pay_type",payType);
        treeMap.put("token",token);
        treeMap.put("user_id",userId);
        treeMap.put("sign",sign);
        treeMap.put("invite_code",inviteCode);
        treeMap.put("huabei_fenqi_count",huabeiFenqiCount);
        treeMap.put("dagou_course_ids",dagouCourseIds);
        Ihttp httpFactroy = HttpFactroy.getUrlType(2);
        httpFactroy.doPost("https://mapi.school.example/api/pay/placeOrder",treeMap,newUrlCallback);
    }
    public static void getCalyxAttr(String courseId,String discountId,String payType,String token,
                                   String userId,String sign,String inviteCode,String huabeiFenqiCount,
                                   String dagouCourseIds,String attr1,String attr2,String attr3,
                                   String attr4,NewUrlCallback newUrlCallback){
        // getCalyAttr without address_id.
        TreeMap<String,String> treeMap=new TreeMap<>();
        treeMap.put("course_id",courseId);
        treeMap.put("discount_id",discountId);
        treeMap.put("pay_type",payType);
        treeMap.put("token",token);
        treeMap.put("user_id",userId);
        treeMap.put("sign",sign);
        treeMap.put("invite_code",inviteCode);
        treeMap.put("huabei_fenqi_count",huabeiFenqiCount);
        treeMap.put("dagou_course_ids",dagouCourseIds);
        treeMap.put("attr1",attr1);
        treeMap.put("attr2",attr2);
        treeMap.put("attr3",attr3);
        treeMap.put("attr4",attr4);
        Ihttp httpFactroy = HttpFactroy.getUrlType(2);
        httpFactroy.doPost("https://mapi.school.example/api/pay/placeOrder",treeMap,newUrlCallback);
    }


    public static void getPayHuabei(String money,String sign,NewUrlCallback newUrlCallback){
        // Only money and sign, with no user keys; money is a String, so the caller decides its
        // format.
        TreeMap<String,String> treeMap=new TreeMap<>();
        treeMap.put("money",money);
        treeMap.put("sign",sign);
        Ihttp httpFactroy = HttpFactroy.getUrlType(2);
        httpFactroy.doGet("https://mapi.school.example/api/pay/getHuabeiFQMoneyList",treeMap,newUrlCallback);
    }
    public static void getGeneratePractice(String userId, String token,String olProId,String olStdId,String olType,
                                           String sign, String forceNew,NewUrlCallback newUrlCallback){
        // force_new is passed through as a String, as are the three outline keys that place the
        // practice.
        TreeMap<String,String> treeMap=new TreeMap<>();
        treeMap.put("user_id",userId);
        treeMap.put("token",token);
        treeMap.put("ol_pro_id",olProId);
        treeMap.put("ol_std_id",olStdId);
        treeMap.put("ol_type",olType);
        treeMap.put("sign",sign);
        treeMap.put("force_new",forceNew);
        Ihttp httpFactroy = HttpFactroy.getUrlType(2);
        httpFactroy.doGet("https://mapi.school.example/api/question/generatePractice",treeMap,newUrlCallback);
    }
    public static void getPracticeMeta(String userId, String token,String practiceId,String sign,
                                       NewUrlCallback newUrlCallback){
        // Needs the practice_id produced by the practice created with getGeneratePractice.
        TreeMap<String,String> treeMap=new TreeMap<>();
        treeMap.put("user_id",userId);
        treeMap.put("token",token);
        treeMap.put("practice_id",practiceId);
        treeMap.put("sign",sign);
        Ihttp httpFactroy = HttpFactroy.getUrlType(2);
        httpFactroy.doGet("https://mapi.school.example/api/question/getPracticeMeta",treeMap,newUrlCallback);
    }
    public static void getPracticeList(String userId ,String token,String sign,String page,NewUrlCallback newUrlCallback){
        // getPracticeLists hits the same endpoint and adds the outline filters and
        // self_outline_his to these four keys.
        TreeMap<String,String> treeMap=new TreeMap<>();
        treeMap.put("user_id",userId);
        treeMap.put("token",token);
        treeMap.put("sign",sign);
        treeMap.put("page",page);
        Ihttp httpFactroy = HttpFactroy.getUrlType(2);
        httpFactroy.doGet("https://mapi.school.example/api/question/getPracticeList",treeMap,newUrlCallback);
    }
    public static void getPracticeLists(String userId ,String token,String sign,String page,String olProId,
                                        String olStdId,String olType,String selfOutlineHis,NewUrlCallback newUrlCallback){
        // Same endpoint as getPracticeList; olProId, olStdId and olType are sent as ol_pro_id,
        // ol_std_id and ol_type.
        TreeMap<String,String> treeMap=new TreeMap<>();
        treeMap.put("user_id",userId);
        treeMap.put("token",token);
        treeMap.put("sign",sign);
        treeMap.put("page",page);
        treeMap.put("ol_pro_id",olProId);
        treeMap.put("ol_std_id",olStdId);
        treeMap.put("ol_type",olType);
        treeMap.put("self_outline_his",selfOutlineHis);
        Ihttp httpFactroy = HttpFactroy.getUrlType(2);
        httpFactroy.doGet("https://mapi.school.example/api/question/getPracticeList",treeMap,newUrlCallback);
    }
    public static void savePractice(String userId ,String token,String practiceId,String sign,String practiceResult,
                                    String saveType,NewUrlCallback newUrlCallback){
        // practice_result is one String, so answers must be serialized by the caller; save_type is
        // passed through as given.
        TreeMap<String,String> treeMap=new TreeMap<>();
        treeMap.put("user_id",userId);
        treeMap.put("token",token);
        treeMap.put("practice_id",practiceId);
        treeMap.put("sign",sign);
        treeMap.put("practice_result",practiceResult);
        treeMap.put("save_type",saveType);
        Ihttp httpFactroy = HttpFactroy.getUrlType(2);
        httpFactroy.doPost("https://mapi.school.example/api/question/savePractice",treeMap,newUrlCallback);
    }
    public static void deletePracticeRecords(String userId ,String token,String practiceId,String sign,NewUrlCallback newUrlCallback){
        // Deletes by practice_id; delPracticeLog removes by outline keys instead.
        TreeMap<String,String> treeMap=new TreeMap<>();
        treeMap.put("user_id",userId);
        treeMap.put("token",token);
        treeMap.put("practice_id",practiceId);
        treeMap.put("sign",sign);
        Ihttp httpFactroy = HttpFactroy.getUrlType(2);
        httpFactroy.doPost("https://mapi.school.example/api/question/deletePracticeRecords",treeMap,newUrlCallback);
    }
    public static void delPracticeLog(String userId ,String token,String olProId,String olStdId,String olType,String sign,NewUrlCallback newUrlCallback){
        // Identifies records by the three outline keys rather than a practice_id.
        TreeMap<String,String> treeMap=new TreeMap<>();
        treeMap.put("user_id",userId);
        treeMap.put("token",token);
        treeMap.put("ol_pro_id",olProId);
        treeMap.put("ol_std_id",olStdId);
        treeMap.put("ol_type",olType);
        treeMap.put("sign",sign);
        Ihttp httpFactroy = HttpFactroy.getUrlType(2);
        httpFactroy.doPost("https://mapi.school.example/api/question/delPracticeLog",treeMap,newUrlCallback);
    }
    public static void getPracticeInfo(String userId ,String token,String practiceId,String sign,NewUrlCallback newUrlCallback){
        // GET by practice_id, needing the user credentials as well.
        TreeMap<String,String> treeMap=new TreeMap<>();
        treeMap.put("user_id",userId);
        treeMap.put("token",token);
        treeMap.put("practice_id",practiceId);
        treeMap.put("sign",sign);
        Ihttp httpFactroy = HttpFactroy.getUrlType(2);
        httpFactroy.doGet("https://mapi.school.example/api/question/getPracticeInfo",treeMap,newUrlCallback);
    }
    //获取试卷省份
    public static void getPaperProvinceList(String exam_type, String sign, NewUrlCallback newUrlCallback){
        // Only exam_type and sign: no user keys are sent.
        TreeMap<String,String> treeMap=new TreeMap<>();
        treeMap.put("exam_type",exam_type);
        treeMap.put("sign",sign);
        Ihttp httpFactroy = HttpFactroy.getUrlType(2);
        httpFactroy.doGet("https://mapi.school.example/api/question/getPaperProvinceList",treeMap,newUrlCallback);
    }
    public static void getPaperList(String type, String provinceId, String examType, String sign,String userId,
                                 String userStatus, String examLevel, String page , String pageAlt, NewUrlCallback newUrlCallback){
        // Paper list filters come from the arguments; every value, page numbers included, is a
        // String chosen by the caller.
        TreeMap<String,String> treeMap=new TreeMap<>();
        treeMap.put("type",type);
        treeMap.put("province_id",provinceId);
        treeMap.put("exam_type",examType);
        treeMap.put("sign",sign);
        treeMap.put("user_id",userId);
        treeMap.put("user_status",userStatus);
        treeMap.put("exam_level",examLevel);
        treeMap.put("page",page);
        treeMap.put("page",pageAlt);
        Ihttp httpFactroy = HttpFactroy.getUrlType(2);
        httpFactroy.doGet("https://mapi.school.example/api/question/getPaperList",treeMap,newUrlCallback);
    }
    public static void getPaperMeta(String paperId, String sign,String userId, NewUrlCallback newUrlCallback){
        // The endpoint name says metadata and records come back together, keyed by paper_id and
        // user_id with no token.
        TreeMap<String,String> treeMap=new TreeMap<>();
        treeMap.put("paper_id",paperId);
        treeMap.put("sign",sign);
        treeMap.put("user_id",userId);
        Ihttp httpFactroy = HttpFactroy.getUrlType(2);
        httpFactroy.doGet("https://mapi.school.example/api/question/getPaperMetaAndRecords",treeMap,newUrlCallback);
    }
    public static void getSavePaper(String userId, String token,String paperId,String paperType,String sign,
                                 String paperResult, String saveType, NewUrlCallback newUrlCallback){
        // paper_result is a serialized String like practice_result in savePractice; paper_type and
        // save_type are passed through.
        TreeMap<String,String> treeMap=new TreeMap<>();
        treeMap.put("user_id",userId);
        treeMap.put("token",token);
        treeMap.put("paper_id", paperId);
        treeMap.put("paper_type", paperType);
        treeMap.put("sign",sign);
        treeMap.put("paper_result", paperResult);
        treeMap.put("save_type", saveType);
        Ihttp httpFactroy = HttpFactroy.getUrlType(2);
        httpFactroy.doPost("https://mapi.school.example/api/question/savePaper",treeMap,newUrlCallback);
    }
    public static void getMyPaperList(String userId ,String token,String type,String sign,String page,NewUrlCallback newUrlCallback){
        // type filters the user's papers and page pages them.
        TreeMap<String,String> treeMap=new TreeMap<>();
        treeMap.put("user_id",userId);
        treeMap.put("token",token);
        treeMap.put("type",type);
        treeMap.put("sign",sign);
        treeMap.put("page",page);
        Ihttp httpFactroy = HttpFactroy.getUrlType(2);
        httpFactroy.doGet("https://mapi.school.example/api/question/getMyPaperList",treeMap,newUrlCallback);
    }

    public static void paperAppoint(String paperId, String userId, String token, String mobile, String sign, NewUrlCallback newUrlCallback){
        // paperAppoint2 sends these same five keys plus appoint_form, to another host.
        TreeMap<String,String> treeMap=new TreeMap<>();
        treeMap.put("paper_id",paperId);
        treeMap.put("user_id",userId);
        treeMap.put("token",token);
        treeMap.put("mobile",mobile);
        treeMap.put("sign",sign);
        Ihttp httpFactroy = HttpFactroy.getUrlType(2);
        httpFactroy.doPost("https://mapi.school.example/api/question/paperAppoint",treeMap,newUrlCallback);
    }


    public static void paperAppoint2(String paper_id, String user_id, String token, String mobile, String sign, String appoint_form, NewUrlCallback mDataCallback) {
        // paperAppoint with an extra appoint_form key.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("paper_id", paper_id);
        map.put("user_id", user_id);
        map.put("token", token);
        map.put("mobile", mobile);
        map.put("sign", sign);
        map.put("appoint_form", appoint_form);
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
        // Only paper_id, sign and user_id, with no token.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("paper_id", paper_id);
        map.put("sign", sign);
        map.put("user_id", user_id);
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
        // Unlike getMockMeta, token is sent, since the records belong to the user.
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
        // Adds fetch_test_paper with the literal value "1" on every call regardless of arguments;
        // getCurMocksV2 sends the same other keys without it.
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
        // Both user_paper_id and paper_id are sent, naming the draft and the paper it belongs to.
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
        // GET keyed by paper_id and user_id; the result arrives only through the callback.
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
        // olsid and paper_id are sent along with question_id so the favourite is filed with its
        // source.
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
        // Calls the V2 root endpoint, paged by page.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", user_id);
        map.put("token", token);
        map.put("sign", sign);
        map.put("page", page);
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
        // source_module_id and fav_type together name the paper or package whose favourite ids are
        // wanted.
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
        // Paged by both page and last_orders, so the caller must keep the last_orders from each
        // response and send it with the next page number.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", user_id);
        map.put("token", token);
        map.put("list_id", list_id);
        map.put("sign", sign);
        map.put("page", page);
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
        // question_ids is one String, so any list of ids must be joined by the caller before the
        // call.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", user_id);
        map.put("token", token);
        map.put("fav_type", fav_type);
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
        // Removes by fav_id, the id of the favourite record rather than the question.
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
        // error_type splits the wrong-answer book into kinds and is needed on each root request.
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
        // Paged like getFavQuestions: page plus last_orders, with error_type and list_id naming
        // the list.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", user_id);
        map.put("token", token);
        map.put("list_id", list_id);
        map.put("error_type", error_type);
        map.put("sign", sign);
        map.put("page", page);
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
        // right_del is forwarded as given and is also sent by saveErrorPractice.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", user_id);
        map.put("token", token);
        map.put("list_id", list_id);
        map.put("error_type", error_type);
        map.put("question_id", question_id);
        map.put("sign", sign);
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
        // Second level of the error book: list_id from the root call, paged by page.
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
        // Only credentials and sign: the server picks the questions, and the practice id for
        // saveErrorPractice comes back in the response.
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
        // practice_result is a String serialized by the caller; save_type and right_del are
        // forwarded without checks.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", user_id);
        map.put("token", token);
        map.put("practice_id", practice_id);
        map.put("sign", sign);
        map.put("practice_result", practice_result);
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
        // Export runs through doGet with mobile included; error_list_ids is one String holding the
        // selected ids.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", user_id);
        map.put("token", token);
        map.put("error_list_ids", error_list_ids);
        map.put("error_type", error_type);
        map.put("mobile", mobile);
        map.put("sign", sign);
        map.put("page", page);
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
        // page_num and order_num are the position to store; extend_id is forwarded as given.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", user_id);
        map.put("token", token);
        map.put("module_type", module_type);
        map.put("module_id", module_id);
        map.put("page_num", page_num);
        map.put("order_num", order_num);
        map.put("sign", sign);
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
        // Reads back what setViewProgress stored, keyed by module_type and module_id.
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
        // Only credentials and sign; the tags come back through the callback.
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
        // user_id and token are sent even when empty or null, since every argument is put;
        // course_id picks the room.
        TreeMap<String, String> map = new TreeMap<>();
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
        // files_json is one String, so attachments must be serialized to JSON by the caller before
        // this call.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", user_id);
        map.put("token", token);
        map.put("mobile", mobile);
        map.put("feed_type", feed_type);
        map.put("content", content);
        map.put("files_json", files_json);
        map.put("sign", sign);
        HttpFactroy.getUrlType(2).doPost("https://api.example/api/user/feedback", map, mDataCallback);
    }

    /**
     * 主页H5的url地址
     *
     * @return 拼接了用户参数的url
     */
    public static String getH5Url(String url, String user_id, String token) {
        // Picks the separator from whether url already has "?": "page?a=1" becomes
        // "page?a=1&user_id=...", while "page" becomes "page?user_id=...". user_id and token are
        // appended as given.
        String url1;
        if (url.contains("?")) {
            // VersionCode.getAppVersionCode reads from APP.context, so this method must not run
            // before that context is set.
            url1 = url + "&user_id=" + user_id + "&token=" + token + "&client=android&version=" + VersionCode.getAppVersionCode(APP.context) + "&key=YOUR_APP_KEY&ab=a";
        } else {
            url1 = url + "?user_id=" + user_id + "&token=" + token + "&client=android&version=" + VersionCode.getAppVersionCode(APP.context) + "&key=YOUR_APP_KEY&ab=a";
        }
        // The logged value is the url argument, not the built url1 that is returned.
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
        // No user keys are sent: the preload is chosen only from region, exam type, level and
        // subject.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("province_id", province_id);
        map.put("sign", sign);
        map.put("exam_type", exam_type);
        map.put("exam_level", exam_level);
        map.put("subject", subject);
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
        // Paged by page; user_id and token are sent whatever their values, since every argument is
        // put.
        TreeMap<String, String> map = new TreeMap<>();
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
        // Same keys as getHot; only the endpoint differs.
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
        // Root list with no paging key; getQaolSubList then takes one qaol_id from it.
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
        // qaol_id picks a root entry from getQaolRootList; token is not sent.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", user_id);
        map.put("qaol_id", qaol_id);
        map.put("sign", sign);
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
        // No user keys: items under qaol_id are paged by page.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("qaol_id", qaol_id);
        map.put("sign", sign);
        map.put("page", page);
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
        // item_id comes from getOlItems; user_id is sent without token.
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
        // Nine keys; pid and pnickname describe the comment being replied to and are put even when
        // empty or null. xyAddComment uses the same keys with post_id on another endpoint.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", user_id);
        map.put("token", token);
        map.put("item_id", item_id);
        map.put("sign", sign);
        map.put("nickname", nickname);
        map.put("head_url", head_url);
        map.put("content", content);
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
        // Paged comments under item_id with no user keys.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("item_id", item_id);
        map.put("sign", sign);
        map.put("page", page);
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
        // nickname and head_url travel with the like; removePraise needs only the ids.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", user_id);
        map.put("token", token);
        map.put("item_id", item_id);
        map.put("sign", sign);
        map.put("nickname", nickname);
        map.put("head_url", head_url);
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
        // Undo of addPraise by item_id; no nickname or head_url.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", user_id);
        map.put("token", token);
        map.put("item_id", item_id);
        map.put("sign", sign);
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
        // Both qaol_id and item_id are sent so the favourite records where the item sits.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", user_id);
        map.put("token", token);
        map.put("qaol_id", qaol_id);
        map.put("item_id", item_id);
        map.put("sign", sign);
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
        // Removes by fav_id, the favourite record's id.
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
        // page is sent as a String, with "0" for the first page as the Javadoc notes.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", user_id);
        map.put("token", token);
        map.put("sign", sign);
        map.put("page", page);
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
        // list_id picks a folder returned by getFavQALRoot.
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
        // Fetches the protocol for one course; agreeProtocol and agreeProtocolV2 submit it.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", user_id);
        map.put("token", token);
        map.put("course_id", course_id);
        map.put("sign", sign);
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
        // Ten keys, all put even when the optional ones are empty or null.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", user_id);
        map.put("token", token);
        map.put("course_id", course_id);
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
        // agreeProtocol's keys plus write_score, subject_id, exam_level, mianshi_method and rank,
        // posted to the V2 endpoint.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", user_id);
        map.put("token", token);
        map.put("course_id", course_id);
        map.put("sign", sign);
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
        // user_id may be left empty; no token is sent.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("course_id", course_id);
        map.put("sign", sign);
        map.put("user_id", user_id);
        HttpFactroy.getUrlType(2).doGet("https://api.example/api/promote/getGroupsSealing", map, mDataCallback);
    }


    //获取组团信息
    public static void getGroupInfo(String courese_id,String group_id,String sign,String user_id, NewUrlCallback callback) {
        // Parameter courese_id is sent under the key course_id.
        TreeMap<String, String> params=new TreeMap<>();
        params.put("course_id",courese_id);
        params.put("group_id",group_id);
        params.put("sign",sign);
        params.put("user_id",user_id);
        HttpFactroy.getUrlType(2).doGet("https://mapi.app-service.example/api/promote/getGroupInfo",params,callback);

    }

    //课程下单(带收货地址和组团)
    public static void placeOrder(String address_id,String course_id,String discount_id,String group_id,String pay_type,String token,String user_id,String sign, NewUrlCallback callback) {
        // Posts to placeOrder on yet another host with group_id; placeOrderAL is the same without
        // address_id.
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
        // placeOrder without address_id.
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
        // create_prepay_group replaces group_id, so this request starts a group instead of joining
        // one.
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
        // placeOrderB without address_id.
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
        // Looks up the user's group for one course; no group_id is needed.
        TreeMap<String, String> params=new TreeMap<>();
        params.put("user_id",user_id);
        params.put("token",token);
        params.put("course_id",course_id);
        params.put("sign",sign);
        HttpFactroy.getUrlType(2).doGet("https://mapi.app-service.example/api/promote/getMyGroup",params,callback);

    }

    //生成组团
    public static void generateGroup(String user_id,String token,String course_id,String nickname,String headimgurl,String sign, NewUrlCallback callback) {
        // Creates a group through doGet; nickname and headimgurl are carried along for display.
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
        // group_id names the group to switch to for course_id.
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
        // Progress through doGet; play_ratio, last_position_time and course_total_time are Strings
        // formatted by the caller, and play_type is forwarded as given.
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
        // Reads the position stored through updateUserPlayRatio, keyed by course_id and play_type.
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
        // Only credentials and sign; the messages come back through the callback.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("user_id", user_id);
        params.put("token", token);
        params.put("sign", sign);
        HttpFactroy.getUrlType(2).doGet("https://mapi.app-service.example/api/notice/syncNotice", params, callback);
    }

    //通知数量
    public static void getNoticeCount(String user_id,String token,String app_module, String sign,String exam_type,String exam_level,String province_id,NewUrlCallback callback) {
        // app_module is sent under its own name here, while getNoticeList sends the same argument
        // as notice_type.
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
        // The argument app_module becomes the key notice_type; the second put with that key stores
        // the same value again, so the map keeps one entry.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("user_id", user_id);
        params.put("token", token);
        params.put("notice_type", app_module);
        params.put("sign", sign);
        params.put("page",page);
        params.put("notice_type",app_module);
        params.put("course_id",course_id);
        params.put("exam_type",exam_type);
        params.put("exam_level",exam_level);
        params.put("province_id",province_id);
        HttpFactroy.getUrlType(2).doGet("https://mapi.app-service.example/api/notice/getNoticeList", params, callback);
    }

    //通知详情
    public static void getNoticeInfo(String user_id,String token,String notice_id, String sign,NewUrlCallback callback) {
        // notice_id picks one notice; setNoticeRead takes the same keys.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("user_id", user_id);
        params.put("token", token);
        params.put("notice_id", notice_id);
        params.put("sign", sign);
        HttpFactroy.getUrlType(2).doGet("https://mapi.app-service.example/api/notice/getNoticeInfo", params, callback);
    }

    //将模考成绩通知标记为已读
    public static void setMockNoticeRead(String user_id,String token,String paper_id, String sign,NewUrlCallback callback) {
        // Marks by paper_id, not notice_id, through doGet.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("user_id", user_id);
        params.put("token", token);
        params.put("paper_id", paper_id);
        params.put("sign", sign);
        HttpFactroy.getUrlType(2).doGet("https://mapi.app-service.example/api/notice/setMockNoticeRead", params, callback);
    }


    //将通知标记为已读
    public static void setNoticeRead(String user_id,String token,String notice_id, String sign,NewUrlCallback callback) {
        // Same keys as getNoticeInfo but a different endpoint, sent through doGet.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("user_id", user_id);
        params.put("token", token);
        params.put("notice_id", notice_id);
        params.put("sign", sign);
        HttpFactroy.getUrlType(2).doGet("https://mapi.app-service.example/api/notice/setNoticeRead", params, callback);
    }

    //设置学习计划
    public static void setWeekPlan(String user_id,String token,String plan_days, String plan_seconds_per_day,String sign,NewUrlCallback callback) {
        // plan_days and plan_seconds_per_day are Strings built by the caller; getWeekPlan reads
        // them back.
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
        // Only credentials and sign.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("user_id", user_id);
        params.put("token", token);
        params.put("sign", sign);
        HttpFactroy.getUrlType(2).doGet("https://mapi.app-service.example/api/data_course_learn/getWeekPlan", params, callback);
    }

    //获取学习周报
    public static void getWeekReport(String user_id,String token,String date,String sign,NewUrlCallback callback) {
        // date selects the week; its format is up to the caller.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("user_id", user_id);
        params.put("token", token);
        params.put("date", date);
        params.put("sign", sign);
        HttpFactroy.getUrlType(2).doGet("https://mapi.app-service.example/api/data_course_learn/getWeekReport", params, callback);
    }
    //获取学习周计划配置
    public static void getWeekPlanConf(String sign,NewUrlCallback callback) {
        // Only sign: the plan options do not depend on the user.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("sign", sign);
        HttpFactroy.getUrlType(2).doGet("https://mapi.app-service.example/api/data_course_learn/getWeekPlanConf", params, callback);
    }

    //周报列表
    public static void getWeekReportList(String user_id,String token,String sign,String page,NewUrlCallback callback) {
        // Paged list of weekly reports.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("user_id", user_id);
        params.put("token", token);
        params.put("sign", sign);
        params.put("page", page);
        HttpFactroy.getUrlType(2).doGet("https://mapi.app-service.example/api/data_course_learn/getWeekReportList", params, callback);
    }

    //获取总学习数据
    public static void getGlobalStudyData(String user_id,String token,String sign,NewUrlCallback callback) {
        // This overload sends token; the one below calls the same endpoint without it.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("user_id", user_id);
        params.put("token", token);
        params.put("sign", sign);
        HttpFactroy.getUrlType(2).doGet("https://mapi.app-service.example/api/data_course_learn/getGlobalStudyData", params, callback);
    }
    /**
     * Overload without token: same endpoint, only user_id and sign.
     */
    public static void getGlobalStudyData(String user_id, String sign, NewUrlCallback callback) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("user_id", user_id);
        params.put("sign", sign);
        HttpFactroy.getUrlType(2).doGet("https://mapi.app-service.example/api/data_course_learn/getGlobalStudyData", params, callback);
    }
    //获取学习天数列表
    public static void getStudyDays(String user_id,String token,String sign, String page,NewUrlCallback callback) {
        // Paged list of study days.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("user_id", user_id);
        params.put("token", token);
        params.put("sign", sign);
        params.put("page", page);
        HttpFactroy.getUrlType(2).doGet("https://mapi.app-service.example/api/data_course_learn/getStudyDays", params, callback);
    }
    //获取班级学习名次
    public static void getMyClassStudyRank(String user_id,String token,String sign,NewUrlCallback callback) {
        // Only credentials and sign.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("user_id", user_id);
        params.put("token", token);
        params.put("sign", sign);
        HttpFactroy.getUrlType(2).doGet("https://mapi.app-service.example/api/data_course_learn/getMyClassStudyRank", params, callback);
    }
    //获取学习勋章
    public static void getUserMedal(String user_id,String token,String sign,NewUrlCallback callback) {
        // Only credentials and sign.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("user_id", user_id);
        params.put("token", token);
        params.put("sign", sign);
        HttpFactroy.getUrlType(2).doGet("https://mapi.app-service.example/api/data_course_learn/getUserMedal", params, callback);
    }
    //记录学习时间
    public static void uploadPlayTime(String user_id,String token,String course_id,String course_name,String study_seconds,String sign,String play_type,NewUrlCallback callback) {
        // study_seconds is a String counted by the caller; course_name is sent with course_id.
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
        // No paging key is sent.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("user_id", user_id);
        params.put("token", token);
        params.put("sign", sign);
        HttpFactroy.getUrlType(2).doGet("https://mapi.app-service.example/api/data_course_learn/getMonthReportList", params, callback);
    }

    //按模块将通知标记为已读
    public static void setModuleNoticeRead(String user_id,String token,String module_id,String sign,String notice_type,NewUrlCallback callback) {
        // notice_type plus module_id select what is marked read, through doGet.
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
        // Same kind of update endpoint as getUserName, on this host; user_desk_img_url is the only
        // profile key sent.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("user_id", user_id);
        params.put("token", token);
        params.put("user_desk_img_url", user_desk_img_url);
        params.put("sign", sign);
        HttpFactroy.getUrlType(2).doPost("https://mapi.app-service.example/api/user/update", params, callback);
    }
    //获取最近的模考成绩
    public static void getLatelyMockScore(String user_id,String token,String sign,NewUrlCallback callback) {
        // Only credentials and sign.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("user_id", user_id);
        params.put("token", token);
        params.put("sign", sign);
        HttpFactroy.getUrlType(2).doGet("https://mapi.app-service.example/api/data_mock/getLatelyMockScore", params, callback);
    }

    //班级内模考成绩排名
    public static void getMockUserClassRank(String user_id,String token,String paper_id,String sign,String page,NewUrlCallback callback) {
        // getMockUserClassRank, getMockUserRank and getMockClassRank send identical keys and
        // differ only by endpoint.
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
        // Same five keys as getMockUserClassRank.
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
        // Same five keys as getMockUserClassRank.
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
        // paper_id picks the mock; no page key.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("user_id", user_id);
        params.put("token", token);
        params.put("paper_id", paper_id);
        params.put("sign", sign);
        HttpFactroy.getUrlType(2).doGet("https://mapi.app-service.example/api/data_mock/getMyMockData", params, callback);
    }

    //获取某个班级的模考成绩
    public static void getClassMockData(String paper_id,String class_id,String sign,NewUrlCallback callback) {
        // No user keys: class_id with paper_id picks the data.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("paper_id", paper_id);
        params.put("class_id", class_id);
        params.put("sign", sign);
        HttpFactroy.getUrlType(2).doGet("https://mapi.app-service.example/api/data_mock/getClassMockData", params, callback);
    }
    //用户模考列表
    public static void getUserMockList(String user_id,String token,String mock_type,String sign,NewUrlCallback callback) {
        // mock_type is forwarded as given.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("user_id", user_id);
        params.put("token", token);
        params.put("mock_type", mock_type);
        params.put("sign", sign);
        HttpFactroy.getUrlType(2).doGet("https://mapi.app-service.example/api/data_mock/getUserMockList", params, callback);
    }

    //获取缺考的模考的信息
    public static void getAbsentMocks(String user_id,String token,String sign,String mock_type,NewUrlCallback callback) {
        // Same keys as getUserMockList in another order, which TreeMap makes irrelevant.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("user_id", user_id);
        params.put("token", token);
        params.put("sign", sign);
        params.put("mock_type", mock_type);
        HttpFactroy.getUrlType(2).doGet("https://mapi.app-service.example/api/data_mock/getAbsentMocks", params, callback);
    }

    //我的班级排名
    public static void getMyClassRank(String user_id,String token,String paper_id,String sign,NewUrlCallback callback) {
        // paper_id picks the mock whose class rank is read.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("user_id", user_id);
        params.put("token", token);
        params.put("paper_id", paper_id);
        params.put("sign", sign);
        HttpFactroy.getUrlType(2).doGet("https://mapi.app-service.example/api/data_mock/getMyClassRank", params, callback);
    }

    //获取用户班级
    public static void getUserClass(String user_id,String token,String sign,NewUrlCallback callback) {
        // Only credentials and sign.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("user_id", user_id);
        params.put("token", token);
        params.put("sign", sign);
        HttpFactroy.getUrlType(2).doGet("https://mapi.app-service.example/api/data_course_learn/getUserClass", params, callback);
    }

    //获取月报内容
    public static void getMonthReportInfo(String user_id,String token,String report_id,String sign,NewUrlCallback callback) {
        // report_id comes from getMonthReportList.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("user_id", user_id);
        params.put("token", token);
        params.put("report_id", report_id);
        params.put("sign", sign);
        HttpFactroy.getUrlType(2).doGet("https://mapi.app-service.example/api/data_course_learn/getMonthReportInfo", params, callback);
    }

    //验证登陆密码
    public static void checkpassword(String mobile,String md5pass,String sign,NewUrlCallback callback) {
        // Sends mobile and md5pass as given; no hashing here.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("mobile", mobile);
        params.put("md5pass", md5pass);
        params.put("sign", sign);
        HttpFactroy.getUrlType(2).doPost("https://mapi.app-service.example/api/user/checkpassword", params, callback);
    }
    //修改手机号发送验证码
    public static void sendUpdateMobileCode(String mobile, String sign,NewUrlCallback callback) {
        // Sends the code for a new number; updateMobile later passes it as new_mobile_code.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("mobile", mobile);
        params.put("sign", sign);
        HttpFactroy.getUrlType(2).doPost("https://mapi.app-service.example/api/user/sendUpdateMobileCode", params, callback);
    }
    //修改手机号
    public static void updateMobile(String user_id, String token,String new_mobile,String new_mobile_code,String sign,NewUrlCallback callback) {
        // new_mobile and new_mobile_code must match the number used in sendUpdateMobileCode.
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
        // First step of binding a guest account; guestBindMobile sends the code as mob_code.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("mobile", mobile);
        params.put("sign", sign);
        HttpFactroy.getUrlType(2).doPost("https://mapi.app-service.example/api/user/sendGuestBindMobileCode", params, callback);
    }

    //游客帐号绑定手机号
    public static void guestBindMobile(String mobile, String user_id, String token, String md5pass, String mob_code, String sign, NewUrlCallback callback) {
        // user_id and token identify the guest account; md5pass and mob_code complete the binding.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("mobile", mobile);
        params.put("user_id", user_id);
        params.put("token", token);
        params.put("md5pass", md5pass);
        params.put("mob_code", mob_code);
        params.put("sign", sign);
        HttpFactroy.getUrlType(2).doPost("https://mapi.app-service.example/api/user/guestBindMobile", params, callback);
    }



    public static void scanLoginQRCode(String user_id, String token, String qr_token, String sign, NewUrlCallback callback) {
        // qr_token comes from the scanned code; sureQRCodeLogin sends it again with is_sure.
        TreeMap<String, String> newParams = new TreeMap<>();
        newParams.put("user_id", user_id);
        newParams.put("token", token);
        newParams.put("qr_token", qr_token);
        newParams.put("sign", sign);
        HttpFactroy.getUrlType(2).doGet("https://mapi.edu-service.example/api/user/scanLoginQRCode",
                newParams,
                callback);
    }

    public static void sureQRCodeLogin(String user_id, String token, String qr_token, String is_sure, String sign, NewUrlCallback callback) {
        // is_sure is forwarded as given; POST, unlike the GET of scanLoginQRCode.
        TreeMap<String, String> newParams = new TreeMap<>();
        newParams.put("user_id", user_id);
        newParams.put("token", token);
        newParams.put("qr_token", qr_token);
        newParams.put("is_sure", is_sure);
        newParams.put("sign", sign);
        HttpFactroy.getUrlType(2).doPost("https://mapi.edu-service.example/api/user/sureQRCodeLogin",
                newParams,
                callback);
    }

    public static void getQuestionInfo(String question_id, String user_id, String token, String sign,
                                       NewUrlCallback callback) {

        // question_id with user credentials.
        TreeMap<String, String> newParams = new TreeMap<>();
        newParams.put("question_id", question_id);
        newParams.put("user_id", user_id);
        newParams.put("token", token);
        newParams.put("sign", sign);
        HttpFactroy.getUrlType(2).doGet("https://mapi.edu-service.example/api/question/getQuestionInfo",
                newParams,
                callback);

    }

    public static void getOLRecursively(String course_id, String sign,
                                        NewUrlCallback callback) {

        // No user keys: the outline for course_id is requested whole.
        TreeMap<String, String> newParams = new TreeMap<>();
        newParams.put("course_id", course_id);
        newParams.put("sign", sign);
        HttpFactroy.getUrlType(2).doGet("https://mapi.edu-service.example/api/col_common/getOLRecursively",
                newParams,
                callback);
    }

    public static void getOLUserDid(String user_id, String token, String sign,
                                    String course_id, String col_pid,
                                    NewUrlCallback callback) {

        // col_pid narrows the request to one branch of the course outline.
        TreeMap<String, String> newParams = new TreeMap<>();
        newParams.put("user_id", user_id);
        newParams.put("token", token);
        newParams.put("sign", sign);
        newParams.put("course_id", course_id);
        newParams.put("col_pid", col_pid);
        HttpFactroy.getUrlType(2).doGet("https://mapi.edu-service.example/api/col_common/getOLUserDid",
                newParams,
                callback);
    }

    public static void getOLTrialList(String user_id, String token, String course_id, String sign,
                                      NewUrlCallback callback) {

        // course_id with credentials; no paging.
        TreeMap<String, String> newParams = new TreeMap<>();
        newParams.put("user_id", user_id);
        newParams.put("token", token);
        newParams.put("course_id", course_id);
        newParams.put("sign", sign);
        HttpFactroy.getUrlType(2).doGet("https://mapi.edu-service.example/api/col_common/getOLTrialList",
                newParams,
                callback);
    }

    public static void getOLModulesList(String user_id, String token, String col_id, String cols_id, String course_id, String sign,
                                        NewUrlCallback callback) {

        // col_id and cols_id place the list within the outline.
        TreeMap<String, String> newParams = new TreeMap<>();
        newParams.put("user_id", user_id);
        newParams.put("token", token);
        newParams.put("col_id", col_id);
        newParams.put("cols_id", cols_id);
        newParams.put("course_id", course_id);
        newParams.put("sign", sign);
        HttpFactroy.getUrlType(2).doGet("https://mapi.edu-service.example/api/col_common/getOLModulesList",
                newParams,
                callback);
    }

    public static void reportOLKpointResult(String user_id, String token, String sign, String course_id, String col_id, String cols_id, String kpoint_list_id, String did_ids_json,
                                            NewUrlCallback callback) {

        // did_ids_json is one String, so the completed ids must be serialized to JSON by the
        // caller.
        TreeMap<String, String> newParams = new TreeMap<>();
        newParams.put("user_id", user_id);
        newParams.put("token", token);
        newParams.put("sign", sign);
        newParams.put("course_id", course_id);
        newParams.put("col_id", col_id);
        newParams.put("cols_id", cols_id);
        newParams.put("kpoint_list_id", kpoint_list_id);
        newParams.put("did_ids_json", did_ids_json);
        HttpFactroy.getUrlType(2).doPost("https://mapi.edu-service.example/api/col_common/reportOLKpointResult",
                newParams,
                callback);
    }

    public static void reportOLPortionStatus(String user_id, String course_id, String col_id, String cols_id, String token, String modele_id,
                                             String finish_status, String sign, String module_type, NewUrlCallback callback) {

        // Posts to reportOLModuleStatus despite the method name; parameter modele_id is sent under
        // the key module_id.
        TreeMap<String, String> newParams = new TreeMap<>();
        newParams.put("user_id", user_id);
        newParams.put("course_id", course_id);
        newParams.put("col_id", col_id);
        newParams.put("cols_id", cols_id);
        newParams.put("token", token);
        newParams.put("module_id", modele_id);
        newParams.put("finish_status", finish_status);
        newParams.put("sign", sign);
        newParams.put("module_type", module_type);
        HttpFactroy.getUrlType(2).doPost("https://mapi.edu-service.example/api/col_common/reportOLModuleStatus",
                newParams,
                callback);
    }

    public static void getOLKpointIdsUserdid(String user_id, String token, String list_id, String sign,
                                             NewUrlCallback callback) {

        // list_id picks the list whose done kpoint ids are read.
        TreeMap<String, String> newParams = new TreeMap<>();
        newParams.put("user_id", user_id);
        newParams.put("token", token);
        newParams.put("list_id", list_id);
        newParams.put("sign", sign);
        HttpFactroy.getUrlType(2).doGet("https://mapi.edu-service.example/api/col_common/getOLKpointIdsUserdid",
                newParams,
                callback);
    }

    public static void addOLFav(String user_id, String token, String module_type, String module_id, String col_id, String cols_id, String sign,
                                NewUrlCallback callback) {

        // module_type and module_id name the item; col_id and cols_id file it within the outline.
        TreeMap<String, String> newParams = new TreeMap<>();
        newParams.put("user_id", user_id);
        newParams.put("token", token);
        newParams.put("module_type", module_type);
        newParams.put("module_id", module_id);
        newParams.put("col_id", col_id);
        newParams.put("cols_id", cols_id);
        newParams.put("sign", sign);
        HttpFactroy.getUrlType(2).doPost("https://mapi.edu-service.example/api/col_common/addOLFav",
                newParams,
                callback);
    }

    public static void removeOLFav(String user_id, String token, String fav_id, String sign,
                                   NewUrlCallback callback) {

        // Removes by fav_id.
        TreeMap<String, String> newParams = new TreeMap<>();
        newParams.put("user_id", user_id);
        newParams.put("token", token);
        newParams.put("fav_id", fav_id);
        newParams.put("sign", sign);
        HttpFactroy.getUrlType(2).doPost("https://mapi.edu-service.example/api/col_common/removeOLFav",
                newParams,
                callback);
    }

    public static void getOLFavRootList(String user_id, String token, String sign, String page,
                                        NewUrlCallback callback) {

        // Paged root of these favourites.
        TreeMap<String, String> newParams = new TreeMap<>();
        newParams.put("user_id", user_id);
        newParams.put("token", token);
        newParams.put("sign", sign);
        newParams.put("page", page);
        HttpFactroy.getUrlType(2).doGet("https://mapi.edu-service.example/api/col_common/getOLFavRootList",
                newParams,
                callback);
    }

    public static void getOLFavItems(String user_id, String token, String list_id, String sign,
                                     String last_orders, String page,
                                     NewUrlCallback callback) {

        // Paged by page plus last_orders, like getFavQuestions.
        TreeMap<String, String> newParams = new TreeMap<>();
        newParams.put("user_id", user_id);
        newParams.put("token", token);
        newParams.put("list_id", list_id);
        newParams.put("sign", sign);
        newParams.put("last_orders", last_orders);
        newParams.put("page", page);
        HttpFactroy.getUrlType(2).doGet("https://mapi.edu-service.example/api/col_common/getOLFavItems",
                newParams,
                callback);
    }

    public static void getKfWindowUrl(String user_id, String token, String mobile, String from_type, String sign,
                                      String course_id, String device, String net_wrok,
                                      String province_id, String exam_type,
                                      NewUrlCallback callback) {

        // Ten keys; net_wrok is sent with that exact spelling, so the key must stay as it is.
        TreeMap<String, String> newParams = new TreeMap<>();
        newParams.put("user_id", user_id);
        newParams.put("token", token);
        newParams.put("mobile", mobile);
        newParams.put("from_type", from_type);
        newParams.put("sign", sign);
        newParams.put("course_id", course_id);
        newParams.put("device", device);
        newParams.put("net_wrok", net_wrok);
        newParams.put("province_id", province_id);
        newParams.put("exam_type", exam_type);
        HttpFactroy.getUrlType(2).doGet("https://mapi.edu-service.example/api/kf/getKfWindowUrl",
                newParams,
                callback);
    }

    public static void getGuestConf(String sign,
                                    NewUrlCallback callback) {

        // Only sign.
        TreeMap<String, String> newParams = new TreeMap<>();
        newParams.put("sign", sign);
        HttpFactroy.getUrlType(2).doGet("https://mapi.edu-service.example/api/user/getGuestConf",
                newParams,
                callback);
    }

    //广告接口
    public static void adCheck(String type, String sign,
                                    NewUrlCallback callback) {

        // type is forwarded as given.
        TreeMap<String, String> newParams = new TreeMap<>();
        newParams.put("type", type);
        newParams.put("sign", sign);
        HttpFactroy.getUrlType(2).doGet("https://mapi.edu-service.example/api/ad/adCheck",
                newParams,
                callback);
    }
    public static void updateOrderAddress(String user_id, String token, String order_id, String area_id, String sign, String contact_name, String contact_number,
                                          String postprovince, String postcity,String postdist,String postaddress, NewUrlCallback callback) {

        // order_id picks the order; the address keys match getAddShipping.
        TreeMap<String, String> newParams = new TreeMap<>();
        newParams.put("user_id", user_id);
        newParams.put("token", token);
        newParams.put("order_id", order_id);
        newParams.put("area_id", area_id);
        newParams.put("sign", sign);
        newParams.put("contact_name", contact_name);
        newParams.put("contact_number", contact_number);
        newParams.put("postprovince", postprovince);
        newParams.put("postcity", postcity);
        newParams.put("postdist", postdist);
        newParams.put("postaddress", postaddress);
        HttpFactroy.getUrlType(2).doPost("https://mapi.edu-service.example/api/course/updateOrderAddress",
                newParams,
                callback);
    }


    public static void getParentCoursesByCourseIds(String course_ids, String sign, NewUrlCallback callback) {

        // course_ids is one String, so several ids must be joined by the caller.
        TreeMap<String, String> newParams = new TreeMap<>();
        newParams.put("course_ids", course_ids);
        newParams.put("sign", sign);
        HttpFactroy.getUrlType(2).doGet("https://mapi.edu-service.example/api/course/getParentCoursesByCourseIds",
                newParams,
                callback);
    }

    public static void getCoursesByCourseIds(String course_ids, String sign, NewUrlCallback callback) {

        // Same keys as getParentCoursesByCourseIds, different endpoint.
        TreeMap<String, String> newParams = new TreeMap<>();
        newParams.put("course_ids", course_ids);
        newParams.put("sign", sign);
        HttpFactroy.getUrlType(2).doGet("https://mapi.edu-service.example/api/course/getCoursesByCourseIds",
                newParams,
                callback);
    }


    public static void getAttrCourseInfo(String series_cid, String attr1, String attr2, String attr3, String attr4, String sign, String user_id, NewUrlCallback callback) {

        // series_cid with attr1 to attr4 selects one course; checkAttrConf sends the same keys
        // without user_id.
        TreeMap<String, String> newParams = new TreeMap<>();
        newParams.put("series_cid", series_cid);
        newParams.put("attr1", attr1);
        newParams.put("attr2", attr2);
        newParams.put("attr3", attr3);
        newParams.put("attr4", attr4);
        newParams.put("sign", sign);
        newParams.put("user_id", user_id);
        HttpFactroy.getUrlType(2).doGet("https://mapi.edu-service.example/api/course/getAttrCourseInfo",
                newParams,
                callback);
    }

    public static void checkAttrConf(String series_cid, String attr1, String attr2, String attr3, String attr4, String sign,
                                     NewUrlCallback callback) {

        // Same selection keys as getAttrCourseInfo but no user_id.
        TreeMap<String, String> newParams = new TreeMap<>();
        newParams.put("series_cid", series_cid);
        newParams.put("attr1", attr1);
        newParams.put("attr2", attr2);
        newParams.put("attr3", attr3);
        newParams.put("attr4", attr4);
        newParams.put("sign", sign);
        HttpFactroy.getUrlType(2).doGet("https://mapi.edu-service.example/api/course/checkAttrConf",
                newParams,
                callback);
    }

    public static void generateBargain(String user_id, String token, String course_id, String sign, String nickname, String headimgurl, NewUrlCallback callback) {

        // nickname and headimgurl are carried with the new bargain.
        TreeMap<String, String> newParams = new TreeMap<>();
        newParams.put("user_id", user_id);
        newParams.put("token", token);
        newParams.put("course_id", course_id);
        newParams.put("sign", sign);
        newParams.put("nickname", nickname);
        newParams.put("headimgurl", headimgurl);
        HttpFactroy.getUrlType(2).doPost("https://mapi.edu-service.example/api/bargain/generateBargain",
                newParams,
                callback);
    }

    public static void getMyBargain(String user_id, String token, String course_id, String sign, NewUrlCallback callback) {

        // Reads the user's bargain for course_id.
        TreeMap<String, String> newParams = new TreeMap<>();
        newParams.put("user_id", user_id);
        newParams.put("token", token);
        newParams.put("course_id", course_id);
        newParams.put("sign", sign);
        HttpFactroy.getUrlType(2).doGet("https://mapi.edu-service.example/api/bargain/getMyBargain",
                newParams,
                callback);
    }

    public static void bargain(String user_id, String token, String course_id, String bargain_id, String sign, String nickname, String headimgurl, NewUrlCallback callback) {
        // bargain_id names the bargain being joined; nickname and headimgurl identify the helper.
        TreeMap<String, String> newParams = new TreeMap<>();
        newParams.put("user_id", user_id);
        newParams.put("token", token);
        newParams.put("course_id", course_id);
        newParams.put("bargain_id", bargain_id);
        newParams.put("sign", sign);
        newParams.put("nickname", nickname);
        newParams.put("headimgurl", headimgurl);
        HttpFactroy.getUrlType(2).doPost("https://mapi.edu-service.example/api/bargain/bargain",
                newParams,
                callback);
    }

    public static void getBargainInfo(String user_id, String token, String course_id, String bargain_id, String sign, NewUrlCallback callback) {
        // Same five keys as checkAlreadyBargain, different endpoint.
        TreeMap<String, String> newParams = new TreeMap<>();
        newParams.put("user_id", user_id);
        newParams.put("token", token);
        newParams.put("course_id", course_id);
        newParams.put("bargain_id", bargain_id);
        newParams.put("sign", sign);
        HttpFactroy.getUrlType(2).doGet("https://mapi.edu-service.example/api/bargain/getBargainInfo",
                newParams,
                callback);
    }

    public static void checkAlreadyBargain(String user_id, String token, String course_id, String bargain_id, String sign, NewUrlCallback callback) {
        // Same keys as getBargainInfo.
        TreeMap<String, String> newParams = new TreeMap<>();
        newParams.put("user_id", user_id);
        newParams.put("token", token);
        newParams.put("course_id", course_id);
        newParams.put("bargain_id", bargain_id);
        newParams.put("sign", sign);
        HttpFactroy.getUrlType(2).doGet("https://mapi.edu-service.example/api/bargain/checkAlreadyBargain",
                newParams,
                callback);
    }


    public static void getAttrPay(String address_id, String course_id, String discount_id, String pay_type, String token, String user_id, String sign,
                                  String invite_code,
                                  String attr1, String attr2, String attr3, String attr4, String dagou_course_ids,
                                  NewUrlCallback callback) {

        // getPay's keys plus attr1 to attr4, without huabei_fenqi_count, posted to placeOrder on
        // this host.
        TreeMap<String, String> newParams = new TreeMap<>();
        newParams.put("address_id", address_id);
        newParams.put("course_id", course_id);
        newParams.put("discount_id", discount_id);
        newParams.put("pay_type", pay_type);
        newParams.put("token", token);
        newParams.put("user_id", user_id);
        newParams.put("sign", sign);
        newParams.put("invite_code", invite_code);

        newParams.put("attr1", attr1);
        newParams.put("attr2", attr2);
        newParams.put("attr3", attr3);
        newParams.put("attr4", attr4);

        newParams.put("dagou_course_ids", dagou_course_ids);
        HttpFactroy.getUrlType(2).doPost("https://mapi.edu-service.example/api/pay/placeOrder",
                newParams,
                callback);
    }


    public static void getAttrPayAl(String course_id, String discount_id, String pay_type, String token, String user_id, String sign,
                                    String invite_code,
                                    String attr1, String attr2, String attr3, String attr4, String dagou_course_ids,
                                    NewUrlCallback callback) {

        // getAttrPay without address_id.
        TreeMap<String, String> newParams = new TreeMap<>();
        newParams.put("course_id", course_id);
        newParams.put("discount_id", discount_id);
        newParams.put("pay_type", pay_type);
        newParams.put("token", token);
        newParams.put("user_id", user_id);
        newParams.put("sign", sign);
        newParams.put("invite_code", invite_code);

        newParams.put("attr1", attr1);
        newParams.put("attr2", attr2);
        newParams.put("attr3", attr3);
        newParams.put("attr4", attr4);

        newParams.put("dagou_course_ids", dagou_course_ids);
        HttpFactroy.getUrlType(2).doPost("https://mapi.edu-service.example/api/pay/placeOrder",
                newParams,
                callback);
    }


//    -----------------------------------  Vod
//    -----------------------------------

    /**
     * 获取上传认证
     */

    public static void getUploadAuth(String user_id,
                                     String token,
                                     String fileName,
                                     String title,
                                     String moduleName,
                                     String type,
                                     String sign,
                                     NewUrlCallback callback) {
        // fileName is sent as file_name and moduleName as module; title and type are forwarded as
        // given.
        TreeMap<String, String> newParams = new TreeMap<>();
        newParams.put("user_id", user_id);
        newParams.put("token", token);

        newParams.put("file_name", fileName);
        newParams.put("title", title);

        newParams.put("module", moduleName);
        newParams.put("type", type);
        newParams.put("sign", sign);

        HttpFactroy.getUrlType(2).doGet("https://mapi.edu-service.example/api/vod/getUploadAuth",
                newParams,
                callback);
    }

    /**
     * 刷新上传认证
     */

    public static void refreshUploadAuth(String videoId,
                                         String sign,
                                         NewUrlCallback callback) {
        // Only video_id and sign.
        TreeMap<String, String> newParams = new TreeMap<>();
        newParams.put("video_id", videoId);
        newParams.put("sign", sign);

        HttpFactroy.getUrlType(2).doGet("https://mapi.edu-service.example/api/vod/refreshUploadAuth",
                newParams,
                callback);
    }

    public static void getRootTaskList(String user_id,
                                       String token,
                                       String sign,
                                       NewUrlCallback callback ) {
        // Only credentials and sign.
        TreeMap<String, String> newParams = new TreeMap<>();
        newParams.put("user_id", user_id);
        newParams.put("token", token);
        newParams.put("sign", sign);
        HttpFactroy.getUrlType(2).doGet("https://mapi.edu-service.example/api/daka/getRootTaskList",
                newParams,
                callback);
    }

    public static void getVipRootTaskList(String user_id,
                                          String token,
                                          String vip_course_id,
                                          String sign,
                                          String vip_seg_id,
                                          NewUrlCallback callback ) {
        // vip_course_id and vip_seg_id narrow the root list.
        TreeMap<String, String> newParams = new TreeMap<>();
        newParams.put("user_id", user_id);
        newParams.put("token", token);
        newParams.put("vip_course_id", vip_course_id);
        newParams.put("sign", sign);
        newParams.put("vip_seg_id", vip_seg_id);
        HttpFactroy.getUrlType(2).doGet("https://mapi.edu-service.example/api/daka/getVipRootTaskList",
                newParams,
                callback);
    }



    public static void getSubTaskList(String task_pid,
                                      String sign,
                                      String user_id,
                                      String page,
                                      NewUrlCallback callback) {
        // task_pid selects the parent task; paged by page.
        TreeMap<String, String> newParams = new TreeMap<>();
        newParams.put("task_pid", task_pid);
        newParams.put("sign", sign);
        newParams.put("user_id", user_id);
        newParams.put("page", page);
        HttpFactroy.getUrlType(2).doGet("https://mapi.edu-service.example/api/daka/getSubTaskList",
                newParams,
                callback);
    }

    public static void getUserDakaCycleGlobalInfo(String user_id, String sign, String token, String course_id, NewUrlCallback callback) {
        // Parameters come in the order user_id, sign, token, course_id, but the map is sorted by
        // key, so this order does not affect what is sent.
        TreeMap<String, String> newParams = new TreeMap<>();
        newParams.put("user_id", user_id);
        newParams.put("token", token);
        newParams.put("course_id", course_id);
        newParams.put("sign", sign);

        HttpFactroy.getUrlType(2).doGet("https://mapi.edu-service.example/api/vip/getUserDakaCycleGlobalInfo",
                newParams,
                callback);
    }

    public static void getTaskInfo(String task_id, String sign, String user_id, NewUrlCallback callback) {
        // task_id with sign and user_id; no token.
        TreeMap<String, String> newParams = new TreeMap<>();
        newParams.put("task_id", task_id);
        newParams.put("sign", sign);
        newParams.put("user_id", user_id);
        HttpFactroy.getUrlType(2).doGet("https://mapi.edu-service.example/api/daka/getTaskInfo",
                newParams,
                callback);
    }

    public static void submitTask(String user_id,
                                  String token,
                                  String task_id,
                                  String show_status,
                                  String sign,
                                  String content,
                                  String img_json,
                                  String audio_json,
                                  String video_json,
                                  String nick_name,
                                  String user_head, NewUrlCallback callback) {
        // img_json, audio_json and video_json are Strings serialized by the caller; addTaskRecord
        // posts the same eleven keys to another endpoint.
        TreeMap<String, String> newParams = new TreeMap<>();
        newParams.put("user_id", user_id);
        newParams.put("token", token);
        newParams.put("task_id", task_id);
        newParams.put("show_status", show_status);
        newParams.put("sign", sign);
        newParams.put("content", content);

        newParams.put("img_json", img_json);
        newParams.put("audio_json", audio_json);
        newParams.put("video_json", video_json);
        newParams.put("nick_name", nick_name);

        newParams.put("user_head", user_head);
        HttpFactroy.getUrlType(2).doPost("https://mapi.edu-service.example/api/daka/submitTask",
                newParams,
                callback);
    }

  public static void getTaskFinishRecord(String user_id,
                                         String token,
                                         String task_id,
                                         String sign,
                                         String page,
                                         NewUrlCallback callback) {
        // Paged records for one task.
        TreeMap<String, String> newParams = new TreeMap<>();
        newParams.put("user_id", user_id);
        newParams.put("token", token);
        newParams.put("task_id", task_id);
        newParams.put("sign", sign);
        newParams.put("page", page);
        HttpFactroy.getUrlType(2).doGet("https://mapi.edu-service.example/api/daka/getTaskFinishRecord",
                newParams,
                callback);
    }

    public static void getUserFinishRecordInfo(String user_id,
                                               String token,
                                               String task_id,
                                               String sign,
                                               String page,
                                               NewUrlCallback callback){
        // Same keys as getTaskFinishRecord, different endpoint.
        TreeMap<String, String> newParams = new TreeMap<>();
        newParams.put("user_id", user_id);
        newParams.put("token", token);
        newParams.put("task_id", task_id);
        newParams.put("sign", sign);
        newParams.put("page", page);
        HttpFactroy.getUrlType(2).doGet("https://mapi.edu-service.example/api/daka/getUserFinishRecordInfo",
                newParams,
                callback);
    }

    public static void getMyVipList(String user_id, String token, String sign, String is_expired, NewUrlCallback callback) {
        // is_expired is forwarded as given.
        TreeMap<String, String> newParams = new TreeMap<>();
        newParams.put("user_id", user_id);
        newParams.put("token", token);
        newParams.put("sign", sign);
        newParams.put("is_expired", is_expired);
        HttpFactroy.getUrlType(2).doGet("https://mapi.edu-service.example/api/vip/getMyVipList",
                newParams,
                callback);
    }

    public static void getVipPriceList(String series_cid, String attr1, String attr2, String attr3, String attr4, String sign,
                                       NewUrlCallback callback) {
        // series_cid and attr1 to attr4 select what is priced; no user keys.
        TreeMap<String, String> newParams = new TreeMap<>();
        newParams.put("series_cid", series_cid);
        newParams.put("attr1", attr1);
        newParams.put("attr2", attr2);
        newParams.put("attr3", attr3);
        newParams.put("attr4", attr4);
        newParams.put("sign", sign);
        HttpFactroy.getUrlType(2).doGet("https://mapi.edu-service.example/api/vip/getVipPriceList",
                newParams,
                callback);
    }

    public static void getVipCourseList(String province_id, String exam_type, String sign, String pid, NewUrlCallback callback) {

        // pid selects the group being listed; no paging key.
        TreeMap<String, String> newParams = new TreeMap<>();
        newParams.put("province_id", province_id);
        newParams.put("exam_type", exam_type);
        newParams.put("sign", sign);
        newParams.put("pid", pid);

        HttpFactroy.getUrlType(2).doGet("https://mapi.edu-service.example/api/vip/getVipCourseList",
                newParams,
                callback);
    }

    public static void getVipCourseInfo(String course_id, String sign, String user_id, NewUrlCallback callback) {
        // user_id sent without token.
        TreeMap<String, String> newParams = new TreeMap<>();
        newParams.put("course_id", course_id);
        newParams.put("sign", sign);
        newParams.put("user_id", user_id);
        HttpFactroy.getUrlType(2).doGet("https://mapi.edu-service.example/api/vip/getVipCourseInfo",
                newParams,
                callback);
    }

    //VIP课程观看接口 get
    public static void getVipAttrCourseInfo(String series_cid, String attr1, String attr2, String attr3, String attr4, String sign, String user_id,
                                            NewUrlCallback newUrlCallback) {
        // VIP methods from here use yet another host; series_cid and attr1 to attr4 select the
        // course as in getAttrCourseInfo.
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
        // Same selection keys as checkAttrConf, on the vip path.
        TreeMap<String, String> treeMap = new TreeMap<>();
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
        // getVipSubModuleListBook calls the same endpoint and adds file_pid.
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("user_id", user_id);
        treeMap.put("token", token);
        treeMap.put("seg_id", seg_id);
        treeMap.put("sign", sign);
        treeMap.put("page", page);
        HttpFactroy.getUrlType(2).doGet("https://mapi.example/api/vip/getVipSubModuleList", treeMap, newUrlCallback);
    }
    //个人中心无方案班模块 get
    public static void getVipSubModuleListBook(String user_id, String token, String seg_id, String sign, String page, String file_pid, NewUrlCallback newUrlCallback) {
        // Same as getVipSubModuleList plus file_pid.
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("user_id", user_id);
        treeMap.put("token", token);
        treeMap.put("seg_id", seg_id);
        treeMap.put("sign", sign);
        treeMap.put("page", page);
        treeMap.put("file_pid", file_pid);
        HttpFactroy.getUrlType(2).doGet("https://mapi.example/api/vip/getVipSubModuleList", treeMap, newUrlCallback);
    }
    //VIP课程下单接口 post
    public static void placeVipOrder(String course_id, String discount_id, String pay_type, String token, String user_id,
                                               String sign, String vip_vaild_time, String attr1, String attr2, String attr3, String attr4, NewUrlCallback newUrlCallback) {
        // vip_vaild_time is sent with that exact spelling; posted to placeOrder on this host.
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("course_id", course_id);
        treeMap.put("discount_id", discount_id);
        treeMap.put("pay_type", pay_type);
        treeMap.put("token", token);
        treeMap.put("user_id", user_id);
        treeMap.put("sign", sign);
        treeMap.put("vip_vaild_time", vip_vaild_time);
        treeMap.put("attr1", attr1);
        treeMap.put("attr2", attr2);
        treeMap.put("attr3", attr3);
        treeMap.put("attr4", attr4);
        HttpFactroy.getUrlType(2).doPost("https://mapi.example/api/pay/placeOrder", treeMap, newUrlCallback);
    }
    //拉取评论 get
    public static void getVipComments(String record_id, String sign, String page, NewUrlCallback newUrlCallback) {
        // record_id picks the record whose comments are listed.
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("record_id", record_id);
        treeMap.put("sign", sign);
        treeMap.put("page", page);
        HttpFactroy.getUrlType(2).doGet("https://mapi.example/api/daka/getComments", treeMap, newUrlCallback);
    }
    //发表评论 post
    public static void addVipComment(String user_id, String token, String record_id, String task_id, String task_record_user_id, String sign, String nick_name, String head_url, String content, String pid, String pnick_name, NewUrlCallback newUrlCallback) {
        // Eleven keys; pid and pnick_name describe the comment replied to.
        TreeMap<String, String> treeMap = new TreeMap<>();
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
        // student_comment_score is forwarded as given.
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("user_id", user_id);
        treeMap.put("token", token);
        treeMap.put("record_id", record_id);
        treeMap.put("student_comment_score", student_comment_score);
        treeMap.put("sign", sign);
        HttpFactroy.getUrlType(2).doPost("https://mapi.example/api/daka/commentTeacher", treeMap, newUrlCallback);
    }
    //讨论区点赞
    public static void addVipPraise(String user_id, String token, String record_id, String task_id, String to_user_id, String sign, String nick_name, String head_url, NewUrlCallback newUrlCallback) {
        // to_user_id names the record's owner; nick_name and head_url identify the liker.
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("user_id", user_id);
        treeMap.put("token", token);
        treeMap.put("record_id", record_id);
        treeMap.put("task_id", task_id);
        treeMap.put("to_user_id", to_user_id);
        treeMap.put("sign", sign);
        treeMap.put("nick_name", nick_name);
        treeMap.put("head_url", head_url);
        HttpFactroy.getUrlType(2).doPost("https://mapi.example/api/daka/addPraise", treeMap, newUrlCallback);
    }
    //讨论区取消点赞 post
    public static void removeVipPraise(String user_id, String token, String record_id, String task_id, String to_user_id, String sign, NewUrlCallback newUrlCallback) {
        // addVipPraise's keys minus nick_name and head_url.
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
        // Only credentials and sign.
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("user_id", user_id);
        treeMap.put("token", token);
        treeMap.put("sign", sign);
        HttpFactroy.getUrlType(2).doGet("https://mapi.example/api/promotion/getMyInviteCode", treeMap, newUrlCallback);
    }
    //推广中心课程选择界面 get
    public static void getPromotionCourseList(String sign, String page, String user_id, String exam_type, NewUrlCallback newUrlCallback) {
        // No token; exam_type filters and page pages.
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("sign", sign);
        treeMap.put("page", page);
        treeMap.put("user_id", user_id);
        treeMap.put("exam_type", exam_type);
        HttpFactroy.getUrlType(2).doGet("https://mapi.example/api/promotion/getPromotionCourseList", treeMap, newUrlCallback);
    }
    //佣金获取信息 get
    public static void getUserCommissionInfo(String user_id, String token, String sign, NewUrlCallback newUrlCallback) {
        // Only credentials and sign.
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("user_id", user_id);
        treeMap.put("token", token);
        treeMap.put("sign", sign);
        HttpFactroy.getUrlType(2).doGet("https://mapi.example/api/promotion/getUserCommissionInfo", treeMap, newUrlCallback);
    }
    //获取佣金提现/获得记录 get
    public static void getUserGetCommissionLog(String user_id, String token, String sign, String page, NewUrlCallback newUrlCallback) {
        // Paged log.
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("user_id", user_id);
        treeMap.put("token", token);
        treeMap.put("sign", sign);
        treeMap.put("page", page);
        HttpFactroy.getUrlType(2).doGet("https://mapi.example/api/promotion/getUserGetCommissionLog", treeMap, newUrlCallback);
    }
    //推广中心发送验证码 post
    public static void sendMobileCode(String user_id, String token, String type, String sign, NewUrlCallback newUrlCallback) {
        // type is forwarded as given; the code returned to the user is later sent as mob_code.
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("user_id", user_id);
        treeMap.put("token", token);
        treeMap.put("type", type);
        treeMap.put("sign", sign);
        HttpFactroy.getUrlType(2).doPost("https://mapi.example/api/promotion/sendMobileCode", treeMap, newUrlCallback);
    }
    //设置提现支付宝账号 post
    public static void setAliPayAccount(String user_id, String token, String alipay_account, String alipay_account_name, String mob_code, String sign, NewUrlCallback newUrlCallback) {
        // mob_code must come from sendMobileCode.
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
        // money is a String formatted by the caller.
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("user_id", user_id);
        treeMap.put("token", token);
        treeMap.put("money", money);
        treeMap.put("sign", sign);
        HttpFactroy.getUrlType(2).doPost("https://mapi.example/api/promotion/cashWithdrawal", treeMap, newUrlCallback);
    }
    //用户信息获取 get
    public static void getUserInfoBrief(String user_id, String sign, NewUrlCallback newUrlCallback) {
        // user_id without token.
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("user_id", user_id);
        treeMap.put("sign", sign);
        HttpFactroy.getUrlType(2).doGet("https://mapi.example/api/user/getUserInfoBrief", treeMap, newUrlCallback);
    }
    //用户学习课程列表 get
    public static void getUserStudyingCourseList(String user_id, String sign, NewUrlCallback newUrlCallback) {
        // user_id without token.
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("user_id", user_id);
        treeMap.put("sign", sign);
        HttpFactroy.getUrlType(2).doGet("https://mapi.example/api/data_course_learn/getUserStudyingCourseList", treeMap, newUrlCallback);
    }

    //获取用户学习专区分类列表
    public static void getUserZoneList(String user_id, String token, String sign, NewUrlCallback newUrlCallback) {
        // Only credentials and sign.
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("user_id", user_id);
        treeMap.put("token", token);
        treeMap.put("sign", sign);
        HttpFactroy.getUrlType(2).doGet("https://mapi.example/api/xy/getUserZoneList", treeMap, newUrlCallback);
    }
    //获取学习专区大纲根文件夹列表
    public static void getOutlineRootList(String user_id, String token, String zone_id, String sign, NewUrlCallback newUrlCallback) {
        // zone_id picks one zone from getUserZoneList.
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("user_id", user_id);
        treeMap.put("token", token);
        treeMap.put("zone_id", zone_id);
        treeMap.put("sign", sign);
        HttpFactroy.getUrlType(2).doGet("https://mapi.example/api/xy/getOutlineRootList", treeMap, newUrlCallback);
    }
    //专区大纲列表分类翻页接口
    public static void getOutlineSubList(String user_id, String zone_id, String pid, String sign, NewUrlCallback newUrlCallback) {
        // pid picks the parent folder; no token is sent.
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("user_id", user_id);
        treeMap.put("zone_id", zone_id);
        treeMap.put("pid", pid);
        treeMap.put("sign", sign);
        HttpFactroy.getUrlType(2).doGet("https://mapi.example/api/xy/getOutlineSubList", treeMap, newUrlCallback);
    }
    //获取专区老师列表
    public static void getZoneTeacherList(String zone_id, String sign, String user_id, String outline_id, NewUrlCallback newUrlCallback) {
        // outline_id narrows the teacher list within zone_id.
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("zone_id", zone_id);
        treeMap.put("sign", sign);
        treeMap.put("user_id", user_id);
        treeMap.put("outline_id", outline_id);
        HttpFactroy.getUrlType(2).doGet("https://mapi.example/api/xy/getZoneTeacherList", treeMap, newUrlCallback);
    }
    //专区消息已读
    public static void setNoticeReadByModuleType(String user_id, String token, String module_type, String sign, NewUrlCallback newUrlCallback) {
        // module_type is forwarded as given.
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("user_id", user_id);
        treeMap.put("token", token);
        treeMap.put("module_type", module_type);
        treeMap.put("sign", sign);
        HttpFactroy.getUrlType(2).doPost("https://mapi.example/api/xy/setNoticeReadByModuleType", treeMap, newUrlCallback);
    }
    //专区拖动排序
    public static void sortUserZone(String user_id, String token, String sign, String weight_json, NewUrlCallback newUrlCallback) {
        // weight_json is one String serialized by the caller.
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("user_id", user_id);
        treeMap.put("token", token);
        treeMap.put("sign", sign);
        treeMap.put("weight_json", weight_json);
        HttpFactroy.getUrlType(2).doPost("https://mapi.example/api/xy/sortUserZone", treeMap, newUrlCallback);
    }
    //获取专区设置
    public static void getUserZoneSetting(String user_id, String token, String zone_id, String sign, NewUrlCallback newUrlCallback){
        // Reads the settings that updateUserZoneSetting writes.
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("user_id", user_id);
        treeMap.put("token", token);
        treeMap.put("zone_id", zone_id);
        treeMap.put("sign", sign);
        HttpFactroy.getUrlType(2).doGet("https://mapi.example/api/xy/getUserZoneSetting", treeMap, newUrlCallback);
    }
    //更新专区设置
    public static void updateUserZoneSetting(String user_id, String token, String zone_id, String update_all, String sign, String forbid_push, String notice_mode, String last_enter_zone_time, NewUrlCallback newUrlCallback){
        // last_enter_zone_time is sent under the key update_last_enter_zone_time.
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("user_id", user_id);
        treeMap.put("token", token);
        treeMap.put("zone_id", zone_id);
        treeMap.put("update_all", update_all);
        treeMap.put("sign", sign);
        treeMap.put("forbid_push", forbid_push);
        treeMap.put("notice_mode", notice_mode);
        treeMap.put("update_last_enter_zone_time", last_enter_zone_time);
        HttpFactroy.getUrlType(2).doPost("https://mapi.example/api/xy/updateUserZoneSetting", treeMap, newUrlCallback);
    }
    //更新专区设置，不提交推送与提醒方式
    public static void updateUserZoneSettingRed(String user_id, String token, String zone_id, String update_all, String sign, String forbid_push, String notice_mode, String last_enter_zone_time, NewUrlCallback newUrlCallback){
        // Same endpoint and keys as updateUserZoneSetting except forbid_push and notice_mode,
        // which are taken as parameters but not put.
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
        // Fourteen keys; the json fields are Strings serialized by the caller.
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
        // type and quotes_post_id are forwarded as given; there is no ask_user_id here, unlike
        // addQuestionPost.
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
        // addPost's keys plus ask_user_id, sent to the draft endpoint.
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
        HttpFactroy.getUrlType(2).doPost("https://mapi.example/api/xy/addPostDraft", treeMap, newUrlCallback);
    }
    //获取草稿箱列表
    public static void getPostDraftList(String user_id, String token, String zone_id, String sign, NewUrlCallback newUrlCallback){
        // Drafts saved with addPostDraft, for zone_id.
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("user_id", user_id);
        treeMap.put("token", token);
        treeMap.put("zone_id", zone_id);
        treeMap.put("sign", sign);
        HttpFactroy.getUrlType(2).doGet("https://mapi.example/api/xy/getPostDraftList", treeMap, newUrlCallback);
    }
    //设置/取消 帖子置顶状态
    public static void topPost(String user_id, String token, String zone_id, String post_id, String sign, NewUrlCallback newUrlCallback){
        // Same keys as cancelTopPost further down, on another host.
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
        // keywords is sent as given; paged by page.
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
        // post_id with credentials.
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("user_id", user_id);
        treeMap.put("token", token);
        treeMap.put("post_id", post_id);
        treeMap.put("sign", sign);
        HttpFactroy.getUrlType(2).doGet("https://mapi.example/api/xy/getPraiseCommentidsByPostId", treeMap, newUrlCallback);
    }
    //获取消息提醒数量
    public static void getXyNoticeCount(String user_id, String token, String sign, NewUrlCallback newUrlCallback){
        // Only credentials and sign; getNoticeCount on the earlier host takes more keys.
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("user_id", user_id);
        treeMap.put("token", token);
        treeMap.put("sign", sign);
        HttpFactroy.getUrlType(2).doGet("https://mapi.example/api/xy/getNoticeCount", treeMap, newUrlCallback);
    }
    //更新问题
    public static void updateQuestionPost(String user_id, String token, String zone_id, String question_post_id, String sign, String post_content, String img_json, String audio_json, String video_json,String file_json, String nick_name, String user_head, String outline_id, NewUrlCallback newUrlCallback){
        // question_post_id picks the post; the content keys match addQuestionPost minus
        // ask_user_id and tag_json.
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("user_id", user_id);
        treeMap.put("token", token);
        treeMap.put("zone_id", zone_id);
        treeMap.put("question_post_id", question_post_id);
        treeMap.put("sign", sign);
        treeMap.put("post_content", post_content);
        treeMap.put("img_json", img_json);
        treeMap.put("audio_json", audio_json);
        treeMap.put("video_json", video_json);
        treeMap.put("file_json", file_json);
        treeMap.put("nick_name", nick_name);
        treeMap.put("user_head", user_head);
        treeMap.put("outline_id", outline_id);
        HttpFactroy.getUrlType(2).doPost("https://mapi.example/api/xy/updateQuestionPost", treeMap, newUrlCallback);
    }
    //获取帖子详情
    public static void getPostInfo(String post_id, String sign, String user_id,String zone_id, NewUrlCallback newUrlCallback){
        // user_id without token.
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("post_id", post_id);
        treeMap.put("sign", sign);
        treeMap.put("user_id", user_id);
        treeMap.put("zone_id",zone_id);
        HttpFactroy.getUrlType(2).doGet("https://mapi.example/api/xy/getPostInfo", treeMap, newUrlCallback);
    }
    //获取帖子列表
    public static void getPostList(String user_id, String token, String zone_id, String sign, String outline_id, String post_type, String last_unanswered_post_id, String page, NewUrlCallback newUrlCallback){
        // last_unanswered_post_id is forwarded as given alongside page.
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
        // tag_id picks the tag.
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
        // author_user_id is whose posts are listed; user_id is the viewer.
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


    /**
     * 我的接口
     */
    public static void getUserPostListForUserId(String user_id, String token, String zone_id, String author_user_id, String sign, String post_type, String question_status, String get_praise_comment, String check_is_praise_fav, String page, NewUrlCallback callback) {
        // Same endpoint name as getUserPostList on another host, with get_praise_comment and
        // check_is_praise_fav added.
        TreeMap<String, String> hash = new TreeMap<>();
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
        // Same keys as cancelPostHighlight.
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
        // Same keys as setPostHighlight, different endpoint.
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
        // No user keys; parent_work_post_id picks the entry.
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
        // outline_id and post_type filter the top list.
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
        // Same keys as topPost on the earlier host.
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
        // Only credentials, zone_id and sign.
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
        // question_post_id names the post.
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
        // weight_json is one String serialized by the caller.
        TreeMap<String, String> hash = new TreeMap<>();

        hash.put("user_id", user_id);
        hash.put("token", token);
        hash.put("sign", sign);
        hash.put("weight_json", weight_json);

        HttpFactroy.getUrlType(2).doPost("https://mapi.edu-app.example/api/xy/sortUserDefaultTag", hash, callback);
    }

    /**
     * 获取精选列表
     *
     * @param user_id
     * @param sign
     * @param callback
     */
    public static void getUserDefaultTagList(String user_id, String token, String sign, NewUrlCallback callback) {


        // Only credentials and sign.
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

        // tag_id picks the tag to remove.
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


        // tag_name is forwarded as given.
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

        // Unlike sortUserDefaultTag, zone_id is also sent.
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

        // No user keys.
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

        // tag_id with zone_id.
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

        // Same keys as addComment for qal items, but with post_id instead of item_id.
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

        // No user keys; paged.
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

        // parent_comment_id picks the thread; user_id without token.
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

        // removePostPraise undoes this with only the ids.
        TreeMap<String, String> hash = new TreeMap<>();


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

        // No user keys.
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

        // comment_id names the comment liked within post_id.
        TreeMap<String, String> hash = new TreeMap<>();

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

        // comment_ids is one String holding the ids to check.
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

        // Paged feed.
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

        // Same keys as getUpdatingPosts, different endpoint.
        TreeMap<String, String> hash = new TreeMap<>();

        hash.put("user_id", user_id);
        hash.put("token", token);
        hash.put("sign", sign);
        hash.put("page", page);

        HttpFactroy.getUrlType(2).doGet("https://mapi.edu-app.example/api/xy/getUpdateingAboutMe", hash, callback);
    }

    /**
     * Same keys as getUpdateingAboutMe, different endpoint.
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

        // outline_id and zone_id file the favourite.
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

        // Paged, filtered by zone_id.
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

        // list_id picks a folder from getFavPostRoot.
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

        // Removes by fav_id.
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

        // post_id with zone_id.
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

        // draft_id comes from getPostDraftList.
        TreeMap<String, String> hash = new TreeMap<>();

        hash.put("user_id", user_id);
        hash.put("token", token);
        hash.put("draft_id", draft_id);
        hash.put("sign", sign);


        HttpFactroy.getUrlType(2).doPost("https://mapi.edu-app.example/api/xy/delPostDraft", hash, callback);

    }

    /**
     * 取消点赞
     */
    public static void removeCommentPraise(String user_id, String token, String post_id, String comment_id, String sign, NewUrlCallback callback) {
        // Undo of addCommentPraise.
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

        // Undo of addPostPraise.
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

        // getOpenCourseColumnInfo sends the same four keys to another endpoint.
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

        // Same keys as getOpenCourseTimeAxis.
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

        // Same keys plus page.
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

        // service_type is forwarded as given.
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

        // course_id with credentials.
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

        // No token.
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

        // Same four keys as removeFavCourse but with course_id rather than fav_id.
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

        // Paged root of course favourites.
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

        // list_id picks the folder; no page key.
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

        // Removes one fav_id; removeFavCourseByFavIds takes a joined list.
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

        // fav_ids is one String holding several ids.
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

        // Parameter system_course_id is sent under the key course_id.
        TreeMap<String, String> hash = new TreeMap<>();
        hash.put("user_id", user_id);
        hash.put("sign", sign);
        hash.put("token", token);
        hash.put("course_id", system_course_id);
        hash.put("page", page);
        hash.put("pid", pid);

        HttpFactroy.getUrlType(2).doGet("https://mapi.edu-app.example/api/course/getMyProductSystemSubCourseList", hash, callback);

    }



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
        // The map is an anonymous TreeMap subclass whose instance initializer runs the puts. This
        // compiles because the parameters are never reassigned and so are effectively final; being
        // made in a static method, the subclass holds no Obtain instance.
        HttpFactroy
                .getUrlType(2)
                .doGet("https://api.course-platform.example/api/course/getMyCourseListV2",
                        new TreeMap<String,String>(){{
                            put("user_id", userId);
                            put("token", token);
                            put("sign", sign);
                            put("exam_type", examType);
                            // isExpire is sent as delete_status and crsPid as course_pid below,
                            // matching the keys of getMyCourseList.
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
        // Three keys in an inline map.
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
        // tag_id filters the comments and is put even when empty or null.
        HttpFactroy
                .getUrlType(2)
                .doGet("https://api.course-platform.example/api/course/getCourseCommentList",
                        new TreeMap<String,String>(){{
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
        // Three keys in an inline map.
        HttpFactroy
                .getUrlType(2)
                .doGet("https://api.course-platform.example/api/course/getCourseCommentGlobalInfo",
                        new TreeMap<String,String>(){{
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
        // type and examType are forwarded as given.
        HttpFactroy
                .getUrlType(2)
                .doGet("https://api.course-platform.example/api/drill/getOutlineList",
                        new TreeMap<String,String>(){{
                            put("token", token);
                            put("user_id", userId);
                            put("type", type);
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
        HttpFactroy
                .getUrlType(2)
                .doPost("https://api.course-platform.example/api/drill/addDrillFav",
                        new TreeMap<String,String>(){{
                            put("user_id", userId);
                            put("token", token);
                            // type becomes module_type, drillId becomes module_id and kpointId
                            // becomes outline_id.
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
                            // fav_type and source_ids are sent; source_ids is one joined String.
                            put("user_id", userId);
                            put("token", token);
                            put("fav_type", fav_type);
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
                            // is_finish is sent under the key finish_status.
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
                            // drill_id picks the set whose done kpoints are read.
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
                            // Removes by fav_id.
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
                            // Paged root of these favourites.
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
                            // listId is sent as list_id.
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
                            // isGuestUser and guestUdid become is_guest_user and guest_udid.
                            put("is_guest_user", isGuestUser);
                            put("guest_udid", guestUdid);
                            put("sign", sign);
                        }}, callback);
    }
    /**
     * 获取用户设置项
     */
    public static void getUserSettingArrV2(NewUrlCallback callback) {
        // The map stays empty, so no sign or user key is sent, unlike getUsertype.
        HttpFactroy
                .getUrlType(2)
                .doGet("https://api.course-platform.example/api/user/getUserSettingArrV2",
                        new TreeMap<String,String>(){{

                        }}, callback);
    }

    public static void getModify(String userId, String token, String sign) {
    }

    public static void getCurMocksV2(String pro_id, String sign, String exam_type, String exam_level, String subject, String user_id, NewUrlCallback callback) {
        HttpFactroy
                .getUrlType(2)
                .doGet("https://api.course-platform.example/api/question/getCurMocksV2",
                        new TreeMap<String,String>(){{
                            // Same keys as getCurMocks apart from fetch_test_paper, which is not
                            // added here; pro_id is sent as province_id.
                            put("province_id", pro_id);
                            put("sign", sign);
                            put("exam_type",exam_type);
                            put("exam_level",exam_level);
                            put("subject",subject);
                            put("user_id",user_id);

                        }}, callback);
    }

    public static void getUserCurMockDataInfo(String user_id, String sign, String token, String paper_id,  NewUrlCallback callback) {
        HttpFactroy
                .getUrlType(2)
                .doGet("https://api.course-platform.example/api/data_mock/getUserCurMockDataInfo",
                        new TreeMap<String,String>(){{
                            // paper_id with user credentials.
                            put("sign", sign);
                            put("user_id", user_id);
                            put("token", token);
                            put("paper_id",paper_id);

                        }}, callback);

    }

    public static void getUserMockDataInfo(String token, String sign, String user_id, String paper_id, NewUrlCallback callback) {
        HttpFactroy
                .getUrlType(2)
                .doGet("https://api.course-platform.example/api/data_mock/getUserMockDataInfo",
                        new TreeMap<String,String>(){{
                            // Same keys as getUserCurMockDataInfo, different endpoint.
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
                            // satuse is sent under the key status.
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
                            // Eight keys built from camelCase parameters into snake_case.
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
                            // other_ad_paras is forwarded as given.
                            put("user_id",userId);
                            put("app_page_id", appPageId);
                            put("exam_type", examType);
                            put("province_id", provinceId);
                            put("exam_level",examLevel);
                            put("city_id",cityId);
                            put("job_id",jobId);
                            put("subject_id",subjectId);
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
                            // ad_id picks the ad.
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
                            // adId becomes ad_id; token is added.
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
                            // key is sent as keywords.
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
                            // provinceId becomes province_id.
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
                            // course_id names the expired course.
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
                            // course_id picks the base course.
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
                            // Same keys as getDagouCourseList, different endpoint.
                            put("user_id",userId);
                            put("course_id", course_id);
                            put("sign",sign);

                        }}, callback);
    }

    /**
     * 获取指定课程可选连报课程IDS
     */
    public static void getCanSelectLianbaoCourseIds(String course_id,String selected_lianbao_course_ids,String sign,String user_id, NewUrlCallback callback) {
        HttpFactroy
                .getUrlType(2)
                .doGet("https://api.course-platform.example/api/course/getCanSelectLianbaoCourseIds",
                        new TreeMap<String,String>(){{
                            put("course_id",course_id);
                            // selected_lianbao_course_ids is one String holding the ids already
                            // chosen.
                            put("selected_lianbao_course_ids", selected_lianbao_course_ids);
                            put("sign",sign);
                            put("user_id",user_id);

                        }}, callback);
    }

    /**
     * 根据输入的课程ID和连报课程IDS获取价格配置
     */
    public static void getLianbaoConfInfo(String course_id,String lianbao_course_ids,String sign,String user_id, NewUrlCallback callback) {
        HttpFactroy
                .getUrlType(2)
                .doGet("https://api.course-platform.example/api/course/getLianbaoConfInfo",
                        new TreeMap<String,String>(){{
                            put("course_id",course_id);
                            // lianbao_course_ids is one String of ids.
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
                        // paper_url_json is a String serialized by the caller; the rest are
                        // forwarded as given.
                        put("user_id",userId);
                        put("token",token);
                        put("sign",sign);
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
                                // Only credentials and sign.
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
                                // Paged history.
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
                                // nickname and headimgurl go with the drill_id.
                                put("drill_id",drill_id);
                                put("sign",sign);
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
                                put("md5pass",md5pass);
                                // mobile_code is sent under the key mob_code; md5pass is forwarded
                                // as given.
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
                                // mobile_code becomes mob_code, as in unbindWX.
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
                                // Same eleven keys as submitTask, different host and endpoint.
                                put("token",token);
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
     * 修改打卡记录内容
     */
    public static void updateTaskRecord(String user_id,String token,String record_id,String task_id,String show_status,String sign,String content,String img_json,String audio_json,String video_json,String nick_name,String user_head, NewUrlCallback callback) {
        HttpFactroy
                .getUrlType(2)
                .doPost("https://api.course-platform.example/api/daka/updateTaskRecord",
                        new TreeMap<String,String>(){
                            {   put("user_id",user_id);
                                put("token",token);
                                // record_id picks the record; the rest match addTaskRecord.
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
                                // Paged records for one task.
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
                                // No token.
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
                                // Same keys as getTeacherTeachingCourseList.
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
                                // Same keys again.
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
                                // Only sign and credentials.
                                put("sign",sign);
                                put("user_id",user_id);
                                put("token",token);
                            }
                        }, callback);
    }

}
