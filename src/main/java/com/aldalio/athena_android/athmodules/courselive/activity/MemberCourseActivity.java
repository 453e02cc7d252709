/*
 * Shows the lesson list of one course for a member and routes taps on it to live play, replay or a
 * membership prompt. initData reads the course parameters from the launching Intent, then starts
 * three signed requests through Obtain: the lesson list (Download), course details (course) and
 * the unread notice count (noticeCount). Download appends into dataList, the list given to
 * MemberCourseAdapter, and then notifies the adapter. Pull-to-refresh and load-more both clear
 * that state and reload it. Header entries open download, logistics, outline, notice and QQ/WeChat
 * group screens, and a popup built from teacher_intro filters the adapter by teacher. EventBus
 * events received between onStart and onStop redraw the rows.
 */
package com.aldalio.athena_android.athmodules.courselive.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athmodules.courselive.adapter.FilterAdapter;
import com.aldalio.athena_android.athmodules.courselive.adapter.MemberCourseAdapter;
import com.aldalio.athena_android.athmodules.courselive.beans.CourseBeans;
import com.aldalio.athena_android.athmodules.courselive.beans.MyCourseSubBeans;
import com.aldalio.athena_android.athmodules.courselive.beans.NoticeCountBeans;
import com.aldalio.athena_android.athmodules.courselive.beans.TeacherIntroBeans;
import com.aldalio.athena_android.athmodules.mine.activity.LogisticsActivity;
import com.aldalio.athena_android.athmodules.mycourse.util.EnterTheDBY;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.thridtools.duobei.utils.MessageEvent;
import com.aldalio.athena_android.athtools.thridtools.duobei.utils.TasksManager;
import com.aldalio.athena_android.athtools.utils.CarryOutDialog;
import com.aldalio.athena_android.athtools.utils.DialogUtils;
import com.aldalio.athena_android.athtools.utils.Identity;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.aldalio.athena_android.athtools.utils.ShowPopUtils;
import com.aldalio.athena_android.athtools.utils.SubmitDialog;
import com.aldalio.athena_android.athtools.utils.TimerUtils;
import com.aldalio.athena_android.athtools.utils.ToastUtils;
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
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own click, refresh and load-more listener, so `this` is registered both on
 * the header views and on the SmartRefreshLayout.
 */
public class MemberCourseActivity extends BaseActivity implements View.OnClickListener, OnLoadmoreListener, OnRefreshListener {
    private LinearLayout my_course_sub_linear;
    private TextView course_sub_xian, course_sub_valid;
    private RelativeLayout coursesub_rela;
    /**
     * Teacher filter popup. Being static, it is one shared slot that each run of initData replaces
     * with a new window.
     */
    public static PopupWindow popupWindow;
    /**
     * 筛选老师
     */
    private ImageView my_course_sub_filter;
    /**
     * 课程大纲
     */
    private ImageView course_sub_outline, my_course_item_notice;
    /**
     * 课时列表视图
     */
    private ListView mycourse_sub_listview;
    private MemberCourseAdapter adapter;
    private List<MyCourseSubBeans.DataBean> dataList;
    /**
     * Loading dialog. It is created and shown only on non-tablet devices, so it stays null on
     * tablets, and showEmptyViewAndDismiss closes it.
     */
    private DialogUtils dialog;
    private SubmitDialog dialogUtils;
    /**
     * 返回
     */
    private RelativeLayout my_course_sub_back, my_course_null, my_course_prompt;
    /**
     * 下载按钮
     */
    private TextView my_course_sub_download;
    /**
     * 批量播放按钮
     */
    private TextView my_course_sub_batch;
    /**
     * 加入qq群
     */
    private TextView my_course_sub_join, course_sub_title;
    /**
     * 课程id
     */
    private String pid, course_title;
    /**
     * Supplies the user id, token, exam type, level and province that go into every signed
     * request, and holds the first-visit flag.
     */
    private SPUtils spUtils;
    private Handler handler;
    /**
     * 消息
     */
    private LinearLayout my_course_sub_notice;
    /**
     * 登录
     */
    private TextView my_course_sub_login;
    /**
     * 物流
     */
    private LinearLayout my_course_sub_logis;
    /**
     * 缓存
     */
    private LinearLayout my_course_sub_load;
    /**
     * qq
     */
    private LinearLayout my_course_sub_qq;
    private RecyclerView filter_item_recyclerview;
    /**
     * Filter labels: "全部" first, then teacher nicknames in the order they appear in teacher_intro.
     */
    private List<String> stringList;//老师
    private FilterAdapter filterAdapter;
    private String TAG = "MemberCourseActivity";
    /**
     * show_notice must be "1" for the notice entry to appear. is_expired "1" makes lesson taps
     * open the membership dialog. course_id is forwarded to the outline and membership screens,
     * while pid identifies the course in the list requests.
     */
    private String show_notice, is_expired, course_id;
    /**
     * Time of the last accepted lesson tap. Along with FAST_CLICK_DELAY_TIME it drops taps that
     * arrive within 1000 ms of it.
     */
    private long lastClickTime = 0;
    //可缓存(回看)课时的下标
    private List<Integer> numlist;

