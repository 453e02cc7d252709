/*
 * Loads a signed-in user's study statistics from several server calls and shows them on one
 * screen: counters, a seven-day bar chart against a daily target, lists of recent and missed mock
 * exams, a notice badge and entry points that depend on class membership. initData starts six
 * requests at once, each signed by PhoneInfo.getSign over a TreeMap of its own parameters, and
 * their callbacks update the views that initView looked up, so initView has to run before
 * initData. getWeekPlan calls getWeekReport only after a status "0" reply, and getWeekReport
 * builds the bar data and then passes its plan minutes to initBarChart. The fields tager and
 * isAims carry state from these callbacks to click handling and chart setup. onRestart refreshes
 * only the global data and the week plan chain.
 */
package com.aldalio.athena_android.athmodules.mine.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athbase.baseview.HomeListView;
import com.aldalio.athena_android.athbase.baseview.MyGridView;
import com.aldalio.athena_android.athmodules.courselive.beans.MyNotice;
import com.aldalio.athena_android.athmodules.mine.adapter.DataListAdapter;
import com.aldalio.athena_android.athmodules.mine.adapter.DataMockAdapter;
import com.aldalio.athena_android.athmodules.mine.beans.AbsenceBeans;
import com.aldalio.athena_android.athmodules.mine.beans.DataCenterBeans;
import com.aldalio.athena_android.athmodules.mine.beans.DataCenterWeekBeans;
import com.aldalio.athena_android.athmodules.mine.beans.DataMockBeans;
import com.aldalio.athena_android.athmodules.mine.beans.TargetBeans;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.DialogUtils;
import com.aldalio.athena_android.athtools.utils.GlideLoadUtils;
import com.aldalio.athena_android.athtools.utils.Identity;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.aldalio.athena_android.athtools.utils.TouchUtils;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener for the fixed entry views. Three views, data_center_rela,
 * data_center_leaderboard and data_center_mock_rela, get their listeners only once getUserClass's
 * reply arrives.
 */
