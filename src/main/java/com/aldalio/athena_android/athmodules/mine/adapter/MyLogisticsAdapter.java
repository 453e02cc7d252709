/*
 * Backs a BaseAdapter list of LogisticsBeans tracking entries, one row per entry showing its text,
 * its ftime string and a status icon. getView reuses a recycled row when it is given one, reading
 * the cached views from a LogisticsHolder tag, and inflates logistics_item otherwise. The first
 * row's icon gets logistics_red and all later rows get logistics_gray.
 */
package com.aldalio.athena_android.athmodules.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athmodules.courselive.beans.LogisticsBeans;

import java.util.List;

public class MyLogisticsAdapter extends BaseAdapter {

    private Context context;
    private List<LogisticsBeans.LastResultBean.DataBean> list;

    public MyLogisticsAdapter(List<LogisticsBeans.LastResultBean.DataBean> list, Context context) {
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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LogisticsHolder logisticsHolder;
        if (convertView==null){
            logisticsHolder = new LogisticsHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.logistics_item, null);
            logisticsHolder.logistics_item_content = convertView.findViewById(R.id.logistics_item_content);
            logisticsHolder.logistics_item_time = convertView.findViewById(R.id.logistics_item_time);
            logisticsHolder.logistics_item_status = convertView.findViewById(R.id.logistics_item_status);
            convertView.setTag(logisticsHolder);
        }else {
            logisticsHolder = (LogisticsHolder) convertView.getTag();
        }
        // Both branches set the background on every call because a recycled view may come from a
        // row with the other icon; without the else branch, the view first used for row 0 would
        // keep the red drawable when reused for row 5.
        if (position==0){
            logisticsHolder.logistics_item_status.setBackground(context.getResources().getDrawable(R.drawable.logistics_red));
        }else {
            logisticsHolder.logistics_item_status.setBackground(context.getResources().getDrawable(R.drawable.logistics_gray));
        }
        // The entry's text comes from the bean's own getContext, which has nothing to do with the
        // adapter's context field.
        logisticsHolder.logistics_item_content.setText(list.get(position).getContext());
        logisticsHolder.logistics_item_time.setText(list.get(position).getFtime());
        return convertView;
    }

    /**
     * Caches the row's views so findViewById runs only when a row is first inflated.
     */
    class LogisticsHolder {
        private TextView logistics_item_content, logistics_item_time;
        private ImageView logistics_item_status;
    }
}
