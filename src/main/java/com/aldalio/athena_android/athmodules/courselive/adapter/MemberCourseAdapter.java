/*
 * Lists a member's courses as numbered rows with teacher name, avatar, time tips and a handout
 * button, and filters them by teacher. The full list and the displayed list are static, so every
 * instance and the static getRefresh, getList and setList share them; constructing an adapter
 * replaces both with the passed list. getRefresh rebuilds the displayed list from the full one,
 * and the rows read only the displayed one.
 */
package com.aldalio.athena_android.athmodules.courselive.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.appmain.APP;
import com.aldalio.athena_android.athbase.baseview.GlideCircleTransform;
import com.aldalio.athena_android.athmodules.courselive.activity.HandoutActivity;
import com.aldalio.athena_android.athmodules.courselive.beans.MyCourseSubBeans;
import com.aldalio.athena_android.athmodules.courselive.beans.TeacherIntroBeans;
import com.aldalio.athena_android.athtools.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class MemberCourseAdapter extends BaseAdapter {
    /**
     * mList keeps the full list given to the newest adapter; list is what the rows show, either
     * mList itself or a filtered copy.
     */
    private static List<MyCourseSubBeans.DataBean> mList;
    /**
     * Collects a teacher nickname on each successful bind, repeats included, and is emptied when
     * an adapter is constructed.
     */
    private static List<String> stringList;
    private static List<MyCourseSubBeans.DataBean> list;
    private String TAG = "MemberCourseAdapter";
    private static boolean isSub = false;
    private Context context;
    private SPUtils spUtils;

    public MemberCourseAdapter(List<MyCourseSubBeans.DataBean> mList, Context context) {
        this.context = context;
        stringList = new ArrayList<>();
        spUtils = new SPUtils(context);
        MemberCourseAdapter.mList = mList;
        list = MemberCourseAdapter.mList;
    }

    public static List<MyCourseSubBeans.DataBean> getList() {
        // Returns an empty list rather than null before any adapter is made.
        return list == null ? new ArrayList<>() : list;
    }

    public static void setList(List<MyCourseSubBeans.DataBean> list) {
        MemberCourseAdapter.list = list;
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
        MemberViewHolder holder;
        if (convertView == null) {
            holder = new MemberViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.mycoursesubitem, null);
            holder.course_teach_name = (TextView) convertView.findViewById(R.id.course_teach_name);
            holder.course_name = (TextView) convertView.findViewById(R.id.course_name);
            holder.course_subitem_img = (ImageView) convertView.findViewById(R.id.course_subitem_img);
            holder.course_video_time = convertView.findViewById(R.id.course_video_time);
            holder.course_item_handout = (RelativeLayout) convertView.findViewById(R.id.course_item_handout);
            convertView.setTag(holder);
        } else {
            holder = (MemberViewHolder) convertView.getTag();
        }
        String time_tips = list.get(position).getTime_tips();
        String teachers_intro = list.get(position).getTeachers_intro();
        //无资料不显示
        if (list.get(position).getFile_json().length() < 3) {
            holder.course_item_handout.setVisibility(View.GONE);
        } else {
            holder.course_item_handout.setVisibility(View.VISIBLE);
        }
        holder.course_item_handout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click reads the static displayed list at this position when tapped, and
                // opens the handouts only for strings longer than three characters, passing the
                // file JSON and the red dot ids.
                if (list.get(position).getFile_json().length() > 3) {
                    Intent intent = new Intent(context, HandoutActivity.class);
                    intent.putExtra("file_json", list.get(position).getFile_json());
                    intent.putExtra("red_dot_file_ids", list.get(position).getRed_dot_file_ids());
                    APP.activity.startActivity(intent);
                }
            }
        });
        // Rows are numbered from 1: position 0 shows a grey "1" before the dark course name.
        int i = position + 1;
        // If teachers_intro is malformed or an empty array, the teacher name and avatar stay cleared
        // for this row.
        holder.course_teach_name.setText("");
        // Clearing cancels any Glide load still pending for a recycled image view before the
        // default avatar is set.
        Glide.with(context).clear(holder.course_subitem_img);
        holder.course_subitem_img.setImageResource(R.mipmap.mrtx_photo2);
        final String html = "<font color=\"#c2c2c2\">" + i + "</font><font color=\"#333333\"> " + list.get(position).getCourse_name();
        holder.course_name.setText(Html.fromHtml(html));

        holder.course_video_time.setText(time_tips);
        try {
            //解析后面的数组
            JSONArray teachers_introJsonArray = new JSONArray(teachers_intro);
            // Only the first teacher entry names the row and supplies the avatar, cropped round by
            // GlideCircleTransform.
            String introJson = teachers_introJsonArray.get(0).toString();
            TeacherIntroBeans teacherIntroBeans = JSON.parseObject(introJson, TeacherIntroBeans.class);
            stringList.add(teacherIntroBeans.getNick_name());
            holder.course_teach_name.setText(teacherIntroBeans.getNick_name());
            list.get(position).getZhibo_status();

            Glide.with(context).asBitmap().load(teacherIntroBeans.getHead_url()).placeholder(R.mipmap.mrtx_photo2)
                    .transform(new GlideCircleTransform(context))
                    .into(holder.course_subitem_img);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return convertView;
    }

    /**
     * Changes only the static displayed list; the rows redraw once notifyDataSetChanged is called
     * on the adapter.
     */
    public static void getRefresh(String teacher) {
        // The label "全部" restores the full list itself rather than a copy.
        if (teacher.equals("全部")) {
            list = mList;
        } else {
            List<MyCourseSubBeans.DataBean> myLists = new ArrayList<>();
            Log.e("filter-----", "---" + teacher);
            for (int i = 0; i < mList.size(); i++) {
                String teachers_intro = mList.get(i).getTeachers_intro();
                //解析json并取属性值
                try {
                    JSONArray teachers_introJsonArray = new JSONArray(teachers_intro);
                    // Every teacher entry is checked, so a course is added once for each entry
                    // whose nickname matches; a course with malformed JSON is left out.
                    for (int j = 0; j < teachers_introJsonArray.length(); j++) {
                        String introJson = teachers_introJsonArray.get(j).toString();
                        TeacherIntroBeans teacherIntroBeans = JSON.parseObject(introJson, TeacherIntroBeans.class);
                        if (teacher.equals(teacherIntroBeans.getNick_name())) {
                            myLists.add(mList.get(i));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            list = myLists;
        }
    }

    class MemberViewHolder {
        RelativeLayout course_item_handout;
        TextView course_teach_name, course_name, course_video_time;
        ImageView course_subitem_img;
    }
}
