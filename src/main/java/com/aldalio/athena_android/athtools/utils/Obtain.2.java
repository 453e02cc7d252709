package com.aldalio.athena_android.athtools.utils;

import com.aldalio.athena_android.athtools.httptools.HttpFactroy;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;

import java.util.TreeMap;

// Static helpers that build signed request parameter maps and send them through HttpFactroy.
public class Obtain {

    /**
     * The caller passes sign already computed. This class never derives it from the other values
     * or checks it, so whoever changes a parameter here also owns producing the matching sign.
     */
    public static void getUserValidDiscounts(String userId, String token,String sign,String UseStatus, NewUrlCallback newUrlCallback){
        // TreeMap keeps its keys in natural String order, so anything that reads this map sees the
        // entries sorted by key name, not in the order of the put calls. Reordering the puts
        // changes nothing, but renaming a key can move it. Every method in this class builds its
        // map this way.
        TreeMap<String,String> treeMap=new TreeMap<>();
        treeMap.put("user_id",userId);
        treeMap.put("token",token);
        treeMap.put("sign",sign);
        treeMap.put("use_status",UseStatus);
        // Every request in this class goes through the factory from getUrlType(2). The methods
        // return void, so newUrlCallback is the only way a result reaches the caller.
        HttpFactroy httpFactroy = HttpFactroy.getUrlType(2);
        httpFactroy.doGet("https://mapi.school.example/api/discount/getUserValidDiscounts",treeMap,newUrlCallback);
    }
    public static void getUserCoureseDiscounts(String userId, String token,String courseId,String sign,String useStatus, NewUrlCallback newUrlCallback){
        // Same keys as getUserValidDiscounts plus course_id, sent to its own endpoint.
        TreeMap<String,String> treeMap=new TreeMap<>();
        treeMap.put("user_id",userId);
        treeMap.put("token",token);
        treeMap.put("course_id",courseId);
        treeMap.put("sign",sign);
        treeMap.put("use_status",useStatus);
        HttpFactroy httpFactroy = HttpFactroy.getUrlType(2);
        httpFactroy.doGet("https://mapi.school.example/api/discount/getUserCoureseDiscounts",treeMap,newUrlCallback);
    }
    public static void getUserInvalidDiscounts(String userId, String token,String sign, NewUrlCallback newUrlCallback){
        // Carries no use_status key, unlike the two discount calls above.
        TreeMap<String,String> treeMap=new TreeMap<>();
        treeMap.put("user_id",userId);
        treeMap.put("token",token);
        treeMap.put("sign",sign);
        HttpFactroy httpFactroy = HttpFactroy.getUrlType(2);
        httpFactroy.doGet("https://mapi.school.example/api/discount/getUserInvalidDiscounts",treeMap,newUrlCallback);
    }
    //邀请码
    public static void getInviteCodeInfo(String userId, String token,String courseId,String inviteCode ,String sign, NewUrlCallback newUrlCallback){
        // Adds course_id and invite_code to the user's credentials. placeOrder takes invite_code
        // under the same key name.
        TreeMap<String,String> treeMap=new TreeMap<>();
        treeMap.put("user_id",userId);
        treeMap.put("token",token);
        treeMap.put("course_id",courseId);
        treeMap.put("invite_code",inviteCode);
        treeMap.put("sign",sign);
        HttpFactroy httpFactroy = HttpFactroy.getUrlType(2);
        httpFactroy.doGet("https://mapi.school.example/api/discount/getInviteCodeInfo",treeMap,newUrlCallback);
    }
    //课程标签
    public static void getCourseTag(String userId, String token,String orderId,String courseId ,String tag,String sign, NewUrlCallback newUrlCallback){
        // Despite the get prefix, this targets addUserCourseTag, and it is sent with doGet. It
        // carries the same six keys as getDeletTag, which targets delUserCourseTag, so the two
        // calls take identical arguments.
        TreeMap<String,String> treeMap=new TreeMap<>();
        treeMap.put("user_id",userId);
        treeMap.put("token",token);
        treeMap.put("order_id",orderId);
        treeMap.put("course_id",courseId);
        treeMap.put("tag",tag);
        treeMap.put("sign",sign);
        HttpFactroy httpFactroy = HttpFactroy.getUrlType(2);
        httpFactroy.doGet("https://mapi.school.example/api/course/addUserCourseTag",treeMap,newUrlCallback);
    }
    public static void getAllCourseTag(String userId, String token,String sign, NewUrlCallback newUrlCallback){
        TreeMap<String,String> treeMap=new TreeMap<>();
        treeMap.put("user_id",userId);
        treeMap.put("token",token);
        treeMap.put("sign",sign);
        HttpFactroy httpFactroy = HttpFactroy.getUrlType(2);
        httpFactroy.doGet("https://mapi.school.example/api/course/getUserAllCourseTags",treeMap,newUrlCallback);
    }
    public static void getCourseByTag(String userId, String token,String tag,String sign, NewUrlCallback newUrlCallback){
        TreeMap<String,String> treeMap=new TreeMap<>();
        treeMap.put("user_id",userId);
        treeMap.put("token",token);
        treeMap.put("tag",tag);
        treeMap.put("sign",sign);
        HttpFactroy httpFactroy = HttpFactroy.getUrlType(2);
        httpFactroy.doGet("https://mapi.school.example/api/course/getUserCoursesByTag",treeMap,newUrlCallback);
    }
    /**
     * Mirror of getCourseTag with the same keys and argument order, sent with doGet to
     * delUserCourseTag.
     */
    public static void getDeletTag(String userId, String token,String orderId,String courseId ,String tag,String sign, NewUrlCallback newUrlCallback){
        TreeMap<String,String> treeMap=new TreeMap<>();
        treeMap.put("user_id",userId);
        treeMap.put("token",token);
        treeMap.put("order_id",orderId);
        treeMap.put("course_id",courseId);
        treeMap.put("tag",tag);
        treeMap.put("sign",sign);
        HttpFactroy httpFactroy = HttpFactroy.getUrlType(2);
        httpFactroy.doGet("https://mapi.school.example/api/course/delUserCourseTag",treeMap,newUrlCallback);
    }

