/*
 * Shows one user's mock-exam history for a single exam type, as a score line chart and a
 * horizontal bar view, with rank and percentile details for the selected exam. initData picks the
 * title from the mock_type extra and sends the history request. The success callback turns each
 * record into parallel lists (scores, dates, chart entries, absent labels) that both charts read
 * by the same index. setLineChat must run after those lists are filled, because its dataset and
 * formatters read them. Selecting a point in either chart looks up the record at that index and
 * fills the bottom text views.
 */
package com.aldalio.athena_android.athmodules.mine.activity;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athbase.baseview.HorizontalLineView;
import com.aldalio.athena_android.athmodules.mine.beans.FoundaBeans;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.aldalio.athena_android.athtools.utils.TimerUtils;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/*
* 模考分析
*/
public class FoundaActivity extends BaseActivity {

    private String TAG = "FoundaActivity";

    private HorizontalLineView histoyr_info_chartview;
    private SPUtils spUtils;
    private RelativeLayout feed_back;
    /**
     * Fetched in initData before the request is sent, so it is already set when setLineChat
     * configures it.
     */
    XAxis xAxis;

    //底部布局
    private TextView founda_noun;//名词
    private TextView founda_qu_noun;//第名词
    private TextView model_title;//标题
    private TextView founda_class_rise;//班级上升下降名词
    private TextView founda_full_rise;//全班上升下降名词
    private TextView founda_class_rank;//班级排名
    private TextView founda_rise_rank;//班级名次变化
    private TextView founda_full_rank;//全班排名
    private TextView founda_rise_full;//全班变化
    private TextView founda_duration;//日期，学习时长
    private TextView founda_todaymin;//分数
    private TextView founda_beat_percen;//百分比


    private LineChart history_info_linechat;
    /**
     * value, entries and mList receive one item per record in response order, so index i names the
     * same exam in each of them and in the parsed record list. They are only appended to and never
     * cleared, which holds because getUserMockList runs once, from initData.
     */
    final ArrayList<Float> value = new ArrayList<>();
    /**
     * Dates are inserted at the front while the records are read, then reversed before the bar
     * view uses them, so the final order matches value.
     */
    final ArrayList<String> mon = new ArrayList<>();
    /**
     * Each entry's x is the record's loop index. The chart listener casts it back to an int to
     * index mList and the records.
     */
    List<Entry> entries = new ArrayList<>();
    private String mock_type;//模考类型
    private List<String> mList = new ArrayList<>();
    /**
     * Keyed by the score text. Records that share a score share one key, so the last such record
     * decides whether that score is labelled as absent.
     */
    private Map<String, String> stringMap = new HashMap<>();//处理缺考问题

    @Override
    public void initView() {
        history_info_linechat = findViewById(R.id.history_info_linechat);
        founda_noun = findViewById(R.id.founda_noun);//***分
        founda_qu_noun = findViewById(R.id.founda_qu_noun);//排名
        model_title = findViewById(R.id.model_title);//公基模考分析
        founda_class_rise = findViewById(R.id.founda_class_rise);//名次上升多少名
        founda_full_rise = findViewById(R.id.founda_full_rise);//名次百分比上升多少名
        founda_class_rank = findViewById(R.id.founda_class_rank);//当前名次
        founda_rise_rank = findViewById(R.id.founda_rise_rank);//班级上升多少名
        founda_full_rank = findViewById(R.id.founda_full_rank);//当前名次百分比
        founda_rise_full = findViewById(R.id.founda_rise_full);//百分比上升多少名
        founda_duration = findViewById(R.id.founda_duration);//日期，学习时长
        founda_todaymin = findViewById(R.id.founda_todaymin);//分数
        founda_beat_percen = findViewById(R.id.founda_beat_percen);//百分比
        histoyr_info_chartview = findViewById(R.id.founda_chartview);//展示条
        feed_back = findViewById(R.id.feed_back);//返回
    }

    @Override
    public void initData() {
        // Must exist before getUserMockList, which reads the user id and token from it.
        spUtils = new SPUtils(this);
        // The extra is dereferenced directly, so callers are expected to always supply it.
        mock_type = getIntent().getStringExtra("mock_type");
        // "1" and "2" pick the first two titles; any other value falls through to the third.
        if (mock_type.equals("1")) {
            model_title.setText("公基模考分析");
        } else if (mock_type.equals("2")) {
            model_title.setText("教基模考分析");
        } else {
            model_title.setText("行测模考分析");
        }
        // Kept in a field so that setLineChat can style the same axis object later.
        xAxis = history_info_linechat.getXAxis();
        getUserMockList();

    }

