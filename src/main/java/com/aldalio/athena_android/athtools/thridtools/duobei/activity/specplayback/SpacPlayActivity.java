/*
 * Plays a recorded class room full-screen in landscape through PlaybackPlayer, laying out the
 * slide view and the teacher video, and handling play/pause, speed, ±15 jumps, a resume prompt and
 * touch gestures for brightness, volume and scrubbing. initView binds the views, initData reads
 * the intent extras, builds the player in initPlayer, starts playback and schedules three timers,
 * and the player then calls back through the PlaybackMessageCallback methods. getTotalTime and
 * currentTime keep total_time and zong current, and the seek, save and report code all reads those
 * two strings. The timer tasks post to TimingHandle on the main thread, which adds playing time
 * into poll and uploads it. On leaving, a resume point and a status per room are written through
 * SPUtils, onDestroy reports the watched ratio, and playFinish opens the next lesson from the
 * static adapter lists or the completion screen.
 */
package com.aldalio.athena_android.athtools.thridtools.duobei.activity.specplayback;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athmodules.courselive.activity.CompleteActivity;
import com.aldalio.athena_android.athmodules.courselive.activity.CourseOutlineActivity;
import com.aldalio.athena_android.athmodules.courselive.adapter.CourseGroupAdapter;
import com.aldalio.athena_android.athmodules.courselive.adapter.CourseOutlineAdapter;
import com.aldalio.athena_android.athmodules.courselive.fragment.CourseOutFragment;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.thridtools.duobei.activity.playback.beans.OnlineBeans;
import com.aldalio.athena_android.athtools.thridtools.duobei.activity.playback.view.PlayView;
import com.aldalio.athena_android.athtools.thridtools.duobei.activity.playback.view.TeacherView;
import com.aldalio.athena_android.athtools.thridtools.duobei.utils.BrightnessHelper;
import com.aldalio.athena_android.athtools.thridtools.duobei.utils.ShowChangeLayout;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.PixelFormat;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.aldalio.athena_android.athtools.utils.TimerUtils;
import com.lanberio.bean.ChatBean;
import com.lanberio.callback.OpenglSupport;
import com.lanberio.callback.PlaybackMessageCallback;
import com.lanberio.callback.VideoCallback;
import com.lanberio.opengles.GLFrameSurface;
import com.lanberio.player.PlaybackPlayer;
import com.lanberio.player.RoomInfoBean;
import com.lanberio.util.CommonUtils;
import com.lanberio.widget.PlaybackPlayerView;

import java.util.ArrayList;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives the player's messages through PlaybackMessageCallback and handles the control button
 * and the speed popup through View.OnClickListener.
 */
public class SpacPlayActivity extends BaseActivity implements PlaybackMessageCallback, View.OnClickListener{

    private TextView landscapeTotalTimeText;
    private ImageButton landscapeControlBtn;
    private TextView landscapePlaybackSpeedBtn;
    private TextView landscapeCurrentTimeText;
    private SeekBar landscapeSeekbar;
    private TextView landscapeCourseTitleText;
    private String TAG = "SpacPlayActivity";
    private PlaybackPlayer playbackPlayer;
    private String roomId;
    private String jurl;
    private String courseId;
    String course_id;
    String course_name;
    private String col_id;
    private String time;
    private RoomInfoBean roomInfoBean;
    /**
     * True while the control bars are shown. The 5-second hide message sets it false, and each
     * single tap flips it.
     */
    private boolean isgone = true;
    private ImageView landscapeBackBtn;
    private PlaybackPlayerView mPlaybackPlayerView;
    private EffectInVisiableHandler mtimeHandler;
    private RelativeLayout landscapeNaviLayout;
    private RelativeLayout pptLayout;
    private RelativeLayout activity_play_online;
    private RelativeLayout landscapePlaybackControlLayout;
    private SPUtils spUtils;
    private Context mContext;
    /**
     * playMod, jrole and timeOut are passed unchanged to initPlayInfo when the room is opened by
     * id rather than by URL.
     */
    private int playMod = 0;
    private int jrole = 2;
    private int timeOut = 30 * 1000;//超时时间
    private int pptHeight;
    /**
     * Lets onResume skip recovery() on its first call, before the player has been built.
     */
    private boolean isFirstRunning = true;
    /**
     * Only connected() sets this, and playFinish clears it. While it is false, every play control
     * calls startPlayback instead of toggling play/pause.
     */
    private boolean isPlayerStart = false;
    private TeacherView video_teacher;
    private ProgressBar load;
    private GLFrameSurface play_online_view;
    private RelativeLayout relativeLayout;
    private RelativeLayout landscape_control_rela;
    private RelativeLayout landscape_backs;
    private GestureDetector mGestureDetector;
    private TextView speed0_5, speed1, speed1_2, speed1_5, speed1_8, speed2;
    private PopupWindow pop_speed;
    private String pid;
    private ImageView customized_land_speed;
    private ShowChangeLayout scl;
    private AudioManager audiomanager;
    private int maxVolume = 0;
    private int currentVolume;
    /**
     * Offset of the current horizontal drag, set in onScroll as 0.4 per pixel from the touch-down
     * point. dispatchTouchEvent adds it to goToPlay on finger up.
     */
    private int second = 0;
    private int heights;
    private TextView spac_play_title;
    private ImageView spac_play_logo;
    private String sec_title;
    /**
     * Current playback time string from currentTime, in the HH:MM:SS shape that currentTime
     * slices. It stays null until the first tick and is the base for the ±15 jumps, the scrub
     * start and the saved resume point.
     */
    private String zong = null;
    private ImageView landscape_navi_filter, landscape_current_back, landscape_current_go;
    private AudioManager mAudioManager;
    private int oldVolume = 0;
    private int newProgress = 0;
    private int oldProgress = 0;
    /**
     * Window brightness on a 0..1 scale, re-read at each touch-down. A value of -1 means the
     * window follows the system setting.
     */
    private float brightness = 1.0f;
    private Window mWindow;
    private WindowManager.LayoutParams mLayoutParams;
    private BrightnessHelper mBrightnessHelper;
    /**
     * True while the screen is unlocked. The lock button flips it and hides or restores the touch
     * layer.
     */
    private boolean isLock = true;
    private boolean isClick = true;
    private ImageView play_online_lock;
    private ImageView play_online_speed;
    private boolean isFirst = true;
    private RelativeLayout play_online_rela;
    private RelativeLayout play_online_rela_lock;
    /**
     * Target position of a horizontal scrub, taken from zong when the gesture becomes FF_REW and
     * moved by second on finger up.
     */
    private int goToPlay = 0;
    private String total_time;
    /**
     * Chooses which view shows the teacher video: the GL surface play_online_view while true, or
     * video_teacher once the player reports that OpenGL is unsupported.
     */
    private boolean useOpenGl = true;
    /**
     * Whether the player currently reports teacher video, so a single tap shows the teacher toggle
     * only when there is a video to toggle.
     */
    private boolean isDisplay = true;
    private String inRoomTime;
    /**
     * Set when the user accepts the resume prompt. onDestroy saves zong as the resume point only
     * when this is true.
     */
    private boolean isCarry = false;
    private boolean isDrag = false;
    /**
     * Remembers that the user hid the GL teacher view, so a later showvideo callback keeps it
     * hidden.
     */
    private boolean isHide = true;
    private long downTime;
    private float downX;
    private float downY;
    private NetWorkReceiver netWorkReceiver;

    /**
     * True while playing. It gates the 2-second accumulation into poll, so time spent paused or
     * after the end is not counted.
     */
    private boolean isFrist = true;
    private String types;
    private String cols_id;
    /**
     * Empty selects the initOldDby layout and the first credential pair in initPlayer. Any other
     * value selects initNewDby and the second pair.
     */
    private String room_type;
    private Map<String, String> map = new TreeMap<>();

