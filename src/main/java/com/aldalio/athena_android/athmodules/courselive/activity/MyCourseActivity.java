/*
 * Shows the signed-in user's course list beneath a header that holds a week calendar and a card
 * for one day's first course. initView must run before initData, because initData uses the list
 * view and calendar that initView binds. initData creates the static helpers that the static
 * downln reads, then starts three chains of requests. downln appends one parsed page of courses to
 * the shared static list behind the adapter. month fetches one month's per-day entries, adds their
 * dates to eventDates for the calendar dots and, when the selected day has courses, calls showDate
 * to fill the card. Pull-down, load-more, onRestart and every long-press action clear the list and
 * run downln again.
 */
package com.aldalio.athena_android.athmodules.courselive.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.support.v4.widget.NestedScrollView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.appmain.APP;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athmodules.courselive.adapter.MyCourseAdapter;
import com.aldalio.athena_android.athmodules.courselive.beans.MonthBeans;
import com.aldalio.athena_android.athmodules.courselive.beans.MyCourseBeans;
import com.aldalio.athena_android.athmodules.courselive.beans.MyCourseItemBeans;
import com.aldalio.athena_android.athmodules.courselive.beans.MyDateCourseBeans;
import com.aldalio.athena_android.athmodules.mine.activity.DataCenterActivity;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.CarryOutDialog;
import com.aldalio.athena_android.athtools.utils.DialogUtils;
import com.aldalio.athena_android.athtools.utils.Identity;
import com.aldalio.athena_android.athtools.utils.NetworkUtil;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.aldalio.athena_android.athtools.utils.StatusBarUtils;
import com.aldalio.athena_android.athtools.utils.TimerUtils;
import com.aldalio.athena_android.athtools.utils.TouchUtils;
import com.aldalio.athena_android.view.WeekCalendar;
import com.aldalio.athena_android.view.listener.DateSelectListener;
import com.aldalio.athena_android.view.listener.GetViewHelper;
import com.aldalio.athena_android.view.listener.WeekChangeListener;
import com.aldalio.athena_android.view.utils.CalendarUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.TreeMap;

import org.joda.time.DateTime;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own click listener for the top-bar buttons and its own load-more and refresh
 * listener for the SmartRefreshLayout.
 */
