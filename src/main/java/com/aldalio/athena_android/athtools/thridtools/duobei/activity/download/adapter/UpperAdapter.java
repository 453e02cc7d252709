/*
 * Binds the parent-course list to rows, each showing the course name and how many videos it holds.
 * Its list is the caller's own object, so changes only appear after the caller calls
 * notifyDataSetChanged. Row clicks reach the listener the caller set before the holders were
 * created.
 */
package com.aldalio.athena_android.athtools.thridtools.duobei.activity.download.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athtools.thridtools.duobei.activity.download.beans.UpperBeans;

import java.util.List;

public class UpperAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<UpperBeans.DataBean.ParentCourseListBean> listBeen;

    public UpperAdapter(Context context, List<UpperBeans.DataBean.ParentCourseListBean> list) {
        this.context = context;
        this.listBeen = list;
    }

    private MyItemClickListener mItemClickListener;
    private String TAG = "UpperAdapter";
    private UpperHolder upperHolder;
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.upper_item, null);
        // Each holder keeps the listener current at creation, so holders made before
        // setItemClickListener ignore clicks.
        upperHolder = new UpperHolder(view,mItemClickListener);
        return upperHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        upperHolder = (UpperHolder) holder;
        upperHolder.upper_item_title.setText(listBeen.get(position).getCourse_name());
        // The count is the number of comma-separated sub-course ids, for example "12,15,20" gives
        // 3, shown as "3个视频". An empty string still gives 1.
        int length = listBeen.get(position).getSub_course_ids().split("\\,").length;
        upperHolder.upper_item_num.setText(length+"个视频");
    }

    @Override
    public int getItemCount() {
        return listBeen.size();
    }

    private class UpperHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView upper_item_title,upper_item_num;
        private MyItemClickListener mListener;

        public UpperHolder(View view, MyItemClickListener listener) {
            super(view);
            upper_item_title = view.findViewById(R.id.upper_item_title);
            upper_item_num = view.findViewById(R.id.upper_item_num);
            this.mListener = listener;
            view.setOnClickListener(this);
        }
        @Override
        public void onClick(View v) {
            if (mListener != null) {
                // getPosition gives the row's position at click time, which the caller uses to
                // index its own list.
                mListener.onItemClick(v, getPosition());
            }
        }
    }

    public interface MyItemClickListener {
        public void onItemClick(View view, int postion);
    }

    //点击事件的set方法
    public void setItemClickListener(MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }


}
