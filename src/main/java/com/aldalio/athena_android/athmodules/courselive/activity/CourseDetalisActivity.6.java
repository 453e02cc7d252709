package com.aldalio.athena_android.athmodules.courselive.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayerStandard;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.appmain.APP;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athmodules.courselive.adapter.SealingAdapter;
import com.aldalio.athena_android.athmodules.courselive.beans.CourseBeans;
import com.aldalio.athena_android.athmodules.courselive.beans.MyGroupBeans;
import com.aldalio.athena_android.athmodules.courselive.beans.MyGroupBuyBeans;
import com.aldalio.athena_android.athmodules.courselive.beans.SealingBeans;
import com.aldalio.athena_android.athmodules.courselive.beans.UserDepositInfo;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.aldalio.athena_android.athtools.utils.TimerUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TreeMap;
import org.json.JSONException;
import org.json.JSONObject;

public class CourseDetalisActivity extends BaseActivity implements View.OnClickListener {

    private JZVideoPlayerStandard head_play_video;
    private RelativeLayout pic_head_parent;
    private ImageView course_head_pic;
    private Button course_details_buy;
    private Button course_details_alone;
    private Button deposit_btn;
    private Button deposit_btn_rightnow;

    private String TAG = "CourseDetalisActivity";
    private String id;

    private SPUtils spUtils;
    private CourseBeans courseDetailBeans;

    private List<SealingBeans.DataBean.GroupsBean> groupsBeanList;
    private SealingAdapter sealingAdapter;
    private List<SealingBeans.DataBean.ConfigBean> mList;

    /**
     * "1" while waiting for the balance-payment window to open. "0" otherwise.
     */
    private String stop_pay = "0";

    /**
     * Static, so its value is shared by every instance of this activity.
     */
    public static int justlook = 0;

    private Runnable runnable;
    private Timer timers;
    private long days;
    private long hours;
    private long mins;
    private long mSeconds;

