/*
 * Shows one course review and the replies under it. initData takes the reviewer's name, avatar,
 * text, times and score from intent extras, draws them, turns the score into five star icons, and
 * then asks the server for the replies to teacher_comment_id. The reply list, its adapter, the
 * request id, the SPUtils and the reply input views are public static fields. That lets
 * getToStudentComments be called without an instance, but only after initData has filled those
 * fields.
 */
package com.aldalio.athena_android.athmodules.mine.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athmodules.mine.adapter.CourseComAdapter;
import com.aldalio.athena_android.athmodules.mine.beans.OtherBeans;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.GlideLoadUtils;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.aldalio.athena_android.athtools.utils.TimerUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 课程评论详情
 */
public class CourseComDetailsActivity extends BaseActivity implements View.OnClickListener {
    public static String TAG="CourseComDetailsActivity";
    private ImageView comment_item_avatar, one_stars,
            two_stars, three_stars,
            four_stars, five_stars;
    private TextView comment_item_name,
            comment_item_time, comment_item_days,
            comment_item_content ;
    private RecyclerView course_com_recy;
    private RelativeLayout comment_back;
    /**
     * Static state read by getToStudentComments; each new start of this screen replaces these
     * values, and a later call uses whatever the most recently started instance set.
     */
    public static List<OtherBeans.DataBean.CommentListBean> otherList;
    public static CourseComAdapter courseComAdapter;
    /**
     * The reply input and send views are looked up in initView and exposed statically; this class
     * registers no listeners on them.
     */
    public static EditText answer_comment_content;
    public static TextView answer_comment_send;
    public static String teacher_comment_id;
    public static SPUtils spUtils;

    @Override
    public void initView() {
        comment_item_avatar = findViewById(R.id.comment_item_avatar);
        comment_item_name = findViewById(R.id.comment_item_name);
        comment_item_time = findViewById(R.id.comment_item_time);
        comment_item_days = findViewById(R.id.comment_item_days);
        comment_item_content = findViewById(R.id.comment_item_content);
        course_com_recy = findViewById(R.id.course_com_recy);
        comment_back = findViewById(R.id.comment_back);
        one_stars = findViewById(R.id.one_stars);
        two_stars = findViewById(R.id.two_stars);
        three_stars = findViewById(R.id.three_stars);
        four_stars = findViewById(R.id.four_stars);
        five_stars = findViewById(R.id.five_stars);
        answer_comment_content = findViewById(R.id.answer_comment_content);
        answer_comment_send = findViewById(R.id.answer_comment_send);
    }

