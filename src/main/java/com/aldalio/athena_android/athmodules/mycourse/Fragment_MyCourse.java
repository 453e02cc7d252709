/*
 * Shows the signed-in user's course screen: a pull-to-refresh list of enrolled courses, and a list
 * header with a week calendar, a card for one lesson of the selected day, and shortcut buttons.
 * initView finds the views and attaches the header and footer, initData fills in the helpers and
 * starts the course-list request (downln), and initListener wires every click. Calendar changes
 * all go through month(), which fetches the month's lesson dates, marks them with dots and, for
 * the chosen day, calls showDate to fill the card. getNoclass picks which of the day's lessons the
 * card shows and what tapping it opens. Every request passes its parameter names and a TreeMap of
 * their values to PhoneInfo.getSign, and the result is sent with the request.
 */
package com.aldalio.athena_android.athmodules.mycourse;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.support.v4.widget.NestedScrollView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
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
import com.aldalio.athena_android.athbase.basescreen.BaseFragment;
import com.aldalio.athena_android.athmodules.courselive.activity.AttentCourseActivity;
import com.aldalio.athena_android.athmodules.courselive.activity.CourseMonthActivity;
import com.aldalio.athena_android.athmodules.courselive.activity.DeletCourseActivity;
import com.aldalio.athena_android.athmodules.courselive.activity.MyCourseGroupActivity;
import com.aldalio.athena_android.athmodules.courselive.activity.MyCourseSubActivity;
import com.aldalio.athena_android.athmodules.courselive.adapter.MyCourseAdapter;
import com.aldalio.athena_android.athmodules.courselive.beans.MonthBeans;
import com.aldalio.athena_android.athmodules.courselive.beans.MyCourseItemBeans;
import com.aldalio.athena_android.athmodules.courselive.beans.MyCourseSubBeans;
import com.aldalio.athena_android.athmodules.mine.activity.DataCenterActivity;
import com.aldalio.athena_android.athmodules.mine.activity.OpenMenberActivity;
import com.aldalio.athena_android.athmodules.mine.activity.WatchSActivity;
import com.aldalio.athena_android.athmodules.mycourse.activity.AllCourseActivity;
import com.aldalio.athena_android.athmodules.mycourse.activity.CourseCollectActivity;
import com.aldalio.athena_android.athmodules.mycourse.bean.MyCourseBeans;
import com.aldalio.athena_android.athmodules.mycourse.util.EnterTheDBY;
import com.aldalio.athena_android.athmodules.xy.utils.GlobalTools;
import com.aldalio.athena_android.athtools.httptools.HttpFactroy;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.thridtools.duobei.activity.download.DownLoadActivity;
import com.aldalio.athena_android.athtools.thridtools.duobei.activity.download.ParentActivity;
import com.aldalio.athena_android.athtools.thridtools.duobei.activity.live.CustomizedLiveActivity;
import com.aldalio.athena_android.athtools.thridtools.duobei.activity.newedition.NewLiveActivity;
import com.aldalio.athena_android.athtools.thridtools.duobei.activity.newedition.NewPlayOnlineActivity;
import com.aldalio.athena_android.athtools.thridtools.duobei.activity.playback.PlayOnlineActivity;
import com.aldalio.athena_android.athtools.thridtools.duobei.utils.TasksManager;
import com.aldalio.athena_android.athtools.utils.CarryOutDialog;
import com.aldalio.athena_android.athtools.utils.DialogUtils;
import com.aldalio.athena_android.athtools.utils.NetworkUtil;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.aldalio.athena_android.athtools.utils.TimerUtils;
import com.aldalio.athena_android.athtools.utils.ToastUtils;
import com.aldalio.athena_android.athtools.utils.TouchUtils;
import com.aldalio.athena_android.other.login.PerviousPageActivity;
import com.aldalio.athena_android.view.WeekCalendar;
import com.aldalio.athena_android.view.listener.DateSelectListener;
import com.aldalio.athena_android.view.listener.GetViewHelper;
import com.aldalio.athena_android.view.listener.WeekChangeListener;
import com.aldalio.athena_android.view.utils.CalendarUtil;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.TreeMap;

import org.joda.time.DateTime;
import org.json.JSONException;
import org.json.JSONObject;

public class Fragment_MyCourse extends BaseFragment implements View.OnClickListener, OnLoadmoreListener, OnRefreshListener {
    /**
     * Empty-state panel. downln shows it when no course rows are loaded, and onInternet hides it
     * while offline so that only the no-network banner is visible.
     */
    private static RelativeLayout my_course_null;
    /**
     * Preferences helper, created in initData. It supplies the user id and token for every
     * request, plus the justlook flag and the offline-video value.
     */
    private static SPUtils spUtils;
    private LinearLayout my_course_det, my_course_attent, my_course_month;
    private TextView my_course_delet, current_course_count;
    static LinkedList<MyCourseItemBeans> imageInfo;
    /**
     * Page number sent by downln. Both refresh handlers reset it to 0 before reloading.
     */
    private static int page;
    private MyCourseAdapter adapter;
    private static String TAG = "MyCourseActivity";
    private RelativeLayout my_course_back, my_course_date_center;
    private RelativeLayout cretificate_internet;
    private TextView expan_course;
    private TextView course_name, course_state, course_time, course_title;
    private Handler handler;
    /**
     * The selected day's lessons, copied from the last non-empty showDate response. inLive reads
     * index 0 of this list.
     */
    private List<MyCourseSubBeans.DataBean> dateList;
    private TextView course_calendar, null_course;
    private FrameLayout current_course_fl;
    private LinearLayout recently_watched, download_offline, my_member, my_collection;
    private RelativeLayout rl_parent;
    private DialogUtils dialogUtils;
    /**
     * Passed as the isDownTime extra whenever DownLoadActivity is opened from the download
     * shortcut.
     */
    private boolean isDownTime = true;
    /**
     * Starts true. The download shortcut sets it to false when a local task name has no "/" and no
     * "."; this class never sets it back to true, so one such task decides every later tap.
     */
    private boolean oldVersion = true;
    /**
     * Read once in initData. When it equals 1, the header shortcuts call land() instead of opening
     * their pages.
     */
    private int justlook;
    /**
     * Parallel lists filled by month(): keylist.get(i) is a date key from the month response, and
     * monthList.get(i) is that key's raw JSON value.
     */
    private List<String> monthList, keylist;
    private NestedScrollView myscroll_view;
    private LinearLayout my_course_linear;
    private TextView today;
    private TextView all_course;
    private TextView allcoursebtn;
    private TouchUtils touchUtils;
    /**
     * Last date picked on the week calendar, starting at the current moment. expan_course sends it
     * to the month view.
     */
    private DateTime jump = new DateTime();