    //处理详情返回判断
    private void despoitEvent(CourseBeans courseBeans) {

        //销毁
        if (runnable != null) {
            // Only already-queued tick messages are dropped here. The runnable is replaced when
            // despoitlimited runs again.
            handlers.removeMessages(7);
        }
        // Both deposit panels start hidden, so every exit path, including the early returns,
        // leaves them hidden unless a branch below shows them again.
        despoit_parent_limit.setVisibility(View.GONE);
        deposit_parent.setVisibility(View.GONE);

        // The full-payment button may be shown here, but each deposit branch below hides it again.
        if ("1".equals(courseBeans.getData().getIs_allow_full_payment())) {
            //允许支付全款原价
            deposit_btn_rightnow.setVisibility(View.VISIBLE);
        } else {
            deposit_btn_rightnow.setVisibility(View.GONE);
        }

        // Reset on every call. Only the before-balance-start branch sets it back to "1".
        stop_pay = "0";
        if (courseBeans.getData().getBought_info().isIs_bought()) {
            //已购买
        } else {
            /**
             * 没有购买
             */
            int parseInt = Integer.parseInt(TimerUtils.getTime());

            if (!TextUtils.isEmpty(courseBeans.getData().getPay_deposit_end_time())) {

                // Past the deposit deadline with a deposit-info string shorter than 4 characters,
                // the method returns and leaves every deposit view hidden. A string of exactly 4
                // characters passes neither this check nor the one below, so it is handled as no
                // deposit.
                if (parseInt > Integer.parseInt(TimerUtils.getTimestamps(courseBeans.getData().getPay_deposit_end_time())) && courseBeans.getData().getUser_deposit_info().length() < 4) {
                    return;
                }

                //未报名，处理倒计时
                if ("1".equals(courseBeans.getData().getDeposit_mode())) {
                    //定金模式
                    if (courseBeans.getData().getUser_deposit_info().length() > 4) {

                        UserDepositInfo userDepositInfo = JSON.parseObject(courseBeans.getData().getUser_deposit_info(), UserDepositInfo.class);
                        // off_sale_time is parsed without an empty check, so it must be set
                        // whenever deposit info is present.
                        if (parseInt > Integer.parseInt(TimerUtils.getTimestamps(courseBeans.getData().getOff_sale_time()))) {
                            //当前已不支持支付尾款
                            return;
                        } else {
                            if (!TextUtils.isEmpty(courseBeans.getData().getPay_balance_start_time())) {

                                // Before the balance window opens, the countdown targets its start
                                // and stop_pay becomes "1". Afterwards, the countdown targets
                                // off_sale_time.
                                if (parseInt < Integer.parseInt(TimerUtils.getTimestamps(courseBeans.getData().getPay_balance_start_time()))) {
                                    //距离支付尾款开始
                                    despoit_tips.setText("距离付尾款开始还有 ");
                                    course_details_buy.setVisibility(View.GONE);
                                    deposit_btn_rightnow.setVisibility(View.GONE);
                                    deposit_parent.setVisibility(View.VISIBLE);
                                    despoit_parent_limit.setVisibility(View.VISIBLE);
                                    deposit_btn.setText("¥" + PhoneInfo.getMoney(userDepositInfo.getBalance_money()) + "\n" + "立即付尾款");
                                    stop_pay = "1";
                                    despoitlimited(courseBeans.getData().getPay_balance_start_time());
                                } else {
                                    //正常计算
                                    deposit_btn_rightnow.setVisibility(View.GONE);
                                    course_details_buy.setVisibility(View.GONE);
                                    deposit_parent.setVisibility(View.VISIBLE);
                                    despoit_parent_limit.setVisibility(View.VISIBLE);
                                    despoit_tips.setText("距离支付尾款结束仅剩 ");
                                    deposit_btn.setText("¥" + PhoneInfo.getMoney(userDepositInfo.getBalance_money()) + "\n" + "立即付尾款");
                                    despoitlimited(courseBeans.getData().getOff_sale_time());
                                }
                            } else {
                                //正常计算
                                deposit_btn_rightnow.setVisibility(View.GONE);
                                course_details_buy.setVisibility(View.GONE);
                                deposit_parent.setVisibility(View.VISIBLE);
                                despoit_parent_limit.setVisibility(View.VISIBLE);
                                despoit_tips.setText("距离支付尾款结束仅剩 ");
                                deposit_btn.setText("¥" + PhoneInfo.getMoney(userDepositInfo.getBalance_money()) + "\n" + "立即付尾款");
                                despoitlimited(courseBeans.getData().getOff_sale_time());
                            }
                        }
                    } else {
                        //正常计算
                        course_details_buy.setVisibility(View.GONE);
                        deposit_parent.setVisibility(View.VISIBLE);
                        despoit_parent_limit.setVisibility(View.VISIBLE);
                        despoit_tips.setText("距离支付定金结束仅剩 ");
                        deposit_btn.setText("¥" + PhoneInfo.getMoney(courseBeans.getData().getDeposit_money()) + "\n" + "立即付定金");
                        despoitlimited(courseBeans.getData().getPay_deposit_end_time());
                    }
                    despoit_parent_limit.setVisibility(View.VISIBLE);
                }
            }
        }

    }

