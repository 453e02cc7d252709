/*
 * Runs the launch screen. It requests a signed splash banner, shows it in the full-screen image,
 * and routes a tap on it to the screen named by the banner's source type. On first launch, before
 * the privacy agreement is accepted, it shows an agreement dialog instead of the countdown;
 * declining leads to a second dialog that either quits or reopens the agreement. Once consent is
 * stored, a background MyThread posts one tick per second to the shared handler, which counts
 * recLen down on the skip label and moves on at zero. onPause nulls that handler, which both drops
 * pending ticks and ends the tick loop.
 */
package com.aldalio.athena_android.appmain;

import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athmodules.HomeActivity;
import com.aldalio.athena_android.athmodules.courselive.activity.CourseDetalisActivity;
import com.aldalio.athena_android.athmodules.courselive.activity.GroupActivity;
import com.aldalio.athena_android.athmodules.courselive.activity.HomeWebActivity;
import com.aldalio.athena_android.athmodules.home.activity.ModelDetailActivity;
import com.aldalio.athena_android.athmodules.home.activity.ModelTestActivity;
import com.aldalio.athena_android.athmodules.home.beans.BannerBeans;
import com.aldalio.athena_android.athmodules.mine.activity.OpenMenberActivity;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.CarryOutDialog;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.aldalio.athena_android.other.login.AgreementActivity;
import com.aldalio.athena_android.other.login.MyServiceActivity;
import com.aldalio.athena_android.other.login.PerviousPageActivity;
import com.umeng.message.PushAgent;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also acts as its own click listener, which onClick uses only for the skip label.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {
    public static Map<String, String> proMap = new HashMap<>();
    private TextView main_imtent;
    /**
     * Countdown start value. Each tick subtracts one before showing it, so the label reads 3, 2,
     * 1, 0 and navigation happens on the fourth tick, about four seconds after the ticker starts.
     */
    private int recLen = 4;
    private String TAG = "MainActivity";
    private PushAgent pushAgent;
    private SPUtils spUtils;
    private ImageView main_splash;
    @Override
    public void initView() {
        // main_imtent is the skip label: it shows the countdown, and a tap on it leaves at once.
        main_imtent = findViewById(R.id.main_intent);
        main_splash = findViewById(R.id.main_splash);
    }

    @Override
    public int getViewId() {
        // Applies the full-screen flags as a side effect each time the layout id is requested.
        hideBottomUIMenu();
        return R.layout.activity_main;
    }

    protected void hideBottomUIMenu() {
        int uiOptions;
        // API 19 and up gets immersive full-screen with both the status bar and the navigation bar
        // hidden; older versions only hide the navigation bar.
        if (Build.VERSION.SDK_INT >= 19) {
            uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                    | View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                    | View.SYSTEM_UI_FLAG_IMMERSIVE;
        } else {
            uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        }
        getWindow().getDecorView().setSystemUiVisibility(uiOptions);
    }



    @Override
    public void loadData() {

    }

    @Override
    public void initData() {
        // spUtils must be created here before anything else uses it; the banner callback, the
        // countdown and both dialogs read login and consent state through it.
        spUtils=new SPUtils(this);
        // Publishes this activity as the app-wide activity and context in APP's static fields.
        APP.activity=this;
        APP.context=this;

        // Keys go into a TreeMap, so they are kept in key order. The same key names and map are
        // passed to PhoneInfo.getSign, and the resulting sign is sent along with the same three
        // values.
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("province_id", spUtils.getProvince());
        treeMap.put("exam_type", spUtils.getExamType());
        treeMap.put("adv_flag", "1");
        String sign = PhoneInfo.getSign(new String[]{"province_id", "exam_type", "adv_flag"}, treeMap);
        Obtain.getAppBanner(spUtils.getProvince(), spUtils.getExamType(), "1", sign, new NewUrlCallback() {
            @Override
            public void success(String json) {
                Log.e(TAG, json);
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    String status = jsonObject.getString("status");
                    // Only status "0" is handled; any other status, or a JSONException, leaves the
                    // layout's splash image unchanged with no tap handling.
                    if (status.equals("0")) {
                        Object data = jsonObject.get("data");
                        // When data is an object rather than an array, the bundled default image
                        // is shown and no click action is attached.
                        if (data instanceof JSONObject) {
                            JSONObject object = ((JSONObject) data);
                            Log.e(TAG, "不是空");
                            main_splash.setImageResource(R.mipmap.aldalio);
                        } else {
                            Log.e(TAG, "是空");
                            // Otherwise the whole response is reparsed with fastjson and only the
                            // first banner in data is used; an empty list keeps the layout image
                            // and attaches no click action.
                            BannerBeans bannerBeans = JSON.parseObject(json, BannerBeans.class);
                            if(bannerBeans.getData().size()!=0){
                                // Glide is given the application context, so this image request
                                // follows the application's lifecycle rather than this activity's.
                                Glide.with(getApplicationContext()).load( bannerBeans.getData().get(0).getBanner_img()).into(main_splash);
                                //启动页按钮的发起请求跳转
                                main_splash.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        // Routes by the source_type string. Type "4" and any
                                        // unlisted value start nothing, so the tap has no effect
                                        // and this screen stays open.
                                        switch (bannerBeans.getData().get(0).getSource_type()) {
                                            //1外链H5，2视频直播课，3AI模考，4政策广场，5小班课，7开通会员，8模拟考试
                                            case "1":
                                                //1外链H5
                                                String url = Obtain.getH5Url(bannerBeans.getData().get(0).getH5_url(), spUtils.getUserID(), spUtils.getUserToken());
                                                Intent intent = new Intent(MainActivity.this, HomeWebActivity.class);
                                                intent.putExtra("url", url);
                                                startActivity(intent);
                                                finish();
                                                break;
                                            case "2":
                                                //2视频直播课
                                                Intent intent1 = new Intent(MainActivity.this, CourseDetalisActivity.class);
                                                intent1.putExtra("id", bannerBeans.getData().get(0).getSource_id());
                                                intent1.putExtra("type", "1");
                                                startActivity(intent1);
                                                finish();
                                                break;
                                            case "3":
                                                // 3AI模考
                                                boolean login = spUtils.isLogin();

                                                // When logged in, HomeActivity is started first and
                                                // the detail screen on top of it, so backing out of
                                                // the detail lands on home. Logged-out users get
                                                // only the detail screen.
                                                if (login) {
                                                    //登陆状态
                                                    Intent intent2 = new Intent(MainActivity.this, HomeActivity.class);

                                                    startActivity(intent2);
                                                    Intent intent23 = new Intent(MainActivity.this, ModelDetailActivity.class);
                                                    intent23.putExtra("motype", "2");
                                                    intent23.putExtra("id", bannerBeans.getData().get(0).getSource_id());
                                                    startActivity(intent23);
                                                    finish();
                                                } else {
                                                    //未登录状态
                                                    Intent intent3 = new Intent(MainActivity.this, ModelDetailActivity.class);
                                                    intent3.putExtra("motype", "2");
                                                    intent3.putExtra("id", bannerBeans.getData().get(0).getSource_id());
                                                    startActivity(intent3);
                                                    finish();
                                                }

                                                break;
                                            case "4":
                                                //4政策广场

                                                break;
                                            case "5":
                                                //5小班课
                                                Intent intent2 = new Intent(MainActivity.this, GroupActivity.class);
                                                intent2.putExtra("id", bannerBeans.getData().get(0).getSource_id());
                                                intent2.putExtra("title", bannerBeans.getData().get(0).getTitle());
                                                intent2.putExtra("type", "1");
                                                startActivity(intent2);
                                                finish();
                                                break;
                                            case "8":
                                                //8模拟考试
                                                Intent intent6 = new Intent(MainActivity.this, ModelTestActivity.class);

                                                startActivity(intent6);
                                                finish();
                                                break;
                                            case "7":
                                                //7开通会员
                                                boolean login1 = spUtils.isLogin();
                                                // Same pattern as type 3: logged-in users get
                                                // HomeActivity under the membership screen, and
                                                // logged-out users get the membership screen alone.
                                                if (login1) {
                                                    //登陆状态
                                                    Intent intent24 = new Intent(MainActivity.this, HomeActivity.class);
                                                    startActivity(intent24);
                                                    Intent intent25 = new Intent(MainActivity.this, OpenMenberActivity.class);
                                                    startActivity(intent25);
                                                    finish();
                                                } else {
                                                    //未登录状态
                                                    Intent intent7 = new Intent(MainActivity.this, OpenMenberActivity.class);
                                                    startActivity(intent7);
                                                    finish();
                                                }

                                                break;
                                            default:
                                                break;
                                        }
                                    }
                                });
                            }

                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override

            public void error(int code, String desc) {

            }

        });



        // These values feed only the log line below.
        File path = getFilesDir();
        String name = path.getName();
        File filesDir = getFilesDir();
        boolean tAgree_first = spUtils.isTAgree_first();
       Log.e(TAG,path+"--------"+tAgree_first+"-------"+filesDir);

           // Without stored consent, the skip label is hidden and the agreement dialog opens. No
           // countdown runs in that case; accepting goes straight to gotoLoginOrMainActivity.
           if (!tAgree_first) {
            main_imtent.setVisibility(View.GONE);
           agree();
        } else {
            main_imtent.setVisibility(View.VISIBLE);
            // With consent already stored, the ticker starts and drives handler once per second.
            new Thread(new MyThread()).start(); // 启动新线程
        }

    }


    /**
     * Posts a what=1 tick every 1000 ms until onPause clears the handler.
     */
    public class MyThread implements Runnable {    // thread
        /**
         * Sleeps before each send, so the first tick arrives after one second. The loop re-reads
         * handler on every pass and ends once onPause sets it to null. Any exception in a pass is
         * swallowed and the loop goes on.
         */
        public void run() {
            while (handler != null) {
                try {
                    Thread.sleep(1000);  // sleep 1000ms
                    Message message = new Message();
                    message.what = 1;
                    handler.sendMessage(message);
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Bound to the looper of the thread that builds the activity, the main thread, so
     * handleMessage can update the skip label while MyThread only posts messages.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            if(msg.what==1){    //消息(一秒一次)
                recLen--;

                main_imtent.setText("跳过"+recLen);
                // Only an exact zero triggers navigation; a late tick that takes recLen below zero
                // changes only the label.
                if(recLen==0){
                    gotoLoginOrMainActivity();
                }
            }
            super.handleMessage(msg);
        }
    };

    private void agree() {
        View inflate = LayoutInflater.from(this).inflate(R.layout.privacy_item, null);
        TextView rejiect = inflate.findViewById(R.id.agree_dialog_not);
        TextView aggree = inflate.findViewById(R.id.agree_dialog_with);
        TextView privacy_serive = inflate.findViewById(R.id.privacy_serive);
        TextView privacy_agree = inflate.findViewById(R.id.privacy_agree);
        WebView webView = inflate.findViewById(R.id.xieyi_web_view);
        // The dialog is shown through CarryOutDialog, then its WebView loads ysxy.html from the
        // app's assets.
        CarryOutDialog.onAgreeShow(inflate, MainActivity.this);
        String xieyi = "ysxy.html";
        webView.loadUrl("file:///android_asset/" + xieyi);

        // Declining closes this dialog and opens the tip dialog, which can reopen this one. No
        // consent is stored on this path.
        rejiect.setOnClickListener(v -> {


            CarryOutDialog.onDismiss();

            showTip();


        });

        aggree.setOnClickListener(v -> {
            // Stores consent, so later launches skip this dialog and run the countdown instead.
            spUtils.setAgree_first(true);
            gotoLoginOrMainActivity();
        });

        // Both policy links open their screens over this one without finishing it; the service
        // screen gets type "1".
        privacy_serive.setOnClickListener(v -> {
            Intent intent = new Intent(MainActivity.this, MyServiceActivity.class);
            intent.putExtra("type", "1");
            startActivity(intent);
        });
        privacy_agree.setOnClickListener(v -> {
            Intent intent = new Intent(MainActivity.this, AgreementActivity.class);
            startActivity(intent);
        });


    }

    private void showTip() {
        // Second-chance dialog: its "not" button finishes the activity and so quits the launch,
        // while its "with" button closes it and calls agree() again.
        View inflate = LayoutInflater.from(this).inflate(R.layout.home_tips_dialog, null);
        TextView aggree = inflate.findViewById(R.id.agree_dialog_with);
        TextView appo = inflate.findViewById(R.id.agree_dialog_not);

        appo.setOnClickListener((v -> {
            finish();
        }));
        CarryOutDialog.onShow4(inflate, this);

        aggree.setOnClickListener(v -> {
            CarryOutDialog.onDismiss();
            agree();
        });
    }


    //--------广告---------------------------------------------------------------------------------------------------------------------
    private void adCheck() {
        // Puts the type, an empty idfa, the device identifiers, the channel id and a
        // child_union_id of 0 into a sorted map for the sign. Obtain.adCheck is passed only the
        // type and the sign, and the reply is only logged.
        TreeMap<String, String> hashMap = new TreeMap<>();
        hashMap.put("type", "2");
        hashMap.put("idfa", "");
        hashMap.put("device_id", PhoneInfo.getLocalDeviceId(this));
        hashMap.put("android_id", PhoneInfo.getAndroid_id(this));
        hashMap.put("udid", PhoneInfo.getUDID(this));
        hashMap.put("union_id", PhoneInfo.getChannelId());
        hashMap.put("child_union_id", "0");
        String sign = PhoneInfo.getSign(new String[]{"type", "idfa", "device_id", "android_id", "udid", "union_id", "child_union_id"}, hashMap);

        Obtain.adCheck("2", sign, new NewUrlCallback() {
            @Override
            public void success(String json) {
                Log.e(TAG, "---广告----" + json);


            }

            @Override
            public void error(int code, String desc) {

            }
        });
    }

    //--------info---------------------------------------------------------------------------------------------------------------------
    private void notice() {
        // Signs the stored user id and token and sends them with the sign to Obtain.syncNotice;
        // the reply is only logged.
        TreeMap<String, String> hashMap = new TreeMap<>();
        hashMap.put("user_id", spUtils.getUserID());
        hashMap.put("token", spUtils.getUserToken());
        String sign = PhoneInfo.getSign(new String[]{"user_id", "token"}, hashMap);
        Obtain.syncNotice(spUtils.getUserID(), spUtils.getUserToken(), sign, new NewUrlCallback() {
            @Override
            public void success(String json) {
                Log.e(TAG, "---消息---" + json);
            }

            @Override
            public void error(int code, String desc) {

            }
        });
    }

    //--------授权失败---------------------------------------------------------------------------------------------------------------------
    private void failure(String result) {
        Log.e(TAG, "---失败---");
        try {
            // Reads id and token from the given JSON, then stores both. Because both reads come
            // before either write, a missing key throws JSONException and leaves both stored
            // values as they were.
            JSONObject jsonObject = new JSONObject(result);


            String ids = jsonObject.getString("id");
            String tokens = jsonObject.getString("token");
            spUtils.setUserID(ids);
            spUtils.setUserToken(tokens);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //-----------------------------------------------------------------------------------------------------------------
    @Override
    public void initListener() {
        main_imtent.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A tap on the skip label leaves at once, without waiting for the countdown.
        if (v.getId() == R.id.main_intent) {

             //-----转场------------------
            gotoLoginOrMainActivity();

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Removing queued what=1 messages and nulling handler stops both the pending ticks and
        // MyThread's loop. handler is never recreated, so returning to this screen does not
        // restart the countdown.
        if(handler!=null){
            handler.removeMessages(1);
            this.handler=null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
       }

    private void gotoLoginOrMainActivity() {

        // Picks HomeActivity when logged in, otherwise PerviousPageActivity. This is reached from
        // the skip tap, the zero tick and the agree button, and every path finishes this activity
        // afterwards.
        if (spUtils.isLogin()) {
            startActivity(new Intent(MainActivity.this, HomeActivity.class));
            main_imtent.setVisibility(View.GONE);
        } else {
            startActivity(new Intent(MainActivity.this, PerviousPageActivity.class));
            main_imtent.setVisibility(View.GONE);
        }
        finish();
    }

    @Override
    protected void onRestart() {
        // Only logs the restart. The countdown stays stopped because onPause already nulled
        // handler.
        Log.e(TAG, "-------onRestart--------");
        super.onRestart();
    }

}
