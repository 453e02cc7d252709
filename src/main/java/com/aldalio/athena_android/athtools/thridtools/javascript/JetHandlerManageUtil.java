/*
 * Bridges requests from the embedded web page to native features. Jet_HandlerManage installs one
 * main-thread Handler in HomeWebActivity.JetMainHandler, and messages posted with JetHandlerNum
 * codes trigger sharing, login, payment, JavaScript callbacks or screen navigation. Callback
 * function names arrive in msg.obj and are kept in the JetJavascriptCallback singleton. They are
 * later turned into javascript: URLs and loaded into HomeWebActivity.home_web_webview. The course,
 * room and paper messages go through enterCourse, enterRoom and isRegister, which sign their
 * parameters, call Obtain endpoints and start an activity chosen from the response status. These
 * helpers read the static spUtils, so Jet_HandlerManage must have run before any of them.
 */
package com.aldalio.athena_android.athtools.thridtools.javascript;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athmodules.courselive.activity.CourseDetalisActivity;
import com.aldalio.athena_android.athmodules.courselive.activity.HomeWebActivity;
import com.aldalio.athena_android.athmodules.courselive.activity.MyCourseGroupActivity;
import com.aldalio.athena_android.athmodules.courselive.activity.MyCourseSubActivity;
import com.aldalio.athena_android.athmodules.courselive.beans.CourseInfoBeans;
import com.aldalio.athena_android.athmodules.home.activity.EnterQuestonActivity;
import com.aldalio.athena_android.athtools.httptools.HttpFactroy;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.thridtools.alipay.Alipay;
import com.aldalio.athena_android.athtools.thridtools.duobei.activity.live.CustomizedLiveActivity;
import com.aldalio.athena_android.athtools.thridtools.duobei.activity.playback.PlayOnlineActivity;
import com.aldalio.athena_android.athtools.thridtools.qqtotal.AQQShare;
import com.aldalio.athena_android.athtools.thridtools.sinashare.JetSinaShare;
import com.aldalio.athena_android.athtools.thridtools.wxtotal.JetWXPay;
import com.aldalio.athena_android.athtools.thridtools.wxtotal.WXLogin;
import com.aldalio.athena_android.athtools.thridtools.wxtotal.WXShare;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.aldalio.athena_android.athtools.utils.TimerUtils;
import com.aldalio.athena_android.athtools.utils.ToastUtils;
import com.aldalio.athena_android.other.login.SignInActivity;
import com.aldalio.athena_android.other.modeltest.QuestionActivity;