    //设置课程头部的视频或图片
    public void setLunbo() throws JSONException {

        // Video JSON of 4 characters or fewer is treated as no video, and the header falls back to
        // the picture.
        if (!TextUtils.isEmpty(courseDetailBeans.getData().getCourse_video_json()) && courseDetailBeans.getData().getCourse_video_json().length() > 4) {
            pic_head_parent.setVisibility(View.VISIBLE);
            String courseVideoJson = courseDetailBeans.getData().getCourse_video_json();
            JSONObject json = new JSONObject(courseVideoJson);
            // getString throws JSONException if either key is missing. setLunbo declares that
            // exception for its caller to handle.
            String videoUrl = json.getString("course_video");
            String thumbUrl = json.getString("course_video_img");
            Glide.with(this).load(thumbUrl).error(R.mipmap.tupian3).placeholder(R.mipmap.tupian3).into(head_play_video.thumbImageView);
            head_play_video.setUp(videoUrl, 0, "");

            WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics dm = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(dm);
            ViewGroup.LayoutParams layoutParams = head_play_video.getLayoutParams();
            layoutParams.width = dm.widthPixels;
            // Integer division happens before the multiply, so the height is 7/15 of the width
            // rounded down in steps of 7. For example, 1080 gives 72 * 7 = 504, and 1079 gives 71
            // * 7 = 497.
            layoutParams.height = dm.widthPixels / 15 * 7;
            head_play_video.setLayoutParams(layoutParams);
            course_head_pic.setVisibility(View.GONE);
            head_play_video.setVisibility(View.VISIBLE);

        } else {
            if (!TextUtils.isEmpty(courseDetailBeans.getData().getPic_url())) {


                // The picture header shows only when the stored setting is "1". Otherwise the
                // whole header is hidden.
                if ("1".equals(spUtils.getShowCourseImg())) {

                    WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
                    DisplayMetrics dm = new DisplayMetrics();
                    wm.getDefaultDisplay().getMetrics(dm);
                    ViewGroup.LayoutParams layoutParams = course_head_pic.getLayoutParams();
                    layoutParams.width = dm.widthPixels;
                    layoutParams.height = dm.widthPixels / 15 * 7;
                    course_head_pic.setLayoutParams(layoutParams);
                    pic_head_parent.setVisibility(View.VISIBLE);
                    course_head_pic.setVisibility(View.VISIBLE);
                    head_play_video.setVisibility(View.GONE);

                    Glide.with(this).load(courseDetailBeans.getData().getPic_url()).error(R.mipmap.tupian3).placeholder(R.mipmap.tupian3).into(course_head_pic);

                } else {
                    pic_head_parent.setVisibility(View.GONE);
                    course_head_pic.setVisibility(View.GONE);
                    head_play_video.setVisibility(View.GONE);
                }

            } else {
                pic_head_parent.setVisibility(View.GONE);
            }
        }
    }

    private RelativeLayout despoit_parent_limit;

    private RelativeLayout deposit_parent;

    private TextView despoit_tips;//倒计时提示文字


    /**
     * Replaces any running countdown with one counting down to endTime, which must be in
     * "yyyy-MM-dd HH:mm:ss" format.
     */
    private void limited(String endTime) {

        if (handlers != null && runnable != null) {
            //移除任务
            handlers.removeCallbacks(runnable);
        }


        Log.e("执行倒计时", "=" + endTime);
        timers = new Timer(true);
        SimpleDateFormat format = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        try {
            // 获得两个时间的毫秒时间差异

            long diff = format.parse(endTime).getTime() - new Date().getTime();
            // For example, diff = 90061000 ms gives 1 day, 1 h, 1 min, 1 s. If the end time has
            // passed, diff is negative and every field is zero or negative, because Java division
            // truncates toward zero.
            days = diff / (1000 * 60 * 60 * 24);//天
            hours = (diff / (1000 * 60 * 60) - days * 24);//时
            mins = (diff / (1000 * 60) - days * 24 * 60 - hours * 60);//分
            mSeconds = (diff / 1000 - days * 24 * 60 * 60 - hours * 60 * 60 - mins * 60);//秒
            Log.e("执行倒计时", "天" + days);
            Log.e("执行倒计时", "时" + hours);
            Log.e("执行倒计时", "分" + mins);
            Log.e("执行倒计时", "秒" + mSeconds);
        } catch (ParseException e) {
            Log.e("执行倒计时", "==" + e.getMessage());
            e.printStackTrace();
        }
        // Both countdown methods write this one runnable field, so starting either countdown
        // cancels the other. The runnable posts a tick and then re-posts itself every 1000 ms
        // until removeCallbacks is called.
        runnable = new Runnable() {

            @Override
            public void run() {
                Message msg = new Message();
                // A what of 6 marks ticks from this countdown so the handler can tell them from
                // the deposit countdown, which uses 7.
                msg.what = 6;
                handlers.sendMessage(msg);
                handlers.postDelayed(runnable, 1000);
            }
        };


        handlers.postDelayed(runnable, 1000);


    }

