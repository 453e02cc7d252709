/*
 * Receives pushed messages from the Umeng SDK and turns each one into either a direct jump to the
 * QR-login scan screen or a system notification whose tap target depends on the message's extra
 * fields. onMessage parses the JSON body, stores a fresh SPUtils in a field, and hands the message
 * to showNotifi on API 26 and above or to showNotifications below it. Both build the same
 * notification, read extra.module_type to choose the activity to open, and post under id 100. For
 * bargain courses they leave posting to courseInfo or course, which fetch course data and notify
 * only from the success callback.
 */
package com.aldalio.athena_android.athmodules.home.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.appmain.APP;
import com.aldalio.athena_android.athmodules.HomeActivity;
import com.aldalio.athena_android.athmodules.courselive.activity.BargainActivity;
import com.aldalio.athena_android.athmodules.courselive.activity.CourseDetalisActivity;
import com.aldalio.athena_android.athmodules.courselive.activity.CourseMonthActivity;
import com.aldalio.athena_android.athmodules.courselive.activity.GroupActivity;
import com.aldalio.athena_android.athmodules.courselive.activity.GroupBuyActivity;
import com.aldalio.athena_android.athmodules.courselive.beans.CourseBeans;
import com.aldalio.athena_android.athmodules.home.activity.ModelDetailActivity;
import com.aldalio.athena_android.athmodules.home.activity.ScanActivity;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.umeng.message.UTrack;
import com.umeng.message.UmengMessageService;
import com.umeng.message.entity.UMessage;

import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 此类是继承了UmengMessageService类
 * 接收友盟推送的消息内容：扫码登录消息直接打开扫码页，其余消息显示为通知。
 */
public class MyPushIntentService extends UmengMessageService {
    private static final String TAG = MyPushIntentService.class.getName();
    /**
     * Set from the extra map's MT entry on each message; a message without an extra map leaves the
     * previous message's value in place.
     */
    private String messageType = "";
    /**
     * Replaced in onMessage for every message and read later by the type "5" branch and by the
     * course fetches, so onMessage must run before any display method uses it.
     */
    private SPUtils spUtils;
    /**
     * Log tag for exceptions caught at the end of onMessage.
     */
    private String LOG="MyPushIntentService";

    /**
     * Decides per message: an extra block with qr_token opens ScanActivity at once and posts no
     * notification; anything else becomes a notification. The message is then reported to UTrack
     * as dismissed.
     */
    @Override
    public void onMessage(Context context, Intent intent) {
        try {
            // A null or malformed body throws inside the try, so the exception is logged under LOG
            // and nothing is shown for that message.
            String message = intent.getStringExtra("body");
            spUtils = new SPUtils(context);
            Log.e("unmengsss", message);
            UMessage msg = new UMessage(new JSONObject(message));
            Map<String, String> map = msg.extra;
            // Base intent carrying only the package and the new-task flag, with no component; only
            // the module_type "1" branches use it unchanged as the tap target.
            Intent intentIn = new Intent();

            if (map != null) {
                messageType = map.get("MT");
            }

            // NEW_TASK is needed because activities are started from a service context rather than
            // from an activity.
            intentIn.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intentIn.setPackage(context.getPackageName());
            Log.e("TAG", "-----" + msg.toString());
            // Parsed a second time as a plain JSONObject so that extra can be probed with has()
            // before anything is read.
            JSONObject jsonObject = new JSONObject(message);

            if (jsonObject.has("extra")) {
                JSONObject object = jsonObject.getJSONObject("extra");
                if (object.has("qr_token")) {
                    String qr_token = object.getString("qr_token");
                    // getString throws when login_client is absent, which skips both the scan
                    // screen and any notification for this message.
                    String login_client = object.getString("login_client");

                    Intent intent1 = new Intent(context, ScanActivity.class);
                    intent1.putExtra("result", qr_token);//二维码token获取登录信息
                    intent1.putExtra("type", "2");
                    intent1.putExtra("login_client", login_client);
                    intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The slide-in animation is applied to APP.activity; if that is null the
                    // exception is caught below and the dismissal is not reported.
                    context.startActivity(intent1);
                    //设置activity切换效果
                    APP.activity.overridePendingTransition(R.anim.abc_slide_in_bottom, 0);
                } else {
                    // API 26 needs a NotificationChannel, which only the showNotifi path creates.
                    if (Build.VERSION.SDK_INT >= 26) {
                        showNotifi(context, msg, intentIn, message);
                    } else {
                        showNotifications(context, msg, intentIn, message);
                    }
                }
            } else {
                if (Build.VERSION.SDK_INT >= 26) {
                    showNotifi(context, msg, intentIn, message);
                } else {
                    showNotifications(context, msg, intentIn, message);
                }
            }

            //dismiss消息
            UTrack.getInstance(getApplicationContext()).trackMsgDismissed(msg);
        } catch (Exception e) {
            // Every failure in parsing, launching or display ends here, so the message is neither
            // shown nor tracked.
            Log.e(LOG,e.toString());
        }
    }

