/*
 * Lets the user set a study plan with two sliders: a number of days, and minutes per day in steps
 * of 10. Slider ranges come from getWeekPlanConf. Only after that call succeeds does getWeekPlan
 * fetch the saved plan and move the sliders to it, so minSeek is already set when the saved day
 * count is turned into a slider offset. Slider moves write plan_days and plan_seconds_per_day
 * directly, and Save sends those two fields through setWeekPlan. The screen closes when the server
 * returns status "0".
 */
package com.aldalio.athena_android.athmodules.mine.activity;

import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athmodules.mine.beans.TargetBeans;
import com.aldalio.athena_android.athmodules.mine.beans.TargetConBeans;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class TargetActivity extends BaseActivity implements View.OnClickListener {
    private IndicatorSeekBar target_seekbar;
    private SeekBar target_seektool;
    private Button target_save;
    private RelativeLayout feed_back;
    private TextView target_day, target_mintue;
    /**
     * Both fields start at 0 and change only when a slider moves or getWeekPlan succeeds;
     * setWeekPlan sends whatever they hold.
     */
    private int plan_days;
    /**
     * This value is stored in seconds, but the sliders work in 10-minute steps and the label shows
     * minutes.
     */
    private int plan_seconds_per_day;
    private SPUtils spUtils;
    private IndicatorSeekBar target_indica_seekbar;
    private String TAG = "TargetActivity";
    /**
     * These are the day bounds from the config; the day slider runs from 0 to maxSeek - minSeek,
     * so minSeek is added back to get a day count.
     */
    int maxSeek, minSeek;
    /**
     * These are the per-day bounds from the config, in seconds.
     */
    int minSeekTool, maxSeekTool;

    @Override
    public int getViewId() {
        return R.layout.activity_target;
    }

    @Override
    public void initView() {
        target_seekbar = (IndicatorSeekBar) findViewById(R.id.target_seekbar);
        target_seektool = (SeekBar) findViewById(R.id.target_seektool);
        target_save = (Button) findViewById(R.id.target_save);
        feed_back = (RelativeLayout) findViewById(R.id.feed_back);
        target_day = (TextView) findViewById(R.id.target_day);
        target_mintue = (TextView) findViewById(R.id.target_mintue);
        target_indica_seekbar = (IndicatorSeekBar) findViewById(R.id.target_indica_seekbar);
    }

    @Override
    public void initData() {
        spUtils = new SPUtils(this);
        int progress = target_seekbar.getProgress();
        Log.e(TAG, "---" + progress);
        target_seekbar.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                //拖动中
                plan_days = minSeek + seekParams.progress;
                target_day.setText(plan_days + "天");
            }

            @Override
            public void onStartTrackingTouch(final IndicatorSeekBar seekBar) {
                //开始拖动
            }

            @Override
            public void onStopTrackingTouch(final IndicatorSeekBar seekBar) {
                //停止拖动
            }
        });

        target_indica_seekbar.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                // Each slider step is 10 minutes, so progress 3 gives 30 minutes and 1800 seconds.
                int inTime = seekParams.progress * 10;
                plan_seconds_per_day = inTime * 60;
                target_mintue.setText(inTime + "分钟");
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {

            }
        });
        //获取配置加getweekplan接口
        getWeekPlanConf();
    }

    @Override
    public void initListener() {
        target_save.setOnClickListener(this);
        feed_back.setOnClickListener(this);
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Save sends the current field values; a successful reply closes the screen from
            // inside the callback.
            case R.id.target_save://保存
                setWeekPlan();
                break;
            case R.id.feed_back://关闭
                finish();
                break;
        }
    }

    public void setWeekPlan() {
        Log.e(TAG, "----天数---" + plan_days);
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("user_id", spUtils.getUserID());
        treeMap.put("token", spUtils.getUserToken());
        // The numbers are sent as decimal strings, both as signed TreeMap entries and as plain
        // arguments in the same order as arr.
        treeMap.put("plan_days", String.valueOf(plan_days));
        treeMap.put("plan_seconds_per_day", String.valueOf(plan_seconds_per_day));
        String[] arr = {"user_id", "token", "plan_days", "plan_seconds_per_day"};
        String sign = PhoneInfo.getSign(arr, treeMap);
        Obtain.setWeekPlan(spUtils.getUserID(), spUtils.getUserToken(), String.valueOf(plan_days), String.valueOf(plan_seconds_per_day), sign, new NewUrlCallback() {
            @Override
            public void success(String result) {
                Log.e(TAG, "--" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String status = jsonObject.getString("status");
                    // On a non-zero status, the server's message text is shown as a toast. Request
                    // errors are ignored.
                    if (status.equals("0")) {
                        //设置成功
                        finish();
                    } else {
                        //设置失败
                        String message = jsonObject.getString("message");
                        Toast.makeText(TargetActivity.this, message, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(int erroCode, String msg) {

            }
        });
    }

    //获取目标
    public void getWeekPlan() {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("user_id", spUtils.getUserID());
        treeMap.put("token", spUtils.getUserToken());
        String[] arr = {"user_id", "token"};
        String sign = PhoneInfo.getSign(arr, treeMap);
        Obtain.getWeekPlan(spUtils.getUserID(), spUtils.getUserToken(), sign, new NewUrlCallback() {
            @Override
            public void success(String result) {
                Log.e(TAG, "--获取---" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String status = jsonObject.getString("status");
                    if (status.equals("0")) {
                        // data is applied only when it is a JSON object; any other form, such as
                        // an array, leaves the defaults from the sliders.
                        Object data = jsonObject.get("data");
                        if (data instanceof JSONObject) {
                            JSONObject data1 = (JSONObject) data;
                            TargetBeans targetBeans = JSON.parseObject(result, TargetBeans.class);
                            // Seconds are converted to whole minutes, e.g. 1800 → 30; the day
                            // slider offset subtracts the config minimum, e.g. 12 - 7 = 5.
                            int in = Integer.parseInt(targetBeans.getData().getPlan_seconds_per_day()) / 60;
                            int progress = Integer.parseInt(targetBeans.getData().getPlan_days()) - minSeek;
                            target_day.setText(targetBeans.getData().getPlan_days() + "天");
                            target_mintue.setText(in + "分钟");
                            target_seekbar.setProgress(progress);
                            // target_seektool is given the minute value, while
                            // target_indica_seekbar below gets the 10-minute step count (30 → 3).
                            target_seektool.setProgress(in);
                            plan_days = Integer.parseInt(targetBeans.getData().getPlan_days());
                            plan_seconds_per_day = Integer.parseInt(targetBeans.getData().getPlan_seconds_per_day());
                            target_indica_seekbar.setProgress(in/10);
                            Log.e(TAG,progress+"----天数111----"+plan_days);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(int erroCode, String msg) {

            }
        });
    }

    //获取设置计划信息
    public void getWeekPlanConf() {
        TreeMap<String, String> treeMap = new TreeMap<>();
        // This request sends no parameters, so the sign is built from an empty key list.
        String[] arr = {};
        String sign = PhoneInfo.getSign(arr, treeMap);
        Obtain.getWeekPlanConf(sign, new NewUrlCallback() {
            @Override
            public void success(String result) {
                Log.e(TAG, "--配置--" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String status = jsonObject.getString("status");
                    if (status.equals("0")) {
                        TargetConBeans targetConBeans = JSON.parseObject(result, TargetConBeans.class);
                        minSeek = targetConBeans.getData().getPlan_days().getMin();
                        maxSeek = targetConBeans.getData().getPlan_days().getMax();
                        // The day slider runs from 0 to max - min. For example, a 7–30 day config
                        // gives a slider maximum of 23.
                        int seek = maxSeek - minSeek;
                        target_seekbar.setMax(seek);

                        minSeekTool = targetConBeans.getData().getPlan_seconds_per_day().getMin();
                        maxSeekTool = targetConBeans.getData().getPlan_seconds_per_day().getMax();
                        // Seconds become 10-minute steps. For example, a 600–3600 s config gives
                        // maxTool 60, inttool 6 and mintool 1, so the minutes slider runs from
                        // step 1 to step 6.
                        int maxTool = maxSeekTool/60;
                        int mintool = minSeekTool/60/10;
                        int inttool = maxTool/10;
                        target_seektool.setMax(inttool);

                        target_indica_seekbar.setMax(inttool);
                        target_indica_seekbar.setMin(mintool);
                        //成功后调用接口获取下计划信息
                        getWeekPlan();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(int erroCode, String msg) {

            }
        });
    }
}
