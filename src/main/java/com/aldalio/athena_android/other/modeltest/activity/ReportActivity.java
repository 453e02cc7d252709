/*
 * Shows the result screen after a question session and routes the user onward from it. initData
 * reads the session from the launching Intent and from static lists on QuestionActivity, fills a
 * numbered answer grid, and picks a score header or a correct-ratio header by the question code.
 * Buttons then open the analysis, wrong-answer, next-practice, retry or generated-practice
 * screens; the last two first make a signed request through Obtain, and its callback starts the
 * next activity and finishes this one. The share button builds one of two popups, fills it from
 * fields set in initData or from ranking data fetched from the server, and shares a screenshot of
 * its scroll view. Static answer state shared with QuestionActivity, AnswerFragment and this class
 * is cleared on back press and on destroy.
 */
package com.aldalio.athena_android.other.modeltest.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.ad.AdJump;
import com.aldalio.athena_android.ad.AdShowPosition;
import com.aldalio.athena_android.ad.AdUtils;
import com.aldalio.athena_android.ad.bean.AdShowCycleBean;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athbase.baseview.CustomCircleProgressBar;
import com.aldalio.athena_android.athbase.baseview.GlideCircleTransform;
import com.aldalio.athena_android.athmodules.courselive.activity.CompleteActivity;
import com.aldalio.athena_android.athmodules.courselive.adapter.CourseGroupAdapter;
import com.aldalio.athena_android.athmodules.courselive.adapter.CourseOutlineAdapter;
import com.aldalio.athena_android.athmodules.home.beans.AdDetatilsBeans;
import com.aldalio.athena_android.athmodules.home.beans.GenerateBeans;
import com.aldalio.athena_android.athmodules.home.beans.MockShareBean;
import com.aldalio.athena_android.athmodules.home.utils.Screenshot;
import com.aldalio.athena_android.athmodules.mine.beans.WrongBeans;
import com.aldalio.athena_android.athtools.httptools.HttpFactroy;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.thridtools.qqtotal.AQQShare;
import com.aldalio.athena_android.athtools.thridtools.sinashare.JetSinaShare;
import com.aldalio.athena_android.athtools.thridtools.wxtotal.WXShare;
import com.aldalio.athena_android.athtools.utils.CacheUtils;
import com.aldalio.athena_android.athtools.utils.GsonUtils;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.PopUtils;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.aldalio.athena_android.athtools.utils.ShowPopUtils;
import com.aldalio.athena_android.athtools.utils.TimerUtils;
import com.aldalio.athena_android.athtools.utils.ToastUtils;
import com.aldalio.athena_android.other.login.PerviousPageActivity;
import com.aldalio.athena_android.other.modeltest.QuestionActivity;
import com.aldalio.athena_android.other.modeltest.adapter.ReportAdapter;
import com.aldalio.athena_android.other.modeltest.db.StorgeDao;
import com.aldalio.athena_android.other.modeltest.fragment.AnswerFragment;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Plain button clicks all go through the one onClick switch registered in initListener; the grid
 * and the next-practice button use their own listeners.
 */
public class ReportActivity extends BaseActivity implements View.OnClickListener {
    private String TAG = "ReportActivity";
    /**
     * Held as a field so the anonymous callbacks can pass the activity to utilities without
     * writing ReportActivity.this.
     */
    private Activity context = this;
    private TextView report_xian2;
    private RelativeLayout report_rate_rela;
    private CustomCircleProgressBar report_rate_circle;
    private TextView report_rate_perent;
    private TextView report_rate_perent1;
    private RelativeLayout report_correct;
    /**
     * Static, so it is shared across instances; this class only reads its size and clears it in
     * onDestroy, so entries must be added elsewhere before the wrong-answer button can open
     * ParsingActivity.
     */
    public static ArrayList<String> wronglist = new ArrayList<>();
    private List<WrongBeans.DataBean> wrlist = new ArrayList<>();
    /**
     * Number of questions in the session, from the size extra (0 if absent); it is the denominator
     * of the correct ratio, e.g. did_right 7 and size 10 give 7/10.
     */
    private int size;
    /**
     * Question numbers shown in the grid, as strings in ascending numeric order; the grid position
     * handed to jumpAnalyze indexes this order.
     */
    private List<String> list;
    private ArrayList list_x;
    private ReportAdapter adapter;
    /**
     * globlist, answerlist and keylist are static, replaced from the Intent on each initData, and
     * forwarded unchanged to AnalyzeActivity and ParsingActivity.
     */
    public static ArrayList<String> globlist;
    public static ArrayList<String> answerlist;
    public static ArrayList<String> keylist;
    private RelativeLayout reprot_answer_rela;
    private TextView report_xian1;
    private TextView report_cost;
    private TextView report_answer_num;
    private Button report_analyze_pen;
    private GridView report_grid;
    private Button report_analyze_all;
    private RelativeLayout report_back;
    private String source;
    private String url;
    private String question;
    private String fav_type;
    private String paper_id;
    private String col_id;
    private String courseId;
    private LocalBroadcastManager mLocalBroadcastManager;
    private SPUtils spUtils;
    private String submit_time;
    private String cols_id;
    private String duration, time_cost;
    private String pid;
    private String sid;
    private String module_id;
    private String outline_id;
    private String drill_id;
    private String did_right;
    private String outline_title;
    private String ol_type;
    private TextView report_title;
    private TextView report_num;
    private TextView report_exam_title;
    private TextView report_score;
    private TextView report_submit;
    private TextView report_types;
    private Button report_wrong;
    private TextView report_rank;
    private TextView report_max_scoure;
    private LinearLayout report_linear3;
    private TextView report_total_count;
    private TextView report_min_scoure;
    private Button report_analyze_exer;
    private TextView report_test_previous;
    private TextView ad_title;
    private RelativeLayout botton_ad;
    private ImageView ad_pic;
    /**
     * Bottom-banner ad entry kept by setAdInfo; the botton_ad click reads its first list item, so
     * it needs setAdInfo's bottom branch to have run.
     */
    private AdDetatilsBeans.DataBean.AdListBean ad_list;
    private TextView share;
    /**
     * Ranking data for the mock share popup; either fetch method sets it just before showSharePop,
     * and initMockPop and the chart code read it.
     */
    private MockShareBean.DataBean mockShareData;
    private View mock_share;
    /**
     * One field serves both the practice popup and the mock popup; each show method replaces it,
     * and the share and cancel listeners read it at click time, so they dismiss whichever popup
     * was built last.
     */
    private PopupWindow sharePop;
    private TextView cancle_pop1;
    private TextView cancle_pop;
    private TextView mock_title;
    private TextView mock_did_right_tv;
    private TextView mock_score;
    private TextView ranking;
    private CustomCircleProgressBar mock_report_rate_circle;
    private TextView mock_report_rate_perent;
    private TextView mock_did_time;
    private LineChart mock_score_section_line;
    /**
     * Scroll view inside the current popup; each share target passes it to
     * Screenshot.getScrollScreenShot to get the bitmap it sends.
     */
    private ScrollView recite_sv;
    private LinearLayout weiXFriend;
    private LinearLayout friendster;
    private LinearLayout qqFriend;
    private LinearLayout qqZone;
    private LinearLayout sina;
    private TextView practice_did_right;
    private TextView practice_time;
    private TextView practice_update_time;
    private TextView mock_max_score;
    private TextView mock_mean_score;
    private TextView total;
    private TextView nickname;
    private ImageView head;
    private TextView practice_report_rate_perent;
    private GridView practice_report_grid;
    private CustomCircleProgressBar practice_report_rate_circle;

