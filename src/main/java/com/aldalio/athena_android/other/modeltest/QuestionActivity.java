/*
 * Runs one question-answering session: initData reads a mode code ("question") and a paper address
 * from the launching Intent, loads the paper JSON, and shuju turns it into one fragment per
 * top-level question plus a final AnswerFragment shown in a ViewPager. While the session runs, the
 * activity keeps an elapsed-time counter or, in mode "3", a start and end countdown, and it syncs
 * the collection checkbox with the server and pushes theme and font size to fragments through
 * local broadcasts. Answers sit in a local StorgeDao table, and the save methods read every row
 * and rebuild the "answers" JSON. To do that they need the static order lists that shuju fills, so
 * shuju must run first.
 */
package com.aldalio.athena_android.other.modeltest;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athtools.utils.DialogUtils;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.aldalio.athena_android.athtools.utils.TimerUtils;
import com.aldalio.athena_android.other.modeltest.adapter.OptionAdapter;
import com.aldalio.athena_android.other.modeltest.fragment.OptionFragment;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import android.text.TextUtils;
import com.alibaba.fastjson.JSON;
import com.aldalio.athena_android.athmodules.home.beans.QuestionListBeans;
import com.aldalio.athena_android.athmodules.home.beans.QuestionListItemBeans;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.ColCompel;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.other.modeltest.beans.MoBeans;
import com.aldalio.athena_android.other.modeltest.db.StorgeDao;
import java.util.Iterator;
import org.json.JSONException;
import org.json.JSONObject;
import android.os.Bundle;
import com.aldalio.athena_android.athmodules.home.beans.ItemListBeans;
import com.aldalio.athena_android.athmodules.home.beans.QuestionImgBeans;
import com.aldalio.athena_android.athmodules.home.utils.Constants;
import com.aldalio.athena_android.athtools.httptools.HttpFactroy;
import com.aldalio.athena_android.athtools.utils.ToastUtils;
import com.aldalio.athena_android.other.modeltest.fragment.AnswerFragment;
import java.util.Collections;
import com.aldalio.athena_android.other.modeltest.beans.QuestionBeans;
import com.aldalio.athena_android.other.modeltest.fragment.MeasureFragment;
import com.aldalio.athena_android.other.modeltest.fragment.MultipleFragment;
import com.aldalio.athena_android.other.modeltest.fragment.NoSuportFragment;
import com.aldalio.athena_android.other.modeltest.fragment.UncertaintyFragment;
import java.io.Serializable;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.WindowManager;
import com.aldalio.athena_android.athbase.basescreen.BaseFragment;
import com.aldalio.athena_android.athtools.thridtools.qqtotal.AQQShare;
import com.aldalio.athena_android.athtools.thridtools.sinashare.JetSinaShare;
import com.aldalio.athena_android.athtools.thridtools.wxtotal.WXShare;
import com.aldalio.athena_android.athtools.utils.CarryOutDialog;
import com.aldalio.athena_android.athtools.utils.Identity;
import java.io.File;
import android.widget.Toast;
import com.aldalio.athena_android.other.login.beans.GetVerification;
import com.aldalio.athena_android.other.modeltest.beans.StorageBeans;
import com.aldalio.athena_android.appmain.APP;
import com.aldalio.athena_android.other.modeltest.activity.ReportActivity;
import com.aldalio.athena_android.other.modeltest.beans.RecordBeans;
import com.aldalio.athena_android.other.modeltest.beans.ReportBeans;
import java.util.Arrays;
import com.aldalio.athena_android.ad.AdJump;
import com.aldalio.athena_android.ad.AdShowPosition;
import com.aldalio.athena_android.ad.AdUtils;
import com.aldalio.athena_android.athmodules.home.beans.AdDetatilsBeans;

public class QuestionActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout question_linear;
    private String TAG = "QuestionActivity";
    private TextView question_text;
    private String question;
    private RelativeLayout my_course_prompt;
    private RelativeLayout activity_question;
    private ViewPager viewPager;
    private List<Fragment> list;
    /**
     * Static, so it holds the view of the most recently created instance; the elapsed-time handler
     * writes "mm:ss" into it every second.
     */
    public static CheckedTextView question_time;
    /**
     * Set from onPageScrollStateChanged, so it holds the ViewPager scroll state value, not a page
     * index.
     */
    public static int currentIndex;
    private ImageView question_answer;
    private String sid;
    private TextView question_answer1;
    private RelativeLayout question_answers;
    private ImageView question_canvas_img;
    private RelativeLayout question_canvas;
    /**
     * Index of the last page selected; the canvas button uses it to find the fragment that should
     * draw.
     */
    private int select_position;
    private RelativeLayout question_collections;
    private CheckBox question_collection;
    private String type;
    /**
     * Keys of every sub-item found under a material question's item_list, filled in shuju's second
     * pass. The save methods treat "empty" as "no material questions" and otherwise match a stored
     * row's orders against these keys.
     */
    public static ArrayList<String> keylist = new ArrayList<>();
    /**
     * Orders of each material question (one whose item_list is a JSON object); the save methods
     * use it to pick the parent entry for a sub-item row.
     */
    public static ArrayList<String> unlist = new ArrayList<>();
    /**
     * Maps a sub-item's orders to its parent question id (the item bean's pid), so a saved
     * sub-item is reported with the parent's question_id and its own id as item_id.
     */
    public static Map<String, String> idMap = new HashMap<>();
    private String pid;
    private OptionAdapter adapter;
    private String question_id;
    /**
     * Orders of each plain question; the save methods use these to recognise a stored row as a
     * stand-alone answer and iterate over this list as their outer loop.
     */
    public static ArrayList<String> xlist=new ArrayList<>();
    /**
     * Orders of plain questions and of every sub-item; it is passed to AnswerFragment as "orlist".
     */
    public static ArrayList<String> orlist=new ArrayList<>();
    /**
     * Maps orders to question type, for plain questions and for sub-items alike.
     */
    public static Map<String, String> nolist = new HashMap<>();
    private String report;
    /**
     * Raw JSON text of each top-level question in the key order of question_list. Because shuju
     * adds exactly one fragment per entry, index i here matches page i until the final
     * AnswerFragment page.
     */
    final ArrayList<String> values = new ArrayList<>();
    public static ArrayList<String> answerList = new ArrayList<>();
    /**
     * Orders to correct answer, taken from plain questions and from sub-items.
     */
    public static Map<String, String> answerMap = new HashMap<>();
    /**
     * Id of each top-level question in page order; pdCollection joins them with commas to ask
     * which ones are collected.
     */
    public static ArrayList<String> idList = new ArrayList<>();
    /**
     * Material question orders to the list of its sub-item keys. mockss walks this map to place
     * each sub-item answer under its parent. Being a TreeMap, it sorts by the orders text.
     */
    public static Map<String, List<String>> uncerMap = new TreeMap<>();
    public static List<String> uncerList = new ArrayList<>();
    /**
     * Material question orders to one sub-item key; each sub-item overwrites the previous one, so
     * the last key in item_list wins.
     */
    public static Map<String, String> uncersMap = new TreeMap<>();
    private String paid;
    /**
     * Current theme as chosen in the popup: 1 night, 2 day, 3 eye care. onPageSelected reads it to
     * re-send the theme broadcast.
     */
    int status = 0;
    private String redo;
    private String right_del;
    private TextView question_minor;
    private TextView question_overall;
    private String bukao;
    private String practice_id;
    private RelativeLayout question_countdown;
    private TextView question_second;
    private TextView question_minute;
    /**
     * Seconds left before the exam starts (startime minus the time at load), counted down once a
     * second by runnables.
     */
    private int remaining;
    private RelativeLayout question_remaining;
    private TextView question_minutes;
    private TextView question_seconds;
    private RelativeLayout question_rela;
    private OptionFragment optionFragment;
    private LinearLayout question_linea;
    private TextView question_hours;
    private RelativeLayout question_more_rela;
    private ImageView question_more;
    private RelativeLayout question_back;
    private ImageView question_back_retrn;
