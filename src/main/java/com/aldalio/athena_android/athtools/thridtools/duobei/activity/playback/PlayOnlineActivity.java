/*
 * Plays a recorded class in a custom playback player and lays out the class view, the teacher
 * video, a student video, the slides area and the chat for portrait or landscape. initView sizes
 * the views. initData reads the intent extras, builds the player in initPlayer, starts it, and
 * schedules three timers whose tasks only post messages to MyHandler: a 2 s tick that adds played
 * time to poll, a 10-minute upload of poll, and a 3-minute watermark. Player callbacks drive the
 * play icons, the time labels and resuming, with connected calling outOn to seek to the position
 * saved under roomId. Picking another lesson posts a sticky PlayBeans event; getImg copies it into
 * the room and course fields, and statusCode restarts playback with them on code 300011 while
 * isPlay is false. The back button, the back key and onDestroy store the position under roomId and
 * a status of "1" or "2" under roomId + "ss", and onDestroy also reports the share of the lesson
 * that was watched.
 */
package com.aldalio.athena_android.athtools.thridtools.duobei.activity.playback;

import android.app.Dialog;
import android.app.Service;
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
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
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
import android.widget.SeekBar;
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
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.thridtools.duobei.activity.download.PlayOfflineActivity;
import com.aldalio.athena_android.athtools.thridtools.duobei.activity.live.adapter.ChatAdapter;
import com.aldalio.athena_android.athtools.thridtools.duobei.activity.playback.adapter.PlayCoursseAdapter;
import com.aldalio.athena_android.athtools.thridtools.duobei.activity.playback.beans.OnlineBeans;
import com.aldalio.athena_android.athtools.thridtools.duobei.activity.playback.beans.PlayBeans;
import com.aldalio.athena_android.athtools.thridtools.duobei.activity.playback.beans.PlayCommentBeans;
import com.aldalio.athena_android.athtools.thridtools.duobei.activity.playback.beans.PlayOnlinebeans;
import com.aldalio.athena_android.athtools.thridtools.duobei.activity.playback.fragment.PlayOnlineFragment;
import com.aldalio.athena_android.athtools.thridtools.duobei.activity.playback.view.PlayView;
import com.aldalio.athena_android.athtools.thridtools.duobei.activity.playback.view.RemoteView;
import com.aldalio.athena_android.athtools.thridtools.duobei.activity.playback.view.TeacherView;
import com.aldalio.athena_android.athtools.thridtools.duobei.fragmnet.FragmentPlayBackChat;
import com.aldalio.athena_android.athtools.thridtools.duobei.utils.BitmapUtils;
import com.aldalio.athena_android.athtools.thridtools.duobei.utils.BrightnessHelper;
import com.aldalio.athena_android.athtools.thridtools.duobei.utils.ChangeOrientationHandler;
import com.aldalio.athena_android.athtools.thridtools.duobei.utils.CustomPlayBackPlayer;
import com.aldalio.athena_android.athtools.thridtools.duobei.utils.Notifier;
import com.aldalio.athena_android.athtools.thridtools.duobei.utils.OrientationSensorListener;
import com.aldalio.athena_android.athtools.thridtools.duobei.utils.ShowChangeLayout;
import com.aldalio.athena_android.athtools.thridtools.duobei.utils.VideoGestureRelativeLayout;
import com.aldalio.athena_android.athtools.utils.DialogUtils;
import com.aldalio.athena_android.athtools.utils.GestureUtils;
import com.aldalio.athena_android.athtools.utils.MessageDialog;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.PixelFormat;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.aldalio.athena_android.athtools.utils.Shotter;
import com.aldalio.athena_android.athtools.utils.TimerUtils;
import com.aldalio.athena_android.athtools.utils.ToastUtils;
import com.aldalio.athena_android.other.modeltest.adapter.OptionAdapter;
import com.lanberio.bean.ChatBean;
import com.lanberio.callback.ChatMsgRefreshCallback;
import com.lanberio.callback.OpenglSupport;
import com.lanberio.callback.PlaybackMessageCallback;
import com.lanberio.callback.VideoCallback;
import com.lanberio.common.DBYHelper;
import com.lanberio.opengles.GLFrameSurface;
import com.lanberio.player.RoomInfoBean;
import com.lanberio.util.CommonUtils;
import com.lanberio.widget.PlaybackPlayerView;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

/**
 * Serves as its own player message callback, video callback and click listener, so the player's
 * events and the control and speed-option clicks all arrive here. Much of the shared state is kept
 * in fields that the callbacks, handlers and listeners below read and write.
 */
public class PlayOnlineActivity extends BaseActivity implements PlaybackMessageCallback, View.OnClickListener, VideoCallback {
    /**
     * Playing time counted by the 2 s ticks since the last upload. The 10-minute tick uploads it
     * and resets it to 0, and onDestroy sends any remainder.
     */
    int poll;
    private String TAG = "PlayOnlineActivity";

    private VideoGestureRelativeLayout ly_VG;
    private RelativeLayout activity_play_online, chatLayout, play_online_click, pptLayout, relativeLayout, portraitNaviLayout,
            screenshot_landscape, chat_layouts, play_online_ground,
            landscapeNaviLayout, portraitPlaybackControlLayout, landscapePlaybackControlLayout, play_online_rela, play_online_rela_lock,
            screenshot_rl, portrait_screenshot_rl, play_online_announ, landscape_control_rela, play_online_ppt, play_online_top, my_course_prompt, tab_parent,
            landscape_backs;

    private GLFrameSurface fixed_stu_img;
    private RadioButton allMsgBtn, teacherMsgBtn, playList;
    private RadioGroup chatGroup;
    private RemoteView other_stu_img;
    private ProgressBar load;
    private ListView chatList, play_online_listview, chatLists;
    /**
     * Static, so it can be reached without an instance. The same adapter feeds both chatList and
     * chatLists, and the player's chat refresh callback tells it to redraw.
     */
    public static ChatAdapter adapter;
    private static int chatCapacity = 50;
    /**
     * Full chat history as last delivered by the player. Each refresh replaces the whole list, and
     * onResume clears it.
     */
    public static List<ChatBean> allChatList = new ArrayList<>();
    /**
     * Subset of allChatList holding only roles 1 and 4. addChatItem rebuilds it after every
     * refresh.
     */
    public static List<ChatBean> teacherList = new ArrayList<>();
    /**
     * Static so that destroyPlayer and setPlay can reach it without an instance. initPlayer
     * creates it, and onDestroy releases it and sets it to null.
     */
    public static CustomPlayBackPlayer playbackPlayer;
    TextView play_comment_title, play_comment_con;
    PopupWindow popupWindow;
    Button play_comment_submit;
    ImageView play_comment_close, play_comment_img;
    SimpleRatingBar play_comment_rating;
    EditText play_comment_content;
    RelativeLayout play_comment_rela;
    private DialogUtils dialogUtils;
    private AudioManager audiomanager;
    private int maxVolume, currentVolume, heights;
    /**
     * Set to false when a different lesson is picked from the list, so statusCode restarts
     * playback with the new room on code 300011 instead of closing. The back key sets it to true
     * again.
     */
    public static boolean isPlay = true;

    private PlayOnlineFragment onlineFragment;
    private ArrayList<String> tabs;
    private List<Fragment> fragmentList;
    private XTabLayout play_tab;
    /**
     * Natural height of the slides area plus 100 px, measured in initPlayer. Small views are
     * placed at top margins of pptHeight + 100 or 2 × pptHeight − 200.
     */
    private int pptHeight;
    private ImageView landscape_navi_filter, add_wechat, play_online_img;
    /**
     * Values for mScrollMode. The first scroll after a touch-down picks one, and it holds until
     * the next onDown resets it to NONE.
     */
    private static final int VOLUME = 1;
    private static final int BRIGHTNESS = 2;
    private static final int FF_REW = 3;
    private static final int NONE = 0;
    private int slop;
    GestureUtils.Screen screenPix;
    private CheckBox play_online_just_look;
    private Sensor sensor;
    private SensorManager sm;
    private String pid, switch_flag;//EventBus  传来的id   课程套餐id
    private SPUtils spUtils;
    private RoomInfoBean roomInfoBean;
    private TeacherView video_teacher;
    /**
     * timer posts the 10-minute upload, pollTimer the 2 s tick, and waterTimer the 3-minute
     * watermark. diatimer fires once, 1 s after the landscape comment dialog appears. onDestroy
     * cancels all four.
     */
    Timer timer, pollTimer, waterTimer, diatimer;
    private TextView landscapeCourseTitleText, tv_change_url;
    private TextView portraitTotalTimeText, landscapeTotalTimeText;
    private TextView portraitCurrentTimeText, landscapeCurrentTimeText, play_online_water;
    private TextView portraitPlaybackSpeedBtn;
    private TextView landscapePlaybackSpeedBtn;
    private ImageButton portraitFullScreenBtn, play_offline_bj_left, play_offline_bj_right;
    private ImageButton landscapeFullScreenBtn;
    private ImageButton portraitControlBtn;
    private ImageButton landscapeControlBtn, mAnswerButton, mHandUpButton;
    private ImageView play_online_back, landscape_current_back, landscape_current_go, play_online_speed, customized_land_speed,
            play_online_comment, play_online_com, fav_course, play_online_lock, landscapeBackBtn;
    private LinearLayout play_online_switch, play_online_announcement;
    private PlayView play_online_view;
    private PlaybackPlayerView mPlaybackPlayerView;
    private Button portraitBackBtn;
    private SeekBar portraitSeekbar, landscapeSeekbar;
    /**
     * Also the key under which SPUtils keeps the resume position; with "ss" appended it is the key
     * for the watch status. getImg replaces it when another lesson is chosen.
     */
    private String roomId; //直播间 id
    /**
     * jurl feeds RoomInfoTypeURL when the room info is built. time holds the last tick's
     * TimerUtils.getTime() value, which the 2 s tick parses as a long to measure elapsed time.
     */
    private String jurl, time;
    /**
     * Static, so the comment submitters read them as PlayOnlineActivity.course_id and course_name;
     * getImg overwrites both on a lesson switch.
     */
    public static String course_id, course_name;
    /**
     * Read from the same intent extra as course_id, but getImg never changes it, so
     * getMyCourseInfo always asks about the lesson the screen was opened with.
     */
    private String littleCourse_id;
    private MessageDialog mInputMsgDialog;
    private AudioManager mAudioManager;
    private BrightnessHelper mBrightnessHelper;// 声明BrightnessHelper对象
    private Window mWindow;
    private GestureDetector mGestureDetector;
    /**
     * Hides the playback controls 5 s after they were last shown or touched; resetTime and the
     * landscape back key re-arm it.
     */
    private EffectInVisiableHandler mtimeHandler;
    /**
     * Receives message 888 five seconds after each changeScreen call; onStop and onDestroy remove
     * it.
     */
    private Handler handler;
    /**
     * Runs every timer message on the main thread: 1 uploads, 2 counts time, 3 hides the
     * watermark, 4 shows it, 8 loads the landscape comment.
     */
    private MyHandler TimingHandle;
    /**
     * Request code that onActivityResult matches to recognise the answer to the screen-capture
     * permission request.
     */
    public static final int REQUEST_MEDIA_PROJECTION = 10387;
    /**
     * Set by screen to "landscape" or "portrait" and passed to Shotter with each capture.
     */
    private String screenType;
    private Shotter shotter;
    /**
     * Starts as the intent's "playOnline" extra and is replaced when getMyCourseInfo succeeds;
     * initTab passes it to CourseTab.
     */
    private MyCourseSubBeans.DataBean playOnlineBean;

    private String appkey = "YOUR_APP_KEY";
    private String juid = "aaaaaa";
    private String jnickname = "nnnnnnn";
    private String jroomId = "jzf69fb531f4d64ffa9cb4a2c2f4b596ac";
    private String path = "http://playback2.lanberio.com/" + jroomId + File.separator;
    private int playMod = 0;
    private int jrole = 2;
    private int timeOut = 30 * 1000;
    /**
     * Cleared by the first onResume, so later resumes call recovery on the player before play.
     */
    private boolean isFirstRunning = true;
    /**
     * Set by connected and cleared by playFinish. While false, the control buttons and double tap
     * call startPlayback instead of toggling pause.
     */
    private boolean isPlayerStart = false;
    /**
     * Epoch seconds at entry, moved forward after each successful upload, cleared in onDestroy.
     */
    private String inRoomTime;

    /**
     * True while the playback controls are showing. A single tap hides or shows them depending on
     * it, and the auto-hide handler, screen and showSpeedPop set it to false.
     */
    private boolean isgone = true;
    private boolean isClick = true;
    /**
     * True means the next connected call seeks to the saved position through outOn. It is set
     * again on a lesson switch and on code 300011.
     */
    private boolean isFirst = true;
    /**
     * True while the player is playing; the 2 s tick adds elapsed time to poll only while it is
     * set.
     */
    private boolean isFrist = true;

    /**
     * Seek target in seconds. A horizontal swipe first sets it to the current position, and each
     * finger lift adds second to it.
     */
    private int goToPlay = 0;
    /**
     * Offset in seconds of the current horizontal swipe, from onScroll's FF_REW case; it is reset
     * only after a seek is made.
     */
    private int second = 0;
    /**
     * useOpenGl turns false when the player reports that it cannot use OpenGL; the teacher toggles
     * then switch video_teacher instead of play_online_view. isHide remembers whether the user
     * left the teacher video shown.
     */
    private boolean isAdd = true, isLess = true, isForward = true, useOpenGl = true, isHide = true;
    /**
     * isDisplay records whether the player last reported a teacher video, which decides whether
     * the teacher toggle shows with the controls. isCarry, set by outOn, lets onDestroy overwrite
     * the saved position.
     */
    private boolean isDisplay = true, isCarry = false;
    /**
     * Set during a horizontal seek swipe; the next finger lift in dispatchTouchEvent performs the
     * seek and clears it.
     */
    private boolean isDrag = false;
    private boolean isEventbus = true;

    /**
     * Lessons of package pid, appended by getSub and shown in the landscape lesson list.
     */
    private List<PlayOnlinebeans.DataBean> courseList;
    private PlayCoursseAdapter playCoursseAdapter;
    /**
     * Id of the user's existing comment for this course, from playcomment or cuscomment; the
     * update requests send it.
     */
    private String comment_id;
    /**
     * Source ids the server reports as favourites; favCourse checks it to choose between adding
     * and removing.
     */
    final ArrayList<String> colleclist = new ArrayList<>();
    /**
     * Maps a course id to its favourite id, which removeFav must send. getFavCourse and fav fill
     * it, and removeFav and updateFav empty it.
     */
    final TreeMap fav_map = new TreeMap<>();