import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class JetHandlerManageUtil {

    private static String TAG = "JetHandlerManageUtil";

    /**
     * Replaced on every Jet_HandlerManage call and read by enterRoom, enterCourse and isRegister
     * for the user id, token and stored playback time; it is null until that method has run once.
     */
    private static SPUtils spUtils;

    /*
     * 创建一个Handler管理类Util，方便管理--Handler
     * */
    public static void Jet_HandlerManage(final Context context) {
        DLog.i(TAG, "进入Jet_HandlerManage11");
        /*初始化 数据*/
        spUtils = new SPUtils(context);

        // Only the first call creates the handler, so its closure keeps the context from that
        // call; later calls with another context still send activity starts, casts and toasts
        // through the first one.
        if (HomeWebActivity.JetMainHandler == null) {
            DLog.i(TAG, "JetMainHandler=null");
            // Bound to the main looper so every case runs on the UI thread, where the WebView
            // loadUrl calls, popups and activity starts below have to happen, even when the
            // message is sent from another thread.
            HomeWebActivity.JetMainHandler = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    switch (msg.what) {
                        case JetHandlerNum.msg_shareComplete:
                            /* msg_shareComplete 调用-初始化分享*/
                            Log.e(TAG, "调用-初始化分享");
                            // msg.obj must be a String here, because it becomes the name used
                            // later by the share callback; any other type throws
                            // ClassCastException.
                            String jScallback_share_complete = (String) msg.obj;
                            JetJavascriptCallback.getInstance().setJScallback_share(jScallback_share_complete);
                            break;
                        case JetHandlerNum.msg_setShare:
                            /* msg_setShare  调用-设置分享方式*/
                            Log.e(TAG, "调用-设置分享方式");
                            // Nothing is recorded for this message beyond the log line.
                            break;
                        case JetHandlerNum.msg_setShareContent:
                            /* msg_setShareContent 调用-设置分享内容*/
                            Log.e(TAG, "调用-设置分享内容");
                            /*初始化 分享内容*/
                            JetJavascriptCallback.getInstance().setJScallback_share("__shareCallback");
                            // The share callback name was reset to the fixed __shareCallback just
                            // above, before parsing, so a later msg_sharecallback uses that name
                            // even if this JSON is rejected.
                            try {
                                // Expects a JSON string with title, image, url and text. getString
                                // throws on a missing key; the catch below logs it, and no share
                                // window is shown.
                                JSONObject jsonObject = new JSONObject((String) msg.obj);
                                final String title = jsonObject.getString("title");
                                final String image = jsonObject.getString("image");
                                final String url = jsonObject.getString("url");
                                final String text = jsonObject.getString("text");
                                Log.e(TAG, "json data: title=" + title);
                                Log.e(TAG, "json data: image=" + image);
                                Log.e(TAG, "json data: url=" + url);
                                // Every button shares the same four values. The listener dismisses
                                // the shared popup before it dispatches on the clicked view id,
                                // and ids not listed do nothing.
                                JetShareWindow.shareWindowShow(context, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        JetShareWindow.popupWindow.dismiss();
                                        switch (view.getId()) {
                                            case R.id.weixinghaoyou:
                                                //微信好友
                                                Toast.makeText(context, "微信好友", Toast.LENGTH_SHORT).show();
                                                // The last argument is 0 for this button and 1 for
                                                // the next one, so the same content goes to two
                                                // different WXShare targets.
                                                WXShare.shareToWX(context, title, image, url, text, 0);
                                                break;
                                            case R.id.pengyouquan:
                                                /*朋友圈*/
                                                WXShare.shareToWX(context, title, image, url, text, 1);
                                                break;
                                            case R.id.qqhaoyou:
                                                /*QQ好友*/
                                                AQQShare.shareToQQ(context, title, image, url, text);
                                                break;
                                            case R.id.qqkongjian:
                                                /*QQ空间*/
                                                AQQShare.shareToQQZone(context, title, image, url, text);
                                                break;
                                            case R.id.sina:
                                                /*新浪微博*/
                                                JetSinaShare.shareToSina(context, title, image, url, text);
                                                break;
                                        }
                                    }
                                });
                            } catch (Exception e) {
                                e.printStackTrace();
                                Log.e(TAG, "调用-设置分享内容-Exception:" + e.getLocalizedMessage());
                            }
                            break;
                        case JetHandlerNum.msg_sharecallback:
                            /*JS 分享回调*/
                            Log.e(TAG, "调用-JS分享回调");
                            // Builds a call with no arguments; with the name set by
                            // msg_setShareContent this gives javascript:window.__shareCallback().
                            String shareCall = "javascript:window." + JetJavascriptCallback.getInstance().getJScallback_share() + "()";
                            /*调用JavaScript中的JS*/
                            Log.e(TAG, "dosharecallback: " + shareCall);
                            // Uses the static WebView of HomeWebActivity, so that activity must
                            // have set it before a callback message arrives.
                            HomeWebActivity.home_web_webview.loadUrl(shareCall);
                            break;
                        case JetHandlerNum.msg_qqAuth:
                            /*  QQ授权登录*/
                            Log.e(TAG, "调用-QQ登录");
                            // QQ and Sina login only store the callback name here; only the WX
                            // case also calls WXLogin.doWeixinLogin after storing it.
                            JetJavascriptCallback.getInstance().setJScallback_login((String) msg.obj);

                            break;
                        case JetHandlerNum.msg_sinaAuth:
                            /*新浪登录*/
                            Log.e(TAG, "调用-新浪登录");
                            JetJavascriptCallback.getInstance().setJScallback_login((String) msg.obj);

                            break;
                        case JetHandlerNum.msg_wxAuth:
                            /*微信登录*/
                            Log.e(TAG, "调用-微信登录");
                            JetJavascriptCallback.getInstance().setJScallback_login((String) msg.obj);
                            WXLogin.doWeixinLogin(context);
                            break;
                        case JetHandlerNum.msg_logincallback:
                            /*JS登录回调*/
                            Log.e(TAG, "调用-JS登录回调");
                            // There is no window. prefix here, and msg.obj is joined in as is, so
                            // it must already be valid JavaScript. A name cb and obj {"ok":1} give
                            // javascript:cb({"ok":1}).
                            String loginCall = "javascript:" + JetJavascriptCallback.getInstance().getJScallback_login() + "(" + msg.obj + ")";
                            Log.e(TAG, "doLoginCallback: " + loginCall);
                            HomeWebActivity.home_web_webview.loadUrl(loginCall);
                            break;
                        case JetHandlerNum.msg_dowxpay:
                            /*微信SDK支付*/
                            Log.e(TAG, "调用-微信SDK支付");
                            String jScallback_pay = (String) msg.obj;
                            JetJavascriptCallback.getInstance().setJScallback_pay(jScallback_pay);
                            // Needs the handler's context to be an Activity and the
                            // JetWXSDKPayment singleton to be filled before this message; its
                            // fields are read when the message is handled.
                            JetWXPay.doJetWXPay((Activity) context,
                                    JetWXSDKPayment.getInstance().getWxpay_oderid(),
                                    JetWXSDKPayment.getInstance().getWxpay_partnerId(),
                                    JetWXSDKPayment.getInstance().getWxpay_nonceStr(),
                                    JetWXSDKPayment.getInstance().getWxpay_Sign(),
                                    JetWXSDKPayment.getInstance().getWxpay_timeStamp());
                            break;
                        case JetHandlerNum.msg_doalipay:
                            /*支付宝支付*/
                            Log.e(TAG, "调用-支付宝支付");
                            String jScallback_pay1 = (String) msg.obj;
                            JetJavascriptCallback.getInstance().setJScallback_pay(jScallback_pay1);
                            // Uses the stored pay string, which is empty rather than null if
                            // setPayStr was never called; the context must be an Activity.
                            Alipay.alipay((Activity) context, JetAliaySDKPayment.getInstance().getPayStr());
                            break;
                        case JetHandlerNum.msg_paycallback:
                            /*JS支付回调*/
                            Log.e(TAG, "调用-JS支付回调");
                            // Both payment cases store into this one callback slot, so whichever
                            // of WX or Alipay stored its name last receives the result. A name
                            // onPay and obj 0 give javascript:window.onPay(0).
                            String paycall = "javascript:window." + JetJavascriptCallback.getInstance().getJScallback_pay() + "(" + msg.obj + ")";
                            Log.e(TAG, "doPayCallback: " + paycall);
                            HomeWebActivity.home_web_webview.loadUrl(paycall);
                            break;
                        case JetHandlerNum.msg_showAppLogin:
                            /*应用登录*/
                            Log.e(TAG, "调用-JS登录回调" + msg.obj);
                            // Opens sign-in with type 1, the same extra used when the course
                            // lookups below report status 29.
                            Intent intent = new Intent(context, SignInActivity.class);
                            intent.putExtra("type", "1");
                            context.startActivity(intent);
                            break;
                        // This code is accepted but does nothing.
                        case JetHandlerNum.msg_dowebwxpay:
                            /*线上微信支付*/
                            break;
                        case JetHandlerNum.msg_enterCourse:
                            //进入大课
                            Log.e(TAG, "调用-JS大课回调" + msg.obj);
                            // toString() on msg.obj means a null obj throws NullPointerException
                            // here; enterCourse and enterRoom expect a JSON object string.
                            enterCourse(msg.obj.toString(), context);
                            break;
                        case JetHandlerNum.msg_enterRoom:
                            //进入回放直播
                            Log.e(TAG, "调用-JS小课回调" + msg.obj);
                            enterRoom(msg.obj.toString(), context);
                            break;
                        case JetHandlerNum.msg_enterPaper:
                            //进入模考、作业、试卷
                            Log.e(TAG, "调用-JS模考作业试卷回调" + msg.obj);
                            // Expects paper_id, type and json_url. Types 1 and 4 open
                            // QuestionActivity directly with question 2, and type 1 also sets
                            // fav_type 3. Type 2 first fetches timing data through isRegister. Any
                            // other type is ignored.
                            String jsonStr = msg.obj.toString();
                            try {
                                JSONObject object = new JSONObject(jsonStr);
                                String id = object.getString("paper_id");
                                String type = object.getString("type");
                                String url = object.getString("json_url");
                                if (type.equals("1")) {//模考
                                    Intent intent1 = new Intent(context, QuestionActivity.class);
                                    intent1.putExtra("id", id);
                                    intent1.putExtra("type", type);
                                    intent1.putExtra("url", url);
                                    intent1.putExtra("fav_type", "3");
                                    intent1.putExtra("question", "2");
                                    context.startActivity(intent1);
                                } else if (type.equals("2")) {//作业
                                    isRegister(id, context, type, url);
                                } else if (type.equals("4")) {//试卷
                                    Intent intent1 = new Intent(context, QuestionActivity.class);
                                    intent1.putExtra("id", id);
                                    intent1.putExtra("type", type);
                                    intent1.putExtra("url", url);
                                    intent1.putExtra("question", "2");
                                    context.startActivity(intent1);
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            break;
                        case JetHandlerNum.msg_enterQuestion:
                            //进入做题
                            Log.e(TAG, "调用-JS做题回调" + msg.obj);
                            // The raw string is forwarded as the result extra without being parsed
                            // here.
                            String result = msg.obj.toString();
                            Intent intent1 = new Intent(context, EnterQuestonActivity.class);
                            intent1.putExtra("result", result);
                            intent1.putExtra("type", "1");
                            context.startActivity(intent1);
                            break;
                    }
                }
            };
        }

    }

    /**
     * Opens a live or playback room from a JSON string with course_id, course_name, course_pid,
     * zhibo_url and current_time. It first saves the playback position and then makes two
     * requests: an auth request whose data field is a URL, and a GET of that URL whose status
     * picks the activity.
     */
    private static void enterRoom(String s, final Context context) {
        try {
            JSONObject jsonObject = new JSONObject(s);
            final String course_id = jsonObject.getString("course_id");
            final String course_name = jsonObject.getString("course_name");
            final String course_pid = jsonObject.getString("course_pid");
            final String zhibo_url = jsonObject.getString("zhibo_url");
            String current_time = jsonObject.getString("current_time");
            // current_time must be a decimal integer string; otherwise parseInt throws
            // NumberFormatException, which the JSONException catch does not cover. The value is
            // formatted by TimerUtils.secToTime and stored against zhibo_url before any request,
            // so it is saved even if entry fails.
            int i = Integer.parseInt(current_time);
            String s1 = TimerUtils.secToTime(i);
            spUtils.setDBY(zhibo_url, s1);
            // TreeMap keeps the keys sorted, and params names the entries PhoneInfo.getSign puts
            // into the signature; the same values are also passed to the request as plain
            // arguments.
            TreeMap<String, String> map = new TreeMap<>();
            map.put("user_id", spUtils.getUserID());
            map.put("token", spUtils.getUserToken());
            map.put("course_id", course_id);
            String[] params = {"user_id", "token", "course_id"};
            String sign = PhoneInfo.getSign(params, map);
            Obtain.getEnterRoomAuthInfoUrl(spUtils.getUserID(), spUtils.getUserToken(),
                    course_id, sign, new NewUrlCallback() {
                        @Override
                        public void success(String response) {
                            try {
                                JSONObject obj = new JSONObject(response);
                                String status = obj.getString("status");
                                // Status 0 means data holds the URL for the second request. Status
                                // 201 opens the course details for course_pid, 29 opens sign-in,
                                // and any other status does nothing.
                                if (status.equals("0")) {
                                    String data = obj.getString("data");
                                    // The time is taken when the auth response arrives and is
                                    // passed to either room as the time extra.
                                    final String time = TimerUtils.getTime();
                                    TreeMap<String, String> map = new TreeMap<>();
                                    // Called with an empty parameter map, so the auth data URL is
                                    // fetched exactly as returned.
                                    HttpFactroy.getUrlType(2).doGetJson(data, map, new
                                            NewUrlCallback() {
                                                @Override
                                                public void success(String response) {
                                                    try {
                                                        JSONObject obj = new JSONObject
                                                                (response);
                                                        // A response without status does nothing. Status 2
                                                        // opens the live room and 3 the playback room, both
                                                        // with the auth data as jurl; other values show a
                                                        // toast. The live room gets the id under roomid,
                                                        // while playback gets it under roomId and also gets
                                                        // pid.
                                                        if (obj.has("status")) {
                                                            String s = obj.getString("status");
                                                            if (s.equals("2")) {//直播
                                                                Intent intent = new Intent
                                                                        (context, CustomizedLiveActivity
                                                                                .class);
                                                                intent.putExtra("roomid",
                                                                        zhibo_url);
                                                                intent.putExtra("jurl",
                                                                        data);
                                                                intent.putExtra("course_id",
                                                                        course_id);
                                                                intent.putExtra("course_name",
                                                                        course_name);
                                                                intent.putExtra
                                                                        ("time", time);
                                                                context.startActivity(intent);
                                                            } else if (s.equals("3")) {//回放
                                                                String roomId = zhibo_url;
                                                                Intent intent = new Intent(context, PlayOnlineActivity.class);
                                                                intent.putExtra("roomId", roomId);
                                                                intent.putExtra("course_id", course_id);
                                                                intent.putExtra("course_name", course_name);
                                                                intent.putExtra("pid", course_pid);
                                                                intent.putExtra("jurl", data);
                                                                intent.putExtra("time", time);
                                                                context.startActivity(intent);
                                                            } else {
                                                                ToastUtils.showfToast(context, "回放课程转换中~");
                                                            }
                                                        }
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                    }
                                                }

                                                // With empty error handlers here and on the outer
                                                // request, a failed request leaves the user on the
                                                // current page with no message.
                                                @Override
                                                public void error(int errCode, String errMsg) {

                                                }
                                            });
                                } else {
                                    if (status.equals("201")) {//不在组内
                                        Intent intent = new Intent(context, CourseDetalisActivity.class);
                                        intent.putExtra("id", course_pid);
                                        intent.putExtra("type", "2");
                                        intent.putExtra("group", "2");
                                        context.startActivity(intent);
                                    } else if (status.equals("29")) {//未登录
                                        Intent intent = new Intent(context, SignInActivity.class);
                                        intent.putExtra("type", "1");
                                        context.startActivity(intent);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void error(int errCode, String errMsg) {

                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up the user's enrolment in course_id and opens a course screen based on the response;
     * only course_id is read from the input.
     */
    private static void enterCourse(final String result, final Context mContext) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            final String cid = jsonObject.getString("course_id");
            TreeMap<String, String> map = new TreeMap<String, String>();
            map.put("user_id", spUtils.getUserID());
            map.put("token", spUtils.getUserToken());
            map.put("course_id", cid);
            String[] params = {"user_id", "token", "course_id"};
            String sign = PhoneInfo.getSign(params, map);
            Obtain.getMyCourseInfo(spUtils.getUserID(), spUtils.getUserToken(), cid, sign,
                    new NewUrlCallback() {
                        @Override
                        public void success(String response) {
                            Log.e(TAG, "--大课---" + response);
                            Intent intent = null;
                            try {
                                JSONObject obj = new JSONObject(response);
                                String status = obj.getString("status");
                                // On status 0 the response is parsed a second time into
                                // CourseInfoBeans. Group_status 3 or 4 opens
                                // MyCourseGroupActivity; any other value opens MyCourseSubActivity
                                // with extra QQ, WX image, group type and delivery code fields.
                                if (status.equals("0")) {
                                    CourseInfoBeans bean =
                                            JSON.parseObject(response, CourseInfoBeans.class);
                                    if (bean.getData().getGroup_status().equals("3") || bean
                                            .getData()
                                            .getGroup_status().equals("4")) {
                                        intent = new Intent(mContext, MyCourseGroupActivity.class);
                                        intent.putExtra("pid", bean.getData().getCourse_id());
                                        intent.putExtra("group", bean.getData().getGroup_status());
                                        intent.putExtra("course_name",
                                                bean.getData().getCourse_name());
                                        intent.putExtra("img", bean.getData().getPic_url());
                                        intent.putExtra("teacher_intro",
                                                bean.getData().getTeacher_intro());
                                        intent.putExtra("show_notice",
                                                bean.getData().getShow_notice());
                                    } else {
                                        intent = new Intent(mContext, MyCourseSubActivity.class);
                                        intent.putExtra("pid", bean.getData().getCourse_id());
                                        intent.putExtra("group", bean.getData().getGroup_status());
                                        intent.putExtra("qq",
                                                bean.getData().getQq_group_key_android());
                                        intent.putExtra("student_group_type",
                                                bean.getData().getStudent_group_type());
                                        intent.putExtra("wx_img", bean.getData().getWx_img());
                                        intent.putExtra("course_name",
                                                bean.getData().getCourse_name());
                                        intent.putExtra("img", bean.getData().getPic_url());
                                        intent.putExtra("code",
                                                bean.getData().getDelivery_code());
                                        intent.putExtra("teacher_intro",
                                                bean.getData().getTeacher_intro());
                                        intent.putExtra("show_notice",
                                                bean.getData().getShow_notice());
                                    }
                                    mContext.startActivity(intent);
                                } else {
                                    // Any non-zero status other than 29 falls back to the course
                                    // details screen for cid; enterRoom, by contrast, reacts only
                                    // to 201 and 29.
                                    if (status.equals("29")) {//未登录
                                        intent = new Intent(mContext, SignInActivity.class);
                                        intent.putExtra("type", "1");
                                        mContext.startActivity(intent);
                                    } else {
                                        intent = new Intent(mContext, CourseDetalisActivity.class);
                                        intent.putExtra("id", cid);
                                        intent.putExtra("type", "2");
                                        intent.putExtra("group", "2");
                                        mContext.startActivity(intent);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void error(int errCode, String errMsg) {

                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Works only when the given context is a HomeWebActivity; any other context throws
     * ClassCastException. As an instance method, it needs a JetHandlerManageUtil object, unlike
     * the other members.
     */
    public void finishWeb(Context context) {
        ((HomeWebActivity) context).finish();
    }

    //判断是作业是否被预约
    public static void isRegister(String id, final Context mContext, final String type, final String url) {
        // Only paper_id is signed; the user id goes to getMockMeta as a separate argument.
        TreeMap<String, String> map1 = new TreeMap<>();
        map1.put("paper_id", id);
        String[] params1 = {"paper_id"};
        String sign2 = PhoneInfo.getSign(params1, map1);
        Obtain.getMockMeta(id, sign2, spUtils.getUserID(), new NewUrlCallback() {
            @Override
            public void success(String response) {
                Log.e(TAG, "---isRegister----" + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Whatever the status, the activity opens as long as all the data fields below
                    // are present and the numeric ones parse.
                    String status = jsonObject.getString("status");
                    JSONObject data = jsonObject.getJSONObject("data");
                    String json_file_url = data.getString("json_file_url");
                    String paperType = data.getString("type");
                    // This local id comes from the response and shadows the parameter, so the id
                    // extra carries the server's value.
                    String id = data.getString("id");
                    String start_time = data.getString("start_time");
                    String end_time = data.getString("end_time");
                    String deadline_time = data.getString("deadline_time");
                    String enter_time = data.getString("enter_time");
                    String appoint_time = data.getString("appoint_time");
                    // TimerUtils.getTime() must return an integer string that fits an int, and so
                    // must start_time, enter_time and end_time.
                    int now1 = Integer.parseInt(TimerUtils.getTime());
                    int entertime = Integer.parseInt(enter_time);
                    int startime = Integer.parseInt(start_time);
                    int endtime = Integer.parseInt(end_time);
                    Intent itntent = new Intent(mContext, QuestionActivity.class);
                    itntent.putExtra("question", "3");//3是限时
                    itntent.putExtra("url", url);
                    itntent.putExtra("type", type);
                    itntent.putExtra("id", id);
                    // now is the gap between end_time and the current time value; for example, end
                    // 5000 and current 4400 give 600.
                    itntent.putExtra("now", endtime - now1);
                    itntent.putExtra("fav_type", "3");
                    itntent.putExtra("startime", startime);
                    itntent.putExtra("entertime", entertime);
                    itntent.putExtra("end_time", endtime);
                    mContext.startActivity(itntent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(int errCode, String errMsg) {

            }
        });
    }
}