    @Override
    public void initData() {
        spUtils = new SPUtils(this);
        Intent intent = getIntent();
        teacher_comment_id = intent.getStringExtra("teacher_comment_id");
        String content = intent.getStringExtra("content");
        String name = intent.getStringExtra("name");
        String update_time = intent.getStringExtra("update_time");
        String score= intent.getStringExtra("score");
        String img = intent.getStringExtra("img");
        String create_time = intent.getStringExtra("create_time");
        GlideLoadUtils.getInstance().glideLoad(this, img, comment_item_avatar, R.mipmap.pc_comment_picture);
        comment_item_name.setText(name);
        comment_item_content.setText(content);
        // update_time must match the pattern "yyyy-MM-dd HH:mm:ss"; on a ParseException the stack
        // trace is printed and the days text keeps its layout value.
        SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date = sdr.parse(update_time);
            String textWithTime = TimerUtils.getTimeFormatText(date);
            Log.e("TimerUtils","------"+textWithTime);
            comment_item_days.setText(textWithTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // create_time is passed as the raw string to TimerUtils.getHour, with no parsing here.
        comment_item_time.setText(TimerUtils.getHour(create_time));
        // Scores map in pairs to a count of h_icon_star_2 images, with the rest set to
        // h_icon_star_1. "1" and "2" give one, each following pair adds one more, and "9" and "10"
        // give five. For example, "7" sets stars one to four to h_icon_star_2 and the fifth to
        // h_icon_star_1.
        if(score.equals("2")||score.equals("1")){
            one_stars.setImageResource(R.mipmap.h_icon_star_2);
            two_stars.setImageResource(R.mipmap.h_icon_star_1);
            three_stars.setImageResource(R.mipmap.h_icon_star_1);
            four_stars.setImageResource(R.mipmap.h_icon_star_1);
            five_stars.setImageResource(R.mipmap.h_icon_star_1);
        }else if(score.equals("4")||score.equals("3")) {
            one_stars.setImageResource(R.mipmap.h_icon_star_2);
            two_stars.setImageResource(R.mipmap.h_icon_star_2);
            three_stars.setImageResource(R.mipmap.h_icon_star_1);
            four_stars.setImageResource(R.mipmap.h_icon_star_1);
            five_stars.setImageResource(R.mipmap.h_icon_star_1);
        }else if(score.equals("6")||score.equals("5")) {
            one_stars.setImageResource(R.mipmap.h_icon_star_2);
            two_stars.setImageResource(R.mipmap.h_icon_star_2);
            three_stars.setImageResource(R.mipmap.h_icon_star_2);
            four_stars.setImageResource(R.mipmap.h_icon_star_1);
            five_stars.setImageResource(R.mipmap.h_icon_star_1);
        }else if(score.equals("8")||score.equals("7")) {
            one_stars.setImageResource(R.mipmap.h_icon_star_2);
            two_stars.setImageResource(R.mipmap.h_icon_star_2);
            three_stars.setImageResource(R.mipmap.h_icon_star_2);
            four_stars.setImageResource(R.mipmap.h_icon_star_2);
            five_stars.setImageResource(R.mipmap.h_icon_star_1);
        }else if(score.equals("10")||score.equals("9")) {
            one_stars.setImageResource(R.mipmap.h_icon_star_2);
            two_stars.setImageResource(R.mipmap.h_icon_star_2);
            three_stars.setImageResource(R.mipmap.h_icon_star_2);
            four_stars.setImageResource(R.mipmap.h_icon_star_2);
            five_stars.setImageResource(R.mipmap.h_icon_star_2);
        }else if(score.equals("0")){
            one_stars.setImageResource(R.mipmap.h_icon_star_1);
            two_stars.setImageResource(R.mipmap.h_icon_star_1);
            three_stars.setImageResource(R.mipmap.h_icon_star_1);
            four_stars.setImageResource(R.mipmap.h_icon_star_1);
            five_stars.setImageResource(R.mipmap.h_icon_star_1);
        }

        // The list and adapter are created before the request so the success callback has a list
        // and adapter to add to.
        otherList = new ArrayList<>();
        courseComAdapter = new CourseComAdapter(otherList, this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        course_com_recy.setLayoutManager(manager);
        course_com_recy.setAdapter(courseComAdapter);

        getToStudentComments();
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initListener() {
        comment_back.setOnClickListener(this);
    }

    @Override
    public int getViewId() {
        return R.layout.activity_course_com_details;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.comment_back:
                finish();
                break;
        }
    }

    /**
     * Only teacher_comment_id is placed in the signed map; the user id is sent as a separate,
     * unsigned argument.
     */
    public static  void getToStudentComments() {
        TreeMap<String, String> treemap = new TreeMap<>();
        treemap.put("teacher_comment_id",teacher_comment_id );
        String sign = PhoneInfo.getSign(new String[]{"teacher_comment_id"},treemap);

        Obtain.getToStudentComments(teacher_comment_id, sign, spUtils.getUserID(), new NewUrlCallback() {
            @Override
            public void success(String response) {
                Log.e(TAG,"----评论---"+response);
                try {
                    JSONObject object=new JSONObject(response);
                    String status=object.getString("status");
                    // On status "0" the response's comment_list is added to the end of otherList
                    // and the adapter is redrawn; other statuses and JSON errors change nothing on
                    // screen.
                    if(status.equals("0")){
                        OtherBeans commentBean=JSON.parseObject(response,OtherBeans.class);
                        otherList.addAll(commentBean.getData().getComment_list());
                        courseComAdapter.notifyDataSetChanged();

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }


            // Network errors are ignored, leaving the list as it was.
            @Override
            public void error(int errorCode, String errorBody) {

            }
        });
    }
}
