/*
 * Plays a recorded lesson through OfflinePlaybackPlayer with slides, a movable video window and
 * chat, in portrait or landscape. initView sizes the views, then initData wires callbacks, builds
 * the player from the intent extras, starts playback and schedules three timers whose tasks only
 * post codes to TimingHandle, so counting and uploads run on the main thread. The player reports
 * time, length, chat and end of playback back here, and the exit paths turn zong and num into a
 * saved resume point and server uploads. Drags on ceshi seek or change brightness or volume.
 * Player, chat lists, adapter and play flag are static and shared with other classes.
 */
package com.aldalio.athena_android.athtools.thridtools.duobei.activity.download;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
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
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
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
import com.aldalio.athena_android.athtools.thridtools.duobei.fragmnet.FragmentPlayoffChat;
import com.aldalio.athena_android.athtools.thridtools.duobei.utils.BitmapUtils;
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

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class PlayOfflineActivity extends BaseActivity implements View.OnClickListener, OfflinePlaybackMessageCallback {
    private String TAG = "PlayOfflineActivity";
    private static final String ROOMID = "roomId";
    private static final String COURSE_ID = "course_id";

    private Context mContext;
    private RelativeLayout portraitNaviLayout;//竖屏头部
    private Button portraitBackBtn;
    private RelativeLayout portraitPlaybackControlLayout;
    public static ImageButton portraitControlBtn;
    private ImageButton portraitFullScreenBtn;
    private SeekBar portraitSeekbar;
    private TextView portraitCurrentTimeText;
    private TextView portraitTotalTimeText;
    private TextView portraitPlaybackSpeedBtn;
    private RelativeLayout ceshi;
    private RelativeLayout landscapeNaviLayout;//横屏头部
    private RelativeLayout landscapeBackBtn;
    private TextView landscapeCourseTitleText;
    private TextView landscape_course_title;
    private ImageView landscape_current_back;
    private ImageView landscape_current_go;
    private ImageView landscape_navi_filter;
    private ImageView customized_land_speed;
    private RelativeLayout pptLayout;
    private TextView landscapeCurrentTimeText;
    public static ImageButton landscapeControlBtn;
    private ImageButton landscapeFullScreenBtn;
    private RelativeLayout landscapePlaybackControlLayout;
    private TextView landscapePlaybackSpeedBtn;
    private TextView landscapeTotalTimeText;
    private SeekBar landscapeSeekbar;
    private RelativeLayout screenshot_rl;
    private RelativeLayout screenshot_landscape;

    private PopupWindow pop_speed, pop_screen;
    private ImageView close_screen_image;
    private TextView speed0_5, speed1, speed1_2, speed1_5, speed1_8, speed2;


    private OfflinePlayerView mplayer;
    private FrameLayout videoFrame;
    private RelativeLayout play_offline;
    private RelativeLayout chat_layouts;
    private ListView chatList;
    private ListView chatLists;
    private RadioGroup chatGroup;
    private RadioButton allMsgBtn;
    private RadioButton teacherMsgBtn;
    private RadioButton playList;
    public static ChatAdapter adapter;
    /**
     * Only the starting capacity of the two chat lists; an ArrayList grows past 50, so this does
     * not limit how many messages are kept.
     */
    private static int chatCapacity = 50;
    /**
     * Static and public, so these lists outlive this activity and are shared with ChatAdapter and
     * FragmentPlayoffChat. initView clears them when a lesson opens.
     */
    public static List<ChatBean> allChatList = new ArrayList<ChatBean>(chatCapacity);
    public static List<ChatBean> teacherList = new ArrayList<ChatBean>(chatCapacity);
    private ProgressBar load;
    private RelativeLayout bg_off;
    private VideoGestureRelativeLayout ly_VG;


    private String course_id;
    private String course_name;
    private String time;
    private String type;
    private String share_video;

    /**
     * Static, so it is shared with other classes and outlives one instance; onDestroy and
     * playFinish clear it, and every play/pause toggle flips it after calling the player.
     */
    public static boolean isPlaying = false;
    private static final String SHAREVIDEO = "share_video";
    private static final String TIME = "time";
    private static final String TYPE = "type";
    private static final String COURSE_NAME = "course_name";
    /**
     * Study seconds counted since the last upload: each 2-second tick adds the elapsed time while
     * playing, and the 10-minute upload resets it to 0.
     */
    int poll;
    /**
     * Set once screen capture has been requested, so later shots reuse the stored grant instead of
     * asking again; a refused or failed request clears it.
     */
    boolean isCheck = false;
    /**
     * Latest position text from currentTime, in HH:MM:SS form; null until the player's first
     * currentTime callback.
     */
    String zong;

    private String desKey = "YOUR_DES_KEY";
    private String roomId;
    private String inRoomTime;
    private boolean isPlayerStart = false;
    Timer timer;
    Timer pollTimer;
    Timer waterTimer;
    /**
     * Height of the 4:3 player area computed in initView; it stays 0 if the activity starts in
     * landscape, which makes the chat area as tall as the screen.
     */
    private int heights;

    /**
     * Natural height of pptLayout measured in initPlayer; in portrait the small video window sits
     * pptHeight + 100 pixels from the top.
     */
    private int pptHeight;
    private static final int VOLUME = 1;
    private static final int BRIGHTNESS = 2;
    private static final int FF_REW = 3;
    private static final float STEP_PROGRESS = 2.0f;

    private int maxVolume = 0; //最大音量值（音频流）
    private int oldVolume = 0;
    private int newProgress = 0;
    private int oldProgress = 0;
    private int progress;
    private float brightness = 1;
    private boolean isFullscreen = false;
    private boolean isLockScreen = false;
    private boolean isPrepare = false;
    private static final int NONE = 0;
    private static final int GESTURE_MODIFY_PROGRESS = 1;
    private int GESTURE_FLAG = NONE;
    private String total_time = null;
    /**
     * True while the playback controls are shown; the tap handler, the hide timer and the
     * screenshot code flip it, so the next tap does the opposite.
     */
    private boolean isgone = true;
    /**
     * Makes only the first currentTime callback restore the saved position.
     */
    private boolean isFirst = true;
    private boolean isLock = true;
    /**
     * Set when a saved position was restored at start; only then does onDestroy save the current
     * position again.
     */
    private boolean isCarry = false;
    /**
     * Set while a horizontal drag is seeking; dispatchTouchEvent applies the seek when the finger
     * lifts and clears it.
     */
    private boolean isDrag = false;
    /**
     * Target position in seconds for drag seeking: read from zong when a horizontal drag starts
     * and shifted by second on lift.
     */
    private int goToPlay = 0;
    private ImageView add_wechat;
    private TextView play_offline_water;
    private ShowChangeLayout scl;//进度、亮度弹框
    private AudioManager mAudioManager;
    private BrightnessHelper mBrightnessHelper;
    private Window mWindow;
    private WindowManager.LayoutParams mLayoutParams;
    public static final int REQUEST_MEDIA_PROJECTION = 10387;
    private Shotter shotter;
    private LinearLayout play_online_announcement;
    private CheckBox play_online_just_look;
    private ImageButton play_offline_bj_left;
    private ImageButton play_offline_bj_right;
    /**
     * Seek offset in seconds for the current drag; negative when dragging left.
     */
    private int second = 0;
    private boolean isClick;
    private RelativeLayout chatLayout;
    private ImageView play_online_img;
    private AudioManager audiomanager;
    private int currentVolume;
    private RelativeLayout play_online_rela_lock;
    private boolean isAdd = true;
    private ImageView play_online_lock;
    private RelativeLayout play_offline_rela;
    private RelativeLayout play_online_click;
    /**
     * Seek bar progress reported with each currentTime; above 495 counts as finished, and the
     * ratio math in onDestroy treats the bar as running from 0 to 500.
     */
    private int num;
    private Handler handler;
    private RelativeLayout tab_parent;
    private ImageView play_offline_back;
    private SPUtils spUtils;
    private String screenType;
    private EffectInVisiableHandler mtimeHandler;
    private boolean isLess = true;
    private boolean isForward = true;
    private OrientationSensorListener listener;
    private SensorManager sm;
    private Sensor sensor;
    /**
     * Static so setPlay and other classes can reach the playing instance; replaced in initPlayer
     * and destroyed in onDestroy.
     */
    public static OfflinePlaybackPlayer player;
    private float speed = 1.0f;
    private XTabLayout playoff_tab;
    private ViewPager playoff_vp;
    private ArrayList<String> tabs;
    //播放时间更新
    private Handler TimingHandle;
    private RelativeLayout play_online_announ;
    private int mVolume = -1;
    private float mBrightness = -1f;


    @Override
    public void initView() {
        //强制竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        add_wechat = (ImageView) findViewById(R.id.add_wechat);
        tab_parent = (RelativeLayout) findViewById(R.id.tab_parent);
        playoff_tab = (XTabLayout) findViewById(R.id.playoff_tab);
        playoff_vp = findViewById(R.id.playoff_vp);
        screenshot_rl = (RelativeLayout) findViewById(R.id.screenshot_rl);
        screenshot_landscape = (RelativeLayout) findViewById(R.id.screenshot_landscape);
        findViewById(R.id.play_online_comment).setVisibility(View.GONE);
        play_online_just_look = (CheckBox) findViewById(R.id.play_online_just_look);
        play_online_announcement = (LinearLayout) findViewById(R.id.play_online_announcement);
        play_online_announ = (RelativeLayout) findViewById(R.id.play_online_announ);
        play_online_img = findViewById(R.id.play_online_img);
        landscape_current_back = (ImageView) findViewById(R.id.landscape_current_back);
        landscape_current_go = (ImageView) findViewById(R.id.landscape_current_go);
        landscape_course_title = (TextView) findViewById(R.id.landscape_course_title);
        landscape_navi_filter = (ImageView) findViewById(R.id.landscape_navi_filter);
        customized_land_speed = (ImageView) findViewById(R.id.customized_land_speed);
        play_offline_water = (TextView) findViewById(R.id.play_offline_water);
        videoFrame = (FrameLayout) findViewById(R.id.player_view);
        play_online_click = (RelativeLayout) findViewById(R.id.play_online_click);
        play_offline_rela = (RelativeLayout) findViewById(R.id.play_offline_rela);
        play_online_rela_lock = (RelativeLayout) findViewById(R.id.play_online_rela_lock);
        play_online_lock = (ImageView) findViewById(R.id.play_online_lock);
        portraitNaviLayout = (RelativeLayout) findViewById(R.id.portrait_navi_layout);
        portraitBackBtn = (Button) findViewById(R.id.portrait_back);

        landscapeNaviLayout = (RelativeLayout) findViewById(R.id.landscape_navi_layout);
        landscapeBackBtn = (RelativeLayout) findViewById(R.id.landscape_backs);
        landscapeBackBtn.setOnClickListener(this);
        landscapeCourseTitleText = (TextView) findViewById(R.id.landscape_course_title);
        pptLayout = (RelativeLayout) findViewById(R.id.pptLayout);

        portraitPlaybackControlLayout = (RelativeLayout) findViewById(R.id.portrait_playback_control_layout);
        portraitControlBtn = (ImageButton) findViewById(R.id.portrait_control);
        portraitControlBtn.setOnClickListener(this);
        portraitFullScreenBtn = (ImageButton) findViewById(R.id.portrait_fullScreen);
        portraitFullScreenBtn.setOnClickListener(this);
        portraitSeekbar = (SeekBar) findViewById(R.id.portrait_seekBar);
        portraitCurrentTimeText = (TextView) findViewById(R.id.portrait_current_time);
        portraitTotalTimeText = (TextView) findViewById(R.id.portrait_total_time);
        portraitPlaybackSpeedBtn = (TextView) findViewById(R.id.portrait_playback_speed);
        portraitPlaybackSpeedBtn.setOnClickListener(this);

        landscapePlaybackControlLayout = (RelativeLayout) findViewById(R.id.landscape_playback_control_layout);
        landscapeControlBtn = (ImageButton) findViewById(R.id.landscape_control);
        landscapeControlBtn.setOnClickListener(this);
        landscapeCurrentTimeText = (TextView) findViewById(R.id.landscape_current_time);
        landscapeFullScreenBtn = (ImageButton) findViewById(R.id.landscape_exit_fullscreen);
        landscapeFullScreenBtn.setOnClickListener(this);
        landscapePlaybackSpeedBtn = (TextView) findViewById(R.id.landscape_playback_speed);
        landscapePlaybackSpeedBtn.setOnClickListener(this);
        landscapeTotalTimeText = (TextView) findViewById(R.id.landscape_total_time);
        landscapeSeekbar = (SeekBar) findViewById(R.id.landscape_seekBar);

        mplayer = findViewById(R.id.player);
        // In portrait the player and slide area take the full width and 3/4 of it as height, e.g.
        // 1080 wide gives 810 high, kept in heights for the chat area and the window swaps.
        if (getOrientation(this)) {
            RelativeLayout.LayoutParams cjParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            cjParams.width = (int) CommonUtils.getScreenWidth(PlayOfflineActivity.this);
            cjParams.height = (int) (cjParams.width * 3 / 4);
            mplayer.setLayoutParams(cjParams);
            pptLayout.setLayoutParams(cjParams);
            heights = cjParams.height;
        }

        chatLayout = (RelativeLayout) findViewById(R.id.chat_layout);
        RelativeLayout.LayoutParams cjParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        cjParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        cjParam.width = (int) CommonUtils.getScreenWidth(PlayOfflineActivity.this);
        // The chat area fills the rest below the player: on a 1080 x 1920 screen that is 1920 -
        // 810 = 1110 pixels.
        cjParam.height = (int) (CommonUtils.getScreenHeight(PlayOfflineActivity.this) - heights);
        chatLayout.setLayoutParams(cjParam);

        allMsgBtn = (RadioButton) findViewById(R.id.allMsg);
        teacherMsgBtn = (RadioButton) findViewById(R.id.teacherMsg);
        chatGroup = (RadioGroup) findViewById(R.id.chatGroup);
        // 列表
        playList = (RadioButton) findViewById(R.id.playList);
        chatList = (ListView) findViewById(R.id.chatList);
        chatList.setVisibility(View.VISIBLE);
        // Cleared in place because the lists are static and may still hold another lesson's
        // messages; the adapter is built on these same list objects, so replacing them would leave
        // it showing the old ones.
        allChatList.clear();
        teacherList.clear();
        adapter = new ChatAdapter(this, allChatList, teacherList);
        chatList.setAdapter(adapter);
        play_offline = (RelativeLayout) findViewById(R.id.play_offline);
        chat_layouts = (RelativeLayout) findViewById(R.id.chat_layouts);

        play_offline_bj_left = (ImageButton) findViewById(R.id.play_offline_bj_left);
        play_offline_bj_right = (ImageButton) findViewById(R.id.play_offline_bj_right);
        chatLists = (ListView) findViewById(R.id.chatLists);
        chatLists.setVisibility(View.VISIBLE);
        // Both list views share one adapter, so one notifyDataSetChanged refreshes the portrait
        // and the landscape chat.
        chatLists.setAdapter(adapter);
        scl = (ShowChangeLayout) findViewById(R.id.scl);
        mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        mBrightnessHelper = new BrightnessHelper(this);

        mWindow = getWindow();
        mLayoutParams = mWindow.getAttributes();
        // Window brightness is -1 while the app has not overridden the system level; onDown and
        // setBrightness handle that value.
        brightness = mLayoutParams.screenBrightness;
        ceshi = (RelativeLayout) findViewById(R.id.ceshi);
        play_offline_back = (ImageView) findViewById(R.id.play_offline_back);
        bg_off = (RelativeLayout) findViewById(R.id.bg_off);
    }


    @Override
    public int getViewId() {
        // Hides the status bar for the whole activity by setting the window flag before the layout
        // id is returned.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_play_offline;
    }


    @Override
    protected void onResume() {
        // listener and sensor are created in initData, which must have run before the first
        // onResume; registering here and unregistering in onPause keeps the orientation sensor
        // running only while the screen is in front.
        sm.registerListener(listener, sensor,
                SensorManager.SENSOR_DELAY_UI);
        super.onResume();
    }


    @Override
    protected void onPause() {
        // Leaving the screen resets the adapter to show every message, so the teacher-only filter
        // does not carry over.
        if (adapter != null) {
            adapter.setShowAll(true);
        }
        Log.e(TAG, "----onPause---");
        sm.unregisterListener(listener);
        super.onPause();

        //来电响铃时暂停播放
        TelephonyManager telephony = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // Only a ringing call pauses playback; the idle and off-hook states leave it as it is.
        int callstate = telephony.getCallState();
        switch (callstate) {
            case TelephonyManager.CALL_STATE_IDLE:
                break;
            case TelephonyManager.CALL_STATE_RINGING:
                if (player != null) {
                    player.pause();
                    pauseView();
                }
                break;
            case TelephonyManager.CALL_STATE_OFFHOOK:
                break;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.e(TAG, "---onStop----");
        PlayOffNotifi.onDess(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        isPlaying = false;
        if (player != null) {
            try {
                player.destroy();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Drops pending code-1 upload messages; the timers are cancelled next, so no new ticks get
        // posted.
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

        //进度接近结尾时不保存播放位置
        if (num > 495) {
            // num above 495 on the 0–500 bar (past 99%) stores 00:00:00 so the next opening starts
            // from the beginning; the status key is rewritten only if it already holds "2".
            spUtils.setDBY(roomId, "00:00:00");
            String playDBYStatus = spUtils.getDBYStatus(roomId + "ss");
            if ("2".equals(playDBYStatus)) {
                spUtils.setDBYStatus(roomId + "ss", "2");
                String s = spUtils.getDBYStatus(roomId + "ss");
                Log.e(TAG, "----状---态--" + s);
            }
        } else {
            // Here the position is saved only when a saved one was restored at start; the
            // back-button paths save it in every case.
            if (isCarry) {
                spUtils.setDBY(roomId, zong);
            }
            // The status under roomId + "ss" is sticky: "2" is kept once set, while any other
            // value or a missing one becomes "1".
            if (spUtils.getDBYStatus(roomId + "ss") != null) {
                String s = spUtils.getDBYStatus(roomId + "ss");
                if (s.equals("2")) {
                    spUtils.setDBYStatus(roomId + "ss", "2");
                } else {
                    spUtils.setDBYStatus(roomId + "ss", "1");
                }
            } else {
                spUtils.setDBYStatus(roomId + "ss", "1");
            }
        }

        if (zong != null) {
            // zong is turned into seconds for the position upload; only type "1" lessons report
            // position and study time.
            String dataZong = String.valueOf(TimerUtils.formatTurnSecond(zong));
            if (type.equals("1")) {
                undapeTime(dataZong);
                if (poll != 0) {
                    //上传时间
                    uploadPlayTime();
                }
            }
        }

        //播放的占总时长的比例
        if (zong != null && total_time != null) {
            String dataZong = String.valueOf(TimerUtils.formatTurnSecond(zong));
            String time = String.valueOf(TimerUtils.formatTurnSecond(total_time));
            int progress = portraitSeekbar.getProgress();
            // Percentage of the 0–500 bar: progress 250 gives 250 * 100 / 500 = 50, and integer
            // division drops fractions, so 499 gives 99.
            String lv = String.valueOf(progress * 100 / 500);
            update(course_id, lv, dataZong, time);
        }
    }


    @Override
    public void initData() {
        inRoomTime = String.valueOf(System.currentTimeMillis() / 1000);
        landscape_navi_filter.setVisibility(View.GONE);
        customized_land_speed.setVisibility(View.GONE);
        audiomanager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // maxVolume bounds the volume gesture; currentVolume is read again on each gesture step.
        maxVolume = audiomanager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        currentVolume = audiomanager.getStreamVolume(AudioManager.STREAM_MUSIC);

        // Reacts to message code 888 from OrientationSensorListener, with the angle in arg1, by
        // requesting an orientation for it.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                int what = msg.what;
                if (what == 888) {
                    int x = msg.arg1;
                    // The bands are exclusive: 100–135 gives reverse landscape, 275–315 landscape
                    // and 315–360 portrait, e.g. 120 flips to reverse landscape while 200, exactly
                    // 315 or anything up to 100 changes nothing.
                    if (x > 100 && x < 135) {//往左边
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                        pptLayout.setBackgroundColor(getResources().getColor(R.color.bg_cache_night));
                        play_offline_bj_left.setVisibility(View.VISIBLE);
                    } else if (x > 275 && x < 315) {//往右边
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        pptLayout.setBackgroundColor(getResources().getColor(R.color.bg_cache_night));
                        play_offline_bj_left.setVisibility(View.VISIBLE);
                    } else if (x > 315 && x < 360) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        play_offline_bj_left.setVisibility(View.GONE);
                        chat_layouts.setVisibility(View.GONE);
                        play_offline_bj_right.setVisibility(View.GONE);
                    }

                }
            }
        };
        sm = (SensorManager) getSystemService(SENSOR_SERVICE);
        sensor = sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        listener = new OrientationSensorListener(handler);
        spUtils = new SPUtils(this);
        PlayOffNotifi.init(this);

        // Order matters: otherCallback needs chatGroup from initView, initPlayer reads roomId and
        // course_id and creates player, and getCoursePlayPosition and the play call below need
        // both.
        otherCallback();
        initPlayer();
        getCoursePlayPosition();

        Log.e(TAG, "---执行---" + isPlaying);
        mGestureDetector = new GestureDetector(this, new Doubleclick());
        // isPlaying is static, so a true value left by another instance makes this one start
        // paused; normally it is false and playback starts.
        if (isPlaying) {
            player.pause();
            pauseView();
        } else {
            player.play();
            playView();
        }
        isPlaying = !isPlaying;

        // Hides the controls 5 seconds after opening; resetTime re-arms the same message on each
        // tap.
        mtimeHandler = new EffectInVisiableHandler();
        Message msgs = mtimeHandler.obtainMessage(1);
        mtimeHandler.sendMessageDelayed(msgs, 5000);


        // Daemon timers run their tasks on background threads; each task only posts a code to
        // TimingHandle, a Handler created on the thread running initData, the same one that
        // touches the views.
        timer = new Timer(true);
        pollTimer = new Timer(true);
        waterTimer = new Timer(true);
        TimingHandle = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Code 1, every 10 minutes: uploads the counted seconds and resets poll, and time
                // is stamped again so the next tick measures from now.
                if (msg.what == 1) {
                    if (type.equals("1")) {
                        if (poll != 0) {
                            //上传时间
                            uploadPlayTime();
                            poll = 0;
                        }
                        time = TimerUtils.getTime();
                    }
                } else if (msg.what == 2) {
                    // Code 2, every 2 seconds: while playing, adds now minus time to poll, e.g.
                    // stamps 1000 and 1002 add 2; paused ticks only stamp again, so pauses are not
                    // counted. time starts from the TIME extra and must parse as a long.
                    if (type.equals("1")) {
                        if (isPlaying) {
                            long time_collect = Long.parseLong(time);
                            long collect = Long.parseLong(TimerUtils.getTime());
                            long students = collect - time_collect;
                            poll = (int) (poll + students);
                        }
                        time = TimerUtils.getTime();
                    }
                } else if (msg.what == 3) {
                    // Codes 3 and 4 hide and show the watermark.
                    play_offline_water.setVisibility(View.GONE);
                } else if (msg.what == 4) {
                    waterMark();
                }
            }
        };

        // First run after 10 minutes, then every 10 minutes.
        timer.schedule(new RequestTimerTask(), 10 * 60 * 1000, 10 * 60 * 1000);

        //每2秒累计一次播放时长
        pollTimer.schedule(new PollTimerTask(), 2000, 2000);

        // Shows the watermark every 3 minutes, the first time 3 minutes in.
        waterTimer.schedule(new WaterTimertask(), 3 * 60 * 1000, 3 * 60 * 1000);
        initTab();
    }

    private void initTab() {
        tabs = new ArrayList<>();
        CourseTab courseTab = new CourseTab();//初始化配置tab
        courseTab.init(tabs, playoff_tab, playoff_vp, this, "playOff", "", course_id, null, add_wechat);
    }

    /**
     * Asks the server for this course's last position and stores it as the local resume point;
     * outOn reads that value on the first currentTime callback, so it only takes effect if this
     * response arrives before then.
     */
    private void getCoursePlayPosition() {
        TreeMap<String, String> params = new TreeMap();
        params.put("user_id", spUtils.getUserID());
        params.put("token", spUtils.getUserToken());
        params.put("course_id", course_id);
        params.put("play_type", "2");
        // getKey lists the parameters fed into the signature; the same four values go into the
        // request.
        String[] getKey = {"user_id", "token", "course_id", "play_type"};
        String paramsSign = PhoneInfo.getSign(getKey, params);
        Obtain.getCoursePlayPosition(spUtils.getUserID(), spUtils.getUserToken(), course_id, "2", paramsSign, new NewUrlCallback() {
            @Override
            public void success(String data) {
                Log.e(TAG, "----播放时间----" + data);
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String status = jsonObject.getString("status");
                    if (status.equals("0")) {
                        JSONObject data3 = jsonObject.getJSONObject("data");
                        String last_position_time = data3.getString("last_position_time");
                        // "0" means the server has no position, so any locally saved one is kept.
                        if (!last_position_time.equals("0")) {
                            String s = TimerUtils.secToTime(Integer.parseInt(last_position_time));
                            spUtils.setDBY(roomId, s);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(int i, String s) {
            }
        });
    }


    class PollTimerTask extends TimerTask {

        @Override
        public void run() {
            // Runs on the pollTimer thread and only posts code 2, leaving the counting to
            // TimingHandle.
            Message message = new Message();
            message.what = 2;
            TimingHandle.sendMessage(message);
        }
    }

    /**
     * 每10分钟触发一次学习时长上传
     */
    class RequestTimerTask extends TimerTask {

        @Override
        public void run() {
            Message message = new Message();
            message.what = 1;
            TimingHandle.sendMessage(message);
        }
    }

    class WaterTimertask extends TimerTask {
        @Override
        public void run() {
            // Runs on the waterTimer thread and only posts code 4.
            Message message = new Message();
            message.what = 4;
            TimingHandle.sendMessage(message);
        }
    }

    /**
     * Shows the user ID at a random spot for 2 seconds: portrait picks a left margin of 0–519 and
     * a top of 0–479 pixels, landscape a left margin of 0–799; code 3 then hides it.
     */
    private void waterMark() {
        int screenHeight = CommonUtils.getScreenHeight(PlayOfflineActivity.this);
        if (getOrientation(this)) {
            play_offline_water.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams r1 = (RelativeLayout.LayoutParams)
                    play_offline_water.getLayoutParams();
            r1.leftMargin = (int) (Math.random() * ((520)));
            r1.topMargin = (int) (Math.random() * ((480)));

            play_offline_water.setLayoutParams(r1);
            play_offline_water.setText(spUtils.getUserID());
            play_offline_water.invalidate();
            TimingHandle.sendEmptyMessageDelayed(3, 2000);
        } else {
            play_offline_water.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams r1 = (RelativeLayout.LayoutParams)
                    play_offline_water.getLayoutParams();
            r1.leftMargin = (int) (Math.random() * ((800)));
            r1.topMargin = (int) (Math.random() * ((480)));

            play_offline_water.setLayoutParams(r1);
            play_offline_water.setText(spUtils.getUserID());
            play_offline_water.invalidate();
            TimingHandle.sendEmptyMessageDelayed(3, 2000);
        }
    }

    @Override
    public void initListener() {
        screenshot_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                screen();
            }
        });
        screenshot_landscape.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                screen();
            }
        });
        // Checked means teacher-only messages.
        play_online_just_look.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    adapter.setShowAll(false);
                } else {
                    adapter.setShowAll(true);
                }
            }
        });

        play_online_announcement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (play_online_announ.getVisibility() == View.GONE) {
                    play_online_announ.setVisibility(View.VISIBLE);
                    play_online_img.setBackgroundResource(R.mipmap.icon_vedio_notice_down);
                } else {
                    play_online_announ.setVisibility(View.GONE);
                    play_online_img.setBackgroundResource(R.mipmap.icon_vedio_notice_up);
                }
            }
        });

        landscape_current_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Seeks 15 seconds back: getTimes turns zong into seconds, the value is shifted
                // and gethours formats it again, e.g. 00:01:00 gives 60 and then 45. Errors from
                // the player are logged and ignored.
                String time = TimerUtils.getTimes(zong);
                int i = Integer.parseInt(time);
                time = String.valueOf(i - 15);
                String s = TimerUtils.gethours(time);
                try {
                    player.setProgress(s);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        landscape_current_go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same as the back button, but 15 seconds forward.
                String time = TimerUtils.getTimes(zong);
                int i = Integer.parseInt(time);
                time = String.valueOf(i + 15);
                String s = TimerUtils.gethours(time);
                try {
                    player.setProgress(s);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        Log.e(TAG, "----initListener---");

        ceshi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
        // Pauses, saves the resume point and status as onBackPressed does, then finishes; unlike
        // onDestroy it saves zong even when no position was restored.
        play_offline_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (player != null) {
                    player.pause();
                    pauseView();
                }
                if (num > 495) {
                    spUtils.setDBY(roomId, "00:00:00");
                    spUtils.setDBYStatus(roomId + "ss", "2");
                } else {
                    spUtils.setDBY(roomId, zong);
                    if (spUtils.getDBYStatus(roomId + "ss") != null) {
                        String playDBYStatus = spUtils.getDBYStatus(roomId + "ss");
                        if (playDBYStatus.equals("2")) {
                            spUtils.setDBYStatus(roomId + "ss", "2");
                        } else {
                            spUtils.setDBYStatus(roomId + "ss", "1");
                        }
                    } else {
                        spUtils.setDBYStatus(roomId + "ss", "1");
                    }
                }
                finish();
            }
        });
        // Returning true consumes every touch on ceshi, so the gesture detector gets the whole
        // down, scroll and up sequence.
        ceshi.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                mGestureDetector.onTouchEvent(event);
                return true;
            }
        });
        // Splits landscape: player at 2/3 of the width with 40-pixel margins, chat at 1/3 on the
        // right at full height, video box 1/6 by 1/4 at bottom left; on 1920 x 1080 that is 1280,
        // 640 and 320 x 270.
        play_offline_bj_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WindowManager manager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                int width = manager.getDefaultDisplay().getWidth();
                int height = manager.getDefaultDisplay().getHeight();
                RelativeLayout.LayoutParams cjParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                int margin = 40;
                cjParams.setMargins(margin, margin, margin, margin);
                cjParams.width = width * 2 / 3;
                cjParams.addRule(RelativeLayout.CENTER_VERTICAL);
                cjParams.height = (int) (cjParams.width * PhoneInfo.getProportion324());
                mplayer.setLayoutParams(cjParams);


                RelativeLayout.LayoutParams cjParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                cjParam.width = width * 1 / 3;
                cjParam.height = height;
                cjParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                chat_layouts.setVisibility(View.VISIBLE);
                chat_layouts.setLayoutParams(cjParam);
                chat_layouts.setVisibility(View.VISIBLE);
                play_offline_bj_right.setVisibility(View.VISIBLE);

                RelativeLayout.LayoutParams cjParamd = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                cjParamd.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
                cjParamd.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                cjParamd.width = (int) CommonUtils.getScreenWidth(PlayOfflineActivity.this) * 1 / 6;
                cjParamd.height = (int) CommonUtils.getScreenHeight(PlayOfflineActivity.this) * 1 / 4;
                videoFrame.setLayoutParams(cjParamd);
            }
        });

        play_offline_bj_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the chat pane and gives the player the full width again at 4:3.
                chat_layouts.setVisibility(View.GONE);
                play_offline_bj_right.setVisibility(View.GONE);
                RelativeLayout.LayoutParams cjParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                cjParams.width = (int) CommonUtils.getScreenWidth(PlayOfflineActivity.this);
                cjParams.height = (int) (cjParams.width * 3 / 4);
                mplayer.setLayoutParams(cjParams);
            }
        });


        play_online_lock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Locking hides both landscape bars and ceshi, which takes away the gesture
                // surface; unlocking only brings ceshi back, and the bars return on the next tap.
                if (isLock) {

                    landscapePlaybackControlLayout.setVisibility(View.GONE);
                    landscapeNaviLayout.setVisibility(View.GONE);
                    ceshi.setFocusable(false);
                    ceshi.setVisibility(View.GONE);
                    play_online_lock.setImageResource(R.mipmap.lock);
                    isLock = false;
                } else {
                    play_online_lock.setImageResource(R.mipmap.unlock);
                    ceshi.setFocusable(true);
                    ceshi.setVisibility(View.VISIBLE);
                    isLock = true;
                }

            }
        });

        // Swaps the two panes: mplayer moves into the small window and videoFrame takes the large
        // area, while play_online_click is laid over the small window with the same params so
        // tapping it swaps back.
        videoFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //最顶部显示点击按钮
                play_online_click.setVisibility(View.VISIBLE);
                //切换布局
                if (getOrientation(PlayOfflineActivity.this)) {
                    // Portrait: the small window is right-aligned pptHeight + 100 pixels from the
                    // top, and the large one is full width by heights.
                    RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(play_offline_rela.getLayoutParams());
                    layoutParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                    layoutParam.setMargins(0, pptHeight + 100, 0, 0);
                    mplayer.setLayoutParams(layoutParam);
                    play_online_click.setLayoutParams(layoutParam);

                    WindowManager wm = getWindowManager();
                    DisplayMetrics dm = new DisplayMetrics();
                    wm.getDefaultDisplay().getMetrics(dm);
                    int height = dm.heightPixels;

                    RelativeLayout.LayoutParams cjParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT);
                    cjParams.width = (int) CommonUtils.getScreenWidth(PlayOfflineActivity.this);
                    cjParams.height = heights;
                    videoFrame.setLayoutParams(cjParams);
                    bg_off.setLayoutParams(cjParams);

                } else {
                    // Landscape: the large pane is centred at 2/3 of the width and full height,
                    // and the small one is 1/6 by 1/4 at bottom left, e.g. 320 x 270 on 1920 x
                    // 1080.
                    RelativeLayout.LayoutParams cjParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT);
                    cjParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                    cjParams.width = (int) CommonUtils.getScreenWidth(PlayOfflineActivity.this) * 2 / 3;
                    cjParams.height = (int) CommonUtils.getScreenHeight(PlayOfflineActivity.this);
                    videoFrame.setLayoutParams(cjParams);
                    bg_off.setLayoutParams(cjParams);


                    RelativeLayout.LayoutParams cjParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT);
                    cjParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
                    cjParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                    cjParam.width = (int) CommonUtils.getScreenWidth(PlayOfflineActivity.this) * 1 / 6;
                    cjParam.height = (int) CommonUtils.getScreenHeight(PlayOfflineActivity.this) * 1 / 4;
                    mplayer.setLayoutParams(cjParam);
                    play_online_click.setLayoutParams(cjParam);

                }
            }
        });

        play_online_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reverses the swap made by videoFrame's click and hides itself; in landscape the
                // player width comes from the full height times PhoneInfo.getProportion.
                if (getOrientation(PlayOfflineActivity.this)) {
                    RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(play_offline_rela.getLayoutParams());
                    layoutParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                    layoutParam.setMargins(0, pptHeight + 100, 0, 0);
                    videoFrame.setLayoutParams(layoutParam);

                    WindowManager wm = getWindowManager();
                    DisplayMetrics dm = new DisplayMetrics();
                    wm.getDefaultDisplay().getMetrics(dm);
                    int height = dm.heightPixels;

                    RelativeLayout.LayoutParams cjParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT);
                    cjParams.width = (int) CommonUtils.getScreenWidth(PlayOfflineActivity.this);
                    cjParams.height = heights;
                    mplayer.setLayoutParams(cjParams);

                } else {
                    RelativeLayout.LayoutParams cjParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT);
                    cjParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                    cjParams.height = (int) CommonUtils.getScreenHeight(PlayOfflineActivity.this);
                    cjParams.width = (int) (cjParams.height * PhoneInfo.getProportion());
                    mplayer.setLayoutParams(cjParams);
                    play_online_click.setLayoutParams(cjParams);

                    RelativeLayout.LayoutParams cjParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT);
                    cjParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
                    cjParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                    cjParam.width = (int) CommonUtils.getScreenWidth(PlayOfflineActivity.this) * 1 / 6;
                    cjParam.height = (int) CommonUtils.getScreenHeight(PlayOfflineActivity.this) * 1 / 4;
                    videoFrame.setLayoutParams(cjParam);

                }
                play_online_click.setVisibility(View.GONE);
            }
        });
    }

    private void screen() {

        // The first call only asks for screen-capture permission, and the shot is taken in
        // onActivityResult; later calls shoot at once with the stored grant. Controls are hidden
        // first so they do not appear in the image.
        screenType = "";
        if (!getOrientation(PlayOfflineActivity.this)) {//横屏的方向的截图
            screenType = "landscape";
            landscapeNaviLayout.setVisibility(View.GONE);
            landscapePlaybackControlLayout.setVisibility(View.GONE);
            play_online_rela_lock.setVisibility(View.GONE);
        } else {//竖屏
            play_offline_back.setVisibility(View.GONE);
            portraitPlaybackControlLayout.setVisibility(View.INVISIBLE);
            portraitPlaybackSpeedBtn.setVisibility(View.GONE);
            screenType = "portrait";
        }

        isgone = false;
        try {
            if (isCheck) {
                shotter = new Shotter(PlayOfflineActivity.this, Activity.RESULT_OK);
                shotter.setType(screenType);
                shotter.startScreenShot(new Shotter.OnShotListener() {
                    @Override
                    public void onFinish(String savePath) {
                        ToastUtils.showToast(PlayOfflineActivity.this, savePath == null ? "截图失败" : "截图保存在" + savePath);
                        // Only the landscape controls are brought back here; the portrait ones
                        // return on the next tap.
                        if (!getOrientation(PlayOfflineActivity.this)) {//横屏的方向的截图
                            landscapeNaviLayout.setVisibility(View.VISIBLE);
                            landscapePlaybackControlLayout.setVisibility(View.VISIBLE);
                            play_online_rela_lock.setVisibility(View.VISIBLE);
                            isgone = true;
                        }
                    }
                });
            } else {
                isCheck = true;
                // Screen capture through MediaProjection needs API 21 or higher.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    startActivityForResult(createScreenCaptureIntent(), REQUEST_MEDIA_PROJECTION);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showScreenPop(String name) {
        // Shows the saved shot at path name in a popup at the right edge; close_screen_image
        // dismisses it.
        View inflate = LayoutInflater.from(this).inflate(R.layout.pop_screen, null);
        ImageView screen_image = inflate.findViewById(R.id.screen_image);
        close_screen_image = inflate.findViewById(R.id.close_screen_image);
        pop_screen = new PopupWindow(inflate, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        pop_screen.setOutsideTouchable(true);
        pop_screen.setFocusable(false);
        pop_screen.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#aa000000")));
        pop_screen.setTouchable(true);
        pop_screen.setAnimationStyle(R.style.dialogWindowAnim);
        Bitmap photoBitmap = BitmapUtils.getDiskBitmap(name);
        Log.e("截图内容 根据路径获取bitmap", "=" + photoBitmap);
        screen_image.setImageBitmap(photoBitmap);
        pop_screen.showAtLocation(screenshot_landscape, Gravity.RIGHT, 0, 0);
        initScreenListener();
    }

    private void initScreenListener() {
        close_screen_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop_screen.dismiss();
            }
        });
    }

    @TargetApi(21)
    private Intent createScreenCaptureIntent() {
        MediaProjectionManager mpMgr = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        return mpMgr.createScreenCaptureIntent();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_MEDIA_PROJECTION) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                // setResultData keeps the grant inside Shotter, so later shots in screen() can
                // pass RESULT_OK without asking again.
                Shotter.setResultData(data);
                shotter = new Shotter(PlayOfflineActivity.this, resultCode);
                shotter.setType(screenType);
                shotter.startScreenShot(new Shotter.OnShotListener() {
                    @Override
                    public void onFinish(String savePath) {
                        Log.e("截图内容 第一次的路径", "路径" + savePath);
                        ToastUtils.showToast(PlayOfflineActivity.this, savePath == null ? "截图失败" : "截图保存在" + savePath);
                        if (!getOrientation(PlayOfflineActivity.this)) {//横屏的方向的截图
                            landscapeNaviLayout.setVisibility(View.VISIBLE);
                            landscapePlaybackControlLayout.setVisibility(View.VISIBLE);
                            play_online_rela_lock.setVisibility(View.VISIBLE);
                            isgone = true;
                        }
                    }
                });
            } else if (resultCode == Activity.RESULT_CANCELED) {
                // Clearing isCheck makes the next screenshot tap ask for permission again.
                isCheck = false;
                ToastUtils.showToast(this, "截图权限拒绝");
            } else {
                isCheck = false;
                ToastUtils.showToast(this, "未知错误");
            }
        }
    }

    /**
     * Created in initData; ceshi's touch listener feeds it every event.
     */
    private GestureDetector mGestureDetector;


    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        //只要手指一触摸屏幕，就触发这个函数
        if (event.getAction() == MotionEvent.ACTION_UP) {
            //判断手指抬起了
            if (isForward) {
                // second is negative for a leftward drag, so adding it also seeks back: goToPlay
                // 600 and a 100-pixel drag to the left give 600 - 40 = 560. goToPlay shifts on
                // every lift but reaches the player only when isDrag is set, and each new
                // horizontal drag reads it again from zong.
                goToPlay = goToPlay + second;
            } else {
                goToPlay = goToPlay - second;
            }
            if (isDrag) {
                String s = TimerUtils.gethours(String.valueOf(goToPlay));
                Log.e(TAG, goToPlay + "---抬起---" + s);
                try {
                    player.setProgress(s);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                isDrag = false;
            }
        }
        // The event is always passed on, so the views still receive it.
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onClick(View v) {
        // Shared by the control buttons and the speed popup entries; the speed ids are only wired
        // in initPopSpeedListener, so pop_speed exists whenever changeSpeed dismisses it.
        if (v.getId() == R.id.landscape_backs) {
            changeScreen();
        } else if (v.getId() == R.id.portrait_fullScreen || v.getId() == R.id.landscape_exit_fullscreen) {
            changeScreen();
        } else if (v.getId() == R.id.portrait_playback_speed || v.getId() == R.id.landscape_playback_speed) {
            showSpeedPop();
        } else if (v.getId() == R.id.landscape_control || v.getId() == R.id.portrait_control) {
            if (isPlaying) {
                player.pause();
                pauseView();
            } else {
                player.play();
                playView();
            }
            isPlaying = !isPlaying;
        } else if (v.getId() == R.id.speed0_5) {
            speed = 0.5f;
            changeSpeed(speed);
        } else if (v.getId() == R.id.speed1) {
            speed = 1f;
            changeSpeed(speed);
        } else if (v.getId() == R.id.speed1_2) {
            speed = 1.2f;
            changeSpeed(speed);
        } else if (v.getId() == R.id.speed1_5) {
            speed = 1.5f;
            changeSpeed(speed);
        } else if (v.getId() == R.id.speed1_8) {
            speed = 1.8f;
            changeSpeed(speed);
        } else if (v.getId() == R.id.speed2) {
            speed = 2f;
            changeSpeed(speed);
        }
    }

    private void changeSpeed(float speed) {
        // Applies the rate and shows it on both speed buttons, e.g. 1.5f reads "1.5X" and 1f reads
        // "1.0X".
        this.speed = speed;
        player.setPlaybackSpeed(speed);
        landscapePlaybackSpeedBtn.setText(speed + "X");
        portraitPlaybackSpeedBtn.setText(speed + "X");
        pop_speed.dismiss();
    }

    private void showSpeedPop() {
        // Builds a new popup on each call, half the player's width and centred on it; initPopSpeed
        // must run before initPopSpeedListener, which uses the views it finds.
        View inflate = View.inflate(this, R.layout.pop_speed, null);
        pop_speed = new PopupWindow(inflate, mplayer.getWidth() / 2, WindowManager.LayoutParams.WRAP_CONTENT);
        pop_speed.setOutsideTouchable(true);
        pop_speed.setFocusable(false);
        pop_speed.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#aa000000")));
        pop_speed.setTouchable(true);
        pop_speed.setAnimationStyle(R.style.dialogWindowAnim);
        pop_speed.showAtLocation(mplayer, Gravity.CENTER, 0, 0);
        initPopSpeed(inflate);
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

    private void initPopSpeed(View inflate) {
        speed0_5 = (TextView) inflate.findViewById(R.id.speed0_5);
        speed1 = (TextView) inflate.findViewById(R.id.speed1);
        speed1_2 = (TextView) inflate.findViewById(R.id.speed1_2);
        speed1_5 = (TextView) inflate.findViewById(R.id.speed1_5);
        speed1_8 = (TextView) inflate.findViewById(R.id.speed1_8);
        speed2 = (TextView) inflate.findViewById(R.id.speed2);
    }

    /**
     * Sends study seconds as the sum accumulated in poll, the playing seconds counted since the
     * last upload, so paused spans are not included.
     */
    public void uploadPlayTime() {
        Log.e(TAG, "---提交---" + poll);
        TreeMap<String, String> params = new TreeMap();
        params.put("user_id", spUtils.getUserID());
        params.put("token", spUtils.getUserToken());
        params.put("course_id", course_id);
        params.put("course_name", course_name);
        params.put("study_seconds", String.valueOf(poll));
        // The signature covers these five values; the "2" passed after it is not part of it.
        String[] getKey = {"user_id", "token", "course_id", "course_name", "study_seconds"};
        String sign = PhoneInfo.getSign(getKey, params);
        Obtain.uploadPlayTime(spUtils.getUserID(), spUtils.getUserToken(), course_id, course_name, String.valueOf(poll), sign, "2", new NewUrlCallback() {
            @Override
            public void success(String data) {
                // Re-stamped once the server accepted this one.
                inRoomTime = String.valueOf(System.currentTimeMillis() / 1000);
                Log.e(TAG, "---播放时间--" + data);
            }

            @Override
            public void error(int i, String s) {
            }
        });
    }

    /**
     * Reports the watched percentage with play type 2; zong and time_zong are the position and
     * length in seconds, sent outside the signature.
     */
    private void update(String course_id, String progress, String zong, String time_zong) {
        TreeMap<String, String> params = new TreeMap();
        params.put("user_id", spUtils.getUserID());
        params.put("token", spUtils.getUserToken());
        params.put("course_id", course_id);
        params.put("play_ratio", progress);
        params.put("play_type", "2");
        String[] getKey = {"user_id", "token", "course_id", "play_ratio", "play_type"};
        String paramsSign = PhoneInfo.getSign(getKey, params);
        Obtain.updateUserPlayRatio(spUtils.getUserID(), spUtils.getUserToken(), course_id, progress, "2", paramsSign, zong, time_zong, new NewUrlCallback() {
            @Override
            public void success(String data) {
                Log.e("DBYPlayRatio", "----" + data);
            }

            @Override
            public void error(int i, String s) {

            }
        });
    }

    /**
     * Uploads the current position in seconds; only user, token and course are signed.
     */
    private void undapeTime(String dataZong) {
        TreeMap<String, String> params = new TreeMap();
        params.put("user_id", spUtils.getUserID());
        params.put("token", spUtils.getUserToken());
        params.put("course_id", course_id);
        String[] getKey = {"user_id", "token", "course_id"};
        String sign = PhoneInfo.getSign(getKey, params);
        Obtain.updateUserPlay(spUtils.getUserID(), spUtils.getUserToken(), course_id, sign, dataZong, new NewUrlCallback() {
            @Override
            public void success(String data) {
                Log.e(TAG, "---" + data);
            }

            @Override
            public void error(int i, String s) {
            }
        });
    }

    public void otherCallback() {
        // Switches chat between all messages and teacher-only and swaps the two buttons' text
        // colours to mark the choice.
        chatGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.allMsg) {//全部
                    adapter.setShowAll(true);
                    allMsgBtn.setTextColor(getResources().getColor(R.color.bg_white_night));
                    teacherMsgBtn.setTextColor(getResources().getColor(R.color.student));
                } else if (checkedId == R.id.teacherMsg) {//老师
                    adapter.setShowAll(false);
                    allMsgBtn.setTextColor(getResources().getColor(R.color.student));
                    teacherMsgBtn.setTextColor(getResources().getColor(R.color.bg_white_night));
                }
            }
        });
    }

    /**
     * 初始化播放器
     */
    public void initPlayer() {
        //计算v的高、宽
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // Measuring with UNSPECIFIED gives pptLayout's natural size before any layout pass, so
        // pptHeight is known in time to place the video window pptHeight + 100 pixels down.
        pptLayout.measure(w, h);
        int height = pptLayout.getMeasuredHeight();
        int width = pptLayout.getMeasuredWidth();
        pptHeight = height;
        RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(videoFrame.getLayoutParams());
        layoutParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        layoutParam.setMargins(0, height + 100, 0, 0);
        videoFrame.setLayoutParams(layoutParam);

        // Extras written by startCustomizedOffinePlayBackActivity; without them roomId, course_id
        // and type stay null.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            roomId = bundle.getString(ROOMID);
            course_id = bundle.getString(COURSE_ID);
            type = bundle.getString(TYPE);
            course_name = bundle.getString(COURSE_NAME);
            time = bundle.getString(TIME);
            share_video = bundle.getString(SHAREVIDEO);
            landscape_course_title.setText(course_name);
        }

        player = new OfflinePlaybackPlayer(this, mplayer);
        String appId = "YOUR_APP_ID";
        player.init(appId);
        player.setVideoVideoContainer(videoFrame);
        player.setBeforePpt(getResources().getColor(R.color.bg_transparent));
        // Registers this activity as the OfflinePlaybackMessageCallback for roomId, so
        // currentTime, initPPT, the chat handlers and playFinish are called back here.
        player.setCallback(roomId, this);
        // The player gets both seek bars, and currentTime sets the portrait one as well.
        player.setSeekBar(portraitSeekbar);
        player.setLanSeekBar(landscapeSeekbar);
    }


    /**
     * Updates both play buttons and the PlayOffNotifi notification; callers flip isPlaying
     * themselves.
     */
    private void pauseView() {
        landscapeControlBtn.setBackgroundResource(R.mipmap.icon_vedio_start);
        portraitControlBtn.setBackgroundResource(R.mipmap.icon_vedio_start);
        PlayOffNotifi.buildNotification(this, false, course_name);
    }

    private void playView() {
        PlayOffNotifi.buildNotification(this, true, course_name);
        landscapeControlBtn.setBackgroundResource(R.mipmap.icon_vedio_stop);
        portraitControlBtn.setBackgroundResource(R.mipmap.icon_vedio_stop);
    }

    /**
     * Runs on the UI thread because the lists feed the adapter; messages already present (by
     * equals) are skipped and new ones appended, then the teacher list is rebuilt and
     * FragmentPlayoffChat is told to refresh. Errors inside the runnable are swallowed.
     */
    @Override
    public void handleContentList(final List<ChatBean> list, final boolean b) {
        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        for (int i = 0; i < list.size(); i++) {
                            if (!allChatList.contains(list.get(i))) {
                                allChatList.add(list.get(i));
                            }
                        }
                        addChatItem();
                        adapter.notifyDataSetChanged();
                        FragmentPlayoffChat.setUpdate();
                    } catch (Exception e) {
                    }
                }

            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void handleContent(final ChatBean chatBean) {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (chatBean.toString() != null) {
                    // A single new message goes to the front, so the newest shows first, and the
                    // button labels give both counts, e.g. 12 in all and 3 from teachers.
                    allChatList.add(0, chatBean);
                    addChatItem();
                    adapter.notifyDataSetChanged();
                    int allCount = allChatList.size();
                    int teacherCount = teacherList.size();
                    allMsgBtn.setText(String.format("全部聊天记录(%d)", allCount));
                    teacherMsgBtn.setText(String.format("只看老师(%d)", teacherCount));
                }
            }
        });
    }

    @Override
    public void exit() {

    }

    @Override
    public void loadFinish() {

    }

    @Override
    public void loadData() {

    }

    @Override
    public void loadStart() {
        Log.e("ppt的状态", "加载完成");
    }

    @Override
    public void playFinish() {
        // Marks the lesson finished under roomId + "ss" and drops any pending upload message; the
        // button icons are set directly, without the notification update.
        isPlaying = false;
        landscapeControlBtn.setBackgroundResource(R.mipmap.icon_vedio_start);
        portraitControlBtn.setBackgroundResource(R.mipmap.icon_vedio_start);
        Toast.makeText(this, "播放完毕", Toast.LENGTH_SHORT).show();
        TimingHandle.removeMessages(1);
        spUtils.setDBYStatus(roomId + "ss", "2");
    }


    @Override
    public void currentTime(String time, int num) {
        // Called by the player with HH:MM:SS text and bar progress; this is the only place zong
        // and num change.
        zong = time;
        this.num = num;
        portraitCurrentTimeText.setText(time);
        landscapeCurrentTimeText.setText(time);
        // Shortens the landscape label by fixed positions in HH:MM:SS: total 00:45:00 and time
        // 00:12:34 show 12:34/45:00; total 01:05:00 with time 00:12:34 shows 12:34/01:05:00; with
        // hours in both, the full texts are shown.
        if (total_time != null) {
            String time_zong = total_time.substring(0, 2);
            String time_totals = total_time.substring(3, 8);
            String time_bofangs = time.substring(0, 2);
            String time_bofang = time.substring(3, 8);
            if (time_zong.equals("00")) {
                landscapeTotalTimeText.setText(time_bofang + "/" + time_totals);
            } else if (time_bofangs.equals("00")) {
                landscapeTotalTimeText.setText(time_bofang + "/" + total_time);
            } else {
                landscapeTotalTimeText.setText(time + "/" + total_time);
            }
        } else {
            landscapeTotalTimeText.setText(time + "/" + total_time);
        }

        // The first callback triggers the saved-position seek; isFirst keeps later callbacks from
        // seeking again.
        if (isFirst) {
            outOn();
            isFirst = false;
        }
        portraitSeekbar.setProgress(num);
    }

    private void outOn() {
        // Seeks to the resume point saved in SPUtils under roomId, from an earlier exit or the
        // server response, and sets isCarry so onDestroy saves the position again.
        if (spUtils.getDBY(roomId) != null) {
            isCarry = true;
            try {
                player.setProgress(spUtils.getDBY(roomId));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }


    @Override
    public void statusCode(int status) {

    }

    @Override
    public void initPPT(String time, String ppt, String pptStatus) {
        // Stores the total length; currentTime uses it for the landscape label and onDestroy for
        // the upload, and both skip it while it is null.
        total_time = time;
        portraitTotalTimeText.setText(time);
    }


    @Override
    public void handleErrorMessage(Exception exception) {

    }

    /**
     * 当横竖屏切换的时候，会调用这个方法
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Log.e(TAG, "-----屏幕的方向----" + newConfig.orientation);

        RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        //横屏：显示横屏控制栏，隐藏竖屏控制栏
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

            mplayer.setLayoutParams(layoutParam);
            bg_off.setLayoutParams(layoutParam);

            playoff_tab.setVisibility(View.GONE);
            playoff_vp.setVisibility(View.GONE);

            RelativeLayout.LayoutParams cjParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            pptLayout.setLayoutParams(cjParams);
            PlayView.isDrag = true;

            RelativeLayout.LayoutParams cjParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            // The gesture surface starts 1/6 of the width in, leaving uncovered the strip as wide
            // as the small video box; on a 1920-wide screen that is 320 pixels.
            cjParam.setMargins((int) CommonUtils.getScreenWidth(PlayOfflineActivity.this) * 1 / 6, 0, 0, 0);
            ceshi.setLayoutParams(cjParam);

        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            //竖屏：显示竖屏控制栏，隐藏横屏控制栏
            RelativeLayout.LayoutParams cjParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            // Back to a full-width 4:3 area, e.g. 1080 x 810, for the gesture surface, player,
            // slides and background.
            cjParam.width = (int) CommonUtils.getScreenWidth(PlayOfflineActivity.this);
            cjParam.height = (int) (cjParam.width * 3 / 4);
            ceshi.setLayoutParams(cjParam);

            play_online_rela_lock.setVisibility(View.GONE);
            landscapeNaviLayout.setVisibility(View.GONE);
            landscapePlaybackControlLayout.setVisibility(View.GONE);
            landscapeCourseTitleText.setVisibility(View.GONE);

            play_offline_back.setVisibility(View.VISIBLE);
            portraitFullScreenBtn.setBackgroundResource(R.mipmap.icon_vedio_big);
            portraitPlaybackSpeedBtn.setVisibility(View.VISIBLE);
            portraitPlaybackControlLayout.setVisibility(View.VISIBLE);

            playoff_tab.setVisibility(View.VISIBLE);
            playoff_vp.setVisibility(View.VISIBLE);

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.width = (int) CommonUtils.getScreenWidth(PlayOfflineActivity.this);
            layoutParams.height = (int) (layoutParams.width * 3 / 4);
            mplayer.setLayoutParams(layoutParams);


            pptLayout.setLayoutParams(layoutParams);

            bg_off.setLayoutParams(layoutParams);
        }
    }

    /**
     * 切换屏幕方向
     */
    public void changeScreen() {
        // From portrait: requests landscape and moves the video box to the bottom; from landscape:
        // puts it back on the right, pptHeight + 100 down, hides the split-view parts and requests
        // portrait. The layout for the new orientation then follows in onConfigurationChanged.
        if (getOrientation(this)) {
            pptLayout.setBackgroundColor(getResources().getColor(R.color.bg_cache_night));
            isClick = true;
            play_offline_bj_left.setVisibility(View.VISIBLE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            RelativeLayout.LayoutParams layoutParamq = new RelativeLayout.LayoutParams(play_offline_rela.getLayoutParams());
            layoutParamq.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            videoFrame.setLayoutParams(layoutParamq);
            bg_off.setLayoutParams(layoutParamq);
        } else {
            RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(play_offline_rela.getLayoutParams());
            layoutParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            layoutParam.setMargins(0, pptHeight + 100, 0, 0);
            videoFrame.setLayoutParams(layoutParam);
            bg_off.setLayoutParams(layoutParam);
            isClick = false;
            play_offline_bj_left.setVisibility(View.GONE);
            chat_layouts.setVisibility(View.GONE);
            play_offline_bj_right.setVisibility(View.GONE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        }
    }

    public static boolean getOrientation(Context context) {
        // True in portrait; the configuration value is compared with
        // ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, which has the same value 1 as
        // Configuration.ORIENTATION_PORTRAIT.
        return context.getResources().getConfiguration().orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    /**
     * Resumes the static player from outside the activity; isPlaying and the button icons are left
     * unchanged.
     */
    public static void setPlay() {
        Log.e("Mp3Receiver", "----22222----");
        if (player != null) {
            player.play();
        }
    }

    /**
     * Entry point: packs the six values under the keys that initPlayer reads back.
     */
    public static void startCustomizedOffinePlayBackActivity(Context context, String roomId, String courseId, String type, String course_name, String time, String share_video) {
        Intent intent = new Intent(context, PlayOfflineActivity.class);
        intent.putExtra(ROOMID, roomId);
        intent.putExtra(COURSE_ID, courseId);
        intent.putExtra(TYPE, type);
        intent.putExtra(COURSE_NAME, course_name);
        intent.putExtra(TIME, time);
        intent.putExtra(SHAREVIDEO, share_video);
        context.startActivity(intent);
    }

    /**
     * 从全部消息中筛选出角色为1或4的消息作为老师消息
     */
    private void addChatItem() {
        // Rebuilt from scratch on every change, so it follows allChatList's order; null entries
        // are skipped.
        teacherList.clear();
        for (ChatBean bean : allChatList) {
            if (bean != null && (bean.getRole() == 1 || bean.getRole() == 4)) {
                teacherList.add(bean);
            }
        }
    }

    private void notifyAdapter() {
        // Posts the refresh to the main thread, so it may be called from any thread.
        ThreadUtils.runOnMain(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Returns the portrait bar position, or 0 before initView has found the bar.
     */
    public int getProgress() {
        if (portraitSeekbar != null) {
            return portraitSeekbar.getProgress();
        }
        return 0;
    }

    @Override
    public void onBackPressed() {
        // In portrait, back saves the resume point and status and finishes; in landscape it only
        // returns to portrait, unlocks, and restarts the 5-second hide timer.
        if (getOrientation(this)) {
            if (isPlaying) {
                if (player != null) {
                    player.pause();
                }
                pauseView();
            }
            Log.e(TAG, "----状态--" + spUtils.getDBYStatus(roomId + "ss"));
            // Same near-end rule as onDestroy, but here the status is set to "2" directly.
            if (num > 495) {
                spUtils.setDBY(roomId, "00:00:00");
                spUtils.setDBYStatus(roomId + "ss", "2");
            } else {
                spUtils.setDBY(roomId, zong);
                if (spUtils.getDBYStatus(roomId + "ss") != null) {
                    String playDBYStatus = spUtils.getDBYStatus(roomId + "ss");
                    if (playDBYStatus.equals("2")) {
                        spUtils.setDBYStatus(roomId + "ss", "2");
                    } else {
                        spUtils.setDBYStatus(roomId + "ss", "1");
                    }
                } else {
                    spUtils.setDBYStatus(roomId + "ss", "1");
                }
                play_online_lock.setImageResource(R.mipmap.unlock);
            }
            isClick = true;
            finish();
        } else {
            //横屏时返回切回竖屏
            play_offline_bj_left.setVisibility(View.GONE);
            chat_layouts.setVisibility(View.GONE);
            play_offline_bj_right.setVisibility(View.GONE);
            isClick = false;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            mtimeHandler.removeMessages(1);
            Message msgs = mtimeHandler.obtainMessage(1);
            mtimeHandler.sendMessageDelayed(msgs, 5000);
            ceshi.setFocusable(true);
            ceshi.setVisibility(View.VISIBLE);
            play_online_lock.setImageResource(R.mipmap.unlock);
            RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(play_offline_rela.getLayoutParams());
            layoutParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            layoutParam.setMargins(0, pptHeight + 100, 0, 0);
            videoFrame.setLayoutParams(layoutParam);
        }
    }

    /**
     * Code 1 hides the controls of the current orientation after the delay set by initData,
     * resetTime or onBackPressed.
     */
    private class EffectInVisiableHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (getOrientation(PlayOfflineActivity.this)) {
                        portraitPlaybackControlLayout.setVisibility(View.INVISIBLE);
                        portraitPlaybackSpeedBtn.setVisibility(View.GONE);
                        play_offline_back.setVisibility(View.GONE);
                        isgone = false;
                    } else {
                        landscapeNaviLayout.setVisibility(View.GONE);
                        landscapePlaybackControlLayout.setVisibility(View.GONE);
                        isgone = false;

                    }
                    break;
            }
        }
    }

    /**
     * 延时消失
     */
    private void endGesture() {
        // Clears the gesture baselines and hides the indicator after 500 ms; removing first leaves
        // only one hide pending.
        mVolume = -1;
        mBrightness = -1f;

        // 隐藏
        mDismissHandler.removeMessages(0);
        mDismissHandler.sendEmptyMessageDelayed(0, 500);
    }

    /**
     * Hides the indicator on any message.
     */
    private Handler mDismissHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            scl.setVisibility(View.GONE);
        }
    };

    public void resetTime() {
        // Removing the pending message first restarts the 5-second countdown instead of stacking a
        // second one.
        mtimeHandler.removeMessages(1);
        Message msgs = mtimeHandler.obtainMessage(1);
        mtimeHandler.sendMessageDelayed(msgs, 5000);
    }

    /**
     * Handles gestures on ceshi: one drag is a seek, a brightness change or a volume change, a
     * double tap toggles play and a single tap toggles the controls; onDown resets the mode for
     * each new touch.
     */
    class Doubleclick extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // The first scroll event only picks the mode and changes nothing; the mode then holds
            // until the next onDown.
            switch (mScrollMode) {
                case NONE:
                    // Horizontal wins when |dx| - |dy| exceeds offsetX, e.g. 6 and 2 pixels;
                    // otherwise the half of play_offline where the touch started picks brightness
                    // on the left or volume on the right.
                    if (Math.abs(distanceX) - Math.abs(distanceY) > offsetX) {
                        // 快进快退
                        if (zong != null) {
                            String time = TimerUtils.getTimes(zong);
                            goToPlay = Integer.parseInt(time);
                        }
                        mScrollMode = FF_REW;
                    } else if (e1.getX() < play_offline.getWidth() / 2) {
                        // 亮度
                        mScrollMode = BRIGHTNESS;
                    } else {
                        // 音量
                        mScrollMode = VOLUME;
                    }
                    break;
                case BRIGHTNESS:
                    // distanceY is the previous y minus the current one, so positive means moving
                    // up: brighter by 5/255 per event above 0.5 pixels, darker by the same below
                    // -0.5.
                    if ((double) distanceY > 0.5f && Math.abs(distanceY) > 0.5f) {
                        setBrightness(5);
                    }
                    if ((double) distanceY < 0.5f && Math.abs(distanceY) > 0.5f) {
                        setBrightness(-5);
                    }
                    scl.setImageResource(R.drawable.brightness_w);
                    scl.show();
                    break;
                case VOLUME:
                    setCurrentVolume(distanceX, distanceY, 6);
                    break;
                case FF_REW:
                    VelocityTracker velocityTracker = VelocityTracker.obtain();
                    velocityTracker.addMovement(e2);
                    velocityTracker.computeCurrentVelocity(1000);
                    float xVelocity = velocityTracker.getXVelocity(0);
                    // The offset is 0.4 seconds per pixel measured from the drag start, not per
                    // event: 150 pixels right gives +60, 50 pixels left gives -20.
                    double dis = (e2.getX() - e1.getX()) * 0.4;
                    if (dis > 0) {
                        second = (int) dis;
                        scl.setImageResources(R.mipmap.icon_vedio_ahead);
                        scl.setAdd("+");
                        String timeText = TimerUtils.formatTimeS((long) dis);
                        scl.setcontent(timeText);
                    } else {
                        second = (int) dis;
                        scl.setAdd("-");
                        scl.setImageResources(R.mipmap.icon_vedio_back);
                        String timeText = TimerUtils.formatTimeS((long) (dis * -1));
                        scl.setcontent(timeText);
                    }
                    scl.setProgress(newProgress);
                    scl.show();

                    isDrag = true;
                    break;
                default:
                    break;
            }
            return true;
        }


        @Override
        public boolean onDoubleTap(MotionEvent e) {
            // Same toggle as the play buttons.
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
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // Fires only after the double-tap window has passed, so a double tap does not also
            // toggle the controls; resetTime restarts the 5-second hide.
            resetTime();
            //切换控制栏显示
            if (isgone) {
                if (PlayOfflineActivity.getOrientation(PlayOfflineActivity.this)) {
                    portraitPlaybackControlLayout.setVisibility(View.INVISIBLE);
                    portraitPlaybackSpeedBtn.setVisibility(View.GONE);
                    play_offline_back.setVisibility(View.GONE);
                    isgone = false;
                } else {
                    landscapeNaviLayout.setVisibility(View.GONE);
                    landscapePlaybackControlLayout.setVisibility(View.GONE);
                    isgone = false;
                }
            } else {
                if (PlayOfflineActivity.getOrientation(PlayOfflineActivity.this)) {
                    portraitPlaybackControlLayout.setVisibility(View.VISIBLE);
                    portraitPlaybackSpeedBtn.setVisibility(View.VISIBLE);
                    play_offline_back.setVisibility(View.VISIBLE);
                    isgone = true;
                } else {
                    landscapeNaviLayout.setVisibility(View.VISIBLE);
                    landscapePlaybackControlLayout.setVisibility(View.VISIBLE);
                    isgone = true;
                }
            }
            return false;
        }

        @Override
        public boolean onDown(MotionEvent e) {
            // Takes baselines for the coming drag; window brightness -1 means the system default,
            // so the helper's value is divided by 255, e.g. 128 gives about 0.50.
            mScrollMode = NONE;
            //以前的进度
            oldProgress = newProgress;
            //以前的音量
            oldVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            //以前的亮度
            brightness = mLayoutParams.screenBrightness;
            if (brightness == -1) {
                brightness = mBrightnessHelper.getBrightness() / 255f;
            }
            return super.onDown(e);
        }
    }

    private void setCurrentVolume(float distanceX, float distanceY, float offsets) {
        // Steps the music volume by 1 per event when the drag is mainly vertical and moves more
        // than 3 pixels: up raises it to at most maxVolume, down lowers it to at least 0; events
        // that are mainly horizontal change nothing.
        currentVolume = audiomanager.getStreamVolume(AudioManager.STREAM_MUSIC);
        scl.setProgressMax(maxVolume);
        scl.setProgressMax(15);
        int offset = 1;
        if (Math.abs(distanceY) > Math.abs(distanceX)) { //纵向滑动
            if (distanceY > 3) {
                if (currentVolume < maxVolume) {
                    currentVolume = currentVolume + offset;
                }
                scl.setImageResource(R.drawable.volume_higher_w);
            } else if (distanceY < -3) {
                if (currentVolume > 0) {
                    currentVolume = currentVolume - offset;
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
     * brightness is a step in 0–255 units added to the window's 0–1 value. A window still at -1
     * (system default) starts from the baseline taken in onDown.
     */
    public void setBrightness(float brightness) {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // 设置亮度
        if (params.screenBrightness < 0) {
            params.screenBrightness = this.brightness;
        }
        // Adds the step on the 0–1 scale, e.g. 0.50 + 5/255 gives about 0.52.
        params.screenBrightness += brightness / 255.0f;

        //修改数字范围
        if (params.screenBrightness > 1) {
            // The lower bound of 0.1 keeps the window brightness from dropping below a tenth.
            params.screenBrightness = 1;
        } else if (params.screenBrightness < 0.1) {
            params.screenBrightness = (float) 0.1;
        }

        window.setAttributes(params);
        // 改变Progress
        float old = Float.parseFloat(String.valueOf(params.screenBrightness));
        Log.e(TAG, "-------" + old);

        // Shown as a percentage: 0.52 becomes 52 on a 100-step bar.
        double s = Double.parseDouble(String.valueOf((old) * 100));
        scl.setProgressMax(100);
        scl.setProgress((int) s);
    }


    /**
     * 当前的滑动模式
     */
    int mScrollMode = NONE;

    /**
     * 水平滑动距离一定才认定为是一次有效滑动，此处为偏移像素个数
     */
    int offsetX = 1;
}