    public static void getAddComment(String userId, String token,String userNickname,String teacherId,String courseId,String courseName,
                                     String commentScore, String content,String sign,
                                       NewUrlCallback newUrlCallback){
        // Posted. It includes teacher_id, which getAddCommentV2 leaves out. course_name is put
        // after comment_score here, which has no effect on the map's key order.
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
        HttpFactroy httpFactroy = HttpFactroy.getUrlType(2);
        httpFactroy.doPost("https://mapi.school.example/api/course/addComment",treeMap,newUrlCallback);
    }
    //评论
    public static void getAddCommentV2(String userId, String token,String userNickname,String courseId,String courseName,
                                     String commentScore, String content,String sign,
                                     NewUrlCallback newUrlCallback){
        // Same keys as getAddComment except teacher_id, posted to addCommentV2 instead.
        TreeMap<String,String> treeMap=new TreeMap<>();
        treeMap.put("user_id",userId);
        treeMap.put("token",token);
        treeMap.put("user_nickname",userNickname);
        treeMap.put("course_id",courseId);
        treeMap.put("comment_score",commentScore);
        treeMap.put("course_name",courseName);
        treeMap.put("content",content);
        treeMap.put("sign",sign);
        HttpFactroy httpFactroy = HttpFactroy.getUrlType(2);
        httpFactroy.doPost("https://mapi.school.example/api/course/addCommentV2",treeMap,newUrlCallback);
    }
    //评论列表
    public static void getUserCourseComment(String userId, String token,String courseId,String sign, NewUrlCallback newUrlCallback){
        // GET with the user's credentials and course_id only.
        TreeMap<String,String> treeMap=new TreeMap<>();
        treeMap.put("user_id",userId);
        treeMap.put("token",token);
        treeMap.put("course_id",courseId);
        treeMap.put("sign",sign);
        HttpFactroy httpFactroy = HttpFactroy.getUrlType(2);
        httpFactroy.doGet("https://mapi.school.example/api/course/getUserCourseComment",treeMap,newUrlCallback);
    }
    public static void getUpdateComment(String userId, String token,String id,String commentScore,String content,String sign,
                                         NewUrlCallback newUrlCallback){
        // Targets the comment by id and sends user_id and token with it. Posted, like the other
        // comment writes.
        TreeMap<String,String> treeMap=new TreeMap<>();
        treeMap.put("user_id",userId);
        treeMap.put("token",token);
        treeMap.put("id",id);
        treeMap.put("comment_score",commentScore);
        treeMap.put("content",content);
        treeMap.put("sign",sign);
        HttpFactroy httpFactroy = HttpFactroy.getUrlType(2);
        httpFactroy.doPost("https://mapi.school.example/api/course/updateComment",treeMap,newUrlCallback);
    }
    /**
     * Sends no token or user_id, only teacher_id, course_id, sign, page and get_sub_comments. page
     * and get_sub_comments go out exactly as the caller formatted them.
     */
    public static void getTeaCourseComment(String teacherId,String courseId,String sign,String page,String getSubComments,NewUrlCallback newUrlCallback){
        TreeMap<String,String> treeMap=new TreeMap<>();
        treeMap.put("teacher_id",teacherId);
        treeMap.put("course_id",courseId);
        treeMap.put("sign",sign);
        treeMap.put("page",page);
        treeMap.put("get_sub_comments",getSubComments);
        HttpFactroy httpFactroy = HttpFactroy.getUrlType(2);
        httpFactroy.doGet("https://mapi.school.example/api/course/getTeacherCourseComments",treeMap,newUrlCallback);
    }
    /**
     * Sends no user credentials. page is forwarded unchanged.
     */
    public static void getTeacherCourses(String teacherId,String sign,String page,NewUrlCallback newUrlCallback){
        TreeMap<String,String> treeMap=new TreeMap<>();
        treeMap.put("teacher_id",teacherId);
        treeMap.put("sign",sign);
        treeMap.put("page",page);
        HttpFactroy httpFactroy = HttpFactroy.getUrlType(2);
        httpFactroy.doGet("https://mapi.school.example/api/course/getTeacherCourses",treeMap,newUrlCallback);
    }
    /**
     * Posts a reply. The p-prefixed keys (pid, pnick_name, puser_id) travel next to head_url and
     * nick_name, and all eleven parameters are Strings. Passing one group's values in the other
     * group's slots still compiles and sends them under the wrong keys.
     */
    public static void addCommentToStudent(String userId, String token,String teacherCommentId,String teacherCommentUserId,
                                           String content, String sign,String pid,
                                           String pnickName,String puserId,String headUrl,
                                           String nickName,NewUrlCallback newUrlCallback){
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
        HttpFactroy httpFactroy = HttpFactroy.getUrlType(2);
        httpFactroy.doPost("https://mapi.school.example/api/course/addCommentToStudent",treeMap,newUrlCallback);
    }
    /**
     * Sends user_id but no token.
     */
    public static void getToStudentComments(String teacherCommentId,String sign,String userId,NewUrlCallback newUrlCallback){
        TreeMap<String,String> treeMap=new TreeMap<>();
        treeMap.put("teacher_comment_id",teacherCommentId);
        treeMap.put("sign",sign);
        treeMap.put("user_id",userId);
        HttpFactroy httpFactroy = HttpFactroy.getUrlType(2);
        httpFactroy.doGet("https://mapi.school.example/api/course/getToStudentComments",treeMap,newUrlCallback);
    }
    //支付
    public static void getPay(String addressId, String courseId,String discountId,String payType,String token,
    String userId,String sign,String inviteCode,String dagouCourseIds,
    NewUrlCallback newUrlCallback){
        // Every pay method below posts to the same placeOrder endpoint and differs only in which
        // keys the map holds. This one sends address_id and dagou_course_ids, but not
        // huabei_fenqi_count, the attr keys, lianbao_course_ids or is_deposit.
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
        HttpFactroy httpFactroy = HttpFactroy.getUrlType(2);
        httpFactroy.doPost("https://mapi.school.example/api/pay/placeOrder",treeMap,newUrlCallback);
    }
    public static void getPayAl(String courseId,String discountId,String payType,String token,
                              String userId,String sign,String inviteCode,String dagouCourseIds,
                              NewUrlCallback newUrlCallback){
        // Same keys as getPay minus address_id.
        TreeMap<String,String> treeMap=new TreeMap<>();
        treeMap.put("course_id",courseId);
        treeMap.put("discount_id",discountId);
        treeMap.put("pay_type",payType);
        treeMap.put("token",token);
        treeMap.put("user_id",userId);
        treeMap.put("sign",sign);
        treeMap.put("invite_code",inviteCode);
        treeMap.put("dagou_course_ids",dagouCourseIds);
        HttpFactroy httpFactroy = HttpFactroy.getUrlType(2);
        httpFactroy.doPost("https://mapi.school.example/api/pay/placeOrder",treeMap,newUrlCallback);
    }
    //新的支付
    public static void placeCourseOrder(String addressId,String courseId,String discountId,String payType,String token,
                                        String userId,String sign,String inviteCode,
                                        String huabeiFenqiCount,String dagouCourseIds,String attr1,
                                        String attr2,String attr3,String attr4,String lianbaoCourseIds,
                                        String isDeposit,NewUrlCallback newUrlCallback){
        // This is the widest placeOrder variant, with 16 keys. It adds huabei_fenqi_count, attr1
        // to attr4, lianbao_course_ids and is_deposit. Every parameter is a String, so two swapped
        // arguments still compile and are sent under each other's keys.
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
        HttpFactroy httpFactroy = HttpFactroy.getUrlType(2);
        httpFactroy.doPost("https://mapi.school.example/api/pay/placeOrder",treeMap,newUrlCallback);
    }
    public static void placeCourseOrderOnline(String courseId,String discountId,String payType,String token,
                                        String userId,String sign,String inviteCode,
                                        String huabeiFenqiCount,String dagouCourseIds,String attr1,
                                        String attr2,String attr3,String attr4,String lianbaoCourseIds,
                                        String isDeposit,NewUrlCallback newUrlCallback){
        // Same as placeCourseOrder without address_id, leaving the other 15 keys.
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
        HttpFactroy httpFactroy = HttpFactroy.getUrlType(2);
        httpFactroy.doPost("https://mapi.school.example/api/pay/placeOrder",treeMap,newUrlCallback);
    }
    public static void getCaly(String addressId, String courseId,String discountId,String payType,String token,
                               String userId,String sign,String inviteCode,String huabeiFenqiCount,
                               String dagouCourseIds,NewUrlCallback newUrlCallback){
        // Has address_id, huabei_fenqi_count and dagou_course_ids, but no attr keys,
        // lianbao_course_ids or is_deposit.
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
        HttpFactroy httpFactroy = HttpFactroy.getUrlType(2);
        httpFactroy.doPost("https://mapi.school.example/api/pay/placeOrder",treeMap,newUrlCallback);
    }
    public static void getCalyAttr(String addressId, String courseId,String discountId,String payType,String token,
                               String userId,String sign,String inviteCode,String huabeiFenqiCount,
                               String dagouCourseIds,String attr1,String attr2,String attr3,
                               String attr4,NewUrlCallback newUrlCallback){
        // getCaly plus attr1 to attr4.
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
        HttpFactroy httpFactroy = HttpFactroy.getUrlType(2);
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
        HttpFactroy httpFactroy = HttpFactroy.getUrlType(2);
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
        HttpFactroy httpFactroy = HttpFactroy.getUrlType(2);
        httpFactroy.doPost("https://mapi.school.example/api/pay/placeOrder",treeMap,newUrlCallback);
    }