    /**
     * Binds every view field and captures the window's layout params. initData, initPlayer and the
     * listeners use these fields, so this has to run before them.
     */
    @Override
    public void initView() {
        relativeLayout = (RelativeLayout) findViewById(R.id.relativeLayout);
        landscapeNaviLayout = (RelativeLayout) findViewById(R.id.landscape_navi_layout);
        landscapeBackBtn = (ImageView) findViewById(R.id.landscape_back);
        landscape_backs = (RelativeLayout) findViewById(R.id.landscape_backs);
        landscapeCourseTitleText = (TextView) findViewById(R.id.landscape_course_title);
        pptLayout = (RelativeLayout) findViewById(R.id.pptLayout);
        landscapePlaybackControlLayout = (RelativeLayout) findViewById(R.id.landscape_playback_control_layout);
        landscapeControlBtn = (ImageButton) findViewById(R.id.landscape_control);
        landscape_control_rela = (RelativeLayout) findViewById(R.id.landscape_control_rela);
        landscapeControlBtn.setOnClickListener(this);
        landscapeCurrentTimeText = (TextView) findViewById(R.id.landscape_current_time);
        // Both time labels read 00:00 until the first currentTime callback replaces them.
        landscapeCurrentTimeText.setText("00:00");
        landscapePlaybackSpeedBtn = (TextView) findViewById(R.id.landscape_playback_speed);
        landscapePlaybackSpeedBtn.setOnClickListener(this);
        landscapeTotalTimeText = (TextView) findViewById(R.id.landscape_total_time);
        landscapeTotalTimeText.setText("00:00");
        landscapeSeekbar = (SeekBar) findViewById(R.id.landscape_seekBar);
        mPlaybackPlayerView = (PlaybackPlayerView) findViewById(R.id.backplayer);
        load = (ProgressBar) findViewById(R.id.load);
        video_teacher = (TeacherView) findViewById(R.id.video_teacher);
        play_online_view = (GLFrameSurface) findViewById(R.id.play_online_view);
        activity_play_online = (RelativeLayout) findViewById(R.id.activity_spac_play);
        scl = (ShowChangeLayout) findViewById(R.id.scl);
        customized_land_speed = (ImageView) findViewById(R.id.customized_land_speed);
        landscape_navi_filter = (ImageView) findViewById(R.id.landscape_navi_filter);
        landscape_current_back = (ImageView) findViewById(R.id.landscape_current_back);
        landscape_current_go = (ImageView) findViewById(R.id.landscape_current_go);
        spac_play_logo = (ImageView) findViewById(R.id.spac_play_logo);

        // mAudioManager is read at each touch-down, while the separate audiomanager from initData
        // is the one the volume gesture writes through.
        mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        mBrightnessHelper = new BrightnessHelper(this);
        mWindow = getWindow();
        mLayoutParams = mWindow.getAttributes();
        // Starting brightness. It can be -1 here, which onDown and setBrightness turn into the
        // system level on a 0..1 scale.
        brightness = mLayoutParams.screenBrightness;
        play_online_rela_lock = (RelativeLayout) findViewById(R.id.play_online_rela_lock);
        play_online_lock = (ImageView) findViewById(R.id.play_online_lock);
        play_online_speed = (ImageView) findViewById(R.id.play_online_speed);
        play_online_rela = (RelativeLayout) findViewById(R.id.play_online_rela);
        spac_play_title = (TextView) findViewById(R.id.spac_play_title);
    }

