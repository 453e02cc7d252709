/*
 * Shows the detail page of one mock exam and works out, from server timestamps and the user's
 * registration and submission data, what the main button offers: sign up, wait with a countdown,
 * enter the exam, take a makeup exam or view results. initData reads the intent, clears the answer
 * collections shared with QuestionActivity, loads the question JSON (directly, or after getUrl
 * fetches its address), parses it with shuju and calls isRegister from that load's callbacks.
 * isRegister fetches the exam metadata and rebinds the label, colours and click listener of
 * model_detail_sign. A Timer posts message 6 to handler each second; the handler ticks computeTime
 * and, at zero, calls stop, which runs isRegister again. Result actions go through delay, which
 * either shows a toast or calls onfinish to store the user's answers in StorgeDao and open
 * ReportActivity, while model builds and submits an answer sheet from StorgeDao rows.
 */
package com.aldalio.athena_android.athmodules.home.activity;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.ad.AdShowPosition;
import com.aldalio.athena_android.ad.AdUtils;
import com.aldalio.athena_android.ad.bean.AdShowCycleBean;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athmodules.courselive.activity.CourseDetalisActivity;
import com.aldalio.athena_android.athmodules.courselive.activity.HandoutActivity;
import com.aldalio.athena_android.athmodules.home.adapter.MockAdapter1;
import com.aldalio.athena_android.athmodules.home.adapter.MockAdapter3;
import com.aldalio.athena_android.athmodules.home.adapter.MockAdapter4;
import com.aldalio.athena_android.athmodules.home.beans.AdDetatilsBeans;
import com.aldalio.athena_android.athmodules.home.beans.ItemListBeans;
import com.aldalio.athena_android.athmodules.home.beans.ModelDetailBeans;
import com.aldalio.athena_android.athmodules.home.beans.QuestionListBeans;
import com.aldalio.athena_android.athmodules.home.beans.QuestionListItemBeans;
import com.aldalio.athena_android.athtools.httptools.HttpFactroy;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.DialogUtils;
import com.aldalio.athena_android.athtools.utils.Identity;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.aldalio.athena_android.athtools.utils.TimerUtils;
import com.aldalio.athena_android.athtools.utils.ToastUtils;
import com.aldalio.athena_android.other.modeltest.QuestionActivity;
import com.aldalio.athena_android.other.modeltest.activity.ReportActivity;
import com.aldalio.athena_android.other.modeltest.beans.RecordBeans;
import com.aldalio.athena_android.other.modeltest.beans.StorageBeans;
import com.aldalio.athena_android.other.modeltest.db.StorgeDao;
import com.aldalio.athena_android.other.modeltest.fragment.AnswerFragment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends BaseActivity, whose initView, initData, initListener, loadData, getViewId and setAdInfo
 * hooks are overridden here, and serves as the click listener for the back, handout, buy and sign
 * views.
 */
