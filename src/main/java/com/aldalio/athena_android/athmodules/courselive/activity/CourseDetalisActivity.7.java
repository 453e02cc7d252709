package com.aldalio.athena_android.athmodules.courselive.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athmodules.courselive.beans.CourseBeans;
import com.aldalio.athena_android.athmodules.courselive.beans.CourseInfoBeans;
import com.aldalio.athena_android.athmodules.courselive.beans.EthnicBeans;
import com.aldalio.athena_android.athmodules.courselive.fragment.IntroductionFragment;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.CarryOutDialog;
import com.aldalio.athena_android.athtools.utils.Identity;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.aldalio.athena_android.athtools.utils.TimerUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Course detail screen: countdown timers for sales, limited-time offers and bargains,
 * the course sale-state display, and loading the course information and ethnic list.
 */
public class CourseDetalisActivity extends BaseActivity implements View.OnClickListener {

    private String TAG = "CourseDetalisActivity";
    private SPUtils spUtils;
    private LinearLayout model_detail_time;//秒杀
    private RelativeLayout details_limite_linear;//限时优惠
    private RelativeLayout despoit_parent_limit;
    private Map<String, String> ethnicMap = new HashMap<> ();
    private String id;
    private TextView details_attr_pay;
    private LinearLayout course_details_line;
    private TextView course_details_limite_tag;
    private Button course_details_buy;//立即购买
    private Button course_details_bargain;
    /**
     * Set to "1" while details_attr_pay is in the "去支付" state, otherwise "0".
     */
    private String isAttr = "0";
    /**
     * Becomes true once the selling countdown has been scheduled.
     */
    private boolean start = false;
    private TextView course_details_sellings;//在售
    private TextView course_details_sellings_txt;
    private LinearLayout course_details_sellings_line;
    private IntroductionFragment certificate;
    private Timer timer;
    private CourseBeans courseDetailBeans;

    public static CourseInfoBeans courseInfoBeans;
    private AppBarLayout app_bar_layout;

    // 倒计时
    private long days;
    private long mSeconds;
    private long hours;
    private long mins;
    private long mSecond;
    private long min;
    private long hour;
    private long day;
    TextView confirm;
    /**
     * Runs on the Timer's own thread, so it only posts message 6 and leaves every view change to
     * the handler on the UI thread.
     */
    class RequestTimerTask extends TimerTask {

        @Override
        public void run() {
            Log.e(TAG, "----倒计时---");
            //子线程中调用handler发送消息到ui队列
            Message msg = new Message();
            msg.what = 6;
            handler.sendMessage(msg);//发消息到ui队列
        }
    }

    /**
     * Shows the flash-sale countdown and splits the time left until on_sale_time into day, hour,
     * min and mSecond, then starts a once-per-second tick.
     */
    private void startSelling() {

        model_detail_time.setVisibility(View.VISIBLE);

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        try {
            Date nowDate = formatter.parse(courseDetailBeans.getData().getOn_sale_time());
            Date now = new Date();
            // Milliseconds from now until the sale opens. For example, 90,061,000 ms gives day 1,
            // hour 1, min 1, mSecond 1.
            long l = nowDate.getTime() - now.getTime();

            day = l / (24 * 60 * 60 * 1000);
            hour = (l / (60 * 60 * 1000) - day * 24);
            min = ((l / (60 * 1000)) - day * 24 * 60 - hour * 60);
            mSecond = (l / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60);

        } catch (ParseException e) {
            e.printStackTrace ();
        }
        start = true;
        // The first tick comes one second after this call, then one every second, each posting
        // message 6.
        timer.schedule(new RequestTimerTask(), 1000, 1000);
    }

    /**
     * Takes one second off the selling countdown, borrowing like an odometer. For example, 1d 0h
     * 0m 0s becomes 0d 23h 59m 59s. day is the only field that is not wrapped.
     */
    private void computeTime() {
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
    }

    /**
     * Does the same one-second step for the limited-time offer fields days, hours, mins and
     * mSeconds, which are separate from the selling countdown.
     */
    private void limiteTime() {
        mSeconds--;
        if (mSeconds < 0) {
            mins--;
            mSeconds = 59;
            if (mins < 0) {
                mins = 59;
                hours--;
                if (hours < 0) {
                    hours = 23;
                    days--;
                }
            }
        }
    }