    /**
     * Same as limited, except that ticks are sent with what = 7.
     */
    private void despoitlimited(String endTime) {

        if (handlers != null && runnable != null) {
            //移除任务
            handlers.removeCallbacks(runnable);
        }

        Log.e("执行倒计时", "=" + endTime);
        timers = new Timer(true);
        SimpleDateFormat format = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        try {
            // 获得两个时间的毫秒时间差异

            long diff = format.parse(endTime).getTime() - new Date().getTime();
            // Same breakdown as in limited: 90061000 ms gives 1 day, 1 h, 1 min, 1 s. An end time
            // in the past gives non-positive fields.
            days = diff / (1000 * 60 * 60 * 24);//天
            hours = (diff / (1000 * 60 * 60) - days * 24);//时
            mins = (diff / (1000 * 60) - days * 24 * 60 - hours * 60);//分
            mSeconds = (diff / 1000 - days * 24 * 60 * 60 - hours * 60 * 60 - mins * 60);//秒
            Log.e("执行倒计时", "天" + days);
            Log.e("执行倒计时", "时" + hours);
            Log.e("执行倒计时", "分" + mins);
            Log.e("执行倒计时", "秒" + mSeconds);
        } catch (ParseException e) {
            Log.e("执行倒计时", "==" + e.getMessage());
            e.printStackTrace();
        }
        runnable = new Runnable() {

            @Override
            public void run() {
                Message msg = new Message();
                // A what of 7 marks deposit-countdown ticks. despoitEvent removes pending 7
                // messages before re-evaluating.
                msg.what = 7;
                handlers.sendMessage(msg);
                handlers.postDelayed(runnable, 1000);
            }
        };


        handlers.postDelayed(runnable, 1000);


    }

    /**
     * 查询我的团
     */