public class DataCenterActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The chart receives its data in getWeekReport and its styling in initBarChart. Both steps run
     * again on each week report reply.
     */
    private BarChart data_center_barchart;
    private HomeListView data_center_listview;
    private LinearLayout data_center_mock;
    /**
     * data_center_mocak has its visibility set by both absence and getLatelyMockScore, so
     * whichever reply arrives last decides whether it shows.
     */
    private TextView data_center_mocak_fraction,data_center_mocak_ranking,data_center_mocak;
    private RelativeLayout data_center_found,data_cetner_relas,
            data_center_mock_rela,data_center_leaderboard,data_center_rela;
    private TextView data_center_target,
            data_center_minute, // 今日学习时间
            data_center_rank, // 排名
            data_center_grand_minu, // 累计分钟
            data_center_grand_days, // 累计天数
            data_center_continuous_days, // 连续天数
            data_center_cover,data_center_aims;
    private RelativeLayout data_center_teach;
    private RelativeLayout data_center_lines;
    private TextView data_center_history;
    private RelativeLayout feed_back;
    private ImageView data_center_img;
    private TextView data_center_name;
    private TextView data_center_student;
    private SPUtils spUtils;
    private DialogUtils dialogUtils;
    private TextView data_center_noun;
    private MyGridView data_center_gridview;
    /**
     * Backing list for the mock score grid. It is created once in initData and passed to
     * DataMockAdapter, and getLatelyMockScore fills it in place and then notifies the adapter.
     */
    private List<DataMockBeans.DataBean.MockListBean> listBeen;
    private DataMockAdapter adapter;
    private RelativeLayout data_center_abcen_rela;
    /**
     * Backing list for the missed-mock list view, shared with DataListAdapter in the same way.
     * absence appends to it and then notifies the adapter.
     */
    private List<AbsenceBeans.DataBean.MockListBean> listBeanList;
    private TextView data_center_abcen_mock;
    private DataListAdapter dataListAdapter;
    private TextView data_center_tvw,data_center_num,data_center_text1;// 勋章
    private RelativeLayout data_center_notice;
    private RelativeLayout data_center_hide;


    private String TAG = "DataCenterActivity";
    private ArrayList<Integer> weeknum = new ArrayList<>();
    private String paper_ids;
    /**
     * Daily target in minutes, parsed in getWeekPlan from the string PhoneInfo.getMinute returns.
     * It stays 0 until a plan reply arrives, and it is sent as the float extra "target" to the
     * history and class screens.
     */
    private float tager;
    /**
     * The axis, legend and limit line fields are fetched or created again on every initBarChart
     * call. No other method reads them.
     */
    private XAxis xAxis;
    private YAxis leftAxis;
    private YAxis rightAxis;
    private Legend legend;
    private LimitLine limitLine;
    /**
     * This flag is only ever set to true, in getWeekReport. After one reply with a day above the
     * plan, later reloads from onRestart keep the left axis uncapped.
     */
    private boolean isAims = false; // 判断柱状图是否有超过目标的值
    /**
     * Holds the raw plan in seconds from getWeekPlan, before conversion to minutes.
     */
    private int minute;
    private TouchUtils touchUtils;
    private TextView data_center_tea_fraction,data_center_tea_ranking;
    /**
     * Sent as the "paper_id" extra to the leaderboard screens. Class members reach them through
     * onClick, and non-members through getUserClass's own listener.
     */
    private String paper_id;

    /**
     * Layout resource the base activity inflates. Every view id looked up in initView must exist
     * in it.
     */
    @Override
    public int getViewId() {
        return R.layout.activity_data_center;
    }

    /**
     * Only looks up and casts views. No listeners or data are attached here, so any later method
     * that touches these fields needs this to have run first.
     */
    @Override
    public void initView() {
        data_center_barchart = (BarChart) findViewById(R.id.data_center_barchart);
        data_center_listview = (HomeListView) findViewById(R.id.data_center_listview);
        data_center_abcen_mock = (TextView) findViewById(R.id.data_center_abcen_mock);
        data_center_abcen_rela = (RelativeLayout) findViewById(R.id.data_center_abcen_rela);
        data_center_gridview = (MyGridView) findViewById(R.id.data_center_gridview);
        data_center_noun = (TextView) findViewById(R.id.data_center_noun);
        data_center_tvw = (TextView) findViewById(R.id.data_center_tvw);
        data_center_num = (TextView) findViewById(R.id.data_center_num);
        data_center_text1 = (TextView) findViewById(R.id.data_center_text1);
        data_center_notice = (RelativeLayout) findViewById(R.id.data_center_notice);
        data_center_hide = (RelativeLayout) findViewById(R.id.data_center_hide);
        data_center_tea_fraction = (TextView) findViewById(R.id.data_center_tea_fraction);
        data_center_tea_ranking = (TextView) findViewById(R.id.data_center_tea_ranking);
        data_center_mock = (LinearLayout) findViewById(R.id.data_center_mock);
        data_center_mocak_fraction = (TextView) findViewById(R.id.data_center_mocak_fraction);
        data_center_mocak_ranking = (TextView) findViewById(R.id.data_center_mocak_ranking);
        data_center_found = (RelativeLayout) findViewById(R.id.data_center_found);
        data_center_mocak = (TextView) findViewById(R.id.data_center_mocak);
        data_center_teach = (RelativeLayout) findViewById(R.id.data_center_teach);
        data_center_lines = (RelativeLayout) findViewById(R.id.data_center_lines);
        data_center_history = (TextView) findViewById(R.id.data_center_history);
        data_center_aims = (TextView) findViewById(R.id.data_center_aims);
        data_center_cover = (TextView) findViewById(R.id.data_center_cover);
        data_center_img = (ImageView) findViewById(R.id.data_center_img);
        data_center_name = (TextView) findViewById(R.id.data_center_name);
        data_center_rela = (RelativeLayout) findViewById(R.id.data_center_rela);
        feed_back = (RelativeLayout) findViewById(R.id.feed_back);
        data_center_student = (TextView) findViewById(R.id.data_center_student);
        data_center_leaderboard = (RelativeLayout) findViewById(R.id.data_center_leaderboard);
        data_center_mock_rela = (RelativeLayout) findViewById(R.id.data_center_mock_rela);
        data_center_target = (TextView) findViewById(R.id.data_center_target);
        data_center_minute = (TextView) findViewById(R.id.data_center_minute);
        data_center_rank = (TextView) findViewById(R.id.data_center_rank);
        data_center_grand_minu = (TextView) findViewById(R.id.data_center_grand_minu);
        data_center_grand_days = (TextView) findViewById(R.id.data_center_grand_days);
        data_center_continuous_days = (TextView) findViewById(R.id.data_center_continuous_days);
        data_cetner_relas = (RelativeLayout) findViewById(R.id.data_cetner_relas);
    }

    /**
     * Sets up the loading dialog and both list adapters before starting the requests, because the
     * callbacks write into listBeen and listBeanList and notify those adapters.
     */
    @Override
    public void initData() {
        spUtils = new SPUtils(this);
        dialogUtils = new DialogUtils(this, R.style.CustomDialog);
        // The dialog stays up until getGlobalStudyData's reply or error is handled.
        dialogUtils.show();
        // 模考数据
        listBeen = new ArrayList<>();
        // The adapter keeps a reference to listBeen, so later addAll calls on that same list show
        // up after notifyDataSetChanged without a new adapter.
        adapter = new DataMockAdapter(this, listBeen);
        data_center_gridview.setAdapter(adapter);
        // 缺考
        listBeanList = new ArrayList<>();
        dataListAdapter = new DataListAdapter(this, listBeanList);
        data_center_listview.setAdapter(dataListAdapter);
        // The six requests are started back to back without waiting for one another, so their
        // replies can arrive in any order. Only getWeekReport depends on another call, and it
        // starts from inside getWeekPlan's callback.
        getGlobalStudyData();
        // On a status "0" reply this also triggers getWeekReport, which is where the bar chart is
        // drawn.
        getWeekPlan(); // 获取目标
        getLatelyMockScore();
        getUserClass();// 是否加入班级
        noticeCount();// 消息
        absence(); // 缺考

        touchUtils = new TouchUtils();
    }

    /**
     * 柱状图
     * @param barChart
     */
    private void initBarChart(BarChart barChart,int _target) {
        // A raw List of the seven weekday labels, indexed by the x position of each bar. Position
        // 0 is the first label and position 6 the last.
        List mList = new ArrayList<>();
        mList.add("周一");
        mList.add("周二");
        mList.add("周三");
        mList.add("周四");
        mList.add("周五");
        mList.add("周六");
        mList.add("周日");
        //2.设置是否可以拖动
        barChart.setDragEnabled(false);
        //3.显示的图表是否可以缩放
        barChart.setScaleEnabled(false);
        // All touch input is turned off, so the chart is display only and can't be highlighted,
        // dragged or zoomed.
        barChart.setTouchEnabled(false);
        // 4.设置应用图表的背景颜色
        barChart.setBackgroundColor(Color.WHITE);
        // 7.背景颜色上是否应该绘制网格背景 设置为false就不绘制了
        barChart.setDrawGridBackground(false);
        barChart.setDrawBarShadow(false);
        barChart.setHighlightFullBarEnabled(false);
        //13.设置图表是否显示边框
        barChart.setDrawBorders(false);
        xAxis = barChart.getXAxis();
        //设置数字 1 代表一个单位,也就是竖着的柱子
        xAxis.setGranularity(1f);
        //设置标签的位置 这里有很多值可以自行查看TOP BOTTOM
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Turns each x value back into a label by casting it to int and indexing mList. With
        // granularity 1 the labels fall on 0 through 6. For example 2.0 becomes index 2, the third
        // weekday.
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return (String) mList.get((int) value);
            }
        });
        barChart.setDrawGridBackground(false);
        leftAxis = barChart.getAxisLeft();
        rightAxis = barChart.getAxisRight();
        Log.e(TAG,isAims+"---折线图--"+_target);
        // When no day exceeds the plan, the axis top is fixed at the target, so the limit line
        // sits at the top of the chart. When isAims is true the axis keeps its automatic range and
        // the taller bars still fit.
        if (!isAims) {
            leftAxis.setAxisMaximum(_target);
        }
        // The line is drawn at the target height with an empty label. For a 30-minute plan it sits
        // at y = 30 on the left axis.
        limitLine = new LimitLine(_target,"");
        limitLine.setLineColor(getResources().getColor(R.color.data_center_week_color));
        limitLine.setLineWidth(1f);
        // Old limit lines are removed before the new one is added. Without this, each reload after
        // onRestart would stack another target line on the axis.
        leftAxis.removeAllLimitLines();
        leftAxis.addLimitLine(limitLine);
        // Dashing is applied after the line was added. It still takes effect because the axis
        // holds this same LimitLine object.
        limitLine.enableDashedLine(10f, 10f, 0f);
        // 取消数据轴
        xAxis.setDrawAxisLine(false);
        leftAxis.setDrawAxisLine(false);
        rightAxis.setDrawAxisLine(false);
        // 取消中线
        xAxis.setDrawGridLines(false);
        rightAxis.enableGridDashedLine(10f, 10f, 0f);
        // Only the left axis is used for scaling. The right axis is disabled, so its dashed grid
        // setting above has no visible effect.
        rightAxis.setEnabled(false);
        // Left axis text, grid and axis line are all set to the white resource color on a white
        // chart background, so the y scale does not show.
        leftAxis.setTextColor(getResources().getColor(R.color.white));
        leftAxis.setGridColor(getResources().getColor(R.color.white));
        leftAxis.setAxisLineColor(getResources().getColor(R.color.white));

        // 图例的设置
        legend = barChart.getLegend();
        legend.setForm(Legend.LegendForm.LINE);
        legend.setTextSize(11f);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setDrawInside(false);
        Description description = new Description();
        description.setEnabled(false);
        barChart.setDescription(description);
        // The legend is configured above but then disabled here, so none of those legend settings
        // are drawn.
        barChart.getLegend().setEnabled(false);
    }

    /**
     * Gives one single-bar data set its fill color and turns on value labels. getWeekReport calls
     * it once per weekday with either the below-target or the reached-target color.
     */
    private void initBarDataSet(BarDataSet barDataSet, int color) {
        //   设置柱形图颜色
        barDataSet.setColor(color);
        barDataSet.setFormLineWidth(1f);
        barDataSet.setFormSize(15.f);
        barDataSet.setDrawValues(true);
    }

    /**
     * Left empty. All loading starts in initData and onRestart.
     */
    @Override
    public void loadData() {

    }

    /**
     * Only the views whose click targets are fixed are wired here. The class, leaderboard and mock
     * leaderboard views are wired in getUserClass, based on membership.
     */
    @Override
    public void initListener() {
        //返回
        feed_back.setOnClickListener(this);
        // 学习报告
        data_center_student.setOnClickListener(this);
        // 设置目标
        data_center_target.setOnClickListener(this);
        // 历史信息
        data_center_history.setOnClickListener(this);
        // 每周目标
        data_cetner_relas.setOnClickListener(this);
        // 学习勋章
        data_center_lines.setOnClickListener(this);
        // 模考中心
        data_center_found.setOnClickListener(this);
        // 教改中心
        data_center_teach.setOnClickListener(this);

    }

    /**
     * Handles clicks for the views registered here and, after a status "0" reply in getUserClass,
     * the three class-only views as well. Most cases open another screen, and the "type" or
     * "mock_type" extras tell the shared screens which mode to use.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.feed_back:
                // A sticky MyNotice is posted before finish, the same as in onBackPressed, so
                // subscribers can still receive it after this screen is gone.
                MyNotice myNotice = new MyNotice();
                EventBus.getDefault().postSticky(myNotice);
                finish();
                break;
            case R.id.data_center_student:
                // 学情分析
                Intent intent = new Intent(this, StudentReportActivity.class);
                startActivity(intent);
                break;
            case R.id.data_center_target:
                // 修改目标
                Intent intentTarget = new Intent(this, TargetActivity.class);
                startActivity(intentTarget);

                break;
            case R.id.data_cetner_relas:
                Intent intents = new Intent(this,WeekGoalActivity.class);
                startActivity(intents);
                break;
            case R.id.data_center_lines:
                // 勋章
                  Intent intentLine = new Intent(this, MedalActivity.class);
                  startActivity(intentLine);
                break;
            case R.id.data_center_found:
                // 模考中心
                Intent intentMock = new Intent(this, FoundaActivity.class);
                // FoundaActivity serves both the mock center and the teaching-reform center. "1"
                // selects the first and "2", in the next case, the second.
                intentMock.putExtra("mock_type","1");
                startActivity(intentMock);
                break;
            case R.id.data_center_teach:
                // 教改中心
                Intent intentTeach = new Intent(this,FoundaActivity.class);
                intentTeach.putExtra("mock_type","2");
                startActivity(intentTeach);
                break;
            case R.id.data_center_history:
                // 历史数据
                Intent intentHis = new Intent(this,HistoryInfoActivity.class);
                intentHis.putExtra("user_id",spUtils.getUserID());
                intentHis.putExtra("type","1");
                // Passes the current target minutes. If getWeekPlan has not replied yet or found
                // no plan, this is still 0.
                intentHis.putExtra("target",tager);
                startActivity(intentHis);
                break;
            // Reached only when getUserClass saw status "0" and made this activity the listener
            // for data_center_rela.
            case R.id.data_center_rela:
                // 班级
                Intent intentis = new Intent(this,InsideClassActivity.class);
                intentis.putExtra("target",tager);
                startActivity(intentis);
                break;
            // The two leaderboard cases share LeaderboardActivity. Type "1" with paper_id selects
            // one board, and type "2" with paper_ids, below, selects the mock board.
            case R.id.data_center_leaderboard:
                // 排行榜
                Intent intents1 = new Intent(this,LeaderboardActivity.class);
                intents1.putExtra("paper_id",paper_id);
                intents1.putExtra("type","1");
                startActivity(intents1);
                break;
            case R.id.data_center_mock_rela:
                // 模考排行榜
                Intent intent1 = new Intent(this,LeaderboardActivity.class);
                intent1.putExtra("paper_ids",paper_ids);
                intent1.putExtra("type","2");
                startActivity(intent1);
                break;

        }
    }

    /**
     * 缺考
     */
    private void absence() {
        TreeMap<String ,String> treeMap = new TreeMap<>();
        treeMap.put("user_id",spUtils.getUserID());
        treeMap.put("token",spUtils.getUserToken());
        // The signature covers only user_id and token, in the TreeMap's key order. The extra "0"
        // passed to getAbsentMocks is not part of it.
        String sign = PhoneInfo.getSign(new String[]{"user_id","token"},treeMap);
        Obtain.getAbsentMocks(spUtils.getUserID(), spUtils.getUserToken(), sign, "0", new NewUrlCallback() {
            @Override
            public void success(String str) {
                Log.e(TAG,"---缺席----"+str);
                try {
                    JSONObject jsonObject = new JSONObject(str);
                    String status = jsonObject.getString("status");
                    // Any status other than "0" leaves the section as the layout defines it, with
                    // no change.
                    if (status.equals("0")) {
                        JSONObject mock_list = jsonObject.getJSONObject("data");
                        String mockJSON = mock_list.getString("mock_list");
                        // The mock_list field is read as raw JSON text and its length is checked.
                        // An empty array "[]" has length 2 and takes the hide branch, and only
                        // text longer than 7 characters is parsed as a list.
                        if (mockJSON.length() > 7) {
                            // The whole reply is parsed again with fastjson into AbsenceBeans. The
                            // org.json pass above only served to check status and the list length.
                            AbsenceBeans beans = JSON.parseObject(str,AbsenceBeans.class);
                            listBeanList.addAll(beans.getData().getMock_list());
                            dataListAdapter.notifyDataSetChanged();
                            // Sets the same heading that getLatelyMockScore hides when it has no
                            // scores, so the final state depends on which reply lands last.
                            data_center_mocak.setVisibility(View.VISIBLE);
                        } else {
                            data_center_abcen_rela.setVisibility(View.GONE);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Network errors are ignored, so the missed-mock section keeps its layout default.
            @Override
            public void error(int ercode, String erMsg) {

            }
        });
    }

    /**
     * 大数据
     */
    public void getGlobalStudyData() {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("user_id", spUtils.getUserID());
        treeMap.put("token", spUtils.getUserToken());
        String apiSign = PhoneInfo.getSign(new String[]{"user_id", "token"}, treeMap);
        Obtain.getGlobalStudyData(spUtils.getUserID(), spUtils.getUserToken(), apiSign, new NewUrlCallback() {
            @Override
            public void success(String s) {
                Log.e(TAG, "-----" + s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String status = jsonObject.getString("status");
                    if (status.equals("0")) {
                        // first_user is read as raw text so a missing user can be told apart
                        // before fastjson maps it. The text "null" has length 4 and fails the
                        // check below, so the cover image and name stay unchanged.
                        String _hea = jsonObject.getJSONObject("data").getString("first_user");
                        DataCenterBeans dataCenterBeans = JSON.parseObject(s, DataCenterBeans.class);
                        if (_hea.length() > 4) {
                            GlideLoadUtils.getInstance().glideLoad(DataCenterActivity.this, dataCenterBeans.getData().getFirst_user().getHeadimgurl(),
                                    data_center_img, R.mipmap.head2);
                            // The nickname is wrapped in a blue font tag and the following text in
                            // a black one, and Html.fromHtml turns that into styled text for the
                            // name view.
                            String _s4 = "<font color='#299bff'>" + dataCenterBeans.getData().getFirst_user().getNickname() + "</font><font color=\"#000000\">占领了封面";
                            data_center_name.setText(Html.fromHtml(_s4));
                        }
                        int _medal = dataCenterBeans.getData().getMedal_count();
                        // A count of 0 shows the no-medal text and hides the number and its label.
                        // Any other count is written as the number.
                        if (_medal == 0) {
                            data_center_text1.setText("暂无勋章");
                            data_center_num.setVisibility(View.GONE);
                            data_center_tvw.setVisibility(View.GONE);
                        } else {
                            data_center_num.setText("" + _medal);
                        }
                        // 今日学习时间
                        int _ins = dataCenterBeans.getData().getToday_study_seconds();
                        // 累计时间
                        int _int = dataCenterBeans.getData().getLast_month_play_seconds();
                        // Both second counts go through PhoneInfo.getMinute, and its string result
                        // is shown as is. The same helper produces the target minutes in
                        // getWeekPlan.
                        String sec = PhoneInfo.getMinute(_ins);
                        String min = PhoneInfo.getMinute(_int);
                        data_center_minute.setText("" + sec);
                        data_center_rank.setText("" + dataCenterBeans.getData().getRank());
                        data_center_continuous_days.setText("" + dataCenterBeans.getData().getLianxu_study_days());
                        data_center_grand_days.setText("" + dataCenterBeans.getData().getTotal_study_days()); // 总天数
                        data_center_grand_minu.setText("" + min);
                        // PhoneInfo.getRank gets the rank as a string, and the text it returns
                        // fills the rank label next to the number.
                        data_center_noun.setText(PhoneInfo.getRank("" + dataCenterBeans.getData().getRank()));
                        // The loading dialog shown in initData is dismissed only from this
                        // request's callbacks. The other requests never touch it.
                        dialogUtils.dismiss();
                        // data_center_hide is hidden only on a successful status "0" reply. On any
                        // failure path it stays as the layout set it.
                        data_center_hide.setVisibility(View.GONE);
                    } else {
                        dialogUtils.dismiss();
                    }
                } catch (JSONException e) {
                    // A reply that fails to parse still dismisses the dialog, so it can't stay on
                    // screen when the JSON is malformed.
                    dialogUtils.dismiss();
                }
            }

            @Override
            public void error(int ercode, String erMsg) {
                dialogUtils.dismiss();
            }
        });
    }

    /**
     * 获取周计划
     */
    public void getWeekPlan() {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("user_id", spUtils.getUserID());
        treeMap.put("token", spUtils.getUserToken());
        String apiSign = PhoneInfo.getSign(new String[]{"user_id", "token"}, treeMap);
        Obtain.getWeekPlan(spUtils.getUserID(), spUtils.getUserToken(), apiSign, new NewUrlCallback() {
            @Override
            public void success(String s) {
                Log.e(TAG, "--获取---" + s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String status = jsonObject.getString("status");
                    if (status.equals("0")) {
                        // data is fetched as a plain Object because it is not always a JSON
                        // object. Any other type, such as an array or a string, takes the
                        // no-target branch.
                        Object object = jsonObject.get("data");
                        if (object instanceof JSONObject) {
                            JSONObject data = (JSONObject) object;
                            TargetBeans targetBeans = JSON.parseObject(s, TargetBeans.class);
                            // 目标时间
                            int _seconds = Integer.parseInt(targetBeans.getData().getPlan_seconds_per_day());
                            String min = PhoneInfo.getMinute(_seconds);
                            minute = _seconds;
                            // The minutes string from PhoneInfo.getMinute is parsed back to a
                            // float, so it has to be a plain number.
                            tager = Float.parseFloat(min);
                            data_center_aims.setText("目标" + targetBeans.getData().getPlan_days() + "天，每天" + min + "分钟");
                        } else {
                            data_center_aims.setText("当前无目标");
                        }
                        // getWeekReport is called whether or not a plan object was present. It
                        // reads plan_info from its own reply and does not use tager.
                        getWeekReport();
                    } else if (status.equals("29")) {
                        // Finishing comes before getIdentity, so this screen is closed whatever
                        // that call does next.
                        finish();
                        Identity identity = new Identity(DataCenterActivity.this);
                        identity.getIdentity();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(int ercode, String erMsg) {

            }
        });
    }

    /**
     * 获取周报告
     */
    public void getWeekReport() {
        String d = PhoneInfo.getDate();
        final TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("user_id", spUtils.getUserID());
        treeMap.put("token", spUtils.getUserToken());
        treeMap.put("date", d);
        // date is signed along with user_id and token. The same value d is passed to
        // getWeekReport, so the signed and sent dates match.
        String apiSign = PhoneInfo.getSign(new String[]{"user_id", "token", "date"}, treeMap);
        Obtain.getWeekReport(spUtils.getUserID(), spUtils.getUserToken(), d, apiSign, new NewUrlCallback() {
            @Override
            public void success(String s) {
                Log.e(TAG, "--周计划---" + s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String status = jsonObject.getString("status");
                    // data is read before status is checked. If data is not a JSON object,
                    // getJSONObject throws and the catch skips the chart, even for a status "0"
                    // reply.
                    JSONObject data = jsonObject.getJSONObject("data");
                    if (status.equals("0")) {
                        float _arr1 = 0f,
                                _arr2 = 0f,
                                _arr3 = 0f,
                                _arr4 = 0f,
                                _arr5 = 0f,
                                _arr6 = 0f,
                                _arr7 = 0f;
                        int planSeconds = 0;
                        // plan_info is checked as raw text. Four characters or fewer, such as
                        // "null" or "{}", count as no plan and leave planSeconds at 0, which makes every
                        // bar reach the target color.
                        if (data.getString("plan_info").length() > 4) {
                            JSONObject plan_info = data.getJSONObject("plan_info");
                            planSeconds = Integer.parseInt(plan_info.getString("plan_seconds_per_day"));
                        }
                        // fastjson maps the full reply. Days are read by index 0 to 6 and placed
                        // at x positions 0 to 6, so the list needs at least seven entries in
                        // weekday order.
                        DataCenterWeekBeans weekBeans = JSON.parseObject(s, DataCenterWeekBeans.class);
                        _arr1 = PhoneInfo.getFloat(weekBeans.getData().getDays().get(0).getStudy_seconds());
                        _arr2 = PhoneInfo.getFloat(weekBeans.getData().getDays().get(1).getStudy_seconds());
                        _arr3 = PhoneInfo.getFloat(weekBeans.getData().getDays().get(2).getStudy_seconds());
                        _arr4 = PhoneInfo.getFloat(weekBeans.getData().getDays().get(3).getStudy_seconds());
                        _arr5 = PhoneInfo.getFloat(weekBeans.getData().getDays().get(4).getStudy_seconds());
                        _arr6 = PhoneInfo.getFloat(weekBeans.getData().getDays().get(5).getStudy_seconds());
                        _arr7 = PhoneInfo.getFloat(weekBeans.getData().getDays().get(6).getStudy_seconds());
                        // Integer division drops partial minutes. A plan of 1830 seconds gives
                        // planMinutes 30, which is both the bar color threshold and the height of the
                        // dashed target line.
                        int planMinutes = planSeconds / 60;
                        // This compares raw study seconds with the plan in seconds, not the bar
                        // values. Any day above the plan sets isAims, which stops initBarChart
                        // from capping the left axis at the target. With no plan, planSeconds stays 0, so
                        // any day with study time sets it.
                        for (int i = 0; i < weekBeans.getData().getDays().size(); i++) {
                            int studySeconds = weekBeans.getData().getDays().get(i).getStudy_seconds();
                            if (studySeconds > planSeconds) {
                                isAims = true;
                            }
                        }

                        // Each day gets its own one-entry BarDataSet so each bar can take its own
                        // color. The x positions 0 to 6 match the weekday labels in initBarChart.
                        // With planMinutes 30, a day valued 29.5 draws in course_subgray, while 30 or
                        // more draws in course_download.
                        List<IBarDataSet> barDataSetList = new ArrayList<>();
                        // 通过 BarDataSet 设置样式
                        ArrayList<BarEntry> yVal1 = new ArrayList<BarEntry>();
                        // 只设置y轴的值
                        yVal1.add(new BarEntry(0f, _arr1));
                        BarDataSet barDataSet1 = new BarDataSet(yVal1, "");
                        if (_arr1 < (float) planMinutes) {
                            initBarDataSet(barDataSet1, getResources().getColor(R.color.course_subgray));
                        } else {
                            initBarDataSet(barDataSet1, getResources().getColor(R.color.course_download));
                        }
                        barDataSetList.add(barDataSet1);
                        // The value label is the float's default string form. For example 12.5
                        // shows as "12.5", and a whole 30 shows as "30.0". The same formatter is
                        // repeated for each of the seven sets.
                        barDataSet1.setValueFormatter(new IValueFormatter() {
                            @Override
                            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                                return value + "";
                            }
                        });

                        ArrayList<BarEntry> yVal2 = new ArrayList<BarEntry>();
                        // 只设置y轴的值
                        yVal2.add(new BarEntry(1f, _arr2));
                        BarDataSet barDataSet2 = new BarDataSet(yVal2, "");
                        if (_arr2 < (float) planMinutes) {
                            initBarDataSet(barDataSet2, getResources().getColor(R.color.course_subgray));
                        } else {
                            initBarDataSet(barDataSet2, getResources().getColor(R.color.course_download));
                        }
                        barDataSetList.add(barDataSet2);
                        barDataSet2.setValueFormatter(new IValueFormatter() {
                            @Override
                            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                                return value + "";
                            }
                        });
                        ArrayList<BarEntry> yVal3 = new ArrayList<BarEntry>();
                        // 只设置y轴的值
                        yVal3.add(new BarEntry(2f, _arr3));
                        BarDataSet barDataSet3 = new BarDataSet(yVal3, "");
                        if (_arr3 < (float) planMinutes) {
                            initBarDataSet(barDataSet3, getResources().getColor(R.color.course_subgray));
                        } else {
                            initBarDataSet(barDataSet3, getResources().getColor(R.color.course_download));
                        }
                        barDataSetList.add(barDataSet3);
                        barDataSet3.setValueFormatter(new IValueFormatter() {
                            @Override
                            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                                return value + "";
                            }
                        });
                        ArrayList<BarEntry> yVal4 = new ArrayList<BarEntry>();
                        // 只设置y轴的值
                        yVal4.add(new BarEntry(3f, _arr4));
                        BarDataSet barDataSet4 = new BarDataSet(yVal4, "");
                        if (_arr4 < (float) planMinutes) {
                            initBarDataSet(barDataSet4, getResources().getColor(R.color.course_subgray));
                        } else {
                            initBarDataSet(barDataSet4, getResources().getColor(R.color.course_download));
                        }
                        barDataSetList.add(barDataSet4);
                        barDataSet4.setValueFormatter(new IValueFormatter() {
                            @Override
                            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                                return value + "";
                            }
                        });
                        ArrayList<BarEntry> yVal5 = new ArrayList<BarEntry>();
                        // 只设置y轴的值
                        yVal5.add(new BarEntry(4f, _arr5));
                        BarDataSet barDataSet5 = new BarDataSet(yVal5, "");
                        if (_arr5 < (float) planMinutes) {
                            initBarDataSet(barDataSet5, getResources().getColor(R.color.course_subgray));
                        } else {
                            initBarDataSet(barDataSet5, getResources().getColor(R.color.course_download));
                        }
                        barDataSetList.add(barDataSet5);
                        barDataSet5.setValueFormatter(new IValueFormatter() {
                            @Override
                            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                                return value + "";
                            }
                        });
                        ArrayList<BarEntry> yVal6 = new ArrayList<BarEntry>();
                        // 只设置y轴的值
                        yVal6.add(new BarEntry(5f, _arr6));
                        BarDataSet barDataSet6 = new BarDataSet(yVal6, "");
                        if (_arr6 < (float) planMinutes) {
                            initBarDataSet(barDataSet6, getResources().getColor(R.color.course_subgray));
                        } else {
                            initBarDataSet(barDataSet6, getResources().getColor(R.color.course_download));
                        }
                        barDataSetList.add(barDataSet6);
                        barDataSet6.setValueFormatter(new IValueFormatter() {
                            @Override
                            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                                return value + "";
                            }
                        });
                        ArrayList<BarEntry> yVal7 = new ArrayList<BarEntry>();
                        // 只设置y轴的值
                        yVal7.add(new BarEntry(6f, _arr7));
                        BarDataSet barDataSet7 = new BarDataSet(yVal7, "");
                        if (_arr7 < (float) planMinutes) {
                            initBarDataSet(barDataSet7, getResources().getColor(R.color.course_subgray));
                        } else {
                            initBarDataSet(barDataSet7, getResources().getColor(R.color.course_download));
                        }
                        barDataSetList.add(barDataSet7);
                        barDataSet7.setValueFormatter(new IValueFormatter() {
                            @Override
                            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                                return value + "";
                            }
                        });
                        // Seven one-entry sets make up the chart data, one per weekday, so each
                        // bar can keep the color chosen for it.
                        BarData barData = new BarData(barDataSetList);
                        data_center_barchart.setData(barData);
                        // The chart is styled after setData and gets the whole-minute plan
                        // computed here. With no plan it gets 0, so the limit line sits at the
                        // bottom and, if no day had study time, the axis top is 0.
                        initBarChart(data_center_barchart, planMinutes);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(int ercode, String erMsg) {

            }
        });
    }

    /**
     *
     * 获取最近一次模考的
     */
    public void getLatelyMockScore() {
        TreeMap<String,String> treeMap = new TreeMap<>();
        treeMap.put("user_id",spUtils.getUserID());
        treeMap.put("token",spUtils.getUserToken());
        String Sign = PhoneInfo.getSign(new String[]{"user_id","token"},treeMap);
        Obtain.getLatelyMockScore(spUtils.getUserID(), spUtils.getUserToken(), Sign, new NewUrlCallback() {
            @Override
            public void success(String str) {
                Log.e(TAG,"--模考--"+str);
                try {
                    JSONObject jsonObject = new JSONObject(str);
                    String status = jsonObject.getString("status");
                    // As in getWeekReport, data is read before the status check. A non-object data
                    // throws and nothing changes.
                    JSONObject data = jsonObject.getJSONObject("data");
                    if (status.equals("0")) {
                        String mock_list = data.getString("mock_list");
                        // mock_list is checked by raw text length. An empty array "[]" is 2
                        // characters and hides the section, and only text longer than 4 characters
                        // is parsed.
                        if (mock_list.length()>4) {
                            DataMockBeans mockBeans = JSON.parseObject(str,DataMockBeans.class);
                            mockBeans.getData().getMock_list();
                            // Scores are appended to the list the adapter already holds. onRestart
                            // does not call this method, so a restart adds no duplicates.
                            listBeen.addAll(mockBeans.getData().getMock_list());
                            adapter.notifyDataSetChanged();
                        } else {
                            data_center_mock.setVisibility(View.GONE);
                            data_center_mocak.setVisibility(View.GONE);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(int ercode, String erMsg) {

            }
        });
    }

    /**
     * 判断是否有消息
     */
    private void noticeCount() {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("user_id", spUtils.getUserID());
        treeMap.put("token", spUtils.getUserToken());
        treeMap.put("app_module","2");
        // Only user_id, token and app_module are signed. Exam type, exam level and province are
        // sent with the request but are not in the signature.
        String Sign = PhoneInfo.getSign(new String[]{"user_id", "token","app_module"}, treeMap);
        Obtain.getNoticeCount(spUtils.getUserID(), spUtils.getUserToken(), "2", Sign,
                spUtils.getExamType(),spUtils.getExamLevel(),spUtils.getProvince(),new NewUrlCallback() {
                    @Override
                    public void success(String str) {
                        Log.e(TAG,"---消息数量---"+str);
                        try {
                            JSONObject jsonObject = new JSONObject(str);
                            // No status check is made. The value is read straight from
                            // data.sub.month_data_report, and if any step of that path is missing,
                            // getJSONObject or getString throws JSONException and the notice view
                            // keeps its current state.
                            String mock_list = jsonObject.getJSONObject("data").getJSONObject("sub").getString("month_data_report");
                            // The raw text must be longer than 8 characters for the notice to
                            // show. Shorter text, such as "null" or an empty array, hides it.
                            if (mock_list.length() > 8) {
                                data_center_notice.setVisibility(View.VISIBLE);
                            } else {
                                data_center_notice.setVisibility(View.GONE);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void error(int ercode, String erMsg) {

                    }
                });
    }

    /**
     * 是否加入班级
     */
    public void getUserClass() {
        TreeMap<String,String> treeMap = new TreeMap<>();
        treeMap.put("user_id",spUtils.getUserID());
        treeMap.put("token",spUtils.getUserToken());
        String  Sign = PhoneInfo.getSign(new String[]{"user_id","token"},treeMap);
        Obtain.getUserClass(spUtils.getUserID(), spUtils.getUserToken(), Sign, new NewUrlCallback() {
            @Override
            public void success(String str) {
                Log.e(TAG,"--班级--"+str);
                try {
                    JSONObject jsonObject = new JSONObject(str);
                    String status = jsonObject.getString("status");
                    // Status "0" sends all three views through onClick, which opens the class
                    // screen and the two leaderboards.
                    if (status.equals("0")) { // 已加入班级
                        data_center_rela.setEnabled(true);
                        data_center_rela.setOnClickListener(DataCenterActivity.this);
                        data_center_leaderboard.setOnClickListener(DataCenterActivity.this);
                        data_center_mock_rela.setOnClickListener(DataCenterActivity.this);

                    } else { // 没有加入班级
                        // For users not in a class, the class view only shows a toast, and the two
                        // leaderboard views open FullMemberActivity with the same extras the
                        // leaderboards would get.
                        data_center_rela.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Toast.makeText(DataCenterActivity.this,"您没有加入班级",Toast.LENGTH_SHORT).show();
                            }
                        });
                        data_center_leaderboard.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(DataCenterActivity.this,FullMemberActivity.class);
                                intent.putExtra("paper_id",paper_id);
                                intent.putExtra("type","1");
                                startActivity(intent);
                            }
                        });
                        data_center_mock_rela.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(DataCenterActivity.this,FullMemberActivity.class);
                                intent.putExtra("paper_ids",paper_ids);
                                intent.putExtra("type","2");
                                startActivity(intent);
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(int ercode, String erMsg) {

            }
        });
    }

    /**
     * Posts the same sticky MyNotice as the back view in onClick. It is posted after
     * super.onBackPressed has already begun finishing the activity.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        MyNotice myNotice = new MyNotice();
        EventBus.getDefault().postSticky(myNotice);
    }

    /**
     * Refreshes only the global figures and the week plan chain, which redraws the chart. The mock
     * lists, missed mocks, class state and notice count keep their first values, so the
     * append-only lists are not filled twice.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        getGlobalStudyData();
        getWeekPlan();
    }
}
