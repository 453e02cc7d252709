package com.aldalio.athena_android.athtools.utils;
import com.aldalio.athena_android.athtools.httptools.HttpFactroy;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;

import java.util.TreeMap;

/**
 * （获取到的）参数工具类
 */
public class Obtain {


    /**
     * No method in this class checks its arguments. A null argument still creates its key, because
     * TreeMap allows null values, so the entry is present and holds null. Nothing is returned; the
     * outcome reaches the caller only through callback.
     */
    public static void scanLoginQRCode(String user_id, String token, String qr_token, String sign, NewUrlCallback callback) {
        // Parameters go into a TreeMap, so they are held in ascending key order no matter what
        // order the put calls run in. Reordering the puts, here or in any method below, changes
        // nothing. If the same key is put twice, only the last value is kept.
        TreeMap<String, String> newParams = new TreeMap<>();
        newParams.put("user_id", user_id);
        newParams.put("token", token);
        newParams.put("qr_token", qr_token);
        newParams.put("sign", sign);
        // Every method here sends through HttpFactroy.getUrlType(2) and passes callback on
        // unchanged. The sign argument is always taken as given and never computed in this class.
        HttpFactroy.getUrlType(2).doGet("https://mapi.edu-service.example/api/user/scanLoginQRCode",
                newParams,
                callback);
    }

    /**
     * POST counterpart of scanLoginQRCode. It sends the same user_id, token, qr_token and sign,
     * plus is_sure.
     */
    public static void sureQRCodeLogin(String user_id, String token, String qr_token, String is_sure, String sign, NewUrlCallback callback) {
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

        TreeMap<String, String> newParams = new TreeMap<>();
        newParams.put("question_id", question_id);
        newParams.put("user_id", user_id);
        newParams.put("token", token);
        newParams.put("sign", sign);
        HttpFactroy.getUrlType(2).doGet("https://mapi.edu-service.example/api/question/getQuestionInfo",
                newParams,
                callback);

    }

    /**
     * Sends only course_id and sign, with no user_id or token.
     */
    public static void getOLRecursively(String course_id, String sign,
                                        NewUrlCallback callback) {

        TreeMap<String, String> newParams = new TreeMap<>();
        newParams.put("course_id", course_id);
        newParams.put("sign", sign);
        HttpFactroy.getUrlType(2).doGet("https://mapi.edu-service.example/api/col_common/getOLRecursively",
                newParams,
                callback);
    }

    /**
     * col_pid is passed through unchanged, along with the user's token and course_id.
     */
    public static void getOLUserDid(String user_id, String token, String sign,
                                    String course_id, String col_pid,
                                    NewUrlCallback callback) {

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

        TreeMap<String, String> newParams = new TreeMap<>();
        newParams.put("user_id", user_id);
        newParams.put("token", token);
        newParams.put("course_id", course_id);
        newParams.put("sign", sign);
        HttpFactroy.getUrlType(2).doGet("https://mapi.edu-service.example/api/col_common/getOLTrialList",
                newParams,
                callback);
    }

