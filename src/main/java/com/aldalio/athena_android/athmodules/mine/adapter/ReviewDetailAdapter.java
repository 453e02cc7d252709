/*
 * Shows the tasks of one review, each with an indented title, a completed or not-completed badge
 * and a begin–end time range. Row clicks go to a listener that each holder copies at creation, so
 * it must be set before rows are built.
 */
package com.aldalio.athena_android.athmodules.mine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athmodules.mine.beans.ReviewDetailsBeans;
import com.aldalio.athena_android.athtools.utils.TimerUtils;

import java.util.List;

public class ReviewDetailAdapter extends RecyclerView.Adapter{

    private Context context;
    private List<ReviewDetailsBeans.DataBean.TaskListBean> list;

    public ReviewDetailAdapter(Context context, List<ReviewDetailsBeans.DataBean.TaskListBean> list) {
        this.context = context;
        this.list = list;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null root, the row's XML layout_width and layout_height are not applied at
        // inflation.
        View inflate = LayoutInflater.from(context).inflate(R.layout.review_details_adapter_item, null);
        // The listener is copied into the holder here, so setItemClickListener must come before
        // rows are created.
        detailHolder = new ReviewDetailHolder(inflate,mItemClickListener);
        return detailHolder;
    }

    private ReviewDetailHolder detailHolder;
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        detailHolder = (ReviewDetailHolder)holder;
        // The title is prefixed with three full-width spaces.
        detailHolder.review_details_item_title.setText("　　　" + list.get(position).getTask_title());
        // Only the exact string "1" counts as finished. Any other value shows as not completed,
        // and a null status throws here.
        if (list.get(position).getFinish_status().equals("1")){
            // Both branches set text, background and color, because a recycled holder keeps the
            // last row's badge style.
            detailHolder.review_details_item_select.setText("已完成");
            detailHolder.review_details_item_select.setBackground(context.getResources().getDrawable(R.drawable.review_details_green));
            detailHolder.review_details_item_select.setTextColor(context.getResources().getColor(R.color.review_comple));
        }else{
            detailHolder.review_details_item_select.setText("未完成");
            detailHolder.review_details_item_select.setBackground(context.getResources().getDrawable(R.drawable.limited_time_offer));
            detailHolder.review_details_item_select.setTextColor(context.getResources().getColor(R.color.app_theme));
        }
        // Both times are formatted by TimerUtils.getReviewTime and joined with "-".
        detailHolder.review_details_item_time.setText(TimerUtils.getReviewTime(list.get(position).getBegin_time()) + "-" + TimerUtils.getReviewTime(list.get(position).getEnd_time()));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ReviewDetailHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        private TextView review_details_item_select
                ,review_details_item_title
                ,review_details_item_time;

        private RelativeLayout review_details_item_rela;
        private MyItemClickListener mListener;
        public ReviewDetailHolder(View itemView,MyItemClickListener listener) {
            super(itemView);
            review_details_item_rela = itemView.findViewById(R.id.review_details_item_rela);
            review_details_item_select = itemView.findViewById(R.id.review_details_item_select);
            review_details_item_title = itemView.findViewById(R.id.review_details_item_title);
            review_details_item_time = itemView.findViewById(R.id.review_details_item_time);
            this.mListener = listener;
            itemView.setOnClickListener(this);
        }
        @Override
        public void onClick(View view) {
            if (mListener != null){
                // The position is read when the row is clicked.
                mListener.onItemClick(view,getPosition());
            }
        }
    }
    private MyItemClickListener mItemClickListener;
    /**
     * Rows already created keep the listener they were given, so set this before the list is
     * shown.
     */
    public void setItemClickListener(MyItemClickListener myItemClickListener){
        this.mItemClickListener = myItemClickListener;
    }
    //声明一个接口，接口使得内部的方法在实现的时候可以自己写
    public interface MyItemClickListener{
        void onItemClick(View view, int position);
    }
}