    /**
     * Layout inflated for this screen; initView looks up the main view ids in it.
     */
    @Override
    public int getViewId() {
        return R.layout.activity_report;
    }

    /**
     * Binds the main layout's views to fields. Popup views are bound separately when a popup is
     * built, because they live in layouts inflated later. initData and initListener dereference
     * these fields, so they need this to have run first.
     */
    @Override
    public void initView() {
        report_xian2 = (TextView) findViewById(R.id.report_xian2);
        report_rate_rela = (RelativeLayout) findViewById(R.id.report_rate_rela);
        report_rate_circle = (CustomCircleProgressBar) findViewById(R.id.report_rate_circle);
        report_rate_perent = (TextView) findViewById(R.id.report_rate_perent);
        report_correct = (RelativeLayout) findViewById(R.id.report_correct);
        reprot_answer_rela = (RelativeLayout) findViewById(R.id.reprot_answer_rela);
        report_xian1 = (TextView) findViewById(R.id.report_xian1);
        report_cost = (TextView) findViewById(R.id.report_cost);
        report_answer_num = (TextView) findViewById(R.id.report_answer_num);
        report_analyze_pen = (Button) findViewById(R.id.report_analyze_pen);
        report_grid = (GridView) findViewById(R.id.report_grid);
        report_analyze_all = (Button) findViewById(R.id.report_analyze_all);
        report_back = (RelativeLayout) findViewById(R.id.report_back);
        report_title = (TextView) findViewById(R.id.report_title);
        report_num = (TextView) findViewById(R.id.report_num);
        report_score = (TextView) findViewById(R.id.report_score);
        report_exam_title = (TextView) findViewById(R.id.report_exam_title);
        report_submit = (TextView) findViewById(R.id.report_submit);
        report_types = (TextView) findViewById(R.id.report_types);
        report_wrong = (Button) findViewById(R.id.report_wrong);
        report_rank = (TextView) findViewById(R.id.report_rank);
        report_max_scoure = (TextView) findViewById(R.id.report_max_scoure);
        report_linear3 = (LinearLayout) findViewById(R.id.report_linear3);
        report_total_count = (TextView) findViewById(R.id.report_total_count);
        report_min_scoure = (TextView) findViewById(R.id.report_min_scoure);
        report_analyze_exer = (Button) findViewById(R.id.report_analyze_exer);
        report_test_previous = (TextView) findViewById(R.id.report_test_previous);
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(this);
        botton_ad = (RelativeLayout) findViewById(R.id.botton_ad);
        ad_title = (TextView) findViewById(R.id.ad_title);
        share = (TextView) findViewById(R.id.share);
        ad_pic = (ImageView) findViewById(R.id.ad_pic);
    }

    @Override
    public void loadData() {

    }

