/*
 * After a payment, waits one second and then requests the services of the course held in
 * APP.Courseid. If the first service has type 1 and carries group info, it either opens
 * WeChatPicActivity with a picture or shows a QQ-group prompt. The course button chooses its
 * target from two static flags, CourseDetalisActivity.is_deposit and PayMentActivity.pay_balance,
 * and resets whichever flag decided the route.
 */
package com.aldalio.athena_android.athmodules.mine.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.appmain.APP;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athmodules.courselive.activity.CourseDetalisActivity;
import com.aldalio.athena_android.athmodules.courselive.activity.WeChatPicActivity;
import com.aldalio.athena_android.athmodules.courselive.beans.CourseBeans;
import com.aldalio.athena_android.athmodules.mycourse.activity.AllCourseActivity;
import com.aldalio.athena_android.athmodules.mycourse.bean.CourseService;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.aldalio.athena_android.athtools.utils.ShowPopUtils;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;

public class PaySuccessActivity extends BaseActivity implements View.OnClickListener{
    private RelativeLayout pay_success_back;
    private TextView pay_success_course;
    private ArrayList<CourseService.DataBean.ListBean> serviceTab;
    private SPUtils spUtils;
    private String course_name;
    private String pid;
    private String teacher_intro;
    private CourseBeans courseDetailBeans;

    @Override
    public void initView() {
        pay_success_course= (TextView) findViewById(R.id.pay_success_course);
        pay_success_back= (RelativeLayout) findViewById(R.id.pay_success_back);
    }

    @Override
    public void initData() {
       spUtils=new SPUtils(this);
    getIntent();

        try {
            // The request is deferred with a java.util.Timer, whose task runs on the timer's own
            // background thread one second after scheduling.
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    getCourseService();
                }
            };

            Timer timer = new Timer();
            timer.schedule(task, 1000);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    private void getCourseService() {
        // Replaced on each call, so results from an earlier run are dropped.
        serviceTab=new ArrayList<>();
            final TreeMap<String, String> treeMap = new TreeMap<String, String>();
            treeMap.put("course_id", APP.Courseid);
            treeMap.put("user_id",spUtils.getUserID());
            treeMap.put("token",spUtils.getUserToken());
            // The sign covers user_id, token and course_id, the values sent with the request.
            String sign = PhoneInfo.getSign(new String[]{"user_id", "token","course_id" }, treeMap);
            Obtain.getCourseServices(spUtils.getUserToken(),spUtils.getUserID(),sign,APP.Courseid,"1", new NewUrlCallback() {
                @Override
                public void success(String response) {
                    Log.e("支付成功12","，获取课程服务"+response);
                    try{
                        // Any parse failure or missing data throws inside this try and is only
                        // printed, so no group prompt is shown.
                        CourseService courseService=JSON.parseObject(response,CourseService.class);
                        serviceTab.addAll(courseService.getData().getList());
                        addGroup(serviceTab);
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }

                @Override
                public void error(int error, String msg) {

                }
            });

}

    /**
     * Only the first service is examined: it must exist, have type "1" and carry group info before
     * anything is shown.
     */
    private void addGroup(ArrayList<CourseService.DataBean.ListBean> serviceTab) {
        if (serviceTab.size()>0){
            if ("1".equals(serviceTab.get(0).getType())){
                if (serviceTab.get(0).getQq_group_info()!=null){
                    // With no Android group key, whether null or empty, the wx_img picture is
                    // opened instead of the QQ prompt.
                    if(TextUtils.isEmpty(serviceTab.get(0).getQq_group_info().getQq_group_key_android())){
                        Intent intent=new Intent(PaySuccessActivity.this, WeChatPicActivity.class);
                        intent.putExtra("wx_img",serviceTab.get(0).getQq_group_info().getWx_img());
                        startActivity(intent);
                    }else {
                        qqGroup(serviceTab.get(0).getQq_group_info());
                    }

                }
            }
        }
    }

    private void qqGroup(CourseService.DataBean.ListBean.QqGroupInfoBean qq_group_info) {
        // Only the Android group key is passed; the second and third arguments are null and an
        // empty string.
        ShowPopUtils.getInstance().AddQqGroup(this, null, "",qq_group_info.getQq_group_key_android());
    }

    @Override
    public void initListener() {
        pay_success_back.setOnClickListener(this);
        pay_success_course.setOnClickListener(this);
    }

    @Override
    public int getViewId() {
        return R.layout.activity_pay_success;
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.pay_success_back:
                finish();
                break;
            case R.id.pay_success_course:
                // When is_deposit is "1", pay_balance picks the target. True opens
                // AllCourseActivity and clears pay_balance, and false opens MyDespoitActivity and
                // resets is_deposit to "0", so each branch clears only the flag it acted on.
                if (CourseDetalisActivity.is_deposit.equals("1")){
                    if (PayMentActivity.pay_balance) {
                        startActivity(new Intent(this, AllCourseActivity.class));
                        PayMentActivity.pay_balance=false;
                    }else {
                        startActivity(new Intent(this, MyDespoitActivity.class));
                        CourseDetalisActivity.is_deposit = "0";
                    }
                }else {
                    // Any other is_deposit value opens AllCourseActivity and leaves both flags
                    // unchanged.
                    startActivity(new Intent(this, AllCourseActivity.class));
                }
                break;

        }
    }

}
