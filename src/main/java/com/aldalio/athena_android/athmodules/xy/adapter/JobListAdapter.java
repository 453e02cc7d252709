/*
 * Binds a list of strings into joblist_adapter_item rows. The first three positions show medal
 * images, and later positions show their string as a rank label. onCreateViewHolder inflates the
 * row and wraps it in JobListHolder, and onBindViewHolder picks the rank display from the position
 * alone. The jobListHolder field is overwritten on every create and bind, so it refers only to the
 * most recently handled holder.
 */
package com.aldalio.athena_android.athmodules.xy.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.aldalio.athena_android.R;

import java.util.List;

public class JobListAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<String> list;
    private JobListHolder jobListHolder;
    public JobListAdapter(Context context, List<String> list){
        this.context = context;
        this.list = list;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated with no parent, so layout params on the row's root in the XML are not applied
        // against the RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.joblist_adapter_item, null);
        jobListHolder = new JobListHolder(view);
        return jobListHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because onCreateViewHolder creates only JobListHolder instances.
        jobListHolder = (JobListHolder) viewHolder;
        // Positions 0, 1 and 2 each get their own badge drawable. For example, position 1 shows
        // the second badge, and its list string is not displayed.
        if (i == 0) {
            jobListHolder.joblist_item_rank.setVisibility(View.VISIBLE);
            jobListHolder.joblist_item_rank.setBackground(context.getResources().getDrawable(R.mipmap.ic_class_homework_list1));
        } else if (i == 1) {
            jobListHolder.joblist_item_rank.setVisibility(View.VISIBLE);
            jobListHolder.joblist_item_rank.setBackground(context.getResources().getDrawable(R.mipmap.ic_class_homework_list2));
        } else if (i == 2){
            jobListHolder.joblist_item_rank.setVisibility(View.VISIBLE);
            jobListHolder.joblist_item_rank.setBackground(context.getResources().getDrawable(R.mipmap.ic_class_homework_list3));
        } else {
            // From position 3 on, the badge is removed from the layout and the list entry itself
            // is shown as the rank; for example, position 3 shows list.get(3).
            jobListHolder.joblist_item_rank.setVisibility(View.GONE);
            jobListHolder.joblist_item_ranknum.setText(list.get(i));
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
    class JobListHolder extends RecyclerView.ViewHolder{
        private ImageView joblist_item_rank, joblist_item_avator;
        private TextView joblist_item_name, joblist_item_time, joblist_item_ranknum;
        public JobListHolder(View itemView) {
            super(itemView);
            joblist_item_rank = itemView.findViewById(R.id.joblist_item_rank);
            joblist_item_avator  = itemView.findViewById(R.id.joblist_item_avator);
            joblist_item_name = itemView.findViewById(R.id.joblist_item_name);
            joblist_item_time = itemView.findViewById(R.id.joblist_item_time);
            joblist_item_ranknum = itemView.findViewById(R.id.joblist_item_ranknum);


        }
    }
}