    /**
     * Builds a channel-based notification, then reads extra.module_id and extra.module_type to
     * choose the tap target and posts it. Without extra it opens HomeActivity.
     */
    public void showNotifi(Context context, UMessage msg, Intent intentIn, String message) {
        Log.e("unmeng", "-----" + msg.toString());

        Intent hoemIntent = null;
        String channelId = "channel_id";//渠道ID
        String channelName = "channel_name";//渠道名字
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        int importance = NotificationManager.IMPORTANCE_HIGH;
        // The channel uses the same fixed id every time, so each message reuses one channel
        // instead of adding a new one.
        NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, importance);
        if (mNotificationManager != null) {
            mNotificationManager.createNotificationChannel(notificationChannel);
        }
        // The builder is bound to channelId; posting it without the channel created above would
        // not show on API 26+.
        Notification.Builder builder = new Notification.Builder(context, channelId);
        builder.setContentTitle(msg.title);
        builder.setContentText(msg.text);
        builder.setTicker(msg.ticker);//status显示
        builder.setWhen(System.currentTimeMillis());
        //设置小图标
        builder.setSmallIcon(R.mipmap.ic_m);
        //设置大图标
        Resources res = context.getResources();
        // The icon bitmap is decoded from resources again on every message.
        Bitmap btm = BitmapFactory.decodeResource(res, R.mipmap.ic_m);
        builder.setLargeIcon(btm);
        //设置强调色
        builder.setColor(Color.parseColor("#41b5ea"));
        //使用默认的声音、振动和灯光
        builder.setDefaults(Notification.DEFAULT_ALL);
        //设置点击通知消息后通知自动消失
        builder.setAutoCancel(true);

