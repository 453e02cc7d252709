/*
 * Shows the user's weekly study goal: a progress ring of days on which the goal was reached, a
 * seven-bar chart of daily study values with a dashed line at the daily target, and a pageable
 * list of past weekly reports. initData creates the shared helpers, wires the list adapter and
 * starts two signed requests. getWeekReport fills the ring and the chart, and getWeekReportList
 * pages reports into listBeen. Pull-to-refresh reloads the list alone; onRestart clears the list,
 * the chart data sets and the page counter, then repeats both requests.
 */
package com.aldalio.athena_android.athmodules.mine.activity;

import android.content.Intent;
import android.graphics.Color;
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
import com.aldalio.athena_android.athbase.baseview.CustomCircleProgressBar;
import com.aldalio.athena_android.athbase.baseview.HomeListView;
import com.aldalio.athena_android.athmodules.mine.adapter.WeekGoalAdapter;
import com.aldalio.athena_android.athmodules.mine.beans.DataCenterWeekBeans;
import com.aldalio.athena_android.athmodules.mine.beans.PlanInfoBean;
import com.aldalio.athena_android.athmodules.mine.beans.WeekGoalBeans;
import com.aldalio.athena_android.athmodules.mine.beans.WeekListBeans;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 周计划
 */
public class WeekGoalActivity extends BaseActivity implements View.OnClickListener, OnLoadmoreListener, OnRefreshListener {

    private BarChart week_goal_barchart;
    private RelativeLayout feed_back;
    private HomeListView week_goal_listview;
    private String TAG = "WeekGoalActivity";
    /**
     * Backing list shared with the adapter: responses append to it in place and then notify the
     * adapter, so it must never be replaced with a new list object.
     */
    private List<WeekListBeans.DataBean.ReportListBean> listBeen;
    private WeekGoalAdapter adapter;
    private TextView circle_day;
    private LinearLayout week_goal_linear;
    private TextView week_goal_days;
    private CustomCircleProgressBar week_goal_circle;
    private ImageView week_goal_comple;
    /**
     * Collects every day's study seconds from each week response; it is appended to and never
     * cleared, so it grows with each reload.
     */
    private ArrayList<Integer> weeknum = new ArrayList<>();
    private TextView week_goal_adjustment;
    /**
     * Set to true when any day's study seconds exceed the daily goal in seconds, and never reset
     * to false; initBarChart reads it to decide whether to cap the left axis at the target.
     */
    private boolean isAims = false;
    /**
     * The seven single-bar data sets handed to BarData; getWeekReport appends to it, so it has to
     * be cleared before a refetch or the chart would gain another seven sets.
     */
    List<IBarDataSet> dataSets = new ArrayList<>();
    private SPUtils spUtils;
    private SmartRefreshLayout week_goal_refresh;

    /**
     * Y轴
     */
    private YAxis leftAxis;
    /**
     * X轴
     */
    private XAxis xAxis;
    /**
     * 右边Y轴
     */
    private YAxis rightAxis;
    private Legend legend;
    /**
     * 限制线
     */
    private LimitLine limitLine;

    @Override
    public int getViewId() {
        return R.layout.activity_week_goal;
    }

    @Override
    public void initView() {

        week_goal_barchart = (BarChart) findViewById(R.id.week_goal_barchart);
        feed_back = (RelativeLayout) findViewById(R.id.feed_back);
        week_goal_listview = (HomeListView) findViewById(R.id.week_goal_listview);
        circle_day = (TextView) findViewById(R.id.circle_day);
        week_goal_linear = (LinearLayout) findViewById(R.id.week_goal_linear);
        week_goal_days = (TextView) findViewById(R.id.week_goal_days);
        week_goal_circle = (CustomCircleProgressBar) findViewById(R.id.week_goal_circle);
        week_goal_adjustment = (TextView) findViewById(R.id.week_goal_adjustment);
        week_goal_comple = (ImageView) findViewById(R.id.week_goal_comple);
        week_goal_refresh = (SmartRefreshLayout) findViewById(R.id.week_goal_refresh);

    }

