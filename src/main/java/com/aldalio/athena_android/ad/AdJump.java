/*
 * Turns an ad entry into navigation. setJumpPosition either shows the entry first as a popup or,
 * based on its location_module_type, opens a screen, an AdQqDialog or AdWxDialog, a coupon claim
 * or a web page. Callers reach the single shared instance through getInstance. That call also
 * refreshes the static SPUtils that supplies the user id and token for the signed server requests
 * in inCourse, getAdLocationModuleInfo and getCoupon. inCourse answers through callbacks that read
 * the activity stored in a field by setJumpPosition. adDialog and dissMiss show and close an
 * AdDialog for an ad group.
 */
package com.aldalio.athena_android.ad;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.aldalio.athena_android.athmodules.courselive.activity.CourseDetalisActivity;
import com.aldalio.athena_android.athmodules.courselive.activity.CourseMonthActivity;
import com.aldalio.athena_android.athmodules.courselive.activity.GroupActivity;
import com.aldalio.athena_android.athmodules.courselive.activity.HomeWebActivity;
import com.aldalio.athena_android.athmodules.home.activity.ErActivity;
import com.aldalio.athena_android.athmodules.home.activity.ModelDetailActivity;
import com.aldalio.athena_android.athmodules.home.activity.ModelTestActivity;
import com.aldalio.athena_android.athmodules.home.activity.PastExamPaperActivity2;
import com.aldalio.athena_android.athmodules.home.beans.AdDetatilsBeans;
import com.aldalio.athena_android.athmodules.mine.activity.CouponActivity;
import com.aldalio.athena_android.athmodules.mine.activity.DataCenterActivity;
import com.aldalio.athena_android.athmodules.mine.activity.DatabaseActivity;
import com.aldalio.athena_android.athmodules.mine.activity.OpenMenberActivity;
import com.aldalio.athena_android.athmodules.mycourse.activity.AllCourseActivity;
import com.aldalio.athena_android.athmodules.mycourse.bean.CoursePromoteBeans;
import com.aldalio.athena_android.athtools.httptools.HttpFactroy;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.thridtools.duobei.activity.live.CustomizedLiveActivity;
import com.aldalio.athena_android.athtools.thridtools.duobei.activity.playback.PlayOnlineActivity;
import com.aldalio.athena_android.athtools.utils.GsonUtils;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.aldalio.athena_android.athtools.utils.TimerUtils;
import com.aldalio.athena_android.athtools.utils.ToastUtils;