    /**
     * Only money and sign go out, with no user credentials. money is sent in whatever format the
     * caller built.
     */
    public static void getPayHuabei(String money,String sign,NewUrlCallback newUrlCallback){
        TreeMap<String,String> treeMap=new TreeMap<>();
        treeMap.put("money",money);
        treeMap.put("sign",sign);
        HttpFactroy httpFactroy = HttpFactroy.getUrlType(2);
        httpFactroy.doGet("https://mapi.school.example/api/pay/getHuabeiFQMoneyList",treeMap,newUrlCallback);
    }
    public static void getGeneratePractice(String userId, String token,String olProId,String olStdId,String olType,
                                           String sign, String forceNew,NewUrlCallback newUrlCallback){
        // force_new is forwarded as the caller encoded it. The ol_* keys match those taken by
        // getPracticeLists and delPracticeLog.
        TreeMap<String,String> treeMap=new TreeMap<>();
        treeMap.put("user_id",userId);
        treeMap.put("token",token);
        treeMap.put("ol_pro_id",olProId);
        treeMap.put("ol_std_id",olStdId);
        treeMap.put("ol_type",olType);
        treeMap.put("sign",sign);
        treeMap.put("force_new",forceNew);
        HttpFactroy httpFactroy = HttpFactroy.getUrlType(2);
        httpFactroy.doGet("https://mapi.school.example/api/question/generatePractice",treeMap,newUrlCallback);
    }
    public static void getPracticeMeta(String userId, String token,String practiceId,String sign,
                                       NewUrlCallback newUrlCallback){
        TreeMap<String,String> treeMap=new TreeMap<>();
        treeMap.put("user_id",userId);
        treeMap.put("token",token);
        treeMap.put("practice_id",practiceId);
        treeMap.put("sign",sign);
        HttpFactroy httpFactroy = HttpFactroy.getUrlType(2);
        httpFactroy.doGet("https://mapi.school.example/api/question/getPracticeMeta",treeMap,newUrlCallback);
    }
    public static void getPracticeList(String userId ,String token,String sign,String page,NewUrlCallback newUrlCallback){
        // Same endpoint as getPracticeLists, sending only credentials and page.
        TreeMap<String,String> treeMap=new TreeMap<>();
        treeMap.put("user_id",userId);
        treeMap.put("token",token);
        treeMap.put("sign",sign);
        treeMap.put("page",page);
        HttpFactroy httpFactroy = HttpFactroy.getUrlType(2);
        httpFactroy.doGet("https://mapi.school.example/api/question/getPracticeList",treeMap,newUrlCallback);
    }
    public static void getPracticeLists(String userId ,String token,String sign,String page,String olProId,
                                        String olStdId,String olType,String selfOutlineHis,NewUrlCallback newUrlCallback){
        // Same endpoint as getPracticeList, adding the ol_pro_id, ol_std_id and ol_type filters
        // and self_outline_his.
        TreeMap<String,String> treeMap=new TreeMap<>();
        treeMap.put("user_id",userId);
        treeMap.put("token",token);
        treeMap.put("sign",sign);
        treeMap.put("page",page);
        treeMap.put("ol_pro_id",olProId);
        treeMap.put("ol_std_id",olStdId);
        treeMap.put("ol_type",olType);
        treeMap.put("self_outline_his",selfOutlineHis);
        HttpFactroy httpFactroy = HttpFactroy.getUrlType(2);
        httpFactroy.doGet("https://mapi.school.example/api/question/getPracticeList",treeMap,newUrlCallback);
    }
    public static void savePractice(String userId ,String token,String practiceId,String sign,String practiceResult,
                                    String saveType,NewUrlCallback newUrlCallback){
        // Posted. practice_result and save_type are forwarded exactly as the caller encoded them.
        TreeMap<String,String> treeMap=new TreeMap<>();
        treeMap.put("user_id",userId);
        treeMap.put("token",token);
        treeMap.put("practice_id",practiceId);
        treeMap.put("sign",sign);
        treeMap.put("practice_result",practiceResult);
        treeMap.put("save_type",saveType);
        HttpFactroy httpFactroy = HttpFactroy.getUrlType(2);
        httpFactroy.doPost("https://mapi.school.example/api/question/savePractice",treeMap,newUrlCallback);
    }
    public static void deletePracticeRecords(String userId ,String token,String practiceId,String sign,NewUrlCallback newUrlCallback){
        // Identifies what to act on by practice_id alone.
        TreeMap<String,String> treeMap=new TreeMap<>();
        treeMap.put("user_id",userId);
        treeMap.put("token",token);
        treeMap.put("practice_id",practiceId);
        treeMap.put("sign",sign);
        HttpFactroy httpFactroy = HttpFactroy.getUrlType(2);
        httpFactroy.doPost("https://mapi.school.example/api/question/deletePracticeRecords",treeMap,newUrlCallback);
    }
    public static void delPracticeLog(String userId ,String token,String olProId,String olStdId,String olType,String sign,NewUrlCallback newUrlCallback){
        // Identifies what to act on by the ol_pro_id, ol_std_id and ol_type triple rather than by
        // a practice_id.
        TreeMap<String,String> treeMap=new TreeMap<>();
        treeMap.put("user_id",userId);
        treeMap.put("token",token);
        treeMap.put("ol_pro_id",olProId);
        treeMap.put("ol_std_id",olStdId);
        treeMap.put("ol_type",olType);
        treeMap.put("sign",sign);
        HttpFactroy httpFactroy = HttpFactroy.getUrlType(2);
        httpFactroy.doPost("https://mapi.school.example/api/question/delPracticeLog",treeMap,newUrlCallback);
    }
    public static void getPracticeInfo(String userId ,String token,String practiceId,String sign,NewUrlCallback newUrlCallback){
        TreeMap<String,String> treeMap=new TreeMap<>();
        treeMap.put("user_id",userId);
        treeMap.put("token",token);
        treeMap.put("practice_id",practiceId);
        treeMap.put("sign",sign);
        HttpFactroy httpFactroy = HttpFactroy.getUrlType(2);
        httpFactroy.doGet("https://mapi.school.example/api/question/getPracticeInfo",treeMap,newUrlCallback);
    }
    //获取试卷省份
    public static void getPaperProvinceList(String exam_type, String sign, NewUrlCallback newUrlCallback){
        // Sends only exam_type and sign, with no user credentials.
        TreeMap<String,String> treeMap=new TreeMap<>();
        treeMap.put("exam_type",exam_type);
        treeMap.put("sign",sign);
        HttpFactroy httpFactroy = HttpFactroy.getUrlType(2);
        httpFactroy.doGet("https://mapi.school.example/api/question/getPaperProvinceList",treeMap,newUrlCallback);
    }
    public static void getPaperList(String type, String provinceId, String examType, String sign,String userId,
                                 String userStatus, String examLevel, String page , String pageAlt, NewUrlCallback newUrlCallback){
        // Sends user_id and user_status without a token. type, exam_level and page are forwarded
        // exactly as the caller formatted them.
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
        HttpFactroy httpFactroy = HttpFactroy.getUrlType(2);
        httpFactroy.doGet("https://mapi.school.example/api/question/getPaperList",treeMap,newUrlCallback);
    }
    /**
     * Sends user_id without a token.
     */
    public static void getPaperMeta(String paperId, String sign,String userId, NewUrlCallback newUrlCallback){
        TreeMap<String,String> treeMap=new TreeMap<>();
        treeMap.put("paper_id",paperId);
        treeMap.put("sign",sign);
        treeMap.put("user_id",userId);
        HttpFactroy httpFactroy = HttpFactroy.getUrlType(2);
        httpFactroy.doGet("https://mapi.school.example/api/question/getPaperMetaAndRecords",treeMap,newUrlCallback);
    }
    public static void getSavePaper(String userId, String token,String paperId,String paperType,String sign,
                                 String paperResult, String saveType, NewUrlCallback newUrlCallback){
        // Posted. paper_result and save_type are forwarded as the caller encoded them, as in
        // savePractice.
        TreeMap<String,String> treeMap=new TreeMap<>();
        treeMap.put("user_id",userId);
        treeMap.put("token",token);
        treeMap.put("paper_id", paperId);
        treeMap.put("paper_type", paperType);
        treeMap.put("sign",sign);
        treeMap.put("paper_result", paperResult);
        treeMap.put("save_type", saveType);
        HttpFactroy httpFactroy = HttpFactroy.getUrlType(2);
        httpFactroy.doPost("https://mapi.school.example/api/question/savePaper",treeMap,newUrlCallback);
    }
    public static void getMyPaperList(String userId ,String token,String type,String sign,String page,NewUrlCallback newUrlCallback){
        // GET with credentials, and type and page passed through unchanged.
        TreeMap<String,String> treeMap=new TreeMap<>();
        treeMap.put("user_id",userId);
        treeMap.put("token",token);
        treeMap.put("type",type);
        treeMap.put("sign",sign);
        treeMap.put("page",page);
        HttpFactroy httpFactroy = HttpFactroy.getUrlType(2);
        httpFactroy.doGet("https://mapi.school.example/api/question/getMyPaperList",treeMap,newUrlCallback);
    }

    public static void paperAppoint(String paperId, String userId, String token, String mobile, String sign, NewUrlCallback newUrlCallback){
        // Sends mobile together with the user's credentials and paper_id, posted.
        TreeMap<String,String> treeMap=new TreeMap<>();
        treeMap.put("paper_id",paperId);
        treeMap.put("user_id",userId);
        treeMap.put("token",token);
        treeMap.put("mobile",mobile);
        treeMap.put("sign",sign);
        HttpFactroy httpFactroy = HttpFactroy.getUrlType(2);
        httpFactroy.doPost("https://mapi.school.example/api/question/paperAppoint",treeMap,newUrlCallback);
    }


}