    /**
     * Reads the session values from the launching Intent, then sets up the header, the grid and
     * the visibility of the share, retry and next buttons. Codes "2", "3", "4" and "8" show a
     * score; "1" and "9" show a correct ratio with elapsed time; any other code keeps the layout's
     * defaults. It also fills didRight, percentage, useTime and nowTime, which initReciteView
     * later reads.
     */
    @Override
    public void initData() {
        // SPUtils supplies the user id, token, avatar and nickname for the signed requests and the
        // popups.
        spUtils = new SPUtils(this);
        Intent intent = getIntent();
        // getIntExtra falls back to 0, which the ratio code below treats specially.
        size = intent.getIntExtra("size", 0);
        source = intent.getStringExtra("source");
        url = intent.getStringExtra("url");
        bukao = intent.getStringExtra("bukao");
        answerlist = intent.getStringArrayListExtra("answerlist");
        globlist = intent.getStringArrayListExtra("globlist");
        keylist = intent.getStringArrayListExtra("keylist");
        question = intent.getStringExtra("question");
        fav_type = intent.getStringExtra("fav_type");
        paper_id = intent.getStringExtra("paper_id");
        col_id = intent.getStringExtra("col_id");
        module_id = intent.getStringExtra("module_id");
        courseId = intent.getStringExtra("courseId");
        cols_id = intent.getStringExtra("cols_id");
        outline_id = intent.getStringExtra("outline_id");
        drill_id = intent.getStringExtra("drill_id");
        ArrayList<String> orlist = intent.getStringArrayListExtra("orlist");
        did_right = intent.getStringExtra("did_right");
        Log.e("总体数", "=" + size);
        Log.e("总 一坐", "=" + did_right);
        String score = intent.getStringExtra("score");
        String paper_title = intent.getStringExtra("paper_title");
        submit_time = intent.getStringExtra("submit_time");
        outline_title = intent.getStringExtra("outline_title");
        String title = intent.getStringExtra("title");
        String max_score = intent.getStringExtra("max_score");
        String rank = intent.getStringExtra("rank");
        String min_score = intent.getStringExtra("min_score");
        String total_count = intent.getStringExtra("total_count");
        time_cost = intent.getStringExtra("time_cost");
        duration = intent.getStringExtra("duration");
        pid = intent.getStringExtra("pid");
        sid = intent.getStringExtra("sid");
        ol_type = intent.getStringExtra("ol_type");
        // A paper id shows the retry link and leaves share at its layout visibility. Without one,
        // share appears only for codes "1", "3", "9", or "2" with a non-empty bukao, and code "9"
        // also relabels it.
        if (paper_id != null) {
            report_test_previous.setVisibility(View.VISIBLE);
        } else {
            report_test_previous.setVisibility(View.GONE);
            if ("1".equals(question)) {
                share.setVisibility(View.VISIBLE);
            } else if ("3".equals(question)) {
                share.setVisibility(View.VISIBLE);
            } else if ("2".equals(question) && !TextUtils.isEmpty(bukao)) {
                share.setVisibility(View.VISIBLE);
            } else if ("9".equals(question)) {
                share.setVisibility(View.VISIBLE);
                share.setText("分享");
            } else {
                share.setVisibility(View.GONE);
            }
        }

        // The generate-practice button needs pid, which its click handler sends to the server
        // along with sid and ol_type.
        if (pid != null) {
            report_analyze_exer.setVisibility(View.VISIBLE);
        } else {
            report_analyze_exer.setVisibility(View.GONE);
        }
        list = new ArrayList<>();
        // The intent's orlist is replaced here by the static QuestionActivity.orlist, so that list
        // must be set before this screen starts.
        orlist = QuestionActivity.orlist;
        Log.e(TAG, "answerlist----22---" + QuestionActivity.orlist.toString());
        Log.e(TAG, "answerlist----做题的数量---" + size);
        // After PhoneInfo.removeDuplicate, the values are parsed as integers and sorted
        // numerically, so ["3","10","2"] becomes 2, 3, 10 rather than the text order 10, 2, 3; a
        // non-numeric entry makes Integer.parseInt throw.
        List list_v = PhoneInfo.removeDuplicate(orlist);
        int[] sortedOrders = new int[list_v.size()];
        for (int k = 0; k < list_v.size(); k++) {
            sortedOrders[k] = Integer.parseInt((String) list_v.get(k));
        }
        Arrays.sort(sortedOrders);
        for (int m : sortedOrders) {
            list.add("" + m);
        }
        adapter = new ReportAdapter(list, this);
        report_grid.setAdapter(adapter);
        // A null question skips both headers and leaves them as the layout defines them.
        if (question != null) {
            if (question.equals("3") || question.equals("4") || question.equals("2") || "8".equals(question)) {
                //直接显示分数
                report_correct.setVisibility(View.VISIBLE);
                report_title.setText("得分");
                Log.e(TAG, "---分数--" + score);
                // A present score pairs with paper_title; otherwise the score shows 0 and the
                // title comes from the title extra.
                if (score != null) {
                    report_num.setText(score);
                    report_exam_title.setText(paper_title);
                } else {
                    report_num.setText("0");
                    report_exam_title.setText(title);
                }
                report_score.setText("分");
                // Codes "2" and "8" set the type label to 真题 unless bukao is non-empty, which
                // changes it to 模考; both also hide the two divider views.
                if (question.equals("2") || "8".equals(question)) {
                    report_types.setText("真题：");
                    if (!TextUtils.isEmpty(bukao)) {
                        report_types.setText("模考：");
                    }
                    report_submit.setText(submit_time);
                    report_xian1.setVisibility(View.GONE);
                    report_xian2.setVisibility(View.GONE);
                } else {
                    report_types.setText("模考：");
                    report_submit.setText(submit_time);
                }
                // Only code "3" fills the rank, max, min and participant-count row; INVISIBLE
                // rather than GONE keeps that row's space in the layout for the other codes.
                if (question.equals("3")) {
                    report_linear3.setVisibility(View.VISIBLE);
                    report_rank.setText(rank);
                    report_max_scoure.setText(max_score);
                    report_total_count.setText(total_count);
                    report_min_scoure.setText(min_score);
                } else {
                    report_linear3.setVisibility(View.INVISIBLE);
                }
            } else if (question.equals("1") || "9".equals(question)) {
                report_xian1.setVisibility(View.GONE);
                report_xian2.setVisibility(View.GONE);
                report_correct.setVisibility(View.GONE);
                reprot_answer_rela.setVisibility(View.VISIBLE);
                report_rate_rela.setVisibility(View.VISIBLE);
                // didRight is kept in a field because the practice share popup reuses it; a
                // missing did_right reads as 0, e.g. size 10 gives "0/10".
                if (did_right != null) {
                    didRight = did_right + "/" + size;
                    report_answer_num.setText(didRight);
                } else {
                    didRight = "0/" + size;
                    report_answer_num.setText(didRight);
                }
                // With size 0 the percentage call is skipped, so the text keeps its layout value
                // and the circle gets the field's current value, 0 on first run.
                if (size != 0) {
                    percentage = PhoneInfo.getPercentage(Integer.parseInt(did_right != null ? did_right : "0"), size);
                    report_rate_perent.setText(percentage + "%");
                }
                report_rate_circle.setProgress(percentage);
                // An empty time_cost means the elapsed time is built from duration through
                // TimerUtils.ToTime, so duration must then hold an integer string or parseInt
                // throws.
                if (TextUtils.isEmpty(time_cost)) {
                    useTime = TimerUtils.ToTime(Integer.parseInt(duration));
                    report_cost.setText(useTime);
                } else {
                    useTime = time_cost;
                    report_cost.setText(useTime);
                }
                report_linear3.setVisibility(View.INVISIBLE);
                if ("9".equals(question)) {
                    report_types.setText("每日演练：");
                    report_exam_title.setText(paper_title);
                } else {
                    report_exam_title.setText(outline_title);
                    report_types.setText("练习：");
                }
                // Practice and daily-drill reports show the current time as their submit time
                // instead of the submit_time extra.
                nowTime = PhoneInfo.getNowTime();
                report_submit.setText(nowTime);
            }
        }
        Log.e(TAG, "---globlist----" + globlist);
        TreeMap<String, String> map = new TreeMap<>();
        //获取json文件
        HttpFactroy.getUrlType(2).doGetJson(url, map, new NewUrlCallback() {
            @Override
            public void success(String datas) {
                CacheUtils.writeJson(ReportActivity.this, datas, "mokao", false);
            }

            @Override
            public void error(int code, String msg) {
            }
        });
        // The next-practice button is offered only when col_id is non-empty.
        if (!TextUtils.isEmpty(col_id)) {
            report_analyze_pen.setVisibility(View.VISIBLE);
        } else {
            report_analyze_pen.setVisibility(View.GONE);
        }
        showPunch();
    }

    private void showPunch() {
        "9".equals(question);
    }

    /**
     * Signs user_id, token and paper_id with PhoneInfo.getSign, then asks for this user's ranking
     * on the current paper. On status 0 it stores the data, empties the chart entries so
     * initLineChat starts from five fresh points, and opens the mock share popup; any other status
     * falls back to getUserMockDataInfo. Network errors do nothing.
     */
    private void getUserCurMockDataInfo() {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", spUtils.getUserID());
        map.put("token", spUtils.getUserToken());
        map.put("paper_id", paper_id);
        String[] keys = new String[]{"user_id", "token", "paper_id"};
        String values = PhoneInfo.getSign(keys, map);
        Obtain.getUserCurMockDataInfo(spUtils.getUserID(), values, spUtils.getUserToken(), paper_id, new NewUrlCallback() {
            @Override
            public void success(String datas) {
                Log.e("获取排名数据", "=" + datas);
                // The whole body is parsed before status is checked; getData is used only when
                // status is 0.
                MockShareBean mockShareBean = GsonUtils.getInstance().fromJson(datas, MockShareBean.class);
                if (mockShareBean.getStatus() == 0) {
                    mockShareData = mockShareBean.getData();
                    entries.clear();
                    showSharePop();
                } else {
                    getUserMockDataInfo();
                }
            }

            @Override
            public void error(int code, String msg) {

            }
        });
    }

