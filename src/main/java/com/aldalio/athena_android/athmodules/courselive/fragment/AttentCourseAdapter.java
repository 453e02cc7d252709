/*
 * Binds each MyCourseItemBeans in a list to a my_course_item row, reusing inflated rows through a
 * view holder stored as the row's tag. For each row it writes the course name and the begin and
 * end dates, then parses the teacher_intro JSON string into up to three teacher chips whose
 * circular avatars Glide loads asynchronously. A status label is then picked by comparing the
 * current time with the begin and end timestamps. Finally top_weight chooses the row background
 * and an is_expired value of "1" overrides the title and status colors.
 */
package com.aldalio.athena_android.athmodules.courselive.fragment;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.baseview.GlideCircleTransform;
import com.aldalio.athena_android.athmodules.courselive.beans.MyCourseItemBeans;
import com.aldalio.athena_android.athmodules.courselive.beans.TeacherIntroBeans;
import com.aldalio.athena_android.athtools.utils.TimerUtils;
import com.google.gson.Gson;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class AttentCourseAdapter extends BaseAdapter {

    private List<MyCourseItemBeans> list;
    private Context context;


    public AttentCourseAdapter(List<MyCourseItemBeans> list, Context context) {
        this.list = list;
        this.context = context;
    }


    @Override
    public int getCount() {
        // The list reference is stored as passed, so changes the owner makes to it show up after
        // notifyDataSetChanged.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever items are inserted or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        AttentCourseHolder holder;

        if (convertView == null) {

            holder = new AttentCourseHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.my_course_item, null);
            holder.my_course_listview_title = (TextView) convertView.findViewById(R.id.my_course_listview_title);
            holder.course_item_begintime = (TextView) convertView.findViewById(R.id.course_item_begintime);
            holder.course_item_endtime = (TextView) convertView.findViewById(R.id.course_item_endtime);
            holder.course_item_edit = (RelativeLayout) convertView.findViewById(R.id.course_item_edit);
            holder.my_course_item_rela = (RelativeLayout) convertView.findViewById(R.id.my_course_item_rela);
            holder.course_item_statu = (TextView) convertView.findViewById(R.id.course_item_statu);
            holder.course_item_teach = (LinearLayout) convertView.findViewById(R.id.course_item_teach);
            // Saved once per inflated row, because later binds overwrite the title color and
            // getTextColors would then return the overwritten value.
            holder.titleColors = holder.my_course_listview_title.getTextColors();
            convertView.setTag(holder);
        } else {
            // A recycled row still shows the previous item's state, so every view set below must
            // be written again for this position.
            holder = (AttentCourseHolder) convertView.getTag();
        }

        holder.my_course_listview_title.setText(list.get(position).getCourse_name());
        holder.my_course_listview_title.setTextColor(holder.titleColors);
        // The trailing "-" joins the begin date to the end date in the next TextView, so the row
        // reads as "begin-end".
        holder.course_item_begintime.setText(TimerUtils.getDate(list.get(position).getBegin_time()) + "-");
        holder.course_item_endtime.setText(TimerUtils.getDate(list.get(position).getEnd_time()));

        String teacher_intro = list.get(position).getTeacher_intro();
        // Clears the chips of a recycled row; without this, teachers of earlier items would pile
        // up.
        holder.course_item_teach.removeAllViews();

        try {
            // teacher_intro must be a JSON array string; a malformed value throws JSONException
            // and leaves the chip area empty, while the rest of the row still binds because the
            // catch is local.
            JSONArray array = new JSONArray(teacher_intro);

            Gson gson = new Gson();
            // At most three teachers are shown. With fewer, array.get throws JSONException at the
            // first missing index, the catch ends the loop, and the chips already added stay; for
            // example, two teachers give chips for indices 0 and 1, then index 2 throws.
            for (int i1 = 0; i1 < 3; i1++) {
                final TeacherIntroBeans teacherIntroBeans = JSON.parseObject(array.get(i1).toString(), TeacherIntroBeans.class);
                final TextView textView = new TextView(context);

                // The load runs asynchronously, so the nick name appears first and the avatar is
                // attached later as the top compound drawable; setCompoundDrawables uses the
                // drawable's own bounds, hence the explicit 50 by 50 pixel size.
                Glide.with(context).
                        asBitmap().
                        load(teacherIntroBeans.getHead_url()).
                        placeholder(R.mipmap.yuan_12).
                        transform(new GlideCircleTransform(context)).
                        into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(final Bitmap bitmap, Transition<? super Bitmap> transition) {
                                BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmap);
                                drawable.setBounds(0,0,50,50);
                                textView.setCompoundDrawables(null,drawable,null,null);
                            }
                        });
                textView.setTextSize(10);
                textView.setText(teacherIntroBeans.getNick_name());
                textView.setGravity(Gravity.CENTER);
                textView.setTextColor(context.getResources().getColor(R.color.bg_cache_night));
                textView.setPadding(15, 5, 15, 5);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(10, 5, 0, 0);
                textView.setLayoutParams(layoutParams);
                holder.course_item_teach.addView(textView);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }


        String time = TimerUtils.getTime();
        String getTimestamps = TimerUtils.getTimestamps(list.get(position).getBegin_time());
        String getTimestamps1 = TimerUtils.getTimestamps(list.get(position).getEnd_time());

        // The current time and the begin and end timestamps come from TimerUtils as numeric
        // strings and are compared as ints; a non-numeric value makes parseInt throw
        // NumberFormatException.
        int i = Integer.parseInt(time);
        int j = Integer.parseInt(getTimestamps);
        int k = Integer.parseInt(getTimestamps1);

        // Before the begin time the label reads "not started", strictly between begin and end it
        // reads "in class", and every other case reads "ended". For example, with begin 100 and
        // end 200, a time of 50 gives not started, 150 gives in class and 250 gives ended.
        if (i < j) {
            holder.course_item_statu.setText("未开课");
            holder.course_item_statu.setTextColor(context.getResources().getColor(R.color.course_not_start));

        } else
            // 当前时间在开始与结束之间
            if (i > j && i < k) {

                holder.course_item_statu.setText("开课中");
                holder.course_item_statu.setTextColor(context.getResources().getColor(R.color.course_in_theclass));
            } else {

                holder.course_item_statu.setText("已结课");
                holder.course_item_statu.setTextColor(context.getResources().getColor(R.color.course_endclass));
            }

        // The background is set in both branches on every bind, so a recycled row never keeps the
        // previous item's background.
        if (list.get(position).getTop_weight().equals("0")) {

            holder.my_course_item_rela.setBackground(context.getResources().getDrawable(R.drawable.my_course_back));
        } else {
            holder.my_course_item_rela.setBackground(context.getResources().getDrawable(R.drawable.my_course_back_gray));
        }

        // This runs last so an expired course overrides the time-based status text and color. The
        // title color is greyed only in this branch and restored above for every other row.
        if (list.get(position).getIs_expired().equals("1")) {
            holder.my_course_listview_title.setTextColor(context.getResources().getColor(R.color.course_num));
            holder.course_item_statu.setText("已过期");
            holder.course_item_statu.setTextColor(context.getResources().getColor(R.color.course_num));
        }

        return convertView;
    }

    /**
     * Holds the views found once per inflated row so that recycled rows skip findViewById;
     * titleColors keeps that row's original title colors.
     */
    class AttentCourseHolder {

        private TextView my_course_listview_title;
        private TextView course_item_begintime;
        private TextView course_item_endtime;
        private RelativeLayout course_item_edit;
        private RelativeLayout my_course_item_rela;
        private TextView course_item_statu;
        private LinearLayout course_item_teacher;
        private LinearLayout course_item_teach;
        private ColorStateList titleColors;

    }


}
