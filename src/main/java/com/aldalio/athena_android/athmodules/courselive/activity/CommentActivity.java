/*
 * Shows a live course's rating header and a paged list of its learner comments, and lets the user
 * reply to a single comment. initData reads the course details from the launching Intent, fills
 * the header and star row, builds the shared comment list and its adapters, and requests page 0;
 * every successful fetch appends to that list. Pull-to-refresh, a sent reply and a sticky Course
 * event each clear the list, reset page to 0 and fetch again, while load-more advances page by
 * one. Tapping a row records which comment and author a reply targets, and the send button posts
 * the reply using those values.
 */
package com.aldalio.athena_android.athmodules.courselive.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.ad.AdShowPosition;
import com.aldalio.athena_android.ad.AdUtils;
import com.aldalio.athena_android.ad.bean.AdShowCycleBean;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athbase.baseview.GlideCircleTransform;
import com.aldalio.athena_android.athbase.baseview.HomeListView;
import com.aldalio.athena_android.athmodules.courselive.adapter.CommentAdapter;
import com.aldalio.athena_android.athmodules.courselive.beans.CommentBeans;
import com.aldalio.athena_android.athmodules.courselive.beans.Course;
import com.aldalio.athena_android.athmodules.home.beans.AdDetatilsBeans;
import com.aldalio.athena_android.athmodules.mine.adapter.CommentRecyAdapter;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.aldalio.athena_android.athtools.utils.TimerUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class CommentActivity extends BaseActivity implements View.OnClickListener, OnLoadmoreListener,OnRefreshListener {

    private String TAG = "CommentActivity";
    private ImageView comment_img;
    private TextView comment_course_name, comment_score, comment_count, comment_begin_time, comment_end_time;
    private Button comment_comment;
    /**
     * id holds the Intent extra "id" and is sent as teacher_id in both the comment request and the
     * rate screen's Intent; the other strings are copied from Intent extras of the same names in
     * initData.
     */
    private String id, name, score, count, course_id, headimg,begin_time,end_time;
    private HomeListView comment_listview;
    private CommentAdapter adapter;
    private RecyclerView comment_recycler;
    private RelativeLayout comment_back;
    private RelativeLayout comment_null;
    /**
     * Static, so every instance of this screen shares one field, and each run of initData replaces
     * it. initListener and the fetch callback both dereference it.
     */
    public static CommentRecyAdapter recyAdapter;
    /**
     * One list backs both CommentAdapter and CommentRecyAdapter. Fetches append to it, and
     * refresh, reply and event handlers clear it. Only recyAdapter is notified after changes.
     */
    private List<CommentBeans.DataBean> list;
    private EditText answer_comment_content;
    private TextView answer_comment_send;
    /**
     * teach_id, other_id and other_name stay null until a row is tapped. addCommentToStudent sends
     * them as the target comment id, the target user id and the target name.
     */
    private String teach_id;
    private String other_id;
    private String other_name;
    private ImageView one_stars, two_stars, three_stars, four_stars, five_stars;
    private SPUtils spUtils;
    private RelativeLayout answer_comment_rela;
    private SmartRefreshLayout refreshLayout_story;
    /**
     * Zero-based page index sent with every comment request.
     */
    private int page = 0;
    @Override
    public int getViewId() {
        return R.layout.activity_comment;
    }

    @Override
    public void initView() {
        comment_recycler = findViewById(R.id.comment_recycler);
        answer_comment_send = findViewById(R.id.answer_comment_send);
        answer_comment_content = findViewById(R.id.answer_comment_content);
        answer_comment_rela = findViewById(R.id.answer_comment_rela);
        comment_listview = findViewById(R.id.comment_listview);
        comment_course_name = findViewById(R.id.comment_course_name);
        comment_score = findViewById(R.id.comment_score);
        comment_count = findViewById(R.id.comment_count);
        comment_comment = findViewById(R.id.comment_comment);
        comment_img = findViewById(R.id.comment_img);
        comment_begin_time = findViewById(R.id.comment_begin_time);
        comment_end_time = findViewById(R.id.comment_end_time);
        comment_back = findViewById(R.id.comment_back);
        one_stars = findViewById(R.id.one_stars);
        two_stars = findViewById(R.id.two_stars);
        three_stars = findViewById(R.id.three_stars);
        four_stars = findViewById(R.id.four_stars);
        five_stars = findViewById(R.id.five_stars);
        comment_null = findViewById(R.id.comment_null);

        refreshLayout_story = findViewById(R.id.refreshLayout_story);
        //EventBus注册
        EventBus.getDefault().register(this);
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initData() {
        spUtils = new SPUtils(this);
        Intent intent = getIntent();
        name = intent.getStringExtra("name");//直播的名字
        score = intent.getStringExtra("score");//分数多少
        count = intent.getStringExtra("count");//评论人数
        course_id = intent.getStringExtra("course_id");//直播id
        headimg = intent.getStringExtra("headimg");//直播头像
        begin_time = intent.getStringExtra("begin_time");//直播开始时间
        end_time = intent.getStringExtra("end_time");//直播结束时间
     // Extra "type" equal to "1" hides the rate button. Because onItemClick checks that button's
     // visibility, the reply bar also stays closed in this mode.
     if (intent.getStringExtra("type").equals("1")){
         comment_comment.setVisibility(View.GONE);
     }else {
         comment_comment.setVisibility(View.VISIBLE);
     }
        refreshLayout_story.setOnLoadmoreListener(this);
        refreshLayout_story.setOnRefreshListener(this);
        id = intent.getStringExtra("id");//老师id
        comment_course_name.setText(name);
        // Only the exact text "0.0" counts as unrated. A score such as "0" would fall to the else
        // branch and show "0分".
        if (score.equals("0.0")) {
            comment_score.setText("无评分");
            comment_count.setText("无评分");
        } else {
            comment_score.setText(score + "分");
            comment_count.setText(count + "个评分");
        }
        Glide.with(this).load(headimg).transform(new GlideCircleTransform(this)).into(comment_img);
        // The begin time is shown as given with " - " appended. The end time is passed through
        // TimerUtils.getHour first.
        comment_begin_time.setText(begin_time+" - ");
        comment_end_time.setText(TimerUtils.getHour(end_time));
        Log.e(TAG,id+"----"+headimg);
        list = new ArrayList<>();
        adapter = new CommentAdapter(list, this);
        comment_listview.setAdapter(adapter);
        //判断评分多少

        int number = (int) Double.parseDouble(score);
        // The score is truncated and read on a 0–10 scale, with every two points adding one
        // h_icon_star_2 from the left. For example, "7.9" becomes 7, so the first four icons get
        // h_icon_star_2 and the fifth gets h_icon_star_1. Values below 0 or above 10 match no case
        // and leave the icons as the layout set them.
        switch (number) {
            case 0:
                one_stars.setImageResource(R.mipmap.h_icon_star_1);
                two_stars.setImageResource(R.mipmap.h_icon_star_1);
                three_stars.setImageResource(R.mipmap.h_icon_star_1);
                four_stars.setImageResource(R.mipmap.h_icon_star_1);
                five_stars.setImageResource(R.mipmap.h_icon_star_1);
                break;
            case 1:
            case 2:
                one_stars.setImageResource(R.mipmap.h_icon_star_2);
                two_stars.setImageResource(R.mipmap.h_icon_star_1);
                three_stars.setImageResource(R.mipmap.h_icon_star_1);
                four_stars.setImageResource(R.mipmap.h_icon_star_1);
                five_stars.setImageResource(R.mipmap.h_icon_star_1);
                break;
            case 3:
            case 4:
                one_stars.setImageResource(R.mipmap.h_icon_star_2);
                two_stars.setImageResource(R.mipmap.h_icon_star_2);
                three_stars.setImageResource(R.mipmap.h_icon_star_1);
                four_stars.setImageResource(R.mipmap.h_icon_star_1);
                five_stars.setImageResource(R.mipmap.h_icon_star_1);
                break;
            case 5:
            case 6:
                one_stars.setImageResource(R.mipmap.h_icon_star_2);
                two_stars.setImageResource(R.mipmap.h_icon_star_2);
                three_stars.setImageResource(R.mipmap.h_icon_star_2);
                four_stars.setImageResource(R.mipmap.h_icon_star_1);
                five_stars.setImageResource(R.mipmap.h_icon_star_1);
                break;
            case 7:
            case 8:
                one_stars.setImageResource(R.mipmap.h_icon_star_2);
                two_stars.setImageResource(R.mipmap.h_icon_star_2);
                three_stars.setImageResource(R.mipmap.h_icon_star_2);
                four_stars.setImageResource(R.mipmap.h_icon_star_2);
                five_stars.setImageResource(R.mipmap.h_icon_star_1);
                break;
            case 9:
            case 10:
                one_stars.setImageResource(R.mipmap.h_icon_star_2);
                two_stars.setImageResource(R.mipmap.h_icon_star_2);
                three_stars.setImageResource(R.mipmap.h_icon_star_2);
                four_stars.setImageResource(R.mipmap.h_icon_star_2);
                five_stars.setImageResource(R.mipmap.h_icon_star_2);
                break;
        }
        // recyAdapter must exist before comment() starts, because the response callback notifies
        // it. initListener also registers its item listener on this adapter, so that listener
        // needs initData to have run first.
        recyAdapter = new CommentRecyAdapter(list, this);
        comment();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        comment_recycler.setLayoutManager(manager);
        comment_recycler.setAdapter(recyAdapter);
    }

    /**
     * Builds a signature over teacher_id and course_id with PhoneInfo.getSign, then requests the
     * current page for this teacher and course. The result is appended to list, the refresh
     * spinners are closed, and the rate button and empty placeholder are updated.
     */
    private void comment() {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("teacher_id", id);
        treeMap.put("course_id", course_id);
        String sign = PhoneInfo.getSign(new String[]{"teacher_id", "course_id"}, treeMap);
        Obtain.getTeaCourseComment(id, course_id,sign,page+"","1",new NewUrlCallback() {
            @Override
            public void error(int i, String s) {
                // A failed request steps page back so the next load-more asks for the same page
                // again. For example, a failure while loading page 2 leaves page at 1, and the
                // next load-more requests 2 once more. Page 0 stays at 0.
                if (page > 0) {
                    page--;
                }
                // Both finish calls run on every outcome, so whichever spinner started the request
                // is closed.
                refreshLayout_story.finishRefresh();
                refreshLayout_story.finishLoadmore();
            }

            @Override
            public void success(String t) {
                Log.e(TAG,t);
                String userID = spUtils.getUserID();
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(t);
                    String status = jsonObject.getString("status");
                    if (status.equals("0")){
                        CommentBeans beans = JSON.parseObject(t, CommentBeans.class);
                        // A status of 0 with a non-empty data array appends that page. An empty
                        // page leaves the list untouched and only closes the spinners, which is
                        // how the end of the data shows up.
                        if (beans.getStatus() == 0 && beans.getData().size() != 0){
                            list.addAll(beans.getData());
                           recyAdapter.notifyDataSetChanged();
                            refreshLayout_story.finishRefresh();//刷新完成
                            refreshLayout_story.finishLoadmore();

                        }else{//没有更多数据

                            refreshLayout_story.finishRefresh();//刷新完成

                            refreshLayout_story.finishLoadmore();
                        }

                    jsonObject.getJSONArray("data");
                    // Scans every loaded comment, across all pages so far, for one written by the
                    // logged-in user. If one is found, the rate button is greyed out, relabelled
                    // and disabled. Nothing in this class turns it back on.
                    for (int i = 0;i<list.size();i++){
                        String user_id = list.get(i).getUser_id();
                        Log.e(TAG,"user_id-----"+user_id);
                        if (user_id.equals(userID)){
                            comment_comment.setText("已评论");
                            comment_comment.setBackground(getResources().getDrawable(R.drawable.semicircl_button_gray));
                            comment_comment.setEnabled(false);
                        }
                    }
                    }
                    //判断没有评论
                    if(list.size() != 0){
                        comment_null.setVisibility(View.GONE);
                    }else{
                        comment_null.setVisibility(View.VISIBLE);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }


    @Override
    public void initListener() {
        comment_comment.setOnClickListener(this);
        comment_back.setOnClickListener(this);
        // A row tap opens the reply bar, puts the author's nickname in the input hint, and stores
        // the comment id, author id and nickname as the reply target for the next send.
        recyAdapter.setItemClickListener(new CommentRecyAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The reply bar opens only when the rate button is not GONE, meaning the screen
                // was not opened with type "1". The hint and the target fields are still set
                // either way.
                if (comment_comment.getVisibility() != View.GONE) {
                    answer_comment_rela.setVisibility(View.VISIBLE);
                }
                String user_nickname = list.get(position).getUser_nickname();
                answer_comment_content.setHint("回复@" + user_nickname);
                teach_id = list.get(position).getId();
                other_id = list.get(position).getUser_id();
                other_name = list.get(position).getUser_nickname();
            }
        });
        answer_comment_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addCommentToStudent();
            }
        });
    }
    //回复评论
    private void addCommentToStudent() {
        // The signature covers user id, token, target comment id, target user id and trimmed
        // content, in that key set. Obtain.addCommentToStudent is then called with the same values
        // plus the extra arguments listed after the signature. Because content is trimmed, text
        // made only of spaces is sent as an empty string.
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("user_id", spUtils.getUserID());
        treeMap.put("token", spUtils.getUserToken());
        treeMap.put("teacher_comment_id", teach_id);
        treeMap.put("teacher_comment_user_id", other_id);
        treeMap.put("content", answer_comment_content.getText().toString().trim());
        String sign = PhoneInfo.getSign(new String[]{"user_id", "token", "teacher_comment_id",
                "teacher_comment_user_id", "content"}, treeMap);
        Obtain.addCommentToStudent(spUtils.getUserID(), spUtils.getUserToken(), teach_id, other_id, answer_comment_content.getText().toString().trim(),
                sign,"0",other_name,other_id,spUtils.getUserAvatar(),spUtils.getNickName(),new NewUrlCallback() {
                    // A failed request does nothing, so the reply bar and the typed text stay as
                    // they were.
                    @Override
                    public void error(int i, String s) { }

                    @Override
                    public void success(String t) {
                        Log.e(TAG,"---别人评论----"+t);
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(t);
                            String status = jsonObject.getString("status");
                            // On success the keyboard is hidden, the input is cleared, the reply
                            // bar is closed and the list is refilled from the first page so the
                            // new reply appears.
                            if (status.equals("0")) {
                                    Toast.makeText(CommentActivity.this, "评论成功", Toast.LENGTH_SHORT).show();
                                    hintKbTwo();
                                    answer_comment_content.setText("");
                                    answer_comment_rela.setVisibility(View.GONE);
                                    list.clear();
                                    recyAdapter.notifyDataSetChanged();
                                    page = 0;
                                    comment();
                                }else{
                                // A non-zero status shows the server's "message" text as a toast
                                // and keeps the reply bar open.
                                String message = jsonObject.getString("message");
                                    Toast.makeText(CommentActivity.this, ""+message, Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    @Override
    public void onClick(View v) {
        // The rate button opens CourseCommentActivity, passing the course id under "id" along with
        // the course name and the teacher id. The back area closes this screen.
        switch (v.getId()) {
            case R.id.comment_comment:
                Intent intent = new Intent(CommentActivity.this, CourseCommentActivity.class);
                intent.putExtra("id", course_id);
                intent.putExtra("name", name);
                intent.putExtra("teacher_id",id);
                startActivity(intent);
                break;
            case R.id.comment_back:
                finish();
                break;
        }
    }
    /**
     * This is sticky, so a Course event posted before this screen registered is still delivered.
     * The payload is ignored; any Course event simply reloads the first page of comments into an
     * empty list.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getSubject(Course course) {
        list.clear();
        recyAdapter.notifyDataSetChanged();
        page = 0;
        comment();
    }

    @Override
    public void onDestroy() {
        // Unregistering pairs with the register in initView. EventBus no longer holds this
        // instance after the screen is destroyed.
        super.onDestroy();
        //EventBus解注册
        EventBus.getDefault().unregister(this);
    }
    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // The page index starts at 0 and only grows here; a failed request steps it back. Refresh, a
        // sent reply and a Course event reset it to 0.
        page++;
        comment();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The list is cleared before page 0 is requested, so the first page replaces the loaded
        // rows rather than being appended after them.
        list.clear();
        recyAdapter.notifyDataSetChanged();
        page = 0;
        comment();
    }


    //隐藏软键盘
    private void hintKbTwo() {
        // The keyboard is hidden only when the input method is active and a focused view with a
        // window token exists. HIDE_NOT_ALWAYS leaves the keyboard up if it had been shown with
        // SHOW_FORCED.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    @Override
    protected void setAdInfo() {
        Log.e("当前是广告页面","="+getClass().getSimpleName());
        // The ad page id is looked up by this class's simple name, "CommentActivity". With no
        // entry the method returns without any request.
        final String page_id = AdUtils.getInstance().getAdData().get(getClass().getSimpleName());
        if (TextUtils.isEmpty(page_id))return;
        //获取广告详数据获取广告详情
        TreeMap<String,String> treeMap = new TreeMap<>();
        // The course id is sent as JSON extra info under "ad_para_course_id". For example, course
        // 42 becomes {"ad_para_course_id":"42"}.
        treeMap.put("ad_para_course_id",course_id);
        String extraInfo = JSON.toJSONString(treeMap);
        AdShowPosition.getInstance().getAdDetatil(page_id,this,extraInfo,new AdShowPosition.AdCallback() {
            @Override
            public void error(int errcode, String errmsg) {

            }

            @Override
            public void success(AdDetatilsBeans adDetatilsBeans) {
                // AdUtils.getAdDayCycle runs for every returned ad. Only ads whose page_position
                // is exactly "pop" are passed on to showAdDayCycle, and the rest are only logged.
                // An error response is ignored.
                for (int i = 0; i < adDetatilsBeans.getData().getAd_list().size(); i++) {
                    Log.e("获取右下角","="+adDetatilsBeans.getData().getAd_list().get(i).getPage_position());
                    TreeMap<String, AdShowCycleBean> adBeans = AdUtils.getInstance().getAdDayCycle(CommentActivity.this, adDetatilsBeans, i,page_id);
                    if ("pop".equals(adDetatilsBeans.getData().getAd_list().get(i).getPage_position())){
                        //显示广告
                        AdDetatilsBeans.DataBean.AdListBean adListBean = adDetatilsBeans.getData().getAd_list().get(i);
                        AdUtils.getInstance().showAdDayCycle(CommentActivity.this, adBeans, page_id, adListBean);
                    }
                }
            }
        });
    }
}
