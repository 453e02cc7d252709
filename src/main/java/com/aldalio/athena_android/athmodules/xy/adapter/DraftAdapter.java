/*
 * Lists saved drafts, one row per entry in draft_list, showing the zone name, the formatted add
 * time and the post text. It reports row taps by position to an optional listener. The list is
 * held by reference, so the owner changes it and then notifies the adapter.
 */
package com.aldalio.athena_android.athmodules.xy.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athmodules.xy.beans.DeaftBean;
import com.aldalio.athena_android.athtools.utils.TimerUtils;

import java.util.ArrayList;

public class DraftAdapter extends RecyclerView.Adapter<DraftAdapter.MyHolder> {
    private final Context context;
    private OnItemClickListener listener;
    private final ArrayList<DeaftBean.DataBean.DraftListBean> draft_list;

    //背景接口回调
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public DraftAdapter(Context context, ArrayList<DeaftBean.DataBean.DraftListBean> draft_list) {
        this.context = context;
        this.draft_list = draft_list;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_deaft, null);
        MyHolder holder = new MyHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyHolder holder, final int position) {
        holder.zone_name.setText(draft_list.get(position).getZone_name());
        // TimerUtils.getTime turns the stored add time into display text.
        holder.time.setText(TimerUtils.getTime(draft_list.get(position).getAdd_time()));
        holder.content.setText(draft_list.get(position).getPost_content());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, taps are ignored.
                if(listener!=null){
                    // Reports the position this row had when it was bound.
                    listener.onClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count follows the shared draft_list directly, so an empty list shows no rows.
        return draft_list.size();
    }

    /**
     * Caches the three text views once per inflated row so binding does no lookups.
     */
    class MyHolder extends RecyclerView.ViewHolder {
        private final TextView zone_name;
        private final TextView time;
        private final TextView content;
        public MyHolder(View itemView) {
            super(itemView);
            zone_name = itemView.findViewById(R.id.zone_name);
            time = itemView.findViewById(R.id.time);
            content = itemView.findViewById(R.id.content);
        }
    }

    //回调接口
    public interface OnItemClickListener {
        void onClick(int position);
    }

}