    /**
     * Binds the views and sizes the video, slides and chat areas for the current orientation. It
     * also hands one chat adapter to both chat lists and registers with EventBus, so the sticky
     * subscribers below receive events from here on.
     */
    @Override
    public void initView() {
        fav_course = (ImageView) findViewById(R.id.fav_course);
        tab_parent = (RelativeLayout) findViewById(R.id.tab_parent);
        add_wechat = (ImageView) findViewById(R.id.add_wechat);
        play_tab = (XTabLayout) findViewById(R.id.play_tab);
        play_vp = (ViewPager) findViewById(R.id.play_vp);

        screenshot_rl = (RelativeLayout) findViewById(R.id.screenshot_rl);
        screenshot_landscape = (RelativeLayout) findViewById(R.id.screenshot_landscape);
        play_online_listview = (ListView) findViewById(R.id.play_online_listview);
        my_course_prompt = (RelativeLayout) findViewById(R.id.my_course_prompt);
        fixed_stu_img = (GLFrameSurface) findViewById(R.id.fixed_stu_img);
        other_stu_img = (RemoteView) findViewById(R.id.other_stu_img);
        landscape_current_back = (ImageView) findViewById(R.id.landscape_current_back);
        landscape_current_go = (ImageView) findViewById(R.id.landscape_current_go);
        play_online_water = (TextView) findViewById(R.id.play_online_water);
        play_online_viewpager = (ViewPager) findViewById(R.id.play_online_viewpager);
        play_online_click = (RelativeLayout) findViewById(R.id.play_online_click);
        play_online_ppt = (RelativeLayout) findViewById(R.id.play_online_ppt);
        play_online_top = (RelativeLayout) findViewById(R.id.play_online_top);
        play_online_switch = (LinearLayout) findViewById(R.id.play_online_switch);
        tv_change_url = (TextView) findViewById(R.id.tv_change_url);
        play_online_rela_lock = (RelativeLayout) findViewById(R.id.play_online_rela_lock);
        play_online_lock = (ImageView) findViewById(R.id.play_online_lock);
        play_online_speed = (ImageView) findViewById(R.id.play_online_speed);
        customized_land_speed = (ImageView) findViewById(R.id.customized_land_speed);
        relativeLayout = (RelativeLayout) findViewById(R.id.relativeLayout);
        portraitNaviLayout = (RelativeLayout) findViewById(R.id.portrait_navi_layout);
        portraitBackBtn = (Button) findViewById(R.id.portrait_back);
        landscapeNaviLayout = (RelativeLayout) findViewById(R.id.landscape_navi_layout);
        landscapeBackBtn = (ImageView) findViewById(R.id.landscape_back);
        landscape_backs = (RelativeLayout) findViewById(R.id.landscape_backs);
        landscape_navi_filter = (ImageView) findViewById(R.id.landscape_navi_filter);
        landscape_backs.setOnClickListener(this);
        landscapeCourseTitleText = (TextView) findViewById(R.id.landscape_course_title);
        pptLayout = (RelativeLayout) findViewById(R.id.pptLayout);
        play_online_ground = (RelativeLayout) findViewById(R.id.play_online_ground);
        portraitPlaybackControlLayout = (RelativeLayout) findViewById(R.id.portrait_playback_control_layout);
        portraitControlBtn = (ImageButton) findViewById(R.id.portrait_control);
        portraitControlBtn.setOnClickListener(this);
        portraitFullScreenBtn = (ImageButton) findViewById(R.id.portrait_fullScreen);
        portraitFullScreenBtn.setOnClickListener(this);
        portraitSeekbar = (SeekBar) findViewById(R.id.portrait_seekBar);
        portraitCurrentTimeText = (TextView) findViewById(R.id.portrait_current_time);
        // Both time labels show "00:00" until the player's getTotalTime and currentTime callbacks
        // fill them.
        portraitCurrentTimeText.setText("00:00");
        portraitTotalTimeText = (TextView) findViewById(R.id.portrait_total_time);
        portraitTotalTimeText.setText("00:00");
        portraitPlaybackSpeedBtn = (TextView) findViewById(R.id.portrait_playback_speed);
        portraitPlaybackSpeedBtn.setOnClickListener(this);
        landscapePlaybackControlLayout = (RelativeLayout) findViewById(R.id.landscape_playback_control_layout);
        landscapeControlBtn = (ImageButton) findViewById(R.id.landscape_control);
        landscape_control_rela = (RelativeLayout) findViewById(R.id.landscape_control_rela);
        landscapeControlBtn.setOnClickListener(this);
        landscapeControlBtn.setOnClickListener(this);
        landscapeCurrentTimeText = (TextView) findViewById(R.id.landscape_current_time);
        landscapeCurrentTimeText.setText("00:00");
        landscapeFullScreenBtn = (ImageButton) findViewById(R.id.landscape_exit_fullscreen);
        landscapeFullScreenBtn.setOnClickListener(this);
        landscapePlaybackSpeedBtn = (TextView) findViewById(R.id.landscape_playback_speed);
        landscapePlaybackSpeedBtn.setOnClickListener(this);
        landscapeTotalTimeText = (TextView) findViewById(R.id.landscape_total_time);
        landscapeTotalTimeText.setText("00:00");
        landscapeSeekbar = (SeekBar) findViewById(R.id.landscape_seekBar);
        mPlaybackPlayerView = (PlaybackPlayerView) findViewById(R.id.backplayer);
        portrait_screenshot_rl = (RelativeLayout) findViewById(R.id.portrait_screenshot_rl);
        chatLayout = (RelativeLayout) findViewById(R.id.chat_layout);

        // Portrait: the video and slides areas take the full width at a 4:3 ratio, and the chat
        // fills the rest of the height. For a 1080 × 1920 screen that is 1080 × 810, leaving 1110
        // px of chat.
        if (getOrientation(PlayOnlineActivity.this)) {
            RelativeLayout.LayoutParams videoParams = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
            videoParams.width = CommonUtils.getScreenWidth(this);
            // heights keeps this video height for later swaps, which put the student view at a top
            // margin of 2 × heights − 200.
            heights = videoParams.height = videoParams.width * 3 / 4;
            mPlaybackPlayerView.setLayoutParams(videoParams);
            pptLayout.setLayoutParams(videoParams);
            RelativeLayout.LayoutParams chatParams = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
            chatParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            chatParams.width = CommonUtils.getScreenWidth(this);
            chatParams.height = CommonUtils.getScreenHeight(this) - heights;
            chatLayout.setLayoutParams(chatParams);
        } else {
            RelativeLayout.LayoutParams videoParams = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
            videoParams.width = CommonUtils.getScreenHeight(this);
            heights = videoParams.height = CommonUtils.getScreenHeight(this) * 3 / 4;
            mPlaybackPlayerView.setLayoutParams(videoParams);
            pptLayout.setLayoutParams(videoParams);

            RelativeLayout.LayoutParams chatParams = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
            chatParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            chatParams.width = CommonUtils.getScreenHeight(this);
            chatParams.height = CommonUtils.getScreenWidth(this) - heights;
            chatLayout.setLayoutParams(chatParams);
        }

        allMsgBtn = (RadioButton) findViewById(R.id.allMsg);
        teacherMsgBtn = (RadioButton) findViewById(R.id.teacherMsg);
        chatGroup = (RadioGroup) findViewById(R.id.chatGroup);

        chatList = (ListView) findViewById(R.id.chatList);
        play_online_just_look = (CheckBox) findViewById(R.id.play_online_just_look);
        play_online_announcement = (LinearLayout) findViewById(R.id.play_online_announcement);
        play_online_announ = (RelativeLayout) findViewById(R.id.play_online_announ);
        play_online_img = (ImageView) findViewById(R.id.play_online_img);
        playList = (RadioButton) findViewById(R.id.playList);
        chatList.setVisibility(View.VISIBLE);
        // The adapter is built over the static lists, so replacing their contents and calling
        // notifyDataSetChanged redraws both lists.
        adapter = new ChatAdapter(PlayOnlineActivity.this, allChatList, teacherList);
        chatList.setAdapter(adapter);
        chat_layouts = (RelativeLayout) findViewById(R.id.chat_layouts);
        play_offline_bj_left = (ImageButton) findViewById(R.id.play_offline_bj_left);
        play_offline_bj_right = (ImageButton) findViewById(R.id.play_offline_bj_right);
        play_online_comment = (ImageView) findViewById(R.id.play_online_comment);
        play_online_com = (ImageView) findViewById(R.id.play_online_com);

        chatLists = (ListView) findViewById(R.id.chatLists);
        chatLists.setVisibility(View.VISIBLE);
        chatLists.setAdapter(adapter);
        load = (ProgressBar) findViewById(R.id.load);
        video_teacher = (TeacherView) findViewById(R.id.video_teacher);
        play_online_view = (PlayView) findViewById(R.id.play_online_view);
        activity_play_online = (RelativeLayout) findViewById(R.id.activity_play_online);
        scl = (ShowChangeLayout) findViewById(R.id.scl);
        // mAudioManager is only read in onDown; the gesture volume changes go through
        // audiomanager, set in initData.
        mAudioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        mBrightnessHelper = new BrightnessHelper(this);
        mWindow = getWindow();

        play_online_rela = (RelativeLayout) findViewById(R.id.play_online_rela);
        play_online_back = (ImageView) findViewById(R.id.play_online_back);
        // EventBus throws when a subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    /**
     * Fetches lesson details for littleCourse_id. When the status is "0" it keeps only file_json
     * and switch_flag in a fresh DataBean. initTab runs after any response that parses, so a
     * non-zero status builds the tabs from the intent's bean. A parse error or an error callback
     * leaves the tabs unbuilt.
     */
    private void getMyCourseInfo() {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("course_id", littleCourse_id);
        // Every request here signs the same way: the key names listed in order plus the map
        // holding their values.
        String signs = PhoneInfo.getSign(new String[]{"course_id"}, params);
        Obtain.getLittleCourse(littleCourse_id, signs, new NewUrlCallback() {
            @Override
            public void success(String result) {
                Log.e(TAG, "----课程详情---" + result);
                try {
                    JSONObject object2 = new JSONObject(result);
                    String status = object2.getString("status");
                    if (status.equals("0")) {
                        CourseBeans course = JSON.parseObject(result, CourseBeans.class);
                        MyCourseSubBeans.DataBean dataBean = new MyCourseSubBeans.DataBean();
                        dataBean.setFile_json(course.getData().getFile_json());
                        dataBean.setSwitch_flag(course.getData().getSwitch_flag());
                        playOnlineBean = dataBean;
                    }
                    initTab();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(int errCode, String msg) {

            }
        });
    }

    /**
     * Sets the fullscreen window flag while returning the layout id.
     */
    @Override
    public int getViewId() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_play_online;
    }

    /**
     * Reads the intent, builds and starts the player, arms the auto-hide and the three timers, and
     * fires the position, lesson detail, lesson list and favourite requests.
     */
    @Override
    public void initData() {
        Log.e("进度", "=" + poll);
        screenshot_rl.setVisibility(View.GONE);
        // When the helper instance exists, switchDomain(false) is called on it before the player
        // is built.
        DBYHelper dbyHelper = DBYHelper.getInstance();
        if (dbyHelper != null) {
            dbyHelper.switchDomain(false);
        }

        audiomanager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Maximum and starting music volume for the volume gesture in setCurrentVolume.
        maxVolume = audiomanager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        currentVolume = audiomanager.getStreamVolume(AudioManager.STREAM_MUSIC);
        slop = PixelFormat.formatDipToPx(this, 2);
        screenPix = GestureUtils.getScreenPix(this);
        spUtils = new SPUtils(this);
        final Intent intent = getIntent();
        // These timers run as daemon threads, and their tasks only post messages to TimingHandle,
        // so the work happens on the main thread. Each first run comes after one full period: the
        // 2 s tick fires at 2 s, 4 s and so on, the upload at 10 and 20 minutes, and the watermark
        // at 3 and 6 minutes.
        timer = new Timer(true);
        pollTimer = new Timer(true); //时长上传
        waterTimer = new Timer(true);
        TimingHandle = new MyHandler(this);

        // Handles message 888, which changeScreen posts.
        handler = new ChangeOrientationHandler(this);

        // Only logged. The player reports missing OpenGL support separately, through the callback
        // set in initPlayer.
        boolean isDeviceSupports = CommonUtils.detectOpenGLES20(this);
        Log.e(TAG, "openglsssss------" + isDeviceSupports);

        roomId = intent.getStringExtra("roomId");
        jurl = intent.getStringExtra("jurl");
        course_id = intent.getStringExtra("course_id");
        // Taken from the same extra as course_id, but getImg leaves this copy unchanged.
        littleCourse_id = intent.getStringExtra("course_id");
        course_name = intent.getStringExtra("course_name");
        time = intent.getStringExtra("time");
        pid = intent.getStringExtra("pid");
        // May be null if the caller did not put it. getMyCourseInfo replaces it when its request
        // succeeds.
        playOnlineBean = (MyCourseSubBeans.DataBean) intent.getSerializableExtra("playOnline");
        switch_flag = intent.getStringExtra("switch_flag");

        // Epoch seconds, not the TimerUtils value kept in time.
        inRoomTime = String.valueOf(System.currentTimeMillis() / 1000);

        landscapeCourseTitleText.setText(course_name);
        Log.e(TAG, "roomid----" + roomId);
        // initPlayer creates playbackPlayer and wires its callbacks; the lines below call it.
        initPlayer();//播放器初始化 方法
        // 手势实例化
        mGestureDetector = new GestureDetector(this, new Doubleclick());
        // isPlayerStart is still false on first entry, so this starts playback; the other branch
        // flips isplay as the control buttons do.
        if (!isPlayerStart) {
            playbackPlayer.startPlayback();
        } else {
            isplay = !isplay;
            playbackPlayer.play(isplay);
        }
        //无操作隐藏控件
        mtimeHandler = new EffectInVisiableHandler();
        // First auto-hide of the controls, 5 s after entry.
        Message msg = mtimeHandler.obtainMessage(1);
        mtimeHandler.sendMessageDelayed(msg, 5000);
        //定时上报播放时长
        timer.schedule(new RequestTimerTask(), 10 * 60 * 1000, 10 * 60 * 1000);
        //上报观看学时间隔
        pollTimer.schedule(new PollTimerTask(), 2 * 1000, 2 * 1000);
        //水印每隔3分钟出现
        waterTimer.schedule(new WaterTimertask(), 3 * 60 * 1000, 3 * 60 * 1000);

        Log.e(TAG, course_id + "--课程---" + pid);
        //初始化fragment左右滑动
        fragmentList = new ArrayList<>();
        // fragmentList stays empty here, so the pager starts with no pages.
        optionAdapter = new OptionAdapter(getSupportFragmentManager(), fragmentList);
        play_online_viewpager.setAdapter(optionAdapter);
        // Prepares the notification that playView and pauseView rebuild. The position request that
        // follows is asynchronous and stores its answer under roomId, where outOn later reads it.
        Notifier.init(this);//初始化通知栏
        //获取播放进度
        getCoursePlayPosition();
        // courseList and its adapter must exist before getSub's answer arrives, because that
        // callback appends to courseList.
        courseList = new ArrayList<>();
        playCoursseAdapter = new PlayCoursseAdapter(this, courseList);

        play_online_listview.setAdapter(playCoursseAdapter);
        // Three independent requests; their answers may arrive in any order.
        getMyCourseInfo();
        getSub();
        getFavCourse();
    }

    /**
     * 查看收藏
     */
    private void getFavCourse() {
        // Only course_id is asked about, so joinCid holds one id.
        ArrayList<String> favList = new ArrayList<>();
        favList.add(course_id);
        String joinCid = PhoneInfo.listToString(favList, ',');
        TreeMap<String, String> params = new TreeMap<>();
        params.put("user_id", spUtils.getUserID());
        params.put("token", spUtils.getUserToken());
        params.put("fav_type", Constants.COURSETYPE);
        params.put("source_ids", joinCid);
        String signs = PhoneInfo.getSign(new String[]{"user_id", "token", "fav_type", "source_ids"}, params);
        Obtain.getFavidsBySourceids(spUtils.getUserID(), spUtils.getUserToken(), Constants.COURSETYPE, joinCid, signs, "0", new NewUrlCallback() {
            @Override
            public void success(String result) {
                try {
                    Log.e("获取收藏", "=" + result);
                    JSONObject object = new JSONObject(result);
                    // When "data" is not a JSON object, no ids are added and the star shows as not
                    // favourite.
                    Object object1 = object.get("data");
                    if (object1 instanceof JSONObject) {
                        JSONObject jsonObject = object.getJSONObject("data");
                        // Each key is a source id and each value its favourite id. Ids pile up in
                        // colleclist, so updateFav clears it before calling again.
                        Iterator<String> it = jsonObject.keys();
                        while (it.hasNext()) {
                            String key = it.next();
                            colleclist.add(key);
                            String value = jsonObject.getString(key);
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
            public void error(int errCode, String msg) {

            }
        });

    }

    private void initTab() {
        // Called from getMyCourseInfo's callback; a fresh tab list is built each call.
        tabs = new ArrayList<>();
        new CourseTab().setData(playOnlineBean).init(tabs, play_tab, play_vp, this, "playOnline", pid, course_id, null, add_wechat);
    }

    // 获取上次播放时长
    private void getCoursePlayPosition() {
        // play_type "2" is also the value that update sends with the play ratio.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("user_id", spUtils.getUserID());
        params.put("token", spUtils.getUserToken());
        params.put("course_id", course_id);
        params.put("play_type", "2");
        String signs = PhoneInfo.getSign(new String[]{"user_id", "token", "course_id", "play_type"}, params);
        final String playRoomId = roomId;
        Obtain.getCoursePlayPosition(spUtils.getUserID(), spUtils.getUserToken(), course_id, "2", signs, new NewUrlCallback() {
            @Override
            public void success(String result) {
                Log.e(TAG, "----播放时间----" + result);
                try {
                    JSONObject object1 = new JSONObject(result);
                    String status = object1.getString("status");
                    if (status.equals("0")) {
                        JSONObject data = object1.getJSONObject("data");
                        // A "0" position stores nothing, so outOn starts from the beginning. Any
                        // other value is converted by secToTime before it is stored.
                        String playTime = data.getString("last_position_time");
                        // A saved position of "0" stores nothing, so outOn starts from the
                        // beginning. Any other value is stored as a time string under the roomId
                        // that was current when the request was made.
                        if (!playTime.equals("0")) {
                            String times = TimerUtils.secToTime(Integer.parseInt(playTime));
                            spUtils.setDBY(playRoomId, times);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(int errCode, String msg) {
            }
        });
    }

    /**
     * Shows the user id at a random spot over the video and posts message 3, which hides it again
     * 2 s later. waterTimer calls this every 3 minutes through message 4.
     */
    private void waterMark() {
        int hight = CommonUtils.getScreenHeight(this);
        Log.e(TAG, Math.random() + "---屏幕的高---" + hight);
        if (getOrientation(PlayOnlineActivity.this)) {
            play_online_water.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) play_online_water.getLayoutParams();
            // Math.random is in [0, 1), so in portrait the offsets range over 0–519 px left and
            // 0–479 px top.
            layoutParams.leftMargin = (int) (Math.random() * 520);
            layoutParams.topMargin = (int) (Math.random() * 480);
            play_online_water.setLayoutParams(layoutParams);
            play_online_water.setText(spUtils.getUserID());
            play_online_water.invalidate();
            TimingHandle.sendEmptyMessageDelayed(3, 2000);
        } else {
            play_online_water.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) play_online_water.getLayoutParams();
            // Landscape allows 0–799 px horizontally, with the same 0–479 px vertically.
            layoutParams.leftMargin = (int) (Math.random() * 800);
            layoutParams.topMargin = (int) (Math.random() * 480);
            play_online_water.setLayoutParams(layoutParams);
            play_online_water.setText(spUtils.getUserID());
            play_online_water.invalidate();
            TimingHandle.sendEmptyMessageDelayed(3, 2000);
        }

    }

    /**
     * Seeks to the position saved under roomId, or to "00:00:00" when none is saved. Both branches
     * set isCarry, so onDestroy may store a new position once this has run. Seek errors are caught
     * and only printed.
     */
    private void outOn() {//判断上次是否播放记录
        if (spUtils.getDBY(roomId) != null) {
            isCarry = true;
            try {
                Log.e(TAG, "---继续时长----" + spUtils.getDBY(roomId));
                playbackPlayer.setProgress(spUtils.getDBY(roomId));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            isCarry = true;
            Log.e(TAG, "---继续时长为空----" + spUtils.getDBY(roomId));
            try {
                playbackPlayer.setProgress("00:00:00");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sets the lesson list's visibility toggle and its item click, which switches playback to
     * another lesson.
     */
    @Override
    public void loadData() {
        landscape_navi_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The filter icon shows the lesson list when hidden and hides it when shown; a
                // single tap on the video also hides it.
                if (play_online_listview.getVisibility() == View.GONE) {
                    play_online_listview.setVisibility(View.VISIBLE);
                } else {
                    play_online_listview.setVisibility(View.GONE);
                }
            }
        });
        // Fetches the enter-room data for the tapped lesson. When that lesson is not the one
        // playing, its room and course data go out as a sticky PlayBeans and the current player is
        // stopped. getImg then copies the fields, and statusCode restarts playback on code 300011.
        play_online_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                TreeMap<String, String> params = new TreeMap<>();
                params.put("user_id", spUtils.getUserID());
                params.put("token", spUtils.getUserToken());
                params.put("course_id", courseList.get(position).getId());
                String signs = PhoneInfo.getSign(new String[]{"user_id", "token", "course_id"}, (params));
                Obtain.getEnterRoomAuthInfoUrl(spUtils.getUserID(), spUtils.getUserToken(), courseList.get(position).getId(), signs, new NewUrlCallback() {
                    @Override
                    public void success(String result) {
                        try {
                            JSONObject object1 = new JSONObject(result);
                            String status = object1.getString("status");
                            if (status.equals("0")) {
                                String playerjson = object1.getString("data");
                                // Tapping the lesson already playing does nothing beyond the
                                // request.
                                if (!course_id.equals(courseList.get(position).getId())) {
                                    // A fresh timestamp that getImg copies into time, so the next
                                    // 2 s tick measures from the switch.
                                    String time = TimerUtils.getTime();
                                    getCoursePlayPosition();
                                    // isPlay false makes statusCode restart rather than finish;
                                    // isFirst makes the next connected seek to the new lesson's
                                    // saved position.
                                    isPlay = false;
                                    isFirst = true;
                                    PlayBeans playBeans = new PlayBeans();
                                    playBeans.setRoomId(courseList.get(position).getZhibo_url());
                                    playBeans.setCourse_id(courseList.get(position).getId());
                                    playBeans.setCourse_name(courseList.get(position).getCourse_name());
                                    playBeans.setPid(pid);
                                    playBeans.setJurl(playerjson);
                                    playBeans.setTime(time);
                                    EventBus.getDefault().postSticky(playBeans);
                                    EventBus.getDefault().postSticky(playBeans);
                                    // Stops only the stream; the player object stays and is reused
                                    // for the new room.
                                    destroyPlayer();
                                    playCoursseAdapter.notifyDataSetChanged();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void error(int errCode, String msg) {

                    }
                });

            }
        });
    }

    /**
     * play_vp holds the course tabs built by CourseTab; play_online_viewpager holds the fragment
     * pages set up in initData.
     */
    ViewPager play_online_viewpager, play_vp;
    /**
     * Becomes true once screen capture has been requested, so later screenshots go straight to
     * Shotter. onActivityResult resets it when permission is refused.
     */
    boolean isCheck = false;
    private OptionAdapter optionAdapter;

    /**
     * Handles the answer to the screen-capture permission request. On success it stores the result
     * in Shotter and takes the screenshot that screen asked for.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_MEDIA_PROJECTION) {
            if (resultCode == RESULT_OK && data != null) {
                // The permission data is stored statically before the Shotter is built, so
                // screen's later direct shots can reuse it.
                Shotter.setResultData(data);
                shotter = new Shotter(this, resultCode);
                shotter.setType(screenType);
                shotter.startScreenShot(new Shotter.OnShotListener() {
                    @Override
                    public void onFinish(String path) {

                        ToastUtils.showToast(PlayOnlineActivity.this, path == null ? "截图失败" : "截图保存在" + path);
                        // After a landscape shot, the controls that screen hid come back. Portrait
                        // controls are left for the next tap to show.
                        if (!getOrientation(PlayOnlineActivity.this)) {
                            landscapeNaviLayout.setVisibility(View.VISIBLE);
                            landscapePlaybackControlLayout.setVisibility(View.VISIBLE);
                            play_online_rela_lock.setVisibility(View.VISIBLE);
                            isgone = true;
                        }
                    }
                });
            } else if (resultCode == RESULT_CANCELED) {
                // Resetting isCheck makes the next screenshot ask for permission again.
                isCheck = false;
                ToastUtils.showToast(this, "权限拒绝");
            } else {
                isCheck = false;
                ToastUtils.showToast(this, "未知错误");
            }
        }
    }

    /**
     * Only called on SDK 21 and above, where MediaProjectionManager exists.
     */
    private Intent createScreenCaptureIntent() {
        MediaProjectionManager projectionManager = (MediaProjectionManager) getSystemService(MEDIA_PROJECTION_SERVICE);
        return projectionManager.createScreenCaptureIntent();
    }

    /**
     * Wires the favourite, screenshot, seek, back, gesture, comment, layout-swap, teacher-toggle,
     * lock and route buttons.
     */
    @Override
    public void initListener() {
        fav_course.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                favCourse(course_id);
            }
        });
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

        portrait_screenshot_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The portrait screenshot button also redraws the chat adapter.
                screen();
                adapter.notifyDataSetChanged();
            }
        });
        // Dismisses the one-time hint that changeScreen shows the first time the player goes full
        // screen.
        my_course_prompt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                my_course_prompt.setVisibility(View.GONE);
            }
        });

        landscape_current_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Jumps back 15 s from zong. At 00:02:00 the position is 120 s, so the seek goes
                // to gethours("105").
                String times = TimerUtils.getTimes(zong);
                String paly = TimerUtils.gethours(String.valueOf(Integer.parseInt(times) - 15));
                try {
                    playbackPlayer.setProgress(paly);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Jumps forward 15 s the same way, for example from 120 s to 135 s.
        landscape_current_go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String times = TimerUtils.getTimes(zong);
                String paly = TimerUtils.gethours(String.valueOf(Integer.parseInt(times) + 15));
                try {
                    playbackPlayer.setProgress(paly);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        // Pauses, saves the resume position and status, then closes.
        play_online_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (playbackPlayer != null) {
                    playbackPlayer.pause();
                    pauseView();
                }
                // Progress is treated as 0–500, as onDestroy's ×100/500 shows, so above 495 means
                // the last 1%. The saved position goes back to "00:00:00", and a stored status of
                // "2" is left as it is.
                if (portraitSeekbar.getProgress() > 495) {
                    spUtils.setDBY(roomId, "00:00:00");
                    if (spUtils.getDBYStatus(roomId + "ss") != null && spUtils.getDBYStatus(roomId + "ss").equals("2")) {
                        spUtils.setDBYStatus(roomId + "ss", "2");
                    }
                } else {
                    // Otherwise zong is stored as the resume point. A status of "2" stays;
                    // anything else, or nothing, becomes "1".
                    spUtils.setDBY(roomId, zong);
                    if (spUtils.getDBYStatus(roomId + "ss") != null) {
                        if (spUtils.getDBYStatus(roomId + "ss").equals("2")) {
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
        // Same saving as the other back button. finish() only schedules the close, so the saving
        // below still runs in this click.
        portraitBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (playbackPlayer != null) {
                    playbackPlayer.pause();
                    pauseView();

                }
                finish();
                if (portraitSeekbar.getProgress() > 495) {
                    spUtils.setDBY(roomId, "00:00:00");
                    if (spUtils.getDBYStatus(roomId + "ss") != null && spUtils.getDBYStatus(roomId + "ss").equals("2")) {
                        spUtils.setDBYStatus(roomId + "ss", "2");
                    }
                } else {
                    spUtils.setDBY(roomId, zong);
                    if (spUtils.getDBYStatus(roomId + "ss") != null) {
                        if (spUtils.getDBYStatus(roomId + "ss").equals("2")) {
                            spUtils.setDBYStatus(roomId + "ss", "2");
                        } else {
                            spUtils.setDBYStatus(roomId + "ss", "1");
                        }
                    } else {
                        spUtils.setDBYStatus(roomId + "ss", "1");
                    }
                }
            }
        });

        // Hands every touch on the overlay to the gesture detector and consumes it, so double tap,
        // single tap and scrolls are all recognised there.
        play_online_rela.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mGestureDetector.onTouchEvent(event);
                return true;
            }

        });

        play_online_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                display();
            }
        });
        play_online_com.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playComment();
            }
        });
        // Landscape split: the video takes two thirds of the width at 3:4 height, and the chat
        // shows in the right third. On a 1920 × 1080 screen the video is 1280 × 960 and the chat
        // 640 × 1080.
        play_offline_bj_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                play_online_comment.setVisibility(View.GONE);
                int paly_height1 = mPlaybackPlayerView.getHeight();
                int play_width1 = mPlaybackPlayerView.getWidth();
                int ppt_height = play_online_view.getHeight();
                int ppt_width = play_online_view.getWidth();
                WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                int width = wm.getDefaultDisplay().getWidth();
                int height = wm.getDefaultDisplay().getHeight();

                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
                layoutParams.setMargins(40, 40, 40, 40);
                layoutParams.width = width * 2 / 3;
                layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                layoutParams.height = (int) ((layoutParams.width) * getProportion324());
                mPlaybackPlayerView.setLayoutParams(layoutParams);

                RelativeLayout.LayoutParams chatParams = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
                chatParams.width = width * 1 / 3;
                chatParams.height = height;
                chatParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                chat_layouts.setVisibility(View.VISIBLE);
                chat_layouts.setLayoutParams(chatParams);
                play_offline_bj_right.setVisibility(View.VISIBLE);
                play_offline_bj_left.setVisibility(View.GONE);
                isClick = false;
                PlayView.isDrag = true;
                RelativeLayout.LayoutParams play_online_viewParams = new RelativeLayout.LayoutParams(
                        WRAP_CONTENT, WRAP_CONTENT);
                play_online_viewParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
                play_online_viewParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                play_online_viewParams.width = CommonUtils.getScreenWidth(PlayOnlineActivity.this) * 1 / 6;
                play_online_viewParams.height = CommonUtils.getScreenHeight(PlayOnlineActivity.this) * 1 / 4;
                play_online_view.setEnabled(false);
                // Whichever of the video and teacher views is taller stays large. If the video is
                // taller, the teacher view becomes a bottom-left thumbnail of 1/6 × 1/4 of the
                // screen.
                if (paly_height1 > ppt_height) {
                    Log.e(TAG, play_width1 + "-----高---" + paly_height1);
                    play_online_view.setLayoutParams(play_online_viewParams);
                } else {
                    Log.e(TAG, ppt_width + "-----高---" + ppt_height);
                    RelativeLayout.LayoutParams mPlayerSelaerParams = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
                    mPlayerSelaerParams.setMargins(mPlaybackPlayerView.getWidth(), 40, 40, 40);
                    mPlayerSelaerParams.width = CommonUtils.getScreenWidth(PlayOnlineActivity.this) * 2 / 3 - mPlaybackPlayerView.getWidth();
                    mPlayerSelaerParams.height = CommonUtils.getScreenHeight(PlayOnlineActivity.this);
                    mPlaybackPlayerView.setLayoutParams(play_online_viewParams);
                    play_online_view.setLayoutParams(mPlayerSelaerParams);
                }
            }
        });

        // Leaves the split: hides the chat, gives the video full width at 4:3, and sends the
        // teacher view back to the bottom-left thumbnail.
        play_offline_bj_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                play_online_comment.setVisibility(View.VISIBLE);
                chat_layouts.setVisibility(View.GONE);
                play_offline_bj_right.setVisibility(View.GONE);
                play_offline_bj_left.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams linearParams = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
                linearParams.width = CommonUtils.getScreenWidth(PlayOnlineActivity.this);
                linearParams.height = CommonUtils.getScreenWidth(PlayOnlineActivity.this) * 3 / 4;
                mPlaybackPlayerView.setLayoutParams(linearParams);
                PlayView.isDrag = true;
                isClick = true;
                RelativeLayout.LayoutParams mPlayerSelaerParams = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
                mPlayerSelaerParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
                mPlayerSelaerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                mPlayerSelaerParams.width = CommonUtils.getScreenWidth(PlayOnlineActivity.this) * 1 / 6;
                mPlayerSelaerParams.height = CommonUtils.getScreenHeight(PlayOnlineActivity.this) * 1 / 4;
                play_online_view.setLayoutParams(mPlayerSelaerParams);

            }
        });
        //老师 播放 隐藏
        play_online_speed.setOnClickListener(new View.OnClickListener() {
            // Shows or hides the teacher video in portrait. With OpenGL it toggles
            // play_online_view and resizes the class video to match; without it only video_teacher
            // is toggled. isHide stores the choice so that showvideo respects it.
            @Override
            public void onClick(View view) {
                if (useOpenGl) {
                    if (play_online_view.getVisibility() == View.VISIBLE) {
                        isHide = false;
                        play_online_view.setVisibility(View.GONE);
                        play_online_speed.setBackground(getResources().getDrawable(R.mipmap.icon_vedio_teacher32px_copy));
                        // Portrait: the teacher view goes to its slot below the slides at
                        // pptHeight + 100, and the class video spans the width at 4:3.
                        if (getOrientation(PlayOnlineActivity.this)) {
                            RelativeLayout.LayoutParams bvideoParams = new RelativeLayout.LayoutParams(video_teacher.getLayoutParams());

                            bvideoParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                            bvideoParams.setMargins(0, pptHeight + 100, 0, 0);
                            play_online_view.setLayoutParams(bvideoParams);

                            WindowManager wm1 = getWindowManager();
                            DisplayMetrics metrice = new DisplayMetrics();
                            wm1.getDefaultDisplay().getMetrics(metrice);
                            int screenHeight = metrice.heightPixels;

                            RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
                            layoutParams2.width = CommonUtils.getScreenWidth(PlayOnlineActivity.this);
                            layoutParams2.height = CommonUtils.getScreenWidth(PlayOnlineActivity.this) * 3 / 4;
                            mPlaybackPlayerView.setLayoutParams(layoutParams2);
                        } else {
                            RelativeLayout.LayoutParams mPlayerSelaerParams = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
                            mPlayerSelaerParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
                            mPlayerSelaerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                            mPlayerSelaerParams.width = CommonUtils.getScreenWidth(PlayOnlineActivity.this) * 1 / 6;
                            mPlayerSelaerParams.height = CommonUtils.getScreenHeight(PlayOnlineActivity.this) * 1 / 4;
                            play_online_view.setLayoutParams(mPlayerSelaerParams);

                            RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
                            layoutParams2.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                            layoutParams2.width = CommonUtils.getScreenWidth(PlayOnlineActivity.this) * 2 / 3 + 100;
                            layoutParams2.height = CommonUtils.getScreenHeight(PlayOnlineActivity.this);
                            mPlaybackPlayerView.setLayoutParams(layoutParams2);

                            play_online_click.setLayoutParams(layoutParams2);
                            RelativeLayout.LayoutParams layoutParams4 = new RelativeLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT);
                            pptLayout.setLayoutParams(layoutParams4);
                        }
                        play_online_view.setEnabled(true);
                        play_online_click.setVisibility(View.GONE);
                        PlayView.isDrag = true;
                    } else if (play_online_view.getVisibility() == View.GONE) {
                        isHide = true;
                        play_online_view.setVisibility(View.VISIBLE);
                        play_online_speed.setBackground(getResources().getDrawable(R.mipmap.icon_vedio_teacher32px));
                        if (getOrientation(PlayOnlineActivity.this)) {
                            RelativeLayout.LayoutParams bvideoParams = new RelativeLayout.LayoutParams(video_teacher.getLayoutParams());
                            bvideoParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                            bvideoParams.setMargins(0, pptHeight + 100, 0, 0);
                            play_online_view.setLayoutParams(bvideoParams);
                        } else {
                            RelativeLayout.LayoutParams mPlayerSelaerParams = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
                            mPlayerSelaerParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
                            mPlayerSelaerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                            mPlayerSelaerParams.width = CommonUtils.getScreenWidth(PlayOnlineActivity.this) * 1 / 6;
                            mPlayerSelaerParams.height = CommonUtils.getScreenHeight(PlayOnlineActivity.this) * 1 / 4;
                            play_online_view.setLayoutParams(mPlayerSelaerParams);
                            RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT);
                            pptLayout.setLayoutParams(layoutParams2);

                            mPlaybackPlayerView.setLayoutParams(layoutParams2);
                        }
                    }
                } else {
                    // Fallback when OpenGL is unavailable: only video_teacher's visibility and the
                    // icon change.
                    if (video_teacher.getVisibility() == View.VISIBLE) {
                        video_teacher.setVisibility(View.GONE);
                        play_online_speed.setBackground(getResources().getDrawable(R.mipmap.icon_vedio_teacher32px_copy));
                    } else if (video_teacher.getVisibility() == View.GONE) {
                        video_teacher.setVisibility(View.VISIBLE);
                        play_online_speed.setBackground(getResources().getDrawable(R.mipmap.icon_vedio_teacher32px));
                    }
                }

            }
        });
        // Landscape counterpart of the teacher toggle; the hidden case sizes the class video by
        // the 4:3 ratio instead of two thirds of the width.
        customized_land_speed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (useOpenGl) {
                    if (play_online_view.getVisibility() == View.VISIBLE) {
                        isHide = false;
                        play_online_view.setVisibility(View.GONE);
                        customized_land_speed.setBackground(getResources().getDrawable(R.mipmap.icon_vedio_teacher32px_copy));
                        if (getOrientation(PlayOnlineActivity.this)) {
                            RelativeLayout.LayoutParams bvideoParams = new RelativeLayout.LayoutParams(video_teacher.getLayoutParams());
                            bvideoParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                            bvideoParams.setMargins(0, pptHeight + 100, 0, 0);
                            play_online_view.setLayoutParams(bvideoParams);

                            WindowManager wm1 = getWindowManager();
                            DisplayMetrics metrice = new DisplayMetrics();
                            wm1.getDefaultDisplay().getMetrics(metrice);
                            int screenHeight = metrice.heightPixels;
                            RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
                            layoutParams2.width = CommonUtils.getScreenWidth(PlayOnlineActivity.this);
                            layoutParams2.height = CommonUtils.getScreenWidth(PlayOnlineActivity.this) * 3 / 4;
                            mPlaybackPlayerView.setLayoutParams(layoutParams2);
                        } else {
                            RelativeLayout.LayoutParams mPlayerSelaerParams = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
                            mPlayerSelaerParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
                            mPlayerSelaerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                            mPlayerSelaerParams.width = CommonUtils.getScreenWidth(PlayOnlineActivity.this) * 1 / 6;
                            mPlayerSelaerParams.height = CommonUtils.getScreenHeight(PlayOnlineActivity.this) * 1 / 4;
                            play_online_view.setLayoutParams(mPlayerSelaerParams);

                            RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
                            layoutParams2.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                            // Width follows height × 1.33, so a 1080 px tall screen gives a 1436
                            // px wide video.
                            layoutParams2.height = CommonUtils.getScreenHeight(PlayOnlineActivity.this);
                            layoutParams2.width = (int) (layoutParams2.height * getProportion());
                            mPlaybackPlayerView.setLayoutParams(layoutParams2);

                            play_online_click.setLayoutParams(layoutParams2);
                            RelativeLayout.LayoutParams layoutParams4 = new RelativeLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT);
                            pptLayout.setLayoutParams(layoutParams4);
                        }
                        play_online_view.setEnabled(true);
                        play_online_click.setVisibility(View.GONE);
                        PlayView.isDrag = true;
                    } else if (play_online_view.getVisibility() == View.GONE) {
                        isHide = true;
                        play_online_view.setVisibility(View.VISIBLE);
                        customized_land_speed.setBackground(getResources().getDrawable(R.mipmap.icon_vedio_teacher32px));
                        if (getOrientation(PlayOnlineActivity.this)) {
                            RelativeLayout.LayoutParams bvideoParams = new RelativeLayout.LayoutParams(video_teacher.getLayoutParams());
                            bvideoParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                            bvideoParams.setMargins(0, pptHeight + 100, 0, 0);
                            play_online_view.setLayoutParams(bvideoParams);
                        } else {
                            RelativeLayout.LayoutParams mPlayerSelaerParams = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
                            mPlayerSelaerParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
                            mPlayerSelaerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                            mPlayerSelaerParams.width = CommonUtils.getScreenWidth(PlayOnlineActivity.this) * 1 / 6;
                            mPlayerSelaerParams.height = CommonUtils.getScreenHeight(PlayOnlineActivity.this) * 1 / 4;
                            play_online_view.setLayoutParams(mPlayerSelaerParams);
                            RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT);
                            pptLayout.setLayoutParams(layoutParams2);

                            mPlaybackPlayerView.setLayoutParams(layoutParams2);
                        }
                    }
                } else {
                    if (video_teacher.getVisibility() == View.VISIBLE) {
                        video_teacher.setVisibility(View.GONE);
                        customized_land_speed.setBackground(getResources().getDrawable(R.mipmap.icon_vedio_teacher32px_copy));
                    } else if (video_teacher.getVisibility() == View.GONE) {
                        video_teacher.setVisibility(View.VISIBLE);
                        customized_land_speed.setBackground(getResources().getDrawable(R.mipmap.icon_vedio_teacher32px));
                    }
                }

            }
        });
        //屏幕 锁定
        play_online_lock.setOnClickListener(new View.OnClickListener() {
            // isLock true means unlocked. Locking hides the landscape controls and the gesture
            // overlay, so taps and swipes no longer reach the gesture detector.
            @Override
            public void onClick(View v) {
                if (isLock) {
                    landscapePlaybackControlLayout.setVisibility(View.GONE);
                    landscapeNaviLayout.setVisibility(View.GONE);
                    play_online_rela.setFocusable(false);
                    play_online_rela.setVisibility(View.GONE);
                    play_online_lock.setImageResource(R.mipmap.lock);
                    isLock = false;
                } else {
                    // Unlocking restores only the gesture overlay; the next single tap brings the
                    // controls back.
                    play_online_lock.setImageResource(R.mipmap.unlock);
                    play_online_rela.setFocusable(true);
                    play_online_rela.setVisibility(View.VISIBLE);
                    isLock = true;
                }
            }
        });
        // Cycles through the player's alternate playback URLs. With three routes the taps use 0,
        // 1, 2 and then 0 again, and the toast shows the index just used.
        tv_change_url.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int counts = playbackPlayer.getCanChangeUrlCounts();
                if (counts == 0) {
                    Toast.makeText(PlayOnlineActivity.this, "没有可以切换的线路 : ", Toast.LENGTH_LONG).show();
                    return;
                }

                if (currentRounte >= counts) {
                    currentRounte = 0;
                }
                playbackPlayer.changePlaybackURL(currentRounte);
                Toast.makeText(PlayOnlineActivity.this, "在线回放已经切换 : " + currentRounte, Toast.LENGTH_LONG).show();
                currentRounte++;
            }
        });
        // Tapping the teacher view makes it the main view. The class video moves into the
        // teacher's small slot, with play_online_click laid over it so that a tap swaps back.
        play_online_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("视频播放", "点击 play_online_view");
                play_online_click.setVisibility(View.VISIBLE);
                // Portrait: the teacher view spans the width at height heights, and the student
                // view moves below to a top margin of 2 × heights − 200, which is 1420 for heights
                // 810.
                if (getOrientation(PlayOnlineActivity.this)) {
                    Log.e("视频播放", "play_online_view 纵向");
                    RelativeLayout.LayoutParams bvideoParams = new RelativeLayout.LayoutParams(play_online_view.getLayoutParams());
                    bvideoParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                    bvideoParams.setMargins(0, pptHeight + 100, 0, 0);
                    mPlaybackPlayerView.setLayoutParams(bvideoParams);
                    play_online_click.setLayoutParams(bvideoParams);

                    WindowManager wm1 = getWindowManager();
                    DisplayMetrics metrice = new DisplayMetrics();
                    wm1.getDefaultDisplay().getMetrics(metrice);
                    int screenHeight = metrice.heightPixels;
                    RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
                    layoutParams2.width = CommonUtils.getScreenWidth(PlayOnlineActivity.this);
                    layoutParams2.height = heights;
                    play_online_view.setLayoutParams(layoutParams2);


                    RelativeLayout.LayoutParams videoParams2 = new RelativeLayout.LayoutParams(video_teacher.getLayoutParams());
                    videoParams2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                    videoParams2.setMargins(0, heights + heights - 200, 0, 0);
                    other_stu_img.setLayoutParams(videoParams2);
                } else {
                    Log.e("视频播放", "play_online_view 横向");
                    RelativeLayout.LayoutParams mPlayerSelaerParams = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
                    mPlayerSelaerParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                    mPlayerSelaerParams.width = CommonUtils.getScreenWidth(PlayOnlineActivity.this) * 2 / 3;
                    mPlayerSelaerParams.height = CommonUtils.getScreenHeight(PlayOnlineActivity.this);
                    play_online_view.setLayoutParams(mPlayerSelaerParams);

                    RelativeLayout.LayoutParams mPlayerSelaerParams2 = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
                    mPlayerSelaerParams2.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
                    mPlayerSelaerParams2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                    mPlayerSelaerParams2.width = CommonUtils.getScreenWidth(PlayOnlineActivity.this) * 1 / 6;
                    mPlayerSelaerParams2.height = CommonUtils.getScreenHeight(PlayOnlineActivity.this) * 1 / 4;
                    mPlaybackPlayerView.setLayoutParams(mPlayerSelaerParams2);
                    play_online_click.setLayoutParams(mPlayerSelaerParams2);

                    RelativeLayout.LayoutParams mPlayerSelaerParams3 = new RelativeLayout.LayoutParams(fixed_stu_img.getLayoutParams());

                    mPlayerSelaerParams3.setMargins(30, 0, 0, 0);
                    mPlayerSelaerParams3.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
                    other_stu_img.setLayoutParams(mPlayerSelaerParams3);
                    play_online_comment.setVisibility(View.VISIBLE);
                    chat_layouts.setVisibility(View.GONE);
                    play_offline_bj_right.setVisibility(View.GONE);
                    play_offline_bj_left.setVisibility(View.VISIBLE);
                }
                // While swapped, the teacher view ignores clicks and is not draggable, and the
                // student view can be dragged.
                other_stu_img.setEnabled(true);
                play_online_view.setEnabled(false);
                PlayView.isDrag = false;
                RemoteView.isDrag = true;


            }
        });
        // Reverses the teacher swap: the class video becomes the main view again and the teacher
        // returns to its small slot. In landscape the video width is height × 1.33.
        play_online_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("视频播放", "play_online_click");
                if (getOrientation(PlayOnlineActivity.this)) {
                    Log.e("视频播放", "play_online_click 纵向");
                    RelativeLayout.LayoutParams videoParams2 = new RelativeLayout.LayoutParams(video_teacher.getLayoutParams());
                    videoParams2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                    videoParams2.setMargins(0, pptHeight + 100, 0, 0);
                    play_online_view.setLayoutParams(videoParams2);
                    RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
                    layoutParams2.width = CommonUtils.getScreenWidth(PlayOnlineActivity.this);
                    layoutParams2.height = heights;
                    mPlaybackPlayerView.setLayoutParams(layoutParams2);

                    RelativeLayout.LayoutParams videoParams = new RelativeLayout.LayoutParams(video_teacher.getLayoutParams());
                    videoParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                    videoParams.setMargins(0, heights + heights - 200, 0, 0);
                    other_stu_img.setLayoutParams(videoParams);


                } else {
                    Log.e("视频播放", "play_online_click 横向");
                    RelativeLayout.LayoutParams mPlayerSelaerParams = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
                    mPlayerSelaerParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                    mPlayerSelaerParams.height = CommonUtils.getScreenHeight(PlayOnlineActivity.this);
                    mPlayerSelaerParams.width = (int) (mPlayerSelaerParams.height * getProportion());
                    mPlaybackPlayerView.setLayoutParams(mPlayerSelaerParams);
                    play_online_click.setLayoutParams(mPlayerSelaerParams);

                    RelativeLayout.LayoutParams mPlayerSelaerParams2 = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
                    mPlayerSelaerParams2.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
                    mPlayerSelaerParams2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                    mPlayerSelaerParams2.width = CommonUtils.getScreenWidth(PlayOnlineActivity.this) * 1 / 6;
                    mPlayerSelaerParams2.height = CommonUtils.getScreenHeight(PlayOnlineActivity.this) * 1 / 4;
                    play_online_view.setLayoutParams(mPlayerSelaerParams2);


                    RelativeLayout.LayoutParams mPlayerSelaerParams4 = new RelativeLayout.LayoutParams(fixed_stu_img.getLayoutParams());

                    mPlayerSelaerParams4.setMargins(30, 0, 0, 0);
                    mPlayerSelaerParams4.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
                    other_stu_img.setLayoutParams(mPlayerSelaerParams4);

                }
                // The overlay is hidden again and both small views can be dragged and clicked.
                other_stu_img.setEnabled(true);
                play_online_view.setEnabled(true);
                play_online_click.setVisibility(View.GONE);
                PlayView.isDrag = true;
                RemoteView.isDrag = true;


            }
        });

        // Tapping the student video makes it the main view. The class video moves to the student's
        // small slot and the teacher view to its usual slot.
        other_stu_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                play_online_click.setVisibility(View.VISIBLE);
                Log.e(TAG, "----举手---");
                if (getOrientation(PlayOnlineActivity.this)) {
                    RelativeLayout.LayoutParams mPlayerSelaerParams2 = new RelativeLayout.LayoutParams(other_stu_img.getLayoutParams());
                    mPlayerSelaerParams2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                    // Portrait places the class video at the student's margin of 2 × pptHeight −
                    // 200; the student view then spans the width at 4:3.
                    mPlayerSelaerParams2.setMargins(0, pptHeight + pptHeight - 200, 0, 0);
                    mPlaybackPlayerView.setLayoutParams(mPlayerSelaerParams2);
                    play_online_click.setLayoutParams(mPlayerSelaerParams2);
                    RelativeLayout.LayoutParams bvideoParams = new RelativeLayout.LayoutParams(video_teacher.getLayoutParams());
                    bvideoParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                    bvideoParams.setMargins(0, pptHeight + 100, 0, 0);
                    play_online_view.setLayoutParams(bvideoParams);

                    WindowManager wm = getWindowManager();
                    DisplayMetrics metric = new DisplayMetrics();
                    wm.getDefaultDisplay().getMetrics(metric);
                    int screenHeight = metric.heightPixels;

                    RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
                    layoutParams3.width = CommonUtils.getScreenWidth(PlayOnlineActivity.this);
                    layoutParams3.height = CommonUtils.getScreenWidth(PlayOnlineActivity.this) * 3 / 4;
                    other_stu_img.setLayoutParams(layoutParams3);
                } else {
                    // Landscape: the class video takes the teacher view's size, vertically
                    // centred, and the student view is centred at two thirds of the width plus 100
                    // px.
                    RelativeLayout.LayoutParams mPlayerSelaerParams2 = new RelativeLayout.LayoutParams(video_teacher.getLayoutParams());
                    mPlayerSelaerParams2.addRule(RelativeLayout.CENTER_VERTICAL);
                    mPlaybackPlayerView.setLayoutParams(mPlayerSelaerParams2);
                    play_online_click.setLayoutParams(mPlayerSelaerParams2);

                    RelativeLayout.LayoutParams bvideoParams = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
                    bvideoParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                    bvideoParams.width = CommonUtils.getScreenWidth(PlayOnlineActivity.this) * 2 / 3 + 100;
                    bvideoParams.height = CommonUtils.getScreenHeight(PlayOnlineActivity.this);
                    other_stu_img.setLayoutParams(bvideoParams);

                    RelativeLayout.LayoutParams mPlayerSelaerParams = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
                    mPlayerSelaerParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
                    mPlayerSelaerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                    mPlayerSelaerParams.width = CommonUtils.getScreenWidth(PlayOnlineActivity.this) * 1 / 6;
                    mPlayerSelaerParams.height = CommonUtils.getScreenHeight(PlayOnlineActivity.this) * 1 / 4;
                    play_online_view.setLayoutParams(mPlayerSelaerParams);
                }
                // The student view stops responding to clicks so that it cannot be swapped twice;
                // the teacher view takes clicks again.
                play_online_view.setEnabled(true);
                other_stu_img.setEnabled(false);
                RemoteView.isDrag = false;

            }
        });

    }

    /**
     * 4/3 formatted to two decimals and parsed back, giving 1.33.
     */
    public double getProportion() {
        String proportion = new DecimalFormat("0.00").format((float) 4 / 3);
        return Double.parseDouble(proportion);
    }

    /**
     * 3/4 formatted the same way, giving 0.75.
     */
    public double getProportion324() {
        String proportion = new DecimalFormat("0.00").format((float) 3 / 4);
        return Double.parseDouble(proportion);
    }

    /**
     * Chooses between adding and removing a favourite from colleclist. Neither request updates
     * colleclist itself; both post NoticeUpdate, and updateFav refetches the list.
     */
    private void favCourse(String course_id) {
        if (colleclist.contains(course_id)) {
            removeFav(course_id);
        } else {
            fav(course_id);
        }
    }

    /**
     * Adds course_id to the favourites. On status "0" it stars the icon and keeps the returned
     * favourite id for a later removal. Any parse problem is swallowed.
     */
    private void fav(final String course_id) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("user_id", spUtils.getUserID());
        params.put("token", spUtils.getUserToken());
        params.put("course_id", course_id);
        String signs = PhoneInfo.getSign(new String[]{"user_id", "token", "course_id"}, params);
        Obtain.addCourseFav(spUtils.getUserID(), signs, course_id, spUtils.getUserToken(), new NewUrlCallback() {
            @Override
            public void success(String result) {
                Log.e("获取收藏信息", "=" + result);
                try {
                    JSONObject jsonObjects = new JSONObject(result);
                    String status = jsonObjects.getString("status");
                    // "data" carries the new favourite id that removeFav will send.
                    String fav_id = jsonObjects.getString("data");
                    if ("0".equals(status)) {
                        ToastUtils.showToast(PlayOnlineActivity.this, "收藏成功");
                        fav_course.setBackground(getResources().getDrawable(R.mipmap.icon_appraise_star_orange));
                        fav_map.put(course_id, fav_id);
                        EventBus.getDefault().postSticky(new NoticeUpdate());
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void error(int errCode, String msg) {

            }
        });
    }

    /**
     * Removes a favourite through the favourite id that getFavCourse or fav stored for this
     * course.
     */
    private void removeFav(final String course_id) {
        String fav_id = (String) fav_map.get(course_id);
        TreeMap<String, String> params = new TreeMap<>();
        params.put("user_id", spUtils.getUserID());
        params.put("token", spUtils.getUserToken());
        params.put("fav_id", fav_id);
        String sign = PhoneInfo.getSign(new String[]{"user_id", "token", "fav_id"}, params);
        Obtain.removeFavCourse(spUtils.getUserID(), sign, fav_id, spUtils.getUserToken(), new NewUrlCallback() {
            @Override
            public void success(String result) {
                try {
                    JSONObject favobj = new JSONObject(result);
                    String status = favobj.getString("status");
                    if ("0".equals(status)) {
                        fav_course.setBackground(getResources().getDrawable(R.mipmap.icon_appraise_star));
                        fav_map.remove(course_id);
                        EventBus.getDefault().postSticky(new NoticeUpdate());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(int errCode, String msg) {

            }
        });
    }

    /**
     * Hides the controls for the current orientation so that they are not captured, then takes a
     * screenshot. The first call only requests permission, and onActivityResult takes that shot.
     * Later calls shoot directly with RESULT_OK. Below SDK 21 no request is made.
     */
    private void screen() {

        screenType = "";
        // getOrientation is false here, so this branch is landscape.
        if (!getOrientation(PlayOnlineActivity.this)) {
            screenType = "landscape";
            landscapeNaviLayout.setVisibility(View.GONE);
            landscapePlaybackControlLayout.setVisibility(View.GONE);
            play_online_rela_lock.setVisibility(View.GONE);
        } else {
            portraitPlaybackControlLayout.setVisibility(View.INVISIBLE);
            portraitPlaybackSpeedBtn.setVisibility(View.GONE);
            tv_change_url.setVisibility(View.GONE);
            play_online_back.setVisibility(View.GONE);
            play_online_speed.setVisibility(View.GONE);
            play_online_top.setVisibility(View.GONE);
            screenType = "portrait";
        }
        // Marks the controls as hidden, so the next single tap shows them.
        isgone = false;
        try {
            if (isCheck) {
                shotter = new Shotter(PlayOnlineActivity.this, RESULT_OK);
                shotter.setType(screenType);
                shotter.startScreenShot(new Shotter.OnShotListener() {
                    @Override
                    public void onFinish(String path) {
                        ToastUtils.showToast(PlayOnlineActivity.this, path == null ? "截图失败" : "截图保存在" + path);
                        if (!getOrientation(PlayOnlineActivity.this)) {
                            landscapeNaviLayout.setVisibility(View.VISIBLE);
                            landscapePlaybackControlLayout.setVisibility(View.VISIBLE);
                            play_online_rela_lock.setVisibility(View.VISIBLE);
                            isgone = true;
                        }
                    }
                });
            } else {
                isCheck = true;
                if (Build.VERSION.SDK_INT >= 21) {
                    startActivityForResult(createScreenCaptureIntent(), REQUEST_MEDIA_PROJECTION);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private ImageView screen_image, close_screen_image;
    private PopupWindow pop_screen, pop_speed;


    /**
     * Loads the bitmap stored at path and shows it in a popup on the right of
     * screenshot_landscape; the close icon dismisses it.
     */
    private void showScreenPop(String path) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_screen, null);
        screen_image = (ImageView) contentView.findViewById(R.id.screen_image);
        close_screen_image = (ImageView) contentView.findViewById(R.id.close_screen_image);
        pop_screen = new PopupWindow(contentView, WRAP_CONTENT, WRAP_CONTENT);
        pop_screen.setOutsideTouchable(true);
        pop_screen.setFocusable(false);
        pop_screen.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#aa000000")));
        pop_screen.setTouchable(true);
        pop_screen.setAnimationStyle(R.style.dialogWindowAnim);
        Bitmap bitmaps = BitmapUtils.getDiskBitmap(path);
        Log.e("截图内容 根据路径获取bitmap", "=" + bitmaps);
        screen_image.setImageBitmap(bitmaps);
        pop_screen.showAtLocation(screenshot_landscape, Gravity.RIGHT, 0, 0);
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
     * Moves the tap overlay by the given x and y deltas on top of its current translation.
     */
    private void moveMethod2(double x, double y) {
        play_online_click.setTranslationX((float) (play_online_click.getTranslationX() + x));
        play_online_click.setTranslationY((float) (play_online_click.getTranslationY() + y));

    }

    //评论
    private void playComment() {
        // Opens the full-screen portrait comment popup, loads the user's existing comment into it
        // through playcomment, and wires the submit and close buttons.
        View contentView = LayoutInflater.from(PlayOnlineActivity.this).inflate(R.layout.play_online_comment, null);
        play_comment_submit = (Button) contentView.findViewById(R.id.play_comment_submit);
        play_comment_close = (ImageView) contentView.findViewById(R.id.play_comment_close);
        play_comment_rating = (SimpleRatingBar) contentView.findViewById(R.id.play_comment_rating);
        play_comment_content = (EditText) contentView.findViewById(R.id.play_comment_content);
        play_comment_title = (TextView) contentView.findViewById(R.id.play_comment_title);
        play_comment_img = (ImageView) contentView.findViewById(R.id.play_comment_img);
        play_comment_con = (TextView) contentView.findViewById(R.id.play_comment_con);
        play_comment_rela = (RelativeLayout) contentView.findViewById(R.id.play_comment_rela);
        // The popup is focusable and resizes for the keyboard so that the text box can take input.
        popupWindow = new PopupWindow(contentView, MATCH_PARENT, MATCH_PARENT);
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);

        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.showAtLocation(contentView, Gravity.BOTTOM, MATCH_PARENT, MATCH_PARENT);
        playcomment();
        play_comment_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A progress dialog appears on each submit click; the success callbacks dismiss it
                // after the server answers.
                dialogUtils = new DialogUtils(PlayOnlineActivity.this, R.style.CustomDialog);
                dialogUtils.show();
                // The button text holds the mode: "提交" adds a new comment, and "更新", set by
                // playcomment, updates the one in comment_id.
                if (play_comment_submit.getText().toString().trim().equals("提交")) {
                    // The server score is the star rating × 2, so 3.5 stars send 7.
                    int rating = (int) (play_comment_rating.getRating() * 2);
                    TreeMap<String, String> params = new TreeMap<>();
                    params.put("user_id", spUtils.getUserID());
                    params.put("token", spUtils.getUserToken());
                    params.put("user_nickname", spUtils.getNickName());
                    params.put("course_id", PlayOnlineActivity.course_id);
                    params.put("course_name", PlayOnlineActivity.course_name);
                    params.put("comment_score", String.valueOf(rating));
                    params.put("content", play_comment_content.getText().toString().trim());
                    String signs = PhoneInfo.getSign(new String[]{"user_id", "token", "user_nickname", "course_id", "course_name", "comment_score", "content"}, params);
                    Obtain.getAddCommentV2(spUtils.getUserID(), spUtils.getUserToken(), spUtils.getNickName(),
                            course_id, course_name, String.valueOf(rating), play_comment_content.getText().toString().trim(), signs, new NewUrlCallback() {
                                @Override
                                public void success(String result) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(result);
                                        String status = jsonObject.getString("status");
                                        if (status.equals("0")) {
                                            Toast.makeText(PlayOnlineActivity.this, "评论成功", Toast.LENGTH_SHORT).show();
                                            play_comment_submit.setVisibility(View.GONE);
                                            play_comment_title.setText("完成评论");
                                            play_comment_img.setVisibility(View.VISIBLE);
                                            play_comment_rela.setVisibility(View.GONE);
                                            play_comment_con.setVisibility(View.VISIBLE);
                                            play_comment_con.setText(play_comment_content.getText().toString().trim());
                                        } else {
                                            String message = jsonObject.getString("message");
                                            Toast.makeText(PlayOnlineActivity.this, "" + message, Toast.LENGTH_SHORT).show();
                                        }
                                        dialogUtils.dismiss();
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    Log.e(TAG, "------课程评价------" + result);
                                }

                                @Override
                                public void error(int errCode, String msg) {

                                }
                            });
                } else if (play_comment_submit.getText().toString().trim().equals("更新")) {
                    // Update path: the same score conversion, sent with comment_id instead of the
                    // course fields.
                    int rating = (int) (play_comment_rating.getRating() * 2);
                    TreeMap<String, String> param = new TreeMap<>();
                    param.put("user_id", spUtils.getUserID());
                    param.put("token", spUtils.getUserToken());
                    param.put("id", comment_id);
                    param.put("comment_score", String.valueOf(rating));
                    param.put("content", play_comment_content.getText().toString().trim());

                    String signu = PhoneInfo.getSign(new String[]{"user_id", "token", "id", "comment_score", "content"}, param);
                    Obtain.getUpdateComment(spUtils.getUserID(), spUtils.getUserToken(), comment_id, String.valueOf(rating),
                            play_comment_content.getText().toString().trim(), signu, new NewUrlCallback() {
                                @Override
                                public void success(String result) {
                                    Log.e(TAG, "------修改评价------" + result);
                                    try {
                                        JSONObject jsonObject = new JSONObject(result);
                                        String status = jsonObject.getString("status");
                                        if (status.equals("0")) {
                                            Toast.makeText(PlayOnlineActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                                            play_comment_submit.setVisibility(View.GONE);
                                            play_comment_title.setText("完成评论");
                                            play_comment_img.setVisibility(View.VISIBLE);
                                            play_comment_rela.setVisibility(View.GONE);
                                            play_comment_con.setVisibility(View.VISIBLE);
                                            play_comment_con.setText(play_comment_content.getText().toString().trim());
                                        } else {
                                            String message = jsonObject.getString("message");
                                            Toast.makeText(PlayOnlineActivity.this, "" + message, Toast.LENGTH_SHORT).show();
                                        }
                                        dialogUtils.dismiss();
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                }

                                @Override
                                public void error(int errCode, String msg) {

                                }
                            });

                }
            }
        });
        // Closing dismisses the popup without sending anything.
        play_comment_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Fetches the user's comment for course_id and fills the portrait popup. A non-zero status
     * leaves the form empty for a new comment.
     */
    private void playcomment() {
        TreeMap<String, String> param1 = new TreeMap<>();
        param1.put("user_id", spUtils.getUserID());
        param1.put("token", spUtils.getUserToken());
        param1.put("course_id", course_id);

        String signm = PhoneInfo.getSign(new String[]{"user_id", "token", "course_id"}, param1);
        Obtain.getUserCourseComment(spUtils.getUserID(), spUtils.getUserToken(), course_id, signm, new NewUrlCallback() {
            @Override
            public void success(String result) {
                Log.e(TAG, "---获取评论----" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String status = jsonObject.getString("status");
                    if (status.equals("0")) {
                        final PlayCommentBeans playCommentBeans = JSON.parseObject(result, PlayCommentBeans.class);
                        // Reverses the ×2 score: "7" becomes a 3.5-star rating.
                        int scor = Integer.parseInt(playCommentBeans.getData().getComment_score());
                        float rating = scor / 2f;
                        comment_id = playCommentBeans.getData().getId();
                        // can_update "1" switches the button to update mode. Any other value shows
                        // the comment as finished, with the form hidden.
                        if (playCommentBeans.getData().getCan_update().equals("1")) {
                            play_comment_submit.setText("更新");
                        } else {
                            play_comment_submit.setVisibility(View.GONE);
                            play_comment_title.setText("完成评论");
                            play_comment_img.setVisibility(View.VISIBLE);
                            play_comment_rela.setVisibility(View.GONE);
                            play_comment_con.setVisibility(View.VISIBLE);
                            play_comment_con.setText(playCommentBeans.getData().getContent());
                        }
                        play_comment_content.setText(playCommentBeans.getData().getContent());
                        play_comment_rating.setRating(rating);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void error(int errCode, String msg) {

            }
        });

    }

    /**
     * On every finger lift, adds the swipe offset to goToPlay; when a horizontal seek swipe set
     * isDrag, it seeks there. For example, at 120 s a 200 px swipe to the right gives second 60,
     * so the seek goes to gethours("180"). The event is always passed on to super, so the views
     * still receive it.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            goToPlay = goToPlay + second;
            if (isDrag) {
                String gethours = TimerUtils.gethours(String.valueOf(goToPlay));
                try {
                    playbackPlayer.setProgress(gethours);// 快进的时间
                } catch (Exception e) {
                    e.printStackTrace();
                }
                isDrag = false;
                second = 0;
            }
        }
        return super.dispatchTouchEvent(event);
    }


    /**
     * Builds the player and binds its surfaces, callbacks, room info and seek bars. The small
     * teacher and student views are placed from the measured height of the slides area.
     */
    public void initPlayer() {
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

        // Measuring with UNSPECIFIED gives the natural size before layout, so pptHeight is known
        // this early.
        pptLayout.measure(w, h);

        // With a natural height of 800, pptHeight is 900, the teacher view sits at a top margin of
        // 1000, and the student view at 2 × 900 − 200 = 1600.
        int height = pptLayout.getMeasuredHeight() + 100;
        int width = pptLayout.getMeasuredWidth();
        pptHeight = height;
        RelativeLayout.LayoutParams videoParams = new RelativeLayout.LayoutParams(play_online_view.getLayoutParams());
        videoParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        videoParams.setMargins(0, height + 100, 0, 0);
        play_online_view.setLayoutParams(videoParams);
        video_teacher.setLayoutParams(videoParams);

        try {
            // The player renders into mPlaybackPlayerView; a construction error is caught and
            // printed.
            playbackPlayer = new CustomPlayBackPlayer(this, mPlaybackPlayerView);
            playbackPlayer.setChatMsgRefreshCallback(new ChatMsgRefreshCallback() {
                @Override
                public void refreshChatMsg(final ArrayList<ChatBean> chatmeaages) {
                    // The list is cleared and refilled on the UI thread.
                    // The teacher list is rebuilt from it before the adapter is told to redraw.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            allChatList.clear();
                            allChatList.addAll(chatmeaages);
                            addChatItem();
                            adapter.notifyDataSetChanged();
                            // The playback chat fragment is also told to refresh from the same
                            // static lists.
                            FragmentPlayBackChat.setUpdate();
                        }
                    });
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Student and local surfaces share one position below the teacher view.
        RelativeLayout.LayoutParams videoParams2 = new RelativeLayout.LayoutParams(other_stu_img.getLayoutParams());
        videoParams2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        videoParams2.setMargins(0, height + height - 200, 0, 0);
        other_stu_img.setLayoutParams(videoParams2);
        fixed_stu_img.setLayoutParams(videoParams2);

        try {
            // The player draws the remote student and the local video into these two views, and
            // the teacher into play_online_view below.
            playbackPlayer.setStudentFrameSurface(other_stu_img);
            playbackPlayer.setLocalVideoFrameSurface(fixed_stu_img);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            playbackPlayer.setTeacherFrameSurface(play_online_view);//老师视频
        } catch (Exception e) {
            e.printStackTrace();
        }

        // On devices where the player cannot use OpenGL, the teacher surface is hidden for good,
        // and the teacher toggles fall back to video_teacher.
        playbackPlayer.setOpenglSupport(new OpenglSupport() {
            @Override
            public void unSupportUseOpenGL(String reason) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        play_online_view.setVisibility(View.GONE);
                        useOpenGl = false;
                    }
                });
            }
        });
        // Room info is built from the nickname and jurl; statusCode rebuilds it the same way after
        // a lesson switch.
        roomInfoBean = new RoomInfoBean.RoomInfoTypeURL(spUtils.getNickName(), true, jurl).generateRoomInfoBean();
        playbackPlayer.setRoomInfoBean(roomInfoBean);
        playbackPlayer.setPlaybackMessageCallback(this);

        // Authenticates the player with a fixed id and key after the room info and message
        // callback are set.
        playbackPlayer.authInit("YOUR_PLAYBACK_APP_ID", "YOUR_PLAYBACK_APP_KEY");

        playbackPlayer.setSeekBar(portraitSeekbar);//竖屏进度条
        playbackPlayer.setLanSeekBar(landscapeSeekbar);//横屏进度条
        isEventbus = true;
        playbackPlayer.setVideoCallback(this);
        // Adds labels for three routes to the hidden route container.
        showplayUrlList(3);

    }

    /**
     * Sorts the chat newest first. Each timestamp is stripped of markup with Jsoup and parsed as
     * yyyy-MM-dd HH:mm:ss, and a pair that fails to parse compares as equal.
     */
    private static void ListSort(List<ChatBean> meaages) {
        Collections.sort(meaages, new Comparator<ChatBean>() {
            @Override
            public int compare(ChatBean o1, ChatBean o2) {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                try {
                    Date date1 = simpleDateFormat.parse(Jsoup.parse((o1.getTimestamp()) + "").text());
                    Date date2 = simpleDateFormat.parse(Jsoup.parse((o2.getTimestamp()) + "").text());
                    if (date1.getTime() > date2.getTime()) {
                        return -1;
                    } else if (date1.getTime() < date2.getTime()) {
                        return 1;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return 0;
            }
        });
    }

    private int currentRounte = 0;

    /**
     * Adds one "线路" + index label per route, then hides the container.
     */
    private void showplayUrlList(final int rounteCounts) {

        for (int i = 0; i < rounteCounts; i++) {
            TextView textView = new TextView(this);
            textView.setText("线路" + i);
            play_online_switch.addView(textView);
        }
        play_online_switch.setVisibility(View.GONE);
    }

    /**
     * dp转换成px
     *
     * @param context 上下文对象
     * @param dpValue dp值
     * @return dp值对应px
     */
    public static int dip2px(Context context, float dpValue) {
        // Rounds to the nearest pixel: 2 dp at density 2.75 gives 5.5 + 0.5, so 6 px.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * On returns after the first, recovers the player before replaying it with the last isplay
     * state. It also clears both chat lists, which the next chat refresh fills again.
     */
    @Override
    protected void onResume() {

        super.onResume();
        // Skipped on the first resume, because initData has just started playback.
        if (!isFirstRunning) {
            if (playbackPlayer != null) {
                playbackPlayer.recovery();
            }
        }
        if (isFirstRunning) {
            isFirstRunning = false;
        }
        if (playbackPlayer != null) {
            playbackPlayer.play(isplay);
        }
        allChatList.clear();
        teacherList.clear();
    }

    /**
     * Play or pause state passed to play(); the control buttons and double tap flip it, and
     * onResume reapplies it.
     */
    boolean isplay = true;
    /**
     * speed is the rate the user picked; douSpeed is the rate setSpeedPlay returned, which is the
     * one shown on both speed buttons.
     */
    private float speed = 1.0f;
    private float douSpeed = 1.0f;

    /**
     * Drops the keep-screen-on flag and pauses playback only while the phone is ringing. In the
     * idle and off-hook states only a log line is written, and playback continues.
     */
    @Override
    protected void onPause() {
        super.onPause();
        // The shared chat adapter gets setShowAll(true) each time the screen pauses.
        if (adapter != null) {
            adapter.setShowAll(true);
        }
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        TelephonyManager tm = (TelephonyManager) getSystemService(Service.TELEPHONY_SERVICE);
        int mState = tm.getCallState();
        if (mState == TelephonyManager.CALL_STATE_IDLE) {
            Log.e(TAG, "---无任何状态----");
        } else if (mState == TelephonyManager.CALL_STATE_OFFHOOK) {
            Log.e(TAG, "---接电话时----");
        } else if (mState == TelephonyManager.CALL_STATE_RINGING) {
            Log.e(TAG, "---电话进来时----");
            if (playbackPlayer != null) {
                playbackPlayer.pause();
                pauseView();

            }
        }
        Log.e(TAG, "---onPause----");
    }

    /**
     * Removes the playback notification and any pending orientation message 888.
     */
    @Override
    protected void onStop() {
        super.onStop();
        Log.e(TAG, "---onStop----");
        Notifier.onDess(this);// 取消通知栏.
        if (handler != null) {
            handler.removeMessages(888);
        }

    }

    /**
     * Tears down the screen: clears sticky events, stops every handler and timer, uploads the
     * remaining play time, releases the player, saves the resume state and reports the watched
     * share.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Clears every sticky event in the default bus, not only this screen's, so a leftover
        // PlayBeans or NoticeUpdate is not replayed to the next subscriber that registers.
        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().unregister(this);

        // removeCallbacksAndMessages(null) also clears message 1 and every other pending message
        // of the handler.
        TimingHandle.removeMessages(1);
        TimingHandle.removeCallbacksAndMessages(null);//所有的任务和消息都会被取消。
        handler.removeMessages(1);
        handler.removeCallbacksAndMessages(null);
        // Each timer is cancelled, purged and set to null, so no task posts to the handlers
        // afterwards.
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
        if (diatimer != null) {
            diatimer.cancel();
            diatimer.purge();
            diatimer = null;
        }

        // Any playing time counted since the last upload is sent before the screen goes away.
        if (poll != 0) {
            uploadPlayTime();
        }

        // Releasing the player and nulling the static reference makes destroyPlayer and setPlay do
        // nothing afterwards.
        inRoomTime = "";
        RemoteView.isDrag = true;
        PlayView.isDrag = true;
        if (playbackPlayer != null) {
            playbackPlayer.release();
            playbackPlayer = null;
        }
        // Same rule as the back button: above 495 of 500 the position goes back to zero and a
        // status of "2" stays.
        if (portraitSeekbar != null) {
            if (portraitSeekbar.getProgress() > 495) {
                spUtils.setDBY(roomId, "00:00:00");
                if (!TextUtils.isEmpty(spUtils.getDBYStatus(roomId + "ss"))) {
                    if (spUtils.getDBYStatus(roomId + "ss").equals("2")) {
                        spUtils.setDBYStatus(roomId + "ss", "2");
                        spUtils.setDBYStatus(roomId + "ss", "2");
                    }
                }
            } else {
                // The position is overwritten only after outOn has run and a current time has been
                // reported.
                if (isCarry) {
                    if (zong != null) {
                        spUtils.setDBY(roomId, zong);
                    }
                }
                if (spUtils.getDBYStatus(roomId + "ss") != null) {
                    if (spUtils.getDBYStatus(roomId + "ss").equals("2")) {
                        spUtils.setDBYStatus(roomId + "ss", "2");
                    } else {
                        spUtils.setDBYStatus(roomId + "ss", "1");
                    }
                } else {
                    spUtils.setDBYStatus(roomId + "ss", "1");
                }
            }
        }

        // Reports the watched share as a whole percentage of the seek bar: progress 250 of 500
        // sends 50. Both time strings are converted to seconds.
        if (zong != null && total_time != null) {
            String userTime = String.valueOf(TimerUtils.formatTurnSecond(zong));//播放的时长
            String totalTime = String.valueOf(TimerUtils.formatTurnSecond(total_time));//全部的时长
            int progress = portraitSeekbar.getProgress();//实时进度
            int percentage = (progress * 100) / 500;
            update(course_id, String.valueOf(percentage), userTime, totalTime);
        }


    }

    /**
     * Sends t with the course to updateUserPlay; the answer is only logged.
     */
    private void undapeTime(String t) {
        final TreeMap<String, String> params = new TreeMap<>();
        params.put("user_id", spUtils.getUserID());
        params.put("token", spUtils.getUserToken());
        params.put("course_id", course_id);
        String signs = PhoneInfo.getSign(new String[]{"user_id", "token", "course_id"}, params);
        Obtain.updateUserPlay(spUtils.getUserID(), spUtils.getUserToken(), course_id, signs, t, new NewUrlCallback() {
            @Override
            public void success(String result) {
                Log.e(TAG, "---" + result);
            }

            @Override
            public void error(int errCode, String msg) {

            }
        });
    }

    /**
     * Reports the play ratio for a course. The signature covers user, token, course, ratio and
     * play type, but not the two time values sent with them.
     */
    private void update(String course_id, String percentage, String userTime, String totalTime) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("user_id", spUtils.getUserID());
        params.put("token", spUtils.getUserToken());
        params.put("course_id", course_id);
        params.put("play_ratio", percentage);
        params.put("play_type", "2");
        String signUploadPlayRatio = PhoneInfo.getSign(new String[]{"user_id", "token", "course_id", "play_ratio", "play_type"}, params);
        Obtain.updateUserPlayRatio(spUtils.getUserID(), spUtils.getUserToken(), course_id, percentage, "2", signUploadPlayRatio,
                userTime, totalTime, new NewUrlCallback() {
                    @Override
                    public void success(String result) {
                        Log.e("DBYPlayRatio", "----" + result);
                    }

                    @Override
                    public void error(int errCode, String msg) {

                    }
                });
    }

    /**
     * Shows the loading spinner; kickoff, connected and connectFail hide it.
     */
    @Override
    public void loadStart() {
        load.setVisibility(View.VISIBLE);
    }

    @Override
    public void networkNotConnected() {
        Toast.makeText(this, "网络未连接", Toast.LENGTH_SHORT).show();

    }

    @Override
    public void kickoff() {
        Log.e(TAG, "----kickoff-----");
        load.setVisibility(View.GONE);
    }

    /**
     * Playback is running: icons switch to playing, the gesture overlay is hidden, and the first
     * connect after entry or a lesson switch seeks to the saved position.
     */
    @Override
    public void connected() {
        Log.e(TAG, "----connected-----");
        isFrist = true;
        load.setVisibility(View.GONE);
        playView();
        isPlayerStart = true;
        scl.setVisibility(View.GONE);
        // isFirst keeps a later reconnect from seeking back to the saved position.
        if (isFirst) {
            outOn();
            isFirst = false;
        }
    }

    @Override
    public void connectFail(String reason) {
        load.setVisibility(View.GONE);
    }

    @Override
    public void handleContent(ChatBean Message) {

    }

    @Override
    public void handleContent(ArrayList<ChatBean> meaages) {

    }

    @Override
    public void handleClearChat() {
        Log.e("clearMsg", "=handleClearChat");
    }


    @Override
    public void pptMessage(int ppt, final int pptCount) {//第几页
    }

    /**
     * Shows any message other than "" or "0" as a toast. Code 300011 either restarts playback with
     * the fields getImg replaced or closes the screen.
     */
    @Override
    public void statusCode(int code, String msg) {
        Log.e(TAG, "-------code-------" + code);
        if (!"".equals(msg)) {
            if (!msg.equals("0")) {
                Toast.makeText(PlayOnlineActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        }
        // On 300011, isPlay false means a lesson switch is in progress, so the new room is loaded.
        // Otherwise the player is released and the screen closes.
        if (code == 300011) {
            if (!isPlay) {
                getCoursePlayPosition();
                isFirst = true;
                Log.e(TAG, jurl + "--------" + roomId);
                // jurl, roomId and course_name now hold the values copied by getImg.
                roomInfoBean = new RoomInfoBean.RoomInfoTypeURL(spUtils.getNickName(), true, jurl).generateRoomInfoBean();
                playbackPlayer.setRoomInfoBean(roomInfoBean);
                playbackPlayer.setPlaybackMessageCallback(this);
                landscapeCourseTitleText.setText(course_name);
                playbackPlayer.startPlayback();
            } else {
                playbackPlayer.release();
                finish();
            }
        }
    }

    //获得总时长
    @Override
    public void getTotalTime(String currentTime) {
        // Keeps the total time for currentTime's label and for onDestroy's ratio.
        total_time = currentTime;
        portraitTotalTimeText.setText(currentTime);
    }

    //播放时执行,当前的时间
    @Override
    public void currentTime(String currentTime) {
        // Stores the position in zong, which the seek buttons, the swipe seek and the saved resume
        // point all use, and builds the landscape label.
        zong = currentTime;
        landscapeCurrentTimeText.setText(currentTime);
        portraitCurrentTimeText.setText(currentTime);
        if (total_time != null) {
            // Splits "HH:mm:ss" into the hour part at 0–2 and the "mm:ss" part at 3–8.
            String currtime1 = total_time.substring(0, 2);
            String currtime2 = total_time.substring(3, 8);
            String currtime3 = currentTime.substring(0, 2);
            String currtime4 = currentTime.substring(3, 8);
            // With total "00:45:10" and current "00:12:05" the label reads "12:05/45:10".
            if (currtime1.equals("00")) {// 一个小时之内
                landscapeTotalTimeText.setText(currtime4 + "/" + currtime2);
            } else {
                // A total of an hour or more with a current time under an hour gives, for example,
                // "30:00/01:20:00"; from the first hour on, both show in full.
                if (currtime3.equals("00")) {
                    landscapeTotalTimeText.setText(currtime4 + "/" + total_time);
                } else {
                    landscapeTotalTimeText.setText(currentTime + "/" + total_time);
                }
            }
        } else {
            landscapeTotalTimeText.setText(currentTime + "/" + total_time);
        }


    }

    /**
     * 回放过程中，如果播放暂停则回调。
     */
    @Override
    public void playPuase(boolean isPuase) {
        // A true argument is handled as playing: the playing icons show and the 2 s tick counts
        // time. False shows the paused icons and stops the counting.
        if (isPuase) {
            isFrist = true;
            playView();
        } else {
            isFrist = false;
            pauseView();
        }

    }

    /**
     * 回放播放完毕时回调。
     */
    @Override
    public void playFinish() {
        // Stops time counting and marks the lesson finished with status "2", which the back and
        // destroy paths keep. Any queued upload message is removed, and an OnlineBeans event is
        // posted as sticky.
        isPlayerStart = false;
        isFrist = false;
        portraitControlBtn.setBackgroundResource(R.mipmap.icon_vedio_start);
        landscapeControlBtn.setBackgroundResource(R.mipmap.icon_vedio_start);
        spUtils.setDBYStatus(roomId + "ss", "2");
        Toast.makeText(this, "播放完毕", Toast.LENGTH_SHORT).show();
        TimingHandle.removeMessages(1);
        OnlineBeans onlineBeans = new OnlineBeans();
        EventBus.getDefault().postSticky(onlineBeans);

    }


    /**
     * 暂停视频时的动作
     */
    public void pauseView() {
        // Also rebuilds the notification in its paused form for course_name.
        portraitControlBtn.setBackgroundResource(R.mipmap.icon_vedio_start);
        landscapeControlBtn.setBackgroundResource(R.mipmap.icon_vedio_start);
        Notifier.buildNotification(this, false, course_name);
    }

    /**
     * 播放视频时的动作
     */
    public void playView() {
        // Rebuilds the notification in its playing form for course_name before swapping the icons.
        Notifier.buildNotification(this, true, course_name);
        portraitControlBtn.setBackgroundResource(R.mipmap.icon_vedio_stop);
        landscapeControlBtn.setBackgroundResource(R.mipmap.icon_vedio_stop);

    }

    /**
     * 按键监听
     */
    @Override
    public void onClick(View view) {
        // One handler for the orientation, speed and play buttons and for the speed options, which
        // initPopSpeedListener routes here.
        if (view.getId() == R.id.landscape_backs) {
            changeScreen();
        } else if (view.getId() == R.id.portrait_fullScreen || view.getId() == R.id.landscape_exit_fullscreen) {
            changeScreen();
        } else if (view.getId() == R.id.portrait_playback_speed || view.getId() == R.id.landscape_playback_speed) {
            showSpeedPop();
        } else if (view.getId() == R.id.landscape_control || view.getId() == R.id.portrait_control) {
            // Same start-or-toggle rule as initData and the double tap.
            if (!isPlayerStart) {
                playbackPlayer.startPlayback();
            } else {
                isplay = !isplay;
                playbackPlayer.play(isplay);
            }
        } else if (view.getId() == R.id.speed0_5) {
            // Each speed option sends its rate through changeSpeed, which also closes the popup.
            speed = 0.5f;
            changeSpeed(speed);
        } else if (view.getId() == R.id.speed1) {
            speed = 1;
            changeSpeed(speed);
        } else if (view.getId() == R.id.speed1_2) {
            speed = 1.2f;
            changeSpeed(speed);
        } else if (view.getId() == R.id.speed1_5) {
            speed = 1.5f;
            changeSpeed(speed);
        } else if (view.getId() == R.id.speed1_8) {
            speed = 1.8f;
            changeSpeed(speed);
        } else if (view.getId() == R.id.speed2) {
            speed = 2;
            changeSpeed(speed);
        }

    }

    /**
     * Applies a speed and shows the rate the player actually set, for example "1.5X". The popup
     * must be showing, since it is dismissed here.
     */
    private void changeSpeed(float speed) {
        this.speed = speed;
        douSpeed = playbackPlayer.setSpeedPlay(this.speed);
        landscapePlaybackSpeedBtn.setText(douSpeed + "X");
        portraitPlaybackSpeedBtn.setText(douSpeed + "X");
        pop_speed.dismiss();
        isgone = true;
    }


    /**
     * Opens a speed popup half as wide as the video on its right side, after hiding the landscape
     * controls. A new popup and new option views are built on each call.
     */
    private void showSpeedPop() {

        if (!getOrientation(PlayOnlineActivity.this)) {
            landscapeNaviLayout.setVisibility(View.GONE);
            landscapePlaybackControlLayout.setVisibility(View.GONE);
        }
        isgone = false;
        View contentView = View.inflate(this, R.layout.pop_speed, null);
        pop_speed = new PopupWindow(contentView, mPlaybackPlayerView.getWidth() / 2, WRAP_CONTENT);
        pop_speed.setOutsideTouchable(true);
        pop_speed.setFocusable(false);
        pop_speed.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#aa000000")));
        pop_speed.setTouchable(true);
        pop_speed.setAnimationStyle(R.style.dialogWindowAnim);
        pop_speed.showAtLocation(mPlaybackPlayerView, Gravity.RIGHT, 0, 0);
        initPopSpeed(contentView);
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

    /**
     * Option views of the latest speed popup, reassigned by initPopSpeed each time the popup
     * opens.
     */
    private TextView speed0_5, speed1, speed1_2, speed1_5, speed1_8, speed2;

    private void initPopSpeed(View contentView) {
        speed0_5 = (TextView) contentView.findViewById(R.id.speed0_5);
        speed1 = (TextView) contentView.findViewById(R.id.speed1);
        speed1_2 = (TextView) contentView.findViewById(R.id.speed1_2);
        speed1_5 = (TextView) contentView.findViewById(R.id.speed1_5);
        speed1_8 = (TextView) contentView.findViewById(R.id.speed1_8);
        speed2 = (TextView) contentView.findViewById(R.id.speed2);

    }

    /**
     * True in portrait, so every "if (getOrientation(...))" branch in this class is the portrait
     * layout.
     */
    public static boolean getOrientation(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    /**
     * Sticky subscriber for the NoticeUpdate that fav and removeFav post; it clears the favourite
     * state and fetches it again.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void updateFav(NoticeUpdate noticeUpdate) {
        colleclist.clear();
        fav_map.clear();
        getFavCourse();
    }

    /**
     * Relays out the views after a rotation through changeScreen2, then shows the controls for the
     * new orientation. Nothing changes while the player is null.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        RelativeLayout.LayoutParams videoParams = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        WindowManager wm = getWindowManager();
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        int screenHeight = metrics.heightPixels;
        int screenWidth = metrics.widthPixels;

        // changeScreen2 reads the orientation that is now current, so its branches match
        // newConfig.
        if (playbackPlayer != null) {
            changeScreen2();
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                //横屏
                play_online_rela_lock.setVisibility(View.VISIBLE);
                landscapeNaviLayout.setVisibility(View.VISIBLE);
                landscapePlaybackControlLayout.setVisibility(View.VISIBLE);
                landscapeCourseTitleText.setVisibility(View.VISIBLE);

                play_online_back.setVisibility(View.GONE);
                portraitFullScreenBtn.setBackgroundResource(R.mipmap.back);
                portraitPlaybackControlLayout.setVisibility(View.GONE);
                portraitPlaybackSpeedBtn.setVisibility(View.GONE);
                tv_change_url.setVisibility(View.GONE);
                fav_course.setVisibility(View.GONE);
                portrait_screenshot_rl.setVisibility(View.GONE);
                chatLayout.setVisibility(View.GONE);
                play_vp.setVisibility(View.GONE);
                tab_parent.setVisibility(View.GONE);
                // In landscape the slides fill the screen, and the class video gets WRAP_CONTENT
                // parameters.
                RelativeLayout.LayoutParams linearParams = new RelativeLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT);
                pptLayout.setLayoutParams(linearParams);
                mPlaybackPlayerView.setLayoutParams(videoParams);
                PlayView.isDrag = true;
                RemoteView.isDrag = true;
                play_online_ground.setVisibility(View.VISIBLE);
                play_online_speed.setVisibility(View.GONE);

            } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                //竖屏
                play_online_ground.setVisibility(View.GONE);
                landscapeNaviLayout.setVisibility(View.GONE);
                landscapePlaybackControlLayout.setVisibility(View.GONE);
                landscapeCourseTitleText.setVisibility(View.GONE);
                play_online_rela_lock.setVisibility(View.GONE);
                play_online_listview.setVisibility(View.GONE);
                fav_course.setVisibility(View.VISIBLE);
                play_online_back.setVisibility(View.VISIBLE);
                portraitFullScreenBtn.setBackgroundResource(R.mipmap.icon_vedio_big);
                portraitPlaybackSpeedBtn.setVisibility(View.VISIBLE);
                tv_change_url.setVisibility(View.VISIBLE);
                portrait_screenshot_rl.setVisibility(View.VISIBLE);
                portraitPlaybackControlLayout.setVisibility(View.VISIBLE);
                chatLayout.setVisibility(View.VISIBLE);
                play_vp.setVisibility(View.VISIBLE);
                tab_parent.setVisibility(View.VISIBLE);
                // In portrait the video and slides return to full width at 4:3.
                int paly_width2 = videoParams.width = CommonUtils.getScreenWidth(PlayOnlineActivity.this);
                videoParams.height = paly_width2 * 3 / 4;
                mPlaybackPlayerView.setLayoutParams(videoParams);
                pptLayout.setLayoutParams(videoParams);
            }
        }
    }

    /**
     * Requests the opposite orientation and pre-arranges the small views for it. The first switch
     * to landscape shows the one-time hint, recorded through setVideo_first.
     */
    public void changeScreen() {
        if (getOrientation(this)) {
            Log.e("屏幕方向changeScreen", "横屏");
            // isVideo_first is false until the hint has been shown once.
            if (!spUtils.isVideo_first()) {
                my_course_prompt.setVisibility(View.VISIBLE);
                spUtils.setVideo_first(true);
            }
            RelativeLayout.LayoutParams bvideoParams = new RelativeLayout.LayoutParams(video_teacher.getLayoutParams());
            bvideoParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            play_online_view.setLayoutParams(bvideoParams);
            video_teacher.setLayoutParams(bvideoParams);

            play_online_comment.setVisibility(View.VISIBLE);
            play_online_com.setVisibility(View.GONE);
            play_offline_bj_left.setVisibility(View.VISIBLE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            // Posts 888 to ChangeOrientationHandler five seconds later; onStop removes it.
            handler.sendEmptyMessageDelayed(888, 5000);

            RelativeLayout.LayoutParams mPlayerSelaerParams3 = new RelativeLayout.LayoutParams(fixed_stu_img.getLayoutParams());
            mPlayerSelaerParams3.setMargins(30, 0, 0, 0);
            mPlayerSelaerParams3.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
            other_stu_img.setLayoutParams(mPlayerSelaerParams3);

        } else {
            Log.e("屏幕方向changeScreen", "竖屏");
            RelativeLayout.LayoutParams bvideoParams = new RelativeLayout.LayoutParams(video_teacher.getLayoutParams());
            bvideoParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            bvideoParams.setMargins(0, pptHeight + 100, 0, 0);
            play_online_view.setLayoutParams(bvideoParams);
            video_teacher.setLayoutParams(bvideoParams);
            // Back in portrait, the teacher surface is bound to play_online_view again.
            try {
                playbackPlayer.setTeacherFrameSurface(play_online_view);//老师视频
            } catch (Exception e) {
                e.printStackTrace();
            }
            RelativeLayout.LayoutParams mPlayerSelaerParams2 = new RelativeLayout.LayoutParams(other_stu_img.getLayoutParams());
            mPlayerSelaerParams2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            mPlayerSelaerParams2.setMargins(0, pptHeight + pptHeight - 200, 0, 0);
            other_stu_img.setLayoutParams(mPlayerSelaerParams2);

            play_online_comment.setVisibility(View.GONE);
            play_online_com.setVisibility(View.VISIBLE);
            play_offline_bj_left.setVisibility(View.GONE);
            chat_layouts.setVisibility(View.GONE);
            play_offline_bj_right.setVisibility(View.GONE);

            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            handler.sendEmptyMessageDelayed(888, 5000);

        }


    }

    /**
     * Lays out the small views for the orientation already in effect without requesting a new one;
     * onConfigurationChanged calls it after each rotation.
     */
    public void changeScreen2() {
        if (!getOrientation(this)) {
            if (!spUtils.isVideo_first()) {
                my_course_prompt.setVisibility(View.VISIBLE);
                spUtils.setVideo_first(true);
            }
            RelativeLayout.LayoutParams bvideoParams = new RelativeLayout.LayoutParams(video_teacher.getLayoutParams());
            bvideoParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            play_online_view.setLayoutParams(bvideoParams);
            video_teacher.setLayoutParams(bvideoParams);
            play_online_comment.setVisibility(View.VISIBLE);
            play_online_com.setVisibility(View.GONE);
            play_offline_bj_left.setVisibility(View.VISIBLE);

            RelativeLayout.LayoutParams mPlayerSelaerParams3 = new RelativeLayout.LayoutParams(fixed_stu_img.getLayoutParams());

            mPlayerSelaerParams3.setMargins(30, 0, 0, 0);
            mPlayerSelaerParams3.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
            other_stu_img.setLayoutParams(mPlayerSelaerParams3);

        } else {
            RelativeLayout.LayoutParams bvideoParams = new RelativeLayout.LayoutParams(video_teacher.getLayoutParams());
            bvideoParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            bvideoParams.setMargins(0, pptHeight + 100, 0, 0);
            play_online_view.setLayoutParams(bvideoParams);
            video_teacher.setLayoutParams(bvideoParams);
            try {
                playbackPlayer.setTeacherFrameSurface(play_online_view);//老师视频
            } catch (Exception e) {
                e.printStackTrace();
            }
            RelativeLayout.LayoutParams mPlayerSelaerParams2 = new RelativeLayout.LayoutParams(other_stu_img.getLayoutParams());
            mPlayerSelaerParams2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            mPlayerSelaerParams2.setMargins(0, pptHeight + pptHeight - 200, 0, 0);
            other_stu_img.setLayoutParams(mPlayerSelaerParams2);

            play_online_comment.setVisibility(View.GONE);
            play_online_com.setVisibility(View.VISIBLE);
            play_offline_bj_left.setVisibility(View.GONE);
            chat_layouts.setVisibility(View.GONE);
            play_offline_bj_right.setVisibility(View.GONE);

        }


    }

    /**
     * Opens PlayOfflineActivity with no extras.
     */
    public static void startCusomizedPlayBackActivity(Context context) {
        Intent intent = new Intent(context, PlayOfflineActivity.class);
        context.startActivity(intent);
    }

    public void OtherCallback() {

    }


    /**
     * Executes the timer messages on the main thread. The weak reference is only checked for null;
     * each case then uses this activity's fields.
     */
    private class MyHandler extends Handler {
        private WeakReference<PlayOnlineActivity> activityWeakReference;

        public MyHandler(PlayOnlineActivity activity) {
            activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final PlayOnlineActivity playbackActivity = activityWeakReference.get();
            if (playbackActivity != null) {

                switch (msg.what) {
                    // Message 8 comes from DiaTimerTask, 1 s after the landscape comment dialog
                    // opens.
                    case 8:
                        cuscomment();
                        break;
                    case 4:
                        waterMark();//水印时间每3分钟变化
                        break;
                    // Hides the watermark that waterMark showed 2 s earlier.
                    case 3:
                        play_online_water.setVisibility(View.GONE);
                        break;
                    case 2:
                        // 累计两次轮询之间的播放时长
                        if (isFrist) {
                            // Adds the time since the last tick: if time held 1000 and the tick
                            // reads 1002, poll grows by 2.
                            long t1 = Long.parseLong(time);
                            long t2 = Long.parseLong(TimerUtils.getTime());
                            Log.e("当前的时间", "time1" + time);
                            Log.e("当前的时间", "time2" + t2);
                            Log.e("进度相差", "=" + poll);
                            poll = (int) (poll + (t2 - t1));
                        }
                        // time moves forward on every tick, so a paused stretch is skipped, not
                        // counted later.
                        time = TimerUtils.getTime();
                        break;

                    // Uploads only when some time was counted, then starts a new count.
                    case 1:
                        if (poll != 0) {
                            uploadPlayTime();
                            poll = 0;
                        }
                        time = TimerUtils.getTime();
                        break;

                }
            }
        }
    }

    /**
     * Fires once and only posts message 8, so cuscomment runs on the main thread.
     */
    class DiaTimerTask extends TimerTask {
        @Override
        public void run() {
            // 需要做的事:发送消息
            Message msg = new Message();
            msg.what = 8;
            TimingHandle.sendMessage(msg);
        }

    }

    /**
     * Posts message 4 for waterMark; the work stays on the main thread.
     */
    class WaterTimertask extends TimerTask {

        @Override
        public void run() {
            // 需要做的事:发送消息
            Message msg = new Message();
            msg.what = 4;
            TimingHandle.sendMessage(msg);
        }
    }

    /**
     * Posts message 2, the play-time tick.
     */
    class PollTimerTask extends TimerTask {

        @Override
        public void run() {
            // 需要做的事:发送消息
            Message msg = new Message();
            msg.what = 2;
            TimingHandle.sendMessage(msg);
        }
    }

    //10分钟上报一次
    class RequestTimerTask extends TimerTask {
        /**
         * Posts message 1, the upload of the counted time.
         */
        @Override
        public void run() {
            // 需要做的事:发送消息
            Message msg = new Message();
            msg.what = 1;
            TimingHandle.sendMessage(msg);
        }
    }

    /**
     * Rebuilds the teacher list from allChatList, keeping the entries with role 1 or 4.
     */
    private void addChatItem() {
        teacherList.clear();
        for (ChatBean chat : allChatList) {
            if (chat.getRole() == 1 || chat.getRole() == 4) {
                teacherList.add(chat);
            }
        }
    }

    /**
     * Redraws the shared adapter on the UI thread when called from another thread.
     */
    private void notifyAdapter() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Resets the gesture state and hides the overlay 500 ms later. A newer call replaces the
     * pending hide.
     */
    private void endGesture() {
        // 隐藏
        mVolume = -1;
        mBrightness = -1f;
        mDismissHandler.removeMessages(0);
        mDismissHandler.sendEmptyMessageDelayed(0, 500);

    }

    /***
     * 手势结束隐藏控件*/
    private Handler mDismissHandler = new Handler() {
        // Hides the gesture overlay for any message it receives.
        @Override
        public void handleMessage(Message msg) {
            scl.setVisibility(View.GONE);
        }
    };


    /**
     * 显示老师的视频
     */
    @Override
    public void showvideo(int a) {
        Log.e(TAG, "-----学生视频----" + a);
        // 2 shows the student video. Any other value shows the teacher video, unless the user hid
        // it with the toggle, in which case it stays hidden.
        if (a == 2) {
            other_stu_img.setVisibility(View.VISIBLE);
        } else {
            // isHide keeps the user's choice over the player's report; the matching toggle icon
            // shows for the current orientation.
            if (isHide) {
                isDisplay = true;
                if (useOpenGl) {
                    play_online_view.setVisibility(View.VISIBLE);
                } else {
                    video_teacher.setVisibility(View.VISIBLE);
                }
                if (getOrientation(PlayOnlineActivity.this)) {
                    play_online_speed.setVisibility(View.VISIBLE);
                    play_online_speed.setBackground(getResources().getDrawable(R.mipmap.icon_vedio_teacher32px));
                } else {
                    customized_land_speed.setVisibility(View.VISIBLE);
                    customized_land_speed.setBackground(getResources().getDrawable(R.mipmap.icon_vedio_teacher32px));
                }
            } else {
                // The hidden-by-user case keeps the teacher surface gone and shows the "hidden"
                // icon.
                play_online_view.setVisibility(View.GONE);
                play_online_speed.setBackground(getResources().getDrawable(R.mipmap.icon_vedio_teacher32px_copy));
            }


        }
    }

    /**
     * 隐藏老师的视频
     */
    @Override
    public void hidenVideo(int a) {
        // Hides the teacher video and its toggle, and also the student video. With OpenGL, pptSize
        // re-fits the remaining views.
        isDisplay = false;
        if (useOpenGl) {
            play_online_view.setVisibility(View.GONE);
            pptSize();
        } else {
            video_teacher.setVisibility(View.GONE);
        }
        if (getOrientation(PlayOnlineActivity.this)) {
            play_online_speed.setVisibility(View.GONE);
        } else {
            customized_land_speed.setVisibility(View.GONE);
        }

        other_stu_img.setVisibility(View.GONE);

    }

    /**
     * 播放器的手势
     */

    private ShowChangeLayout scl;
    /**
     * zong and total_time are "HH:mm:ss" strings from the player callbacks and stay null until the
     * first callback.
     */
    private OrientationSensorListener listener;
    private int oldVolume = 0;
    /**
     * oldProgress and newProgress are copied on each touch-down; newProgress feeds the overlay's
     * progress during a seek swipe.
     */
    private int oldProgress = 0;
    private int newProgress = 0;
    private float brightness = 1;
    private int mVolume = -1;
    private float mBrightness = -1f;
    private long downTime;
    private float downX;
    private float downY;
    private double lastY;
    private double lastx;
    private String zong = null, total_time = null;
    /**
     * True while unlocked; the lock button flips it.
     */
    private boolean isLock = true;

    /**
     * Gesture handling for the video overlay: double tap plays or pauses, single tap toggles the
     * controls, and scrolls seek or change brightness and volume.
     */
    class Doubleclick extends GestureDetector.SimpleOnGestureListener {

        /**
         * Same start-or-toggle rule as the control buttons.
         */
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            if (!isPlayerStart) {
                playbackPlayer.startPlayback();
            } else {
                isplay = !isplay;
                playbackPlayer.play(isplay);
            }
            return false;
        }

        @Override
        public boolean onDoubleTapEvent(MotionEvent e) {
            return false;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // The first scroll after onDown decides the mode; later scrolls in the same gesture
            // use it.
            switch (mScrollMode) {
                case NONE:
                    //播放进度条
                    if (Math.abs(distanceX) - Math.abs(distanceY) > offsetX) {
                        if (zong != null) {
                            int second = Integer.parseInt(TimerUtils.getTimes(zong));
                            goToPlay = second;
                        }
                        mScrollMode = FF_REW;
                        //亮度和音量
                    } else {
                        // Mostly vertical scrolls split by side: the left half of the screen sets
                        // brightness and the right half sets volume.
                        if (e1.getX() < activity_play_online.getWidth() / 2) {
                            mScrollMode = BRIGHTNESS;
                        } else {
                            mScrollMode = VOLUME;
                        }
                    }
                    break;
                // One volume step per scroll event, through setCurrentVolume.
                case VOLUME:
                    //设置音量
                    setCurrentVolume(distanceX, distanceY, 6);
                    break;
                case BRIGHTNESS:
                    // distanceY is the previous y minus the current y, so a positive value means
                    // the finger moved up and the screen gets brighter.
                    if (distanceY > 0.5 && Math.abs(distanceY) > 0.5) {
                        setBrightness(5f);
                    }
                    if (distanceY < 0.5 && Math.abs(distanceY) > 0.5) {
                        setBrightness(-5f);
                    }
                    scl.setImageResource(R.drawable.brightness_w);
                    scl.show();
                    //显示亮弹窗
                    break;
                case FF_REW:
                    // Seek offset in seconds is 0.3 × the horizontal pixels from the touch-down
                    // point: 200 px right gives +60, and 100 px left gives −30.
                    VelocityTracker tracker = VelocityTracker.obtain();
                    tracker.addMovement(e2);
                    tracker.computeCurrentVelocity(1000);
                    float velocityX = tracker.getXVelocity(0);
                    float s = e2.getX() - e1.getX();
                    float endX = e2.getX();
                    float startX = e1.getX();
                    Log.e(TAG, e2.getX() + "===22==" + e1.getX() + "---ACTION_UP--====" + s);

                    double v = s * 0.3;//时间记算

                    if (v > 0) {
                        second = (int) v;
                        scl.setImageResources(R.mipmap.icon_vedio_ahead);
                        scl.setAdd("+");
                        String v1 = TimerUtils.formatTimeS((long) v);
                        scl.setcontent(v1);
                    } else {
                        scl.setAdd("-");
                        second = (int) v;
                        scl.setImageResources(R.mipmap.icon_vedio_back);
                        String v1 = TimerUtils.formatTimeS((long) (v * (-1.0)));
                        scl.setcontent(v1);
                    }

                    // isDrag arms the seek that dispatchTouchEvent makes when the finger lifts.
                    scl.setProgress(newProgress);
                    scl.show();
                    isDrag = true;
                    //显示快进退
                    break;
            }
            return false;
        }


        @Override
        public boolean onDown(MotionEvent e) {
            // Each touch-down resets the mode and samples the volume. Returning true lets the
            // detector deliver the rest of the gesture.
            mScrollMode = NONE;
            oldProgress = newProgress;
            oldVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // Any tap re-arms the 5 s auto-hide and closes the lesson list.
            resetTime();
            play_online_listview.setVisibility(View.GONE);
            if (isgone) {
                if (getOrientation(PlayOnlineActivity.this)) {
                    portraitPlaybackControlLayout.setVisibility(View.INVISIBLE);
                    portraitPlaybackSpeedBtn.setVisibility(View.GONE);
                    tv_change_url.setVisibility(View.GONE);
                    play_online_back.setVisibility(View.GONE);
                    play_online_speed.setVisibility(View.GONE);
                    play_online_top.setVisibility(View.GONE);
                    isgone = false;
                } else {
                    landscapePlaybackControlLayout.setVisibility(View.GONE);
                    landscapeNaviLayout.setVisibility(View.GONE);
                    isgone = false;
                }
            } else {
                // When the controls come back, the teacher toggle shows only if a teacher video is
                // present.
                if (isDisplay) {
                    if (getOrientation(PlayOnlineActivity.this)) {
                        play_online_speed.setVisibility(View.VISIBLE);
                    } else {
                        customized_land_speed.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (getOrientation(PlayOnlineActivity.this)) {
                        play_online_speed.setVisibility(View.GONE);
                    } else {
                        customized_land_speed.setVisibility(View.GONE);

                    }
                }
                if (getOrientation(PlayOnlineActivity.this)) {
                    portraitPlaybackControlLayout.setVisibility(View.VISIBLE);
                    portraitPlaybackSpeedBtn.setVisibility(View.VISIBLE);
                    play_online_back.setVisibility(View.VISIBLE);
                    tv_change_url.setVisibility(View.VISIBLE);
                    play_online_top.setVisibility(View.VISIBLE);
                    isgone = true;
                } else {
                    landscapePlaybackControlLayout.setVisibility(View.VISIBLE);
                    landscapeNaviLayout.setVisibility(View.VISIBLE);
                    isgone = true;
                }


            }
            return false;
        }
    }

    /**
     * Minimum amount in pixels by which horizontal movement must exceed vertical movement for a
     * scroll to become a seek.
     */
    private int offsetX = 1;

    /**
     * Adds delta/255 to the window brightness and clamps it to 0.1–1: 0.5 plus 5/255 gives about
     * 0.52. A window with no override yet reports −1, so its first step clamps to 0.1.
     */
    public void setBrightness(float delta) {
        WindowManager.LayoutParams layout = getWindow().getAttributes();
        layout.screenBrightness += delta / 255.0f;
        if (layout.screenBrightness > 1) {
            layout.screenBrightness = 1;
        } else if (layout.screenBrightness < 0.1) {
            layout.screenBrightness = (float) 0.1;
        }
        getWindow().setAttributes(layout);
        float result = layout.screenBrightness;
        Log.e(TAG, "-------" + result);
        scl.setProgressMax(100);
        scl.setProgress((int) (result * 100));
    }

    /**
     * Moves the music volume one step per scroll event once vertical movement passes 3 px, within
     * 0 and the stream maximum. The overlay shows the new level.
     */
    private void setCurrentVolume(float distanceX, float distanceY, float sensitivity) {
        currentVolume = audiomanager.getStreamVolume(AudioManager.STREAM_MUSIC); // 获取系统先前音量
        scl.setProgressMax(maxVolume);
        // This second call leaves the overlay scale at 15.
        scl.setProgressMax(15);
        if (Math.abs(distanceY) > Math.abs(distanceX)) {// 上滑，系统当前音量增大
            if (distanceY > 3) {
                if (currentVolume < maxVolume) {
                    currentVolume = currentVolume + 1;
                }
                scl.setImageResource(R.drawable.volume_higher_w);
            } else if (distanceY < -3) { // 下滑，系统当前音量减小
                if (currentVolume > 0) {
                    currentVolume = currentVolume - 1;
                    if (currentVolume == 0) {
                        scl.setImageResource(R.drawable.volume_off_w);
                    }
                }
            }
            // The new volume is applied without system UI (flags 0), and the overlay shows it: 7
            // becomes 8 on an upward swipe unless already at the maximum.
            audiomanager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, 0); // 改变当前音量
            scl.setProgress(currentVolume);
            scl.show();
        }


    }

    /**
     * Current scroll mode; onDown resets it to NONE.
     */
    int mScrollMode = NONE;

    private TimerTask task = new TimerTask() {
        @Override
        public void run() {
            timer.cancel();
        }
    };

    /**
     * 不可见的handler
     */
    private class EffectInVisiableHandler extends Handler {
        /**
         * Message 1 hides the controls for the current orientation and marks them hidden.
         */
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                if (getOrientation(PlayOnlineActivity.this)) {
                    portraitPlaybackControlLayout.setVisibility(View.INVISIBLE);
                    portraitPlaybackSpeedBtn.setVisibility(View.GONE);
                    play_online_back.setVisibility(View.GONE);
                    play_online_top.setVisibility(View.GONE);
                    play_online_speed.setVisibility(View.GONE);
                    tv_change_url.setVisibility(View.GONE);
                    isgone = false;
                } else {
                    landscapePlaybackControlLayout.setVisibility(View.GONE);
                    landscapeNaviLayout.setVisibility(View.GONE);
                    tv_change_url.setVisibility(View.GONE);
                    isgone = false;
                    customized_land_speed.setVisibility(View.GONE);
                }

            }

        }
    }

    /**
     * Replaces any pending hide, so the controls disappear 5 s after the last tap.
     */
    public void resetTime() {
        mtimeHandler.removeMessages(1);
        Message msg = mtimeHandler.obtainMessage(1);
        mtimeHandler.sendMessageDelayed(msg, 5000);

    }

    private ViewGroup.LayoutParams videoPlayerParams;

    /**
     * Re-fits the views when the teacher video goes away. Portrait gives the class video full
     * width at 4:3; landscape centres it at two thirds of the width plus 100 px, full height.
     */
    public void pptSize() {
        if (getOrientation(PlayOnlineActivity.this)) {
            RelativeLayout.LayoutParams bvideoParams = new RelativeLayout.LayoutParams(video_teacher.getLayoutParams());
            bvideoParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            bvideoParams.setMargins(0, pptHeight + 100, 0, 0);
            play_online_view.setLayoutParams(bvideoParams);

            WindowManager wm1 = getWindowManager();
            DisplayMetrics metrice = new DisplayMetrics();
            wm1.getDefaultDisplay().getMetrics(metrice);
            int screenHeight = metrice.heightPixels;

            RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
            layoutParams2.width = CommonUtils.getScreenWidth(PlayOnlineActivity.this);
            layoutParams2.height = CommonUtils.getScreenWidth(PlayOnlineActivity.this) * 3 / 4;
            mPlaybackPlayerView.setLayoutParams(layoutParams2);

        } else {
            // In landscape the teacher view still gets its thumbnail size, though hidenVideo has
            // already hidden it.
            RelativeLayout.LayoutParams playerSeterParams = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
            playerSeterParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
            playerSeterParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            playerSeterParams.width = CommonUtils.getScreenWidth(PlayOnlineActivity.this) * 1 / 6;
            playerSeterParams.height = CommonUtils.getScreenHeight(PlayOnlineActivity.this) * 1 / 4;
            play_online_view.setLayoutParams(playerSeterParams);
            RelativeLayout.LayoutParams layoutParams4 = new RelativeLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT);
            pptLayout.setLayoutParams(layoutParams4);

            RelativeLayout.LayoutParams mPlayerSelaerParams = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
            mPlayerSelaerParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            mPlayerSelaerParams.width = CommonUtils.getScreenWidth(PlayOnlineActivity.this) * 2 / 3 + 100;
            mPlayerSelaerParams.height = CommonUtils.getScreenHeight(PlayOnlineActivity.this);
            mPlaybackPlayerView.setLayoutParams(mPlayerSelaerParams);
            play_online_click.setLayoutParams(mPlayerSelaerParams);

        }
    }


    /**
     * 向服务器上传播放时长
     */
    public void uploadPlayTime() {
        // Nothing is sent while time is null.
        if (time != null) {
            String runTimes = String.valueOf(TimerUtils.getTime());
            // poll holds the playing seconds counted by the 2 s ticks since the last upload, so
            // paused stretches are not included.
            Log.e(TAG, "---提交---" + poll + " " + runTimes);

            final TreeMap<String, String> params = new TreeMap<>();
            params.put("user_id", spUtils.getUserID());
            params.put("token", spUtils.getUserToken());
            params.put("course_id", course_id);
            params.put("course_name", course_name);
            // study_seconds carries poll as counted by the ticks.
            params.put("study_seconds", String.valueOf(poll));
            String signs = PhoneInfo.getSign(new String[]{"user_id", "token", "course_id", "course_name", "study_seconds"}, (params));
            Obtain.uploadPlayTime(spUtils.getUserID(), spUtils.getUserToken(), course_id, course_name, String.valueOf(poll), signs, "2", new NewUrlCallback() {
                @Override
                public void success(String result) {
                    Log.e(TAG, "---播放时间--" + result);
                    // inRoomTime moves forward only after a successful upload.
                    inRoomTime = String.valueOf(System.currentTimeMillis() / 1000);
                }

                @Override
                public void error(int errCode, String msg) {

                }
            });
        }


    }


    /**
     * Sticky subscriber for the PlayBeans posted by a lesson click. It copies the new room and
     * course fields but does not restart; statusCode does that on code 300011.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getImg(PlayBeans bean) {
        if (playbackPlayer != null) {
            Log.e(TAG, "----ssssssssssss----");

            roomId = bean.getRoomId();
            jurl = bean.getJurl();
            course_id = bean.getCourse_id();
            course_name = bean.getCourse_name();
            time = bean.getTime();
            pid = bean.getPid();

            pauseView();
            // isEventbus is cleared here and set again in initPlayer.
            isEventbus = false;
        }

    }


    /**
     * Static entry point that recovers the current player, if any.
     */
    public static void setPlay() {
        Log.e("Mp3Receiver", "----22222----");
        if (playbackPlayer != null) {
            playbackPlayer.recovery();
        }
    }

    /**
     * Fetches the lessons of package pid, appends them to courseList, and scrolls the list to the
     * current lesson when that lesson has zhibo_status "3".
     */
    public void getSub() {//目录
        TreeMap<String, String> params = new TreeMap<>();
        params.put("user_id", spUtils.getUserID());
        params.put("token", spUtils.getUserToken());
        params.put("pid", pid);
        String signs = PhoneInfo.getSign(new String[]{"user_id", "token", "pid"}, params);
        Obtain.getMyCourseSub(spUtils.getUserID(), spUtils.getUserToken(), pid, signs, "1", spUtils.getExamType(), "0", "0", new NewUrlCallback() {
            @Override
            public void success(String result) {
                Log.e(TAG, "---" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    String status = object.getString("status");
                    if (status.equals("0")) {
                        PlayOnlinebeans playOnlinebeans = com.alibaba.fastjson.JSON.parseObject(result, PlayOnlinebeans.class);
                        if (playOnlinebeans.getStatus() == 0 && playOnlinebeans.getData().size() != 0) {
                            courseList.addAll(playOnlinebeans.getData());
                            playCoursseAdapter.notifyDataSetChanged();
                            // Only lessons with zhibo_status "3" are recorded, by index; for
                            // example a current lesson at index 4 with that status makes the list
                            // scroll to 4.
                            for (int i = 0; i < courseList.size(); i++) {
                                if (courseList.get(i).getZhibo_status().equals("3")) {
                                    stringMap.put(i, courseList.get(i).getId());
                                }
                            }
                            for (Map.Entry<Integer, String> entry : stringMap.entrySet()) {
                                if (entry.getValue().equals(course_id)) {
                                    int key = entry.getKey();
                                    play_online_listview.setSelection(key);
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(int errCode, String msg) {

            }
        });
    }

    /**
     * List index to lesson id, for the lessons with zhibo_status "3".
     */
    private Map<Integer, String> stringMap = new HashMap<>();

    /**
     * In portrait, the back key stops playback and saves the resume state. In landscape it returns
     * to portrait and restores the small views instead of leaving.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // isPlay true makes statusCode release and finish on code 300011 instead of
            // restarting.
            if (getOrientation(PlayOnlineActivity.this)) {
                isPlay = true;
                destroyPlayer();
                // A progress of 0 leaves the saved position and status as they were.
                int progress = portraitSeekbar.getProgress();
                if (progress != 0) {
                    // Here anything above 490 of 500 counts as finished, and the status is set to
                    // "2".
                    if (progress > 490) {
                        spUtils.setDBY(roomId, "00:00:00");
                        spUtils.setDBYStatus(roomId + "ss", "2");
                    } else {
                        spUtils.setDBY(roomId, zong);
                        if (spUtils.getDBYStatus(roomId + "ss") != null) {
                            if (spUtils.getDBYStatus(roomId + "ss").equals("2")) {
                                spUtils.setDBYStatus(roomId + "ss", "2");
                            } else {
                                spUtils.setDBYStatus(roomId + "ss", "1");
                            }
                        } else {
                            spUtils.setDBYStatus(roomId + "ss", "1");
                        }
                    }
                }

            } else {
                // Landscape back: the drag flags are reset, the screen turns to portrait, and the
                // gesture overlay is unlocked.
                RemoteView.isDrag = true;
                PlayView.isDrag = true;
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                play_online_rela.setFocusable(true);
                play_online_rela.setVisibility(View.VISIBLE);
                play_online_lock.setImageResource(R.mipmap.unlock);

                // The student view returns to a top margin of 2 × heights − 200 on the right.
                RelativeLayout.LayoutParams mPlayerSelaerParams3 = new RelativeLayout.LayoutParams(fixed_stu_img.getLayoutParams());

                mPlayerSelaerParams3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                mPlayerSelaerParams3.setMargins(0, heights + heights - 200, 0, 0);
                other_stu_img.setLayoutParams(mPlayerSelaerParams3);


                RelativeLayout.LayoutParams bvideoParams = new RelativeLayout.LayoutParams(video_teacher.getLayoutParams());
                bvideoParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                bvideoParams.setMargins(0, pptHeight + 100, 0, 0);
                play_online_view.setLayoutParams(bvideoParams);
                video_teacher.setLayoutParams(bvideoParams);
                try {
                    playbackPlayer.setTeacherFrameSurface(play_online_view);//老师视频
                } catch (Exception e) {
                    e.printStackTrace();
                }
                play_online_com.setVisibility(View.VISIBLE);
                play_online_comment.setVisibility(View.GONE);
                play_offline_bj_left.setVisibility(View.GONE);
                chat_layouts.setVisibility(View.GONE);
                play_offline_bj_right.setVisibility(View.GONE);
                // The controls hide again 5 s after the rotation.
                mtimeHandler.removeMessages(1);
                Message msg = mtimeHandler.obtainMessage(1);
                mtimeHandler.sendMessageDelayed(msg, 5000);
            }
            // Returning false consumes the key without the default back handling, so the screen is
            // not closed here.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Stops the stream on the shared player without releasing it; onDestroy does the release.
     */
    public static void destroyPlayer() {
        if (playbackPlayer != null) {
            playbackPlayer.stopPlayback();
        }
    }

    EditText cus_comment_content;
    TextView cus_comment_my;
    SimpleRatingBar cus_comment_rating;
    Button cus_comment_submit;

    /**
     * Opens the landscape comment dialog on the right side with a progress dialog in front. One
     * second later DiaTimerTask triggers cuscomment, which loads the existing comment and makes
     * the form fields visible.
     */
    private void display() {
        dialogUtils = new DialogUtils(PlayOnlineActivity.this, R.style.CustomDialog);
        dialogUtils.show();
        View comment = LayoutInflater.from(this).inflate(R.layout.customized_comment, null);
        RelativeLayout cus_comment_closs = (RelativeLayout) comment.findViewById(R.id.cus_comment_closs);
        cus_comment_my = (TextView) comment.findViewById(R.id.cus_comment_my);
        cus_comment_submit = (Button) comment.findViewById(R.id.cus_comment_submit);
        cus_comment_rating = (SimpleRatingBar) comment.findViewById(R.id.cus_comment_rating);
        cus_comment_content = (EditText) comment.findViewById(R.id.cus_comment_content);
        // Built in a local variable, so each opening creates a new dialog and the handlers below
        // close only this one.
        final Dialog dialog = new AlertDialog.Builder(PlayOnlineActivity.this, R.style.CustomDialog).setView(comment).create();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Placed at the right edge, offset by 250 px horizontally and 100 px vertically.
        window.setGravity(Gravity.RIGHT);
        attributes.x = 250;
        attributes.y = 100;
        window.setAttributes(attributes);
        window.setWindowAnimations(R.style.dialogWindowAnim);
        dialog.show();
        // A new one-shot timer replaces diatimer on each opening.
        if (dialog.isShowing()) {
            Log.e(TAG, "--显示---");
            diatimer = new Timer();
            diatimer.schedule(new DiaTimerTask(), 1000);
        }
        // Same add-or-update rule as the portrait popup, read from cus_comment_submit's text.
        cus_comment_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogUtils = new DialogUtils(PlayOnlineActivity.this, R.style.CustomDialog);
                dialogUtils.show();
                if (cus_comment_submit.getText().toString().trim().equals("提交")) {
                    int rating = (int) (cus_comment_rating.getRating() * 2);
                    TreeMap<String, String> params = new TreeMap<>();
                    params.put("user_id", spUtils.getUserID());
                    params.put("token", spUtils.getUserToken());
                    params.put("user_nickname", spUtils.getNickName());
                    params.put("course_id", PlayOnlineActivity.course_id);
                    params.put("course_name", PlayOnlineActivity.course_name);
                    params.put("comment_score", String.valueOf(rating));
                    params.put("content", cus_comment_content.getText().toString().trim());
                    String signs = PhoneInfo.getSign(new String[]{"user_id", "token", "user_nickname", "course_id", "course_name", "comment_score", "content"}, params);
                    Obtain.getAddCommentV2(spUtils.getUserID(), spUtils.getUserToken(), spUtils.getNickName(),
                            course_id, course_name, String.valueOf(rating), cus_comment_content.getText().toString().trim(), signs, new NewUrlCallback() {
                                @Override
                                public void success(String result) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(result);
                                        String status = jsonObject.getString("status");
                                        if (status.equals("0")) {
                                            Toast.makeText(PlayOnlineActivity.this, "评论成功", Toast.LENGTH_SHORT).show();
                                            // A successful add closes the dialog.
                                            dialog.dismiss();
                                        } else {
                                            String message = jsonObject.getString("message");
                                            Toast.makeText(PlayOnlineActivity.this, "" + message, Toast.LENGTH_SHORT).show();
                                        }
                                        dialogUtils.dismiss();
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    Log.e(TAG, "------课程评价------" + result);
                                }

                                @Override
                                public void error(int errCode, String msg) {

                                }
                            });
                } else if (cus_comment_submit.getText().toString().trim().equals("更新")) {
                    int rating = (int) (cus_comment_rating.getRating() * 2);
                    TreeMap<String, String> param = new TreeMap<>();
                    param.put("user_id", spUtils.getUserID());
                    param.put("token", spUtils.getUserToken());
                    param.put("id", comment_id);
                    param.put("comment_score", String.valueOf(rating));
                    param.put("content", cus_comment_content.getText().toString().trim());

                    String signu = PhoneInfo.getSign(new String[]{"user_id", "token", "id", "comment_score", "content"}, param);
                    Obtain.getUpdateComment(spUtils.getUserID(), spUtils.getUserToken(), comment_id, String.valueOf(rating),
                            cus_comment_content.getText().toString().trim(), signu, new NewUrlCallback() {
                                @Override
                                public void success(String result) {
                                    Log.e(TAG, "------修改评价------" + result);
                                    try {
                                        JSONObject jsonObject = new JSONObject(result);
                                        String status = jsonObject.getString("status");
                                        if (status.equals("0")) {
                                            Toast.makeText(PlayOnlineActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                                            dialog.dismiss();
                                        } else {
                                            String message = jsonObject.getString("message");
                                            Toast.makeText(PlayOnlineActivity.this, "" + message, Toast.LENGTH_SHORT).show();
                                        }
                                        dialogUtils.dismiss();
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                }

                                @Override
                                public void error(int errCode, String msg) {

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

    /**
     * Loads the user's comment into the landscape dialog and mirrors the state to the portrait
     * popup when it exists. The form fields become visible whatever the status, and the progress
     * dialog is dismissed.
     */
    private void cuscomment() {
        TreeMap<String, String> param1 = new TreeMap<>();
        param1.put("user_id", spUtils.getUserID());
        param1.put("token", spUtils.getUserToken());
        param1.put("course_id", course_id);

        String signm = PhoneInfo.getSign(new String[]{"user_id", "token", "course_id"}, param1);
        Obtain.getUserCourseComment(spUtils.getUserID(), spUtils.getUserToken(), course_id, signm, new NewUrlCallback() {
            @Override
            public void success(String result) {
                Log.e(TAG, "---获取评论----" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String status = jsonObject.getString("status");
                    // The form fields are made visible before the status is checked, so an empty
                    // form appears for a new comment.
                    cus_comment_content.setVisibility(View.VISIBLE);
                    cus_comment_rating.setVisibility(View.VISIBLE);
                    cus_comment_my.setVisibility(View.VISIBLE);
                    cus_comment_submit.setVisibility(View.VISIBLE);
                    if (status.equals("0")) {
                        final PlayCommentBeans playCommentBeans = JSON.parseObject(result, PlayCommentBeans.class);
                        int scor = Integer.parseInt(playCommentBeans.getData().getComment_score());
                        float rating = scor / 2f;
                        comment_id = playCommentBeans.getData().getId();
                        // can_update "1" sets both submit buttons to update mode.
                        if (playCommentBeans.getData().getCan_update().equals("1")) {
                            cus_comment_submit.setText("更新");
                            // 竖屏评论弹窗未打开过时其控件尚未初始化
                            if (play_comment_submit != null) {
                                play_comment_submit.setText("更新");
                            }
                        } else {
                            // Otherwise the comment is locked: the button turns grey and reads
                            // "已提交", the rating ignores touches, and the text box cannot take
                            // focus.
                            cus_comment_submit.setBackgroundColor(getResources().getColor(R.color.txt_gray));
                            cus_comment_submit.setText("已提交");
                            cus_comment_rating.setIndicator(true);
                            // Consuming every touch keeps the rating bar from changing.
                            cus_comment_rating.setOnTouchListener(new View.OnTouchListener() {
                                @Override
                                public boolean onTouch(View v, MotionEvent event) {
                                    return true;
                                }
                            });
                            cus_comment_content.setCursorVisible(false);
                            cus_comment_content.setFocusable(false);
                            if (play_comment_submit != null) {
                                play_comment_submit.setVisibility(View.GONE);
                                play_comment_title.setText("完成评论");
                                play_comment_img.setVisibility(View.VISIBLE);
                                play_comment_content.setVisibility(View.GONE);
                                play_comment_con.setVisibility(View.VISIBLE);
                                play_comment_con.setText(playCommentBeans.getData().getContent());
                            }
                        }
                        cus_comment_content.setText(playCommentBeans.getData().getContent());
                        cus_comment_my.setTextColor(getResources().getColor(R.color.app_theme));
                        cus_comment_my.setText("我的评价  " + playCommentBeans.getData().getComment_score() + "分");
                        cus_comment_rating.setRating(rating);
                        dialogUtils.dismiss();
                    } else {
                        dialogUtils.dismiss();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void error(int errCode, String msg) {

            }
        });

    }


}
