/*
 * Shows a course's service entries as rows in an expandable list that has groups only. Each row's
 * label and icon are chosen from the entry's type code, "1" through "5". No group has children,
 * every id is 0 and ids are declared unstable, so rows are tracked by position alone.
 */
package com.aldalio.athena_android.athmodules.mycourse.adapter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athmodules.courselive.activity.MyCourseSubActivity;
import com.aldalio.athena_android.athmodules.mycourse.bean.CourseService;

import java.util.ArrayList;

public class CourseServiceAdapter extends BaseExpandableListAdapter {
    private final MyCourseSubActivity context;
    private final ArrayList<CourseService.DataBean.ListBean> list;
    /**
     * These views are overwritten on every getGroupView call and only ever point at the most
     * recently bound row.
     */
    private TextView course_service_tv;
    private ImageView course_service_iv;

    public CourseServiceAdapter(MyCourseSubActivity context, ArrayList<CourseService.DataBean.ListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getGroupCount() {
        return list.size();
    }

    /**
     * With zero children, groups never expand, so the child methods below return only placeholders
     * (null, 0 or false).
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return list.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    /**
     * Every group id is 0, which matches hasStableIds returning false.
     */
    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // The row layout is inflated only when there is no view to recycle; the views are looked
        // up in the row being bound, recycled or not.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_course_tab, null);
        }
        course_service_tv = convertView.findViewById(R.id.course_service_tv);
        course_service_iv = convertView.findViewById(R.id.course_service_iv);
        // "1".equals(type) also handles a null type. For example, "2" sets the course-materials
        // label and the file icon. A null type or one outside 1–5 sets nothing, so the row keeps
        // its inflated defaults, or whatever a recycled row last showed.
        String type = list.get(groupPosition).getType();
        if ("1".equals(type)) {
            course_service_tv.setText("班级群");
            Drawable drawable = context.getResources().getDrawable(R.mipmap.ic_lessonlist_class);
            course_service_iv.setBackground(drawable);
        } else if ("2".equals(type)) {
            course_service_tv.setText("课程资料");
            Drawable drawable = context.getResources().getDrawable(R.mipmap.ic_lessonlist_file);
            course_service_iv.setBackground(drawable);

        } else if ("3".equals(type)) {
            course_service_tv.setText("公众号");
            Drawable drawable = context.getResources().getDrawable(R.mipmap.ic_lessonlist_wechat);
            course_service_iv.setBackground(drawable);

        } else if ("4".equals(type)) {
            course_service_tv.setText("附加课程");
            Drawable drawable = context.getResources().getDrawable(R.mipmap.ic_lessonlist_course);
            course_service_iv.setBackground(drawable);

        } else if ("5".equals(type)) {
            course_service_tv.setText("物流信息");
            Drawable drawable = context.getResources().getDrawable(R.mipmap.ic_lessonlist_car);
            course_service_iv.setBackground(drawable);

        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // This is never reached in practice, because getChildrenCount reports no children.
        return null;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }
}
