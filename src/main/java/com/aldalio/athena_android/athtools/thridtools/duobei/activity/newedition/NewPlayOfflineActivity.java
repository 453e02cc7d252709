/*
 * Plays a recorded lesson offline, showing slides, teacher video, a student video and replayed
 * chat, with separate control bars for portrait and landscape. initView binds and sizes the views,
 * and initData wires the sensor, gesture and timer handlers, creates the OfflinePlaybackPlayer and
 * starts playback. From then on the player's callbacks (currentTime, initPPT, handleContentList,
 * playFinish) drive the time labels, seek bars and chat lists. The resume position and a finished
 * flag are kept in SPUtils under roomId and roomId+"ss": they are written on back, exit and
 * destroy, and read back once by outOn on the first time tick. Three daemon timers post to
 * TimingHandle on the main thread, which counts watched seconds, uploads them every ten minutes
 * and flashes a user-id watermark every three minutes.
 */
package com.aldalio.athena_android.athtools.thridtools.duobei.activity.newedition;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.androidkun.xtablayout.XTabLayout;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athmodules.mycourse.CourseTab;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.thridtools.duobei.activity.live.adapter.ChatAdapter;
import com.aldalio.athena_android.athtools.thridtools.duobei.activity.playback.view.PlayView;
import com.aldalio.athena_android.athtools.thridtools.duobei.utils.BrightnessHelper;
import com.aldalio.athena_android.athtools.thridtools.duobei.utils.OrientationSensorListener;
import com.aldalio.athena_android.athtools.thridtools.duobei.utils.PlayOffNotifi;
import com.aldalio.athena_android.athtools.thridtools.duobei.utils.ShowChangeLayout;
import com.aldalio.athena_android.athtools.thridtools.duobei.utils.VideoGestureRelativeLayout;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.aldalio.athena_android.athtools.utils.Shotter;
import com.aldalio.athena_android.athtools.utils.ThreadUtils;
import com.aldalio.athena_android.athtools.utils.TimerUtils;
import com.aldalio.athena_android.athtools.utils.ToastUtils;
import com.lanberio.bean.ChatBean;
import com.lanberio.callback.OfflinePlaybackMessageCallback;
import com.lanberio.util.CommonUtils;
import com.lanberio.widget.OfflinePlaybackPlayer;
import com.lanberio.widget.OfflinePlayerView;
import com.lanberio.widget.offplayer_base.PlayerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 回放界面
 */
public class NewPlayOfflineActivity extends BaseActivity implements View.OnClickListener,OfflinePlaybackMessageCallback {

    /**
     * Request code passed to startActivityForResult by screen and matched again in
     * onActivityResult to recognise the screen-capture permission reply.
     */
    public static final int REQUEST_MEDIA_PROJECTION = 10387;
    private String TAG = NewPlayOfflineActivity.class.getSimpleName();
    private static final String ROOMID = "roomId";
    /**
     * Static, so it outlives any one instance until onDestroy clears it. It holds every replayed
     * chat message, deduplicated in handleContentList. The 50 is only an initial capacity; the
     * list grows past it.
     */
    public  static List<ChatBean> allChatList = new ArrayList(50);
    /**
     * Derived list, rebuilt from allChatList by addChatItem after each batch. Never add to it
     * directly, because the next rebuild discards anything not in allChatList.
     */
    public static List<ChatBean> teacherList = new ArrayList(50);
    private int chatCapacity = 50;
    private String desKey = "YOUR_DES_KEY";
    private boolean isPlayerStart = false;
    private OrientationSensorListener listener;
    /**
     * Static so setPlay can reach it without an instance. Created in initPlayer and destroyed in
     * onDestroy.
     */
    public static OfflinePlaybackPlayer player;
    private AudioManager audiomanager;
    /**
     * maxVolume is read once from STREAM_MUSIC in initData and bounds the volume steps in
     * setCurrentVolume. oldVolume and oldProgress are snapshots taken in onDown at the start of
     * each gesture.
     */
    private int maxVolume = 0, oldVolume = 0, newProgress = 0, oldProgress = 0;
    private int currentVolume;
    /**
     * Window brightness in 0..1, or a negative value meaning the system setting applies. onDown
     * converts that case to a 0..1 value via BrightnessHelper divided by 255.
     */
    private float brightness = 1.0F;
    private BrightnessHelper mBrightnessHelper;
    private boolean isFullscreen = false;
    private boolean isLockScreen = false;
    private boolean isPrepare = false;
    private int GESTURE_FLAG = 0;
    private static final int NONE = 0;
    private static final int VOLUME = 1;
    private static final int BRIGHTNESS = 2;
    private static final int FF_REW = 3;
    private ListView chatList;
    private ListView chatLists;
    private VideoGestureRelativeLayout ly_VG;
    private RadioGroup chatGroup;
    private RadioButton allMsgBtn;
    private RadioButton teacherMsgBtn;
    private RadioButton playList;
    /**
     * One adapter backs both chatList and chatLists over the static lists. setShowAll switches it
     * between all messages and the teacher list.
     */
    public static ChatAdapter adapter;
    private WindowManager.LayoutParams mLayoutParams;
    private int progress;
    private RelativeLayout play_offline;
    private RelativeLayout play_offline_rela,play_online_click,chatLayout;
    private ImageButton play_offline_bj_left,play_offline_bj_right;
    private ImageView play_online_lock,add_wechat;
    private LinearLayout play_online_announcement;
    private RelativeLayout play_online_announ;
    private ImageView play_online_img,play_offline_back;
    private Window mWindow;
    private Context mContext;
    private SPUtils spUtils;
    /**
     * Timestamp string from TimerUtils.getTime that the 2-second poll measures against. It starts
     * from the "time" extra and must parse as a long, since TimingHandle calls Long.parseLong on
     * it.
     */
    private String time;
    /**
     * Only the value "1" turns on study-time counting and uploading, both in TimingHandle and in
     * onDestroy. It must be non-null, because equals is called on it.
     */
    private String type;
    private String course_id;
    private RelativeLayout play_online_rela_lock,screenshot_rl,screenshot_landscape;
    /**
     * Watched time accumulated since the last upload, counted only while isPlaying. TimingHandle
     * resets it to 0 after uploadPlayTime; onDestroy uploads it without resetting.
     */
    int poll;
    private ImageView landscape_current_back,landscape_navi_filter,customized_land_speed;
    private ImageView landscape_current_go;
    /**
     * Latest current-time string from the player's currentTime callback. It is saved as the resume
     * position and converted to seconds for seeking and uploads. It stays null until the first
     * tick.
     */
    String zong = null;
    private TextView landscapeTotalTimeText,landscape_course_title,play_offline_water;
    private String total_time=null;
    /**
     * True while the control bars are showing. Taps, the auto-hide handler and screenshots flip it
     * so the next tap does the opposite.
     */
    private boolean isgone = true;
    /**
     * Guards outOn so the saved resume position is applied only on the first currentTime tick, not
     * on every tick.
     */
    private boolean isFirst = true;
    /**
     * True while the screen is unlocked. Locking hides the landscape bars and the ceshi gesture
     * overlay, so gestures stop until it is tapped again.
     */
    private boolean isLock=true;
    /**
     * Epoch seconds at entry or at the last successful upload. It is only used to log how long the
     * user has been in the room.
     */
    private String inRoomTime;
    /**
     * Set by outOn when a saved position existed. onDestroy overwrites the saved position only in
     * that case, unless playback counted as finished.
     */
    private boolean isCarry = false;
    private String course_name;
    private RelativeLayout chat_layouts;
    private String roomId;
    private SensorManager sm;
    private Sensor sensor;
    private Handler handler;
    private Handler TimingHandle;
    private ProgressBar load;
    private TextView portraitCurrentTimeText,landscapeCurrentTimeText,portraitTotalTimeText;
    private ImageButton landscapeFullScreenBtn,portraitFullScreenBtn;
    private RelativeLayout landscapeBackBtn;
    private OfflinePlayerView mplayer;
    private RelativeLayout pptLayout,portraitNaviLayout,portraitPlaybackControlLayout,landscapePlaybackControlLayout,landscapeNaviLayout;
    private boolean isClick;
    private PlayerView dbs_student;
    private CheckBox fna;
    private Button portraitBackBtn;
    /**
     * Portrait height of the video area, width*9/16 (1080 px wide gives 607). The chat panel
     * height and the student view's top margin are derived from it; it stays 0 if the activity
     * starts in landscape.
     */
    private int heights;
    private TextView portraitPlaybackSpeedBtn,landscapePlaybackSpeedBtn;
    private TextView landscapeCourseTitleText;
    private SeekBar portraitSeekbar,landscapeSeekbar;
    private FrameLayout videoFrame;
    private Shotter shotter;
    private String screenType;
    /**
     * Player progress on the seek bar scale. Above 495 counts as finished, and onDestroy turns
     * seek bar progress into a percentage with *100/500.
     */
    private int num;
    private RelativeLayout tab_parent;
    private XTabLayout playoff_tab;
    private ViewPager playoff_vp;
    /**
     * tab的 标题
     */
    private ArrayList<String> tabs;
    /**
     * Binds every view and wires the shared click handler. In portrait it sizes the player, slide
     * layout and video frame to full width at 16:9 and gives the remaining height to the chat
     * panel. heights must be set before the chat panel is sized, so keep that order.
     */
    @Override
    public void initView() {
        add_wechat = (ImageView) findViewById(R.id.add_wechat);
        dbs_student = (PlayerView) findViewById(R.id.dbs_student);
        tab_parent = (RelativeLayout)findViewById(R.id.tab_parent);
        playoff_tab = (XTabLayout)findViewById(R.id.playoff_tab);
        playoff_vp = (ViewPager)findViewById(R.id.playoff_vp);
        ImageView comment = (ImageView) findViewById(R.id.play_online_comment);
        comment.setVisibility(View.GONE);
        screenshot_rl=findViewById(R.id.screenshot_rl);
        screenshot_landscape=findViewById(R.id.screenshot_landscape);
        fna=findViewById(R.id.play_online_just_look);
        play_online_announcement=findViewById(R.id.play_online_announcement);
        play_online_announ=findViewById(R.id.play_online_announ);
        play_online_img=findViewById(R.id.play_online_img);
        landscape_current_back=findViewById(R.id.landscape_current_back);
        landscape_current_go=findViewById(R.id.landscape_current_go);
        landscape_course_title=findViewById(R.id.landscape_course_title);
        landscape_navi_filter=findViewById(R.id.landscape_navi_filter);
        customized_land_speed=findViewById(R.id.customized_land_speed);
        play_offline_water= findViewById(R.id.play_offline_water);
        videoFrame = (FrameLayout) findViewById(R.id.player_view);
        play_online_click=findViewById(R.id.play_online_click);
        play_offline_rela=findViewById(R.id.play_offline_rela);
        play_online_rela_lock=findViewById(R.id.play_online_rela_lock);
        play_online_lock=findViewById(R.id.play_online_lock);
        //竖屏导航栏
        portraitNaviLayout = (RelativeLayout) findViewById(R.id.portrait_navi_layout);
        portraitBackBtn = (Button) findViewById(R.id.portrait_back);
        landscapeNaviLayout = (RelativeLayout) findViewById(R.id.landscape_navi_layout);
        landscapeBackBtn = (RelativeLayout) findViewById(R.id.landscape_backs);
        landscapeBackBtn.setOnClickListener(this);
        landscapeCourseTitleText = (TextView) findViewById(R.id.landscape_course_title);
        //根布局
        pptLayout = (RelativeLayout) findViewById(R.id.pptLayout);
        //竖屏控制
        portraitPlaybackControlLayout = (RelativeLayout) findViewById(R.id.portrait_playback_control_layout);
        portraitControlBtn = (ImageButton) findViewById(R.id.portrait_control);
        portraitControlBtn.setOnClickListener(this);
        portraitFullScreenBtn = (ImageButton) findViewById(R.id.portrait_fullScreen);
        portraitFullScreenBtn.setOnClickListener(this);
        portraitSeekbar = (SeekBar) findViewById(R.id.portrait_seekBar);
        portraitCurrentTimeText = (TextView) findViewById(R.id.portrait_current_time);
        portraitTotalTimeText = (TextView) findViewById(R.id.portrait_total_time);
        portraitPlaybackSpeedBtn = (TextView)findViewById(R.id.portrait_playback_speed);
        portraitPlaybackSpeedBtn.setOnClickListener(this);
        //横屏控制
        landscapePlaybackControlLayout = (RelativeLayout) findViewById(R.id.landscape_playback_control_layout);
        landscapeControlBtn = (ImageButton) findViewById(R.id.landscape_control);
        landscapeControlBtn.setOnClickListener(this);
        landscapeCurrentTimeText = (TextView) findViewById(R.id.landscape_current_time);
        landscapeFullScreenBtn = (ImageButton) findViewById(R.id.landscape_exit_fullscreen);
        landscapeFullScreenBtn.setOnClickListener(this);
        landscapePlaybackSpeedBtn = (TextView)findViewById(R.id.landscape_playback_speed);
        landscapePlaybackSpeedBtn.setOnClickListener(this);
        landscapeTotalTimeText = (TextView) findViewById(R.id.landscape_total_time);
        landscapeSeekbar = (SeekBar) findViewById(R.id.landscape_seekBar);


        mplayer=(OfflinePlayerView)findViewById(R.id.player);

        if (getOrientation(NewPlayOfflineActivity.this)) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.width = CommonUtils.getScreenWidth(this);
            // 16:9 height from width, e.g. 1080 * 9 / 16 = 607 using integer division.
            layoutParams.height = layoutParams.width * 9 / 16;
            mplayer.setLayoutParams(layoutParams); //竖屏下 整个 windowLayout
            pptLayout.setLayoutParams(layoutParams);
            videoFrame.setLayoutParams(layoutParams);
            int mVideoPlayHeightPortrait =  layoutParams.width  * 9 / 16;
            heights= mVideoPlayHeightPortrait;
        }