    /**
     * Sets the full-screen flag and landscape orientation on the window as it hands back the
     * layout id, so both take effect before the layout is shown.
     */
    @Override
    public int getViewId() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);//全屏显示
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        return R.layout.activity_spac_play;
    }

    Timer timer;
    Timer pollTimer;
    Timer waterTimer;
    int poll;
    @Override
    public void initData() {
        audiomanager=(AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // maxVolume is the upper bound that setCurrentVolume respects when stepping the music
        // stream up.
        maxVolume = audiomanager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        currentVolume=audiomanager.getStreamVolume(AudioManager.STREAM_MUSIC);//当前值

        spUtils = new SPUtils(this);
        Intent intent = getIntent();
        sec_title = intent.getStringExtra("sec_title");
        room_type = intent.getStringExtra("room_type");
        spac_play_title.setText(sec_title);
        // All three timers are daemon timers. Their tasks only post messages, and the real work
        // runs on TimingHandle.
        timer=new Timer(true);
        pollTimer=new Timer(true);
        waterTimer=new Timer(true);
        // Runs on the main thread and receives the timer ticks. what=1 arrives every 10 minutes
        // and uploads study time. what=2 arrives every 2 seconds and adds the time since the last
        // tick to poll, but only while isFrist is true. uploadPlayTime sends poll.
        TimingHandle =new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                switch (msg.what){

                    // Upload tick. It sends only when some playing time has built up, then resets
                    // poll and re-stamps time, so the next interval starts clean.
                    case 1:
                        if (poll!=0) {
                            uploadPlayTime();
                            poll=0;

                        }
                        time=TimerUtils.getTime();
                        break;
                    case 2:
                        if (isFrist) {
                            // time must hold a number here. It starts as the "time" extra, and
                            // playFinish passes TimerUtils.getTime() for it. Example: time 1000
                            // and a reading of 1002 add 2 to poll.
                            long firstTime= Long.parseLong(time);
                            long thisTime= Long.parseLong(TimerUtils.getTime());
                            long cha =thisTime-firstTime;
                            poll += cha;
                        }
                        // Re-stamped even while paused, so an interval spent paused is dropped,
                        // not added when play resumes.
                        time=TimerUtils.getTime();

                        break;
                }

            }
        };
        // roomId is the key for the saved resume point and the room status, and initPlayInfo also
        // uses it when no jurl is given.
        roomId = intent.getStringExtra("roomId");
        jurl = intent.getStringExtra("jurl");
        course_id = intent.getStringExtra("course_id");
        course_name = intent.getStringExtra("course_name");
        time = intent.getStringExtra("time");
        pid = intent.getStringExtra("pid");
        col_id = intent.getStringExtra("col_id");
        cols_id = intent.getStringExtra("cols_id");
        courseId = intent.getStringExtra("courseId");
        if (TextUtils.isEmpty(col_id)){
            col_id="";
        }
        if (TextUtils.isEmpty(cols_id)){
            cols_id="";
        }
        // courseId is the parent course reported by report and section. It falls back to this
        // lesson's course_id when the extra is missing.
        if (TextUtils.isEmpty(courseId)){
            courseId=course_id;
        }

        // This is in epoch seconds; uploadPlayTime re-stamps it after each successful upload.
        inRoomTime=String.valueOf(System.currentTimeMillis()/1000);
        Log.e(TAG, "roomid----"+roomId);
        // initPlayer creates playbackPlayer, so it has to run before the startPlayback call below.
        initPlayer();
        mGestureDetector = new GestureDetector(this, new Doubleclick());
        // Only connected() sets isPlayerStart, so on a fresh start this branch calls
        // startPlayback.
        if (!isPlayerStart) {
            playbackPlayer.startPlayback();
        }else {
            isplay =!isplay;
            // 切换播放状态，true为播放，false为暂停
            playbackPlayer.play(isplay);
        }

        customized_land_speed.setVisibility(View.GONE);
        landscape_navi_filter.setVisibility(View.GONE);

        // Hides the control bars 5 seconds after opening. resetTime re-arms the same message on
        // each single tap.
        mtimeHandler = new EffectInVisiableHandler();
        Message msg = mtimeHandler.obtainMessage(1);
        mtimeHandler.sendMessageDelayed(msg, 5000);

        // Each timer first fires after one period: uploads every 10 minutes, time accumulation
        // every 2 seconds, and a what=4 post every 3 minutes.
        timer.schedule(new RequestTimerTask(),60*10*1000,60*10*1000);//每10分钟执行一次轮询
        pollTimer.schedule(new PollTimerTask(),2000,2*1000);
        waterTimer.schedule(new WaterTimertask(),60*3*1000,60*3*1000);
        // Fetches the server's last position for this lesson into SPUtils, and judge then reports
        // the lesson as started unless it is already marked finished.
        getCoursePlayPosition();
        judge();


    }

    /**
     * Asks the server for the last watched position of this lesson with play_type "2". When the
     * reply has status "0" and a position other than "0", it converts the seconds with
     * TimerUtils.secToTime and stores the result as the room's resume point, which outOn later
     * passes to setProgress.
     */
    private void getCoursePlayPosition() {
        TreeMap map = new TreeMap();
        map.put("user_id", spUtils.getUserID());
        map.put("token", spUtils.getUserToken());
        map.put("course_id",course_id);
        map.put("play_type", "2");
        // The signature covers exactly the four keys listed, which are the same four put into the
        // map.
        String sign = PhoneInfo.getSign(new String[]{"user_id", "token", "course_id", "play_type"}, map);
        Obtain.getCoursePlayPosition(spUtils.getUserID(),spUtils.getUserToken(),course_id,"2",sign, new NewUrlCallback() {
            @Override
            public void success(String data) {
                Log.e(TAG, "----播放时间----"+data );
                try {
                    JSONObject object=new JSONObject(data);
                    if (object.getString("status").equals("0")){
                        JSONObject object1=object.getJSONObject("data");
                        String lastPositionTime=object1.getString("last_position_time");
                        // A stored position of "0" leaves any locally saved resume point
                        // untouched.
                        if (!lastPositionTime.equals("0")){
                            int time=Integer.parseInt(lastPositionTime);
                            String times=TimerUtils.secToTime(time);
                            spUtils.setDBY(roomId,times);
                        }

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void error(int status, String message) {

            }
        });
        Log.e(TAG, "----是否是刘海屏---"+PixelFormat.hasBangs(this) );
    }

    /**
     * Shows the continue-watching dialog. currentTime opens it once, on the first playback tick.
     * Confirm seeks to the saved resume point and sets isCarry, and cancel only closes the dialog.
     */
    private void outOn() {
        View view = LayoutInflater.from(this).inflate(R.layout.carry_on,null);
        TextView tui_confirm = (TextView) view.findViewById(R.id.tui_confirm);
        TextView tui_remove = (TextView) view.findViewById(R.id.tui_remove);

        final AlertDialog alertDialog = new AlertDialog.Builder(this).setView(view).create();
        alertDialog.show();
        tui_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no saved point for this room, confirm just closes the dialog and isCarry
                // stays false.
                if (null != spUtils.getDBY(roomId)){
                    isCarry = true;
                    try {
                        Log.e(TAG, "---继续时长----"+spUtils.getDBY(roomId) );
                        playbackPlayer.setProgress(spUtils.getDBY(roomId));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                alertDialog.dismiss();
            }
        });
        tui_remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
    }

    /**
     * Sends the given time string for this lesson, signed over user_id, token and course_id only.
     */
    private void undapeTime(String times){
        TreeMap map = new TreeMap();
        map.put("user_id", spUtils.getUserID());
        map.put("token", spUtils.getUserToken());
        map.put("course_id",course_id);
        String sign = PhoneInfo.getSign(new String[]{"user_id", "token", "course_id"}, map);
        Obtain.updateUserPlay(spUtils.getUserID(),spUtils.getUserToken(),course_id, sign,times, new NewUrlCallback() {
            @Override
            public void success(String data) {
                Log.e(TAG, "---"+data );
            }

            @Override
            public void error(int status, String message) {

            }
        });
    }


    /**
     * Handles the delayed what=1 message: it hides the control bars and the teacher toggle and
     * clears isgone, so the next single tap shows them again.
     */
    private class EffectInVisiableHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {

                landscapePlaybackControlLayout.setVisibility(View.GONE);
                landscapeNaviLayout.setVisibility(View.GONE);

                play_online_speed.setVisibility(View.GONE);
                isgone = false;

            }
        }
    }

    /**
     * True when the current configuration is portrait.
     */
    public static boolean getOrientation(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    @Override
    public void initListener() {
        // Jumps back 15 on the numeric scale that TimerUtils.getTimes returns for zong, turns the
        // result back into a time string with gethours, and seeks to it. Example: a value of 120
        // seeks to 105.
        landscape_current_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int del = Integer.parseInt(TimerUtils.getTimes(zong));
                int nDel = del - 15;
                String timer = String.valueOf(nDel);
                String times = TimerUtils.gethours(timer);
                try {
                    playbackPlayer.setProgress(times);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        // Same as the back jump but 15 forward. Example: 120 seeks to 135.
        landscape_current_go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int del = Integer.parseInt(TimerUtils.getTimes(zong));
                int nDel = del + 15;
                String timer = String.valueOf(nDel);
                String times = TimerUtils.gethours(timer);
                try {
                    playbackPlayer.setProgress(times);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        // Top-left back control: it pauses, saves a resume point and a room status, then closes.
        landscape_backs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (playbackPlayer != null) {
                    playbackPlayer.pause();
                    pauseView();
                }
                // The code treats 500 as the seek bar's full scale, so progress above 495 counts
                // as watched to the end. The resume point resets to the start, and an existing
                // status "2" is kept.
                if (landscapeSeekbar.getProgress() > 495) {
                    spUtils.setDBY(roomId,"00:00:00");
                    if ("2".equals(spUtils.getDBYStatus(roomId + "ss"))){
                        spUtils.setDBYStatus(roomId + "ss","2");
                    }
                } else {
                    // Otherwise the current time becomes the resume point, and the "ss" status is
                    // set to "1" unless it is already "2".
                    spUtils.setDBY(roomId,zong);
                    if (spUtils.getDBYStatus(roomId + "ss") != null) {
                        if (spUtils.getDBYStatus(roomId + "ss").equals("2")) {
                            spUtils.setDBYStatus(roomId + "ss", "2");
                        }else {
                            spUtils.setDBYStatus(roomId + "ss", "1");
                        }
                    } else {
                        spUtils.setDBYStatus(roomId + "ss", "1");
                    }
                }


                finish();
            }
        });
        // Every touch on the gesture layer goes to the detector, and returning true keeps the rest
        // of the gesture coming to this view.
        play_online_rela.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mGestureDetector.onTouchEvent(event);
                return true;
            }
        });

        // Toggles the teacher video. On the GL path it also records the choice in isHide so
        // showvideo respects it. On the fallback path it swaps the button icon to match.
        play_online_speed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (useOpenGl) {
                    if (play_online_view.getVisibility() == View.VISIBLE) {
                        isHide = false;
                        play_online_view.setVisibility(View.GONE);
                    } else if (play_online_view.getVisibility() == View.GONE) {
                        isHide = true;
                        play_online_view.setVisibility(View.VISIBLE);
                        play_online_speed.setBackground(
                                getResources().getDrawable(R.mipmap.icon_vedio_teacher32px));
                    }
                }else{
                    if (video_teacher.getVisibility() == View.VISIBLE) {
                        video_teacher.setVisibility(View.GONE);
                        play_online_speed.setBackground(
                                getResources().getDrawable(R.mipmap.icon_vedio_teacher32px_copy));
                    } else if (video_teacher.getVisibility() == View.GONE) {
                        video_teacher.setVisibility(View.VISIBLE);
                        play_online_speed.setBackground(
                                getResources().getDrawable(R.mipmap.icon_vedio_teacher32px));
                    }
                }
            }
        });

        // When unlocked, this hides both control bars and the gesture layer, so taps and swipes no
        // longer reach the detector. Tapping again restores the gesture layer, and the bars return
        // on the next single tap.
        play_online_lock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLock){
                    landscapePlaybackControlLayout.setVisibility(View.GONE);
                    landscapeNaviLayout.setVisibility(View.GONE);
                    play_online_rela.setFocusable(false);
                    play_online_rela.setVisibility(View.GONE);
                    play_online_lock.setImageResource(R.mipmap.lock);
                    isLock=false;

                }else {
                    play_online_lock.setImageResource(R.mipmap.unlock);
                    play_online_rela.setFocusable(true);
                    play_online_rela.setVisibility(View.VISIBLE);
                    isLock=true;
                }
            }
        });

    }

    /**
     * Sees every touch before the views do, and so catches the finger-up of a scrub wherever it
     * ends.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:
                // Runs on every finger-up. second is back at 0 after each applied scrub, so a
                // plain tap adds nothing. Example: goToPlay 600 and a 100-pixel drag right give
                // second 40, so the seek goes to 640.
                goToPlay+=second;
                if (isDrag) {
                    String times = TimerUtils.gethours(String.valueOf(goToPlay));
                    try {
                        playbackPlayer.setProgress(times);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    isDrag = false;
                    second = 0;
                }

                break;
        }

        return super.dispatchTouchEvent(ev);
    }

    /**
     * Play/pause flag toggled by the control button and by double tap. It starts true because
     * playback begins playing.
     */
    boolean isplay = true;

    /**
     * Sizes the layout, creates the player on mPlaybackPlayerView, attaches the GL teacher
     * surface, then opens the room. With no jurl it authenticates with the credential pair chosen
     * by room_type and calls initPlayInfo with roomId. With a jurl it builds a RoomInfoBean from
     * that URL instead.
     */
    public void initPlayer() {
        try {
            // A layout failure is only printed, so player creation still goes ahead.
            if (TextUtils.isEmpty(room_type)) {
                initOldDby();
            }else {
                initNewDby();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            playbackPlayer = new PlaybackPlayer(this, mPlaybackPlayerView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            playbackPlayer.setTeacherFrameSurface(play_online_view);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // This callback may arrive off the main thread, so the view change is posted to the UI
        // thread. From then on useOpenGl is false and video_teacher shows the teacher.
        playbackPlayer.setOpenglSupport(new OpenglSupport() {
            @Override
            public void unSupportUseOpenGL(String s) {
                SpacPlayActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        play_online_view.setVisibility(View.GONE);
                        useOpenGl = false;
                    }
                });
            }
        });
        Log.e("scpurl", "------" +jurl);
        if (TextUtils.isEmpty(jurl)) {
            if (!TextUtils.isEmpty(room_type)){
                playbackPlayer.authInit("YOUR_DUOBEI_PARTNER_ID_NEW", "YOUR_DUOBEI_APP_KEY_NEW");
            }else {
                playbackPlayer.authInit("YOUR_DUOBEI_PARTNER_ID", "YOUR_DUOBEI_APP_KEY");
            }
            playbackPlayer.initPlayInfo(spUtils.getUserID(), spUtils.getNickName(), roomId, playMod, jrole, timeOut, this);
        } else {
            roomInfoBean = new RoomInfoBean.RoomInfoTypeURL(spUtils.getNickName(), true, jurl).generateRoomInfoBean();
            playbackPlayer.setRoomInfoBean(roomInfoBean);
        }

        // The seek bar is handed to the player. Elsewhere this class only reads its progress, on
        // the 0-500 scale.
        playbackPlayer.setPlaybackMessageCallback(this);
        playbackPlayer.setLanSeekBar(landscapeSeekbar);
        playbackPlayer.setVideoCallback(new VideoCallback() {
            // Shows the teacher video and its toggle. If the user had hidden the GL view (isHide
            // false), it is hidden again and the toggle keeps the hidden-state icon.
            @Override
            public void showvideo(int i) {

                play_online_speed.setVisibility(View.VISIBLE);
                isDisplay = true;
                if (useOpenGl) {
                    play_online_view.setVisibility(View.VISIBLE);
                } else {
                    video_teacher.setVisibility(View.VISIBLE);
                }
                if (!isHide) {
                    play_online_view.setVisibility(View.GONE);
                    play_online_speed.setVisibility(View.VISIBLE);
                    play_online_speed.setBackground(
                            getResources().getDrawable(R.mipmap.icon_vedio_teacher32px_copy));
                } else {
                    play_online_speed.setVisibility(View.VISIBLE);
                    play_online_speed.setBackground(
                            getResources().getDrawable(R.mipmap.icon_vedio_teacher32px));
                }
            }

            @Override
            public void hidenVideo(int i) {
                play_online_speed.setVisibility(View.GONE);
                isDisplay = false;
                if (useOpenGl) {
                    play_online_view.setVisibility(View.GONE);
                } else {
                    video_teacher.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Layout for rooms that carry a room_type. The slide player and the teacher surface get the
     * same params: centred, full screen height, with the width set to a 16:9 share of that height.
     * Example: a 2340x1080 screen gives width 1080*16/9 = 1920.
     */
    private void initNewDby(){
        int w = View.MeasureSpec.makeMeasureSpec(
                0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(
                0, View.MeasureSpec.UNSPECIFIED);
        // The unconstrained measure fills pptHeight with the layout's natural height, before any
        // size is imposed.
        pptLayout.measure(w, h);
        int height = pptLayout.getMeasuredHeight();
        pptLayout.getMeasuredWidth();

        pptHeight = height;
        int sw = (int) (CommonUtils.getScreenWidth(this));
        int sh = (int) (CommonUtils.getScreenHeight(this));

        Log.e(TAG, sw + "------" + sh);
        int tw = (int) (sw * 0.2);

        RelativeLayout.LayoutParams spac_logo = new RelativeLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        spac_logo.width = tw;
        spac_logo.height = tw*1/4;
        spac_logo.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        RelativeLayout.LayoutParams spac_pt = new RelativeLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        spac_pt.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        RelativeLayout.LayoutParams ta = new RelativeLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        ta.width = tw;
        // This overrides the tw width set just above, so the teacher view ends up with the 16:9
        // width.
        ta.width=sh*16/9;

        // Margin set by screen size. Example: 1920x1080 takes the first branch, 2340x1080 the
        // second, and 1280x720 the last. A width of exactly 1930 fails both width tests and also
        // takes the last branch.
        if (sh > 730 && sw < 1930) {
            ta.setMargins(20, 50, 0, 0);
            spac_logo.setMargins(40, 0, 0, 60);
            spac_pt.setMargins(40, 160, 0, 0);
        } else if (sh > 730 && sw > 1930) {
            ta.setMargins(80, 50, 0, 0);
            spac_logo.setMargins(40, 0, 0, 60);
            spac_pt.setMargins(80, 200, 0, 0);
        } else {
            ta.setMargins(20, 0, 0, 0);
            spac_logo.setMargins(40, 30, 0, 50);
            spac_pt.setMargins(40, 160, 0, 0);

        }
        spac_play_logo.setLayoutParams(spac_logo);
        spac_play_logo.setVisibility(View.GONE);
        video_teacher.setLayoutParams(ta);

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

        lp.setMargins(0, 0, 0, 0);
        lp.height = sh;
        lp.width = ta.width;
        // The same lp object goes to both views, so they share one size and position.
        mPlaybackPlayerView.setLayoutParams(lp);

        play_online_view.setLayoutParams(lp);
    }

    /**
     * Layout for rooms without a room_type. The teacher box is 20% of the screen width at 4:3 in
     * the top-left, and the slide player sits right-aligned at 4:3 in the remaining width, less
     * 90. If that would be taller than the screen, the player takes the full height instead.
     */
    private void initOldDby(){
        int w = View.MeasureSpec.makeMeasureSpec(
                0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(
                0, View.MeasureSpec.UNSPECIFIED);
        pptLayout.measure(w, h);
        int height = pptLayout.getMeasuredHeight();
        pptLayout.getMeasuredWidth();

        pptHeight = height;
        int sw = (int) (CommonUtils.getScreenWidth(this));
        int sh = (int) (CommonUtils.getScreenHeight(this));

        Log.e(TAG, sw + "------" + sh);
        int tw = (int) (sw * 0.2);

        RelativeLayout.LayoutParams spac_logo = new RelativeLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        spac_logo.width = tw;
        spac_logo.height = tw*1/4;
        spac_logo.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        RelativeLayout.LayoutParams spac_pt = new RelativeLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        spac_pt.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        // Built from play_online_view's current params, then given to both teacher views so the GL
        // and fallback views share one box.
        RelativeLayout.LayoutParams ta = new RelativeLayout.LayoutParams(play_online_view.getLayoutParams());
        ta.width = tw;
        ta.height = tw * 3 / 4;

        if (sh > 730 && sw < 1930) {
            ta.setMargins(20, 50, 0, 0);
            spac_logo.setMargins(40, 0, 0, 60);
            spac_pt.setMargins(40, 160, 0, 0);
        } else if (sh > 730 && sw > 1930) {
            ta.setMargins(80, 50, 0, 0);
            spac_logo.setMargins(40, 0, 0, 60);
            spac_pt.setMargins(80, 200, 0, 0);
        } else {
            ta.setMargins(20, 0, 0, 0);
            spac_logo.setMargins(40, 30, 0, 50);
            spac_pt.setMargins(40, 160, 0, 0);

        }
        spac_play_logo.setLayoutParams(spac_logo);
        play_online_view.setLayoutParams(ta);
        video_teacher.setLayoutParams(ta);


        int width2 = (sw - tw - 90);
        int height2 = width2 * 3 / 4;
        // Example: on 1280x720, tw = 256, width2 = 934 and height2 = 700 < 720, so the player is
        // 934x700. On 1920x1080, height2 = 1084 >= 1080, so the else branch gives 1440x1080.
        if (height2 < sh) {

            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            lp.setMargins(0, 0, 30, 0);
            lp.height = height2;
            lp.width = width2;
            mPlaybackPlayerView.setLayoutParams(lp);
            Log.e(TAG, height2 + "----头像----" + width2);
        } else {

            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            lp.setMargins(0, 0, 60, 0);
            lp.height = sh;
            lp.width = sh * 4 / 3;
            mPlaybackPlayerView.setLayoutParams(lp);

        }
    }




    @Override
    protected void onResume() {
        super.onResume();
        //如果是第一次就不走该分支(因为第一次还没创建播放器)
        if (!isFirstRunning) {
            if (playbackPlayer != null) {
                //再次回到画面时调用播放器回复操作，接触SDK挂起
                playbackPlayer.recovery();
            }
        }
        isFirstRunning = false;
        // Landscape is forced again on every resume, not only through getViewId.
        boolean isLandscape = getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        if (!isLandscape) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    /**
     * Clears keep-screen-on. Among the call states it only pauses on an incoming ringing call,
     * while an answered call and idle are just logged.
     */
    @Override
    protected void onPause() {
        super.onPause();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        TelephonyManager tm = (TelephonyManager) getSystemService(Service.TELEPHONY_SERVICE);
        switch (tm.getCallState()) {
            case TelephonyManager.CALL_STATE_RINGING:
                Log.e(TAG, "---电话进来时----");
                if (playbackPlayer != null) {
                    playbackPlayer.pause();
                    pauseView();
                }
                break;
            case TelephonyManager.CALL_STATE_OFFHOOK:
                Log.e(TAG, "---接电话时----");
                break;
            case TelephonyManager.CALL_STATE_IDLE:
                Log.e(TAG, "---无任何状态----");
                break;
        }
        Log.e(TAG, "---onPause----");
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.e(TAG, "---onStop----");
    }

    /**
     * Order matters: the timers are cancelled first so no new ticks post, then any leftover poll
     * is uploaded, the player is released, the resume point and status are saved, and finally the
     * watched ratio is reported.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().removeAllStickyEvents();
        // Drops any upload tick still queued, so the upload below is the last one.
        TimingHandle.removeMessages(1);
        if (timer!=null){
            timer.cancel();
            timer.purge();
            timer=null;
        }
        if (pollTimer!=null){
            pollTimer.cancel();
            pollTimer.purge();
            pollTimer=null;
        }
        if (waterTimer!=null){
            waterTimer.cancel();
            waterTimer.purge();
            waterTimer=null;
        }
        if (poll!=0){
            uploadPlayTime();
        }
        PlayView.isDrag=true;
        if (playbackPlayer != null) {
            playbackPlayer.release();
        }
        // Same 495-of-500 end test as the back control.
        if (landscapeSeekbar.getProgress() > 495) {
            spUtils.setDBY(roomId,"00:00:00");
            if ("2".equals(spUtils.getDBYStatus(roomId + "ss"))){
                spUtils.setDBYStatus(roomId + "ss","2");
                spUtils.setDBYStatus(roomId + "ss","2");
            }
        } else {
            // Unlike the back control and back press, the resume point is only overwritten when
            // the user accepted the resume prompt in this session.
            if (isCarry){
                spUtils.setDBY(roomId,zong);
            }
            if (spUtils.getDBYStatus(roomId + "ss") != null) {
                if (spUtils.getDBYStatus(roomId + "ss").equals("2")) {
                    spUtils.setDBYStatus(roomId + "ss", "2");
                }else {
                    spUtils.setDBYStatus(roomId + "ss", "1");
                }
            } else {
                spUtils.setDBYStatus(roomId + "ss", "1");
            }
        }
        // Runs only after both the total and a current time have arrived. The ratio is a percent
        // of the 500 scale: progress 350 gives 350*100/500 = 70.
        if (zong != null && total_time != null) {
            String playtime = String.valueOf(TimerUtils.formatTurnSecond(zong));
            String vedioLong = String.valueOf(TimerUtils.formatTurnSecond(total_time));
            int progress=landscapeSeekbar.getProgress();
            int bi=(progress*100)/500;
            update(course_id, String.valueOf(bi),playtime,vedioLong);

        }
    }




    /**
     * Posts the watched percentage with play_type "2". The signature covers the five map keys,
     * while playtime and vedioLong are sent alongside without being signed.
     */
    private void update(String course_id,String play_ratio,String playtime,String vedioLong) {
        TreeMap map = new TreeMap();
        map.put("user_id", spUtils.getUserID());
        map.put("token", spUtils.getUserToken());
        map.put("course_id",course_id);
        map.put("play_ratio",play_ratio);
        map.put("play_type", "2");
        String sign = PhoneInfo.getSign(new String[]{"user_id", "token", "course_id", "play_ratio","play_type"}, map);
        Obtain.updateUserPlayRatio(spUtils.getUserID(), spUtils.getUserToken(), course_id,play_ratio,"2",sign,playtime, vedioLong,new NewUrlCallback() {
            @Override
            public void success(String data) {
                Log.e("DBYPlayRatio", "----"+data );
            }

            @Override
            public void error(int status, String message) {

            }
        });
    }

    @Override
    public void pptMessage(int x, int y) {

    }

    @Override
    public void loadData() {

    }

    /**
     * Shows the spinner. connected, kickoff and connectFail each hide it again.
     */
    @Override
    public void loadStart() {
        load.setVisibility(View.VISIBLE);
    }

    @Override
    public void handleClearChat() {

    }

    @Override
    public void handleContent(ChatBean chatBean) {
        Log.e(TAG, "--------"+chatBean.getMessage() );
    }
    @Override
    public void handleContent(ArrayList<ChatBean> arrayList) {

    }

    @Override
    public void networkNotConnected() {
        Toast.makeText(this, "网络未连接", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void kickoff() {
        Log.e(TAG, "----kickoff-----" );
        load.setVisibility(View.GONE);
    }

    /**
     * Playback has started: time counting turns on, the button shows the pause icon, later control
     * taps toggle instead of restarting, and the gesture overlay is hidden.
     */
    @Override
    public void connected() {
        Log.e(TAG, "----connected-----" );
        isFrist = true;
        load.setVisibility(View.GONE);
        playView();
        isPlayerStart = true;
        scl.setVisibility(View.GONE);
    }

    @Override
    public void connectFail(String result) {
        load.setVisibility(View.GONE);
    }

    /**
     * Shows the player's status text as a toast when it is not empty.
     */
    @Override
    public void statusCode(int status, String result) {
        Log.e(TAG, "-------code-------" + status+"msg"+result);
        if (!"".equals(result)) {
            Toast.makeText(this, result, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Stores the length as a time string. currentTime slices it, so it has to arrive before the
     * first currentTime call.
     */
    @Override
    public void getTotalTime(String totalTime) {
        total_time = totalTime;
    }

    //当前播放时间
    @Override
    public void currentTime(String totalTime) {
        zong = totalTime;
        // Both strings are read as HH:MM:SS, with 0-2 as hours and 3-8 as MM:SS. Example: total
        // "00:45:10" and current "00:12:34" show "12:34/45:10". When the total has hours, the full
        // strings are shown.
        String totalHours = total_time.substring(0, 2);
        String mMTotaltime = total_time.substring(3, 8);
        String mCurrenttime = totalTime.substring(3, 8);
        if (totalHours.equals("00")) {

            landscapeTotalTimeText.setText(mCurrenttime+"/"+mMTotaltime);
        } else {
            landscapeTotalTimeText.setText(totalTime+"/"+total_time);
        }
        landscapeCurrentTimeText.setText(totalTime);
        // The resume prompt waits for the first tick, so setProgress is only called once playback
        // is running.
        if (isFirst) {
            outOn();
            isFirst = false;
        }
    }

    /**
     * The player reports play or pause. isFrist follows it so poll only grows while playing, and
     * the button icon is updated to match.
     */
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
     * End of the recording. It marks the room done with status "2" under roomId (the exit paths
     * use roomId + "ss"), posts a sticky OnlineBeans, and, only when col_id is set, reports
     * completion and moves on to the next lesson.
     */
    @Override
    public void playFinish() {
        isPlayerStart = false;
        isFrist=false;
        landscapeControlBtn.setBackgroundResource(R.mipmap.play);
        spUtils.setDBYStatus(roomId, "2");
        Toast.makeText(this, "播放完毕", Toast.LENGTH_SHORT).show();
        OnlineBeans onlineBeans=new OnlineBeans();
        EventBus.getDefault().postSticky(onlineBeans);
        // Without a col_id the activity stays open on the finished recording.
        if (!TextUtils.isEmpty(col_id)) {//视频埋点
            report();

            if (playbackPlayer != null) {
                playbackPlayer.pause();
                playbackPlayer.release();
                pauseView();

            }
            // Becomes the next activity's "time" extra, the start stamp for its poll counting.
            String pptTime = TimerUtils.getTime();
            int nextPosition;
            // The group adapter's list is used when it has entries, otherwise the outline
            // adapter's. Both are static lists of lesson ids in play order.
            if (CourseGroupAdapter.videoId.size() == 0) {
                nextPosition = CourseOutlineAdapter.videoId.indexOf(course_id);
            } else {
                nextPosition = CourseGroupAdapter.videoId.indexOf(course_id);
            }
            // Example: with 3 lessons and this one at index 2, nextPosition becomes 3, which
            // equals the size, so the completion screen opens. If course_id is not in the list,
            // indexOf gives -1 and the first lesson opens.
            nextPosition = nextPosition + 1;

            if (CourseGroupAdapter.videoId.size() == 0) {
                if (nextPosition == CourseOutlineAdapter.videoId.size()) {
                    Log.e(TAG, "----完成2222---");
                    Intent i = new Intent(this, CompleteActivity.class);
                    i.putExtra("type", "1");
                    i.putExtra("course_id", courseId);
                    i.putExtra("col_id", col_id);
                    i.putExtra("cols_id", cols_id);
                    startActivity(i);
                    finish();

                } else {

                    // Relaunches this activity with the next lesson's extras, carrying col_id over
                    // and taking courseId from CourseOutlineActivity.
                    Intent i = new Intent(this, SpacPlayActivity.class);
                    i.putExtra("roomId", CourseOutlineAdapter.videoList.get(nextPosition).getZhibo_url());
                    i.putExtra("course_id", CourseOutlineAdapter.videoList.get(nextPosition).getId());
                    i.putExtra("course_name", CourseOutlineAdapter.videoList.get(nextPosition).getCourse_name());
                    i.putExtra("pid", CourseOutlineAdapter.videoList.get(nextPosition).getPid());
                    i.putExtra("time", pptTime);
                    i.putExtra("col_id", col_id);
                    i.putExtra("cols_id", CourseOutlineAdapter.videoList.get(nextPosition).getCols_id());
                    i.putExtra("courseId",CourseOutlineActivity.courseId);
                    i.putExtra("sec_title",  CourseOutlineAdapter.videoList.get(nextPosition).getCol_second_title());
                    startActivity(i);
                    finish();

                }
            } else {
                if (nextPosition == CourseGroupAdapter.videoId.size()) {
                    Log.e(TAG, "----完成---");
                    Intent i = new Intent(this, CompleteActivity.class);
                    i.putExtra("type", "1");
                    i.putExtra("course_id", courseId);
                    i.putExtra("col_id", col_id);
                    i.putExtra("cols_id", cols_id);
                    startActivity(i);
                    finish();

                } else {
                    // Same relaunch for the group list, with courseId taken from
                    // CourseOutFragment.
                    Intent i = new Intent(this, SpacPlayActivity.class);
                    i.putExtra("roomId", CourseGroupAdapter.videoList.get(nextPosition).getZhibo_url());
                    i.putExtra("course_id", CourseGroupAdapter.videoList.get(nextPosition).getId());
                    i.putExtra("course_name", CourseGroupAdapter.videoList.get(nextPosition).getCourse_name());
                    i.putExtra("pid", CourseGroupAdapter.videoList.get(nextPosition).getPid());
                    i.putExtra("time", pptTime);
                    i.putExtra("col_id", col_id);
                    i.putExtra("cols_id",  CourseGroupAdapter.videoList.get(nextPosition).getCols_id());
                    i.putExtra("courseId",CourseOutFragment.courseId);
                    i.putExtra("sec_title",  CourseGroupAdapter.videoList.get(nextPosition).getCol_second_title());
                    startActivity(i);
                    finish();

                }
            }

        }
    }

    /**
     * Looks up this lesson's status in the group adapter's map when it has entries, otherwise in
     * the outline map. Only "1" counts as finished. For any other value, or no entry at all,
     * section reports the lesson as in progress.
     */
    private void judge(){

        boolean isFinished=false;
        if (CourseGroupAdapter.videoMap.size()>0){
            String types = "";
            if (!TextUtils.isEmpty(CourseGroupAdapter.videoMap.get(course_id))) {
                types = CourseGroupAdapter.videoMap.get(course_id);
                Log.e(TAG, "----22222---" + types);
                isFinished = types.equals("1");
            }
        }else {
            String types = "";
            if (!TextUtils.isEmpty(CourseOutlineAdapter.videoMap.get(course_id))) {
                types = CourseOutlineAdapter.videoMap.get(course_id);
                Log.e(TAG, "-------" + types);
                if (types.equals("1")){
                    isFinished=true;
                }else {
                    isFinished=false;
                }

            }
        }
        if (!isFinished){//在线埋点
            section();
        }
    }

    /**
     * Reports the lesson finished (finish_status "1"). Here course_id carries the parent courseId
     * and module_id carries this lesson's course_id. The signature covers the seven map keys.
     */
    private void report(){//视频完成
        TreeMap map = new TreeMap();
        map.put("user_id", spUtils.getUserID());
        map.put("course_id", courseId);
        map.put("col_id", col_id);
        map.put("cols_id", cols_id);
        map.put("token", spUtils.getUserToken());
        map.put("module_id", course_id);
        map.put("finish_status", "1");
        String sign = PhoneInfo.getSign(new String[]{"user_id", "course_id", "col_id", "cols_id", "token", "module_id", "finish_status"}, map);
        Obtain.reportOLPortionStatus(spUtils.getUserID(), courseId, col_id, cols_id, spUtils.getUserToken(), course_id, "1",sign,"1", new NewUrlCallback() {
            @Override
            public void success(String data) {
                Log.e(TAG, "----视频完成---"+data );
            }

            @Override
            public void error(int status, String message) {
                Log.e(TAG, "----练习完成---"+message );
            }
        });
    }

    /**
     * Same request as report but with finish_status "2", sent from judge when the lesson has not
     * been finished yet.
     */
    private void section(){//在线课程完成
        TreeMap map = new TreeMap();
        map.put("user_id", spUtils.getUserID());
        map.put("course_id", courseId);
        map.put("col_id", col_id);
        map.put("cols_id", cols_id);
        map.put("token", spUtils.getUserToken());
        map.put("module_id", course_id);
        map.put("finish_status", "2");
        String sign = PhoneInfo.getSign(new String[]{"user_id", "course_id", "col_id", "cols_id", "token", "module_id", "finish_status"}, map);
        Obtain.reportOLPortionStatus(spUtils.getUserID(), courseId, col_id, cols_id, spUtils.getUserToken(), course_id,"2",sign,"1", new NewUrlCallback() {
            @Override
            public void success(String data) {

            }

            @Override
            public void error(int status, String message) {
                Log.e(TAG, "----练习完成---"+message );
            }
        });
    }

    /**
     * The two icon setters keep the control button in step with the player: the start icon while
     * paused, the stop icon while playing.
     */
    public void pauseView() {
        landscapeControlBtn.setBackgroundResource(R.mipmap.icon_vedio_start);
    }

    public void playView() {
        landscapeControlBtn.setBackgroundResource(R.mipmap.icon_vedio_stop);
    }


    /**
     * Handles the control button, the speed button and the six speed options. The option views
     * only exist after showSpeedPop has inflated them.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.portrait_playback_speed || v.getId() == R.id.landscape_playback_speed) {
            showSpeedPop();
        } else if (v.getId() == R.id.landscape_control) {
            // Same start-or-toggle rule as double tap and initData.
            if (!isPlayerStart) {
                playbackPlayer.startPlayback();
            }else {
                isplay =!isplay;
                playbackPlayer.play(isplay);
            }
        } else if (v.getId() == R.id.speed0_5){
            speed = 0.5f;
            changeSpeed(speed);
        } else if (v.getId() == R.id.speed1){
            speed = 1.0f;
            changeSpeed(speed);
        } else if (v.getId() == R.id.speed1_2){
            speed = 1.2f;
            changeSpeed(speed);
        } else if (v.getId() == R.id.speed1_5){
            speed = 1.5f;
            changeSpeed(speed);
        } else if (v.getId() == R.id.speed1_8){
            speed = 1.8f;
            changeSpeed(speed);
        } else if (v.getId() == R.id.speed2){
            speed = 2.0f;
            changeSpeed(speed);
        }
    }

    private float speed = 1.0f;


    /**
     * Applies the rate, labels the button with it (for example "1.5X") and closes the popup.
     * pop_speed is always set here because the options live inside it.
     */
    private void changeSpeed(float speed){
        this.speed = speed;
        playbackPlayer.setSpeedPlay(this.speed);
        playbackPlayer.setSpeedPlay(this.speed);
        landscapePlaybackSpeedBtn.setText(this.speed + "X");

        pop_speed.dismiss();
    }
    /**
     * Builds a new popup on each open, half the player's width and anchored to its right edge. It
     * is not focusable and closes on an outside touch.
     */
    private void showSpeedPop() {
        View contentView = View.inflate(this, R.layout.pop_speed, null);
        pop_speed = new PopupWindow(contentView, mPlaybackPlayerView.getWidth() / 2, ViewGroup.LayoutParams.WRAP_CONTENT);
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


    private void initPopSpeed(View contentView) {
        speed0_5 = contentView.findViewById(R.id.speed0_5);
        speed1 = contentView.findViewById(R.id.speed1);
        speed1_2 = contentView.findViewById(R.id.speed1_2);
        speed1_5 = contentView.findViewById(R.id.speed1_5);
        speed1_8 = contentView.findViewById(R.id.speed1_8);
        speed2 = contentView.findViewById(R.id.speed2);
    }


    /**
     * Same save as the back control, but the end test is above 490, and nothing is saved when
     * progress is still 0 so an unstarted session keeps its old resume point. Any exception is
     * caught so finish always runs.
     */
    @Override
    public void onBackPressed() {
        try {
            if (playbackPlayer != null) {
                playbackPlayer.pause();
                pauseView();
            }

            int progress= landscapeSeekbar.getProgress();
            if (progress!=0){
                if (progress > 490) {
                    spUtils.setDBY(roomId, "00:00:00");
                    if ("2".equals(spUtils.getDBYStatus(roomId + "ss"))) {
                        spUtils.setDBYStatus(roomId + "ss", "2");
                    }
                } else {
                    spUtils.setDBY(roomId, zong);
                    if (spUtils.getDBYStatus(roomId + "ss") != null) {
                        if ("2".equals(spUtils.getDBYStatus(roomId + "ss"))) {
                            spUtils.setDBYStatus(roomId + "ss", "2");
                        } else {
                            spUtils.setDBYStatus(roomId + "ss", "1");
                        }
                    } else {
                        spUtils.setDBYStatus(roomId + "ss", "1");
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();

        }
        finish();
    }

    /**
     * How much more horizontal than vertical the first scroll must be to count as a scrub.
     */
    private int offsetX = 1;
    int mScrollMode = 0;
    private static final int NONE = 0;
    private static final int VOLUME = 1;
    private static final int BRIGHTNESS = 2;
    private static final int FF_REW = 3;

    /**
     * 手势监听
     */
    class Doubleclick extends GestureDetector.SimpleOnGestureListener {
        /**
         * Re-arms the 5-second hide and toggles the bars. When showing them, the teacher toggle
         * appears only if there is teacher video, and the lock row is always shown.
         */
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            resetTime();

            if (isgone) {//if 判断当前是否可见，可见时进入

                play_online_speed.setVisibility(View.GONE);
                landscapePlaybackControlLayout.setVisibility(View.GONE);
                landscapeNaviLayout.setVisibility(View.GONE);
                isgone = false;

            } else {

                if (isDisplay) {
                    play_online_speed.setVisibility(View.VISIBLE);
                } else {
                    play_online_speed.setVisibility(View.GONE);
                }
                landscapePlaybackControlLayout.setVisibility(View.VISIBLE);
                landscapeNaviLayout.setVisibility(View.VISIBLE);
                play_online_rela_lock.setVisibility(View.VISIBLE);

                isgone = true;
            }
            return false;
        }
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            if (!isPlayerStart) {
                playbackPlayer.startPlayback();
            }else {
                isplay =!isplay;
                playbackPlayer.play(isplay);
            }
            return false;
        }

        @Override
        public boolean onDoubleTapEvent(MotionEvent e) {

            return false;
        }

        /**
         * Each gesture starts with no mode, so onScroll picks one. Volume and brightness are
         * snapshotted, and a brightness of -1 (following the system) is replaced by the system
         * level on 0..1, so 128 becomes about 0.5.
         */
        @Override
        public boolean onDown(MotionEvent event) {

            mScrollMode = NONE;
            oldProgress = newProgress;
            oldVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            brightness = mLayoutParams.screenBrightness;
            if (brightness == -1) {
                brightness = mBrightnessHelper.getBrightness() / 255f;
            }
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float v, float v1) {
            return false;
        }

        /**
         * The first scroll event of a gesture only picks the mode. Later events act on it, and the
         * mode stays fixed until the next touch-down.
         */
        @Override
        public boolean onScroll(MotionEvent event, MotionEvent event1, float distanceX, float distanceY) {
            switch (mScrollMode) {
                case NONE:
                    // 横向滑动为快进快退，左半屏为亮度，右半屏为音量
                    if (Math.abs(distanceX) - Math.abs(distanceY) > offsetX) {
                        // The scrub starts from the current time. zong has to be set by then, so
                        // scrubbing needs playback to have ticked at least once.
                        goToPlay = Integer.parseInt(TimerUtils.getTimes(zong));
                        mScrollMode = FF_REW;
                    } else if (event.getX() < activity_play_online.getWidth() / 2) {
                        mScrollMode = BRIGHTNESS;
                    } else {
                        mScrollMode = VOLUME;
                    }
                    break;
                case VOLUME:
                    setCurrentVolume(distanceX,distanceY,6f);
                    break;
                case BRIGHTNESS://亮度
                    // distanceY is the previous position minus the current one, so a positive
                    // value means the finger moved up. Moves of 0.5 or less are ignored, and each
                    // event steps brightness by 5 on the 0-255 scale.
                    if (distanceY > 0.5&&Math.abs(distanceY)>0.5){
                        setBrightness(5f);
                    }
                    if (distanceY < 0.5&&Math.abs(distanceY)>0.5){
                        setBrightness(-5f);
                    }
                    scl.setImageResource(R.drawable.brightness_w);
                    scl.show();
                    break;
                case FF_REW:
                    VelocityTracker tracker = VelocityTracker.obtain();//速度追踪类
                    tracker.addMovement(event1);//开始追踪
                    tracker.computeCurrentVelocity(1000);//初始化速度
                    tracker.getXVelocity(0);//获取x轴速度
                    // Measured from the touch-down point, so second is the whole drag and not the
                    // last step. Example: 250 pixels right gives +100, and 100 left gives -40,
                    // shown as 40 with a minus sign.
                    float i = event1.getX()-event.getX();// 拿到当前位置距按下位置的距离
                    // Playback pauses during the scrub. The seek itself waits for finger up in
                    // dispatchTouchEvent.
                    if (playbackPlayer!=null){
                        playbackPlayer.pause();
                    }
                    double y = i*.4;
                    if (y>0){
                        second=(int)y;
                        scl.setImageResources(R.mipmap.icon_vedio_ahead);
                        scl.setAdd("+");
                        scl.setcontent(TimerUtils.formatTimeS((long) y));

                    }else {

                        scl.setAdd("-");
                        second=(int)y;
                        scl.setImageResources(R.mipmap.icon_vedio_back);
                        double i1 = y *(-1);
                        scl.setcontent(TimerUtils.formatTimeS((long) i1));
                    }
                    scl.setProgress(newProgress);
                    scl.show();
                    // Tells dispatchTouchEvent to apply the seek when the finger lifts.
                    isDrag=true;
                    break;
            }
            return false;
        }

    }
    private int mVolume = -1;
    private float mBrightness = -1f;

    /**
     * Resets the gesture values and hides the overlay half a second later, dropping any earlier
     * pending hide.
     */
    private void endGesture() {
        mVolume = -1;
        mBrightness = -1f;
        // 隐藏

        mDismissHandler.removeMessages(0);
        mDismissHandler.sendEmptyMessageDelayed(0, 500);
    }

    private Handler mDismissHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            scl.setVisibility(View.GONE);

        }
    };

    /**
     * Steps the music volume one unit per scroll event when the move is mostly vertical and over 3
     * pixels, up for an upward move and down for a downward one, within 0 and maxVolume. The
     * change is made with no system volume UI, and the overlay shows the level.
     */
    private void setCurrentVolume(float distanceX,float distanceY,float a) {

        //如果滑动y轴象限绝对值大于x的象限时说明手势属于y轴
        currentVolume=audiomanager.getStreamVolume(AudioManager.STREAM_MUSIC);//当前值
        scl.setProgressMax(maxVolume);
        scl.setProgressMax(15);
        if (Math.abs(distanceY)>Math.abs(distanceX)){
            if (distanceY>3){
                if (currentVolume<maxVolume){
                    currentVolume++;
                }
                scl.setImageResource(R.drawable.volume_higher_w);
            }else if (distanceY<-3){
                if (currentVolume>0){
                    currentVolume--;
                    if (currentVolume==0){
                        scl.setImageResource(R.drawable.volume_off_w);
                    }
                }
            }
            audiomanager.setStreamVolume(AudioManager.STREAM_MUSIC,currentVolume,0);
            scl.setProgress(currentVolume);
            scl.show();
        }
    }

    /**
     * 按增量调整窗口亮度，结果限制在0.1-1之间
     *
     * @param brightness 亮度增量，以0-255为单位
     */
    public void setBrightness(float brightness) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // When the window follows the system level, screenBrightness is -1, so the step starts
        // from the system level read on its 0-255 scale. Example: 0.5 + 5/255 gives about 0.52.
        if (lp.screenBrightness < 0) {
            lp.screenBrightness = mBrightnessHelper.getBrightness() / 255f;
        }
        lp.screenBrightness = lp.screenBrightness + brightness / 255.0f;
        // Clamped to 0.1..1, so repeated downward swipes stop at 10%. Example: 0.95 + 20/255 is
        // held at 1.
        if (lp.screenBrightness > 1) {
            lp.screenBrightness = 1;
        } else if (lp.screenBrightness < 0.1) {
            lp.screenBrightness = (float) 0.1;
        }
        getWindow().setAttributes(lp);
        float a=lp.screenBrightness;
        Log.e(TAG, "-------"+a );
        scl.setProgressMax(100);
        // The overlay bar uses 0-100, so 0.52 is shown as 52.
        scl.setProgress((int) (a*100));
    }

    /**
     * Drops any pending hide and schedules a new one 5 seconds out, so the bars stay up while the
     * user keeps tapping.
     */
    public void resetTime() {
        mtimeHandler.removeMessages(1);
        Message msg = mtimeHandler.obtainMessage(1);
        mtimeHandler.sendMessageDelayed(msg, 5000);
    }

    /**
     * Clears the player when no network reports CONNECTED. It returns as soon as any one network
     * is connected.
     */
    class NetWorkReceiver extends BroadcastReceiver {
        // 网络状态已经改变
        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                NetworkInfo[] allNetworkInfo = connectivityManager.getAllNetworkInfo();
                if (allNetworkInfo != null) {
                    for (int i = 0; i < allNetworkInfo.length; i++) {
                        NetworkInfo.State state = allNetworkInfo[i].getState();
                        if (NetworkInfo.State.CONNECTED == state) {
                            return;
                        }
                    }
                }
            }
            if (playbackPlayer != null) {
                playbackPlayer.clear();
            }


        }
    }

    /**
     * Sends study_seconds = poll, the playing seconds counted since the last upload, so paused
     * time is not included. Nothing is sent while time is null.
     */
    public void uploadPlayTime(){
        if(time!=null){
            TreeMap map = new TreeMap();
            map.put("user_id", spUtils.getUserID());
            map.put("token", spUtils.getUserToken());
            map.put("course_id",course_id);
            map.put("course_name",course_name);
            map.put("study_seconds",String.valueOf(poll));
            String sign = PhoneInfo.getSign(new String[]{"user_id", "token", "course_id", "course_name","study_seconds"}, map);
            Obtain.uploadPlayTime(spUtils.getUserID(),spUtils.getUserToken(),course_id,course_name,String.valueOf(poll),sign,"2", new NewUrlCallback() {
                @Override
                public void success(String data) {
                    inRoomTime=String.valueOf(System.currentTimeMillis()/1000);
                    Log.e(TAG, "---播放时间--"+data );
                }

                @Override
                public void error(int status, String message) {

                }
            });
        }

    }


    /**
     * Created in initData on the main thread before any timer is scheduled. The timer tasks run on
     * timer threads and only post to it, so poll and time are only touched on the main thread.
     */
    private Handler TimingHandle;

    /**
     * Posts the 10-minute upload tick (what=1).
     */
    class RequestTimerTask extends TimerTask {
        @Override
        public void run() {
            Message message =new Message();
            message.what=1;
            TimingHandle.sendMessage(message);

        }
    }
    /**
     * Posts the 2-second accumulation tick (what=2).
     */
    class PollTimerTask extends TimerTask {
        @Override
        public void run() {

            Message message =new Message();
            message.what=2;
            TimingHandle.sendMessage(message);

        }
    }
    class WaterTimertask extends TimerTask {
        @Override
        public void run() {

            Message message =new Message();
            message.what=4;
            TimingHandle.sendMessage(message);
        }

    }


}
