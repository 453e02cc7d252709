/*
 * Drives a live-class screen: it builds a CustomLivePlayer over a DrawLive view, receives its
 * chat, vote, status and video callbacks, and reshapes the layout between portrait and landscape.
 * Control starts in initView and initData, which bind views, read the Intent extras, create the
 * player, the handlers and three daemon timers, then request course details and favourites. The
 * timers post message codes to timeHander, which uploads watch time, shows a moving user-ID
 * watermark, and counts down to the course-comment popup. Chat lives in two static lists shared
 * with FragmentChat; teacherList is rebuilt from allChatList after each arrival. Favourite and
 * comment requests go through Obtain calls signed by PhoneInfo.getSign over a TreeMap of the same
 * keys.
 */
package com.aldalio.athena_android.athtools.thridtools.duobei.activity.live;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.androidkun.xtablayout.XTabLayout;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athmodules.courselive.beans.CourseBeans;
import com.aldalio.athena_android.athmodules.courselive.beans.MyCourseSubBeans;
import com.aldalio.athena_android.athmodules.home.utils.Constants;
import com.aldalio.athena_android.athmodules.mycourse.CourseTab;
import com.aldalio.athena_android.athmodules.mycourse.bean.NoticeUpdate;
import com.aldalio.athena_android.athmodules.mycourse.view.CustomDigitalClock;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.thridtools.duobei.CustomLivePlayer;
import com.aldalio.athena_android.athtools.thridtools.duobei.activity.live.adapter.ChatAdapter;
import com.aldalio.athena_android.athtools.thridtools.duobei.activity.live.widget.ChooseAnswerDialog;
import com.aldalio.athena_android.athtools.thridtools.duobei.activity.live.widget.ChooseAnswerResultDialog;
import com.aldalio.athena_android.athtools.thridtools.duobei.activity.live.widget.DrawLive;
import com.aldalio.athena_android.athtools.thridtools.duobei.activity.live.widget.JudgetAnswerDialog;
import com.aldalio.athena_android.athtools.thridtools.duobei.activity.live.widget.JudgetAnswerResultDialog;
import com.aldalio.athena_android.athtools.thridtools.duobei.activity.playback.beans.PlayCommentBeans;
import com.aldalio.athena_android.athtools.thridtools.duobei.activity.playback.view.PlayView;
import com.aldalio.athena_android.athtools.thridtools.duobei.activity.playback.view.RemoteView;
import com.aldalio.athena_android.athtools.thridtools.duobei.activity.playback.view.StudentView;
import com.aldalio.athena_android.athtools.thridtools.duobei.fragmnet.FragmentChat;
import com.aldalio.athena_android.athtools.thridtools.duobei.utils.BitmapUtils;
import com.aldalio.athena_android.athtools.thridtools.duobei.utils.BrightnessHelper;
import com.aldalio.athena_android.athtools.thridtools.duobei.utils.OrientationSensorListener;
import com.aldalio.athena_android.athtools.thridtools.duobei.utils.ShowChangeLayout;
import com.aldalio.athena_android.athtools.thridtools.duobei.utils.VideoGestureRelativeLayout;
import com.aldalio.athena_android.athtools.utils.MessageDialog;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PermissionUtils;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.aldalio.athena_android.athtools.utils.Shotter;
import com.aldalio.athena_android.athtools.utils.ThreadUtils;
import com.aldalio.athena_android.athtools.utils.TimerUtils;
import com.aldalio.athena_android.athtools.utils.ToastUtils;
import com.lanberio.bean.ChatBean;
import com.lanberio.callback.DBLocalVideoCallback;
import com.lanberio.callback.LiveMessageCallback;
import com.lanberio.callback.MicRequestCallback;
import com.lanberio.callback.OpenglSupport;
import com.lanberio.callback.RaiseHandCallback;
import com.lanberio.callback.VideoCallback;
import com.lanberio.callback.VideoPositionChange;
import com.lanberio.common.DBYHelper;
import com.lanberio.opengles.GLFrameSurface;
import com.lanberio.util.CommonUtils;
import com.lanberio.widget.DbSurfaceview;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The player reports into this activity through the four callback interfaces it implements: chat,
 * status, vote and announcement events arrive through LiveMessageCallback, remote camera events
 * through VideoCallback, local camera events through DBLocalVideoCallback, and layout swaps
 * through VideoPositionChange. Callbacks that touch the chat lists re-post themselves to the main
 * thread before changing them.
 */
public class CustomizedLiveActivity extends BaseActivity implements View.OnClickListener, LiveMessageCallback, VideoPositionChange, VideoCallback, DBLocalVideoCallback {

    public ChatAdapter adapter;
    private PopupWindow pop_screen;
    private ListView chatList;
    private RadioButton allMsgBtn;
    private RadioButton teacherMsgBtn;
    private RadioGroup chatGroup;
    private RadioButton playList;
    private ImageView customized_back;
    private ImageButton chatSwitchBtn;
    private RelativeLayout rlportraitfullScreen;
    private RelativeLayout root;
    private RelativeLayout chat_layouts;
    /**
     * Request code for the screen-capture permission activity; onActivityResult acts only when it
     * sees this value.
     */
    public static final int REQUEST_MEDIA_PROJECTION = 0x2893;
    private ImageView landscape_navi_filter;
    String hands_up;
    private CustomLivePlayer player;
    private DbSurfaceview teachersurface;
    private RelativeLayout start_live_rl;
    private String TAG = "CustomizedLiveActivity";
    /**
     * Starts false. The first screenshot tap sets it to true before asking for capture permission,
     * and later taps go straight to Shotter. A cancelled or failed grant in onActivityResult sets
     * it back to false, so the next tap asks again.
     */
    boolean isCheck = false;
    /**
     * Text most recently handed to sendMessage. statusCode reads it to echo the user's own line
     * into the chat once the player reports code 300006.
     */
    private String liveMessage;
    private ImageButton play_offline_bj_right;
    private ImageButton play_offline_bj_left;
    /**
     * Both lists are the static instances owned by FragmentChat, so clearing or adding here also
     * changes what that fragment shows. onResume empties both, and addChatItem refills teacherList
     * from allChatList.
     */
    private List<ChatBean> allChatList = FragmentChat.allChatList;
    private List<ChatBean> teacherList = FragmentChat.teacherList;
    private ListView chatLists;
    private RelativeLayout tips;
    private ImageView fav_course;
    private LinearLayout play_online_announcement;
    private TextView customized_live_water;
    private String jurl;
    private String nickname;
    /**
     * Fires every three minutes from initData to post message 3, which moves and shows the
     * watermark.
     */
    Timer waterTimer;
    private DrawLive mPlayerView;
    private Button customized_live_speak;
    private RelativeLayout screenshot_rl;
    private ImageView customized_land_speed;
    private ImageView close_screen_image;
    private ImageView customized_live_speed;//音视频开关
    private XTabLayout live_tab;
    private ImageView add_wechat;
    private RelativeLayout tab_parent;
    private ImageView cus_tomized_comment;
    private TextView custom_live_cement_content;
    private ImageButton portraitFullScreenBtn;
    private RelativeLayout pptLayout;
    private RelativeLayout live_rela;
    private RelativeLayout portraitNaviLayout;
    private Button portraitBackBtn;
    private Handler handler;
    private RelativeLayout landscapeNaviLayout;
    private RelativeLayout landscapeBackBtn;
    private RelativeLayout live_top;
    private TextView landscapeCourseTitleText;
    private GLFrameSurface dbs_teacher;
    private RemoteView dbs_student;
    private GLFrameSurface dbs_local_camera;
    private ViewPager live_vp;
    private ProgressBar load;
    private String roomid;
    private String inRoomTime;
    private CourseTab courseTab;
    private ArrayList<String> tabs;
    private MessageDialog mInputMsgDialog;
    private ImageView custom_land_speed;
    private ImageButton mHandUpButton;
    private ImageButton mAnswerButton;
    private ShowChangeLayout scl;
    private Window mWindow;
    private WindowManager.LayoutParams mLayoutParams;
    private RelativeLayout mRlrootlayout;
    private AudioManager mAudioManager;
    private ChooseAnswerDialog mMChooseAnswerDialog;
    private JudgetAnswerDialog mJudgetAnswerDialog;
    /**
     * Kind of vote now open, as received by voteStart. onClick treats 0 as no vote and does
     * nothing, 30 as the judge question, and 301 as a judge question already answered. Any other
     * value opens the choice dialog. vote() turns 30 into 301, and voteClose resets it to 0.
     */
    private int answerType;
    /**
     * True once the user has voted or voteEnd has arrived. voteInfo opens result dialogs only
     * while it is set, and voteClose clears it.
     */
    private boolean isAnswerd = false;
    private boolean isStopAnswer = false;
    private JudgetAnswerResultDialog mJudgetAnswerResultDialog;
    private ChooseAnswerResultDialog mMChooseResultDialog;
    /**
     * Option index last passed to vote(); stays -1 until the user answers, and is forwarded to the
     * result dialogs so they can mark the user's pick.
     */
    private int mYourChooseOptions = -1;
    private GestureDetector mGestureDetector;
    /**
     * False while the landscape split view from play_offline_bj_left is shown, true again after
     * play_offline_bj_right restores the full player.
     */
    private boolean isClick = true;
    private RelativeLayout customized_rela;
    private RelativeLayout customi_port_rela;
    private VideoGestureRelativeLayout ly_VG;
    private int maxVolume = 0;
    private BrightnessHelper mBrightnessHelper;
    private int oldVolume = 0;
    private int newProgress = 0;
    private int oldProgress = 0;
    /**
     * Window brightness captured at the start of each gesture, in the 0 to 1 range. onScroll adds
     * the finger travel to it. onDown replaces -1, the window's "no override" value, with the
     * system brightness.
     */
    private float brightness = 1.0f;
    private Timer timer;
    private Handler timeHander;
    private ImageView play_online_img;
    private Shotter shotter;
    private RelativeLayout cus_online_ground;
    /**
     * Cleared from the player's OpenglSupport callback. The change is posted through
     * runOnUiThread, so it is written on the main thread even if the player reports from another
     * thread.
     */
    private boolean useOpenGl = true;
    private boolean isDisplay = true;
    /**
     * Tally lists for options A to E. voteInfo appends the reported count only when it is
     * non-zero, so each size counts how many voteInfo messages carried that option, not the sum of
     * the counts. For example, messages with A=3, A=5 and A=0 leave aList with size 2.
     */
    private List<Integer> aList = new ArrayList<Integer>();
    private List<Integer> bList = new ArrayList<Integer>();
    private List<Integer> cList = new ArrayList<Integer>();
    private List<Integer> dList = new ArrayList<Integer>();
    private List<Integer> eList = new ArrayList<Integer>();
    /**
     * Most recent voteInfo payload. The answer button reuses it to fill the result dialog after
     * voting has stopped.
     */
    private JSONObject mLastObject;
    private boolean isChange = true;
    private RelativeLayout play_online_click;
    private RelativeLayout play_online_announ;
    String course_id;
    String course_name;
    private String comment_id;
    private String time;
    private boolean isVideo = true;
    private MyCourseSubBeans.DataBean playBean;//播放章节信息
    private String begin_time;
    TextView cus_comment_my;
    Button cus_comment_submit;
    SimpleRatingBar cus_comment_rating;
    EditText cus_comment_content;
    /**
     * Hides the on-screen controls 5000 ms after the last call to resetTime, the first post in
     * initData or a landscape back press.
     */
    private EffectInVisiableHandler mtimeHandler;
    /**
     * Course IDs that the favourites response lists as favourited. favCourse checks membership
     * here to choose between adding and removing.
     */
    final ArrayList<String> colleclist = new ArrayList<String>();
    /**
     * Maps course ID to favourite ID, as returned by getFavCourse; removeFav needs that favourite
     * ID to build its request.
     */
    final TreeMap fav_map = new TreeMap();
    private Handler notice_handler;
    /**
     * Comes from the course details. A value of 1 hides the chat input row (live_rela) and shows
     * tips instead, here, on rotation to portrait, and when the chat tab is selected.
     */
    private int forbid_user_send_message = 0;
    private OrientationSensorListener listener;
    private android.hardware.Sensor sensor;
    private android.hardware.SensorManager sm;
    private boolean isChangePosition = false;
    private boolean isfullScreen = false;
    /**
     * True while the player controls are shown. A single tap flips it, and the auto-hide handler
     * and screen() set it to false.
     */
    private boolean isgone = true;
    /**
     * Set by changeScreen(Configuration): isfullScreen is true in landscape, and isfull is true in
     * any other orientation.
     */
    private boolean isfull = false;
    private String screenType;

