/*
 * Lists city names as selectable tabs, drawing each one filled or outlined depending on the bean's
 * select flag. Taps are reported to an optional listener with the position and the flag as it was
 * at bind time. The adapter never changes the flag itself, so the caller has to update the bean
 * and notify the adapter for the look to change.
 */
package com.aldalio.athena_android.athmodules.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athmodules.home.beans.UserIdentityBean;

import java.util.List;

public class CityAdapter extends RecyclerView.Adapter<CityAdapter.MyHolder> {
    private final Context context;
    private final List<UserIdentityBean.DataBean.HotProvinceBean.CityListBean> tabs;
    /**
     * Stays null until set, and while it is null taps are ignored.
     */
    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public CityAdapter(Context context, List<UserIdentityBean.DataBean.HotProvinceBean.CityListBean> tabs) {
        this.context = context;
        this.tabs = tabs;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_subject, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyHolder holder, final int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(position, tabs.get(position).isSelect());
                }
            }
        });
        holder.tab_name.setText(tabs.get(position).getName());
        // Both branches set the text color and the background, so a recycled view never keeps the
        // styling of its previous city.
        if (tabs.get(position).isSelect()) {
            holder.tab_name.setTextColor(context.getResources().getColor(R.color.bg_white));
            holder.tab_name.setBackground(context.getResources().getDrawable(R.drawable.filter_all_red));
        } else {
            holder.tab_name.setTextColor(context.getResources().getColor(R.color.exercise_CricleColor_night));
            holder.tab_name.setBackground(context.getResources().getDrawable(R.drawable.filter_side_red));
        }
    }


    @Override
    public int getItemCount() {
        return tabs.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {
        private final TextView tab_name;

        public MyHolder(View itemView) {
            super(itemView);
            tab_name = (TextView) itemView.findViewById(R.id.subject_tv);


        }
    }

    /**
     * Receives the tapped position and whether that city was selected when its row was bound.
     */
    public interface OnItemClickListener {
        void onClick(int position, boolean isSelect);
    }

}