    @Override
    public void initData() {
        // Must exist before the two requests below, because both read the user id and token from
        // it when building their parameters.
        spUtils = new SPUtils(this);

        listBeen = new ArrayList<>();
        // The adapter is bound to the empty list now, so later responses only need to append and
        // call notifyDataSetChanged.
        adapter = new WeekGoalAdapter(this,listBeen);
        week_goal_listview.setAdapter(adapter);
        getWeekReport();
        getWeekReportList();
        // Listeners are registered after the first requests have started; the first page therefore
        // loads without any pull gesture.
        week_goal_refresh.setOnLoadmoreListener(this);
        // While a refresh or load-more is running, the content underneath does not take touches.
        week_goal_refresh.setDisableContentWhenRefresh(true);
        week_goal_refresh.setDisableContentWhenLoading(true);
        week_goal_refresh.setOnRefreshListener(this);
    }

    @Override
    public void initListener() {
        week_goal_adjustment.setOnClickListener(this);
        feed_back.setOnClickListener(this);
    }

    @Override
    public void loadData() {

    }

    /**
     * Requests today's week report and, when status is "0", updates the goal text, the completion
     * icon, the ring and the bar chart on the callback; any other status leaves the views as they
     * were.
     */
    public void getWeekReport(){
        String date = PhoneInfo.getDate();
        //签名参数
        TreeMap<String, Object> paramsMap = new TreeMap<>();
        paramsMap.put("user_id", spUtils.getUserID());
        paramsMap.put("token",spUtils.getUserToken());
        paramsMap.put("date", date);
        // The TreeMap keeps its keys sorted; the key array names the three entries that go into
        // the signature, which is sent with the same three values.
        String sign = PhoneInfo.getSign(new String[]{"user_id", "token","date"}, paramsMap);

        Obtain.getWeekReport(spUtils.getUserID(), spUtils.getUserToken(), date, sign, new NewUrlCallback() {
            @Override
            public void success(String response) {
                Log.e(TAG,"--周计划---"+response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String status = jsonObject.getString("status");
                    JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                    // Only status "0" is handled; jsonObject1 is read before this check, so a
                    // response with no data object throws JSONException and ends in the catch.
                    if (status.equals("0")){
                        int aims = 0;
                        String plan_info = jsonObject1.getString("plan_info");
                        WeekGoalBeans weekGoalBeans = JSON.parseObject(response, WeekGoalBeans.class);
                        // A raw plan_info string of four characters or fewer counts as "no goal":
                        // the goal block is hidden and aims stays 0, which puts the target line at
                        // 0.
                        if (plan_info.length() > 4){
                            week_goal_linear.setVisibility(View.VISIBLE);
                            if (weekGoalBeans.getData().getPlan_info() != null && weekGoalBeans.getData().getPlan_info().length() > 4){
                                // plan_info is itself a JSON string, so it is parsed a second time
                                // into PlanInfoBean; the per-day goal is read as seconds and shown
                                // in minutes through PhoneInfo.getMinute.
                                PlanInfoBean planInfoBean = JSON.parseObject(weekGoalBeans.getData().getPlan_info(), PlanInfoBean.class);
                                aims = Integer.parseInt(planInfoBean.getPlan_seconds_per_day());
                                String minute = PhoneInfo.getMinute(aims);
                                circle_day.setText("目标"+planInfoBean.getPlan_days()+"天，每天"+minute+"分钟");
                                // Compared as text: with 5 days reached and a plan_days of "5" the
                                // completion icon shows; with 4 it stays hidden.
                                if (String.valueOf(weekGoalBeans.getData().getWeek_report().getReach_day_count()).equals(planInfoBean.getPlan_days())){
                                    week_goal_comple.setVisibility(View.VISIBLE);
                                }else {
                                    week_goal_comple.setVisibility(View.GONE);
                                }
                            }else {
                                aims = 0;
                                circle_day.setText("目标0天，每天0分钟");
                            }
                            // The ring's maximum is seven days, one for each day of the week; in
                            // the no-goal branch the maximum is not set here.
                            week_goal_circle.setMaxProgress(7);
                        }else {
                            week_goal_linear.setVisibility(View.GONE);
                            circle_day.setText("当前无目标");
                            aims = 0;
                        }
                        // Concatenating with an empty string turns the int count into text; the
                        // same count drives the ring, so 3 days gives 3 of 7.
                        week_goal_days.setText(""+weekGoalBeans.getData().getWeek_report().getReach_day_count());
                        week_goal_circle.setProgress(weekGoalBeans.getData().getWeek_report().getReach_day_count());

                        // The same response is parsed again into a second bean type to reach the
                        // per-day list behind the chart.
                        DataCenterWeekBeans dataCenterWeekBeans = JSON.parseObject(response, DataCenterWeekBeans.class);
                        Log.e(TAG,"----333----"+dataCenterWeekBeans.getData().getDays().size());
                        for (int i=0;i<dataCenterWeekBeans.getData().getDays().size();i++){
                            weeknum.add(dataCenterWeekBeans.getData().getDays().get(i).getStudy_seconds());
                        }
                        int[] dueRemindHourMinute = new int[weeknum.size()];
                        for (int i = 0; i < weeknum.size(); i++) {
                            dueRemindHourMinute[i] = weeknum.get(i);
                        }
                        Arrays.sort(dueRemindHourMinute);
                        Log.e(TAG,aims+"----22-----");
                        // This reads indexes 0 to 6 directly, so the days list must hold at least
                        // seven entries. A shorter list leaves the chart as it was.
                        if (dataCenterWeekBeans.getData().getDays().size() < 7){
                            return;
                        }
                        // Chart heights come from PhoneInfo.getFloat applied to each day's study
                        // seconds, taken in list order for positions 0 to 6.
                        float f = PhoneInfo.getFloat(dataCenterWeekBeans.getData().getDays().get(0).getStudy_seconds());
                        float f1 = PhoneInfo.getFloat(dataCenterWeekBeans.getData().getDays().get(1).getStudy_seconds());
                        float f2 = PhoneInfo.getFloat(dataCenterWeekBeans.getData().getDays().get(2).getStudy_seconds());
                        float f3 = PhoneInfo.getFloat(dataCenterWeekBeans.getData().getDays().get(3).getStudy_seconds());
                        float f4 = PhoneInfo.getFloat(dataCenterWeekBeans.getData().getDays().get(4).getStudy_seconds());
                        float f5 = PhoneInfo.getFloat(dataCenterWeekBeans.getData().getDays().get(5).getStudy_seconds());
                        float f6 = PhoneInfo.getFloat(dataCenterWeekBeans.getData().getDays().get(6).getStudy_seconds());
                        int average0 = dataCenterWeekBeans.getData().getDays().get(0).getStudy_seconds();
                        int average1 = dataCenterWeekBeans.getData().getDays().get(1).getStudy_seconds();
                        int average2 = dataCenterWeekBeans.getData().getDays().get(2).getStudy_seconds();
                        int average3 = dataCenterWeekBeans.getData().getDays().get(3).getStudy_seconds();
                        int average4 = dataCenterWeekBeans.getData().getDays().get(4).getStudy_seconds();
                        int average5 = dataCenterWeekBeans.getData().getDays().get(5).getStudy_seconds();
                        int average6 = dataCenterWeekBeans.getData().getDays().get(6).getStudy_seconds();
                        // Integer division turns the goal into whole minutes: 1800 seconds gives
                        // 30, and 1799 gives 29. This value is both the colour threshold and the
                        // height of the limit line.
                        int i1 = aims/60;
                        // Compares raw seconds with aims in seconds, so one day of 2000 seconds
                        // against a goal of 1800 sets isAims.
                        for (int i = 0;i<dataCenterWeekBeans.getData().getDays().size();i++){
                            if (dataCenterWeekBeans.getData().getDays().get(i).getStudy_seconds() > aims){
                                isAims = true;
                            }
                        }

                        //1
                        ArrayList<BarEntry> yVals1 = new ArrayList<BarEntry>();
                        // Each day gets its own data set holding one entry, with x as the day
                        // index; that lets every bar take its own colour from its own comparison
                        // with i1.
                        yVals1.add(new BarEntry(0,f));

                        //1
                        BarDataSet barDataSet1 = new BarDataSet(yVals1,"");
                        //判断是否低于每日目标
                        if (f < i1 ){
                            // A bar below i1 gets the course_subgray colour; a bar equal to or
                            // above it gets course_download.
                            initBarDataSet(barDataSet1,getResources().getColor(R.color.course_subgray));
                        }else {
                            initBarDataSet(barDataSet1,getResources().getColor(R.color.course_download));
                        }
                        // Appending keeps the data sets in day order, matching the weekday labels
                        // that initBarChart maps from x 0 to 6.
                        dataSets.add(barDataSet1);
                        // The value shown above the bar is the float as plain text, so 12.5 is
                        // drawn as "12.5".
                        barDataSet1.setValueFormatter(new IValueFormatter() {
                            @Override
                            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                                return  value + "";
                            }
                        });

                        //2
                        ArrayList<BarEntry> yVals2 = new ArrayList<BarEntry>();
                        // Second day at x = 1; the next five blocks repeat the same steps for x 2
                        // to 6.
                        yVals2.add(new BarEntry(1,f1));
                        //2
                        BarDataSet barDataSet2 = new BarDataSet(yVals2,"");
                        //判断是否低于每日目标
                        if (f1 < i1 ){
                            initBarDataSet(barDataSet2,getResources().getColor(R.color.course_subgray));
                        }else {
                            initBarDataSet(barDataSet2,getResources().getColor(R.color.course_download));
                        }
                        dataSets.add(barDataSet2);
                        barDataSet2.setValueFormatter(new IValueFormatter() {
                            @Override
                            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                                return  value + "";
                            }
                        });
                        //3
                        ArrayList<BarEntry> yVals3 = new ArrayList<BarEntry>();
                        yVals3.add(new BarEntry(2,f2));
                        //3
                        BarDataSet barDataSet3 = new BarDataSet(yVals3,"");
                        //判断是否低于每日目标
                        if (f2 < i1){
                            initBarDataSet(barDataSet3,getResources().getColor(R.color.course_subgray));
                        }else {
                            initBarDataSet(barDataSet3,getResources().getColor(R.color.course_download));
                        }
                        dataSets.add(barDataSet3);
                        barDataSet3.setValueFormatter(new IValueFormatter() {
                            @Override
                            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                                return  value + "";
                            }
                        });

                        //4
                        ArrayList<BarEntry> yVals4 = new ArrayList<BarEntry>();
                        yVals4.add(new BarEntry(3,f3));
                        //4
                        BarDataSet barDataSet4 = new BarDataSet(yVals4,"");
                        //判断是否低于每日目标
                        if ( f3 < i1 ){
                            initBarDataSet(barDataSet4,getResources().getColor(R.color.course_subgray));
                        }else {
                            initBarDataSet(barDataSet4,getResources().getColor(R.color.course_download));
                        }
                        dataSets.add(barDataSet4);
                        barDataSet4.setValueFormatter(new IValueFormatter() {
                            @Override
                            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                                return  value + "";
                            }
                        });

                        //5
                        ArrayList<BarEntry> yVals5 = new ArrayList<BarEntry>();
                        yVals5.add(new BarEntry(4,f4));
                        //5
                        BarDataSet barDataSet5 = new BarDataSet(yVals5,"");
                        //判断是否低于每日目标
                        if (f4 < i1){
                            initBarDataSet(barDataSet5,getResources().getColor(R.color.course_subgray));
                        }else {
                            initBarDataSet(barDataSet5,getResources().getColor(R.color.course_download));
                        }
                        dataSets.add(barDataSet5);
                        barDataSet5.setValueFormatter(new IValueFormatter() {
                            @Override
                            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                                return  value + "";
                            }
                        });

                        //6
                        ArrayList<BarEntry> yVals6 = new ArrayList<BarEntry>();
                        yVals6.add(new BarEntry(5,f5));
                        //6
                        BarDataSet barDataSet6 = new BarDataSet(yVals6,"");
                        //判断是否低于每日目标
                        if (f5 < i1){
                            initBarDataSet(barDataSet6,getResources().getColor(R.color.course_subgray));
                        }else {
                            initBarDataSet(barDataSet6,getResources().getColor(R.color.course_download));
                        }
                        dataSets.add(barDataSet6);
                        barDataSet6.setValueFormatter(new IValueFormatter() {
                            @Override
                            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                                return  value + "";
                            }
                        });

