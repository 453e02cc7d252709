/*
 * Runs a live-class screen built around a CustomLivePlayer: initView binds the views and sizes the
 * video area, and initData reads the Intent extras, builds the player and its callbacks, starts
 * three Timers, and fetches course and favourite data over the network. initData relies on views
 * bound by initView, and onResume relies on the sensor objects made in initData. Player callbacks
 * (votes, video shown or hidden, video position, status codes, announcements) change dialogs and
 * layout on the UI thread. All three timers only post messages to the single Handler timeHander,
 * which does the uploads, watermark and comment prompt. The flags isfullScreen and isfull, set on
 * orientation changes, decide which chat and answer dialogs may open.
 */
package com.aldalio.athena_android.athtools.thridtools.duobei.activity.newedition;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.hardware.Sensor;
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
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.androidkun.xtablayout.XTabLayout;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.ad.AdDialog;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athmodules.courselive.beans.CourseBeans;
import com.aldalio.athena_android.athmodules.courselive.beans.MyCourseSubBeans;
import com.aldalio.athena_android.athmodules.home.utils.Constants;
import com.aldalio.athena_android.athmodules.mycourse.CourseTab;
import com.aldalio.athena_android.athmodules.mycourse.bean.NoticeUpdate;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.thridtools.duobei.CustomLivePlayer;
import com.aldalio.athena_android.athtools.thridtools.duobei.activity.live.adapter.ChatAdapter;
import com.aldalio.athena_android.athtools.thridtools.duobei.activity.newedition.widget.ChooseAnswerDialog;
import com.aldalio.athena_android.athtools.thridtools.duobei.activity.newedition.widget.ChooseAnswerResultDialog;
import com.aldalio.athena_android.athtools.thridtools.duobei.activity.newedition.widget.JudgetAnswerDialog;
import com.aldalio.athena_android.athtools.thridtools.duobei.activity.newedition.widget.JudgetAnswerResultDialog;
import com.aldalio.athena_android.athtools.thridtools.duobei.activity.newedition.widget.MessageDialog;
import com.aldalio.athena_android.athtools.thridtools.duobei.activity.playback.beans.PlayCommentBeans;
import com.aldalio.athena_android.athtools.thridtools.duobei.activity.playback.view.PlayView;
import com.aldalio.athena_android.athtools.thridtools.duobei.activity.playback.view.RemoteView;
import com.aldalio.athena_android.athtools.thridtools.duobei.activity.playback.view.StudentView;
import com.aldalio.athena_android.athtools.thridtools.duobei.common.DBYLoading;
import com.aldalio.athena_android.athtools.thridtools.duobei.fragmnet.FragmentChat;
import com.aldalio.athena_android.athtools.thridtools.duobei.utils.BrightnessHelper;
import com.aldalio.athena_android.athtools.thridtools.duobei.utils.OrientationSensorListener;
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
import com.lanberio.bean.InteractionResultBean;
import com.lanberio.bean.WebrtcInteractionBean;
import com.lanberio.callback.BaseCallbackNewAdded;
import com.lanberio.callback.DBLocalVideoCallback;
import com.lanberio.callback.FirstVideoFrameCallback;
import com.lanberio.callback.LiveMessageCallback;
import com.lanberio.callback.MicRequestCallback;
import com.lanberio.callback.OpenglSupport;
import com.lanberio.callback.RaiseHandCallback;
import com.lanberio.callback.VideoCallback;
import com.lanberio.callback.VideoPositionChange;
import com.lanberio.callback.WebrtcInteractionCallback;
import com.lanberio.player.RoomInfoBean;
import com.lanberio.util.CommonUtils;
import com.lanberio.widget.DbSurfaceview;
import com.lanberio.widget.LivePlayerView;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener and as the receiver of the player's live message, video position,
 * video, local video, first frame, new-added base and mic request callbacks.
 * initPlayerAndSetCallback hands this instance to the player for most of these, so the overrides
 * further down are entry points called by the player rather than by this class.
 */
public class NewLiveActivity extends BaseActivity implements View.OnClickListener, LiveMessageCallback, VideoPositionChange, VideoCallback, DBLocalVideoCallback, FirstVideoFrameCallback, BaseCallbackNewAdded, MicRequestCallback {

    /**
     * Same object as this; set in initData so that anonymous listeners, such as the invite dialog
     * and its toasts, can reach the activity without NewLiveActivity.this.
     */
    private NewLiveActivity context;
    private LivePlayerView mPlayerView;
    private RadioButton allMsgBtn, playList;
    private RadioButton teacherMsgBtn;
    private RadioGroup chatGroup;
    private RelativeLayout chatLayout;
    private ImageButton chatSwitchBtn;
    private Button customized_live_speak;
    private VideoGestureRelativeLayout ly_VG;
    private ImageButton mAnswerButton;
    private ImageButton mHandUpButton;
    private AudioManager mAudioManager;
    private BrightnessHelper mBrightnessHelper;
    private ShowChangeLayout scl;
    private Window mWindow;
    private WindowManager.LayoutParams mLayoutParams;
    private static final String OPENLIVE = "openlive";

