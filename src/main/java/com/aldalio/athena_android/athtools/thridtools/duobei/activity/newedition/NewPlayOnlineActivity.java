/*
 * Plays back a recorded lesson through PlaybackPlayer, laying out the whiteboard, the teacher and
 * student video surfaces and the chat for portrait and landscape, and reporting watch progress to
 * the server. initView finds the views and sizes them to 16:9 of the screen width, and initData
 * builds the player in initPlayer, starts playback and schedules timers that post to MyHandler
 * (what 1 upload, 2 count playing time, 4 watermark, 8 comment refresh). Player callbacks such as
 * connected, currentTime, statusCode and playFinish drive the shared state. connected seeks once
 * to the position saved in SPUtils under roomId, and every exit path writes the position back
 * under roomId and a status under roomId + "ss". Static fields expose the player, the chat adapter
 * and its lists to other classes, so one instance is expected at a time.
 */
package com.aldalio.athena_android.athtools.thridtools.duobei.activity.newedition;

import android.app.Dialog;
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
import android.widget.CompoundButton;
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
import com.aldalio.athena_android.athtools.thridtools.duobei.common.DBYLoading;
import com.aldalio.athena_android.athtools.thridtools.duobei.fragmnet.FragmentNewPlayBackChat;
import com.aldalio.athena_android.athtools.thridtools.duobei.utils.BitmapUtils;
import com.aldalio.athena_android.athtools.thridtools.duobei.utils.BrightnessHelper;
import com.aldalio.athena_android.athtools.thridtools.duobei.utils.ChangeOrientationHandler;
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
import com.lanberio.callback.FirstVideoFrameCallback;
import com.lanberio.callback.OpenglSupport;
import com.lanberio.callback.PlaybackMessageCallback;
import com.lanberio.callback.VideoCallback;
import com.lanberio.common.DBYHelper;
import com.lanberio.opengles.GLFrameSurface;
import com.lanberio.player.PlaybackPlayer;
import com.lanberio.player.RoomInfoBean;
import com.lanberio.util.CommonUtils;
import com.lanberio.widget.PlaybackPlayerView;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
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

public class NewPlayOnlineActivity extends BaseActivity implements PlaybackMessageCallback, View.OnClickListener, VideoCallback, FirstVideoFrameCallback {

    /**
     * Values of mScrollMode. Each gesture starts at NONE in onDown, and the first onScroll fixes
     * it: a mostly horizontal move becomes FF_REW, a vertical one on the left half becomes
     * BRIGHTNESS and on the right half VOLUME.
     */
    private final static int NONE = 0;
    private final static int VOLUME = 1;
    private final static int BRIGHTNESS = 2;
    private final static int FF_REW = 3;

    /**
     * false until screen() has asked once for screen-capture permission. After that screen()
     * builds a Shotter directly, and onActivityResult puts it back to false when the permission is
     * refused or fails, so the next tap asks again.
     */
    boolean isCheck = false;
    private String TAG = "NewPlayOnlineActivity";
    private RelativeLayout portrait_screenshot_rl;
    /**
     * true while the control bars are visible. A single tap hides them when true and shows them
     * when false, and the auto-hide handler, the speed popup and screen() set it to false.
     */
    private boolean isgone = true;
    private RelativeLayout screenshot_landscape;
    private RelativeLayout screenshot_rl;
    PopupWindow popupWindow;
    ImageView play_comment_close;
    SimpleRatingBar play_comment_rating;
    EditText play_comment_content;
    Button play_comment_submit;
    TextView play_comment_title;
    ImageView play_comment_img;
    TextView play_comment_con;
    RelativeLayout play_comment_rela;
    private String comment_id;
    private DialogUtils dialogUtils;
    Timer diatimer;
    /**
     * Only the starting capacity of the two static chat lists at the end of the class; ArrayList
     * grows past it.
     */
    private static int chatCapacity = 50;
    /**
     * Static and public, and replaced by getImg when a PlayBeans event switches course, so every
     * later request and save uses the new values.
     */
    public static String course_id, course_name;
    private String pid;
    private RadioButton playList;
    private MyCourseSubBeans.DataBean playOnlineBean;
    private ImageView close_screen_image;
    private PopupWindow pop_screen;
    private String screenType;
    private Shotter shotter;
    private SPUtils spUtils;
    private ImageView fav_course;
    /**
     * colleclist holds the course ids found to be favourited, and fav_map maps each such id to the
     * value removeFav sends as fav_id. Both are filled by getFavCourse and kept in step by fav()
     * and removeFav().
     */
    final ArrayList<String> colleclist = new ArrayList<>();
    final TreeMap fav_map = new TreeMap();
    private ShowChangeLayout scl;
    /**
     * zong is the last current-time text from currentTime, in the two-digit "hh:mm:ss" form that
     * currentTime slices. It feeds the ±15 s buttons, the drag seek start and the saved position.
     * total_time comes from getTotalTime and stays null until that callback arrives.
     */
    private String zong = null;
    private String total_time = null;
    private String jurl;
    /**
     * true until connected has run outOn once. A course switch in loadData or a restart in
     * statusCode sets it back to true, so the new room also resumes at its saved position.
     */
    private boolean isFirst = true;
    /**
     * Drag-seek target in seconds. onScroll loads it with the current position when a horizontal
     * drag starts, second holds the drag offset, and dispatchTouchEvent adds them on ACTION_UP.
     */
    private int goToPlay = 0;
    private int second = 0;


    GestureUtils.Screen screenPix;
    private int slop;
    private float downX;
    private float downY;
    private long downTime;
    private boolean isDrag = false;
    ///////////    声音亮度观察
    private BrightnessHelper mBrightnessHelper;
    private Window mWindow;
    private AudioManager mAudioManager;
    private int maxVolume = 0;
    private float brightness = 1;
    private boolean isClick = true;
    /**
     * true while the landscape controls are unlocked. The lock button hides the bars and the
     * gesture layer and sets it false, and the next tap shows the gesture layer again and sets it
     * back to true.
     */
    private boolean isLock = true;
    private RelativeLayout pptLayout;
    /**
     * Measured natural height of pptLayout plus 100 px, set in initPlayer. The small video windows
     * use it as a top margin: pptHeight + 100 for the teacher and 2 * pptHeight - 200 for the
     * student.
     */
    private int pptHeight;
    private TextView speed1, speed1_5, speed2, speed0_5, speed1_2, speed1_8;
    private PopupWindow pop_speed;
    private ImageView play_online_lock;
    private RelativeLayout relativeLayout;
    /**
     * speed is the rate last chosen in the speed popup, and douSpeed is the value setSpeedPlay
     * returned for it, which is what both speed labels show.
     */
    private float speed = 1;
    private float douSpeed = 1;

    private LinearLayout play_online_announcement;
    private ImageView play_online_img;
    private RelativeLayout play_online_announ;

    /**
     * Cleared on the UI thread when the player reports it cannot render with OpenGL. After that
     * the teacher toggles and the show and hide callbacks work on video_teacher instead of
     * dbs_teacher.
     */
    private boolean useOpenGl = true;

    ///////tab布局
    private XTabLayout play_tab;
    private ViewPager play_vp;
    private ArrayList<String> tabs;
    private RelativeLayout tab_parent;

    private ListView play_online_listview;

    //水印
    private TextView play_online_water;

    private boolean isEventbus = true;
    /**
     * Last reading of TimerUtils.getTime(), first taken from the intent and then refreshed on
     * every MyHandler tick 1 and 2. Case 2 adds the gap between two readings to poll.
     */
    private String time;
    /**
     * Time counted while playing since the last upload. uploadPlayTime sends it, MyHandler resets
     * it to 0 after a tick-1 upload, and onDestroy flushes any remainder.
     */
    int poll;
    /**
     * Seconds since the epoch when the room was entered, stamped again after each successful
     * uploadPlayTime.
     */
    private String inRoomTime;

    private RelativeLayout play_online_ppt, play_online_ground;
    private ImageView play_online_speed, customized_land_speed;
    EditText cus_comment_content;
    TextView cus_comment_my;
    Button cus_comment_submit;
    SimpleRatingBar cus_comment_rating;
    private RelativeLayout activity_play_online;
    /**
     * isHide is false only while the user has hidden the teacher with a toggle button, so
     * showvideo keeps the teacher hidden. isDisplay is false after hidenVideo and true again when
     * showvideo shows the teacher.
     */
    private boolean isHide = true;
    private boolean isDisplay = true;
    private boolean isCarry = false;
    private ImageView play_online_com;
    private ImageView play_online_comment;
    private GestureDetector mGestureDetector;
    private VideoGestureRelativeLayout ly_VG;
    /**
     * true while the player is playing (connected, or playPuase(true)) and false after a pause or
     * the end. MyHandler counts poll only while it is true, so paused time is left out.
     */
    private boolean isFrist = true;

    //---------------------- talk ------------------

    private RelativeLayout chatLayout;
    private RelativeLayout chat_layouts;
    private ListView chatList;
    private ListView chatLists;
    private RadioButton allMsgBtn;
    private RadioButton teacherMsgBtn;
    private RadioGroup chatGroup;
    private CheckBox play_online_just_look;
    private TextView tv_change_url;
    private ImageButton play_offline_bj_left;
    private ImageButton play_offline_bj_right;

    private DBYLoading ui_main_video_loaidng;

    /**
     * Index passed next to changePlaybackURL. With 2 lines available, taps use 0, 1, 0, 1, …
     * because the index returns to 0 once it reaches the count.
     */
    private int currentRounte = 0;
    private ImageView add_wechat;
    private RelativeLayout my_course_prompt;

    private RelativeLayout portraitNaviLayout;
    private Button portraitBackBtn;
    private RelativeLayout portraitPlaybackControlLayout;
    private ImageButton portraitControlBtn;
    private ImageButton portraitFullScreenBtn;
    private SeekBar portraitSeekbar;
    private TextView portraitCurrentTimeText;
    private TextView portraitTotalTimeText;
    private TextView portraitPlaybackSpeedBtn;
    private RelativeLayout landscapeNaviLayout;
    private ImageView landscapeBackBtn;
    private RelativeLayout landscape_backs;
    private ImageView landscape_navi_filter;
    private TextView landscapeCourseTitleText;
    private RelativeLayout landscapePlaybackControlLayout;
    private ImageButton landscapeControlBtn;
    private RelativeLayout landscape_control_rela;
    private TextView landscapeCurrentTimeText;
    private ImageButton landscapeFullScreenBtn;
    private TextView landscapePlaybackSpeedBtn;
    private TextView landscapeTotalTimeText;
    private SeekBar landscapeSeekbar;
    private ImageView landscape_current_back;
    private ImageView landscape_current_go;
    private PlaybackPlayerView mPlaybackPlayerView;
    private PlayView dbs_teacher;
    private RemoteView dbs_student;
    private GLFrameSurface dbs_local;
    private TeacherView video_teacher;
    private ViewPager viewpager;
    private RelativeLayout play_online_click;
    private RelativeLayout play_online_top;
    private LinearLayout play_online_switch;
    private RelativeLayout play_online_rela_lock;
    private RelativeLayout play_online_rela;
    private ImageView play_online_back;
    private ProgressBar load;

    private Handler handler;
    private EffectInVisiableHandler mtimeHandler;
    private String roomId;
    private RoomInfoBean roomInfoBean;
    /**
     * isFirstRunning stops onResume from calling recovery on the first resume. isPlayerStart is
     * true from connected until playFinish, and while it is false the play controls call
     * startPlayback instead of toggling play.
     */
    private boolean isFirstRunning = true;
    private boolean isPlayerStart = false;

    private OrientationSensorListener listener;
    private Sensor sensor;
    private SensorManager sm;
    private Context mContext;
    private ImageButton mAnswerButton;
    private ImageButton mHandUpButton;
    private MessageDialog mInputMsgDialog;
    private String types;
    private String appkey = "YOUR_APP_KEY";
    private String juid = "aaaaaa";
    private String jnickname = "nnnnnnn";
    private String jroomId = "jzf69fb531f4d64ffa9cb4a2c2f4b596ac";
    private String path = "http://playback2.lanberio.com/" + jroomId + File.separator;
    private int playMod = 0;
    private int jrole = 2;
    private int timeOut = 30000;
    private boolean isAdd = true;
    private boolean isLess = true;
    private boolean isForward = true;
    private TimerTask task = new TimerTask() {
        @Override
        public void run() {
            timer.cancel();
        }
    };

    @Override
    public void initView() {
        fav_course = (ImageView) findViewById(R.id.fav_course);
        ui_main_video_loaidng = (DBYLoading) findViewById(R.id.ui_main_video_loaidng);
        add_wechat = (ImageView) findViewById(R.id.add_wechat);
        tab_parent = (RelativeLayout) findViewById(R.id.tab_parent);
        play_tab = (XTabLayout) findViewById(R.id.play_tab);
        play_vp = (ViewPager) findViewById(R.id.play_vp);
        play_online_listview = (ListView) findViewById(R.id.play_online_listview);
        my_course_prompt = (RelativeLayout) findViewById(R.id.my_course_prompt);
        dbs_local = (GLFrameSurface) findViewById(R.id.fixed_stu_img);
        dbs_student = (RemoteView) findViewById(R.id.other_stu_img);
        screenshot_rl = (RelativeLayout) findViewById(R.id.screenshot_rl);
        screenshot_landscape = (RelativeLayout) findViewById(R.id.screenshot_landscape);
        landscape_current_back = (ImageView) findViewById(R.id.landscape_current_back);
        landscape_current_go = (ImageView) findViewById(R.id.landscape_current_go);
        play_online_water = (TextView) findViewById(R.id.play_online_water);
        viewpager = (ViewPager) findViewById(R.id.play_online_viewpager);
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
        dbs_teacher = (PlayView) findViewById(R.id.play_online_view);
        portrait_screenshot_rl = (RelativeLayout) findViewById(R.id.portrait_screenshot_rl);
        chatLayout = (RelativeLayout) findViewById(R.id.chat_layout);
        // Portrait sizes the player, whiteboard, teacher view and loader to the full width at
        // 16:9, for example 1080 px wide gives 1080 * 9 / 16 = 607 px high. The chat then takes
        // the rest of the screen, 1920 - 607 = 1313 px on a 1920 px screen. The other branch takes
        // the width from getScreenHeight and the chat height from getScreenWidth minus heights.
        if (getOrientation(NewPlayOnlineActivity.this)) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            CommonUtils.getScreenHeight(NewPlayOnlineActivity.this);
            layoutParams.width = CommonUtils.getScreenWidth(NewPlayOnlineActivity.this);
            layoutParams.height = layoutParams.width * 9 / 16;
            mPlaybackPlayerView.setLayoutParams(layoutParams);
            pptLayout.setLayoutParams(layoutParams);
            dbs_teacher.setLayoutParams(layoutParams);
            ui_main_video_loaidng.setLayoutParams(layoutParams);
            // heights keeps this 16:9 height for the later layouts that swap the teacher, student
            // and player views in portrait.
            heights = layoutParams.height;
            RelativeLayout.LayoutParams chatParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            chatParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            chatParams.width = CommonUtils.getScreenWidth(NewPlayOnlineActivity.this);
            chatParams.height = CommonUtils.getScreenHeight(NewPlayOnlineActivity.this) - heights;
            chatLayout.setLayoutParams(chatParams);
        } else {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            CommonUtils.getScreenHeight(NewPlayOnlineActivity.this);
            layoutParams.width = CommonUtils.getScreenHeight(NewPlayOnlineActivity.this);
            layoutParams.height = layoutParams.width * 9 / 16;
            mPlaybackPlayerView.setLayoutParams(layoutParams);
            pptLayout.setLayoutParams(layoutParams);
            heights = layoutParams.height;
            RelativeLayout.LayoutParams chatParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            chatParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            chatParams.width = CommonUtils.getScreenHeight(NewPlayOnlineActivity.this);
            chatParams.height = CommonUtils.getScreenWidth(NewPlayOnlineActivity.this) - heights;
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
        // A single ChatAdapter over the two static lists is set on both chatList and chatLists, so
        // one notifyDataSetChanged refreshes both lists.
        adapter = new ChatAdapter(this, allChatList, teacherList);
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
        activity_play_online = (RelativeLayout) findViewById(R.id.activity_play_online);
        scl = (ShowChangeLayout) findViewById(R.id.scl);
        mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        mBrightnessHelper = new BrightnessHelper(this);
        mWindow = getWindow();
        play_online_rela = (RelativeLayout) findViewById(R.id.play_online_rela);
        play_online_back = (ImageView) findViewById(R.id.play_online_back);
        // Registers getImg for PlayBeans events. Because it is a sticky subscriber, a PlayBeans
        // posted earlier is delivered right away. onDestroy unregisters it.
        EventBus.getDefault().register(this);
    }

