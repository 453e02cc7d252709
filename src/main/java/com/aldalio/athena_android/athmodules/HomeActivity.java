/*
 * Acts as the app's main screen: a bottom radio bar switches among four fragments, and startup
 * fires a series of signed requests that drive dialogs, popups and badge dots around that bar.
 * Each request builds a sorted TreeMap of parameters plus an ordered key array for
 * PhoneInfo.getSign and hands a NewUrlCallback to Obtain; responses fill static lookup maps, show
 * update prompts and an interstitial banner, set notice dots, and sync push tags. Today's-course
 * and live-course popups go through a Handler and are limited to once per day by a JSON map kept
 * in SPUtils. Deep-link URIs arriving at creation or via onNewIntent are routed to group-buy,
 * bargain or course-detail screens.
 */
package com.aldalio.athena_android.athmodules;

import android.app.ActivityManager;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.TaskStackBuilder;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.appmain.APP;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athbase.baseview.GlideTransform;
import com.aldalio.athena_android.athmodules.courselive.Fragment_Live;
import com.aldalio.athena_android.athmodules.courselive.activity.CourseDetalisActivity;
import com.aldalio.athena_android.athmodules.courselive.activity.GroupActivity;
import com.aldalio.athena_android.athmodules.courselive.activity.GroupBuyActivity;
import com.aldalio.athena_android.athmodules.courselive.activity.HelpBargainActivity;
import com.aldalio.athena_android.athmodules.courselive.activity.HomeWebActivity;
import com.aldalio.athena_android.athmodules.courselive.beans.TeacherIntroBeans;
import com.aldalio.athena_android.athmodules.courselive.utils.CountDownUtils;
import com.aldalio.athena_android.athmodules.home.Fragment_home;
import com.aldalio.athena_android.athmodules.home.activity.ModelDetailActivity;
import com.aldalio.athena_android.athmodules.home.activity.ModelTestActivity;
import com.aldalio.athena_android.athmodules.home.beans.AdDetatilsBeans;
import com.aldalio.athena_android.athmodules.home.beans.BannerBeans;
import com.aldalio.athena_android.athmodules.home.beans.PopFrequency;
import com.aldalio.athena_android.athmodules.home.beans.TodayCourseBean;
import com.aldalio.athena_android.athmodules.home.utils.LoginUtils;
import com.aldalio.athena_android.athmodules.mine.Fragment_My;
import com.aldalio.athena_android.athmodules.mycourse.Fragment_MyCourse;
import com.aldalio.athena_android.athmodules.mycourse.util.EnterTheDBY;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.CarryOutDialog;
import com.aldalio.athena_android.athtools.utils.Crash;
import com.aldalio.athena_android.athtools.utils.DownLoadCompleteReceiver;
import com.aldalio.athena_android.athtools.utils.FragmentBuilder;
import com.aldalio.athena_android.athtools.utils.GsonUtils;
import com.aldalio.athena_android.athtools.utils.Identity;
import com.aldalio.athena_android.athtools.utils.NetworkUtil;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.aldalio.athena_android.athtools.utils.TimerUtils;
import com.aldalio.athena_android.athtools.utils.ToastUtils;
import com.aldalio.athena_android.athtools.utils.Version;
import com.aldalio.athena_android.athtools.utils.VersionForce;
import com.lanberio.util.LanbeRioClient;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.connection.FileDownloadUrlConnection;
import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.joda.time.Days;
import org.joda.time.LocalDate;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hosts the fragment container R.id.fragme_home and the radio bar, and handles clicks on the four
 * tab buttons itself.
 */
