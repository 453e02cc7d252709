/*
 * Fills a ListView with a course's lessons, each row showing name, date, start and end hour, first
 * teacher and a 1-based number. Views are found once per inflated row and kept in a SheduleHolder
 * in the row's tag. Every getView call sets all six held fields again, so recycled rows take the
 * new lesson's values.
 */
package com.aldalio.athena_android.athmodules.courselive.adapter;

import android.content.Context;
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

public class ClassScheduleAdapter extends BaseAdapter {
    private Context context;
    /**
     * Kept by reference; row count and contents follow this list.
     */
    private List<MyCourseSubBeans.DataBean> list;

    public ClassScheduleAdapter(List<MyCourseSubBeans.DataBean> list , Context context) {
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

    /**
     * Date and both hours are derived by TimerUtils from the raw begin and end values. The start
     * hour carries a trailing dash, so the start and end labels read as a range.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        SheduleHolder holder;
        if (convertView == null) {
            holder = new SheduleHolder();
            // Uses the same item layout as the RecyclerView schedule, but the trial badge view in
            // it is left as the layout defines it.
            convertView = LayoutInflater.from(context).inflate(R.layout.class_shedule_item, null);
            holder.class_shedule_cousename = (TextView) convertView.findViewById(R.id.class_shedule_cousename);
            holder.class_shedule_datetime = (TextView) convertView.findViewById(R.id.class_shedule_datetime);
            holder.class_shedule_starttime = (TextView) convertView.findViewById(R.id.class_shedule_starttime);
            holder.class_shedule_endtime= (TextView) convertView.findViewById(R.id.class_shedule_endtime);
            holder.shedule_num= (TextView) convertView.findViewById(R.id.shedule_num);
            holder.shedule_teacher= (TextView) convertView.findViewById(R.id.shedule_teacher);
            convertView.setTag(holder);
        }else {
            holder = (SheduleHolder) convertView.getTag();
        }
        //期次
        holder.class_shedule_cousename.setText(list.get(position).getCourse_name());
        //日期
        holder.class_shedule_datetime.setText(TimerUtils.getDateTime(list.get(position).getBegin_time()));
        //开始时间
        holder.class_shedule_starttime.setText(TimerUtils.getHour(list.get(position).getBegin_time()) + "-");
        //结束时间
        holder.class_shedule_endtime.setText(TimerUtils.getHour(list.get(position).getEnd_time()));
        //老师名字
        String teachintro = list.get(position).getTeachers_intro();
        // Only the first teacher is shown. Malformed JSON or an empty array throws JSONException,
        // which is caught, and the teacher name is cleared.
        try {
            JSONArray teachintros = new JSONArray(teachintro);
            TeacherIntroBeans bean = JSON.parseObject(teachintros.get(0).toString() , TeacherIntroBeans.class);
            holder.shedule_teacher.setText(bean.getNick_name());
        } catch (JSONException e) {
            holder.shedule_teacher.setText("");
            e.printStackTrace();
        }
        // Position 0 is shown as 1, position 4 as 5.
        int num = position + 1;
        holder.shedule_num.setText(num +"");
        return convertView;
    }

    /**
     * Holder cache, so each inflated view is searched once instead of on every getView.
     */
    class SheduleHolder{
       private TextView class_shedule_cousename;
       private TextView class_shedule_datetime;
       private TextView class_shedule_starttime ;
       private TextView class_shedule_endtime;
       private TextView shedule_num;
       private TextView shedule_teacher;

    }
}