    private ListView chatList;
    private MessageDialog mInputMsgDialog;
    private JudgetAnswerDialog mJudgetAnswerDialog;
    private JudgetAnswerResultDialog mJudgetAnswerResultDialog;
    private ChooseAnswerDialog mMChooseAnswerDialog;
    private ChooseAnswerResultDialog mMChooseResultDialog;
    private JSONObject mLastObject;
    /**
     * Static, so the value stays on the class after this screen closes. It starts as
     * FragmentChat.adapter and is replaced in initView by a new ChatAdapter over the shared chat
     * lists, which the chat filters and setUpdate then drive.
     */
    public static ChatAdapter adapter = FragmentChat.adapter;
    private RelativeLayout landscapeNaviLayout,root;
    private RelativeLayout portraitNaviLayout;
    private RelativeLayout landscapeBackBtn;
    private ImageButton portraitFullScreenBtn;
    private Button portraitBackBtn;
    private TextView landscapeCourseTitleText;
    private CustomLivePlayer player;
    private PlayView dbs_teacher;
    private RemoteView dbs_local, dbs_student;
    private DBYLoading ui_main_video_loaidng;
    private RelativeLayout rlportraitfullScreen,tab_parent,tips,screenshot_rl;
    private RelativeLayout live_top;
    private RelativeLayout chat_layouts;
    private RelativeLayout play_online_click;
    private RelativeLayout cus_online_ground,play_online_announ,cus_rela;
    private RelativeLayout customi_port_rela,live_rela,customized_rela;
    private RelativeLayout mRlrootlayout;
    private LinearLayout play_online_announcement;
    private CheckBox play_online_just_look;
    private ListView chatLists;
    private ImageButton play_offline_bj_left;
    private ImageButton play_offline_bj_right;
    private TextView custom_live_cement_content,customized_live_water;
    private String TAG = "NewLiveActivity";
    /**
     * Both lists are the same objects FragmentChat holds, not copies, so clearing them in onResume
     * or adding to them in sendMessage changes what every other holder of these lists shows.
     */
    private List<ChatBean> allChatList = FragmentChat.allChatList;
    private List<ChatBean> teacherList = FragmentChat.teacherList;
    private ImageView customized_back, cus_tomized_comment, custom_land_speed, customized_land_speed, play_online_img, add_wechat, landscape_navi_filter,fav_course, customized_live_speed;
    private SensorManager sm;
    private Sensor sensor;
    /**
     * The first onResume skips player.recovery, because the player was only just created by
     * initData; kickoff sets this back to true.
     */
    private boolean isFirstRunning = true;
    /**
     * Holds NONE, VOLUME, BRIGHTNESS or FF_REW. onDown resets it to NONE and the first onScroll of
     * a gesture fixes it for the rest of that gesture.
     */
    int mScrollMode = 0;
    /**
     * Threshold in pixels for choosing FF_REW: the horizontal scroll step must beat the vertical
     * one by more than 1.
     */
    private int offsetX = 1;
    private GestureDetector mGestureDetector;
    private static final int NONE = 0;
    private static final int VOLUME = 1;
    private static final int BRIGHTNESS = 2;
    private static final int FF_REW = 3;
    private SPUtils spUtils;
    private Handler handler;
    private Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };
    /**
     * 0 means no vote is active, 30 is a judge question not yet answered, and vote() turns 30 into
     * 301 once answered; any other value is passed to the choice dialog as the question type.
     */
    private int answerType = 0;
    private RelativeLayout pptLayout;
    private int pptHeight;
    /**
     * isAnswerd is set by vote and voteEnd and cleared only by voteClose; isStopAnswer is set by
     * voteEnd and cleared by voteStart; mYourChooseOptions stays -1 until vote records a choice.
     */
    private boolean isAnswerd = false;
    private boolean isStopAnswer = false;
    private int mYourChooseOptions = -1;
    private String jurl;
    String course_id, course_name, hands_up;
    private String uid, nickname, time, roomId, roomid;
    private String liveMessage;
    /**
     * Window brightness as a fraction from 0 to 1; a value of -1 means the window follows the
     * system setting, which onDown replaces with the system value.
     */
    private float brightness = 1.0F;
    private ProgressBar load;
    private boolean isClick = true;
    /**
     * maxVolume is read once in initView and divides the view height in the VOLUME scroll;
     * oldVolume is the volume at the start of the current gesture.
     */
    private int maxVolume = 0, oldVolume = 0;
    private int newProgress = 0, oldProgress = 0;
    private String screenType;

    /**
     * Request code for the screen-capture permission Intent, matched again in onActivityResult.
     */
    public static final int REQUEST_MEDIA_PROJECTION = 0x2893;
    private Shotter shotter;
    /**
     * Becomes true when the first screenshot press asks for capture permission, before the user
     * answers; onActivityResult resets it on any result other than success.
     */
    boolean isCheck = false;
    /**
     * Derived from the user id in initData and compared every tick with the time left before the
     * course end, to open the comment dialog at one moment.
     */
    int rannumber;
    Timer waterTimer,commentTime;
    /**
     * Course end time from getMyCourseInfo, parsed by TimerUtils.StringToTimestamp and compared
     * with TimerUtils.getTime in the message 5 tick.
     */
    long integer;
    /**
     * Height of the 16:9 video area, set in initView only when the screen starts in portrait; it
     * stays 0 when the screen starts in landscape, which changes every margin derived from it.
     */
    private int heights;

    /**
     * Set to false on the UI thread when the player reports that OpenGL cannot be used.
     */
    private boolean useOpenGl = true;
    private boolean isDisplay = true;
    /**
     * One tally list per answer letter. voteInfo adds one entry to a list for each message whose
     * count for that letter is nonzero, and the list sizes are passed to the result dialogs as the
     * counts.
     */
    private List<Integer> aList = new ArrayList<>();
    private List<Integer> bList = new ArrayList<>();
    private List<Integer> cList = new ArrayList<>();
    private List<Integer> dList = new ArrayList<>();
    private List<Integer> eList = new ArrayList<>();
    /**
     * Time the current study period began, as seconds from System.currentTimeMillis()/1000 in a
     * string; it is reset only after a successful upload, so each report covers the time since the
     * last one that reached the server.
     */
    private String inRoomTime;
    private boolean isChange = true;
    private boolean isVideo = true;

    /**
     * colleclist holds the course ids returned as favourites and fav_map maps each of them to its
     * fav id; removeFav reads the fav id from fav_map, so both must have been filled by
     * getFavCourse first.
     */
    final ArrayList<String> colleclist = new ArrayList<>();
    final TreeMap fav_map = new TreeMap<>();
    /**
     * Set from course info; 1 hides the chat input row and shows the tips view, both here and
     * whenever portrait layout or the chat tab is restored.
     */
    private int forbid_user_send_message = 0;

    //拦截返回键，邀请弹框不能被返回键关闭
    DialogInterface.OnKeyListener keylistener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            return keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0;
        }
    };

    StudentView studentImg;
    private CourseTab courseTab;
    private XTabLayout live_tab;
    private ViewPager live_vp;
    private MyCourseSubBeans.DataBean playBean;
    private ArrayList<String> tabs;

    /**
     * Binds every view this screen uses and reads the starting volume and brightness. When the
     * screen starts in portrait, the player, teacher view, slide layout and loading view get full
     * screen width and a 16:9 height, stored in heights; the chat area below then takes the rest
     * of the screen height.
     */
    @Override
    public void initView() {
        tips = (RelativeLayout) findViewById(R.id.tips);
        live_top = (RelativeLayout) findViewById(R.id.live_top);
        fav_course = (ImageView) findViewById(R.id.fav_course);
        ui_main_video_loaidng = (DBYLoading) findViewById(R.id.ui_main_video_loaidng);
        add_wechat = (ImageView) findViewById(R.id.add_wechat);
        tab_parent = (RelativeLayout) findViewById(R.id.tab_parent);
        live_tab = (XTabLayout) findViewById(R.id.live_tab);
        live_vp = (ViewPager) findViewById(R.id.live_vp);
        screenshot_rl = (RelativeLayout) findViewById(R.id.screenshot_rl);
        cus_online_ground = (RelativeLayout) findViewById(R.id.cus_online_ground);
        custom_land_speed = (ImageView) findViewById(R.id.customized_land_speed);
        landscape_navi_filter = (ImageView) findViewById(R.id.landscape_navi_filter);
        play_online_just_look=(CheckBox) findViewById(R.id.play_online_just_look);
        play_online_announcement = (LinearLayout) findViewById(R.id.play_online_announcement);
        play_online_announ = (RelativeLayout) findViewById(R.id.play_online_announ);
        play_online_img = (ImageView) findViewById(R.id.play_online_img);
        custom_live_cement_content = (TextView) findViewById(R.id.custom_live_cement_content);
        dbs_local = (RemoteView) findViewById(R.id.fixed_stu_img);
        dbs_student = (RemoteView) findViewById(R.id.other_stu_img);
        cus_rela = (RelativeLayout) findViewById(R.id.cus_rela);
        customized_live_water = (TextView) findViewById(R.id.customized_live_water);
        play_online_click = (RelativeLayout) findViewById(R.id.play_online_click);
        dbs_teacher = (PlayView) findViewById(R.id.play_online_view);
        mPlayerView = (LivePlayerView) findViewById(R.id.liveplayer);
        pptLayout = (RelativeLayout) findViewById(R.id.pptLayout);
        if (getOrientation(NewLiveActivity.this)) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.width = CommonUtils.getScreenWidth(this);
            // Integer arithmetic: a width of 1080 gives 1080*9 = 9720, and 9720/16 = 607, so
            // heights becomes 607.
            layoutParams.height = layoutParams.width *9/16;
            mPlayerView.setLayoutParams(layoutParams);
            dbs_teacher.setLayoutParams(layoutParams);
            pptLayout.setLayoutParams(layoutParams);
            heights = layoutParams.height;
            ui_main_video_loaidng.setLayoutParams(layoutParams);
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
        chatLayout = (RelativeLayout) findViewById(R.id.chat_layout);
        RelativeLayout.LayoutParams RLparams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        RLparams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        RLparams.width = CommonUtils.getScreenWidth(this);
        // With a 1920-pixel screen and heights 607 the chat area is 1313 pixels tall; in landscape
        // heights is still 0, so it gets the whole screen height.
        RLparams.height = CommonUtils.getScreenHeight(this) - heights;
        chatLayout.setLayoutParams(RLparams);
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
        chatList.setVisibility(View.VISIBLE);
        studentImg = (StudentView) findViewById(R.id.studentImg);
        chat_layouts = (RelativeLayout) findViewById(R.id.chat_layouts);
        play_offline_bj_left = (ImageButton) findViewById(R.id.play_offline_bj_left);
        cus_tomized_comment = (ImageView) findViewById(R.id.cus_tomized_comment);
        play_offline_bj_right = (ImageButton) findViewById(R.id.play_offline_bj_right);
        chatLists = (ListView) findViewById(R.id.chatLists);
        chatLists.setVisibility(View.VISIBLE);
        // The adapter is rebuilt over the shared lists, so it shows whatever FragmentChat and
        // sendMessage put into them.
        adapter = new ChatAdapter(this, allChatList, teacherList);
        chatLists.setAdapter(adapter);
        Log.e(TAG, allChatList.size() + "");
        mRlrootlayout = (RelativeLayout) findViewById(R.id.rl_roots);
        teachersurface = (DbSurfaceview) findViewById(R.id.dbs_teacher);
        mAnswerButton = (ImageButton) findViewById(R.id.ib_live_answer);
        mAnswerButton.setOnClickListener(this);
        mHandUpButton = (ImageButton) findViewById(R.id.ib_live_handup);
        mHandUpButton.setOnClickListener(this);
        scl = (ShowChangeLayout) findViewById(R.id.scl);
        mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        maxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        mBrightnessHelper = new BrightnessHelper(this);
        mWindow = getWindow();
        // mLayoutParams is kept and changed in place by the BRIGHTNESS scroll, and then written
        // back with setAttributes for the change to take effect.
        mLayoutParams = mWindow.getAttributes();
        brightness = mLayoutParams.screenBrightness;

        customized_back = (ImageView) findViewById(R.id.customized_back);
        live_rela = (RelativeLayout) findViewById(R.id.live_rela);
        customized_rela = (RelativeLayout) findViewById(R.id.customized_rela);
        customized_live_speed = (ImageView) findViewById(R.id.customized_live_speed);
    }

    //适配器数据变化，通知Listview数据改变。
    public void setUpdate() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Registers the sensor listener made in initData, so initData must have run before the first
     * resume. After the first resume the player is asked to recover, and the shared chat lists are
     * emptied on every resume.
     */
    @Override
    protected void onResume() {
        sm.registerListener(listener, sensor, SensorManager.SENSOR_DELAY_UI);
        super.onResume();
        if (!isFirstRunning) {
            if (player != null) {
                player.recovery();
            }
        }
        if (isFirstRunning) {
            isFirstRunning = false;
        }
        // Clearing here empties the shared lists that FragmentChat also holds, so every return to
        // this screen starts the chat display empty.
        allChatList.clear();
        teacherList.clear();
    }

    /**
     * Undoes onResume: drops the keep-screen-on flag and stops the sensor listener so no
     * orientation messages arrive while paused.
     */
    @Override
    protected void onPause() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        sm.unregisterListener(listener);
        super.onPause();
    }

    private OrientationSensorListener listener;

    /**
     * Leaves the room while the player still exists, stops pending upload messages and all three
     * timers so no task posts to timeHander again, sends a final study-time upload, and only then
     * releases the player.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        exitRoom();
        // Removes only queued messages with what 1 (uploads); messages 2, 3 and 5 already queued
        // are left.
        timeHander.removeMessages(1);
        if (timer!=null){
            timer.cancel();
            timer.purge();
            timer=null;
        }
        if (waterTimer!=null){
            waterTimer.cancel();
            waterTimer.purge();
            waterTimer=null;
        }
        if (commentTime!=null){
            commentTime.cancel();
            commentTime.purge();
            commentTime=null;
        }

        // Reports the seconds since inRoomTime, the start of the last period that reached the
        // server.
        uploadPlayTime();
        if (player != null) {
            player.release();
        }
    }
    /**
     * Hides the on-screen controls five seconds after it is sent message 1; resetTime and
     * onBackPressed restart that delay.
     */
    private EffectInVisiableHandler mtimeHandler;

    /**
     * Message 1 hides the fullscreen button bar in both orientations and the landscape navigation
     * bar in landscape, and records that the controls are hidden by setting isgone to false.
     */
    private class EffectInVisiableHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {

                if (getOrientation(NewLiveActivity.this)) {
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
     * Reads the Intent extras, builds the orientation handler and sensor objects, creates the
     * player and its callbacks, starts the timers and the hide delay, asks for mic and camera
     * access, and starts the course and favourite requests.
     */
    @Override
    public void initData() {
        PlayView.isDrag=false;
        context = this;
         // Handles messages with what 888 from the orientation listener, reading the value in
         // arg1. The ranges are exclusive: 120 requests reverse landscape, 300 requests landscape,
         // 330 requests portrait, while 135, 315 or 200 fall in no range and change nothing.
         handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 888) {
                    int value = msg.arg1;
                    if (value > 100 && value < 135) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams((ViewGroup.LayoutParams) dbs_teacher.getLayoutParams());
                        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                        play_offline_bj_left.setVisibility(View.VISIBLE);
                    } else if (value > 285 && value < 315) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        RelativeLayout.LayoutParams lps = new RelativeLayout.LayoutParams((ViewGroup.LayoutParams) dbs_teacher.getLayoutParams());
                        lps.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                        play_offline_bj_left.setVisibility(View.VISIBLE);
                    } else if (value > 315 && value < 360) {
                        // Back in portrait the side chat and its open and close buttons are
                        // hidden, matching what changeScreen does for portrait.
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                        pptLayout.measure(w, h);
                        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams((ViewGroup.LayoutParams) dbs_teacher.getLayoutParams());
                        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                        lp.setMargins(0, pptHeight + 100, 0, 0);
                        play_offline_bj_left.setVisibility(View.GONE);
                        chat_layouts.setVisibility(View.GONE);
                        play_offline_bj_right.setVisibility(View.GONE);
                    }
                }
            }
        };
        sm = (SensorManager) getSystemService(SENSOR_SERVICE);
        sensor = sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // The listener holds the handler above; it is registered in onResume and unregistered in
        // onPause.
        listener = new OrientationSensorListener(handler);
        spUtils = new SPUtils(this);
        Intent intent = getIntent();
        this.roomid = intent.getStringExtra("roomid");
        jurl = intent.getStringExtra("jurl");
        this.course_id = intent.getStringExtra("course_id");
        this.course_name = intent.getStringExtra("course_name");
        this.time = intent.getStringExtra("time");
        this.hands_up = intent.getStringExtra("hands_up");
        // Entry time in whole seconds, the base for uploadPlayTime.
        this.inRoomTime = String.valueOf(System.currentTimeMillis() / 1000);

        playBean = (MyCourseSubBeans.DataBean) intent.getSerializableExtra("playBean");
        // The hand-up button is shown only when the extra is exactly "1"; null, empty or any other
        // text hides it.
        if (TextUtils.isEmpty(hands_up)) {
            mHandUpButton.setVisibility(View.GONE);
        } else if (hands_up.equals("1")) {
            mHandUpButton.setVisibility(View.VISIBLE);
        } else {
            mHandUpButton.setVisibility(View.GONE);
        }

        mGestureDetector = new GestureDetector(this, new Doubleclick());
        // The player is built first, because setOtherCallback, setPlayerChat and setBeforePpt
        // below all call methods on it.
        initPlayerAndSetCallback();
        setOtherCallback();
        setPlayerChat();
        //设置播放器上PPT底图
        player.setBeforePpt(R.mipmap.new_board, R.mipmap.new_board);

        // Schedules the first automatic hiding of the controls 5000 ms after the screen starts.
        mtimeHandler = new EffectInVisiableHandler();
        Message msg = mtimeHandler.obtainMessage(1);
        mtimeHandler.sendMessageDelayed(msg, 5000);
        // Timer(true) runs each timer on a daemon thread; the tasks only post messages, so the
        // work runs on timeHander's thread.
        timer = new Timer(true);
        waterTimer = new Timer(true);
        commentTime = new Timer(true);
        // Created while initData runs, so it is bound to that thread's Looper; every timer task
        // posts here, which moves view changes and uploads off the timer threads.
        timeHander = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1:
                        uploadPlayTime();
                        // time is reset after each upload; sendMessage later parses it as the
                        // timestamp of a locally echoed message.
                        time = TimerUtils.getTime();
                        break;
                    case 2:
                        // Hides the watermark 2000 ms after waterMark showed it.
                        customized_live_water.setVisibility(View.GONE);
                        break;
                    case 3:
                        waterMark();
                        break;
                    // Runs every second once course info has loaded, and acts in landscape only.
                    // With integer 10000 and Timing 9800, waittime is 200, inside 1..304, so the
                    // comment icon is shown, and if rannumber is also 200 the comment dialog
                    // opens. After the end time the icon stays visible.
                    case 5:
                        int waittime=0;
                        long Timing=Long.parseLong(TimerUtils.getTime());
                        waittime = (int) (integer - Timing);
                        if (!getOrientation(NewLiveActivity.this)) {
                            if (waittime < 305&&waittime > 0) {
                                cus_tomized_comment.setVisibility(View.VISIBLE);
                                if (rannumber == waittime) {
                                    display();
                                }
                            }

                            if (Timing > integer) {
                                cus_tomized_comment.setVisibility(View.VISIBLE);
                            }
                        }
                        break;
                }
            }
        };

        // Both timers wait one full period before their first run, so the first upload comes after
        // ten minutes.
        timer.schedule(new RequestTimerTask(), 600000, 600000);//十分钟上传一次
        waterTimer.schedule(new WaterTimertask(), 180000, 180000);//三分钟增加一次水印

        // Asks for microphone and camera together at start if either is missing, with request code
        // 0, the same code showPermissionTip uses.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                        != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA}, 0);
        }
        // User ids above 300 map to id % 300, so 1234 gives 34 and 600 gives 0; ids up to 300 are
        // used as they are. The id must be a numeric string or parseInt throws.
        int userId=Integer.parseInt(spUtils.getUserID());
        if (userId>300){
            rannumber=userId%300;
        }else {
            rannumber=Integer.parseInt(spUtils.getUserID());
        }
        getMyCourseInfo();
        getFavCourse();
    }

    /**
     * Asks the server which of the given courses the user has favourited. The sign covers the four
     * parameters, which the TreeMap holds in key order. When data is a JSON object, its keys are
     * course ids and its values fav ids; the star turns orange only if the current course is among
     * them. Any other data shape leaves the lists empty and shows the plain star, and request
     * errors are ignored.
     */
    private void getFavCourse() {
        ArrayList<String> mList = new ArrayList<>();
        mList.add(course_id);
        // A one-item list joined with ',' yields just the course id.
        String course = PhoneInfo.listToString(mList, ',');
        TreeMap treeMap = new TreeMap();
        treeMap.put("user_id", spUtils.getUserID());
        treeMap.put("token", spUtils.getUserToken());
        treeMap.put("fav_type", Constants.COURSETYPE);
        treeMap.put("source_ids", course);
        String sign = PhoneInfo.getSign(new String[]{"user_id", "token", "fav_type","source_ids"},treeMap);

        Obtain.getFavidsBySourceids(spUtils.getUserID(), spUtils.getUserToken(), Constants.COURSETYPE, course, sign,"0", new NewUrlCallback() {
            @Override
            public void success(String response) {
                JSONObject jsonObject;
                try {
                    Log.e("获取收藏",""+"="+response);
                    jsonObject = new JSONObject(response);
                    Object data = jsonObject.get("data");
                    if (data instanceof JSONObject) {
                        JSONObject jsonObject2 = jsonObject.getJSONObject("data");
                        Iterator keys = jsonObject2.keys();
                        while (keys.hasNext()) {
                            String key = (String) keys.next();//课程
                            colleclist.add(key);
                            String value = jsonObject2.getString(key);
                            fav_map.put(key, value);
                        }
                    }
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
            public void error(int errCode, String errorMessage) {
            }
        });
    }

    /**
     * Builds the course tabs and pager from playBean. It runs from getMyCourseInfo's success path,
     * so until then tabs is null and the tab listener's accesses are caught by its catch block.
     */
    private void initTab() {
        tabs = new ArrayList<>();
        courseTab = new CourseTab();
        courseTab.setData(playBean);
        courseTab.init(tabs, live_tab, live_vp, this, "live", "", course_id,player,add_wechat);
    }

    /**
     * Shows the user id at a random spot for two seconds, every time message 3 arrives. In
     * portrait the left margin falls in 0..519 and the top in 0..479; in landscape the left margin
     * widens to 0..799, so a random 0.5 gives left 260 in portrait and 400 in landscape.
     */
    private void waterMark() {
        int height = CommonUtils.getScreenHeight(NewLiveActivity.this);
        if (getOrientation(NewLiveActivity.this)) {
            customized_live_water.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) customized_live_water.getLayoutParams();
            linearParams.leftMargin = (int) (Math.random() * 520);
            linearParams.topMargin = (int) (Math.random() * 480);
            customized_live_water.setLayoutParams(linearParams);
            customized_live_water.setText(spUtils.getUserID());
            customized_live_water.invalidate();
            // Message 2 hides the watermark again after 2000 ms.
            timeHander.sendEmptyMessageDelayed(2, 2000);
        } else {
            customized_live_water.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) customized_live_water.getLayoutParams();
            linearParams.leftMargin = (int) (Math.random() * 800);
            linearParams.topMargin = (int) (Math.random() * 480);
            customized_live_water.setLayoutParams(linearParams);
            customized_live_water.setText(spUtils.getUserID());
            customized_live_water.invalidate();
            timeHander.sendEmptyMessageDelayed(2, 2000);
        }
    }

    /**
     * Gesture listener fed only by the teacher view's touch listener. A confirmed single tap shows
     * or hides the control bars, and vertical scrolls set brightness or volume.
     */
    class Doubleclick extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // Every tap restarts the five-second auto-hide, so the controls stay up while the user
            // keeps tapping.
            resetTime();
            // isgone true means the controls are showing, so a tap hides them; otherwise it shows
            // them, adding the landscape navigation bar when not in portrait.
            if (isgone) {
                if (getOrientation(NewLiveActivity.this)) {
                    rlportraitfullScreen.setVisibility(View.GONE);
                    isgone = false;
                    live_top.setVisibility(View.GONE);
                } else {
                    rlportraitfullScreen.setVisibility(View.GONE);
                    landscapeNaviLayout.setVisibility(View.GONE);
                    live_top.setVisibility(View.GONE);
                    isgone = false;
                }
            } else {
                if (getOrientation(NewLiveActivity.this)) {
                    rlportraitfullScreen.setVisibility(View.VISIBLE);
                    live_top.setVisibility(View.VISIBLE);
                    isgone = true;
                } else {
                    rlportraitfullScreen.setVisibility(View.VISIBLE);
                    landscapeNaviLayout.setVisibility(View.VISIBLE);
                    live_top.setVisibility(View.VISIBLE);
                    isgone = true;
                }

            }
            return false;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            return false;
        }

        @Override
        public boolean onDoubleTapEvent(MotionEvent e) {
            return false;
        }

        /**
         * The first call of a gesture picks a mode and changes nothing else; later calls apply
         * that mode. Deltas are measured from the gesture start e1, not from the previous event,
         * so the value tracks the finger's total travel.
         */
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

            switch (mScrollMode) {
                case NONE:
                    // distanceX and distanceY are the steps since the last event: with 10 and 3
                    // the difference 7 exceeds offsetX and the gesture becomes FF_REW, which does
                    // nothing. Otherwise the left half of the layout controls brightness and the
                    // right half volume.
                    if ((Math.abs(distanceX) - Math.abs(distanceY)) > offsetX)
                        mScrollMode = FF_REW;
                    else {
                        //判断区域
                        if (e1.getX() < mRlrootlayout.getWidth() / 2)
                            mScrollMode = BRIGHTNESS;
                        else
                            mScrollMode = VOLUME;
                    }
                    break;
                case VOLUME:
                    // One volume step per height/maxVolume pixels: a 600-pixel layout with
                    // maxVolume 15 gives step 40, so sliding up 120 pixels raises the volume 3
                    // steps above oldVolume.
                    int step = mRlrootlayout.getHeight() / maxVolume;
                    int over = (int) ((e1.getY() - e2.getY()) / step + oldVolume);
                    mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, over, AudioManager.FLAG_PLAY_SOUND);

                    // With over 10 and maxVolume 15 the percent is 66, which picks the
                    // higher-volume icon; 0 or less picks the muted icon.
                    int percent = (int) ((over / Float.valueOf(maxVolume)) * 100);
                    if (percent >= 50)
                        scl.setImageResource(R.drawable.volume_higher_w);
                    else if (percent > 0)
                        scl.setImageResource(R.drawable.volume_lower_w);
                    else
                        scl.setImageResource(R.drawable.volume_off_w);

                    scl.setProgress(percent);
                    scl.show();
                    break;

                case BRIGHTNESS:
                    // Adds the fraction of layout height travelled to the starting brightness:
                    // moving up 150 of 600 pixels from 0.5 gives 0.75. The result is clamped to
                    // 0..1 before being applied.
                    float mPosFraction = (e1.getY() - e2.getY()) / mRlrootlayout.getHeight() + brightness;
                    if (mPosFraction < 0f)
                        mPosFraction = 0f;
                    else if (mPosFraction > 1f)
                        mPosFraction = 1f;
                    mLayoutParams.screenBrightness = mPosFraction;
                    mWindow.setAttributes(mLayoutParams);
                    scl.setProgress((int) (mPosFraction * 100));
                    scl.setImageResource(R.drawable.brightness_w);
                    scl.show();
                    break;
                case FF_REW:
                    break;

                default:
                    break;
            }
            return true;
        }

        /**
         * Snapshots the starting volume and brightness so onScroll measures from where the gesture
         * began, and resets the mode so each new gesture chooses again.
         */
        @Override
        public boolean onDown(MotionEvent e) {
            mScrollMode = NONE;

            oldProgress = newProgress;
            oldVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            brightness = mLayoutParams.screenBrightness;
            // A brightness of -1 means the window follows the system, so the system value, 0..255,
            // is scaled to 0..1.
            if (brightness == -1f)
                brightness = mBrightnessHelper.getBrightness() / 255f;
            TimerUtils.gethours(String.valueOf(newProgress));

            return super.onDown(e);
        }
    }
    /**
     * Applies the same chat limit and refresh time that initPlayerAndSetCallback already set, with
     * 1000 for both.
     */
    private void setPlayerChat() {
        player.setChatMsgMaxCountLimit(1000);
        player.setChatMsgFreshTime(1000);
    }

    /**
     * Called by the player when a video starts. Role 1 shows the teacher view, and role 2 shows
     * and resumes the student view. The loading indicator is sized to full width at 16:9 and shown
     * until receiveVideoFirstFrame reports type 1.
     */
    @Override
    public void showvideo(int role) {
        isVideo = false;
        Log.e(TAG, "----显示头像------" + role);
        isDisplay = true;
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.width = CommonUtils.getScreenWidth(this);
        layoutParams.height = layoutParams.width *9/16;
        ui_main_video_loaidng.setLayoutParams(layoutParams);
        ui_main_video_loaidng.showLoading(true);
        customized_live_speed.setBackground(getResources().getDrawable(R.mipmap.video));
        if (role == 1) {
            dbs_teacher.setVisibility(View.VISIBLE);
        } else if (role == 2) {
            dbs_student.setVisibility(View.VISIBLE);
            dbs_student.onResume();
        }
    }

    /**
     * Counterpart of showvideo: hides the loading indicator and the view for the given role,
     * pausing the student view for role 2.
     */
    @Override
    public void hidenVideo(int role) {
        ui_main_video_loaidng.showLoading(false);
        Log.e(TAG, "----隐藏头像------" + role);
        isVideo = true;
        isDisplay = false;
        if (role == 1) {
            dbs_teacher.setVisibility(View.GONE);
        } else if (role == 2) {
            dbs_student.setVisibility(View.GONE);
            dbs_student.onPause();
        }
    }

    @Override
    public void showLocalVideo() {
        Log.e(TAG, "---视频显示--");
        dbs_local.setVisibility(View.VISIBLE);
    }

    @Override
    public void closeLocalVideo() {
        Log.e(TAG, "---视频隐藏--");
        dbs_local.setVisibility(View.GONE);
    }

    @Override
    public void receiveVideoFirstFrame(final int videoType, final int videoSize) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.e("點擊","===");
                if (videoType == 2) {

                } else if (videoType == 1) {
                    ui_main_video_loaidng.showLoading(false);
                }
            }
        });
    }

    /**
     * Lets another component receive announcements: handleAnnounceMessage sends it message 1 with
     * the text, and does nothing while no handler is set.
     */
    public void setHandler(Handler mhandler) {
        this.notice_handler = mhandler;
    }

    private Handler notice_handler;

    /**
     * Starts the player, printing any exception, and installs the all or teacher-only chat filter.
     * If no player exists it returns there; otherwise it installs the interaction, raise-hand and
     * mic callbacks. It runs after initPlayerAndSetCallback, which had already passed this
     * activity as the mic callback.
     */
    public void setOtherCallback() {
        if (player != null) {
            try {
                player.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        chatGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int chatType) {
                // Switches the adapter between all messages and teacher-only messages and swaps
                // the two button colours to mark the active filter.
                if (chatType == R.id.allMsg) {
                    adapter.setShowAll(true);
                    allMsgBtn.setTextColor(getResources().getColor(R.color.bg_white_night));
                    teacherMsgBtn.setTextColor(getResources().getColor(R.color.student));

                } else if (chatType == R.id.teacherMsg) {
                    adapter.setShowAll(false);
                    allMsgBtn.setTextColor(getResources().getColor(R.color.student));
                    teacherMsgBtn.setTextColor(getResources().getColor(R.color.bg_white_night));
                }
            }
        });

        if (player == null) {
            return;
        }

        player.setWebrtcInteractionCallback(new WebrtcInteractionCallback() {
            @Override
            public void receiveInteractionInvite(final int inviteType, String userId, String nickName) {
                Log.e("主动申请", "举手");
                final AdDialog adDialog = new AdDialog(context, "3", null);
                TextView sureBtn = (TextView) adDialog.findViewById(R.id.agree);
                TextView cancelBtn = (TextView) adDialog.findViewById(R.id.cancle);
                TextView reason = (TextView) adDialog.findViewById(R.id.content);
                if (inviteType == 0) {
                    reason.setText("老师发起上台邀请");
                } else {
                    reason.setText("老师发起上麦邀请");
                }
                adDialog.setCanceledOnTouchOutside(false);
                adDialog.setOnKeyListener(keylistener);
                sureBtn.setVisibility(View.VISIBLE);
                adDialog.show();
                sureBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        player.acceptWebrtcInteraction(inviteType);//同意上台
                        adDialog.dismiss();
                    }
                });
                cancelBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToastUtils.showToast(context, "您已经拒绝了老师的邀请");
                        player.refuseWebrtcInteraction(inviteType);
                        adDialog.dismiss();
                    }
                });
            }

            @Override
            public void dealInteractionResult(int resultType,
                                              InteractionResultBean interactionResultBean) {
            }

            @Override
            public void onVideoSateChange(WebrtcInteractionBean webrtcInteractionBean) {
            }

            @Override
            public void startPushLocalAudio() {
            }

            @Override
            public void stopPushLocalAudio() {
            }

            @Override
            public void hasJoinedInteraction(int requestInteractionType) {
            }
        });

        player.setRaiseHandCallback(new RaiseHandCallback() {
            @Override
            public void handSuccess() {
                Toast.makeText(NewLiveActivity.this, "举手成功", Toast.LENGTH_SHORT).show();
                // A successful hand raise also joins the interaction queue of type 0.
                player.requestWebrtcJoinInteractionQueue(0);//申请上麦的
            }

            @Override
            public void handFail() {
                Toast.makeText(NewLiveActivity.this, "举手失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void downHand() {
                Toast.makeText(NewLiveActivity.this, "老师取消了你的举手", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void requestCamera() {
                // The player asks for the camera; getPermisssion either asks the user for access
                // or reports the camera status.
                getPermisssion();
            }

            @Override
            public void banHand() {

            }
        });

        player.setMicRequestCallback(new MicRequestCallback() {
            @Override
            public void startSendMic() {
                Toast.makeText(NewLiveActivity.this, "你的举手已经通过，当前可以发言", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void closeMic() {
                Toast.makeText(NewLiveActivity.this, "老师关闭了你的麦克风", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (player != null) {
            player.recovery();
        }
    }

    /**
     * From Android M on, both permissions must be granted before the camera status 300012 is sent;
     * otherwise the tip dialog asks for them. Below M, permissions come with installation, so the
     * status is sent at once.
     */
    private void getPermisssion() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) !=
                    PackageManager.PERMISSION_GRANTED
                    ||
                    ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) !=
                            PackageManager.PERMISSION_GRANTED) {
                showPermissionTip();
            } else {
                pushCamera(300012);
            }
        } else {
            pushCamera(300012);
        }
    }

    /**
     * The dialog cannot be cancelled; its only button asks for microphone and camera again with
     * request code 0.
     */
    private void showPermissionTip() {
        new AlertDialog.Builder(this)
                .setTitle("权限通知")
                .setMessage("直播需要开启录音和拍照权限")
                .setPositiveButton("立即开启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ActivityCompat.requestPermissions(NewLiveActivity.this,
                                new String[]{Manifest.permission.RECORD_AUDIO,
                                        Manifest.permission.CAMERA}, 0);
                    }
                }).setCancelable(false).show();
    }

    /**
     * Passes the camera status on only when a player exists.
     */
    private void pushCamera(int cameraSratus) {
        if (player != null) {
            player.setUserCameraStatus(cameraSratus);
        }
    }

    /**
     * Creates the player on mPlayerView and sets its auth and chat limits. It measures the slide
     * layout without constraints to get its natural height, then places the local and student
     * previews right-aligned below it. It binds the three video surfaces and the callbacks, and
     * builds the room info from the nickname and jurl.
     */
    public void initPlayerAndSetCallback() {
        try {
            player = new CustomLivePlayer(getApplicationContext(), mPlayerView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        player.setAuth("YOUR_PARTNER_ID", "YOUR_APP_KEY");
        player.setChatMsgMaxCountLimit(1000);
        player.setChatMsgFreshTime(1000);
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        pptLayout.measure(w, h);
        int height = pptLayout.getMeasuredHeight();
        RelativeLayout.LayoutParams lp = null;
        lp = new RelativeLayout.LayoutParams(dbs_local.getLayoutParams());
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        // The top margin is the measured height plus 300: a natural height of 400 puts the
        // previews 700 pixels down.
        lp.setMargins(0, 100+height+ 200, 0, 0);
        dbs_local.setLayoutParams(lp);//学生
        // Both previews share one LayoutParams object, so a later change to it affects both.
        dbs_student.setLayoutParams(lp);
        try {
            player.setTeacherFrameSurface(dbs_teacher);
            player.setStudentFrameSurface(dbs_student);
            player.setLocalVideoFrameSurface(dbs_local);
        } catch (Exception e) {
            e.printStackTrace();
        }
        player.setDbLocalVideoCallback(this);
        player.setFirstVideoFrameCallback(this);
        player.setNewAddedBaseCallback(this);
        player.setMicRequestCallback(this);
        RoomInfoBean bean = new RoomInfoBean.RoomInfoTypeURL(spUtils.getNickName(), true, jurl).generateRoomInfoBean();
        player.setRoomInfoBean(bean);
        player.setVideoPositionChange(this);
        player.setLiveMessageCallback(this);
        // When OpenGL is unsupported the teacher view is hidden on the UI thread and useOpenGl
        // records the fallback.
        player.setOpenglSupport(new OpenglSupport() {
            @Override
            public void unSupportUseOpenGL(String message) {
                NewLiveActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dbs_teacher.setVisibility(View.GONE);
                        useOpenGl = false;
                    }
                });
            }
        });
        player.setVideoCallback(this);


        customized_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back arrow closes the screen in portrait, but in landscape it only switches
                // back to portrait.
                if (getOrientation(NewLiveActivity.this)) {
                    finish();
                } else {
                    changeScreen();
                }
            }
        });
        live_rela.setOnClickListener(this);
        // The comment icon opens the same dialog the message 5 tick can open.
        cus_tomized_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                 display();
            }
        });
    }

    /**
     * Dispatches clicks from the views that registered this activity as their listener; the answer
     * button's action depends on answerType, isAnswerd and isStopAnswer.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.chatSwitch:
                openMessageDialog();
                break;
            case R.id.customized_live_speak:
                openMessageDialogs();
                break;
            case R.id.ib_live_answer: {
                // 30 reopens the judge question; 301 shows the judge result only if that dialog
                // exists and is hidden; 0 means no vote is active, so nothing happens.
                if (answerType == 30) {
                    openJudgetAnswerDialog();
                } else if (answerType == 301) {
                    if (mJudgetAnswerResultDialog != null && !mJudgetAnswerResultDialog.isShowing())
                        openJudgetAnswerResultDialog();
                    else
                        return;
                } else if (answerType == 0) {
                    return;
                } else {
                    // For choice questions: not yet answered reopens the question; answered and
                    // stopped shows the final tallies; answered but still running shows the
                    // unfinished result.
                    if (!isAnswerd) {
                        openChooseAnswerDialog(answerType);
                    } else {
                        if (isStopAnswer) {
                            openChooseAnswerResultDialog(true);
                            if (mMChooseResultDialog == null || !mMChooseResultDialog.isShowing())
                                openChooseAnswerResultDialog(false);
                            // mLastObject is set by voteInfo. This branch is reached only after
                            // voteEnd, and it shows the tallies voteInfo has already counted.
                            if (mLastObject != null && mMChooseResultDialog != null)
                                mMChooseResultDialog.getAnswerResult(mLastObject, answerType,
                                        mYourChooseOptions, aList.size(),
                                        bList.size(), cList.size(), dList.size(), eList.size());
                        } else {
                            openChooseAnswerResultDialog(false);
                            return;
                        }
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
            case R.id.landscape_backs:
                changeScreen();//全屏模式下左上角返回键
                break;
            case R.id.portrait_back:
                finish();//实例页面左上角返回键
                break;
            case R.id.portrait_fullScreen:
                changeScreen();//竖屏模式下向右放大图标
                break;
            case R.id.screenshot_rl:
                screen();
                break;
        }
    }
    private ImageView custom_live_speed;

    /**
     * Hides the controls and records the orientation for Shotter. The first press only asks for
     * screen-capture permission; later presses take the shot at once. When the shot finishes in
     * landscape, the controls are shown again.
     */
    private void screen(){
        screenType = "";
        if (!getOrientation(NewLiveActivity.this)) {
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
            // 获取截屏权限
            if (isCheck) {
                //已经获取到权限
                shotter = new Shotter(NewLiveActivity.this, -1);
                shotter.setType(screenType);
                shotter.startScreenShot(new Shotter.OnShotListener() {
                    @Override
                    public void onFinish(String path) {
                        ToastUtils.showToast(NewLiveActivity.this, path == null ? "截图失败" : "截图保存在" + path);
                        if (!getOrientation(NewLiveActivity.this)) {
                            landscapeNaviLayout.setVisibility(View.VISIBLE);
                            rlportraitfullScreen.setVisibility(View.VISIBLE);
                            isgone = true;
                        }
                    }
                });
            } else {
                // isCheck is set before the user answers, so a second press while the request is
                // pending goes straight to the direct shot. Below Lollipop no request is made but
                // isCheck still becomes true.
                isCheck = true;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Intent captureIntent = createScreenCaptureIntent();//开启录屏活动,同时创建得到了录屏管理类
                    startActivityForResult(captureIntent, REQUEST_MEDIA_PROJECTION);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private Intent createScreenCaptureIntent() {
        MediaProjectionManager projectionManager =
                (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        return projectionManager.createScreenCaptureIntent();
    }

    /**
     * A granted capture request stores the result with Shotter and takes the first shot; a cancel
     * or any other result clears isCheck so the next press asks again.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_MEDIA_PROJECTION) {
            if (resultCode == RESULT_OK && data != null) {
                Shotter.setResultData(data);//拿到这个mResultData就可以开始截屏了
                shotter = new Shotter(NewLiveActivity.this, resultCode);
                shotter.setType(screenType);
                shotter.startScreenShot(new Shotter.OnShotListener() {
                    @Override
                    public void onFinish(String path) {
                        ToastUtils.showToast(NewLiveActivity.this, path == null ? "截图失败" : "截图保存在" + path);
                        if (!getOrientation(NewLiveActivity.this)) {
                            landscapeNaviLayout.setVisibility(View.VISIBLE);
                            rlportraitfullScreen.setVisibility(View.VISIBLE);
                            isgone = true;
                        }
                    }
                });
            } else if (resultCode == RESULT_CANCELED) {
                isCheck = false;
                ToastUtils.showToast(this, "截图权限拒绝");
            } else {
                isCheck = false;
                ToastUtils.showToast(this, "未知错误");
            }
        }
    }

    /**
     * Raises the hand through the player; the answer arrives in the RaiseHandCallback set in
     * setOtherCallback.
     */
    public void handup() {
        if (player != null) {
            player.raiseHand();
        }
    }
    /**
     * Opens the chat input unless isfullScreen is set, that is in landscape. A new dialog is built
     * on each call, spanning the display width minus 10 pixels and sitting at the bottom.
     */
    private void openMessageDialog() {
        if (isfullScreen){
            return;
        }
        mInputMsgDialog = new MessageDialog(this,this);
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams attr = mInputMsgDialog.getWindow().getAttributes();
        attr.width = defaultDisplay.getWidth() - 10;
        attr.gravity = Gravity.BOTTOM;
        mInputMsgDialog.getWindow().setAttributes(attr);
        mInputMsgDialog.setCancelable(true);
        mInputMsgDialog.setCanceledOnTouchOutside(true);
        mInputMsgDialog.show();
    }

    /**
     * Same dialog as openMessageDialog but gated by isfull, which changeScreen sets in portrait.
     * It opens at start, when isfull is false, and after a switch to landscape.
     */
    private void openMessageDialogs() {
        if (isfull){
            return;
        }
        mInputMsgDialog = new MessageDialog(this,this);
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams attr = mInputMsgDialog.getWindow().getAttributes();
        attr.width = defaultDisplay.getWidth() - 10;
        attr.gravity = Gravity.BOTTOM;
        mInputMsgDialog.getWindow().setAttributes(attr);
        mInputMsgDialog.setCancelable(true);
        mInputMsgDialog.setCanceledOnTouchOutside(true);
        mInputMsgDialog.show();
    }

    /**
     * Reuses one judge dialog across calls and is blocked in landscape, like all the answer
     * dialogs below.
     */
    private void openJudgetAnswerDialog() {
        if (isfullScreen) {
            return;
        }
        if (mJudgetAnswerDialog == null) {
            mJudgetAnswerDialog = new JudgetAnswerDialog(this);
        }
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams attr = mJudgetAnswerDialog.getWindow().getAttributes();
        attr.width = defaultDisplay.getWidth() - 10;
        mJudgetAnswerDialog.getWindow().setAttributes(attr);
        mJudgetAnswerDialog.setCancelable(true);
        mJudgetAnswerDialog.show();
    }

    //判断题的活动结束后答题结果弹框
    private void openJudgetAnswerResultDialog() {
        if (isfullScreen) {
            return;
        }
        if (mJudgetAnswerResultDialog == null) {
            mJudgetAnswerResultDialog = new JudgetAnswerResultDialog(this);
        }
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams attr = mJudgetAnswerResultDialog.getWindow().getAttributes();
        attr.width = defaultDisplay.getWidth() - 10;
        mJudgetAnswerResultDialog.getWindow().setAttributes(attr);
        mJudgetAnswerResultDialog.setCancelable(true);
        mJudgetAnswerResultDialog.show();
    }

    private void openChooseAnswerDialog(int type) {
        if (isfullScreen) {
            return;
        }
        if (mMChooseAnswerDialog == null) {
            mMChooseAnswerDialog = new ChooseAnswerDialog(this);
        }
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams attr = mMChooseAnswerDialog.getWindow().getAttributes();
        attr.width = defaultDisplay.getWidth() - 10;
        mMChooseAnswerDialog.getWindow().setAttributes(attr);
        mMChooseAnswerDialog.setCancelable(true);
        mMChooseAnswerDialog.show();
        // The question is drawn after show(), with the vote type passed from answerType.
        mMChooseAnswerDialog.drawAnswerDialog(type);
    }

    private void openChooseAnswerResultDialog(boolean isfinish) {
        if (isfullScreen) {
            return;
        }
        if (mMChooseResultDialog == null) {
            mMChooseResultDialog = new ChooseAnswerResultDialog(this);
        }
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams attr = mMChooseResultDialog.getWindow().getAttributes();
        attr.width = defaultDisplay.getWidth() - 10;
        mMChooseResultDialog.getWindow().setAttributes(attr);
        mMChooseResultDialog.setCancelable(true);
        mMChooseResultDialog.show();
        // stopAnswer is called after show() with whether the vote has finished.
        mMChooseResultDialog.stopAnswer(isfinish);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Applies the new orientation's layout through the Configuration-based changeScreen.
        changeScreen(newConfig);
    }

    /**
     * isfullScreen is true in landscape and blocks the chat and answer dialogs; isgone true means
     * the control bars are showing.
     */
    private boolean isfullScreen = false;
    private boolean isgone = true;

    /**
     * Sets the landscape flags and then relayouts for the new orientation. Landscape hides the
     * tabs, chat and input row, lets the slides fill the parent, moves the previews to the left
     * and enables dragging. Portrait restores the tabs and controls and puts the video back at
     * full width and 16:9.
     */
    private void changeScreen(Configuration newConfig) {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            isfullScreen = true;
            isfull = false;
        } else {
            isfullScreen = false;
            isfull = true;
        }
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {// 全屏
            landscapeNaviLayout.setVisibility(View.VISIBLE);
            landscapeCourseTitleText.setVisibility(View.VISIBLE);
            portraitNaviLayout.setVisibility(View.GONE);
            portraitFullScreenBtn.setBackgroundResource(R.mipmap.icon_vedio_small);
            chatLayout.setVisibility(View.GONE);
            screenshot_rl.setVisibility(View.VISIBLE);
            tab_parent.setVisibility(View.GONE);
            live_vp.setVisibility(View.GONE);
            tips.setVisibility(View.GONE);
            live_rela.setVisibility(View.GONE);
            mAnswerButton.setVisibility(View.GONE);
            mPlayerView.setLayoutParams(layoutParams);

            RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            pptLayout.setLayoutParams(layoutParams2);

            cus_online_ground.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams RLparams = new RelativeLayout.LayoutParams(dbs_student.getLayoutParams());
            RLparams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
            dbs_local.setLayoutParams(RLparams);
            dbs_student.setLayoutParams(RLparams);
            StudentView.isDrag=true;
            RemoteView.isDrag=true;
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {//竖向

            RelativeLayout.LayoutParams RLparams = new RelativeLayout.LayoutParams(dbs_local.getLayoutParams());
            RLparams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            // In portrait the previews sit heights + 200 pixels down: with heights 607 that is
            // 807.
            RLparams.setMargins(0, heights+ 200, 0, 0);
            dbs_local.setLayoutParams(RLparams);
            dbs_student.setLayoutParams(RLparams);
            landscapeNaviLayout.setVisibility(View.GONE);
            landscapeCourseTitleText.setVisibility(View.GONE);
            cus_online_ground.setVisibility(View.GONE);
            screenshot_rl.setVisibility(View.GONE);
            customized_back.setVisibility(View.VISIBLE);
            portraitFullScreenBtn.setBackgroundResource(R.mipmap.icon_vedio_big);
            tab_parent.setVisibility(View.VISIBLE);
            live_vp.setVisibility(View.VISIBLE);
            live_rela.setVisibility(View.VISIBLE);
            // With sending forbidden the tips view is shown; the input row was already made
            // visible just above.
            if (forbid_user_send_message==0){
                live_rela.setVisibility(View.VISIBLE);
            }else {
                tips.setVisibility(View.VISIBLE);
            }
            rlportraitfullScreen.setVisibility(View.VISIBLE);

            layoutParams.width = CommonUtils.getScreenWidth(this);
            layoutParams.height = layoutParams.width * 9 / 16;

            mPlayerView.setLayoutParams(layoutParams);
            pptLayout.setLayoutParams(layoutParams);
            dbs_teacher.setLayoutParams(layoutParams);
        }
    }

    /**
     * True only for portrait; any other configuration value, including undefined, is treated as
     * landscape throughout the class.
     */
    public static boolean getOrientation(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    private boolean isfull=false;
    /**
     * Requests the opposite of the current orientation and sets the matching flags and sizes at
     * once, before onConfigurationChanged reports the new configuration. Going to portrait also
     * hides the comment icon and the side chat.
     */
    public void changeScreen() {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        if (getOrientation(NewLiveActivity.this)) {

            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            isfullScreen = true;
            RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            screenshot_rl.setVisibility(View.VISIBLE);
            pptLayout.setLayoutParams(layoutParams2);
            dbs_teacher.setLayoutParams(layoutParams2);
            isfull=false;
            mPlayerView.setLayoutParams(layoutParams);
            dbs_teacher.setLayoutParams(layoutParams);
            play_offline_bj_left.setVisibility(View.VISIBLE);
            Log.e(TAG,"-----全屏22----");
        } else {
            screenshot_rl.setVisibility(View.GONE);
            Log.e(TAG,"----竖屏----");
            isfullScreen = false;
            isfull = true;

            StudentView.isDrag=true;
            RemoteView.isDrag=true;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            layoutParams.width = CommonUtils.getScreenWidth(this);
            layoutParams.height = layoutParams.width * 9 / 16;
            mPlayerView.setLayoutParams(layoutParams);
            dbs_teacher.setLayoutParams(layoutParams);
            pptLayout.setLayoutParams(layoutParams);
            cus_tomized_comment.setVisibility(View.GONE);
            play_offline_bj_left.setVisibility(View.GONE);
            chat_layouts.setVisibility(View.GONE);
            play_offline_bj_right.setVisibility(View.GONE);
        }
    }

    @Override
    public int getViewId() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_customized_live;
    }

    @Override
    public void loadData() {
        custom_land_speed.setVisibility(View.GONE);
        landscape_navi_filter.setVisibility(View.GONE);
    }

    /**
     * Wires the screenshot, favourite, tab, teacher-only, announcement, side-chat and
     * teacher-touch listeners.
     */
    @Override
    public void initListener() {
        screenshot_rl.setOnClickListener(this);
        fav_course.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                favCourse(course_id);
            }
        });
        //自定义切换Tabhost
        live_tab.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                try {
                    // With a single tab nothing changes. Otherwise the chat tab shows the input
                    // row or the tips, other tabs hide the input row, and the pager moves to the
                    // tab whose text matches.
                    if (tabs.size()==1){
                        return;
                    }
                    if (tab.getText().toString().equals("全部聊天")){
                        if (forbid_user_send_message==0){
                            live_rela.setVisibility(View.VISIBLE);
                        }else {
                            tips.setVisibility(View.VISIBLE);
                        }
                    }else {
                        live_rela.setVisibility(View.GONE);
                    }
                    for (int i = 0; i < tabs.size(); i++) {
                        if (tabs.get(i).equals(tab.getText().toString())) {
                            live_vp.setCurrentItem(i);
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

        play_online_just_look .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Checked shows only teacher messages, unchecked shows all.
                if(b){
                    adapter.setShowAll(false);
                }else {
                    adapter.setShowAll(true);
                }

            }
        });

        //公告
        play_online_announcement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles the announcement panel and flips its arrow icon to match.
                if (play_online_announ.getVisibility()==View.GONE){
                    play_online_announ.setVisibility(View.VISIBLE);
                    play_online_img.setBackgroundResource(R.mipmap.icon_vedio_notice_down);
                }else{
                    play_online_announ.setVisibility(View.GONE);
                    play_online_img.setBackgroundResource(R.mipmap.icon_vedio_notice_up);
                }
            }
        });
        // Opens the landscape side chat: the player takes two thirds of the display width with
        // 40-pixel margins, centred vertically, and the chat takes the right third at full height.
        // On a 1920-pixel-wide display that is 1280 for the player and 640 for the chat.
        play_offline_bj_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                chat_layouts.setVisibility(View.VISIBLE);
                play_offline_bj_right.setVisibility(View.VISIBLE);
                WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                int width = wm.getDefaultDisplay().getWidth();
                int height = wm.getDefaultDisplay().getHeight();
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(40, 40, 40, 40);
                layoutParams.width = width * 2 / 3;
                layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                layoutParams.height = (int) (layoutParams.width * PhoneInfo.getProportion324());
                mPlayerView.setLayoutParams(layoutParams);
                RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams3.width = width * 1 / 3;
                layoutParams3.height = height;
                layoutParams3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                chat_layouts.setVisibility(View.VISIBLE);
                chat_layouts.setLayoutParams(layoutParams3);
                isClick = false;
                RelativeLayout.LayoutParams RLparams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                RLparams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
                RLparams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                RLparams.width = CommonUtils.getScreenWidth(NewLiveActivity.this) * 1 / 6;
                RLparams.height = CommonUtils.getScreenHeight(NewLiveActivity.this) * 1 / 4;
                dbs_teacher.setEnabled(false);
            }
        });


        // Closes the side chat and returns the player to full screen width with a 16:9 height.
        play_offline_bj_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                chat_layouts.setVisibility(View.GONE);
                play_offline_bj_right.setVisibility(View.GONE);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.width = CommonUtils.getScreenWidth(NewLiveActivity.this);
                layoutParams.height = layoutParams.width * 9 / 16;
                mPlayerView.setLayoutParams(layoutParams);
                isClick = true;
            }
        });

        // Every touch on the teacher view goes to the gesture detector and is consumed.
        dbs_teacher.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mGestureDetector.onTouchEvent(event);
                return true;
            }
        });

    }

    /**
     * Removes the favourite if the course is in colleclist, otherwise adds it.
     */
    private void favCourse(String course_id) {
        if (colleclist.contains(course_id)){
            removeFav(course_id);
        }else {
            fav(course_id);
        }
    }

    /**
     * Adds the course as a favourite. On status "0" it turns the star orange, posts a sticky
     * NoticeUpdate for other screens, then clears both lists and calls getFavCourse so they match
     * the server again. Any parse exception is dropped.
     */
    private void fav(final String course_id) {
        TreeMap map = new TreeMap();
        map.put("user_id", spUtils.getUserID());
        map.put("token", spUtils.getUserToken());
        map.put("course_id", course_id);
        String sign = PhoneInfo.getSign(new String[]{"user_id", "token", "course_id"}, map);
        Obtain.addCourseFav(spUtils.getUserID(), sign, course_id, spUtils.getUserToken(), new NewUrlCallback() {
            @Override
            public void success(String response) {
                Log.e("获取收藏信息",""+"="+response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String status = jsonObject.getString("status");
                    String string = jsonObject.getString("data");
                    if ("0".equals(status)) {
                        ToastUtils.showToast(NewLiveActivity.this,"收藏成功");
                        fav_course.setBackground(getResources().getDrawable(R.mipmap.icon_appraise_star_orange));
                        fav_map.put(course_id,string);
                        EventBus.getDefault().postSticky(new NoticeUpdate());
                        colleclist.clear();
                        fav_map.clear();
                        getFavCourse();
                    }
                } catch (Exception e) {

                }
            }
            @Override
            public void error(int errCode, String errorMessage) {
            }
        });
    }

    /**
     * Removes the favourite with the fav id from fav_map, which is null unless getFavCourse stored
     * one for this course. On status "0" it shows the plain star, notifies other screens and
     * reloads the lists.
     */
    private void removeFav(final String course_id) {
        final String fav_id = (String) fav_map.get(course_id);
        TreeMap map = new TreeMap();
        map.put("user_id", spUtils.getUserID());
        map.put("token", spUtils.getUserToken());
        map.put("fav_id", fav_id);
        String sign = PhoneInfo.getSign(new String[]{"user_id", "token", "fav_id"}, map);

        Obtain.removeFavCourse(spUtils.getUserID(), sign, fav_id, spUtils.getUserToken(), new NewUrlCallback() {
            @Override
            public void success(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String status = jsonObject.getString("status");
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
            public void error(int errCode, String errorMessage) {
            }
        });
    }

    private DbSurfaceview teachersurface;


    /**
     * In portrait the room is left and the screen closes. In landscape the back key instead
     * returns to portrait: it moves the previews, hides the side chat and comment icon, and
     * restarts the five-second auto-hide.
     */
    @Override
    public void onBackPressed() {
        if (getOrientation(NewLiveActivity.this)){
            load.setVisibility(View.VISIBLE);
            exitRoom();
            if (player!=null){
                player.stopApi();
            }
            finish();
        }else {
            Log.e(TAG,"-----返回----");
            RemoteView.isDrag=true;
            StudentView.isDrag=true;

            int dbs_login_height = dbs_local.getLayoutParams().height;
            int width = dbs_local.getLayoutParams().width;
            Log.e(TAG,dbs_login_height+"----返回3333333---"+width);
            RelativeLayout.LayoutParams lp = null;
            lp = new RelativeLayout.LayoutParams(dbs_local.getLayoutParams());
            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            // The previews go to twice heights minus 200: with heights 607 the top margin is 1014.
            lp.setMargins(0,heights+ heights - 200, 0, 0);
            studentImg.setLayoutParams(lp);

            lp = new RelativeLayout.LayoutParams(dbs_student.getLayoutParams());
            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            lp.setMargins(0, heights+ heights - 200, 0, 0);
            dbs_student.setLayoutParams(lp);
            dbs_local.setLayoutParams(lp);//学生
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            cus_tomized_comment.setVisibility(View.GONE);
            play_offline_bj_left.setVisibility(View.GONE);
            chat_layouts.setVisibility(View.GONE);
            play_offline_bj_right.setVisibility(View.GONE);
            mtimeHandler.removeMessages(1);
            Message msg = mtimeHandler.obtainMessage(1);
            mtimeHandler.sendMessageDelayed(msg, 5000);
        }
    }

    /**
     * If the user's own video is being pushed it is closed; otherwise the user leaves both request
     * queues. Both interaction types are then refused and the player's session is stopped.
     */
    private void exitRoom() {
        if (player != null) {
            if (player.isStarStudentVideoPushing()) {
                player.closeLocalAudioVideo();
            } else {
                player.leaveWebrtcInteractionQueue(0);//退出上台申请
                player.leaveWebrtcInteractionQueue(1);//退出上麦申请
            }
            player.refuseWebrtcInteraction(0);
            player.refuseWebrtcInteraction(1);
            player.stopApi();//退出直播
        }
    }

    private Timer timer;//定时器，更新上课时间
    private Handler timeHander;

    /**
     * Only code 300011 acts here: with a player present it hides the loading bar, releases the
     * player and closes the screen unless it is already closing.
     */
    @Override
    public void statusCode(int statusCode, String msg) {
        Log.e(TAG, "----状态码----" + statusCode);
        if (statusCode != 300001 && statusCode != 300011 && statusCode != 300006 && !"".equals(msg)) {
            msg.equals("0");
        }

        if (statusCode == 300011) {
            if (player != null) {
                load.setVisibility(View.GONE);
                player.release();
                if (!isFinishing()) {
                    finish();
                }
            }
        }
    }

    /**
     * Posts the announcement from a new thread to the handler given by setHandler, as message 1
     * with the text in obj; without a handler the announcement is dropped.
     */
    @Override
    public void handleAnnounceMessage(final String announce) {
        Log.e(TAG, "----公告----" + announce);
        if (notice_handler != null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Message msg = notice_handler.obtainMessage();
                    msg.what = 1;
                    msg.obj = announce;
                    notice_handler.sendMessage(msg);
                }
            }).start();
        }
    }

    @Override
    public void handleContent(ChatBean chat) {
    }

    /**
     * 历史消息
     */
    @Override
    public void handleContent(ArrayList<ChatBean> list) {
    }

    @Override
    public void handleClearChat() {

    }

    @Override
    public void loading() {
    }

    @Override
    public void connected() {
        Toast.makeText(NewLiveActivity.this, "连接成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void connectFail(String msg) {
        Toast.makeText(NewLiveActivity.this, "连接失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void kickoff() {
        Toast.makeText(NewLiveActivity.this, "你的账号在其他地方登录", Toast.LENGTH_SHORT).show();
        if (!isFinishing()) {
            isFirstRunning = true;
            finish();
        }
    }

    @Override
    public void networkNotConnected() {
        Log.e(TAG, "----22222---");
    }

    @Override
    public void notifyUISdk2CreateAudioPcm(String url) {
    }

    @Override
    public void notifyUISdk2DeletAudioPcm(String url) {

    }

    @Override
    public void startSendMic() {
    }

    @Override
    public void closeMic() {

    }

    /**
     * Opens the judge or choice question for the new vote, marks it as not yet stopped and shows
     * the answer button. isAnswerd is not touched here; voteClose clears it.
     */
    @Override
    public void voteStart(int type) {
        answerType = type;
        if (answerType == 30) {
            openJudgetAnswerDialog();
        } else {
            openChooseAnswerDialog(answerType);
        }
        isStopAnswer = false;
        mAnswerButton.setVisibility(View.VISIBLE);
    }

    /**
     * Closes any open question and marks the vote as answered and stopped, so the answer button
     * now shows results.
     */
    @Override
    public void voteEnd() {
        if (mJudgetAnswerDialog != null && mJudgetAnswerDialog.isShowing())
            mJudgetAnswerDialog.dismiss();
        if (mMChooseAnswerDialog != null && mMChooseAnswerDialog.isShowing())
            mMChooseAnswerDialog.dismiss();
        isAnswerd = true;
        isStopAnswer = true;
    }

    @Override
    public void voteClose() {
        // answerType 0 turns the answer button into a no-op until the next vote.
        answerType = 0;
        // The tallies are cleared at close so they do not carry into the next vote.
        if (mJudgetAnswerResultDialog != null && mJudgetAnswerResultDialog.isShowing()) {
            mJudgetAnswerResultDialog.dismiss();
            aList.clear();
            bList.clear();
            cList.clear();
            dList.clear();
            eList.clear();
        }
        if (mMChooseResultDialog != null && mMChooseResultDialog.isShowing()) {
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
        // The next vote starts unanswered, and the answer button is hidden.
        isAnswerd = false;
        mAnswerButton.setVisibility(View.GONE);
    }

    /**
     * Tallies each letter once per message with a nonzero count; optInt gives 0 for a missing key.
     * Three messages with A at 2, 5 and 0 leave aList at size 2. The object is kept in
     * mLastObject, and once the user has answered the matching result dialog is opened or
     * refreshed.
     */
    @Override
    public void voteInfo(JSONObject object) {
        Log.e("JudgetAnswerResultDialog", "---json--" + object.toString());
        int a = object.optInt("A");
        int b = object.optInt("B");
        int c = object.optInt("C");
        int d = object.optInt("D");
        int e = object.optInt("E");
        if (a != 0)
            aList.add(a);
        if (b != 0)
            bList.add(b);
        if (c != 0)
            cList.add(c);
        if (d != 0)
            dList.add(d);
        if (e != 0)
            eList.add(e);
        Log.e("JudgetAnswerResultDialog", bList.size() + "---json--" + a + "------" + aList.size());
        mLastObject = object;
        if (isAnswerd) {
            // A judge vote uses only the A and B tallies and the user's choice; any other type
            // gets all five tallies and the raw object.
            if (answerType == 301) {
                if (mJudgetAnswerResultDialog == null || !mJudgetAnswerResultDialog.isShowing())
                    openJudgetAnswerResultDialog();
                if (mJudgetAnswerResultDialog != null)
                    mJudgetAnswerResultDialog.getResultMessge(aList.size(), bList.size(), mYourChooseOptions);
            } else {
                if (mMChooseResultDialog == null || !mMChooseResultDialog.isShowing())
                    openChooseAnswerResultDialog(false);
                if (mMChooseResultDialog != null)
                    mMChooseResultDialog.getAnswerResult(object, answerType, mYourChooseOptions, aList.size(),
                            bList.size(), cList.size(), dList.size(), eList.size());
            }
        }
    }

    /**
     * Shows the online count on the all-chat button and, once the tabs exist, on the first tab's
     * title.
     */
    @Override
    public void onlineUserCount(int count) {
            allMsgBtn.setText(String.format("全部聊天记录(%d人)", count));
            if (courseTab!=null&&courseTab.getAdapter()!=null){
                courseTab.getAdapter().setPageTitle(0,"全部聊天（"+count+")");
            }
    }

    @Override
    public void teacherOnline() {
        Log.e(TAG, "---true---");
    }

    @Override
    public void pptMessage(int ppstep, int ppindex) {
        Log.e(TAG, "---11111---");
    }

    /**
     * Rebuilds teacherList from the full list, keeping only messages whose role is 1.
     */
    private void addChatItem() {
        teacherList.clear();
        for (ChatBean bean : allChatList) {
            if (bean.getRole() == 1) {
                teacherList.add(bean);
            }
        }
    }

    /**
     * Sends the text through the player. When the send returns -3, the message is added to the
     * shared chat list as the user's own, with role 2 and a timestamp parsed from time, and the
     * list is refreshed on the main thread. time must hold a numeric string, or parseLong throws.
     */
    public void sendMessage(String message) {
        liveMessage = message;
        if (player != null) {
            int result = player.sendMessage(liveMessage);
            if (result == -3) {
                final ChatBean chatBean = new ChatBean();
                chatBean.setMessage(liveMessage);
                chatBean.setRole(2);
                chatBean.setMyself(true);
                chatBean.setUsername(spUtils.getNickName());
                chatBean.setTimestamp(Long.parseLong(time));
                ThreadUtils.runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        FragmentChat.allChatList.add(chatBean);
                        FragmentChat.adapter.notifyDataSetChanged();
                    }
                });
            }
        }
    }

    /**
     * Shows or hides the chat ListView.
     */
    public void hidenMessageList(boolean isHiden) {
        if (isHiden) {
            chatList.setVisibility(View.GONE);
        } else {
            chatList.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 发送答案
     *
     * @param answer
     */
    public void vote(int answer) {
        // Records the choice for the result dialogs and sends it. A judge vote moves from 30 to
        // 301 so the answer button and voteInfo use the judge result path.
        mYourChooseOptions = answer;
        if (player != null)
            player.vote(answer);
        if (answerType == 30)
            answerType = 301;
        isAnswerd = true;
    }

    //视频位置变化
    @Override
    public void videoPositionChange(int position) {
        if (position == 1) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.e(TAG,"--视频全屏--"+isChange);
                    // Shows the overlay over the small video, which in portrait takes its size
                    // from the local preview and sits right-aligned.
                    play_online_click.setVisibility(View.VISIBLE);
                    if (getOrientation(NewLiveActivity.this)) {
                        RelativeLayout.LayoutParams lp = null;
                        lp = new RelativeLayout.LayoutParams((ViewGroup.LayoutParams) dbs_local.getLayoutParams());
                        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                        lp.setMargins(0, pptHeight + 100, 0, 0);
                        mPlayerView.setLayoutParams(lp);
                        play_online_click.setLayoutParams(lp);

                        WindowManager wm = getWindowManager();
                        DisplayMetrics metrics = new DisplayMetrics();
                        wm.getDefaultDisplay().getMetrics(metrics);
                        int heightPixels = metrics.heightPixels;

                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.WRAP_CONTENT,
                                RelativeLayout.LayoutParams.WRAP_CONTENT);
                        layoutParams.width = CommonUtils.getScreenWidth(NewLiveActivity.this);
                        layoutParams.height=layoutParams.width*9/16;
                    }else{
                        RelativeLayout.LayoutParams RLparams = new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.WRAP_CONTENT,
                                RelativeLayout.LayoutParams.WRAP_CONTENT);
                        RLparams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                        RLparams.width = CommonUtils.getScreenWidth(NewLiveActivity.this) * 2/3;
                        RLparams.height = CommonUtils.getScreenHeight(NewLiveActivity.this);
                        RelativeLayout.LayoutParams RLparams2 = new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.WRAP_CONTENT,
                                RelativeLayout.LayoutParams.WRAP_CONTENT);
                        RLparams2.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
                        RLparams2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                        // In landscape the small video goes to the bottom-left corner at one sixth
                        // of the width and one quarter of the height: 320 by 270 on a 1920 by 1080
                        // screen.
                        RLparams2.width = CommonUtils.getScreenWidth(NewLiveActivity.this) * 1 / 6;
                        RLparams2.height = CommonUtils.getScreenHeight(NewLiveActivity.this) * 1 / 4;
                        mPlayerView.setLayoutParams(RLparams2);
                    }
                    dbs_teacher.setEnabled(false);
                    // Turns off dragging on PlayView while the video is the small view.
                    PlayView.isDrag=false;
                }
            });

        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.e(NewLiveActivity.this.TAG, "--PPT全屏--");
                    play_online_click.setVisibility(View.GONE);
                    if(getOrientation(NewLiveActivity.this)){
                        WindowManager wm = getWindowManager();
                        DisplayMetrics metrics = new DisplayMetrics();
                        wm.getDefaultDisplay().getMetrics(metrics);
                        int heightPixels = metrics.heightPixels;
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.WRAP_CONTENT,
                                RelativeLayout.LayoutParams.WRAP_CONTENT);

                        // In portrait the video returns to full width at the stored heights.
                        layoutParams.width =CommonUtils.getScreenWidth(NewLiveActivity.this);
                        layoutParams.height=heights;
                        mPlayerView.setLayoutParams(layoutParams);

                    }else {
                        RelativeLayout.LayoutParams RLparams = new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.WRAP_CONTENT,
                                RelativeLayout.LayoutParams.WRAP_CONTENT);
                        RLparams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                        // In landscape the video is centred at two thirds of the width plus 100
                        // pixels and full height: 1380 pixels on a 1920-pixel-wide screen.
                        RLparams.width = CommonUtils.getScreenWidth(NewLiveActivity.this) * 2/3+100;
                        RLparams.height = CommonUtils.getScreenHeight(NewLiveActivity.this);
                        mPlayerView.setLayoutParams(RLparams);

                        RelativeLayout.LayoutParams RLparams2 = new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.WRAP_CONTENT,
                                RelativeLayout.LayoutParams.WRAP_CONTENT);
                        RLparams2.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
                        RLparams2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                        RLparams2.width = CommonUtils.getScreenWidth(NewLiveActivity.this) * 1 / 6;
                        RLparams2.height = CommonUtils.getScreenHeight(NewLiveActivity.this) * 1 / 4;

                    }

                    // The teacher view is enabled again once the slides leave the main area.
                    dbs_teacher.setEnabled(true);
                }
            });
        }
    }

    /**
     * Refreshes the chat list on the UI thread and shows the teacher message count on the teacher
     * button.
     */
    private void notifyAdapter() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
                int all = allChatList.size();
                int teacher = teacherList.size();
                teacherMsgBtn.setText(String.format("只看老师(%d)", teacher));
            }
        });
    }
    /**
     * Drops any pending hide message and schedules a new one, so the controls hide five seconds
     * after the last call.
     */
    public void resetTime() {
        mtimeHandler.removeMessages(1);
        Message msg = mtimeHandler.obtainMessage(1);
        mtimeHandler.sendMessageDelayed(msg, 5000);
    }
    //上报播放时间
    public void uploadPlayTime(){
        long yPosttime = Long.parseLong(inRoomTime);
        long last =Long.parseLong( TimerUtils.getTime());
        long  cha = last - yPosttime;
        Log.e(TAG,"--时间---"+cha);
        Log.e(TAG,last+"--时间---"+yPosttime);
        TreeMap treeMap = new TreeMap();
        treeMap.put("user_id", spUtils.getUserID());
        treeMap.put("token", spUtils.getUserToken());
        treeMap.put("course_id", course_id);
        treeMap.put("course_name", course_name);
        treeMap.put("study_seconds", String.valueOf(cha));
        String sign = PhoneInfo.getSign(new String[]{"user_id", "token", "course_id","course_name","study_seconds"}, treeMap);

        Obtain.uploadPlayTime(spUtils.getUserID(), spUtils.getUserToken(), course_id,course_name,  String.valueOf(cha),sign,"1", new NewUrlCallback() {
            @Override
            public void success(String response) {
                inRoomTime = String.valueOf(System.currentTimeMillis() / 1000);
                Log.e(TAG, "---播放时间--" + response);
            }

            @Override
            public void error(int errCode, String errorMessage) {
            }
        });
    }

    /**
     * Timer tasks only post a message; message 1 uploads study time, 3 shows the watermark and 5
     * runs the end-of-course comment check, all on timeHander's thread.
     */
    class RequestTimerTask extends TimerTask {
        @Override
        public void run() {
            Message message = new Message();
            message.what = 1;
            timeHander.sendMessage(message);
        }
    }
    class WaterTimertask extends TimerTask {
        @Override
        public void run() {
            Message message = new Message();
            message.what = 3;
            timeHander.sendMessage(message);
        }
    }
    class CommentTimertask extends TimerTask {
        @Override
        public void run() {
            Message message = new Message();
            message.what =5;
            timeHander.sendMessage(message);
        }
    }
    /**
     * Loads course details. On status "0" it builds playBean from the file JSON and switch flag,
     * stores the end time, starts the one-second comment ticks and applies the forbid-sending
     * flag. initTab then runs for any reply that parses as JSON, using the Intent's playBean when
     * the status was not "0".
     */
    private void getMyCourseInfo(){
        TreeMap treeMap = new TreeMap();
        treeMap.put("course_id", course_id);
        String sign = PhoneInfo.getSign(new String[]{"course_id"},treeMap);
        Obtain.getLittleCourse(course_id,sign,new NewUrlCallback() {
            @Override
            public void success(String response) {

                Log.e(TAG,"----课程详情---"+response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String status=jsonObject.getString("status");
                    if (status.equals("0")){
                        CourseBeans myCourseBeans = JSON.parseObject(response, CourseBeans.class);
                        MyCourseSubBeans.DataBean dataBean =new MyCourseSubBeans.DataBean();
                        dataBean.setFile_json(myCourseBeans.getData().getFile_json());
                        dataBean.setSwitch_flag(myCourseBeans.getData().getSwitch_flag());
                        playBean=dataBean;
                        integer=TimerUtils.StringToTimestamp(myCourseBeans.getData().getEnd_time());
                        // Each successful load adds another task to the same timer, so the first
                        // tick comes one second after the reply.
                        commentTime.schedule(new CommentTimertask(), 1000,1000);
                        forbid_user_send_message=myCourseBeans.getData().getForbid_user_send_message();
                        if (forbid_user_send_message==1){
                            live_rela.setVisibility(View.GONE);
                            tips.setVisibility(View.VISIBLE);
                        }
                    }
                    initTab();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void error(int errCode, String errorMessage) {

            }
        });
    }

    private String comment_id;
    TextView cus_comment_my;
    Button cus_comment_submit;
    EditText cus_comment_content;
    SimpleRatingBar cus_comment_rating;
    /**
     * Opens the comment dialog at the right side of the window and asks the server for the user's
     * existing comment. If one exists, it fills the score and text; the submit button then reads
     * "更新" when the server allows updates, and otherwise the dialog is locked as already
     * submitted.
     */
    private void display(){
        View view = LayoutInflater.from(this).inflate(R.layout.customized_comment, null);
        RelativeLayout cus_comment_closs = (RelativeLayout) view.findViewById(R.id.cus_comment_closs);
        cus_comment_my = (TextView) view.findViewById(R.id.cus_comment_my);
        cus_comment_submit = (Button) view.findViewById(R.id.cus_comment_submit);
        cus_comment_rating = (SimpleRatingBar) view.findViewById(R.id.cus_comment_rating);
        cus_comment_content = (EditText) view.findViewById(R.id.cus_comment_content);
        final Dialog dialog = new android.support.v7.app.AlertDialog.Builder(this, R.style.CustomDialog).setView(view).create();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        window.setGravity(Gravity.RIGHT);//设置对话框显示在右侧
        layoutParams.x = 250;//设置对话框体的位置
        layoutParams.y = 100;
        window.setWindowAnimations(R.style.dialogWindowAnim);
        window.setAttributes(layoutParams);
        dialog.show();

        TreeMap treeMap = new TreeMap();
        treeMap.put("user_id", spUtils.getUserID());
        treeMap.put("token", spUtils.getUserToken());
        treeMap.put("course_id", course_id);
        String sign = PhoneInfo.getSign(new String[]{"user_id", "token", "course_id"},treeMap);
        Obtain.getUserCourseComment(spUtils.getUserID(),spUtils.getUserToken(),course_id,sign, new NewUrlCallback() {
            @Override
            public void success(String response) {

                Log.e(TAG,"---获取评论----"+response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String status=jsonObject.getString("status");
                    // The input fields appear for any reply that parses, whether or not a comment
                    // exists.
                    cus_comment_content.setVisibility(View.VISIBLE);
                    cus_comment_rating.setVisibility(View.VISIBLE);
                    cus_comment_my.setVisibility(View.VISIBLE);
                    cus_comment_submit.setVisibility(View.VISIBLE);
                    if (status.equals("0")){
                        PlayCommentBeans commentBeans = JSON.parseObject(response, PlayCommentBeans.class);
                        int s=Integer.parseInt(commentBeans.getData().getComment_score());
                        // The integer division happens before the float conversion: a stored score
                        // of 7 gives 3 stars, not 3.5.
                        float stars=s/2;
                        comment_id=commentBeans.getData().getId();
                        if (commentBeans.getData().getCan_update().equals("1")){
                            cus_comment_submit.setText("更新");
                        }else{
                            cus_comment_submit.setBackgroundColor(getResources().getColor(R.color.txt_gray));
                            cus_comment_submit.setText("已提交");
                            cus_comment_rating.setIndicator(true);
                            // Consumes every touch so the rating can no longer be changed.
                            cus_comment_rating.setOnTouchListener(new View.OnTouchListener() {
                                @Override
                                public boolean onTouch(View view, MotionEvent motionEvent) {
                                    if (motionEvent.getAction() == MotionEvent.ACTION_UP){  //禁止触摸
                                        return true;
                                    }
                                    return true;
                                }
                            });
                            cus_comment_content.setCursorVisible(false);
                            cus_comment_content.setFocusable(false);
                        }
                        cus_comment_content.setText(commentBeans.getData().getContent());
                        cus_comment_my.setTextColor(getResources().getColor(R.color.app_theme));
                        cus_comment_my.setText("我的评价  "+commentBeans.getData().getComment_score()+"分");
                        cus_comment_rating.setRating(stars);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void error(int errCode, String errorMessage) {

            }
        });

        cus_comment_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cus_comment_submit.getText().toString().trim().equals("提交")){
                    // The star value is doubled, then truncated: 3.5 stars sends 7. The button
                    // text decides the action. "提交" adds a comment, "更新" updates comment_id, and
                    // any other text (such as "已提交") does nothing.
                    int commentScore= (int) (cus_comment_rating.getRating() * 2);
                    TreeMap treeMap = new TreeMap();
                    treeMap.put("user_id", spUtils.getUserID());
                    treeMap.put("token", spUtils.getUserToken());
                    treeMap.put("user_nickname", spUtils.getNickName());
                    treeMap.put("course_id", course_id);
                    treeMap.put("course_name", course_name);
                    treeMap.put("comment_score", String.valueOf(commentScore));
                    treeMap.put("content", cus_comment_content.getText().toString().trim());
                    String sign = PhoneInfo.getSign(new String[]{"user_id", "token", "user_nickname","course_id","course_name","comment_score","content"},treeMap);
                    Obtain.getAddCommentV2( spUtils.getUserID(),  spUtils.getUserToken(),spUtils.getNickName(),course_id, course_name, String.valueOf(commentScore),cus_comment_content.getText().toString().trim(), sign,new NewUrlCallback() {
                        @Override
                        public void success(String response) {
                            try {
                                JSONObject jsonObject2 = new JSONObject(response);
                                String status=jsonObject2.getString("status");
                                if (status.equals("0")){
                                    Toast.makeText(NewLiveActivity.this,"评论成功",Toast.LENGTH_SHORT).show();
                                    dialog.dismiss();
                                }else {
                                    String message=jsonObject2.getString("message");
                                    Toast.makeText(NewLiveActivity.this,""+message,Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            Log.e(TAG,"------课程评价------"+response);

                        }
                        @Override
                        public void error(int errCode, String errorMessage) {

                        }
                    });
                }else if (cus_comment_submit.getText().toString().trim().equals("更新")){
                    // The update sends the comment id loaded above with the doubled star score;
                    // the dialog closes only on status "0", and otherwise the server's message is
                    // shown.
                    int commentScore= (int) (cus_comment_rating.getRating() * 2);
                    TreeMap treeMap = new TreeMap();
                    treeMap.put("user_id", spUtils.getUserID());
                    treeMap.put("token", spUtils.getUserToken());
                    treeMap.put("id", comment_id);
                    treeMap.put("comment_score", String.valueOf(commentScore));
                    treeMap.put("content", cus_comment_content.getText().toString().trim());
                    String sign = PhoneInfo.getSign(new String[]{"user_id", "token", "id","comment_score","content"},treeMap);
                    Obtain.getUpdateComment( spUtils.getUserID(),  spUtils.getUserToken(),comment_id, String.valueOf(commentScore),cus_comment_content.getText().toString().trim(), sign,new NewUrlCallback() {
                        @Override
                        public void success(String response) {

                            Log.e(TAG,"------修改评价------"+response);
                            try {
                                JSONObject jsonObject2 = new JSONObject(response);
                                String status=jsonObject2.getString("status");
                                if (status.equals("0")){
                                    Toast.makeText(NewLiveActivity.this,"修改成功",Toast.LENGTH_SHORT).show();
                                    dialog.dismiss();
                                }else {
                                    String message=jsonObject2.getString("message");
                                    Toast.makeText(NewLiveActivity.this,""+message,Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                        @Override
                        public void error(int errCode, String errorMessage) {

                        }
                    });
                }
            }
        });

        // Closes the dialog without sending anything.
        cus_comment_closs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });


    }
}
