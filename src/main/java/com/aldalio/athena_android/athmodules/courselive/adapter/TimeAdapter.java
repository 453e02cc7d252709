/*
 * Shows a list of TimeBean entries in a RecyclerView as date cells, with the day on top and the
 * month below, styled by each entry's selection flag. onBindViewHolder splits each entry's time
 * text on hyphens and picks the background and text colour from isSelect. It also wires a click
 * that passes the cell's TextView and position to the listener set through setOnItemClickListener.
 * The list is held by reference, so changes to it show once the adapter is notified.
 */
package com.aldalio.athena_android.athmodules.courselive.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athmodules.courselive.activity.FamousTeacherClassActivity;
import com.aldalio.athena_android.athmodules.courselive.beans.TimeBean;

import java.util.ArrayList;

public class TimeAdapter extends RecyclerView.Adapter<TimeAdapter.MyHolder> {
    private final ArrayList<TimeBean> timeList;
    private final FamousTeacherClassActivity context;

    /**
     * The raw ArrayList is stored as ArrayList<TimeBean>. An element that is not a TimeBean fails
     * only when onBindViewHolder reads it.
     */
    public TimeAdapter(FamousTeacherClassActivity context, ArrayList timeList) {
        this.context = context;
        this.timeList = timeList;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_time, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        // Needs at least three hyphen-separated parts: "aaaa-bb-cc" gives day "cc" and month "bb",
        // shown as "cc\nbb月". Fewer parts throw ArrayIndexOutOfBoundsException.
        String time = timeList.get(position).getTime().toString();
        String month_day = time.split("-")[2];
        String month = time.split("-")[1];

        String times = month_day + "\n" + month + "月";
        // Logs the selection flag on every bind, including rebinds after each notify.
        Log.e("状态", "=" + timeList.get(position).isSelect());
        //改变选中天的背景色
        if (timeList.get(position).isSelect()) {
            holder.time_tv.setBackground(context.getResources().getDrawable(R.drawable.open_class_time_sp));
            holder.time_tv.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            holder.time_tv.setBackground(context.getResources().getDrawable(R.color.transparent));
            holder.time_tv.setTextColor(context.getResources().getColor(R.color.text_color));
        }
        holder.time_tv.setText(times);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so one set after binding still gets clicks.
                // With none set, a click does nothing.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(holder.time_tv, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return timeList.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {
        private final TextView time_tv;

        public MyHolder(View view) {
            super(view);
            time_tv = view.findViewById(R.id.time_tv);
        }
    }

    /**
     * Stays null until setOnItemClickListener is called.
     */
    private OnItemClickListener onItemClickListener;

    //对外暴露的借口
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    //定义借口，是通过回调的方式来获取item的点击事件
    public interface OnItemClickListener {
        public void onItemClick(TextView tv, int position);
    }

}
