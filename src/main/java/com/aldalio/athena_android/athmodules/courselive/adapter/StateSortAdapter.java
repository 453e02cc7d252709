/*
 * Backs an expandable list of course sessions: each group is a title string from parentList, and
 * its children are the session beans at the same index in childData. Group rows show the title and
 * swap an indicator icon by expansion state. Child rows show the date, start and end hour, course
 * name and the first teacher's nick name, plus either a position number or a special badge for one
 * named group. Both row kinds reuse views through holder objects kept in the view tag.
 */
package com.aldalio.athena_android.athmodules.courselive.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athmodules.courselive.beans.MyCourseSubBeans;
import com.aldalio.athena_android.athmodules.courselive.beans.TeacherIntroBeans;
import com.aldalio.athena_android.athtools.utils.TimerUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class StateSortAdapter extends BaseExpandableListAdapter {

    private final Context context;
    private final ArrayList<String> parentList;
    /**
     * Indexed by group position in parallel with parentList, so it needs at least one inner list
     * per group title, or getChildrenCount and getChild throw IndexOutOfBoundsException.
     */
    private final ArrayList<List<MyCourseSubBeans.DataBean>> childData;


    public StateSortAdapter(Context context, ArrayList<String> parentList, ArrayList<List<MyCourseSubBeans.DataBean>> childData) {
        this.context = context;
        this.parentList = parentList;
        this.childData = childData;
    }

    @Override
    public int getGroupCount() {
        return parentList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return childData.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return parentList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return childData.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Group and child ids are plain positions, so a child id is only unique within its group.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHold holder;

        if (convertView == null) {
            holder = new GroupHold();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_elv_group, null);
            holder.tvGroupName = (TextView) convertView.findViewById(R.id.group);

            holder.group_item_Indicator= (ImageView) convertView.findViewById(R.id.group_item_Indicator);
            convertView.setTag(holder);
        } else {
            holder = (GroupHold) convertView.getTag();
        }

        // 判断isExpanded就可以控制是按下还是关闭
        if (isExpanded) {
            holder.group_item_Indicator.setImageResource(R.mipmap.ic_lessonlist_close);
        } else {
            holder.group_item_Indicator.setImageResource(R.mipmap.ic_lessonlist_open1);
        }

        // Skips setting the title when parentList is empty, and the row then keeps any text left
        // from a recycled view.
        if (parentList.size()>0){
            String s =parentList.get(groupPosition);
            holder.tvGroupName.setText(s);
        }


        return convertView;

    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHold holder;
        if (convertView == null) {
            holder = new ChildHold();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_elv_child, null);

            holder.tvChildName = (TextView) convertView.findViewById(R.id.class_shedule_cousename);
            holder.shedule_teacher = (TextView) convertView.findViewById(R.id.shedule_teacher);

            holder.class_shedule_datetime = (TextView) convertView.findViewById(R.id.class_shedule_datetime);

            holder.shedule_num = (TextView) convertView.findViewById(R.id.shedule_num);
            holder.class_shedule_starttime = (TextView) convertView.findViewById(R.id.class_shedule_starttime);
            holder.class_shedule_endtime = (TextView) convertView.findViewById(R.id.class_shedule_endtime);

            holder.bofang= (ImageView) convertView.findViewById(R.id.bofang);


            convertView.setTag(holder);
        } else {
            holder = (ChildHold) convertView.getTag();
        }

        // Any exception while binding, such as an out-of-range index or a parse failure not
        // covered by the inner catch, is caught and dropped, so the row is returned with only the
        // fields set before the failure.
        try {

            MyCourseSubBeans.DataBean bean = childData.get(groupPosition).get(childPosition);
            String date = TimerUtils.getDate(bean.getBegin_time());
            // The date and the two hour strings come from TimerUtils applied to the bean's begin
            // and end times; the trailing space and hyphen join them on screen as date, then
            // start-end.
            holder.class_shedule_datetime.setText(date + " ");

            holder.class_shedule_starttime.setText(TimerUtils.getHour(bean.getBegin_time()) + "-");

            holder.class_shedule_endtime.setText(TimerUtils.getHour(bean.getEnd_time()));

            holder.tvChildName.setText(bean.getCourse_name());

            try {

                // teachers_intro is JSON array text, and only the first teacher's nick_name is
                // shown. An empty array throws JSONException at get(0), which clears the teacher
                // text.
                JSONArray jsonArray = new JSONArray(bean.getTeachers_intro());
                Object obj = jsonArray.get(0);

                TeacherIntroBeans people = JSON.parseObject(obj.toString(), TeacherIntroBeans.class);


                holder.shedule_teacher.setText(people.getNick_name());

            } catch (JSONException e) {
                holder.shedule_teacher.setText("");
                e.printStackTrace();
            }


                // This group-title literal picks the badge style; every branch sets text, color,
                // background and play-icon visibility, so a recycled row from the other branch is
                // fully overwritten.
                if (parentList.get(groupPosition).equals("试听课")) {

                    holder.shedule_num.setText("试听");
                    holder.shedule_num.setTextColor(context.getResources().getColor(R.color.white));
                    holder.shedule_num.setBackground(context.getResources().getDrawable(R.drawable.child_count_shape_try));
                    holder.bofang.setVisibility(View.VISIBLE);
                } else {
                    // Other groups number their sessions from one, so the child at position 2
                    // shows 3.
                    holder.shedule_num.setText("" + (childPosition + 1));
                    holder.shedule_num.setBackground(context.getResources().getDrawable(R.drawable.child_count_shape));
                    holder.shedule_num.setTextColor(context.getResources().getColor(R.color.text_color));
                    holder.bofang.setVisibility(View.GONE);
                }


        } catch (Exception e) {

        }


        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every session row can be clicked.
        return true;
    }

    @Override
    public boolean isEmpty() {
        // Always reports non-empty, even when parentList has no entries.
        return false;
    }


    /**
     * Holds the group row's title and expansion indicator views, filled once at inflation.
     */
    class GroupHold {

        TextView tvGroupName;

        ImageView group_item_Indicator;
    }

    /**
     * Holds the child row's views, looked up once at inflation so getChildView only rebinds them.
     */
    class ChildHold {

        TextView tvChildName;

        TextView class_shedule_starttime;

        TextView class_shedule_endtime;

        TextView class_shedule_datetime;

        TextView shedule_num;

        TextView shedule_teacher;

        //开始上课
        ImageView bofang;
    }
}