    /**
     * Same signed request shape as getUserCurMockDataInfo but for the history ranking; the share
     * button uses it directly when source is non-empty. On a non-zero status it toasts the
     * server's message field, and if that field is missing the JSONException is swallowed and
     * nothing is shown.
     */
    private void getUserMockDataInfo() {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", spUtils.getUserID());
        map.put("token", spUtils.getUserToken());
        map.put("paper_id", paper_id);
        String[] keys = new String[]{"user_id", "token", "paper_id"};
        String values = PhoneInfo.getSign(keys, map);
        Obtain.getUserMockDataInfo(spUtils.getUserToken(), values, spUtils.getUserID(), paper_id, new NewUrlCallback() {
            @Override
            public void success(String datas) {
                Log.e("获取历史排名", "=" + datas);
                MockShareBean mockShareBean = GsonUtils.getInstance().fromJson(datas, MockShareBean.class);
                if (mockShareBean.getStatus() == 0) {
                    mockShareData = mockShareBean.getData();
                    entries.clear();
                    showSharePop();
                } else {
                    try {
                        JSONObject json = new JSONObject(datas);
                        String data = json.getString("message");
                        ToastUtils.showToast(context, data);
                    } catch (JSONException e) {
                    }
                }
            }

            @Override
            public void error(int code, String msg) {

            }
        });
    }

