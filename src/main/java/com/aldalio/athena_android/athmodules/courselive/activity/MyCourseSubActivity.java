package com.aldalio.athena_android.athmodules.courselive.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.ad.AdShowPosition;
import com.aldalio.athena_android.ad.AdUtils;
import com.aldalio.athena_android.ad.bean.AdShowCycleBean;
import com.aldalio.athena_android.appmain.APP;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athbase.baseview.CustomCircleProgressBar;
import com.aldalio.athena_android.athmodules.courselive.adapter.FilterAdapter;
import com.aldalio.athena_android.athmodules.courselive.adapter.MyCourseSortAdapter;
import com.aldalio.athena_android.athmodules.courselive.beans.CourseBeans;
import com.aldalio.athena_android.athmodules.courselive.beans.MyCourseSubBeans;
import com.aldalio.athena_android.athmodules.courselive.beans.NoticeCountBeans;
import com.aldalio.athena_android.athmodules.courselive.beans.NoticeListBeans;
import com.aldalio.athena_android.athmodules.courselive.beans.TeacherIntroBeans;
import com.aldalio.athena_android.athmodules.courselive.view.ScrollExpanableListView;
import com.aldalio.athena_android.athmodules.home.beans.AdDetatilsBeans;
import com.aldalio.athena_android.athmodules.mine.activity.LogisticsActivity;
import com.aldalio.athena_android.athmodules.mine.activity.MyLogisticsActivity;
import com.aldalio.athena_android.athmodules.mycourse.activity.AdditionalCourseActivity;
import com.aldalio.athena_android.athmodules.mycourse.adapter.CourseServiceAdapter;
import com.aldalio.athena_android.athmodules.mycourse.adapter.MyCourseDetatilAdapter;
import com.aldalio.athena_android.athmodules.mycourse.bean.CoursePlayData;
import com.aldalio.athena_android.athmodules.mycourse.bean.CourseService;
import com.aldalio.athena_android.athmodules.mycourse.util.EnterTheDBY;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.thridtools.duobei.utils.MessageEvent;
import com.aldalio.athena_android.athtools.thridtools.duobei.utils.TasksManager;
import com.aldalio.athena_android.athtools.utils.DialogUtils;
import com.aldalio.athena_android.athtools.utils.Identity;
import com.aldalio.athena_android.athtools.utils.NetworkUtil;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.aldalio.athena_android.athtools.utils.ShowPopUtils;
import com.aldalio.athena_android.athtools.utils.SocialUtils;
import com.aldalio.athena_android.athtools.utils.SubmitDialog;
import com.aldalio.athena_android.athtools.utils.TimerUtils;
import com.aldalio.athena_android.athtools.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own click, refresh and load-more listener, so one onClick switch serves both
 * copies of the tab and sort bars: the copy in the list header and the pinned copy shown once the
 * header scrolls away.
 */
public class MyCourseSubActivity extends BaseActivity implements View.OnClickListener, OnLoadmoreListener, OnRefreshListener {
    private RelativeLayout my_course_null;
    private ScrollExpanableListView mycourse_sub_listview;
    private RelativeLayout my_course_sub_back;
    private TextView my_course_sub_download;
    private TextView my_course_sub_batch;
    private TextView my_course_sub_join;
    private TextView my_course_sub_login;
    /**
     * Bit masks tested against switch_flag in setPage: 4 is bit 2 (stage sort allowed) and 8 is
     * bit 3 (subject sort allowed).
     */
    private int INCLASS_FLAG_HAS_STAGE = 4;
    private int INCLASS_FLAG_HAS_SUBJECT = 8;
    private LinearLayout my_course_sub_linear;
    private TextView my_course_sub_download_tv;
    private TextView course_sub_xian;
    private LinearLayout my_course_sub_logis;
    private LinearLayout my_course_sub_load;
    private LinearLayout my_course_sub_qq;
    private TextView course_sub_valid;
    private RelativeLayout coursesub_rela;
    private ImageView my_course_sub_filter;
    private ImageView course_sub_outline;
    private LinearLayout my_course_sub_notice;
    private ImageView my_course_item_notice;
    private RelativeLayout my_course_prompt;
    /**
     * Rows of the flat live list. Download, the refresh handlers and the live-tab click clear this
     * list and refill it in place; it is created once in initData and never replaced.
     */
    private List<MyCourseSubBeans.DataBean> dataList;
    private TextView course_sub_title;
    private TextView header_title;
    private LinearLayout play_show_list;
    private TextView play_line_show;
    private LinearLayout play_back_show_list;
    private TextView playback_line_show;
    private LinearLayout course_service_show;
    private TextView course_service_line_show;
    private RadioButton time_sort_show;
    private RadioButton stage_sort_show;
    private RadioButton course_sort_show;
    private static SmartRefreshLayout refreshLayout_story;
    private RadioGroup radio_group_show;
    /**
     * Child lists of the grouped replay view, index-aligned with parentList: childData.get(i)
     * holds the lessons under the title parentList.get(i). Both lists are cleared together at the
     * start of each Download.
     */
    private ArrayList<List<MyCourseSubBeans.DataBean>> childData;

    private TextView null_tv;
    private RelativeLayout course_head;
    private LinearLayout course_progress;//学习进度
    private LinearLayout notice_ll;//活动公告
    private TextView notice_tv;
    private ImageView notice_red;
    private TextView play_head;
    private TextView play_line_head;
    private TextView play_back_head;
    private TextView playback_line_head;
    private TextView course_service_head;
    private TextView course_service_line_head;
    private LinearLayout play_head_ll;
    private LinearLayout play_back_head_ll;
    private LinearLayout course_service_head_ll;
    private RadioGroup radio_group;
    private CustomCircleProgressBar report_rate_circle_teacher;
    private TextView report_rate_perent_teacher;
    private CustomCircleProgressBar report_rate_circle_me;
    private TextView report_rate_perent_me;
    private CustomCircleProgressBar report_rate_circle_all;
    private TextView report_rate_perent_all;
    private RadioButton time_sort_head;
    private RadioButton course_sort_head;
    private RadioButton stage_sort_head;
    /**
     * Set to this in initData and passed to adapters, toasts and EnterTheDBY.
     */
    private MyCourseSubActivity context;
    private PopupWindow officialPopupWindow;
    private RelativeLayout cupping_rl;
    private List<MyCourseSubBeans.DataBean> huifang_list;
    private String TAG = MyCourseSubActivity.class.getSimpleName();
    /**
     * Debounce window in milliseconds: a group or child tap that comes less than 1000 ms after
     * lastClickTime is swallowed. Both click listeners share lastClickTime, so a tap on either
     * kind of row blocks the other kind as well.
     */
    private final static int FAST_CLICK_DELAY_TIME = 1000;
    private long lastClickTime = 0;
    private MyCourseDetatilAdapter adapter;
    private String pid = "";
    private String group = "";
    private String qq = "";
    private String student_group_type = "";
    private String wx_img = "";
    private String course_name = "";
    private String img = "";
    private String code = "";
    private String teacher_intro = "";
    /**
     * Sent as the page argument of the list and notice requests. Nothing in the code sets it to
     * anything other than 0, so every Download fetches the same page.
     */
    private int page = 0;
    /**
     * Becomes true in noticeCount when the unread-count response names this course's pid.
     * onRestart resets it before counting again, because a false answer never clears it.
     */
    private boolean isNotice = false;
    private String show_notice;
    /**
     * Index in dataList of the last row whose is_last_play is "1", written at the end of a
     * successful Download.
     */
    int last_play = 0;
    private MyCourseSortAdapter myCourseSortAdapter;
    /**
     * Lesson filter passed to Download as zhibo_status: "3" keeps replays, while "1" and "2" both
     * keep not-yet-started and live lessons. The live tab sets "2", the all-lessons load sets "1"
     * when it picks the live tab, and the teacher filter popup acts only while it is "1" or "2".
     */
    private String zhibo_status_show = "3";
    /**
     * Group titles for MyCourseSortAdapter, kept distinct by the contains checks in Download.
     */
    private ArrayList<String> parentList;
    /**
     * The last parsed response of Download. setLast walks its items, and those items are the same
     * objects that Download puts into dataList and childData, so a change made here shows up in
     * both adapters.
     */
    private MyCourseSubBeans myCourseSubBeans;
    /**
     * The lesson child row tapped most recently. setLast marks it as last played and getData
     * copies a fresh play_ratio into it.
     */
    private MyCourseSubBeans.DataBean dataBean;
    private DialogUtils dialog;
    private CourseServiceAdapter courseServiceAdapter;
    /**
     * 状态 1=直播，2=回放，3=课程服务
     */
    private int state;
    private Handler handler;
    /**
     * Service entries from getCourseServices. Group positions in the service tab index straight
     * into this list in jumpTopage and initOfficialListener.
     */
    private ArrayList<CourseService.DataBean.ListBean> serviceTab;
    private String show_additional;
    private SPUtils spUtils;
    private SubmitDialog dialogUtils;
    /**
     * Indexes in dataList of replay rows (zhibo_status "3"). Download only appends to it, and
     * onRefresh and onLoadmore are the only places that empty it.
     */
    private List<Integer> numlist;
    /**
     * Bit mask from the "switch_flag" extra (default 0) that setPage uses to choose which sort
     * buttons are shown.
     */
    private int switch_flag;
    String time;
    private FilterAdapter filterAdapter;
    private RecyclerView filter_item_recyclerview;
    private List<String> stringList;
    /**
     * Teacher filter popup, built in initData and shown under coursesub_rela by the filter button.
     */
    public static PopupWindow popupWindow;