    /**
     * Sent as the page parameter of the lesson request. In this class it is only ever set to 0, so
     * every request asks for page 0.
     */
    private int page = 0;

    /**
     * Set from TimerUtils.getTime on each accepted lesson tap.
     */
    String time;
    /**
     * Static, so it holds the refresh layout of the most recently initialised instance.
     */
    private static SmartRefreshLayout refreshLayout_story;
    private static final int FAST_CLICK_DELAY_TIME = 1000;  // 快速点击间隔
    private String qq;
    /**
     * 用来判断有没有消息
     */
    private boolean isNotice = false;
    /**
     * Index of the last row flagged is_last_play "1". It keeps its previous value when no row is
     * flagged.
     */
    int last_play = 0;
    /**
     * group is forwarded to the lesson request and to BatchDownActivity. A student_group_type of
     * "0" or null hides the group entry, "1" opens the QQ group, and any other non-empty value
     * opens the WeChat picture.
     */
    private String group, student_group_type;
    /**
     * A code of "0" or null hides the logistics entry.
     */
    private String code;
    private String img;
    /**
     * JSON array string whose elements are parsed as TeacherIntroBeans to build the filter labels.
     */
    private String teacher_intro;
    private String wx_img;
    private String course_name;

    @Override
    public int getViewId() {
        return R.layout.activity_my_course_sub;
    }

    @Override
    public void initView() {
        // initData reads these view fields, so they have to be bound before it runs.
        my_course_sub_linear = findViewById(R.id.my_course_sub_linear);
        course_sub_xian = findViewById(R.id.course_sub_xian);
        course_sub_valid = findViewById(R.id.course_sub_valid);
        coursesub_rela = findViewById(R.id.coursesub_rela);
        my_course_sub_filter = findViewById(R.id.my_course_sub_filter);
        //课程大纲
        course_sub_outline = findViewById(R.id.course_sub_outline);
        //列表数据
        mycourse_sub_listview = findViewById(R.id.mycourse_sub_listview);
        //返回
        my_course_sub_back = findViewById(R.id.my_course_sub_back);
        //下载按钮
        my_course_sub_download = findViewById(R.id.my_course_sub_download);
        //批量播放
        my_course_sub_batch = findViewById(R.id.my_course_sub_batch);
        //加入qq群
        my_course_sub_join = findViewById(R.id.my_course_sub_join);
        //登录
        my_course_sub_login = findViewById(R.id.my_course_sub_login);
        //物流
        my_course_sub_logis = findViewById(R.id.my_course_sub_logis);
        //缓存
        my_course_sub_load = findViewById(R.id.my_course_sub_load);
        //qq
        my_course_sub_qq = findViewById(R.id.my_course_sub_qq);
        //列表为空
        my_course_null = findViewById(R.id.my_course_null);
        //消息
        my_course_sub_notice = findViewById(R.id.my_course_sub_notice);
        my_course_item_notice = findViewById(R.id.my_course_item_notice);
        my_course_prompt = findViewById(R.id.my_course_prompt);
        course_sub_title = findViewById(R.id.course_sub_title);
        refreshLayout_story = findViewById(R.id.refreshLayout_story);
    }