public class MyCourseActivity extends BaseActivity implements View.OnClickListener,
        OnLoadmoreListener, OnRefreshListener {

    private static String TAG="MyCourseActivity";
    /**
     * Holds the inflated header at position 0 and the course rows after it, so a list position p
     * maps to list index p - 1.
     */
    private static ListView my_courses_listview;

    /**
     * The page most recently parsed by downln from the second element of the response's data
     * array, before it is appended to list.
     */
    static LinkedList<MyCourseItemBeans> imageInfo;

    /**
     * Backed by list; every change to list is followed by notifyDataSetChanged, either directly or
     * through downln.
     */
    private static MyCourseAdapter adapter;
    private RelativeLayout my_course_back;
    private RelativeLayout my_course_date_center;
    private LinearLayout my_course_attent;
    /**
     * Empty-state view; downln shows it after any response that leaves list empty, and onInternet
     * hides it when offline.
     */
    private static RelativeLayout my_course_null;
    private LinearLayout my_course_det;
    private LinearLayout my_course_month;
    private RelativeLayout my_course_guide;
    private LinearLayout my_course_linear;
    /**
     * downln and onInternet both stop its load-more and refresh animations, so a pull always ends
     * in one of those two places.
     */
    private static SmartRefreshLayout refreshLayout_story;
    private ClassicsFooter my_course_footer;
    /**
     * Offline banner, toggled only by onInternet.
     */
    private RelativeLayout cretificate_internet;

    /**
     * Loading dialog. It is shown once in initData and dismissed by a successful downln, a failed
     * downln, onInternet when offline, and the success handler of each long-press action.
     */
    private static DialogUtils dialogUtils;
    /**
     * Supplies the user id and token for every request and signature here, and stores the flag
     * that shows the first-visit guide only once.
     */
    private static SPUtils spUtils;
    /**
     * Sent by downln as its paging argument. Every assignment in this class sets it to 0, so each
     * request asks for page 0.
     */
    private static int page;

    /**
     * Rows shown by the adapter. downln only appends, so each reload path clears it first;
     * otherwise rows would be duplicated.
     */
    public static List<MyCourseItemBeans> list;
    private static TextView my_course_delet;
    private TouchUtils touchUtils;
    private TextView course_calendar;

    private FrameLayout current_course_fl;
    private TextView current_course_count;

    private TextView course_name;
    private TextView course_state;
    private TextView course_time;
    private TextView course_title;
    private TextView expan_course;
    private TextView null_course;

    private WeekCalendar weekCalendar;
    /**
     * Dates, as sent in the keys of the month response, that get a dot in the calendar; filled by
     * month and read by getDayView.
     */
    private List<String> eventDates;
    private Handler handler;
    /**
     * Parallel to monthList: keylist.get(i) is a key of the month response's data object and
     * monthList.get(i) is that key's JSON text. Both are cleared at the start of each month
     * response.
     */
    private List<String> keylist;
    private List<String> monthList;
    private NestedScrollView myscroll_view;

    /**
     * Gathers day keys across every month response and is never cleared. Each response therefore
     * copies all keys gathered so far into eventDates again. getDayView stops at the first match,
     * so repeated dates only add loop turns.
     */
    List<String> pointList = new ArrayList<String>();

    /**
     * Binds the activity's views and inflates the list header, which holds the calendar and the
     * day card so they scroll with the rows. The header is added here, before initData sets the
     * adapter, which older ListView versions require.
     */
    public void initView() {

        my_course_guide = (RelativeLayout) findViewById(R.id.my_course_guide);
        my_course_linear = (LinearLayout) findViewById(R.id.my_course_linear);
        my_course_det = (LinearLayout) findViewById(R.id.my_course_det);
        my_course_attent = (LinearLayout) findViewById(R.id.my_course_attent);
        my_course_month = (LinearLayout) findViewById(R.id.my_course_month);
        my_course_back = (RelativeLayout) findViewById(R.id.my_course_back);
        my_course_null = (RelativeLayout) findViewById(R.id.my_course_null);
        cretificate_internet = (RelativeLayout) findViewById(R.id.cretificate_internet);
        my_courses_listview = (ListView) findViewById(R.id.my_courses_listview);
        refreshLayout_story = (SmartRefreshLayout) findViewById(R.id.refreshLayout_story);
        my_course_footer = (ClassicsFooter) findViewById(R.id.my_course_footer);
        my_course_date_center = (RelativeLayout) findViewById(R.id.my_course_date_center);

        View view = View.inflate(this, R.layout.my_course_head, null);
        my_courses_listview.addHeaderView(view);
        course_calendar = (TextView) view.findViewById(R.id.course_calendar);
        course_calendar = (TextView) view.findViewById(R.id.course_calendar);

        current_course_fl = (FrameLayout) view.findViewById(R.id.current_course);
        current_course_count = (TextView)view.findViewById(R.id.current_course_count);
        course_name = (TextView)view.findViewById(R.id.course_name);
        course_state = (TextView)view.findViewById(R.id.course_state);
        course_time = (TextView)view.findViewById(R.id.course_time);
        course_title = (TextView)view.findViewById(R.id.course_title);
        expan_course = (TextView)view.findViewById(R.id.expan_course);
        weekCalendar = (WeekCalendar) view.findViewById(R.id.week_calendar);
        null_course = (TextView)view.findViewById(R.id.null_course);

    }


    /**
     * Besides returning the layout, it tints the status bar to match the calendar colour as a side
     * effect.
     */
    public int getViewId() {
        StatusBarUtils.with(this).setColor(getResources().getColor(R.color.weekcale)).init();

        return R.layout.activity_my_couse;
    }

    /**
     * Each call in this method depends on the ones above it. spUtils and dialogUtils must exist
     * before downln, which reads them statically. month, called from initCalender, needs monthList
     * and keylist to be non-null. downln's success handler uses list and adapter, which are
     * assigned on the lines right after the call.
     */
    public void initData() {
        handler = new Handler();
        spUtils = new SPUtils(this);
        dialogUtils = new DialogUtils(this, R.style.CustomDialog);
        dialogUtils.show();
        monthList = new ArrayList<>();
        keylist = new ArrayList<>();

        // Starts the first list load with page still at its default of 0.
        downln();
        list = new ArrayList<>();
        adapter = new MyCourseAdapter(list, this,weekCalendar);
        my_courses_listview.setAdapter(adapter);

        refreshLayout_story.setOnLoadmoreListener(this);
        refreshLayout_story.setOnRefreshListener(this);

        // When offline, this dismisses the dialog just shown and shows the banner instead of
        // waiting for downln.
        onInternet();

        initCalender();

        // A second list request with every paging argument "0". Its data is not used; only its
        // status is read, as a session check.
        TreeMap<String, String> stringStringTreeMap = new TreeMap<>();
        stringStringTreeMap.put("user_id", spUtils.getUserID());
        stringStringTreeMap.put("token", spUtils.getUserToken());
        // The TreeMap keeps the parameters sorted by key, and PhoneInfo.getSign receives the names
        // to include. The same pattern signs every request in this class.
        String sign = PhoneInfo.getSign(new String[]{"user_id", "token"}, stringStringTreeMap);
        Obtain.getMyCourseList(spUtils.getUserID(),spUtils.getUserToken(),sign,"0","0","0","0","0", "0",
                new NewUrlCallback() {
                    @Override
                    public void success(String result) {
                        Log.e(TAG,"最新----"+result);

                        try {
                            JSONObject jsonObject=new JSONObject(result);

                            String status = jsonObject.getString("status");
                            String message = jsonObject.getString("message");

                            // Status "29" closes this screen and runs Identity.getIdentity. Any
                            // other non-"0" status shows the server message as a toast, and "0"
                            // does nothing.
                            if (status.equals("29")){
                                MyCourseActivity.this.finish();
                                Identity identity = new Identity(MyCourseActivity.this);
                                identity.getIdentity();

                            }else if (!status.equals("0")) {

                                Toast.makeText(MyCourseActivity.this,message,Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                    @Override
                    public void error(int code, String errorMsg) {

                    }
                });

        touchUtils = new TouchUtils();
        // First visit only: the guide overlay is shown and the flag is stored at once, so it does
        // not appear again even if the user leaves without tapping it.
        if (!spUtils.isMy_course()){
            my_course_guide.setVisibility(View.VISIBLE);
            my_course_linear.setVisibility(View.VISIBLE);
            spUtils.setMy_course(true);
        }
    }

    /**
     * Wires the WeekCalendar. The week-change and date-select listeners both call month with the
     * chosen day, and getDayView draws each cell with a dot when eventDates contains its date.
     */
    private void initCalender() {
        //设置事件日期
        eventDates = new ArrayList<>();
        // Loads the current month with today's date. Joda's LocalDate.toString gives the
        // yyyy-MM-dd form that month later compares against the response keys.
        month(new DateTime().getYear(),new DateTime().getMonthOfYear(),new DateTime().toLocalDate().toString());
        //设置周滑动监听
        weekCalendar.setWeekChangedListener(new WeekChangeListener() {
            //周切换(第一天或者最后一天)
            @Override
            public void onWeekChanged(DateTime firstDay) {
                Log.e("日期变化","="+firstDay);
                // The week that holds today (also the one shown at start) keeps today; any other
                // week opens on its first day.
                DateTime now = new DateTime();
                // For example, if today is a Wednesday and firstDay is the Monday of the same
                // week, now is neither before firstDay nor at or after the next Monday, so today
                // is used. If firstDay is next week's Monday, now is before it, so firstDay is
                // used.
                DateTime day = now.isBefore(firstDay) || !now.isBefore(firstDay.plusWeeks(1)) ? firstDay : now;
                // Each week change makes a fresh month request, so the card follows the week shown
                // even when the month is unchanged.
                month(day.getYear(),day.getMonthOfYear(),day.toLocalDate().toString());

            }
        });

        //设置日视图，以及周视图显示的内容
        weekCalendar.setGetViewHelper(new GetViewHelper() {
            @Override
            public View getDayView(int position, View convertView, ViewGroup parent, DateTime dateTime, boolean isCurrentMonth) {
                // Reuses the recycled cell when one is passed in; only a fresh cell is inflated.
                if (convertView == null) {
                    convertView = LayoutInflater.from(MyCourseActivity.this).inflate(R.layout.item_day, parent, false);
                }
                ImageView iv_point = (ImageView) convertView.findViewById(R.id.iv_point);
                TextView tv_day = (TextView) convertView.findViewById(R.id.tv_day);
                tv_day.setText(dateTime.toString("d"));
                // There are four styles: today in the displayed month, today shown from another
                // month, other days of the displayed month, and days outside it. Setting
                // iv_point's background here only chooses the dot's look; whether the dot shows is
                // decided below.
                if (CalendarUtil.isToday(dateTime) && isCurrentMonth) {//今天并且是当前月
                    tv_day.setTextColor(getResources().getColor(R.color.calendar_color));
                    tv_day.setBackgroundResource(R.drawable.circular_blue);
                    iv_point.setBackgroundResource(R.drawable.course_circular);
                }else if (CalendarUtil.isToday(dateTime)) {//今天其他月份
                    tv_day.setTextColor(getResources().getColor(R.color.app_theme));
                    tv_day.setBackgroundColor(Color.TRANSPARENT);
                } else if (isCurrentMonth) {
                    iv_point.setBackgroundResource(R.drawable.course_circular);
                    tv_day.setTextColor(Color.WHITE);
                    tv_day.setBackgroundResource(R.drawable.circular_blue);
                } else {//非当前月份的其他月份
                    tv_day.setTextColor(Color.BLACK);
                    tv_day.setBackgroundColor(Color.TRANSPARENT);
                }
                //判断该日期是否有事件，有的话就显示小圆点
                iv_point.setVisibility(View.GONE);
                // Each cell is formatted as yyyy-MM-dd and compared with every event date until
                // one matches. With an empty eventDates, no cell gets a dot.
                for (String day : eventDates) {


                    if (CalendarUtil.isSameDayString(day, dateTime.toString("yyyy-MM-dd"))) {
                        iv_point.setVisibility(View.VISIBLE);
                        break;//break是因为可能同一天有多个事件，但我们只需要显示一个小圆点即可
                    }
                }
                return convertView;
            }

            @Override
            public View getWeekView(int position, View convertView, ViewGroup parent, String weekString) {
                if (convertView == null) {
                    convertView = LayoutInflater.from(MyCourseActivity.this).inflate(R.layout.item_week, parent, false);
                }
                TextView tv_week = (TextView) convertView.findViewById(R.id.tv_week);
                tv_week.setText(weekString);
                return convertView;
            }
        });

        //设置日期点击监听
        weekCalendar.setDateSelectListener(new DateSelectListener() {
            @Override
            public void onDateSelect(DateTime dateTime) {
                Log.e("日期变化","点击"+dateTime);
                month(dateTime.getYear(),dateTime.getMonthOfYear(),dateTime.toLocalDate().toString());
            }
        });
        // The first draw happens with no event dates. month's callback refreshes again once dots
        // are known.
        weekCalendar.refresh();
    }



    /**
     * The first argument is sent as "year" and the second as "month", and time is the selected day
     * in yyyy-MM-dd form. The response is a data object keyed by day. Its keys become dots, and
     * the entry whose key equals time decides whether the card lists courses.
     */
    private void month(int month,int day, String time) {

        TreeMap<String, String> stringStringTreeMap = new TreeMap<>();
        stringStringTreeMap.put("user_id", spUtils.getUserID());
        stringStringTreeMap.put("token", spUtils.getUserToken());

        stringStringTreeMap.put("year", String.valueOf(month));
        stringStringTreeMap.put("month", String.valueOf(day));

        // The signature covers all four parameters, so a change to any of them must also change
        // this name list.
        String sign = PhoneInfo.getSign(new String[]{"user_id", "token","year","month"}, stringStringTreeMap);
        Obtain.getMyCourseMonth(spUtils.getUserID(), spUtils.getUserToken(),
                String.valueOf(month),String.valueOf(day),sign,
                new NewUrlCallback() {
                    @Override
                    public void success(String result) {

                        Log.e("打印日历数据","=="+result);

                        try {
                            // The card frame is made visible on every response, including a
                            // non-zero status; the branches below decide which of its parts show.
                            current_course_fl.setVisibility(View.VISIBLE);
                            monthList.clear();
                            keylist.clear();

                            JSONObject jsonObject = new JSONObject(result);
                            String status = jsonObject.getString("status");
                            List<String> exam;
                            if (status.equals("0")){

                                //获取data执行
                                JSONObject data = jsonObject.getJSONObject("data");

                                // exam and keylist are both built from the same data object's keys
                                // in iteration order, so index i matches in both unless a key is
                                // empty, which getExamObject skips.
                                exam = getExamObject(jsonObject, "data");

                                //获取data的key集合，方便我们获取所有data的实体类集合
                                Iterator<String> iterator = data.keys();

                                //遍历JSONObject
                                while (iterator.hasNext()) {
                                    String key = iterator.next();
                                    keylist.add(key);


                                    //获取data内部的所有实体类
                                    monthList.add(data.getString(key));




                                }
                                // Keys from this response join pointList, and every entry of
                                // pointList is then copied into eventDates before the redraw.
                                pointList.addAll(exam);
                                for (int i = 0; i <pointList.size() ; i++) {
                                    eventDates.add(pointList.get(i));
                                }

                                weekCalendar.refresh();

                            }else {
                                // On a non-zero status the course details are hidden and the
                                // empty-day text shown. The early return skips the day lookup, and
                                // eventDates keeps its previous contents.
                                current_course_count.setVisibility(View.INVISIBLE);
                                course_name.setVisibility(View.INVISIBLE);
                                course_state.setVisibility(View.INVISIBLE);
                                course_time.setVisibility(View.INVISIBLE);
                                course_title.setVisibility(View.INVISIBLE);
                                expan_course.setVisibility(View.INVISIBLE);
                                null_course.setVisibility(View.VISIBLE);
                                return;
                            }


                            MonthBeans monthBeans=null;
                            //根据选中的日期，找到当天的课程数据
                            for (int i = 0; i < exam.size(); i++) {
                                // Needs an exact string match. If the selected day is missing from
                                // the keys, monthBeans stays null and the zero-course branch below
                                // runs.
                                if (time.equals(keylist.get(i))){
                                    // data.getString returns the nested object's JSON text, which
                                    // fastjson parses into MonthBeans.
                                    monthBeans = JSON.parseObject(monthList.get(i), MonthBeans.class);
                                    break;
                                }
                            }

                            if (monthBeans!=null){
                                String ids = monthBeans.getIds();
                                String count = monthBeans.getCount();

                                // count must be a decimal string. A value of "3", for example, is
                                // wrapped in a font tag coloured #ff8200 and rendered with
                                // Html.fromHtml.
                                if (Integer.parseInt(count)>0){
                                    String str = "当天共<font color=\"#ff8200\">"+count+"</font>节课";
                                    current_course_count.setText(Html.fromHtml(str));
                                    current_course_count.setVisibility(View.VISIBLE);
                                    course_name.setVisibility(View.VISIBLE);
                                    course_state.setVisibility(View.VISIBLE);
                                    course_time.setVisibility(View.VISIBLE);
                                    course_title.setVisibility(View.VISIBLE);
                                    expan_course.setVisibility(View.VISIBLE);
                                    null_course.setVisibility(View.GONE);
                                    // Passes the day's ids and the selected date on, so showDate
                                    // can fill name, time, title and state.
                                    showDate(ids,time);

                                }else {
                                    // A zero count keeps the count line, showing 0, but hides the
                                    // course details.
                                    current_course_count.setText(Html.fromHtml("当天共<font color=\"#ff8200\">0</font>节课"));
                                    course_name.setVisibility(View.INVISIBLE);
                                    course_state.setVisibility(View.INVISIBLE);
                                    course_time.setVisibility(View.INVISIBLE);
                                    course_title.setVisibility(View.INVISIBLE);
                                    expan_course.setVisibility(View.INVISIBLE);
                                    null_course.setVisibility(View.VISIBLE);
                                }

                                }else {
                                // Used when no key equals the selected date. It renders exactly
                                // like a zero count.
                                current_course_count.setText(Html.fromHtml("当天共<font color=\"#ff8200\">0</font>节课"));
                                course_name.setVisibility(View.INVISIBLE);
                                course_state.setVisibility(View.INVISIBLE);
                                course_time.setVisibility(View.INVISIBLE);
                                course_title.setVisibility(View.INVISIBLE);
                                expan_course.setVisibility(View.INVISIBLE);
                                null_course.setVisibility(View.VISIBLE);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void error(int code, String errorMsg) {

                    }
                });
    }

    /**
     * Fetches one day's courses for the given ids and date, and fills the card from the first
     * entry only. An empty data list leaves the card's previous texts in place.
     */
    private void showDate(String ids, String time) {
        TreeMap<String, String> stringStringTreeMap = new TreeMap<>();
        stringStringTreeMap.put("user_id", spUtils.getUserID());
        stringStringTreeMap.put("token", spUtils.getUserToken());

        stringStringTreeMap.put("ids", ids);
        stringStringTreeMap.put("date", time);

        String sign = PhoneInfo.getSign(new String[]{"user_id", "token","ids","date"}, stringStringTreeMap);
        Obtain.getMyCourseDaily(spUtils.getUserID(), spUtils.getUserToken(),
                ids,time,sign,
                new NewUrlCallback() {
                    @Override
                    public void success(String result) {

                        MyDateCourseBeans myDateCourseBeans = JSON.parseObject(result, MyDateCourseBeans.class);

                        if (myDateCourseBeans.getData().size()>0){
                            // All three strings are parsed with Integer.parseInt, so TimerUtils
                            // must return digit-only strings in one shared unit for the comparison
                            // to mean anything.
                            String time1 = TimerUtils.getTime();
                            String timestamps = TimerUtils.getTimestamps(myDateCourseBeans.getData().get(0).getBegin_time());
                            String timestamps1 = TimerUtils.getTimestamps(myDateCourseBeans.getData().get(0).getEnd_time());
                            int hour = Integer.parseInt(time1);
                            int hour1 = Integer.parseInt(timestamps);
                            int hour2 = Integer.parseInt(timestamps1);
                            // Sets a default before the branches; each branch below then
                            // overwrites both text and colour.
                            course_state.setText("未开课");
                            course_state.setTextColor(getResources().getColor(R.color.course_not_start));
                            // The begin bound is strict, so a current value equal to the begin
                            // value skips both earlier branches. With values 10, 10 and 12, for
                            // example, the state becomes the ended text.
                            if (hour<hour1){
                                course_state.setText("未开课");
                                course_state.setTextColor(getResources().getColor(R.color.course_not_start));
                            }else if (hour>hour1&&hour<hour2){
                                course_state.setText("开课中");
                                course_state.setTextColor(getResources().getColor(R.color.course_in_theclass));
                            }else {
                                course_state.setText("已结课");
                                course_state.setTextColor(getResources().getColor(R.color.course_endclass));
                            }
                            course_name.setText(myDateCourseBeans.getData().get(0).getParent_course_name());
                            // Begin and end, each formatted by TimerUtils.getHour, joined with a
                            // hyphen.
                            course_time.setText(TimerUtils.getHour(myDateCourseBeans.getData().get(0).getBegin_time())+"-"+TimerUtils.getHour(myDateCourseBeans.getData().get(0).getEnd_time()));
                            course_title.setText(myDateCourseBeans.getData().get(0).getCourse_name());
                        }
                    }
                    @Override
                    public void error(int code, String errorMsg) {
                    }
                });
    }

    /**
     * Returns the keys of the named child object in iteration order, skipping empty keys. Any
     * exception is caught after printing, so the caller gets whatever was collected, possibly an
     * empty list.
     */
    private List<String> getExamObject(JSONObject jsonObject, String data) {
        List<String> examIds = new ArrayList<>();
        //获取JSONObject中的data
        JSONObject jsonObj = null;
        try {
            jsonObj = jsonObject.getJSONObject(data);
            Iterator<String> it = jsonObj.keys();
            while (it.hasNext()) {
                String key = it.next();
                if (!TextUtils.isEmpty(key)) {
                    examIds.add(key);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return examIds;
    }

    //网络判断
    private void onInternet() {
        // Checks connectivity through the application's stored activity reference rather than this
        // activity.
        NetworkUtil networkUtil = new NetworkUtil(APP.activity);
        if (!networkUtil.isNetworkConnected()) {
            dialogUtils.dismiss();
            cretificate_internet.setVisibility(View.VISIBLE);
            my_course_null.setVisibility(View.GONE);
            // Stops both refresh animations, since no downln response will arrive to finish them
            // while offline.
            refreshLayout_story.finishLoadmore();
            refreshLayout_story.finishRefresh();
        } else {
            cretificate_internet.setVisibility(View.GONE);
        }
    }


    /**
     * Static, so it reads only static fields: spUtils, page, list, adapter, dialogUtils,
     * refreshLayout_story and my_course_null. initData must have set these before the first call.
     * The success handler appends and never clears, so each caller clears list itself.
     */
    public static void downln() {
        TreeMap<String, String> stringStringTreeMap = new TreeMap<>();
        stringStringTreeMap.put("user_id", spUtils.getUserID());
        stringStringTreeMap.put("token", spUtils.getUserToken());
        String sign = PhoneInfo.getSign(new String[]{"user_id", "token"}, stringStringTreeMap);
        Obtain.getMyCourseList(spUtils.getUserID(), spUtils.getUserToken(),
                sign, "0", "0", "0", "0", String.valueOf(page), "0",
                new NewUrlCallback() {
                    @Override
                    public void success(String result) {

                        Log.e(TAG,"我的课程-----"+result);
                        try {
                            JSONObject object = new JSONObject(result);
                            String status = object.getString("status");
                            // Status is checked twice: as a string in org.json and then as an int
                            // on the fastjson bean. Both must be 0 for rows to load.
                            if (status.equals("0")){
                                MyCourseBeans myCourseBeans = JSON.parseObject(result, MyCourseBeans.class);
                                int status1 = myCourseBeans.getStatus();
                                if (status1==0) {
                                    // The rows come from the second element of data, which holds a
                                    // JSON array as a string, so data needs at least two entries.
                                    String data = myCourseBeans.getData().get(1);
                                    // Gson needs a TypeToken to keep the LinkedList element type,
                                    // which erasure would otherwise drop.
                                    Type listType = new TypeToken<LinkedList<MyCourseItemBeans>>() {
                                    }.getType();
                                    Gson gson = new Gson();
                                    imageInfo = gson.fromJson(data, listType);

                                    list.addAll(imageInfo);
                                    adapter.notifyDataSetChanged();
                                    dialogUtils.dismiss();
                                    refreshLayout_story.finishLoadmore();
                                    refreshLayout_story.finishRefresh();

                                    // Marks the footer as having no more data after every
                                    // successful load, so load-more is reported as finished after
                                    // each page.
                                    refreshLayout_story.finishLoadmoreWithNoMoreData();

                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // Runs after any response, including a non-zero status or a parse error.
                        // With nothing appended and a cleared list, the empty-state view appears.
                        if (list.size() == 0) {
                            my_course_null.setVisibility(View.VISIBLE);
                        } else {
                            my_course_null.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void error(int code, String errorMsg) {
                        // A failed request only closes the loading dialog.
                        dialogUtils.dismiss();
                    }
                });
    }


    /**
     * Runs when the user returns from another screen. It reloads the list from page 0 so changes
     * made there show up, and it turns off the adapter's delete images.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        list.clear();
        page = 0;
        downln();
        adapter.changetShowDelImage(false);

    }

    /**
     * Registers the header, row and overlay listeners. These use the views initView bound and the
     * list that initData created.
     */
    public void initListener() {
        // The calendar label and the expand text both open CourseMonthActivity with no extras.
        course_calendar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyCourseActivity.this, CourseMonthActivity.class);
                startActivity(intent);
            }
        });

        expan_course.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyCourseActivity.this, CourseMonthActivity.class);
                startActivity(intent);
            }
        });
        my_courses_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, final int i, long l) {
                // position 0 is the header view
                if (i == 0) {
                    return;
                }

                // "1" in is_expired blocks the row with a toast. Otherwise a visible hidden
                // section is collapsed, and a GONE section leads to the course screen. An
                // INVISIBLE section does nothing.
                if (list.get(i - 1).getIs_expired().equals("1")) {
                    Toast.makeText(MyCourseActivity.this, "课程已过期", Toast.LENGTH_SHORT).show();
                } else {
                    LinearLayout course_item_hide = (LinearLayout) view.findViewById(R.id.my_course_item_hide);
                    if (course_item_hide.getVisibility() == View.VISIBLE) {
                        course_item_hide.setVisibility(View.GONE);
                    } else if (course_item_hide.getVisibility() == View.GONE) {
                        // Group status "3" or "4" opens the group screen, which gets fewer extras.
                        // Any other status opens the sub screen, which also receives the QQ key,
                        // student group type, WeChat image and delivery code.
                        if (list.get(i - 1).getGroup_status().equals("3") || list.get(i - 1).getGroup_status().equals("4")) {
                            Intent intent = new Intent(MyCourseActivity.this, MyCourseGroupActivity.class);
                            intent.putExtra("pid", list.get(i - 1).getCourse_id());

                            intent.putExtra("group", list.get(i - 1).getGroup_status());
                            intent.putExtra("course_name", list.get(i - 1).getCourse_name());
                            intent.putExtra("img", list.get(i - 1).getPic_url());
                            intent.putExtra("teacher_intro", list.get(i - 1).getTeacher_intro());
                            intent.putExtra("show_notice", list.get(i - 1).getShow_notice());
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(MyCourseActivity.this, MyCourseSubActivity.class);
                            intent.putExtra("pid", list.get(i - 1).getCourse_id());
                            intent.putExtra("group", list.get(i - 1).getGroup_status());
                            intent.putExtra("qq", list.get(i - 1).getQq_group_key_android());
                            intent.putExtra("student_group_type", list.get(i - 1).getStudent_group_type());
                            intent.putExtra("wx_img", list.get(i - 1).getWx_img());
                            intent.putExtra("code", list.get(i - 1).getDelivery_code());

                            intent.putExtra("course_name", list.get(i - 1).getCourse_name());
                            intent.putExtra("img", list.get(i - 1).getPic_url());
                            intent.putExtra("teacher_intro", list.get(i - 1).getTeacher_intro());
                            intent.putExtra("show_notice", list.get(i - 1).getShow_notice());
                            startActivity(intent);
                        }
                    }
                }
            }
        });
        // Opens an action popup for the pressed row. Returning true consumes the press, so the
        // row's click handler does not also run.
        my_courses_listview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, final int i, long l) {
                // position 0 is the header view
                if (i == 0) {
                    return false;
                }

                View course_share_dialog = LayoutInflater.from(MyCourseActivity.this).inflate(R.layout.course_item_dialog, null);
                TextView course_item_delet = (TextView) course_share_dialog.findViewById(R.id.course_item_delet);
                TextView course_item_top = (TextView) course_share_dialog.findViewById(R.id.course_item_top);
                TextView course_item_cancle = (TextView) course_share_dialog.findViewById(R.id.course_item_cancle);
                TextView course_item_attent = (TextView) course_share_dialog.findViewById(R.id.course_item_attent);
                TextView course_item_canner_attent = (TextView) course_share_dialog.findViewById(R.id.course_item_canner_attent);

                TextView course_dialog_xian = (TextView) course_share_dialog.findViewById(R.id.course_dialog_xian);
                TextView course_item_attent_xian = (TextView) course_share_dialog.findViewById(R.id.course_item_attent_xian);
                TextView course_item_canner_xian = (TextView) course_share_dialog.findViewById(R.id.course_item_canner_xian);
                TextView course_item_dialog_xian = (TextView) course_share_dialog.findViewById(R.id.course_item_dialog_xian);


                CarryOutDialog.onEditShow(course_share_dialog, MyCourseActivity.this);

                // A top_weight of "0" offers "top" and hides "cancel top". Any other value offers
                // "cancel top". The _xian views are hidden to match the options shown.
                if (list.get(i - 1).getTop_weight().equals("0")) {
                    course_item_cancle.setVisibility(View.GONE);
                    course_item_top.setVisibility(View.VISIBLE);
                    course_item_dialog_xian.setVisibility(View.GONE);
                    course_item_canner_xian.setVisibility(View.GONE);
                } else {
                    course_item_cancle.setVisibility(View.VISIBLE);
                    course_item_top.setVisibility(View.GONE);
                    course_dialog_xian.setVisibility(View.GONE);
                }

                // A follow_weight of "0" offers "follow"; any other value offers "cancel follow".
                if (list.get(i - 1).getFollow_weight().equals("0")) {
                    course_item_canner_attent.setVisibility(View.GONE);
                    course_item_attent.setVisibility(View.VISIBLE);
                    course_item_attent_xian.setVisibility(View.GONE);
                } else {
                    course_item_canner_attent.setVisibility(View.VISIBLE);
                    course_item_attent.setVisibility(View.GONE);
                    course_dialog_xian.setVisibility(View.GONE);
                    course_item_attent_xian.setVisibility(View.GONE);
                }

                // Each popup action follows one pattern. It signs user_id, token and the row's
                // course_id, calls its endpoint, and on success dismisses the loading dialog,
                // clears list, reloads through downln and closes the popup. On error nothing
                // happens and the popup stays open.
                course_item_delet.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TreeMap<String, String> stringStringTreeMap = new TreeMap<>();
                        stringStringTreeMap.put("user_id", spUtils.getUserID());
                        stringStringTreeMap.put("token", spUtils.getUserToken());
                        stringStringTreeMap.put("course_id", list.get(i - 1).getCourse_id());
                        String sign = PhoneInfo.getSign(new String[]{"user_id", "token", "course_id"}, stringStringTreeMap);
                        Obtain.delMyCourse(spUtils.getUserID(), spUtils.getUserToken(), list.get(i - 1).getCourse_id(), sign,
                                new NewUrlCallback() {
                                    @Override
                                    public void success(String result) {
                                        Log.e("MyCourseAdapter", result);
                                        dialogUtils.dismiss();
                                        list.clear();
                                        downln();
                                        CarryOutDialog.onDismiss();
                                    }

                                    @Override
                                    public void error(int code, String errorMsg) {
                                    }
                                });
                    }
                });

                // Pins the course through topMyCourse, then reloads as delete does.
                course_item_top.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TreeMap<String, String> stringStringTreeMap = new TreeMap<>();
                        stringStringTreeMap.put("user_id", spUtils.getUserID());
                        stringStringTreeMap.put("token", spUtils.getUserToken());
                        stringStringTreeMap.put("course_id", list.get(i - 1).getCourse_id());
                        String sign = PhoneInfo.getSign(new String[]{"user_id", "token", "course_id"}, stringStringTreeMap);
                        Obtain.topMyCourse(spUtils.getUserID(), spUtils.getUserToken(), list.get(i - 1).getCourse_id(), sign,
                                new NewUrlCallback() {
                                    @Override
                                    public void success(String result) {
                                        Log.e("MyCourseAdapter", result);
                                        dialogUtils.dismiss();
                                        list.clear();
                                        downln();
                                        CarryOutDialog.onDismiss();
                                    }

                                    @Override
                                    public void error(int code, String errorMsg) {
                                    }
                                });
                    }
                });

                // Removes the pin through cancelTopMyCourse, then reloads.
                course_item_cancle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TreeMap<String, String> stringStringTreeMap = new TreeMap<>();
                        stringStringTreeMap.put("user_id", spUtils.getUserID());
                        stringStringTreeMap.put("token", spUtils.getUserToken());
                        stringStringTreeMap.put("course_id", list.get(i - 1).getCourse_id());
                        String sign = PhoneInfo.getSign(new String[]{"user_id", "token", "course_id"}, stringStringTreeMap);
                        Obtain.cancelTopMyCourse(spUtils.getUserID(), spUtils.getUserToken(), list.get(i - 1).getCourse_id(), sign,
                                new NewUrlCallback() {
                                    @Override
                                    public void success(String result) {
                                        Log.e("MyCourseAdapter", result);
                                        dialogUtils.dismiss();
                                        list.clear();
                                        downln();
                                        CarryOutDialog.onDismiss();
                                    }

                                    @Override
                                    public void error(int code, String errorMsg) {

                                    }
                                });
                    }
                });

                // Follows the course through followMyCourse, then reloads.
                course_item_attent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TreeMap<String, String> stringStringTreeMap = new TreeMap<>();
                        stringStringTreeMap.put("user_id", spUtils.getUserID());
                        stringStringTreeMap.put("token", spUtils.getUserToken());
                        stringStringTreeMap.put("course_id", list.get(i - 1).getCourse_id());
                        String sign = PhoneInfo.getSign(new String[]{"user_id", "token", "course_id"}, stringStringTreeMap);
                        Obtain.followMyCourse(spUtils.getUserID(), spUtils.getUserToken(), list.get(i - 1).getCourse_id(), sign,
                                new NewUrlCallback() {
                                    @Override
                                    public void success(String result) {
                                        Log.e("MyCourseAdapter", result);
                                        dialogUtils.dismiss();
                                        list.clear();
                                        downln();
                                        CarryOutDialog.onDismiss();
                                    }

                                    @Override
                                    public void error(int code, String errorMsg) {
                                    }
                                });
                    }
                });

                // Unfollows through cancelFollowMyCourse, then reloads.
                course_item_canner_attent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TreeMap<String, String> stringStringTreeMap = new TreeMap<>();
                        stringStringTreeMap.put("user_id", spUtils.getUserID());
                        stringStringTreeMap.put("token", spUtils.getUserToken());
                        stringStringTreeMap.put("course_id", list.get(i - 1).getCourse_id());
                        String sign = PhoneInfo.getSign(new String[]{"user_id", "token", "course_id"}, stringStringTreeMap);
                        Obtain.cancelFollowMyCourse(spUtils.getUserID(), spUtils.getUserToken(), list.get(i - 1).getCourse_id(), sign,
                                new NewUrlCallback() {
                                    @Override
                                    public void success(String result) {
                                        Log.e(TAG, result);
                                        dialogUtils.dismiss();
                                        list.clear();
                                        downln();
                                        CarryOutDialog.onDismiss();
                                    }

                                    @Override
                                    public void error(int code, String errorMsg) {

                                    }
                                });
                    }
                });
                return true;
            }
        });
        // These five top-bar views are dispatched by id in onClick below.
        my_course_month.setOnClickListener(this);
        my_course_back.setOnClickListener(this);
        my_course_det.setOnClickListener(this);
        my_course_attent.setOnClickListener(this);
        my_course_date_center.setOnClickListener(this);
        // Tapping either the guide or its linear overlay hides both.
        my_course_guide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                my_course_guide.setVisibility(View.GONE);
                my_course_linear.setVisibility(View.GONE);
            }
        });
        my_course_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                my_course_guide.setVisibility(View.GONE);
                my_course_linear.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Empty; all loading is started from initData, onRestart and the refresh callbacks.
     */
    @Override
    public void loadData() {
    }

    /**
     * Routes the top-bar taps: back finishes the screen, and the other four each open a screen.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.my_course_month:
                startActivity(new Intent(this, CourseMonthActivity.class));
                break;
            case R.id.my_course_back:
                finish();
                break;
            case R.id.my_course_det:
                startActivity(new Intent(this, DeletCourseActivity.class));
                break;
            case R.id.my_course_attent:
                startActivity(new Intent(this, AttentCourseActivity.class));
                break;
            case R.id.my_course_date_center:
                Intent intent = new Intent(this, DataCenterActivity.class);
                // Opens the data centre with "type" set to "1".
                intent.putExtra("type", "1");
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Behaves exactly like a pull-down refresh: the list is cleared and page 0 fetched again, not
     * the next page. The empty list is published to the adapter before the new request.
     */
    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {//上拉事件
        list.clear();
        adapter.notifyDataSetChanged();
        page = 0;
        downln();
        onInternet();

    }

    /**
     * Clears and reloads from page 0. onInternet then ends the animation at once if the device is
     * offline.
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        //下拉事件
        list.clear();
        adapter.notifyDataSetChanged();
        page = 0;
        downln();
        onInternet();
    }

    /**
     * Only defers to the default back handling, which finishes the activity.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