    /**
     * Finds the fragment's views and builds the list header and footer. Because the header
     * occupies list position 0, the item click handlers subtract one to reach a row in list.
     */
    @Override
    public void initView(View view) {
        my_course_linear = view.findViewById(R.id.my_course_linear);
        my_course_det = view.findViewById(R.id.my_course_det);
        my_course_attent = view.findViewById(R.id.my_course_attent);
        my_course_month = view.findViewById(R.id.my_course_month);
        my_course_back = view.findViewById(R.id.my_course_back);
        my_course_null = view.findViewById(R.id.my_course_null);
        cretificate_internet = view.findViewById(R.id.cretificate_internet);
        my_courses_listview = view.findViewById(R.id.my_courses_listview);
        refreshLayout_story = view.findViewById(R.id.refreshLayout_story);
        my_course_footer = view.findViewById(R.id.my_course_footer);
        my_course_date_center = view.findViewById(R.id.my_course_date_center);
        today = view.findViewById(R.id.today);
        // The header layout holds the week calendar, the lesson card (rl_parent), the "today" link
        // and the shortcut buttons, so all of them scroll with the course list.
        View view1 = View.inflate(getContext(), R.layout.my_course_head, null);
        my_courses_listview.addHeaderView(view1);
        // The footer holds allcoursebtn. downln shows it only when at least one course row is
        // loaded.
        View footView = View.inflate(getContext(), R.layout.my_course_foot, null);
        my_courses_listview.addFooterView(footView);
        allcoursebtn = footView.findViewById(R.id.allcoursebtn);

        course_calendar = view1.findViewById(R.id.course_calendar);
        course_calendar = view1.findViewById(R.id.course_calendar);
        current_course_fl = view1.findViewById(R.id.current_course);
        current_course_count = view1.findViewById(R.id.current_course_count);
        course_name = view1.findViewById(R.id.course_name);
        course_state = view1.findViewById(R.id.course_state);
        course_time = view1.findViewById(R.id.course_time);
        course_title = view1.findViewById(R.id.course_title);
        expan_course = view1.findViewById(R.id.expan_course);
        rl_parent = view1.findViewById(R.id.rl_parent);
        weekCalendar = view1.findViewById(R.id.week_calendar);
        null_course = view1.findViewById(R.id.null_course);
        recently_watched = view1.findViewById(R.id.recently_watched);
        download_offline = view1.findViewById(R.id.download_offline);
        my_member = view1.findViewById(R.id.my_member);
        my_collection = view1.findViewById(R.id.my_collection);
        all_course = view1.findViewById(R.id.all_course);
    }

    /**
     * Creates the helpers and starts loading. spUtils must be assigned before downln and month(),
     * because both read the user id and token from it.
     */
    @Override
    public void initData() {
        handler = new Handler();
        spUtils = new SPUtils(getContext());
        dateList = new ArrayList<>();
        dialogUtils = new DialogUtils(getActivity(), R.style.CustomDialog);
        // The loading dialog is closed by downln() once its request returns, or by
        // onInternet() when offline.
        dialogUtils.show();
        // Read only here, so a later change to the stored value takes effect only when initData
        // runs again.
        justlook = spUtils.getJustlook();
        monthList = new ArrayList<>();
        keylist = new ArrayList<>();
        // Starts the course request before list and adapter are created below. Its success handler
        // appends to list and notifies adapter, so both must exist by the time the response
        // arrives.
        downln();
        list = new ArrayList<>();
        // The adapter receives the same list object that downln appends to, plus the week
        // calendar.
        adapter = new MyCourseAdapter(list, getContext(), weekCalendar);
        my_courses_listview.setAdapter(adapter);
        refreshLayout_story.setOnLoadmoreListener(this);
        refreshLayout_story.setOnRefreshListener(this);
        // If there is no connection, this closes the loading dialog that was just shown and shows
        // the no-network banner.
        onInternet();
        initCalender();
        touchUtils = new TouchUtils();
    }

