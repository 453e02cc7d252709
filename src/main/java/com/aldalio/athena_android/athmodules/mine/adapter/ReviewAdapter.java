/*
 * Shows review tasks with a title, an assignment count and a submitted count. Row clicks go to a
 * listener that each holder copies when it is created, so the listener must be set before the
 * RecyclerView builds its rows.
 */
package com.aldalio.athena_android.athmodules.mine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athmodules.mine.beans.ReviewBeans;

import java.util.List;

public class ReviewAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<ReviewBeans.DataBean.TaskListBean> list;

    public ReviewAdapter(Context context, List<ReviewBeans.DataBean.TaskListBean> list){
        this.context = context;
        this.list = list;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null root, the row's XML layout_width and layout_height are not applied at
        // inflation.
        View inflate = LayoutInflater.from(context).inflate(R.layout.review_adapter_item, null);
        // The listener is copied into the holder here, so one set later does not reach rows
        // already created.
        reviewHolder = new ReviewHolder(inflate,mItemClickListener);
        return reviewHolder;
    }

    private ReviewHolder reviewHolder;
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        reviewHolder = (ReviewHolder) holder;
        reviewHolder.review_adapter_item_title.setText(list.get(position).getTask_title());
        // The label reads "assignments " followed by the task count.
        reviewHolder.review_adapter_item_operation.setText("作业数 " + list.get(position).getTask_count());
        // The label reads "submitted " followed by the finished-task count.
        reviewHolder.review_adapter_item_submit.setText("已提交 " + list.get(position).getFinish_task_count());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ReviewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView review_adapter_item_title
                ,review_adapter_item_operation
                ,review_adapter_item_submit;

        private MyItemClickListener mListener;
        public ReviewHolder(View itemView,MyItemClickListener listener){
            super(itemView);
            review_adapter_item_title = itemView.findViewById(R.id.review_adapter_item_title);
            review_adapter_item_operation = itemView.findViewById(R.id.review_adapter_item_operation);
            review_adapter_item_submit = itemView.findViewById(R.id.review_adapter_item_submit);

            this.mListener = listener;
            itemView.setOnClickListener(this);
        }
        @Override
        public void onClick(View view) {
            if (mListener != null){
                // The position is read at click time, so it reflects where the holder currently
                // sits.
                mListener.onItemClick(view,getPosition());
            }
        }
    }
    private MyItemClickListener mItemClickListener;
    /**
     * This must be called before rows are created, because each holder keeps the listener it was
     * given at construction.
     */
    public void setItemClickListener(MyItemClickListener myItemClickListener){
        this.mItemClickListener = myItemClickListener;
    }
    //声明一个接口，接口使得内部的方法在实现的时候可以自己写
    public interface MyItemClickListener{
        void onItemClick(View view, int position);
    }
}