public class ModelDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Log tag used by most Log.e calls in this class; a few calls log under "phone" or "TAG"
     * instead.
     */
    private static String TAG = "ModelDetailActivity";
    private WebView model_detail_web;
    private Button model_detail_signup;
    private LinearLayout model_detail_sign;
    private RelativeLayout model_detail_back;
    private TextView model_detail_title;
    private TextView model_detail_startime;
    private TextView model_detail_endtime;
    private static TextView model_detail_buy;
    private TextView model_detail_content;
    private RelativeLayout model_detail_rela;
    private TextView model_detail_name;
    private LinearLayout model_detail_linear2;
    private TextView model_detail_num;
    /**
     * Static, so every instance of this activity shares one paper id; the latest initData
     * overwrites it, and getUrl, isRegister, delay, onfinish, model and setAdInfo all read it from
     * here.
     */
    private static String id;
    private String title;
    /**
     * Static and created in initData; each request reads the user id, token or user name from it.
     */
    private static SPUtils spUtils;
    private Handler handler;
    /**
     * Remaining countdown to the entry time, split into days, hours, minutes and seconds;
     * isRegister sets them and computeTime decrements them once per tick.
     */
    private long day;
    private long hour;
    private long min;
    private long mSecond;
    /**
     * Raw timestamp strings saved by isRegister; onClick parses them again, so until isRegister
     * has succeeded they are null and a sign click ends in its catch block.
     */
    private String starttime;
    private String endtime;
    private String enter;
    private TextView times_days;
    private TextView times_hours;
    private TextView times_mintues;
    private TextView times_mSecond;
    private Timer timer;
    /**
     * shuju appends the JSON string of each question in question_list to this list and then walks
     * it twice.
     */
    final ArrayList<String> values = new ArrayList<String>();
    /**
     * Read once when the activity object is constructed and never updated, so onClick, delay and
     * model's callers compare against that moment; isRegister takes its own fresh reading in a
     * local of the same name.
     */
    final int time = Integer.parseInt(TimerUtils.getTime());
    /**
     * Pattern used to parse the string from TimerUtils.getSealingTime2 back into a Date for the
     * countdown.
     */
    SimpleDateFormat dataformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private String deadline;
    private String examid;
    private String examtype;
    private LinearLayout model_detail_time;
    private String type;
    private String url;
    private DialogUtils dialogUtils;
    private ListView details_post_listview1;
    private LinearLayout details_dialog_linear1;
    private LinearLayout details_dialog_linear2;
    private TextView details_dialog_line1;
    private TextView details_dialog_line2;
    private LinearLayout details_dialog_linear3;
    private LinearLayout details_dialog_linear4;
    private LinearLayout details_dialog_linear7;
    private LinearLayout details_dialog_linear8;
    private LinearLayout details_dialog_linear9;
    private TextView details_dialog_line3;
    private TextView details_dialog_line4;
    private TextView details_dialog_line9;
    private TextView details_dialog_line7;
    private TextView details_dialog_line8;
    private ListView mock_sign_listview;
    private ListView mock_sign_listview4;
    private AlertDialog alertDialog;
    private NestedScrollView details_dialog_scrollview;
    private TextView details_dialog_post1;
    private TextView details_dialog_ethnic1;
    private EditText details_dialog_name;
    private EditText details_dialog_name2;
    private TextView details_dialog_post3;
    private TextView details_dialog_post4;
    private TextView details_protoc_name;
    private RelativeLayout details_dialog_show1;
    private ListView mock_sign_listview3;
    private ImageView details_dialog_shut;
    private Button details_dialog_submit;
    /**
     * form_json of the appoint_form object, saved by isRegister only when appoint_form's text is
     * longer than four characters.
     */
    private String form_jsons;
    private String appoint_form_ids;
    /**
     * These static fields take the collections QuestionActivity held when this class was
     * initialised, so initData's clear calls and shuju's additions act on the same objects
     * QuestionActivity reads, for as long as it keeps those references.
     */
    public static ArrayList<String> keylist = QuestionActivity.keylist;
    public static ArrayList<String> unlist = QuestionActivity.unlist;
    public static ArrayList<String> xlist = QuestionActivity.xlist;
    public static ArrayList<String> answerList = QuestionActivity.answerList;
    public static Map<String, String> answerMap = QuestionActivity.answerMap;
    /**
     * Question count from total_count and the paper's start_time, both set by shuju; total becomes
     * the size extra for ReportActivity and begin_time goes into model's submission.
     */
    private int total;
    private String begin_time;
    private String sixth;
    private String fiveth;
    private String fourth;
    private String third;
    private String second;
    private String first;
    private List<String> stringList1 = new ArrayList<>();
    private List<String> idList1 = new ArrayList<>();
    private List<String> stringList3 = new ArrayList<>();
    private List<String> idList3 = new ArrayList<>();
    private MockAdapter1 adapter1;
    private MockAdapter4 adapter4;
    private MockAdapter3 adapter3;
    private List<String> stringList4 = new ArrayList<>();
    private List<String> idList4 = new ArrayList<>();
    private String courseId;
    /**
     * Starts true; stop sets it false, after which a further tick in computeTime calls isRegister
     * instead of decrementing.
     */
    private boolean isRun = true;
    private String json_file_url;
    private String appoint;
    /**
     * file_json from the metadata; its length decides whether the handout view shows, and onClick
     * passes it unchanged to HandoutActivity.
     */
    private String handout;
    private TextView model_detail_handout;
    private RelativeLayout model_detail_linear3;
    private ScrollView model_details_scroll;

    /**
     * Looks up the page's views in the layout returned by getViewId; the dialog's views come
     * separately from an inflated layout in initData.
     */
    @Override
    public void initView() {
        model_detail_signup = (Button) findViewById(R.id.model_detail_signup);
        model_detail_sign = (LinearLayout) findViewById(R.id.model_detail_sign);
        model_detail_back = (RelativeLayout) findViewById(R.id.model_detail_back);
        model_detail_title = (TextView) findViewById(R.id.model_detail_title);
        model_detail_startime = (TextView) findViewById(R.id.model_detail_startime);
        model_detail_endtime = (TextView) findViewById(R.id.model_detail_endtime);
        model_detail_buy = (TextView) findViewById(R.id.model_detail_buy);
        model_detail_linear3 = (RelativeLayout) findViewById(R.id.model_detail_linear3);
        model_detail_content = (TextView) findViewById(R.id.model_detail_content);
        model_detail_name = (TextView) findViewById(R.id.model_detail_name);
        model_detail_web = (WebView) findViewById(R.id.model_detail_web);
        model_detail_rela = (RelativeLayout) findViewById(R.id.model_detail_rela);
        model_detail_linear2 = (LinearLayout) findViewById(R.id.model_detail_linear2);
        model_detail_num = (TextView) findViewById(R.id.model_detail_num);
        model_detail_time = (LinearLayout) findViewById(R.id.model_detail_time);
        //天
        times_days = (TextView) findViewById(R.id.times_days);
        //时
        times_hours = (TextView) findViewById(R.id.times_hours);
        //分
        times_mintues = (TextView) findViewById(R.id.times_mintues);
        //秒
        times_mSecond = (TextView) findViewById(R.id.times_mSecond);
        model_detail_handout = findViewById(R.id.model_detail_handout);
    }

    /**
     * Resets the shared answer state, shows a progress dialog, prepares the countdown handler and
     * the web view, reads the intent, builds the dialog and starts the question load whose
     * callbacks lead to isRegister.
     */
    @Override
    public void initData() {
        spUtils = new SPUtils(this);
        // The same remove call onDestroy makes; onfinish later inserts this paper's answers into
        // the same store.
        new StorgeDao(ModelDetailActivity.this).remove();
        //清除所有数据
        keylist.clear();
        unlist.clear();
        xlist.clear();
        answerList.clear();
        answerMap.clear();
        // nolist and orlist are cleared on QuestionActivity directly because this class keeps no
        // alias for them; shuju refills all seven collections cleared here.
        QuestionActivity.nolist.clear();
        QuestionActivity.orlist.clear();
        // Progress dialog shown until hideProgress runs from isRegister; hideProgress also sets
        // the field to null, so only the first call dismisses it.
        dialogUtils = new DialogUtils(this, R.style.CustomDialog);
        dialogUtils.show();
        //定时器
        timer = new Timer(true);
        // Created here, so its messages run on the thread that calls initData; RequestTimerTask
        // posts what = 6 from the timer thread and this handler does all the view updates.
        handler = new Handler() {

            public void handleMessage(android.os.Message msg) {
                switch (msg.what) {
                    case 6:
                        // At zero all four views show 0 and stop hides the countdown and refreshes
                        // state through isRegister; otherwise the current values are shown first
                        // and then decremented, so each tick displays the value from before the
                        // decrement.
                        if (day == 0 && hour == 0 && min == 0 && mSecond == 0) {
                            times_days.setText(0 + "");
                            times_hours.setText(0 + "");
                            times_mintues.setText(0 + "");
                            times_mSecond.setText(0 + "");
                            stop();
                        } else {
                            times_days.setText(day + "");
                            times_hours.setText(hour + "");
                            times_mintues.setText(min + "");
                            times_mSecond.setText(mSecond + "");
                            computeTime();
                        }
                        break;
                }
                super.handleMessage(msg);
            }
        };
        // Settings for the exam introduction HTML that isRegister loads: single-column layout,
        // JavaScript on for the image-resizing script in that HTML, DOM storage, wide viewport
        // with overview mode, and cache-first loading.
        model_detail_web.setInitialScale(5);
        WebSettings settings = model_detail_web.getSettings();
        model_detail_web.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setJavaScriptEnabled(true);
        settings.setDefaultFontSize(40);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);// 设置缓存模式
        // Intent extras: id is the paper id, title fills the header, type is sent as paper_type by
        // model, url is the question JSON address and motype picks the loading path below.
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        title = intent.getStringExtra("title");
        type = intent.getStringExtra("type");
        json_file_url = intent.getStringExtra("url");
        String motype = intent.getStringExtra("motype");
        model_detail_title.setText(title);
        //创建dialog
        View view = LayoutInflater.from(this).inflate(R.layout.mock_details_dialog, null);
        details_dialog_shut = view.findViewById(R.id.details_dialog_shut);
        details_dialog_scrollview = view.findViewById(R.id.details_dialog_scrollview);
        details_post_listview1 = view.findViewById(R.id.details_post_listview1);
        details_dialog_linear1 = view.findViewById(R.id.details_dialog_linear1);
        details_dialog_linear2 = view.findViewById(R.id.details_dialog_linear2);
        details_dialog_linear3 = view.findViewById(R.id.details_dialog_linear3);
        details_dialog_linear4 = view.findViewById(R.id.details_dialog_linear4);
        details_dialog_linear7 = view.findViewById(R.id.details_dialog_linear7);
        details_dialog_linear8 = view.findViewById(R.id.details_dialog_linear8);
        details_dialog_linear9 = view.findViewById(R.id.details_dialog_linear9);
        details_dialog_line1 = view.findViewById(R.id.details_dialog_line1);
        details_dialog_line2 = view.findViewById(R.id.details_dialog_line2);
        details_dialog_line3 = view.findViewById(R.id.details_dialog_line3);
        details_dialog_line4 = view.findViewById(R.id.details_dialog_line4);
        details_dialog_line7 = view.findViewById(R.id.details_dialog_line7);
        details_dialog_line8 = view.findViewById(R.id.details_dialog_line8);
        details_dialog_line9 = view.findViewById(R.id.details_dialog_line9);
        details_dialog_submit = (Button) view.findViewById(R.id.details_dialog_submit);
        // The only handler touching this dialog in this class is the close button in initListener,
        // which dismisses it.
        alertDialog = new AlertDialog.Builder(this)
                .setView(view)
                .create();
        Log.e(TAG, json_file_url + "获取url");
        // motype "2" goes through getUrl, which fetches the paper metadata first and takes
        // json_file_url from it; any other value uses the url extra directly. Both paths run shuju
        // only when question_list is a JSON object and go on to isRegister either way.
        if (motype.equals("2")) {
            getUrl();
        } else {
            //所有题目json
            TreeMap<String, String> params = new TreeMap<>();
            HttpFactroy.getUrlType(2).doGetJson(json_file_url, params, new NewUrlCallback() {
                @Override
                public void success(String response) {
                    try {
                        JSONObject obj = new JSONObject(response);
                        Object question_list = obj.get("question_list");
                        // A question_list that is not an object, for example an array, skips shuju
                        // and leaves the shared collections empty, but the page still goes on to
                        // isRegister.
                        if (question_list instanceof JSONObject) {
                            shuju(response);
                            isRegister();
                        } else {
                            Log.e(TAG, "空");
                            isRegister();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();

                    }
                }

                @Override
                public void error(int code, String msg) {
                    // A failed load still moves on to isRegister so the button state is computed
                    // even without questions.
                    isRegister();
                }
            });
        }

    }

    /**
     * Fetches the paper metadata signed over paper_id, shows its times and title, then loads the
     * question JSON from its json_file_url; the nested load repeats the direct path from initData.
     */
    private void getUrl() {
        TreeMap<String, String> treeMap2 = new TreeMap<>();
        treeMap2.put("paper_id", id);
        // PhoneInfo.getSign receives the names of the signed parameters and the map holding their
        // values; the same pattern comes before every request in this class.
        String sign2 = PhoneInfo.getSign(new String[]{"paper_id"}, treeMap2);
        Obtain.getMockMeta(id, sign2, spUtils.getUserID(), new NewUrlCallback() {
            @Override
            public void success(String response) {
                try {
                    JSONObject obj = new JSONObject(response);
                    JSONObject data = obj.getJSONObject("data");
                    String url1 = data.getString("json_file_url");
                    String start_time = data.getString("start_time");
                    String end_time1 = data.getString("end_time");
                    String title1 = data.getString("title");
                    // The start is formatted by getStrTime3 plus a trailing dash and the end by
                    // getStrhour, so the two views read as one range; isRegister later writes the
                    // same views again.
                    model_detail_startime.setText(TimerUtils.getStrTime3(start_time)+"-");
                    model_detail_endtime.setText(TimerUtils.getStrhour(end_time1));
                    model_detail_title.setText(title1);
                    Log.e(TAG, url1 + "获取url-------------" + response);
                    final TreeMap<String, String> params2 = new TreeMap<>();
                    HttpFactroy.getUrlType(2).doGetJson(url1, params2, new NewUrlCallback() {
                        @Override
                        public void success(String response) {
                            Log.e(TAG, "url-------------" + response);
                            try {
                                JSONObject obj = new JSONObject(response);
                                Object question_list = obj.get("question_list");
                                if (question_list instanceof JSONObject) {
                                    shuju(response);
                                    isRegister();
                                } else {
                                    Log.e(TAG, "空");
                                    isRegister();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void error(int code, String msg) {
                            isRegister();
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            // On a metadata failure nothing further runs here: neither the question load nor
            // isRegister.
            @Override
            public void error(int code, String msg) {

            }
        });
    }

    //判断是否报名
    public void isRegister() {
        // Fetches the same metadata as getUrl and turns it into page state. The checks run in
        // sequence and many are plain ifs, so when several conditions hold, the last one to run
        // decides the label, colours and listener of model_detail_sign; setting a listener here
        // also takes that view's clicks away from this activity's onClick.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("paper_id", id);
        String sign = PhoneInfo.getSign(new String[]{"paper_id"}, params);
        Obtain.getMockMeta(id, sign, spUtils.getUserID(), new NewUrlCallback() {
            // Fields of the callback object rather than locals, because they are assigned after
            // declaration and the click listeners created inside success still need to read them.
            private String delay_mark;
            private JSONObject user_data;
            private int end_time_int;
            private int start_time_int;
            private int deadtime;
            private int enter_time_int;

            @Override
            public void success(String response) {
                Log.e(TAG, "---isRegister----" + response);
                try {
                    JSONObject obj = new JSONObject(response);
                    obj.getString("status");
                    JSONObject data = obj.getJSONObject("data");
                    String json_file_url = data.getString("json_file_url");
                    String type1 = data.getString("type");
                    String id = data.getString("id");
                    String course_id = data.getString("course_id");
                    String course_name = data.getString("course_name");
                    String exam_intro = data.getString("exam_intro");
                    String appoint_total = data.getString("appoint_total");
                    String is_bought_course = data.getString("is_bought_course");
                    String appoint_form_id = data.getString("appoint_form_id");
                    String file_json = data.getString("file_json");
                    // A fresh reading of TimerUtils.getTime for this response; it shadows the
                    // activity field of the same name, and the listeners created below capture
                    // this value.
                    final int time = Integer.parseInt(TimerUtils.getTime());
                    handout = file_json;

                    //考试手册
                    if(handout.length() > 4){
                        model_detail_handout.setVisibility(View.VISIBLE);
                    }else {
                        model_detail_handout.setVisibility(View.GONE);
                    }

                    String appoint_form = data.getString("appoint_form");
                    // Same length test as the handout: appoint_form is parsed as an object only
                    // when its text exceeds four characters, otherwise form_jsons keeps its
                    // previous value.
                    if (appoint_form.toString().length() > 4) {
                        JSONObject appoint_form1 = data.getJSONObject("appoint_form");
                        String form_json = appoint_form1.getString("form_json");
                        form_jsons = form_json;
                    }
                    appoint_form_ids = appoint_form_id;
                    //是否已经购买课程
                    if (is_bought_course.equals("1")) {
                        model_detail_buy.setText("查看课程");
                    } else {
                        model_detail_buy.setText("点击购买");
                    }
                    // Html.fromHtml lets only the sign-up count be drawn in the orange font colour
                    // inside the sentence.
                    model_detail_num.setText(Html.fromHtml("已报名" + "<font color='#ff8200'>" + appoint_total + "</font>" + "人"));
                    if (TextUtils.isEmpty(course_name)) {
                        model_detail_linear2.setVisibility(View.GONE);
                        model_detail_buy.setVisibility(View.GONE);
                    } else {
                        model_detail_name.setText(course_name);
                    }
                    // Wraps exam_intro in a page whose onload script sets every img to 100% width
                    // and auto height, so pictures fit the single-column web view.
                    String bodyHTML = "<html><style type=text/css> body {margin:18; background:#ffffff;}</style></head>" +
                            "<script type='text/javascript'>" +
                            "window.onload = function(){var $img = document.getElementsByTagName('img');for(var p in  $img){" +
                            "$img[p].style.width = '100%';$img[p].style.height ='auto'}}" +
                            "</script>" + exam_intro + "</body></html>";
                    model_detail_web.loadDataWithBaseURL(null, bodyHTML, "text/html", "utf-8", null);
                    // These fields feed every later intent to QuestionActivity and ReportActivity,
                    // and the time strings feed onClick, so they are stored before any branch
                    // below sets a listener.
                    courseId = course_id;
                    url = json_file_url;
                    examid = id;
                    examtype = type1;
                    //开始时间
                    String start_time = data.getString("start_time");
                    model_detail_startime.setText(TimerUtils.getStrTime3(start_time)+"-");
                    //结束时间
                    String end_time = data.getString("end_time");
                    String deadline_time = data.getString("deadline_time");
                    String enter_time = data.getString("enter_time");
                    String appoint_time = data.getString("appoint_time");
                    starttime = start_time;
                    endtime = end_time;
                    deadline = deadline_time;
                    enter = enter_time;
                    appoint = appoint_time;
                    model_detail_endtime.setText(TimerUtils.getStrhour(end_time));
                    user_data = data.getJSONObject("user_data");
                    delay_mark = data.getString("delay_mark");
                    //报名截止时间
                    deadtime = Integer.parseInt( deadline);
                    //进入考试时间
                    enter_time_int = Integer.parseInt(enter_time);
                    //开始时间
                    start_time_int = Integer.parseInt(starttime);
                    //结束时间
                    end_time_int = Integer.parseInt(endtime);

                    // appoint_status is read as an Object and tested with contains("1") on its
                    // text, so both the number 1 and the string "1" count as registered.
                    JSONObject appoint_info = user_data.getJSONObject("appoint_info");
                    Object appoint_status = appoint_info.get("appoint_status");
                    String appoint_state = appoint_status.toString();
                    if (appoint_state.contains("1")) {//已报名
                        // Entry time reached. The four checks below are independent ifs, so when
                        // more than one holds, the later check's label and listener replace those
                        // of the earlier one.
                        if (enter_time_int <= time) {//已到入场时间
                            // Applies only without user_paper_id and when the current second is
                            // more than 30 minutes past end_time, which the code compares against
                            // System.currentTimeMillis()/1000; with end_time 1,700,000,000 this
                            // starts at 1,700,001,801.
                            if (!user_data.has("user_paper_id") && System.currentTimeMillis() / 1000 > end_time_int + 30 * 60) {
                                model_detail_linear3.setVisibility(View.VISIBLE);
                                model_detail_content.setText("考试结束，您未参加!");
                                model_detail_signup.setText("已结束，参加补考");
                                model_detail_signup.setTextColor(Color.WHITE);
                                hideProgress();
                                model_detail_signup.setBackgroundColor(getResources().getColor(R.color.bg_keyong));
                                model_detail_sign.setBackgroundColor(getResources().getColor(R.color.bg_keyong));
                                model_detail_sign.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        //补考
                                        Intent intent = new Intent(ModelDetailActivity.this, QuestionActivity.class);
                                        // The click checks the clock again because it may run long
                                        // after the listener was set: before end_time plus 1800
                                        // seconds it only shows a toast, after that it opens
                                        // QuestionActivity as a makeup attempt with end_time minus
                                        // the response-time reading as now.
                                        int end = end_time_int;
                                        int timing = end - time;
                                        if (System.currentTimeMillis() / 1000 < end + (30 * 60)) {
                                            ToastUtils.showToast(ModelDetailActivity.this, "进入考试时间已过，请考试结束半小时后补考");
                                        } else {
                                            intent.putExtra("question", "2");
                                            intent.putExtra("bukao", "1");
                                            intent.putExtra("url", url);
                                            intent.putExtra("type", examtype);
                                            intent.putExtra("id", examid);
                                            intent.putExtra("now", timing);
                                            intent.putExtra("fav_type", "2");
                                            intent.putExtra("startime", start_time_int);
                                            intent.putExtra("entertime", enter_time);
                                            startActivity(intent);
                                            finish();
                                        }
                                    }
                                });
                            }
                            if (!user_data.has("user_paper_id") && System.currentTimeMillis() / 1000 > end_time_int) {
                                model_detail_signup.setText("模考结束");
                                model_detail_content.setText("考试结束，您未参加!");
                                model_detail_sign.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        ToastUtils.showToast(ModelDetailActivity.this, "入场时间已过，请考试结束30分钟后参加补考");
                                    }
                                });
                                hideProgress();
                            }
                            // Without user_paper_id and with sign-up closed, the content reads
                            // waiting before entry time or in progress strictly between start and
                            // end, and the button gets a toast-only listener.
                            if (!user_data.has("user_paper_id") && deadtime < Integer.parseInt(TimerUtils.getTime())) {
                                if (enter_time_int > time) {
                                    model_detail_content.setText("等待模考开始");
                                } else if (time > start_time_int && time < end_time_int) {
                                    model_detail_content.setText("模考进行中");
                                }
                                model_detail_signup.setText("模考进行中");
                                model_detail_sign.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        ToastUtils.showToast(ModelDetailActivity.this, "入场时间已过，请考试结束30分钟后参加补考");
                                    }
                                });
                                hideProgress();
                            }
                            // A deadline still in the future with entry time reached makes the
                            // button a direct enter action that passes the remaining seconds as
                            // now, e.g. end_time 5000 and a reading of 4400 give 600.
                            if (deadtime > Integer.parseInt(TimerUtils.getTime())) {
                                model_detail_signup.setText("进入");
                                model_detail_signup.setTextColor(Color.WHITE);
                                model_detail_signup.setBackgroundColor(getResources().getColor(R.color.app_theme));
                                model_detail_sign.setBackgroundColor(getResources().getColor(R.color.app_theme));
                                model_detail_sign.setEnabled(true);
                                model_detail_sign.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        //重新进入
                                        Intent intent = new Intent(ModelDetailActivity.this, QuestionActivity.class);
                                        int timing = end_time_int - time;
                                        intent.putExtra("question", "3");
                                        intent.putExtra("url", url);
                                        intent.putExtra("type", examtype);
                                        intent.putExtra("id", examid);
                                        intent.putExtra("now", timing);
                                        intent.putExtra("fav_type", "3");
                                        intent.putExtra("startime", start_time_int);
                                        intent.putExtra("entertime", enter_time);
                                        intent.putExtra("end_time", end_time_int);
                                        startActivity(intent);
                                        finish();
                                    }
                                });
                            }
                        } else {
                            // Before entry time: show the countdown and keep the button disabled
                            // until the countdown reaches zero and stop runs isRegister again.
                            model_detail_signup.setText("已报名");
                            model_detail_time.setVisibility(View.VISIBLE);
                            //倒计时
                            String etime = TimerUtils.getSealingTime2(String.valueOf(enter_time_int + 10));
                            Log.e("TAG", "----时间---" + etime);
                            try {
                                long times = dataformat.parse(etime).getTime() - new Date().getTime();
                                // Splits the milliseconds by subtracting the larger units; e.g.
                                // 93,784,000 ms gives day 1, hour 26 − 24 = 2, minute 1563 − 1440
                                // − 120 = 3 and second 93784 − 86400 − 7200 − 180 = 4. A parse
                                // failure leaves the previous values.
                                day = times / (1000 * 60 * 60 * 24);
                                hour = (times / (1000 * 60 * 60) - day * 24);// 单位小时
                                min = ((times / (60 * 1000)) - day * 24 * 60 - hour * 60);// 分钟,剩余分钟
                                mSecond = times / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60;// 秒
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            // startRun schedules the once-per-second ticks that drive handler; the
                            // colours and disabled state below belong to the waiting state.
                            startRun();
                            model_detail_signup.setTextColor(Color.WHITE);
                            model_detail_signup.setBackgroundColor(getResources().getColor(R.color.bg_keyong));
                            model_detail_sign.setBackgroundColor(getResources().getColor(R.color.bg_keyong));
                            model_detail_sign.setEnabled(false);
                        }
                    }
                    //判断字段是否包含延迟判卷
                    if (delay_mark.equals("1")) {
                        Log.e(TAG, "delay_mark---11--" + delay_mark);
                        model_detail_content.setText("正在判卷中~");
                        model_detail_linear3.setVisibility(View.VISIBLE);
                        model_detail_sign.setEnabled(true);
                        model_detail_signup.setText("查看考试结果");
                        model_detail_signup.setTextColor(Color.WHITE);
                        model_detail_signup.setBackgroundDrawable(getResources().getDrawable(R.drawable.them_red_button));
                        model_detail_sign.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //判断判卷时间
                                delay();
                            }
                        });
                    } else {
                        // The content text is first set from the clock: before entry time it reads
                        // waiting, strictly between start and end it reads in progress, and
                        // otherwise it keeps its earlier text.
                        if (enter_time_int > time) {
                            model_detail_content.setText("等待模考开始");
                        } else if (time > start_time_int && time < end_time_int) {
                            model_detail_content.setText("模考进行中");
                        }
                        //已进入
                        if (user_data.has("user_paper_id")) {//已进入参加考试
                            //判断是否完成
                            if (user_data.has("is_submit")) {//有数据
                                // is_submit "0" counts as not finished: before entry time the
                                // button is disabled, afterwards it re-enters QuestionActivity
                                // with question and fav_type "3". Any other value counts as
                                // submitted.
                                String is_submit = user_data.getString("is_submit");
                                if (is_submit.equals("0")) {//未完成
                                    //判断时间
                                    if (enter_time_int > time) {//等待模考开始
                                        model_detail_linear3.setVisibility(View.VISIBLE);
                                        model_detail_content.setText("等待模考开始");
                                        model_detail_signup.setText("已报名");
                                        model_detail_signup.setTextColor(Color.WHITE);
                                        model_detail_signup.setBackgroundColor(getResources().getColor(R.color.bg_keyong));
                                        model_detail_sign.setBackgroundColor(getResources().getColor(R.color.bg_keyong));
                                        model_detail_sign.setEnabled(false);
                                    } else {
                                        model_detail_signup.setText("进入");
                                        model_detail_signup.setTextColor(Color.WHITE);
                                        model_detail_signup.setBackgroundColor(getResources().getColor(R.color.app_theme));
                                        model_detail_sign.setBackgroundColor(getResources().getColor(R.color.app_theme));
                                        model_detail_sign.setEnabled(true);
                                        model_detail_sign.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                //重新进入
                                                Intent intent = new Intent(ModelDetailActivity.this, QuestionActivity.class);
                                                int timing = end_time_int - time;
                                                intent.putExtra("question", "3");
                                                intent.putExtra("url", url);
                                                intent.putExtra("type", examtype);
                                                intent.putExtra("id", examid);
                                                intent.putExtra("now", timing);
                                                intent.putExtra("fav_type", "3");
                                                intent.putExtra("startime", start_time_int);
                                                intent.putExtra("entertime", enter_time);
                                                intent.putExtra("end_time", end_time_int);
                                                startActivity(intent);
                                                finish();
                                            }
                                        });
                                    }

                                } else {//已完成
                                    //判断时间
                                    int delay_time = Integer.parseInt(endtime) + (60 * 5 + 1);
                                    model_detail_linear3.setVisibility(View.VISIBLE);
                                    if (time > end_time_int) {
                                        if (time > delay_time) {
                                            model_detail_content.setText("判卷已完成，请查看结果");
                                        } else {
                                            model_detail_content.setText("正在判卷中~");
                                        }
                                    } else {
                                        model_detail_content.setText("正在判卷中~");
                                    }
                                    Log.e(TAG, "appoint_status---");
                                    model_detail_sign.setEnabled(true);
                                    model_detail_signup.setText("查看考试结果");
                                    model_detail_signup.setTextColor(Color.WHITE);
                                    model_detail_signup.setBackgroundDrawable(getResources().getDrawable(R.drawable.them_red_button));
                                    model_detail_sign.setBackgroundColor(getResources().getColor(R.color.app_theme));
                                    model_detail_sign.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            //判断判卷时间
                                            delay();
                                        }
                                    });
                                }
                            } else {
                                // With user_paper_id but no is_submit field the user counts as
                                // entered but not finished: disabled before entry time, enter
                                // action after it.
                                if (enter_time_int > time) {//已报名
                                    model_detail_signup.setText("已报名");
                                    model_detail_signup.setTextColor(Color.WHITE);
                                    model_detail_signup.setBackgroundColor(getResources().getColor(R.color.bg_keyong));
                                    model_detail_sign.setBackgroundColor(getResources().getColor(R.color.bg_keyong));
                                    model_detail_sign.setEnabled(false);

                                } else {
                                    model_detail_signup.setText("进入");
                                    model_detail_signup.setTextColor(Color.WHITE);
                                    model_detail_signup.setBackgroundColor(getResources().getColor(R.color.app_theme));
                                    model_detail_sign.setBackgroundColor(getResources().getColor(R.color.app_theme));
                                    model_detail_sign.setEnabled(true);
                                    model_detail_sign.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            //重新进入
                                            Intent intent = new Intent(ModelDetailActivity.this, QuestionActivity.class);
                                            int timing = end_time_int - time;
                                            intent.putExtra("question", "3");
                                            intent.putExtra("url", url);
                                            intent.putExtra("type", examtype);
                                            intent.putExtra("id", examid);
                                            intent.putExtra("now", timing);
                                            intent.putExtra("fav_type", "3");
                                            intent.putExtra("startime", start_time_int);
                                            intent.putExtra("entertime", enter_time);
                                            startActivity(intent);
                                            finish();

                                        }
                                    });
                                }
                            }
                        }
                    }
                    // A final pass after end_time: beyond end_time plus 301 seconds, users with
                    // user_paper_id get the view-results action and users without it get the
                    // makeup action with its 30-minute guard; between end_time and that mark only
                    // the content text changes.
                    int delay_time = Integer.parseInt(endtime) + (60 * 5 + 1);
                    if (time > end_time_int) {
                        if (time > delay_time) {
                            //已进入
                            if (user_data.has("user_paper_id")) {
                                //判断字段是否包含延迟判卷
                                if (delay_mark.equals("1")) {
                                    model_detail_linear3.setVisibility(View.VISIBLE);
                                    model_detail_sign.setEnabled(true);
                                    model_detail_signup.setText("查看考试结果");
                                    model_detail_signup.setTextColor(Color.WHITE);
                                    model_detail_signup.setBackgroundDrawable(getResources().getDrawable(R.drawable.them_red_button));
                                    model_detail_sign.setBackgroundColor(getResources().getColor(R.color.app_theme));
                                    model_detail_sign.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            //判断判卷时间
                                            delay();
                                        }
                                    });

                                } else {
                                    model_detail_linear3.setVisibility(View.VISIBLE);
                                    model_detail_content.setText("判卷已完成，请查看结果");
                                    model_detail_sign.setEnabled(true);
                                    model_detail_signup.setText("查看考试结果");
                                    model_detail_signup.setTextColor(Color.WHITE);
                                    model_detail_signup.setBackgroundDrawable(getResources().getDrawable(R.drawable.them_red_button));
                                    model_detail_sign.setBackgroundColor(getResources().getColor(R.color.app_theme));
                                    model_detail_sign.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            //判断判卷时间
                                            delay();
                                        }
                                    });
                                }
                            } else {
                                model_detail_linear3.setVisibility(View.VISIBLE);
                                model_detail_content.setText("考试结束，您未参加!");
                                model_detail_signup.setText("已结束，参加补考");
                                model_detail_signup.setTextColor(Color.WHITE);
                                model_detail_signup.setBackgroundColor(getResources().getColor(R.color.bg_keyong));
                                model_detail_sign.setBackgroundColor(getResources().getColor(R.color.bg_keyong));
                                model_detail_sign.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        //重新进入
                                        Intent intent = new Intent(ModelDetailActivity.this, QuestionActivity.class);
                                        int end = end_time_int;
                                        int timing = end - time;
                                        if (System.currentTimeMillis() / 1000 < end + (30 * 60)) {
                                            ToastUtils.showToast(ModelDetailActivity.this, "进入考试时间已过，请考试结束半小时后补考");
                                        } else {
                                            intent.putExtra("question", "2");
                                            intent.putExtra("bukao", "1");
                                            intent.putExtra("url", url);
                                            intent.putExtra("type", examtype);
                                            intent.putExtra("id", examid);
                                            intent.putExtra("now", timing);
                                            intent.putExtra("fav_type", "2");
                                            intent.putExtra("startime", start_time_int);
                                            intent.putExtra("entertime", enter_time);
                                            startActivity(intent);
                                            finish();
                                        }
                                    }
                                });
                            }
                        } else {
                            model_detail_content.setText("判卷中~");
                        }
                    }
                    // Reached after every branch; since hideProgress sets dialogUtils to null,
                    // later isRegister calls from stop or computeTime leave no dialog to dismiss.
                    hideProgress();
                    model_detail_rela.setVisibility(View.GONE);
                } catch (JSONException e) {
                    e.printStackTrace();
                    model_detail_rela.setVisibility(View.GONE);
                }

            }

            @Override
            public void error(int code, String msg) {
                // A request failure only hides model_detail_rela; hideProgress is not called on
                // this path.
                model_detail_rela.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Dismisses the progress dialog at most once. When the dialog's base context is an Activity
     * already finishing or destroyed, dismiss is skipped because the dialog's window may be gone;
     * in every case the field ends up null.
     */
    public void hideProgress() {
        if (dialogUtils != null) {
            if (dialogUtils.isShowing()) {
                // The cast expects the dialog's context to be a ContextWrapper, which a Dialog
                // created with a theme uses around the context it was given.
                ContextWrapper contextWrapper = (ContextWrapper) dialogUtils.getContext();
                Context context = contextWrapper.getBaseContext();
                if (context instanceof Activity) {
                    if (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed()) {
                        dialogUtils.dismiss();
                    }
                } else {
                    dialogUtils.dismiss();
                }
            }
            dialogUtils = null;
        }
    }

    /**
     * Parses the question JSON into the collections shared with QuestionActivity. Each entry of
     * question_list is one question: one whose item_list is an object is a composite question
     * whose sub-items carry the answers, otherwise the entry itself is a simple question.
     */
    private void shuju(String response) {
        List<String> jsons = new ArrayList<>();
        final ArrayList<String> keys = new ArrayList<>();
        try {
            JSONObject object = new JSONObject(response);
            // total_count must be numeric text or parseInt throws, which the JSONException handler
            // does not catch; begin_time keeps the paper's start_time for model.
            String total_count = object.getString("total_count");
            String start_time = object.getString("start_time");
            JSONObject question_list = object.getJSONObject("question_list");
            begin_time = start_time;
            total = Integer.parseInt(total_count);
            Log.e("phone", "----" + total);
            object.getString("id");
            Iterator<String> jsonkeys = question_list.keys();
            while (jsonkeys.hasNext()) {
                String jsonkey = jsonkeys.next();
                if (!TextUtils.isEmpty(jsonkey)) {
                    jsons.add(jsonkey);
                }
            }
            // The iteration order of JSONObject.keys decides the order of values and so of every
            // list filled below.
            Iterator<String> jsonzhis = question_list.keys();
            while (jsonzhis.hasNext()) {
                String jsonzhi = jsonzhis.next();
                values.add(question_list.getString(jsonzhi));
            }
            for (int i = 0; i < values.size(); i++) {
                JSONObject jsonObject2 = new JSONObject(values.get(i));
                Object itemlist = jsonObject2.get("item_list");
                // Composite question: its own orders goes to unlist, and each sub-item adds its
                // answer to answerList and to answerMap under the sub-item's orders; e.g.
                // composite 5 with sub-items 6 and 7 adds "5" to unlist and keys "6" and "7" to
                // answerMap.
                if (itemlist instanceof JSONObject) {
                    JSONObject item_list1 = (JSONObject) itemlist;
                    QuestionListItemBeans itemBeans = JSON.parseObject(values.get(i), QuestionListItemBeans.class);
                    unlist.add(itemBeans.getOrders()+"");
                    JSONObject item_list = jsonObject2.getJSONObject("item_list");
                    Iterator<String> keys1 = item_list.keys();
                    while (keys1.hasNext()) {
                        String next3 = keys1.next();
                        ItemListBeans itemBeans1 = JSON.parseObject(item_list.getString(next3), ItemListBeans.class);
                        answerList.add(itemBeans1.getAnswer());
                        answerMap.put(String.valueOf(itemBeans1.getOrders()), itemBeans1.getAnswer());
                    }

                } else {
                    // Simple question: its orders goes into xlist, orlist and nolist (mapped to
                    // its type), and its answer into answerList and into answerMap under that
                    // orders.
                    QuestionListBeans questionListBeans = JSON.parseObject(values.get(i), QuestionListBeans.class);
                    QuestionActivity.nolist.put(questionListBeans.getOrders(),questionListBeans.getType());
                    xlist.add(String.valueOf(questionListBeans.getOrders()));
                    answerList.add(questionListBeans.getAnswer());
                    answerMap.put(String.valueOf(questionListBeans.getOrders()), questionListBeans.getAnswer());
                    QuestionActivity.orlist.add(questionListBeans.getOrders());
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final ArrayList<String> values2 = new ArrayList<>();

        // Second pass over the same questions: getJSONObject throws for any entry whose item_list
        // is not an object, so simple questions land in the catch and only composite ones add
        // sub-item keys to keylist and sub-item orders to orlist.
        for (int i = 0; i < values.size(); i++) {
            try {
                JSONObject jsonObject2 = new JSONObject(values.get(i));
                JSONObject item_list = jsonObject2.getJSONObject("item_list");
                // Cleared per question so the loop below sees only the current question's
                // sub-items.
                values2.clear();
                Iterator<String> jsonkeys = item_list.keys();
                while (jsonkeys.hasNext()) {
                    String jsonkey = jsonkeys.next();
                    if (!TextUtils.isEmpty(jsonkey)) {
                        keys.add(jsonkey);
                    }
                }
                Iterator<String> jsonzhis = item_list.keys();
                while (jsonzhis.hasNext()) {
                    String jsonzhi = jsonzhis.next();
                    values2.add(item_list.getString(jsonzhi));
                    keylist.add(jsonzhi);
                }

                for (int j = 0; j < values2.size(); j++) {
                    ItemListBeans listBeans = JSON.parseObject(values2.get(j), ItemListBeans.class);
                    QuestionActivity.orlist.add(String.valueOf(listBeans.getOrders()));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    //判断是否延迟判卷
    private void delay() {
        // A local progress dialog, separate from the field, shown while the server is asked about
        // delayed grading; it is dismissed on every outcome except the one that calls onfinish.
        final DialogUtils dialogUtils = new DialogUtils(this, R.style.CustomDialog);
        dialogUtils.show();
        TreeMap<String, String> params = new TreeMap<>();
        params.put("paper_id", id);
        params.put("user_id", spUtils.getUserID());
        String sign1 = PhoneInfo.getSign(new String[]{"paper_id", "user_id"}, params);
        Obtain.getDelayMark(id, spUtils.getUserID(), sign1, new NewUrlCallback() {
            @Override
            public void success(String response) {
                Log.e(TAG, "是否延迟判卷--" + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String data = jsonObject.getString("data");
                    // A data value of "1" gets only the grading-pending toast and nothing else
                    // happens.
                    if (data.equals("1")) {
                        dialogUtils.dismiss();
                        ToastUtils.showfToast(ModelDetailActivity.this, "模考正在批卷中请稍后~");
                    } else {
                        // Otherwise the activity's time field, read when the activity was built,
                        // is compared with end_time: above end_time plus 301 seconds onfinish
                        // opens the report, anything lower shows a toast. With end_time 1000, a
                        // time of 1400 reaches onfinish and 1200 does not.
                        final int time = Integer.parseInt(endtime);
                        int end = time + (60 * 5 + 1);
                        if (ModelDetailActivity.this.time > time) {
                            if (ModelDetailActivity.this.time > end) {
                                onfinish();
                            } else {
                                dialogUtils.dismiss();
                                Toast.makeText(ModelDetailActivity.this, "考试未结束", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            dialogUtils.dismiss();
                            Toast.makeText(ModelDetailActivity.this, "判卷中~", Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (JSONException e) {
                    dialogUtils.dismiss();
                    e.printStackTrace();
                }
            }

            @Override
            public void error(int code, String msg) {
                dialogUtils.dismiss();
            }
        });
    }

    /**
     * Loads the user's answers for this paper and opens ReportActivity. Two requests start
     * together: getMockRecords only logs its response, while getPaperMeta's response drives
     * everything else.
     */
    private void onfinish() {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("paper_id", id);
        String sign2 = PhoneInfo.getSign(new String[]{"paper_id"}, params);
        Obtain.getMockRecords(id, spUtils.getUserID(), spUtils.getUserToken(), sign2, new NewUrlCallback() {
            @Override
            public void success(String response) {
                Log.e(TAG, "模考的练习记录---" + response);
            }

            @Override
            public void error(int code, String msg) {

            }
        });
        TreeMap<String, String> params1 = new TreeMap<>();
        params1.put("paper_id", id);
        String sign3 = PhoneInfo.getSign(new String[]{"paper_id"}, params1);
        Obtain.getPaperMeta(id, sign3, spUtils.getUserID(), new NewUrlCallback() {
            @Override
            public void success(String response) {
                Log.e(TAG, "真题的练习记录---" + response);
                // Each recorded answer is inserted into StorgeDao with a fixed duration of 8 and
                // also put, with commas removed, into AnswerFragment.hashmap under its orders, so
                // "A,C" is stored there as "AC".
                final StorgeDao storgeDao = new StorgeDao(ModelDetailActivity.this);
                List<String> keys = new ArrayList<>();
                List<String> values = new ArrayList<>();
                ArrayList<String> keys2 = new ArrayList<>();
                ArrayList<String> values2 = new ArrayList<>();
                ArrayList<String> values3 = new ArrayList<>();
                // One JSONObject is reused for every answer: its orders and answer keys are
                // overwritten and toString snapshots it into values3 each time, so earlier entries
                // keep their own values.
                JSONObject object = new JSONObject();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONObject data = jsonObject.getJSONObject("data");
                    JSONObject glob_stats = data.getJSONObject("glob_stats");
                    JSONObject paper_stats = data.getJSONObject("paper_stats");
                    String max_score = paper_stats.getString("max_score");
                    String min_score = paper_stats.getString("min_score");
                    String total_count = paper_stats.getString("total_count");
                    String rank = paper_stats.getString("rank");
                    String paper_ids = "";

                    JSONObject user_records = data.getJSONObject("user_records");
                    // records_list text of four characters or fewer skips the answers entirely;
                    // longer text must parse as an object.
                    if (user_records.getString("records_list").length() > 4) {
                        JSONObject records_list = user_records.getJSONObject("records_list");
                        Iterator<String> jsonKey = records_list.keys();
                        while (jsonKey.hasNext()) {
                            String key = jsonKey.next();
                            keys.add(key);
                            Log.e(TAG, "records_list1------" + records_list.getString(key));
                            values.add(records_list.getString(key));
                            RecordBeans records = JSON.parseObject(records_list.getString(key), RecordBeans.class);
                            JSONObject jsonObject1 = new JSONObject(records_list.getString(key));
                            // A record with an object item_list is a composite question whose
                            // sub-items are stored under their own keys; a record without
                            // item_list is stored under its own key; a record whose item_list is
                            // present but not an object adds nothing.
                            if(jsonObject1.has("item_list")){
                                Object item_list1 = jsonObject1.get("item_list");
                                if(item_list1 instanceof JSONObject){
                                    JSONObject item_list = jsonObject1.getJSONObject("item_list");
                                    Iterator<String> ke = item_list.keys();
                                    while (ke.hasNext()) {
                                        String next = ke.next();
                                        Log.e("phone", next + "--11---" + item_list.getString(next));
                                        RecordBeans itemrecord = JSON.parseObject(item_list.getString(next), RecordBeans.class);
                                        String replace = itemrecord.getAnswer().replace(",", "");
                                        AnswerFragment.hashmap.put(next, replace);
                                        Log.e("phone", next + "--11---" + itemrecord.getAnswer());
                                        StorageBeans beans = new StorageBeans();
                                        // Keys must be numeric, since parseInt turns them into the
                                        // stored orders.
                                        beans.setOrders(Integer.parseInt(next));
                                        beans.setAnswer(itemrecord.getAnswer());
                                        beans.setDuration(8);
                                        beans.setQuestion_id(itemrecord.getQuestion_id());
                                        beans.setType(itemrecord.getType());
                                        storgeDao.insert(beans);
                                        object.put("orders", next);
                                        object.put("answer", itemrecord.getAnswer());
                                        values3.add(object.toString());
                                    }
                                }

                            }else {
                                Log.e("phone", "没有------" + key);
                                StorageBeans beans1 = new StorageBeans();
                                beans1.setOrders(Integer.parseInt(key));
                                beans1.setAnswer(records.getAnswer());
                                beans1.setDuration(8);
                                beans1.setQuestion_id(records.getQuestion_id());
                                beans1.setType(records.getType());

                                storgeDao.insert(beans1);
                                String replace = records.getAnswer().replace(",", "");
                                AnswerFragment.hashmap.put(key, replace);
                                object.put("orders", key);
                                object.put("answer", records.getAnswer());
                                values3.add(object.toString());
                            }

                        }
                    }
                    // user_paper and glob_stats are read even when records_list was skipped, so
                    // the report still gets the score data; glob_stats keys and values go into the
                    // parallel lists keys2 and values2.
                    JSONObject user_paper = user_records.getJSONObject("user_paper");
                    String submit_times = user_paper.getString("submit_time");
                    String paper_titles = user_paper.getString("paper_title");
                    String scores = user_paper.getString("score");
                    String did_right = user_paper.getString("did_right");
                    String paper_id1 = user_paper.getString("paper_id");
                    paper_ids = paper_id1;
                    Iterator<String> jsonKey2 = glob_stats.keys();
                    while (jsonKey2.hasNext()) {
                        String statKey = jsonKey2.next();
                        values2.add(glob_stats.getString(statKey));
                        keys2.add(statKey);
                    }
                    // Paper-level figures come from paper_stats, the per-answer list from values3
                    // and size from the total set by shuju; source tells ReportActivity it was
                    // opened from here.
                    Intent intent = new Intent(ModelDetailActivity.this, ReportActivity.class);
                    intent.putExtra("size", total);
                    intent.putExtra("url", url);
                    intent.putStringArrayListExtra("answerlist", values3);
                    intent.putStringArrayListExtra("globlist", values2);
                    intent.putStringArrayListExtra("keylist", keys2);
                    intent.putExtra("question", "3");
                    intent.putExtra("score", scores);
                    intent.putExtra("max_score", max_score);
                    intent.putExtra("rank", rank);
                    intent.putExtra("min_score", min_score);
                    intent.putExtra("total_count", total_count);
                    intent.putExtra("fav_type", "3");
                    intent.putExtra("paper_title", paper_titles);
                    intent.putExtra("submit_time", submit_times);
                    intent.putExtra("did_right", did_right);
                    intent.putExtra("paper_id", paper_ids);
                    intent.putExtra("source", "ModelDetatilActivity");
                    startActivity(intent);
                    finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.e(TAG, "错误----" + e.toString());
                }
            }

            @Override
            public void error(int code, String msg) {

            }
        });
    }

    /**
     * Registers this activity for the back, handout, buy and sign views; isRegister replaces the
     * sign listener whenever one of its branches sets its own. details_dialog_shut is assigned in
     * initData, so that must have run first.
     */
    @Override
    public void initListener() {
        model_detail_sign.setOnClickListener(this);
        model_detail_back.setOnClickListener(this);
        model_detail_buy.setOnClickListener(this);
        model_detail_handout.setOnClickListener(this);
        details_dialog_shut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
    }


    @Override
    public int getViewId() {
        return R.layout.activity_mock_detatil;
    }

    @Override
    public void loadData() {

    }

    /**
     * Back closes the page, handout opens HandoutActivity with file_json, buy opens
     * CourseDetalisActivity for courseId with type "2", and sign dispatches on the button's
     * current label.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.model_detail_back:
                finish();
                break;
            case R.id.model_detail_handout:
                Intent i = new Intent(this, HandoutActivity.class);
                i.putExtra("file_json",handout);
                startActivity(i);
                break;
            case R.id.model_detail_sign:
                try {
                    // Every time field is parsed first; one that is still null or not numeric
                    // throws, and the catch at the end swallows it so the click does nothing.
                    String trim = model_detail_signup.getText().toString().trim();
                    int deadline_time = Integer.parseInt(deadline);
                    int enter_time_int = Integer.parseInt(enter);
                    int start_time_int = Integer.parseInt(starttime);
                    int end_time_int = Integer.parseInt(endtime);
                    Integer.parseInt(appoint);
                    Log.e(TAG, "----222----" + trim);
                    // The branch is chosen by substring of the label, checked in order: any label
                    // containing the sign-up word (which includes the registered and
                    // sign-up-closed labels), then the in-progress word, then the entry word.
                    if (trim.contains("报名")) {//跳转报名
                        // Past the deadline, sign-up is refused locally and the label switches to
                        // the closed text; otherwise paperAppoint is called, signed over paper_id,
                        // user_id, token and mobile.
                        if (deadline_time < Integer.parseInt(TimerUtils.getTime())) {
                            Toast.makeText(ModelDetailActivity.this, "报名时间已经截止", Toast.LENGTH_SHORT).show();
                            model_detail_signup.setText("报名已截止");
                            model_detail_signup.setEnabled(false);
                        } else {
                            TreeMap<String, String> params = new TreeMap<>();
                            params.put("paper_id", id);
                            params.put("user_id", spUtils.getUserID());
                            params.put("token", spUtils.getUserToken());
                            params.put("mobile", spUtils.getUserName());
                            String sign2 = PhoneInfo.getSign(new String[]{"paper_id", "user_id", "token", "mobile"}, params);
                            Obtain.paperAppoint(id, spUtils.getUserID(), spUtils.getUserToken(), spUtils.getUserName(), sign2, new NewUrlCallback() {
                                @Override
                                public void success(String response) {
                                    Log.e(TAG, response);
                                    try {
                                        JSONObject obj = new JSONObject(response);
                                        String status = obj.getString("status");
                                        // Outer status "0" is parsed again into ModelDetailBeans
                                        // and its int status checked; on success the button
                                        // becomes a disabled registered label before entry time or
                                        // an enter action after it, judged against the activity's
                                        // time field.
                                        if (status.equals("0")) {
                                            final ModelDetailBeans detailBeans8 = com.alibaba.fastjson.JSON.parseObject(response, ModelDetailBeans.class);
                                            int status1 = detailBeans8.getStatus();
                                            //报名成功
                                            if (status1 == 0) {
                                                Toast.makeText(ModelDetailActivity.this, "报名成功", Toast.LENGTH_SHORT).show();
                                                if (enter_time_int > time) {//跳转报名
                                                    model_detail_signup.setText("已报名");
                                                    model_detail_signup.setTextColor(Color.WHITE);
                                                    model_detail_signup.setBackgroundColor(getResources().getColor(R.color.bg_transparent));
                                                    model_detail_sign.setBackgroundColor(getResources().getColor(R.color.bg_half_55));
                                                    model_detail_sign.setEnabled(false);
                                                } else {
                                                    model_detail_signup.setText("进入");
                                                    model_detail_signup.setTextColor(Color.WHITE);
                                                    model_detail_signup.setBackgroundColor(getResources().getColor(R.color.app_theme));
                                                    model_detail_sign.setBackgroundColor(getResources().getColor(R.color.app_theme));
                                                    model_detail_sign.setEnabled(true);
                                                    model_detail_sign.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            //重新进入
                                                            Intent intent = new Intent(ModelDetailActivity.this, QuestionActivity.class);
                                                            int timing = end_time_int - time;
                                                            intent.putExtra("question", "3");
                                                            intent.putExtra("url", url);
                                                            intent.putExtra("type", examtype);
                                                            intent.putExtra("id", examid);
                                                            intent.putExtra("now", timing);
                                                            intent.putExtra("fav_type", "3");
                                                            intent.putExtra("startime", start_time_int);
                                                            // Unlike the listeners built in isRegister,
                                                            // entertime here is the parsed int rather than the
                                                            // raw string.
                                                            intent.putExtra("entertime", enter_time_int);
                                                            intent.putExtra("end_time", end_time_int);
                                                            startActivity(intent);
                                                            finish();
                                                        }
                                                    });
                                                }
                                            }
                                        } else if (status.equals("29")) {
                                            finish();
                                            new Identity(ModelDetailActivity.this).getIdentity();
                                        } else {
                                            String message = obj.getString("message");
                                            Toast.makeText(ModelDetailActivity.this, message, Toast.LENGTH_SHORT).show();
                                        }


                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                }

                                @Override
                                public void error(int code, String msg) {
                                    Log.e(TAG, msg);
                                }
                            });

                        }
                    } else if (trim.contains("进行中")) {//进入
                        if (time >= end_time_int) {
                            ToastUtils.showfToast(this, "考试时间已过");
                        }
                        int timing = end_time_int - time;
                        Log.e(TAG, time + "----" + deadline_time);
                        Log.e(TAG, "时间--" + timing);
                        Intent intent = new Intent(this, QuestionActivity.class);
                        intent.putExtra("question", "3");
                        intent.putExtra("url", url);
                        intent.putExtra("type", examtype);
                        intent.putExtra("id", examid);
                        intent.putExtra("now", timing);
                        intent.putExtra("fav_type", "3");
                        intent.putExtra("startime", start_time_int);
                        intent.putExtra("entertime", enter_time_int);
                        intent.putExtra("end_time", end_time_int);
                        startActivity(intent);
                        finish();
                    } else if (trim.contains("入场")) {
                        //重新进入
                        Intent intent = new Intent(this, QuestionActivity.class);
                        // Entry label: opens QuestionActivity the same way as the in-progress
                        // branch, without the end-time toast.
                        int timing = end_time_int - time;
                        intent.putExtra("question", "3");
                        intent.putExtra("url", url);
                        intent.putExtra("type", examtype);
                        intent.putExtra("id", examid);
                        intent.putExtra("now", timing);
                        intent.putExtra("fav_type", "3");
                        intent.putExtra("startime", start_time_int);
                        intent.putExtra("entertime", enter_time_int);
                        intent.putExtra("end_time", end_time_int);
                        startActivity(intent);
                        finish();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Opens the linked course; courseId is set by isRegister and stays null until it
            // succeeds.
            case R.id.model_detail_buy:
                Intent intent = new Intent(this, CourseDetalisActivity.class);
                intent.putExtra("id", courseId);
                intent.putExtra("type", "2");
                startActivity(intent);
                break;
        }
    }

    /**
     * Builds an answer sheet from every StorgeDao row, submits it with getSavePaper and, on status
     * "0", opens ReportActivity with the returned answers. Rows whose orders appear in keylist are
     * composite sub-items grouped under their parent from unlist; rows whose orders appear in
     * xlist are simple questions placed directly.
     */
    public void model() {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("user_id", spUtils.getUserID());
        params.put("token", spUtils.getUserToken());
        //模拟考试id
        params.put("paper_id", id);
        params.put("paper_type", type);
        String sign = PhoneInfo.getSign(new String[]{"user_id", "token", "paper_id", "paper_type"}, params);
        StorgeDao dao = new StorgeDao(this);
        List<StorageBeans> list = dao.selectAll();
        JSONObject object = new JSONObject();
        JSONObject answerList = new JSONObject();
        JSONObject item_list = new JSONObject();
        JSONObject itemsList = new JSONObject();
        int size = list.size();
        int in = 0;
        // Sorting ascending and keeping the last value gives the largest orders, sent as
        // last_orders; e.g. orders 3, 1, 7 give 7, and no rows leave it 0.
        final int[] sortedOrders = new int[list.size()];
        for (int i = 0; i < list.size(); i++) {
            int orders = list.get(i).getOrders();
            sortedOrders[i] = orders;
        }
        Arrays.sort(sortedOrders);
        for (int order : sortedOrders) {//最大题号
            in = order;
        }
        for (int j = 0; j < size; j++) {
            JSONObject items = new JSONObject();
            try {
                String answera = list.get(j).getA();
                String answerb = list.get(j).getB();
                String answerc = list.get(j).getC();
                String answerd = list.get(j).getD();
                String answere = list.get(j).getE();
                String answerf = list.get(j).getF();
                String answeras = list.get(j).getA() + list.get(j).getB() + list.get(j).getC() + list.get(j).getD();
                String q = keylist.toString();
                String ordersText = String.valueOf(list.get(j).getOrders());
                String bigorders = list.get(j).getBigorders();
                // Each row is checked once per xlist entry and, inside that, once per keylist
                // entry; repeated matches rewrite the same keys, so a row ends up as one entry.
                // With an empty xlist nothing is written for any row.
                for (int k = 0; k < xlist.size(); k++) {
                    if (keylist.size() != 0) {
                        for (int k1 = 0; k1 < keylist.size(); k1++) {
                            // Composite sub-item: the item gets question_id "-169" and its real
                            // question id as item_id; its answer is getAnswer when options A to D
                            // are all null, otherwise PhoneInfo.getSum over A to F.
                            if (keylist.get(k1).equals(ordersText)) {
                                items.put("duration", list.get(j).getDuration());
                                items.put("orders", list.get(j).getOrders());
                                items.put("question_id", "-169");
                                items.put("type", list.get(j).getType());
                                items.put("item_id", list.get(j).getQuestion_id());
                                if (answera == null && answerb == null && answerc == null && answerd == null) {
                                    items.put("answer", list.get(j).getAnswer());
                                } else {
                                    items.put("answer", PhoneInfo.getSum(answera, answerb, answerc, answerd, answere, answerf));

                                }

                                // This answerList is a local JSONObject that hides the static
                                // list, and it and item_list are single objects created before the
                                // loop, so every composite parent placed in itemsList refers to
                                // the same container holding all sub-items collected so far.
                                answerList.put(String.valueOf(list.get(j).getOrders()), items);
                                item_list.put("duration", 4);
                                item_list.put("answer", "");
                                item_list.put("item_list", answerList);
                                item_list.put("question_id", "-169");
                                item_list.put("type", "8");
                                // The container is filed under the unlist entry equal to the row's
                                // bigorders, and that entry is also written as the container's
                                // orders.
                                for (int l = 0; l < unlist.size(); l++) {
                                    String s = unlist.get(l);
                                    if (s.equals(bigorders)) {
                                        item_list.put("orders", unlist.get(l));
                                        itemsList.put(unlist.get(l), item_list);
                                    }
                                }
                            } else if (xlist.get(k).equals(ordersText)) {
                                if (answera == null && answerb == null && answerc == null && answerd == null) {
                                    items.put("answer", list.get(j).getAnswer());
                                } else {
                                    items.put("answer", PhoneInfo.getSum(answera, answerb, answerc, answerd, answere, answerf));
                                }
                                items.put("duration", list.get(j).getDuration());
                                items.put("orders", list.get(j).getOrders());
                                items.put("question_id", list.get(j).getQuestion_id());
                                items.put("type", list.get(j).getType());
                                itemsList.put(String.valueOf(list.get(j).getOrders()), items);
                                Log.e(TAG, "----falsesssss----" + itemsList.toString());
                            }

                        }
                    } else {
                        if (answera == null && answerb == null && answerc == null && answerd == null) {
                            items.put("answer", list.get(j).getAnswer());
                        } else {
                            items.put("answer", PhoneInfo.getSum(answera, answerb, answerc, answerd, answere, answerf));
                        }
                        items.put("duration", list.get(j).getDuration());
                        items.put("orders", list.get(j).getOrders());
                        items.put("question_id", list.get(j).getQuestion_id());
                        items.put("type", list.get(j).getType());
                        itemsList.put(String.valueOf(list.get(j).getOrders()), items);
                    }
                }
                Log.e(TAG, "answer------true" + itemsList.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        try {
            // begin_time comes from shuju and last_orders from the sort above; the remaining
            // counts are fixed values written as they stand.
            object.put("answers", itemsList);
            object.put("begin_time", begin_time);
            object.put("did_count", 0);
            object.put("duration", 200);
            object.put("error_count", 4);
            object.put("last_item_orders", 0);
            object.put("last_orders", in);
            object.put("paper_id", id);
            object.put("ritht_count", 7);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e(TAG, String.valueOf(object));
        // The submission body is the JSON text of object, sent with paper_type from the intent,
        // the signature built above and "2" as the final argument.
        Obtain.getSavePaper(spUtils.getUserID(), spUtils.getUserToken(), id, type, sign, object.toString(), "2", new NewUrlCallback() {

            @Override
            public void success(String response) {
                Log.e(TAG, "模考--" + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String status = jsonObject.getString("status");
                    // Status "50" only shows the grading toast; status "0" reads answers_list,
                    // glob_stats and user_paper; any other status does nothing.
                    if (status.equals("50")) {
                        ToastUtils.showfToast(ModelDetailActivity.this, "模考正在批卷中请稍后~");
                    } else if (status.equals("0")) {
                        final ArrayList<String> answerlist = new ArrayList<>();
                        final ArrayList<String> values2 = new ArrayList<>();
                        final ArrayList<String> keys2 = new ArrayList<>();
                        JSONObject answers_list = null;
                        JSONObject glob_stats = null;
                        JSONObject user_paper = null;
                        String score = null;
                        String paper_title = null;
                        String submit_time = null;
                        try {
                            JSONObject data = jsonObject.getJSONObject("data");
                            answers_list = data.getJSONObject("answers_list");
                            glob_stats = data.getJSONObject("glob_stats");
                            user_paper = data.getJSONObject("user_paper");
                            score = user_paper.getString("score");
                            paper_title = user_paper.getString("paper_title");
                            submit_time = user_paper.getString("submit_time");
                            Iterator<String> jsonKey2 = glob_stats.keys();
                            while (jsonKey2.hasNext()) {
                                String statKey = jsonKey2.next();
                                values2.add(glob_stats.getString(statKey));
                                keys2.add(statKey);
                            }
                            Iterator<String> keys = answers_list.keys();
                            while (keys.hasNext()) {
                                String next = keys.next();
                                String string = answers_list.getString(next);
                                answerlist.add(string);

                            }
                        } catch (JSONException e) {
                            score = null;
                            paper_title = null;
                            e.printStackTrace();
                        }
                        for (int j = 0; j < answerlist.size(); j++) {
                            JSONObject jsonObject1 = null;
                            try {
                                jsonObject1 = new JSONObject(answerlist.get(j));
                                String answers = jsonObject1.getString("answer");
                                String orders = jsonObject1.getString("orders");
                                // Commas are removed before storing, so an answer "A,C" becomes
                                // "AC" in AnswerFragment.hashmap under its orders.
                                String replace = answers.replace(",", "");
                                AnswerFragment.hashmap.put(orders, replace);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                        Log.e("phone", "--22-" + total);
                        Intent intent = new Intent(ModelDetailActivity.this, ReportActivity.class);
                        intent.putExtra("size", total);
                        intent.putExtra("url", url);
                        intent.putStringArrayListExtra("answerlist", answerlist);
                        intent.putStringArrayListExtra("globlist", values2);
                        intent.putStringArrayListExtra("keylist", keys2);
                        intent.putExtra("question", "3");
                        intent.putExtra("score", score);
                        intent.putExtra("fav_type", "3");
                        intent.putExtra("paper_title", paper_title);
                        intent.putExtra("submit_time", submit_time);
                        startActivity(intent);
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(int code, String msg) {
                Log.e(TAG, code + "----" + msg);
            }
        });

    }

    /**
     * Clears the stored answers through StorgeDao, drops queued tick messages and cancels the
     * timer so RequestTimerTask stops posting to handler.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        new StorgeDao(this).remove();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler.removeMessages(6);
        }
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
    }

    /**
     * Runs on the Timer's background thread and only posts what = 6; all view work happens in
     * handler.
     */
    class RequestTimerTask extends TimerTask {

        @Override
        public void run() {
            Message msg = new Message();
            msg.what = 6;
            handler.sendMessage(msg);
        }
    }

    /**
     * 开启倒计时
     */
    private void startRun() {
        // First tick after one second, then every second. timer must be a live Timer: stop
        // replaces a cancelled one with a new instance, while onDestroy sets it to null.
        timer.schedule(new RequestTimerTask(), 1000, 1000);
    }

    /**
     * 计算时间
     */
    private void computeTime() {
        // Counts down one second with borrowing: seconds below zero become 59 and take a minute,
        // minutes below zero become 59 and take an hour, hours below zero become 23 and take a
        // day; e.g. 1 day 0:00:00 becomes 0 days 23:59:59.
        if (isRun) {
            mSecond--;
            if (mSecond < 0) {
                min--;
                mSecond = 59;
                if (min < 0) {
                    min = 59;
                    hour--;
                    if (hour < 0) {
                        hour = 23;
                        day--;
                    }
                }
            }
        } else {
            // Once stop has set isRun to false, a tick that still arrives recomputes the page
            // through isRegister instead of counting.
            Log.e(TAG, "---444---");
            isRegister();
        }
    }

    /**
     * 停止
     */
    public void stop() {
        // Ends the countdown: hides it, sets isRun false, swaps the cancelled timer for a fresh
        // one, clears queued ticks and calls isRegister to recompute the button from fresh
        // metadata.
        model_detail_time.setVisibility(View.GONE);
        isRun = false;
        if (timer != null) {
            timer.cancel();
            timer = new Timer(true);
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler.removeMessages(6);
        }
        isRegister();
    }

    @Override
    protected void setAdInfo() {
        // Looks up this page's ad page id by the class's simple name and returns when there is
        // none; otherwise it requests ad details with the paper id as ad_para_paper_id.
        String page_id = AdUtils.getInstance().getAdData().get(this.getClass().getSimpleName());
        if (TextUtils.isEmpty(page_id)) {
            return;
        }
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ad_para_paper_id", id);
        String paramJson = JSON.toJSONString(params);
        AdShowPosition.getInstance().getAdDetatil(page_id, this, paramJson, new AdShowPosition.AdCallback() {
            @Override
            public void success(AdDetatilsBeans adDetatilsBeans) {
                // Day-cycle data is computed for every returned ad, but only ads whose
                // page_position is "pop" are passed to showAdDayCycle.
                for (int i = 0; i < adDetatilsBeans.getData().getAd_list().size(); i++) {
                    Log.e("获取右下角", "=" + adDetatilsBeans.getData().getAd_list().get(i).getPage_position());
                    TreeMap<String, AdShowCycleBean> adbeans = AdUtils.getInstance().getAdDayCycle(ModelDetailActivity.this, adDetatilsBeans, i, page_id);
                    if ("pop".equals(adDetatilsBeans.getData().getAd_list().get(i).getPage_position())) {
                        AdDetatilsBeans.DataBean.AdListBean bean = adDetatilsBeans.getData().getAd_list().get(i);
                        AdUtils.getInstance().showAdDayCycle(ModelDetailActivity.this, adbeans, page_id, bean);
                    }
                }

            }

            @Override
            public void error(int code, String msg) {

            }
        });
    }
}
