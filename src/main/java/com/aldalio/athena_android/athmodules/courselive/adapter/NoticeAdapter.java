/*
 * Binds a list of notice beans to rows showing each notice's title and begin time, marking unread
 * ones. getView reuses recycled rows through a NoriceHolder tag and reads the bean at each
 * position from the list handed to the constructor.
 */
package com.aldalio.athena_android.athmodules.courselive.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athmodules.courselive.beans.NoticeListBeans;

import java.util.List;

public class NoticeAdapter extends BaseAdapter {

    private Context context;
    /**
     * The list is held as given, not copied, so changes the caller makes to it show up on the next
     * bind.
     */
    private List<NoticeListBeans.DataBean> list;

    public NoticeAdapter(Context context, List<NoticeListBeans.DataBean> list) {
        this.context = context;
        this.list = list;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        NoriceHolder holder;
        if (convertView == null) {
            holder = new NoriceHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.notice_list_item, null);
            holder.notice_list_item_title = (TextView) convertView.findViewById(R.id.notice_list_item_title);
            holder.notice_list_item_time = (TextView) convertView.findViewById(R.id.notice_list_item_time);
            holder.notice_list_item_num = (ImageView) convertView.findViewById(R.id.notice_list_item_num);
            convertView.setTag(holder);
        } else {
            holder = (NoriceHolder) convertView.getTag();
        }

        holder.notice_list_item_title.setText(list.get(position).getTitle());
        holder.notice_list_item_time.setText(list.get(position).getTime_begin());
        // A read_status of 0 shows the marker image and colours both texts bg_cache_night; any
        // other value hides the marker and uses bg_half_55. Both branches set visibility and both
        // colours, so a recycled row never keeps the previous notice's read styling.
        if (list.get(position).getRead_status().equals("0")) {
            holder.notice_list_item_num.setVisibility(View.VISIBLE);
            holder.notice_list_item_title.setTextColor(context.getResources().getColor(R.color.bg_cache_night));
            holder.notice_list_item_time.setTextColor(context.getResources().getColor(R.color.bg_cache_night));

        } else {
            holder.notice_list_item_num.setVisibility(View.GONE);
            holder.notice_list_item_title.setTextColor(context.getResources().getColor(R.color.bg_half_55));
            holder.notice_list_item_time.setTextColor(context.getResources().getColor(R.color.bg_half_55));
        }

        return convertView;
    }

    /**
     * Caches the three row views, which are looked up once when a row is inflated.
     */
    class NoriceHolder {
        private TextView notice_list_item_title;
        private TextView notice_list_item_time;
        private ImageView notice_list_item_num;
    }
}