    @Override
    public int getViewId() {
        return R.layout.activity_my_course_detatil;
    }

    /**
     * Looks up the views that live directly in the activity layout. Views inside the list header
     * are looked up later, in initData, once the header has been inflated, because they do not
     * exist before that.
     */
    @Override
    public void initView() {
        my_course_sub_linear = (LinearLayout) findViewById(R.id.my_course_sub_linear);
        my_course_sub_download_tv = (TextView) findViewById(R.id.my_course_sub_download_tv);
        course_sub_xian = (TextView) findViewById(R.id.course_sub_xian);
        course_sub_valid = (TextView) findViewById(R.id.course_sub_valid);
        coursesub_rela = (RelativeLayout) findViewById(R.id.coursesub_rela);
        my_course_sub_filter = (ImageView) findViewById(R.id.my_course_sub_filter);
        course_sub_outline = (ImageView) findViewById(R.id.course_sub_outline);
        mycourse_sub_listview = (ScrollExpanableListView) findViewById(R.id.mycourse_sub_listview);
        my_course_sub_back = (RelativeLayout) findViewById(R.id.my_course_sub_back);
        my_course_sub_download = (TextView) findViewById(R.id.my_course_sub_download);
        my_course_sub_batch = (TextView) findViewById(R.id.my_course_sub_batch);
        my_course_sub_join = (TextView) findViewById(R.id.my_course_sub_join);
        my_course_sub_login = (TextView) findViewById(R.id.my_course_sub_login);
        my_course_sub_logis = (LinearLayout) findViewById(R.id.my_course_sub_logis);
        my_course_sub_load = (LinearLayout) findViewById(R.id.my_course_sub_load);
        my_course_sub_qq = (LinearLayout) findViewById(R.id.my_course_sub_qq);
        my_course_sub_notice = (LinearLayout) findViewById(R.id.my_course_sub_notice);
        my_course_item_notice = (ImageView) findViewById(R.id.my_course_item_notice);
        my_course_prompt = (RelativeLayout) findViewById(R.id.my_course_prompt);
        course_sub_title = (TextView) findViewById(R.id.course_sub_title);
        //排序
        play_show_list = (LinearLayout) findViewById(R.id.play_show);
        play_line_show = (TextView) findViewById(R.id.play_line_show);
        play_back_show_list = (LinearLayout) findViewById(R.id.play_back_show);
        playback_line_show = (TextView) findViewById(R.id.playback_line_show);
        course_service_show = (LinearLayout) findViewById(R.id.course_service_show);
        course_service_line_show = (TextView) findViewById(R.id.course_service_line_show);
        time_sort_show = (RadioButton) findViewById(R.id.time_sort_show);
        stage_sort_show = (RadioButton) findViewById(R.id.stage_sort_show);
        course_sort_show = (RadioButton) findViewById(R.id.course_sort_show);
        refreshLayout_story = (SmartRefreshLayout) findViewById(R.id.refreshLayout_story);
        radio_group_show = (RadioGroup) findViewById(R.id.radio_group_show);
        null_tv = (TextView) findViewById(R.id.null_tv);
    }

    /**
     * Sets up fields, adapters and popups from the intent extras, fires the background requests
     * and ends with Download("1", "0"), which loads every lesson into a single group. That load
     * then switches to the live tab if any live lessons exist and otherwise stays on replay. The
     * views from initView must already be found, because this method writes their visibility
     * straight away.
     */
    @Override
    public void initData() {
        context = MyCourseSubActivity.this;
        parentList = new ArrayList<>();
        childData = new ArrayList<>();
        // The loading dialog appears only on phones. Download's success and error paths dismiss it
        // under the same tablet check and a null check, because on tablets it is never created.
        if (!PhoneInfo.isTabletDevice(this)) {
            dialog = new DialogUtils(this, R.style.CustomDialog);
            dialog.show();
        }
        // Starts on the replay tab. The underline visibility set further down (playback lines
        // visible, the others invisible) matches this choice.
        state = 2;
        spUtils = new SPUtils(this);

        handler = new Handler();
        Intent intent = getIntent();
        // Any of these extras may be missing and so null. The checks below handle
        // student_group_type and code; show_notice, show_additional and vip_course are later
        // tested only for null or a specific value.
        pid = intent.getStringExtra("pid");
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
        switch_flag = intent.getIntExtra("switch_flag", 0);
        show_additional = intent.getStringExtra("show_additional");
        numlist = new ArrayList<>();

        //vip_course:vip课程标识
        if (vip_course != null) {
            // Any non-null vip_course value hides the cache entry, its divider, the batch row and
            // the validity line, whatever the value is.
            my_course_sub_load.setVisibility(View.GONE);
            course_sub_xian.setVisibility(View.GONE);
            my_course_sub_linear.setVisibility(View.GONE);
            course_sub_valid.setVisibility(View.GONE);
        }
        // The group entry is shown only when student_group_type is present and not "0". When it is
        // tapped, "1" opens the QQ group popup and any other non-empty value opens the WeChat
        // picture.
        if (student_group_type != null) {
            if (student_group_type.equals("0")) {
                my_course_sub_qq.setVisibility(View.GONE);
            } else {
                my_course_sub_qq.setVisibility(View.VISIBLE);
            }
        } else {
            my_course_sub_qq.setVisibility(View.GONE);
        }
        // The logistics entry follows the same rule with code: visible only when code is non-null
        // and not "0".
        if (code != null) {
            if (code.equals("0")) {
                my_course_sub_logis.setVisibility(View.GONE);
            } else {
                my_course_sub_logis.setVisibility(View.VISIBLE);
            }

        } else {
            my_course_sub_logis.setVisibility(View.GONE);
        }
        course_sub_title.setText(course_name);
        // Both adapters are built before any data arrives. The expandable list starts on
        // MyCourseSortAdapter because the first tab is replay.
        dataList = new ArrayList<>();
        adapter = new MyCourseDetatilAdapter(dataList, context, huifang_list);
        adapter = new MyCourseDetatilAdapter(dataList, this, huifang_list);
        myCourseSortAdapter = new MyCourseSortAdapter(this, parentList, childData);
        mycourse_sub_listview.setAdapter(myCourseSortAdapter);
        adapter.notifyDataSetChanged();
        // The activity handles both gestures, and both reload the whole list from page 0 using the
        // current zhibo_status_show.
        refreshLayout_story.setOnLoadmoreListener(this);
        refreshLayout_story.setOnRefreshListener(this);
        course();
        /**
         * 刷选
         */
        stringList = new ArrayList<>();
        // Filter labels begin with a fixed first entry, followed by one nick_name for each element
        // of the teacher_intro JSON array. If teacher_intro is null or not a JSON array, the
        // exception is caught and the list keeps only the entries added so far.
        stringList.add("全部");
        try {
            JSONArray obj = new JSONArray(teacher_intro);
            for (int i = 0; i < obj.length(); i++) {
                TeacherIntroBeans teacherIntroBeans = JSON.parseObject(obj.get(i).toString(), TeacherIntroBeans.class);
                stringList.add(teacherIntroBeans.getNick_name());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // The adapter gets the same stringList instance, so names added to it later show up after
        // notifyDataSetChanged.
        filterAdapter = new FilterAdapter(this, stringList);

        View view = LayoutInflater.from(this).inflate(R.layout.filter_item, null);
        filter_item_recyclerview = (RecyclerView) view.findViewById(R.id.filter_item_recyclerview);
        // The filter labels are laid out in a vertical staggered grid three columns wide.
        StaggeredGridLayoutManager filterLayoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        filter_item_recyclerview.setLayoutManager(filterLayoutManager);
        filter_item_recyclerview.setAdapter(filterAdapter);
        // The popup is full width and wraps its content height; outside-touch and focus settings
        // are applied each time it is shown in onClick.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        filterAdapter.setItemClickListener(new FilterAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The label is read from the RecyclerView child view at the clicked position and
                // passed to the static MyCourseDetatilAdapter.getRefresh. notifyDataSetInvalidated
                // then makes the flat list rebuild its rows.
                TextView teacher_tv = (TextView) ((LinearLayout) filter_item_recyclerview.getChildAt(position)).findViewById(R.id.filter_recycler_item_rd);
                popupWindow.dismiss();
                // The teacher filter acts only on the live list (zhibo_status_show "1" or "2"); on
                // other tabs the popup just closes.
                if ("1".equals(zhibo_status_show)) {
                    MyCourseDetatilAdapter.getRefresh(teacher_tv.getText().toString());
                    adapter.notifyDataSetInvalidated();
                } else if ("2".equals(zhibo_status_show)) {
                    MyCourseDetatilAdapter.getRefresh(teacher_tv.getText().toString());
                    adapter.notifyDataSetInvalidated();
                }
            }
        });
        // Unread counts are requested early; its callback writes both toolbar and header notice
        // views, the latter assigned a few lines below.
        noticeCount();
        // The header holds the progress circles, the notice bar and the in-list tab bar. It takes
        // list position 0, so onScroll treats firstVisibleItem >= 1 as "header scrolled out of
        // view".
        View headView = View.inflate(this, R.layout.item_course_detatil, null);
        mycourse_sub_listview.addHeaderView(headView);
        //这是课程的头布局
        course_head = (RelativeLayout) headView.findViewById(R.id.course_head);
        course_progress = (LinearLayout) headView.findViewById(R.id.course_progress);
        notice_ll = (LinearLayout) headView.findViewById(R.id.notice_ll);
        notice_tv = (TextView) headView.findViewById(R.id.notice_tv);
        notice_red = (ImageView) headView.findViewById(R.id.notice_red);
        play_head = (TextView) headView.findViewById(R.id.play_head);
        play_line_head = (TextView) headView.findViewById(R.id.play_line_head);
        play_back_head = (TextView) headView.findViewById(R.id.play_back_head);
        playback_line_head = (TextView) headView.findViewById(R.id.playback_line_head);
        course_service_head = (TextView) headView.findViewById(R.id.course_service_head);
        course_service_line_head = (TextView) headView.findViewById(R.id.course_service_line_head);
        play_head_ll = (LinearLayout) headView.findViewById(R.id.play_head_ll);
        play_back_head_ll = (LinearLayout) headView.findViewById(R.id.play_back_head_ll);
        course_service_head_ll = (LinearLayout) headView.findViewById(R.id.course_service_head_ll);
        //新的空白图
        my_course_null = (RelativeLayout) headView.findViewById(R.id.my_course_null);
        radio_group = (RadioGroup) headView.findViewById(R.id.radio_group);

