/*
 * Backs an expandable list whose groups are the strings in group_list and whose children are
 * course beans in the inner list of child_list at the same index. getGroupView and getChildView
 * reuse convertView through a holder kept in its tag, then fill it from the bean at that position.
 * Checking a child writes the select flag into the shared bean and then calls setPopText on the
 * owning CourseDetalisActivity. Tapping a child opens another CourseDetalisActivity for that
 * course. Each child shows name, first teacher's nick name, both prices and course hours, and the
 * last child of a group gets its own background.
 */
package com.aldalio.athena_android.athmodules.courselive.adapter;

import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athmodules.courselive.activity.CourseDetalisActivity;
import com.aldalio.athena_android.athmodules.courselive.beans.DaGouCourseBeans;
import com.aldalio.athena_android.athmodules.courselive.beans.TeacherIntroBeans;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class MatchElvBuyAdapter extends BaseExpandableListAdapter {
    private final ArrayList<String> group_list;
    private final ArrayList<ArrayList<DaGouCourseBeans.DataBean.ListBean>> child_list;
    /**
     * Typed as CourseDetalisActivity rather than Context because the check box listener calls its
     * setPopText.
     */
    private final CourseDetalisActivity context;


    //构造方法
    public MatchElvBuyAdapter(CourseDetalisActivity context
            , ArrayList<String> group_list, ArrayList<ArrayList<DaGouCourseBeans.DataBean.ListBean>> child_list) {
        this.context = context;
        this.group_list = group_list;
        this.child_list = child_list;
    }


    @Override
    public int getGroupCount() {
        return group_list.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // child_list is indexed by group position, so it needs an entry for every index of
        // group_list.
        return child_list.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return group_list.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return child_list.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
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
        GroupHold groupHold = null;
        // A row is inflated only when no recycled view is offered; otherwise the holder in the tag
        // gives the views without further findViewById calls.
        if (convertView == null) {
            groupHold = new GroupHold();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_match_buy_group, null);
            groupHold.tvGroupName = (TextView) convertView
                    .findViewById(R.id.seg_name);
            convertView.setTag(groupHold);
        } else {
            groupHold = (GroupHold) convertView.getTag();
        }

        groupHold.tvGroupName
                .setText(group_list.get(groupPosition));

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHold childHold = null;
        if (convertView == null) {
            childHold = new ChildHold();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_match_buy_child, null);
            childHold.tvChildName = (TextView) convertView
                    .findViewById(R.id.child_name);
            childHold.time = (TextView) convertView
                    .findViewById(R.id.time);
            childHold.choose = (CheckBox) convertView
                    .findViewById(R.id.choose);
            childHold.teacher = (TextView) convertView
                    .findViewById(R.id.teacher);

            childHold.matchPrice = (TextView) convertView
                    .findViewById(R.id.match_price);
            childHold.price = (TextView) convertView
                    .findViewById(R.id.price);
            childHold.child_parent = (RelativeLayout) convertView
                    .findViewById(R.id.child_parent);
            childHold.item = (RelativeLayout) convertView
                    .findViewById(R.id.item);
            convertView.setTag(childHold);
        } else {
            childHold = (ChildHold) convertView.getTag();
        }
        // Fetched once and captured by both listeners below, so they act on this child's bean.
        final DaGouCourseBeans.DataBean.ListBean listBean = child_list.get(groupPosition).get(childPosition);
        // Detached first so restoring the check state on a recycled row cannot fire the previous
        // child's listener and change that bean.
        childHold.choose.setOnCheckedChangeListener(null);
        if (listBean.isSelect()) {
            childHold.choose.setChecked(true);
        }else {
            childHold.choose.setChecked(false);
        }

        childHold.choose.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    listBean.setSelect(true);
                }else {
                    listBean.setSelect(false);
                }
                // Called after the flag is written, so the activity sees the new selection when it
                // runs.
                context.setPopText();
            }
        });

        childHold.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CourseDetalisActivity.class);
                intent.putExtra("id", listBean.getDagou_course_id());
                context.startActivity(intent);
            }
        });
        childHold.tvChildName
                .setText(listBean.getCourse_name());
        // teachers_intro holds a JSON array as text; only its first element is read and mapped
        // with fastjson to TeacherIntroBeans for the nick name.
        String teinfo = listBean.getTeachers_intro();

        try {
            // Malformed text or an empty array throws JSONException, which clears the teacher
            // text.
            JSONArray jsonArray = new JSONArray(teinfo);
            TeacherIntroBeans teacherIntroBeans = JSON.parseObject(jsonArray.get(0).toString(), TeacherIntroBeans.class);
            childHold.teacher.setText(teacherIntroBeans.getNick_name());
        } catch (JSONException e) {
            // Clearing matters on recycled rows, which would otherwise keep the previous child's
            // teacher name.
            childHold.teacher.setText("");
            e.printStackTrace();
        }

        // setFlags replaces all paint flags, so anti-aliasing is listed alongside strike-through
        // to keep it.
        childHold.price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //中划线
        childHold.price.getPaint().setAntiAlias(true);//抗锯齿
        // price shows the crossed-out list price and matchPrice the dagou price, both formatted by
        // PhoneInfo.getMoney with no currency sign added.
        childHold.price.setText(PhoneInfo.getMoney(listBean.getPrice()));
        childHold.matchPrice.setText(PhoneInfo.getMoney(listBean.getDagou_price()));
        // The course hour count is shown with a fixed text suffix.
        childHold.time.setText(listBean.getCourse_hour()+"课时");
        // Only a group's last child gets the outline drawable; with three children, childPosition
        // 2 does. The else branch resets white so a recycled last-child view does not carry the
        // outline into a middle row.
        if (childPosition == (child_list.get(groupPosition).size() -1)){
            childHold.child_parent.setBackground(context.getResources().getDrawable(R.drawable.outline_shape_botton));
        }else {
            childHold.child_parent.setBackgroundColor(context.getResources().getColor(R.color.white));
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children report selectable; taps are handled by the item click listener set in
        // getChildView.
        return true;
    }

    class GroupHold {
        TextView tvGroupName;
    }

    class ChildHold {
        TextView tvChildName;
        TextView time;
        CheckBox choose;
        TextView teacher;
        TextView matchPrice;
        TextView price;
        RelativeLayout child_parent;
        RelativeLayout item;
    }
}