    @Override
    public int getViewId() {
        // The fullscreen flag is set on the window whenever the layout id is requested, so the
        // content is laid out without the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_play_online;
    }

    @Override
    public void initData() {
        customized_land_speed.setVisibility(View.GONE);
        play_online_speed.setVisibility(View.GONE);
        //时间
        inRoomTime = String.valueOf(System.currentTimeMillis() / 1000);
        screenshot_rl.setVisibility(View.GONE);

        DBYHelper.getInstance().switchDomain(true);
        // Static flag on PlayView, reset for each new screen.
        PlayView.isDrag = false;
        audiomanager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        // The largest and the current music-stream volume are read once. setCurrentVolume reads
        // the current value again on each step.
        maxVolume = audiomanager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        currentVolume = audiomanager.getStreamVolume(AudioManager.STREAM_MUSIC);
        /** 动作临界值 **/
        slop = PixelFormat.formatDipToPx(NewPlayOnlineActivity.this, 2);
        screenPix = GestureUtils.getScreenPix(NewPlayOnlineActivity.this);
        spUtils = new SPUtils(this);
        Intent intent = getIntent();
        // All three timers run as daemon threads. Their tasks only post messages to TimingHandle,
        // so the handler must exist before the schedules at the end of this method.
        timer = new Timer(true);
        pollTimer = new Timer(true);
        waterTimer = new Timer(true);

        TimingHandle = new MyHandler(NewPlayOnlineActivity.this);
        handler = new ChangeOrientationHandler(NewPlayOnlineActivity.this);
        boolean detectOpenGLES20 = CommonUtils.detectOpenGLES20(NewPlayOnlineActivity.this);
        Log.e(TAG, "openglsssss------" + detectOpenGLES20);
        roomId = intent.getStringExtra("roomId");
        jurl = intent.getStringExtra("jurl");
        course_id = intent.getStringExtra("course_id");
        // Same extra as course_id, kept in its own field: getImg can replace the static course_id,
        // but getMyCourseInfo keeps asking for the course this screen opened with.
        littleCourse_id = intent.getStringExtra("course_id");
        course_name = intent.getStringExtra("course_name");
        time = intent.getStringExtra("time");
        pid = intent.getStringExtra("pid");
        playOnlineBean = (MyCourseSubBeans.DataBean) intent.getSerializableExtra("playOnline");

        landscapeCourseTitleText.setText(course_name);

        Log.e(TAG, "roomid----" + roomId);

        // initPlayer must run before the next lines, which call methods on playbackPlayer.
        initPlayer();


        //监听
        OtherCallback();

        mGestureDetector = new GestureDetector(NewPlayOnlineActivity.this, new Doubleclick());
        // On a fresh screen isPlayerStart is false, so playback starts. Otherwise isplay is
        // flipped and handed to play().
        if (!isPlayerStart) {
            playbackPlayer.startPlayback();
        } else {
            isplay = isplay ^ true;
            playbackPlayer.play(isplay);
        }

        // Hides the control bars 5 s after opening. resetTime restarts this countdown on each
        // single tap.
        mtimeHandler = new EffectInVisiableHandler();
        Message message = mtimeHandler.obtainMessage(1);
        mtimeHandler.sendMessageDelayed(message, 5000);
        // Ticks: what 1 every 600 s (upload the counted time), what 2 every 2 s (count playing
        // time), what 4 every 180 s (show the watermark). The first run of each comes after one
        // full period.
        timer.schedule(new RequestTimerTask(), 600 * 1000, 600 * 1000);
        pollTimer.schedule(new PollTimerTask(), 2000, 2000);
        waterTimer.schedule(new WaterTimertask(), 180 * 1000, 180 * 1000);
        //大纲
        Log.e(TAG, course_id + "--课程---" + pid);
        // The outline fragment gets pid and course_id through this bundle and is the only page of
        // viewpager.
        Bundle bundle = new Bundle();

        bundle.putString("pid", pid);
        bundle.putString("course_id", course_id);
        onlineFragment = new PlayOnlineFragment();
        onlineFragment.setParams(bundle);
        fragmentList = new ArrayList<>();
        fragmentList.add(onlineFragment);

        optionAdapter = new OptionAdapter(getSupportFragmentManager(), fragmentList);
        viewpager.setAdapter(optionAdapter);
        Notifier.init(NewPlayOnlineActivity.this);


        // Network requests run in parallel: saved position, course details for the tabs, the
        // sibling course list and the favourite state. Each fills its own fields when its reply
        // arrives.
        getCoursePlayPosition();

        courseList = new ArrayList<>();
        playCoursseAdapter = new PlayCoursseAdapter(NewPlayOnlineActivity.this, courseList);
        play_online_listview.setAdapter(playCoursseAdapter);
        getMyCourseInfo();
        getSub();
        getFavCourse();
    }

