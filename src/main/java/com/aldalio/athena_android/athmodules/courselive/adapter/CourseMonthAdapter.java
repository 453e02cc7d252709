/*
 * Lists the live lessons of a month. Each row shows the lesson name, the parent course name, begin
 * and end hours, and a teacher nickname parsed from the teachers_intro JSON. The begin and end
 * times are styled by how near the current time is to the begin time. getView recycles rows
 * through the MonthHolder stored as the view tag, and every branch of the timing logic sets size,
 * typeface and colour, so a recycled row keeps no styling from its previous item. TimerUtils
 * supplies the hour strings, the begin and end timestamps and the current timestamp.
 */
package com.aldalio.athena_android.athmodules.courselive.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athmodules.courselive.beans.MyCourseSubBeans;
import com.aldalio.athena_android.athmodules.courselive.beans.TeacherIntroBeans;
import com.aldalio.athena_android.athtools.utils.TimerUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 月份adapter
 */
public class CourseMonthAdapter extends BaseAdapter {
    private String TAG = "CourseMonthAdapter";
    private Context context;
    /**
     * Rows are read by position on every bind, and getCount follows its size.
     */
    private List<MyCourseSubBeans.DataBean> list;

    public CourseMonthAdapter(List<MyCourseSubBeans.DataBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CourseMonthAdapter.MonthHolder holder = null;
        if (convertView == null) {
            holder = new CourseMonthAdapter.MonthHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.course_month_item, null);
            holder.month_item_name = (TextView) convertView.findViewById(R.id.month_item_name);
            holder.month_item_begintime = (TextView) convertView.findViewById(R.id.month_item_begintime);
            holder.month_item_endtime = (TextView) convertView.findViewById(R.id.month_item_endtime);
            holder.month_item_titile = (TextView) convertView.findViewById(R.id.month_item_titile);
            holder.month_item_teacher = (TextView) convertView.findViewById(R.id.month_item_teacher);
            convertView.setTag(holder);
        } else {
            holder = (CourseMonthAdapter.MonthHolder) convertView.getTag();
        }
        String teachers_intro = list.get(position).getTeachers_intro();
        // A string of four characters or fewer is treated as having no teachers and clears the
        // teacher text, which a recycled row needs.
        if (teachers_intro.length() > 4) {//json长度大于4说明teacherIntro有导师列表
            try {
                JSONArray jsonArray = new JSONArray(teachers_intro);
                // Each element overwrites the teacher text, so only the last element's nickname
                // stays; with two teachers, the second one's name is shown.
                for (int i = 0; i < jsonArray.length(); i++) {
                    // Each JSON element is turned back into a string and parsed by fastjson into a
                    // TeacherIntroBeans.
                    TeacherIntroBeans introBeans = JSON.parseObject(jsonArray.get(i).toString(), TeacherIntroBeans.class);
                    holder.month_item_teacher.setText(introBeans.getNick_name());
                }
            } catch (JSONException e) {
                Log.e(TAG, "" + e.toString());
                e.printStackTrace();
            }
        } else {
            holder.month_item_teacher.setText("");
            Log.e(TAG, "---小于---");
        }
        holder.month_item_name.setText(list.get(position).getCourse_name());
        holder.month_item_begintime.setText(TimerUtils.getHour(list.get(position).getBegin_time()));
        holder.month_item_endtime.setText(TimerUtils.getHour(list.get(position).getEnd_time()));
        holder.month_item_titile.setText(list.get(position).getParent_course_name());

        //开始时间戳
        long begintime=Long.parseLong(TimerUtils.getTimestamps(list.get(position).getBegin_time()));
        //结束时间戳
        long endtime=Long.parseLong(TimerUtils.getTimestamps(list.get(position).getEnd_time()));
        //系统当前时间戳
        long time=Long.parseLong(TimerUtils.getTime());
        //开始时间>当前时间
        if (begintime>time){
            //当前时间与开始时间的时间戳长度
            long after=begintime-time;
            // The lesson has not started yet. If the begin time is less than 1800 timestamp units
            // away, it gets size 14 and bold, otherwise size 12 and normal. For example, begin
            // 10000 and now 9000 give after 1000, so 14 bold.
            if (after<1800){
                holder.month_item_begintime.setTextSize(14);
                holder.month_item_endtime.setTextSize(14);
                holder.month_item_begintime.setTypeface(Typeface.SANS_SERIF,Typeface.BOLD);
                holder.month_item_endtime.setTypeface(Typeface.SANS_SERIF,Typeface.BOLD);
                holder.month_item_begintime.setTextColor(context.getResources().getColor(R.color.bg_cache_night));
                // In all four branches the end time is coloured txt_gray; only its size and
                // typeface change.
                holder.month_item_endtime.setTextColor(context.getResources().getColor(R.color.txt_gray));
            }else {
                holder.month_item_begintime.setTextSize(12);
                holder.month_item_endtime.setTextSize(12);
                // This branch, for a lesson that starts later, is the only one colouring the begin
                // time bg_white_night instead of bg_cache_night.
                holder.month_item_begintime.setTextColor(context.getResources().getColor(R.color.bg_white_night));
                holder.month_item_endtime.setTextColor(context.getResources().getColor(R.color.txt_gray));
                holder.month_item_begintime.setTypeface(Typeface.SANS_SERIF,Typeface.NORMAL);
                holder.month_item_endtime.setTypeface(Typeface.SANS_SERIF,Typeface.NORMAL);
            }
            //开始时间<当前时间
        }else {
            // Reached when the begin time is now or past, so after is zero or more.
            long after=time-begintime;
            // after>0 leaves out a begin time equal to now, which falls to the size 10 branch. For
            // example, begin 10000 and now 11000 give after 1000, so 12 bold; at now 14000, after
            // is 4000, so 10 normal.
            if (after>0&&after<3600){
                holder.month_item_begintime.setTextSize(12);
                holder.month_item_endtime.setTextSize(12);
                holder.month_item_begintime.setTypeface(Typeface.SANS_SERIF,Typeface.BOLD);
                holder.month_item_endtime.setTypeface(Typeface.SANS_SERIF,Typeface.BOLD);
                holder.month_item_begintime.setTextColor(context.getResources().getColor(R.color.bg_cache_night));
                holder.month_item_endtime.setTextColor(context.getResources().getColor(R.color.txt_gray));
            }else {
                holder.month_item_begintime.setTextSize(10);
                holder.month_item_endtime.setTextSize(10);
                holder.month_item_begintime.setTextColor(context.getResources().getColor(R.color.bg_cache_night));
                holder.month_item_endtime.setTextColor(context.getResources().getColor(R.color.txt_gray));
                holder.month_item_begintime.setTypeface(Typeface.SANS_SERIF,Typeface.NORMAL);
                holder.month_item_endtime.setTypeface(Typeface.SANS_SERIF,Typeface.NORMAL);
            }
        }
        return convertView;
    }

    /**
     * Holds one lesson row's cached text views; the begin and end views are restyled on every
     * bind.
     */
    class MonthHolder {
        private TextView month_item_name;//直播课名称
        private TextView month_item_begintime;//直播课开始时间
        private TextView month_item_endtime;//结束时间
        private TextView month_item_titile;//课程title
        private TextView month_item_teacher;//授课老师
    }
}