        //报告图
        report_rate_circle_teacher = (CustomCircleProgressBar) headView.findViewById(R.id.report_rate_circle_teacher);
        report_rate_perent_teacher = (TextView) headView.findViewById(R.id.report_rate_perent_teacher);
        report_rate_circle_me = (CustomCircleProgressBar) headView.findViewById(R.id.report_rate_circle_me);
        report_rate_perent_me = (TextView) headView.findViewById(R.id.report_rate_perent_me);
        report_rate_circle_all = (CustomCircleProgressBar) headView.findViewById(R.id.report_rate_circle_all);
        report_rate_perent_all = (TextView) headView.findViewById(R.id.report_rate_perent_all);
        time_sort_head = (RadioButton) headView.findViewById(R.id.time_sort_head);
        course_sort_head = (RadioButton) headView.findViewById(R.id.course_sort_head);
        stage_sort_head = (RadioButton) headView.findViewById(R.id.stage_sort_head);
        // Pinned tab bar in the activity layout, outside the list; onScroll makes it visible once
        // the header leaves the screen.
        cupping_rl = (RelativeLayout) findViewById(R.id.cupping_rl);

        // Underlines of the header and pinned tab bars are always set in pairs so the two bars
        // look identical; this initial pair marks the replay tab.
        play_line_show.setVisibility(View.INVISIBLE);
        play_line_head.setVisibility(View.INVISIBLE);
        playback_line_show.setVisibility(View.VISIBLE);
        playback_line_head.setVisibility(View.VISIBLE);
        course_service_line_show.setVisibility(View.INVISIBLE);
        course_service_line_head.setVisibility(View.INVISIBLE);
        //获取看课进度接口
        getCoursePlayData();
        // getCourseServices also creates serviceTab and courseServiceAdapter, which addServiceData
        // needs, so it has to run before the service tab can be opened.
        getCourseServices();
        getNotice();
        //根据后台设置阶段、科目、时间排序的显示、隐藏，默认为时间排序
        setPage();
        /**
         * 请求网络
         */
        Download("1", "0");
    }

    private void setPage() {
        // Stage bit alone: stage and time sort shown, subject sort hidden, both radio groups
        // shown.
        if (((switch_flag & INCLASS_FLAG_HAS_STAGE) == INCLASS_FLAG_HAS_STAGE)) {
            stage_sort_show.setVisibility(View.VISIBLE);
            stage_sort_head.setVisibility(View.VISIBLE);
            course_sort_show.setVisibility(View.GONE);
            course_sort_head.setVisibility(View.GONE);
            time_sort_show.setVisibility(View.VISIBLE);
            time_sort_head.setVisibility(View.VISIBLE);
            radio_group.setVisibility(View.VISIBLE);
            radio_group_show.setVisibility(View.VISIBLE);

        }
        // Subject bit alone: the mirror case, with subject sort shown and stage sort hidden.
        if (((switch_flag & INCLASS_FLAG_HAS_SUBJECT) == INCLASS_FLAG_HAS_SUBJECT)) {
            course_sort_head.setVisibility(View.VISIBLE);
            course_sort_show.setVisibility(View.VISIBLE);
            stage_sort_show.setVisibility(View.GONE);
            stage_sort_head.setVisibility(View.GONE);
            time_sort_show.setVisibility(View.VISIBLE);
            time_sort_head.setVisibility(View.VISIBLE);
            radio_group.setVisibility(View.VISIBLE);
            radio_group_show.setVisibility(View.VISIBLE);
        }
        // Both bits, for example switch_flag 12 (4 | 8): the two blocks above run first and each
        // hides the other's button, so this block turns all three back on. With neither bit set,
        // none of the three blocks run and the radio groups keep their layout visibility.
        if (((switch_flag & INCLASS_FLAG_HAS_STAGE) == INCLASS_FLAG_HAS_STAGE) && (switch_flag & INCLASS_FLAG_HAS_SUBJECT) == INCLASS_FLAG_HAS_SUBJECT) {
            course_sort_head.setVisibility(View.VISIBLE);
            course_sort_show.setVisibility(View.VISIBLE);
            stage_sort_show.setVisibility(View.VISIBLE);
            stage_sort_head.setVisibility(View.VISIBLE);
            time_sort_show.setVisibility(View.VISIBLE);
            time_sort_head.setVisibility(View.VISIBLE);
            radio_group.setVisibility(View.VISIBLE);
            radio_group_show.setVisibility(View.VISIBLE);
        }

        // Time sort is shown in every case, since it is the default sort.
        time_sort_show.setVisibility(View.VISIBLE);
        time_sort_head.setVisibility(View.VISIBLE);
    }

    /**
     * 获取看课进度接口
     */
    private void getCoursePlayData() {
        // The TreeMap keeps keys sorted, and PhoneInfo.getSign signs over the listed keys. On
        // status 0 the three circles and their percent labels get course completion, the user's
        // completion and the average user completion; failures leave them untouched.
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("user_id", spUtils.getUserID());
        treeMap.put("token", spUtils.getUserToken());
        treeMap.put("course_id", pid);
        String sign = PhoneInfo.getSign(new String[]{"user_id", "token", "course_id"}, treeMap);
        Obtain.getCoursePlayData(spUtils.getUserToken()
                , spUtils.getUserID(), sign, pid, new NewUrlCallback() {
                    @Override
                    public void success(String result) {
                        CoursePlayData coursePlayData = JSON.parseObject(result, CoursePlayData.class);
                        // Only a status of 0 updates the header; any other status and the error
                        // callback are ignored.
                        if (coursePlayData.getStatus() == 0) {
                            //课程完课率
                            report_rate_circle_teacher.setProgress(coursePlayData.getData().getCourse_end_percent());
                            report_rate_perent_teacher.setText(coursePlayData.getData().getCourse_end_percent() + "%");
                            //我的完成率
                            report_rate_circle_me.setProgress(coursePlayData.getData().getMy_complete_precent());
                            report_rate_perent_me.setText(coursePlayData.getData().getMy_complete_precent() + "%");
                            //平均完成率
                            report_rate_circle_all.setProgress(coursePlayData.getData().getUser_avg_complete_percent());
                            report_rate_perent_all.setText(coursePlayData.getData().getUser_avg_complete_percent() + "%");
                        }
                    }

                    @Override
                    public void error(int code, String message) {

                    }
                });
    }

    private void course() {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("course_id", pid);
        // The signature covers only course_id, although the user id is also sent with the request.
        String sign = PhoneInfo.getSign(new String[]{"course_id"}, treeMap);
        Obtain.getCourse(pid, spUtils.getUserID(), sign, new NewUrlCallback() {
            @Override
            public void success(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    String string = object.getString("status");
                    if (string.equals("0")) {
                        CourseBeans courseBeans = JSON.parseObject(result, CourseBeans.class);
                        // When the expiry equals the fixed sentinel date checked next, the
                        // validity line is hidden; otherwise it shows the date. The outline button
                        // is visible unless is_col_course is "0". Only a JSONException is caught
                        // here.
                        String valid_off_time = courseBeans.getData().getValid_off_time();
                        //课程有效期
                        if (valid_off_time.equals("1970-01-01")) {
                            course_sub_valid.setVisibility(View.GONE);
                        } else {
                            course_sub_valid.setText("本课程将于：" + valid_off_time + "到期");
                        }
                        //大纲是否显示
                        if (!courseBeans.getData().getIs_col_course().equals("0")) {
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
            public void error(int code, String message) {

            }
        });
    }

    private void noticeCount() {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("user_id", spUtils.getUserID());
        treeMap.put("token", spUtils.getUserToken());
        // The module code "2" goes into both the signed map and the request argument, so the two
        // have to agree.
        treeMap.put("app_module", "2");
        String sign = PhoneInfo.getSign(new String[]{"user_id", "token", "app_module"}, treeMap);
        Obtain.getNoticeCount(spUtils.getUserID(), spUtils.getUserToken(), "2", sign, spUtils.getExamType(),
                spUtils.getExamLevel(), spUtils.getProvince(), new NewUrlCallback() {
                    @Override
                    public void success(String result) {
                        Log.e(TAG, "---消息数量---" + result);
                        JSONObject object;

                        try {
                            object = new JSONObject(result);
                            JSONObject data_last = object.getJSONObject("data");
                            String msg_count = data_last.getString("msg_count");
                            // The course list is parsed only when msg_count is not "0". isNotice
                            // becomes true if any entry's course_id equals pid, and duplicates
                            // make no difference.
                            if (!msg_count.equals("0")) {
                                NoticeCountBeans noticeCountBeans = JSON.parseObject(result, NoticeCountBeans.class);
                                List<NoticeCountBeans.DataBean.SubBean.CourseBean> course = noticeCountBeans.getData().getSub().getCourse();
                                // No break: the loop scans every entry, but the only effect is
                                // setting isNotice to true.
                                for (int i = 0; i < course.size(); i++) {
                                    if (course.get(i).getCourse_id().equals(pid)) {
                                        isNotice = true;
                                    }
                                }
                                Log.e(TAG, "-----show_notice-----" + show_notice);
                                // Both branches apply the same visibility rule. show_notice "1"
                                // shows the toolbar and header notice entries, with the toolbar
                                // red dot following isNotice; any other non-null value hides them;
                                // null leaves them as they are.
                                if (show_notice != null) {
                                    if (show_notice.equals("1")) {
                                        my_course_sub_notice.setVisibility(View.VISIBLE);
                                        notice_ll.setVisibility(View.VISIBLE);
                                        if (isNotice) {
                                            my_course_item_notice.setVisibility(View.VISIBLE);
                                        } else {
                                            my_course_item_notice.setVisibility(View.GONE);
                                        }
                                    } else {
                                        notice_ll.setVisibility(View.GONE);
                                        my_course_sub_notice.setVisibility(View.GONE);
                                    }
                                }
                            } else {
                                if (show_notice != null) {
                                    if (show_notice.equals("1")) {
                                        my_course_sub_notice.setVisibility(View.VISIBLE);
                                        notice_ll.setVisibility(View.VISIBLE);
                                        if (isNotice) {
                                            my_course_item_notice.setVisibility(View.VISIBLE);
                                        } else {
                                            my_course_item_notice.setVisibility(View.GONE);
                                        }
                                    } else {
                                        my_course_sub_notice.setVisibility(View.GONE);
                                        notice_ll.setVisibility(View.GONE);
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void error(int code, String message) {

                    }
                });
    }

    /**
     * sortType picks the grouping ("1" one group, "2" by subject, "3" by stage) and zhibo_status
     * picks which lessons to keep ("0" all, "3" replay, "1" or "2" live). Each call starts from
     * empty lists, so results never pile up across tab or sort switches, except in numlist.
     */
    private void Download(final String sortType, final String zhibo_status) {
        // Clearing and notifying both adapters before the request removes stale rows while the new
        // request is in flight.
        parentList.clear();
        childData.clear();
        dataList.clear();
        myCourseSortAdapter.notifyDataSetChanged();
        adapter.notifyDataSetChanged();
        // The empty-state view lives in the list header, so it is null-checked before being hidden
        // during the load.
        if (my_course_null != null) {
            my_course_null.setVisibility(View.GONE);
        }

        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("user_id", spUtils.getUserID());
        treeMap.put("token", spUtils.getUserToken());
        treeMap.put("pid", pid);
        String sign = PhoneInfo.getSign(new String[]{"user_id", "token", "pid"}, treeMap);
        // All lessons come in one response for page 0; the "0" argument is passed through
        // unchanged.
        Obtain.getMyCourseSub(spUtils.getUserID(), spUtils.getUserToken(), pid, sign, group,
                spUtils.getExamType(), "0", String.valueOf(page), new NewUrlCallback() {
                    @Override
                    public void success(String result) {
                        Log.e("AAAresult", result);
                        JSONObject object;
                        try {
                            object = new JSONObject(result);
                            String string = object.getString("status");
                            if (string.equals("0")) {
                                // The spinners are stopped here and again after the status
                                // branches, so a status 0 response stops them twice.
                                refreshLayout_story.finishLoadmore();
                                refreshLayout_story.finishRefresh();

                                //状态为0时，数据解析
                                myCourseSubBeans = JSON.parseObject(result, MyCourseSubBeans.class);
                                // Each lesson's current_id is its index in the full server list,
                                // set before any filtering, so it still points to server order
                                // after the list is split.
                                for (int i = 0; i < myCourseSubBeans.getData().size(); i++) {
                                    myCourseSubBeans.getData().get(i).setCurrent_id(i);
                                }
                                //从后台获取的数据
                                List<MyCourseSubBeans.DataBean> allData;
                                //按直播状态筛选出的课程
                                List<MyCourseSubBeans.DataBean> data = new ArrayList<>();
                                //摘出的直播课程
                                List<MyCourseSubBeans.DataBean> liveList = new ArrayList<>();
                                //摘出的回放课程
                                huifang_list = new ArrayList<>();
                                // Example for "0" with statuses [3, 1, 3, 2]: data keeps all four
                                // in server order, huifang_list gets items 0 and 2, and liveList
                                // gets items 1 and 3. For "3" only items 0 and 2 are kept; for "1"
                                // or "2" only items 1 and 3. Any other value leaves data empty.
                                switch (zhibo_status) {
                                    //全部课程
                                    case "0":
                                        allData = myCourseSubBeans.getData();
                                        for (int i = 0; i < allData.size(); i++) {
                                            //摘出回放课程
                                            if ("3".equals(allData.get(i).getZhibo_status())) {
                                                data.add(allData.get(i));
                                                huifang_list.add(allData.get(i));
                                            }
                                            if ("1".equals(allData.get(i).getZhibo_status())
                                                    || "2".equals(allData.get(i).getZhibo_status())) {
                                                data.add(allData.get(i));
                                                liveList.add(allData.get(i));
                                            }
                                        }
                                        break;
                                    //回放
                                    case "3":
                                        allData = myCourseSubBeans.getData();
                                        for (int i = 0; i < allData.size(); i++) {
                                            //摘出回放课程
                                            if ("3".equals(allData.get(i).getZhibo_status())) {
                                                data.add(allData.get(i));
                                                huifang_list.add(allData.get(i));
                                            }
                                        }
                                        break;
                                    //直播
                                    case "2":
                                    case "1":
                                        allData = myCourseSubBeans.getData();
                                        for (int i = 0; i < allData.size(); i++) {
                                            //摘出未开始与直播中的课程
                                            if ("1".equals(allData.get(i).getZhibo_status())
                                                    || "2".equals(allData.get(i).getZhibo_status())) {
                                                data.add(allData.get(i));
                                                liveList.add(allData.get(i));
                                            }
                                        }
                                        break;
                                }

                                /**
                                 * 当为全部的时候
                                 */
                                if ("0".equals(zhibo_status)) {
                                    // In all-lessons mode the tab is picked automatically: with no
                                    // live lessons, dataList gets the replays, zhibo_status_show
                                    // becomes "3" and state is left as it was; otherwise dataList
                                    // gets the live lessons.
                                    if (liveList.size() == 0) {
                                        //默认显示回放
                                        play_head.setVisibility(View.GONE);
                                        play_head_ll.setVisibility(View.GONE);
                                        dataList.addAll(huifang_list);
                                        playback_line_head.setVisibility(View.VISIBLE);
                                        playback_line_show.setVisibility(View.VISIBLE);
                                        zhibo_status_show = "3";
                                    } else {
                                        // Live chosen: sort bars are hidden, the live underline is
                                        // shown, state becomes 1 and the flat adapter replaces the
                                        // grouped one on the list. This is the only place where
                                        // Download itself swaps adapters; tab clicks set the
                                        // adapter before they call Download.
                                        radio_group.setVisibility(View.GONE);
                                        radio_group_show.setVisibility(View.GONE);
                                        playback_line_head.setVisibility(View.INVISIBLE);
                                        playback_line_show.setVisibility(View.INVISIBLE);
                                        play_line_show.setVisibility(View.VISIBLE);
                                        play_line_head.setVisibility(View.VISIBLE);
                                        play_head.setVisibility(View.VISIBLE);
                                        play_head_ll.setVisibility(View.VISIBLE);
                                        dataList.addAll(liveList);
                                        //默认显示直播
                                        zhibo_status_show = "1";
                                        state = 1;
                                        mycourse_sub_listview.setAdapter(adapter);
                                        adapter.notifyDataSetChanged();
                                    }
                                } else {
                                    // For a specific status, dataList gets exactly the filtered
                                    // lessons.
                                    dataList.addAll(data);
                                }

                                // Groups are built only when at least one lesson passed the
                                // filter. Otherwise parentList and childData stay empty and the
                                // empty-state check below applies.
                                if (myCourseSubBeans.getStatus() == 0 && data.size() != 0) {

                                    // LinkedHashMap keeps insertion order, so childData ends up in
                                    // the same order as parentList. The keys are the distinct
                                    // titles, so no group overwrites another.
                                    LinkedHashMap<String, List<MyCourseSubBeans.DataBean>> allProduct = new LinkedHashMap<>();
                                    switch (sortType) {
                                        // Time sort: one fixed group title holding every kept
                                        // lesson in server order; the outer loop runs once because
                                        // exactly one title was added.
                                        case "1"://全部放在同一组课程表中
                                            parentList.add("课程表");
                                            for (int i = 0; i < parentList.size(); i++) {
                                                List<MyCourseSubBeans.DataBean> groupItems = new ArrayList<>();
                                                for (int j = 0; j < data.size(); j++) {
                                                    groupItems.add(data.get(j));
                                                }
                                                allProduct.put(parentList.get(i), groupItems);
                                            }
                                            for (List<MyCourseSubBeans.DataBean> childList :
                                                    allProduct.values()) {
                                                childData.add(childList);
                                            }
                                            break;
                                        case "2"://按照科目排序
                                            // Subject titles are collected in first-appearance
                                            // order, and empty names are skipped. Example:
                                            // subjects [A, B, A, ""] give parentList [A, B] and
                                            // childData [[lesson0, lesson2], [lesson1]], and
                                            // lesson3 lands in no group.
                                            for (int i = 0; i < data.size(); i++) {
                                                if (!parentList.contains(data.get(i).getSubject_seg_name())) {
                                                    if (!TextUtils.isEmpty(data.get(i).getSubject_seg_name())) {
                                                        parentList.add(data.get(i).getSubject_seg_name());
                                                    }
                                                }
                                            }
                                            // Each group is filled by comparing every lesson with
                                            // its title, which costs groups times lessons
                                            // comparisons.
                                            for (int i = 0; i < parentList.size(); i++) {
                                                List<MyCourseSubBeans.DataBean> groupItems = new ArrayList<>();
                                                Log.e("课表的父数据", "==" + parentList.get(i));
                                                for (int j = 0; j < data.size(); j++) {
                                                    if (parentList.get(i).equals(data.get(j).getSubject_seg_name())) {
                                                        Log.e("课表的子数据", "==" + data.get(j).getCourse_name());
                                                        groupItems.add(data.get(j));
                                                    }
                                                }
                                                for (int j = 0; j < groupItems.size(); j++) {
                                                    Log.e("子数据1sdsd", "=" + groupItems.get(j).getCourse_name());
                                                }
                                                allProduct.put(parentList.get(i), groupItems);
                                            }
                                            for (List<MyCourseSubBeans.DataBean> childList :
                                                    allProduct.values()) {
                                                for (int i = 0; i < childList.size(); i++) {
                                                    Log.e("子数据sss", "=" + childList.get(i).getCourse_name());
                                                }
                                                childData.add(childList);
                                            }
                                            break;
                                        // Stage sort works exactly like subject sort, using
                                        // stage_seg_name instead.
                                        case "3"://按照阶段排序
                                            for (int i = 0; i < data.size(); i++) {
                                                if (!parentList.contains(data.get(i).getStage_seg_name())) {
                                                    if (!TextUtils.isEmpty(data.get(i).getStage_seg_name())) {
                                                        parentList.add(data.get(i).getStage_seg_name());
                                                    }
                                                }
                                            }
                                            for (int i = 0; i < parentList.size(); i++) {
                                                List<MyCourseSubBeans.DataBean> groupItems = new ArrayList<>();
                                                for (int j = 0; j < data.size(); j++) {
                                                    if (parentList.get(i).equals(data.get(j).getStage_seg_name())) {
                                                        groupItems.add(data.get(j));
                                                    }
                                                }
                                                allProduct.put(parentList.get(i), groupItems);
                                            }
                                            for (List<MyCourseSubBeans.DataBean> childList :
                                                    allProduct.values()) {
                                                childData.add(childList);
                                            }
                                            break;

                                    }
                                    myCourseSortAdapter.notifyDataSetChanged();
                                    mycourse_sub_listview.setGroupIndicator(null);
                                    // The whole list arrives in one response, so load-more is
                                    // marked as finished; every group is then expanded.
                                    refreshLayout_story.finishLoadmoreWithNoMoreData();
                                    adapter.notifyDataSetChanged();
                                    //全部自动展开
                                    for (int i = 0; i < myCourseSortAdapter.getGroupCount(); i++) {
                                        mycourse_sub_listview.expandGroup(i);
                                    }
                                    // If dataList holds at least one replay, the cache entry opens
                                    // BatchDownActivity through onClick; otherwise its listener is
                                    // replaced with one that only shows a toast. The listener is
                                    // set again on every successful load.
                                    boolean is_load = false;
                                    for (int i = 0; i < dataList.size(); i++) {
                                        if(dataList.get(i).getZhibo_status().equals("3")){
                                            is_load = true;
                                            numlist.add(i);
                                        }
                                    }
                                    // numlist is added to here without being cleared first, so a
                                    // tab or sort switch adds indexes on top of the earlier ones
                                    // until the next refresh or load-more.
                                    if(is_load==true){
                                        my_course_sub_load.setOnClickListener(MyCourseSubActivity.this);
                                    }else{
                                        my_course_sub_load.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                Toast.makeText(MyCourseSubActivity.this, "无课程可缓存", Toast.LENGTH_SHORT).show();
                                            }
                                        });
                                    }
                                    // There is no break, so when several rows are flagged, the
                                    // last flagged index wins.
                                    for (int i = 0; i < dataList.size(); i++) {
                                        if (dataList.get(i).getIs_last_play().equals("1")) {
                                            last_play = i;
                                        }
                                    }

                                    myCourseSortAdapter.notifyDataSetChanged();
                                }
                            } else if (string.equals("29")) {
                                // Status "29" closes this page first and then calls
                                // Identity.getIdentity with this activity.
                                MyCourseSubActivity.this.finish();
                                new Identity(MyCourseSubActivity.this).getIdentity();
                            } else {
                                // Any other non-zero status shows the server's message field as a
                                // toast.
                                String message = object.getString("message");
                                Toast.makeText(MyCourseSubActivity.this, message, Toast.LENGTH_SHORT).show();
                            }
                            // The header is shown on every handled response, including the error
                            // statuses.
                            course_head.setVisibility(View.VISIBLE);
                            // The empty check depends on the tab: the live tab looks at the flat
                            // dataList, the replay tab at the grouped childData. Example: replay
                            // tab with lessons that all lack a subject name under subject sort
                            // gives an empty childData, so the placeholder appears.
                            if (dataList.size() == 0 && state == 1) {
                                my_course_null.setVisibility(View.VISIBLE);
                                null_tv.setText("暂时没有课表");
                            }
                            if(childData.size()==0 && state==2){
                                my_course_null.setVisibility(View.VISIBLE);
                                null_tv.setText("暂时没有课表");
                            }
                            // Dismisses the loading dialog created in initData; only phones have
                            // one.
                            if (!PhoneInfo.isTabletDevice(MyCourseSubActivity.this) && dialog != null) {
                                if (dialog.isShowing()) {
                                    dialog.dismiss();
                                }
                            }
                            refreshLayout_story.finishRefresh();
                            refreshLayout_story.finishLoadmore();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // Network failure: the dialog and spinners are closed and a generic failure
                    // toast is shown. The lists stay empty because they were cleared before the
                    // request.
                    @Override
                    public void error(int code, String message) {
                        if (!PhoneInfo.isTabletDevice(MyCourseSubActivity.this) && dialog != null) {
                            if (dialog.isShowing()) {
                                dialog.dismiss();
                            }
                        }
                        refreshLayout_story.finishRefresh();
                        refreshLayout_story.finishLoadmore();
                        Toast.makeText(MyCourseSubActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
                    }
                });


    }

    /**
     * Runs when the user comes back from another screen, for example the player. The notice state
     * is recounted from scratch, the last-played marker is moved to the tapped lesson right away,
     * and play progress is fetched again after a delay.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        isNotice = false;
        noticeCount();
        setLast();
        /**
         * 返回看课成功后课表页更新
         */
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                    getData();
            }
        };
        // A new Timer is created on every restart and fires getData once, 3000 ms later, from the
        // timer's own thread.
        Timer t = new Timer();
        t.schedule(timerTask, 3000);
    }

    /**
     * 返回时更新最后一次播放的课程标记
     */
    private void setLast() {
        /**
         * 清除原来的最后播放标记
         */
        if (myCourseSubBeans != null) {
            // The scan stops after clearing the first is_last_play "1", so at most one earlier
            // marker is removed; dataBean is then marked. Both belong to the same response objects
            // held by the adapters, so notifyDataSetChanged redraws the new marker.
            for (int i = 0; i < myCourseSubBeans.getData().size(); i++) {
                if (myCourseSubBeans.getData().get(i).getIs_last_play().equals("1")) {
                    myCourseSubBeans.getData().get(i).setIs_last_play("0");
                    break;
                }
            }
        }
        // dataBean is null until a child row has been tapped, so after a restart without any tap
        // only the clear step runs.
        if (dataBean != null) {
            dataBean.setIs_last_play("1");
        }
        if (myCourseSortAdapter != null) {
            myCourseSortAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Repeats the lesson-list request but only copies the new play_ratio into dataBean, matched by
     * id. The parsed response is a local variable, so the field myCourseSubBeans and the shown
     * lists are not replaced.
     */
    private void getData() {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("user_id", spUtils.getUserID());
        treeMap.put("token", spUtils.getUserToken());
        treeMap.put("pid", pid);
        String sign = PhoneInfo.getSign(new String[]{"user_id", "token", "pid"}, treeMap);
        Obtain.getMyCourseSub(spUtils.getUserID(), spUtils.getUserToken(), pid, sign, group,
                spUtils.getExamType(), "0", String.valueOf(page), new NewUrlCallback() {
                    @Override
                    public void success(String result) {
                        // The local myCourseSubBeans hides the field of the same name, so this
                        // refresh never changes what setLast walks.
                        MyCourseSubBeans myCourseSubBeans = JSON.parseObject(result, MyCourseSubBeans.class);
                        // With dataBean null the loop runs but changes nothing, and the grouped
                        // adapter still redraws.
                        for (int i = 0; i < myCourseSubBeans.getData().size(); i++) {
                            if (dataBean != null) {
                                if (dataBean.getId().equals(myCourseSubBeans.getData().get(i).getId())) {
                                    dataBean.setPlay_ratio(myCourseSubBeans.getData().get(i).getPlay_ratio());
                                    break;
                                }
                            }
                        }
                        myCourseSortAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void error(int code, String message) {

                    }
                });
    }

    /**
     * Ad setup for this page: the ad page id is looked up by the simple class name, and
     * pop-position ads are shown according to their day cycle.
     */
    @Override
    protected void setAdInfo() {
        Log.e("当前是广告页面", "=" + getClass().getSimpleName());
        // When no page id is registered for this class, the method returns and no ad request is
        // made.
        String page_id = AdUtils.getInstance().getAdData().get(getClass().getSimpleName());
        if (TextUtils.isEmpty(page_id)) {
            return;
        }
        TreeMap<String, String> treeMap = new TreeMap<>();
        // The course id is sent as the JSON ad parameter {"ad_para_course_id": pid}.
        treeMap.put("ad_para_course_id", pid);
        String toJSONString = JSON.toJSONString(treeMap);
                AdShowPosition.getInstance().getAdDetatil(page_id,this,toJSONString, new AdShowPosition.AdCallback() {
                    @Override
                    public void success(AdDetatilsBeans adDetatilsBeans) {
                        // The day-cycle map is computed for every ad, but only ads whose
                        // page_position is "pop" are passed to showAdDayCycle.
                        for (int i = 0; i < adDetatilsBeans.getData().getAd_list().size(); i++) {
                            Log.e("获取右下角", "=" + adDetatilsBeans.getData().getAd_list().get(i).getPage_position());
                            TreeMap<String, AdShowCycleBean> adDayCycle = AdUtils.getInstance().getAdDayCycle(MyCourseSubActivity.this, adDetatilsBeans, i, page_id);
                            if ("pop".equals(adDetatilsBeans.getData().getAd_list().get(i).getPage_position())) {
                                AdDetatilsBeans.DataBean.AdListBean adListBean = adDetatilsBeans.getData().getAd_list().get(i);
                                AdUtils.getInstance().showAdDayCycle(MyCourseSubActivity.this,adDayCycle, page_id, adListBean);
                            }
                        }
                    }

                    @Override
                    public void error(int errcode, String message) {

                    }
                });
    }

    private void onLoad() {

    }

    /**
     * Every button, in both the header bar and the pinned bar, is wired to onClick; row taps use
     * the group and child listeners below, whose meaning depends on state.
     */
    @Override
    public void initListener() {

        my_course_sub_back.setOnClickListener(this);
        my_course_sub_download.setOnClickListener(this);
        my_course_sub_qq.setOnClickListener(this);
        my_course_sub_logis.setOnClickListener(this);
        my_course_sub_filter.setOnClickListener(this);
        course_sub_outline.setOnClickListener(this);
        my_course_sub_notice.setOnClickListener(this);
        my_course_prompt.setOnClickListener(this);
        play_show_list.setOnClickListener(this);
        play_back_show_list.setOnClickListener(this);
        course_service_show.setOnClickListener(this);
        play_head_ll.setOnClickListener(this);
        play_back_head_ll.setOnClickListener(this);
        course_service_head_ll.setOnClickListener(this);
        time_sort_head.setOnClickListener(this);
        course_sort_head.setOnClickListener(this);
        stage_sort_head.setOnClickListener(this);
        time_sort_show.setOnClickListener(this);
        course_sort_show.setOnClickListener(this);
        stage_sort_show.setOnClickListener(this);
        notice_ll.setOnClickListener(this);
        my_course_sub_download_tv.setOnClickListener(this);
        // The scroll listener moves the tab bar between header and pinned copy and keeps the sort
        // bars in line with state.
        mycourse_sub_listview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // When the header is off screen the pinned bar appears, and any tab hidden in the
                // header (for example the live tab when no live lessons exist, or the service tab
                // when there are no services) is hidden in the pinned bar too.
                if (firstVisibleItem >= 1) {
                    cupping_rl.setVisibility(View.VISIBLE);
                    if (play_head.getVisibility() == View.GONE) {
                        play_show_list.setVisibility(View.GONE);
                    }
                    if (play_back_head.getVisibility() == View.GONE) {
                        play_back_show_list.setVisibility(View.GONE);
                    }
                    if (course_service_head.getVisibility() == View.GONE) {
                        course_service_show.setVisibility(View.GONE);
                    }
                } else {
                    cupping_rl.setVisibility(View.GONE);
                }
                // This runs on every scroll callback, so it overrides setPage: the sort bars are
                // hidden on the live and service tabs and visible on replay, whatever switch_flag
                // allowed.
                if (state == 1 || state == 3) {
                    radio_group_show.setVisibility(View.GONE);
                    radio_group.setVisibility(View.GONE);
                } else {
                    radio_group_show.setVisibility(View.VISIBLE);
                    radio_group.setVisibility(View.VISIBLE);
                }
            }
        });
        TasksManager.getImpl().getAllDownloadTask();
        // The meaning of a group row depends on state: a lesson on the live tab (flat adapter), a
        // service entry on the service tab, and a collapsible group on replay. Returning true
        // stops the default expand handling.
        mycourse_sub_listview.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // With no network only a toast is shown; the click still goes on.
                if (!new NetworkUtil(APP.activity).isNetworkConnected()) {
                    ToastUtils.showToast(context, "请检查网络");
                }
                /**
                 * 直播课表
                 */
                if (state == 1) {
                    // On the live tab a fast repeat tap is consumed without opening anything.
                    if (System.currentTimeMillis() - lastClickTime < FAST_CLICK_DELAY_TIME) {
                        return true;
                    }
                    lastClickTime = System.currentTimeMillis();
                    time = TimerUtils.getTime();
                    // Group positions index the flat adapter's list. Status "1" is not yet started
                    // and only shows a toast, "2" enters the live player, "3" opens playback; any
                    // other status does nothing.
                    String zhibo_status = adapter.getList().get(groupPosition).getZhibo_status();
                    List<MyCourseSubBeans.DataBean> list = adapter.getList();
                    switch (zhibo_status) {
                        case "1":
                            Toast.makeText(MyCourseSubActivity.this, "该课程还未直播", Toast.LENGTH_SHORT).show();
                            break;
                        case "2"://直播
                            EnterTheDBY.getEnterTheDBY().init(context).sendPlayer(list.get(groupPosition));
                            break;
                        case "3":
                            /**
                             * 回放
                             */
                            EnterTheDBY.getEnterTheDBY().init(context).sendPlayBack(list.get(groupPosition));
                            break;
                    }
                    return true;
                }
                /**
                 * 课程服务
                 */
                if (state == 3) {
                    // On the service tab the group position indexes serviceTab and is handled by
                    // jumpTopage.
                    jumpTopage(groupPosition);
                    return true;
                }
                /**
                 * 回放
                 */
                if (parent.isGroupExpanded(groupPosition)) {
                    // On the replay tab, a tap toggles the group. When the group is expanded,
                    // setSelectedGroup also scrolls the list to it.
                    parent.collapseGroup(groupPosition);

                } else {
                    parent.expandGroup(groupPosition);
                    parent.setSelectedGroup(groupPosition);
                }
                return true;
            }
        });
        // Child rows are lessons inside a group, for example on the replay tab after grouping.
        mycourse_sub_listview.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // As with groups, a missing network only shows a toast.
                if (!new NetworkUtil(APP.activity).isNetworkConnected()) {
                    ToastUtils.showToast(context, "请检查网络");
                }
                // Only the live and replay tabs treat child taps as lessons; the service tab
                // ignores them.
                if(state==1 || state ==2){
                    // dataBean is set before the debounce check, so even a tap that is swallowed
                    // changes which lesson onRestart marks as last played.
                    dataBean = childData.get(groupPosition).get(childPosition);
                    if (System.currentTimeMillis() - lastClickTime < FAST_CLICK_DELAY_TIME) {
                        return true;
                    }
                    lastClickTime = System.currentTimeMillis();
                    time = TimerUtils.getTime();
                    String zhibo_status = dataBean.getZhibo_status();
                    adapter.getList();
                    switch (zhibo_status) {
                        case "1":
                            Toast.makeText(MyCourseSubActivity.this, "该课程还未直播", Toast.LENGTH_SHORT).show();
                            break;
                        case "2"://直播
                            EnterTheDBY.getEnterTheDBY().init(context).sendPlayer(dataBean);
                            break;
                        case "3":
                            /**
                             * 回放
                             */
                            EnterTheDBY.getEnterTheDBY().init(context).sendPlayBack(dataBean);
                            break;
                    }
                }

                // Returning false leaves the event to the list's default child-click handling.
                return false;
            }
        });
    }

    /**
     * 默认移动到上一次播放的位置
     */
    private void defaultMovePosition() {
        int lastChield = 0;
        int lastGroup = 0;
        for (int i = 0; i < parentList.size(); i++) {
            for(int j = 0; j < childData.get(i).size(); j++) {
                if (childData.get(i).get(j).getIs_last_play().equals("1")) {
                    lastGroup = i;
                    lastChield = j;
                    break;
                }
            }

        }
        /**
         * 移动到上次听课的位置
         */
        if (lastChield != 0) {
            lastChield = lastChield + 3;
            mycourse_sub_listview.expandGroup(lastGroup);
            mycourse_sub_listview.scroll(lastGroup, lastChield);
        }
    }

    private void quickMovePosition(ExpandableListView listView, int groupPosition) {
        int lastChield = 0;
        for (int j = 0; j < childData.get(groupPosition).size(); j++) {
            if (childData.get(groupPosition).get(j).getIs_last_play().equals("1")) {
                lastChield = j;
                break;
            }
        }
        if (!listView.isGroupExpanded(groupPosition)) {//false代表没展开
            mycourse_sub_listview.collapseGroup(groupPosition);
        } else {
            /**
             * 移动到上次听课的位置
             */
            if (lastChield != 0) {
                lastChield = lastChield + 3;
                mycourse_sub_listview.expandGroup(groupPosition);
                mycourse_sub_listview.scroll(groupPosition, lastChield);
            } else if (lastChield == 0) {
                mycourse_sub_listview.expandGroup(groupPosition);
            }
        }
    }

    /**
     * Runs one service entry by its type: "1" group chat, "2" handouts, "3" official account
     * popup, "4" the additional course page, "5" logistics. Unknown types do nothing.
     */
    private void jumpTopage(int groupPosition) {
        // A null type would throw here, because switch on a String calls its hashCode.
        String type = serviceTab.get(groupPosition).getType();
        switch (type) {
            //QQ群或微信群
            case "1":
                // The same rule as the toolbar group entry, except that the WeChat picture comes
                // from this service entry rather than from the wx_img extra.
                if (!TextUtils.isEmpty(student_group_type)) {
                    if (student_group_type.equals("1")) {
                        qqGroup();
                    } else {
                        Intent intent1 = new Intent(this, WeChatPicActivity.class);
                        intent1.putExtra("wx_img", serviceTab.get(groupPosition).getQq_group_info().getWx_img());
                        startActivity(intent1);
                    }
                } else {
                    qqGroup();
                }
                break;
            //讲义
            case "2":
                // Handouts open only when the file list is non-empty; otherwise a toast is shown.
                if (serviceTab.get(groupPosition).getFile_list().size() > 0) {
                    Intent intent2 = new Intent(this, HandoutActivity.class);
                    // The list is cast to Serializable for the extra, so the list object the
                    // parser returns must be Serializable at runtime.
                    intent2.putExtra("handot", (Serializable) serviceTab.get(groupPosition).getFile_list());
                    startActivity(intent2);
                } else {
                    ToastUtils.showToast(this, "暂无讲义");
                }
                break;
            //公众号
            case "3":
                new Intent(this, WeChatPicActivity.class);
                showOfficialAccount(groupPosition);
                break;
            case "4":
                // show_additional "notShow" is passed to the additional course page along with the
                // course pid.
                Intent intent = new Intent(this, AdditionalCourseActivity.class);
                intent.putExtra("pid", pid);
                intent.putExtra("show_additional", "notShow");
                startActivity(intent);
                break;
            //查看物流动态
            case "5":
                // The logistics page gets the course name, image and pid taken from this
                // activity's extras.
                Intent intent4 = new Intent(this, MyLogisticsActivity.class);
                intent4.putExtra("course_name", course_name);
                intent4.putExtra("img", img);
                intent4.putExtra("course_id", pid);
                startActivity(intent4);
                break;
        }
    }

    /**
     * 弹窗
     */
    private void showOfficialAccount(int groupPosition) {
        // A new full-width popup is built on every call and anchored at the bottom of the window;
        // showing it dims the activity window to alpha 0.5.
        View view = LayoutInflater.from(this).inflate(R.layout.pop_official, null);
        officialPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The popup takes focus and resizes for the soft keyboard, so it can receive input.
        officialPopupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        officialPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        officialPopupWindow.setOutsideTouchable(true);
        officialPopupWindow.setFocusable(true);
        officialPopupWindow.setTouchable(true);
        // The empty ColorDrawable background, together with outside touchable, lets a tap outside
        // the popup close it.
        officialPopupWindow.setBackgroundDrawable(new ColorDrawable());
        officialPopupWindow.setAnimationStyle(R.style.share_popWindow_anim_style);
        bgAlpha(0.5f);
        officialPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        initOfficialListener(view, groupPosition);
    }

    /**
     * Wires the official account popup to the service entry at position in serviceTab: the QR
     * image comes from account_img and the WeChat actions come from SocialUtils.
     */
    private void initOfficialListener(View view, int position) {
        ImageView official_scan = (ImageView) view.findViewById(R.id.official_scan);
        TextView save_pic = (TextView) view.findViewById(R.id.save_pic);
        TextView open_weChat = (TextView) view.findViewById(R.id.open_weChat);
        TextView close_pop = (TextView) view.findViewById(R.id.close_pop);
        // Glide loads the account image straight into the popup's ImageView.
        Glide.with(this).load(serviceTab.get(position).getWx_official_account_info().getAccount_img()).into(official_scan);

        open_weChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens WeChat through SocialUtils, passing the account name from this service
                // entry.
                SocialUtils.getInstance().openWeChatCopy(serviceTab.get(position).getWx_official_account_info().getAccount_name(), MyCourseSubActivity.this);
            }
        });

        save_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SocialUtils.getInstance().openWeChatScan(official_scan, MyCourseSubActivity.this);
            }
        });

        // Every way of closing the popup, including an outside tap, restores full window alpha
        // here.
        officialPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                bgAlpha(1f);
            }
        });

        close_pop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close button restores alpha itself and then dismisses, which runs the
                // dismiss listener as well, so alpha is set to 1 twice.
                bgAlpha(1f);
                officialPopupWindow.dismiss();
            }
        });
    }


    /**
     * Changes the whole activity window's alpha: 0.5 while the official popup is open and 1 after
     * it closes.
     */
    private void bgAlpha(float alpha) {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = alpha;
        // FLAG_DIM_BEHIND is added on every call, including the restoring call, and is never
        // cleared here.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(params);
    }

    /**
     * Handles every button on the page. Tab cases set state, zhibo_status_show and adapters before
     * reloading; sort cases check both bar copies and reload with the current tab filter.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.my_course_sub_back:
                MyCourseSubActivity.this.finish();
                break;
            // The toolbar batch cache, the text batch cache and the cache entry all open
            // BatchDownActivity with the same pid and group extras.
            case R.id.my_course_sub_download://批量缓存
                Intent intent = new Intent(MyCourseSubActivity.this, BatchDownActivity.class);
                intent.putExtra("pid", pid);
                intent.putExtra("group", group);
                startActivity(intent);
                break;
            case R.id.my_course_sub_download_tv://批量缓存
                Intent intent1 = new Intent(MyCourseSubActivity.this, BatchDownActivity.class);
                intent1.putExtra("pid", pid);
                intent1.putExtra("group", group);
                startActivity(intent1);
                break;
            case R.id.my_course_sub_qq:
                Log.e(TAG, "-----qq群----" + qq);
                // An empty or null student_group_type goes to the QQ popup; "1" also goes to QQ;
                // any other value opens the WeChat picture from the wx_img extra.
                if (!TextUtils.isEmpty(student_group_type)) {
                    if (student_group_type.equals("1")) {
                        qqGroup();
                    } else {
                        Intent intent2 = new Intent(MyCourseSubActivity.this, WeChatPicActivity.class);
                        intent2.putExtra("wx_img", wx_img);
                        startActivity(intent2);
                    }
                } else {
                    qqGroup();
                }
                break;
            case R.id.my_course_sub_logis:
                startActivity(new Intent(MyCourseSubActivity.this, LogisticsActivity.class));
                break;
            // Outside-touch and background are set again on each show, so a tap outside the filter
            // popup closes it.
            case R.id.my_course_sub_filter:
                popupWindow.setOutsideTouchable(true);
                popupWindow.setFocusable(true);
                popupWindow.setBackgroundDrawable(new ColorDrawable());
                popupWindow.showAsDropDown(coursesub_rela);
                filterAdapter.notifyDataSetChanged();
                break;
            case R.id.course_sub_outline:
                Intent intent2 = new Intent(MyCourseSubActivity.this, CourseOutlineActivity.class);
                intent2.putExtra("courseId", pid);
                intent2.putExtra("course_id", pid);
                intent2.putExtra("course_title", course_name);
                startActivity(intent2);
                break;
            case R.id.notice_ll:
                Intent intent3 = new Intent(MyCourseSubActivity.this, NoticeActivity.class);
                intent3.putExtra("course_id", pid);
                // The notice page is started with request code 1111, and onActivityResult reloads
                // the notice dot when the result code is 1111.
                startActivityForResult(intent3, 1111);

                break;
            case R.id.my_course_sub_load://缓存
                Intent intent4 = new Intent(MyCourseSubActivity.this, BatchDownActivity.class);
                intent4.putExtra("pid", pid);
                intent4.putExtra("group", group);
                startActivity(intent4);
                break;
            //直播
            case R.id.play_show:
            // Live tab: the flat adapter is rebuilt over the same dataList and bound to the list
            // before Download("1", "2"), which keeps not-yet-started and live lessons.
            case R.id.play_head_ll:
                // Clearing dataList here empties the view at once, before the new adapter is set.
                dataList.clear();
                state = 1;
                play_line_show.setVisibility(View.VISIBLE);
                play_line_head.setVisibility(View.VISIBLE);
                playback_line_show.setVisibility(View.INVISIBLE);
                playback_line_head.setVisibility(View.INVISIBLE);
                course_service_line_show.setVisibility(View.INVISIBLE);
                course_service_line_head.setVisibility(View.INVISIBLE);
                radio_group.setVisibility(View.GONE);
                zhibo_status_show = "2";
                // The new adapter gets the huifang_list reference held at this moment; Download
                // later assigns a fresh list to the field, which this adapter does not see.
                adapter = new MyCourseDetatilAdapter(dataList, this, huifang_list);
                mycourse_sub_listview.setAdapter(adapter);
                Download("1", zhibo_status_show);
                break;
            //回放
            case R.id.play_back_show:
            // Replay tab: a new grouped adapter over the shared parentList and childData replaces
            // the current one, then replays are reloaded with time sort.
            case R.id.play_back_head_ll:
                zhibo_status_show = "3";
                state = 2;
                play_line_show.setVisibility(View.INVISIBLE);
                play_line_head.setVisibility(View.INVISIBLE);
                playback_line_show.setVisibility(View.VISIBLE);
                playback_line_head.setVisibility(View.VISIBLE);
                course_service_line_show.setVisibility(View.INVISIBLE);
                course_service_line_head.setVisibility(View.INVISIBLE);
                radio_group.setVisibility(View.VISIBLE);
                // The new MyCourseSortAdapter replaces the field, so later notifyDataSetChanged
                // calls in Download reach the adapter that is on screen.
                myCourseSortAdapter = new MyCourseSortAdapter(MyCourseSubActivity.this, parentList, childData);
                mycourse_sub_listview.setAdapter(myCourseSortAdapter);
                Download("1", zhibo_status_show);
                break;
            //课程服务
            case R.id.course_service_show:
            // Service tab: no request is made; addServiceData shows serviceTab as loaded during
            // initData.
            case R.id.course_service_head_ll:
                state = 3;
                play_line_show.setVisibility(View.INVISIBLE);
                play_line_head.setVisibility(View.INVISIBLE);
                playback_line_show.setVisibility(View.INVISIBLE);
                playback_line_head.setVisibility(View.INVISIBLE);
                course_service_line_show.setVisibility(View.VISIBLE);
                course_service_line_head.setVisibility(View.VISIBLE);
                radio_group.setVisibility(View.GONE);

                addServiceData();
                break;
            case R.id.time_sort_head:
            // Time sort reloads as one group with the current tab filter; both bar copies are
            // checked so they stay in step.
            case R.id.time_sort_show:
                time_sort_show.setChecked(true);
                time_sort_head.setChecked(true);
                Download("1", zhibo_status_show);
                break;
            case R.id.course_sort_head:
            // Subject sort reloads with sortType "2" and the current zhibo_status_show.
            case R.id.course_sort_show:
                    Log.e("点击事件", "点击了按照科目排序");
                    course_sort_head.setChecked(true);
                    course_sort_show.setChecked(true);
                    Download("2", zhibo_status_show);

                break;
            case R.id.my_course_prompt:
                my_course_prompt.setVisibility(View.GONE);
                break;
            case R.id.stage_sort_head:
            // Stage sort reloads with sortType "3" and the current zhibo_status_show.
            case R.id.stage_sort_show:
                    Log.e("点击事件", "点击了按照阶段排序");
                    stage_sort_head.setChecked(true);
                    stage_sort_show.setChecked(true);
                    Download("3", zhibo_status_show);

                break;
        }
    }

    /**
     * Puts the service adapter on the list and shows the empty placeholder with a service message
     * when serviceTab is empty. serviceTab and courseServiceAdapter must already exist, which
     * getCourseServices guarantees.
     */
    private void addServiceData() {
        if (my_course_null != null) {
            my_course_null.setVisibility(View.GONE);
        }
        mycourse_sub_listview.setAdapter(courseServiceAdapter);
        mycourse_sub_listview.setGroupIndicator(null);
        // serviceTab may still be empty if the request has not finished or failed, so in those
        // cases the placeholder also shows.
        if(serviceTab.size()==0){
            my_course_null.setVisibility(View.VISIBLE);
            null_tv.setText("暂时没有服务");
        }
    }

    /**
     * The list and adapter are created before the request, so the service tab works (empty) even
     * if the request fails.
     */
    private void getCourseServices() {
        // A new list and adapter replace the old ones on each call; the only caller is initData.
        serviceTab = new ArrayList<>();
        courseServiceAdapter = new CourseServiceAdapter(this, serviceTab);
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("course_id", pid);
        treeMap.put("user_id", spUtils.getUserID());
        treeMap.put("token", spUtils.getUserToken());
        String sign = PhoneInfo.getSign(new String[]{"user_id", "token", "course_id"}, treeMap);
        Obtain.getCourseServices(spUtils.getUserToken(), spUtils.getUserID(), sign,
                pid, "0", new NewUrlCallback() {
                    @Override
                    public void success(String result) {
                        Log.e("获取课程服务", "=" + result);
                        try {
                            CourseService coursedata = JSON.parseObject(result, CourseService.class);
                            //status==0时，执行，不为0，获取数据失败
                            if (coursedata.getStatus() == 0) {
                                // When a show_additional extra is present, entries of type "4"
                                // (the additional course page) are left out; otherwise every entry
                                // is kept.
                                if (show_additional != null) {
                                    for (int i = 0; i < coursedata.getData().getList().size(); i++) {
                                        if (!"4".equals(coursedata.getData().getList().get(i).getType())) {
                                            serviceTab.add(coursedata.getData().getList().get(i));
                                        }
                                    }
                                } else {
                                    serviceTab.addAll(coursedata.getData().getList());
                                }
                                // With no services, the service tab is removed from the header bar
                                // and the pinned bar.
                                if (serviceTab.size() == 0) {
                                    course_service_head.setVisibility(View.GONE);
                                    course_service_show.setVisibility(View.GONE);
                                }
                                courseServiceAdapter.notifyDataSetChanged();
                                /**
                                 * 设置公告
                                 */
                                if (coursedata.getData().getNotice_info() != null) {
                                    // The notice bar text is prefixed with a fixed label;
                                    // selecting the TextView lets a marquee-style text scroll.
                                    // Nothing changes when notice_info is null.
                                    notice_tv.setSelected(true);
                                    notice_tv.setText("公告：" + coursedata.getData().getNotice_info().getTitle());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void error(int code, String message) {

                    }
                });
    }

    /**
     * 获取活动公告，有未读时显示红点
     */
    private void getNotice() {
        // Notice type "1" goes into both the signed map and the request argument, so the two have
        // to agree.
        String notice_type = "1";
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("user_id", spUtils.getUserID());
        treeMap.put("token", spUtils.getUserToken());
        treeMap.put("notice_type", notice_type);
        String sign = PhoneInfo.getSign(new String[]{"user_id", "token", "notice_type"}, treeMap);
        Obtain.getNoticeList(spUtils.getUserID(), spUtils.getUserToken(), "1"
                , sign, String.valueOf(page), pid, spUtils.getExamType(),spUtils.getExamLevel(),
                spUtils.getProvince(),new NewUrlCallback() {
                    @Override
                    public void success(String result) {
                        Log.e(TAG, "--消息--" + result);
                        JSONObject object;

                        try {
                            object = new JSONObject(result);
                            String string = object.getString("status");
                            if (string.equals("0")) {
                                NoticeListBeans noticeListBeans = JSON.parseObject(result, NoticeListBeans.class);
                                for (int i = 0; i < noticeListBeans.getData().size(); i++) {
                                    // The red dot is shown as soon as one notice has a read_status
                                    // other than "1", and the loop stops there. The dot is never
                                    // hidden here, so once shown it stays until the page is
                                    // recreated.
                                    if (!"1".equals(noticeListBeans.getData().get(i).getRead_status())) {
                                        notice_red.setVisibility(View.VISIBLE);
                                        return;
                                    }
                                }

                            }
                        } catch (JSONException e) {
                        }
                    }

                    @Override
                    public void error(int code, String message) {
                    }
                });
    }

    /**
     * Reloads the notice dot when the returning screen set result code 1111; any other result code
     * is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The test is on resultCode; requestCode is not checked.
        if (1111 == resultCode) {
            getNotice();
        }
    }

    /**
     * Shows the QQ group popup anchored on the list when the qq extra is non-empty, and a toast
     * otherwise.
     */
    private void qqGroup() {
        // qq comes straight from the intent extra, so calling equals on it assumes the extra was
        // provided.
        if (qq.equals("")) {
            ToastUtils.showfToast(MyCourseSubActivity.this, "暂无QQ群");
        } else {
            ShowPopUtils.getInstance().AddQqGroup(MyCourseSubActivity.this, mycourse_sub_listview, "", qq);
        }
    }

    private void update(String course_id, String type) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("user_id", spUtils.getUserID());
        treeMap.put("token", spUtils.getUserToken());
        treeMap.put("course_id", course_id);
        treeMap.put("play_ratio", "0");
        treeMap.put("play_type", type);
        String sign = PhoneInfo.getSign(new String[]{"user_id", "token", "course_id", "play_ratio", "play_type"}, treeMap);
        Obtain.updateUserPlayRatio(spUtils.getUserID(), spUtils.getUserToken(), course_id,
                "0", type, sign, "0", "0", new NewUrlCallback() {
                    @Override
                    public void success(String result) {
                        Log.e(TAG, "--视频--" + result);
                    }

                    @Override
                    public void error(int code, String message) {

                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Behaves exactly like pull-to-refresh: rows and replay indexes are cleared and Download runs
     * again from page 0 with time sort, whichever sort was chosen before.
     */
    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        dataList.clear();
        numlist.clear();
        // The page always goes back to 0 because the whole list arrives in one response.
        page = 0;
        Download("1", zhibo_status_show);
    }

    /**
     * Same as load-more: rows and replay indexes are cleared and Download("1", zhibo_status_show)
     * reloads the current tab with time sort.
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        dataList.clear();
        numlist.clear();
        page = 0;
        Download("1", zhibo_status_show);
    }

    /**
     * EventBus registration matches onStop, so events are delivered only while the activity is
     * visible.
     */
    @Override
    public void onStart() {
        super.onStart();
        // The subscriber is sticky, so on each registration it also gets the most recent sticky
        // MessageEvent right away.
        EventBus.getDefault().register(this);
    }

    /**
     * Unregisters in onStop to mirror the registration in onStart; registering twice in a row
     * would make EventBus throw.
     */
    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 下载状态变化时刷新列表
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Called on the main thread for each download event. The count is only logged, and only
        // the flat live adapter is refreshed, not the grouped one.
        int localCount = TasksManager.getImpl().getLocalCount();
        Log.e(TAG, "---下载-----" + localCount);
        // adapter is built in initData, so the null check only matters if an event arrives before
        // that has run.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void loadData() {
    }
}
