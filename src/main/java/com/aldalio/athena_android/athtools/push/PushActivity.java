/*
 * Handles clicks on Umeng push notifications and routes the user to a screen named in the payload.
 * onMessage reads the "body" extra and first starts the app's own launch intent. It then parses
 * the body as JSON and switches on extra.module_type, passing extra.module_id to the chosen
 * screen. If the body has no "extra" object, or the type is not recognised, it opens HomeActivity.
 * All of this work is posted to the main thread.
 */
package com.aldalio.athena_android.athtools.push;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athmodules.HomeActivity;
import com.aldalio.athena_android.athmodules.courselive.activity.CourseDetalisActivity;
import com.aldalio.athena_android.athmodules.courselive.activity.CourseMonthActivity;
import com.aldalio.athena_android.athmodules.courselive.activity.GroupActivity;
import com.aldalio.athena_android.athmodules.courselive.activity.GroupBuyActivity;
import com.aldalio.athena_android.athmodules.home.activity.ModelDetailActivity;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.umeng.message.UmengNotifyClickActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class PushActivity extends UmengNotifyClickActivity {


    /**
     * This is null until onMessage runs, because it is assigned there and not in onCreate.
     */
    private PushActivity context;
    private static String TAG = PushActivity.class.getName();
    private TextView mipushTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mipush);
    }


    @Override
    public void onMessage(Intent intent1) {
        // The context is set before SPUtils and the intents below are built, because they all take
        // it as their context.
        context = PushActivity.this;
        final SPUtils spUtils = new SPUtils(context);
        super.onMessage(intent1);
        //获取消息中的自定义内容
        final String body = intent1.getStringExtra("body");
        Log.i(TAG, body + "");

        if (!TextUtils.isEmpty(body)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.e("我是",body+"");

                    
                    PackageManager packageManager = getPackageManager();
                    Intent appIntent = new Intent();
                    try {
                        // The launch intent for the app's own package is started before the routed
                        // screen, so that screen is started after the app's entry point.
                        appIntent = packageManager.getLaunchIntentForPackage("com.aldalio.athena_android");

                    } catch (Exception e) {
                        Log.i(TAG, e.toString());
                    }

                    startActivity(appIntent);


                    try {
                        // A body that is not valid JSON throws JSONException, which is caught
                        // below. In that case only the launch intent has been started.
                        JSONObject jsonObject = new JSONObject(body);
                        Intent intent = null;
                        if (jsonObject.has("extra")) {
                            JSONObject jsonObject1 = jsonObject.getJSONObject("extra");
                            // getString throws if module_id or module_type is missing, which ends
                            // the routing at the catch.
                            String id = jsonObject1.getString("module_id");
                            String type = jsonObject1.getString("module_type");
                            // The switch compares strings. For example,
                            // {"extra":{"module_id":"42","module_type":"5"}} opens GroupActivity
                            // with id "42".
                            switch (type) {
                                case "1": //1:推荐模块
                                    // For type 1 no screen is started beyond the launch intent
                                    // already started above.
                                    PendingIntent activity = PendingIntent.getActivity(context, 0, appIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                                    break;
                                case "2": //2:模块详情页
                                    intent = new Intent(context, ModelDetailActivity.class);
                                    intent.putExtra("motype", "2");
                                    intent.putExtra("id", id);
                                    startActivity(intent);
                                    break;
                                case "3": //3:课程详情
                                    // If group_id is present, the group-buy page opens. Otherwise
                                    // the course detail opens only when bargain_id is absent, so
                                    // bargain_id without group_id starts nothing further.
                                    if (jsonObject1.has("group_id")) {
                                        //课程拼团页面
                                        String group_id = jsonObject1.getString("group_id");
                                        intent = new Intent(context, GroupBuyActivity.class);
                                        intent.putExtra("course_id", id);
                                        intent.putExtra("group_id", group_id);
                                        intent.putExtra("type", "2");
                                        PendingIntent activity1 = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                                        startActivity(intent);
                                    } else if (!jsonObject1.has("bargain_id")) {
                                        intent = new Intent(context, CourseDetalisActivity.class);
                                        intent.putExtra("id", id);
                                        intent.putExtra("type", "2");
                                        startActivity(intent);
                                    }
                                    break;
                                case "5": //5:班级帖子详情
                                    intent = new Intent(context, GroupActivity.class);
                                    intent.putExtra("id", id);
                                    // The exam type comes from the values stored through SPUtils.
                                    intent.putExtra("exam_type", spUtils.getExamType());
                                    intent.putExtra("type", "2");
                                    startActivity(intent);
                                    break;
                                case "6": //6:我的课程
                                    intent = new Intent(context, CourseMonthActivity.class);
                                    startActivity(intent);
                                    break;
                                // Any other type, such as "4", falls back to the home screen.
                                default:
                                    intent = new Intent(context, HomeActivity.class);
                                    startActivity(intent);
                                    break;
                            }
                        } else {
                            // A body with no "extra" object also lands on the home screen.
                            intent = new Intent(context, HomeActivity.class);
                            startActivity(intent);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                }
            });
        }
    }

}