        try {
            JSONObject json = new JSONObject(message);
            if (json.has("extra")) {
                JSONObject object = json.getJSONObject("extra");
                // Both keys are read with getString, so an extra block missing module_id or
                // module_type throws and is caught at the bottom, leaving no notification.
                String module_id = object.getString("module_id");
                String module_type = object.getString("module_type");
                // Example: module_type "3" with group_id "7" opens GroupBuyActivity with
                // course_id=module_id and group_id="7"; "4" or any unlisted value falls to default
                // and opens HomeActivity.
                switch (module_type) {
                    case "1":
                        // Reuses the caller's intentIn, the only branch whose flags include
                        // FLAG_IMMUTABLE.
                        builder.setContentIntent(PendingIntent.getActivity
                                (context, 0, intentIn, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
                        // Every branch posts under the fixed id 100, so a new message replaces the
                        // notification left by the previous one.
                        mNotificationManager.notify(100, builder.build());
                        break;
                    case "2":
                        intentIn = new Intent(context, ModelDetailActivity.class);
                        intentIn.putExtra("motype", "2");
                        intentIn.putExtra("id", module_id);
                        // Request code 0 with FLAG_UPDATE_CURRENT means an existing PendingIntent
                        // for the same activity has its extras replaced by these.
                        builder.setContentIntent(PendingIntent.getActivity
                                (context, 0, intentIn, PendingIntent.FLAG_UPDATE_CURRENT));
                        mNotificationManager.notify(100, builder.build());
                        break;
                    case "3":
                        if (object.has("group_id")) {
                            String group_id = object.getString("group_id");
                            intentIn = new Intent(context, GroupBuyActivity.class);
                            intentIn.putExtra("course_id", module_id);
                            intentIn.putExtra("group_id", group_id);
                            intentIn.putExtra("type", "2");
                            builder.setContentIntent(PendingIntent.getActivity
                                    (context, 0, intentIn, PendingIntent.FLAG_UPDATE_CURRENT));
                            mNotificationManager.notify(100, builder.build());
                        } else if (object.has("bargain_id")) {
                            // Bargain courses need data from the server, so nothing is posted
                            // here; courseInfo posts from its callback once the fetch succeeds.
                            courseInfo(module_id, context, builder, mNotificationManager);
                        } else {
                            intentIn = new Intent(context, CourseDetalisActivity.class);
                            intentIn.putExtra("id", module_id);
                            intentIn.putExtra("type", "2");
                            builder.setContentIntent(PendingIntent.getActivity
                                    (context, 0, intentIn, PendingIntent.FLAG_UPDATE_CURRENT));
                            mNotificationManager.notify(100, builder.build());
                        }
                        break;
                    case "5":
                        intentIn = new Intent(context, GroupActivity.class);
                        intentIn.putExtra("id", module_id);
                        // Reads the exam type from the SPUtils that onMessage created for this
                        // message.
                        intentIn.putExtra("exam_type", spUtils.getExamType());
                        intentIn.putExtra("type", "2");
                        builder.setContentIntent(PendingIntent.getActivity
                                (context, 0, intentIn, PendingIntent.FLAG_UPDATE_CURRENT));
                        mNotificationManager.notify(100, builder.build());
                        break;
                    case "6"://包月课
                        intentIn = new Intent(context, CourseMonthActivity.class);
                        builder.setContentIntent(PendingIntent.getActivity
                                (context, 0, intentIn, PendingIntent.FLAG_UPDATE_CURRENT));
                        mNotificationManager.notify(100, builder.build());
                        break;
                    default:
                        // Any module_type not handled above lands here and opens the home screen.
                        intentIn = new Intent(context, HomeActivity.class);
                        builder.setContentIntent(PendingIntent.getActivity
                                (context, 0, intentIn, PendingIntent.FLAG_UPDATE_CURRENT));
                        mNotificationManager.notify(100, builder.build());
                        break;
                }
            } else {
                //第二个参数requestCode,表明发送者，可以用通知id作为requestCode,这样通知就不会被覆盖了
                hoemIntent = new Intent(context, HomeActivity.class);
                builder.setContentIntent(PendingIntent.getActivity
                        (context, 0, hoemIntent, PendingIntent.FLAG_UPDATE_CURRENT));
                // Without extra there is no module to open, so the tap target is HomeActivity.
                mNotificationManager.notify(100, builder.build());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Pre-API-26 counterpart of showNotifi: same fields, same module_type routing and same id 100,
     * built with NotificationCompat and no channel.
     */
    public void showNotifications(Context context, UMessage msg, Intent intentIn, String message) {
        Log.e("unmeng", "-----" + msg.toString());
        Intent hoemIntent = null;

        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // setDefaults(-1) sets every default bit, the same as DEFAULT_ALL used in showNotifi.
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context)
                /* 设置通知的基本信息：icon、标题、内容 */
                .setContentTitle(msg.title)
                .setContentText(msg.text)
                .setTicker(msg.ticker)//通知首次出现在通知栏，带上升动画效果的
                .setWhen(System.currentTimeMillis())//通知产生的时间，会在通知信息里显示
                .setSmallIcon(R.mipmap.ic_m)//设置小图标
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_m))//设置大图标
                .setColor(Color.parseColor("#41b5ea"))
                .setDefaults(-1)
                .setAutoCancel(true);

        try {
            JSONObject json = new JSONObject(message);
            if (json.has("extra")) {
                JSONObject object = json.getJSONObject("extra");
                // As in showNotifi, a missing module_id or module_type throws and is caught below,
                // so nothing is posted.
                String module_id = object.getString("module_id");
                String module_type = object.getString("module_type");
                // The cases match showNotifi's switch one for one; a change to routing has to be
                // made in both methods.
                switch (module_type) {
                    case "1":
                        mBuilder.setContentIntent(PendingIntent.getActivity
                                (context, 0, intentIn, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
                        mNotificationManager.notify(100, mBuilder.build());
                        break;
                    case "2":
                        intentIn = new Intent(context, ModelDetailActivity.class);
                        intentIn.putExtra("motype", "2");
                        intentIn.putExtra("id", module_id);
                        mBuilder.setContentIntent(PendingIntent.getActivity
                                (context, 0, intentIn, PendingIntent.FLAG_UPDATE_CURRENT));
                        mNotificationManager.notify(100, mBuilder.build());
                        break;
                    case "3":
                        if (object.has("group_id")) {
                            String group_id = object.getString("group_id");
                            intentIn = new Intent(context, GroupBuyActivity.class);
                            intentIn.putExtra("course_id", module_id);
                            intentIn.putExtra("group_id", group_id);
                            intentIn.putExtra("type", "2");
                            mBuilder.setContentIntent(PendingIntent.getActivity
                                    (context, 0, intentIn, PendingIntent.FLAG_UPDATE_CURRENT));
                            mNotificationManager.notify(100, mBuilder.build());
                        } else if (object.has("bargain_id")) {
                            // Delegates to course, the NotificationCompat twin of courseInfo,
                            // which posts only after the fetch succeeds.
                            course(module_id, context, mBuilder, mNotificationManager);
                        } else {
                            intentIn = new Intent(context, CourseDetalisActivity.class);
                            intentIn.putExtra("id", module_id);
                            intentIn.putExtra("type", "2");
                            mBuilder.setContentIntent(PendingIntent.getActivity
                                    (context, 0, intentIn, PendingIntent.FLAG_UPDATE_CURRENT));
                            mNotificationManager.notify(100, mBuilder.build());
                        }
                        break;
                    case "5":
                        intentIn = new Intent(context, GroupActivity.class);
                        intentIn.putExtra("id", module_id);
                        // Depends on spUtils having been set by onMessage for this message.
                        intentIn.putExtra("exam_type", spUtils.getExamType());
                        intentIn.putExtra("type", "2");
                        mBuilder.setContentIntent(PendingIntent.getActivity
                                (context, 0, intentIn, PendingIntent.FLAG_UPDATE_CURRENT));
                        mNotificationManager.notify(100, mBuilder.build());
                        break;
                    case "6"://包月课
                        intentIn = new Intent(context, CourseMonthActivity.class);
                        mBuilder.setContentIntent(PendingIntent.getActivity
                                (context, 0, intentIn, PendingIntent.FLAG_UPDATE_CURRENT));
                        mNotificationManager.notify(100, mBuilder.build());
                        break;
                    default:
                        intentIn = new Intent(context, HomeActivity.class);
                        mBuilder.setContentIntent(PendingIntent.getActivity
                                (context, 0, intentIn, PendingIntent.FLAG_UPDATE_CURRENT));
                        mNotificationManager.notify(100, mBuilder.build());
                        break;
                }
            } else {
                // No extra block, so the notification simply opens the home screen.
                hoemIntent = new Intent(context, HomeActivity.class);
                mBuilder.setContentIntent(PendingIntent.getActivity
                        (context, 0, hoemIntent, PendingIntent.FLAG_UPDATE_CURRENT));
                mNotificationManager.notify(100, mBuilder.build());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the course from the server and, once it answers with status "0", points the
     * already-built notification at BargainActivity and posts it. Non-zero status, a parse failure
     * or a network error mean no notification appears for this message.
     */
    private void courseInfo(String course_id, Context context, Notification.Builder build,
                            NotificationManager mNotificationManager) {
        // A TreeMap keeps the parameters in key order, the order in which they are passed to the
        // sign computation.
        TreeMap<String, String> param = new TreeMap<String, String>();
        param.put("course_id", course_id);
        String[] key = {"course_id"};
        // The sign covers only course_id, the single name listed in key.
        String sign = PhoneInfo.getSign(key, param);
        // The request runs asynchronously; showNotifi returns before this callback fires, and the
        // user id comes from the shared spUtils.
        Obtain.getCourse(course_id, spUtils.getUserID(), sign, new NewUrlCallback() {
            @Override
            public void success(final String result) {
                try {
                    JSONObject object1 = new JSONObject(result);
                    String status = object1.getString("status");
                    // Only status "0" leads to a notification; any other status drops it.
                    if (status.equals("0")) {//成功
                        PendingIntent pendingIntent = null;
                        // The same response is parsed again with fastjson to read the price and
                        // bargain mode from its data object.
                        CourseBeans course_beans = JSON.parseObject(result, CourseBeans.class);//课程信息
                        Intent intent = new Intent(context, BargainActivity.class);
                        // The full response text is handed to BargainActivity along with the two
                        // fields taken from it.
                        intent.putExtra("bargain", result);
                        intent.putExtra("course_id", course_id);
                        intent.putExtra("bargain_price", course_beans.getData().getPrice());
                        intent.putExtra("bargain_mode", course_beans.getData().getBargain_mode());
                        intent.putExtra("type", "2");
                        pendingIntent = PendingIntent.getActivity
                                (context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                        build.setContentIntent(pendingIntent);
                        // Posted under id 100 whenever the response arrives, so it replaces
                        // whatever notification holds that id at that moment.
                        mNotificationManager.notify(100, build.build());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Network errors are ignored, so the pushed message never produces a notification.
            @Override
            public void error(int type, String errorResult) {

            }
        });
    }

    /**
     * Same fetch-then-post flow as courseInfo, for the NotificationCompat builder used below API
     * 26.
     */
    private void course(String course_id, Context context, NotificationCompat.Builder build,
                        NotificationManager mNotificationManager) {
        TreeMap<String, String> param = new TreeMap<String, String>();
        param.put("course_id", course_id);
        String[] key = {"course_id"};
        String sign = PhoneInfo.getSign(key, param);
        // Runs asynchronously; showNotifications has already returned and the builder is kept only
        // by this callback.
        Obtain.getCourse(course_id, spUtils.getUserID(), sign, new NewUrlCallback() {
            @Override
            public void success(final String result) {
                try {
                    JSONObject object1 = new JSONObject(result);
                    String status = object1.getString("status");
                    // Any status other than "0" leaves the message without a notification.
                    if (status.equals("0")) {//成功
                        PendingIntent pendingIntent = null;
                        CourseBeans course_beans = JSON.parseObject(result, CourseBeans.class);//课程信息
                        Intent intent = new Intent(context, BargainActivity.class);
                        intent.putExtra("bargain", result);
                        intent.putExtra("course_id", course_id);
                        intent.putExtra("bargain_price", course_beans.getData().getPrice());
                        intent.putExtra("bargain_mode", course_beans.getData().getBargain_mode());
                        intent.putExtra("type", "2");
                        pendingIntent = PendingIntent.getActivity
                                (context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                        build.setContentIntent(pendingIntent);
                        mNotificationManager.notify(100, build.build());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // An error callback posts nothing, so the message is not shown.
            @Override
            public void error(int type, String errorResult) {

            }
        });
    }
}
