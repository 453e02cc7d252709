/*
 * Shows the user's courses on a month calendar. Each time the selected date changes, it fetches
 * that month's course map, which is keyed by date, and marks those dates with points. If the
 * selected date is one of the keys, it fetches that day's courses into the list below. Tapping a
 * course whose is_dianbo is "0" sends it to EnterTheDBY. The header text opens a date picker
 * starting at the last selected date, and the today button moves the calendar to today. An
 * optional "date" extra is applied once after the first month loads.
 */
package com.aldalio.athena_android.athmodules.courselive.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athmodules.courselive.adapter.CourseMonthAdapter;
import com.aldalio.athena_android.athmodules.courselive.beans.MonthBeans;
import com.aldalio.athena_android.athmodules.courselive.beans.MyCourseSubBeans;
import com.aldalio.athena_android.athmodules.mycourse.util.EnterTheDBY;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.aldalio.athena_android.athtools.utils.TimerUtils;
import com.necer.ncalendar.calendar.MonthCalendar;
import com.necer.ncalendar.listener.OnMonthCalendarChangedListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

import org.joda.time.DateTime;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 课程月界面
 */

public class CourseMonthActivity extends BaseActivity implements View.OnClickListener {
    private MonthCalendar monthcalendar;
    private ListView listView;
    /**
     * Dates for the calendar's point markers. Each month reply is appended here, so dates from
     * months shown earlier stay in the list.
     */
    List<String> list;
    /**
     * keylist and monthList run in parallel: index i holds a date key and that key's raw JSON
     * value.
     */
    private List<String> keylist;
    private SPUtils spUtils;
    private CourseMonthAdapter adapter;
    /**
     * Rows for the day's courses; the adapter reads from this list, so it is cleared and refilled
     * in place.
     */
    private List<MyCourseSubBeans.DataBean> dateList;
    private RelativeLayout course_month_back;
    private TextView course_month_calend;
    private String TAG = "CourseMonthActivity";
    private Calendar calendar;
    /**
     * year, monthOfYear and dayOfYear are filled from the selected year, month and day of the
     * month, and are passed to the date picker.
     */
    private int year;
    private int monthOfYear;
    private int dayOfYear;
    private TextView course_month_today;
    private RelativeLayout cretificate_null;
    private List<String> monthList;
    /**
     * Date from the Intent; applied to the calendar after a month load, then set to "" so later
     * loads don't jump back.
     */
    private String jumpDate;

    @Override
    public void initView() {
        monthcalendar = (MonthCalendar) findViewById(R.id.course_month_calendar);
        listView = (ListView) findViewById(R.id.course_month_listview);
        course_month_back = (RelativeLayout) findViewById(R.id.course_month_back);
        course_month_calend = (TextView) findViewById(R.id.course_month_calend);
        course_month_today = (TextView) findViewById(R.id.course_month_today);
        cretificate_null = (RelativeLayout) findViewById(R.id.cretificate_null);
    }

    @Override
    public void initData() {
        spUtils = new SPUtils(this);
        Intent intent = getIntent();
        jumpDate = intent.getStringExtra("date");
        monthList = new ArrayList<>();
        keylist = new ArrayList<>();
        list = new ArrayList<>();
        dateList = new ArrayList<>();
        adapter = new CourseMonthAdapter(dateList, this);
        listView.setAdapter(adapter);

        // Every change of selection leads to a month request, so all data loading starts from this
        // listener.
        monthcalendar.setOnMonthCalendarChangedListener(new OnMonthCalendarChangedListener() {
            @Override
            public void onMonthCalendarChanged(DateTime dateTime) {
                year = dateTime.getYear();
                monthOfYear = dateTime.getMonthOfYear();
                dayOfYear = dateTime.getDayOfMonth();

                Log.e(TAG, dateTime.getYear() + "------" + dateTime.getMonthOfYear() + "----22---" + dateTime.getDayOfMonth());
                // The month is not zero-padded in the header; March shows as 3.
                course_month_calend.setText("< " + dateTime.getYear() + "-" + dateTime.getMonthOfYear() + " >");
                // toLocalDate().toString() gives an ISO yyyy-MM-dd string, which must match the
                // response keys exactly for the day to be found.
                month(dateTime.getYear(), dateTime.getMonthOfYear(), dateTime.toLocalDate().toString());
            }
        });
        // At this point dateList is still empty, so the empty-state view starts out visible.
        if (dateList.size() == 0) {
            cretificate_null.setVisibility(View.VISIBLE);
        } else {
            cretificate_null.setVisibility(View.GONE);
        }
        //取得当前日期
        calendar = Calendar.getInstance();
    }