//试题序列
    private String olsid;
    private String source;
    private String courseId;
    private String fav_type;
    /**
     * Filled by mockss from the submit response with orders to the answer text with commas
     * removed.
     */
    private Map<String, String> hashmap = new HashMap<>();
    private RadioButton popu_mode_in;
    private RadioButton popu_mode_big;
    private RadioButton popu_mode_eye;
    private View view1;
    private RadioButton popu_mode_night;
    private RadioButton popu_mode_day;
    private RadioButton popu_mode_small;
    private TextView popu_mode_share;
    private RelativeLayout popu_mode_diss;
    private LinearLayout popu_item_chong;
    private TextView xian1;
    /**
     * Holds the key/value pairs from the section-status response in judge, keyed by column id.
     */
    private Map<String, String> map = new TreeMap<>();

    private TextView question_title;
    private String outline_type;
    private String ol_type;
    private String url;
    private String subtitle;
    private String outline_id;
    /**
     * Share sheet popup; rebuilt on every onClick, and its item listeners dismiss it.
     */
    public PopupWindow popupWindows;
    private String cols_id;
    private DialogUtils dialogUtils;//分享所需
    private String col_id;
    /**
     * Local broadcast manager used both to receive page jumps and to send theme, font and timer
     * state to fragments.
     */
    LocalBroadcastManager lbm;
    private SPUtils spUtils;
    private String drill_id;
    private String drill_outline_id;
    private String module_id;

   /**
    * Binds every view, inflates the settings popup view once and registers the page-jump receiver;
    * initData relies on all of these fields being set.
    */
   @Override
    public void initView() {

        question_linear = (RelativeLayout) findViewById(R.id.question_linear);
        question_text = (TextView) findViewById(R.id.question_text);
        my_course_prompt = (RelativeLayout) findViewById(R.id.my_course_prompt);
        activity_question = (RelativeLayout) findViewById(R.id.activity_question);
        viewPager = (ViewPager) findViewById(R.id.question_viewpage);
        question_time = (CheckedTextView) findViewById(R.id.question_time);
        question_answer = (ImageView) findViewById(R.id.question_answer);
        question_canvas_img = (ImageView) findViewById(R.id.question_canvas);
        question_answer1 = (TextView) findViewById(R.id.question_answer1);
        question_answers = (RelativeLayout) findViewById(R.id.question_answers);
        question_canvas = (RelativeLayout) findViewById(R.id.canvas);
        question_collection = (CheckBox) findViewById(R.id.question_collection);
        question_collections = (RelativeLayout) findViewById(R.id.question_collections);
        question_countdown = (RelativeLayout) findViewById(R.id.question_countdown);
        question_minutes = (TextView) findViewById(R.id.question_minutes);
        question_seconds = (TextView) findViewById(R.id.question_seconds);
        question_title = (TextView) findViewById(R.id.question_title);
        question_minor = (TextView) findViewById(R.id.question_minor);
        question_overall = (TextView) findViewById(R.id.question_overall);
        question_rela = (RelativeLayout) findViewById(R.id.question_rela);
        question_linea = (LinearLayout) findViewById(R.id.question_linea);
        question_more = (ImageView) findViewById(R.id.question_more);
        question_back = (RelativeLayout) findViewById(R.id.question_back);
        question_back_retrn = (ImageView) findViewById(R.id.question_back_retrn);
        question_more_rela = (RelativeLayout) findViewById(R.id.question_more_rela);
        question_remaining = (RelativeLayout) findViewById(R.id.question_remaining);
       // Inflated a single time; each onClick wraps this same view in a new PopupWindow, so the
       // radio buttons keep their checked state between openings.
       view1 = LayoutInflater.from(this).inflate(R.layout.popu_mode, null);
        popu_mode_night = (RadioButton) view1.findViewById(R.id.popu_mode_night);
        popu_mode_day = (RadioButton) view1.findViewById(R.id.popu_mode_day);
        popu_mode_share = (TextView) view1.findViewById(R.id.popu_mode_share);
        popu_item_chong = (LinearLayout) view1.findViewById(R.id.popu_item_chong);
        popu_mode_eye = (RadioButton) view1.findViewById(R.id.popu_mode_eye);
        popu_mode_small = (RadioButton) view1.findViewById(R.id.popu_mode_small);
        popu_mode_in = (RadioButton) view1.findViewById(R.id.popu_mode_in);
        popu_mode_big = (RadioButton) view1.findViewById(R.id.popu_mode_big);
        xian1 = (TextView) view1.findViewById(R.id.xian1);
        popu_mode_diss = (RelativeLayout) view1.findViewById(R.id.popu_mode_diss);
        question_second = (TextView) findViewById(R.id.question_second);
        question_minute = (TextView) findViewById(R.id.question_minute);
        question_hours = (TextView) findViewById(R.id.question_hours);

        // The receiver is registered here and unregistered in onDestroy, so any sender's jump
        // requests reach only a live activity.
        lbm = LocalBroadcastManager.getInstance(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.leyikao.jumptonext");
        intentFilter.addAction("com.leyikao.jumptopage");
        lbm.registerReceiver(mMessageReceiver, intentFilter);
        Log.e(TAG, "------initview-------");
    }

    /**
     * Lets other components move the pager: "jumptonext" advances one page and "jumptopage" goes
     * to the "index" extra, which defaults to page 0 when the extra is missing. Any exception is
     * printed and dropped.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if ("com.leyikao.jumptonext".equals(intent.getAction())) {
                    jumpToNext();
                } else if ("com.leyikao.jumptopage".equals(intent.getAction())) {
                    int index = intent.getIntExtra("index", 0);
                    jumpToPage(index);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Second-resolution timestamps parsed from TimerUtils.getTime(); nowtime is sampled once in
     * initData, while startime, end_time and entertime come from the Intent.
     */
    int nowtime=0;     //当前时间s
    int startime=0;    //进入时间s
    int entertime;
    int  end_time;
    int now;
    int a;
    String position;

    /**
     * Elapsed seconds since startCounter, plus the minute and second split of that value.
     */
    int time = 0;
    int second = 0;
    int minute = 0;
    String timeStr = "00:00";
    /**
     * Four display digits: minute tens, minute ones, second tens, second ones.
     */
    int[] iTime = {0, 0, 0, 0};

    /**
     * Elapsed-time clock: each message 1 adds one second, redraws the label and queues the next
     * message one second later, forming a single self-renewing chain. For example, time=754 gives
     * minute 12 and second 34, takes the both-two-digit branch and shows "12:34", while time=65
     * shows "01:05".
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                time++;
                second = time % 60;
                minute = time / 60;

                // Once minute passes 99 (time 6000) the label is not redrawn and no new message is
                // queued, so the display stops at "99:59".
                if (minute <= 99) {
                    if (second < 10 && minute < 10) {
                        iTime[0] = 0;
                        iTime[1] = minute;
                        iTime[2] = 0;
                        iTime[3] = second;
                    } else if (second >= 10 && minute < 10) {
                        iTime[0] = 0;
                        iTime[1] = minute;
                        String temp = "" + second;
                        // Subtracting 48 turns an ASCII digit character into its numeric value, so
                        // the second 34 yields digits 3 and 4.
                        iTime[2] = temp.charAt(0) - 48;
                        iTime[3] = temp.charAt(1) - 48;
                    } else if (second < 10 && minute >= 10) {
                        String temp = "" + minute;
                        iTime[0] = temp.charAt(0) - 48;
                        iTime[1] = temp.charAt(1) - 48;
                        iTime[2] = 0;
                        iTime[3] = second;
                    } else if (second >= 10 && minute >= 10) {
                        String temp = "" + minute;
                        iTime[0] = temp.charAt(0) - 48;
                        iTime[1] = temp.charAt(1) - 48;
                        temp = "" + second;
                        iTime[2] = temp.charAt(0) - 48;
                        iTime[3] = temp.charAt(1) - 48;
                    }

                    question_time.setText("" + iTime[0] + iTime[1] + ":" + iTime[2] + iTime[3]);

                    // Re-posting only inside this branch is what ends the chain after 99 minutes;
                    // stopCounter is the only other way to stop it.
                    handler.sendEmptyMessageDelayed(1, 1000);
                }


            }
        }
    };

    /**
     * Exam countdown for mode "3": each run recomputes the time left from end_time and the current
     * clock, so a late tick does not drift. The minus one accounts for the second that has just
     * passed.
     */
    Handler handlers = new Handler();
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            //handler自带方法实现定时器
            int  times = end_time - Integer.parseInt(TimerUtils.getTime()) - 1;
            //时间轴
            String formatLongToTimeStr = formatLongToTimeStr((long)times);
            // formatLongToTimeStr returns "0：m：s" with a full-width colon, so splitting on that
            // same character gives hours, minutes and seconds. For example, times=125 gives
            // "0：2：5", which shows as "02" and "05".
            String[] split = formatLongToTimeStr.split("：");
            for (int i = 0; i < split.length; i++) {
                if (i==1) {
                    if (Integer.parseInt(split[1]) < 10) {
                        question_minutes.setText("0" + split[1]);
                    } else {
                        question_minutes.setText(split[1]);
                    }
                }
                if (i==2) {
                    if (Integer.parseInt(split[2]) < 10) {
                        question_seconds.setText("0" + split[2]);
                    } else {
                        question_seconds.setText(split[2]);
                    }
                }
            }

            // The runnable re-posts itself only while time remains, so it stops on the first run
            // that reaches zero or below.
            if (times > 0) {
                handlers.postDelayed(this, 1000);
            }
            String mite = question_minutes.getText().toString().trim();
            String seco = question_seconds.getText().toString().trim();
            String  hours =question_hours.getText().toString().trim();
            // The check uses times itself, so it also triggers when the countdown is already past
            // zero.
            if (times <= 0){
                // Submitting the paper involves a database read and a network request, so mockss
                // is started on its own thread rather than in the handler callback.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        mockss();
                    }
                }).start();
            }
        }
    };

    /**
     * Pre-start countdown for mode "3": remaining drops by one each second and is shown as minutes
     * and seconds. For example, 61 becomes 60, which formats as "0：1：0" and shows "01:00".
     */
    Handler handlerss = new Handler();
    Runnable runnables = new Runnable() {
        @Override
        public void run() {
            remaining = remaining - 1;

            //时间轴
            String formatLongToTimeStr = formatLongToTimeStr((long)remaining);
            String[] split = formatLongToTimeStr.split("：");

            for (int i = 0; i < split.length; i++) {
                if (i==1) {
                    if (Integer.parseInt(split[1]) < 10) {
                        question_minute.setText("0" + split[1]);
                    } else {
                        question_minute.setText(split[1]);
                    }
                }
                if (i==2) {
                    if (Integer.parseInt(split[2]) < 10) {
                        question_second.setText("0" + split[2]);
                    } else {
                        question_second.setText(split[2]);
                    }
                }
            }

            // It stops re-posting once remaining reaches zero, so the switch below fires on that
            // final run.
            if (remaining > 0) {
                handlerss.postDelayed(this, 1000);
            }
            String mite = question_minute.getText().toString().trim();
            String seco = question_second.getText().toString().trim();
            // The switch is keyed on the displayed text, not on remaining. When both fields read
            // "00" the layout swaps from the pre-start panel to the exam countdown, fragments are
            // told the exam is open, the answer card appears and the exam countdown starts one
            // second later.
            if (mite.equals("00")&&seco.equals("00")){
                question_countdown.setVisibility(View.VISIBLE);
                question_remaining.setVisibility(View.GONE);
                Intent intent = new Intent("com.leyikao.remainings");
                lbm.sendBroadcast(intent);
                question_answer.setVisibility(View.VISIBLE);
                handlers.postDelayed(runnable, 1000);
            }
        }
    };
    /**
     * The paper's start_time from the loaded JSON; every save payload sends it back as begin_time.
     */
    private String begin_time;


    /**
     * Sets up one session. The static lists are cleared first because they outlive previous
     * instances of this activity; then the Intent extras are read, the paper is loaded by mode,
     * saved theme and font settings are applied, and two page listeners are attached.
     */
    @Override
    public void initData() {
        setSwipeBackEnable(false);
        Log.e("AnswerFragment", "--------initData--------");
        //先清除全局变量中的数据
        keylist.clear();
        unlist.clear();
        idMap.clear();
        nolist.clear();
        orlist.clear();
        answerList.clear();
        answerMap.clear();
        idList.clear();
        xlist.clear();
        uncerMap.clear();
        uncersMap.clear();
        uncerList.clear();
        spUtils = new SPUtils(QuestionActivity.this);
        dialogUtils = new DialogUtils(QuestionActivity.this, R.style.CustomDialog);
        dialogUtils.show();
        list = new ArrayList<Fragment>();
        Intent intent1 = getIntent();
        question = intent1.getStringExtra("question");
        url = intent1.getStringExtra("url");
        type = intent1.getStringExtra("type");
        bukao = intent1.getStringExtra("bukao");
        paid = intent1.getStringExtra("id");
        drill_id = intent1.getStringExtra("drill_id");
        now = intent1.getIntExtra("now", 0);
        fav_type = intent1.getStringExtra("fav_type");
        startime = intent1.getIntExtra("startime", 0);
        end_time = intent1.getIntExtra("end_time", 0);
        entertime = intent1.getIntExtra("entertime", 0);
        nowtime = Integer.parseInt(TimerUtils.getTime());
        subtitle = intent1.getStringExtra("subtitle");
        pid = intent1.getStringExtra("pid");
        sid = intent1.getStringExtra("sid");
        ol_type = intent1.getStringExtra("ol_type");
        right_del = intent1.getStringExtra("right_del");
        redo = intent1.getStringExtra("redo");
        report = intent1.getStringExtra("report");
        col_id = intent1.getStringExtra("col_id");
        cols_id = intent1.getStringExtra("cols_id");
        courseId = intent1.getStringExtra("courseId");
        module_id = intent1.getStringExtra("module_id");
        source = intent1.getStringExtra("source");
        drill_outline_id = intent1.getStringExtra("outline_id");
        Log.e(TAG, "url--" + url);
        // remove() is called before any load callback can run, so rows that exercis or recording
        // later insert from the server records are what this session starts from.
        StorgeDao storgeDao = new StorgeDao(QuestionActivity.this);
        storgeDao.remove();

        // Negative when the exam has already started; only the startime > nowtime branch below
        // uses it.
        remaining = startime - nowtime;
        // Mode codes: "1" exercise, "2", "4", "8" and "9" paper, "3" timed mock exam, "5"
        // wrong-answer practice. Any other code loads nothing, and a null code makes the String
        // switch throw NullPointerException.
        switch (question) {
            case "1":
                exercise();
                break;
            case "2":
                exams();
                break;
            case "3":
                question_time.setVisibility(View.GONE);
                question_countdown.setVisibility(View.VISIBLE);
                // Mode "3" picks its phase from the clock. Before entertime the answer card is
                // hidden. After both entertime and startime the card shows and the exam countdown
                // runs. Before startime the pre-start countdown runs. If nowtime equals startime
                // or entertime exactly, none of the branches matches and no timer starts.
                if (nowtime < entertime) {
                    question_answer.setVisibility(View.GONE);
                } else if (nowtime > entertime && nowtime > startime) {
                    question_answer.setVisibility(View.VISIBLE);
                    handlers.postDelayed(runnable, 1000);
                } else if (startime > nowtime) {
                    Intent intent = new Intent("com.leyikao.remaining");
                    lbm.sendBroadcast(intent);
                    question_remaining.setVisibility(View.VISIBLE);
                    handlerss.postDelayed(runnables, 1000);
                    // Shows the full exam length before it begins. For example, end_time -
                    // startime = 5400 formats as "0：90：0", so the fields read "90" and "00".
                    String durationStr = formatLongToTimeStr(Long.valueOf(end_time - startime));
                    String[] split = durationStr.split("：");
                    for (int i = 0; i < split.length; i++) {
                        if (i == 1) {
                            if (Integer.parseInt(split[1]) < 10) {
                                question_minutes.setText("0" + split[1]);
                            } else {
                                question_minutes.setText(split[1]);
                            }
                        }
                        if (i == 2) {
                            if (Integer.parseInt(split[2]) < 10) {
                                question_seconds.setText("0" + split[2]);
                            } else {
                                question_seconds.setText(split[2]);
                            }
                        }
                    }
                }

                // For mode "3" the paper is loaded only after the timers are set up; the other
                // modes load inside their own methods.
                model();
                break;
            case "4":
                exams();
                break;
            case "5":
                wrong();
                break;
            case "8":
                exams();
                break;
            case "9":
                exams();
                break;
        }
        // Jdcollection reads practice_id, which shuju assigns only once the load callback has run.
        Jdcollection();
        //根据保存的模式和字号设置选中状态
        int getmode = spUtils.getmode();
        int size = spUtils.getSize();
        if (getmode == 1) {
            //夜间模式
            popu_mode_night.setChecked(true);
            PhoneInfo.changeStatusBarTextImgColor(2);
        } else if (getmode == 2) {
            //日间模式
            popu_mode_day.setChecked(true);
            PhoneInfo.changeStatusBarTextImgColor(1);
        } else if (getmode == 3) {
            //护眼模式
            popu_mode_eye.setChecked(true);
            PhoneInfo.changeStatusBarTextImgColor(3);
        }
        if (size == 1) {
            popu_mode_small.setChecked(true);
        } else if (size == 2) {
            popu_mode_in.setChecked(true);
        } else if (size == 3) {
            popu_mode_big.setChecked(true);
        }
        // Font size is broadcast so that any fragment already listening can resize; onPageSelected
        // re-sends it for pages created later.
        if (popu_mode_small.isChecked()) {
            Intent intent = new Intent("com.leyikao.small");
            lbm.sendBroadcast(intent);
        }
        if (popu_mode_in.isChecked()) {
            Intent intent = new Intent("com.leyikao.in");
            lbm.sendBroadcast(intent);
        }
        if (popu_mode_big.isChecked()) {
            Intent intent = new Intent("com.leyikao.big");
            lbm.sendBroadcast(intent);
        }
        // The guide overlay is shown only the first time the preference is unset, and the flag is
        // set immediately so it never shows again.
        if (!spUtils.isQuestion_first()) {
            my_course_prompt.setVisibility(View.VISIBLE);
            spUtils.setQuestion_first(true);
        }
        // Night theme is applied to this activity's own views here, and the broadcast lets
        // fragments restyle themselves; status records the choice for later page changes.
        if (popu_mode_night.isChecked()) {
            status = 1;
            Intent intent = new Intent("com.leyikao.night");
            lbm.sendBroadcast(intent);
            activity_question.setBackgroundColor(getResources()
                    .getColor(R.color.them_back));
            question_title.setTextColor(getResources()
                    .getColor(R.color.them_zi));
            question_overall.setTextColor(getResources()
                    .getColor(R.color.them_zi));
            question_minor.setTextColor(getResources()
                    .getColor(R.color.them_zi));
            viewPager.setBackgroundColor(getResources().getColor(R.color.them_back));
            question_answer.setImageResource(R.mipmap.datika_icon_white);
            question_more.setImageResource(R.mipmap.icon_exam_more_night);
            question_canvas_img.setImageResource(R.mipmap.canvas_menu_night);
            question_collection.setBackground(getResources().getDrawable(R.drawable.question_collections));
            question_back_retrn.setImageResource(R.mipmap.icon_return_write);
        }
        if (popu_mode_day.isChecked()) {
            status = 2;
            Intent intent = new Intent("com.leyikao.day");
            lbm.sendBroadcast(intent);
        }
        if (popu_mode_eye.isChecked()) {
            status = 3;
            activity_question.setBackgroundColor(getResources()
                    .getColor(R.color.eye));
            question_answer.setImageResource(R.mipmap.icon_exam_card_day);
            question_canvas_img.setImageResource(R.mipmap.canvas_menu);
            question_collection.setBackground(getResources().getDrawable(R.drawable.question_collection));
            question_more.setImageResource(R.mipmap.icon_exam_more_day);

            Intent intent = new Intent("com.leyikao.eye");
            lbm.sendBroadcast(intent);
        }
        // setOnPageChangeListener keeps one listener slot, and addOnPageChangeListener below adds
        // another; ViewPager calls both on each page event.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                // On page 0, every scroll callback re-sends whether the exam has started
                // ("remaining") or not ("remainings"), comparing startime with the current clock.
                int nowtime1 = Integer.parseInt(TimerUtils.getTime());
                switch (i) {
                    case 0:
                        if (startime > nowtime1) {
                            Intent intent = new Intent(
                                    "com.leyikao.remaining");
                            lbm.sendBroadcast(intent);
                        } else {
                            Intent intent = new Intent(
                                    "com.leyikao.remainings");
                            lbm.sendBroadcast(intent);
                        }
                }
            }

            @Override
            public void onPageSelected(int i) {
                // 处于哪个状态
                if (status == 1) {
                    activity_question.setBackgroundColor(getResources()
                            .getColor(R.color.them_back));
                    question_title.setTextColor(getResources()
                            .getColor(R.color.them_zi));
                    question_overall.setTextColor(getResources()
                            .getColor(R.color.them_zi));
                    question_minor.setTextColor(getResources()
                            .getColor(R.color.them_zi));

                    question_answer.setImageResource(R.mipmap.icon_exam_card_night);
                    question_collection.setBackground(getResources()
                            .getDrawable(R.drawable.question_collections));
                    question_more.setImageResource(R.mipmap.icon_exam_more_night);
                    question_back_retrn.setImageResource(R.mipmap.icon_return_write);

                    Intent intent = new Intent("com.leyikao.night");
                    lbm.sendBroadcast(intent);
                } else if (status == 2) {
                    Intent intent = new Intent("com.leyikao.day");
                    lbm.sendBroadcast(intent);
                } else if (status == 3) {
                    activity_question.setBackgroundColor(getResources()
                            .getColor(R.color.eye));

                    question_answer.setImageResource(R.mipmap.icon_exam_card_day);

                    question_collection.setBackground(getResources()
                            .getDrawable(R.drawable.question_collection));
                    question_more.setImageResource(R.mipmap.icon_exam_more_day);

                    Intent intent = new Intent("com.leyikao.eye");
                    lbm.sendBroadcast(intent);
                }
                Log.e(
                        "payment", "---" + status);
                // The last page is the AnswerFragment, so the per-question toolbar items are
                // hidden and the alternative header (question_linea, question_answer1) is shown.
                if (i == list.size() - 1) {
                    question_collection.setVisibility(View.GONE);
                    question_time.setVisibility(View.GONE);
                    question_countdown.setVisibility(View.GONE);
                    question_title.setVisibility(View.GONE);
                    question_minor.setVisibility(View.GONE);
                    question_overall.setVisibility(View.GONE);
                    question_linea.setVisibility(View.VISIBLE);
                    question_more.setVisibility(View.GONE);
                    question_answer.setVisibility(View.GONE);
                    question_answer1.setVisibility(View.VISIBLE);
                    question_canvas.setVisibility(View.GONE);
                } else {
                    // Mode "3" shows the countdown instead of the elapsed clock on question pages.
                    if (question.equals("3")) {
                        question_time.setVisibility(View.GONE);
                        question_countdown.setVisibility(View.VISIBLE);
                    } else {
                        question_time.setVisibility(View.VISIBLE);
                        question_countdown.setVisibility(View.GONE);
                    }
                    question_collection.setVisibility(View.VISIBLE);
                    question_title.setVisibility(View.VISIBLE);
                    question_minor.setVisibility(View.VISIBLE);
                    question_overall.setVisibility(View.VISIBLE);
                    question_linea.setVisibility(View.GONE);
                    question_more.setVisibility(View.VISIBLE);
                    question_answer.setVisibility(View.VISIBLE);
                    question_answer1.setVisibility(View.GONE);
                    question_canvas.setVisibility(View.VISIBLE);


                }
                // Font size is re-sent on every selection for the same reason as the theme.
                int size = spUtils.getSize();
                if (size == 1) {
                    Intent intent = new Intent("com.leyikao.small");
                    lbm.sendBroadcast(intent);
                } else if (size == 2) {
                    Intent intent = new Intent("com.leyikao.in");
                    lbm.sendBroadcast(intent);
                } else if (size == 3) {
                    Intent intent = new Intent("com.leyikao.big");
                    lbm.sendBroadcast(intent);
                }
                // Exam-open state is re-sent as well, again against the current clock rather than
                // the load-time nowtime.
                int nowtime = Integer.parseInt(TimerUtils.getTime());
                if (startime > nowtime) {
                    Intent intent = new Intent("com.leyikao.remaining");
                    lbm.sendBroadcast(intent);
                } else {
                    Intent intent = new Intent("com.leyikao.remainings");
                    lbm.sendBroadcast(intent);
                }

            }

            @Override
            public void onPageScrollStateChanged(int i) {
                // Receives the scroll state (idle, dragging or settling), not the page.
                currentIndex = i;
            }
        });

        // Resets four stored option flags to "0" before the first page shows.
        spUtils.setOptionA("0");
        spUtils.setOptionB("0");
        spUtils.setOptionC("0");
        spUtils.setOptionD("0");
        viewPager.setCurrentItem(0, false);

        // Second listener: updates the "n/" counter, refreshes question_id for the new page and
        // re-checks the collection state.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                select_position = position;
                // Skipped for the AnswerFragment page. The counter pads to two digits, so position
                // 2 shows "03/" and position 11 shows "12/".
                if (position < list.size() - 1) {
                    if ((position + 1) > 9) {
                        question_minor.setText((position + 1) + "/");
                    } else {
                        question_minor.setText("0" + (position + 1) + "/");

                    }
                    try {
                        // getQuestionId indexes values by page position, which holds because shuju
                        // adds exactly one fragment per entry.
                        getQuestionId(position);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Runs on every selection, the answer page included, and rewires the collection
                // checkbox listener with the fav id for the new question_id.
                pdCollection();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Section completion is checked only when the launcher supplied a course id.
        if (!TextUtils.isEmpty(courseId)) {
            judge();
        }

    }

    /**
     * Sets question_id (and sometimes olsid) from the page's JSON. Material questions always use
     * QuestionListItemBeans. Plain questions pick the bean class by mode, and modes "3", "4" and
     * "5" leave question_id unchanged for plain questions. Only JSONException is caught here.
     */
    private void getQuestionId(int position) {
        try {
            JSONObject jsonObject = new JSONObject(values.get(position));
            Object item_list = jsonObject.get("item_list");
            if (item_list instanceof JSONObject) {
                JSONObject jsonObject1 = (JSONObject) item_list;
                question_id = JSON.parseObject(values.get(position), QuestionListItemBeans.class).getId();
            } else {
                if (question.equals("1")) {
                    question_id = JSON.parseObject(values.get(position), QuestionListBeans.class).getId();
                } else if (question.equals("2")) {
                    question_id = JSON.parseObject(values.get(position), MoBeans.class).getId();
                } else if ("8".equals(question)) {
                    question_id = JSON.parseObject(values.get(position), MoBeans.class).getId();
                } else if ("9".equals(question)) {
                    question_id = JSON.parseObject(values.get(position), MoBeans.class).getId();
                }
                if (jsonObject.has("olsid")) {
                    olsid = jsonObject.getString("olsid");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询章节状态，练习未完成时上报章节练习完成
     */
    private void judge() {
        // The sign covers only user_id and token, even though course and column ids are passed to
        // the request.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", spUtils.getUserID());
        map.put("token", spUtils.getUserToken());
        String sign = PhoneInfo.getSign(new String[]{"user_id", "token"}, map);
        Obtain.getOLUserDid(spUtils.getUserID(), spUtils.getUserToken(), sign, courseId, col_id, new NewUrlCallback() {
            @Override
            public void success(String s) {
                Log.e(TAG, courseId + "---322---" + s);
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(s);
                    String statusCode = jsonObject.getString("status");
                    // With status "0" the data pairs are copied into the field map. A report is
                    // sent only if this column's entry exists and its integer value lacks every
                    // bit of ColCompel.pracOut; any other status reports unconditionally.
                    if (statusCode.equals("0")) {
                        JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                        for (Iterator it = jsonObject1.keys(); it.hasNext(); ) {
                            String key = (String) it.next();
                            String value = jsonObject1.getString(key);
                            QuestionActivity.this.map.put(key, value);
                        }
                        if (QuestionActivity.this.map.get(col_id) != null && (Integer.parseInt(QuestionActivity.this.map.get(col_id).toString()) & ColCompel.pracOut) != ColCompel.pracOut) {
                            section();
                        }
                    } else {
                        section();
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
     * 章节练习完成
     */
    private void section() {
        // Reports the section's practice as finished with finish_status "2". The sign is built
        // over all seven keys in this order, and the result is only logged.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", spUtils.getUserID());
        map.put("course_id", courseId);
        map.put("col_id", col_id);
        map.put("cols_id", cols_id);
        map.put("token", spUtils.getUserToken());
        map.put("module_id", module_id);
        map.put("finish_status", "2");
        String sign = PhoneInfo.getSign(new String[]{"user_id", "course_id", "col_id", "cols_id", "token", "module_id", "finish_status"}, map);
        Obtain.reportOLPortionStatus(spUtils.getUserID(), courseId, col_id, cols_id, spUtils.getUserToken(), module_id, "2", sign, "2", new NewUrlCallback() {
            @Override
            public void success(String s) {
                Log.e(TAG, "----部分视频完成---" + s);
            }

            @Override
            public void error(int code, String msg) {
                Log.e(TAG, "----练习完成---" + msg);
            }
        });
    }

    /*根据list获取字符串*/
    public String listToString(List list, char separator) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            sb.append(list.get(i)).append(separator);
        }
        if (sb.length() == 0) {
            return "";
        }
        return sb.toString().substring(0, sb.toString().length() - 1);
    }

	/**
	 * Refreshes the collected state of the current question: it sends every top-level id at once
	 * and looks for question_id among the returned keys. Sources marked "practice" use a source-id
	 * lookup instead and return here.
	 */
	private void pdCollection() {
		String qid="";
		try {
			qid=listToString(idList,',');

		} catch (Exception e) {
			e.printStackTrace();
		}

		if ("practice".equals(source)){//练习使用source_id、fav_type获取记录
			getFavidsBySourceids(qid);
			return;
		}

		final TreeMap<String, String> map = new TreeMap<>();
		map.put("user_id",spUtils.getUserID());
		map.put("token",spUtils.getUserToken());
		map.put("fav_type",fav_type);
		map.put("question_ids",qid);
		final String[] strings = {"user_id", "token", "fav_type", "question_ids"};
		final String sign =  PhoneInfo.getSign(strings, map);

		Obtain.getFavidsByQuestionIds(spUtils.getUserID(), spUtils.getUserToken(), fav_type, qid,sign,new NewUrlCallback() {
			@Override
			public void success(String s) {
				Log.e("suoyouid---",s);
				ArrayList<String> list=new ArrayList<String>();
				try {
					JSONObject jsonObject1=new JSONObject(s);

					// The data object maps collected question ids to fav ids. Keys are added one
					// at a time and the count is checked after each, so once question_id appears
					// the box stays checked and adv_id holds its fav id; if it never appears the
					// box ends unchecked.
					if(jsonObject1.get("data") instanceof JSONObject){
						Log.e(TAG,"错误----不为空---");
						String adv_id = null;
						JSONObject jsonObject=jsonObject1.getJSONObject("data");

						for(Iterator<String> keys2 = jsonObject.keys(); keys2.hasNext(); ) {
							String key=keys2.next();
							list.add(key);
							int frequency=Collections.frequency(list, question_id);
							if (list.size()!=0) {
								if (frequency==1) {
									question_collection.setChecked(true);
									adv_id=jsonObject.getString(question_id);
								}else{
									question_collection.setChecked(false);
								}
							}
						}
						Log.e(TAG,"删除收藏的id-------"+adv_id);
						final String finalAdv_id = adv_id;
						// Replaces the listener set in initListener. A CheckBox toggles before its
						// click listener runs, so checked here means the user just collected the
						// question (add) and unchecked means remove by the fav id captured when
						// this response arrived.
						question_collection.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								if (question_collection.isChecked()) {
									collection(question_id);
								}else{
									TreeMap<String, String> treeMap = new TreeMap<>();
									treeMap.put("user_id",spUtils.getUserID());
									treeMap.put("token",spUtils.getUserToken());
									treeMap.put("fav_id", finalAdv_id);
									String[] strings = {"user_id", "token","fav_id"};
									final String sign =  PhoneInfo.getSign(strings, treeMap);

									Obtain.removeFavQuestion(spUtils.getUserID(),spUtils.getUserToken(), finalAdv_id,sign,new NewUrlCallback() {
										@Override
										public void success(String s) {
											Log.e(TAG,s);
											ToastUtils.showfToast(QuestionActivity.this, "取消收藏");
										}

										@Override
										public void error(int i, String s) {

										}
									});
								}
							}
						});
					}else{
						Log.e(TAG, "错误----为空---");
						question_collection.setChecked(false);
					}

				} catch (JSONException e) {
					e.printStackTrace();
					Log.e(TAG, "错误-------"+e.toString());
				}
			}
			@Override
			public void error(int i, String s) {

			}
		});
	}

	/**
	 * Same flow as pdCollection, but for practice-sourced questions: it queries by source ids with
	 * the fixed practice fav type and passes "0" as the extra argument.
	 */
	private void getFavidsBySourceids(String qid) {
		final TreeMap<String, String> map = new TreeMap<>();
		map.put("user_id",spUtils.getUserID());
		map.put("token",spUtils.getUserToken());
		map.put("fav_type", Constants.PRACTICETYPE);
		map.put("source_ids",qid);
		final String[] strings = {"user_id", "token", "fav_type","source_ids"};
		final String sign =  PhoneInfo.getSign(strings, map);

		Obtain.getFavidsBySourceids(spUtils.getUserID(), spUtils.getUserToken(), Constants.PRACTICETYPE , qid,sign,String.valueOf(0),new NewUrlCallback() {
			@Override
			public void success(String s) {
				Log.e("suoyouid---",s);
				ArrayList<String> list=new ArrayList<String>();
				try {
					JSONObject jsonObject1=new JSONObject(s);

					if(jsonObject1.get("data") instanceof JSONObject){
						Log.e(TAG,"错误----不为空---");
						String adv_id = null;
						JSONObject jsonObject=jsonObject1.getJSONObject("data");

						for(Iterator<String> keys2 = jsonObject.keys(); keys2.hasNext(); ) {
							String key=keys2.next();
							list.add(key);
							int frequency=Collections.frequency(list, question_id);
							if (list.size()!=0) {
								if (frequency==1) {
									question_collection.setChecked(true);
									adv_id=jsonObject.getString(question_id);
								}else{
									question_collection.setChecked(false);
								}
							}
						}
						Log.e(TAG,"删除收藏的id-------"+adv_id);
						final String finalAdv_id = adv_id;
						question_collection.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								if (question_collection.isChecked()) {
									collection(question_id);
								}else{
									TreeMap<String, String> treeMap = new TreeMap<>();
									treeMap.put("user_id",spUtils.getUserID());
									treeMap.put("token",spUtils.getUserToken());
									treeMap.put("fav_id", finalAdv_id);
									String[] strings = {"user_id", "token","fav_id"};
									final String sign =  PhoneInfo.getSign(strings, treeMap);

									Obtain.removeFavQuestion(spUtils.getUserID(),spUtils.getUserToken(), finalAdv_id,sign,new NewUrlCallback() {
										@Override
										public void success(String s) {
											Log.e(TAG,s);
											ToastUtils.showfToast(QuestionActivity.this, "取消收藏");
										}

										@Override
										public void error(int i, String s) {

										}
									});
								}
							}
						});
					}else{
						Log.e(TAG, "错误----为空---");
						question_collection.setChecked(false);
					}

				} catch (JSONException e) {
					e.printStackTrace();
					Log.e(TAG, "错误-------"+e.toString());
				}
			}
			@Override
			public void error(int i, String s) {

			}
		});
	}

	/**
	 * Exercise mode: a GET with an empty parameter map. On success the pages are built first and
	 * then exercis restores earlier answers, which needs practice_id from shuju.
	 */
	private void exercise() {
		TreeMap<String, String> map=new TreeMap<>();
		HttpFactroy.getUrlType(2).doGetJson(url, map, new NewUrlCallback() {
			@Override
			public void success(String s) {
				Log.e(TAG, "练习-"+s);
				shuju(s);
				exercis();
			}
			@Override
			public void error(int i, String s) {
				dialogUtils.dismiss();
			}
		});
	}

	/**
	 * Mock exam: the pages are built only when question_list is a JSON object; otherwise the
	 * loading dialog is closed and the pager stays empty.
	 */
	private void model() {
		TreeMap<String, String> map=new TreeMap<>();
		HttpFactroy.getUrlType(2).doGetJson(url, map, new NewUrlCallback() {
			@Override
			public void success(String s) {
				Log.e(TAG, "模考-"+s);
				try {
					JSONObject object=new JSONObject(s);

					if(object.get("question_list") instanceof JSONObject){
						shuju(s);
						pdCollection();
						recording();
					}else{
						dialogUtils.dismiss();
						Log.e(TAG, "空");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			@Override
			public void error(int i, String s) {
				dialogUtils.dismiss();
			}

		});
	}

	/**
	 * Paper modes: previous answers are restored from the server only on a fresh attempt (no
	 * "redo" extra).
	 */
	private void exams() {
		TreeMap<String, String> map=new TreeMap<>();
		HttpFactroy.getUrlType(2).doGetJson(url, map, new NewUrlCallback() {
			@Override
			public void success(String s) {
				Log.e(TAG, "真题--"+s);
				shuju(s);
				if (redo==null) {
					recording();
				}
				pdCollection();
			}
			@Override
			public void error(int i, String s) {
				dialogUtils.dismiss();
			}
		});
	}

	/**
	 * Wrong-answer mode: restores records the same way exercise mode does, then checks collection
	 * state.
	 */
	private void wrong() {
		TreeMap<String, String> map=new TreeMap<>();
		HttpFactroy.getUrlType(2).doGetJson(url, map, new NewUrlCallback() {
			@Override
			public void success(String s) {
				Log.e(TAG, "错题--"+s);
				shuju(s);
				exercis();
				pdCollection();
			}

			@Override
			public void error(int i, String s) {
				dialogUtils.dismiss();
			}
		});
	}

	/**
	 * Turns the loaded paper into pages and fills the shared static maps. It starts the elapsed
	 * clock and builds one fragment per question_list entry in key order, then adds a final
	 * AnswerFragment whose bundle carries the lists the answer sheet needs. Because the pager
	 * items are fixed here, this must run once per activity.
	 */
	private void shuju(String s) {
		startCounter();
		AnswerFragment answerFragment=new AnswerFragment();
		Bundle bundle=new Bundle();
		bundle.putString("url",url);
		bundle.putString("question", question);
		bundle.putString("fav_type",fav_type);
		bundle.putString("right_del",right_del);
		bundle.putString("report",report);

		bundle.putString("col_id", col_id);//模拟卷
		bundle.putString("cols_id",cols_id);
		bundle.putString("courseId",courseId);
		bundle.putString("module_id", module_id);
		bundle.putString("drill_id", drill_id);
		bundle.putString("bukao", bukao);

		List<String> titleList =new ArrayList<String>();
		List<String> lkey=new ArrayList<String>();
		List<String> itemKeys=new ArrayList<String>();
		List<String> orderslist=new ArrayList<String>();

		try {
			JSONObject object=new JSONObject(s);
			String count=object.getString("question_count");
			String question_overall=object.getString("total_count");
			// A zero count shows a toast and calls finish(), but finish() only schedules closing,
			// so parsing continues below.
			if (count.equals("0")) {
				ToastUtils.showfToast(QuestionActivity.this, "题库暂无题");
				finish();
			}
			String start_time=object.getString("start_time");
			JSONObject datas=object.getJSONObject("question_list");//json
			begin_time=start_time;

			// Count of questions; the answer-card button jumps to this index, which lands on the
			// AnswerFragment only if the count equals the number of question_list entries.
			a=Integer.parseInt(count);
			this.question_overall.setText(question_overall);
			practice_id=object.getString("id");
			bundle.putString("id", practice_id);
			//记录title，练习-科目显示
			if (question.equals("1")) {
				String outline_id=object.getString("outline_id");
				String outline_type=object.getString("outline_type");
				String outline_title=object.getString("outline_title");
				question_title.setText(subtitle);//小节

				this.outline_type=outline_type;
				this.outline_id=outline_id;

				bundle.putString("outline_title", outline_title);//大纲
				bundle.putString("pid", pid);//模块
				bundle.putString("sid", sid);//科目
				bundle.putString("ol_type", ol_type);
				bundle.putString("outline_id", outline_id);//大纲id
			} else if(question.equals("3")||question.equals("4")||question.equals("2")||"8".equals(question)||
					"9".equals(question)){
				String title=object.getString("title");
				question_title.setText(title);
				bundle.putString("title", title);

				if("9".equals(question)){//预测题测的大纲id
					bundle.putString("outline_id", drill_outline_id);
				}

			}else if(question.equals("5")){
				question_title.setText(subtitle);
			}

			for(Iterator<String> keys = datas.keys(); keys.hasNext(); ) {
				String key=keys.next();
				if (!TextUtils.isEmpty(key)){
					lkey.add(key);
				}
			}

			for (int i = 0; i < lkey.size(); i++) {
				Log.e("AAA数组", lkey.get(i));
			}

			// values is a final field that is never cleared, so a second call in the same instance
			// would append a second copy of every question.
			for(Iterator<String> keys = datas.keys(); keys.hasNext(); ) {
				String key=keys.next();
				values.add(datas.getString(key));

			}
			for (int i = 0; i < values.size(); i++) {
				JSONObject json=new JSONObject(values.get(i));
				Object objectj;
				// A question whose item_list is a JSON object is a material question; any other
				// item_list value becomes 0 so the instanceof test below fails.
				if(json.get("item_list") instanceof JSONObject){
					objectj = json.get("item_list");
				}else{
					objectj = 0;
				}
				if (objectj instanceof JSONObject) {

					JSONObject jsonObject= (JSONObject) objectj;

					QuestionListItemBeans questionListItemBeans = JSON.parseObject(values.get(i), QuestionListItemBeans.class);
					orderslist.add(String.valueOf(questionListItemBeans.getOrders()));

					// Material questions always get an UncertaintyFragment, receiving the whole
					// values list.
					this.uncertaintytest(questionListItemBeans,values);

					position=questionListItemBeans.getType();
					// Overwritten for each material question, so the final bundle holds the orders
					// list as it stood after the last one.
					bundle.putStringArrayList("orderlist",(ArrayList<String>) orderslist);
					bundle.putString("type", questionListItemBeans.getType());
					bundle.putInt("orders", questionListItemBeans.getOrders());

					unlist.add(String.valueOf(questionListItemBeans.getOrders()));
					idList.add(questionListItemBeans.getId());


					JSONObject jsonObject2=json.getJSONObject("item_list");
					// A fresh list per material question, so each uncerMap entry refers to its own
					// sub-item keys; it is put again after each key is added.
					uncerList = new ArrayList<>();
					for(Iterator<String> keysa = jsonObject2.keys(); keysa.hasNext(); ) {
						String keya=keysa.next();
						ItemListBeans bean=JSON.parseObject(jsonObject2.getString(keya), ItemListBeans.class);
						answerList.add(bean.getAnswer());
						answerMap.put(String.valueOf(bean.getOrders()),bean.getAnswer());

						idMap.put(String.valueOf(bean.getOrders()),bean.getPid());

						Log.e("视频1111", questionListItemBeans.getOrders()+"------"+keya);
						uncerList.add(keya);
						uncerMap.put(String.valueOf(questionListItemBeans.getOrders()), uncerList);
						uncersMap.put(String.valueOf(questionListItemBeans.getOrders()), keya);
					}
					Log.e("视频-----",uncersMap.toString());
					if (json.has("olsid")) {
						olsid=json.getString("olsid");

					}
				}else{
					// The same JSON is read as three bean types: list beans for text, image beans
					// for picture sources and item beans for orders.
					QuestionListBeans questionListBeans = JSON.parseObject(values.get(i), QuestionListBeans.class);
					QuestionImgBeans questionImgBeans = JSON.parseObject(values.get(i), QuestionImgBeans.class);

					QuestionListItemBeans questionListItemBeans = JSON.parseObject(values.get(i), QuestionListItemBeans.class);
					orderslist.add(String.valueOf(questionListItemBeans.getOrders()));

					// throws when "title" is not an array
					JSONObject jsono=new JSONObject(values.get(i));
					// The catch for JSONException wraps the whole loop, so one question without a
					// title array ends processing of every later question; the AnswerFragment is
					// still added afterwards.
					jsono.getJSONArray("title");

					//id
					if (json.has("olsid")) {
						olsid=json.getString("olsid");

					}

					idList.add(questionListBeans.getId());
					nolist.put(questionListBeans.getOrders(), questionListBeans.getType());
					orlist.add(questionListBeans.getOrders());
					String questionType=questionListBeans.getType();

					position=questionType;
					titleList.add(String.valueOf(questionListBeans.getOrders()));
					answerList.add(questionListBeans.getAnswer());

					answerMap.put(String.valueOf(questionListBeans.getOrders()),questionListBeans.getAnswer());

					// Type codes pick the fragment: 1 single choice, 2 and 13 multiple choice, 3
					// the measure layout, 8 the material layout, anything else the
					// unsupported-type page. Each branch adds exactly one fragment, which keeps
					// page indexes aligned with values.
					if (questionType.equals("1")) {
						option(questionListBeans, questionImgBeans);
					}else if(questionType.equals("2")){
						multiple(questionListBeans, questionImgBeans);
					}else if(questionType.equals("3")){
						measure(questionListBeans, questionImgBeans);
					}else if(questionType.equals("13")){
						multiple(questionListBeans, questionImgBeans);
					}else if(questionType.equals("8")){
						uncertaintytest(questionListItemBeans,values);
					}else{
						nosuport(questionListBeans,questionImgBeans);
					}
					xlist.add(String.valueOf(questionListBeans.getOrders()));
				}

				// paper_type is read again on every iteration for the paper and mock modes; the
				// last value written is what the AnswerFragment sees.
				if (question.equals("2")||question.equals("3")||"8".equals(question)
						||"9".equals(question)) {
					String type1=object.getString("type");
					bundle.putString("paper_type", type1);
				}
				bundle.putString("result", s);
				bundle.putStringArrayList("values",values);
				bundle.putStringArrayList("orderslist",(ArrayList<String>) titleList);
			}
			// Sets question_id for page 0 up front, since no page-selected event fires for the
			// first page.
			getQuestionId(0);
		} catch (JSONException e) {
			e.printStackTrace();
			Log.e(TAG, "---练习错误---" + e.toString());
		}


		// Second pass over material questions only. Plain entries fail getJSONObject and are
		// skipped by the per-entry catch. For each sub-item it records the key in keylist and the
		// item's orders and type in nolist and orlist.
		List<String> lists=new ArrayList<String>();
		for (int i = 0; i < values.size(); i++) {
			try {
				JSONObject json=new JSONObject(values.get(i));
				JSONObject jsonObject= json.getJSONObject("item_list");
				for(Iterator<String> keys1 = jsonObject.keys(); keys1.hasNext(); ) {
					String key1=keys1.next();
					if (!TextUtils.isEmpty(key1)){
						itemKeys.add(key1);
					}
				}
				for (int c = 0; c < itemKeys.size(); c++) {
					String questionId=itemKeys.get(c);
				}
				for(Iterator<String> keys = jsonObject.keys(); keys.hasNext(); ) {
					String key=keys.next();
					lists.add(jsonObject.getString(key));
					keylist.add(key);

					ItemListBeans itemListBeans=JSON.parseObject(jsonObject.getString(key), ItemListBeans.class);
					Log.e(TAG, itemListBeans.getOrders()+"----"+itemListBeans.getType());
					nolist.put(String.valueOf(itemListBeans.getOrders()), itemListBeans.getType());
					orlist.add(String.valueOf(itemListBeans.getOrders()));
				}

				for (int r = 0; r < lists.size(); r++) {
					ItemListBeans beans = JSON.parseObject(lists.get(r), ItemListBeans.class);
					int oid=beans.getOrders();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		bundle.putStringArrayList("orlist", (ArrayList<String>) orlist);

		// Added last, so the AnswerFragment always sits at index list.size() - 1, which
		// onPageSelected uses to detect the answer page.
		answerFragment.setParams(bundle);
		list.add(answerFragment);

		adapter =new OptionAdapter(getSupportFragmentManager(), list);
		// ViewPager replaces a limit below 1 with its default of 1, so neighbouring pages are
		// still built.
		viewPager.setOffscreenPageLimit(0);
		viewPager.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		// The loading dialog is closed only after the adapter is attached.
		dialogUtils.dismiss();

	}


    /**
     * Fallback page for unsupported types: title text and image from the first title element,
     * answer and analysis. Mode "5" is passed on as mode "1".
     */
    private void nosuport(QuestionListBeans questionbeans, QuestionImgBeans questionImgbeans) {
        NoSuportFragment myfragment = new NoSuportFragment();
        Bundle bundle = new Bundle();
        if (questionbeans.getTitle().size() != 0) {
            bundle.putString("title", questionbeans.getTitle().get(0).getContent());
            bundle.putString("titleimg", questionImgbeans.getTitle().get(0).getSrc());
        }
        bundle.putString("orders", questionbeans.getOrders() + "");
        bundle.putString("answer", questionbeans.getAnswer());
        bundle.putString("rich_analysis", questionbeans.getRich_analysis());
        bundle.putString("rich_analysis_file", questionbeans.getRich_analysis_file());
        if (questionbeans.getAnalysis().size() != 0) {
            bundle.putString("analysis", questionbeans.getAnalysis().get(0).getContent());
        }
        bundle.putString("type", questionbeans.getType());
        bundle.putString("index", "1");
        if (question.equals("5")) {
            bundle.putString("question", "1");
        } else {
            bundle.putString("question", question);
        }

        bundle.putStringArrayList("value", values);
        myfragment.setParams(bundle);
        list.add(myfragment);
    }


    /**
     * Material-question page: the whole item bean is passed as Serializable, together with the raw
     * values. The mode-"3" start time lets the fragment know when the exam opens.
     */
    private void uncertaintytest(QuestionListItemBeans questionbeans, ArrayList arrays) {
        UncertaintyFragment myfragment = new UncertaintyFragment();
        Bundle bundle = new Bundle();

        bundle.putString("index", "1");
        if (questionbeans.getTitle().size() != 0) {
            bundle.putString("title", questionbeans.getTitle().get(0).getContent());
        }
        bundle.putString("orders", questionbeans.getOrders() + "");
        bundle.putSerializable("questionlist", questionbeans);
        bundle.putStringArrayList("value", arrays);
        if (question.equals("5")) {
            bundle.putString("question", "1");
        } else {
            bundle.putString("question", question);
        }
        if (question.equals("3")) {
            bundle.putString("startime", String.valueOf(startime));
        }
        if (redo != null) {
            bundle.putString("redo", redo);
        }
        bundle.putString("paper_id", paid);
        bundle.putString("practice_id", practice_id);
        myfragment.setParams(bundle);
        list.add(myfragment);
    }


    /**
     * Single-choice page. For each option A to F, the text is the concatenation of that option's
     * "txt" pieces only, so [txt "x", img, txt "y"] becomes "xy". The image source and image bean
     * come from the option's first element.
     */
    private void option(QuestionListBeans questionbeans, QuestionImgBeans questionImgbeans) {
        optionFragment = new OptionFragment();
        Bundle bundle = new Bundle();
        if (questionbeans.getTitle().size() != 0) {
            bundle.putString("title", questionbeans.getTitle().get(0).getContent());
            bundle.putString("titleimg", questionImgbeans.getTitle().get(0).getSrc());
        }
        bundle.putString("orders", questionbeans.getOrders() + "");
        if (questionbeans.getItem_a().size() != 0) {
            ArrayList<String> textsA = new ArrayList<String>();
            for (int i = 0; i < questionbeans.getItem_a().size(); i++) {
                if (questionbeans.getItem_a().get(i).getType().equals("txt")) {
                    textsA.add(questionbeans.getItem_a().get(i).getContent());
                }
            }
            String itemText = "";
            for (int i = 0; i < textsA.size(); i++) {
                itemText = itemText + textsA.get(i);
            }
            bundle.putString("itema", itemText);
            bundle.putString("itemaimg", questionImgbeans.getItem_a().get(0).getSrc());
            bundle.putSerializable("imgaBean", (Serializable) questionImgbeans.getItem_a().get(0));
        }
        if (questionbeans.getItem_b().size() != 0) {
            ArrayList<String> textsB = new ArrayList<String>();
            for (int i = 0; i < questionbeans.getItem_b().size(); i++) {
                if (questionbeans.getItem_b().get(i).getType().equals("txt")) {
                    textsB.add(questionbeans.getItem_b().get(i).getContent());
                }
            }
            String itemText = "";
            for (int i = 0; i < textsB.size(); i++) {
                itemText = itemText + textsB.get(i);
            }
            bundle.putString("itemb", itemText);
            bundle.putString("itembimg", questionImgbeans.getItem_b().get(0).getSrc());
            bundle.putSerializable("imgbBean", (Serializable) questionImgbeans.getItem_b().get(0));
        }
        if (questionbeans.getItem_c().size() != 0) {
            ArrayList<String> textsC = new ArrayList<String>();
            for (int i = 0; i < questionbeans.getItem_c().size(); i++) {
                if (questionbeans.getItem_c().get(i).getType().equals("txt")) {
                    textsC.add(questionbeans.getItem_c().get(i).getContent());
                }
            }
            String itemText = "";
            for (int i = 0; i < textsC.size(); i++) {
                itemText = itemText + textsC.get(i);
            }
            bundle.putString("itemc", itemText);
            bundle.putString("itemcimg", questionImgbeans.getItem_c().get(0).getSrc());
            bundle.putSerializable("imgcBean", (Serializable) questionImgbeans.getItem_c().get(0));
        }
        if (questionbeans.getItem_d().size() != 0) {
            ArrayList<String> textsD = new ArrayList<String>();
            for (int i = 0; i < questionbeans.getItem_d().size(); i++) {
                if (questionbeans.getItem_d().get(i).getType().equals("txt")) {
                    textsD.add(questionbeans.getItem_d().get(i).getContent());
                }
            }
            String itemText = "";
            for (int i = 0; i < textsD.size(); i++) {
                itemText = itemText + textsD.get(i);
            }
            bundle.putString("itemd", itemText);
            bundle.putString("itemdimg", questionImgbeans.getItem_d().get(0).getSrc());
            bundle.putSerializable("imgdBean", (Serializable) questionImgbeans.getItem_d().get(0));
        }
        if (questionbeans.getItem_e().size() != 0) {
            ArrayList<String> textsE = new ArrayList<String>();
            for (int i = 0; i < questionbeans.getItem_e().size(); i++) {
                if (questionbeans.getItem_e().get(i).getType().equals("txt")) {
                    textsE.add(questionbeans.getItem_e().get(i).getContent());
                }
            }
            String itemText = "";
            for (int i = 0; i < textsE.size(); i++) {
                itemText = itemText + textsE.get(i);
            }
            bundle.putString("iteme", itemText);
            bundle.putString("itemeimg", questionImgbeans.getItem_e().get(0).getSrc());
            bundle.putSerializable("imgeBean", (Serializable) questionImgbeans.getItem_e().get(0));
        }
        if (questionbeans.getItem_f().size() != 0) {
            ArrayList<String> textsF = new ArrayList<String>();
            for (int i = 0; i < questionbeans.getItem_f().size(); i++) {
                if (questionbeans.getItem_f().get(i).getType().equals("txt")) {
                    textsF.add(questionbeans.getItem_f().get(i).getContent());
                }
            }
            String itemText = "";
            for (int i = 0; i < textsF.size(); i++) {
                itemText = itemText + textsF.get(i);
            }
            bundle.putString("itemf", itemText);
            bundle.putString("itemfimg", questionImgbeans.getItem_f().get(0).getSrc());
            bundle.putSerializable("imgfBean", (Serializable) questionImgbeans.getItem_f().get(0));
        }
        bundle.putString("answer", questionbeans.getAnswer());
        if (questionbeans.getAnalysis().size() != 0) {
            bundle.putString("analysis", questionbeans.getAnalysis().get(0).getContent());
        }

        bundle.putString("rich_analysis", questionbeans.getRich_analysis());
        bundle.putString("rich_analysis_file", questionbeans.getRich_analysis_file());
        if (redo != null) {
            bundle.putString("redo", redo);
        }
        bundle.putString("type", questionbeans.getType());
        bundle.putString("id", questionbeans.getId());
        bundle.putString("paper_id", paid);
        bundle.putString("practice_id", practice_id);
        if (question.equals("5")) {
            bundle.putString("question", "1");
        } else {
            bundle.putString("question", question);
        }

        bundle.putStringArrayList("value", values);
        optionFragment.setParams(bundle);
        list.add(optionFragment);
    }


    /**
     * Multiple-choice page, built like the single-choice page but without passing the option image
     * beans.
     */
    private void multiple(QuestionListBeans questionbeans, QuestionImgBeans questionImgbeans) {
        MultipleFragment myfragment = new MultipleFragment();
        questionbeans.getItem_a().size();
        Bundle bundle = new Bundle();
        if (questionbeans.getTitle().size() != 0) {
            bundle.putString("title", questionbeans.getTitle().get(0).getContent());
            bundle.putString("titleimg", questionImgbeans.getTitle().get(0).getSrc());
        }

        bundle.putString("orders", questionbeans.getOrders() + "");
        if (questionbeans.getItem_a().size() != 0) {
            ArrayList<String> textsA = new ArrayList<String>();
            for (int i = 0; i < questionbeans.getItem_a().size(); i++) {
                if (questionbeans.getItem_a().get(i).getType().equals("txt")) {
                    textsA.add(questionbeans.getItem_a().get(i).getContent());
                }
            }
            String itemText = "";
            for (int i = 0; i < textsA.size(); i++) {
                itemText = itemText + textsA.get(i);
            }
            bundle.putString("itema", itemText);
            bundle.putString("itemaimg", questionImgbeans.getItem_a().get(0).getSrc());
        }
        if (questionbeans.getItem_b().size() != 0) {
            ArrayList<String> textsB = new ArrayList<String>();
            for (int i = 0; i < questionbeans.getItem_b().size(); i++) {
                if (questionbeans.getItem_b().get(i).getType().equals("txt")) {
                    textsB.add(questionbeans.getItem_b().get(i).getContent());
                }
            }
            String itemText = "";
            for (int i = 0; i < textsB.size(); i++) {
                itemText = itemText + textsB.get(i);
            }
            bundle.putString("itemb", itemText);
            bundle.putString("itembimg", questionImgbeans.getItem_b().get(0).getSrc());
        }
        if (questionbeans.getItem_c().size() != 0) {
            ArrayList<String> textsC = new ArrayList<String>();
            for (int i = 0; i < questionbeans.getItem_c().size(); i++) {
                if (questionbeans.getItem_c().get(i).getType().equals("txt")) {
                    textsC.add(questionbeans.getItem_c().get(i).getContent());
                }
            }
            String itemText = "";
            for (int i = 0; i < textsC.size(); i++) {
                itemText = itemText + textsC.get(i);
            }
            bundle.putString("itemc", itemText);
            bundle.putString("itemcimg", questionImgbeans.getItem_c().get(0).getSrc());
        }
        if (questionbeans.getItem_d().size() != 0) {
            ArrayList<String> textsD = new ArrayList<String>();
            for (int i = 0; i < questionbeans.getItem_d().size(); i++) {
                if (questionbeans.getItem_d().get(i).getType().equals("txt")) {
                    textsD.add(questionbeans.getItem_d().get(i).getContent());
                }
            }
            String itemText = "";
            for (int i = 0; i < textsD.size(); i++) {
                itemText = itemText + textsD.get(i);
            }
            bundle.putString("itemd", itemText);
            bundle.putString("itemdimg", questionImgbeans.getItem_d().get(0).getSrc());
        }
        bundle.putString("answer", questionbeans.getAnswer());
        if (questionbeans.getAnalysis().size() != 0) {
            bundle.putString("analysis", questionbeans.getAnalysis().get(0).getContent());
        }
        if (questionbeans.getItem_e().size() != 0) {
            ArrayList<String> textsE = new ArrayList<String>();
            for (int i = 0; i < questionbeans.getItem_e().size(); i++) {
                if (questionbeans.getItem_e().get(i).getType().equals("txt")) {
                    textsE.add(questionbeans.getItem_e().get(i).getContent());
                }
            }
            String itemText = "";
            for (int i = 0; i < textsE.size(); i++) {
                itemText = itemText + textsE.get(i);
            }
            bundle.putString("iteme", itemText);
            bundle.putString("itemeimg", questionImgbeans.getItem_e().get(0).getSrc());
        }
        if (questionbeans.getItem_f().size() != 0) {
            ArrayList<String> textsF = new ArrayList<String>();
            for (int i = 0; i < questionbeans.getItem_f().size(); i++) {
                if (questionbeans.getItem_f().get(i).getType().equals("txt")) {
                    textsF.add(questionbeans.getItem_f().get(i).getContent());
                }
            }
            String itemText = "";
            for (int i = 0; i < textsF.size(); i++) {
                itemText = itemText + textsF.get(i);
            }
            bundle.putString("itemf", itemText);
            bundle.putString("itemfimg", questionImgbeans.getItem_f().get(0).getSrc());
        }

        bundle.putString("rich_analysis", questionbeans.getRich_analysis());
        bundle.putString("rich_analysis_file", questionbeans.getRich_analysis_file());
        if (redo != null) {
            bundle.putString("redo", redo);
        }
        bundle.putString("type", questionbeans.getType());
        bundle.putString("id", questionbeans.getId());
        bundle.putString("index", "1");
        bundle.putString("paper_id", paid);
        bundle.putString("practice_id", practice_id);
        if (question.equals("5")) {
            bundle.putString("question", "1");
        } else {
            bundle.putString("question", question);
        }

        bundle.putStringArrayList("value", values);
        myfragment.setParams(bundle);
        list.add(myfragment);
    }


    /**
     * Measure page: only options A and B are used, each taken from its first element without
     * joining pieces, and the answer is passed only when it is not empty.
     */
    private void measure(QuestionListBeans questionbeans, QuestionImgBeans questionImgbeans) {

        MeasureFragment myfragment = new MeasureFragment();
        Bundle bundle = new Bundle();
        if (questionbeans.getTitle().size() != 0) {
            bundle.putString("title", questionbeans.getTitle().get(0).getContent());
            bundle.putString("titleimg", questionImgbeans.getTitle().get(0).getSrc());
        }
        if (questionbeans.getItem_a().size() != 0) {
            bundle.putString("itema", questionbeans.getItem_a().get(0).getContent());
            bundle.putString("itemaimg", questionImgbeans.getItem_a().get(0).getSrc());
        }
        if (questionbeans.getItem_b().size() != 0) {
            bundle.putString("itemb", questionbeans.getItem_b().get(0).getContent());
            bundle.putString("itembimg", questionImgbeans.getItem_b().get(0).getSrc());
        }
        bundle.putString("orders", questionbeans.getOrders() + "");
        if (!questionbeans.getAnswer().equals("")) {
            bundle.putString("answer", questionbeans.getAnswer());
        }

        if (questionbeans.getAnalysis().size() != 0) {
            bundle.putString("analysis", questionbeans.getAnalysis().get(0).getContent());
        }
        bundle.putString("rich_analysis", questionbeans.getRich_analysis());
        bundle.putString("rich_analysis_file", questionbeans.getRich_analysis_file());
        if (redo != null) {
            bundle.putString("redo", redo);
        }
        bundle.putString("type", questionbeans.getType());
        bundle.putString("id", questionbeans.getId());
        bundle.putString("index", "1");
        bundle.putString("paper_id", paid);
        bundle.putString("practice_id", practice_id);
        if (question.equals("5")) {
            bundle.putString("question", "1");
        } else {
            bundle.putString("question", question);
        }
        bundle.putStringArrayList("value", values);
        myfragment.setParams(bundle);
        list.add(myfragment);

    }


    /**
     * Material page built from a QuestionBeans entry at index i, passing the item list as text and
     * its size.
     */
    private void uncertainty(QuestionBeans questionbeans, int i) {
        UncertaintyFragment myfragment = new UncertaintyFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", questionbeans.getQuestion_list().get(i)
                .getTitle().get(0).getContent());
        bundle.putString("orders", questionbeans.getQuestion_list().get(i)
                .getOrders());

        bundle.putString("item_list", questionbeans.getQuestion_list().get(i)
                .getItem_list().toString());
        bundle.putInt("item_listsize", questionbeans.getQuestion_list().get(i)
                .getItem_list().size());

        myfragment.setParams(bundle);
        list.add(myfragment);

    }

    /**
     * question_collection and question_collections start out routed to onClick; pdCollection,
     * getFavidsBySourceids and Jdcollection later replace those listeners once the server state is
     * known.
     */
    @Override
    public void initListener() {
        question_time.setOnClickListener(this);
        question_answers.setOnClickListener(this);
        question_canvas.setOnClickListener(this);
        question_collection.setOnClickListener(this);
        question_back.setOnClickListener(this);
        question_more_rela.setOnClickListener(this);
        question_collections.setOnClickListener(this);

        my_course_prompt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                my_course_prompt.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Handles toolbar clicks, then wires every settings-popup and share-sheet listener again. The
     * popup listeners close over the PopupWindow created on this click, so they dismiss the window
     * opened by the same click.
     */
    @Override
    public void onClick(View v) {
        PopupWindow popupWindow = new PopupWindow(view1, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        switch (v.getId()) {
            case R.id.canvas:
                ((BaseFragment) adapter.getItem(select_position)).showCanvas(select_position);
                break;
            case R.id.question_answers:
                // Jumps straight to the answer sheet using the question count.
                viewPager.setCurrentItem(a, false);
                break;
            case R.id.question_back:
                new AlertDialog.Builder(QuestionActivity.this).setMessage("确定退出练习？退出后未完成的练习会保存在练习历史中").setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Leaving saves by mode; mode "4" has no branch, so confirming does
                        // nothing there.
                        if (question.equals("1")) {
                            saveexercise("1");
                        }else if(question.equals("2")||"8".equals(question)||"9".equals(question)){
                            saveexams("1");
                        }else if(question.equals("3")){
                            mocks();
                        }else if(question.equals("5")){
                           saveWrong();
                        }
                    }
                }).create().show();
                break;
            case R.id.question_more_rela:
                // The window dims to 40% while the popup is open; the dismiss listener restores
                // full opacity.
                backgroundAlpha(0.4f); //透明度
                popupWindow.setOutsideTouchable(true);
                popupWindow.setFocusable(true);
                popupWindow.setBackgroundDrawable(new ColorDrawable());
                popupWindow.setOnDismissListener(new poponDismissListener());
                popupWindow.showAsDropDown(question_more_rela);
                popu_item_chong.setVisibility(View.VISIBLE);
                xian1.setVisibility(View.VISIBLE);
                break;
            case R.id.question_collection:
                if (question_id == null) {
                    Log.e(TAG, "id为空");

                } else {
                    collection(question_id);
                }
                break;
            // Pauses the elapsed clock while the pause dialog is open and restarts it when the
            // dialog's button is tapped. stopCounter runs first, so restarting does not create a
            // second message chain.
            case R.id.question_time:
                stopCounter();
                LayoutInflater inflater2 = LayoutInflater.from(this);
                View dialogview2 = inflater2.inflate(R.layout.question_dialog, null);
                TextView carry2 = (TextView) dialogview2.findViewById(R.id.question_dialog_carr);

                final Dialog dialog = new AlertDialog.Builder(this).setView(dialogview2).create();
                dialog.show();
                carry2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        startCounter();
                    }
                });
                break;
        }
        LayoutInflater inflater3 = LayoutInflater.from(this);
        View view3 = inflater3.inflate(R.layout.question_redo, null);
        TextView confirm = (TextView) view3.findViewById(R.id.tui_confirm);
        TextView remove = (TextView) view3.findViewById(R.id.tui_remove);
        // Redo flow: tells fragments to reset, removes stored answers, then saves with type "2".
        // In exercise and paper modes that keeps the activity open, because finish happens only
        // for type "1"; mock mode finishes in mocks' callback. Finally it returns to page 0.
        popu_item_chong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                CarryOutDialog.onShow(view3, QuestionActivity.this);
                remove.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CarryOutDialog.onDismiss();
                    }
                });
                confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CarryOutDialog.onDismiss();
                        Intent intent=new Intent("com.leyikao.check");
                        lbm.sendBroadcast(intent);
                        StorgeDao storgeDao=new StorgeDao(QuestionActivity.this);
                        storgeDao.remove();
                        if (question.equals("1")) {
                            saveexercise("2");
                        } else if (question.equals("2")||"8".equals(question)||"9".equals(question)) {
                            saveexams("2");
                        }else if(question.equals("3")){
                            mocks();
                        }
                        viewPager.setCurrentItem(0);
                    }
                });
            }
        });
        popu_mode_diss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        //夜间
        popu_mode_night.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                spUtils.setmode(1);
                status=1;
                PhoneInfo.changeStatusBarTextImgColor(2);
                Intent intent = new Intent("com.leyikao.night");
                lbm.sendBroadcast(intent);
                activity_question.setBackgroundColor(QuestionActivity.this.getResources().getColor(R.color.them_back));
                question_title.setTextColor(QuestionActivity.this.getResources().getColor(R.color.them_zi));
                question_overall.setTextColor(QuestionActivity.this.getResources().getColor(R.color.them_zi));
                question_minor.setTextColor(QuestionActivity.this.getResources().getColor(R.color.them_zi));
                question_answer.setImageResource(R.mipmap.icon_exam_card_night);
                question_canvas_img.setImageResource(R.mipmap.canvas_menu_night);
                question_collection.setBackground(QuestionActivity.this.getResources().getDrawable(R.drawable.question_collections));
                question_more.setImageResource(R.mipmap.icon_exam_more_night);
                question_back_retrn.setImageResource(R.mipmap.icon_return_write);
                popupWindow.dismiss();
            }
        });
        //白天
        popu_mode_day.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                spUtils.setmode(2);
                status=2;
                PhoneInfo.changeStatusBarTextImgColor(1);
                Intent intent = new Intent("com.leyikao.day");
                lbm.sendBroadcast(intent);
                activity_question.setBackgroundColor(Color.WHITE);
                question_answer.setImageResource(R.mipmap.icon_exam_card_day);
                question_canvas_img.setImageResource(R.mipmap.canvas_menu);
                question_collection.setBackground(QuestionActivity.this.getResources().getDrawable(R.drawable.question_collection));
                question_more.setImageResource(R.mipmap.icon_exam_more_day);
                question_back_retrn.setImageResource(R.mipmap.back_return);
                popupWindow.dismiss();
            }
        });
        //护眼
        popu_mode_eye.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                spUtils.setmode(3);
                status=3;
                Intent intent = new Intent("com.leyikao.eye");
                lbm.sendBroadcast(intent);
                PhoneInfo.changeStatusBarTextImgColor(3);
                activity_question.setBackgroundColor( QuestionActivity.this.getResources().getColor(R.color.eye));
                question_answer.setImageResource(R.mipmap.icon_exam_card_day);
                question_canvas_img.setImageResource(R.mipmap.canvas_menu);
                question_collection.setBackground(QuestionActivity.this.getResources().getDrawable(R.drawable.question_collection));
                question_more.setImageResource(R.mipmap.icon_exam_more_day);
                question_back_retrn.setImageResource(R.mipmap.back_return);
                popupWindow.dismiss();
            }
        });
        // 小字体
        popu_mode_small.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                spUtils.setSize(1);
                Intent intent = new Intent("com.leyikao.small");
                lbm.sendBroadcast(intent);
                popupWindow.dismiss();
            }
        });
        //中字体
        popu_mode_in.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                spUtils.setSize(2);
                Intent intent = new Intent("com.leyikao.in");
                lbm.sendBroadcast(intent);
                popupWindow.dismiss();
            }
        });
        //大字体
        popu_mode_big.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                spUtils.setSize(3);
                Intent intent = new Intent("com.leyikao.big");
                lbm.sendBroadcast(intent);
                popupWindow.dismiss();
            }
        });


        LayoutInflater inflater = LayoutInflater.from(this);
        View view2 = inflater.inflate(R.layout.popupwindow_share, null);
        RelativeLayout dissmiss = (RelativeLayout) view2.findViewById(R.id.popu_share);
        LinearLayout weixingping = (LinearLayout) view2.findViewById(R.id.weixinghaoyou);
        LinearLayout pengyouquan = (LinearLayout) view2.findViewById(R.id.pengyouquan);
        LinearLayout QQgping = (LinearLayout) view2.findViewById(R.id.qqhaoyou);
        LinearLayout QQkj = (LinearLayout) view2.findViewById(R.id.qqkongjian);
        LinearLayout sina = (LinearLayout) view2.findViewById(R.id.sina);

        // A full-screen share sheet built on each click; its buttons send the current question_id
        // in the share link to the matching share target.
        popupWindows = new PopupWindow(view2, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        popu_mode_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                // The share popup is focusable and outside-touchable so a tap outside or the back
                // key dismisses it.
                popupWindows.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED); //设置弹窗的键盘模式
                popupWindows.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                popupWindows.setOutsideTouchable(true);  //外部可以点击
                popupWindows.setFocusable(true);
                popupWindows.setBackgroundDrawable(new ColorDrawable());
                popupWindows.setAnimationStyle(R.style.share_popWindow_anim_style);
                popupWindows.showAtLocation(view2, Gravity.BOTTOM, 0, 0);
            }
        });
        dissmiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindows.dismiss();
            }
        });

        //QQ好友
        QQgping.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AQQShare.shareToQQ(QuestionActivity.this, "这里有一份题库请查收！", "https://cdn.example/static/app/android_icon.png", "http://m.example/share/question?question_id=" + question_id, "听说你无所不会？或许你可以来这里做题~");
                popupWindows.dismiss();
            }
        });
        //QQ空间
        QQkj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AQQShare.shareToQQZone(QuestionActivity.this, "这里有一份题库请查收！", "https://cdn.example/static/app/android_icon.png", "http://m.example/share/question?question_id=" + question_id, "听说你无所不会？或许你可以来这里做题~");
                popupWindows.dismiss();
            }
        });
        //微信好友
        weixingping.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WXShare.shareToWX(QuestionActivity.this, "这里有一份题库请查收！", "https://cdn.example/static/app/android_icon.png", "http://m.example/share/question?question_id=" + question_id, "听说你无所不会？或许你可以来这里做题~", 0);
                popupWindows.dismiss();
            }
        });
        //朋友圈
        pengyouquan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WXShare.shareToWX(QuestionActivity.this, "这里有一份题库请查收！", "https://cdn.example/static/app/android_icon.png", "http://m.example/share/question?question_id=" + question_id, "听说你无所不会？或许你可以来这里做题~", 1);
                Log.e("分享", "http://m.example/share/question?question_id="+question_id);
                popupWindows.dismiss();
            }
        });
        //新浪微博
        sina.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JetSinaShare.shareToSina(QuestionActivity.this, "这里有一份题库请查收！", "https://cdn.example/static/app/android_icon.png", "http://m.example/share/question?question_id=" + question_id, "听说你无所不会？或许你可以来这里做题~");
                popupWindows.dismiss();
            }
        });
    }

    //popu添加透明度
    class poponDismissListener implements PopupWindow.OnDismissListener {

        //popupwindow消失时触发
        @Override
        public void onDismiss() {
            // Undoes the 0.4 dimming applied when the settings popup opened.
            backgroundAlpha(1f);
        }
    }

    /**
     * 删除文件和文件夹
     *
     * @param file
     */
    private void deleteFile(File file) {
        // Deletes files depth first; directories are emptied, but the directory entries themselves
        // are left in place.
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            for (int i = 0; i < files.length; i++) {
                deleteFile(files[i]);
            }
        } else if (file.exists()) {
            file.delete();
        }
    }

    /*
     * Drawable转换成Bitmap
     */
    public Bitmap drawableToBitmap(Drawable drawable) {
        // Null gives null; any drawable that is not a BitmapDrawable makes the cast throw
        // ClassCastException.
        if (drawable == null) {
            return null;
        }

        return ((BitmapDrawable) drawable).getBitmap();
    }

    /**
     * 判断是否有收藏
     */
    private void Jdcollection() {
        // Looks up favourites by module (practice_id) and wires the wrapper view
        // question_collections. It uses the same search for question_id among the returned keys as
        // pdCollection. Status "29" closes the screen and hands off to Identity.
        Log.e(TAG, fav_type + "----practice_id=-----" + practice_id);
        TreeMap<String, Object> treeMap = new TreeMap<String, Object>();
        treeMap.put("user_id", spUtils.getUserID());
        treeMap.put("token", spUtils.getUserToken());
        treeMap.put("fav_type", fav_type);
        treeMap.put("source_module_id", practice_id);
        String sing = PhoneInfo.getSign(new String[]{"user_id", "token", "fav_type", "source_module_id"}, treeMap);

        Obtain.getFavidsByModule(spUtils.getUserID(), spUtils.getUserToken(), fav_type, practice_id, sing, "0", new NewUrlCallback() {
            @Override
            public void success(String data) {
                Log.e(TAG, "判断--" + data);
                // A one-element array, so the click listener created below can read the fav id
                // found in this callback.
                final String[] adv_id = {null};
                try {
                    List<String> list = new ArrayList<>();
                    JSONObject jsonObject = new JSONObject(data);
                    String status = jsonObject.getString("status");
                    if (status.equals("0")) {
                        if (jsonObject.get("data") instanceof JSONObject) {
                            Log.e(TAG, "错误----不为空---");
                            JSONObject favIds = jsonObject.getJSONObject("data");
                            Iterator iterator = favIds.keys();
                            while (iterator.hasNext()) {
                                list.add((String) iterator.next());
                                int sum = Collections.frequency(list, question_id);
                                if (list.size() != 0) {
                                    if (sum == 1) {
                                        question_collection.setChecked(true);
                                        adv_id[0] = favIds.getString(question_id);
                                    } else {
                                        question_collection.setChecked(false);
                                    }
                                }
                            }
                            Log.e(TAG, "删除收藏的id-------" + adv_id[0]);
                            question_collections.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // A tap on the wrapper first toggles the checkbox. Checked
                                    // means collect; unchecked means remove.
                                    question_collection.toggle();
                                    if (question_collection.isChecked()) {
                                        collection(question_id);
                                    } else {
                                        TreeMap<String, Object> treeMap = new TreeMap<>();
                                        String[] strings = {"user_id", "token", "fav_id"};
                                        treeMap.put("user_id", spUtils.getUserID());
                                        treeMap.put("token", spUtils.getUserToken());
                                        treeMap.put("fav_id", adv_id[0]);
                                        String sing = PhoneInfo.getSign(strings, treeMap);

                                        Obtain.removeFavQuestion(spUtils.getUserID(), spUtils.getUserToken(), adv_id[0], sing, new NewUrlCallback() {
                                            @Override
                                            public void success(String data) {
                                                Log.e(TAG, data);
                                                ToastUtils.showfToast(QuestionActivity.this, "取消收藏");
                                            }

                                            @Override
                                            public void error(int errorCode, String msg) {

                                            }
                                        });
                                    }
                                }
                            });
                        } else {
                            Log.e(TAG, "错误----为空---");
                            question_collection.setChecked(false);
                        }
                    } else if (status.equals("29")) {
                        finish();
                        new Identity(QuestionActivity.this).getIdentity();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.e(TAG, "错误-------" + e.toString());
                }
            }

            @Override
            public void error(int errorCode, String msg) {

            }
        });
    }

    /** 根据source 进行不同的收藏逻辑
     * @param s 题目id
     * */
    private void collection(String s) {
        // Practice-sourced questions use the drill favourite call; others need an olsid and add
        // the question, with an empty practice id in exercise mode and practice_id otherwise. Each
        // success re-runs pdCollection so the checkbox and its removal id match the server.
        if ("practice".equals(source)) {
            drillFav(s);
        } else {
            Log.e(TAG, "olsid=-----" + olsid);
            // The check covers a null olsid and the text "null" anywhere in olsid.
            if (olsid == null || olsid.contains("null")) {
                ToastUtils.showfToast(this, "此题暂不支持收藏");
                question_collection.setChecked(false);
            } else {
                Map<String, String> map = new TreeMap<>();
                map.put("user_id", spUtils.getUserID());
                map.put("token", spUtils.getUserToken());
                map.put("question_id", s);
                map.put("olsid", olsid);
                String nameString[] = {"user_id", "token", "question_id", "olsid"};
                String sign = PhoneInfo.getSign(nameString, map);
                if (question.equals("1")) {
                    Obtain.addFavQuestion(spUtils.getUserID(), spUtils.getUserToken(), s, olsid, sign, "", new NewUrlCallback() {
                        @Override
                        public void success(String data) {
                            Log.e(TAG, data);
                            GetVerification verification = JSON.parseObject(data, GetVerification.class);
                            Toast.makeText(QuestionActivity.this, "收藏成功", Toast.LENGTH_SHORT).show();
                            pdCollection();
                        }

                        @Override
                        public void error(int type, String info) {

                        }
                    });
                } else {
                    Obtain.addFavQuestion(spUtils.getUserID(), spUtils.getUserToken(), s, olsid, sign, practice_id, new NewUrlCallback() {
                        @Override
                        public void success(String data) {
                            Log.e(TAG, data);
                            GetVerification verification = JSON.parseObject(data, GetVerification.class);
                            Toast.makeText(QuestionActivity.this, "收藏成功", Toast.LENGTH_SHORT).show();
                            pdCollection();
                        }

                        @Override
                        public void error(int type, String info) {

                        }
                    });

                }
            }
        }

    }

    /**
     * practice 来源的题目收藏
     */
    private void drillFav(String s) {
        // The collected module is the question itself with fixed module type "12", filed under the
        // outline id from the Intent.
        Map<String, String> map = new TreeMap<>();
        map.put("user_id", spUtils.getUserID());
        map.put("token", spUtils.getUserToken());
        map.put("module_type", "12");
        map.put("module_id", s);
        map.put("outline_id", drill_outline_id);
        String nameString[] = {"user_id", "token", "module_type", "module_id", "outline_id"};
        String sign = PhoneInfo.getSign(nameString, map);
        Obtain.addDrillFav(spUtils.getUserID(), spUtils.getUserToken(), "12", s, drill_outline_id, sign, new NewUrlCallback() {
            @Override
            public void success(String data) {
                Log.e(TAG, data);
                GetVerification verification = JSON.parseObject(data, GetVerification.class);
                pdCollection();
                Toast.makeText(QuestionActivity.this, "收藏成功", Toast.LENGTH_SHORT).show();
            }
            @Override
            public void error(int type, String info) {

            }
        });
    }

    /**ViewPager跳转下一页
     * */
    public void jumpToNext() {
        // ViewPager clamps the index to the last page, so a jump past the answer sheet stays on
        // it.
        int jumpPost = viewPager.getCurrentItem() + 1;
        viewPager.setCurrentItem(jumpPost);
    }

    /**ViewPager跳转到指定页
     * @param  jumpPostion 指定页面
     * */
    public void jumpToPage(int jumpPostion) {
        viewPager.setCurrentItem(jumpPostion);

    }

    //--------------记时---------------------------------------
    public void startCounter() {
        // Each call queues one more message 1, and each message re-posts itself, so two calls
        // without stopCounter in between advance the clock twice per second.
        Log.e(TAG, "---倒计时---111");
        // 触发倒计时
        handler.sendEmptyMessageDelayed(1, 1000);
    }

    public void stopCounter() {
        // Clearing every message stops the chain, because the next tick is only ever scheduled
        // from inside handleMessage.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onDestroy() {
        // The countdown runnables are removed only in mode "3", the only mode that starts them.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        super.onDestroy();
        //移除Handler的回调和消息
        if (question.equals("3")) {
            handlers.removeCallbacks(runnable);
            handlerss.removeCallbacks(runnables);
        }
        handler.removeMessages(1);
        handler.removeCallbacksAndMessages(null);
        Log.e(TAG, "-----onDestroy------");
    }

    @Override
    public void onBackPressed() {
        // Back never calls super, so the screen closes only through the save callbacks. Mode "3"
        // shows the loading dialog and runs mocks on a worker thread; mocks closes the screen from
        // its response callback.
        new AlertDialog.Builder(this)
                .setMessage("确定退出练习？退出后未完成的练习会保存在练习历史中")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (question.equals("1")) {
                    saveexercise("1");
                } else if (question.equals("2") || "8".equals(question) || "9".equals(question)) {
                    saveexams("1");
                } else if (question.equals("3")) {
                    dialogUtils.show();
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            mocks();
                        }
                    }).start();
                } else if (question.equals("5")) {
                    saveWrong();
                }
            }
        }).create().show();
    }

    /**
     * @param type  1:保存并退出
     *              试卷评测
     */
    private void saveexams(final String type) {
        // Rebuilds the answers object for a paper from every stored row. A row whose orders
        // matches a keylist entry becomes a sub-item under its parent; a row matching an xlist
        // entry becomes a plain entry; with no material questions, every row is plain. If xlist is
        // empty the outer loop never runs and the answers are empty. The row loop is repeated once
        // per xlist entry, rewriting the same keys.
        Log.e(TAG, type + "---paid----" + paid);
        Map<String, String> map = new TreeMap<>();
        map.put("user_id", spUtils.getUserID());
        map.put("token", spUtils.getUserToken());
        map.put("paper_id", paid);
        map.put("paper_type", type);
        String nameString[] = {"user_id", "token", "paper_id", "paper_type"};
        String sign = PhoneInfo.getSign(nameString, map);
        StorgeDao storgeDao = new StorgeDao(this);
        List<StorageBeans> lists = storgeDao.selectAll();
        JSONObject bigobject = new JSONObject();
        JSONObject object = new JSONObject();
        JSONObject bigjson = new JSONObject();
        JSONObject bigobjects = new JSONObject();
        for (int i = 0; i < lists.size(); i++) {
            JSONObject jsonObject = new JSONObject();
            try {
                String a = lists.get(i).getA();
                String b = lists.get(i).getB();
                String c = lists.get(i).getC();
                String d = lists.get(i).getD();
                String e = lists.get(i).getE();
                String f = lists.get(i).getF();
                String ss = a + b + c + d;
                keylist.toString();
                String orders = String.valueOf(lists.get(i).getOrders());
                String bigorders = lists.get(i).getBigorders();
                for (int j = 0; j < xlist.size(); j++) {
                    if (keylist.size() == 0) {
                        // When no option fields A to D were stored, the stored answer text is
                        // sent; otherwise PhoneInfo.getSum builds the answer from all six option
                        // fields.
                        if (a == null && b == null && c == null && d == null) {
                            jsonObject.put("answer", lists.get(i).getAnswer());
                        } else {
                            jsonObject.put("answer", PhoneInfo.getSum(a, b, c, d, e, f));
                        }
                        jsonObject.put("duration", lists.get(i).getDuration());
                        jsonObject.put("orders", lists.get(i).getOrders());
                        jsonObject.put("question_id", lists.get(i).getQuestion_id());
                        jsonObject.put("type", lists.get(i).getType());
                        bigobjects.put(String.valueOf(lists.get(i).getOrders()), jsonObject);
                    }
                    for (int k = 0; k < keylist.size(); k++) {
                        if (keylist.get(k).equals(orders)) {
                            jsonObject.put("duration", lists.get(i).getDuration());
                            jsonObject.put("orders", lists.get(i).getOrders());
                            // A sub-item is reported with its parent id from idMap and with its
                            // own stored id as item_id.
                            jsonObject.put("question_id", idMap.get(String.valueOf(lists.get(i).getOrders())));
                            jsonObject.put("type", lists.get(i).getType());
                            jsonObject.put("item_id", lists.get(i).getQuestion_id());
                            if (a == null && b == null && c == null && d == null) {
                                jsonObject.put("answer", lists.get(i).getAnswer());
                            } else {
                                jsonObject.put("answer", PhoneInfo.getSum(a, b, c, d, e, f));
                            }
                            object.put(String.valueOf(lists.get(i).getOrders()), jsonObject);
                            bigjson.put("duration", 4);
                            bigjson.put("answer", "");
                            bigjson.put("item_list", object);
                            bigjson.put("question_id", idMap.get(String.valueOf(lists.get(i).getOrders())));
                            bigjson.put("type", "8");
                            // The parent entry is keyed by the orders in unlist that equals the
                            // row's stored bigorders, so a sub-item row needs a matching bigorders
                            // to appear in the output.
                            for (int l = 0; l < unlist.size(); l++) {
                                // Here the big question entry is matched against the row's
                                // bigorders.
                                if (unlist.get(l).equals(bigorders)) {
                                    bigjson.put("orders", unlist.get(l));          //大题 的 顺序
                                    bigobjects.put(unlist.get(l), bigjson);
                                }
                            }
                        } else if (xlist.get(j).equals(orders)) {
                            if (a == null && b == null && c == null && d == null) {
                                jsonObject.put("answer", lists.get(i).getAnswer());
                            } else {
                                jsonObject.put("answer", PhoneInfo.getSum(a, b, c, d, e, f));
                            }
                            jsonObject.put("duration", lists.get(i).getDuration());
                            jsonObject.put("orders", lists.get(i).getOrders());
                            jsonObject.put("question_id", lists.get(i).getQuestion_id());
                            jsonObject.put("type", lists.get(i).getType());
                            bigobjects.put(String.valueOf(lists.get(i).getOrders()), jsonObject);
                            Log.e(TAG, "----falsesssss----" + bigobjects.toString());
                        }
                    }
                }
                Log.e(TAG, orders + "answer" + "------" + "true" + bigobjects.toString());
            } catch (JSONException ee) {
                ee.printStackTrace();
            }
        }
        try {
            // The counters and last positions are fixed values; only answers, begin_time and
            // paper_id come from the session.
            bigobject.put("answers", bigobjects);
            bigobject.put("begin_time", begin_time);
            bigobject.put("did_count", 0);
            bigobject.put("duration", 200);
            bigobject.put("error_count", 4);
            bigobject.put("last_item_orders", 11);
            bigobject.put("last_orders", 7);
            bigobject.put("paper_id", paid);
            bigobject.put("ritht_count", 7);
        } catch (JSONException k) {
            k.printStackTrace();
        }
        // type "1" closes the screen after a successful save; type "2" (redo) leaves it open.
        Obtain.getSavePaper(spUtils.getUserID(), spUtils.getUserToken(), paid, type, sign, String.valueOf(bigobject), "1", new NewUrlCallback() {
            @Override
            public void success(String data) {
                Log.e(TAG, "保存真题--" + data);
                if (type.equals("1")) {
                    finish();
                }
            }

            @Override
            public void error(int type, String info) {
                Log.e(TAG, type + "---" + info);
            }
        });

    }

    /**
     * @param type 1：保存并退出
     *             提交练习结果
     */
    private void saveexercise(final String type) {
        // Same assembly as saveexams for exercise mode, sent through savePractice with the outline
        // data from shuju. Unlike saveexams, a failed request also closes the screen.
        Map<String, String> map = new TreeMap<>();
        map.put("user_id", spUtils.getUserID());
        map.put("token", spUtils.getUserToken());
        map.put("practice_id", practice_id);
        String nameString1[] = {"user_id", "token", "practice_id"};
        String sign = PhoneInfo.getSign(nameString1, map);
        StorgeDao storgeDao = new StorgeDao(this);
        List<StorageBeans> lists = storgeDao.selectAll();
        JSONObject bigobject = new JSONObject();
        JSONObject object = new JSONObject();
        JSONObject bigobjects = new JSONObject();
        JSONObject bigjson = new JSONObject();
        for (int i = 0; i < lists.size(); i++) {
            JSONObject jsonObject = new JSONObject();
            try {
                String a = lists.get(i).getA();
                String b = lists.get(i).getB();
                String c = lists.get(i).getC();
                String d = lists.get(i).getD();
                String e = lists.get(i).getE();
                String f = lists.get(i).getF();
                String ss = a + b + c + d;
                keylist.toString();
                String orders = String.valueOf(lists.get(i).getOrders());
                String bigorders = lists.get(i).getBigorders();
                Log.e(TAG, "" + orders);
                for (int j = 0; j < xlist.size(); j++) {
                    if (keylist.size() == 0) {
                        if (a == null && b == null && c == null && d == null) {
                            jsonObject.put("answer", lists.get(i).getAnswer());
                        } else {
                            jsonObject.put("answer", PhoneInfo.getSum(a, b, c, d, e, f));
                        }
                        jsonObject.put("duration", lists.get(i).getDuration());
                        jsonObject.put("orders", lists.get(i).getOrders());
                        jsonObject.put("question_id", lists.get(i).getQuestion_id());
                        jsonObject.put("type", lists.get(i).getType());
                        bigobjects.put(String.valueOf(lists.get(i).getOrders()), jsonObject);
                    }
                    for (int k = 0; k < keylist.size(); k++) {
                        Log.e(TAG, "----true----" + keylist.get(k));
                        if (keylist.get(k).equals(orders)) {
                            Log.e(TAG, "----true----" + bigobjects.toString());
                            jsonObject.put("duration", lists.get(i).getDuration());
                            jsonObject.put("orders", lists.get(i).getOrders());
                            jsonObject.put("question_id", idMap.get(String.valueOf(lists.get(i).getOrders())));
                            jsonObject.put("type", lists.get(i).getType());
                            jsonObject.put("item_id", lists.get(i).getQuestion_id());
                            if (a == null && b == null && c == null && d == null) {
                                jsonObject.put("answer", lists.get(i).getAnswer());
                            } else {
                                jsonObject.put("answer", PhoneInfo.getSum(a, b, c, d, e, f));
                            }
                            object.put(String.valueOf(lists.get(i).getOrders()), jsonObject);
                            bigjson.put("duration", 4);
                            bigjson.put("answer", "");
                            bigjson.put("item_list", object);
                            bigjson.put("question_id", idMap.get(String.valueOf(lists.get(i).getOrders())));
                            bigjson.put("type", "8");
                            for (int l = 0; l < unlist.size(); l++) {
                                if (unlist.get(l).equals(bigorders)) {
                                    bigjson.put("orders", unlist.get(l));          //大题 的 顺序
                                    bigobjects.put(unlist.get(l), bigjson);
                                }
                            }
                        } else if (xlist.get(j).equals(orders)) {
                            Log.e(TAG, "----falsesssss----" + bigobjects.toString());
                            if (a == null && b == null && c == null && d == null) {
                                jsonObject.put("answer", lists.get(i).getAnswer());
                            } else {
                                jsonObject.put("answer", PhoneInfo.getSum(a, b, c, d, e, f));
                            }
                            jsonObject.put("duration", lists.get(i).getDuration());
                            jsonObject.put("orders", lists.get(i).getOrders());
                            jsonObject.put("question_id", lists.get(i).getQuestion_id());
                            jsonObject.put("type", lists.get(i).getType());
                            bigobjects.put(String.valueOf(lists.get(i).getOrders()), jsonObject);
                        } else {
                            Log.e(TAG, "----falsesssss----");
                        }
                    }

                }
                Log.e(TAG, "----bigobject----" + bigobjects.toString());
            } catch (JSONException es) {
                es.printStackTrace();
            }
        }
        try {
            bigobject.put("answers", bigobjects);
            bigobject.put("begin_time", begin_time);
            bigobject.put("did_count", 0);
            bigobject.put("duration", 200);
            bigobject.put("error_count", 0);
            bigobject.put("last_item_orders", 0);
            bigobject.put("last_orders", 0);
            bigobject.put("outline_id", outline_id);
            bigobject.put("outline_type", outline_type);
            bigobject.put("practice_id", practice_id);
            bigobject.put("ritht_count", 0);
        } catch (JSONException k) {
            k.printStackTrace();
        }
        Obtain.savePractice(spUtils.getUserID(), spUtils.getUserToken(), practice_id, sign, bigobject.toString(), "1", new NewUrlCallback() {
            @Override
            public void success(String data) {
                Log.e(TAG, "提交---" + data);
                if (type.equals("1")) {
                    finish();
                }
            }

            @Override
            public void error(int type, String info) {
                Log.e(TAG, type + "---" + info);
                finish();
            }
        });

    }

    /**
     * Saves a mock exam in progress using the same row-to-entry rules as saveexams, with the
     * checks nested in a different order. It runs from the back dialog and from redo, and it
     * closes the screen whether the request succeeds or fails.
     */
    private void mocks(){
        TreeMap treeMap = new TreeMap();
        treeMap.put("user_id",spUtils.getUserID());
        treeMap.put("token",spUtils.getUserToken());
        treeMap.put("paper_id",paid);
        treeMap.put("paper_type",type);
        String msgs = PhoneInfo.getSign(new String[]{"user_id", "token", "paper_id", "paper_type"},treeMap);
        StorgeDao dao = new StorgeDao(QuestionActivity.this);
        List<StorageBeans> list = dao.selectAll();
        JSONObject object = new JSONObject();//answers---大
        JSONObject item_list = new JSONObject();//小题  item
        JSONObject answer = new JSONObject();//大题
        for(int i = 0;i<list.size();i++){
            JSONObject object1 = new JSONObject();
            try {
                String a = list.get(i).getA();
                String b = list.get(i).getB();
                String c = list.get(i).getC();
                String d = list.get(i).getD();
                String e = list.get(i).getE();
                String f = list.get(i).getF();
                String sum1 = a+b+c+d;
                keylist.toString();
                String orders1 = String.valueOf(list.get(i).getOrders());
                String bigorders = list.get(i).getBigorders();
                for(int m = 0;m<xlist.size();m++){
                    if(keylist.size()!=0){
                        for(int l = 0;l<keylist.size();l++){
                            if(keylist.get(l).equals(orders1)){
                                //大题下的小题，挂到对应大题的item_list里
                                object1.put("duration",list.get(i).getDuration());
                                object1.put("orders",list.get(i).getOrders());
                                object1.put("question_id",idMap.get(String.valueOf(list.get(i).getOrders())));
                                object1.put("type",list.get(i).getType());
                                object1.put("item_id",list.get(i).getQuestion_id());
                                if(a==null&&b==null&&c==null&&d==null){
                                    object1.put("answer",list.get(i).getAnswer());
                                }else{
                                    object1.put("answer",PhoneInfo.getSum(a,b,c,d,e,f));
                                }
                                item_list.put(String.valueOf(list.get(i).getOrders()),object1);

                                answer.put("duration",4);
                                answer.put("answer","");
                                answer.put("item_list",item_list);
                                answer.put("question_id",idMap.get(String.valueOf(list.get(i).getOrders())));
                                answer.put("type","8");
                                for(int k= 0;k<unlist.size();k++){
                                    if (unlist.get(k).equals(bigorders)) {
                                        answer.put("orders",unlist.get(k));
                                        object.put(unlist.get(k),answer);
                                    }
                                }

                            }else{
                                if(xlist.get(m).equals(orders1)){
                                    //单独的题，直接放进answers
                                    if(a==null&&b==null&&c==null&&d==null){
                                        object1.put("answer",list.get(i).getAnswer());
                                    }else{
                                        object1.put("answer",PhoneInfo.getSum(a,b,c,d,e,f));
                                    }
                                    object1.put("duration",list.get(i).getDuration());
                                    object1.put("orders",list.get(i).getOrders());
                                    object1.put("question_id",list.get(i).getQuestion_id());
                                    object1.put("type",list.get(i).getType());
                                    object.put(String.valueOf(list.get(i).getOrders()),object1);
                                    Log.e(TAG, "----falsesssss----" + object.toString());
                                }
                            }

                        }
                    }else{
                        if(a==null&&b==null&&c==null&&d==null){
                            object1.put("answer",list.get(i).getAnswer());
                        }else{
                            object1.put("answer",PhoneInfo.getSum(a,b,c,d,e,f));
                        }
                        object1.put("duration",list.get(i).getDuration());
                        object1.put("orders",list.get(i).getOrders());
                        object1.put("question_id",list.get(i).getQuestion_id());
                        object1.put("type",list.get(i).getType());
                        object.put(String.valueOf(list.get(i).getOrders()),object1);

                    }

                }
                Log.e(TAG, "answer------true" + object.toString());

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        JSONObject obj = new JSONObject();
        try {
            obj.put("answers",object);
            obj.put("begin_time",begin_time);
            obj.put("did_count",0);
            obj.put("duration",200);
            obj.put("error_count",4);
            obj.put("last_item_orders",11);
            obj.put("last_orders",7);
            obj.put("paper_id",paid);
            obj.put("ritht_count",7);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e(TAG, String.valueOf(obj));
        Obtain.getSavePaper(spUtils.getUserID(), spUtils.getUserToken(), paid, type, msgs, String.valueOf(obj), "1", new NewUrlCallback() {
            @Override
            public void success(String s) {
                Log.e(TAG,"保存模考--"+s);
                dialogUtils.dismiss();
                QuestionActivity.this.finish();

            }

            @Override
            public void error(int code, String msg) {
                Log.e(TAG,code+"---"+msg);
                QuestionActivity.this.finish();
            }
        });
    }

    /**
     * Wrong-answer version of the save, sent with the right_del flag from the Intent; the screen
     * closes on either outcome.
     */
    private void saveWrong(){
        TreeMap treeMap = new TreeMap();
        treeMap.put("user_id",spUtils.getUserID());
        treeMap.put("token",spUtils.getUserToken());
        treeMap.put("practice_id",practice_id);
        String msgs = PhoneInfo.getSign(new String[]{"user_id", "token", "practice_id"},treeMap);
        StorgeDao dao = new StorgeDao(QuestionActivity.this);
        List<StorageBeans> list = dao.selectAll();
        JSONObject object = new JSONObject();//answers---大
        JSONObject item_list = new JSONObject();//小题  item
        JSONObject answer = new JSONObject();//大题
        for(int i = 0;i<list.size();i++){
            JSONObject object1 = new JSONObject();
            try {
                String a = list.get(i).getA();
                String b = list.get(i).getB();
                String c = list.get(i).getC();
                String d = list.get(i).getD();
                String e = list.get(i).getE();
                String f = list.get(i).getF();
                String sum1 = a+b+c+d;
                keylist.toString();
                String orders1 = String.valueOf(list.get(i).getOrders());
                String bigorders = list.get(i).getBigorders();
                Log.e(TAG, "" + orders1);
                for(int m = 0;m<xlist.size();m++){
                    if(keylist.size()!=0){
                        for(int l = 0;l<keylist.size();l++){
                            Log.e(TAG, "----true----" + keylist.get(l));
                            if(keylist.get(l).equals(orders1)){
                                Log.e(TAG, "----true----" + object.toString());
                                //大题下的小题，挂到对应大题的item_list里
                                object1.put("duration",list.get(i).getDuration());
                                object1.put("orders",list.get(i).getOrders());
                                object1.put("question_id",idMap.get(String.valueOf(list.get(i).getOrders())));
                                object1.put("type",list.get(i).getType());
                                object1.put("item_id",list.get(i).getQuestion_id());
                                if(a==null&&b==null&&c==null&&d==null){
                                    object1.put("answer",list.get(i).getAnswer());
                                }else{
                                    object1.put("answer",PhoneInfo.getSum(a,b,c,d,e,f));
                                }
                                item_list.put(String.valueOf(list.get(i).getOrders()),object1);

                                answer.put("duration",4);
                                answer.put("answer","");
                                answer.put("item_list",item_list);
                                answer.put("question_id",idMap.get(String.valueOf(list.get(i).getOrders())));
                                answer.put("type","8");
                                for(int k= 0;k<unlist.size();k++){
                                    if (unlist.get(k).equals(bigorders)) {
                                        answer.put("orders",unlist.get(k));
                                        object.put(unlist.get(k),answer);
                                    }
                                }

                            }else{
                                if(xlist.get(m).equals(orders1)){
                                    Log.e(TAG, "----falsesssss----" + object.toString());
                                    //单独的题，直接放进answers
                                    if(a==null&&b==null&&c==null&&d==null){
                                        object1.put("answer",list.get(i).getAnswer());
                                    }else{
                                        object1.put("answer",PhoneInfo.getSum(a,b,c,d,e,f));
                                    }
                                    object1.put("duration",list.get(i).getDuration());
                                    object1.put("orders",list.get(i).getOrders());
                                    object1.put("question_id",list.get(i).getQuestion_id());
                                    object1.put("type",list.get(i).getType());
                                    object.put(String.valueOf(list.get(i).getOrders()),object1);
                                }else{
                                    Log.e(TAG, "----falsesssss----");
                                }
                            }

                        }
                    }else{
                        if(a==null&&b==null&&c==null&&d==null){
                            object1.put("answer",list.get(i).getAnswer());
                        }else{
                            object1.put("answer",PhoneInfo.getSum(a,b,c,d,e,f));
                        }
                        object1.put("duration",list.get(i).getDuration());
                        object1.put("orders",list.get(i).getOrders());
                        object1.put("question_id",list.get(i).getQuestion_id());
                        object1.put("type",list.get(i).getType());
                        object.put(String.valueOf(list.get(i).getOrders()),object1);

                    }

                }
                Log.e(TAG, "----bigobject----" + object.toString());

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        JSONObject obj = new JSONObject();
        try {
            obj.put("answers",object);
            obj.put("begin_time",begin_time);
            obj.put("did_count",0);
            obj.put("duration",200);
            obj.put("error_count",0);
            obj.put("last_item_orders",0);
            obj.put("last_orders",0);
            obj.put("outline_id",outline_id);
            obj.put("outline_type",outline_type);
            obj.put("practice_id",practice_id);
            obj.put("ritht_count",0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Obtain.saveErrorPractice(spUtils.getUserID(), spUtils.getUserToken(),practice_id,msgs,obj.toString(),"1",right_del, new NewUrlCallback() {
            @Override
            public void success(String s) {
                Log.e(TAG,"----错题----"+s);
                QuestionActivity.this.finish();
            }

            @Override
            public void error(int code, String msg) {
                QuestionActivity.this.finish();
            }
        });
    }//题目orders

    /**
     * Formats seconds as "0：m：s" with a full-width colon and no padding; the hour part is always 0
     * and minutes are not capped. For example, 3725 gives "0：62：5", and a negative value such as
     * -3 gives "0：0：-3".
     */
    public String formatLongToTimeStr(Long l) {
        int minute = 0;
        int second = l.intValue();

        if (second >= 60) {
        minute = second / 60;
        second = second % 60;
            Log.e(TAG,minute+"---shi---"+second);
        }
        return "0："+minute+"："+second;
    }//判断是否为补考

    /**
     * Final mock-exam submission (flag "2"), started when the exam countdown ends. Sub-item rows
     * are placed under each material question through uncerMap and
     * AnswerFragment.putInBigQuestion. last_orders is the largest stored orders.
     */
    private void mockss() {
        //提交的时候，统一提交所有的数据，不缺失
        TreeMap<String, String> maps = new TreeMap<>();
        maps.put("user_id", spUtils.getUserID());
        maps.put("token", spUtils.getUserToken());
        maps.put("paper_id", paid);
        maps.put("paper_type", type);
        String sign = PhoneInfo.getSign(new String[]{"user_id", "token", "paper_id", "paper_type"}, maps);
        Map<String, List<String>> map = uncerMap;

        StorgeDao dao = new StorgeDao(QuestionActivity.this);
        List<StorageBeans> storageBeans = dao.selectAll();
        JSONObject object = new JSONObject();
        JSONObject object3 = new JSONObject();
        int size = storageBeans.size();
        // The orders are sorted and the loop keeps the last one, so [3,1,7] gives 7 and an empty
        // table gives 0.
        int allOrders[] = new int[storageBeans.size()];
        for (int j = 0; j < storageBeans.size(); j++) {
            allOrders[j] = storageBeans.get(j).getOrders();
        }
        Arrays.sort(allOrders);
        int lastInt = 0;
        for (int i : allOrders) {
            lastInt = i;
        }
        for (int i = 0; i < size; i++) {
            JSONObject object4 = new JSONObject();
            try {
                String a1 = storageBeans.get(i).getA();
                String b1 = storageBeans.get(i).getB();
                String c1 = storageBeans.get(i).getC();
                String d1 = storageBeans.get(i).getD();
                String e1 = storageBeans.get(i).getE();
                String f1 = storageBeans.get(i).getF();
                String s = a1 + b1 + c1 + d1;
                keylist.toString();
                String or = String.valueOf(storageBeans.get(i).getOrders());
                String bigOr = storageBeans.get(i).getBigorders();
                for (int j = 0; j < xlist.size(); j++) {//orders
                    if (keylist.size() == 0) {
                        if (a1 == null && b1 == null && c1 == null && d1 == null) {
                            object4.put("answer", storageBeans.get(i).getAnswer());
                        } else {
                            object4.put("answer", PhoneInfo.getSum(a1, b1, c1, d1, e1, f1));
                        }
                        object4.put("duration", storageBeans.get(i).getDuration());
                        object4.put("orders", storageBeans.get(i).getOrders());
                        object4.put("question_id", storageBeans.get(i).getQuestion_id());
                        object4.put("type", storageBeans.get(i).getType());
                        object3.put(String.valueOf(storageBeans.get(i).getOrders()), object4);
                    } else {

                        for (int k = 0; k < keylist.size(); k++) {
                            if (keylist.get(k).equals(or)) {
                                object4.put("duration", storageBeans.get(i).getDuration());
                                object4.put("orders", storageBeans.get(i).getOrders());
                                object4.put("question_id", idMap.get(String.valueOf(storageBeans.get(i).getOrders())));
                                object4.put("type", storageBeans.get(i).getType());
                                object4.put("item_id", storageBeans.get(i).getQuestion_id());
                                if ((a1 == null && b1 == null && c1 == null && d1 == null)) {
                                    object4.put("answer", storageBeans.get(i).getAnswer());
                                } else {
                                    object4.put("answer", PhoneInfo.getSum(a1, b1, c1, d1, e1, f1));
                                }
                                // Each material question gets its own entry, holding only its
                                // own sub-items (uncerMap: its orders -> its sub-items).
                                Iterator<Map.Entry<String, List<String>>> map1 = map.entrySet().iterator();
                                while (map1.hasNext()) {
                                    Map.Entry entry = map1.next();
                                    entry.getKey();
                                    List<String> cc = map.get(entry.getKey());
                                    // A sub-item row is added under every material question whose
                                    // key list contains its orders text, so keys must equal the
                                    // sub-item orders for the answer to be placed.
                                    if (cc.contains(or)) {
                                        AnswerFragment.putInBigQuestion(object3, entry.getKey().toString(), idMap.get(or), String.valueOf(storageBeans.get(i).getOrders()), object4);
                                    }
                                }
                            } else {
                                if (xlist.get(j).equals(or)) {
                                    if (a1 == null && b1 == null && c1 == null && d1 == null) {
                                        object4.put("answer", storageBeans.get(i).getAnswer());
                                    } else {
                                        object4.put("answer", PhoneInfo.getSum(a1, b1, c1, d1, e1, f1));
                                    }
                                    object4.put("duration", storageBeans.get(i).getDuration());
                                    object4.put("orders", storageBeans.get(i).getOrders());
                                    object4.put("question_id", storageBeans.get(i).getQuestion_id());
                                    // A plain entry is written only when its stored type is
                                    // non-null.
                                    if (storageBeans.get(i).getType() != null) {
                                        object4.put("type", storageBeans.get(i).getType());
                                        object3.put(String.valueOf(storageBeans.get(i).getOrders()), object4);
                                    }
                                    Log.e(TAG, "----falsesssss----" + object3.toString());
                                }
                            }
                        }
                    }
                }
                Log.e(TAG, "answer------true" + object3.toString());

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        try {
            object.put("answers", object3);
            object.put("begin_time", begin_time);
            object.put("did_count", 0);
            object.put("duration", 4);
            object.put("error_count", 0);
            object.put("last_item_orders", 0);
            object.put("last_orders", lastInt);
            object.put("paper_id", paid);
            object.put("ritht_count", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e(TAG, String.valueOf(object));
        Obtain.getSavePaper(spUtils.getUserID(), spUtils.getUserToken(), paid, type, sign, String.valueOf(object), "2", new NewUrlCallback() {
            @Override
            public void success(String data) {
                Log.e(TAG, "保存模考--" + data);
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String status = jsonObject.getString("status");
                    // Status "50" means the submission was accepted but the results are not ready:
                    // a toast is shown and the screen closes. Status "0" builds the report.
                    if (status.equals("50")) {
                        ToastUtils.showfToast(QuestionActivity.this, "提交已成功，请稍后查看答案");
                        finish();
                    } else if (status.equals("0")) {
                        ArrayList<String> list = new ArrayList<>();
                        ArrayList<String> list2 = new ArrayList<>();

                        // A local list that shadows the static keylist; it collects the glob_stats
                        // keys for the report screen.
                        ArrayList<String> keylist = new ArrayList<>();
                        String score = null;
                        String paper_title = null;
                        String submit_time = null;
                        try {
                            JSONObject data1 = jsonObject.getJSONObject("data");
                            JSONObject answers_list = data1.getJSONObject("answers_list");
                            JSONObject glob_stats = data1.getJSONObject("glob_stats");
                            JSONObject user_paper = data1.getJSONObject("user_paper");
                            score = user_paper.getString("score");
                            paper_title = user_paper.getString("paper_title");
                            submit_time = user_paper.getString("submit_time");
                            try {
                                Iterator<String> iter = glob_stats.keys();

                                while (iter.hasNext()) {

                                    String key = iter.next();
                                    String value = glob_stats.getString(key);
                                    list2.add(value);
                                    keylist.add(key);
                                }
                                Iterator<String> iterator = answers_list.keys();
                                while (iterator.hasNext()) {
                                    String s = iterator.next();
                                    String s1 = answers_list.getString(s);
                                    list.add(s1);//小项数组
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } catch (JSONException e) {
                            score = null;
                            paper_title = null;
                            e.printStackTrace();
                        }

                        // Each answer entry's answer text, with commas removed, is recorded in
                        // hashmap by orders; a material entry contributes one record per sub-item.
                        for (int i = 0; i < list.size(); i++) {
                            try {
                                JSONObject object1 = new JSONObject(list.get(i));
                                if (object1.has("item_list")) {
                                    if (object1.get("item_list") instanceof JSONObject) {

                                        JSONObject item_list = object1.getJSONObject("item_list");
                                        Iterator<String> iterator = item_list.keys();
                                        while (iterator.hasNext()) {
                                            String s = iterator.next();
                                            String s1 = item_list.getString(s);
                                            ReportBeans reportBeans = JSON.parseObject(s1, ReportBeans.class);
                                            String answer = reportBeans.getAnswer();
                                            String orders = reportBeans.getOrders();
                                            String stripped = answer.replace(",", "");
                                            hashmap.put(orders, stripped);
                                            Log.e("popuwindow", answer);
                                        }
                                    } else {
                                        String answer = object1.getString("answer");
                                        String orders = object1.getString("orders");
                                        String stripped = answer.replace(",", "");
                                        hashmap.put(orders, stripped);
                                        Log.e("popuwindow", answer + "-----" + orders);
                                    }
                                } else {
                                    //(answer,orders)
                                    String answer = object1.getString("answer");
                                    String orders = object1.getString("orders");
                                    answer = answer.replace(",", "");
                                    hashmap.put(orders, answer);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // The report screen receives the raw answer entries, the statistics split
                        // into values and keys, and the paper summary; this screen then closes.
                        Intent intent = new Intent(QuestionActivity.this, ReportActivity.class);
                        intent.putExtra("size", a);
                        intent.putExtra("url", url);
                        intent.putStringArrayListExtra("answerlist", list);
                        intent.putStringArrayListExtra("globlist", list2);
                        intent.putStringArrayListExtra("keylist", keylist);
                        intent.putExtra("question", question);
                        intent.putExtra("score", score);
                        intent.putExtra("paper_title", paper_title);
                        intent.putExtra("submit_time", submit_time);
                        intent.putExtra("fav_type", fav_type);
                        intent.putExtra("bukao", bukao);
                        startActivity(intent);
                        finish();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    finish();
                }
            }

            @Override
            public void error(int code, String msg) {
                // A failed submission is only logged, so the screen stays open with the countdown
                // stopped.
                Log.e(TAG, code + "---" + msg);
            }
        });

    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {
        // Window alpha runs from 0.0 (transparent) to 1.0 (opaque).
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * Restores exercise answers from the server. Each user_records key is an orders number, so it
     * must parse as an int. Every record is inserted as a stored row, and the pager then jumps to
     * the page PhoneInfo.getLast picks from those keys.
     */
    private void exercis() {
        TreeMap<String, String> hashMap = new TreeMap<>();
        hashMap.put("user_id", spUtils.getUserID());
        hashMap.put("token", spUtils.getUserToken());
        hashMap.put("practice_id", practice_id);
        String sign = PhoneInfo.getSign(new String[]{"user_id", "token", "practice_id"}, hashMap);
        Obtain.getPracticeMeta(spUtils.getUserID(), spUtils.getUserToken(), practice_id, sign, new NewUrlCallback() {
            @Override
            public void success(String data) {
                Log.e(TAG, "练习记录---" + data);
                ArrayList<String> strings = new ArrayList<>();
                // The store is opened with the app-wide activity reference rather than this
                // instance.
                StorgeDao myHelper = new StorgeDao(APP.activity);
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    JSONObject data1 = jsonObject.getJSONObject("data");
                    JSONObject user_records = data1.getJSONObject("user_records");
                    if (user_records.length() != 0) {
                        Iterator<String> iterator = user_records.keys();
                        while (iterator.hasNext()) {
                            String next = iterator.next();
                            Log.e(TAG, "所有的key---" + next);
                            strings.add(next);
                            String s1 = user_records.getString(next);
                            RecordBeans recordBeans = JSON.parseObject(s1, RecordBeans.class);
                            Log.e("所有的type", recordBeans.getType() + "-----" + recordBeans.getAnswer());
                            StorageBeans bean = new StorageBeans();
                            bean.setOrders(Integer.parseInt(next));
                            bean.setAnswer(recordBeans.getAnswer());
                            bean.setDuration(8);
                            bean.setType(recordBeans.getType());
                            bean.setQuestion_id(recordBeans.getQuestion_id());
                            myHelper.insert(bean);
                        }
                        int aLast = PhoneInfo.getLast(strings);
                        Log.e(TAG, "最后一题--" + aLast);
                        viewPager.setCurrentItem(aLast);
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
     * Restores paper answers: material records add one row per sub-item using question_item_id,
     * and an empty sub-item answer leaves the bean's answer unset. Plain records are keyed by
     * orders. The pager then moves to the page chosen by PhoneInfo.getLast.
     */
    private void recording() {
        TreeMap<String, String> hashMap = new TreeMap<>();
        hashMap.put("paper_id", paid);
        String sign = PhoneInfo.getSign(new String[]{"paper_id"}, hashMap);
        Obtain.getPaperMeta(paid, sign, spUtils.getUserID(), new NewUrlCallback() {
            @Override
            public void success(String data) {
                Log.e(TAG, "真题的练习记录---" + data);
                ArrayList<String> strings = new ArrayList<>();
                StorgeDao myHelper = new StorgeDao(APP.activity);
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    JSONObject data1 = jsonObject.getJSONObject("data");
                    JSONObject user_records = data1.getJSONObject("user_records");
                    JSONObject records_list = user_records.getJSONObject("records_list");
                    Log.e("Questionbank", "----长度---" + records_list.length());
                    if (records_list.length() != 0) {
                        Iterator<String> iterator = records_list.keys();
                        while (iterator.hasNext()) {
                            String next = iterator.next();
                            Log.e(TAG, "所有的key---" + next);
                            strings.add(next);
                            Log.e("Questionbank", "----数据---" + records_list.getString(next));
                            JSONObject object = new JSONObject(records_list.getString(next));
                            if (object.has("item_list")) {
                                if (object.get("item_list") instanceof JSONObject) {
                                    JSONObject item_list = object.getJSONObject("item_list");
                                    Iterator<String> iterator1 = item_list.keys();
                                    while (iterator1.hasNext()) {
                                        String key = iterator1.next();
                                        JSONObject object1 = new JSONObject(item_list.getString(key));
                                        String answer = object1.getString("answer");
                                        //item_id
                                        String question_item_id = object1.getString("question_item_id");
                                        String orders = object1.getString("orders");
                                        String type = object1.getString("type");
                                        Log.e("Questionbank", "-------" + object1.toString());
                                        StorageBeans bean = new StorageBeans();
                                        bean.setOrders(Integer.parseInt(orders));
                                        if (!TextUtils.isEmpty(answer)) {
                                            bean.setAnswer(answer);
                                        }
                                        bean.setDuration(8);
                                        bean.setQuestion_id(question_item_id);
                                        bean.setType(type);
                                        myHelper.insert(bean);
                                    }
                                }
                            } else {
                                RecordBeans recordBeans = JSON.parseObject(records_list.getString(next), RecordBeans.class);
                                Log.e("Questionbank", next + "-----" + recordBeans.getAnswer() + "------" + recordBeans.getAnswer().length());
                                // Both branches insert the same fields, so answer length does not
                                // change what is stored.
                                if (recordBeans.getAnswer().length() > 2) {
                                    StorageBeans bean1 = new StorageBeans();
                                    bean1.setOrders(Integer.parseInt(next));
                                    bean1.setAnswer(recordBeans.getAnswer());
                                    bean1.setDuration(8);
                                    bean1.setQuestion_id(recordBeans.getQuestion_id());
                                    bean1.setType(recordBeans.getType());
                                    myHelper.insert(bean1);
                                } else {
                                    StorageBeans bean = new StorageBeans();
                                    bean.setOrders(Integer.parseInt(next));
                                    bean.setAnswer(recordBeans.getAnswer());
                                    bean.setDuration(8);
                                    bean.setQuestion_id(recordBeans.getQuestion_id());
                                    bean.setType(recordBeans.getType());
                                    myHelper.insert(bean);
                                }

                            }
                        }
                        int aLast = PhoneInfo.getLast(strings);
                        Log.e(TAG, "最后一题--" + aLast);
                        viewPager.setCurrentItem(aLast);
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
     * Builds a mock-exam save with the same rules as mocks; the || test on the option fields is
     * the negation of the && test used elsewhere, so the answer choice is the same. It leaves the
     * screen open, since its callbacks only log.
     */
    private void mock() {

        TreeMap map = new TreeMap();
        map.put("user_id", spUtils.getUserID());
        map.put("token", spUtils.getUserToken());
        map.put("paper_id", paid);
        map.put("paper_type", type);
        String[] keys = new String[]{"user_id", "token", "paper_id", "paper_type"};
        String sign = PhoneInfo.getSign(keys, map);

        StorgeDao storgeDao = new StorgeDao(this);
        List<StorageBeans> selectAll = storgeDao.selectAll();

        JSONObject json = new JSONObject();
        JSONObject item = null;
        JSONObject item_list;
        JSONObject answer = null;
        String a, b, c, d, e, f;
        item_list = new JSONObject();
        item = new JSONObject();
        answer = new JSONObject();

        for (int i1 = 0; i1 < selectAll.size(); i1++) {
            JSONObject jsonObject = new JSONObject();
            try {
                a = selectAll.get(i1).getA();
                b = selectAll.get(i1).getB();
                c = selectAll.get(i1).getC();
                d = selectAll.get(i1).getD();
                e = selectAll.get(i1).getE();
                f = selectAll.get(i1).getF();
                String sum = a + b + c + d;
                keylist.toString();
                String orders = String.valueOf(selectAll.get(i1).getOrders());
                String bigorders = selectAll.get(i1).getBigorders();
                for (int x = 0; x < xlist.size(); x++) {
                    if (keylist.size() != 0) {
                        for (int y = 0; y < keylist.size(); y++) {
                            if (keylist.get(y).equals(orders)) {
                                jsonObject.put("duration", selectAll.get(i1).getDuration());
                                jsonObject.put("orders", selectAll.get(i1).getOrders());
                                jsonObject.put("question_id", idMap.get(String.valueOf(selectAll.get(i1).getOrders())));
                                jsonObject.put("type", selectAll.get(i1).getType());
                                jsonObject.put("item_id", selectAll.get(i1).getQuestion_id());
                                if (a != null || b != null || c != null || d != null)
                                    jsonObject.put("answer", PhoneInfo.getSum(a, b, c, d, e, f));
                                else jsonObject.put("answer", selectAll.get(i1).getAnswer());
                                item_list.put(String.valueOf(selectAll.get(i1).getOrders()), jsonObject);
                                item.put("duration", 4);
                                item.put("answer", "");
                                item.put("item_list", item_list);
                                item.put("question_id", idMap.get(String.valueOf(selectAll.get(i1).getOrders())));
                                item.put("type", "8");
                                for (int m = 0; m < unlist.size(); m++) {
                                    if (unlist.get(m).equals(bigorders)) {
                                        item.put("orders", unlist.get(m));
                                        answer.put(unlist.get(m), item);
                                    }
                                }
                            } else if (xlist.get(x).equals(orders)) {
                                if (a != null || b != null || c != null || d != null)
                                    jsonObject.put("answer", PhoneInfo.getSum(a, b, c, d, e, f));
                                else
                                    jsonObject.put("answer", selectAll.get(i1).getAnswer());
                                jsonObject.put("duration", selectAll.get(i1).getDuration());
                                jsonObject.put("orders", selectAll.get(i1).getOrders());
                                jsonObject.put("question_id", selectAll.get(i1).getQuestion_id());
                                jsonObject.put("type", selectAll.get(i1).getType());
                                answer.put(String.valueOf(selectAll.get(i1).getOrders()), jsonObject);
                                Log.e(TAG, "----falsesssss----" + answer.toString());
                            }
                        }
                    } else {
                        if (a != null || b != null || c != null || d != null)
                            jsonObject.put("answer", PhoneInfo.getSum(a, b, c, d, e, f));
                        else
                            jsonObject.put("answer", selectAll.get(i1).getAnswer());
                        jsonObject.put("duration", selectAll.get(i1).getDuration());
                        jsonObject.put("orders", selectAll.get(i1).getOrders());
                        jsonObject.put("question_id", selectAll.get(i1).getQuestion_id());
                        jsonObject.put("type", selectAll.get(i1).getType());
                        answer.put(String.valueOf(selectAll.get(i1).getOrders()), jsonObject);
                    }
                }
                Log.e(TAG, "answer------true" + answer.toString());
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        }
        try {
            json.put("answers", answer);
            json.put("begin_time", begin_time);
            json.put("did_count", 0);
            json.put("duration", 200);
            json.put("error_count", 4);
            json.put("last_item_orders", 11);
            json.put("last_orders", 7);
            json.put("paper_id", paid);
            json.put("ritht_count", 7);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        Log.e(TAG, String.valueOf(json));
        Obtain.getSavePaper(spUtils.getUserID(), spUtils.getUserToken(), paid,
                type, sign, String.valueOf(json), "1", new NewUrlCallback() {

                    @Override
                    public void success(String s) {
                        Log.e(TAG, "保存模考--" + s);
                    }

                    @Override
                    public void error(int i, String s) {
                        Log.e(TAG, i + "---" + s);
                    }
                });
    }


    @Override
    protected void setAdInfo() {
        // Asks for this page's ad list: exercise mode keys the page id by the class's simple name
        // and passes outline parameters, other modes use the practice key and the paper id. Every
        // returned ad whose position is "pop" is shown as a dialog.
        String page_id;
        TreeMap map = new TreeMap();
        if ("1".equals(question)){
            page_id = AdUtils.getInstance().getAdData().get(this.getClass().getSimpleName());
            map.put("page_id", page_id);
            map.put("ad_para_ol_type", ol_type);
            map.put("ad_para_outline_id", outline_id);

        }else {
            page_id = AdUtils.getInstance().getAdData().get("QuestionActivityPractice");
            map.put("page_id", page_id);
            map.put("ad_para_paper_id", paid);
        }
        String json = JSON.toJSONString(map);
        AdShowPosition.getInstance().getAdDetatil(page_id, this, json, new AdShowPosition.AdCallback() {

            @Override
            public void success(AdDetatilsBeans bean) {
                for (int i = 0; i < bean.getData().getAd_list().size(); i++) {
                    Log.e("获取右下角", "=" + bean.getData().getAd_list().get(i).getPage_position());
                    if ("pop".equals(bean.getData().getAd_list().get(i).getPage_position())) {
                        AdDetatilsBeans.DataBean.AdListBean adListBean = bean.getData().getAd_list().get(i);
                        AdJump.getInstance(QuestionActivity.this).adDialog("2",adListBean, QuestionActivity.this);
                    }
                }
            }

            @Override
            public void error(int errCode, String s) {
            }
        });
    }

    @Override
    public int getViewId() {
        // The layout that initView binds all of its view ids from.
        return R.layout.activity_question;
    }

    @Override
    public void loadData() {

    }
}