    /**
     * Ends the selling countdown. It drops every queued message on handler, so no pending tick can
     * update the views again, and then switches the buy button to its active state.
     */
    public void stop() {
        model_detail_time.setVisibility (View.GONE);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);//消除队列里的所有任务
            handler.removeMessages(6);
        }
        course_details_sellings.setTextColor(getResources().getColor(R.color.app_theme));
        stopSelling();
        course_details_buy.setEnabled(true);
        course_details_buy.setText ("购买");
        course_details_buy.setTextColor(Color.WHITE);
        course_details_buy.setBackground(getResources().getDrawable(R.drawable.live_buy));
        course_details_buy.setOnClickListener(this);
        // Only courses with an attribute form, meaning attr_form_id is non-empty and not "0",
        // touch details_attr_pay. If it already reads "去支付", the pay state is kept with isAttr
        // "1". Otherwise it is reset to "确定" with isAttr "0".
        if (!TextUtils.isEmpty(courseDetailBeans.getData().getAttr_form_id())&&!courseDetailBeans.getData().getAttr_form_id().equals("0")){
            if (!details_attr_pay.getText().equals("去支付")) {
                details_attr_pay.setText("确定");
                isAttr = "0";
            }else {
               isAttr = "1";
            }
            details_attr_pay.setEnabled (true);
            details_attr_pay.setBackground(getResources().getDrawable(R.drawable.live_buy));
        }
    }

    /**
     * Hides the deposit limited-time area and clears everything queued on handlers.
     */
    public void despoitlimiteStop() {
        despoit_parent_limit.setVisibility(View.GONE);
        if (handlers != null) {
            handlers.removeCallbacksAndMessages(null);//消除队列里的所有任务
            handlers.removeMessages(7);
        }
    }

    /**
     * When bargain_mode is not "0", the bargain row stays visible with an ended message. Otherwise
     * the limited-offer countdown is hidden.
     */
    public void limiteStop() {
        if (!courseDetailBeans.getData().getBargain_mode().equals("0")) {
            course_details_limite_tag.setText("砍价时间已结束");
            course_details_line.setVisibility (View.GONE);
        } else {
            details_limite_linear.setVisibility(View.GONE);//限时优惠倒计时
        }
        if (handlers != null) {
            handlers.removeCallbacksAndMessages(null);//消除队列里的所有任务
            handlers.removeMessages(6);
        }
    }

    /**
     * Fills the "time until sale stops" label using only the largest non-zero unit: days, else
     * hours, else minutes, else "已停售" in gray.
     */
    private void stopSelling() {
        Date end = null, start = null;
        try {
            Date curDate = new Date(System.currentTimeMillis());//获取当前时间
            SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // Formatting now and parsing it back drops the milliseconds, so both dates are
            // compared in whole seconds.
            String nowdate = sf.format(curDate);//时间转换
            start = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(nowdate);
            end = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(courseDetailBeans.getData().getOff_sale_time());
        } catch (ParseException e1) {
            e1.printStackTrace();
        }


        Map<String, Double> map = TimerUtils.timesBetween(start, end);
        Double Day1 = map.get("Day");
        Double Hour1 = map.get("Hour");
        Double Min1 = map.get("Min");

        course_details_sellings_line.setVisibility(View.VISIBLE);
        if (Day1 > 0) {
            course_details_sellings_txt.setText("距停售");
            course_details_sellings.setText(TimerUtils.getGapCount(start,end)+"天");
        }else if (Hour1 > 0) {
            course_details_sellings_txt.setText("距停售");
            // Hour1 is a Double, so the label reads like "3.0小时".
            course_details_sellings.setText(Hour1+"小时");
        }else if (Min1 > 0) {
            course_details_sellings_txt.setText("距停售");
            course_details_sellings.setText(Min1+"分钟");
        } else {
            course_details_sellings_txt.setVisibility(View.GONE);
            course_details_sellings.setText("已停售");
            course_details_sellings.setTextColor(getResources().getColor(R.color.txt_gray));
        }
    }
    /**
     * Applies the same stop-sale labelling as stopSelling, but to the off_sale_time of the bean
     * passed in rather than the one stored in the field.
     */
    private void stopAttr(CourseBeans bean){
        Date end = null, start = null;
        try {
            Date curDate = new Date(System.currentTimeMillis());//获取当前时间
            SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String nowdate = sf.format(curDate);//时间转换
            start = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(nowdate);
            end = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(bean.getData().getOff_sale_time());
        } catch (ParseException e1) {
            e1.printStackTrace();
        }


        Map<String, Double> map = TimerUtils.timesBetween(start, end);
        Double Day1 = map.get("Day");
        Double Hour1 = map.get("Hour");
        Double Min1 = map.get("Min");

        course_details_sellings_line.setVisibility(View.VISIBLE);
        if (Day1 > 0) {
            course_details_sellings_txt.setText("距停售");
            course_details_sellings.setText(TimerUtils.getGapCount(start,end)+"天");
        }else if (Hour1 > 0) {
            course_details_sellings_txt.setText("距停售");
            course_details_sellings.setText(Hour1+"小时");
        }else if (Min1 > 0) {
            course_details_sellings_txt.setText("距停售");
            course_details_sellings.setText(Min1+"分钟");
        } else {
            course_details_sellings_txt.setVisibility(View.GONE);
            course_details_sellings.setText("已停售");
            course_details_sellings.setTextColor(getResources().getColor(R.color.txt_gray));
        }
    }
    /**
     * Checks whether the user already owns this course. If so, confirm and the buy button both
     * lead into MyCourseSubActivity.
     */
    private void getMyCourseInfo() {
        // TreeMap keeps the keys sorted. The sign covers exactly these three keys, and the same
        // three values are sent to Obtain.
        TreeMap<String, String> map = new TreeMap<> ();
        map.put ("user_id", spUtils.getUserID ());//用户id
        map.put ("token", spUtils.getUserToken ());//用户身份标识
        map.put ("course_id", id);//课程id
        String sign26 = PhoneInfo.getSign(new String[]{"user_id", "token", "course_id"}, map);
        Obtain.getMyCourseInfo(spUtils.getUserID(), spUtils.getUserToken(), id, sign26, new NewUrlCallback() {
            // Request failures are ignored, so the buttons keep whatever state they had.
            @Override
            public void error(int stutus, String message) {

            }

            @Override
            public void success(String string) {
                Log.e(TAG, string);
                try {
                    JSONObject object = new JSONObject(string);

                    String status = object.getString("status");
                    if (status.equals("0")) {
                        // Kept in a public static field, so it can be reached without this
                        // activity instance.
                        courseInfoBeans = JSON.parseObject(string, CourseInfoBeans.class);
                        // Confirm opens the course, closes this screen and dismisses
                        // CarryOutDialog. Its extras mix values from courseDetailBeans and
                        // courseInfoBeans.
                        confirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(CourseDetalisActivity.this, MyCourseSubActivity.class);
                                intent.putExtra("pid", courseDetailBeans.getData().getCourse_id());
                                intent.putExtra("group", courseDetailBeans.getData().getGroup_status());
                                intent.putExtra("qq", courseDetailBeans.getData().getQq_group_key_android());
                                intent.putExtra("student_group_type",courseDetailBeans.getData().getStudent_group_type());
                                intent.putExtra("wx_img", courseDetailBeans.getData().getWx_img());
                                intent.putExtra("course_name",courseDetailBeans.getData().getCourse_name());//课程名称
                                intent.putExtra("img", courseDetailBeans.getData().getPic_url());//图片
                                intent.putExtra("code", courseInfoBeans.getData().getDelivery_code());
                                intent.putExtra("teacher_intro", courseInfoBeans.getData().getTeacher_intro());
                                intent.putExtra("show_notice", courseInfoBeans.getData().getShow_notice());
                                startActivity(intent);
                                finish();
                                CarryOutDialog.onDismiss();
                            }
                        });
                        course_details_buy.setVisibility(View.VISIBLE);
                        course_details_bargain.setVisibility(View.GONE);
                        course_details_buy.setText("查看课程");
                        course_details_buy.setTextColor(Color.WHITE);
                        // Unlike confirm, this opens the course but leaves this screen open.
                        course_details_buy.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(CourseDetalisActivity.this, MyCourseSubActivity.class);
                                intent.putExtra("pid", courseInfoBeans.getData().getCourse_id());
                                intent.putExtra("group", courseInfoBeans.getData().getGroup_status());
                                intent.putExtra("qq", courseInfoBeans.getData().getQq_group_key_android());
                                intent.putExtra("student_group_type",courseInfoBeans.getData().getStudent_group_type());
                                intent.putExtra("wx_img", courseInfoBeans.getData().getWx_img());
                                intent.putExtra("course_name",courseInfoBeans.getData().getCourse_name());//课程名称
                                intent.putExtra("img", courseInfoBeans.getData().getPic_url());//图片
                                intent.putExtra("code", courseInfoBeans.getData().getDelivery_code());
                                intent.putExtra("teacher_intro", courseInfoBeans.getData().getTeacher_intro());
                                intent.putExtra("show_notice", courseInfoBeans.getData().getShow_notice());
                                startActivity(intent);
                            }
                        });
                    } else if (status.equals("29")) {
                        new Identity(CourseDetalisActivity.this).getIdentity();
                        finish();
                    }else if (status.equals("26")) {
                        // Status 26 turns confirm into a no-op and dismisses the dialog. Any other
                        // status changes nothing.
                        confirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                        CarryOutDialog.onDismiss();

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    @Override
    public void loadData() {
        // Builds the id-to-name map from ethnic.json. The list must hold at least 56 entries; only
        // the first 56 are read.
        EthnicBeans ethnicBeans = JSON.parseObject(PhoneInfo.getJson("ethnic.json", this), EthnicBeans.class);

        for (int i = 0; i < 56; i++) {
            ethnicMap.put(ethnicBeans.getNationality().get(i).getId(), ethnicBeans.getNationality().get(i).getName());
        }
    }
    /**
     * Expands the app bar by setting its offset back to 0, then asks the introduction fragment to
     * scroll.
     */
    public void scrollToTop(){
        android.support.design.widget.CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) app_bar_layout.getLayoutParams();
        CoordinatorLayout.Behavior behavior = params.getBehavior();
        // The offset is reset only when the app bar uses AppBarLayout.Behavior. Any other behavior
        // is left alone.
        if (behavior instanceof AppBarLayout.Behavior) {
            AppBarLayout.Behavior appBarLayoutBehavior = (AppBarLayout.Behavior) behavior;
            int topAndBottomOffset = appBarLayoutBehavior.getTopAndBottomOffset();
            if (topAndBottomOffset != 0) {
                appBarLayoutBehavior.setTopAndBottomOffset(0);
            }
        }
        certificate.scrollTo();
    }

}
