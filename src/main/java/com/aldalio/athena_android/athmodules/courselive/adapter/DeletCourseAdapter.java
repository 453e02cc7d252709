/*
 * Feeds a ListView with course rows, one per MyCourseItemBeans entry. getView reuses a row through
 * the DeletHolder kept in the view's tag, fills in the title and the begin and end dates, and
 * rebuilds a strip of up to three teacher chips from the teacher_intro JSON text. It then picks a
 * status label by comparing the current time with the course's begin and end timestamps. An
 * expired flag of "1" is checked last and overrides that label and its colors.
 */
package com.aldalio.athena_android.athmodules.courselive.adapter;

import android.content.Context;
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

public class DeletCourseAdapter extends BaseAdapter {
    /**
     * Held by reference, so after the list changes the caller must call notifyDataSetChanged for
     * the rows to follow.
     */
    private List<MyCourseItemBeans> list;
    private Context context;

    public DeletCourseAdapter(List<MyCourseItemBeans> list, Context context) {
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
        // The position doubles as the id, so ids are not stable when entries are inserted or
        // removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        DeletHolder holder = null;
        // A fresh row is inflated and each child is looked up once, with the holder cached in the
        // tag; recycled rows skip findViewById entirely.
        if (convertView == null) {
            holder = new DeletHolder();
            // Inflated with a null parent, so the inflater ignores layout_* attributes on the
            // item's root.
            convertView = LayoutInflater.from(context).inflate(R.layout.my_course_item, null);
            holder.my_course_listview_title = convertView.findViewById(R.id.my_course_listview_title);//课程标题
            holder.course_item_begintime = convertView.findViewById(R.id.course_item_begintime);//开课时间
            holder.course_item_endtime = convertView.findViewById(R.id.course_item_endtime);//结束时间
             holder.course_item_edit = convertView.findViewById(R.id.course_item_edit);//物流编辑区域
             holder.course_item_statu = convertView.findViewById(R.id.course_item_statu);//课程状态
            holder.course_item_teach = convertView.findViewById(R.id.course_item_teach);//课程教学
            convertView.setTag(holder);
        } else {
            holder = (DeletHolder) convertView.getTag();
        }

        holder.my_course_listview_title.setText(list.get(position).getCourse_name());
        // The begin date carries a trailing "-" so it reads as a range next to the end date shown
        // in the following view.
        holder.course_item_begintime.setText(TimerUtils.getDate(list.get(position).getBegin_time())+"-");
        holder.course_item_endtime.setText(TimerUtils.getDate(list.get(position).getEnd_time()));

        //列表展示教师信息
        String teacher_intro = list.get(position).getTeacher_intro();
        JSONArray jsonArray = null;
        try {
            // Malformed JSON throws here and jumps to the catch before any chip is built.
            jsonArray = new JSONArray(teacher_intro);
            Gson gson = new Gson();
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // Clears the chips left on a recycled row; without this, every rebind would append
            // more chips to the old ones.
            holder.course_item_teach.removeAllViews();
            // Reads indexes 0 to 2. In org.json, get on a missing index throws JSONException, so
            // with fewer than three teachers the loop ends in the catch below and keeps the chips
            // already added. Entries after the third are never shown.
            for (int i = 0; i < 3;i++){
               // Each element is turned back into text with toString and parsed by fastjson into a
               // TeacherIntroBeans.
               final  TeacherIntroBeans teacherIntroBeans = JSON.parseObject(jsonArray.get(i).toString(), TeacherIntroBeans.class);
                final TextView textView = new TextView(context);//创建一个TextVIew用于显示创建的数据
                // The avatar loads asynchronously as a circular bitmap, so the callback may run
                // after the TextView is already in the strip. It fills the top drawable slot,
                // which puts the image above the nickname.
                Glide.with(context).
                        asBitmap()
                        .load( teacherIntroBeans.getHead_url())
                        .placeholder(R.mipmap.yuan_12)
                        .transform(new GlideCircleTransform(context))
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                // Built with the app's resources so the drawable takes their
                                // display density.
                                BitmapDrawable img_on = new BitmapDrawable(context.getResources(), resource);

                                //这一步必须要做,否则不会显示.
                                img_on.setBounds(0, 0, 50, 50);
                                //将图片保存到TextView控件内
                                textView.setCompoundDrawables(null, img_on, null, null);
                            }
                        });
                textView.setTextSize(10f);
                textView.setText(teacherIntroBeans.getNick_name());
                textView.setGravity(Gravity.CENTER);
                textView.setTextColor(context.getResources().getColor(R.color.bg_cache_night));
                textView.setPadding(15, 5, 15, 5);
                // All chips share this one params object.
                textView.setLayoutParams(params);
                holder.course_item_teach.addView(textView);
            }


        } catch (JSONException e) {
            // Only logs the error; binding continues with the status, and the row keeps any chips
            // added before the failure.
            e.printStackTrace();
        }


        // All three values go through Integer.parseInt, so each string must hold a whole number
        // within int range or NumberFormatException escapes getView.
        String now_time = TimerUtils.getTime();
        String begintime = TimerUtils.getTimestamps(list.get(position).getBegin_time());
        String endtime = TimerUtils.getTimestamps(list.get(position).getEnd_time());

        int now_times = Integer.parseInt(now_time);
        int begintimes = Integer.parseInt(begintime);
        int endtimes = Integer.parseInt(endtime);
       // Before begin means not started, strictly between begin and end means in progress, and
       // every other case falls to ended. Example: begin 100, end 200, now 150 gives in progress;
       // now 250 gives ended.
       if (now_times < begintimes) {
           // Every branch resets the title color because the expired case below changes it, and a
           // recycled row would otherwise keep that color.
           holder.my_course_listview_title.setTextColor(context.getResources().getColor(R.color.txt_gray_class));
           holder.course_item_statu.setText("未开课");
            holder.course_item_statu.setTextColor(context.getResources().getColor(R.color.course_not_start));
        } else if (now_times > begintimes && now_times < endtimes) {
           holder.my_course_listview_title.setTextColor(context.getResources().getColor(R.color.txt_gray_class));
           holder.course_item_statu.setText("开课中");
            holder.course_item_statu.setTextColor(context.getResources().getColor(R.color.course_in_theclass));
        } else {
           holder.my_course_listview_title.setTextColor(context.getResources().getColor(R.color.txt_gray_class));
           holder.course_item_statu.setText("已结课");
            holder.course_item_statu.setTextColor(context.getResources().getColor(R.color.course_endclass));
        }


        // Runs after the time status, so it replaces both the status text and the colors. equals
        // is called on getIs_expired, so that value must not be null.
        if (list.get(position).getIs_expired().equals("1")) {
           holder.my_course_listview_title.setTextColor(context.getResources().getColor(R.color.course_num));
           holder.course_item_statu.setText("已过期");
            holder.course_item_statu.setTextColor(context.getResources().getColor(R.color.course_num));
        }


        return convertView;
    }
    /**
     * Plain view cache stored in the row's tag; its fields are filled once when the row is
     * inflated.
     */
    class DeletHolder {
        private TextView my_course_listview_title;//课程标题
        private TextView course_item_statu;//课程状态
        private TextView course_item_begintime;//开始时间
        private TextView course_item_endtime;//结束时间
        private TextView course_item_logistics;//物流信息
        private LinearLayout course_item_teach;//课程教学
        private RelativeLayout course_item_edit;//物流信息
    }
}