    private void getMyGroup() {

        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", spUtils.getUserID());
        map.put("token", spUtils.getUserToken());
        map.put("course_id", id);

        // The signature covers only these three keys, taken from the TreeMap.
        String sign = PhoneInfo.getSign(new String[]{"user_id", "token", "course_id"}, map);

        Obtain.getMyGroup(spUtils.getUserID(),
                spUtils.getUserToken(),
                id,
                sign, new NewUrlCallback() {
                    @Override
                    public void success(final String string) {

                        Log.e(TAG, "---我的团购---" + string);
                        try {
                            JSONObject jsonObject = new JSONObject(string);
                            String status = jsonObject.getString("status");
                            JSONObject mata = jsonObject.getJSONObject("data");
                            // config is read before status is checked. If it is absent,
                            // JSONException is caught below and the button keeps its current text
                            // and listener.
                            JSONObject config = mata.getJSONObject("config");
                            if (status.equals("0")) {
                                Object mygroup = mata.get("mygroup");
                                //如果团长购买
                                if (mygroup instanceof JSONObject) {
                                    JSONObject mygroupJSONObject = (JSONObject) mygroup;
                                    //代表团长正在开团
                                    final MyGroupBeans myGroupBeans = JSON.parseObject(string, MyGroupBeans.class);

                                    Log.e(TAG, "---有数据---");

                                    course_details_alone.setText("查看拼团");
                                    course_details_alone.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {

                                            // With justlook at 1, every group button calls land()
                                            // instead of opening a screen.
                                            if (justlook == 1) {
                                                land();
                                            } else {

                                                APP.isPay = false;
                                                APP.isJs = false;
                                                Intent intent = new Intent(CourseDetalisActivity.this, GroupBuyActivity.class);
                                                intent.putExtra("course_id", myGroupBeans.getData().getConfig().getCourse_id());
                                                intent.putExtra("group_id", myGroupBeans.getData().getMygroup().getSponsor_group_id());
                                                // Type "2" carries a group_id for an existing group.
                                                // The free-group path below sends type "3" with only
                                                // course_id.
                                                intent.putExtra("type", "2");
                                                startActivity(intent);
                                            }
                                        }
                                    });
                                } else {
                                    //代表团长没有开团
                                    final String course_id = config.getString("course_id");

                                    final MyGroupBuyBeans myGroupBeans = JSON.parseObject(string, MyGroupBuyBeans.class);

                                    // Group type "1" shows no price. Every other type shows
                                    // appoint_price converted by PhoneInfo.getMoney.
                                    if (myGroupBeans.getData().getConfig().getGroup_type().equals("1")) {
                                        course_details_alone.setText("立即开团");
                                    } else {
                                        //转换为元
                                        String appoint_price = PhoneInfo.getMoney(myGroupBeans.getData().getConfig().getAppoint_price());
                                        course_details_alone.setText("¥" + appoint_price + "\n" + "立即开团");
                                    }

                                    if (myGroupBeans.getData().getConfig().getGroup_type().equals("1")) {
                                        course_details_alone.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                if (justlook == 1) {
                                                    land();
                                                } else {
                                                    //免费的开团
                                                    APP.isPay = false;
                                                    APP.isJs = false;
                                                    Intent intent = new Intent(CourseDetalisActivity.this, GroupBuyActivity.class);
                                                    intent.putExtra("course_id",course_id);
                                                    intent.putExtra("type", "3");
                                                    startActivity(intent);
                                                }
                                            }
                                        });
                                    } else {
                                        course_details_alone.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                Log.e(TAG, myGroupBeans.getData().getConfig().getSponsor_price() + "---type----" + myGroupBeans.getData().getConfig().getFollower_price());
                                                if (justlook == 1) {
                                                    land();
                                                } else {
                                                    APP.isPay = false;
                                                    APP.isJs = false;
                                                    Intent intent = new Intent(CourseDetalisActivity.this, MyGroupPayBActivity.class);
                                                    //直接下一步
                                                    intent.putExtra("delivery_type", courseDetailBeans.getData().getDelivery_type());
                                                    intent.putExtra("course_name", courseDetailBeans.getData().getCourse_name());
                                                    // The raw appoint_price is passed here, not the
                                                    // converted value shown on the button.
                                                    intent.putExtra("price", myGroupBeans.getData().getConfig().getAppoint_price());
                                                    intent.putExtra("starttime", courseDetailBeans.getData().getBegin_time());
                                                    intent.putExtra("endtime", courseDetailBeans.getData().getEnd_time());
                                                    intent.putExtra("course_id", courseDetailBeans.getData().getId());
                                                    startActivity(intent);
                                                }
                                            }
                                        });
                                    }
                                    Log.e(TAG, "---无数据---");
                                }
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
     * Loads the open groups for this course into groupsBeanList and appends the config to mList.
     */
    private void getGroupsSealing() {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("course_id", id);

        // Only course_id is signed, although the user id is also sent with the request.
        String sign = PhoneInfo.getSign(new String[]{"course_id"}, map);

        Obtain.getGroupsSealing(id, sign, spUtils.getUserID(), new NewUrlCallback() {
            @Override
            public void success(final String string) {

                Log.e(TAG, "--团购---" + string);
                try {
                    // The list is cleared before the status check, so a non-zero status or a JSON
                    // error leaves it empty.
                    groupsBeanList.clear();
                    JSONObject jsonObject = new JSONObject(string);
                    if (jsonObject.getString("status").equals("0")) {
                        final SealingBeans sealingBeans = JSON.parseObject(string, SealingBeans.class);
                        groupsBeanList.addAll(sealingBeans.getData().getGroups());
                        mList.add(sealingBeans.getData().getConfig());
                        sealingAdapter.notifyDataSetChanged();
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



}