import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class AdJump {

    /**
     * Static, and replaced on every getInstance call by one built from the caller's activity. The
     * request helpers below read the user id and token from it. Because adJump is private,
     * getInstance always runs before any of them.
     */
    private static SPUtils spUtils;
    /**
     * One shared instance, so context and adDialog hold whatever the most recent caller set.
     */
    private static AdJump adJump = new AdJump();
    private Activity context;
    /**
     * Captured once, when this single instance is created, so every live or playback screen opened
     * from here receives that same value.
     */
    private String time = TimerUtils.getTime();
    /**
     * The latest dialog shown by adDialog, kept so dissMiss can close it; an earlier dialog is no
     * longer reachable once this is replaced.
     */
    private AdDialog adDialog;

    public static AdJump getInstance(Activity context) {
        spUtils = new SPUtils(context);
        return adJump;
    }

    /**
     * Shows nothing for an empty entry list, which is what lets AdDialog read the first entry
     * without its own size check; type selects the AdDialog layout.
     */
    public void adDialog(String type, AdDetatilsBeans.DataBean.AdListBean entity, Activity context) {
        if (entity.getList().size() > 0){
            adDialog = new AdDialog(context,type,entity);
            adDialog.show();
        }
    }

    public void dissMiss(){
        if (adDialog != null){
            adDialog.dismiss();
        }
    }

    /**
     * Decides where one ad entry leads. An entry with is_pop "1", opened from any position other
     * than "pop", is shown first as an AdPopDialog. Otherwise location_module_type selects the
     * screen, dialog or request. Types with no case, such as 4, 15, 799 or 899, do nothing.
     */
    public void setJumpPosition(String position, Activity context, AdDetatilsBeans.DataBean.AdListBean.ListBean entity) {
        // Stored because inCourse's asynchronous callbacks read this field after the method
        // returns.
        this.context = context;

        if ("1".equals(entity.getIs_pop()) && !"pop".equals(position)){
            //先以弹窗形式展示广告
            new AdPopDialog(context,"2",entity).show();
            entity.setIs_pop("1");

        }else{
            int location_module_type = entity.getLocation_module_type();
            entity.getId();

            // Folds a range of subtypes onto one case: 750 becomes 700 and 850 becomes 800. The
            // bounds are exclusive, so 799 and 899 keep their values and match no case.
            if (700 < location_module_type && location_module_type < 799) {
                location_module_type = 700;
            } else if (800 < location_module_type && location_module_type < 899) {
                location_module_type = 800;
            }

            switch (location_module_type){
                case 1:
                    //直播间
                    inCourse(entity.getLocation_module_id(), entity.getTitle());
                    break;
                case 2:
                    //模考试卷详情
                    Intent modeldetail2 = new Intent(context, ModelDetailActivity.class);
                    modeldetail2.putExtra("motype", "2");
                    modeldetail2.putExtra("id", entity.getLocation_module_id());
                    context.startActivity(modeldetail2);
                    break;
                case 3:
                    //课程详情
                    Intent courseDetailIntent = new Intent(context, CourseDetalisActivity.class);
                    courseDetailIntent.putExtra("id", entity.getLocation_module_id());
                    courseDetailIntent.putExtra("type", "2");
                    context.startActivity(courseDetailIntent);
                    break;
                case 5:
                    //课程组
                    Intent intent = new Intent(context, GroupActivity.class);
                    intent.putExtra("id", entity.getLocation_module_id());
                    intent.putExtra("title", entity.getTitle());
                    intent.putExtra("type", "1");
                    context.startActivity(intent);
                    break;
                case 6:
                    //日历
                    Intent calendarIntent = new Intent(context, CourseMonthActivity.class);
                    context.startActivity(calendarIntent);
                    break;
                case 7:
                    //我的会员
                    context.startActivity(new Intent(context, OpenMenberActivity.class));
                    break;
                case 8:
                    //模考页
                   context.startActivity(new Intent(context, ModelTestActivity.class));
                    break;
                case 9:
                    //考研页
                    context.startActivity(new Intent(context,ErActivity.class));
                    break;
                case 10:
                    //卷库详情
                    Intent intentPastExamPaperActivity = new Intent(context, PastExamPaperActivity2.class);
                    // Unlike the other screens, this one receives the ad's own id rather than
                    // location_module_id.
                    intentPastExamPaperActivity.putExtra("ad_id",entity.getId());
                    context.startActivity(intentPastExamPaperActivity);
                    break;
                case 11:
                    //课程页
                    context.startActivity(new Intent(context,AllCourseActivity.class));
                    break;
                case 12:
                    //资料库
                    context.startActivity(new Intent(context, DatabaseActivity.class));
                    break;
                case 13:
                    //数据中心
                    context.startActivity(new Intent(context, DataCenterActivity.class));
                    break;
                case 14:
                    //优惠券
                    context.startActivity(new Intent(context, CouponActivity.class));
                    break;
                case 700:
                    //加群
                    getInstance(context)
                            .getAdLocationModuleInfo(entity.getId(), context, new AdDetatilCallBack() {
                                @Override
                                public void success(String result) {
                                    try {
                                        JSONObject object = new JSONObject(result);
                                        // getString yields the nested value as JSON text, which is
                                        // parsed again and narrowed to location_module_info before
                                        // Gson maps it.
                                        String data = object.getString("data");
                                        JSONObject jsonObject = new JSONObject(data);
                                        String moduleInfo = jsonObject.getString("location_module_info");
                                        CoursePromoteBeans.DataBean.ListBean.ItemsBean.ModuleInfoBean infoBean = GsonUtils.getInstance().fromJson(moduleInfo, CoursePromoteBeans.DataBean.ListBean.ItemsBean.ModuleInfoBean.class);
                                        // Type "1" opens AdQqDialog with the group number and
                                        // Android key; any other type, including a missing one,
                                        // opens AdWxDialog.
                                        if ("1".equals(infoBean.getType())){
                                            new AdQqDialog(context,infoBean.getGroup_num(),infoBean.getKey_android()).show();
                                        }else {
                                            new AdWxDialog(context,infoBean.getWx_account(),infoBean.getWx_img()).show();
                                        }
                                    } catch (JSONException e) {
                                        // Malformed JSON or a missing data or location_module_info
                                        // key ends here with only a printed stack trace, so no
                                        // dialog appears.
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void error(int code, String message) {

                                }

                            });
                    break;
                case 800:
                    //加微信
                    getInstance(context)
                            .getAdLocationModuleInfo(entity.getId(), context, new AdDetatilCallBack() {
                                @Override
                                public void success(String result) {
                                    try {
                                        JSONObject object = new JSONObject(result);
                                        String data = object.getString("data");
                                        JSONObject jsonObject = new JSONObject(data);
                                        String moduleInfo = jsonObject.getString("location_module_info");
                                        CoursePromoteBeans.DataBean.ListBean.ItemsBean.ModuleInfoBean infoBean = GsonUtils.getInstance().fromJson(moduleInfo, CoursePromoteBeans.DataBean.ListBean.ItemsBean.ModuleInfoBean.class);
                                        // Unlike case 700, this branch ignores infoBean's type and
                                        // always opens AdWxDialog.
                                        new AdWxDialog(context,infoBean.getWx_account(),infoBean.getWx_img()).show();
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void error(int code, String message) {

                                }

                            });
                    break;
                case 900:
                    //优惠券
                    getInstance(context).getCoupon(entity.getId(), context);
                    break;
                case 1000:
                    //链接跳转
                    Intent intent1 = new Intent(context, HomeWebActivity.class);
                    // Opens the entry's own h5 URL in the in-app web screen.
                    intent1.putExtra("url", entity.getLocation_h5_url());
                    context.startActivity(intent1);
                    break;
            }
        }

    }

    /**
     * Enters a course's live room or its playback in two requests. The first is signed over
     * user_id, token and course_id, and its data holds the address later sent as jurl, from which
     * Utils.getRoomId extracts the room id. The second fetches that address, and its status picks
     * the outcome: "2" live, "3" playback, "1" a not-yet-live toast, and anything else a
     * still-converting toast.
     */
    private void inCourse(String course_id, String title) {
        String sign;
        TreeMap<String, String> signMap1 = new TreeMap<>();
        signMap1.put("user_id", spUtils.getUserID());
        signMap1.put("token", spUtils.getUserToken());
        signMap1.put("course_id", course_id);
        // The TreeMap holds the signed parameters sorted by name, and the array passes the same
        // three names to PhoneInfo.getSign.
        sign = PhoneInfo.getSign(new String[]{"user_id", "token", "course_id"}, signMap1);
        Obtain.getEnterRoomAuthInfoUrl(spUtils.getUserID(), spUtils.getUserToken(), course_id, sign, new NewUrlCallback() {
            @Override
            public void success(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    String data = object.getString("data");
                    String status = object.getString("status");
                    // Status "0" means the room auth succeeded; any other value shows the server's
                    // message instead.
                    if (status.equals("0")) {
                        String roomId = Utils.getRoomId(data);
                        // An empty room id stops here with a toast, before the second request is
                        // made.
                        if (TextUtils.isEmpty(roomId)) {
                            ToastUtils.showToast(context, "房间id为空");
                        } else if (data != null) {
                            TreeMap<String, String> paramsMap = new TreeMap<>();
                            // Requests the returned address itself with no extra parameters;
                            // roomId, data, course_id and title are captured by the callback
                            // below.
                            HttpFactroy.getUrlType(2).doGetJson(data, paramsMap, new NewUrlCallback() {
                                @Override
                                public void success(String result) {
                                    try {
                                        JSONObject object = new JSONObject(result);
                                        // A reply without a status opens nothing and shows
                                        // nothing.
                                        if (object.has("status")) {
                                            String status = object.getString("status");
                                            if (status.equals("2")) {
                                                Intent intent = new Intent(context, CustomizedLiveActivity.class);
                                                // The live and playback screens read the room id
                                                // under different keys, roomid and roomId, so each
                                                // key must stay matched to its activity.
                                                intent.putExtra("roomid", roomId);
                                                intent.putExtra("jurl", data);
                                                intent.putExtra("course_id", course_id);
                                                intent.putExtra("course_name", title);
                                                intent.putExtra("time", time);
                                                context.startActivity(intent);
                                            } else if (status.equals("3")) {
                                                Intent intent = new Intent(context, PlayOnlineActivity.class);
                                                intent.putExtra("roomId", roomId);
                                                intent.putExtra("course_id", course_id);
                                                intent.putExtra("course_name", title);
                                                // The course id is sent a second time, under pid,
                                                // for the playback screen.
                                                intent.putExtra("pid", course_id);
                                                intent.putExtra("jurl", data);
                                                intent.putExtra("time",time);
                                                context.startActivity(intent);
                                            } else {
                                                if (status.equals("1")) {
                                                    ToastUtils.showfToast(context, "该课程还未直播~");
                                                } else {
                                                    ToastUtils.showfToast(context, "课程回放转换中~");
                                                }
                                            }
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void error(int code, String message) {

                                }
                            });
                        }
                    } else {
                        String message = object.getString("message");
                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(int code, String message) {

            }
        });
    }

    /**
     * 获取广告信息
     *
     * @param context
     */
    public void getAdLocationModuleInfo(String ad_id, Context context,AdDetatilCallBack callBack) {
        // Fetches the module details for an ad, signed over user_id and ad_id only, with no token.
        // The raw reply text, or the error code and message, goes to callBack unchanged, so the
        // caller does the parsing, as setJumpPosition does in its 700 and 800 cases.
        String sign;
        TreeMap<String, String> signMap1 = new TreeMap<>();
        signMap1.put("user_id", spUtils.getUserID());
        signMap1.put("ad_id", ad_id);
        sign = PhoneInfo.getSign(new String[]{"user_id", "ad_id"}, signMap1);
        Obtain.getAdLocationModuleInfo(spUtils.getUserID(),ad_id,sign, new NewUrlCallback() {
            @Override
            public void success(String result) {
                Log.e("广告详情","="+result);
                callBack.success(result);
            }

            @Override
            public void error(int code, String message) {
                callBack.error(code,message);
            }
        });
    }

    /**
     * 领取优惠券
     *
     * @param ad_ids
     * @param context
     */
    public void getCoupon(String ad_ids, Context context) {
        // Signed over user_id, token and ad_id. Status "0" shows a success toast, and any other
        // status shows the server's message. Because every Exception is caught, a reply lacking
        // status or message shows nothing.
        String sign;
        TreeMap<String, String> signMap1 = new TreeMap<>();
        signMap1.put("user_id", spUtils.getUserID());
        signMap1.put("token", spUtils.getUserToken());
        signMap1.put("ad_id", ad_ids);
        sign = PhoneInfo.getSign(new String[]{"user_id", "token", "ad_id"}, signMap1);
        Obtain.getAdDiscount(spUtils.getUserID(), ad_ids, spUtils.getUserToken(), sign, new NewUrlCallback() {

            @Override
            public void success(String result) {
                Log.e("领取优惠券","="+result);
                try {
                    JSONObject object = new JSONObject(result);
                    if ("0".equals(object.getString("status"))) {

                        ToastUtils.showToast(context, "领取成功");
                    } else {
                        String message = object.getString("message");
                        ToastUtils.showToast(context, message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(int code, String message) {

            }

        });
    }

    /**
     * Receives the outcome of getAdLocationModuleInfo: the raw response text on success, or the
     * code and message on failure.
     */
    public interface AdDetatilCallBack{
        void success(String result);
        void error(int code,String message);
    }
}