    /*初始化日历*/
    private void initCalender() {
        // Dates that get a dot in the calendar. month() appends to this list and onRefresh
        // replaces it. The day-cell builder reads the field each time it draws, so a replaced list
        // is picked up on the next redraw.
        eventDates = new ArrayList<>();
        // Joda's LocalDate.toString gives yyyy-MM-dd. month() compares this string with the keys
        // of the month response to find the selected day.
        String formatDate = new DateTime().toLocalDate().toString();
        month(new DateTime().getYear(), new DateTime().getMonthOfYear(), formatDate);
        // Swiping to another week asks for the month of one day in that week, so that week's dots
        // and card are loaded.
        weekCalendar.setWeekChangedListener(new WeekChangeListener() {
            @Override
            public void onWeekChanged(DateTime monday) {
                Log.e("日期变化", "=" + monday);
                // The week that holds today (also the one shown at start) keeps today; any other
                // week opens on its first day.
                DateTime now = new DateTime();
                DateTime day = now.isBefore(monday) || !now.isBefore(monday.plusWeeks(1)) ? monday : now;
                // Example: if monday is two weeks ahead, now.isBefore(monday) is true and day is
                // that Monday. If today falls between monday and monday plus seven days (end
                // excluded), day is today.
                String formatDate = day.toLocalDate().toString();
                // Only the month that contains day is requested. For a week that spans two months,
                // dots come from that one month plus whatever eventDates already holds.
                month(day.getYear(), day.getMonthOfYear(), formatDate);

            }
        });
        // Supplies the calendar's cell views. Cells are reused through convertView, so every style
        // and the dot visibility are set again on each call.
        weekCalendar.setGetViewHelper(new GetViewHelper() {

            @Override
            public View getDayView(int position, View convertView, ViewGroup parent, DateTime date, boolean isSelect) {
                // A layout is inflated only when the calendar has no cell to reuse.
                if (convertView == null)
                    convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_day, parent, false);
                Log.e("点击日期weekCalendar", "=" + position);
                ImageView iv_point = convertView.findViewById(R.id.iv_point);
                TextView tv_day = (TextView) convertView.findViewById(R.id.tv_day);
                // Pattern "d" gives the day of the month without a leading zero; the text is
                // replaced by "今" (today) when date is today.
                tv_day.setText(date.toString("d"));
                // Four styles, checked in order: today and selected, today only, selected only,
                // and plain. The selected branches give the dot a background, but the dot's
                // visibility is decided separately below.
                if (CalendarUtil.isToday(date) && isSelect) {//当选在里面是当天时候的样式
                    tv_day.setText("今");
                    tv_day.setTextColor(getResources().getColor(R.color.white));
                    tv_day.setBackgroundResource(R.drawable.circular_blue);
                    iv_point.setBackgroundResource(R.drawable.course_circular);
                } else if (CalendarUtil.isToday(date)) {//当前天的样式
                    tv_day.setText("今");
                    tv_day.setTextColor(getResources().getColor(R.color.app_theme));
                    tv_day.setBackgroundColor(0);
                } else if (isSelect) {//选中的时候
                    iv_point.setBackgroundResource(R.drawable.course_circular);
                    tv_day.setTextColor(Color.WHITE);
                    tv_day.setBackgroundResource(R.drawable.circular_blue);
                } else {//没有选中的样式
                    tv_day.setTextColor(Color.BLACK);
                    tv_day.setBackgroundColor(0);
                }
                // The dot is hidden first so that a reused cell does not keep the dot of the date
                // it showed before. It is shown only when date matches an entry in eventDates.
                iv_point.setVisibility(View.GONE);
                // Linear scan that stops at the first match. Repeated entries in eventDates change
                // nothing here, because one match is enough.
                for (String date1 : eventDates) {
                    if (CalendarUtil.isSameDayString(date1, date.toString("yyyy-MM-dd"))) {
                        iv_point.setVisibility(View.VISIBLE);
                        break;
                    }
                }
                return convertView;
            }

            @Override
            public View getWeekView(int position, View convertView, ViewGroup parent, String weekStr) {
                if (convertView == null)
                    convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_week, parent, false);
                TextView tv_week = (TextView) convertView.findViewById(R.id.tv_week);
                tv_week.setText(weekStr);
                return convertView;
            }
        });
        // Picking a day stores it in jump and requests that day's month, so the dots and the card
        // both follow the choice.
        weekCalendar.setDateSelectListener(new DateSelectListener() {
            @Override
            public void onDateSelect(DateTime date) {
                // Stored before the request, so expan_course opens the chosen date even if the
                // month response has not yet arrived.
                jump = date;
                Log.e("日期变化", "点击" + date);
                month(date.getYear(), date.getMonthOfYear(), date.toLocalDate().toString());
            }
        });
        // Draws the calendar right away. eventDates may still be empty; month() calls refresh
        // again once its dates arrive.
        weekCalendar.refresh();
    }

    /**
     * Fetches one month's lesson dates and fills the card for formatDate. On status "0", data is
     * an object keyed by date whose values parse as MonthBeans (ids and count). The keys become
     * calendar dots, and the entry for formatDate decides between the card and the "no lesson"
     * text. Any other status hides the card's fields and the count. JSON errors are only printed,
     * and request errors are ignored.
     */
    private void month(int year, int month, String formatDate) {
        String md5Str = "";
        TreeMap treeMap = new TreeMap();
        treeMap.put("user_id", spUtils.getUserID());
        treeMap.put("token", spUtils.getUserToken());
        treeMap.put("year", String.valueOf(year));
        treeMap.put("month", String.valueOf(month));
        // The signature covers exactly the four values sent: user_id, token, year and month.
        md5Str = PhoneInfo.getSign(new String[]{"user_id", "token", "year", "month"}, treeMap);
        Obtain.getMyCourseMonth(spUtils.getUserID(), spUtils.getUserToken(), String.valueOf(year), String.valueOf(month), md5Str, new NewUrlCallback() {
            @Override
            public void success(String result) {
                Log.e("打印日历数据", "==" + result);
                try {
                    // The card frame is shown on every response, whatever its status; the branches
                    // below decide which of its fields are visible.
                    current_course_fl.setVisibility(View.VISIBLE);
                    // Both lists are cleared so that they hold only this response's entries,
                    // keeping their indexes matched to each other.
                    monthList.clear();
                    keylist.clear();
                    JSONObject obj = new JSONObject(result);
                    if (obj.getString("status").equals("0")) {
                        JSONObject json = obj.getJSONObject("data");
                        // Date keys of data, with empty keys skipped. They feed the dots and bound
                        // the search loop below.
                        List<String> pointList = getExamObject(obj, "data");
                        Iterator<String> iterator = json.keys();
                        // Each key and its value are added together, so keylist.get(i) and
                        // monthList.get(i) always refer to the same date.
                        while (iterator.hasNext()) {
                            String next = iterator.next();
                            keylist.add(next);
                            monthList.add(json.getString(next));
                        }
                        // The pointList field gathers keys across calls until onRefresh replaces
                        // it. The whole field is then appended to eventDates, so eventDates can
                        // hold the same date several times.
                        Fragment_MyCourse.this.pointList.addAll(pointList);
                        for (int i = 0; i < Fragment_MyCourse.this.pointList.size(); i++) {
                            eventDates.add(Fragment_MyCourse.this.pointList.get(i));
                        }
                        // Redraws the cells so that the new dates get their dots.
                        weekCalendar.refresh();
                        MonthBeans monthBeans = null;
                        // Searches for the selected day among the returned keys and parses only
                        // that day's value. If the day has no key, monthBeans stays null.
                        for (int i = 0; i < pointList.size(); i++) {
                            if (formatDate.equals(keylist.get(i))) {
                                monthBeans = JSON.parseObject(monthList.get(i), MonthBeans.class);
                                break;
                            }
                        }
                        // A null monthBeans (no lessons that day) and a zero count both lead to
                        // the "0 lessons" text with the lesson fields hidden.
                        if (monthBeans != null) {
                            String ids = monthBeans.getIds();
                            String count = monthBeans.getCount();
                            // count must be numeric text; Integer.parseInt throws
                            // NumberFormatException for anything else, and the JSONException catch
                            // below does not handle that.
                            if (Integer.parseInt(count) > 0) {
                                // The font tag colors only the number. For example, count "3"
                                // shows as "3 lessons that day", with the 3 in orange.
                                String condition = "当天共<font color=\"#ff8200\">" + count + "</font>节课";
                                current_course_count.setText(Html.fromHtml(condition));
                                current_course_count.setVisibility(View.VISIBLE);
                                course_name.setVisibility(View.VISIBLE);
                                course_state.setVisibility(View.VISIBLE);
                                course_time.setVisibility(View.VISIBLE);
                                course_title.setVisibility(View.VISIBLE);
                                expan_course.setVisibility(View.VISIBLE);
                                null_course.setVisibility(View.GONE);
                                showDate(ids, formatDate);
                            } else {
                                current_course_count.setText(Html.fromHtml("当天共<font color=\"#ff8200\">0</font>节课"));
                                course_name.setVisibility(View.INVISIBLE);
                                course_state.setVisibility(View.INVISIBLE);
                                course_time.setVisibility(View.INVISIBLE);
                                course_title.setVisibility(View.INVISIBLE);
                                expan_course.setVisibility(View.INVISIBLE);
                                null_course.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // No entry for the day: the same display as a zero count.
                            current_course_count.setText(Html.fromHtml("当天共<font color=\"#ff8200\">0</font>节课"));
                            course_name.setVisibility(View.INVISIBLE);
                            course_state.setVisibility(View.INVISIBLE);
                            course_time.setVisibility(View.INVISIBLE);
                            course_title.setVisibility(View.INVISIBLE);
                            expan_course.setVisibility(View.INVISIBLE);
                            null_course.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // Unlike the zero case, a non-zero status hides the count line as well.
                        current_course_count.setVisibility(View.INVISIBLE);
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

            // A failed request leaves the card and dots as they were.
            @Override
            public void error(int errorCode, String msg) {
            }
        });

    }

    /**
     * Fetches the lessons for the ids of one date and fills the card. The parsed response is kept
     * in myDateCourseBeans, where the card click and inLive read it. An empty data list leaves the
     * card text unchanged, and request errors are ignored.
     */
    private void showDate(String ids, String formatDate) {
        String md5Str = "";
        TreeMap treeMap = new TreeMap();
        treeMap.put("user_id", spUtils.getUserID());
        treeMap.put("token", spUtils.getUserToken());
        treeMap.put("ids", ids);
        treeMap.put("date", formatDate);
        md5Str = PhoneInfo.getSign(new String[]{"user_id", "token", "ids", "date"}, treeMap);
        Obtain.getMyCourseDaily(spUtils.getUserID(), spUtils.getUserToken(), ids, formatDate, md5Str, new NewUrlCallback() {
            @Override
            public void success(String result) {
                // fastjson parses the body into MyCourseSubBeans. It replaces the previous day's
                // response even when its data list is empty.
                myDateCourseBeans = JSON.parseObject(result, MyCourseSubBeans.class);
                // The non-empty check also keeps getNoclass from being called with an empty list,
                // because its fallback reads data.get(0).
                if (myDateCourseBeans.getData().size() > 0) {
                    dateList.clear();
                    dateList.addAll(myDateCourseBeans.getData());
                    // The card shows the same lesson that a tap on rl_parent opens, since both
                    // pick it with getNoclass from the same data.
                    MyCourseSubBeans.DataBean dataBean = getNoclass(myDateCourseBeans.getData());
                    String nowTime = TimerUtils.getTime();
                    String begin_time = TimerUtils.getTimestamps(dataBean.getBegin_time());
                    String end_time = TimerUtils.getTimestamps(dataBean.getEnd_time());
                    // Current time, begin time and end time are all compared as ints. Each string
                    // must parse as an int, or a NumberFormatException ends the handler before the
                    // card is filled.
                    int nowtime = Integer.parseInt(nowTime);
                    int beginTime = Integer.parseInt(begin_time);
                    int endTime = Integer.parseInt(end_time);
                    // Sets "not started" (未开课) first; the branches below always replace it.
                    course_state.setText("未开课");
                    course_state.setTextColor(getResources().getColor(R.color.course_not_start));
                    // Example with begin 900 and end 1200: now 800 gives "not started", now 1000
                    // gives "live" (直播中), and now 900 or 1300 gives "replay" (回放课). Begin and end
                    // themselves fail both strict tests, so they land in the replay branch.
                    if (nowtime < beginTime) {
                        course_state.setText("未开课");
                        course_state.setTextColor(getResources().getColor(R.color.course_not_start));
                    } else if (nowtime > beginTime && nowtime < endTime) {
                        course_state.setText("直播中");
                        course_state.setTextColor(getResources().getColor(R.color.course_in_theclass));
                    } else {
                        course_state.setText("回放课");
                        course_state.setTextColor(getResources().getColor(R.color.course_not_start));
                    }
                    course_title.setText(dataBean.getParent_course_name());
                    // Shows the lesson's span as the getHour form of its begin time and of its end
                    // time, joined by "-".
                    course_time.setText(TimerUtils.getHour(dataBean.getBegin_time()) + "-" + TimerUtils.getHour(dataBean.getEnd_time()));
                    course_name.setText(dataBean.getCourse_name());
                }
            }

            @Override
            public void error(int errorCode, String msg) {

            }
        });
    }

    /**
     * Last daily response from showDate. It is null until the first response arrives, which is why
     * the rl_parent click checks it before use.
     */
    private MyCourseSubBeans myDateCourseBeans;

    /**
     * Chooses the lesson to feature: the first live lesson in list order, else the first lesson
     * not yet started, else the first lesson. data must be non-empty. Example: [ended A, upcoming
     * B, live C] returns C, and [ended A, upcoming B] returns B.
     */
    private MyCourseSubBeans.DataBean getNoclass(List<MyCourseSubBeans.DataBean> data) {
        // Only two buckets are filled. A lesson whose begin or end equals the current time fails
        // both strict tests and is grouped with the ended lessons, so it is reached only through
        // the final fallback.
        List<MyCourseSubBeans.DataBean> noStartList = new ArrayList<>();
        List<MyCourseSubBeans.DataBean> startList = new ArrayList<>();
        String nowTime = TimerUtils.getTime();
        for (int i = 0; i < data.size(); i++) {
            String begin_time = TimerUtils.getTimestamps(data.get(i).getBegin_time());
            String end_time = TimerUtils.getTimestamps(data.get(i).getEnd_time());
            int nowtime = Integer.parseInt(nowTime);
            int beginTime = Integer.parseInt(begin_time);
            int endTime = Integer.parseInt(end_time);
            if (nowtime < beginTime) {
                noStartList.add(data.get(i));
            } else if (nowtime > beginTime && nowtime < endTime) {
                startList.add(data.get(i));
            }
        }
        // Live lessons take precedence over upcoming ones.
        if (startList.size() > 0) {
            return startList.get(0);
        } else if (noStartList.size() > 0) {
            return noStartList.get(0);
        } else {
            // Every lesson has ended or sits on a boundary, so the first item in the server's
            // order is used.
            return data.get(0);
        }
    }

    //获取json对象的key列表
    private List<String> getExamObject(JSONObject object, String key) {
        // Returns the keys of the object stored under key. If the key is missing or is not an
        // object, the exception is printed and the keys collected so far are returned, which may
        // be an empty list.
        List<String> list = new ArrayList();
        try {
            JSONObject json = object.getJSONObject(key);
            Iterator<String> iterator = json.keys();
            while (iterator.hasNext()) {
                String next = iterator.next();
                // Empty keys are skipped, so the result can be shorter than the object's key
                // count.
                if (TextUtils.isEmpty(next)) {
                    continue;
                }
                list.add(next);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Checks connectivity through APP.activity. Online, it only hides the banner. Offline, it also
     * ends the loading dialog and both refresh animations, because no successful response will
     * arrive to end them.
     */
    private void onInternet() {
        NetworkUtil netInfo = new NetworkUtil(APP.activity);
        boolean isNet = netInfo.isNetworkConnected();
        if (isNet) {//有网
            cretificate_internet.setVisibility(View.GONE);
        } else {
            // Closing the dialog here stops the initial loading spinner from staying up while
            // offline.
            dialogUtils.dismiss();
            cretificate_internet.setVisibility(View.VISIBLE);
            my_course_null.setVisibility(View.GONE);
            refreshLayout_story.finishLoadmore();
            refreshLayout_story.finishRefresh();
        }
    }

    /**
     * The course list, with one header and one footer view added in initView.
     */
    private ListView my_courses_listview;
    /**
     * Dates that get a dot. month() appends to it, and onRefresh replaces it with a new list.
     */
    private List<String> eventDates;
    /**
     * Course rows shown by the adapter. downln appends to it and never clears it, so every caller
     * that reloads clears it first.
     */
    public List<MyCourseItemBeans> list;
    /**
     * The week calendar from the header. It is also handed to the adapter.
     */
    public WeekCalendar weekCalendar;
    /**
     * Date keys gathered from month responses, all appended to eventDates after each response.
     * onRefresh replaces it with a new list.
     */
    List<String> pointList = new ArrayList<>();

    /**
     * Requests the user's courses and appends the rows to list. On status "0" it updates the
     * footer button, notifies the adapter and marks load-more as finished. Whatever the status,
     * and even if parsing throws, it then closes the dialog, ends both refresh animations and
     * toggles the empty state. The error callback only closes the dialog.
     */
    public void downln() {
        //我的课程
        String md5Str = "";
        TreeMap treeMap = new TreeMap();
        treeMap.put("user_id", spUtils.getUserID());
        treeMap.put("token", spUtils.getUserToken());
        // Only user_id and token are signed, even though the request also carries page and several
        // fixed arguments.
        md5Str = PhoneInfo.getSign(new String[]{"user_id", "token"}, treeMap);
        // Every positional argument except page is a fixed value here, so only page can vary
        // between calls.
        Obtain.getMyCourseListV2(spUtils.getUserID(), spUtils.getUserToken(), md5Str, "0", "0", "0", "0", String.valueOf(page), "0", "1", new NewUrlCallback() {
            @Override
            public void success(String result) {
                Log.e(TAG, "我的课程-----" + result);
                // Every response goes through GlobalTools.checkResult before it is parsed.
                GlobalTools.checkResult(result);
                try {
                    MyCourseBeans beans = new Gson().fromJson(result, MyCourseBeans.class);
                    if (beans.getStatus() == 0) {
                        // Rows are appended, not replaced: callers clear list first so that a
                        // reload does not show each course twice.
                        for (int i = 0; i < beans.getData().getList().size(); i++) {
                            list.add(beans.getData().getList().get(i));
                        }
                        // The all-courses footer button appears only when there is at least one
                        // course.
                        if(list.size()>0){
                            allcoursebtn.setVisibility(View.VISIBLE);
                        }else{
                            allcoursebtn.setVisibility(View.GONE);
                        }

                        adapter.notifyDataSetChanged();
                        dialogUtils.dismiss();
                        refreshLayout_story.finishLoadmore();
                        refreshLayout_story.finishRefresh();
                        // After each successful load the footer reports that there is no more
                        // data, so load-more is not offered as a next-page fetch.
                        refreshLayout_story.finishLoadmoreWithNoMoreData();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // These steps run whether the status was 0, some other value, or parsing threw, so
                // the spinner and refresh animations always end on a response.
                dialogUtils.dismiss();
                refreshLayout_story.finishLoadmore();
                refreshLayout_story.finishRefresh();

                // The empty-state panel follows list alone; an error status or a parse failure
                // with an empty list also shows it.
                if (list.size() == 0) {
                    my_course_null.setVisibility(View.VISIBLE);
                } else {
                    my_course_null.setVisibility(View.GONE);
                }

            }

            // Only the dialog is closed here; the refresh animations are not ended on a request
            // error.
            @Override
            public void error(int errorCode, String msg) {
                dialogUtils.dismiss();
            }
        });
    }

    /**
     * Wires every click, long-press, touch and scroll handler. The shortcut buttons check justlook
     * first, and the header and footer offset is handled in the list item handlers.
     */
    @Override
    public void initListener() {
        today.setOnClickListener(this);
        allcoursebtn.setOnClickListener(this);
        rl_parent.setOnClickListener(this);
        // Redraws the calendar each time scrolling stops with the header (position 0) as the first
        // visible item.
        my_courses_listview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
                //i这个参数就是检测到的状态
                if (i == SCROLL_STATE_IDLE
                        //第一个可见的item的position就是0
                        && my_courses_listview.getFirstVisiblePosition() == 0){
                    weekCalendar.refresh();
                }
            }
            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {
            }
        });


        // Only logs. Returning false leaves the event unconsumed, so the calendar still gets its
        // own touch handling.
        weekCalendar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Log.e("点击日期","==触摸"+event.getAction());
                return false;
            }
        });

        // Opens the month view with no date extra.
        course_calendar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), CourseMonthActivity.class);
                startActivity(intent);
            }
        });
        // Opens the month view at the date last picked on the week calendar.
        expan_course.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), CourseMonthActivity.class);
                // The parts are not zero-padded; for example, month 3 and day 5 are written as
                // "-3-5", not "-03-05".
                intent.putExtra("date",jump.getYear()+"-"+jump.getMonthOfYear()+"-"+jump.getDayOfMonth());
                startActivity(intent);
            }
        });
        // A tap on a course row either reports it as expired, collapses its hidden panel, or opens
        // its detail page. Taps on the header or footer produce an index outside list; the
        // exception that follows is caught below, so nothing happens.
        my_courses_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                Log.e("点击日期", "呗点击了" + position);
                try {
                    // Removes the header offset: list position 1 is list.get(0).
                    position = position - 1;
                    // is_expired "1" blocks opening the course and only shows the "course expired"
                    // (课程已过期) toast.
                    if (list.get(position).getIs_expired().equals("1")) {
                        Toast.makeText(getContext(), "课程已过期", Toast.LENGTH_SHORT).show();
                    } else {
                        // If the row's extra panel is open, the tap only closes it. The detail
                        // page opens only when the panel is GONE, so an INVISIBLE panel does
                        // neither.
                        LinearLayout layout = (LinearLayout) view.findViewById(R.id.my_course_item_hide);
                        if (layout.getVisibility() == View.VISIBLE) {
                            layout.setVisibility(View.GONE);
                        } else if (layout.getVisibility() == View.GONE) {

                            // group_status "3" or "4" opens the group page, which receives fewer
                            // extras than the regular sub-course page.
                            if (list.get(position).getGroup_status().equals("3") || list.get(position).getGroup_status().equals("4")) {
                                Intent intent = new Intent(getContext(), MyCourseGroupActivity.class);
                                intent.putExtra("pid", list.get(position).getCourse_id());
                                intent.putExtra("group", list.get(position).getGroup_status());
                                intent.putExtra("course_name", list.get(position).getCourse_name());
                                intent.putExtra("img", list.get(position).getPic_url());
                                intent.putExtra("teacher_intro", list.get(position).getTeacher_intro());
                                intent.putExtra("show_notice", list.get(position).getShow_notice());
                                startActivity(intent);
                            } else {
                                // The regular page also receives the course's group keys, image,
                                // delivery code and switch flag.
                                Intent intent = new Intent(getContext(), MyCourseSubActivity.class);
                                intent.putExtra("pid", list.get(position).getCourse_id());
                                intent.putExtra("group", list.get(position).getGroup_status());
                                intent.putExtra("qq", list.get(position).getQq_group_key_android());
                                intent.putExtra("student_group_type", list.get(position).getStudent_group_type());
                                intent.putExtra("wx_img", list.get(position).getWx_img());
                                intent.putExtra("code", list.get(position).getDelivery_code());
                                intent.putExtra("course_name", list.get(position).getCourse_name());
                                intent.putExtra("img", list.get(position).getPic_url());
                                intent.putExtra("teacher_intro", list.get(position).getTeacher_intro());
                                intent.putExtra("show_notice", list.get(position).getShow_notice());
                                intent.putExtra("switch_flag", list.get(position).getSwitch_flag());
                                startActivity(intent);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // A long-press opens an action dialog for one course: pin, unpin, unfollow or delete. Each
        // action sends a signed request with the course_id and, on success, reloads the whole
        // list.
        my_courses_listview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long l) {
                int index = position - 1;
                // 列表头和列表尾不对应课程
                if (index < 0 || index >= list.size()) {
                    return false;
                }
                // Builds the action dialog from course_item_dialog. CarryOutDialog.onEditShow
                // shows it, and each action's success handler closes it with
                // CarryOutDialog.onDismiss.
                View view1 = LayoutInflater.from(getContext()).inflate(R.layout.course_item_dialog, null);
                TextView delet = (TextView) view1.findViewById(R.id.course_item_delet);
                TextView top = (TextView) view1.findViewById(R.id.course_item_top);
                TextView cancle = (TextView) view1.findViewById(R.id.course_item_cancle);
                TextView course_item_attent = view1.findViewById(R.id.course_item_attent);
                TextView course_item_canner_attent = view1.findViewById(R.id.course_item_canner_attent);
                TextView course_dialog_xian = (TextView) view1.findViewById(R.id.course_dialog_xian);
                TextView course_item_attent_xian = view1.findViewById(R.id.course_item_attent_xian);
                TextView course_item_canner_xian = view1.findViewById(R.id.course_item_canner_xian);
                TextView course_item_dialog_xian = view1.findViewById(R.id.course_item_dialog_xian);
                CarryOutDialog.onEditShow(view1, getContext());
                // top_weight "0" means the course is not pinned, so pin is offered; any other
                // value offers unpin. The separator lines are hidden in both cases.
                if (list.get(index).getTop_weight().equals("0")) {
                    top.setVisibility(View.VISIBLE);
                    cancle.setVisibility(View.GONE);
                    course_dialog_xian.setVisibility(View.GONE);
                    course_item_dialog_xian.setVisibility(View.GONE);
                    course_item_canner_xian.setVisibility(View.GONE);
                } else {
                    top.setVisibility(View.GONE);
                    cancle.setVisibility(View.VISIBLE);
                    course_dialog_xian.setVisibility(View.GONE);
                    course_item_dialog_xian.setVisibility(View.GONE);
                    course_item_canner_xian.setVisibility(View.GONE);
                }

                // Runs after the pin block, so its setting of course_item_canner_xian wins. Only
                // the unfollow action is offered, and only when follow_weight is not "0";
                // course_item_attent is hidden in both branches.
                if (list.get(index).getFollow_weight().equals("0")) {
                    course_item_attent.setVisibility(View.GONE);
                    course_item_canner_attent.setVisibility(View.GONE);
                    course_item_attent_xian.setVisibility(View.GONE);
                    course_item_canner_xian.setVisibility(View.GONE);
                } else {
                    course_item_attent.setVisibility(View.GONE);
                    course_item_canner_attent.setVisibility(View.VISIBLE);
                    course_item_attent_xian.setVisibility(View.GONE);
                    course_item_canner_xian.setVisibility(View.VISIBLE);
                }

                // Delete: the signed request carries the course_id read at tap time.
                delet.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //删除我的课程
                        String md5Str = "";
                        TreeMap treeMap = new TreeMap();
                        treeMap.put("user_id", spUtils.getUserID());
                        treeMap.put("token", spUtils.getUserToken());
                        treeMap.put("course_id", list.get(index).getCourse_id());
                        md5Str = PhoneInfo.getSign(new String[]{"user_id", "token", "course_id"}, treeMap);
                        Obtain.delMyCourse(spUtils.getUserID(), spUtils.getUserToken(), list.get(index).getCourse_id(), md5Str, new NewUrlCallback() {
                            @Override
                            public void success(String result) {
                                Log.e("MyCourseAdapter", result);
                                dialogUtils.dismiss();
                                // list is cleared before downln because downln appends. Without
                                // this the reloaded rows would follow the old ones.
                                list.clear();
                                downln();
                                CarryOutDialog.onDismiss();
                            }

                            // On a failed request the action dialog stays open and the list is not
                            // reloaded; the same holds for the other actions below.
                            @Override
                            public void error(int errorCode, String msg) {
                            }
                        });
                    }
                });

                // Pin: same request and reload flow as delete, through topMyCourse.
                top.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //置顶
                        String md5Str = "";
                        TreeMap treeMap = new TreeMap();
                        treeMap.put("user_id", spUtils.getUserID());
                        treeMap.put("token", spUtils.getUserToken());
                        treeMap.put("course_id", list.get(index).getCourse_id());
                        md5Str = PhoneInfo.getSign(new String[]{"user_id", "token", "course_id"}, treeMap);
                        Obtain.topMyCourse(spUtils.getUserID(), spUtils.getUserToken(), list.get(index).getCourse_id(), md5Str, new NewUrlCallback() {
                            @Override
                            public void success(String result) {
                                Log.e("MyCourseAdapter", result);
                                dialogUtils.dismiss();
                                list.clear();
                                downln();
                                CarryOutDialog.onDismiss();
                            }

                            @Override
                            public void error(int errorCode, String msg) {
                            }
                        });
                    }
                });

                // Unpin: same flow, through cancelTopMyCourse.
                cancle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //取消置顶
                        String md5Str = "";
                        TreeMap treeMap = new TreeMap();
                        treeMap.put("user_id", spUtils.getUserID());
                        treeMap.put("token", spUtils.getUserToken());
                        treeMap.put("course_id", list.get(index).getCourse_id());
                        md5Str = PhoneInfo.getSign(new String[]{"user_id", "token", "course_id"}, treeMap);
                        Obtain.cancelTopMyCourse(spUtils.getUserID(), spUtils.getUserToken(), list.get(index).getCourse_id(), md5Str, new NewUrlCallback() {
                            @Override
                            public void success(String result) {
                                Log.e("MyCourseAdapter", result);
                                dialogUtils.dismiss();
                                list.clear();
                                downln();
                                CarryOutDialog.onDismiss();
                            }

                            @Override
                            public void error(int errorCode, String msg) {
                            }
                        });
                    }
                });

                // Follow: same flow, through followMyCourse. The button is hidden above in both
                // branches.
                course_item_attent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //关注
                        String md5Str = "";
                        TreeMap treeMap = new TreeMap();
                        treeMap.put("user_id", spUtils.getUserID());
                        treeMap.put("token", spUtils.getUserToken());
                        treeMap.put("course_id", list.get(index).getCourse_id());
                        md5Str = PhoneInfo.getSign(new String[]{"user_id", "token", "course_id"}, treeMap);
                        Obtain.followMyCourse(spUtils.getUserID(), spUtils.getUserToken(), list.get(index).getCourse_id(), md5Str, new NewUrlCallback() {
                            @Override
                            public void success(String result) {
                                Log.e("MyCourseAdapter", result);
                                dialogUtils.dismiss();
                                list.clear();
                                downln();
                                CarryOutDialog.onDismiss();

                            }

                            @Override
                            public void error(int errorCode, String msg) {
                            }
                        });
                    }
                });

                // Unfollow: same flow, through cancelFollowMyCourse.
                course_item_canner_attent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //取消关注
                        String md5Str = "";
                        TreeMap treeMap = new TreeMap();
                        treeMap.put("user_id", spUtils.getUserID());
                        treeMap.put("token", spUtils.getUserToken());
                        treeMap.put("course_id", list.get(index).getCourse_id());
                        md5Str = PhoneInfo.getSign(new String[]{"user_id", "token", "course_id"}, treeMap);
                        Obtain.cancelFollowMyCourse(spUtils.getUserID(), spUtils.getUserToken(), list.get(index).getCourse_id(), md5Str, new NewUrlCallback() {
                            @Override
                            public void success(String result) {
                                Log.e(TAG, result);
                                dialogUtils.dismiss();
                                list.clear();
                                downln();
                                CarryOutDialog.onDismiss();
                            }

                            @Override
                            public void error(int errorCode, String msg) {
                            }
                        });
                    }
                });

                // Returning true consumes the long-press, so the item click handler does not also
                // fire for the same touch.
                return true;
            }
        });
        my_course_month.setOnClickListener(this);
        my_course_back.setOnClickListener(this);
        my_course_det.setOnClickListener(this);
        my_course_attent.setOnClickListener(this);
        my_course_date_center.setOnClickListener(this);
        all_course.setOnClickListener(this);
        // Opens the recently-watched page, or land() when justlook is 1.
        recently_watched.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same justlook check as the other shortcuts.
                if (justlook == 1) {
                    land();
                } else {
                    Intent intent = new Intent(getContext(), WatchSActivity.class);
                    startActivity(intent);
                }
            }
        });
        // Chooses the download page. Local tasks decide first, then connectivity, then the stored
        // offline-video value.
        download_offline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //判断是否有可下载的视频
                if (justlook == 1) {
                    land();
                } else {
                    // Scans every local download task. A name with neither "/" nor "." (for
                    // example "abc") sets oldVersion to false; names such as "a/b.mp4" leave it
                    // unchanged.
                    int localCount = TasksManager.getImpl().getLocalCount();
                    for (int i = 0; i < localCount; i++) {
                        String name = TasksManager.getImpl().getOne(i).getName();
                        if (name.contains("/") || name.contains(".")) {
                        } else {
                            oldVersion = false;
                        }
                    }
                    Log.e(TAG, "-------" + oldVersion);
                    // A task name without "/" or "." leads straight to DownLoadActivity with an
                    // empty course_ids extra.
                    if (!oldVersion) {
                        Intent intent = new Intent(getContext(), DownLoadActivity.class);
                        intent.putExtra("course_ids", "");
                        intent.putExtra("isDownTime", isDownTime);
                        startActivity(intent);
                    } else {
                        // Otherwise the choice depends on the network: online always opens
                        // ParentActivity.
                        NetworkUtil netInfo = new NetworkUtil(APP.activity);
                        boolean isNet = netInfo.isNetworkConnected();
                        if (isNet) {//有网
                            Intent intent = new Intent(getContext(), ParentActivity.class);
                            startActivity(intent);
                        } else {
                            //判断sp中是否有离线课程
                            String offlineVideo = spUtils.getOfflineVideo();
                            // Offline with no stored offline-video value opens DownLoadActivity; a
                            // stored value opens ParentActivity.
                            if (TextUtils.isEmpty(offlineVideo)) {
                                //无可下载视频
                                Intent intent = new Intent(getContext(), DownLoadActivity.class);
                                intent.putExtra("course_ids", "");
                                intent.putExtra("isDownTime", isDownTime);
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(getContext(), ParentActivity.class);
                                startActivity(intent);
                            }
                        }
                    }
                }

            }
        });
        // Membership shortcut, with the same justlook check.
        my_member.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (justlook == 1) {
                    land();
                } else {
                    Intent intent = new Intent(getContext(), OpenMenberActivity.class);
                    startActivity(intent);
                }
            }
        });
        my_collection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (justlook == 1) {
                    land();
                } else {
                    Intent intent = new Intent(getContext(), CourseCollectActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Opens PerviousPageActivity with the string extra justlook "1". The shortcuts use it when
     * justlook is 1.
     */
    private void land() {
        Intent intent = new Intent(getContext(), PerviousPageActivity.class);
        intent.putExtra("justlook", "1");
        startActivity(intent);
    }

    /**
     * Only logs the class name and the size of APP.adList; it loads nothing.
     */
    @Override
    protected void lazyLoad() {
        Log.e("当前页面", "lazyLoad" + getClass().getSimpleName());
        Log.e("页面id数量", "==" + APP.adList.size());
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_couse;
    }

    @Override
    public void loadData() {

    }

    /**
     * Handles the clicks wired with this. allcoursebtn in the footer and all_course in the header
     * share one case.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.my_course_det:
                Intent intent = new Intent(getContext(), DeletCourseActivity.class);
                startActivity(intent);
                break;
            case R.id.my_course_attent://关注
                Intent attent = new Intent(getContext(), AttentCourseActivity.class);
                startActivity(attent);
                break;
            case R.id.my_course_month:
                startActivity(new Intent(getContext(), CourseMonthActivity.class));
                break;
            case R.id.my_course_date_center:
                //数据中心
                Intent date_center = new Intent(getContext(), DataCenterActivity.class);
                date_center.putExtra("type", "1");
                startActivity(date_center);
                break;
            // Moves the calendar selection back to the current date.
            case R.id.today: //回到今天
                weekCalendar.setSelectDateTime(new DateTime());
                break;
            case R.id.allcoursebtn://全部课程
            case R.id.all_course://全部课程
                startActivity(new Intent(getContext(), AllCourseActivity.class));
                break;
            // The lesson card opens the lesson that getNoclass picks, the same one the card shows,
            // and passes it to EnterTheDBY.sendPlayer.
            case R.id.rl_parent:
                // 当天课程尚未加载时不进入
                if (myDateCourseBeans == null || myDateCourseBeans.getData() == null || myDateCourseBeans.getData().size() == 0) {
                    break;
                }
                // Safe to call here because the check above ensures data is non-empty.
                MyCourseSubBeans.DataBean dataBean = getNoclass(myDateCourseBeans.getData());
                EnterTheDBY.getEnterTheDBY().init(getContext()).sendPlayer(dataBean);
                break;
            default:
                break;
        }
    }

    /**
     * Opens the first lesson of the day, but only when its is_dianbo is "0". It asks for an auth
     * URL, fetches that URL, and reads its status to choose between live, replay and a toast. Room
     * type "5" selects the newer activity classes. nowTime is captured once and sent as the "time"
     * extra.
     */
    private void inLive() {
        // Captured before any request, so the "time" extra is when inLive started, not when the
        // room opened.
        String nowTime = TimerUtils.getTime();
        //1为点播
        if (myDateCourseBeans.getData().get(0).getIs_dianbo().equals("0")) {
            String md5Str = "";
            TreeMap treeMap = new TreeMap();
            treeMap.put("user_id", spUtils.getUserID());
            treeMap.put("token", spUtils.getUserToken());
            treeMap.put("course_id", myDateCourseBeans.getData().get(0).getId());
            md5Str = PhoneInfo.getSign(new String[]{"user_id", "token", "course_id"}, treeMap);
            // The course id comes from myDateCourseBeans while the room fields come from dateList.
            // Both come from the same showDate response, so index 0 is the same lesson as long as
            // that response was non-empty.
            Obtain.getEnterRoomAuthInfoUrl(spUtils.getUserID(), spUtils.getUserToken(), myDateCourseBeans.getData().get(0).getId(), md5Str, new NewUrlCallback() {
                @Override
                public void success(String result) {
                    Log.e(TAG, "url-----" + result);
                    try {
                        JSONObject object = new JSONObject(result);
                        // data holds the URL that is fetched next. A non-"0" status shows the
                        // server's message instead.
                        String data = object.getString("data");
                        String status1 = object.getString("status");
                        if (status1.equals("0")) {
                            if (data != null) {
                                TreeMap<String, String> treeMap1 = new TreeMap<>();
                                // The second request is a GET of that URL with no extra
                                // parameters, through HttpFactroy.getUrlType(2).
                                HttpFactroy.getUrlType(2).doGetJson(data, treeMap1, new NewUrlCallback() {
                                    @Override
                                    public void success(String result) {
                                        Log.e(TAG, "----url---" + data);
                                        try {
                                            JSONObject object = new JSONObject(result);
                                            // A body without "status" does nothing.
                                            if (object.has("status")) {
                                                String status = object.getString("status");
                                                //1: 未开始 2: 进行中 3: 已结束
                                                if (status.equals("2")) {
                                                    // Room type "5" opens NewLiveActivity; any other
                                                    // type opens CustomizedLiveActivity, which also
                                                    // receives begin_time.
                                                    if (dateList.get(0).getRoom_type().equals("5")) {
                                                        //新版
                                                        Intent intent = new Intent(getContext(), NewLiveActivity.class);
                                                        intent.putExtra("roomid", dateList.get(0).getZhibo_url());
                                                        intent.putExtra("jurl", data);
                                                        intent.putExtra("course_id", dateList.get(0).getId());
                                                        intent.putExtra("course_name", dateList.get(0).getCourse_name());
                                                        intent.putExtra("time", nowTime);
                                                        intent.putExtra("hands_up", dateList.get(0).getIs_allow_hands_up());//判断是否可以举手
                                                        startActivity(intent);
                                                    } else {
                                                        //老版
                                                        Intent intent = new Intent(getContext(), CustomizedLiveActivity.class);
                                                        intent.putExtra("roomid", dateList.get(0).getZhibo_url());
                                                        intent.putExtra("jurl", data);
                                                        intent.putExtra("course_id", dateList.get(0).getId());
                                                        intent.putExtra("course_name", dateList.get(0).getCourse_name());
                                                        intent.putExtra("time", nowTime);
                                                        intent.putExtra("hands_up", dateList.get(0).getIs_allow_hands_up());//判断是否可以举手
                                                        intent.putExtra("begin_time", dateList.get(0).getBegin_time());
                                                        startActivity(intent);
                                                    }
                                                } else if (status.equals("3")) {
                                                    //回放
                                                    String zhibo_url = dateList.get(0).getZhibo_url();
                                                    // Replay follows the same room-type split, using
                                                    // NewPlayOnlineActivity or PlayOnlineActivity and
                                                    // passing the room id as "roomId".
                                                    if (dateList.get(0).getRoom_type().equals("5")) {
                                                        //新版
                                                        Intent intent = new Intent(getContext(), NewPlayOnlineActivity.class);
                                                        intent.putExtra("roomId", zhibo_url);
                                                        intent.putExtra("course_id", dateList.get(0).getId());
                                                        intent.putExtra("course_name", dateList.get(0).getCourse_name());
                                                        intent.putExtra("pid", dateList.get(0).getPid());
                                                        intent.putExtra("jurl", data);
                                                        intent.putExtra("time", nowTime);
                                                        startActivity(intent);
                                                    } else {
                                                        //老版
                                                        Intent intent = new Intent(getContext(), PlayOnlineActivity.class);
                                                        intent.putExtra("roomId", zhibo_url);
                                                        intent.putExtra("course_id", dateList.get(0).getId());
                                                        intent.putExtra("course_name", dateList.get(0).getCourse_name());
                                                        intent.putExtra("pid", dateList.get(0).getPid());
                                                        intent.putExtra("jurl", data);
                                                        intent.putExtra("time", nowTime);
                                                        startActivity(intent);
                                                    }
                                                } else if (status.equals("1")) {
                                                    // Status "1" shows "not live yet" (该课程还未直播). Any
                                                    // status other than 1, 2 or 3 shows "replay
                                                    // converting" (课程回放转换中).
                                                    ToastUtils.showfToast(getActivity(), "该课程还未直播~");
                                                } else {
                                                    ToastUtils.showfToast(getContext(), "课程回放转换中~");
                                                }
                                            }

                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        Log.e(TAG, "--roomid--" + result);
                                    }

                                    @Override
                                    public void error(int errorCode, String msg) {
                                    }
                                });

                            }
                        } else {
                            // On a non-"0" status the server's message is shown as a toast.
                            String message = object.getString("message");
                            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void error(int errorCode, String msg) {
                }
            });
        }
    }

    /**
     * 上拉加载
     */
    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Load-more clears list and reloads from page 0, just like refresh; it does not append the
        // next page. The calendar and card are left alone.
        list.clear();
        adapter.notifyDataSetChanged();
        // downln reads page when it builds its request, so the reset must come first.
        page = 0;
        downln();
        // When offline, this ends the load-more animation that downln will not end.
        onInternet();
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Reloads the course list, moves the calendar back to today, clears the dots and requests
        // the current month again.
        list.clear();
        adapter.notifyDataSetChanged();
        page = 0;
        downln();
        // Selecting today keeps the calendar in step with the month requested below.
        weekCalendar.setSelectDateTime(new DateTime());
        // New lists drop every dot gathered so far. month() and the day-cell builder read the
        // fields, so both use the new lists.
        eventDates = new ArrayList<>();
        pointList = new ArrayList<>();
        String formatDate = new DateTime().toLocalDate().toString();
        // Today's month is requested so the dots and the card show today again.
        month(new DateTime().getYear(), new DateTime().getMonthOfYear(), formatDate);
        // When offline, this ends the refresh animation and shows the banner.
        onInternet();
    }

    /*下拉刷新*/
    private SmartRefreshLayout refreshLayout_story;
    private ClassicsFooter my_course_footer;
}