    /**
     * Asks which of the given course ids are favourites, here only the current one.
     * PhoneInfo.listToString joins the list with ',' into source_ids.
     */
    private void getFavCourse() {
        List<String> cour_ids = new ArrayList<>();
        cour_ids.add(course_id);
        String sourceids = PhoneInfo.listToString(cour_ids, ',');

        TreeMap treeMap_fav = new TreeMap();
        treeMap_fav.put("user_id", spUtils.getUserID());
        treeMap_fav.put("token", spUtils.getUserToken());
        treeMap_fav.put("fav_type", Constants.COURSETYPE);
        treeMap_fav.put("source_ids", sourceids);
        // The sign is built from the named keys of the TreeMap, and the same values go into the
        // request. Any change to the request parameters must be made in both places.
        String sign_fav = PhoneInfo.getSign(new String[]{"user_id", "token", "fav_type", "source_ids"}, treeMap_fav);
        Obtain.getFavidsBySourceids(spUtils.getUserID(), spUtils.getUserToken(), Constants.COURSETYPE, sourceids, sign_fav, "0", new NewUrlCallback() {
            @Override
            public void success(String jsonString) {
                try {
                    Log.e("获取收藏", "=" + jsonString);
                    JSONObject jsonObject = new JSONObject(jsonString);
                    Object data = jsonObject.get("data");
                    // When data is an object, each key goes into colleclist and maps to its value
                    // in fav_map. Any other shape adds nothing, so the plain star shows.
                    if (data instanceof JSONObject) {
                        JSONObject jsonData = jsonObject.getJSONObject("data");
                        Iterator iterator = jsonData.keys();
                        while (iterator.hasNext()) {
                            String fid = (String) iterator.next();
                            colleclist.add(fid);
                            String sid = jsonData.getString(fid);
                            fav_map.put(fid, sid);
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
            public void error(int i, String msg) {

            }
        });
    }

    /**
     * Loads course details. On status "0", playOnlineBean becomes a new bean that carries only
     * file_json and switch_flag. initTab runs after any parsed reply, so on another status the
     * bean from the intent is used.
     */
    private void getMyCourseInfo() {
        TreeMap treeMap = new TreeMap();
        treeMap.put("course_id", littleCourse_id);
        String sign = PhoneInfo.getSign(new String[]{"course_id"}, treeMap);
        Obtain.getLittleCourse(littleCourse_id, sign, new NewUrlCallback() {
            @Override
            public void success(String json) {
                Log.e(TAG, "----课程详情---" + json);
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    String status = jsonObject.getString("status");
                    if (status.equals("0")) {
                        CourseBeans courseBeans = JSON.parseObject(json, CourseBeans.class);
                        MyCourseSubBeans.DataBean dataBean = new MyCourseSubBeans.DataBean();
                        dataBean.setFile_json(courseBeans.getData().getFile_json());
                        dataBean.setSwitch_flag(courseBeans.getData().getSwitch_flag());
                        playOnlineBean = dataBean;
                    }
                    initTab();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(int i, String msg) {

            }
        });
    }

    /**
     * CourseTab builds the tab titles and pages into play_tab and play_vp from playOnlineBean.
     */
    private void initTab() {
        tabs = new ArrayList<>();
        CourseTab courseTab = new CourseTab();
        courseTab.setData(playOnlineBean);
        courseTab.init(tabs, play_tab, play_vp, this, "playOnline", pid, course_id, null, add_wechat);

    }

    /**
     * Asks the server for the last position of this course, with play_type "2" as in the other
     * play requests of this screen.
     */
    private void getCoursePlayPosition() {
        TreeMap treeMap = new TreeMap();
        treeMap.put("user_id", spUtils.getUserID());
        treeMap.put("token", spUtils.getUserToken());
        treeMap.put("course_id", course_id);
        treeMap.put("play_type", "2");
        String sign = PhoneInfo.getSign(new String[]{"user_id", "token", "course_id", "play_type"}, treeMap);
        // roomId is captured now, so a late reply is stored under the room that was current when
        // asked, even if getImg has switched rooms since.
        final String positionRoomId = roomId;
        Obtain.getCoursePlayPosition(spUtils.getUserID(), spUtils.getUserToken(), course_id, "2", sign, new NewUrlCallback() {
            @Override
            public void success(String json) {
                Log.e(TAG, "----播放时间----" + json);
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    String status = jsonObject.getString("status");
                    if (status.equals("0")) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        String lastPosition = data.getString("last_position_time");
                        // "0" means no saved position. Otherwise the seconds are stored under
                        // the roomId of the request as the time text that outOn later seeks to.
                        if (!lastPosition.equals("0")) {
                            String s = TimerUtils.secToTime(Integer.parseInt(lastPosition));
                            spUtils.setDBY(positionRoomId, s);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(int i, String msg) {

            }
        });
    }

    /**
     * Shows the user id at a random spot and hides it 2 s later with message 3. Portrait offsets
     * are left 0–519 and top 0–479 px, landscape left 0–799. For example Math.random() = 0.5 puts
     * it 260 px from the left in portrait.
     */
    private void waterMark() {
        int screenHeight = CommonUtils.getScreenHeight(NewPlayOnlineActivity.this);
        Log.e(TAG, Math.random() + "---屏幕的高---" + screenHeight);
        if (getOrientation(NewPlayOnlineActivity.this)) {
            play_online_water.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) play_online_water.getLayoutParams();
            layoutParams.leftMargin = (int) (Math.random() * 520);
            layoutParams.topMargin = (int) (Math.random() * 480);
            play_online_water.setLayoutParams(layoutParams);
            play_online_water.setText(spUtils.getUserID());
            play_online_water.invalidate();
            TimingHandle.sendEmptyMessageDelayed(3, 2000);
        } else {
            play_online_water.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) play_online_water.getLayoutParams();
            layoutParams.leftMargin = (int) (Math.random() * 800);
            layoutParams.topMargin = (int) (Math.random() * 480);
            play_online_water.setLayoutParams(layoutParams);
            play_online_water.setText(spUtils.getUserID());
            play_online_water.invalidate();
            TimingHandle.sendEmptyMessageDelayed(3, 2000);
        }
    }


    /**
     * Seeks to the time text saved for roomId, or to "00:00:00" when none is saved. isCarry
     * becomes true in both cases, which lets onDestroy store zong as the new position. A failing
     * setProgress is only logged.
     */
    private void outOn() {
        if (!(spUtils.getDBY(roomId) == null)) {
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
     * Wires the landscape course switcher: the filter icon shows or hides the list, and an item
     * starts the switch to that sub-course.
     */
    @Override
    public void loadData() {
        //切换课程
        landscape_navi_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (play_online_listview.getVisibility() == View.GONE) {
                    play_online_listview.setVisibility(View.VISIBLE);
                } else {
                    play_online_listview.setVisibility(View.GONE);
                }
            }
        });
        //选择课程
        play_online_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

                // Asks for entry data for the chosen course. Its data string becomes the new jurl
                // that statusCode later uses to restart.
                TreeMap treeMap = new TreeMap();
                treeMap.put("user_id", spUtils.getUserID());
                treeMap.put("token", spUtils.getUserToken());
                treeMap.put("course_id", courseList.get(position).getId());
                String sign = PhoneInfo.getSign(new String[]{"user_id", "token", "course_id"}, treeMap);

                Obtain.getEnterRoomAuthInfoUrl(spUtils.getUserID(), spUtils.getUserToken(), courseList.get(position).getId(), sign, new NewUrlCallback() {
                    @Override
                    public void success(String json) {
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            String status = jsonObject.getString("status");
                            if (status.equals("0")) {
                                String data = jsonObject.getString("data");
                                // Choosing the course already playing does nothing.
                                if (!course_id.equals(courseList.get(position).getId())) {
                                    String time = TimerUtils.getTime();
                                    getCoursePlayPosition();
                                    // isPlay false makes the 300011 branch of statusCode restart
                                    // with the new jurl instead of finishing, and isFirst true
                                    // makes connected resume the new room at its saved position.
                                    isPlay = false;
                                    isFirst = true;
                                    PlayBeans playBeans = new PlayBeans();
                                    playBeans.setRoomId(courseList.get(position).getZhibo_url());
                                    playBeans.setCourse_id(courseList.get(position).getId());
                                    playBeans.setCourse_name(courseList.get(position).getCourse_name());
                                    playBeans.setPid(pid);
                                    playBeans.setJurl(data);
                                    playBeans.setTime(time);
                                    // getImg receives this PlayBeans and replaces roomId, jurl,
                                    // course_id, course_name, time and pid before destroyPlayer
                                    // stops the current playback.
                                    EventBus.getDefault().postSticky(playBeans);
                                    //粘性事件
                                    EventBus.getDefault().postSticky(playBeans);
                                    destroyPlayer();
                                    playCoursseAdapter.notifyDataSetChanged();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void error(int i, String msg) {

                    }
                });
            }
        });
    }

    @Override
    public void initListener() {
        portrait_screenshot_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                screen();
            }
        });
        fav_course.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                favCourse(course_id);
            }
        });
        screenshot_landscape.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                screen();
            }
        });
        my_course_prompt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                my_course_prompt.setVisibility(View.GONE);
            }
        });


        landscape_current_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Seeks 15 s back from zong. getTimes turns the text into seconds and gethours
                // turns the result back into text, so 125 s becomes 110 s. A failing seek is only
                // logged.
                String times = TimerUtils.getTimes(zong);
                int i1 = Integer.parseInt(times) - 15;
                String gethours = TimerUtils.gethours(String.valueOf(i1));
                try {
                    playbackPlayer.setProgress(gethours);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        landscape_current_go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same as the back button but +15 s, so 125 s becomes 140 s.
                String times = TimerUtils.getTimes(zong);
                int i1 = Integer.parseInt(times) + 15;
                String gethours = TimerUtils.gethours(String.valueOf(i1));
                try {
                    playbackPlayer.setProgress(gethours);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Pauses, then saves before finishing. Above 495 on the 0–500 scale that the ratio in
        // onDestroy assumes (about 99%), the position resets to "00:00:00". Otherwise zong is
        // stored, and the status under roomId + "ss" becomes "1" unless it is already "2".
        play_online_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (playbackPlayer != null) {
                    playbackPlayer.pause();
                    pauseView();
                }
                int progress = portraitSeekbar.getProgress();
                if (progress > 495) {
                    spUtils.setDBY(roomId, "00:00:00");
                    if (spUtils.getDBYStatus(roomId + "ss") != null) {
                        if (spUtils.getDBYStatus(roomId + "ss").equals("2")) {
                            spUtils.setDBYStatus(roomId + "ss", "2");
                        }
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
                finish();
            }
        });

        // Same saving rules as play_online_back. finish() only schedules the close, so the writes
        // after it still run in this call.
        portraitBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (playbackPlayer != null) {
                    playbackPlayer.pause();
                    pauseView();
                }

                finish();
                int progress = portraitSeekbar.getProgress();
                if (progress > 495) {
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
        // Every touch on the gesture layer goes to mGestureDetector, and returning true keeps the
        // whole down–move–up sequence coming to this view.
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
        // Landscape split view: the player takes 2/3 of the width with 40 px margins and a height
        // from getProportion324, and chat_layouts takes the right 1/3 at full height. isClick is
        // false while the chat is open.
        play_offline_bj_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                play_online_comment.setVisibility(View.GONE);
                chat_layouts.setVisibility(View.VISIBLE);
                play_offline_bj_right.setVisibility(View.VISIBLE);

                WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                int width = wm.getDefaultDisplay().getWidth();
                int height = wm.getDefaultDisplay().getHeight();
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(40, 40, 40, 40);
                layoutParams.width = width * 2 / 3;
                layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                layoutParams.height = (int) (layoutParams.width * PhoneInfo.getProportion324());
                mPlaybackPlayerView.setLayoutParams(layoutParams);
                RelativeLayout.LayoutParams linearLayout = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                linearLayout.width = width * 1 / 3;
                linearLayout.height = height;

                linearLayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                chat_layouts.setVisibility(View.VISIBLE);
                chat_layouts.setLayoutParams(linearLayout);
                isClick = false;
                RelativeLayout.LayoutParams teacher = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                teacher.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
                teacher.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                teacher.width = CommonUtils.getScreenWidth(NewPlayOnlineActivity.this) * 1 / 6;
                teacher.height = CommonUtils.getScreenHeight(NewPlayOnlineActivity.this) * 1 / 4;
                dbs_teacher.setEnabled(false);
            }
        });
        // Closes the split chat panel and shows the open button again.
        play_offline_bj_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                play_online_comment.setVisibility(View.VISIBLE);
                chat_layouts.setVisibility(View.GONE);
                play_offline_bj_right.setVisibility(View.GONE);
                play_offline_bj_left.setVisibility(View.VISIBLE);
                isClick = true;
            }
        });
        // Toggles the teacher video. With OpenGL, hiding dbs_teacher sets isHide false so
        // showvideo keeps it hidden, and showing it sets isHide true; the player and whiteboard
        // are resized for the current orientation. Without OpenGL only video_teacher's visibility
        // changes.
        play_online_speed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (useOpenGl) {
                    if (dbs_teacher.getVisibility() == View.VISIBLE) {
                        isHide = false;
                        dbs_teacher.setVisibility(View.GONE);
                        play_online_speed.setBackground(getResources().getDrawable(R.mipmap.icon_vedio_teacher32px_copy));
                        if (getOrientation(NewPlayOnlineActivity.this)) {
                            RelativeLayout.LayoutParams small_teacher = new RelativeLayout.LayoutParams(video_teacher.getLayoutParams());
                            small_teacher.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                            small_teacher.setMargins(0, pptHeight + 100, 0, 0);
                            dbs_teacher.setLayoutParams(small_teacher);
                            WindowManager manager = getWindowManager();
                            DisplayMetrics outMetrics = new DisplayMetrics();
                            manager.getDefaultDisplay().getMetrics(outMetrics);
                            final int height = outMetrics.heightPixels;
                            RelativeLayout.LayoutParams a = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            a.width = CommonUtils.getScreenWidth(NewPlayOnlineActivity.this);
                            a.height = a.width * 9 / 16;
                            mPlaybackPlayerView.setLayoutParams(a);
                        } else {
                            RelativeLayout.LayoutParams small_teacher = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT);
                            small_teacher.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
                            small_teacher.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                            small_teacher.width = CommonUtils.getScreenWidth(NewPlayOnlineActivity.this) * 1 / 6;
                            small_teacher.height = CommonUtils.getScreenHeight(NewPlayOnlineActivity.this) * 1 / 4;
                            dbs_teacher.setLayoutParams(small_teacher);
                            RelativeLayout.LayoutParams a = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            a.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                            // Landscape with the teacher hidden: the player is centred, 2/3 of the
                            // screen width plus 100 px wide and full height, and the tap overlay
                            // takes the same size.
                            a.width = CommonUtils.getScreenWidth(NewPlayOnlineActivity.this) * 2 / 3 + 100;
                            a.height = CommonUtils.getScreenHeight(NewPlayOnlineActivity.this);
                            mPlaybackPlayerView.setLayoutParams(a);
                            play_online_click.setLayoutParams(a);
                            RelativeLayout.LayoutParams t = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                            pptLayout.setLayoutParams(t);

                        }
                        dbs_teacher.setEnabled(true);
                        play_online_click.setVisibility(View.GONE);
                    } else if (dbs_teacher.getVisibility() == View.GONE) {
                        isHide = true;
                        dbs_teacher.setVisibility(View.VISIBLE);
                        play_online_speed.setBackground(getResources().getDrawable(R.mipmap.icon_vedio_teacher32px));
                        if (getOrientation(NewPlayOnlineActivity.this)) {
                            RelativeLayout.LayoutParams small_teacher = new RelativeLayout.LayoutParams(video_teacher.getLayoutParams());
                            small_teacher.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                            small_teacher.setMargins(0, pptHeight + 100, 0, 0);
                            dbs_teacher.setLayoutParams(small_teacher);
                        } else {
                            RelativeLayout.LayoutParams small_teacher = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT);
                            small_teacher.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
                            small_teacher.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                            small_teacher.width = CommonUtils.getScreenWidth(NewPlayOnlineActivity.this) * 1 / 6;
                            small_teacher.height = CommonUtils.getScreenHeight(NewPlayOnlineActivity.this) * 1 / 4;
                            dbs_teacher.setLayoutParams(small_teacher);
                            RelativeLayout.LayoutParams t = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT);
                            pptLayout.setLayoutParams(t);
                            mPlaybackPlayerView.setLayoutParams(t);
                        }
                    }
                } else {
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

        // Landscape copy of the toggle above. The difference is the player width when the teacher
        // is hidden: screen height × getProportion instead of 2/3 of the width.
        customized_land_speed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (useOpenGl) {
                    if (dbs_teacher.getVisibility() == View.VISIBLE) {
                        isHide = false;
                        dbs_teacher.setVisibility(View.GONE);
                        customized_land_speed.setBackground(getResources().getDrawable(R.mipmap.icon_vedio_teacher32px_copy));
                        if (getOrientation(NewPlayOnlineActivity.this)) {
                            RelativeLayout.LayoutParams small_teacher = new RelativeLayout.LayoutParams(video_teacher.getLayoutParams());
                            small_teacher.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                            small_teacher.setMargins(0, pptHeight + 100, 0, 0);
                            dbs_teacher.setLayoutParams(small_teacher);
                            WindowManager manager = getWindowManager();
                            DisplayMetrics outMetrics = new DisplayMetrics();
                            manager.getDefaultDisplay().getMetrics(outMetrics);
                            final int height = outMetrics.heightPixels;
                            RelativeLayout.LayoutParams a = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            a.width = CommonUtils.getScreenWidth(NewPlayOnlineActivity.this);
                            a.height = a.width * 9 / 16;
                            mPlaybackPlayerView.setLayoutParams(a);
                        } else {
                            RelativeLayout.LayoutParams small_teacher = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT);
                            small_teacher.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
                            small_teacher.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                            small_teacher.width = CommonUtils.getScreenWidth(NewPlayOnlineActivity.this) * 1 / 6;
                            small_teacher.height = CommonUtils.getScreenHeight(NewPlayOnlineActivity.this) * 1 / 4;
                            dbs_teacher.setLayoutParams(small_teacher);
                            RelativeLayout.LayoutParams a = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            a.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

                            a.height = CommonUtils.getScreenHeight(NewPlayOnlineActivity.this);
                            a.width = (int) (a.height * PhoneInfo.getProportion());
                            mPlaybackPlayerView.setLayoutParams(a);
                            play_online_click.setLayoutParams(a);
                            RelativeLayout.LayoutParams t = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                            pptLayout.setLayoutParams(t);

                        }
                        dbs_teacher.setEnabled(true);
                        play_online_click.setVisibility(View.GONE);
                    } else if (dbs_teacher.getVisibility() == View.GONE) {
                        isHide = true;
                        dbs_teacher.setVisibility(View.VISIBLE);
                        customized_land_speed.setBackground(getResources().getDrawable(R.mipmap.icon_vedio_teacher32px));
                        if (getOrientation(NewPlayOnlineActivity.this)) {
                            RelativeLayout.LayoutParams small_teacher = new RelativeLayout.LayoutParams(video_teacher.getLayoutParams());
                            small_teacher.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                            small_teacher.setMargins(0, pptHeight + 100, 0, 0);
                            dbs_teacher.setLayoutParams(small_teacher);
                        } else {
                            RelativeLayout.LayoutParams small_teacher = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT);
                            small_teacher.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
                            small_teacher.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                            small_teacher.width = CommonUtils.getScreenWidth(NewPlayOnlineActivity.this) * 1 / 6;
                            small_teacher.height = CommonUtils.getScreenHeight(NewPlayOnlineActivity.this) * 1 / 4;
                            dbs_teacher.setLayoutParams(small_teacher);
                            RelativeLayout.LayoutParams t = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT);
                            pptLayout.setLayoutParams(t);
                            mPlaybackPlayerView.setLayoutParams(t);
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
        // lock
        play_online_lock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Locking hides both landscape bars and the gesture layer, so taps no longer bring
                // the bars back until the lock is tapped again.
                if (isLock) {
                    landscapePlaybackControlLayout.setVisibility(View.GONE);
                    landscapeNaviLayout.setVisibility(View.GONE);
                    play_online_rela.setFocusable(false);
                    play_online_rela.setVisibility(View.GONE);
                    play_online_lock.setImageResource(R.mipmap.lock);
                    isLock = false;
                } else {
                    play_online_lock.setImageResource(R.mipmap.unlock);
                    play_online_rela.setFocusable(true);
                    play_online_rela.setVisibility(View.VISIBLE);
                    isLock = true;
                }
            }
        });
        tv_change_url.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With 0 lines a toast is shown and nothing changes. Otherwise the current index
                // is used and then advanced.
                int canChangeUrlCounts = playbackPlayer.getCanChangeUrlCounts();
                if (canChangeUrlCounts == 0) {
                    Toast.makeText(NewPlayOnlineActivity.this, "没有可以切换的线路 : ", Toast.LENGTH_LONG).show();
                    return;
                }
                if (currentRounte >= canChangeUrlCounts) {
                    currentRounte = 0;
                }
                playbackPlayer.changePlaybackURL(currentRounte);
                Toast.makeText(NewPlayOnlineActivity.this, "在线回放已经切换 : " + currentRounte, Toast.LENGTH_LONG).show();
                currentRounte++;
            }
        });

        // Tapping the small teacher window swaps it with the player. The player takes the small
        // slot, the tap overlay covers it for swapping back, the teacher gets the large slot, and
        // dbs_teacher is disabled so a second tap does nothing.
        dbs_teacher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                play_online_click.setVisibility(View.VISIBLE);
                if (getOrientation(NewPlayOnlineActivity.this)) {//竖屏
                    RelativeLayout.LayoutParams relativeLayout = new RelativeLayout.LayoutParams(dbs_teacher.getLayoutParams());
                    relativeLayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                    relativeLayout.setMargins(0, pptHeight + 100, 0, 0);
                    mPlaybackPlayerView.setLayoutParams(relativeLayout);
                    play_online_click.setLayoutParams(relativeLayout);
                    WindowManager manager = getWindowManager();
                    DisplayMetrics outMetrics = new DisplayMetrics();
                    manager.getDefaultDisplay().getMetrics(outMetrics);
                    final int height = outMetrics.heightPixels;
                    RelativeLayout.LayoutParams a = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    a.width = CommonUtils.getScreenWidth(NewPlayOnlineActivity.this);
                    a.height = heights;
                    dbs_teacher.setLayoutParams(a);
                    RelativeLayout.LayoutParams small_teacher = new RelativeLayout.LayoutParams(video_teacher.getLayoutParams());
                    small_teacher.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                    // The student window sits below the two stacked views, at 2 × heights - 200,
                    // for example 2 × 607 - 200 = 1014 px.
                    small_teacher.setMargins(0, heights + heights - 200, 0, 0);
                    dbs_student.setLayoutParams(small_teacher);
                } else {//横屏
                    RelativeLayout.LayoutParams layout = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    layout.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                    // Landscape: the teacher is centred at 2/3 width and full height, and the
                    // player moves to a 1/6 × 1/4 window in the bottom-left corner.
                    layout.width = CommonUtils.getScreenWidth(NewPlayOnlineActivity.this) * 2 / 3;
                    layout.height = CommonUtils.getScreenHeight(NewPlayOnlineActivity.this);
                    dbs_teacher.setLayoutParams(layout);
                    RelativeLayout.LayoutParams teacher = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    teacher.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
                    teacher.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                    teacher.width = CommonUtils.getScreenWidth(NewPlayOnlineActivity.this) * 1 / 6;
                    teacher.height = CommonUtils.getScreenHeight(NewPlayOnlineActivity.this) * 1 / 4;
                    mPlaybackPlayerView.setLayoutParams(teacher);
                    play_online_click.setLayoutParams(teacher);
                    RelativeLayout.LayoutParams student = new RelativeLayout.LayoutParams(dbs_local.getLayoutParams());
                    student.setMargins(30, 0, 0, 0);
                    student.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
                    dbs_student.setLayoutParams(student);
                    play_online_comment.setVisibility(View.VISIBLE);
                    chat_layouts.setVisibility(View.GONE);
                    play_offline_bj_right.setVisibility(View.GONE);
                    play_offline_bj_left.setVisibility(View.VISIBLE);

                }

                dbs_student.setEnabled(true);
                dbs_teacher.setEnabled(false);
                RemoteView.isDrag = true;
            }
        });
        // Tapping the overlay on the small player puts the player back in the large slot,
        // re-enables both video windows and hides the overlay.
        play_online_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getOrientation(NewPlayOnlineActivity.this)) {//竖屏
                    RelativeLayout.LayoutParams small_teacher = new RelativeLayout.LayoutParams(video_teacher.getLayoutParams());
                    small_teacher.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                    small_teacher.setMargins(0, pptHeight + 100, 0, 0);

                    RelativeLayout.LayoutParams a = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    a.width = CommonUtils.getScreenWidth(NewPlayOnlineActivity.this);
                    a.height = heights;
                    mPlaybackPlayerView.setLayoutParams(a);
                    dbs_teacher.setLayoutParams(a);
                    RelativeLayout.LayoutParams small_student = new RelativeLayout.LayoutParams(video_teacher.getLayoutParams());
                    small_student.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                    small_student.setMargins(0, heights + heights - 200, 0, 0);
                    dbs_student.setLayoutParams(small_student);
                } else {//横屏
                    RelativeLayout.LayoutParams layout = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    // Landscape width is the screen height at 16:9, for example 1080 × 16 / 9 =
                    // 1920 px; no height is set, so it stays WRAP_CONTENT.
                    layout.width = CommonUtils.getScreenHeight(NewPlayOnlineActivity.this) * 16 / 9;
                    mPlaybackPlayerView.setLayoutParams(layout);
                    play_online_click.setLayoutParams(layout);
                    dbs_teacher.setLayoutParams(layout);
                    RelativeLayout.LayoutParams teacher = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    teacher.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
                    teacher.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                    teacher.width = CommonUtils.getScreenWidth(NewPlayOnlineActivity.this) * 1 / 6;
                    teacher.height = CommonUtils.getScreenHeight(NewPlayOnlineActivity.this) * 1 / 4;
                    RelativeLayout.LayoutParams student = new RelativeLayout.LayoutParams(dbs_local.getLayoutParams());
                    student.setMargins(30, 0, 0, 0);
                    student.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
                    dbs_student.setLayoutParams(student);
                }

                dbs_student.setEnabled(true);
                dbs_teacher.setEnabled(true);
                play_online_click.setVisibility(View.GONE);
                RemoteView.isDrag = true;
            }
        });
        // Tapping the student window makes the student video the large view and moves the player
        // and teacher into the small slot. dbs_student is disabled and RemoteView.isDrag becomes
        // false while it is large.
        dbs_student.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                play_online_click.setVisibility(View.VISIBLE);
                Log.e(TAG, "----举手---");
                if (getOrientation(NewPlayOnlineActivity.this)) {//竖屏
                    findViewById(R.id.student_parent);
                    RelativeLayout.LayoutParams small = new RelativeLayout.LayoutParams(dbs_student.getLayoutParams());
                    small.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                    small.setMargins(0, pptHeight + pptHeight - 200, 0, 0);
                    mPlaybackPlayerView.setLayoutParams(small);
                    play_online_click.setLayoutParams(small);
                    dbs_teacher.setLayoutParams(small);
                    RelativeLayout.LayoutParams small_teacher = new RelativeLayout.LayoutParams(video_teacher.getLayoutParams());
                    small_teacher.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                    small_teacher.setMargins(0, pptHeight + 100, 0, 0);
                    WindowManager manager = getWindowManager();
                    DisplayMetrics outMetrics = new DisplayMetrics();
                    manager.getDefaultDisplay().getMetrics(outMetrics);
                    final int height = outMetrics.heightPixels;
                    RelativeLayout.LayoutParams a = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    a.width = CommonUtils.getScreenWidth(NewPlayOnlineActivity.this);
                    a.height = a.width * 9 / 16;
                    dbs_student.setLayoutParams(a);
                } else {//横屏
                    RelativeLayout.LayoutParams small = new RelativeLayout.LayoutParams(video_teacher.getLayoutParams());
                    small.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
                    mPlaybackPlayerView.setLayoutParams(small);
                    play_online_click.setLayoutParams(small);
                    RelativeLayout.LayoutParams teacher = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    teacher.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                    // Landscape: the student gets the centred 2/3-width-plus-100 px slot, and the
                    // player, overlay and teacher share the 1/6 × 1/4 bottom-left window.
                    teacher.width = CommonUtils.getScreenWidth(NewPlayOnlineActivity.this) * 2 / 3 + 100;
                    teacher.height = CommonUtils.getScreenHeight(NewPlayOnlineActivity.this);
                    dbs_student.setLayoutParams(teacher);
                    RelativeLayout.LayoutParams student = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    student.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
                    student.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                    student.width = CommonUtils.getScreenWidth(NewPlayOnlineActivity.this) * 1 / 6;
                    student.height = CommonUtils.getScreenHeight(NewPlayOnlineActivity.this) * 1 / 4;
                    dbs_teacher.setLayoutParams(student);
                    mPlaybackPlayerView.setLayoutParams(student);
                    play_online_click.setLayoutParams(student);
                }
                dbs_teacher.setEnabled(true);
                dbs_student.setEnabled(false);
                RemoteView.isDrag = false;
            }
        });

    }

    /**
     * 16:9 height computed in initView, reused by the portrait swap layouts.
     */
    private int heights;

    /**
     * Swaps views inside bigView's parent, which must be a RelativeLayout. Both views are removed,
     * bigView is re-added full size and centred, and root is added after it so it draws on top,
     * sized like dbs_local and aligned right. target is moved above other surfaces.
     */
    private void zoomOpera(View bigView, PlayView pip,
                           View root, RemoteView target) {
        RelativeLayout viewGroup = (RelativeLayout) bigView.getParent();
        viewGroup.removeView(root);
        viewGroup.removeView(bigView);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        bigView.setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams pipLayout = new RelativeLayout.LayoutParams(dbs_local.getWidth(), dbs_local.getHeight());
        pipLayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        pipLayout.setMargins(0, dbs_local.getWidth(), dbs_local.getHeight(), 0);
        target.setZOrderOnTop(true);
        target.setZOrderMediaOverlay(true);
        root.setLayoutParams(pipLayout);
        viewGroup.addView(bigView);
        viewGroup.addView(root);
    }

    private void favCourse(String course_id) {
        // Chooses by colleclist, which getFavCourse fills. fav() and removeFav() update it along
        // with fav_map and the icon.
        if (colleclist.contains(course_id)) {
            removeFav(course_id);
        } else {
            fav(course_id);
        }
    }

    /*添加收藏*/
    private void fav(String course_id) {
        // Adds a favourite. On status "0" the returned data becomes the fav_id for this course,
        // the star turns orange and a sticky NoticeUpdate tells other screens to refresh. Any
        // exception while parsing is caught and ignored, so the state is left as it was.
        TreeMap treeMap = new TreeMap();
        treeMap.put("user_id", spUtils.getUserID());
        treeMap.put("token", spUtils.getUserToken());
        treeMap.put("course_id", course_id);
        String sign = PhoneInfo.getSign(new String[]{"user_id", "token", "course_id"}, treeMap);
        Obtain.addCourseFav(spUtils.getUserID(), sign, course_id, spUtils.getUserToken(), new NewUrlCallback() {
            @Override
            public void success(String resposeJson) {
                Log.e("获取收藏信息", "=" + resposeJson);
                try {
                    JSONObject jsonObject = new JSONObject(resposeJson);
                    String status = jsonObject.getString("status");
                    String data = jsonObject.getString("data");
                    if ("0".equals(status)) {
                        ToastUtils.showToast(NewPlayOnlineActivity.this,"收藏成功");
                        fav_course.setBackground(getResources().getDrawable(R.mipmap.icon_appraise_star_orange));
                        fav_map.put(course_id, data);
                        colleclist.add(course_id);
                        EventBus.getDefault().postSticky(new NoticeUpdate());
                    }
                } catch (Exception e) {
                }

            }

            @Override
            public void error(int i, String msg) {

            }
        });
    }

    /*删除收藏*/
    private void removeFav(String course_id) {
        // The fav_id recorded by getFavCourse or fav() is what the server deletes. On status "0"
        // the course leaves both collections and the star turns plain.
        String o = (String) fav_map.get(course_id);
        TreeMap treeMap = new TreeMap();
        treeMap.put("user_id", spUtils.getUserID());
        treeMap.put("token", spUtils.getUserToken());
        treeMap.put("fav_id", o);
        String sign = PhoneInfo.getSign(new String[]{"user_id", "token", "fav_id"}, treeMap);
        Obtain.removeFavCourse(spUtils.getUserID(), sign, o, spUtils.getUserToken(), new NewUrlCallback() {
            @Override
            public void success(String resposeJson) {
                try {
                    JSONObject jsonObject = new JSONObject(resposeJson);
                    String status = jsonObject.getString("status");
                    if ("0".equals(status)) {
                        fav_course.setBackground(getResources().getDrawable(R.mipmap.icon_appraise_star));
                        fav_map.remove(course_id);
                        colleclist.remove(course_id);
                        EventBus.getDefault().postSticky(new NoticeUpdate());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(int i, String msg) {

            }
        });
    }

    ////截屏
    private void screen() {
        // Hides the controls of the current orientation and records screenType for Shotter. The
        // first call only asks for capture permission, and the shot is then taken in
        // onActivityResult. Later calls shoot at once with -1, the value of RESULT_OK.
        screenType = "";
        if (!getOrientation(NewPlayOnlineActivity.this)) {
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
        isgone = false;
        try {
            if (isCheck) {
                shotter = new Shotter(this, -1);
                shotter.setType(screenType);
                shotter.startScreenShot(new Shotter.OnShotListener() {
                    @Override
                    public void onFinish(String path) {
                        ToastUtils.showToast(NewPlayOnlineActivity.this, path == null ? "截图失败" : "截图保存在" + path);
                        // Only landscape restores its bars and isgone after the shot. The portrait
                        // controls stay hidden until the next tap.
                        if (!getOrientation(NewPlayOnlineActivity.this)) {
                            landscapeNaviLayout.setVisibility(View.VISIBLE);
                            landscapePlaybackControlLayout.setVisibility(View.VISIBLE);
                            play_online_rela_lock.setVisibility(View.VISIBLE);
                            isgone = true;
                        }
                    }
                });
            } else {
                isCheck = true;
                //Android 5.0以上申请截图权限
                if (Build.VERSION.SDK_INT >= 21) {
                    // Below API 21 nothing is requested, but isCheck is already true, so the next
                    // tap goes to the direct Shotter path.
                    startActivityForResult(createScreenCaptureIntent(), REQUEST_MEDIA_PROJECTION);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The permission result is handed to Shotter statically before the instance is built. A
        // refusal or an unknown result clears isCheck so the next tap asks again.
        if (requestCode == REQUEST_MEDIA_PROJECTION) {
            //Android 5.0以后用MediaProjection的流程
            if (resultCode == RESULT_OK && data != null) {
                Shotter.setResultData(data);
                shotter = new Shotter(this, resultCode);
                shotter.setType(screenType);
                shotter.startScreenShot(new Shotter.OnShotListener() {
                    @Override
                    public void onFinish(String path) {
                        ToastUtils.showToast(NewPlayOnlineActivity.this, path == null ? "截图失败" : "截图保存在" + path);
                        if (!getOrientation(NewPlayOnlineActivity.this)) {
                            landscapeNaviLayout.setVisibility(View.VISIBLE);
                            landscapePlaybackControlLayout.setVisibility(View.VISIBLE);
                            play_online_rela_lock.setVisibility(View.VISIBLE);
                            isgone = true;
                        }
                    }
                });
            } else if (resultCode == RESULT_CANCELED) {
                isCheck = false;
                ToastUtils.showToast(this, "权限拒绝");
            } else {
                isCheck = false;
                ToastUtils.showToast(this, "未知错误");
            }
        }
    }

    private Intent createScreenCaptureIntent() {
        MediaProjectionManager mediaProjectionManager = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        return mediaProjectionManager.createScreenCaptureIntent();
    }

    /**
     * Shows the image saved at path in a popup at the right of the landscape screenshot button.
     * Its close button is wired in initScreenListener after close_screen_image is found.
     */
    private void showScreenPop(String path) {
        View view = LayoutInflater.from(NewPlayOnlineActivity.this).inflate(R.layout.pop_screen, null);
        ImageView screen_image = view.findViewById(R.id.screen_image);
        close_screen_image = view.findViewById(R.id.close_screen_image);
        pop_screen = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pop_screen.setOutsideTouchable(true);
        pop_screen.setFocusable(false);
        pop_screen.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#aa000000")));
        pop_screen.setTouchable(true);
        pop_screen.setAnimationStyle(R.style.dialogWindowAnim);
        //根据路径获取bitmap
        Bitmap bitmap = BitmapUtils.getDiskBitmap(path);
        Log.e("截图内容 根据路径获取bitmap", "=" + bitmap);
        screen_image.setImageBitmap(bitmap);
        pop_screen.showAtLocation(screenshot_landscape, Gravity.RIGHT, 0, 0);
        initScreenListener();
    }

    private void initScreenListener() {
        //关闭截图
        close_screen_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop_screen.dismiss();
            }
        });
    }

    /**
     * Full-screen portrait comment popup. playcomment() fills it from the server, and the submit
     * button's text decides the request: "提交" adds a comment, "更新" updates comment_id.
     */
    private void playComment() {

        View view = LayoutInflater.from(this).inflate(R.layout.play_online_comment, null);
        play_comment_submit = view.findViewById(R.id.play_comment_submit);
        play_comment_close = view.findViewById(R.id.play_comment_close);
        play_comment_rating = view.findViewById(R.id.play_comment_rating);
        play_comment_content = view.findViewById(R.id.play_comment_content);
        play_comment_title = view.findViewById(R.id.play_comment_title);
        play_comment_img = view.findViewById(R.id.play_comment_img);
        play_comment_con = view.findViewById(R.id.play_comment_con);
        play_comment_rela = view.findViewById(R.id.play_comment_rela);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.showAtLocation(view, Gravity.BOTTOM, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        playcomment();
        play_comment_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A progress dialog is shown for the request and dismissed once a reply has been
                // parsed.
                dialogUtils = new DialogUtils(NewPlayOnlineActivity.this, R.style.CustomDialog);
                dialogUtils.show();
                if (play_comment_submit.getText().toString().trim().equals("提交")) {
                    // The score is twice the stars: 3.5 stars sends 7 and 5 stars sends 10.
                    int i = (int) (play_comment_rating.getRating() * 2);
                    TreeMap treeMap = new TreeMap();
                    treeMap.put("user_id", spUtils.getUserID());
                    treeMap.put("token", spUtils.getUserToken());
                    treeMap.put("user_nickname", spUtils.getNickName());
                    treeMap.put("course_id", course_id);
                    treeMap.put("course_name", course_name);
                    treeMap.put("comment_score", String.valueOf(i));
                    treeMap.put("content", play_comment_content.getText().toString().trim());
                    String sign = PhoneInfo.getSign(new String[]{"user_id", "token", "user_nickname", "course_id", "course_name", "comment_score", "content"}, treeMap);
                    Obtain.getAddCommentV2(spUtils.getUserID(), spUtils.getUserToken(), spUtils.getNickName(), course_id, course_name, String.valueOf(i), play_comment_content.getText().toString().trim(), sign, new NewUrlCallback() {
                        @Override
                        public void success(String json) {
                            try {
                                JSONObject jsonObject = new JSONObject(json);
                                String status = jsonObject.getString("status");
                                if (status.equals("0")) {
                                    Toast.makeText(NewPlayOnlineActivity.this, "评论成功", Toast.LENGTH_SHORT).show();
                                    // After success the form is replaced by the read-only text and
                                    // the "完成评论" title, the same view playcomment shows when
                                    // editing is not allowed.
                                    play_comment_submit.setVisibility(View.GONE);
                                    play_comment_title.setText("完成评论");
                                    play_comment_img.setVisibility(View.VISIBLE);
                                    play_comment_rela.setVisibility(View.GONE);
                                    play_comment_con.setVisibility(View.VISIBLE);
                                    play_comment_con.setText(play_comment_content.getText().toString().trim());

                                } else {
                                    String message = jsonObject.getString("message");
                                    Toast.makeText(NewPlayOnlineActivity.this, "" + message, Toast.LENGTH_SHORT).show();
                                }
                                dialogUtils.dismiss();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            Log.e(TAG, "------课程评价------" + json);
                        }

                        @Override
                        public void error(int i, String msg) {

                        }
                    });
                } else if (play_comment_submit.getText().toString().trim().equals("更新")) {
                    // Same scoring as the add branch, for example 4 stars sends 8, but the update
                    // is sent under comment_id.
                    int i = (int) (play_comment_rating.getRating() * 2);
                    TreeMap treeMap = new TreeMap();
                    treeMap.put("user_id", spUtils.getUserID());
                    treeMap.put("token", spUtils.getUserToken());
                    treeMap.put("id", comment_id);
                    treeMap.put("comment_score", String.valueOf(i));
                    treeMap.put("content", play_comment_content.getText().toString().trim());
                    String sign = PhoneInfo.getSign(new String[]{"user_id", "token", "id", "comment_score", "content"}, treeMap);
                    Obtain.getUpdateComment(spUtils.getUserID(), spUtils.getUserToken(), comment_id, String.valueOf(i), play_comment_content.getText().toString().trim(), sign, new NewUrlCallback() {
                        @Override
                        public void success(String json) {
                            Log.e(TAG, "------修改评价------" + json);
                            try {
                                JSONObject jsonObject = new JSONObject(json);
                                String status = jsonObject.getString("status");
                                if (status.equals("0")) {
                                    Toast.makeText(NewPlayOnlineActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                                    play_comment_submit.setVisibility(View.GONE);
                                    play_comment_title.setText("完成评论");
                                    play_comment_img.setVisibility(View.VISIBLE);
                                    play_comment_rela.setVisibility(View.GONE);
                                    play_comment_con.setVisibility(View.VISIBLE);
                                    play_comment_con.setText(play_comment_content.getText().toString().trim());
                                } else {
                                    String message = jsonObject.getString("message");
                                    Toast.makeText(NewPlayOnlineActivity.this, "" + message, Toast.LENGTH_SHORT).show();
                                }
                                dialogUtils.dismiss();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }


                        @Override
                        public void error(int i, String msg) {

                        }
                    });
                }
            }
        });
        play_comment_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    //获取评论
    private void playcomment() {
        TreeMap treeMap = new TreeMap();
        treeMap.put("user_id", spUtils.getUserID());
        treeMap.put("token", spUtils.getUserToken());
        treeMap.put("course_id", course_id);
        String sign = PhoneInfo.getSign(new String[]{"user_id", "token", "course_id"}, treeMap);
        Obtain.getUserCourseComment(spUtils.getUserID(), spUtils.getUserToken(), course_id, sign, new NewUrlCallback() {
            @Override
            public void success(String json) {
                Log.e(TAG, "---获取评论----" + json);
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    String status = jsonObject.getString("status");
                    if (status.equals("0")) {
                        PlayCommentBeans playCommentBeans = JSON.parseObject(json, PlayCommentBeans.class);
                        int score = Integer.parseInt(playCommentBeans.getData().getComment_score());
                        // A stored score of 7 shows 3.5 stars and 8 shows 4.0.
                        float i = score / 2f;
                        comment_id = playCommentBeans.getData().getId();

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
                        play_comment_rating.setRating(i);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(int i, String msg) {

            }
        });
    }

    /**
     * On each finger lift, second is added to goToPlay, and after a seek drag the player jumps
     * there. For example zong "00:02:05" gives 125, a 100 px right drag gives second 30, and the
     * seek goes to 155 s; second is then cleared.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            goToPlay += second;
            if (isDrag) {
                String gethours = TimerUtils.gethours(String.valueOf(goToPlay));
                try {
                    playbackPlayer.setProgress(gethours);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                isDrag = false;
                second = 0;
            }
        }
        return super.dispatchTouchEvent(ev);
    }


    /**
     * ------------------- time
     * --------------------------------------------
     */
    Timer timer, pollTimer, waterTimer;

    ////////////    定时刷新课程状态
    private MyHandler TimingHandle;
    //////////////////////////////////

    /**
     * 定时器处理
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
     * 定时器,用来定时查询服务
     */
    class PollTimerTask extends TimerTask {
        @Override
        public void run() {
            Message message = new Message();
            message.what = 2;
            TimingHandle.sendMessage(message);
        }
    }

    /**
     * 水印定时器
     */
    class WaterTimertask extends TimerTask {
        @Override
        public void run() {
            Message message = new Message();
            message.what = 4;
            TimingHandle.sendMessage(message);
        }
    }

    /**
     * 评论弹窗定时器
     */
    class DiaTimerTask extends TimerTask {
        @Override
        public void run() {
            Message message = new Message();
            message.what = 8;
            TimingHandle.sendMessage(message);
        }
    }

    @Override
    public void loadStart() {
        load.setVisibility(View.VISIBLE);
    }

    @Override
    public void networkNotConnected() {
        Toast.makeText(NewPlayOnlineActivity.this, "网络未连接", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void kickoff() {
        Log.e(TAG, "----kickoff-----");
        load.setVisibility(View.GONE);
    }

    /**
     * Called by the player when playback is ready: marks it playing so poll counts, hides the
     * gesture overlay and, the first time for this room, seeks to the saved position.
     */
    @Override
    public void connected() {
        Log.e(TAG, "----connected-----");
        isFrist = true;
        load.setVisibility(View.GONE);
        playView();
        isPlayerStart = true;
        scl.setVisibility(View.GONE);
        if (isFirst) {
            outOn();
            isFirst = false;
        }
    }

    @Override
    public void connectFail(String s) {
        load.setVisibility(View.GONE);
    }


    @Override
    public void pptMessage(int pageTotal, int pageNow) {

    }

    @Override
    public void handleContent(ChatBean chatBean) {


    }

    @Override
    public void handleContent(ArrayList<ChatBean> arrayList) {

    }

    @Override
    public void handleClearChat() {
        allChatList.clear();
        teacherList.clear();
    }

    /**
     * Shows msg unless it is empty or "0". On code 300011, a course switch (isPlay false) rebuilds
     * the room info from the jurl set by getImg and starts playback again; otherwise the player is
     * released and the screen closes.
     */
    @Override
    public void statusCode(int code, String msg) {
        // 回放链接出现问题提示
        Log.e(TAG, "-------code-------" + code);
        if (!"".equals(msg) && !msg.equals("0")) {
            Toast.makeText(NewPlayOnlineActivity.this, msg, Toast.LENGTH_SHORT).show();
        }
        if (code == 300011) {
            if (!isPlay) {
                //重新获取状态
                getCoursePlayPosition();
                isFirst = true;
                Log.e(TAG, jurl + "--------" + roomId);
                roomInfoBean = new RoomInfoBean.RoomInfoTypeURL(spUtils.getNickName(),
                        true, jurl).generateRoomInfoBean();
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

    @Override
    public void getTotalTime(String time) {
        total_time = time;
        portraitTotalTimeText.setText(time);
    }

    /**
     * The landscape label drops the hour field when the total is under an hour. For example total
     * "00:45:10" and current "00:12:03" give "12:03/45:10", and total "01:20:00" with current
     * "00:12:03" gives "12:03/01:20:00". Both strings need at least 8 characters.
     */
    @Override
    public void currentTime(String current) {
        zong = current;
        landscapeCurrentTimeText.setText(current);
        portraitCurrentTimeText.setText(zong);
        if (total_time != null) {
            String substring = total_time.substring(0, 2);
            String substring1 = total_time.substring(3, 8);
            String substring2 = current.substring(0, 2);
            String substring3 = current.substring(3, 8);
            if (substring.equals("00")) {
                landscapeTotalTimeText.setText(substring3 + "/" + substring1);
            } else {
                if (substring2.equals("00")) {
                    landscapeTotalTimeText.setText(substring3 + "/" + total_time);
                } else {
                    landscapeTotalTimeText.setText(current + "/" + total_time);
                }
            }
        } else {
            landscapeTotalTimeText.setText(current + "/" + total_time);
        }
    }

    @Override
    public void playPuase(boolean isPlay) {
        if (isPlay) {
            isFrist = true;
            playView();
        } else {
            isFrist = false;
            pauseView();
        }
    }

    /**
     * Marks the room as watched ("2" under roomId + "ss"), cancels a pending upload tick and posts
     * a sticky OnlineBeans for other screens.
     */
    @Override
    public void playFinish() {
        isPlayerStart = false;
        isFrist = false;
        portraitControlBtn.setBackgroundResource(R.mipmap.icon_vedio_start);
        landscapeControlBtn.setBackgroundResource(R.mipmap.icon_vedio_start);
        spUtils.setDBYStatus(roomId + "ss", "2");
        Toast.makeText(NewPlayOnlineActivity.this, "播放完毕", Toast.LENGTH_SHORT).show();
        TimingHandle.removeMessages(1);
        OnlineBeans onlineBeans = new OnlineBeans();
        EventBus.getDefault().postSticky(onlineBeans);
    }

    /**
     * Shows the play icon on both control buttons and updates the playback notification to paused;
     * playView below does the reverse.
     */
    public void pauseView() {
        portraitControlBtn.setBackgroundResource(R.mipmap.icon_vedio_start);
        landscapeControlBtn.setBackgroundResource(R.mipmap.icon_vedio_start);
        Notifier.buildNotification(NewPlayOnlineActivity.this, false, course_name);
    }

    public void playView() {
        Notifier.buildNotification(NewPlayOnlineActivity.this, true, course_name);
        portraitControlBtn.setBackgroundResource(R.mipmap.icon_vedio_stop);
        landscapeControlBtn.setBackgroundResource(R.mipmap.icon_vedio_stop);
    }


    /**
     * Shared click handler for the control buttons and the speed options. The speed ids exist only
     * inside the speed popup, which is why pop_speed is set whenever changeSpeed runs.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.landscape_backs) {
            changeScreen();
        } else if (v.getId() == R.id.portrait_fullScreen || v.getId() == R.id.landscape_exit_fullscreen) {
            changeScreen();

        } else if (v.getId() == R.id.portrait_playback_speed || v.getId() == R.id.landscape_playback_speed) {
            showSpeedPop();
        } else if (v.getId() == R.id.landscape_control || v.getId() == R.id.portrait_control) {
            if (!isPlayerStart) {
                playbackPlayer.startPlayback();
            } else {
                isplay = isplay ^ true;
                playbackPlayer.play(isplay);
            }

        } else if (v.getId() == R.id.speed0_5) {
            speed = (float) 0.5;
            changeSpeed(speed);
        } else if (v.getId() == R.id.speed1) {
            speed = (float) 1;
            changeSpeed(speed);
        } else if (v.getId() == R.id.speed1_2) {
            speed = (float) 1.2;
            changeSpeed(speed);
        } else if (v.getId() == R.id.speed1_5) {
            speed = (float) 1.5;
            changeSpeed(speed);
        } else if (v.getId() == R.id.speed1_8) {
            speed = (float) 1.8;
            changeSpeed(speed);
        } else if (v.getId() == R.id.speed2) {
            speed = (float) 2.0;
            changeSpeed(speed);
        }
    }

    private PlayOnlineFragment onlineFragment;
    private List<Fragment> fragmentList;
    private OptionAdapter optionAdapter;

    /**
     * Shows on both labels the rate setSpeedPlay returned, then closes the popup and marks the
     * bars as visible again.
     */
    private void changeSpeed(float speed) {
        this.speed = speed;
        douSpeed = playbackPlayer.setSpeedPlay(speed);
        landscapePlaybackSpeedBtn.setText(douSpeed + "X");
        portraitPlaybackSpeedBtn.setText(douSpeed + "X");
        pop_speed.dismiss();
        isgone = true;
    }

    /**
     * Opens the speed list at half the player's width on the right edge. In landscape the bars are
     * hidden first so they do not overlap it.
     */
    private void showSpeedPop() {
        if (!getOrientation(NewPlayOnlineActivity.this)) {
            landscapeNaviLayout.setVisibility(View.GONE);
            landscapePlaybackControlLayout.setVisibility(View.GONE);
        }
        isgone = false;
        View view = View.inflate(NewPlayOnlineActivity.this, R.layout.pop_speed, null);
        pop_speed = new PopupWindow(view, mPlaybackPlayerView.getWidth() / 2, ViewGroup.LayoutParams.WRAP_CONTENT);
        pop_speed.setOutsideTouchable(true);
        pop_speed.setFocusable(false);
        pop_speed.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#aa000000")));
        pop_speed.setTouchable(true);
        pop_speed.setAnimationStyle(R.style.dialogWindowAnim);
        pop_speed.showAtLocation(mPlaybackPlayerView, Gravity.RIGHT, 0, 0);
        initPopSpeed(view);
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

    private void initPopSpeed(View view) {
        speed0_5 = view.findViewById(R.id.speed0_5);
        speed1 = view.findViewById(R.id.speed1);
        speed1_2 = view.findViewById(R.id.speed1_2);
        speed1_5 = view.findViewById(R.id.speed1_5);
        speed1_8 = view.findViewById(R.id.speed1_8);
        speed2 = view.findViewById(R.id.speed2);
    }


    /**
     * true only for portrait. Landscape and an undefined orientation both give false, so every
     * "else" branch in this class stands for landscape.
     */
    public static boolean getOrientation(Context mContext) {
        switch (mContext.getResources().getConfiguration().orientation) { // 获取屏幕方向
            case Configuration.ORIENTATION_PORTRAIT:
                return true;
            default:
                return false;
        }
    }

    /**
     * Runs only once the player exists. changeScreen2 first places the video windows for the new
     * orientation, then the widgets of the other orientation are hidden, and in landscape the
     * whiteboard fills the screen while in portrait it returns to full width at 16:9.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        RelativeLayout.LayoutParams relativeLayout = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        WindowManager manager = getWindowManager();
        DisplayMetrics outMetrics = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(outMetrics);
        int heightPixels = outMetrics.heightPixels;
        int widthPixels = outMetrics.widthPixels;
        if (playbackPlayer != null) {
            changeScreen2();
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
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
                RelativeLayout.LayoutParams t = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                pptLayout.setLayoutParams(t);
                mPlaybackPlayerView.setLayoutParams(relativeLayout);
                dbs_teacher.setLayoutParams(relativeLayout);
                RemoteView.isDrag = true;
                play_online_ground.setVisibility(View.VISIBLE);
                play_online_speed.setVisibility(View.GONE);
            } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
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
                portraitPlaybackControlLayout.setVisibility(View.VISIBLE);
                chatLayout.setVisibility(View.VISIBLE);
                play_vp.setVisibility(View.VISIBLE);
                tab_parent.setVisibility(View.VISIBLE);
                portrait_screenshot_rl.setVisibility(View.VISIBLE);
                int screenWidth = CommonUtils.getScreenWidth(NewPlayOnlineActivity.this);
                relativeLayout.width = screenWidth;
                CommonUtils.getScreenHeight(NewPlayOnlineActivity.this);
                relativeLayout.height = screenWidth * 9 / 16;
                mPlaybackPlayerView.setLayoutParams(relativeLayout);
                pptLayout.setLayoutParams(relativeLayout);
                dbs_teacher.setLayoutParams(relativeLayout);
                RelativeLayout.LayoutParams student = new RelativeLayout.LayoutParams(dbs_local.getLayoutParams());
                student.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                student.setMargins(0, pptHeight + pptHeight - 200, 0, 0);
                dbs_student.setLayoutParams(student);
            }
        }
    }


    /**
     * Lays out the video windows for the current orientation without asking for a rotation, unlike
     * changeScreen. The first landscape shows a one-time prompt remembered through setVideo_first.
     */
    public void changeScreen2() {
        if (!getOrientation(NewPlayOnlineActivity.this)) {
            if (!spUtils.isVideo_first()) {
                my_course_prompt.setVisibility(View.VISIBLE);
                spUtils.setVideo_first(true);
            }
            RelativeLayout.LayoutParams small_teacher = new RelativeLayout.LayoutParams(video_teacher.getLayoutParams());
            small_teacher.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            video_teacher.setLayoutParams(small_teacher);
            play_online_comment.setVisibility(View.VISIBLE);
            play_online_com.setVisibility(View.GONE);
            play_offline_bj_left.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams student = new RelativeLayout.LayoutParams(dbs_local.getLayoutParams());
            student.setMargins(30, 0, 0, 0);
            student.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
            dbs_student.setLayoutParams(student);
        } else {

            RelativeLayout.LayoutParams small_teacher = new RelativeLayout.LayoutParams(video_teacher.getLayoutParams());
            small_teacher.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            small_teacher.setMargins(0, pptHeight + 100, 0, 0);
            video_teacher.setLayoutParams(small_teacher);

            try {
                // Gives the teacher surface back to the player after portrait layout. A failure is
                // only logged.
                playbackPlayer.setTeacherFrameSurface(dbs_teacher);
            } catch (Exception e) {
                e.printStackTrace();
            }

            RelativeLayout.LayoutParams student = new RelativeLayout.LayoutParams(dbs_local.getLayoutParams());
            student.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            student.setMargins(0, pptHeight + pptHeight - 200, 0, 0);
            dbs_student.setLayoutParams(student);

            play_online_comment.setVisibility(View.GONE);
            play_online_com.setVisibility(View.VISIBLE);
            play_offline_bj_left.setVisibility(View.GONE);
            chat_layouts.setVisibility(View.GONE);
            play_offline_bj_right.setVisibility(View.GONE);
        }

    }

    /**
     * 切换屏幕
     */

    public void changeScreen() {

        if (getOrientation(NewPlayOnlineActivity.this)) {
            if (!spUtils.isVideo_first()) {
                my_course_prompt.setVisibility(View.VISIBLE);
                spUtils.setVideo_first(true);
            }
            RelativeLayout.LayoutParams small_teacher = new RelativeLayout.LayoutParams(video_teacher.getLayoutParams());
            small_teacher.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            video_teacher.setLayoutParams(small_teacher);

            play_online_comment.setVisibility(View.VISIBLE);
            play_online_com.setVisibility(View.GONE);
            play_offline_bj_left.setVisibility(View.VISIBLE);

            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            handler.sendEmptyMessageDelayed(888, 5000);

            RelativeLayout.LayoutParams student = new RelativeLayout.LayoutParams(dbs_local.getLayoutParams());
            student.setMargins(30, 0, 0, 0);
            student.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
            dbs_student.setLayoutParams(student);

        } else {
            RelativeLayout.LayoutParams relativeLayout = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            CommonUtils.getScreenHeight(NewPlayOnlineActivity.this);
            int screenWidth = CommonUtils.getScreenWidth(NewPlayOnlineActivity.this);
            relativeLayout.width = screenWidth;
            relativeLayout.height = screenWidth * 9 / 16;
            mPlaybackPlayerView.setLayoutParams(relativeLayout);
            pptLayout.setLayoutParams(relativeLayout);
            dbs_teacher.setLayoutParams(relativeLayout);

            try {
                playbackPlayer.setTeacherFrameSurface(dbs_teacher);
            } catch (Exception e) {
                e.printStackTrace();
            }

            RelativeLayout.LayoutParams student = new RelativeLayout.LayoutParams(dbs_local.getLayoutParams());
            student.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            student.setMargins(0, pptHeight + pptHeight - 200, 0, 0);
            dbs_student.setLayoutParams(student);
            play_online_click.setLayoutParams(student);

            play_online_comment.setVisibility(View.GONE);
            play_online_com.setVisibility(View.VISIBLE);
            play_offline_bj_left.setVisibility(View.GONE);
            chat_layouts.setVisibility(View.GONE);
            play_offline_bj_right.setVisibility(View.GONE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            handler.sendEmptyMessageDelayed(888, 5000);
        }
    }


    ///////////////////////////////////////-----------跳转-------------------------

    public static void startCusomizedPlayBackActivity(Context context) {
        // Opens PlayOfflineActivity; nothing from this screen is passed along.
        Intent intent = new Intent(context, PlayOfflineActivity.class);
        context.startActivity(intent);
    }


    /**
     * Static so that other classes can reach the player and chat lists. onDestroy nulls the
     * player, and destroyPlayer and setPlay do nothing while it is null.
     */
    public static ChatAdapter adapter;
    public static PlaybackPlayer playbackPlayer;
    public static List<ChatBean> allChatList = new ArrayList<>(chatCapacity);
    public static List<ChatBean> teacherList = new ArrayList<>(chatCapacity);
    /**
     * true means leaving: statusCode's 300011 branch then releases and finishes. loadData sets it
     * to false for a course switch, and the back key sets it to true again.
     */
    public static boolean isPlay = true;
    private String littleCourse_id;

    private void addChatItem() {
        teacherList.clear();
        for (ChatBean chatBean : allChatList) {
            // 角色1为老师
            if (chatBean.getRole() == 1) {
                teacherList.add(chatBean);
            }
        }
    }

    /**
     * Main-thread handler for the timer ticks. Cases 1 and 2 both take a new time reading, so a
     * paused stretch between ticks is never added to poll. For example two readings 2 apart while
     * playing add 2.
     */
    private class MyHandler extends Handler {
        WeakReference<NewPlayOnlineActivity> mLoginActivity;

        public MyHandler(NewPlayOnlineActivity activity) {
            mLoginActivity = new WeakReference<NewPlayOnlineActivity>(activity);
        }


        @Override
        public void handleMessage(Message msg) {
            NewPlayOnlineActivity activity = mLoginActivity.get();
            if (activity != null) {
                switch (msg.what) {
                    case 1:
                        // Uploads only when something was counted, then starts a new count.
                        if (poll != 0) {
                            uploadPlayTime();
                            poll = 0;
                        }
                        time = TimerUtils.getTime();
                        break;
                    case 2:
                        if (isFrist) {
                            long l1 = Long.parseLong(time);
                            long l = Long.parseLong(TimerUtils.getTime());
                            poll += l - l1;
                        }
                        time = TimerUtils.getTime();
                        break;
                    case 4:
                        waterMark();
                        break;
                    case 3:
                        play_online_water.setVisibility(View.GONE);

                        break;

                    case 8:
                        cuscomment();
                        break;
                }
            }
        }
    }

    /**
     * Refreshes both chat lists on the UI thread, for callers on other threads.
     */
    private void notifyAdapter() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
            }
        });
    }


    int mScrollMode = NONE;
    private int mVolume = -1;
    private float mBrightness = -1f;
    /**
     * A scroll counts as a seek only when its horizontal step beats the vertical one by more than
     * this 1 px.
     */
    private int offsetX = 1;

    /**
     * Hides the overlay 500 ms later. Removing the pending message first leaves one pending hide
     * even when this is called repeatedly.
     */
    private void endGesture() {
        mVolume = -1;
        mBrightness = -1f;
        mDismissHandler.removeMessages(0);
        mDismissHandler.sendEmptyMessageDelayed(0, 500);
    }

    private Handler mDismissHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            scl.setVisibility(View.GONE);
            return false;
        }
    });


    class Doubleclick extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // Restarts the 5 s auto-hide, closes the course list and flips the bars of the current
            // orientation using isgone.
            resetTime();
            play_online_listview.setVisibility(View.GONE);
            if (isgone) {
                if (getOrientation(NewPlayOnlineActivity.this)) {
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
                if (isDisplay) {
                    getOrientation(NewPlayOnlineActivity.this);
                } else {

                    if (getOrientation(NewPlayOnlineActivity.this)) {
                        play_online_speed.setVisibility(View.GONE);
                    } else {
                        customized_land_speed.setVisibility(View.GONE);
                    }
                }
                if (getOrientation(NewPlayOnlineActivity.this)) {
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

        /**
         * A double tap starts playback when it is not running and otherwise toggles play or pause.
         */
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            if (!isPlayerStart) {
                playbackPlayer.startPlayback();
            } else {
                isplay = isplay ^ true;
                playbackPlayer.play(isplay);
            }

            return false;
        }

        @Override
        public boolean onDoubleTapEvent(MotionEvent e) {


            return false;
        }

        @Override
        public boolean onDown(MotionEvent e) {

            // Each gesture starts undecided, so onScroll picks the mode on its first event.
            mScrollMode = NONE;
            oldProgress = newProgress;
            oldVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            return true;
        }


        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            switch (mScrollMode) {
                case NONE:
                    // distanceX and distanceY are the movement since the previous scroll event.
                    // Only the first event of a gesture picks the mode: mostly horizontal seeks
                    // from the current position, and mostly vertical changes brightness on the
                    // left half or volume on the right.
                    if (Math.abs(distanceX) - Math.abs(distanceY) > offsetX) {
                        if (zong != null) {
                            String times = TimerUtils.getTimes(zong);
                            int i = Integer.parseInt(times);
                            goToPlay = i;
                        }
                        mScrollMode = FF_REW;
                    } else {
                        if (e1.getX() < (activity_play_online.getWidth() / 2)) {
                            mScrollMode = BRIGHTNESS;
                        } else {
                            mScrollMode = VOLUME;
                        }
                    }
                    break;
                case VOLUME:
                    setCurrentVolume(distanceX, distanceY, 6);
                    break;
                case BRIGHTNESS:
                    double y = distanceY;
                    // distanceY is positive when the finger moves up, so up brightens by 5 steps
                    // of 1/255 and a move down of more than 0.5 px darkens by 5.
                    if (y > 0.5 && Math.abs(distanceY) > 0.5) {
                        setBrightness(5);
                    }
                    if (y < 0.5 && Math.abs(distanceY) > 0.5) {
                        setBrightness(-5);
                    }
                    scl.setImageResource(R.drawable.brightness_w);
                    scl.show();
                    break;
                case FF_REW:
                    VelocityTracker tracker = VelocityTracker.obtain();
                    tracker.addMovement(e2);
                    tracker.computeCurrentVelocity(1000);
                    final float velocityX = tracker.getXVelocity(0);
                    float all = e2.getX() - e1.getX();
                    float startX = e1.getX();
                    float endX = e2.getX();
                    Log.e(TAG, e2.getX() + "===22==" + e1.getX() + "---ACTION_UP--====" + all);
                    // The offset is 0.3 s per pixel of total horizontal travel from the down
                    // point: 200 px right gives +60 s, 100 px left gives -30 s. The seek itself
                    // waits for dispatchTouchEvent on finger lift.
                    double t = all * 0.3;
                    if (t > 0) {
                        second = (int) t;
                        scl.setImageResources(R.mipmap.icon_vedio_ahead);
                        scl.setAdd("+");
                        String s = TimerUtils.formatTimeS((long) (t));
                        scl.setcontent(s);
                    } else {
                        scl.setAdd("-");
                        second = (int) t;
                        scl.setImageResources(R.mipmap.icon_vedio_back);
                        String s = TimerUtils.formatTimeS((long) (t * -1));
                        scl.setcontent(s);
                    }

                    scl.setProgress(newProgress);
                    scl.show();
                    isDrag = true;
                    break;
            }

            return false;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

            return false;

        }

    }

    private int oldVolume = 0;
    private int oldProgress = 0;
    private int newProgress = 0;


    /**
     * @provide 设置亮度
     */
    public void setBrightness(float value) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // screenBrightness is -1 (follow the system) until a value is set, so the first step
        // starts from the system level. The range is 0.1 to 1.
        if (lp.screenBrightness < 0) {
            lp.screenBrightness = mBrightnessHelper.getBrightness() / 255f;
        }
        lp.screenBrightness += value / 255.0f;
        if (lp.screenBrightness > 1) {
            lp.screenBrightness = 1;
        } else if (lp.screenBrightness < 0.1) {
            lp.screenBrightness = (float) 0.1;
        }
        getWindow().setAttributes(lp);
        float f = lp.screenBrightness;
        Log.e(TAG, "-------" + f);
        scl.setProgressMax(100);
        scl.setProgress((int) (f * 100));
    }

    private AudioManager audiomanager;
    private int currentVolume;
    boolean isplay = true;

    /**
     * Changes the volume by one step per call, only when the vertical movement dominates and is
     * over 3 px, clamped between 0 and maxVolume.
     */
    private void setCurrentVolume(float x, float y, float index) {
        currentVolume = audiomanager.getStreamVolume(AudioManager.STREAM_MUSIC);
        scl.setProgressMax(maxVolume);
        scl.setProgressMax(15);
        if (Math.abs(y) > Math.abs(x)) {//上下滑动
            if (y > 3) {//向上滑动
                if (currentVolume < maxVolume) {
                    currentVolume += 1;
                }
                scl.setImageResource(R.drawable.volume_higher_w);
            } else if (y < -3) {//向下滑动
                if (currentVolume > 0) {
                    currentVolume -= 1;
                    if (currentVolume == 0) {
                        scl.setImageResource(R.drawable.volume_off_w);
                    }
                }
            }
            audiomanager.setStreamVolume(
                    AudioManager.STREAM_MUSIC, /* 音频流 */
                    currentVolume,  /* 音量index */
                    0);          /*0: 音量调节， 1: 显示系统自带的 音量进度条。*/
            scl.setProgress(currentVolume);
            scl.show();
        }
    }

    /**
     * Request code for the capture-permission screen, matched in onActivityResult.
     */
    public static final int REQUEST_MEDIA_PROJECTION = 10387;

    /**
     * Cancels the pending auto-hide and schedules a new one 5 s from now.
     */
    public void resetTime() {
        mtimeHandler.removeMessages(1);
        Message message = mtimeHandler.obtainMessage(1);
        mtimeHandler.sendMessageDelayed(message, 5000);
    }

    /**
     * Resizes the player for the current orientation: full width at 16:9 in portrait, and in
     * landscape a centred 2/3-width-plus-100 px player with the teacher in the bottom-left corner.
     */
    public void pptSize() {
        if (getOrientation(NewPlayOnlineActivity.this)) {
            RelativeLayout.LayoutParams small_teacher = new RelativeLayout.LayoutParams(video_teacher.getLayoutParams());
            small_teacher.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            small_teacher.setMargins(0, pptHeight + 100, 0, 0);
            WindowManager manager = getWindowManager();
            DisplayMetrics outMetrics = new DisplayMetrics();
            manager.getDefaultDisplay().getMetrics(outMetrics);
            final int height = outMetrics.heightPixels;
            RelativeLayout.LayoutParams a = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            a.width = CommonUtils.getScreenWidth(NewPlayOnlineActivity.this);
            a.height = a.width * 9 / 16;
            mPlaybackPlayerView.setLayoutParams(a);
        } else {
            RelativeLayout.LayoutParams small_teacher = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            small_teacher.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
            small_teacher.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            small_teacher.width = CommonUtils.getScreenWidth(NewPlayOnlineActivity.this) * 1 / 6;
            small_teacher.height = CommonUtils.getScreenHeight(NewPlayOnlineActivity.this) * 1 / 4;
            dbs_teacher.setLayoutParams(small_teacher);
            RelativeLayout.LayoutParams a = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            a.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            a.width = CommonUtils.getScreenWidth(NewPlayOnlineActivity.this) * 2 / 3 + 100;
            a.height = CommonUtils.getScreenHeight(NewPlayOnlineActivity.this);
            mPlaybackPlayerView.setLayoutParams(a);
            play_online_click.setLayoutParams(a);
            RelativeLayout.LayoutParams t = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            pptLayout.setLayoutParams(t);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // recovery runs on every resume except the first. The chat lists are emptied, and the next
        // refresh from the player fills them again.
        if (!isFirstRunning) {
            if (playbackPlayer != null) {
                playbackPlayer.recovery();
            }
        }
        if (isFirstRunning) {
            isFirstRunning = false;
        }
        allChatList.clear();
        teacherList.clear();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen drops keep-screen-on. Playback is paused only when the phone is
        // ringing; idle and off-hook states are only logged.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//取消屏幕常亮
        int callState = ((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).getCallState();
        if (callState == TelephonyManager.CALL_STATE_IDLE) {
            Log.e(TAG, "---无任何状态----");
        } else if (callState == TelephonyManager.CALL_STATE_OFFHOOK) {
            Log.e(TAG, "---接电话时----");
        } else if (callState == TelephonyManager.CALL_STATE_RINGING) {
            Log.e(TAG, "---电话进来时----");
            if (playbackPlayer != null) {
                playbackPlayer.pause();
                pauseView();
            }
        }
        Log.e(TAG, "---onPause----");
    }

    /**
     * Sends the position text zong for the course to updateUserPlay; the reply is only logged.
     */
    private void undapeTime(String zong) {
        TreeMap treeMap = new TreeMap();
        treeMap.put("user_id", spUtils.getUserID());
        treeMap.put("token", spUtils.getUserToken());
        treeMap.put("course_id", course_id);
        String sign = PhoneInfo.getSign(new String[]{"user_id", "token", "course_id"}, treeMap);
        Obtain.updateUserPlay(spUtils.getUserID(), spUtils.getUserToken(), course_id, sign, zong, new NewUrlCallback() {
            @Override
            public void success(String json) {
                Log.e(TAG, "---" + json);
            }

            @Override
            public void error(int i, String msg) {

            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.e(TAG, "---onStop----");
        // Notifier.onDess runs with the playback notification context, and the pending orientation
        // message is dropped.
        Notifier.onDess(NewPlayOnlineActivity.this);
        if (handler != null) {
            handler.removeMessages(888);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes every sticky event on the default bus, not only this screen's.
        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().unregister(this);
        TimingHandle.removeMessages(1);
        TimingHandle.removeCallbacksAndMessages(null);
        handler.removeMessages(1);
        handler.removeCallbacksAndMessages(null);
        // All timers are stopped before the final upload, so no tick can send the same poll again.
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
        // Flushes the counted playing time before the player is released.
        if (poll != 0) {
            uploadPlayTime();
        }
        RemoteView.isDrag = true;
        // Released after the upload and nulled, so static helpers such as setPlay and
        // destroyPlayer do nothing from now on.
        if (playbackPlayer != null) {
            playbackPlayer.release();
            playbackPlayer = null;
        }
        if (portraitSeekbar != null) {
            int progress = portraitSeekbar.getProgress();
            // Same end-of-course rule as the back buttons. In the other branch the position is
            // stored only after outOn has run (isCarry) and zong is known.
            if (progress > 495) {
                spUtils.setDBY(roomId, "00:00:00");
                if (!TextUtils.isEmpty(spUtils.getDBYStatus(roomId + "ss")) && spUtils.getDBYStatus(roomId + "ss").equals("2")) {
                    spUtils.setDBYStatus(roomId + "ss", "2");
                    spUtils.setDBYStatus(roomId + "ss", "2");
                }
            } else {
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
        if (zong != null && total_time != null) {
            String watch_time = String.valueOf(TimerUtils.formatTurnSecond(zong));
            String all_time = String.valueOf(TimerUtils.formatTurnSecond(total_time));
            // Integer percent of the 0–500 bar: 250 gives 50, and 499 gives 99.
            int ratio = portraitSeekbar.getProgress() * 100 / 500;
            update(course_id, String.valueOf(ratio), watch_time, all_time);
        }
    }

    /**
     * Reports the watched percent plus the watched and total seconds. play_type "2" is included in
     * the signed keys; watch_time and total_time are sent unsigned.
     */
    private void update(String course_id, String play_ratio, String watch_time, String total_time) {
        TreeMap treeMap = new TreeMap();
        treeMap.put("user_id", spUtils.getUserID());
        treeMap.put("token", spUtils.getUserToken());
        treeMap.put("course_id", course_id);
        treeMap.put("play_ratio", play_ratio);
        treeMap.put("play_type", "2");
        String sign = PhoneInfo.getSign(new String[]{"user_id", "token", "course_id", "play_ratio", "play_type"}, treeMap);
        Obtain.updateUserPlayRatio(spUtils.getUserID(), spUtils.getUserToken(), course_id, play_ratio, "2", sign, watch_time, total_time, new NewUrlCallback() {
            @Override
            public void success(String json) {
                Log.e("DBYPlayRatio", "----" + json);
            }

            @Override
            public void error(int i, String msg) {

            }
        });
    }

    /**
     * Sends poll, the playing seconds counted since the last upload, so paused time is not
     * included. Nothing is sent while time is null.
     */
    public void uploadPlayTime() {
        if (time != null) {
            Log.e(TAG, "---提交---" + poll);
            TreeMap treeMap = new TreeMap();
            treeMap.put("user_id", spUtils.getUserID());
            treeMap.put("token", spUtils.getUserToken());
            treeMap.put("course_id", course_id);
            treeMap.put("course_name", course_name);
            treeMap.put("study_seconds", String.valueOf(poll));
            String sign = PhoneInfo.getSign(new String[]{"user_id", "token", "course_id", "course_name", "study_seconds"}, treeMap);
            Obtain.uploadPlayTime(spUtils.getUserID(), spUtils.getUserToken(), course_id, course_name, String.valueOf(poll), sign, "2", new NewUrlCallback() {
                @Override
                public void success(String json) {
                    // inRoomTime is re-stamped on success.
                    inRoomTime = String.valueOf(System.currentTimeMillis() / 1000);
                    Log.e(TAG, "---播放时间--" + json);
                }

                @Override
                public void error(int i, String msg) {

                }
            });
        }
    }


    /**
     * Replaces the room and course fields that the restart in statusCode and the save paths read.
     * It acts only while a player exists and pauses the UI until the restart.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getImg(PlayBeans playBeans) {
        if (playbackPlayer != null) {
            Log.e(TAG, "----ssssssssssss----");
            roomId = playBeans.getRoomId();
            jurl = playBeans.getJurl();
            course_id = playBeans.getCourse_id();
            course_name = playBeans.getCourse_name();
            time = playBeans.getTime();
            pid = playBeans.getPid();
            pauseView();
            isEventbus = false;
        }
    }

    /**
     * Static entry to resume the player from outside the screen; nothing happens after onDestroy
     * has nulled it.
     */
    public static void setPlay() {
        Log.e("Mp3Receiver", "----22222----");
        if (playbackPlayer != null) {
            playbackPlayer.recovery();
        }
    }

    /////////////////切换课程
    private List<PlayOnlinebeans.DataBean> courseList;
    private PlayCoursseAdapter playCoursseAdapter;

    /**
     * Loads the sibling courses under pid into the switch list. Positions of items with
     * zhibo_status "3" are kept in stringMap, and the list scrolls to the one matching course_id.
     */
    public void getSub() {
        TreeMap sub = new TreeMap();
        sub.put("user_id", spUtils.getUserID());
        sub.put("token", spUtils.getUserToken());
        sub.put("pid", pid);
        String sign = PhoneInfo.getSign(new String[]{"user_id", "token", "pid"}, sub);
        Obtain.getMyCourseSub(spUtils.getUserID(), spUtils.getUserToken(), pid, sign, "1", spUtils.getExamType(), "0", "0", new NewUrlCallback() {
            @Override
            public void success(String json) {
                Log.e(TAG, "---" + json);
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    String status = jsonObject.getString("status");
                    if (status.equals("0")) {
                        PlayOnlinebeans playOnlinebeans = JSON.parseObject(json, PlayOnlinebeans.class);
                        if (playOnlinebeans.getStatus() == 0) {
                            if (playOnlinebeans.getData().size() != 0) {
                                courseList.addAll(playOnlinebeans.getData());
                                playCoursseAdapter.notifyDataSetChanged();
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
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(int i, String msg) {

            }
        });
    }

    private Map<Integer, String> stringMap = new HashMap<>();

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // super is not called for back, so its default handling does not run here. Portrait sets
        // isPlay so a 300011 status closes the screen, stops playback and saves with a 490
        // threshold; progress 0 writes nothing. Landscape rotates back to portrait instead.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (getOrientation(NewPlayOnlineActivity.this)) {
                isPlay = true;
                destroyPlayer();
                int progress = portraitSeekbar.getProgress();
                if (progress != 0) {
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
                RemoteView.isDrag = true;
                changeScreen();
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Stops playback without releasing the player; release happens in onDestroy or statusCode.
     */
    public static void destroyPlayer() {
        if (playbackPlayer != null) {
            playbackPlayer.stopPlayback();
        }
    }

    ////播放器
    public void initPlayer() {
        // Measuring with UNSPECIFIED specs gives pptLayout's natural size. For example 300 px
        // gives pptHeight 400, and the student windows then start 2 × 400 - 200 = 600 px down.
        int width = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int height = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        pptLayout.measure(width, height);
        int height1 = pptLayout.getMeasuredHeight();
        int width1 = pptLayout.getMeasuredWidth();
        pptHeight = height1 + 100;
        try {
            playbackPlayer = new PlaybackPlayer(this, mPlaybackPlayerView);
            playbackPlayer.setBeforePpt(R.mipmap.new_board, R.mipmap.new_board);
            // The player reports chat on its own thread, so the lists are rebuilt on the UI thread
            // before the adapter and the chat fragment refresh.
            playbackPlayer.setChatMsgRefreshCallback(new ChatMsgRefreshCallback() {
                @Override
                public void refreshChatMsg(ArrayList<ChatBean> arrayList) {
                    for (int i = 0; i < arrayList.size(); i++) {
                        Log.e("handleMsg", "" + arrayList.get(i).getMessage());
                    }
                    // Each refresh carries the full list, so the old contents are dropped. The clear
                    // and add run on the UI thread because the adapter reads these lists there.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            allChatList.clear();
                            allChatList.addAll(arrayList);
                            addChatItem();
                            adapter.notifyDataSetChanged();
                            FragmentNewPlayBackChat.setUpdate();
                        }
                    });
                }
            });
        } catch (Exception e) {
            Log.e("handleMsg", "异常" + e.getMessage());
            e.printStackTrace();
        }
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(dbs_student.getLayoutParams());
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        layoutParams.setMargins(0, pptHeight + pptHeight - 200, 0, 0);
        dbs_student.setLayoutParams(layoutParams);
        dbs_local.setLayoutParams(layoutParams);

        try {
            // Hands the three video surfaces to the player. A failure is only logged.
            playbackPlayer.setStudentFrameSurface(dbs_student);
            playbackPlayer.setTeacherFrameSurface(dbs_teacher);
            playbackPlayer.setLocalVideoFrameSurface(dbs_local);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 设置第一帧视频
        playbackPlayer.setFirstVideoFrameCallback(this);
        // 判断是否支持使用opengl回放
        playbackPlayer.setOpenglSupport(new OpenglSupport() {
            @Override
            public void unSupportUseOpenGL(final String message) {
                NewPlayOnlineActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dbs_teacher.setVisibility(View.GONE);
                        useOpenGl = false;
                    }
                });
            }
        });

        // The room is described by the user's nickname and jurl; statusCode builds it the same way
        // after a course switch.
        roomInfoBean = new RoomInfoBean.RoomInfoTypeURL(spUtils.getNickName(),
                true, jurl).generateRoomInfoBean();
        playbackPlayer.setRoomInfoBean(roomInfoBean);
        playbackPlayer.setPlaybackMessageCallback(this);
        playbackPlayer.authInit("YOUR_PARTNER_ID", "YOUR_APP_KEY");
        // Both seek bars are bound to the player, and the back and save logic reads the portrait
        // one.
        playbackPlayer.setSeekBar(portraitSeekbar);
        playbackPlayer.setLanSeekBar(landscapeSeekbar);
        isEventbus = true;
        playbackPlayer.setVideoCallback(this);
        ////线路切换
        showplayUrlList(3);
    }

    /**
     * 展示可以切换的线路列表
     *
     * @param num
     */
    private void showplayUrlList(int num) {
        // Adds num labels "线路0" to "线路" + (num - 1) to play_online_switch, then hides the
        // container.
        for (int i = 0; i < num; i++) {
            TextView textView = new TextView(this);
            textView.setText("线路" + i);
            play_online_switch.addView(textView);

        }
        play_online_switch.setVisibility(View.GONE);
    }

    /**
     * Rounds to the nearest pixel: density 2.75 and 10 dp give 27.5 + 0.5 = 28.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 其他监听
     */
    public void OtherCallback() {
        // Checked passes false to setShowAll, unchecked passes true.
        play_online_just_look.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    boolean allmsg = false;
                    adapter.setShowAll(allmsg);
                } else {
                    boolean allmsg = true;
                    adapter.setShowAll(allmsg);
                }
            }
        });


        // Toggles the announcement text and flips the arrow icon to match.
        play_online_announcement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (play_online_announ.getVisibility() == View.GONE) {
                    play_online_announ.setVisibility(View.VISIBLE);
                    play_online_img.setBackgroundResource(R.mipmap.icon_vedio_notice_down);
                } else {
                    play_online_announ.setVisibility(View.GONE);
                    play_online_img.setBackgroundResource(R.mipmap.icon_vedio_notice_up);
                }
            }
        });
    }

    /**
     * Landscape comment dialog at the right, offset 250 px and 100 px. The progress dialog shown
     * first is dismissed by cuscomment, which DiaTimerTask triggers 1 s after the dialog appears.
     * Submit follows the same "提交"/"更新" rule as playComment.
     */
    private void display() {
        dialogUtils = new DialogUtils(this, R.style.CustomDialog);
        dialogUtils.show();
        View view = LayoutInflater.from(this).inflate(R.layout.customized_comment, null);
        RelativeLayout cus_comment_closs = view.findViewById(R.id.cus_comment_closs);
        cus_comment_my = view.findViewById(R.id.cus_comment_my);
        cus_comment_submit = view.findViewById(R.id.cus_comment_submit);
        cus_comment_rating = view.findViewById(R.id.cus_comment_rating);
        cus_comment_content = view.findViewById(R.id.cus_comment_content);
        final Dialog dialog = new AlertDialog.Builder(this, R.style.CustomDialog).setView(view).create();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.RIGHT);
        lp.x = 250;
        lp.y = 100;
        window.setAttributes(lp);
        window.setWindowAnimations(R.style.dialogWindowAnim);
        dialog.show();
        if (dialog.isShowing()) {
            Log.e(TAG, "--显示---");
            diatimer = new Timer();
            diatimer.schedule(new DiaTimerTask(), 1000);
        }
        cus_comment_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogUtils = new DialogUtils(NewPlayOnlineActivity.this, R.style.CustomDialog);
                dialogUtils.show();
                if (cus_comment_submit.getText().toString().trim().equals("提交")) {
                    // Score is twice the stars, for example 4.5 stars sends 9.
                    int i = (int) (cus_comment_rating.getRating() * 2);
                    TreeMap treeMap = new TreeMap();
                    treeMap.put("user_id", spUtils.getUserID());
                    treeMap.put("token", spUtils.getUserToken());
                    treeMap.put("user_nickname", spUtils.getNickName());
                    treeMap.put("course_id", course_id);
                    treeMap.put("course_name", course_name);
                    treeMap.put("comment_score", String.valueOf(i));
                    treeMap.put("content", cus_comment_content.getText().toString().trim());
                    String sign = PhoneInfo.getSign(new String[]{"user_id", "token", "user_nickname", "course_id", "course_name", "comment_score", "content"}, treeMap);
                    Obtain.getAddCommentV2(spUtils.getUserID(), spUtils.getUserToken(), spUtils.getNickName(), course_id, course_name, String.valueOf(i), cus_comment_content.getText().toString().trim(), sign, new NewUrlCallback() {
                        @Override
                        public void success(String json) {
                            try {
                                JSONObject jsonObject = new JSONObject(json);
                                String status = jsonObject.getString("status");
                                if (status.equals("0")) {
                                    Toast.makeText(NewPlayOnlineActivity.this, "评论成功", Toast.LENGTH_SHORT).show();
                                    dialog.dismiss();
                                } else {
                                    String message = jsonObject.getString("message");
                                    Toast.makeText(NewPlayOnlineActivity.this, "" + message, Toast.LENGTH_SHORT).show();
                                }
                                dialogUtils.dismiss();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            Log.e(TAG, "------课程评价------" + json);
                        }

                        @Override
                        public void error(int i, String msg) {

                        }
                    });
                } else if (cus_comment_submit.getText().toString().trim().equals("更新")) {
                    int i = (int) (cus_comment_rating.getRating() * 2);
                    TreeMap treeMap = new TreeMap();
                    treeMap.put("user_id", spUtils.getUserID());
                    treeMap.put("token", spUtils.getUserToken());
                    treeMap.put("id", comment_id);
                    treeMap.put("comment_score", String.valueOf(i));
                    treeMap.put("content", cus_comment_content.getText().toString().trim());
                    String sign = PhoneInfo.getSign(new String[]{"user_id", "token", "id", "comment_score", "content"}, treeMap);
                    Obtain.getUpdateComment(spUtils.getUserID(), spUtils.getUserToken(), comment_id, String.valueOf(i), cus_comment_content.getText().toString().trim(), sign, new NewUrlCallback() {
                        @Override
                        public void success(String json) {
                            Log.e(TAG, "------修改评价------" + json);
                            try {
                                JSONObject jsonObject = new JSONObject(json);
                                String status = jsonObject.getString("status");
                                if (status.equals("0")) {
                                    Toast.makeText(NewPlayOnlineActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                                    dialog.dismiss();
                                } else {
                                    String message = jsonObject.getString("message");
                                    Toast.makeText(NewPlayOnlineActivity.this, "" + message, Toast.LENGTH_SHORT).show();
                                }
                                dialogUtils.dismiss();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void error(int i, String msg) {

                        }
                    });
                }
            }
        });
        cus_comment_closs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Fills the landscape dialog from the server and makes its fields visible once a reply
     * arrives. The progress dialog is dismissed on either status; a parse failure leaves it open.
     */
    private void cuscomment() {
        TreeMap treeMap = new TreeMap();
        treeMap.put("user_id", spUtils.getUserID());
        treeMap.put("token", spUtils.getUserToken());
        treeMap.put("course_id", course_id);
        String sign = PhoneInfo.getSign(new String[]{"user_id", "token", "course_id"}, treeMap);
        Obtain.getUserCourseComment(spUtils.getUserID(), spUtils.getUserToken(), course_id, sign, new NewUrlCallback() {
            @Override
            public void success(String json) {
                Log.e(TAG, "---获取评论----" + json);
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    String status = jsonObject.getString("status");
                    cus_comment_content.setVisibility(View.VISIBLE);
                    cus_comment_rating.setVisibility(View.VISIBLE);
                    cus_comment_my.setVisibility(View.VISIBLE);
                    cus_comment_submit.setVisibility(View.VISIBLE);
                    if (status.equals("0")) {
                        PlayCommentBeans playCommentBeans = JSON.parseObject(json, PlayCommentBeans.class);
                        int score = Integer.parseInt(playCommentBeans.getData().getComment_score());
                        // Same halving as in playcomment, so 9 becomes 4.5 stars.
                        float i = score / 2f;
                        comment_id = playCommentBeans.getData().getId();
                        // can_update "1" puts both comment forms, where open, in update mode. Otherwise the
                        // form becomes read-only: the rating swallows touches and the text cannot
                        // get focus.
                        if (playCommentBeans.getData().getCan_update().equals("1")) {
                            cus_comment_submit.setText("更新");
                            if (play_comment_submit != null) {
                                play_comment_submit.setText("更新");
                            }
                        } else {
                            cus_comment_submit.setBackgroundColor(getResources().getColor(R.color.txt_gray));
                            cus_comment_submit.setText("已提交");
                            cus_comment_rating.setIndicator(true);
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
                        // The label shows the raw score, for example "我的评价  9分" while the stars
                        // show 4.5.
                        cus_comment_my.setText("我的评价  " + playCommentBeans.getData().getComment_score() + "分");
                        cus_comment_rating.setRating(i);
                        dialogUtils.dismiss();
                    } else {
                        dialogUtils.dismiss();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(int i, String msg) {

            }
        });
    }

    /**
     * @brief load video
     */
    @Override
    public void showvideo(int source) {
        // 老师视频布局显示出来，画面比例16:9
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        int screenWidth1 = CommonUtils.getScreenWidth(NewPlayOnlineActivity.this);
        params.width = screenWidth1;
        params.height = screenWidth1 * 9 / 16;
        ui_main_video_loaidng.setLayoutParams(params);
        ui_main_video_loaidng.showLoading(true);

        Log.e(TAG, "-----学生视频----" + source);
        if (source == 2) {  // 学生本地视频源
            dbs_student.setVisibility(View.VISIBLE);
        } else {
            dbs_student.setVisibility(View.GONE);
            if (isHide) {
                isDisplay = true;
                if (useOpenGl) {
                    dbs_teacher.setVisibility(View.VISIBLE);
                } else {
                    video_teacher.setVisibility(View.VISIBLE);
                }
                if (getOrientation(NewPlayOnlineActivity.this)) {
                    play_online_speed.setBackground(getResources().getDrawable(R.mipmap.icon_vedio_teacher32px));
                } else {
                    customized_land_speed.setBackground(getResources().getDrawable(R.mipmap.icon_vedio_teacher32px));
                }
            } else {
                dbs_teacher.setVisibility(View.GONE);
                play_online_speed.setBackground(getResources().getDrawable(R.mipmap.icon_vedio_teacher32px_copy));
            }

        }
    }

    /**
     * @brief hide video
     */
    @Override
    public void hidenVideo(int source) {
        // Hides the loader, the teacher view in use, the teacher toggle of the current orientation
        // and the student window, and marks the teacher as not displayed.
        isDisplay = false;
        ui_main_video_loaidng.showLoading(false);
        if (useOpenGl) {
            dbs_teacher.setVisibility(View.GONE);
        } else {
            video_teacher.setVisibility(View.GONE);
        }
        if (getOrientation(NewPlayOnlineActivity.this)) {
            play_online_speed.setVisibility(View.GONE);
        } else {
            customized_land_speed.setVisibility(View.GONE);
        }
        dbs_student.setVisibility(View.GONE);
    }

    @Override
    public void receiveVideoFirstFrame(int flag, final int frameFlag) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only flag 1 hides the loader.
                if (flag != 2 && flag == 1) {
                    ui_main_video_loaidng.showLoading(false);
                }
            }
        });
    }

    /**
     * 定时隐藏控制栏
     */
    private class EffectInVisiableHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                if (getOrientation(NewPlayOnlineActivity.this)) {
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

}