    /**
     * col_id and cols_id are two separate keys. Each must be supplied on its own.
     */
    public static void getOLModulesList(String user_id, String token, String col_id, String cols_id, String course_id, String sign,
                                        NewUrlCallback callback) {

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

    /**
     * A POST with eight keys, sent in one request.
     */
    public static void reportOLKpointResult(String user_id, String token, String sign, String course_id, String col_id, String cols_id, String kpoint_list_id, String did_ids_json,
                                            NewUrlCallback callback) {

        TreeMap<String, String> newParams = new TreeMap<>();
        newParams.put("user_id", user_id);
        newParams.put("token", token);
        newParams.put("sign", sign);
        newParams.put("course_id", course_id);
        newParams.put("col_id", col_id);
        newParams.put("cols_id", cols_id);
        newParams.put("kpoint_list_id", kpoint_list_id);
        // did_ids_json is put in as given. This class neither builds nor parses the JSON, so the
        // caller must pass an already encoded string.
        newParams.put("did_ids_json", did_ids_json);
        HttpFactroy.getUrlType(2).doPost("https://mapi.edu-service.example/api/col_common/reportOLKpointResult",
                newParams,
                callback);
    }

    /**
     * Posts to the reportOLModuleStatus path, whose name differs from this method's. Nine keys are
     * sent, including module_type.
     */
    public static void reportOLPortionStatus(String user_id, String course_id, String col_id, String cols_id, String token, String modele_id,
                                             String finish_status, String sign, String module_type, NewUrlCallback callback) {

        TreeMap<String, String> newParams = new TreeMap<>();
        newParams.put("user_id", user_id);
        newParams.put("course_id", course_id);
        newParams.put("col_id", col_id);
        newParams.put("cols_id", cols_id);
        newParams.put("token", token);
        // The argument modele_id is sent under the key module_id. Renaming the Java parameter does
        // not change the key, and the key is what the request carries.
        newParams.put("module_id", modele_id);
        newParams.put("finish_status", finish_status);
        newParams.put("sign", sign);
        newParams.put("module_type", module_type);
        HttpFactroy.getUrlType(2).doPost("https://mapi.edu-service.example/api/col_common/reportOLModuleStatus",
                newParams,
                callback);
    }

    /**
     * The key here is list_id, not kpoint_list_id as in reportOLKpointResult.
     */
    public static void getOLKpointIdsUserdid(String user_id, String token, String list_id, String sign,
                                             NewUrlCallback callback) {

        TreeMap<String, String> newParams = new TreeMap<>();
        newParams.put("user_id", user_id);
        newParams.put("token", token);
        newParams.put("list_id", list_id);
        newParams.put("sign", sign);
        HttpFactroy.getUrlType(2).doGet("https://mapi.edu-service.example/api/col_common/getOLKpointIdsUserdid",
                newParams,
                callback);
    }

    /**
     * A POST that identifies the item by module_type, module_id, col_id and cols_id together.
     */
    public static void addOLFav(String user_id, String token, String module_type, String module_id, String col_id, String cols_id, String sign,
                                NewUrlCallback callback) {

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

    /**
     * Removal is keyed by fav_id alone, not by the module keys that addOLFav sends.
     */
    public static void removeOLFav(String user_id, String token, String fav_id, String sign,
                                   NewUrlCallback callback) {

        TreeMap<String, String> newParams = new TreeMap<>();
        newParams.put("user_id", user_id);
        newParams.put("token", token);
        newParams.put("fav_id", fav_id);
        newParams.put("sign", sign);
        HttpFactroy.getUrlType(2).doPost("https://mapi.edu-service.example/api/col_common/removeOLFav",
                newParams,
                callback);
    }

    /**
     * page is a string put in as given. No range or number check is made here.
     */
    public static void getOLFavRootList(String user_id, String token, String sign, String page,
                                        NewUrlCallback callback) {

        TreeMap<String, String> newParams = new TreeMap<>();
        newParams.put("user_id", user_id);
        newParams.put("token", token);
        newParams.put("sign", sign);
        newParams.put("page", page);
        HttpFactroy.getUrlType(2).doGet("https://mapi.edu-service.example/api/col_common/getOLFavRootList",
                newParams,
                callback);
    }

    /**
     * last_orders and page are both sent as given. Neither is parsed or checked.
     */
    public static void getOLFavItems(String user_id, String token, String list_id, String sign,
                                     String last_orders, String page,
                                     NewUrlCallback callback) {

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

    /**
     * A GET with ten keys, mobile among them. All are taken as the caller passes them.
     */
    public static void getKfWindowUrl(String user_id, String token, String mobile, String from_type, String sign,
                                      String course_id, String device, String net_wrok,
                                      String province_id, String exam_type,
                                      NewUrlCallback callback) {

        TreeMap<String, String> newParams = new TreeMap<>();
        newParams.put("user_id", user_id);
        newParams.put("token", token);
        newParams.put("mobile", mobile);
        newParams.put("from_type", from_type);
        newParams.put("sign", sign);
        newParams.put("course_id", course_id);
        newParams.put("device", device);
        // The key is spelled net_wrok, exactly as the parameter is, and the request carries that
        // spelling.
        newParams.put("net_wrok", net_wrok);
        newParams.put("province_id", province_id);
        newParams.put("exam_type", exam_type);
        HttpFactroy.getUrlType(2).doGet("https://mapi.edu-service.example/api/kf/getKfWindowUrl",
                newParams,
                callback);
    }

    /**
     * Only sign is sent. No user identity goes with this request.
     */
    public static void getGuestConf(String sign,
                                    NewUrlCallback callback) {

        TreeMap<String, String> newParams = new TreeMap<>();
        newParams.put("sign", sign);
        HttpFactroy.getUrlType(2).doGet("https://mapi.edu-service.example/api/user/getGuestConf",
                newParams,
                callback);
    }

    //广告接口
    public static void adCheck(String type, String sign,
                                    NewUrlCallback callback) {

        // Sends type and sign only, with no user identity.
        TreeMap<String, String> newParams = new TreeMap<>();
        newParams.put("type", type);
        newParams.put("sign", sign);
        HttpFactroy.getUrlType(2).doGet("https://mapi.edu-service.example/api/ad/adCheck",
                newParams,
                callback);
    }
    /**
     * A POST with eleven keys. area_id and the four post fields go as separate keys rather than
     * one address string.
     */
    public static void updateOrderAddress(String user_id, String token, String order_id, String area_id, String sign, String contact_name, String contact_number,
                                          String postprovince, String postcity,String postdist,String postaddress, NewUrlCallback callback) {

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


    /**
     * course_ids is one string. It is not split or joined here.
     */
    public static void getParentCoursesByCourseIds(String course_ids, String sign, NewUrlCallback callback) {

        TreeMap<String, String> newParams = new TreeMap<>();
        newParams.put("course_ids", course_ids);
        newParams.put("sign", sign);
        HttpFactroy.getUrlType(2).doGet("https://mapi.edu-service.example/api/course/getParentCoursesByCourseIds",
                newParams,
                callback);
    }

    /**
     * Takes the same two keys as getParentCoursesByCourseIds but calls a different endpoint.
     */
    public static void getCoursesByCourseIds(String course_ids, String sign, NewUrlCallback callback) {

        TreeMap<String, String> newParams = new TreeMap<>();
        newParams.put("course_ids", course_ids);
        newParams.put("sign", sign);
        HttpFactroy.getUrlType(2).doGet("https://mapi.edu-service.example/api/course/getCoursesByCourseIds",
                newParams,
                callback);
    }


    /**
     * Sends the same series_cid, attr1 to attr4 and sign keys as checkAttrConf, plus user_id. It
     * does not send token.
     */
    public static void getAttrCourseInfo(String series_cid, String attr1, String attr2, String attr3, String attr4, String sign, String user_id, NewUrlCallback callback) {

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

    /**
     * The attr keys are always sent, even when an argument is null.
     */
    public static void checkAttrConf(String series_cid, String attr1, String attr2, String attr3, String attr4, String sign,
                                     NewUrlCallback callback) {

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

    /**
     * nickname and headimgurl are sent with the request as the caller gives them.
     */
    public static void generateBargain(String user_id, String token, String course_id, String sign, String nickname, String headimgurl, NewUrlCallback callback) {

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

        TreeMap<String, String> newParams = new TreeMap<>();
        newParams.put("user_id", user_id);
        newParams.put("token", token);
        newParams.put("course_id", course_id);
        newParams.put("sign", sign);
        HttpFactroy.getUrlType(2).doGet("https://mapi.edu-service.example/api/bargain/getMyBargain",
                newParams,
                callback);
    }

    /**
     * Uses the same keys as generateBargain plus bargain_id.
     */
    public static void bargain(String user_id, String token, String course_id, String bargain_id, String sign, String nickname, String headimgurl, NewUrlCallback callback) {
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

    /**
     * Uses the same five keys as checkAlreadyBargain but a different path.
     */
    public static void getBargainInfo(String user_id, String token, String course_id, String bargain_id, String sign, NewUrlCallback callback) {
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


    /**
     * Posts an order to pay/placeOrder with thirteen keys, including address_id and the four attr
     * values. dagou_course_ids is one string put in as given.
     */
    public static void getAttrPay(String address_id, String course_id, String discount_id, String pay_type, String token, String user_id, String sign,
                                  String invite_code,
                                  String attr1, String attr2, String attr3, String attr4, String dagou_course_ids,
                                  NewUrlCallback callback) {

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


    /**
     * Posts to the same pay/placeOrder endpoint as getAttrPay, with the same keys except
     * address_id. That key is left out entirely rather than sent empty.
     */
    public static void getAttrPayAl(String course_id, String discount_id, String pay_type, String token, String user_id, String sign,
                                    String invite_code,
                                    String attr1, String attr2, String attr3, String attr4, String dagou_course_ids,
                                    NewUrlCallback callback) {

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
        TreeMap<String, String> newParams = new TreeMap<>();
        newParams.put("user_id", user_id);
        newParams.put("token", token);

        // The Java name fileName is sent as file_name. Below, moduleName is sent as module, so the
        // keys do not follow the parameter names.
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
        TreeMap<String, String> newParams = new TreeMap<>();
        // videoId is sent under the key video_id. Only that key and sign are sent, with no user_id
        // or token.
        newParams.put("video_id", videoId);
        newParams.put("sign", sign);

        HttpFactroy.getUrlType(2).doGet("https://mapi.edu-service.example/api/vod/refreshUploadAuth",
                newParams,
                callback);
    }

    /**
     * Sends only user_id, token and sign.
     */
    public static void getRootTaskList(String user_id,
                                       String token,
                                       String sign,
                                       NewUrlCallback callback ) {
        TreeMap<String, String> newParams = new TreeMap<>();
        newParams.put("user_id", user_id);
        newParams.put("token", token);
        newParams.put("sign", sign);
        HttpFactroy.getUrlType(2).doGet("https://mapi.edu-service.example/api/daka/getRootTaskList",
                newParams,
                callback);
    }

    /**
     * vip_course_id and vip_seg_id are sent as given, alongside token.
     */
    public static void getVipRootTaskList(String user_id,
                                          String token,
                                          String vip_course_id,
                                          String sign,
                                          String vip_seg_id,
                                          NewUrlCallback callback ) {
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



    /**
     * Sends user_id without token. page is passed through as a string.
     */
    public static void getSubTaskList(String task_pid,
                                      String sign,
                                      String user_id,
                                      String page,
                                      NewUrlCallback callback) {
        TreeMap<String, String> newParams = new TreeMap<>();
        newParams.put("task_pid", task_pid);
        newParams.put("sign", sign);
        newParams.put("user_id", user_id);
        newParams.put("page", page);
        HttpFactroy.getUrlType(2).doGet("https://mapi.edu-service.example/api/daka/getSubTaskList",
                newParams,
                callback);
    }

    /**
     * The arguments arrive as sign before token, but the TreeMap sorts the keys, so this order has
     * no effect. The path is under vip/, while the other task requests in this section use daka/.
     */
    public static void getUserDakaCycleGlobalInfo(String user_id, String sign, String token, String course_id, NewUrlCallback callback) {
        TreeMap<String, String> newParams = new TreeMap<>();
        newParams.put("user_id", user_id);
        newParams.put("token", token);
        newParams.put("course_id", course_id);
        newParams.put("sign", sign);

        HttpFactroy.getUrlType(2).doGet("https://mapi.edu-service.example/api/vip/getUserDakaCycleGlobalInfo",
                newParams,
                callback);
    }

    /**
     * Sends task_id, sign and user_id only, without token.
     */
    public static void getTaskInfo(String task_id, String sign, String user_id, NewUrlCallback callback) {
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
        TreeMap<String, String> newParams = new TreeMap<>();
        newParams.put("user_id", user_id);
        newParams.put("token", token);
        newParams.put("task_id", task_id);
        newParams.put("show_status", show_status);
        newParams.put("sign", sign);
        newParams.put("content", content);

        // img_json, audio_json and video_json are each one caller-encoded string, stored without
        // change. content and the other keys are sent alongside them in one POST.
        newParams.put("img_json", img_json);
        newParams.put("audio_json", audio_json);
        newParams.put("video_json", video_json);
        newParams.put("nick_name", nick_name);

        newParams.put("user_head", user_head);
        HttpFactroy.getUrlType(2).doPost("https://mapi.edu-service.example/api/daka/submitTask",
                newParams,
                callback);
    }

  /**
   * Uses the same five keys as getUserFinishRecordInfo but a different path.
   */
  public static void getTaskFinishRecord(String user_id,
                                         String token,
                                         String task_id,
                                         String sign,
                                         String page,
                                         NewUrlCallback callback) {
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

    /**
     * Uses the same five keys as getTaskFinishRecord but a different path.
     */
    public static void getUserFinishRecordInfo(String user_id,
                                               String token,
                                               String task_id,
                                               String sign,
                                               String page,
                                               NewUrlCallback callback){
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

    /**
     * is_expired is a string sent as given. This method does not interpret it.
     */
    public static void getMyVipList(String user_id, String token, String sign, String is_expired, NewUrlCallback callback) {
        TreeMap<String, String> newParams = new TreeMap<>();
        newParams.put("user_id", user_id);
        newParams.put("token", token);
        newParams.put("sign", sign);
        newParams.put("is_expired", is_expired);
        HttpFactroy.getUrlType(2).doGet("https://mapi.edu-service.example/api/vip/getMyVipList",
                newParams,
                callback);
    }

    /**
     * Sends the same six keys as checkAttrConf to a different endpoint.
     */
    public static void getVipPriceList(String series_cid, String attr1, String attr2, String attr3, String attr4, String sign,
                                       NewUrlCallback callback) {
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

    /**
     * Sends no user identity, only province_id, exam_type, pid and sign.
     */
    public static void getVipCourseList(String province_id, String exam_type, String sign, String pid, NewUrlCallback callback) {

        TreeMap<String, String> newParams = new TreeMap<>();
        newParams.put("province_id", province_id);
        newParams.put("exam_type", exam_type);
        newParams.put("sign", sign);
        newParams.put("pid", pid);

        HttpFactroy.getUrlType(2).doGet("https://mapi.edu-service.example/api/vip/getVipCourseList",
                newParams,
                callback);
    }

    /**
     * Sends user_id without token.
     */
    public static void getVipCourseInfo(String course_id, String sign, String user_id, NewUrlCallback callback) {
        TreeMap<String, String> newParams = new TreeMap<>();
        newParams.put("course_id", course_id);
        newParams.put("sign", sign);
        newParams.put("user_id", user_id);
        HttpFactroy.getUrlType(2).doGet("https://mapi.edu-service.example/api/vip/getVipCourseInfo",
                newParams,
                callback);
    }
}