    /**
     * 分析历史接口
     */
    public void getUserMockList() {
        // The same three values go into both the signature and the request, so a parameter change
        // has to be made in both places.
        TreeMap<String, String> maps = new TreeMap<>();
        maps.put("user_id", spUtils.getUserID());
        maps.put("token", spUtils.getUserToken());
        maps.put("mock_type", mock_type);
        // The key array tells getSign which map entries to sign.
        String sign = PhoneInfo.getSign(new String[]{"user_id", "token", "mock_type"}, maps);

        Obtain.getUserMockList(spUtils.getUserID(), spUtils.getUserToken(), mock_type, sign, new NewUrlCallback() {
            @Override
            public void success(String response) {
                Log.e(TAG, "---" + response);
                try {
                    JSONObject object = new JSONObject(response);
                    // Records are read only when the status is "0". Any other status leaves the
                    // screen with its layout defaults.
                    if (object.getString("status").equals("0")) {
                        final FoundaBeans foundaBeans = JSON.parseObject(response, FoundaBeans.class);
                        final List<FoundaBeans.DataBean.MockListBean> list = foundaBeans.getData().getMock_list();
                        // The loop fills every parallel list in one pass, so they stay the same
                        // length.
                        for (int i = 0; i < list.size(); i++) {
                            String time = TimerUtils.getDateTime3(list.get(i).getPaper_time());
                            // user_score is parsed with Integer.valueOf. A non-numeric value
                            // throws NumberFormatException, which the JSONException handler below
                            // does not catch.
                            String score = PhoneInfo.getScore(Integer.valueOf(list.get(i).getUser_score()));
                            Log.e(TAG, list.get(i).getUser_score() + "----日期-----" + time);
                            value.add(Float.valueOf(score));
                            // Prepending reverses the order. For dates A, B, C, mon becomes C, B,
                            // A until the reverse call below restores A, B, C.
                            mon.add(0, time);
                            // An absent record stores the absent text in place of its score, so
                            // the point's value label reads as absent while the point keeps its
                            // numeric height.
                            if (foundaBeans.getData().getMock_list().get(i).getIs_absent().equals("1")) {
                                stringMap.put(score, "缺考");
                            } else {
                                stringMap.put(score, score);
                            }
                            // The entry's x equals i, which ties the plotted point to mList.get(i)
                            // and to the record at i.
                            entries.add(new Entry(i, Float.valueOf(score)));
                            mList.add(time);
                        }
                        //上一次分析
                        if (list.size() != 0) {
                            // The first record's date is the initial caption, before anything is
                            // selected.
                            String time = TimerUtils.getDateTime3(list.get(0).getPaper_time());
                            founda_duration.setText(time + "，学习时长");
                        }
                        // Runs after the loop because the dataset wraps entries and the formatters
                        // read mList and stringMap.
                        setLineChat(history_info_linechat);
                        history_info_linechat.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
                            @Override
                            public void onValueSelected(Entry e, Highlight h) {//e.getX() 横坐标
                                Log.e(TAG, "-------" + e.getX());
                                // Uses the point's x as an index. This relies on entries being
                                // created with x equal to the record index.
                                founda_duration.setText(mList.get((int) e.getX()) + "，学习时长");//日期，学习时长
                                founda_todaymin.setText(e.getY() + "");//分数

                                int position = (int) e.getX();
                                // delta_rank is parsed before the class-rank null check, so it
                                // must be numeric even when class_delta_rank is missing.
                                int delta_rank = Integer.parseInt(foundaBeans.getData().getMock_list().get(position).getDelta_rank());//当前考试上升几名
                                if (foundaBeans.getData().getMock_list().get(position).getClass_delta_rank() != null) {

                                    int clsaaDelta = Integer.parseInt(foundaBeans.getData().getMock_list().get(position).getClass_delta_rank());

                                    //班级上升下降多少名
                                    if (clsaaDelta > 0 || clsaaDelta == 0) {
                                        founda_class_rise.setText("上升了");
                                        founda_rise_rank.setText(foundaBeans.getData().getMock_list().get(position).getClass_delta_rank());
                                    } else {
                                        founda_class_rise.setText("下降了");
                                        founda_rise_rank.setText(clsaaDelta * -1 + "");
                                    }

                                    //全班上升下降多少名
                                    if (delta_rank > 0 || delta_rank == 0) {
                                        founda_full_rise.setText("上升了");
                                        founda_rise_full.setText(foundaBeans.getData().getMock_list().get(position).getDelta_rank());
                                    } else {
                                        int negatedDelta = delta_rank * -1;
                                        Log.e(TAG, delta_rank + "---++" + negatedDelta);
                                        founda_full_rise.setText("下降了");
                                        founda_rise_full.setText(negatedDelta + "");
                                    }

                                } else {
                                    founda_rise_rank.setText(foundaBeans.getData().getMock_list().get(position).getClass_delta_rank());
                                    founda_rise_full.setText(foundaBeans.getData().getMock_list().get(position).getDelta_rank());
                                }
                                //班级排名
                                founda_class_rank.setText(foundaBeans.getData().getMock_list().get(position).getClass_rank());//班级排名
                                //班级名次名次
                                founda_noun.setText(PhoneInfo.getRank(foundaBeans.getData().getMock_list().get(position).getClass_rank()) + "，");//名次

                                founda_qu_noun.setText(PhoneInfo.getRank(foundaBeans.getData().getMock_list().get(position).getClass_rank()) + "，");//名次
                                founda_full_rank.setText(foundaBeans.getData().getMock_list().get(position).getUser_rank());//全班排名
                                //全班百分比
                                founda_beat_percen.setText(foundaBeans.getData().getMock_list().get(position).getJibai_percent() + "%");
                            }

                            @Override
                            public void onNothingSelected() {

                            }
                        });
                        // Restores record order in mon so that mon.get(selected) and
                        // value.get(selected) describe the same exam.
                        Collections.reverse(mon);
                        // The bar view gets the same scores and dates, so its selected index also
                        // indexes the parsed records.
                        histoyr_info_chartview.value(value, 0)
                                .xvalue(mon)
                                .listener(new HorizontalLineView.OnSelectedChangedListener() {
                                    @Override
                                    public void onChanged(int selected) {
                                        // This branch copies the line chart listener's rank logic,
                                        // but its caption says "模考成绩" rather than the study-time
                                        // text.
                                        founda_todaymin.setText(value.get(selected) + "");//分数
                                        founda_duration.setText(mon.get(selected) + "，模考成绩");
                                        Log.e(TAG, foundaBeans.getData().getMock_list().get(selected).getClass_delta_rank() + "---------");
                                        int delta_rank = Integer.parseInt(foundaBeans.getData().getMock_list().get(selected).getDelta_rank());//当前考试上升几名
                                        if (foundaBeans.getData().getMock_list().get(selected).getClass_delta_rank() != null) {

                                            int clsaaDelta = Integer.parseInt(foundaBeans.getData().getMock_list().get(selected).getClass_delta_rank());

                                            //班级上升下降多少名
                                            if (clsaaDelta > 0 || clsaaDelta == 0) {
                                                founda_class_rise.setText("上升了");
                                                founda_rise_rank.setText(foundaBeans.getData().getMock_list().get(selected).getClass_delta_rank());
                                            } else {
                                                founda_class_rise.setText("下降了");
                                                founda_rise_rank.setText(clsaaDelta * -1 + "");
                                            }

                                            //全班上升下降多少名
                                            if (delta_rank > 0 || delta_rank == 0) {
                                                founda_full_rise.setText("上升了");
                                                founda_rise_full.setText(foundaBeans.getData().getMock_list().get(selected).getDelta_rank());
                                            } else {
                                                int negatedDelta = delta_rank * -1;
                                                Log.e(TAG, delta_rank + "---++" + negatedDelta);
                                                founda_full_rise.setText("下降了");
                                                founda_rise_full.setText(negatedDelta + "");
                                            }

                                        } else {
                                            founda_rise_rank.setText(foundaBeans.getData().getMock_list().get(selected).getClass_delta_rank());
                                            founda_rise_full.setText(foundaBeans.getData().getMock_list().get(selected).getDelta_rank());
                                        }
                                        //班级排名
                                        founda_class_rank.setText(foundaBeans.getData().getMock_list().get(selected).getClass_rank());//班级排名
                                        //班级名次名次
                                        founda_noun.setText(PhoneInfo.getRank(foundaBeans.getData().getMock_list().get(selected).getClass_rank()) + "，");//名次

                                        founda_qu_noun.setText(PhoneInfo.getRank(foundaBeans.getData().getMock_list().get(selected).getClass_rank()) + "，");//名次
                                        founda_full_rank.setText(foundaBeans.getData().getMock_list().get(selected).getUser_rank());//全班排名
                                        //全班百分比
                                        founda_beat_percen.setText(foundaBeans.getData().getMock_list().get(selected).getJibai_percent() + "%");
                                    }
                                });
                        // Selects the first bar at start-up.
                        histoyr_info_chartview.setSelected(0);
                    }
                } catch (JSONException e) {
                    // A parsing error only prints a stack trace and leaves the views unchanged.
                    e.printStackTrace();
                }

            }

            @Override
            public void error(int code, String msg) {

            }
        });
    }

    @Override
    public void initListener() {
        feed_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    @Override
    public void loadData() {

    }

    /**
     * 模考分析折线图
     *
     * @param chart 图表
     */
    private void setLineChat(LineChart chart) {
        // Wraps the entries list filled in the response loop. The label is empty because the
        // legend is turned off below.
        LineDataSet lineDataSet = new LineDataSet(entries, "");
        List<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(lineDataSet);
        LineData lineData = new LineData(dataSets);
        chart.setData(lineData);
        lineDataSet.setCircleColor(getResources().getColor(R.color.data_center_week_color));
        lineDataSet.setColor(getResources().getColor(R.color.data_center_week_color));

        lineDataSet.setValueTextSize(10f);
        lineDataSet.setValueTextColor(getResources().getColor(R.color.data_center_week_color));
        lineDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        // Point labels come from stringMap, looked up by the text form of the float value. The
        // lookup works only when that text matches the score string stored as the key.
        lineDataSet.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                return stringMap.get(String.valueOf(value));
            }
        });


        // An empty description keeps the chart from drawing its default description text.
        Description description = new Description();
        description.setText("");
        chart.setDescription(description);

        chart.getLegend().setEnabled(false);
        chart.setData(lineData);
        //设置同手势滑动
        chart.setDragEnabled(true);
        //设置点击缩放
        chart.setScaleEnabled(false);
        //设置网格
        chart.setDrawGridBackground(false);
        chart.setHighlightPerDragEnabled(true);

        //最大像素点一屏显示
        chart.setPinchZoom(true);
        // Shows at most six x units at a time, which is about six exams, and the rest can be
        // reached by dragging.
        chart.setVisibleXRangeMaximum(6);
        // The expression is always 0, so the view opens at the first exam.
        chart.moveViewToX(lineData.getEntryCount() - lineData.getEntryCount());
        //时间刻度

        xAxis.setEnabled(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        // vertical X axix
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawLabels(true);
        xAxis.setTextSize(10);
        xAxis.setDrawGridLines(false);
        xAxis.setTextColor(getResources().getColor(R.color.txt_gray));
        xAxis.setTextSize(11f);
        xAxis.setGridLineWidth(5);
        xAxis.setGridColor(Color.RED);
        xAxis.setAxisLineColor(Color.BLACK);
        xAxis.setAxisMinimum(0);
        // A step of 1 puts labels only on whole x values, which are the record indices that the
        // formatter turns into dates.
        xAxis.setGranularity(1);
        xAxis.setGranularityEnabled(true);
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // With several records the label is the date at that index. With one record every
                // label falls back to the only date.
                if (mList.size() > 1) {
                    return mList.get((int) value);
                } else {
                    return mList.get(0);
                }
            }
        });
        YAxis leftAxis = chart.getAxisLeft();
        YAxis rightAxis = chart.getAxisRight();
        // Only the left axis is drawn.
        rightAxis.setEnabled(false);
        leftAxis.setGranularity(1f);
        leftAxis.setLabelCount(10, false);
        leftAxis.setTextSize(11f);
        leftAxis.setTextColor(getResources().getColor(R.color.txt_gray));
        // Fixes the score axis at 0 to 100 whatever the data holds, so charts for different users
        // share one scale.
        leftAxis.setAxisMinimum(0);
        leftAxis.setAxisMaximum(100);
        leftAxis.setGranularityEnabled(true);
    }

    @Override
    public int getViewId() {
        // This layout must contain every view id that initView looks up.
        return R.layout.activity_founda;
    }


}