                        //7
                        ArrayList<BarEntry> yVals7 = new ArrayList<BarEntry>();
                        yVals7.add(new BarEntry(6,f6));
                        //7
                        BarDataSet barDataSet7 = new BarDataSet(yVals7,"");
                        //判断是否低于每日目标
                        if (f6 < i1){
                            initBarDataSet(barDataSet7,getResources().getColor(R.color.course_subgray));
                        }else {
                            initBarDataSet(barDataSet7,getResources().getColor(R.color.course_download));
                        }
                        dataSets.add(barDataSet7);
                        barDataSet7.setValueFormatter(new IValueFormatter() {
                            @Override
                            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                                return  value + "";
                            }
                        });

                        // Every set appended so far goes into one BarData, so dataSets must hold
                        // just this week's seven sets when this runs.
                        BarData mBarData = new BarData(dataSets);
                        week_goal_barchart.setData(mBarData);
                        // Axis setup runs after setData and receives the minute target, which it
                        // uses for the dashed limit line and possibly the axis maximum.
                        initBarChart(week_goal_barchart,i1);

                    }
                } catch (JSONException e) {
                    // A parse failure only prints the trace; views that were already updated above
                    // keep their new values.
                    e.printStackTrace();
                }
            }
            // Network errors for the week report are ignored, so the ring and chart keep their
            // previous state.
            @Override
            public void error(int errorCode, String msg) {
            }
        });

    }

    /**
     * Zero-based page index sent with the list request; load-more increments it, and refresh or
     * restart reset it to 0.
     */
    private int page = 0;
    /**
     * Fetches one page of past weekly reports and appends it to listBeen, then ends whichever
     * refresh or load-more gesture is running.
     */
    public void getWeekReportList(){
        //签名参数
        TreeMap<String, Object> paramsMap = new TreeMap<>();
        paramsMap.put("user_id", spUtils.getUserID());
        paramsMap.put("token",spUtils.getUserToken());
        // Only user_id and token are signed; the page number travels with the request but is not
        // part of the signature.
        String sign = PhoneInfo.getSign(new String[]{"user_id", "token"}, paramsMap);
        Obtain.getWeekReportList(spUtils.getUserID(), spUtils.getUserToken(), sign, String.valueOf(page), new NewUrlCallback() {
            @Override
            public void success(String response) {
                Log.e(TAG,"----"+response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String status = jsonObject.getString("status");
                    if (status.equals("0")){
                        WeekListBeans weekListBeans = JSON.parseObject(response, WeekListBeans.class);
                        // A non-empty page is appended after any earlier pages; an empty page also
                        // marks the footer as having no more data, so further load-more gestures
                        // stop.
                        if (weekListBeans.getData().getReport_list().size() > 0){
                            listBeen.addAll(weekListBeans.getData().getReport_list());
                            adapter.notifyDataSetChanged();
                            week_goal_refresh.finishLoadmore();
                            week_goal_refresh.finishRefresh();
                        }else {
                            week_goal_refresh.finishLoadmore();
                            week_goal_refresh.finishRefresh();
                            week_goal_refresh.finishLoadmoreWithNoMoreData();
                        }



                    }else {
                        // On a non-zero status both gestures are ended so the spinner does not
                        // hang, and the list is left unchanged.
                        week_goal_refresh.finishLoadmore();
                        week_goal_refresh.finishRefresh();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
            @Override
            public void error(int errorCode, String msg) {
                // On a request error the spinners are stopped and the message passed to the
                // callback is shown as a short toast.
                week_goal_refresh.finishLoadmore();
                week_goal_refresh.finishRefresh();
                Toast.makeText(WeekGoalActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
    @Override
    public void onClick(View v) {
        // The back area closes this screen; the adjustment text opens TargetActivity, and coming
        // back from it passes through onRestart, which reloads the goal.
        switch (v.getId()){
            case R.id.feed_back:
                finish();
                break;
            case R.id.week_goal_adjustment:
                startActivity(new Intent(this,TargetActivity.class));//编辑目标
                break;
        }

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Clearing the list, the chart data sets and the page before refetching keeps both
        // requests from adding duplicates to what is already shown.
        listBeen.clear();
        adapter.notifyDataSetChanged();
        dataSets.clear();
        page = 0;
        getWeekReport();
        getWeekReportList();
    }

    /**
     * Sets up the bar chart's look for a given target i: touch, drag and scale are off, weekday
     * labels sit on the x axis, a dashed limit line is drawn at i, the right axis is hidden, and
     * the legend and description are turned off.
     */
    private void initBarChart(BarChart mBarChart,int i) {
        // 显示胶质块的阴影，[仅柱状图]
        mBarChart.setDrawBarShadow(false);
        // 是否可以拉伸高亮的，[仅柱状图]
        mBarChart.setHighlightFullBarEnabled(false);
        // 禁止拖拽、缩放和触摸
        mBarChart.setDragEnabled(false);
        mBarChart.setScaleEnabled(false);
        mBarChart.setTouchEnabled(false);
        // 设置背景,[仅柱状图]
        mBarChart.setBackgroundColor(Color.WHITE);
        // 显示网格背景,[仅柱状图]
        mBarChart.setDrawGridBackground(false);

        mBarChart.setDrawBorders(false);

        final List<String> mList = new ArrayList<>();
        mList.add("周一");
        mList.add("周二");
        mList.add("周三");
        mList.add("周四");
        mList.add("周五");
        mList.add("周六");
        mList.add("周日");

        xAxis = mBarChart.getXAxis();
        // 设置X轴的位置
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // 设置X坐标轴之间的最小间隔
        xAxis.setGranularity(1f);

        // 通过格式化输出的内容设置x轴显示文字的样式
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Casts the axis value to an index into the weekday labels: x 0 gives 周一 and x 6
                // gives 周日. The granularity of 1 keeps labels on whole positions.
                return mList.get((int) value);
            }
        });


        mBarChart.setDrawGridBackground(false);
        //左侧Y轴
        leftAxis = mBarChart.getAxisLeft();
        rightAxis = mBarChart.getAxisRight();
        // Only when no day went past the goal is the left axis capped at the target, so every bar
        // stays within that height; otherwise the axis scales to the data.
        if (!isAims){
            leftAxis.setAxisMaximum(i);
        }
        // For a goal of 1800 seconds, i is 30 and the line sits at y = 30; without a goal it sits
        // at 0.
        limitLine = new LimitLine(i, "");
        limitLine.setLineColor(getResources().getColor(R.color.data_center_week_color));
        limitLine.setLineWidth(1f);
        // Removing old limit lines first stops a second call from stacking another line on the
        // same axis.
        leftAxis.removeAllLimitLines();
        leftAxis.addLimitLine(limitLine);
        // Dashes of 10 drawn with 10 gaps; this is set on the line object after it is added, which
        // works because the axis holds that same object.
        limitLine.enableDashedLine(10f, 10f, 0f);

        xAxis.setDrawAxisLine(false);
        leftAxis.setDrawAxisLine(false);
        rightAxis.setDrawAxisLine(false);
        xAxis.setDrawGridLines(false); // disable grid lines for the XAxis

        rightAxis.enableGridDashedLine(10f, 10f, 0f);

        // The right axis is switched off after its dashed grid is configured, so that grid setting
        // has no visible effect.
        rightAxis.setEnabled(false);

        // Labels, grid and axis line on the left are drawn white, the same colour as the chart
        // background set above.
        leftAxis.setTextColor(getResources().getColor(R.color.white));
        leftAxis.setGridColor(getResources().getColor(R.color.white));
        leftAxis.setAxisLineColor(getResources().getColor(R.color.white));

        // The legend is styled here and then disabled below, so none of these settings shows while
        // it stays off.
        legend = mBarChart.getLegend();
        legend.setForm(Legend.LegendForm.LINE);
        legend.setTextSize(11f);
        //显示位置
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setDrawInside(false);

        Description description = new Description();
        description.setEnabled(false);
        mBarChart.setDescription(description);

        mBarChart.getLegend().setEnabled(false);// 设置比例图标示，就是那个一组y的value的


    }

    /**
     * Gives one day's data set its bar colour and turns value labels on, so every bar shows its
     * number above it.
     */
    private void initBarDataSet(BarDataSet barDataSet,int color) {
        //柱形颜色
        barDataSet.setColor(color);
        barDataSet.setFormLineWidth(1f);
        barDataSet.setFormSize(15.f);
        //显示值
        barDataSet.setDrawValues(true);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Moves to the next page before requesting it; the list response then appends that page to
        // the rows already shown.
        page++;
        getWeekReportList();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // A pull-to-refresh reloads only the report list from page 0; the ring and the bar chart
        // are refreshed only by onRestart.
        listBeen.clear();
        adapter.notifyDataSetChanged();
        page = 0;
        getWeekReportList();
    }
}