    @Override
    public void initData() {
        // The same tablet test appears in showEmptyViewAndDismiss, so the dialog is only dismissed
        // where it was created.
        if (!PhoneInfo.isTabletDevice(this)) {
            dialog = new DialogUtils(this, R.style.CustomDialog);
            dialog.show();
        }
        spUtils = new SPUtils(this);
        handler = new Handler();
        Intent intent = getIntent();
        // pid keys the lesson list, course details, notice matching, downloads and notices.
        pid = intent.getStringExtra("pid");
        course_title = intent.getStringExtra("course_title");
        group = intent.getStringExtra("group");
        qq = intent.getStringExtra("qq");
        student_group_type = intent.getStringExtra("student_group_type");
        wx_img = intent.getStringExtra("wx_img");
        course_name = intent.getStringExtra("course_name");
        img = intent.getStringExtra("img");
        code = intent.getStringExtra("code");
        teacher_intro = intent.getStringExtra("teacher_intro");
        show_notice = intent.getStringExtra("show_notice");
        String vip_course = intent.getStringExtra("vip_course");
        is_expired = intent.getStringExtra("is_expired");
        course_id = intent.getStringExtra("course_id");
        numlist = new ArrayList<>();
        // Any non-null vip_course, even an empty one, hides the cache entry, the divider, its row
        // and the validity label.
        if (vip_course != null) {
            my_course_sub_load.setVisibility(View.GONE);
            course_sub_xian.setVisibility(View.GONE);
            my_course_sub_linear.setVisibility(View.GONE);
            course_sub_valid.setVisibility(View.GONE);
        }
        // Example: a missing value or "0" gives GONE, while "1" or "2" gives VISIBLE.
        if (student_group_type != null) {
            if (student_group_type.equals("0")) {
                my_course_sub_qq.setVisibility(View.GONE);
            } else {
                my_course_sub_qq.setVisibility(View.VISIBLE);
            }
        } else {
            my_course_sub_qq.setVisibility(View.GONE);
        }
        if (code != null) {
            if (code.equals("0")) {
                my_course_sub_logis.setVisibility(View.GONE);
            } else {
                my_course_sub_logis.setVisibility(View.VISIBLE);
            }
        } else {
            my_course_sub_logis.setVisibility(View.GONE);
        }
        // The hint shows only on the first visit. The flag is saved at once so later visits skip
        // the hint, and tapping the hint hides it.
        if (!spUtils.isCourse_first()) {
            my_course_prompt.setVisibility(View.VISIBLE);
            spUtils.setCourse_first(true);
        }
        course_sub_title.setText(course_name);
        //列表数据
        dataList = new ArrayList<>();
        Download();
        adapter = new MemberCourseAdapter(dataList, this);
        mycourse_sub_listview.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // Both gestures are handled by this activity, and each one clears the list and reloads it.
        refreshLayout_story.setOnLoadmoreListener(this);
        refreshLayout_story.setOnRefreshListener(this);
        //数据
        course();
        stringList = new ArrayList<>();
        stringList.add("全部");
        try {
            // If teacher_intro is not a valid JSON array, the constructor throws JSONException and
            // the filter offers only "全部".
            JSONArray jsonArray = new JSONArray(teacher_intro);
            for (int i = 0; i < jsonArray.length(); i++) {
                TeacherIntroBeans teacherIntroBeans = JSON.parseObject(jsonArray.get(i).toString(), TeacherIntroBeans.class);
                stringList.add(teacherIntroBeans.getNick_name());

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        filterAdapter = new FilterAdapter(this, stringList);
        View view = LayoutInflater.from(this).inflate(R.layout.filter_item, null);
        filter_item_recyclerview = view.findViewById(R.id.filter_item_recyclerview);
        // Filter labels are laid out in three vertical columns.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        filter_item_recyclerview.setLayoutManager(layoutManager);
        filter_item_recyclerview.setAdapter(filterAdapter);
        // The popup spans the full width and wraps its height. Its touch and background settings
        // are applied in onClick each time it is shown.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        filterAdapter.setItemClickListener(new FilterAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                //获取子视图中的某个控件
                LinearLayout childAt = (LinearLayout) filter_item_recyclerview.getChildAt(position);
                TextView rd = childAt.findViewById(R.id.filter_recycler_item_rd);
                popupWindow.dismiss();
                adapter.getRefresh(rd.getText().toString());
                // Invalidating, rather than only notifying a change, makes the ListView rebuild
                // its rows after the filter changes.
                adapter.notifyDataSetInvalidated();
            }
        });
        // Starts the notice count so the badge reflects unread notices for this course.
        noticeCount();
    }

    private void course() {
        //详情数据
        TreeMap map = new TreeMap<>();
        map.put("course_id", pid);
        String sign = PhoneInfo.getSign(new String[]{"course_id"}, map);
        Obtain.getCourse(pid, spUtils.getUserID(), sign, new NewUrlCallback() {
            @Override
            public void success(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String status = jsonObject.getString("status");
                    // Only status "0" updates the views. On other statuses, and on errors, the
                    // labels keep their layout defaults.
                    if (status.equals("0")) {
                        CourseBeans courseBeans = JSON.parseObject(result, CourseBeans.class);
                        //课程有效期
                        String valid_off_time = courseBeans.getData().getValid_off_time();
                        // An expiry equal to the Unix epoch start date hides the label. Any other
                        // date is shown as "本课程将于：<date>到期".
                        if (valid_off_time.equals("1970-01-01")) {
                            course_sub_valid.setVisibility(View.GONE);
                        } else {
                            course_sub_valid.setText("本课程将于：" + valid_off_time + "到期");
                        }

                        // Any is_col_course value other than "0" shows the outline button.
                        String is_col_course = courseBeans.getData().getIs_col_course();
                        if (!is_col_course.equals("0")) {
                            course_sub_outline.setVisibility(View.VISIBLE);
                        } else {
                            course_sub_outline.setVisibility(View.GONE);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(int code, String result) {

            }
        });
    }


    private void noticeCount() {
        TreeMap map = new TreeMap<>();
        map.put("user_id", spUtils.getUserID());
        map.put("token", spUtils.getUserToken());
        // The module value "2" is both signed and sent, so the two must stay equal.
        map.put("app_module", "2");
        String sign = PhoneInfo.getSign(new String[]{"user_id", "token", "app_module"}, map);
        Obtain.getNoticeCount(spUtils.getUserID(), spUtils.getUserToken(), "2", sign, spUtils.getExamType(), spUtils.getExamLevel(), spUtils.getProvince(), new NewUrlCallback() {
            @Override
            public void success(String result) {
                Log.e(TAG, "---消息数量---" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // msg_count is compared as a string, so only the exact text "0" counts as no
                    // messages.
                    String msg_count = jsonObject.getJSONObject("data").getString("msg_count");
                    if (!msg_count.equals("0")) {
                        NoticeCountBeans noticeCountBeans = JSON.parseObject(result, NoticeCountBeans.class);
                        List<NoticeCountBeans.DataBean.SubBean.CourseBean> course = noticeCountBeans.getData().getSub().getCourse();
                        // isNotice turns true when any course entry's id equals pid. It is never
                        // cleared here, only in onRestart.
                        for (int i = 0; i < course.size(); i++) {
                            if (course.get(i).getCourse_id().equals(pid)) {
                                isNotice = true;
                            }
                        }
                        Log.e(TAG, "-----show_notice-----" + show_notice);
                        // Both branches apply the same show_notice rule. When show_notice is null,
                        // the notice views keep their current visibility.
                        if (show_notice != null) {
                            if (show_notice.equals("1")) {
                                my_course_sub_notice.setVisibility(View.VISIBLE);
                                if (isNotice) {
                                    my_course_item_notice.setVisibility(View.VISIBLE);
                                } else {
                                    my_course_item_notice.setVisibility(View.GONE);
                                }
                            } else {
                                my_course_sub_notice.setVisibility(View.GONE);
                            }
                        }

                    } else {

                        // With no messages, isNotice keeps its current value, which is false after
                        // onRestart, so the badge hides.
                        if (show_notice != null) {
                            if (show_notice.equals("1")) {
                                my_course_sub_notice.setVisibility(View.VISIBLE);
                                if (isNotice) {
                                    my_course_item_notice.setVisibility(View.VISIBLE);
                                } else {
                                    my_course_item_notice.setVisibility(View.GONE);
                                }
                            } else {
                                my_course_sub_notice.setVisibility(View.GONE);
                            }
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(int code, String result) {

            }
        });
    }

    private void Download() {
        // user_id, token and pid are signed. group, exam type, "0" and the page number are sent
        // unsigned.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", spUtils.getUserID());
        map.put("token", spUtils.getUserToken());
        map.put("pid", pid);
        String sign = PhoneInfo.getSign(new String[]{"user_id", "token", "pid"}, map);
        Obtain.getMyCourseSub(spUtils.getUserID(), spUtils.getUserToken(), pid, sign, group, spUtils.getExamType(), "0", page + "", new NewUrlCallback() {
            @Override
            public void success(String result) {
                Log.e("AAAresult", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String status = jsonObject.getString("status");
                    // The raw status is checked first so that "29" and error messages can be
                    // handled before the body is parsed into the bean.
                    if (status.equals("0")) {
                        //结束刷新
                        refreshLayout_story.finishLoadmore();
                        refreshLayout_story.finishRefresh();
                        MyCourseSubBeans myCourseSubBeans = JSON.parseObject(result, MyCourseSubBeans.class);
                        if (myCourseSubBeans.getStatus() == 0) {
                            if (myCourseSubBeans.getData().size() != 0) {
                                dataList.addAll(myCourseSubBeans.getData());
                                adapter.notifyDataSetChanged();
                                // Called after every non-empty load, so the footer reports no more
                                // data after the first page.
                                refreshLayout_story.finishLoadmoreWithNoMoreData();
                                boolean b = false;
                                // Scans the whole dataList and records the index of each replay
                                // row ("3") in numlist. Any replay row wires the cache entry to
                                // onClick; otherwise the entry only shows a toast.
                                for (int i = 0; i < dataList.size(); i++) {
                                    if (dataList.get(i).getZhibo_status().equals("3")) {
                                        my_course_sub_load.setOnClickListener(MemberCourseActivity.this);
                                        numlist.add(i);
                                        b = true;
                                    }
                                }
                                if (b) {
                                    my_course_sub_load.setOnClickListener(MemberCourseActivity.this);
                                } else {
                                    my_course_sub_load.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Toast.makeText(MemberCourseActivity.this, "无课程可缓存", Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                }
                                // The last flagged row wins. For example, if rows 2 and 5 are
                                // flagged, last_play becomes 5 and the list scrolls to row 5.
                                for (int i = 0; i < dataList.size(); i++) {
                                    String is_last_play = dataList.get(i).getIs_last_play();
                                    if (is_last_play.equals("1")) {
                                        last_play = i;
                                    }
                                }
                                //定位到上次播放的课时
                                mycourse_sub_listview.setSelection(last_play);
                                TasksManager.getImpl().getAllDownloadTask();//下载
                                // Replaced on each successful non-empty load. It reads is_expired
                                // and adapter when a tap happens, not when the listener is
                                // created.
                                mycourse_sub_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        // Expired courses show the membership dialog for every tap
                                        // and skip the debounce.
                                        if ("1".equals(is_expired)) {
                                            dialog();
                                        } else {
                                            // Example: accepted taps at t=0 and t=1200 ms go
                                            // through, while a tap at t=600 ms is ignored because
                                            // 600 < 1000.
                                            if (System.currentTimeMillis() - lastClickTime < FAST_CLICK_DELAY_TIME) {
                                                return;
                                            }
                                            lastClickTime = System.currentTimeMillis();
                                            time = TimerUtils.getTime();
                                            // The position is looked up in adapter.getList()
                                            // rather than in dataList.
                                            String zhibo_status = adapter.getList().get(position).getZhibo_status();
                                            //   直播状态(1预播2直播3回看)
                                            List<MyCourseSubBeans.DataBean> list = adapter.getList();
                                            // "1" only shows a toast, "2" enters live play, "3"
                                            // enters replay, and any other status does nothing.
                                            switch (zhibo_status) {
                                                case "1":
                                                    Toast.makeText(MemberCourseActivity.this, "该课程还未直播", Toast.LENGTH_SHORT).show();
                                                    break;
                                                case "2":
                                                    EnterTheDBY.getEnterTheDBY().init(MemberCourseActivity.this).sendPlayer(list.get(position));
                                                    break;
                                                case "3":
                                                    EnterTheDBY.getEnterTheDBY().init(MemberCourseActivity.this).sendPlayBack(list.get(position));
                                                    break;
                                            }
                                        }
                                    }
                                });
                            }
                        }
                    } else if (status.equals("29")) {
                        // Status "29" closes this screen and then calls Identity.getIdentity.
                        finish();
                        new Identity(MemberCourseActivity.this).getIdentity();
                    } else {
                        // Any other status shows the server's message as a toast.
                        String message = jsonObject.getString("message");
                        Toast.makeText(MemberCourseActivity.this, message, Toast.LENGTH_SHORT).show();
                    }

                    // Runs for every status, including "29" after finish, so the empty view and
                    // the dialog are always settled.
                    showEmptyViewAndDismiss();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(int code, String result) {
                // On failure the indicators stop and the empty view updates, with no toast.
                refreshLayout_story.finishLoadmore();
                refreshLayout_story.finishRefresh();
                showEmptyViewAndDismiss();
            }
        });
    }

    private void showEmptyViewAndDismiss() {
        // The empty view is visible exactly when dataList holds no rows.
        if (dataList.size() != 0) {
            my_course_null.setVisibility(View.GONE);
        } else {
            my_course_null.setVisibility(View.VISIBLE);
        }
        if (!PhoneInfo.isTabletDevice(MemberCourseActivity.this)) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }


    /**
     * Membership prompt shown for expired courses. The inflated view is handed to
     * CarryOutDialog.onShow, and its title names course_title twice.
     */
    private void dialog() {
        final View view = LayoutInflater.from(this).inflate(R.layout.vip_dialog_item, null);
        TextView tui_confirm = view.findViewById(R.id.tui_confirm);
        TextView tui_remove = view.findViewById(R.id.tui_remove);
        Button member_more_bt = view.findViewById(R.id.member_more_bt);
        TextView textView = view.findViewById(R.id.dialog_item_title);
        CarryOutDialog.onShow(view, this);
        textView.setText("该课时为" + course_title + "专享\n" + "开通" + course_title);

        // Opens the membership introduction screen and passes course_id, not pid.
        member_more_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MemberCourseActivity.this, MemberIntroduceActivity.class);
                intent.putExtra("course_id", course_id);
                startActivity(intent);
            }
        });


    }


    @Override
    protected void onRestart() {
        super.onRestart();
        // Cleared before recounting, so a notice read on another screen removes the badge when the
        // user returns.
        isNotice = false;
        noticeCount();
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initListener() {
        // The cache entry is absent here because Download sets its listener after each successful
        // non-empty load.
        my_course_sub_back.setOnClickListener(this);
        my_course_sub_download.setOnClickListener(this);
        my_course_sub_qq.setOnClickListener(this);
        my_course_sub_logis.setOnClickListener(this);
        my_course_sub_filter.setOnClickListener(this);
        course_sub_outline.setOnClickListener(this);
        my_course_sub_notice.setOnClickListener(this);
        my_course_prompt.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.my_course_sub_back:
                finish();
                break;
            case R.id.my_course_sub_download://下载
                Intent intent = new Intent(MemberCourseActivity.this, BatchDownActivity.class);
                intent.putExtra("pid", pid);
                intent.putExtra("group", group);
                startActivity(intent);
                break;
            case R.id.my_course_sub_logis://物流
                startActivity(new Intent(this, LogisticsActivity.class));
                break;
            case R.id.my_course_sub_filter://选择老师
                // Outside-touchable, focusable and a background drawable together let a tap
                // outside the popup dismiss it.
                popupWindow.setOutsideTouchable(true);
                popupWindow.setFocusable(true);
                popupWindow.setBackgroundDrawable(new ColorDrawable());
                // The popup drops down below the header bar coursesub_rela.
                popupWindow.showAsDropDown(coursesub_rela);
                filterAdapter.notifyDataSetChanged();
                break;
            case R.id.course_sub_outline://课程大纲
                Intent intent_outline = new Intent(this, CourseOutlineActivity.class);
                intent_outline.putExtra("courseId", pid);
                intent_outline.putExtra("is_expired", is_expired);
                intent_outline.putExtra("course_id", course_id);
                intent_outline.putExtra("course_title", course_title);
                startActivity(intent_outline);
                break;
            case R.id.my_course_prompt://提示图片
                my_course_prompt.setVisibility(View.GONE);
                break;
            case R.id.my_course_sub_notice://消息
                Intent intent1 = new Intent(this, NoticeActivity.class);
                intent1.putExtra("course_id", pid);
                startActivity(intent1);
                break;
            case R.id.my_course_sub_qq:
                //qq群
                Log.e(TAG, "-----qq群----" + qq);
                // Example: null, "" or "1" opens the QQ group, while "2" opens the WeChat picture
                // with wx_img.
                if (!TextUtils.isEmpty(student_group_type)) {
                    if (student_group_type.equals("1")) {
                        qqGroup();
                    } else {
                        //微信
                        Intent intent2 = new Intent(this, WeChatPicActivity.class);
                        intent2.putExtra("wx_img", wx_img);
                        startActivity(intent2);
                    }
                } else {
                    qqGroup();
                }
                break;
            // The cache entry reaches this case only when Download found at least one replay row.
            case R.id.my_course_sub_load://缓存
                Intent intent2 = new Intent(MemberCourseActivity.this, BatchDownActivity.class);
                intent2.putExtra("pid", pid);
                intent2.putExtra("group", group);
                startActivity(intent2);
                break;
        }
    }

    private void qqGroup() {
        // An empty qq shows a toast. Otherwise a QQ group popup is shown, anchored to the lesson
        // list.
        if (qq.equals("")) {
            ToastUtils.showfToast(this, "暂无QQ群");
        } else {
            ShowPopUtils.getInstance().AddQqGroup(this, mycourse_sub_listview, "", qq);
        }
    }

    private void update(String course_id, String play_type) {
        // All five keys are signed. The play ratio is fixed at "0", and two further "0" values are
        // sent unsigned.
        TreeMap treeMap = new TreeMap();
        treeMap.put("user_id", spUtils.getUserID());
        treeMap.put("token", spUtils.getUserToken());
        treeMap.put("course_id", course_id);
        treeMap.put("play_ratio", "0");
        treeMap.put("play_type", play_type);
        String sign = PhoneInfo.getSign(new String[]{"user_id", "token", "course_id", "play_ratio", "play_type"}, treeMap);

        Obtain.updateUserPlayRatio(spUtils.getUserID(), spUtils.getUserToken(), course_id, "0", play_type, sign, "0", "0", new NewUrlCallback() {
            @Override
            public void success(String result) {
                Log.e(TAG, "--视频--" + result);
            }

            @Override
            public void error(int code, String result) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // Same as onRefresh: load-more clears the list and numlist, resets page to 0 and reloads
        // from the start instead of appending another page.
        dataList.clear();
        adapter.notifyDataSetChanged();
        numlist.clear();
        page = 0;
        Download();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Clearing numlist along with dataList keeps the recorded replay indexes matched to the
        // reloaded rows.
        dataList.clear();
        adapter.notifyDataSetChanged();
        numlist.clear();
        page = 0;
        Download();
    }

    private void onLoad() {

    }


    @Override
    public void onStart() {
        super.onStart();
        // Registration is paired with unregister in onStop, so events arrive only while the screen
        // is started. The sticky subscriber also gets the last posted MessageEvent on
        // registration.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // The local task count is only logged, and the event's main effect is redrawing the rows.
        int localCount = TasksManager.getImpl().getLocalCount();
        Log.e(TAG, "---下载-----" + localCount);
        // Guarded because adapter stays null until initData has run.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
