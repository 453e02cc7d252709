/*
 * Shows a student's study summary: three counters, a line chart of daily study time and a list of
 * recent mock exam results. initData builds the adapter and then starts three signed requests
 * keyed by user_id, which setParams fills from its bundle; each success handler writes straight
 * into views or into shared fields. Daily records are appended to entries and mList, whose indexes
 * line up, and setLineChat then draws entries while the x-axis formatter looks labels up in mList
 * by the same index. Mock results go into listBeen, which the adapter shares, so adding to it and
 * notifying refreshes the list.
 */
package com.aldalio.athena_android.athmodules.mine.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseFragment;
import com.aldalio.athena_android.athbase.baseview.HomeListView;
import com.aldalio.athena_android.athmodules.mine.adapter.LearAdapter;
import com.aldalio.athena_android.athmodules.mine.beans.DataCenterBeans;
import com.aldalio.athena_android.athmodules.mine.beans.DataMockBeans;
import com.aldalio.athena_android.athmodules.mine.beans.TodayStuBeans;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.aldalio.athena_android.athtools.utils.TimerUtils;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class LearFragment extends BaseFragment{
    private TextView my_today_days,my_grand_days,my_continuous_days,lear_tv;
    private HomeListView lear_listview;
    private LearAdapter adapter;
    /**
     * Chart points, one per day, with x being the day's position in the server's list and y its
     * study minutes; filled by getStudyDays and read by setLineChat.
     */
    List<Entry> entries = new ArrayList<>();
    private LineChart lear_linechat;
    /**
     * Taken from the chart in initData and used both by getStudyDays, to set the label count, and
     * by setLineChat.
     */
    XAxis xAxis;
    private String TAG="LearFragment";
    private SPUtils spUtils;
    /**
     * Only set in setParams; all three requests send it as it stands, so it is null if setParams
     * has not run.
     */
    private String user_id;
    /**
     * Shared with LearAdapter: the mock-score callback adds to this same list, so it must not be
     * replaced after the adapter is built.
     */
    private List<DataMockBeans.DataBean.MockListBean> listBeen;
    /**
     * Date labels kept in step with entries: mList.get(i) labels the point at x = i.
     */
    private List<String> mList = new ArrayList<>();
    @Override
    public void initView(View view) {
        my_today_days=view.findViewById(R.id.my_today_days);
        my_grand_days=view.findViewById(R.id.my_grand_days);
        my_continuous_days=view.findViewById(R.id.my_continuous_days);
        lear_listview=view.findViewById(R.id.lear_listview);
        lear_tv=view.findViewById(R.id.lear_tv);
        lear_linechat=view.findViewById(R.id.lear_linechat);
    }

    @Override
    public void initData() {
        spUtils=new SPUtils(getContext());
        listBeen=new ArrayList<>();
        // The adapter is built before the requests so that getLatelyMockScore's callback has a
        // list and an adapter to update.
        adapter=new LearAdapter(getContext(),listBeen,"student");
        getGlobalStudyData();
        getLatelyMockScore();
        lear_listview.setAdapter(adapter);
        // Must be read before getStudyDays, whose success handler calls xAxis.setLabelCount and
        // then setLineChat.
        xAxis = lear_linechat.getXAxis();
        getStudyDays();
    }
    /***
     *
     * 学习统计
     */
    private void getStudyDays() {
        Map<String, String> signMap;
        // A TreeMap keeps the keys in sorted order when the map is handed to getSign along with
        // the key names.
        signMap = new TreeMap<>();
        signMap.put("user_id",user_id);
        signMap.put("token",spUtils.getUserToken());
        String sign = PhoneInfo.getSign(new String[]{"user_id", "token" }, signMap);
        Obtain.getStudyDays(user_id,spUtils.getUserToken(),sign,"0",new NewUrlCallback(){
            @Override
            public void success(String result) {
                Log.e(TAG,"--学习--"+result);
                TodayStuBeans todayStuBeans = JSON.parseObject(result, TodayStuBeans.class);
                // Status 0 marks success; any other status leaves the chart without data.
                if (todayStuBeans.getStatus()==0){
                    List<TodayStuBeans.DataBean.DaysBean> days = todayStuBeans.getData().getDays();
                    // One label per day; false lets the chart place them rather than forcing
                    // exactly that many evenly spaced labels.
                    xAxis.setLabelCount(days.size(), false); //设置标签个数
                    for (int i=0;i<days.size();i++){
                        String date = TimerUtils.getDateTime3(days.get(i).getDate());
                        // Seconds arrive as a string and go through getMinute; the returned string
                        // is then parsed back to a float for y, and a value that is not a number
                        // throws here.
                        String last_month_play_time = PhoneInfo.getMinute(Integer.valueOf(days.get(i).getStudy_seconds()));
                        // Points and labels are appended, never cleared, so each successful reply
                        // adds its days after any already held.
                        entries.add(new Entry(i,Float.valueOf(last_month_play_time)));
                        mList.add(date);
                    }
                    // The chart is only configured once data has arrived, so it stays empty if the
                    // request fails or the status is not 0.
                    setLineChat(lear_linechat);
                }
            }
            @Override
            public void error(int errorType, String msg) {

            }
        });
    }
    /***
     *
     * 学习情况
     */
    public void getLatelyMockScore() {
        Map<String, String> signMap;
        signMap = new TreeMap<>();
        signMap.put("user_id",user_id);
        signMap.put("token",spUtils.getUserToken());
        String sign = PhoneInfo.getSign(new String[]{"user_id", "token" }, signMap);
        Obtain.getLatelyMockScore(user_id,spUtils.getUserToken(),sign,new NewUrlCallback(){
            @Override
            public void success(String result) {
                Log.e(TAG,"--模考--"+result);
                try {
                    JSONObject jsonObject=new JSONObject(result);
                    String status = jsonObject.getString("status");
                    // data is read before the status check, so a reply without it throws and is
                    // only printed by the catch.
                    JSONObject data = jsonObject.getJSONObject("data");
                    if (status.equals("0")){
                       // The list counts as non-empty only when its JSON text is longer than four
                       // characters; an empty array, "[]", is two, so the heading is hidden
                       // instead of rows being added.
                       if (data.getString("mock_list").length() > 4) {
                            DataMockBeans mSBean = JSON.parseObject(result, DataMockBeans.class);
                            // Appends to the list the adapter already holds, then notifies it so
                            // the new rows appear.
                            listBeen.addAll(mSBean.getData().getMock_list());
                            adapter.notifyDataSetChanged();
                        } else {
                            lear_tv.setVisibility(View.GONE);
                        }
                    }

                }catch (JSONException e){
                    e.printStackTrace();
                }
            }

            @Override
            public void error(int errorType, String msg) {

            }
        });
    }
    /***
     *
     * 今日学习总览
     */
    public  void getGlobalStudyData(){
        Map<String, String> signMap;
        signMap = new TreeMap<>();
        signMap.put("user_id",user_id);
        signMap.put("token",spUtils.getUserToken());
        String sign = PhoneInfo.getSign(new String[]{"user_id", "token" }, signMap);
        Obtain.getGlobalStudyData(user_id,spUtils.getUserToken(),sign,new NewUrlCallback(){
            @Override
            public void success(String result) {
                Log.e(TAG,"-----"+result);
                try {
                    JSONObject jsonObject=new JSONObject(result);
                    String status = jsonObject.getString("status");
                    if (status.equals("0")){
                        JSONObject data = jsonObject.getJSONObject("data");
                        // The value is unused, but if first_user is missing, getString throws and
                        // the empty catch leaves all three counters unchanged.
                        data.getString("first_user");
                        // The whole reply is parsed again with fastjson into the bean that
                        // supplies the numbers.
                        DataCenterBeans dataCenterBeans = JSON.parseObject(result, DataCenterBeans.class);
                        int today_study_seconds = dataCenterBeans.getData().getToday_study_seconds();
                        int last_month_play_seconds = dataCenterBeans.getData().getLast_month_play_seconds();
                        String today_time = PhoneInfo.getMinute(today_study_seconds);
                        String last_month_play_time = PhoneInfo.getMinute(last_month_play_seconds);
                        my_today_days.setText(""+today_time);
                        // my_grand_days shows getLianxu_study_days, while my_continuous_days below
                        // shows last month's play time in minutes.
                        my_grand_days.setText(""+dataCenterBeans.getData().getLianxu_study_days());
                        my_continuous_days.setText(""+last_month_play_time);
                    }

                }catch (JSONException e){

                }
            }

            @Override
            public void error(int errorType, String msg) {

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.lear_fragment;
    }

    @Override
    public void initListener() {

    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void loadData() {

    }

    @Override
    public void setParams(Bundle params) {
        super.setParams(params);
        // Supplies the user_id sent by all three requests; Bundle.getString gives null if the key
        // is absent.
        user_id = params.getString("user_id");
    }

    private void setLineChat(LineChart lineChart) {
        // Wraps the shared entries list; the empty label is never seen because the legend is
        // disabled below.
        LineDataSet lineDataSet = new LineDataSet(entries, "");
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(lineDataSet);
        LineData lineData = new LineData(dataSets);
        lineChart.setData(lineData);
        /*折线图颜色*/
        lineDataSet.setCircleColor(getResources().getColor(R.color.data_center_week_color));
        lineDataSet.setColor(getResources().getColor(R.color.data_center_week_color));
        lineDataSet.setValueTextSize(10f);
        lineDataSet.setValueTextColor(getResources().getColor(R.color.data_center_week_color));
        lineDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        Description description = new Description();
        description.setText("");
        lineChart.setDescription(description);
        //不显示图例
        Legend legend = lineChart.getLegend();
        legend.setEnabled(false);
        //刷新
        lineChart.setData(lineData);
        lineChart.setDragEnabled(true);
        // 设置x轴和y轴能否同时缩放。默认是否
        lineChart.setScaleEnabled(false);// 如果设置了这个属性，设置setScaleXEnabled和setScaleYEnabled失效
        lineChart.setDrawGridBackground(false);
        // 拖曳的时候文本是否显示出来
        lineChart.setHighlightPerDragEnabled(true);
        // 设置使x轴和y轴能够同时缩放
        lineChart.setPinchZoom(true);
//        大于6个刻度的时候才可以动态设置可见的区域,如果大于这个值， 则x轴可以左右滑动
        lineChart.setVisibleXRangeMaximum(6);
        // The argument is the count minus itself, which is zero, so the view opens at the first
        // day; with more than six days the rest are reached by dragging.
        lineChart.moveViewToX(lineData.getEntryCount() - lineData.getEntryCount());
        xAxis.setEnabled(true);

        /* 设置X轴的位置*/
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
		/* 是否绘制轴线*/
        xAxis.setDrawAxisLine(true);

        xAxis.setDrawLabels(true);
		/* 设置X轴文字大小*/
        xAxis.setTextSize(10);
		/* 设置水平格网线*/
        xAxis.setDrawGridLines(false);
        xAxis.setTextColor(getResources().getColor(R.color.txt_gray));
        xAxis.setTextSize(11f);
		/* X轴格网线宽度及颜色*/
        xAxis.setGridLineWidth(5);
        xAxis.setGridColor(Color.RED);
		/* X轴轴线颜色*/
        xAxis.setAxisLineColor(Color.BLACK);
        // Starting the axis at 0 lines up with the first entry's x of 0.
        xAxis.setAxisMinimum(0f);
        // Granularity keeps labels at whole-number steps, so the cast in the formatter below lands
        // on a real index.
        xAxis.setGranularityEnabled(true);
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Maps an axis value to a date by index: with dates for three days, value 2.0
                // gives mList.get(2). With a single date, index 0 is used, so that date labels
                // every position.
                if (mList.size()>1){
                    return mList.get((int) value);
                }else {
                    return mList.get(0);
                }
            }
        });
        //获得左侧侧坐标轴
        YAxis yAxis = lineChart.getAxisLeft();
        //获取右侧侧坐标轴
        YAxis rightYAxis = lineChart.getAxisRight();
        //禁用坐标轴
        rightYAxis.setEnabled(false);
        yAxis.setGranularity(1f);
        // Forces exactly ten evenly spaced labels on the left axis, starting from the 0 minimum
        // set below.
        yAxis.setLabelCount(10, true); // 设置标签个数
        yAxis.setTextSize(11f);
        yAxis.setTextColor(getResources().getColor(R.color.txt_gray));
        yAxis.setAxisMinimum(0f);
        yAxis.setGranularityEnabled(true);
    }
}
