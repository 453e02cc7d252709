/*
 * Lists a course's lessons in a RecyclerView, numbered from 1, with name, time tips, first teacher
 * and a trial badge. Clicks go through the MyItemClickListener handed to each ClassHolder when it
 * is created. The holder listens on its whole item view and reports the clicked view and its
 * position.
 */
package com.aldalio.athena_android.athmodules.courselive.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athmodules.courselive.beans.MyCourseSubBeans;
import com.aldalio.athena_android.athmodules.courselive.beans.TeacherIntroBeans;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class ClassSchAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<MyCourseSubBeans.DataBean> list;
    private ClassHolder classHolder;
    /**
     * Read only in onCreateViewHolder, so setItemClickListener must be called before rows are
     * created; holders already made keep the listener they got, or null.
     */
    private MyItemClickListener mItemClickListener;

    public  interface MyItemClickListener {
        void onItemClick(View view, int position);
    }

    class ClassHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

       private TextView class_shedule_cousename;
       private TextView class_shedule_datetime;
       private TextView class_shedule_starttime;
       private TextView class_shedule_endtime;
       private TextView shedule_num;
       private TextView shedule_teacher;
       private TextView class_shedule_try;
       private MyItemClickListener mListener;

        public ClassHolder(View itemView, MyItemClickListener listener) {
            super(itemView);
            class_shedule_cousename = (TextView) itemView.findViewById(R.id.class_shedule_cousename);
            class_shedule_datetime = (TextView) itemView.findViewById(R.id.class_shedule_datetime);
            class_shedule_starttime = (TextView) itemView.findViewById(R.id.class_shedule_starttime);
            class_shedule_endtime = (TextView) itemView.findViewById(R.id.class_shedule_endtime);
            shedule_num = (TextView) itemView.findViewById(R.id.shedule_num);
            shedule_teacher = (TextView) itemView.findViewById(R.id.shedule_teacher);
            class_shedule_try = (TextView) itemView.findViewById(R.id.class_shedule_try);
            mListener = listener;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // With no listener set, clicks are ignored.
            if (mListener != null) {
                // The position is read at click time, so it reflects the row's current binding
                // rather than the one at creation.
                mListener.onItemClick(v, getPosition());
            }
        }
    }

    public ClassSchAdapter(List<MyCourseSubBeans.DataBean> list, Context context ){
        this.list = list;
        this.context = context;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the item root's layout params are not resolved against the
        // RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.class_shedule_item, null);
        classHolder = new ClassHolder(view , mItemClickListener);
        return classHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        classHolder = (ClassHolder) holder;
        classHolder.class_shedule_cousename.setText(list.get(position).getCourse_name());
        classHolder.class_shedule_datetime.setText(list.get(position).getTime_tips());
        String teachintro = list.get(position).getTeachers_intro();
        // Cleared first so a recycled holder does not keep the previous lesson's teacher when
        // parsing fails.
        classHolder.shedule_teacher.setText("");
        try {
            JSONArray teachintros = new JSONArray(teachintro);
            // Only the first teacher is shown. An empty array makes get(0) throw JSONException,
            // which is caught, and the row shows no teacher text.
            TeacherIntroBeans bean = JSON.parseObject(teachintros.get(0).toString(), TeacherIntroBeans.class);
            classHolder.shedule_teacher.setText(bean.getNick_name());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Numbering is 1-based: position 0 shows 1, position 4 shows 5.
        int num = position + 1;
        classHolder.shedule_num.setText(num + "");
        // Only the value "1" shows the trial badge; any other value hides it, which also resets
        // recycled holders.
        if (list.get(position).getTrial_study().equals("1")) {
            classHolder.class_shedule_try.setVisibility(View.VISIBLE);
        } else {
            classHolder.class_shedule_try.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setItemClickListener(MyItemClickListener listener) {
        mItemClickListener = listener;
    }
}