    /**
     * Registers this activity as click handler for the plain buttons; the grid and the
     * next-practice button get their own listeners.
     */
    @Override
    public void initListener() {
        botton_ad.setOnClickListener(this);
        report_analyze_all.setOnClickListener(this);
        report_wrong.setOnClickListener(this);
        report_back.setOnClickListener(this);
        share.setOnClickListener(this);
        // Tapping a grid cell opens the analysis at that cell's position in the sorted number
        // list.
        report_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                jumpAnalyze(position);
            }
        });
        report_analyze_exer.setOnClickListener(this);
        report_test_previous.setOnClickListener(this);
        report_analyze_pen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // penPosition is the one-based position of module_id in the chosen penId list,
                // CourseGroupAdapter's unless it is empty, then CourseOutlineAdapter's. If
                // module_id is absent, indexOf gives -1 and the position is 0.
                int penPosition;
                if (CourseGroupAdapter.penId.size() == 0) {
                    penPosition = CourseOutlineAdapter.penId.indexOf(module_id) + 1;
                } else {
                    penPosition = CourseGroupAdapter.penId.indexOf(module_id) + 1;
                }
                // Reaching the last position opens CompleteActivity with type 3; e.g. penId
                // ["a","b","c"] and module_id "c" give 3, which equals the size. Any earlier
                // position opens QuestionActivity for item 0 of that adapter's practiceList, which
                // must then be non-empty or get(0) throws.
                if (CourseGroupAdapter.penId.size() == 0) {
                    if (penPosition == CourseOutlineAdapter.penId.size()) {
                        Intent intent = new Intent(ReportActivity.this, CompleteActivity.class);
                        intent.putExtra("type", "3");
                        intent.putExtra("course_id", courseId);
                        intent.putExtra("col_id", col_id);
                        intent.putExtra("cols_id", cols_id);
                        startActivity(intent);
                        finish();
                    } else {
                        Intent intent = new Intent(ReportActivity.this, QuestionActivity.class);
                        intent.putExtra("question", "2");
                        intent.putExtra("url", CourseOutlineAdapter.practiceList.get(0).getJson_file_url());
                        intent.putExtra("type", "4");
                        intent.putExtra("id", CourseOutlineAdapter.practiceList.get(0).getPaper_id());
                        intent.putExtra("report", "1");
                        intent.putExtra("col_id", col_id);
                        intent.putExtra("cols_id", CourseOutlineAdapter.practiceList.get(0).getCols_id());
                        intent.putExtra("courseId", courseId);
                        intent.putExtra("module_id", CourseOutlineAdapter.practiceList.get(0).getId());
                        startActivity(intent);
                        finish();
                        // Suppresses the transition animation for this branch only; the group
                        // branch below keeps the default.
                        overridePendingTransition(0, 0);
                    }

                } else {
                    if (penPosition == CourseGroupAdapter.penId.size()) {
                        Intent intent = new Intent(ReportActivity.this, CompleteActivity.class);
                        intent.putExtra("type", "3");
                        intent.putExtra("course_id", courseId);
                        intent.putExtra("col_id", col_id);
                        intent.putExtra("cols_id", cols_id);
                        startActivity(intent);
                        finish();
                    } else {
                        Intent intent = new Intent(ReportActivity.this, QuestionActivity.class);
                        intent.putExtra("question", "2");
                        intent.putExtra("url", CourseGroupAdapter.practiceList.get(0).getJson_file_url());
                        intent.putExtra("type", "4");
                        intent.putExtra("id", CourseGroupAdapter.practiceList.get(0).getPaper_id());
                        intent.putExtra("report", "1");
                        intent.putExtra("col_id", col_id);
                        intent.putExtra("cols_id", CourseGroupAdapter.practiceList.get(0).getCols_id());
                        intent.putExtra("courseId", courseId);
                        intent.putExtra("module_id", CourseGroupAdapter.practiceList.get(0).getId());
                        startActivity(intent);
                        finish();
                    }
                }

            }
        });
    }

    /**
     * Passes the static answer lists and session ids to AnalyzeActivity; index selects the
     * starting question, 0 from the analyze-all button or the tapped grid position. This activity
     * stays on the back stack.
     */
    private void jumpAnalyze(int position) {
        Intent intent = new Intent(ReportActivity.this, AnalyzeActivity.class);
        intent.putStringArrayListExtra("answerlist", answerlist);
        intent.putStringArrayListExtra("globlist", globlist);
        intent.putStringArrayListExtra("keylist", keylist);
        intent.putExtra("question", question);
        intent.putExtra("fav_type", fav_type);
        intent.putExtra("url", url);
        intent.putExtra("index", position);
        intent.putExtra("outline_id", outline_id);
        startActivity(intent);
    }

    /**
     * 练习完成
     */
    private void report() {
        // Reports the practice portion as finished with finish_status 1. The signed map and the
        // call both send courseId as module_id, so the two must change together or the sign will
        // not match the values sent.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", spUtils.getUserID());
        map.put("course_id", courseId);
        map.put("col_id", col_id);
        map.put("cols_id", cols_id);
        map.put("token", spUtils.getUserToken());
        map.put("module_id", courseId);
        map.put("finish_status", "1");
        String[] keys = new String[]{"user_id", "course_id", "col_id", "cols_id", "token", "module_id", "finish_status"};
        final String sign = PhoneInfo.getSign(keys, map);
        Obtain.reportOLPortionStatus(spUtils.getUserID(), courseId, col_id, cols_id, spUtils.getUserToken(), courseId, "1", sign, "2", new NewUrlCallback() {
            @Override
            public void success(String datas) {
                Log.e(TAG, "----视频完成---" + datas);
                try {
                    JSONObject jsonObject = new JSONObject(datas);
                    // Only status "0" moves on, to CompleteActivity with type 3, finishing this
                    // screen; other statuses only log the response, and a body without status
                    // lands in the catch.
                    String status = jsonObject.getString("status");
                    //判断练习完成状态
                    if (status.equals("0")) {
                        Intent intent = new Intent(ReportActivity.this, CompleteActivity.class);
                        intent.putExtra("type", "3");
                        intent.putExtra("course_id", courseId);
                        intent.putExtra("col_id", col_id);
                        intent.putExtra("cols_id", cols_id);
                        startActivity(intent);
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(int code, String msg) {
                Log.e(TAG, "----练习完成---" + msg);
            }
        });
    }

    /**
     * Dispatches on the id of the view registered with this in initListener.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.botton_ad:
                // Opens the first entry of ad_list from setAdInfo's bottom branch; until that
                // callback has run, ad_list is null.
                AdJump.getInstance(this).setJumpPosition(ad_list.getPage_position(), this, ad_list.getList().get(0));
                break;
            case R.id.report_analyze_all:
                jumpAnalyze(0);
                break;
            case R.id.report_wrong:
                // wronglist is static and only cleared in onDestroy, so its size reflects entries
                // added by other screens in this session.
                if (wronglist.size() != 0) {
                    //获取跳转到错题解析界面
                    Intent intent = new Intent(this, ParsingActivity.class);
                    intent.putStringArrayListExtra("answerlist", answerlist);
                    intent.putStringArrayListExtra("globlist", globlist);
                    intent.putStringArrayListExtra("keylist", keylist);
                    intent.putExtra("question", question);
                    intent.putExtra("fav_type", fav_type);
                    intent.putExtra("index", 0);
                    intent.putExtra("outline_id", outline_id);
                    startActivity(intent);
                } else {
                    ToastUtils.showfToast(this, "无错题");
                }
                break;
            // finish() here does not go through onBackPressed, so QuestionActivity.answerList and
            // answerMap are not cleared on this path.
            case R.id.report_back:
                finish();
                break;
            case R.id.report_analyze_exer:
                // Signs the five practice keys and asks the server to generate a new practice for
                // pid, sid and ol_type. Status "0" opens QuestionActivity on the returned JSON url
                // as question "1" and finishes this screen; status "29" sends the user to
                // PerviousPageActivity; other statuses do nothing.
                TreeMap<String, String> treemap = new TreeMap<>();
                treemap.put("user_id", spUtils.getUserID());
                treemap.put("token", spUtils.getUserToken());
                treemap.put("ol_pro_id", pid);
                treemap.put("ol_std_id", sid);
                treemap.put("ol_type", ol_type);
                String[] param = new String[]{"user_id", "token", "ol_pro_id", "ol_std_id", "ol_type"};
                final String sign = PhoneInfo.getSign(param, treemap);
                Obtain.getGeneratePractice(spUtils.getUserID(), spUtils.getUserToken(), pid, sid, ol_type, sign, "0", new NewUrlCallback() {
                    @Override
                    public void success(String datas) {
                        Log.e(TAG, "生成练习----" + datas);
                        try {
                            JSONObject jsonObject = new JSONObject(datas);
                            String status = jsonObject.getString("status");
                            if (status.equals("0")) {
                                // The status is checked twice, once as the raw JSON string and
                                // once on the fastjson-parsed bean; both must say 0 before the
                                // activity starts.
                                GenerateBeans generateBeans = JSON.parseObject(datas, GenerateBeans.class);
                                if (generateBeans.getStatus() == 0) {
                                    String json_file_url = generateBeans.getData().getJson_file_url();
                                    Intent intent1 = new Intent(ReportActivity.this, QuestionActivity.class);
                                    intent1.putExtra("subtitle", outline_title);
                                    intent1.putExtra("question", "1");
                                    intent1.putExtra("url", json_file_url);
                                    intent1.putExtra("fav_type", "2");
                                    intent1.putExtra("pid", pid);
                                    intent1.putExtra("sid", sid);
                                    intent1.putExtra("ol_type", ol_type);
                                    startActivity(intent1);
                                    finish();
                                }
                            } else if (status.equals("29")) {
                                // finish() only schedules the close, so the toast and the login
                                // screen still start from this context afterwards.
                                finish();
                                Toast.makeText(ReportActivity.this, "身份信息过期请重新登录!", Toast.LENGTH_SHORT).show();
                                //跳转到登陆界面
                                Intent intent2 = new Intent(ReportActivity.this, PerviousPageActivity.class);
                                startActivity(intent2);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void error(int code, String msg) {

                    }
                });
                break;
            case R.id.report_test_previous:
                mock();
                break;
            // Code "9" hands drill_id to the punch share and code "1" builds the practice popup
            // from local fields. Other codes first fetch ranking data, history when source is set
            // and current otherwise, and the popup opens only after a successful response.
            case R.id.share:
                if ("9".equals(question)) {
                    ShowPopUtils.getInstance().sharePunch(this, drill_id);
                    return;
                }
                if ("1".equals(question)) {
                    showReciteSharePop();
                    return;
                }
                if (!TextUtils.isEmpty(source)) {
                    getUserMockDataInfo();
                } else {
                    getUserCurMockDataInfo();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Inflates the practice share layout and shows it at the bottom before filling it, so the
     * views are updated on an already visible popup. cancle_pop and the share-target views are
     * bound here because initReciteView and initMockPopListener read them right after.
     */
    private void showReciteSharePop() {
        practice_share = LayoutInflater.from(this).inflate(R.layout.practice_share_pop, null);
        popu_share = (RelativeLayout) practice_share.findViewById(R.id.popu_share);
        weiXFriend = (LinearLayout) practice_share.findViewById(R.id.weixinghaoyou);
        friendster = (LinearLayout) practice_share.findViewById(R.id.pengyouquan);
        qqFriend = (LinearLayout) practice_share.findViewById(R.id.qqhaoyou);
        qqZone = (LinearLayout) practice_share.findViewById(R.id.qqkongjian);
        sina = (LinearLayout) practice_share.findViewById(R.id.sina);
        recite_sv = (ScrollView) practice_share.findViewById(R.id.recite_sv);
        cancle_pop = (TextView) practice_share.findViewById(R.id.cancle);
        sharePop = new PopupWindow(practice_share, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        sharePop.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        sharePop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        sharePop.setOutsideTouchable(true);
        sharePop.setFocusable(true);
        sharePop.setBackgroundDrawable(new ColorDrawable());
        sharePop.setAnimationStyle(R.style.share_popWindow_anim_style);
        sharePop.showAtLocation(practice_share, Gravity.BOTTOM, 0, 0);
        initReciteView();
        initMockPopListener();
    }

    /**
     * Fills the practice popup from fields set in initData and from the stored avatar and
     * nickname. The popup grid reuses the main screen's adapter after setData("share"), so both
     * grids share one adapter object.
     */
    private void initReciteView() {
        mock_title = (TextView) practice_share.findViewById(R.id.mock_title);
        practice_report_rate_circle = (CustomCircleProgressBar) practice_share.findViewById(R.id.report_rate_circle);
        practice_report_rate_perent = (TextView) practice_share.findViewById(R.id.report_rate_perent);
        practice_did_right = (TextView) practice_share.findViewById(R.id.practice_did_right);
        practice_time = (TextView) practice_share.findViewById(R.id.practice_time);
        practice_report_grid = (GridView) practice_share.findViewById(R.id.report_grid);
        practice_update_time = (TextView) practice_share.findViewById(R.id.practice_update_time);
        adapter.setData("share");
        practice_report_grid.setAdapter(adapter);
        head = (ImageView) practice_share.findViewById(R.id.head);
        nickname = (TextView) practice_share.findViewById(R.id.nickname);
        Glide.with(context).load(spUtils.getUserAvatar()).error(R.mipmap.mg_mine_picture).placeholder(R.mipmap.mg_mine_picture).transform(new GlideCircleTransform(context)).into(head);
        nickname.setText(spUtils.getNickName());
        mock_title.setText(outline_title);
        practice_did_right.setText("" + didRight);
        practice_time.setText("" + useTime);
        practice_update_time.setText("提交时间：" + submit_time);
        // These setText calls replace the values written just above. As in initData, a missing
        // did_right counts as "0", and a zero size gives a rate of 0.
        practice_did_right.setText((did_right != null ? did_right : "0") + "/" + size);
        // An empty duration keeps useTime from initData; otherwise the time is rebuilt from
        // duration, which must be an integer string.
        if (TextUtils.isEmpty(duration)) {
            practice_time.setText("" + useTime);
        } else {
            practice_time.setText(TimerUtils.ToTime(Integer.parseInt(duration)));
        }
        int percent = PhoneInfo.getPercentage(Integer.parseInt(did_right != null ? did_right : "0"), size);
        practice_report_rate_perent.setText(percent + "%");
        practice_report_rate_circle.setProgress(percent);
        // This popup is opened only from the share branch for code "1", so this check holds there,
        // and the rate shown is the percentage field from initData, replacing the value just
        // computed.
        if ("1".equals(question)) {
            practice_report_rate_perent.setText(String.valueOf(percentage) + "%");
            practice_report_rate_circle.setProgress(percentage);
        }
        // Restores the window alpha to 1f whenever the popup closes, whether by cancel, by a share
        // target or by an outside touch.
        sharePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                PopUtils.bgAlpha(context, 1f);
            }
        });
        cancle_pop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharePop.dismiss();
            }
        });
    }

    /**
     * Root views of the popups; popu_share is reassigned by each show method, practice_share only
     * by showReciteSharePop.
     */
    private RelativeLayout popu_share;
    private View practice_share;

    /**
     * Builds the mock ranking popup the same way as the practice one, then fills it with
     * initMockPop and wires the share targets. Callers set mockShareData and clear entries first,
     * because initMockPop and the chart read them.
     */
    private void showSharePop() {
        mock_share = LayoutInflater.from(this).inflate(R.layout.mock_share_pop, null);
        popu_share = (RelativeLayout) mock_share.findViewById(R.id.popu_share);
        weiXFriend = (LinearLayout) mock_share.findViewById(R.id.weixinghaoyou);
        friendster = (LinearLayout) mock_share.findViewById(R.id.pengyouquan);
        qqFriend = (LinearLayout) mock_share.findViewById(R.id.qqhaoyou);
        qqZone = (LinearLayout) mock_share.findViewById(R.id.qqkongjian);
        sina = (LinearLayout) mock_share.findViewById(R.id.sina);
        recite_sv = (ScrollView) mock_share.findViewById(R.id.recite_sv);
        sharePop = new PopupWindow(mock_share, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        sharePop.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        sharePop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        sharePop.setOutsideTouchable(true);
        sharePop.setFocusable(true);
        sharePop.setBackgroundDrawable(new ColorDrawable());
        sharePop.setAnimationStyle(R.style.share_popWindow_anim_style);
        sharePop.showAtLocation(mock_share, Gravity.BOTTOM, 0, 0);
        initMockPop();
        initMockPopListener();
    }

    /**
     * Wires the five share targets of whichever popup was built last. Each one captures the full
     * scroll view before dismissing, so the capture happens while the popup is still shown. The
     * two WXShare targets differ only by the second sharePicture argument, 0 for the weixinghaoyou
     * view and 1 for pengyouquan.
     */
    private void initMockPopListener() {
        weiXFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bitmap bitmap = Screenshot.getScrollScreenShot(recite_sv);
                WXShare.sharePicture(bitmap, 0);
                sharePop.dismiss();
            }
        });
        qqFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bitmap bitmap = Screenshot.getScrollScreenShot(recite_sv);
                AQQShare.shareImageToQQ(bitmap, context);
                sharePop.dismiss();
            }
        });
        friendster.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bitmap bitmap = Screenshot.getScrollScreenShot(recite_sv);
                WXShare.sharePicture(bitmap, 1);
                sharePop.dismiss();
            }
        });
        qqZone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bitmap bitmap = Screenshot.getScrollScreenShot(recite_sv);
                AQQShare.sharePicQQZone(context, "", bitmap);
                sharePop.dismiss();
            }
        });
        sina.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bitmap bitmap = Screenshot.getScrollScreenShot(recite_sv);
                JetSinaShare.shareToSina2(context, "", "", "", "知远成绩分享", bitmap);
                sharePop.dismiss();
            }
        });

    }

    /**
     * Handles message 0 by opening the punch share for drill_id; other message codes are ignored.
     * It is created during construction, so it runs on that thread's looper.
     */
    private Handler punchHanlder = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    ShowPopUtils.getInstance().sharePunch(ReportActivity.this, drill_id);
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * Binds the mock popup views and fills them when mockShareData is present. Scores arrive
     * scaled by 100 and are divided back, e.g. user_score 8650 shows as 86.5; rank shows as
     * user_rank/user_count, and the rate comes from did_right over total_count.
     */
    private void initMockPop() {
        cancle_pop = (TextView) mock_share.findViewById(R.id.cancle);
        mock_title = (TextView) mock_share.findViewById(R.id.mock_title);
        mock_score = (TextView) mock_share.findViewById(R.id.score);
        ranking = (TextView) mock_share.findViewById(R.id.ranking);
        mock_report_rate_circle = (CustomCircleProgressBar) mock_share.findViewById(R.id.report_rate_circle);
        mock_report_rate_perent = (TextView) mock_share.findViewById(R.id.report_rate_perent);
        mock_did_right_tv = (TextView) mock_share.findViewById(R.id.did_right_tv);
        mock_did_time = (TextView) mock_share.findViewById(R.id.did_time);
        mock_score_section_line = (LineChart) mock_share.findViewById(R.id.mock_score_section_line);
        head = (ImageView) mock_share.findViewById(R.id.head);
        nickname = (TextView) mock_share.findViewById(R.id.nickname);
        mock_max_score = (TextView) mock_share.findViewById(R.id.max_score);
        mock_mean_score = (TextView) mock_share.findViewById(R.id.mean_score);
        total = (TextView) mock_share.findViewById(R.id.total);
        if (mockShareData != null) {
            mock_title.setText(mockShareData.getPaper_global_report().getPaper_name());
            mock_score.setText(Float.parseFloat(mockShareData.getUser_paper_report().getUser_score() + "") / 100 + "");
            ranking.setText(mockShareData.getUser_paper_report().getUser_rank() + "/" + mockShareData.getPaper_global_report().getUser_count());
            mock_did_right_tv.setText(mockShareData.getUser_paper_report().getDid_right() + "/" + mockShareData.getUser_paper_report().getTotal_count());
            mock_max_score.setText((Float.parseFloat(mockShareData.getPaper_global_report().getMax_score()) / 100) + "");
            mock_mean_score.setText(Float.parseFloat(mockShareData.getPaper_global_report().getMean_score()) / 100 + "");
            total.setText(mockShareData.getPaper_global_report().getUser_count());
            // duration is parsed as an integer before TimerUtils formats it, so a non-numeric
            // value throws here.
            mock_did_time.setText(TimerUtils.ToTime(Integer.parseInt(mockShareData.getUser_paper_report().getDuration())));
            int percent = PhoneInfo.getPercentage(Integer.parseInt(mockShareData.getUser_paper_report().getDid_right()), Integer.parseInt(mockShareData.getUser_paper_report().getTotal_count()));
            mock_report_rate_perent.setText(percent + "%");
            mock_report_rate_circle.setProgress(percent);
        }
        Glide.with(context).load(spUtils.getUserAvatar()).error(R.mipmap.mg_mine_picture).placeholder(R.mipmap.mg_mine_picture).transform(new GlideCircleTransform(context)).into(head);
        nickname.setText(spUtils.getNickName());
        // initLineChat reads mockShareData directly, so both callers set it before showing the
        // popup.
        initLineChat(mock_score_section_line);
        sharePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                PopUtils.bgAlpha(context, 1f);
            }
        });
        cancle_pop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharePop.dismiss();
            }
        });
    }

    /**
     * Chart points for the score distribution; package-private, cleared by both ranking fetches
     * and appended to by initLineChat.
     */
    private XAxis xAxis;
    List<Entry> entries = new ArrayList<Entry>();
    /**
     * While false, setLineChat caps the y axis at the participant count.
     */
    private boolean isAims = false;

    /**
     * Adds five points, one per 20-point band, each the sum of two adjacent 10-point counts; e.g.
     * user_count_score10 of 3 and user_count_score20 of 5 give the point (0, 8) for the 0-20 band.
     * Points are appended, so entries must be cleared before another call or the line would carry
     * ten points.
     */
    private void initLineChat(LineChart lineChat) {
        entries.add(new Entry(0, Float.parseFloat(mockShareData.getPaper_global_report().getUser_count_score10()) + Float.parseFloat(mockShareData.getPaper_global_report().getUser_count_score20())));
        entries.add(new Entry(1, Float.parseFloat(mockShareData.getPaper_global_report().getUser_count_score30()) + Float.parseFloat(mockShareData.getPaper_global_report().getUser_count_score40())));
        entries.add(new Entry(2, Float.parseFloat(mockShareData.getPaper_global_report().getUser_count_score50()) + Float.parseFloat(mockShareData.getPaper_global_report().getUser_count_score60())));
        entries.add(new Entry(3, Float.parseFloat(mockShareData.getPaper_global_report().getUser_count_score70()) + Float.parseFloat(mockShareData.getPaper_global_report().getUser_count_score80())));
        entries.add(new Entry(4, Float.parseFloat(mockShareData.getPaper_global_report().getUser_count_score90()) + Float.parseFloat(mockShareData.getPaper_global_report().getUser_count_score100())));
        setLineChat(lineChat);
    }

    /**
     * Styles the chart and its axes around the five points. X values 0 to 4 are labelled from the
     * local list_x, which shadows the field of the same name. The y axis runs from 0 to the
     * participant count, or to 100 when that count is 0, with a dashed limit line at the same top
     * value.
     */
    private void setLineChat(LineChart lineChat) {
        final List<String> list_x = new ArrayList<>();
        list_x.add("0-20");
        list_x.add("20-40");
        list_x.add("40-60");
        list_x.add("60-80");
        list_x.add("80-100");
        xAxis = mock_score_section_line.getXAxis();
        LineDataSet lineDataSet = new LineDataSet(entries, "");
        List<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
        dataSets.add(lineDataSet);
        LineData lineData = new LineData(dataSets);
        lineChat.setData(lineData);
        lineDataSet.setCircleColor(getResources().getColor(R.color.data_center_week_color));
        lineDataSet.setColor(getResources().getColor(R.color.data_center_week_color));
        lineDataSet.setValueTextSize(10f);
        lineDataSet.setValueTextColor(getResources().getColor(R.color.data_center_week_color));
        lineDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        Description description = new Description();
        description.setText("");
        lineChat.setDescription(description);//设置图表描述信息
        lineChat.getLegend().setEnabled(false);//隐藏图例
        lineChat.setData(lineData);
        lineChat.setDragEnabled(true);//设置可拖拽
        lineChat.setScaleEnabled(false);//设置不可缩放
        lineChat.setDrawGridBackground(false);//设置不显示背景网格
        lineChat.setHighlightPerDragEnabled(true);
        lineChat.setPinchZoom(true);//缩放
        // A maximum visible range of 6 is wider than the five points, so the whole line fits
        // without dragging.
        lineChat.setVisibleXRangeMaximum(6);
        // The argument works out to 0, so the view starts at the first band.
        lineChat.moveViewToX(lineData.getEntryCount() - (lineData.getEntryCount()));

        xAxis.setEnabled(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawLabels(true);
        xAxis.setTextSize(10);
        xAxis.setDrawGridLines(false);
        xAxis.setTextColor(getResources().getColor(R.color.txt_gray));
        xAxis.setTextSize(11);
        xAxis.setGridLineWidth(5);
        xAxis.setGridColor(Color.RED);
        xAxis.setAxisLineColor(Color.BLACK);
        xAxis.setAxisMinimum(0f);
        xAxis.setGranularityEnabled(true);//设置X轴显示间隔
        // Maps an x value to its band label by truncating it to int, e.g. 2.0 gives "40-60"; with
        // a single label, every value would map to it.
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                if (list_x.size() > 1) {
                    return list_x.get((int) value);
                } else {
                    return list_x.get(0);
                }
            }
        });
        //设置y轴
        YAxis yAxis = lineChat.getAxisLeft();
        YAxis rightAxis = lineChat.getAxisRight();

        rightAxis.setEnabled(false);
        yAxis.setGranularity(1);
        // Forces ten evenly spaced labels between 0 and the axis maximum.
        yAxis.setLabelCount(10, true);
        yAxis.setTextSize(11);
        yAxis.setTextColor(getResources().getColor(R.color.txt_gray));
        yAxis.setAxisMinimum(0f);
        if (!isAims) {
            if (Float.parseFloat(mockShareData.getPaper_global_report().getUser_count()) != 0) {
                yAxis.setAxisMaximum(Float.parseFloat(mockShareData.getPaper_global_report().getUser_count()));
            } else {
                yAxis.setAxisMaximum(100);
            }
        }
        yAxis.setGranularityEnabled(true);
        //添加限制线
        LimitLine ll;
        if (Float.parseFloat(mockShareData.getPaper_global_report().getUser_count()) != 0) {
            ll = new LimitLine(Float.parseFloat(mockShareData.getPaper_global_report().getUser_count()), "");
        } else {
            ll = new LimitLine(100, "");
        }
        ll.setLineColor(getResources().getColor(R.color.data_center_week_color));
        ll.setLineWidth(1f);
        ll.setTextSize(12f);
        yAxis.addLimitLine(ll);
        ll.enableDashedLine(10f, 10f, 0f);//画虚线
    }


    /**
     * Fetches the paper's metadata, signed over paper_id only. It then restarts the paper in
     * QuestionActivity as question "2" with fav_type "3" and redo "1", using the id, type and url
     * from the response's data object, and finishes. A missing key raises JSONException, which is
     * printed and leaves this screen open.
     */
    private void mock() {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("paper_id", paper_id);
        String[] keys = new String[]{"paper_id"};
        String values = PhoneInfo.getSign(keys, map);
        Obtain.getPaperMeta(paper_id, values, spUtils.getUserID(), new NewUrlCallback() {
            @Override
            public void success(String datas) {
                Log.e(TAG, datas);
                try {
                    JSONObject jsonObject = new JSONObject(datas);
                    JSONObject data = jsonObject.getJSONObject("data");
                    String json_file_url = data.getString("json_file_url");
                    String type = data.getString("type");
                    String id = data.getString("id");
                    Intent intent1 = new Intent(ReportActivity.this, QuestionActivity.class);
                    intent1.putExtra("id", id);
                    intent1.putExtra("type", type);
                    intent1.putExtra("url", json_file_url);
                    intent1.putExtra("question", "2");
                    intent1.putExtra("fav_type", "3");
                    intent1.putExtra("redo", "1");
                    startActivity(intent1);
                    finish();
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
     * Clears state shared through statics, AnswerFragment.hashmap and wronglist, and calls remove
     * on a new StorgeDao, so these are emptied however the screen is closed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.e("AnswerFragment", "--------onDestroy--------");
        AnswerFragment.hashmap.clear();
        wronglist.clear();
        new StorgeDao(this).remove();
    }

    /**
     * Clears QuestionActivity's static answerList and answerMap only on the system back key; the
     * on-screen back control calls finish() directly.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        QuestionActivity.answerList.clear();
        QuestionActivity.answerMap.clear();
    }

    /**
     * Looks up the ad page id in AdUtils by this class's simple name, adds targeting parameters
     * for the question code, and requests the ad details with those parameters serialized as a
     * fastjson string.
     */
    @Override
    protected void setAdInfo() {
        String page_id = AdUtils.getInstance().getAdData().get(getClass().getSimpleName());
        TreeMap<String, String> map = new TreeMap<>();
        // A null question is treated like any other unknown code. Codes "2" and "3" target ads by
        // paper. Code "1" uses its own page key and targets by outline.
        switch (question != null ? question : "") {
            case "2":
            case "3":
                map.put("ad_para_paper_id", paper_id);
                break;
            case "1":
                page_id = AdUtils.getInstance().getAdData().get("ReportActivityPractice");
                map.put("ad_para_ol_type", ol_type);
                map.put("ad_para_outline_id", outline_id);
                break;
            default:
                break;
        }
        String json = JSON.toJSONString(map);
        // Copied into a final local because the anonymous callback can only read effectively final
        // locals, and page_id may be reassigned above.
        final String finalPage_id = page_id;
        AdShowPosition.getInstance().getAdDetatil(page_id, this, json, new AdShowPosition.AdCallback() {
            @Override
            public void success(AdDetatilsBeans adDetatilsBeans) {
                try {
                    // Entries are handled in list order: "bottom" shows the banner and keeps the
                    // entry for the click handler, "pop" goes to AdUtils.showAdDayCycle with its
                    // day-cycle map, and any other position hides the banner, even one shown by an
                    // earlier entry. Any exception, such as one from an empty image list, is
                    // caught and printed and ends the loop.
                    for (int i = 0; i < adDetatilsBeans.getData().getAd_list().size(); i++) {
                        Log.e("获取底部", "=" + adDetatilsBeans.getData().getAd_list().get(i).getPage_position());
                        TreeMap<String, AdShowCycleBean> adDayMap = AdUtils.getInstance().getAdDayCycle(ReportActivity.this, adDetatilsBeans, i, finalPage_id);
                        if ("bottom".equals(adDetatilsBeans.getData().getAd_list().get(i).getPage_position())) {
                            botton_ad.setVisibility(View.VISIBLE);
                            ad_list = adDetatilsBeans.getData().getAd_list().get(i);
                            Glide.with(ReportActivity.this).load(adDetatilsBeans.getData().getAd_list().get(i).getList().get(0).getAd_img_url()).error(R.mipmap.tupian3).into(ad_pic);
                        } else if ("pop".equals(adDetatilsBeans.getData().getAd_list().get(i).getPage_position())) {
                            AdDetatilsBeans.DataBean.AdListBean adList = adDetatilsBeans.getData().getAd_list().get(i);
                            AdUtils.getInstance().showAdDayCycle(ReportActivity.this, adDayMap, finalPage_id, adList);
                        } else {
                            botton_ad.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(int status, String message) {

            }
        });
    }

    /**
     * Values computed in initData for the practice and drill header and reused by initReciteView;
     * percentage stays 0 when size is 0. bukao comes from the Intent and only changes labels and
     * share visibility.
     */
    private String nowTime;
    private String useTime;
    private String didRight;
    private int percentage;
    private String bukao;

}