    /**
     * dates is the selected day, used to pick that day's entry from the month data.
     */
    private void month(final int year, final int monthOfYear, final String dates) {
        // The signature covers user_id, token, year and month, the same four values passed to
        // getMyCourseMonth.
        TreeMap dateTreeMap = new TreeMap();
        dateTreeMap.put("user_id", spUtils.getUserID());
        dateTreeMap.put("token", spUtils.getUserToken());
        dateTreeMap.put("year", String.valueOf(year));
        dateTreeMap.put("month", String.valueOf(monthOfYear));
        String signMonth = PhoneInfo.getSign(new String[]{"user_id", "token", "year", "month"}, dateTreeMap);
        Obtain.getMyCourseMonth(spUtils.getUserID(), spUtils.getUserToken(), String.valueOf(year), String.valueOf(monthOfYear), signMonth, new NewUrlCallback() {
            @Override
            public void success(String response) {
                Log.e(TAG, response);
                String ids;
                // Both parallel lists are cleared before being refilled, so their indexes refer
                // only to this reply.
                keylist.clear();
                monthList.clear();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String status = jsonObject.getString("status");
                    if (status.equals("0")) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        // Holds the same keys in iteration order, without empty ones; it gives the
                        // points and the loop bound.
                        List<String> examObject = getExamObject(jsonObject, "data");
                        Iterator<String> keys = data.keys();
                        while (keys.hasNext()) {
                            String next = keys.next();
                            keylist.add(next);
                            monthList.add(data.getString(next));
                        }

                        list.addAll(examObject);
                        monthcalendar.setPointList(list);
                        Log.e(TAG, keylist.toString() + "----sss----" + dates);
                        // The empty-state view is hidden only when the selected date occurs
                        // exactly once among the keys.
                        if (Collections.frequency(keylist, dates) == 1) {
                            cretificate_null.setVisibility(View.GONE);
                        } else {
                            cretificate_null.setVisibility(View.VISIBLE);
                        }
                        Log.e(TAG, "ids-----" + monthList.toString());
                        // The list is hidden first; it is shown only at an index whose key equals
                        // the selected date.
                        listView.setVisibility(View.GONE);
                        // With keys [a, b, c] and b selected, i=1 shows the list and calls
                        // showDate. i=2 hides it again, and showDate's reply shows it once more.
                        for (int i = 0; i < examObject.size(); i++) {
                            if (dates.equals(keylist.get(i))) {
                                listView.setVisibility(View.VISIBLE);
                                MonthBeans monthBeans = JSON.parseObject(monthList.get(i), MonthBeans.class);
                                ids = monthBeans.getIds();
                                showDate(ids, dates);
                            } else {
                                listView.setVisibility(View.GONE);
                            }
                        }
                        if (!TextUtils.isEmpty(jumpDate)) {
                            monthcalendar.setDate(jumpDate);
                            jumpDate = "";
                        }
                    } else {
                        // A non-zero status hides both the list and the empty-state view.
                        listView.setVisibility(View.GONE);
                        cretificate_null.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void error(int errorno, String strMsg) {

            }
        });
    }

    @Override
    public void loadData() {

    }

    @Override
    public int getViewId() {
        return R.layout.activity_course_month;
    }

    @Override
    public void initListener() {
        //finish页面
        course_month_back.setOnClickListener(this);
        course_month_today.setOnClickListener(this);
        course_month_calend.setOnClickListener(this);
    }

    /**
     * Collects the non-empty keys of the named object. If the lookup fails, it returns the keys
     * collected so far, possibly none.
     */
    private List<String> getExamObject(JSONObject jsonStr, String dataAction) {
        List<String> list = new ArrayList<String>();
        try {
            JSONObject school = jsonStr.getJSONObject(dataAction);
            Iterator<String> it = school.keys();
            while (it.hasNext()) {
                Object o = it.next();
                if (!TextUtils.isEmpty(o.toString())) {
                    list.add((String) o);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return list;
    }

    /**
     * Fetches the courses for one day, using the ids from that day's month entry; the reply
     * replaces the list below.
     */
    private void showDate(String id, final String date) {
        Log.e(TAG, "id----" + id + "-----date-----" + date);

        TreeMap treeMap = new TreeMap();
        treeMap.put("user_id", spUtils.getUserID());
        treeMap.put("token", spUtils.getUserToken());
        treeMap.put("ids", id);
        treeMap.put("date", date);
        // The signature covers the same four values passed to getMyCourseDaily.
        String sign = PhoneInfo.getSign(new String[]{"user_id", "token", "ids", "date"}, treeMap);
        Obtain.getMyCourseDaily(spUtils.getUserID(), spUtils.getUserToken(), id, date, sign, new NewUrlCallback() {
            @Override
            public void success(String response) {
                listView.setVisibility(View.VISIBLE);
                Log.e(TAG, "数据----" + response);
                // The previous day's rows are cleared so that days don't mix when the selection
                // moves.
                dateList.clear();
                final MyCourseSubBeans myDateCourseBeans = JSON.parseObject(response, MyCourseSubBeans.class);
                dateList.addAll(myDateCourseBeans.getData());
                adapter.notifyDataSetChanged();
                // The click listener is set again with each reply, so it reads the bean that
                // matches the adapter's current rows by position.
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
                        String time = TimerUtils.getTime();
                        // Only entries with is_dianbo "0" open the player; a tap on any other
                        // entry does nothing.
                        if (myDateCourseBeans.getData().get(position).getIs_dianbo().equals("0")) {
                            EnterTheDBY.getEnterTheDBY().init(CourseMonthActivity.this).sendPlayer(myDateCourseBeans.getData().get(position));
                        }
                    }
                });
            }

            @Override
            public void error(int errorno, String strMsg) {

            }
        });

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.course_month_back:
                finish();
                break;
            case R.id.course_month_calend:
                int srart = 3;
                // Passes the last selected year, month and day so the picker opens at that date.
                PhoneInfo.showDatePickerDialog(this, srart, course_month_calend, calendar, monthcalendar, year, monthOfYear, dayOfYear);
                break;
            case R.id.course_month_today:
                // Moves the calendar's selection to today.
                monthcalendar.toToday();
                break;
        }
    }
}
