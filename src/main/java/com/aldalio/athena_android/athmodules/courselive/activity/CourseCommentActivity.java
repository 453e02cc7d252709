/*
 * Lets the user rate a course with a star bar and a written comment, then submits it. initData
 * reads the course name, course id and teacher id from the launching Intent and shows the name.
 * onClick checks the text, builds a signed parameter map from those fields plus the stored user
 * id, token and nickname, and posts the comment through Obtain. A response with status 0 posts a
 * sticky Course event on EventBus and closes the screen; any other status shows the server's
 * message.
 */
package com.aldalio.athena_android.athmodules.courselive.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athmodules.courselive.beans.Course;
import com.aldalio.athena_android.athmodules.courselive.beans.CourseCommentBenas;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;

import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 课评价界面
 */

public class CourseCommentActivity extends BaseActivity implements View.OnClickListener {
    private String TAG = "CourseCommentActivity";
    private TextView course_comment_carrout;
    private TextView course_comment_course;
    private RatingBar course_comment_rating;
    private EditText course_comment_content;
    private RelativeLayout course_comment_back;
    private String name;
    private String id;
    private SPUtils spUtils;
    private String rating;
    private String teacher_id;

    @Override
    public void initView() {
        course_comment_carrout = (TextView) findViewById(R.id.course_comment_carrout);
        course_comment_course = (TextView) findViewById(R.id.course_comment_course);
        course_comment_rating = (RatingBar) findViewById(R.id.course_comment_rating);
        course_comment_content = (EditText) findViewById(R.id.course_comment_content);
        course_comment_back = (RelativeLayout) findViewById(R.id.course_comment_back);
    }

    @Override
    public void initData() {
        // SPUtils supplies the user id, token and nickname that each submitted comment carries.
        spUtils = new SPUtils(this);
        Intent intent = getIntent();
        // Missing extras come back as null and are sent as they are; nothing here checks them.
        name = intent.getStringExtra("name");
        id = intent.getStringExtra("id");
        teacher_id = intent.getStringExtra("teacher_id");
        // Needs initView to have run first, since it writes into the bound title view.
        course_comment_course.setText(name);
    }

    @Override
    public void loadData() {
        // The listener only logs; the score that gets sent is read from getRating at submit time,
        // not from this callback.
        course_comment_rating.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                Log.e(TAG, "星级数" + rating);
            }
        });
    }

    @Override
    public void initListener() {
        course_comment_carrout.setOnClickListener(this);
        course_comment_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.course_comment_back:
                finish();
                break;
            case R.id.course_comment_carrout:
                // Content is trimmed, so text made only of spaces counts as empty: a toast is
                // shown and no request is made.
                if (TextUtils.isEmpty(course_comment_content.getText().toString().trim())) {
                    Toast.makeText(this, "评论内容不能为空", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    // The rating is doubled before the cast, so half stars are kept: 3.5
                    // stars is sent as 7.
                    int i = (int) (course_comment_rating.getRating() * 2);
                    Log.e("AAA", "" + rating);
                    // The same eight names and values go both into this map for the signature and,
                    // by position, into Obtain.getAddComment, so the two lists must be changed
                    // together.
                    TreeMap treeMap = new TreeMap();
                    treeMap.put("user_id", spUtils.getUserID());
                    treeMap.put("token", spUtils.getUserToken());
                    treeMap.put("user_nickname", spUtils.getNickName());
                    treeMap.put("teacher_id", teacher_id);
                    treeMap.put("course_id", id);
                    treeMap.put("course_name", name);
                    treeMap.put("comment_score", String.valueOf(i));
                    treeMap.put("content", course_comment_content.getText().toString().trim());
                    // The key array tells getSign which map entries to sign.
                    String sign = PhoneInfo.getSign(new String[]{"user_id", "token", "user_nickname", "teacher_id", "course_id", "course_name", "comment_score", "content"}, treeMap);
                    // The content is read and trimmed again here; it matches the signed value
                    // because both reads happen in the same click.
                    Obtain.getAddComment(spUtils.getUserID(), spUtils.getUserToken(), spUtils.getNickName(), teacher_id, id, name, String.valueOf(i), course_comment_content.getText().toString().trim(), sign, new NewUrlCallback() {
                        @Override
                        public void success(String response) {
                            Log.e(TAG, response);
                            Course course = new Course();
                            // fastjson maps the reply onto CourseCommentBenas; only status 0
                            // counts as success.
                            CourseCommentBenas courseCommentBenas = JSON.parseObject(response, CourseCommentBenas.class);
                            if (courseCommentBenas.getStatus() == 0) {
                                // A sticky post keeps the empty Course event so a subscriber that
                                // registers later still receives it.
                                EventBus.getDefault().postSticky(course);
                                finish();
                            } else {
                                // On a non-zero status the screen stays open, so the user can edit
                                // the text and send again.
                                Toast.makeText(CourseCommentActivity.this, courseCommentBenas.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void error(int errorno, String strMsg) {

                        }
                    });

                }
        }
    }

    @Override
    public int getViewId() {
        return R.layout.activity_course_comment;
    }
}