    /**
     * Minimum pixel margin by which a scroll step's horizontal distance must beat its vertical
     * distance for the gesture to count as seek (FF_REW) rather than volume or brightness.
     */
    private int offsetX = 1;
    /**
     * Gesture mode chosen on the first onScroll after onDown, from the NONE, VOLUME, BRIGHTNESS
     * and FF_REW constants below. It stays fixed until the next finger-down.
     */
    int mScrollMode = 0;
    private static final int NONE = 0;
    private static final int VOLUME = 1;
    private static final int BRIGHTNESS = 2;
    private static final int FF_REW = 3;
    /**
     * Lets onResume skip player.recovery() on the first resume after creation and call it on every
     * later one. kickoff sets it back to true just before finishing.
     */
    private boolean isFirstRunning = true;
    private static final String OPENLIVE = "openlive";
    private Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };
    private String uid;
    /**
     * Same object as this, captured in initData so anonymous listeners can pass it where a Context
     * is needed.
     */
    private CustomizedLiveActivity context;
    private SPUtils spUtils;
    private String roomId;
    /**
     * One-second ticker for the comment countdown. It is created in initData but scheduled only
     * after getMyCourseInfo has loaded the course end time.
     */
    Timer commentTime;
    private CustomDigitalClock begin_time_view;

    @Override
    public void initView() {
        // Binds every view from the activity_dby_live layout. initData, initListener and the
        // callbacks read these fields, so this must run before them.
        live_top = (RelativeLayout) findViewById(R.id.live_top);
        tips = (RelativeLayout) findViewById(R.id.tips);
        fav_course = (ImageView) findViewById(R.id.fav_course);
        add_wechat = (ImageView) findViewById(R.id.add_wechat);
        begin_time_view = (CustomDigitalClock) findViewById(R.id.begin_time);
        start_live_rl = (RelativeLayout) findViewById(R.id.start_live_rl);
        tab_parent = (RelativeLayout) findViewById(R.id.tab_parent);
        live_tab = (XTabLayout) findViewById(R.id.live_tab);
        live_vp = (ViewPager) findViewById(R.id.live_vp);
        buycourse = (RadioButton) findViewById(R.id.buycourse);
        screenshot_rl = (RelativeLayout) findViewById(R.id.screenshot_rl);
        cus_online_ground = (RelativeLayout) findViewById(R.id.cus_online_ground);
        custom_land_speed = (ImageView) findViewById(R.id.customized_land_speed);
        landscape_navi_filter = (ImageView) findViewById(R.id.landscape_navi_filter);
        play_online_img = (ImageView) findViewById(R.id.play_online_img);
        custom_live_cement_content = (TextView) findViewById(R.id.custom_live_cement_content);
        customized_live_water = (TextView) findViewById(R.id.customized_live_water);
        play_online_click = (RelativeLayout) findViewById(R.id.play_online_click);
        mPlayerView = (DrawLive) findViewById(R.id.liveplayer);
        pptLayout = (RelativeLayout) findViewById(R.id.pptLayout);
        // In portrait the player and PPT areas get full screen width and a 4:3 height; for
        // example, a width of 1080 gives 810. In landscape this block is skipped and heights stays
        // 0.
        if (getOrientation(this)) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.width = CommonUtils.getScreenWidth(this);
            params.height = params.width * 3 / 4;
            mPlayerView.setLayoutParams(params);
            pptLayout.setLayoutParams(params);
            // Remembers the portrait player height. The chat area params below subtract it from
            // the screen height; for example, 1920 - 810 = 1110.
            heights = params.height;
        }
        portraitNaviLayout = (RelativeLayout) findViewById(R.id.portrait_navi_layout);
        portraitBackBtn = (Button) findViewById(R.id.portrait_back);
        portraitBackBtn.setOnClickListener(this);
        portraitFullScreenBtn = (ImageButton) findViewById(R.id.portrait_fullScreen);
        portraitFullScreenBtn.setOnClickListener(this);
        landscapeNaviLayout = (RelativeLayout) findViewById(R.id.landscape_navi_layout);
        landscapeBackBtn = (RelativeLayout) findViewById(R.id.landscape_backs);
        landscapeBackBtn.setOnClickListener(this);
        landscapeCourseTitleText = (TextView) findViewById(R.id.landscape_course_title);
        customized_land_speed = (ImageView) findViewById(R.id.customized_land_speed);
        RelativeLayout.LayoutParams params;
        params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        params.width = CommonUtils.getScreenWidth(CustomizedLiveActivity.this);
        params.height = CommonUtils.getScreenHeight(CustomizedLiveActivity.this) - heights;
        allMsgBtn = (RadioButton) findViewById(R.id.allMsg);
        teacherMsgBtn = (RadioButton) findViewById(R.id.teacherMsg);
        playList = (RadioButton) findViewById(R.id.playList);
        chatGroup = (RadioGroup) findViewById(R.id.chatGroup);
        chatList = (ListView) findViewById(R.id.chatList);
        chatSwitchBtn = (ImageButton) findViewById(R.id.chatSwitch);
        chatSwitchBtn.setOnClickListener(this);
        customized_live_speak = (Button) findViewById(R.id.customized_live_speak);
        customized_live_speak.setOnClickListener(this);
        rlportraitfullScreen = (RelativeLayout) findViewById(R.id.rl_portrait_fullScreen);
        root = (RelativeLayout) findViewById(R.id.rl_root);
        root.setOnClickListener(this);
        load = (ProgressBar) findViewById(R.id.load);
        chat_layouts = (RelativeLayout) findViewById(R.id.chat_layouts);
        play_offline_bj_left = (ImageButton) findViewById(R.id.play_offline_bj_left);
        cus_tomized_comment = (ImageView) findViewById(R.id.cus_tomized_comment);
        play_offline_bj_right = (ImageButton) findViewById(R.id.play_offline_bj_right);
        chatLists = (ListView) findViewById(R.id.chatLists);
        chatLists.setVisibility(View.VISIBLE);
        // The adapter holds both shared lists, and setShowAll picks which one it shows. Later
        // changes to the lists reach the screen only after notifyDataSetChanged.
        adapter = new ChatAdapter(this, allChatList, teacherList);
        chatLists.setAdapter(adapter);
        Log.e(TAG, allChatList.size() + "");
        mRlrootlayout = (RelativeLayout) findViewById(R.id.rl_roots);
        mAnswerButton = (ImageButton) findViewById(R.id.ib_live_answer);
        mAnswerButton.setOnClickListener(this);
        mHandUpButton = (ImageButton) findViewById(R.id.ib_live_handup);
        mHandUpButton.setOnClickListener(this);
        //音量控制,初始化定义
        scl = (ShowChangeLayout) findViewById(R.id.scl);
        //获取系统音量
        mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Upper bound of the music stream. onScroll divides the view height by it to get the
        // pixels per volume step, so it must be read before any gesture.
        maxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        //亮度控制,初始化定义
        mBrightnessHelper = new BrightnessHelper(this);
        mWindow = getWindow();
        mLayoutParams = mWindow.getAttributes();
        // Starting brightness for gestures. It can be -1 when the window does not override
        // brightness; onDown converts that case.
        brightness = mLayoutParams.screenBrightness;
        customized_back = (ImageView) findViewById(R.id.customized_back);
        live_rela = (RelativeLayout) findViewById(R.id.live_rela);
        customized_rela = (RelativeLayout) findViewById(R.id.customized_rela);
        //音视频开关
        customized_live_speed = (ImageView) findViewById(R.id.customized_live_speed);

    }

    /**
     * Attaches the three video surfaces to the player and places the teacher surface at the right,
     * below the player. It needs the player from initPlayerAndSetCallback, so initData calls it
     * after that.
     */
    private void initDBY() {
        mRlrootlayout = (RelativeLayout) findViewById(R.id.rl_roots);
        dbs_teacher = (GLFrameSurface) findViewById(R.id.dbs_teacher);
        dbs_student = (RemoteView) findViewById(R.id.dbs_student);
        dbs_local_camera = (GLFrameSurface) findViewById(R.id.dbs_local_camera);
        RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(dbs_teacher.getLayoutParams());
        rp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        // Top margin is the player's current height plus 200 px. getHeight returns 0 if the view
        // has not been laid out yet, in which case the margin is just 200.
        rp.setMargins(0, mPlayerView.getHeight() + 200, 0, 0);
        dbs_teacher.setLayoutParams(rp);
        // Any exception from the player calls, including a null player, is printed and otherwise
        // ignored, so the surfaces may stay detached.
        try {
            player.setTeacherFrameSurface(dbs_teacher);
            player.setStudentFrameSurface(dbs_student);
            player.setLocalVideoFrameSurface(dbs_local_camera);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Public hook that refreshes the chat adapter. Callers outside this class change the shared
     * chat lists and call this to redraw.
     */
    public void setUpdate() {
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Starts the player again on every onStart, including after returning from the background.
        // A null player is skipped.
        if (null != player) {
            try {
                player.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onResume() {
        // Registers the accelerometer listener created in initData. This uses sm, so initData must
        // have run before the first resume, and onPause unregisters it.
        sm.registerListener(listener, sensor, SensorManager.SENSOR_DELAY_UI);//注册加速传感器
        super.onResume();
        // Recovery runs only on later resumes; the first resume leaves the player as onStart
        // started it.
        if (!isFirstRunning) {
            if (null != player) player.recovery();
        }
        if (isFirstRunning) isFirstRunning = false;
        // Clears both shared chat lists on every resume, so chat history shown after returning
        // starts empty and refills from new player callbacks.
        allChatList.clear();
        teacherList.clear();
    }

    @Override
    protected void onPause() {
        // Removes keep-screen-on whenever the activity leaves the foreground. The chat filter is
        // reset to show all messages.
        getWindow().clearFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        sm.unregisterListener(listener);//取消注册传感器
        if (null != adapter) {
            adapter.notifyDataSetChanged();
            adapter.setShowAll(true);
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes only pending message 1 from timeHander; the timers are cancelled next, so no new
        // messages are posted after this.
        timeHander.removeMessages(1);
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
        if (waterTimer != null) {
            waterTimer.cancel();
            waterTimer.purge();
            waterTimer = null;
        }
        if (commentTime != null) {
            commentTime.cancel();
            commentTime.purge();
            commentTime = null;
        }
        // Resets a static drag flag on PlayView, so the value persists into the next screen that
        // uses that class.
        PlayView.isDrag = true;
        // Sends the final stretch of watch time before the player is released; it needs inRoomTime
        // and spUtils, which initData set.
        uploadPlayTime();
        if (player != null) {
            player.release();
        }
    }

    /**
     * Handler that receives course announcements. handleAnnounceMessage sends it message what=1
     * with the announcement text as obj, and sends nothing while none is set.
     */
    public void setHandler(Handler handler) {
        notice_handler = handler;
    }

    @Override
    public void initData() {
        // Reads the Intent extras, sets up sensors, player, timers and permissions, then starts
        // the course and favourite requests. The order matters: the player must exist before the
        // callbacks and surfaces are attached, and timeHander must exist before the timers fire.
        context = this;
        start_live_rl.setVisibility(View.GONE);
        // Failures from the domain switch are swallowed so the screen still opens.
        try {
            DBYHelper.getInstance().switchDomain(false);
        }catch (Exception e){

        }

        sm = (SensorManager) getSystemService(SENSOR_SERVICE);// 获取传感器管理器
        sensor = sm.getDefaultSensor(android.hardware.Sensor.TYPE_ACCELEROMETER);// 获得加速传感器
        spUtils = new SPUtils(this);
        Intent intent = getIntent();
        roomid = intent.getStringExtra("roomid");
        jurl = intent.getStringExtra("jurl");
        course_id = intent.getStringExtra("course_id");
        course_name = intent.getStringExtra("course_name");
        time = intent.getStringExtra("time");
        hands_up = intent.getStringExtra("hands_up");
        begin_time = intent.getStringExtra("begin_time");
        // Entry time in epoch seconds. uploadPlayTime subtracts it from the current time to get
        // the seconds watched and moves it forward after each successful upload.
        inRoomTime = String.valueOf(System.currentTimeMillis() / 1000);

        // Initial chapter data from the Intent. getMyCourseInfo replaces it when the course
        // request succeeds, before initTab passes it on.
        playBean = (MyCourseSubBeans.DataBean) intent.getSerializableExtra("playBean");
        // When begin_time is still in the future, a countdown overlay covers the player and hides
        // itself through timeEnd. A past or empty begin_time leaves the overlay hidden, as set
        // above.
        if (!TextUtils.isEmpty(begin_time)) {
            long live_begin_time = TimerUtils.StringToTimes(begin_time);
            if (live_begin_time > System.currentTimeMillis()) {
                start_live_rl.setVisibility(View.VISIBLE);
                begin_time_view.setEndTime(live_begin_time);
                begin_time_view.setClockListener(new CustomDigitalClock.ClockListener() {
                    @Override
                    public void timeEnd() {
                        start_live_rl.setVisibility(View.GONE);
                    }

                    @Override
                    public void remainFiveMinutes() {

                    }
                });
            }
        }
        // The raise-hand button shows only when the hands_up extra is exactly "1"; a missing,
        // empty or other value hides it.
        if (TextUtils.isEmpty(hands_up)) {
            mHandUpButton.setVisibility(View.GONE);
        } else {
            if (hands_up.equals("1")) {
                mHandUpButton.setVisibility(View.VISIBLE);
            } else {
                mHandUpButton.setVisibility(View.GONE);
            }
        }
        // Taps and scrolls on customized_rela are fed to this detector from initListener;
        // Doubleclick turns them into control toggling, volume and brightness changes.
        mGestureDetector = new GestureDetector(this, new Doubleclick());//创建手势检测器

        // 初始化播放器并设置播放器回调接口
        initPlayerAndSetCallback();
        // Registers the chat filter and the raise-hand and mic callbacks; it needs the player
        // created by initPlayerAndSetCallback just before.
        setOtherCallback();
        setPlayerChat();

        // First auto-hide of the controls, 5000 ms after entering.
        mtimeHandler = new EffectInVisiableHandler();
        Message message = mtimeHandler.obtainMessage(1); //消息
        mtimeHandler.sendMessageDelayed(message, 5000);
        // All three timers are daemon timers (true), so they do not keep the process alive.
        // onDestroy cancels them.
        timer = new Timer(true);
        waterTimer = new Timer(true);
        commentTime = new Timer(true);
        // Created on the thread running initData, so the messages posted from timer threads are
        // handled on that thread's looper: 1 uploads watch time, 2 hides the watermark, 3 shows
        // it, 5 checks the comment countdown.
        timeHander = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1:
                        uploadPlayTime();
                        // Refreshes the field time after each upload; statusCode parses it as the
                        // timestamp of the user's own echoed message.
                        time = TimerUtils.getTime();
                        break;
                    case 2:
                        customized_live_water.setVisibility(View.GONE);
                        break;
                    case 3:
                        waterMark();
                        break;
                    //评论弹框
                    case 5:
                        // The local time declared below shadows the time field, so this branch
                        // never changes the field. The countdown is the course end value (integer)
                        // minus now.
                        long now = Long.parseLong(TimerUtils.getTime());
                        int time = (int) (integer - now);
                        // The comment icon appears only when the screen is not in portrait. The
                        // popup opens by itself only on the tick where the remaining value equals
                        // rannumber. For example, rannumber 34 opens it once 34 remains. The
                        // window is 0 < time < 305, and after the end the icon just stays visible.
                        if (!getOrientation(CustomizedLiveActivity.this)) {
                            if (time < 5 * 60 + 5 && time > 0) {
                                cus_tomized_comment.setVisibility(View.VISIBLE);
                                // Matching needs exact equality on one-second ticks. A rannumber
                                // of 0 can never match because the window requires time > 0.
                                if (rannumber == time) {
                                    display();
                                }
                            }
                            if (now > integer) {
                                cus_tomized_comment.setVisibility(View.VISIBLE);
                            }
                        }
                        break;
                }
            }
        };
        // Watch time is uploaded every 600000 ms (10 minutes), the first time 10 minutes after
        // entry, and the watermark moves every 180000 ms (3 minutes).
        timer.schedule(new RequestTimerTask(), (long) (10 * 60 * 1000), (long) (10 * 60 * 1000));
        waterTimer.schedule(new WaterTimertask(), (long) (3 * 60 * 1000), (long) (3 * 60 * 1000));
        // Asks for microphone and camera together when either one is missing; the player can later
        // also request the camera through requestCamera.
        if ((ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) || (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)) {
            PermissionUtils.getInstance().requestPermissions(this,
                    new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA},
                    "进入直播间需要获取相机权限麦克风权限");
        }

        // Spreads users over the comment window: IDs above 300 use the remainder mod 300, and IDs
        // up to 300 use the ID itself. For example, 1234 gives 34, 300 stays 300 and 301 gives 1.
        // A non-numeric user ID makes parseInt throw here.
        int id = Integer.parseInt(spUtils.getUserID());
        if (id > 300) {
            rannumber = id % 300;
        } else {
            rannumber = Integer.parseInt(spUtils.getUserID());
        }
        // Surfaces are bound after the player exists. The two requests that follow complete
        // asynchronously and fill in tabs, comment timing and the favourite star.
        initDBY();
        getMyCourseInfo();
        getFavCourse();

    }


    /**
     * Asks which of the given course IDs are favourited. The response's data object maps course ID
     * to favourite ID. Entries are appended, so callers clear colleclist and fav_map first to
     * avoid stale IDs.
     */
    private void getFavCourse() {
        ArrayList<String> list = new ArrayList<>();
        list.add(course_id);
        // Only this course's ID is sent, joined with ',' the way a multi-ID list would be.
        String ids = PhoneInfo.listToString(list, ',');
        TreeMap treemap_add = new TreeMap();
        treemap_add.put("user_id", spUtils.getUserID());
        treemap_add.put("token", spUtils.getUserToken());
        treemap_add.put("fav_type", Constants.COURSETYPE);
        treemap_add.put("source_ids", ids);
        String[] verifys = new String[]{"user_id", "token", "fav_type", "source_ids"};
        String sign = PhoneInfo.getSign(verifys, treemap_add);
        // The sign is computed over the same four keys that are sent, in the order listed in
        // verifys.
        Obtain.getFavidsBySourceids(spUtils.getUserID(), spUtils.getUserToken(), Constants.COURSETYPE,
                ids, sign, "0", new NewUrlCallback() {
                    @Override
                    public void success(String data) {
                        try {
                            Log.e("获取收藏", "=" + data);
                            JSONObject object = new JSONObject(data);
                            // When data is not a JSON object, for example an empty array, nothing
                            // is recorded and the star below falls back to plain.
                            JSONObject jb = object.get("data") instanceof JSONObject ? object.getJSONObject("data") : null;
                            if (jb != null) {
                                Iterator<String> iterator = jb.keys();
                                while (iterator.hasNext()) {
                                    String key = iterator.next();
                                    colleclist.add(key);
                                    String value = jb.getString(key);
                                    fav_map.put(key, value);
                                }
                            }
                            // The star is orange only when the response listed this course. Parse
                            // failures leave the star as it was.
                            if (colleclist.contains(course_id)) {
                                fav_course.setBackground(getResources().getDrawable(R.mipmap.icon_appraise_star_orange));
                            } else {
                                fav_course.setBackground(getResources().getDrawable(R.mipmap.icon_appraise_star));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void error(int code, String msg) {

                    }
                });

    }

    /**
     * Builds the tab pager from the current playBean. It runs from the getMyCourseInfo callback,
     * so onTabSelected and onlineUserCount see a null tabs or a null courseTab until then.
     */
    private void initTab() {
        tabs = new ArrayList<>();
        courseTab = new CourseTab();
        courseTab.setData(playBean);
        courseTab.init(tabs, live_tab, live_vp, this, "live", "", course_id, player, add_wechat);

    }

    /**
     * Places the user ID at a random offset for 2000 ms, then message 2 hides it. The range is 0
     * to 519 px across in portrait and 0 to 799 px in landscape, and 0 to 479 px down in both.
     */
    private void waterMark() {
        int mHeight = CommonUtils.getScreenHeight(this);
        if (getOrientation(CustomizedLiveActivity.this)) {
            customized_live_water.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) customized_live_water.getLayoutParams();
            layoutParams.leftMargin = (int) (Math.random() * (520));
            layoutParams.topMargin = (int) (Math.random() * (480));
            customized_live_water.setLayoutParams(layoutParams);
            customized_live_water.setText(spUtils.getUserID());
            customized_live_water.invalidate();
            timeHander.sendEmptyMessageDelayed(2, 2000);
        } else {
            customized_live_water.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) customized_live_water.getLayoutParams();
            layoutParams.leftMargin = (int) (Math.random() * (800));
            layoutParams.topMargin = (int) (Math.random() * (480));
            customized_live_water.setLayoutParams(layoutParams);
            customized_live_water.setText(spUtils.getUserID());
            customized_live_water.invalidate();
            timeHander.sendEmptyMessageDelayed(2, 2000);
        }


    }

    /**
     * 设置直播弹幕相关,如最大数,时长
     */
    private void setPlayerChat() {
        // Keeps at most 1000 chat messages and refreshes every 1000 ms; initPlayerAndSetCallback
        // applies the same values.
        player.setChatMsgMaxCountLimit(1000);
        player.setChatMsgFreshTime(1000L);
    }

    /**
     * 设置打开视频摄像头回调接口
     */
    @Override
    public void showvideo(int type) {
        ToastUtils.showToast(this, "打开摄像头显示");
        customized_live_speed.setVisibility(View.VISIBLE);
        customized_live_speed.setBackground(getResources().getDrawable(R.mipmap.video));
        // Type 1 shows the teacher surface and type 2 the student surface; any other type only
        // shows the toast and the video icon.
        if (type == 1) {
            dbs_teacher.setVisibility(View.VISIBLE);
            dbs_teacher.onResume();
        } else if (type == 2) {
            dbs_student.setVisibility(View.VISIBLE);
            dbs_student.onResume();
        }

    }

    /**
     * 设置隐藏视频摄像头回调接口
     */
    @Override
    public void hidenVideo(int type) {
        // Type 1 pauses the teacher surface but keeps it visible. Every other type hides and
        // pauses the student surface.
        if (type == 1) {
            dbs_teacher.onPause();
        } else {
            dbs_student.setVisibility(View.GONE);
            dbs_student.onPause();
        }
    }

    @Override
    public void showLocalVideo() {
        dbs_local_camera.setVisibility(View.VISIBLE);
    }

    @Override
    public void closeLocalVideo() {
        Log.e(TAG, "---视频隐藏--");
        dbs_local_camera.setVisibility(View.GONE);
    }

    /**
     * 其它回调函数
     */
    public void setOtherCallback() {
        //聊天框相关回调
        chatGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkId) {
                // Switches the adapter between all messages and teacher-only messages and swaps
                // the two button text colours to mark the active one.
                if (checkId == R.id.allMsg) {
                    adapter.setShowAll(true);
                    allMsgBtn.setTextColor(getResources().getColor(R.color.bg_white_night));
                    teacherMsgBtn.setTextColor(getResources().getColor(R.color.student));
                } else if (checkId == R.id.teacherMsg) {
                    adapter.setShowAll(false);
                    allMsgBtn.setTextColor(getResources().getColor(R.color.student));
                    teacherMsgBtn.setTextColor(getResources().getColor(R.color.bg_white_night));
                }
            }
        });

        // The chat filter above is attached even without a player; the raise-hand and mic
        // callbacks need one.
        if (null == player) return;
        //举手回调函数
        player.setRaiseHandCallback(new RaiseHandCallback() {
            @Override
            public void handSuccess() {
                Toast.makeText(CustomizedLiveActivity.this, "举手成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void handFail() {
                Toast.makeText(CustomizedLiveActivity.this, "举手失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void downHand() {
                Toast.makeText(CustomizedLiveActivity.this, "老师取消了你的举手", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void requestCamera() {
                // When the teacher asks for the camera, permissions are checked before the camera
                // status is pushed to the player.
                getPermisssion();
            }

            @Override
            public void banHand() {

            }
        });
        //请求发言回调
        player.setMicRequestCallback(new MicRequestCallback() {
            @Override
            public void startSendMic() {
                Toast.makeText(CustomizedLiveActivity.this, "你的举手已经通过，当前可以发言", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void closeMic() {
                Toast.makeText(CustomizedLiveActivity.this, "老师关闭了你的麦克风", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Before API 23 the permissions come from installation, so the status is pushed at once. From
     * API 23 both microphone and camera must already be granted, otherwise a dialog asks for them.
     */
    private void getPermisssion() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(CustomizedLiveActivity.this, Manifest.permission.RECORD_AUDIO)
                    == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(CustomizedLiveActivity.this, Manifest.permission.CAMERA)
                            == PackageManager.PERMISSION_GRANTED) {
                pushCamera(300012);
            } else {
                showPermissionTip();
            }
        } else {
            pushCamera(300012);
        }
    }

    private void showPermissionTip() {
        new AlertDialog.Builder(CustomizedLiveActivity.this)
                .setTitle("权限通知")
                .setMessage("直播需要开启录音和拍照权限")
                .setPositiveButton("立即开启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Request code 0 with both permissions. The dialog cannot be cancelled, so
                        // its only way out is this button.
                        ActivityCompat.requestPermissions(CustomizedLiveActivity.this,
                                new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA}, 0);
                    }
                })
                .setCancelable(false)
                .show();
    }

    //设置用户摄像头状态
    private void pushCamera(int cameraStatus) {
        // Forwards the given camera status code to the player; it does nothing while the player is
        // null.
        if (player != null) {
            player.setUserCameraStatus(cameraStatus);
        }
    }


    /**
     * 初始化播放器并设置播放器回调接口
     */
    public void initPlayerAndSetCallback() {
        // Creates the player over mPlayerView with the application context, then sets
        // authorization, chat limits, the stream URL with the user's nickname, and all callbacks,
        // before any playback starts.
        try {
            player = new CustomLivePlayer(getApplicationContext(), mPlayerView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //初始化授权信息
        player.setAuth("YOUR_DBY_PARTNER_ID", "YOUR_DBY_APP_KEY");
        //直播弹幕相关,如最大数,时长
        player.setChatMsgMaxCountLimit(1000);
        player.setChatMsgFreshTime(1000L);
        //本地视频回调
        player.setDbLocalVideoCallback(this);
        //初始化直播链接
        player.setPlayInfo(jurl, spUtils.getNickName(), true);

        //视频位置切换回调函数
        player.setVideoPositionChange(this);
        //发言状态变化与消息回调函数
        player.setLiveMessageCallback(this);
        //设置是否支持OPENGL回调函数
        player.setOpenglSupport(new OpenglSupport() {
            @Override
            public void unSupportUseOpenGL(String reason) {
                // The OpenGL report may come from a player thread, so the flag is written on the
                // UI thread.
                CustomizedLiveActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        useOpenGl = false;
                    }
                });
            }
        });
        //视频回调函数
        player.setVideoCallback(this);
        // The portrait back arrow finishes the activity directly, without the player stop that
        // onBackPressed performs.
        customized_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });
        // Tapping the chat input row and the comment icon are routed here; the icon opens the same
        // popup that the countdown opens by itself.
        live_rela.setOnClickListener(this);
        cus_tomized_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                display();
            }
        });

    }

    @Override
    public void onClick(View v) {
        // One click handler shared by the buttons registered with this; each branch matches a view
        // ID.
        switch (v.getId()) {
            case R.id.chatSwitch:
                openMessageDialog();
                break;
            case R.id.customized_live_speak:
                openMessageDialogs();
                break;
            case R.id.ib_live_answer:
                // Example: a judge vote arrives as 30 and the tap opens the question. After vote()
                // it is 301, and a tap reopens the result dialog only if one exists and is hidden.
                if (answerType == 30) {//如果是判断类型，弹出判断框
                    openJudgetAnswerDialog();
                } else if (answerType == 301) {
                    // Nothing opens when mJudgetAnswerResultDialog is still null.
                    if ((null != mJudgetAnswerResultDialog) && !mJudgetAnswerResultDialog.isShowing()) {
                        openJudgetAnswerResultDialog();
                    }
                } else if ((answerType == 0)) {
                    return;
                } else {//如果是选择类型，弹出选择框
                    // Choice votes: before answering, the tap reopens the question; after
                    // answering, it shows results. The results are the full tallies once voteEnd
                    // has arrived, and the plain result dialog otherwise.
                    if (!isAnswerd) {
                        openChooseAnswerDialog(answerType);//弹出选择框（竖状）
                    } else {//已作答
                        // isStopAnswer is set by voteEnd. mLastObject is set by voteInfo, which has
                        // already counted it into the tallies shown here.
                        if (isStopAnswer) {//截止作答，显示统计结果
                            // Tries the final-result form first and falls back to the plain form
                            // if no dialog is showing, then pushes the stored payload and the
                            // option counts.
                            openChooseAnswerResultDialog(true);
                            if ((null == mMChooseResultDialog) || !mMChooseResultDialog.isShowing()) {
                                openChooseAnswerResultDialog(false);
                            }
                            if ((null != mMChooseResultDialog) && (null != mLastObject)) mMChooseResultDialog.getAnswerResult(mLastObject, answerType, mYourChooseOptions, aList.size(), bList.size(),
                                    cList.size(), dList.size(), eList.size());
                        } else {//未截止作答
                            openChooseAnswerResultDialog(false);
                        }
                    }
                }
                break;
            case R.id.ib_live_handup:
                handup();
                break;
            case R.id.live_rela:
                openMessageDialog();
                break;
            case R.id.screenshot_rl:
                screen();
                break;
            case R.id.portrait_fullScreen:
                changeScreen();
                break;
            case R.id.portrait_back:
                finish();
                break;
            case R.id.landscape_backs:
                changeScreen();
                break;

        }
    }

    int rannumber;

    /**
     * Takes a screenshot after hiding the navigation so the controls stay out of the image.
     * screenType records the orientation at the moment of the tap and is handed to Shotter.
     */
    private void screen() {
        screenType = "";
        // Not portrait gives "landscape", which hides the landscape navigation and the full-screen
        // row. Portrait gives "portrait", which hides the full-screen row and the top bar.
        if (!getOrientation(CustomizedLiveActivity.this)) {
            screenType = "landscape";
            landscapeNaviLayout.setVisibility(View.GONE);
            rlportraitfullScreen.setVisibility(View.GONE);

        } else {
            screenType = "portrait";
            rlportraitfullScreen.setVisibility(View.GONE);
            live_top.setVisibility(View.GONE);
        }
        isgone = false;

        try {
            // After the first grant, later taps reuse the stored capture result through Shotter
            // with resultCode -1. The first tap only launches the system permission screen, and
            // onActivityResult takes the shot.
            if (isCheck) {
                shotter = new Shotter(CustomizedLiveActivity.this, -1);
                shotter.setType(screenType);
                shotter.startScreenShot(new Shotter.OnShotListener() {
                    @Override
                    public void onFinish(String imagePath) {
                        ToastUtils.showToast(CustomizedLiveActivity.this, imagePath == null ? "截图失败" : "截图保存在" + imagePath);
                        if (!getOrientation(CustomizedLiveActivity.this)) {
                            landscapeNaviLayout.setVisibility(View.VISIBLE);
                            rlportraitfullScreen.setVisibility(View.VISIBLE);
                            isgone = true;
                        }
                    }
                });

            } else {
                isCheck = true;
                // MediaProjection exists only from API 21, so older devices are not sent to the
                // permission screen.
                if (Build.VERSION.SDK_INT >= 21) {
                    startActivityForResult(createScreenCaptureIntent(), REQUEST_MEDIA_PROJECTION);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the saved screenshot in a popup pinned to the right of screenshot_rl.
     * close_screen_image must be assigned before initScreenListener binds its click.
     */
    private void showScreenPop(String imagePath) {
        View view = LayoutInflater.from(CustomizedLiveActivity.this).inflate(R.layout.pop_screen, null);
        final ImageView screenImage = (ImageView) view.findViewById(R.id.screen_image);
        close_screen_image = (ImageView) view.findViewById(R.id.close_screen_image);
        pop_screen = new PopupWindow(view,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);// 创建PopupWindow实例

        // Outside touches dismiss the popup, and with focus off the activity behind keeps
        // receiving key events.
        pop_screen.setOutsideTouchable(true);
        pop_screen.setFocusable(false);
        pop_screen.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#aa000000")));//设置背景
        pop_screen.setTouchable(true);
        pop_screen.setAnimationStyle(R.style.dialogWindowAnim);
        // Loads the image from the file path Shotter reported.
        Bitmap bitmap = BitmapUtils.getDiskBitmap(imagePath);
        Log.e("截图内容 根据路径获取bitmap", "=" + bitmap);
        screenImage.setImageBitmap(bitmap);

        pop_screen.showAtLocation(screenshot_rl, Gravity.RIGHT, 0, 0);
        initScreenListener();
    }

    private void initScreenListener() {
        close_screen_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop_screen.dismiss();
            }
        });

    }

    /**
     * Builds the system intent that asks the user to allow screen capture; screen() starts it with
     * REQUEST_MEDIA_PROJECTION.
     */
    private Intent createScreenCaptureIntent() {
        MediaProjectionManager mediaProjectionManager = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        return mediaProjectionManager.createScreenCaptureIntent();
    }

    //截屏授权回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_MEDIA_PROJECTION) {
            // A granted result with data is stored statically through Shotter.setResultData so
            // that later taps in screen() can reuse it. The shot here then runs with the real
            // resultCode.
            if (resultCode == Activity.RESULT_OK && data != null) {

                Shotter.setResultData(data);
                shotter = new Shotter(CustomizedLiveActivity.this, resultCode);
                shotter.setType(screenType);
                shotter.startScreenShot(new Shotter.OnShotListener() {
                    @Override
                    public void onFinish(String imagePath) {
                        ToastUtils.showToast(CustomizedLiveActivity.this, imagePath == null ? "截图失败" : "截图保存在" + imagePath);
                        if (!getOrientation(CustomizedLiveActivity.this)) {
                            landscapeNaviLayout.setVisibility(View.VISIBLE);
                            rlportraitfullScreen.setVisibility(View.VISIBLE);
                            isgone = true;
                        }
                    }

                });

            } else if (resultCode == Activity.RESULT_CANCELED) {
                // Cancel and any other result reset isCheck, so the next tap asks for permission
                // again.
                isCheck = false;
                ToastUtils.showToast(this, "截图权限拒绝");

            } else {
                isCheck = false;
                ToastUtils.showToast(this, "未知错误");
            }
        }
    }

    /**
     * Sends the raise-hand request; the outcome comes back through the RaiseHandCallback set in
     * setOtherCallback.
     */
    public void handup() {
        if (null != player) player.raiseHand();
    }

    private void openMessageDialogs() {
        if (isfull) {
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        changeScreen(newConfig);
    }

    /**
     * Reshapes the screen for the new orientation. Landscape gives the PPT area MATCH_PARENT and
     * hides tabs, tips, input and answer button. Portrait restores the 4:3 player and PPT sizes
     * and the tab pager.
     */
    private void changeScreen(Configuration newConfig) {

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Orientation 2 is Configuration.ORIENTATION_LANDSCAPE, so isfullScreen follows landscape
        // and isfull holds in every other orientation.
        if (newConfig.orientation == 2) {
            isfullScreen = true;
            isfull = false;
        } else {
            isfullScreen = false;
            isfull = true;
        }
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            landscapeNaviLayout.setVisibility(View.VISIBLE);
            landscapeCourseTitleText.setVisibility(View.VISIBLE);
            portraitNaviLayout.setVisibility(View.GONE);
            customized_back.setVisibility(View.GONE);
            portraitFullScreenBtn.setBackgroundResource(R.mipmap.icon_vedio_small);
            screenshot_rl.setVisibility(View.VISIBLE);
            live_vp.setVisibility(View.GONE);
            tab_parent.setVisibility(View.GONE);
            tips.setVisibility(View.GONE);
            live_rela.setVisibility(View.GONE);
            mAnswerButton.setVisibility(View.GONE);
            mPlayerView.setLayoutParams(params);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            pptLayout.setLayoutParams(layoutParams);
            cus_online_ground.setVisibility(View.VISIBLE);
            // Static drag flags on three view classes are all set to true; since they are static,
            // they stay set for other screens using those views.
            PlayView.isDrag = true;
            StudentView.isDrag = true;
            RemoteView.isDrag = true;

        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            landscapeNaviLayout.setVisibility(View.GONE);
            landscapeCourseTitleText.setVisibility(View.GONE);
            cus_online_ground.setVisibility(View.GONE);
            screenshot_rl.setVisibility(View.GONE);
            customized_back.setVisibility(View.VISIBLE);
            portraitFullScreenBtn.setBackgroundResource(R.mipmap.icon_vedio_big);
            // Portrait shows either the chat input row or the tips banner, depending on the
            // course's forbid_user_send_message value.
            if (forbid_user_send_message == 0) {
                live_rela.setVisibility(View.VISIBLE);
            } else {
                tips.setVisibility(View.VISIBLE);
            }
            live_vp.setVisibility(View.VISIBLE);
            tab_parent.setVisibility(View.VISIBLE);
            rlportraitfullScreen.setVisibility(View.VISIBLE);
            // Example: a 1080 px wide screen gives an 810 px tall player and PPT area.
            params.width = CommonUtils.getScreenWidth(CustomizedLiveActivity.this);
            params.height = params.width * 3 / 4;
            mPlayerView.setLayoutParams(params);
            pptLayout.setLayoutParams(params);

        }
    }

    //判断是否为竖屏
    public static boolean getOrientation(Context context) {
        // Returns true only for ORIENTATION_PORTRAIT. Landscape, and any undefined orientation,
        // count as not portrait throughout this class.
        int orientation = context.getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Portrait player height computed in initView; 0 when the activity starts in landscape.
     */
    private int heights;
    private RadioButton buycourse;
    private int pptHeight;
    /**
     * Course end time from getMyCourseInfo, compared with TimerUtils.getTime() in message 5. It is
     * 0 until the course request succeeds, which is also why the comment timer starts only then.
     */
    long integer;

    /**
     * 获取布局ID
     */
    @Override
    public int getViewId() {
        // Requests a full-screen window as a side effect of supplying the layout ID.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        return R.layout.activity_dby_live;
    }

    @Override
    public void loadData() {

        // Hides the landscape speed icon and filter button at start.
        custom_land_speed.setVisibility(View.GONE);
        landscape_navi_filter.setVisibility(View.GONE);
    }

    @Override
    public void initListener() {
        // Needs dbs_teacher from initDBY, so initData must run before this listener setup.
        dbs_teacher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In portrait, each tap on the teacher surface swaps which view is large: one gets
                // full width with a 4:3 height, the other is right-aligned below it with a 200 px
                // gap. Taps in landscape do nothing.
                if (getOrientation(context)) {
                    isChangePosition = !isChangePosition;
                    if (isChangePosition) {
                        RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(dbs_teacher.getLayoutParams());
                        rp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                        rp.setMargins(0, mPlayerView.getHeight() + 200, 0, 0);
                        mPlayerView.setLayoutParams(rp);
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        params.width = CommonUtils.getScreenWidth(context);
                        params.height = params.width * 3 / 4;
                        dbs_teacher.setLayoutParams(params);
                    } else {
                        // Swapping back copies the player's current params for the teacher surface
                        // and offsets it by the teacher's height plus 200 px.
                        RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(mPlayerView.getLayoutParams());
                        rp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                        rp.setMargins(0, dbs_teacher.getHeight() + 200, 0, 0);
                        dbs_teacher.setLayoutParams(rp);
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        params.width = CommonUtils.getScreenWidth(context);
                        params.height = params.width * 3 / 4;
                        mPlayerView.setLayoutParams(params);
                    }
                }
            }
        });

        // Adds or removes this course from favourites depending on whether the last favourites
        // response listed it.
        fav_course.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                favCourse(course_id);
            }
        });

        screenshot_rl.setOnClickListener(this);

        live_tab.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                Log.e("tab个数", "=" + tabs.size());
                // Exceptions are caught and printed, including the null tabs seen before initTab
                // has run.
                try {
                    // With a single tab nothing changes. Otherwise the tab whose text contains the
                    // all-chat label shows the input row (or the tips banner when messaging is
                    // forbidden), and the others hide it.
                    if (tabs.size() != 1) {
                        if (tab.getText().toString().contains("全部聊天")) {
                            if (forbid_user_send_message == 0) {
                                live_rela.setVisibility(View.VISIBLE);
                            } else {
                                tips.setVisibility(View.VISIBLE);
                            }
                        } else {
                            live_rela.setVisibility(View.GONE);
                        }
                        // Moves the pager to the tab whose stored title matches the selected text
                        // exactly. If several titles match, the last one wins.
                        for (int i = 0; i < tabs.size(); i++) {
                            if (tabs.get(i).equals(tab.getText().toString())) {
                                live_vp.setCurrentItem(i);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {
            }
        });
        //横屏小窗口
        play_offline_bj_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Landscape split view: the player takes two thirds of the display width with 40
                // px margins, and chat takes the right third at full height. For example, a 1920
                // px wide display gives a 1280 px player and a 640 px chat column.
                chat_layouts.setVisibility(View.VISIBLE);
                play_offline_bj_right.setVisibility(View.VISIBLE);
                WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                int width = wm.getDefaultDisplay().getWidth();
                int height = wm.getDefaultDisplay().getHeight();
                //设置播放器
                RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                rl.setMargins(40, 40, 40, 40);
                rl.width = width * 2 / 3;
                rl.addRule(RelativeLayout.CENTER_VERTICAL);
                // Player height is its width times the ratio from PhoneInfo.getProportion324().
                rl.height = (int) (rl.width * PhoneInfo.getProportion324());
                mPlayerView.setLayoutParams(rl);
                //设置弹幕栏
                RelativeLayout.LayoutParams chat_lp = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                chat_lp.width = width * 1 / 3;
                chat_lp.height = height;
                chat_lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                chat_layouts.setVisibility(View.VISIBLE);
                chat_layouts.setLayoutParams(chat_lp);
                // The teacher surface moves to the bottom-left at one sixth of the screen width
                // and one quarter of its height and is disabled, so its tap-to-swap handler stops
                // firing.
                isClick = false;
                PlayView.isDrag = true;
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
                lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                lp.width = CommonUtils.getScreenWidth(CustomizedLiveActivity.this) * 1 / 6;
                lp.height = CommonUtils.getScreenHeight(CustomizedLiveActivity.this) * 1 / 4;
                dbs_teacher.setLayoutParams(lp);
                dbs_teacher.setEnabled(false);

            }
        });
        play_offline_bj_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves the split view: chat and the right button are hidden and the player
                // returns to full width with a 4:3 height.
                chat_layouts.setVisibility(View.GONE);
                play_offline_bj_right.setVisibility(View.GONE);
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.width = CommonUtils.getScreenWidth(CustomizedLiveActivity.this);
                lp.height = lp.width * 3 / 4;
                mPlayerView.setLayoutParams(lp);
                PlayView.isDrag = true;
                isClick = true;
            }
        });
        //横屏下音量与亮度的控制

        customized_rela.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //将手势识别交给自定义的GestureDetector.SimpleOnGestureListener处理
                mGestureDetector.onTouchEvent(event);
                // Every touch on customized_rela is consumed after the detector sees it, so views
                // beneath it get no touch events.
                return true;
            }
        });
        customized_live_speed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

    }

    /**
     * Sticky EventBus subscriber delivered on the main thread. It clears the favourite data before
     * fetching again, because getFavCourse only appends.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void updateFav(NoticeUpdate no) {
        colleclist.clear();
        fav_map.clear();
        getFavCourse();
    }

    /**
     * Decides by membership in colleclist, which getFavCourse filled from the last response.
     */
    private void favCourse(String course_id) {
        if (colleclist.contains(course_id)) {
            removeFav(course_id);
        } else {
            fav(course_id);
        }
    }

    /**
     * Adds the course to favourites. The response status "0" means success and data carries the
     * new favourite ID.
     */
    private void fav(final String course_id) {
        final TreeMap treemap_add = new TreeMap();
        treemap_add.put("user_id", spUtils.getUserID());
        treemap_add.put("token", spUtils.getUserToken());
        treemap_add.put("course_id", course_id);
        String[] verifys = new String[]{"user_id", "token", "course_id"};
        // The sign covers user_id, token and course_id, the same values passed to the call.
        String sign = PhoneInfo.getSign(verifys, treemap_add);
        Obtain.addCourseFav(spUtils.getUserID(), sign, course_id, spUtils.getUserToken(), new
                NewUrlCallback() {
                    @Override
                    public void success(String data) {
                        Log.e("获取收藏信息", "=" + data);
                        try {
                            JSONObject object = new JSONObject(data);
                            String status = object.getString("status");
                            String fav_id = object.getString("data");
                            // Only status "0" updates the star and posts the sticky NoticeUpdate.
                            // Other statuses, and parse errors, are silently ignored.
                            if ("0".equals(status)) {
                                ToastUtils.showToast(CustomizedLiveActivity.this, "收藏成功");
                                fav_course.setBackground(getResources().getDrawable(R.mipmap.icon_appraise_star_orange));
                                fav_map.put(course_id, fav_id);
                                EventBus.getDefault().postSticky(new NoticeUpdate());
                                // The local lists are cleared right after the put and rebuilt from
                                // the server by getFavCourse.
                                colleclist.clear();
                                fav_map.clear();
                                getFavCourse();
                            }
                        } catch (Exception e) {
                        }

                    }

                    @Override
                    public void error(int code, String msg) {

                    }
                });
    }

    /**
     * Removes a favourite by the favourite ID that fav_map stored for this course; fav_map.get
     * returns null for a course it does not hold.
     */
    private void removeFav(final String course_id) {
        String fav_id = (String) fav_map.get(course_id);
        final TreeMap treemap_add = new TreeMap();
        treemap_add.put("user_id", spUtils.getUserID());
        treemap_add.put("token", spUtils.getUserToken());
        treemap_add.put("fav_id", fav_id);
        String[] verifys = new String[]{"user_id", "token", "fav_id"};
        String sign = PhoneInfo.getSign(verifys, treemap_add);
        Obtain.removeFavCourse(spUtils.getUserID(), sign, fav_id, spUtils.getUserToken(), new
                NewUrlCallback() {
                    @Override
                    public void success(String data) {
                        try {
                            JSONObject object = new JSONObject(data);
                            String status = object.getString("status");
                            // On status "0" the star turns plain, a sticky NoticeUpdate is posted,
                            // and the favourite data is reloaded from the server.
                            if ("0".equals(status)) {
                                fav_course.setBackground(getResources().getDrawable(R.mipmap.icon_appraise_star));
                                fav_map.remove(course_id);
                                EventBus.getDefault().postSticky(new NoticeUpdate());
                                colleclist.clear();
                                fav_map.clear();
                                getFavCourse();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void error(int code, String msg) {

                    }
                });
    }

    /**
     * In portrait, back leaves the screen and stops the player's API. In landscape it does not
     * leave; it only restarts the 5-second auto-hide of the controls.
     */
    @Override
    public void onBackPressed() {
        if (getOrientation(CustomizedLiveActivity.this)) {
            finish();
            // Shows the loading spinner after finish() while the player stops.
            load.setVisibility(View.VISIBLE);
            //当用户通过返回键主动离开播放时，关闭播放器
            if (null != player) player.stopApi();
        } else {
            mtimeHandler.removeMessages(1);
            Message message = mtimeHandler.obtainMessage(1);
            mtimeHandler.sendMessageDelayed(message, 5000);

        }

    }


    /**
     * Player callback for a single chat message. The work is posted to the main thread because the
     * adapter's lists are changed and redrawn.
     */
    @Override
    public void handleContent(final ChatBean bean) {
        ThreadUtils.runOnMain(new Runnable() {
            @Override
            public void run() {
                // New single messages go to index 0, so allChatList reads newest first.
                allChatList.add(0, bean);
                addChatItem();
                adapter.notifyDataSetChanged();
                int num = teacherList.size();
                // The teacher count shown on the button comes from the teacherList that
                // addChatItem just rebuilt.
                teacherMsgBtn.setText(String.format("只看老师(%d)", num));
                // Tells FragmentChat to redraw too, since it shows the same static lists.
                FragmentChat.setUpdate();
            }
        });
    }

    @Override
    public void handleContent(final ArrayList<ChatBean> beans) {
        ThreadUtils.runOnMain(new Runnable() {
            @Override
            public void run() {
                // Batches are appended at the end in the order received, unlike single messages,
                // which go to the front.
                allChatList.addAll(beans);
                addChatItem();
                adapter.notifyDataSetChanged();
                int num = teacherList.size();
                teacherMsgBtn.setText(String.format("只看老师(%d)", num));
                FragmentChat.setUpdate();
            }
        });
    }

    @Override
    public void handleClearChat() {


    }

    @Override
    public void loading() {
    }

    /**
     * 状态码回调
     */
    @Override
    public void statusCode(int code, String info) {
        // Player status codes. 300001 and 300011 skip the message handling below. 300006 echoes
        // the user's own message. 300011 also releases the player and closes the screen.
        Log.e(TAG, "----状态码----" + code);
        if (code != 300001 && code != 300011) {
            // Builds a role-2 bean marked as the user's own, with the user's nickname and the last
            // text given to sendMessage.
            if (300006 == code) {
                ChatBean bean = new ChatBean();
                bean.setMessage(liveMessage);
                bean.setRole(2);//聊天角色
                bean.setMyself(true);//是否为我自己
                bean.setUsername(spUtils.getNickName());
                // time holds the Intent extra until the first watch-time upload replaces it with
                // TimerUtils.getTime(). A null or non-numeric value makes parseLong throw here.
                bean.setTimestamp(Long.parseLong(time));
                final ChatBean finalBean = bean;
                ThreadUtils.runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        // The echoed message is appended at the end, while handleContent inserts
                        // single messages at the front.
                        allChatList.add(finalBean);
                        adapter.notifyDataSetChanged();
                    }
                });
            } else if (!"".equals(info)) {
                if (info.equals("0")) {
                }
            }
        }
        // Only acts when a player exists; finish() is skipped when the activity is already
        // finishing.
        if (300011 == code) {
            if (null != player) {
                load.setVisibility(View.GONE);
                player.release();
                if (!isFinishing()) finish();
            }
        }
    }

    /**
     * 公告信息
     */
    @Override
    public void handleAnnounceMessage(String content) {
        // Forwards announcement text to the handler registered through setHandler; without one the
        // text is only logged.
        Log.e(TAG, "----公告----" + content);
        if (notice_handler != null) {
            final String finalContent = content;
            // A short-lived thread hands the message to notice_handler, which processes it on its
            // own looper.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Message message = notice_handler.obtainMessage();
                    message.what = 1;
                    message.obj = finalContent;
                    notice_handler.sendMessage(message);
                }
            }).start();
        }
    }


    @Override
    public void connected() {

        Toast.makeText(CustomizedLiveActivity.this, "连接成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void connectFail(String s) {

        Toast.makeText(CustomizedLiveActivity.this, "连接失败", Toast.LENGTH_SHORT).show();
    }

    /**
     * The account signed in elsewhere: a toast is shown and the screen closes, unless it is
     * already finishing.
     */
    @Override
    public void kickoff() {
        Toast.makeText(CustomizedLiveActivity.this, "你的账号在其他地方登录", Toast.LENGTH_SHORT).show();

        if (!isFinishing()) {
            // Resetting this makes a later resume skip player.recovery().
            isFirstRunning = true;
            finish();
        }
    }

    @Override
    public void networkNotConnected() {
        Log.e(TAG, "----22222---");
    }

    //投票开始
    @Override
    public void voteStart(int mType) {
        // Records the vote kind and opens the question: type 30 gets the judge dialog, and every
        // other type gets the choice dialog with that type.
        answerType = mType;
        if (mType == 30) {
            openJudgetAnswerDialog();
        } else {
            openChooseAnswerDialog(mType);
        }
        // A new vote is open for answers, so taps on the now visible answer button show the
        // question again. isAnswerd is cleared by voteClose, not here.
        isStopAnswer = false;
        mAnswerButton.setVisibility(View.VISIBLE);
    }

    //投票结束
    @Override
    public void voteEnd() {
        // Voting has stopped: open question dialogs are dismissed and the state is set so that the
        // answer button shows final results.
        if ((null != mJudgetAnswerDialog) && mJudgetAnswerDialog.isShowing()) {
            mJudgetAnswerDialog.dismiss();
        }
        if ((null != mMChooseAnswerDialog) && mMChooseAnswerDialog.isShowing()) {
            mMChooseAnswerDialog.dismiss();
        }
        isAnswerd = true;
        isStopAnswer = true;
    }

    //投票关闭
    @Override
    public void voteClose() {
        // Resetting to 0 makes further answer-button taps return early until the next voteStart.
        // The tally lists are emptied here, so the next vote starts from an empty tally.
        answerType = 0;
        if ((null != mJudgetAnswerResultDialog) && mJudgetAnswerResultDialog.isShowing()) {
            mJudgetAnswerResultDialog.dismiss();
            aList.clear();
            bList.clear();
            cList.clear();
            dList.clear();
            eList.clear();
        }
        if ((null != mMChooseResultDialog) && mMChooseResultDialog.isShowing()) {
            mMChooseResultDialog.dismiss();
            aList.clear();
            bList.clear();
            cList.clear();
            dList.clear();
            eList.clear();
        }
        aList.clear();
        bList.clear();
        cList.clear();
        dList.clear();
        eList.clear();
        isAnswerd = false;
        mAnswerButton.setVisibility(View.GONE);
    }

    //投票信息
    @Override
    public void voteInfo(JSONObject jsonObject) {
        // Each optInt returns 0 for an absent key, so options missing from the payload are not
        // tallied.
        Log.e("JudgetAnswerResultDialog", "---json--" + jsonObject.toString());
        int aCount = jsonObject.optInt("A");
        int bCount = jsonObject.optInt("B");
        int cCount = jsonObject.optInt("C");
        int dCount = jsonObject.optInt("D");
        int eCount = jsonObject.optInt("E");
        // Example: {"A":3,"C":1} adds 3 to aList and 1 to cList; B, D and E are absent, read as 0,
        // and not added.
        if (aCount != 0) {
            aList.add(aCount);
        }
        if (bCount != 0) {
            bList.add(bCount);
        }
        if (cCount != 0) {
            cList.add(cCount);
        }
        if (dCount != 0) {
            dList.add(dCount);
        }
        if (eCount != 0) {
            eList.add(eCount);
        }
        Log.e("JudgetAnswerResultDialog", bList.size() + "---json--" + aCount + "------" + aList.size());
        // Kept so that a later answer-button tap after voteEnd can redraw the result dialog.
        mLastObject = jsonObject;
        // Before the user answers, tallies are only collected; result dialogs appear once
        // isAnswerd is true.
        if (isAnswerd) {
            // Judge votes (301) show only the A and B tallies; choice votes get the raw payload
            // and all five tallies.
            if (answerType == 301) {
                if ((null == mJudgetAnswerResultDialog) || !mJudgetAnswerResultDialog.isShowing()) {
                    openJudgetAnswerResultDialog();
                }
                if (null != mJudgetAnswerResultDialog) mJudgetAnswerResultDialog.getResultMessge(aList.size(), bList.size(), mYourChooseOptions);
            } else {
                if ((null == mMChooseResultDialog) || !mMChooseResultDialog.isShowing()) {
                    openChooseAnswerResultDialog(false);
                }
                if (null != mMChooseResultDialog) mMChooseResultDialog.getAnswerResult(jsonObject, answerType, mYourChooseOptions, aList.size(), bList.size(),
                        cList.size(), dList.size(), eList.size());
            }
        }
    }

    @Override
    public void teacherOnline() {
        Log.e(TAG, "---true---");
    }

    @Override
    public void pptMessage(int pageCount, int currentPage) {
        Log.e(TAG, "---11111---");
    }

    /**
     * Shows the online user count on the all-chat button and, once initTab has built the tab
     * adapter, in the first tab's title.
     */
    @Override
    public void onlineUserCount(int total) {
        Log.e("在线人数", "=" + total);
        allMsgBtn.setText(String.format("全部聊天记录(%d人)", total));
        if (courseTab != null && courseTab.getAdapter() != null) {
            courseTab.getAdapter().setPageTitle(0, "全部聊天（" + total + ")");
        }
    }

    //视频与PPT位置切换回调
    @Override
    public void videoPositionChange(int positon) {
        if (positon == 1) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
        } else {//PPT全屏
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.e(TAG, "--PPT全屏--");
                }
            });
        }
    }


    /**
     * Rebuilds teacherList from scratch each time: messages whose role is 1 or 4 are copied in
     * allChatList order. The work grows with the chat size on every message.
     */
    private void addChatItem() {
        teacherList.clear();
        for (ChatBean bean : allChatList) {
            if (bean.getRole() == 1 || bean.getRole() == 4) {
                teacherList.add(bean);
            }
        }

    }

    /**
     * The text is stored before sending so that statusCode 300006 can echo it. With no player it
     * is stored but not sent.
     */
    public void sendMessage(String inputText) {
        liveMessage = inputText;
        if (null != player) {
            player.sendMessage(inputText);
        }
    }

    public void hidenMessageList(boolean hiden) {
        if (hiden) {
            chatList.setVisibility(View.GONE);
        } else {
            chatList.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Records and sends the user's choice. A judge vote moves from 30 to 301, so later
     * answer-button taps open its result instead of the question.
     */
    public void vote(int yourChooseOptions) {
        mYourChooseOptions = yourChooseOptions;
        if (null != player) {
            player.vote(mYourChooseOptions);
        }
        if (answerType == 30) {
            answerType = 301;
        }
        isAnswerd = true;
    }

    /**
     * Handles message 1 by hiding the controls. In portrait it hides the full-screen row;
     * otherwise it also hides the landscape navigation. Either way it marks them hidden for the
     * tap toggle.
     */
    private class EffectInVisiableHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                if (getOrientation(CustomizedLiveActivity.this)) {
                    rlportraitfullScreen.setVisibility(View.GONE);
                    isgone = false;
                } else {
                    rlportraitfullScreen.setVisibility(View.GONE);
                    rlportraitfullScreen.setVisibility(View.GONE);
                    landscapeNaviLayout.setVisibility(View.GONE);
                    isgone = false;
                }
            }
        }

    }

    /**
     * Redraws the chat and the teacher count on the UI thread; callers on other threads can use
     * it.
     */
    private void notifyAdapter() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
                int total = allChatList.size();
                int teacherNum = teacherList.size();
                teacherMsgBtn.setText(String.format("只看老师(%d)", teacherNum));
            }
        });
    }

    /**
     * Removes any pending hide first so that only one is queued, then schedules a new one 5000 ms
     * later.
     */
    public void resetTime() {
        mtimeHandler.removeMessages(1);
        Message message = mtimeHandler.obtainMessage(1);
        mtimeHandler.sendMessageDelayed(message, 5000);
    }

    /**
     * Gesture listener for the video area: single taps toggle the controls, and vertical scrolls
     * change brightness on the left half and volume on the right half.
     */
    class Doubleclick extends GestureDetector.SimpleOnGestureListener {
        //双击手势回调
        @Override
        public boolean onDoubleTap(MotionEvent event) {
            return false;
        }

        //单击手势回调,显示/隐藏播放控制栏
        @Override
        public boolean onSingleTapConfirmed(MotionEvent event) {
            // Every tap first restarts the 5-second auto-hide, then shows or hides the controls
            // for the current orientation.
            resetTime();
            if (isgone) {
                if (getOrientation(CustomizedLiveActivity.this)) {
                    rlportraitfullScreen.setVisibility(View.GONE);
                    isgone = false;
                    live_top.setVisibility(View.GONE);
                } else {
                    rlportraitfullScreen.setVisibility(View.GONE);
                    landscapeNaviLayout.setVisibility(View.GONE);
                    isgone = false;
                }
            } else {
                if (getOrientation(CustomizedLiveActivity.this)) {
                    rlportraitfullScreen.setVisibility(View.VISIBLE);
                    live_top.setVisibility(View.VISIBLE);
                    isgone = true;
                } else {
                    rlportraitfullScreen.setVisibility(View.VISIBLE);
                    landscapeNaviLayout.setVisibility(View.VISIBLE);
                    isgone = true;
                }
            }
            return false;
        }

        @Override
        public boolean onDown(MotionEvent e) {
            // Each finger-down resets the scroll mode and records the starting volume and
            // brightness, so onScroll applies changes relative to this gesture's start.
            mScrollMode = NONE;
            oldProgress = newProgress;
            oldVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            brightness = mLayoutParams.screenBrightness;
            // When the window has no brightness override (-1), the starting value is the helper's
            // reading divided by 255; for example, 128 gives about 0.502.
            if (brightness == -1) {
                brightness = mBrightnessHelper.getBrightness() / 255.0f;
            }
            TimerUtils.gethours(String.valueOf(newProgress));
            return super.onDown(e);
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // The first scroll event after onDown fixes the mode. distanceX and distanceY are that
            // event's deltas, not the total travel from e1.
            switch (mScrollMode) {
                case NONE:
                    //判断当前滑动方向,如果是FF/REW则distanceX>distanceY,反之则是音量或亮度
                    if (Math.abs(distanceX) - Math.abs(distanceY) > offsetX) {
                        // The event counts as seek when |distanceX| exceeds |distanceY| by more
                        // than offsetX px; otherwise the start point decides: left half of
                        // mRlrootlayout for brightness, right half for volume.
                        mScrollMode = FF_REW;
                    } else if (e1.getX() < mRlrootlayout.getWidth() / 2) {
                        mScrollMode = BRIGHTNESS;
                    } else {
                        mScrollMode = VOLUME;
                    }
                    break;
                case VOLUME:
                    //一共划过多少像素,就是屏幕的高度,根据音量最大值我们可以得出每增大
                    // 或减少音量的滑动距离
                    int mStep = mRlrootlayout.getHeight() / maxVolume;
                    //手指滑动距离除以每升或降一格的距离即为升或降格数
                    int mVolumeChange = (int) ((e1.getY() - e2.getY()) / mStep + oldVolume);
                    // Example: a 1080 px tall view with maxVolume 15 gives 72 px per step. Lifting
                    // the finger 216 px above its start adds 3 to the starting volume.
                    mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, (int) (mVolumeChange), AudioManager.FLAG_PLAY_SOUND);
                    // Percentage for the indicator: volume 3 of 15 gives 20, which selects the
                    // lower-volume icon; 50 and above uses the higher icon, and 0 or less the
                    // muted one.
                    int progress = (int) (mVolumeChange / (Float.valueOf(maxVolume)) * 100);
                    if (progress >= 50) {
                        scl.setImageResource(R.drawable.volume_higher_w);
                    } else if (progress > 0) {
                        scl.setImageResource(R.drawable.volume_lower_w);
                    } else {
                        scl.setImageResource(R.drawable.volume_off_w);
                    }
                    scl.setProgress(progress);
                    scl.show();
                    break;
                case BRIGHTNESS:
                    //亮度控制手指向上滑动,e1.getY()-e2.getY()值变大,亮度变亮
                    float mBrightnessChange = brightness + (e1.getY() - e2.getY()) / mRlrootlayout.getHeight();
                    // Upward travel brightens in proportion to the view height and the result is
                    // clamped to 0..1. For example, 0.5 plus 540 px of a 1080 px height gives 1.0.
                    if (mBrightnessChange < 0.0f) {
                        mBrightnessChange = 0.0f;
                    } else if (mBrightnessChange > 1.0f) {
                        mBrightnessChange = 1.0f;
                    }
                    mLayoutParams.screenBrightness = mBrightnessChange;
                    mWindow.setAttributes(mLayoutParams);
                    scl.setProgress((int) (mBrightnessChange * 100));
                    scl.setImageResource(R.drawable.brightness_w);
                    scl.show();
                    break;
                case FF_REW:
                    break;
            }
            // Returns true in every mode, including seek, which changes nothing here.
            return true;
        }

        @Override
        public boolean onDoubleTapEvent(MotionEvent e) {
            return false;
        }
    }

    /**
     * 上传观看时间  每过十分钟上传一次时间
     */
    public void uploadPlayTime() {
        // Sends the seconds since inRoomTime; for example, entering at 1000 and uploading at 1600
        // sends 600.
        long now = Long.parseLong(TimerUtils.getTime());
        long inRoomTime_now = Long.parseLong(inRoomTime);
        long studyseconds = now - inRoomTime_now;
        Log.e(TAG, "--时间---" + studyseconds);
        Log.e(TAG, time + "--时间---" + inRoomTime_now);
        // The sign covers the five listed keys with the same values sent in the call.
        final TreeMap treemap_add = new TreeMap();
        treemap_add.put("user_id", spUtils.getUserID());
        treemap_add.put("token", spUtils.getUserToken());
        treemap_add.put("course_id", course_id);
        treemap_add.put("course_name", course_name);
        treemap_add.put("study_seconds", String.valueOf(studyseconds));
        String[] verifys = new String[]{"user_id", "token", "course_id",
                "course_name", "study_seconds"};
        String sign = PhoneInfo.getSign(verifys, treemap_add);

        Obtain.uploadPlayTime(spUtils.getUserID(), spUtils.getUserToken(), course_id, course_name,
                String.valueOf(studyseconds), sign, "1",
                new NewUrlCallback() {
                    @Override
                    public void success(String data) {
                        // The interval restarts only after a successful upload. After a failure
                        // the next upload still counts from the older entry time and so includes
                        // the missed stretch.
                        inRoomTime = String.valueOf(System.currentTimeMillis() / 1000);
                        Log.e(TAG, "---播放时间--" + data);
                    }

                    @Override
                    public void error(int code, String msg) {
                    }
                });

    }

    /**
     * Fetches the course details that decide the chapter data for the tabs, the course end time
     * for the comment countdown, and whether chat input is allowed.
     */
    private void getMyCourseInfo() {
        final TreeMap treemap = new TreeMap();
        treemap.put("course_id", course_id);
        final String[] verifys = new String[]{"course_id"};
        String sign = PhoneInfo.getSign(verifys, treemap);

        Obtain.getLittleCourse(course_id, sign, new
                NewUrlCallback() {
                    @Override
                    public void success(String data) {
                        Log.e(TAG, "----课程详情---" + data);
                        try {
                            JSONObject object = new JSONObject(data);
                            String status = object.getString("status");
                            // Only status "0" replaces playBean and starts the countdown. initTab
                            // runs after any parsed response, and uses the Intent's playBean when
                            // the status is not "0".
                            if (status.equals("0")) {
                                CourseBeans courseBeans = JSON.parseObject(data, CourseBeans.class);
                                // The new DataBean carries only file_json and switch_flag from the
                                // response.
                                MyCourseSubBeans.DataBean bean = new MyCourseSubBeans.DataBean();
                                bean.setFile_json(courseBeans.getData().getFile_json());
                                bean.setSwitch_flag(courseBeans.getData().getSwitch_flag());
                                playBean = bean;
                                // integer must hold the end time before the one-second comment
                                // ticks start, or message 5 would compare against 0.
                                integer = TimerUtils.StringToTimestamp(courseBeans.getData().getEnd_time());
                                // First tick after 1000 ms, then every 1000 ms; skipped when
                                // onDestroy has already nulled the timer.
                                if (commentTime != null) commentTime.schedule(new CommentTimertask(), (long) (1 * 1000), (long) (1 * 1000));
                                forbid_user_send_message = courseBeans.getData().getForbid_user_send_message();
                                if (forbid_user_send_message == 1) {
                                    live_rela.setVisibility(View.GONE);
                                    tips.setVisibility(View.VISIBLE);
                                }
                            }
                            // A JSONException skips initTab, so the tabs are never built for that
                            // response.
                            initTab();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void error(int code, String msg) {
                    }
                });
    }

    /**
     * Runs on the Timer thread and only posts message 3, so the watermark views are changed on
     * timeHander's thread.
     */
    class WaterTimertask extends TimerTask {

        @Override
        public void run() {
            Message message = new Message();
            message.what = 3;
            timeHander.sendMessage(message);
        }
    }

    /**
     * Posts message 1 every 10 minutes; the upload itself runs on timeHander's thread.
     */
    class RequestTimerTask extends TimerTask {
        @Override
        public void run() {
            Message message = new Message();
            message.what = 1;
            timeHander.sendMessage(message);
        }
    }

    /**
     * Posts message 5 each second for the comment countdown check.
     */
    class CommentTimertask extends TimerTask {
        @Override
        public void run() {
            Message message = new Message();
            message.what = 5;
            timeHander.sendMessage(message);
        }
    }

    /**
     * 课程评价弹窗
     */
    private void display() {
        // Opens the course-rating dialog, then asks for the user's existing comment to decide
        // whether the button submits a new one, updates it, or is locked.
        View view = LayoutInflater.from(this).inflate(R.layout.customized_comment, null);
        final RelativeLayout closs = (RelativeLayout) view.findViewById(R.id.cus_comment_closs);
        cus_comment_my = (TextView) view.findViewById(R.id.cus_comment_my);
        cus_comment_submit = (Button) view.findViewById(R.id.cus_comment_submit);
        cus_comment_rating = (SimpleRatingBar) view.findViewById(R.id.cus_comment_rating);
        cus_comment_content = (EditText) view.findViewById(R.id.cus_comment_content);

        // Right-aligned dialog offset by x 250 and y 100, using the same enter/exit animation as
        // the screenshot popup.
        final Dialog dialog = new android.support.v7.app.AlertDialog.Builder(this, R.style.CustomDialog)
                .setView(view).create();
        Window materialdialog_window = dialog.getWindow();
        WindowManager.LayoutParams params = materialdialog_window.getAttributes();

        materialdialog_window.setGravity(Gravity.RIGHT);
        params.x = 250;
        params.y = 100;
        materialdialog_window.setWindowAnimations(R.style.dialogWindowAnim);
        materialdialog_window.setAttributes(params);
        dialog.show();

        final TreeMap treemap = new TreeMap();
        treemap.put("user_id", spUtils.getUserID());
        treemap.put("token", spUtils.getUserToken());
        treemap.put("course_id", course_id);
        final String[] verifys = new String[]{"user_id", "token", "course_id"};
        String sign = PhoneInfo.getSign(verifys, treemap);
        // The rating fields are made visible once any response parses, even when the status is not
        // "0".
        Obtain.getUserCourseComment(spUtils.getUserID(), spUtils.getUserToken(), course_id, sign, new NewUrlCallback() {
            @Override
            public void success(String data) {
                Log.e(TAG, "---获取评论----" + data);
                try {
                    JSONObject object = new JSONObject(data);
                    String status = object.getString("status");
                    cus_comment_content.setVisibility(View.VISIBLE);
                    cus_comment_rating.setVisibility(View.VISIBLE);
                    cus_comment_my.setVisibility(View.VISIBLE);
                    cus_comment_submit.setVisibility(View.VISIBLE);
                    if (status.equals("0")) {
                        PlayCommentBeans commentBean = JSON.parseObject(data, PlayCommentBeans.class);
                        // A stored score of 7 shows as 3.5 stars, and 8 shows as 4.
                        float rat = Integer.parseInt(commentBean.getData().getComment_score()) / 2f;
                        comment_id = commentBean.getData().getId();
                        // Only a can_update value of "1" allows editing; otherwise the rating bar,
                        // its touches and the text field are locked and the button reads as
                        // submitted.
                        if (commentBean.getData().getCan_update().equals("1")) {
                            cus_comment_submit.setText("更新");
                        } else {
                            cus_comment_submit.setBackgroundColor(getResources().getColor(R.color.txt_gray));
                            cus_comment_submit.setText("已提交");
                            cus_comment_rating.setIndicator(true);
                            cus_comment_rating.setOnTouchListener(new View.OnTouchListener() {
                                @Override
                                public boolean onTouch(View view, MotionEvent motionEvent) {
                                    return true;
                                }
                            });
                            cus_comment_content.setCursorVisible(false);
                            cus_comment_content.setFocusable(false);
                        }
                        cus_comment_content.setText(commentBean.getData().getContent());
                        cus_comment_my.setTextColor(getResources().getColor(R.color.app_theme));
                        cus_comment_my.setText("我的评价  " + commentBean.getData().getComment_score() + "分");
                        cus_comment_rating.setRating(rat);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void error(int code, String msg) {

            }
        });

        // The branch is chosen by the button label. The add path matches the layout's initial
        // label, the update path matches the label set for editable comments, and the locked label
        // matches neither, so taps then do nothing.
        cus_comment_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (cus_comment_submit.getText().toString().trim().equals("提交")) {

                    // The server score is twice the star count: 3.5 stars sends 7.
                    final int ratings = (int) (cus_comment_rating.getRating() * 2);
                    // The (int) cast truncates, so a rating of 3.75 also sends 7.
                    final TreeMap treemap_add = new TreeMap();
                    treemap_add.put("user_id", spUtils.getUserID());
                    treemap_add.put("token", spUtils.getUserToken());
                    treemap_add.put("user_nickname", spUtils.getNickName());
                    treemap_add.put("course_id", course_id);
                    treemap_add.put("course_name", course_name);
                    treemap_add.put("comment_score", String.valueOf(ratings));
                    treemap_add.put("content", cus_comment_content.getText().toString().trim());
                    String[] verifys = new String[]{"user_id", "token", "user_nickname", "course_id",
                            "course_name", "comment_score", "content"};
                    String sign = PhoneInfo.getSign(verifys, treemap_add);

                    Obtain.getAddCommentV2(spUtils.getUserID(),
                            spUtils.getUserToken(),
                            spUtils.getNickName(), course_id,
                            course_name, String.valueOf(ratings),
                            cus_comment_content.getText().toString().trim(),
                            sign, new NewUrlCallback() {
                                @Override
                                public void success(String data) {
                                    try {
                                        JSONObject object = new JSONObject(data);
                                        String status = object.getString("status");
                                        // On status "0" the dialog closes; any other status shows
                                        // the server's message text in a toast.
                                        if (status.equals("0")) {
                                            Toast.makeText(CustomizedLiveActivity.this, "评论成功", Toast.LENGTH_SHORT).show();
                                            dialog.dismiss();
                                        } else {
                                            String msg = object.getString("message");
                                            Toast.makeText(CustomizedLiveActivity.this, "" + msg, Toast.LENGTH_SHORT).show();
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    Log.e(TAG, "------课程评价------" + data);
                                }

                                @Override
                                public void error(int code, String msg) {

                                }
                            });
                } else if (cus_comment_submit.getText().toString().trim().equals("更新")) {
                    // Updates use comment_id from the earlier fetch and the same doubled,
                    // truncated score.
                    final int ratings = (int) (cus_comment_rating.getRating() * 2);
                    final TreeMap treemap_update = new TreeMap();
                    treemap_update.put("user_id", spUtils.getUserID());
                    treemap_update.put("token", spUtils.getUserToken());
                    treemap_update.put("id", comment_id);
                    treemap_update.put("comment_score", String.valueOf(ratings));
                    treemap_update.put("content", cus_comment_content.getText().toString().trim());
                    final String[] verifys2 = new String[]{"user_id", "token", "id", "comment_score",
                            "content"};
                    String sign = PhoneInfo.getSign(verifys2, treemap_update);
                    Obtain.getUpdateComment(spUtils.getUserID(), spUtils.getUserToken(),
                            comment_id, String.valueOf(ratings), cus_comment_content.getText().toString().trim(), sign,
                            new NewUrlCallback() {
                                @Override
                                public void success(String data) {
                                    Log.e(TAG, "------修改评价------" + data);
                                    try {
                                        JSONObject object = new JSONObject(data);
                                        String status = object.getString("status");
                                        if (status.equals("0")) {
                                            Toast.makeText(CustomizedLiveActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                                            dialog.dismiss();
                                        } else {
                                            String msg = object.getString("message");
                                            Toast.makeText(CustomizedLiveActivity.this, "" + msg, Toast.LENGTH_SHORT).show();
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                }

                                @Override
                                public void error(int code, String msg) {

                                }
                            });
                }

            }
        });
        // The close area dismisses the dialog without sending anything.
        closs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });


    }

    private void openMessageDialog() {
    }

    private void openChooseAnswerDialog(int type) {
    }

    private void openJudgetAnswerDialog() {
    }

    private void openJudgetAnswerResultDialog() {
    }

    private void openChooseAnswerResultDialog(boolean isAnswerResult) {
    }

    public void changeScreen() {
    }

}
