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
     * Static, so other classes can reach the elapsed-time view through the class. It always refers
     * to the view from the most recent initView.
     */
    public static CheckedTextView question_time;
    public static int currentIndex;
    private ImageView question_answer;
    private String sid;
    private TextView question_answer1;
    private RelativeLayout question_answers;
    private ImageView question_canvas_img;
    private RelativeLayout question_canvas;
    private int select_position;
    private RelativeLayout question_collections;
    private CheckBox question_collection;
    private String type;
    /**
     * Public static collections belong to the class, not to one activity instance. Their contents
     * stay across activity instances and are visible to other classes.
     */
    public static ArrayList<String> keylist = new ArrayList<>();
    public static ArrayList<String> unlist = new ArrayList<>();
    public static Map<String, String> idMap = new HashMap<>();
    private String pid;
    private OptionAdapter adapter;
    private String question_id;
    public static ArrayList<String> xlist=new ArrayList<>();
    public static ArrayList<String> orlist=new ArrayList<>();
    public static Map<String, String> nolist = new HashMap<>();
    private String report;
    final ArrayList<String> values = new ArrayList<>();
    public static ArrayList<String> answerList = new ArrayList<>();
    public static Map<String, String> answerMap = new HashMap<>();
    public static ArrayList<String> idList = new ArrayList<>();
    public static Map<String, List<String>> uncerMap = new TreeMap<>();
    public static List<String> uncerList = new ArrayList<>();
    public static Map<String, String> uncersMap = new TreeMap<>();
    private String paid;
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
    private Map<String, String> map = new TreeMap<>();

    private TextView question_title;
    private String outline_type;
    private String ol_type;
    private String url;
    private String subtitle;
    private String outline_id;
    public PopupWindow popupWindows;
    private String cols_id;
    private DialogUtils dialogUtils;//分享所需
    private String col_id;
    LocalBroadcastManager lbm;
    private SPUtils spUtils;
    private String drill_id;
    private String drill_outline_id;
    private String module_id;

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
       // With a null root the popup layout is not attached to the activity, so its views must be
       // found through view1, not findViewById.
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

        // LocalBroadcastManager only delivers within this process, so only intents sent through
        // lbm reach mMessageReceiver.
        lbm = LocalBroadcastManager.getInstance(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.leyikao.jumptonext");
        intentFilter.addAction("com.leyikao.jumptopage");
        lbm.registerReceiver(mMessageReceiver, intentFilter);
        Log.e(TAG, "------initview-------");
    }

    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if ("com.leyikao.jumptonext".equals(intent.getAction())) {
                    jumpToNext();
                } else if ("com.leyikao.jumptopage".equals(intent.getAction())) {
                    // A broadcast without an "index" extra jumps to page 0.
                    int index = intent.getIntExtra("index", 0);
                    jumpToPage(index);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    int nowtime=0;     //当前时间s
    int startime=0;    //进入时间s
    int entertime;
    int  end_time;
    int now;
    int a;
    String position;

    int time = 0;
    int second = 0;
    int minute = 0;
    String timeStr = "00:00";
    /**
     * The four display digits, in order: tens of minutes, units of minutes, tens of seconds, units
     * of seconds. For example, time 754 gives {1, 2, 3, 4}, shown as "12:34".
     */
    int[] iTime = {0, 0, 0, 0};

    /**
     * Handler() binds to the looper of the thread that builds it. Field initialisers run as the
     * activity is constructed on the main thread, so setText here runs on the UI thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only what == 1 drives the clock; any other message is ignored.
            if (msg.what == 1) {
                time++;
                // time is a count of elapsed seconds. For example, 754 gives minute 12 and second
                // 34.
                second = time % 60;
                minute = time / 60;

                // Counting stops once minute passes 99 (time 6000): no further message is
                // scheduled, so the display stays at the last value shown, 99:59.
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
                        // Subtracting 48, the code of '0', turns a digit character into its value.
                        // For example, second 37 gives "37", so 3 and 7.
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

                    // Each handled message schedules exactly one more, so a second what=1 message
                    // sent from elsewhere starts a second chain and the count runs twice as fast.
                    handler.sendEmptyMessageDelayed(1, 1000);
                }


            }
        }
    };

    Handler handlers = new Handler();
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            //handler自带方法实现定时器
            int  times = end_time - Integer.parseInt(TimerUtils.getTime()) - 1;
            //时间轴
            String formatLongToTimeStr = formatLongToTimeStr((long)times);
            // The split uses the full-width colon "：", not ASCII ':'. Field 0 is not shown here;
            // field 1 goes to minutes and field 2 to seconds. If there are fewer fields, those
            // TextViews keep their old text.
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

            // The chain re-posts only while times is positive. The tick that computes zero or less
            // still updates the text, then stops.
            if (times > 0) {
                handlers.postDelayed(this, 1000);
            }
            String mite = question_minutes.getText().toString().trim();
            String seco = question_seconds.getText().toString().trim();
            String  hours =question_hours.getText().toString().trim();
            // The check reads the text just written in this same tick, so it sees the padded "00"
            // values.
            if (mite.equals("00")&&seco.equals("00")){
                // mockss() runs on a new worker thread, not on the main thread that posts this
                // runnable.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        mockss();
                    }
                }).start();
            }
        }
    };

    Handler handlerss = new Handler();
    Runnable runnables = new Runnable() {
        @Override
        public void run() {
            // The value is decremented before it is formatted, so the first tick already shows
            // remaining minus one.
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

            // Re-posting ends once remaining reaches zero, so runnables stops on its own after the
            // handover below.
            if (remaining > 0) {
                handlerss.postDelayed(this, 1000);
            }
            String mite = question_minute.getText().toString().trim();
            String seco = question_second.getText().toString().trim();
            // When the remaining countdown shows 00:00, the screen switches to the main countdown,
            // tells local listeners through "com.leyikao.remainings", and starts runnable one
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
    private String begin_time;
}