       chatLayout=findViewById(R.id.chat_layout);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
        layoutParams.width = CommonUtils.getScreenWidth(this);
        // Chat fills the screen below the video: 1920 - 607 = 1313 px on a 1080x1920 screen. In
        // landscape heights is 0, so the chat panel gets the full height.
        layoutParams.height=CommonUtils.getScreenHeight(this)-heights;
        chatLayout.setLayoutParams(layoutParams); //竖屏下聊天窗口

        allMsgBtn = (RadioButton) findViewById(R.id.allMsg);
        teacherMsgBtn = (RadioButton) findViewById(R.id.teacherMsg);
        chatGroup = (RadioGroup) findViewById(R.id.chatGroup);
        playList = (RadioButton) findViewById(R.id.playList);
        chatList = (ListView) findViewById(R.id.chatList);
        chatList.setVisibility(View.VISIBLE);
        // Both chat lists share this adapter and the static lists, so one notifyDataSetChanged
        // refreshes both.
        adapter= new ChatAdapter(this, allChatList, teacherList);
        chatList.setAdapter(adapter);
        play_offline=findViewById(R.id.play_offline);
        chat_layouts=(RelativeLayout) findViewById(R.id.chat_layouts);
        play_offline_bj_left=findViewById(R.id.play_offline_bj_left);
        play_offline_bj_right=findViewById(R.id.play_offline_bj_right);
        chatLists=findViewById(R.id.chatLists);
        chatLists.setVisibility(View.VISIBLE);
        chatLists.setAdapter(adapter);
        scl = (ShowChangeLayout) findViewById(R.id.scl);
        mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        mBrightnessHelper = new BrightnessHelper(this);
        mWindow = getWindow();
        mLayoutParams = mWindow.getAttributes();
        // May be negative when the window follows the system brightness; onDown and setBrightness
        // handle that case.
        brightness = mLayoutParams.screenBrightness;
         ceshi=findViewById(R.id.ceshi);
         play_offline_back=findViewById(R.id.play_offline_back);
    }

    /**
     * Static, and updated by pauseView, playView and playFinish to show the play or pause icon.
     */
    public static ImageButton landscapeControlBtn;
    /**
     * 竖屏控制播放的按钮
     */
    public static ImageButton portraitControlBtn;

    /**
     * Sets the window fullscreen flag here, before the layout id is returned, so the status bar is
     * hidden for the whole activity.
     */
    @Override
    public int getViewId() {
        //隐藏状态栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_play_offline;
    }

    /**
     * Sets up audio, the orientation sensor handler, the player and the timers, then starts
     * playback. initPlayer must run before getCoursePlayPosition and initTab, because it reads
     * course_id, roomId and type from the intent.
     */
    @Override
    public void initData() {
        // Entry time in epoch seconds. uploadPlayTime re-stamps it after each successful upload.
        inRoomTime = String.valueOf(System.currentTimeMillis() / 1000);
        landscape_navi_filter.setVisibility(View.GONE);
        customized_land_speed.setVisibility(View.GONE);
        audiomanager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
//返回设备的最大音量
        maxVolume = audiomanager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
//返回当前的媒体音量
      currentVolume = audiomanager.getStreamVolume(AudioManager.STREAM_MUSIC);
        // Receives device tilt in degrees from OrientationSensorListener as message 888 and
        // rotates the screen. For example, 120 requests reverse landscape and 340 requests
        // portrait. 160–225 (upside down) and angles outside the listed open ranges, such as 50 or
        // exactly 315, leave the orientation unchanged.
        handler=new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what){
                    case 888:
                        int orientation = msg.arg1;
                        if (orientation > 100 && orientation < 135) {
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                            pptLayout.setBackgroundColor(getResources().getColor(R.color.bg_cache_night));
                            play_offline_bj_left.setVisibility(View.VISIBLE);
                        } else if (orientation > 155 && orientation < 225) {
                        } else if (orientation > 275 && orientation < 315) {
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                            pptLayout.setBackgroundColor(getResources().getColor(R.color.bg_cache_night));
                            play_offline_bj_left.setVisibility(View.VISIBLE);
                        } else if (orientation > 315 && orientation < 360) {
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                            play_offline_bj_left.setVisibility(View.GONE);
                            chat_layouts.setVisibility(View.GONE);
                            play_offline_bj_right.setVisibility(View.GONE);
                        }
                        break;
                }
            }
        };
        sm = (SensorManager) getSystemService(SENSOR_SERVICE);
        //通过传感器的type获取系统传感器
        sensor = sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // The listener only receives sensor data between onResume and onPause, where it is
        // registered and unregistered.
        listener = new OrientationSensorListener(handler);
        spUtils=new SPUtils(this);
        // Paired with PlayOffNotifi.onDess in onStop.
        PlayOffNotifi.init(this);
        otherCallback();
        initPlayer();
        getCoursePlayPosition();
        Log.e(TAG, "---执行---"+isPlaying);
        mGestureDetector = new GestureDetector(this,new Doubleclick());
        // isPlaying is static and onDestroy resets it to false, so a fresh instance normally takes
        // the play branch and then flips the flag to true.
        if (isPlaying) {
            player.pause();
            pauseView();
        } else {
            player.play();
            playView();
        }
        isPlaying = !isPlaying;
        // Hides the control bars after 5 seconds. resetTime and onBackPressed restart this
        // countdown.
        mtimeHandler = new EffectInVisiableHandler();
        Message message = mtimeHandler.obtainMessage(GESTURE_MODIFY_PROGRESS);
        mtimeHandler.sendMessageDelayed(message, 5000);
        // Daemon timers, so they do not keep the process alive. Their tasks only post messages,
        // and all work runs on the main thread in TimingHandle.
        timer = new Timer(true);
        pollTimer = new Timer(true);
        waterTimer = new Timer(true);

        // Message 1 (every 600 s) uploads poll if it is non-zero, resets it and restamps time.
        // Message 2 (every 2 s) adds the time since the last stamp while playing, then always
        // restamps, so paused intervals are never counted. Message 3 hides the watermark and
        // message 4 shows it.
        TimingHandle = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 1) {
                    if (type.equals("1")) {
                        if (poll != 0) {
                            uploadPlayTime();
                            poll = 0;
                        }
                        time = TimerUtils.getTime();
                    }
                } else if (msg.what == 2) {
                    if (type.equals("1")) {
                        if (isPlaying) {
                            // For example, with stamps 1000 and then 1002 while playing, poll
                            // grows by 2. The local time below shadows the field only inside this
                            // block.
                            long oldTime = Long.parseLong(time);
                            long time = Long.parseLong(TimerUtils.getTime());
                            poll += time - oldTime;
                        }
                        time = TimerUtils.getTime();
                    }
                } else if (msg.what ==3){
                    play_offline_water.setVisibility(View.GONE);
                }else if (msg.what ==4){
                    waterMark();
                }
            }
        };

        //10分钟
        timer.schedule(new RequestTimerTask(), 600000,600000);
        // First tick after 2 s, then every 2 s. This sets how finely watched time is sampled.
        pollTimer.schedule(new PollTimerTask(), 2000,2000);
        // Watermark every 180 s (3 minutes); waterMark itself schedules the hide 2 s later.
        waterTimer.schedule(new WaterTimertask(), 180000,180000);
        initTab();
        // For the is_col_course variant the side-chat toggle and fullscreen-exit button are
        // hidden, and onClick makes the landscape back button leave the activity instead of
        // rotating.
        if (!TextUtils.isEmpty(is_col_course)){
            play_offline_bj_left.setVisibility(View.INVISIBLE);
            landscapeFullScreenBtn.setVisibility(View.INVISIBLE);
        }
        // The original student-view params are kept so changeScreen and onBackPressed can rebuild
        // them when returning to portrait. The view is then pinned right with top margin
        // 2*heights-200, e.g. 2*607-200 = 1014.
        initStudentPar = dbs_student.getLayoutParams();
        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(dbs_student.getLayoutParams());
            layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,-1);
            layoutParams1.setMargins(0,heights+heights-200,0,0);
        dbs_student.setLayoutParams(layoutParams1);
    }
    /**
     * Hands the tab list, tab bar and pager to CourseTab with the "playOff" tag and course_id, so
     * course_id must already be set.
     */
    private void initTab(){
        tabs=new ArrayList<>();
        new CourseTab().init(tabs,playoff_tab,playoff_vp,this,"playOff","",course_id,null,add_wechat);
    }
    /**
     *获取后台返回给播放的初始位置
     */
    private void getCoursePlayPosition(){
        TreeMap<String ,String> treMap = new TreeMap<>();
        treMap.put("user_id" ,spUtils.getUserID());
        treMap.put("token" ,spUtils.getUserToken());
        treMap.put("course_id" ,course_id);
        treMap.put("play_type" ,"2");
        // Key order passed to PhoneInfo.getSign alongside the sorted map; it must list exactly the
        // parameters sent.
        String[] strs = {"user_id" ,"token" ,"course_id" ,"play_type"};

        String sign = PhoneInfo.getSign(strs ,treMap);
        Obtain.getCoursePlayPosition(spUtils.getUserID(),
                spUtils.getUserToken(),
                course_id, "2",
                sign, new NewUrlCallback() {
                    @Override
                    public void success(String response) {
                        Log.e(TAG,"----播放时间----"+response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getString("status").equals("0")){
                                JSONObject data = jsonObject.getJSONObject("data");
                                String last_position_time = data.getString("last_position_time");
                                // "0" means the server has no position, so any locally saved
                                // position is kept. Otherwise, for example, 754 seconds is
                                // converted by secToTime before being stored.
                                if (!last_position_time.equals("0")){
                                    String str = TimerUtils.secToTime(Integer.parseInt(last_position_time));
                                    spUtils.setDBY(roomId,str);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void error(int status, String errormsg) {

                    }
                });
    }
    /**
     * 水印
     */
    private void waterMark() {
        CommonUtils.getScreenHeight(this);
        if (getOrientation(NewPlayOfflineActivity.this)) {
            play_offline_water.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) play_offline_water.getLayoutParams();
            layoutParams.leftMargin = (int) (Math.random() * 520);
            layoutParams.topMargin = (int) (Math.random() * 480);
            play_offline_water.setLayoutParams(layoutParams);
            play_offline_water.setText(spUtils.getUserID());
            play_offline_water.invalidate();
            TimingHandle.sendEmptyMessageDelayed(3,2000);
        }else {
            play_offline_water.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) play_offline_water.getLayoutParams();
            layoutParams.leftMargin = (int) (Math.random() * 800) ;
            layoutParams.topMargin = (int) (Math.random() * (480));
            play_offline_water.setLayoutParams(layoutParams);
            play_offline_water.setText(spUtils.getUserID());
            play_offline_water.invalidate();
            TimingHandle.sendEmptyMessageDelayed(3,2000);
        }
    }
    /**
     * Wires listeners that need the views and state from initView and initData.
     */
    @Override
    public void initListener() {
        // Both screenshot buttons share screen(), which picks its mode from the current
        // orientation.
        screenshot_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                screen();
            }
        });
        screenshot_landscape.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                screen();
            }
        });
        // Checked means only teacher and assistant messages are shown, the same effect as choosing
        // the teacher radio button.
        fna.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
               if (isChecked){
                    adapter.setShowAll(false);
                }else {
                    adapter.setShowAll(true);
                }
            }
        });
       play_online_announcement.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               // Toggles the announcement panel and swaps the arrow icon to match its new state.
               if (play_online_announ.getVisibility()==View.GONE){
                   play_online_announ.setVisibility(View.VISIBLE);
                   play_online_img.setBackgroundResource(R.mipmap.icon_vedio_notice_down);
               }else {
                   play_online_announ.setVisibility(View.GONE);
                   play_online_img.setBackgroundResource(R.mipmap.icon_vedio_notice_up);
               }
           }
       });
        // Seeks back 15 seconds from zong. For example, 00:01:00 gives 60, then 45, which gethours
        // formats back for setProgress. It needs a first time tick so that zong is set.
        landscape_current_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String times  = TimerUtils.getTimes(zong);
                int go_to_time = Integer.parseInt(times);
                go_to_time -=15;
                String gethours = TimerUtils.gethours(String.valueOf(go_to_time));
                try {
                    player.setProgress(gethours);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Same as the back button, but forward: 60 seconds becomes 75.
        landscape_current_go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String times  = TimerUtils.getTimes(zong);
                int go_to_time = Integer.parseInt(times);
                go_to_time +=15;
                String gethours = TimerUtils.gethours(String.valueOf(go_to_time));
                try {
                    player.setProgress(gethours);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        Log.e(TAG,"----initListener---");
        // ceshi is the transparent overlay over the video. A click toggles the landscape bars, but
        // taps are normally consumed by the touch listener below.
        ceshi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isgone) {
                    landscapeNaviLayout.setVisibility(View.GONE);
                    landscapePlaybackControlLayout.setVisibility(View.GONE);
                    isgone = false;
                } else {
                    landscapeNaviLayout.setVisibility(View.VISIBLE);
                    landscapePlaybackControlLayout.setVisibility(View.VISIBLE);
                    isgone = true;
                }
            }
        });
        play_offline_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pausePaly();
            }
        });

        // Every touch on the overlay goes to the GestureDetector. Returning true claims the whole
        // event stream so scroll, tap and double-tap can be detected.
        ceshi.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mGestureDetector.onTouchEvent(event);
                return true;
            }
        });

        // Landscape split view: the video takes 2/3 of the width at 16:9, and chat takes the right
        // 1/3 at full height. On 1920x1080 that gives a 1280x720 video and a 640x1080 chat panel.
        play_offline_bj_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                WindowManager wm = (WindowManager)getSystemService(Context.WINDOW_SERVICE) ;
                int width = wm.getDefaultDisplay().getWidth(); //手机屏幕的宽度
                int height = wm.getDefaultDisplay().getHeight();
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, R.id.player_view);
                layoutParams.setMargins(40, 80, 40, 40);
                layoutParams.width = width * 2 / 3;
                layoutParams.height = layoutParams.width * 9 / 16;
                mplayer.setLayoutParams(layoutParams);
                videoFrame.setLayoutParams(layoutParams);

                RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams1.width = width * 1 / 3 ;
                layoutParams1.height = height;
                layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                chat_layouts.setVisibility(View.VISIBLE);
                chat_layouts.setLayoutParams(layoutParams1);
                chat_layouts.setVisibility(View.VISIBLE);
                play_offline_bj_right.setVisibility(View.VISIBLE);
            }
        });

        // Undoes the split view: hides the chat panel and restores a full-width 16:9 player.
        play_offline_bj_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chat_layouts.setVisibility(View.GONE);
                play_offline_bj_right.setVisibility(View.GONE);

                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.width = CommonUtils.getScreenWidth(NewPlayOfflineActivity.this);
                layoutParams.height = layoutParams.width * 9 / 16;
                mplayer.setLayoutParams(layoutParams);
                videoFrame.setLayoutParams(layoutParams);
            }
        });
        // Locking hides the bars and removes the gesture overlay, so taps and swipes do nothing
        // until unlocked. Unlocking only restores the overlay; the bars come back on the next tap.
        play_online_lock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLock){
                    landscapePlaybackControlLayout.setVisibility(View.GONE);
                    landscapeNaviLayout.setVisibility(View.GONE);
                    ceshi.setFocusable(false);
                    ceshi.setVisibility(View.GONE);
                    play_online_lock.setImageResource(R.mipmap.lock);
                    isLock=false;
                }else {
                    play_online_lock.setImageResource(R.mipmap.unlock);
                    ceshi.setFocusable(true);
                    ceshi.setVisibility(View.VISIBLE);
                    isLock=true;
                }
            }
        });

        // Swaps the teacher video and the slides. In portrait the video frame moves below the
        // slides at pptHeight+100 and the player keeps full width by heights. In landscape the
        // player is centred at 2/3 width + 100 px (1380 on 1920), and the video shrinks to a
        // bottom-left tile of 1/6 by 1/4 of the screen (320x270 on 1920x1080).
        play_online_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                boolean isPortrait = getOrientation(NewPlayOfflineActivity.this);
                if (isPortrait) {
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(play_offline_rela.getLayoutParams());
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
                    layoutParams.setMargins(0, pptHeight + 100, 0, 0);
                    videoFrame.setLayoutParams(layoutParams);

                    WindowManager wm = getWindowManager();
                    DisplayMetrics metric = new DisplayMetrics();
                    wm.getDefaultDisplay().getMetrics(metric);
                    int height = metric.heightPixels;
                    RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams1.width = CommonUtils.getScreenWidth(NewPlayOfflineActivity.this);
                    layoutParams1.height = heights;
                    mplayer.setLayoutParams(layoutParams1);

                } else {
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
                    layoutParams.width = CommonUtils.getScreenWidth(NewPlayOfflineActivity.this) * 2 / 3+100;
                    layoutParams.height = CommonUtils.getScreenHeight(NewPlayOfflineActivity.this);
                    mplayer.setLayoutParams(layoutParams);
                    play_online_click.setLayoutParams(layoutParams);


                    RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
                    layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
                    layoutParams1.width = CommonUtils.getScreenWidth(NewPlayOfflineActivity.this) * 1 / 6;
                    layoutParams1.height = CommonUtils.getScreenHeight(NewPlayOfflineActivity.this) * 1 / 4;
                    videoFrame.setLayoutParams(layoutParams1);
                }
                play_online_click.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Pauses, saves the resume state and finishes. Above 495 the lesson counts as finished: the
     * position resets to 00:00:00 and the status becomes "2". Otherwise zong is saved and the
     * status becomes "1" unless it is already "2", so a finished mark is never downgraded.
     */
    private void pausePaly() {
        if (player != null) {
            player.pause();
            pauseView();
        }
        if (num >495) {
            spUtils.setDBY(roomId,"00:00:00");
            spUtils.setDBYStatus(roomId+"ss","2");
        } else {
            spUtils.setDBY(roomId,zong);
            //更改播放状态
            if (spUtils.getDBYStatus(roomId+"ss")!=null){
                if (spUtils.getDBYStatus(roomId+"ss").equals("2")){
                    spUtils.setDBYStatus(roomId+"ss","2");
                }else {
                    spUtils.setDBYStatus(roomId+"ss","1");
                }
            }else {
                spUtils.setDBYStatus(roomId+"ss","1");
            }
        }
        finish();
    }

    /**
     * Hides the control bars so they are not captured, records the orientation for Shotter and
     * takes a screenshot. The first call only asks for the capture permission, and
     * onActivityResult then takes the shot. Later calls shoot directly, using the grant stored
     * with Shotter.setResultData.
     */
    private void screen() {
        screenType = "";
        if (!getOrientation(NewPlayOfflineActivity.this)){  //横屏
            screenType = "landscape";
            landscapeNaviLayout.setVisibility(View.GONE);
            landscapePlaybackControlLayout.setVisibility(View.GONE);
            play_online_rela_lock.setVisibility(View.GONE);
        }else {
            play_offline_back.setVisibility(View.GONE);
            portraitPlaybackControlLayout.setVisibility(View.INVISIBLE);
            portraitPlaybackSpeedBtn.setVisibility(View.GONE);
            screenType = "portrait";
        }
        isgone = false;
        try {
        if (isCheck) {
        shotter = new Shotter(this, RESULT_OK);
        shotter.setType(screenType);
        shotter.startScreenShot(new Shotter.OnShotListener() {
            @Override
            public void onFinish(String s) {
                // Only the landscape bars are restored after the shot; portrait controls come back
                // on the next tap.
                ToastUtils.showToast(NewPlayOfflineActivity.this, s == null ? "截图失败" : "截图保存在" + s);
                if (!getOrientation(NewPlayOfflineActivity.this)) {  //横屏
                    landscapeNaviLayout.setVisibility(View.VISIBLE);
                    landscapePlaybackControlLayout.setVisibility(View.VISIBLE);
                    play_online_rela_lock.setVisibility(View.VISIBLE);
                    isgone = true;
                }
            }
        });
        } else {
        //请求录屏权限，结果在 onActivityResult 中处理
        isCheck = true;
        // MediaProjection exists from Lollipop (API 21); below that no request is made.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        startActivityForResult(createScreenCaptureIntent(), REQUEST_MEDIA_PROJECTION);
        }
        }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Handles the screen-capture permission reply. On approval it stores the grant for later shots
     * and takes the first screenshot. On cancel or any other result it clears isCheck so the next
     * tap asks again.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_MEDIA_PROJECTION) {
            if (resultCode == RESULT_OK && data != null) {
                Shotter.setResultData(data);
                shotter = new Shotter(this, resultCode);
                shotter.setType(screenType);
                shotter.startScreenShot(new Shotter.OnShotListener() {
                    @Override
                    public void onFinish(String s) {
                        Log.e("截图内容 第一次的路径","路径"+s);
                        ToastUtils.showToast(NewPlayOfflineActivity.this, s == null ? "截图失败" : "截图保存在" + s);
                        if (!getOrientation(NewPlayOfflineActivity.this)) {  //横屏
                            landscapeNaviLayout.setVisibility(View.VISIBLE);
                            landscapePlaybackControlLayout.setVisibility(View.VISIBLE);
                            play_online_rela_lock.setVisibility(View.VISIBLE);
                            isgone = true;
                        }
                    }
                });
            }else if (resultCode == RESULT_CANCELED){
                isCheck = false;
               ToastUtils.showToast(this,"截图权限拒绝");
            }else {
                isCheck = false;
               ToastUtils.showToast(this,"未知错误");
            }
        }
    }
    //创建请求屏幕捕获的 Intent
    private Intent createScreenCaptureIntent() {
        MediaProjectionManager mediaProjectionManager = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        return mediaProjectionManager.createScreenCaptureIntent();
    }

    /**
     * Applies a horizontal drag-to-seek when the finger lifts. isForward stays true in this class
     * and second carries the sign, so with goToPlay 120 and second -30 the seek goes to 90. The
     * seek happens only if onScroll set isDrag in progress mode; super keeps normal dispatch.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
        if (isForward) {
            goToPlay += second;
        } else {
            goToPlay -= second;
        }
        if (isDrag) {
        String play_time = TimerUtils.gethours(goToPlay + "");
        Log.e(TAG, goToPlay + "---抬起---" + play_time);
        try {
            player.setProgress(play_time);
        } catch (Exception e) {
            e.printStackTrace();
        }
        isDrag = false;
        }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Shared click handler for the views registered in initView and for the speed items in the
     * popup, which initPopSpeedListener also points here.
     */
    @Override
    public void onClick(View v) {

        int id = v.getId();
        if (id == R.id.landscape_backs){
           // For the is_col_course variant the landscape back button exits the activity; otherwise
           // it returns to portrait.
           if (!TextUtils.isEmpty(is_col_course)){
               pausePaly();
           }else {
               changeScreen();
           }
        }else if (id == R.id.portrait_fullScreen || id == R.id.landscape_exit_fullscreen){
            changeScreen();
        }else if (id ==R.id.portrait_playback_speed || id ==R.id.landscape_playback_speed){
            showSpeedPop();
        }else if (id ==R.id.landscape_control || id ==R.id.portrait_control){
            // Same play/pause toggle as double tap; isPlaying is flipped after the player call so
            // it matches the new state.
            if (isPlaying) {
                player.pause();
                pauseView();
            } else {
                player.play();
                playView();
            }
            isPlaying = !isPlaying;
        }else if (id ==R.id.speed0_5){
            speed =0.5f;
            changeSpeed(speed);
        }else if (id ==R.id.speed1){
            speed =1f;
            changeSpeed(speed);
        }else if (id ==R.id.speed1_2){
            speed =1.2f;
            changeSpeed(speed);
        }else if (id ==R.id.speed1_5){
            speed =1.5f;
            changeSpeed(speed);
        }else if (id ==R.id.speed1_8){
            speed =1.8f;
            changeSpeed(speed);
        }else if (id ==R.id.speed2){
            speed =2f;
            changeSpeed(speed);
        }
    }

    /**
     * 改变播放器的播放速度
     * @param speed 播放速度
     */
    private void changeSpeed(float  speed) {
        this.speed = speed;
        player.setPlaybackSpeed(this.speed);
        landscapePlaybackSpeedBtn.setText(this.speed+"X");
        portraitPlaybackSpeedBtn.setText(this.speed+"X");
        pop_speed.dismiss();
    }
    private float speed = 1.0f;
    private PopupWindow pop_speed;
    /**
     * Builds a new popup each time, half the player's width and centred over it. Outside touches
     * close it, since a background drawable is set together with setOutsideTouchable; the
     * background is translucent black.
     */
    private void showSpeedPop() {
        View root;
        root = View.inflate(this, R.layout.pop_speed, null);
        pop_speed = new PopupWindow(root, mplayer.getWidth()/2, ViewGroup.LayoutParams.WRAP_CONTENT);
        pop_speed.setOutsideTouchable(true);
        pop_speed.setFocusable(false);
        pop_speed.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#aa000000")));
        pop_speed.setTouchable(true);
        pop_speed.setAnimationStyle(R.style.dialogWindowAnim);
        pop_speed.showAtLocation(mplayer, Gravity.CENTER,
                0, 0);
        initPopSpeed(root);
        initPopSpeedListener();
    }
    private void initPopSpeedListener() {
        speed0_5.setOnClickListener(this);
        speed1.setOnClickListener(this);
        speed1_2.setOnClickListener(this);
        speed1_5.setOnClickListener(this);
        speed1_8.setOnClickListener(this);
        speed2.setOnClickListener(this);
    }
    private TextView speed0_5,speed1,speed1_5,speed1_2,speed1_8,speed2;

    /**
     * Views come from the popup's own inflated root, not the activity layout, so they must be
     * looked up on each new popup.
     */
    private void initPopSpeed(View view) {
        speed0_5 = (TextView) view.findViewById(R.id.speed0_5);
        speed1 = (TextView) view.findViewById(R.id.speed1);
        speed1_2 = (TextView) view.findViewById(R.id.speed1_2);
        speed1_5 = (TextView) view.findViewById(R.id.speed1_5);
        speed1_8 = (TextView) view.findViewById(R.id.speed1_8);
        speed2 = (TextView) view.findViewById(R.id.speed2);
    }
    @Override
    protected void onResume() {
        // Registered here and unregistered in onPause, so the tilt sensor only rotates the screen
        // while the activity is in the foreground.
        sm.registerListener(listener, sensor,SensorManager.SENSOR_DELAY_UI);

        super.onResume();
    }
    @Override
    protected void onPause() {
        Log.e(TAG, "----onPause---");
        sm.unregisterListener(listener);
        super.onPause();
        // If the phone is ringing when the activity pauses, playback is paused too. Idle and
        // off-hook states leave it running.
        TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        int callState = tm.getCallState();
        switch (callState) {
            case TelephonyManager.CALL_STATE_IDLE:
                break;
            case TelephonyManager.CALL_STATE_OFFHOOK:
                break;
            case TelephonyManager.CALL_STATE_RINGING:
                if (player != null) {
                    player.pause();
                    pauseView();
                }
                break;
            default:
                break;
        }
    }
    @Override
    protected void onStop() {
        super.onStop();
        Log.e(TAG, "---onStop----");
        // Paired with PlayOffNotifi.init in initData.
        PlayOffNotifi.onDess(this);
    }
    /**
     * Clears the static chat lists, destroys the player and cancels the timers, so nothing posts
     * new ticks. It then saves the resume state and, when type is "1" and a time tick arrived,
     * uploads the exit position, any unsent study time and the play ratio.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        isPlaying = false;
        allChatList.clear();
        teacherList.clear();
        if (player != null) {
            player.destroy();
        }

        // Drops a queued upload tick; the cancelled timers cannot post new ones.
        TimingHandle.removeMessages(1);
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
        if (pollTimer != null) {
            pollTimer.cancel();
            pollTimer.purge();
            pollTimer = null;
        }
        if (waterTimer != null) {
            waterTimer.cancel();
            waterTimer.purge();
            waterTimer = null;
        }
        if (num >495) {
            spUtils.setDBY(roomId,"00:00:00");
            // In the finished case the status is rewritten only when it is already "2"; any other
            // stored status is left as it is.
            if ("2".equals(spUtils.getDBYStatus(roomId+"ss"))){
                spUtils.setDBYStatus(roomId+"ss","2");
                String dbyStatus = spUtils.getDBYStatus(roomId + "ss");
                Log.e(TAG, "----状---态--"+dbyStatus);
            }
        } else {
            // Overwrites the saved position only if outOn found one. Otherwise, positions saved by
            // onBackPressed or pausePaly before finish stay in place.
            if (isCarry) {
                spUtils.setDBY(roomId,zong);
            }
            //更改播放状态
            if (spUtils.getDBYStatus(roomId+"ss")!=null){
                if (spUtils.getDBYStatus(roomId+"ss").equals("2")){
                    spUtils.setDBYStatus(roomId+"ss","2");
                }else {
                    spUtils.setDBYStatus(roomId+"ss","1");
                }
            }else {
                spUtils.setDBYStatus(roomId+"ss","1");
            }
        }
        if (zong != null){
            String play_time = String.valueOf(TimerUtils.formatTurnSecond(zong));
            if (type.equals("1")) {
                undapeTime(play_time);
                if (poll != 0) {
                    uploadPlayTime();
                }
            }
        }

        if (zong != null &&total_time!=null){
            String play_time = String.valueOf(TimerUtils.formatTurnSecond(zong));
            String play_time2=String.valueOf(TimerUtils.formatTurnSecond(total_time));
            // Seek bar progress on the 0–500 scale becomes a percentage: 250 gives 250*100/500 =
            // 50.
            int progress = (portraitSeekbar.getProgress() * 100)/500;
            update(course_id, progress+"", play_time,play_time2);
        }
    }

    //上传学习时长
    public void uploadPlayTime() {
        Log.e(TAG, "---提交---" + poll);
        long getTime = Long.parseLong(TimerUtils.getTime());
        long atr = Long.parseLong(inRoomTime);
        Log.e(TAG, "---进入时长---" + (getTime - atr));
        TreeMap<String, String> treMap = new TreeMap<>();
        treMap.put("user_id", spUtils.getUserID());
        treMap.put("token", spUtils.getUserToken());
        treMap.put("course_id", course_id);
        treMap.put("course_name", course_name);
        treMap.put("study_seconds", String.valueOf(poll));
        String[] strs = {"user_id", "token", "course_id", "course_name", "study_seconds"};
        String sign = PhoneInfo.getSign(strs, treMap);
        Obtain.uploadPlayTime(spUtils.getUserID(),spUtils.getUserToken(),course_id,course_name,String.valueOf(poll),sign,"2", new NewUrlCallback() {
            @Override
            public void success(String response) {
                inRoomTime = String.valueOf(System.currentTimeMillis()/1000);
                Log.e(TAG,"---播放时间--"+response);
            }

            @Override
            public void error(int status, String errormsg) {

            }
        });
    }

    /**
     * 上传播放进度
     */
    private void update(String id,String ratio,String positionTime,String duration) {
        TreeMap<String, String> treMap = new TreeMap<>();
        treMap.put("user_id", spUtils.getUserID());
        treMap.put("token", spUtils.getUserToken());
        treMap.put("course_id", id);
        treMap.put("play_ratio", ratio);
        treMap.put("play_type","2");
        String[] strs = {"user_id", "token", "course_id", "play_ratio","play_type"};
        String sign = PhoneInfo.getSign(strs, treMap);
        Obtain.updateUserPlayRatio(spUtils.getUserID(),
                spUtils.getUserToken(), id,
                ratio, "2", sign,positionTime,duration,new NewUrlCallback() {
                    @Override
                    public void success(String response) {
                        Log.e("DBYPlayRatio", "----"+response);
                    }

                    @Override
                    public void error(int status, String errormsg) {
                    }
                });
    }

  //上传退出
    private void undapeTime(String time) {
        TreeMap<String,String> treMap=new TreeMap<>();
        treMap.put("user_id",spUtils.getUserID());
        treMap.put("token",spUtils.getUserToken());
        treMap.put("course_id",course_id);
        String[] strs={"user_id","token","course_id"};
        String sign=PhoneInfo.getSign(strs,treMap);
        Obtain.updateUserPlay(spUtils.getUserID(),spUtils.getUserToken(),course_id,sign,time,new NewUrlCallback() {
            @Override
            public void success(String response) {
                Log.e(TAG,"---"+response);
            }

            @Override
            public void error(int status, String errormsg) {

            }
        });
    }

    /**
     * Switches the chat filter between all messages and teacher-only, and swaps the two button
     * colours so the selected one is highlighted.
     */
    public void otherCallback() {
        chatGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                if (checkedId == R.id.allMsg) {
                    adapter.setShowAll(true);
                    allMsgBtn.setTextColor(getResources().getColor(R.color.bg_white_night));
                    teacherMsgBtn.setTextColor(getResources().getColor(R.color.student));
                } else if (checkedId == R.id.teacherMsg) {
                    adapter.setShowAll(false);
                    allMsgBtn.setTextColor(getResources().getColor(R.color.student));
                    teacherMsgBtn.setTextColor(getResources().getColor(R.color.bg_white_night));
                }
            }
        });
    }

    /**
     * Measures pptLayout unconstrained to get its height before the first layout pass; pptHeight
     * positions the video frame below the slides. It then reads the intent extras, creates the
     * player on the application context, attaches the video and student containers and registers
     * this activity for callbacks under roomId.
     */
    public void initPlayer() {
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        pptLayout.measure(w, h);
        int   height =pptLayout.getMeasuredHeight();
        pptLayout.getMeasuredWidth();
        pptHeight=height;
        Bundle arguments = getIntent().getExtras();
        if (arguments != null) {
            roomId = arguments.getString("roomId");
            course_id = arguments.getString("course_id");
            type = arguments.getString("type");
            course_name = arguments.getString("course_name");
            time = arguments.getString("time");
            is_col_course = arguments.getString("");
            landscape_course_title.setText(course_name);
        }
        player = new OfflinePlaybackPlayer(getApplicationContext(), mplayer);
        player.init("YOUR_APP_KEY");
        player.setVideoVideoContainer(videoFrame);
        player.setStudentVideoContainer(dbs_student);
        player.setBeforePpt(getResources().getColor(R.color.bg_transparent));
        player.setCallback(roomId,this);
        //设置进度条
        player.setSeekBar(portraitSeekbar);
        player.setLanSeekBar(landscapeSeekbar);
    }

    /**
     * Hides the gesture indicator when it receives any message.
     */
    private Handler mDismissHandler = new Handler(){
        @Override
        public void handleMessage(android.os.Message msg) {
                scl.setVisibility(View.GONE);
        }
    };

    /**
     * Resets the gesture values and schedules the indicator to hide in 500 ms. The pending hide is
     * removed first, so only the last gesture's timer counts.
     */
    private void endGesture() {
        mVolume = -1;
        mBrightness = -1f;

        // 隐藏
        mDismissHandler.removeMessages(0);
        mDismissHandler.sendEmptyMessageDelayed(0, 500);
    }

    /**
     * Restarts the 5-second auto-hide countdown; called on each single tap.
     */
    public  void resetTime() {
        mtimeHandler.removeMessages(GESTURE_MODIFY_PROGRESS);
        Message message = mtimeHandler.obtainMessage(GESTURE_MODIFY_PROGRESS);
        mtimeHandler.sendMessageDelayed(message, 5000);
    }

    /**
     * Handles only mostly vertical swipes. distanceY is the previous minus the current position,
     * so y > 3 (finger moving up) raises the volume one step and y < -3 lowers it, kept within
     * 0..maxVolume. For example, 7 becomes 8 when max is 15. The last setProgressMax call, 15, is
     * the one that applies.
     */
    private void setCurrentVolume(float x, float y, float oldToochX) {
        currentVolume = audiomanager.getStreamVolume(AudioManager.STREAM_MUSIC);
        scl.setProgressMax(maxVolume);
        scl.setProgressMax(15);
        if (Math.abs(y) > Math.abs(x)) {

            if (y > 3) {
                if (currentVolume < maxVolume) {
                    ++currentVolume;
                }
                scl.setImageResource(R.drawable.volume_higher_w);
            } else if (y < -3) {
                if (currentVolume > 0) {
                    --currentVolume;
                    if (currentVolume == 0) {
                        scl.setImageResource(R.drawable.volume_off_w);
                    }
                }
            }
            audiomanager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, 0);

                   scl.setProgress(currentVolume);
                   scl.show();
        }
    }

    /**
     * Moves window brightness by delta/255, so +5 adds about 0.0196 (0.5 becomes 0.5196). A
     * negative value (system default) is first seeded from the system brightness. The result is
     * clamped to 0.10..1 and shown as 0–100 on the indicator.
     */
    public void setBrightness(float delta) {
        // 获取亮度
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        if (lp.screenBrightness < 0) {
            lp.screenBrightness = mBrightnessHelper.getBrightness() / 255f;
        }
        lp.screenBrightness += delta / 255.0f;
        if (lp.screenBrightness > 1) {
            lp.screenBrightness = 1;
        } else if (lp.screenBrightness < 0.10) {
            lp.screenBrightness = (float) 0.10;
        }
        getWindow().setAttributes(lp);
        float screenBrightness =  lp.screenBrightness;
        Log.e(TAG,"-------"+screenBrightness);
        scl.setProgressMax(100);
        scl.setProgress((int)(screenBrightness*100));
    }
    /**
     * Static play state, toggled by initData, the control buttons and double tap, and reset by
     * playFinish and onDestroy. It gates the study-time counting in TimingHandle.
     */
    public static boolean isPlaying = false;
    /**
     * Shows the play icon on both buttons and updates the notification to the paused state.
     */
    private void pauseView() {
        landscapeControlBtn.setBackgroundResource(R.mipmap.icon_vedio_start);
        portraitControlBtn.setBackgroundResource(R.mipmap.icon_vedio_start);
        PlayOffNotifi.buildNotification(this, false,course_name);
    }



    /**
     * Shows the pause icon on both buttons and updates the notification to the playing state.
     */
    private void playView() {
        PlayOffNotifi.buildNotification(this, true,course_name);
        landscapeControlBtn.setBackgroundResource(R.mipmap.icon_vedio_stop);
        portraitControlBtn.setBackgroundResource(R.mipmap.icon_vedio_stop);
    }

    /**
     * The player may deliver chat batches off the main thread, so the list changes and the adapter
     * refresh run via runOnUiThread. Duplicates are skipped using ChatBean equality, and the
     * teacher list is rebuilt after each batch; isEnd is not used.
     */
    @Override
    public void handleContentList(final List<ChatBean> contents, boolean isEnd) {
        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    for (int i = 0; i < contents.size(); i++) {
                            if (!allChatList.contains(contents.get(i))) {
                                allChatList.add(contents.get(i));
                            }
                        }

                        NewPlayOfflineActivity.this.addChatItem();
                        adapter.notifyDataSetChanged();
                    }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the index of the first message with the same text and timestamp. It also returns 0
     * when nothing matches or the message is empty, so 0 is ambiguous.
     */
    private int getDiff(List<ChatBean> allChatList, ChatBean chatBean) {
        if (chatBean !=null && !TextUtils.isEmpty(chatBean.getMessage())){
            for (int i = 0; i < allChatList.size(); i++) {
                if (chatBean.getMessage().equals(allChatList.get(i).getMessage()) && chatBean.getTimestamp() == allChatList.get(i).getTimestamp()){
                    return i;
                }
            }
        }
        return 0;
    }


    /**
     * Only refreshes the counts shown on the two filter buttons from the current list sizes; the
     * message itself is not added to any list here.
     */
    @Override
    public void handleContent(final ChatBean chatBean) {
        Log.e("回调聊天信息", "=" + chatBean.getMessage());
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (chatBean.toString() !=null) {
                    int count1 = allChatList.size();
                    int count2 = teacherList.size();
                    allMsgBtn.setText(String.format("全部聊天记录(%d)", count1));
                    teacherMsgBtn.setText(String.format("只看老师(%d)", count2));
                }
            }
        });
    }

    @Override
    public void exit()
    {


    }

    @Override
    public void handleErrorMessage(Exception e) {
        Log.e("状态","" + e.getMessage());
    }

    @Override
    public void loadData() {

    }

    @Override
    public void loadStart() {

    }

    @Override
    public void loadFinish() {

    }

    /**
     * Marks the lesson finished ("2") in storage so later saves keep that status, resets the play
     * icons and drops a queued upload tick.
     */
    @Override
    public void playFinish() {
        isPlaying=false;
        landscapeControlBtn.setBackgroundResource(R.mipmap.icon_vedio_start);
        portraitControlBtn.setBackgroundResource(R.mipmap.icon_vedio_start);
        Toast.makeText(this, "播放完毕", Toast.LENGTH_SHORT).show();
        TimingHandle.removeMessages(1);
        spUtils.setDBYStatus(roomId + "ss", "2");
    }

    @Override
    public void statusCode(int code) {
        Log.e("状态","=" + code);
    }

    /**
     * Per-tick callback carrying the time as "HH:MM:SS" and the seek bar value. Leading hours of
     * "00" are dropped: total 00:45:10 with current 00:12:03 shows "12:03/45:10", and total
     * 01:20:00 with current 00:30:00 shows "30:00/01:20:00". The first tick applies the resume
     * position.
     */
    @Override
    public void currentTime(String currentTime,int num) {
        Log.e("当前的时间",""+currentTime);
        zong=currentTime;
        NewPlayOfflineActivity.this.num=num;
        portraitCurrentTimeText.setText(currentTime);
        landscapeCurrentTimeText.setText(currentTime);
        String substring;
        if (total_time !=null) {
            String substring1 = total_time.substring(0, 2);
            substring = total_time.substring(3,8);

            String substring4= currentTime.substring(0,2);
            String substring3= currentTime.substring(3,8);

            if (substring1.equals("00")){
               landscapeTotalTimeText.setText(substring3+"/"+substring);
            }else {
                if (substring4.equals("00")){
                    landscapeTotalTimeText.setText(substring3+"/"+total_time);
                }else {
                    landscapeTotalTimeText.setText(currentTime + "/" + total_time);
                }
            }
        }else {
            landscapeTotalTimeText.setText(currentTime + "/" + total_time);
        }
        if (isFirst){
          outOn();
            isFirst=false;
        }
        portraitSeekbar.setProgress(num);
    }
    /**
     * 断点续播
     */
    private void outOn() {
        String dby = spUtils.getDBY(roomId);
        if (dby != null) {
            isCarry = true;
            try {
                player.setProgress(dby);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Player callback giving the total duration, kept for the time labels and the ratio upload.
     */
    @Override
    public void initPPT(String playTotalTime, String id, String previewPath) {
        total_time = playTotalTime;
        portraitTotalTimeText.setText(total_time);
    }

    /**
     * Rearranges views when the screen rotates. Landscape shows the landscape bars, lets the
     * slides fill the screen and shifts the gesture overlay right by 1/6 of the width (320 px on
     * 1920). Portrait restores the full-width 16:9 layout and the portrait controls.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Log.e(TAG,"-----屏幕的方向----"+newConfig.orientation);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            play_online_rela_lock.setVisibility(View.VISIBLE);
            landscapeNaviLayout.setVisibility(View.VISIBLE);
            landscapePlaybackControlLayout.setVisibility(View.VISIBLE);
            landscapeCourseTitleText.setVisibility(View.VISIBLE);
            portraitNaviLayout.setVisibility(View.GONE);
            play_offline_back.setVisibility(View.GONE);
            portraitFullScreenBtn.setBackgroundResource(R.mipmap.icon_vedio_small);
            portraitPlaybackControlLayout.setVisibility(View.GONE);
            portraitPlaybackSpeedBtn.setVisibility(View.GONE);
            chatLayout.setVisibility(View.GONE);
            mplayer.setLayoutParams(layoutParams);

            RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
           pptLayout.setLayoutParams(layoutParams1);
            videoFrame.setLayoutParams(layoutParams);
            // Static flag on PlayView, set only when entering landscape.
            PlayView.isDrag=true;
            RelativeLayout.LayoutParams layoutParams2= new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            layoutParams2.setMargins(CommonUtils.getScreenWidth(this)*1/6,0,0,0);
            ceshi.setLayoutParams(layoutParams2);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams1.width = CommonUtils.getScreenWidth(this);
            layoutParams1.height = layoutParams1.width * 9 / 16;
            ceshi.setLayoutParams(layoutParams1);
            //退出全屏
            play_online_rela_lock.setVisibility(View.GONE);
            landscapeNaviLayout.setVisibility(View.GONE);
            landscapePlaybackControlLayout.setVisibility(View.GONE);
            landscapeCourseTitleText.setVisibility(View.GONE);
            play_offline_back.setVisibility(View.VISIBLE);
            portraitFullScreenBtn.setBackgroundResource(R.mipmap.icon_vedio_big);
            portraitPlaybackSpeedBtn.setVisibility(View.VISIBLE);
            portraitPlaybackControlLayout.setVisibility(View.VISIBLE);
            chatLayout.setVisibility(View.VISIBLE);
            layoutParams.width = CommonUtils.getScreenWidth(this);
            layoutParams.height = layoutParams.width * 9 / 16;
            mplayer.setLayoutParams(layoutParams);
            pptLayout.setLayoutParams(layoutParams);
            videoFrame.setLayoutParams(layoutParams);
        }
    }

    /**
     * Toggles orientation from the fullscreen buttons. Going to landscape darkens the background,
     * shows the side-chat toggle and moves the video frame and student view to the bottom. Going
     * to portrait puts the video below the slides, hides the side chat and rebuilds the student
     * view from initStudentPar. onConfigurationChanged finishes the layout after the rotation.
     */
    public void changeScreen() {
        if (getOrientation(NewPlayOfflineActivity.this)) {
            pptLayout.setBackgroundColor(getResources().getColor(R.color.bg_cache_night));
            isClick=true;
            play_offline_bj_left.setVisibility(View.VISIBLE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(play_offline_rela.getLayoutParams());
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM , -1);
            videoFrame.setLayoutParams(layoutParams);
             RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(dbs_student.getLayoutParams());
          layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_LEFT , -1);
          layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM , -1);
          dbs_student.setLayoutParams(layoutParams1);

        } else {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(play_offline_rela.getLayoutParams());
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
            layoutParams.setMargins(0, pptHeight + 100, 0, 0);
            videoFrame.setLayoutParams(layoutParams);
            isClick=false;
            play_offline_bj_left.setVisibility(View.GONE);
            chat_layouts.setVisibility(View.GONE);
            play_offline_bj_right.setVisibility(View.GONE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(initStudentPar);
            layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,-1);
            layoutParams1.setMargins(0,heights+heights-200,0,0);
            dbs_student.setLayoutParams(layoutParams1);
        }
    }
    private ViewGroup.LayoutParams initStudentPar;
    /**
     * second is signed (negative for a backward drag), so dispatchTouchEvent can always add it.
     */
    private boolean isForward =true;
    private boolean isDrag=false;
    private int goToPlay =0;
    private int second = 0;
    private boolean isAdd = true;
    private boolean isLess = true;
    private int pptHeight;
    /**
     * True once screen-capture permission was requested in this activity; onActivityResult clears
     * it on denial so the next screenshot asks again.
     */
    private boolean isCheck=false;

    //竖屏时返回 true
    public static boolean getOrientation(Context mContext) {
        return mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }
    /**
     * Gesture mode, reset to MODE_NONE in onDown and fixed by the first onScroll of each gesture.
     */
    int mScrollMode = MODE_NONE;
    final static int MODE_NONE = 0X00;
    final static int MODE_VOLUME = 0X01;
    final static int MODE_BATTERY = 0X02;
    final static int MODE_CHANGE_PROGRESS = 0X03;
    //进度条拖动
    private GestureDetector mGestureDetector;
    private static final String TYPE = "type";

    private static final String COURSE_ID = "course_id";
    private static final String COURSE_NAME = "course_name";
    private static final String TIME = "time";
    private static final String ISCOLCOURSE = "";

    private static final float STEP_PROGRESS = 2f;

    private static final int GESTURE_MODIFY_PROGRESS = 1;

    /**
     * A drag counts as horizontal when |dx| - |dy| exceeds this many pixels in its first scroll
     * event.
     */
    private int offsetX = 1;

    private String is_col_course ="";

    /**
     * Starts the activity with the extras under the same constant keys that initPlayer reads back.
     */
    public static void startCustomizedOffinePlayBackActivity(Context context, String roomId,String course_id, String type,String course_name,
                                                             String time,String is_col_course) {
        Intent intent = new Intent(context, NewPlayOfflineActivity.class);
        intent.putExtra(ROOMID, roomId);
        intent.putExtra(COURSE_ID, course_id);
        intent.putExtra(TYPE, type);
        intent.putExtra(COURSE_NAME, course_name);
        intent.putExtra(TIME, time);
        intent.putExtra(ISCOLCOURSE, is_col_course);
        context.startActivity(intent);
    }

    /**
     * Rebuilds the teacher list from scratch from the full list, so it always matches allChatList
     * after a batch.
     */
    private void addChatItem() {
        teacherList.clear();
        for (ChatBean bean : allChatList) {
            //只保留老师和助教的消息
            if (bean != null && (bean.getRole() == 1 || bean.getRole() == 4)) {
                teacherList.add(bean);
            }
        }
    }

    /**
     * Posts the refresh to the main thread so it can be called from any thread.
     */
    private void notifyAdapter() {
        ThreadUtils.runOnMain(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Returns 0 before the portrait seek bar is bound.
     */
    public int getProgress() {
        if (portraitSeekbar != null) {
            return portraitSeekbar.getProgress();
        }
        return 0;
    }

    private EffectInVisiableHandler mtimeHandler;

    /**
     * Gesture listener for the ceshi overlay: tap toggles the bars, double tap toggles playback,
     * and scroll seeks, changes brightness or changes volume.
     */
    class Doubleclick extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // Every tap restarts the 5-second auto-hide countdown before toggling, so showing the
            // bars always gives them a full 5 seconds.
            resetTime();
            if (isgone) {
                if (getOrientation(NewPlayOfflineActivity.this)) {  //竖屏
                    portraitPlaybackControlLayout.setVisibility(View.INVISIBLE);
                    portraitPlaybackSpeedBtn.setVisibility(View.GONE);
                    play_offline_back.setVisibility(View.GONE);
                    isgone = false;
                }else {
                    landscapeNaviLayout.setVisibility(View.GONE);
                    landscapePlaybackControlLayout.setVisibility(View.GONE);
                    isgone = false;
                }

            } else {
                if (getOrientation(NewPlayOfflineActivity.this)) {  //竖屏
                    portraitPlaybackControlLayout.setVisibility(View.VISIBLE);
                    portraitPlaybackSpeedBtn.setVisibility(View.VISIBLE);
                    play_offline_back.setVisibility(View.VISIBLE);
                    isgone = true;
                }else {
                    landscapeNaviLayout.setVisibility(View.VISIBLE);
                    landscapePlaybackControlLayout.setVisibility(View.VISIBLE);
                    isgone = true;
                }

            }
            return false;

        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            // Same toggle as the play/pause buttons, kept in step through the static isPlaying.
            if (isPlaying) {
                player.pause();
                pauseView();
            } else {
                player.play();
                playView();
            }
            isPlaying = !isPlaying;
            return false;
        }

        @Override
        public boolean onDoubleTapEvent(MotionEvent e) {

            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            switch (mScrollMode) {
                case MODE_NONE:
                    if ((Math.abs(distanceX) - Math.abs(distanceY)) > offsetX) {
                        // 水平滑动时调节进度，屏蔽音量和亮度
                        if (zong != null){
                            goToPlay =Integer.parseInt(TimerUtils.getTimes(zong));
                        }
                        mScrollMode = MODE_CHANGE_PROGRESS;
                        return true;
                    }
                    if (e1.getX() < play_offline.getWidth() / 2) { // 在左半边滑动，调节亮度
                        mScrollMode = MODE_BATTERY;
                    } else { // 右半边调节音量
                        mScrollMode = MODE_VOLUME;
                    }
                    break;
                case MODE_CHANGE_PROGRESS:
                    // 快进或快退
                    VelocityTracker tracker = VelocityTracker.obtain();
                    tracker.addMovement(e2);
                    tracker.computeCurrentVelocity(1000);
                    tracker.getXVelocity(0);
                    double offset = (e2.getX() - e1.getX()) * 0.4;
                    if (offset > 0) {
                        second = (int) offset;
                        scl.setImageResources(R.mipmap.icon_vedio_ahead);
                        scl.setAdd("+");
                        String content = TimerUtils.formatTimeS((long) offset);
                        scl.setcontent(content);
                    } else {
                        second = (int) offset;
                        scl.setAdd("-");
                        scl.setImageResources(R.mipmap.icon_vedio_back);
                        String content = TimerUtils.formatTimeS((long) (offset * -1));
                        scl.setcontent(content);
                    }
                    scl.setProgress(newProgress);
                    scl.show();
                    isDrag = true;
                    break;
                case MODE_BATTERY:
                    //调节亮度
                    if(distanceY > 0.5 && Math.abs(distanceY) > 0.5){
                        //向上滑动
                        setBrightness(5) ;
                    }
                    if (distanceY < 0.5 && Math.abs(distanceY) > 0.5){
                        //向下滑动
                        setBrightness(-5);
                    }
                    scl.setImageResource(R.drawable.brightness_w);
                    scl.show();
                    break;
                case MODE_VOLUME:

                    // Passes this event's deltas; each qualifying event moves the volume one step.
                    setCurrentVolume(distanceX, distanceY, 6);
                    break;
            }
            return true;
        }

        @Override
        public boolean onDown(MotionEvent e) {
            mScrollMode = MODE_NONE;
            oldProgress = newProgress;
            oldVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            brightness = mLayoutParams.screenBrightness;
            if (brightness == -1) {
                brightness = mBrightnessHelper.getBrightness() / 255f;
            }
            return super.onDown(e);
        }
    }
    /**
     * Transparent gesture overlay on the video; hidden by the lock and restored when unlocking or
     * leaving landscape.
     */
    private RelativeLayout ceshi;

    /**
     * Auto-hides the control bars for the current orientation when the 5-second message arrives,
     * and sets isgone to false so the next tap shows them again.
     */
    private class EffectInVisiableHandler extends Handler {

        @Override

        public void handleMessage(android.os.Message msg) {

            if (msg.what == GESTURE_MODIFY_PROGRESS) {
                if (getOrientation(NewPlayOfflineActivity.this)) {  //竖屏
                    portraitPlaybackControlLayout.setVisibility(View.INVISIBLE);
                    portraitPlaybackSpeedBtn.setVisibility(View.GONE);
                    play_offline_back.setVisibility(View.GONE);
                    isgone = false;
                }else {
                    landscapeNaviLayout.setVisibility(View.GONE);
                    landscapePlaybackControlLayout.setVisibility(View.GONE);
                    isgone = false;
                }
            }
        }
    }
    /**
     * In portrait it pauses, saves the resume state the same way as pausePaly and finishes. In
     * landscape it returns to portrait instead of exiting, restarts the auto-hide timer, restores
     * the gesture overlay and lock icon, and repositions the video and student views as
     * changeScreen does.
     */
    @Override
    public void onBackPressed() {
                if (getOrientation(NewPlayOfflineActivity.this)) {
            if (isPlaying) {
                if (player != null) {
                    player.pause();
                }
                pauseView();
            }
            Log.e(TAG, "----状态--"+spUtils.getDBYStatus(roomId+"ss"));
            if (num >495) {
                spUtils.setDBY(roomId, "00:00:00");
                spUtils.setDBYStatus(roomId+"ss","2");
            } else {
                spUtils.setDBY(roomId, zong);
                //更改播放状态
                if (spUtils.getDBYStatus(roomId+"ss")!=null){
                    if (spUtils.getDBYStatus(roomId+"ss").equals("2")){
                        spUtils.setDBYStatus(roomId+"ss","2");
                    }else {
                        spUtils.setDBYStatus(roomId+"ss","1");
                    }
                }else {
                    spUtils.setDBYStatus(roomId+"ss","1");
                }
                play_online_lock.setImageResource(R.mipmap.unlock);
            }
            isClick=true;
            finish();
        } else {
            play_offline_bj_left.setVisibility(View.GONE);
            chat_layouts.setVisibility(View.GONE);
            play_offline_bj_right.setVisibility(View.GONE);
            isClick = false;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            mtimeHandler.removeMessages(GESTURE_MODIFY_PROGRESS);
            Message message = mtimeHandler.obtainMessage(GESTURE_MODIFY_PROGRESS);
            mtimeHandler.sendMessageDelayed(message, 5000);
            ceshi.setFocusable(true);
            ceshi.setVisibility(View.VISIBLE);
            play_online_lock.setImageResource(R.mipmap.unlock);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(play_offline_rela.getLayoutParams());
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
            layoutParams.setMargins(0, pptHeight + 100, 0, 0);
            videoFrame.setLayoutParams(layoutParams);

            RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(initStudentPar);
            layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,-1);
            layoutParams1.setMargins(0,heights+heights-200,0,0);
            dbs_student.setLayoutParams(layoutParams1);
                }
    }
    /**
     * Timer tasks run on the timer thread, so each only posts a message code (4 watermark, 2 poll,
     * 1 upload) and TimingHandle does the work on the main thread.
     */
    class WaterTimertask extends TimerTask {
        @Override
        public void run() {
            Message message = new Message();
            message.what = 4;
            TimingHandle.sendMessage(message);
        }
    }
    class PollTimerTask extends TimerTask {
        @Override
        public void run() {
            Message message = new Message();
            message.what = 2;
            TimingHandle.sendMessage(message);
        }
    }
    /**
     * 定时上报学习时长
     */
    class RequestTimerTask extends TimerTask {
        @Override
        public void run() {
            Message message = new Message();
            message.what = 1;
            TimingHandle.sendMessage(message);
        }
    }

    /**
     * Static entry that resumes the player without an activity instance. It does not update
     * isPlaying or the icons.
     */
    public static void setPlay(){
        Log.e("Mp3Receiver","----22222----");
        if (player != null) {
            player.play();
        }
    }
    /**
     * Created in initData and cancelled, purged and nulled in onDestroy.
     */
    Timer timer;
    Timer pollTimer;
    Timer waterTimer;

    private ShowChangeLayout scl;

    /**
     * Same audio service as audiomanager; onDown uses this one to snapshot the starting volume.
     */
    private android.media.AudioManager mAudioManager;
    /**
     * Reset to -1 by endGesture at the end of a gesture.
     */
    private int mVolume = -1;
    private float mBrightness = -1f;
}