public class HomeActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Static id-to-name tables filled by saveexam from the user-type response; they are shared by
     * every instance, only ever added to or overwritten, and never cleared here.
     */
    public static Map<String,String> examMap=new HashMap<>();
    public static Map<String,String> subMap=new HashMap<>();
    public static Map<String,String> levelMap=new HashMap<>();
    public static Map<String,String> cityMap=new HashMap<>();
    public static Map<String,String> jobMap=new HashMap<>();
    private String TAG="HomeActivity";
    private RadioGroup radio_group;
    private RadioButton radio_home;
    private RadioButton radio_live;
    private RadioButton radio_find;
    private RadioButton radio_mycourse;
    private RadioButton radio_my;
    private ImageView home_my_notice,home_mock_notice;

    private AdDetatilsBeans.DataBean.AdListBean adListBean;
    private PushAgent pushAgent;
    private SPUtils spUtils;

    /**
     * Cached copy of the persisted popup-frequency map; both frequency methods reload it from
     * SPUtils before use, so the field only holds the last loaded state.
     */
    private TreeMap<String, PopFrequency> frequencyMap;
    /**
     * Today's-course popup anchored above the "my" tab; created by handler message 0 and dismissed
     * by message 1 or by tapping the my-course tab.
     */
    private PopupWindow popupWindow;
    private ArrayList<Fragment> fragments;
    long firsttime;
    int num=1;
    /**
     * Message codes: 0 builds and shows the today's-course popup, 1 dismisses it, 2 shows the
     * live-course bar; the frequency methods post 0 and 2 with a delay so the tab bar has been
     * laid out before its screen position is read.
     */
    private Handler popupHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // Message 1 assumes message 0 already ran, since popupWindow is only assigned there.
            switch (msg.what){
                case 0:
                    View inflate = LayoutInflater.from(HomeActivity.this).inflate(R.layout.layout_popupwindow, null);
                    inflate.findViewById(R.id.today_course).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                    // WRAP_CONTENT sizing leaves the measured size unknown until the detached view
                    // is measured below.
                    popupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    popupWindow.setOutsideTouchable(false);
                    int measuredHeight = inflate.getMeasuredHeight();
                    int measuredWidth = inflate.getMeasuredWidth();
                    // A freshly inflated view that has not been attached reports zero size, so it
                    // is measured with UNSPECIFIED specs to get its natural width and height for
                    // positioning.
                    if (measuredHeight == 0 || measuredWidth == 0) {
                        inflate.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                        measuredWidth = inflate.getMeasuredWidth();
                        measuredHeight = inflate.getMeasuredHeight();

                    }
                    // getLocationOnScreen fills local with the tab's x and y in screen pixels.
                    int[] local = new int[2];
                    radio_my.getLocationOnScreen(local);
                    Log.e("popw", "=" + local[0]);
                    Log.e("popw", "=" + radio_my.getWidth());
                    Log.e("popw", "=" + measuredWidth);

                    // Centres the popup on the tab one tab-width to the left of radio_my and sits
                    // it directly above the bar; e.g. tab x 800, tab width 200, popup 300x120, tab
                    // y 1800 gives x = 800 + 100 - 150 - 200 = 550 and y = 1800 - 120 = 1680.
                    popupWindow.showAtLocation(radio_my, Gravity.NO_GRAVITY, local[0] + radio_my.getWidth() / 2 - measuredWidth / 2 - radio_my.getWidth(), local[1] - measuredHeight);
                    break;
                case 1:
                    popupWindow.dismiss();
                    break;
                // Needs livingCourseListBean, which setPopWindow assigns before posting this
                // message.
                case 2:
                    showPlay();
                    break;
            }
        }
    };
    /**
     * First entry of the living-course list from the latest today-course response; read by
     * showPlay and passed to the player when the bar is tapped.
     */
    private TodayCourseBean.DataBean.LivingCourseListBean livingCourseListBean;
    private PopupWindow liveWindow;
    /**
     * Builds a full-width bar with the live course name and first teacher, shown with a slide
     * animation just above the home tab; tapping the body enters the live player and tapping the
     * close icon dismisses it.
     */
    private void showPlay() {
        View inflate = LayoutInflater.from(this).inflate(R.layout.layout_popupwindow_for_live, null);
        TextView courseName = inflate.findViewById(R.id.course_name);
        ImageView head = inflate.findViewById(R.id.head);
        TextView name = inflate.findViewById(R.id.name);
        // teachers_intro is a JSON array string; only its first element is parsed for avatar and
        // nickname, and any parse failure is caught so the bar still appears, just without name
        // and avatar.
        String teachers_intro = livingCourseListBean.getTeachers_intro();
        try {
            JSONArray jsonArray = new JSONArray(teachers_intro);
            TeacherIntroBeans liveTeacherBeans = JSON.parseObject(jsonArray.get(0).toString(), TeacherIntroBeans.class);
            Glide.with(this).load(liveTeacherBeans.getHead_url()).error(R.mipmap.mg_mine_picture).transform(new GlideTransform(this, 0)).into(head);
            courseName.setText(livingCourseListBean.getCourse_name());
            name.setText(liveTeacherBeans.getNick_name());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The play listener reads the field rather than a local copy, so it uses whatever living
        // course is current when tapped.
        inflate.findViewById(R.id.play_parent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EnterTheDBY.getEnterTheDBY().init(HomeActivity.this).sendTodayPlayer(livingCourseListBean);
            }
        });
        inflate.findViewById(R.id.cancle_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                liveWindow.dismiss();
            }
        });
        // MATCH_PARENT width lets the bar span the screen, which is why the x offset passed below
        // is 0.
        liveWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        liveWindow.setOutsideTouchable(false);
        int measuredHeight = inflate.getMeasuredHeight();
        int measuredWidth = inflate.getMeasuredWidth();
        if (measuredHeight == 0 || measuredWidth == 0) {
            inflate.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            measuredWidth = inflate.getMeasuredWidth();
            measuredHeight = inflate.getMeasuredHeight();

        }
        int[] local = new int[2];
        // Only the home tab's y is used, to place the bar's bottom edge on the top of the tab bar.
        radio_home.getLocationOnScreen(local);
        liveWindow.setAnimationStyle(R.style.share_popWindow_anim_style);

        // y = tab top minus the measured bar height, e.g. 1800 - 200 = 1600.
        liveWindow.showAtLocation(radio_home, Gravity.NO_GRAVITY, 0, local[1] - measuredHeight);
    }

    public HomeActivity() {
    }

    /**
     * Supplies the layout for BaseActivity and, as a side effect, lets a touch outside the window
     * finish it when it is shown as a floating window.
     */
    @Override
    public int getViewId() {

        setFinishOnTouchOutside(true);
        return R.layout.activity_home;
    }

    /**
     * Binds the tab buttons and notice dots that later handlers and popups rely on, then starts
     * loading the static lookup tables.
     */
    @Override
    public void initView() {

        home_mock_notice = findViewById(R.id.home_mock_notice);
        home_my_notice = findViewById(R.id.home_my_notice);
        radio_group = findViewById(R.id.radio_group);
        radio_home = findViewById(R.id.radio_home);
        radio_live = findViewById(R.id.radio_live);
        radio_my = findViewById(R.id.radio_my);
        radio_mycourse = findViewById(R.id.radio_mycourse);
        // Fires the user-type request early so the static maps are filling while the rest of
        // startup runs.
        saveexam();
    }

    /**
     * Runs startup work in sequence: SDK setup, network check, a batch of server requests, push
     * alias binding, deep-link routing, the today's-course popup check, and finally the first
     * fragment.
     */
    @Override
    public void initData() {

        // Disables BaseActivity's swipe-back so a swipe cannot close the main screen.
        setSwipeBackEnable(false);
        pushAgent = PushAgent.getInstance(this);
        spUtils = new SPUtils(this);
        // spUtils must be created before this and the calls below, since almost every request
        // reads user id, token, province or exam fields from it.
        initPage();
        // Only shows a toast when offline; the requests below are still fired regardless.
        boolean networkConnected = new NetworkUtil(APP.activity).isNetworkConnected();
        if(!networkConnected){
            ToastUtils.showfToast(APP.context, "请检查网络");
        }else{
            Log.e("AAAif",""+networkConnected);
        }
        // These calls only start asynchronous requests, so their dialogs and dots appear in
        // whatever order responses arrive.
        announcement();
        initUpdata();
        updata();
        umengTag();
        notice();
        mockNotice();
        myNotice();

        //设置友盟推送别名

        spUtils.setIsUmTag(true);
        // Binds the stored user id as a push alias under the type "kUMessageAliasTypeAldalio",
        // first by add and then by set; both callbacks only log the result.
        pushAgent.addAlias(spUtils.getUserID(), "kUMessageAliasTypeAldalio", new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean b, String s) {
                Log.e(TAG,b+"---addAlias-----"+s);
            }
        });
        pushAgent.setAlias(spUtils.getUserID(), "kUMessageAliasTypeAldalio", new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean b, String s) {
                Log.e(TAG,b+"----setAlias----"+s);
            }
        });


        // Routes a deep link from the launching intent; onNewIntent uses scheme() for links that
        // arrive while this activity already exists.
        Intent intent=getIntent();
        if(intent!=null){
            Uri data = intent.getData();
            if(data!=null){
                String dataString = intent.getDataString();
                String scheme = data.getScheme();
                String host = data.getHost();
                String query = data.getQuery();
                String query_course_id = data.getQueryParameter("course_id");
                String query_group_id = data.getQueryParameter("group_id");
                String query_bargain_id = data.getQueryParameter("bargain_id");
                // These global flags are cleared whenever a data URI arrives, even if it carries
                // no course_id.
                APP.isPay = false;
                APP.isJs = false;
                // course_id is required; group_id takes priority over bargain_id, and with neither
                // the course detail page opens.
                if (query_course_id != null) {
                    Log.e(TAG, query_course_id + "---参数的值-----" + query_group_id);
                    // e.g. ?course_id=12&group_id=5 opens GroupBuyActivity with type "2", and
                    // bargain_id is then ignored.
                    if (query_group_id!=null) {
                        Intent intent1 = new Intent(HomeActivity.this, GroupBuyActivity.class);
                        intent1.putExtra("course_id", query_course_id);
                        intent1.putExtra("group_id", query_group_id);
                        intent1.putExtra("type", "2");
                        startActivity(intent1);
                    }else if(query_bargain_id!=null){
                        Intent intent1 = new Intent(HomeActivity.this, HelpBargainActivity.class);
                        intent1.putExtra("course_id", query_course_id);
                        intent1.putExtra("bargain_id", query_bargain_id);
                        // When HomeActivity is a task root, the bargain screen is started in a new
                        // task; otherwise a synthetic back stack is built from its declared parent
                        // so back navigation has somewhere to go.
                        if(isLaunchedActivity(HomeActivity.this,HomeActivity.class)){
                            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent1);
                        }else {
                            TaskStackBuilder.create(this).addParentStack(intent1.getComponent())
                                    .addNextIntent(intent1).startActivities();
                        }
                    }else {
                        // Course links open the detail page with type "2", the same value scheme()
                        // uses for links.
                        Intent intent_coure = new Intent(HomeActivity.this, CourseDetalisActivity.class);
                        intent_coure.putExtra("id", query_course_id);
                        intent_coure.putExtra("type", "2");
                        startActivity(intent_coure);
                    }
                }
            }else {
                Log.e(TAG,"----url为空----");
            }
        }else {
            Log.e(TAG,"----intent为空----");
        }

        // Checks today's and living courses and schedules the popups through popupHandler.
        setPopWindow();
        // is_new is initialised to true and not reassigned in this class, so the four-fragment
        // show/hide path runs; the FragmentBuilder branch handles the other value.
        if(is_new){
            addFragment();
        }else {
            try {
                FragmentBuilder.getInstance().start(R.id.fragme_home, Fragment_home.class, true);
            } catch (Exception e) {
                Log.e(TAG,"----错误---"+e.toString());
            }
        }
    }
    /**
     * Chooses between keeping four fragments alive with show/hide (true) and letting
     * FragmentBuilder replace them (false); onClick honours the same flag.
     */
    private boolean is_new=true;

    /**
     * The list order fixes the tab indices used by onClick: 0 home, 1 live, 2 my course, 3 mine.
     */
    private void addFragment() {
        fragments = new ArrayList<Fragment>();
        fragments.add(new Fragment_home());
        fragments.add(new Fragment_Live());
        fragments.add(new Fragment_MyCourse());
        fragments.add(new Fragment_My());

        // Only the home fragment is added now; the others are added lazily the first time their
        // tab is selected.
        switchFragment(0);
    }

    /**
     * Installs the crash handler, starts the X5 web core if the app has not done so, sets the
     * analytics scenario, and sends the ad-attribution check.
     */
    private void initPage() {
        Crash.getInstance().init(getApplicationContext());
        // APP.initTencent lets the app skip a second X5 initialisation when it is already done
        // elsewhere.
        if (!APP.initTencent) {
            tencentWeb();
        }
        //友盟采集时长
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
        //广告监测
        adCheck();
    }


    /**
     * Reports device identifiers with the channel id to the ad-check endpoint; the response is
     * only logged.
     */
    private void adCheck() {
        TreeMap<String, String> sign_map=new TreeMap<>();
        String idfa="";
        String device_id=PhoneInfo.getLocalDeviceId(HomeActivity.this);
        String android_id=PhoneInfo.getAndroid_id(HomeActivity.this);
        String udid=PhoneInfo.getUDID(HomeActivity.this);
        String union_id=PhoneInfo.getChannelId();
        // idfa is empty and child_union_id is "0" on this platform, but both still take part in
        // the signature.
        String child_union_id="0";
        String[] map={"type","idfa","device_id","android_id","udid","union_id","child_union_id"};
        sign_map.put("type","2");
        sign_map.put("idfa",idfa);
        sign_map.put("device_id",device_id);
        sign_map.put("android_id",android_id);
        sign_map.put("udid",udid);
        sign_map.put("union_id",union_id);
        sign_map.put("child_union_id",child_union_id);
        // The key array lists the parameters to sign and the TreeMap supplies their values.
        String sign=PhoneInfo.getSign(map,sign_map);
        // Only the type "2" and the signature are passed on; the identifiers themselves appear
        // here only through the signature.
        Obtain.adCheck("2",sign, new NewUrlCallback() {
            @Override
            public void success(String result) {
                Log.e(TAG,"---广告----"+result);
            }

            @Override
            public void error(int status, String error) {

            }
        });
    }


    /**
     * Configures FileDownloader with 15-second connect and read timeouts and, when external
     * storage is mounted, points both download libraries at LanbeRioClient.savePath.
     */
    private void downloader() {
        FileDownloader.setupOnApplicationOnCreate(APP.getInstance())
                .connectionCreator(new FileDownloadUrlConnection
                        .Creator(new FileDownloadUrlConnection.Configuration()
                        .connectTimeout(15_000) // set connection timeout.
                        .readTimeout(15_000) // set read timeout.
                ))
                .commit();
        // Paths are only set when external storage is mounted; otherwise the libraries keep their
        // defaults.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Log.d("Tag", "set path success");
            LanbeRioClient.setSavePath(LanbeRioClient.savePath);
            FileDownloadUtils.setDefaultSaveRootPath(LanbeRioClient.savePath);
            // A ".nomedia" entry in the save folder tells Android's media scanner to skip it; it
            // is created only if missing.
            File file=new File(LanbeRioClient.savePath,".nomedia");
            if (!file.exists()){
                new File(LanbeRioClient.savePath,".nomedia").mkdir();
            }
        }
    }

    /**
     * Fetches today's course list and living course list for the signed-in user, signing only
     * user_id and token.
     */
    private void setPopWindow() {
        String[] map = {"user_id", "token"};
        TreeMap<String, String> sign_map = new TreeMap<>();
        sign_map.put("user_id", spUtils.getUserID());
        sign_map.put("token", spUtils.getUserToken());
        String sign = PhoneInfo.getSign(map, sign_map);
        // The response feeds both frequency checks; a failed request does nothing, so no popup
        // appears.
        Obtain.getMyTodayCourseList(spUtils.getUserID(), spUtils.getUserToken(), sign, new NewUrlCallback() {
            @Override
            public void success(String result) {
                try {
                    Log.e("获取今日是否有课", "=" + result);
                    TodayCourseBean todayCourseBean = GsonUtils.getInstance().fromJson(result, TodayCourseBean.class);
                    // Status 0 marks success; any other status or a parsing exception skips both
                    // popups.
                    if (todayCourseBean.getStatus() == 0) {
                        // setCoursefrequency runs first and saves the map, and
                        // setOpenCoursefrequency then reloads it from SPUtils, so the "frequency"
                        // and "openFrequency" entries survive side by side.
                        if (todayCourseBean.getData().getToday_course_list().size() > 0) {
                            setCoursefrequency(todayCourseBean.getData());
                        }
                        // Only the first living course is kept and shown.
                        if (todayCourseBean.getData().getLiving_course_list().size() > 0) {
                            livingCourseListBean = todayCourseBean.getData().getLiving_course_list().get(0);
                            setOpenCoursefrequency(livingCourseListBean);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(int status, String error) {

            }
        });
    }


    /**
     * Shows the live-course bar at most once per calendar day and not for the same course twice in
     * a row, persisting the decision under the "openFrequency" key.
     */
    private void setOpenCoursefrequency(TodayCourseBean.DataBean.LivingCourseListBean livingCourseListBean) {
        try {
            // Starts empty so a missing or unparseable saved string leaves a usable map.
            frequencyMap = new TreeMap<>();
            try {
                String courseCount = spUtils.getCourseCount();
                // The saved string is the same map written by setCoursefrequency, so both entries
                // are read and written back together.
                if (!TextUtils.isEmpty(courseCount))
                    frequencyMap = new Gson().fromJson(courseCount, new TypeToken<TreeMap<String, PopFrequency>>() {
                    }.getType());
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
            // First ever check: record now and the course name, and show the bar after 1.5 s.
            if (!frequencyMap.containsKey("openFrequency")) {
                PopFrequency popFrequency = new PopFrequency();
                popFrequency.setTodayCourseCount(System.currentTimeMillis());
                popFrequency.setOpenCourseCount(System.currentTimeMillis());
                popFrequency.setCourseName(livingCourseListBean.getCourse_name());
                frequencyMap.put("openFrequency", popFrequency);
                // The map is saved after the message is queued; the delay leaves time for the tab
                // bar to be laid out.
                popupHandler.sendEmptyMessageDelayed(2, 1500);
                spUtils.setCourseCount(JSON.toJSONString(frequencyMap));
            } else {
                // Later checks compare the saved timestamp's calendar day with today.
                PopFrequency popFrequency = frequencyMap.get("openFrequency");
                //对比时间相差天数
                LocalDate nowDate = new LocalDate(System.currentTimeMillis());
                LocalDate pastDate = new LocalDate(popFrequency.getOpenCourseCount());
                int days = 0;
                // Arguments are (now, past), so the count is zero on the same local day and
                // negative for earlier days; e.g. saved yesterday gives -1.
                days = Days.daysBetween(nowDate, pastDate).getDays();
                // Both conditions must hold: a different day and a different course name, so the
                // same course on a new day does not show the bar.
                if (days != 0 && !livingCourseListBean.getCourse_name().equals(popFrequency.getCourseName()))
                    popupHandler.sendEmptyMessageDelayed(2, 1500);
                // The record is refreshed even when nothing is shown, so the next comparison is
                // against this check.
                PopFrequency popFrequencyNew = new PopFrequency();
                popFrequencyNew.setTodayCourseCount(System.currentTimeMillis());
                popFrequencyNew.setOpenCourseCount(System.currentTimeMillis());
                popFrequencyNew.setCourseName(livingCourseListBean.getCourse_name());
                frequencyMap.put("openFrequency", popFrequencyNew);
                spUtils.setCourseCount(JSON.toJSONString(frequencyMap));
            }
        } catch (Exception e) {
            // Any unexpected failure falls back to showing the bar.
            popupHandler.sendEmptyMessageDelayed(2, 1500);
            e.printStackTrace();
        }
    }

    /**
     * Shows the today's-course popup above the tab bar at most once per calendar day, tracked
     * under the "frequency" key of the shared saved map.
     */
    private void setCoursefrequency(TodayCourseBean.DataBean data) {
        try {
            frequencyMap = new TreeMap<>();
            try {
                String courseCount = spUtils.getCourseCount();
                if (!TextUtils.isEmpty(courseCount))
                    frequencyMap = new Gson().fromJson(courseCount, new TypeToken<TreeMap<String, PopFrequency>>() {
                    }.getType());
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
            // First ever check: record now, queue message 0 after 1 s, and save.
            if (!frequencyMap.containsKey("frequency")) {
                PopFrequency popFrequency = new PopFrequency();
                popFrequency.setTodayCourseCount(System.currentTimeMillis());
                frequencyMap.put("frequency", popFrequency);
                popupHandler.sendEmptyMessageDelayed(0, 1000);
                spUtils.setCourseCount(JSON.toJSONString(frequencyMap));
            } else {
                PopFrequency popFrequency = frequencyMap.get("frequency");
                //对比时间相差天数
                LocalDate nowDate = new LocalDate(System.currentTimeMillis());
                LocalDate pastDate = new LocalDate(popFrequency.getTodayCourseCount());
                int days = 0;
                // Zero only when the saved timestamp is on today's local date; any earlier day
                // gives a negative count.
                days = Days.daysBetween(nowDate, pastDate).getDays();
                // e.g. saved at 9:00 yesterday and checked at 8:00 today gives -1, so the popup
                // shows; a second launch today gives 0 and does not.
                if (days != 0) popupHandler.sendEmptyMessageDelayed(0, 1000);
                PopFrequency popFrequencyNew = new PopFrequency();
                popFrequencyNew.setTodayCourseCount(System.currentTimeMillis());
                frequencyMap.put("frequency", popFrequencyNew);
                spUtils.setCourseCount(JSON.toJSONString(frequencyMap));
            }
        } catch (Exception e) {
            // Any failure in loading or comparing still shows the popup.
            popupHandler.sendEmptyMessageDelayed(0, 1000);
            e.printStackTrace();
        }

    }

    /**
     * Tells whether a running task has the given activity as its base, checking at most the first
     * 10 tasks returned by ActivityManager.
     */
    public static boolean isLaunchedActivity(Context context, Class<?> activity) {
        Intent intent = new Intent(context,activity);
        // An activity that cannot be resolved in this package cannot be running, so false is
        // returned at once.
        ComponentName cn = intent.resolveActivity(context.getPackageManager());
        if( cn==null ) return false;

        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the base activity of each task is compared, so an instance sitting higher in a task
        // is not counted.
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(10);
        for (ActivityManager.RunningTaskInfo taskInfo : list) {
            if (taskInfo.baseActivity.equals(cn)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Requests the notice count for app module "2" and shows the dot on the "my" tab when
     * notifications other than course reminders remain.
     */
    private void myNotice() {
        String[] map = {"user_id", "token", "app_module"};
        TreeMap<String, String> sign_map = new TreeMap<>();
        sign_map.put("user_id", spUtils.getUserID());
        sign_map.put("token", spUtils.getUserToken());
        sign_map.put("app_module", "2");
        String sign = PhoneInfo.getSign(map, sign_map);
        Obtain.getNoticeCount(spUtils.getUserID(), spUtils.getUserToken(), "2", sign, spUtils.getExamType(), spUtils.getExamLevel(), spUtils.getProvince(), new NewUrlCallback() {
            @Override
            public void success(String result) {
                Log.e(TAG, "---我的消息数量---" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    JSONObject data = jsonObject.getJSONObject("data");
                    String msg_count = data.getString("msg_count");//通知类
                    try {
                        String course = data.getString("sub");
                        JSONObject object = new JSONObject(course);
                        JSONArray array = object.getJSONArray("course");//提醒类数组
                        // Course reminders under data.sub.course are subtracted from msg_count;
                        // e.g. msg_count "5" with 3 reminders gives 2, so the dot shows, while "3"
                        // with 3 reminders hides it.
                        int msg=Integer.parseInt(msg_count);
                        // A count of zero or below hides the dot.
                        if(msg-array.length()>0){
                            home_my_notice.setVisibility(View.VISIBLE);
                        }else {
                            home_my_notice.setVisibility(View.GONE);
                        }
                    }catch ( JSONException  e){
                        // When the sub object or its course array is missing or malformed, the
                        // decision falls back to msg_count alone, "0" meaning no dot.
                        e.printStackTrace();
                        if (msg_count.equals("0")) {
                            home_my_notice.setVisibility(View.GONE);
                        } else {
                            home_my_notice.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void error(int status, String error) {

            }
        });
    }

    /**
     * Requests the notice count for app module "1" and shows the mock-exam dot unless msg_count is
     * exactly the string "0".
     */
    private void mockNotice() {
        String[] map = {"user_id", "token", "app_module"};
        TreeMap<String, String> sign_map = new TreeMap<>();
        sign_map.put("user_id", spUtils.getUserID());
        sign_map.put("token", spUtils.getUserToken());
        sign_map.put("app_module", "1");
        String sign = PhoneInfo.getSign(map, sign_map);
        Obtain.getNoticeCount(spUtils.getUserID(), spUtils.getUserToken(), "1", sign, spUtils.getExamType(), spUtils.getExamLevel(), spUtils.getProvince(), new NewUrlCallback() {
            @Override
            public void success(String result) {
                Log.e(TAG, "---模考消息数量---" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    JSONObject data = jsonObject.getJSONObject("data");
                    String msg_count = data.getString("msg_count");

                    // The comparison is on the string, so only "0" hides the dot.
                    if (msg_count.equals("0")) {
                        home_mock_notice.setVisibility(View.GONE);
                    } else {
                        home_mock_notice.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void error(int status, String error) {

            }
        });
    }

    /**
     * Offers to open the app's notification settings when notifications are disabled, at most once
     * every twenty days, with the last prompt time kept in SPUtils.
     */
    private void notice() {
        View noti = LayoutInflater.from(this).inflate(R.layout.home_notice, null);
        TextView tui_confirm = noti.findViewById(R.id.tui_confirm);
        TextView tui_remove = noti.findViewById(R.id.tui_remove);
        NotificationManagerCompat manager = NotificationManagerCompat.from(this);
        boolean isOpened = manager.areNotificationsEnabled();
        // Nothing is shown when notifications are enabled, and the stored time is then left
        // unchanged.
        if (!isOpened) {
            // A stored value of 0 means the prompt was never shown; the current TimerUtils time is
            // saved before the dialog opens.
            if (spUtils.getCourseNotice() == 0) {
                spUtils.setCourseNotice(Integer.parseInt(TimerUtils.getTime()));
                Log.e(TAG,"---通知---"+spUtils.getCourseNotice());
                AlertDialog.Builder builder = new AlertDialog.Builder(HomeActivity.this).setView(noti);
                Dialog dialog = builder.create();
                dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
                // Sizes the dialog from APP.activity's display: 70% of width and 40% of height,
                // e.g. 1080x1920 gives 756x768.
                Display d = APP.activity.getWindowManager().getDefaultDisplay();
                WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
                // Attributes are applied after show() so they override the size the dialog picked
                // when shown.
                attributes.width = (int) (d.getWidth() * .7);
                attributes.height = (int) (d.getHeight() * .4);
                dialog.getWindow().setAttributes(attributes);

                // Confirm opens this package's application details settings page and closes the
                // dialog; cancel only closes it.
                tui_confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                        intent.setData(Uri.fromParts("package", getApplication().getPackageName(), null));
                        startActivity(intent);
                        dialog.dismiss();
                    }
                });
                tui_remove.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }else {
                // Elapsed time is current TimerUtils time minus the stored value; the threshold
                // 20*24*60*60 = 1,728,000 is twenty days when that time counts seconds.
                long time =Long.parseLong(TimerUtils.getTime())-spUtils.getCourseNotice();
                Log.e(TAG,"---通知---"+time);
                // When the threshold is passed the timestamp is reset first, so the next prompt is
                // another twenty days away.
                if(time>20*24*60*60){
                    spUtils.setCourseNotice(Integer.parseInt(TimerUtils.getTime()));
                    AlertDialog.Builder builder = new AlertDialog.Builder(HomeActivity.this).setView(noti);
                    Dialog dialog = builder.create();
                    dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                    Display d = APP.activity.getWindowManager().getDefaultDisplay();
                    WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
                    attributes.width = (int) (d.getWidth() * .7);
                    attributes.height = (int) (d.getHeight() * .4);
                    dialog.getWindow().setAttributes(attributes);

                    tui_confirm.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent();
                            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                            intent.setData(Uri.fromParts("package", getApplication().getPackageName(), null));
                            startActivity(intent);
                            dialog.dismiss();
                        }
                    });
                    tui_remove.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                }
            }

        }
    }

    /**
     * Requests preload data for the stored province, exam type, level and subject, then stores the
     * group-buy share type and shows the update dialog when a download URL is present.
     */
    private void updata() {
        TreeMap<String, String> sign_map = new TreeMap<>();
        sign_map.put("province_id", spUtils.getProvince());
        String[] map = {"province_id"};
        String sign = PhoneInfo.getSign(map, sign_map);
        Obtain.getPreload(spUtils.getProvince(), sign, spUtils.getExamType(), spUtils.getExamLevel(), spUtils.getSubject(), new NewUrlCallback() {

            @Override
            public void success(String result) {
                Log.e(TAG, "--更新--" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String status = jsonObject.getString("status");
                    // Status arrives as a string; only "0" is processed.
                    if (status.equals("0")) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        JSONObject new_version = data.getJSONObject("new_version");
                        String url = new_version.getString("down_url");
                        String force = new_version.getString("force_update");
                        String version = new_version.getString("new_version");
                        JSONObject group_buy_share = data.getJSONObject("group_buy_share");
                        // group_buy_share is read before the update check, so if it is missing the
                        // JSONException skips the update dialog too.
                        APP.group_share = group_buy_share.getString("type");
                        // An empty down_url means no update is offered.
                        if (!url.equals("")) {
                            // force_update "0" uses the dismissible Version dialog; any other
                            // value uses VersionForce.
                            if (force.equals("0")) {
                                Version.checkUpdate(HomeActivity.this, true, version, "示范学堂", url);
                            } else {
                                VersionForce.checkUpdate(HomeActivity.this, true, version, "示范学堂", url);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.e(TAG, "更新信息-------" + result);
            }

            @Override
            public void error(int status, String error) {

            }
        });

    }


    /**
     * Starts the X5 web core asynchronously, allowing its download over mobile data; both init
     * callbacks are empty, so nothing waits on completion.
     */
    private void tencentWeb() {
        QbSdk.setDownloadWithoutWifi(true);
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {

            }

            @Override
            public void onViewInitFinished(boolean b) {
            }
        };
        QbSdk.initX5Environment(this.getApplicationContext(), cb);
    }

    /**
     * Tab clicks go to onClick below rather than to a RadioGroup change listener.
     */
    @Override
    public void initListener() {
        radio_mycourse.setOnClickListener(this);
        radio_home.setOnClickListener(this);
        radio_live.setOnClickListener(this);
        radio_my.setOnClickListener(this);
    }

    @Override
    public void loadData() {

    }

    /**
     * Overridden with an empty body, so a finish() call leaves this activity open; back presses
     * leave through exit() instead.
     */
    @Override
    public void finish() {

    }


    /**
     * Shows fragment i and hides every other fragment already added, all in one transaction;
     * fragments must have been built by addFragment first.
     */
    public void switchFragment(int i) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (int x = 0; x < fragments.size(); x++) {
            Fragment fragment = fragments.get(x);
            // A fragment not yet added is added into R.id.fragme_home, which also makes it
            // visible.
            if (x == i) {
                if (fragment.isAdded()) {
                    ft.show(fragment);
                } else {
                    ft.add(R.id.fragme_home,fragment);
                }
            } else {
                // Fragments never added are skipped, since there is nothing to hide.
                if (fragment.isAdded()) {
                    ft.hide(fragment);
                }
            }
        }
        // commit() is asynchronous, so the switch takes effect on a later frame.
        ft.commit();
    }

    /**
     * Each tab switches fragments by index when is_new is set, or via FragmentBuilder otherwise;
     * exceptions are swallowed so a failed switch leaves the current tab showing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.radio_mycourse:
                try {
                    if (liveWindow != null && liveWindow.isShowing())
                        liveWindow.dismiss();
                    if (popupWindow != null && popupWindow.isShowing())
                        popupWindow.dismiss();
                    // A getJustlook value of 1 sends the user to bind a phone instead of opening
                    // My Courses; both popups are closed first either way.
                    if(spUtils.getJustlook()==1){
                        LoginUtils.JumpBindPhone();
                    }else {
                        // Index 2 is Fragment_MyCourse in the list order set by addFragment.
                        if(is_new){
                            switchFragment(2);
                        }else {
                            FragmentBuilder.getInstance().start(R.id.fragme_home, Fragment_MyCourse.class, true);
                        }
                    }
                } catch (Exception e) {

                }
                break;
            // The home tab leaves any open popup showing.
            case R.id.radio_home:
                try {
                    if(is_new){
                        switchFragment(0);
                    }else {
                        FragmentBuilder.getInstance().start(R.id.fragme_home, Fragment_home.class, true);
                    }
                } catch (Exception e) {

                }
                break;
            // Only the live-course bar is dismissed here; the today's-course popup stays.
            case R.id.radio_live:
                try {
                    if (liveWindow != null && liveWindow.isShowing())
                        liveWindow.dismiss();
                    if(is_new){
                        switchFragment(1);
                    }else {
                        FragmentBuilder.getInstance().start(R.id.fragme_home, Fragment_Live.class, true);
                    }
                } catch (Exception e) {

                }
                break;
            // Index 3 is Fragment_My.
            case R.id.radio_my:
                try {
                    if (liveWindow != null && liveWindow.isShowing())
                        liveWindow.dismiss();
                    if(is_new){
                        switchFragment(3);
                    }else {
                        FragmentBuilder.getInstance().start(R.id.fragme_home, Fragment_My.class, true);
                    }
                } catch (Exception e) {

                }
                break;
        }
    }

    /**
     * Only the first back-key event is handled, so a held key does not trigger the two-press exit
     * through repeats.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            exit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private long mExitTime;

    /**
     * Two-press exit: e.g. a press at 10,000 ms shows the toast, a press at 11,500 ms (1,500 ms
     * later) sends the task to the back, and one at 12,500 ms would show the toast again.
     */
    public void exit() {
        // mExitTime starts at 0, so the first press always shows the toast.
        if ((System.currentTimeMillis() - mExitTime) > 2000) {
            Toast.makeText(HomeActivity.this, "再按一次退出", Toast.LENGTH_SHORT).show();
            mExitTime = System.currentTimeMillis();
        } else {
            // moveTaskToBack keeps the activity and its fragments alive instead of destroying
            // them.
            moveTaskToBack(true);
        }
    }

    /**
     * Fetches the interstitial banner (adv_flag "3") for the stored province and exam type and
     * shows the first item once per banner id, routing taps by source_type.
     */
    private void announcement() {
        // The dialog view is inflated before the request so the success callback can fill it and
        // bind its click.
        View anno = LayoutInflater.from(this).inflate(R.layout.announcement_item, null);
        ImageView anno_img = anno.findViewById(R.id.announcement_img);
        RelativeLayout announ_rela=anno.findViewById(R.id.announ_rela);
        TreeMap<String, String> sign_map = new TreeMap<>();
        sign_map.put("province_id", spUtils.getProvince());
        sign_map.put("exam_type", spUtils.getExamType());
        sign_map.put("adv_flag", "3");
        String[] map = {"province_id", "exam_type", "adv_flag"};
        String sign = PhoneInfo.getSign(map, sign_map);
        Obtain.getAppBanner(spUtils.getProvince(), spUtils.getExamType(), "3", sign, new NewUrlCallback() {
            @Override
            public void success(String result) {
                Log.e(TAG, "----插屏图-----" + result);
                BannerBeans lunboBeans = JSON.parseObject(result, BannerBeans.class);
                // Requires status 0 and at least one item; only the first item is used.
                if (lunboBeans.getStatus() == 0&&lunboBeans.getData().size()!=0) {
                    // The stored id stops the same banner from appearing again; a new id on the
                    // server shows it once more.
                    if(!spUtils.getOpenScreen().equals(lunboBeans.getData().get(0).getId())){
                        CarryOutDialog.getAnnoun(anno, HomeActivity.this, lunboBeans.getData().get(0).getBanner_img());
                        anno_img.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Source types: "1" web page with user id and token, "2" course
                                // detail, "3" model detail, "4" just close, "5" group, "8" model
                                // test; any other value leaves the dialog open.
                                switch (lunboBeans.getData().get(0).getSource_type()) {
                                    case "1":
                                        String url = Obtain.getH5Url(lunboBeans.getData().get(0).getH5_url(), spUtils.getUserID(), spUtils.getUserToken());
                                        Intent j = new Intent(HomeActivity.this, HomeWebActivity.class);
                                        j.putExtra("url", url);
                                        startActivity(j);
                                        CarryOutDialog.onDismiss();
                                        Log.e(TAG, "h5Url----" + url);
                                        break;
                                    case "2":
                                        Intent ch = new Intent(HomeActivity.this, CourseDetalisActivity.class);
                                        ch.putExtra("id", lunboBeans.getData().get(0).getSource_id());
                                        ch.putExtra("type", "1");
                                        startActivity(ch);
                                        CarryOutDialog.onDismiss();
                                        break;
                                    case "3":
                                        Intent intent = new Intent(HomeActivity.this, ModelDetailActivity.class);
                                        intent.putExtra("motype", "2");
                                        intent.putExtra("id", lunboBeans.getData().get(0).getSource_id());
                                        startActivity(intent);
                                        CarryOutDialog.onDismiss();
                                        break;
                                    // Type "4" has no target and only closes the dialog.
                                    case "4":
                                        CarryOutDialog.onDismiss();
                                        break;
                                    case "5":
                                        Intent grop = new Intent(HomeActivity.this, GroupActivity.class);
                                        grop.putExtra("id", lunboBeans.getData().get(0).getSource_id());
                                        grop.putExtra("title", lunboBeans.getData().get(0).getTitle());
                                        grop.putExtra("type", "1");
                                        startActivity(grop);
                                        CarryOutDialog.onDismiss();
                                        break;
                                    case "8":
                                        Intent model = new Intent(HomeActivity.this, ModelTestActivity.class);
                                        startActivity(model);
                                        CarryOutDialog.onDismiss();
                                }
                            }
                        });
                        // The id is saved as soon as the dialog is shown, whether or not the user
                        // taps it.
                        spUtils.setOpenScreen(lunboBeans.getData().get(0).getId());
                    }
                }

            }

            @Override
            public void error(int status, String error) {

            }
        });
    }

    /**
     * Downloads the user-type tables and fills the static maps with id-to-name pairs for exam
     * types, provinces, cities, subjects, levels and jobs.
     */
    private void saveexam() {
        TreeMap<String, String> sign_map = new TreeMap<>();
        // No parameters take part in this signature, so it is computed over empty inputs.
        String[] map = {};
        String sign = PhoneInfo.getSign(map, sign_map);
        Obtain.getUsertype(sign, new NewUrlCallback() {
            @Override
            public void success(String result) {
                Log.e(TAG, "用户身份---" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    JSONObject data = jsonObject.getJSONObject("data");
                    JSONArray exam_type = data.getJSONArray("exam_type");
                    //考试
                    for (int i = 0; i < exam_type.length(); i++) {
                        // Every array element is re-parsed from its string form to read id and
                        // name.
                        String exam_id = new JSONObject(exam_type.get(i).toString()).getString("id");
                        String exam_name = new JSONObject(exam_type.get(i).toString()).getString("name");
                        examMap.put(exam_id, exam_name);
                    }
                    //省市
                    JSONArray province = data.getJSONArray("province");
                    for (int j = 0; j < province.length(); j++) {
                        // Each province entry has a "list" array, and each list item has its own
                        // "city_list" array.
                        JSONArray jsonArray = new JSONArray(new JSONObject(province.get(j).toString()).getString("list"));
                        for (int i = 0; i < jsonArray.length(); i++) {
                            String list_id = new JSONObject(jsonArray.get(i).toString()).getString("id");
                            String list_name = new JSONObject(jsonArray.get(i).toString()).getString("name");
                            // Province list items go into examMap alongside exam types, so an id
                            // used in both replaces the earlier name.
                            examMap.put(list_id, list_name);
                            String cityList = new JSONObject(jsonArray.get(i).toString()).getString("city_list");
                            JSONArray citys = new JSONArray(cityList);
                            for (int x = 0; x < citys.length(); x++) {
                                String city_id = new JSONObject(citys.get(x).toString()).getString("id");
                                String city_name = new JSONObject(citys.get(x).toString()).getString("name");
                                cityMap.put(city_id, city_name);
                            }
                        }
                    }
                    //科目
                    JSONArray subject = data.getJSONArray("subject");

                    // A JSONException at any step stops filling, leaving earlier maps filled and
                    // later ones as they were.
                    for (int k = 0; k < subject.length(); k++) {
                        String sbub_id = new JSONObject(subject.get(k).toString()).getString("id");
                        String sub_name = new JSONObject(subject.get(k).toString()).getString("name");
                        subMap.put(sbub_id, sub_name);
                    }
                    //级别
                    JSONArray level = data.getJSONArray("exam_level");

                    for (int h = 0; h < level.length(); h++) {
                        String level_id = new JSONObject(level.get(h).toString()).getString("id");
                        String level_name = new JSONObject(level.get(h).toString()).getString("name");
                        levelMap.put(level_id, level_name);
                    }
                    //职业
                    JSONArray job = data.getJSONArray("job");

                    for (int p = 0; p < job.length(); p++) {
                        String job_id = new JSONObject(job.get(p).toString()).getString("id");
                        String job_name = new JSONObject(job.get(p).toString()).getString("name");
                        jobMap.put(job_id, job_name);
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void error(int status, String error) {

            }
        });
    }

    /**
     * Fetches the user's push tags, registers each returned tag, removes those chosen by
     * PhoneInfo.getDiffrent against the previously saved list, and saves the new list.
     */
    private void umengTag() {
        String[] map = {"user_id", "token"};
        TreeMap<String, String> sign_map = new TreeMap<>();
        sign_map.put("user_id", spUtils.getUserID());
        sign_map.put("token", spUtils.getUserToken());
        String sign = PhoneInfo.getSign(map, sign_map);
        Obtain.getUmengTags(spUtils.getUserID(), spUtils.getUserToken(), sign, new NewUrlCallback() {
            @Override
            public void success(String result) {
                Log.e(TAG, "umengTag---" + result);
                Gson gson = new Gson();
                List<String> keyMList = new ArrayList<>();
                List<String> keyList = new ArrayList<>();
                List<String> tagList = new ArrayList<>();
                List<String> keyCList = new ArrayList<>();
                // Previously saved tags come from SPUtils as a JSON string list; an empty string
                // means none.
                String s = spUtils.getUMTagList();
                if (TextUtils.isEmpty(s)) {
                    keyCList = new ArrayList<>();
                }else {
                    keyCList = gson.fromJson(s, new TypeToken<List<String>>(){}.getType());
                }
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String status = jsonObject.getString("status");
                    if (status.equals("0")) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        Iterator<String> keys = data.keys();
                        while (keys.hasNext()) {
                            String key = keys.next();
                            keyList.add(key);
                            keyMList.add(data.getString(key));
                        }

                        // Keys "1" and others are handled the same way: each array value is
                        // appended both to the saved-tag list and to the fresh tag list.
                        for (int i = 0; i < keyList.size(); i++) {
                            if(keyList.get(i).equals("1")){
                                JSONArray jsonArray = data.getJSONArray(keyList.get(i));
                                for (int j = 0; j < jsonArray.length(); j++) {
                                    Log.e(TAG, "true---" + jsonArray.get(j));
                                    keyCList.add(String.valueOf(jsonArray.get(j)));
                                    tagList.add(String.valueOf(jsonArray.get(j)));
                                }
                            }else {
                                JSONArray jsonArray = data.getJSONArray(keyList.get(i));
                                for (int j = 0; j < jsonArray.length(); j++) {
                                    Log.e(TAG, "false---" + jsonArray.get(j));
                                    keyCList.add(String.valueOf(jsonArray.get(j)));
                                    tagList.add(String.valueOf(jsonArray.get(j)));
                                }
                            }
                        }
                        //本地没有
                        if (keyCList.size() == 0) {
                            // keyCList is empty here only when nothing was saved and nothing was
                            // returned, so this loop has no tags to register.
                            for (int j = 0; j < tagList.size(); j++) {
                                PhoneInfo.setRemind(tagList.get(j));
                            }
                        }else {
                            //清除的
                            List<String> diffrent = PhoneInfo.getDiffrent(keyCList, tagList);
                            //添加的
                            for (int m = 0; m < tagList.size(); m++) {
                                // All returned tags are registered again each time, then the diff
                                // result is deleted.
                                PhoneInfo.setRemind(tagList.get(m));
                            }
                            for (int u = 0; u < diffrent.size(); u++) {
                                PhoneInfo.deletRemind(diffrent.get(u));
                            }
                        }
                        // Only the freshly returned tags are saved, replacing the old list for the
                        // next comparison.
                        String umKeyList = gson.toJson(tagList);
                        spUtils.setUMTagList(umKeyList);

                    }else if(status.equals("29")){
                        // Status "29" hands off to Identity instead of updating tags.
                        new Identity(HomeActivity.this).getIdentity();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void error(int status, String error) {

            }
        });
    }


    private DownLoadCompleteReceiver receiver;

    /**
     * Registers a receiver for download-complete and notification-click broadcasts; the same
     * receiver is unregistered in onDestroy, so this must run before the activity is destroyed.
     */
    private void initUpdata() {
        IntentFilter intentFilter = new IntentFilter();
        //设置广播，广播通知为文件下载完成
        intentFilter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        //设置广播，广播通知为通知栏被点击
        intentFilter.addAction(DownloadManager.ACTION_NOTIFICATION_CLICKED);
        // The default category is added as well; an intent filter that lists categories only
        // matches intents whose categories it covers.
        intentFilter.addCategory(Intent.CATEGORY_DEFAULT);
        receiver = new DownLoadCompleteReceiver();
        //注册广播
        registerReceiver(receiver, intentFilter);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back to this screen refreshes both notice dots, since the user may have read
        // messages elsewhere.
        mockNotice();
        myNotice();
        // Sets the stored agree-first flag each time the activity restarts.
        spUtils.setAgree_first(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the shared countdown singleton before the receiver is released.
        CountDownUtils.getInstance().stop();
        unregisterReceiver(receiver);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Links delivered to the running instance arrive here rather than through getIntent() in
        // initData.
        Uri uri = intent.getData();
        if (uri != null) {
            scheme(uri);
        } else {
            Log.e(TAG, "Uri is null main");
        }
    }
    /**
     * Routes a deep link the same way as initData, except the bargain screen always starts
     * normally and course links may carry an invite code.
     */
    private void scheme(Uri uri) {
        String scheme = uri.getScheme();
        String host = uri.getHost();
        String query = uri.getQuery();
        String query_course_id = uri.getQueryParameter("course_id");
        String query_group_id = uri.getQueryParameter("group_id");
        String query_bargain_id = uri.getQueryParameter("bargain_id");
        // invite_code is only used for the course-detail route.
        String invite_code = uri.getQueryParameter("invite_code");
        APP.isPay = false;
        APP.isJs = false;
        if (query_course_id != null) {
            Log.e(TAG, query_course_id + "---参数的值-----" + query_group_id + "-----" + uri.toString());
            if (query_group_id!=null) {
                Intent intent = new Intent(HomeActivity.this, GroupBuyActivity.class);
                intent.putExtra("course_id", query_course_id);
                intent.putExtra("group_id", query_group_id);
                intent.putExtra("type", "2");
                startActivity(intent);
            }else if(query_bargain_id!=null){
                Intent intent = new Intent(HomeActivity.this, HelpBargainActivity.class);
                intent.putExtra("course_id", query_course_id);
                intent.putExtra("bargain_id", query_bargain_id);
                startActivity(intent);
            }else {
                Intent intent_coure = new Intent(HomeActivity.this, CourseDetalisActivity.class);
                intent_coure.putExtra("id", query_course_id);
                intent_coure.putExtra("type", "2");
                // An empty invite_code is not passed on.
                if(invite_code!=null&&!TextUtils.isEmpty(invite_code)){
                    intent_coure.putExtra("invite_code", invite_code);
                }
                startActivity(intent_coure);
            }
        }
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        super.onMultiWindowModeChanged(isInMultiWindowMode);
    }
}
