/*
 * Binds a list of MyCourseSubBeans.DataBean records to rows of the watch_item layout. getView
 * inflates a row once, caches its four TextViews in a WatchsHolder stored as the view tag, and on
 * every call rewrites all four fields from the record at that position, so recycled rows never
 * show stale text.
 */
package com.aldalio.athena_android.athmodules.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athmodules.courselive.beans.MyCourseSubBeans;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;

import java.util.List;

public class WatchsAdapter extends BaseAdapter {

    private List<MyCourseSubBeans.DataBean> list;
    private Context context;
    private String TAG = "WatchsAdapter";

    public WatchsAdapter(Context context, List<MyCourseSubBeans.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // The constructor stores the caller's list reference, so caller changes show after
        // notifyDataSetChanged.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so they do not follow a record when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final WatchsHolder watchsHolder;
        // A null convertView means no recycled row is available; otherwise the holder saved in the
        // tag is reused and no lookups are repeated.
        if (convertView == null) {
            watchsHolder = new WatchsHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.watch_item, null);
            watchsHolder.watch_item_title=(TextView)convertView.findViewById(R.id.watch_item_title);
            watchsHolder.watch_item_time=(TextView)convertView.findViewById(R.id.watch_item_time);
            watchsHolder.watch_item_record=(TextView)convertView.findViewById(R.id.watch_item_record);
            watchsHolder.watch_item_hours=(TextView)convertView.findViewById(R.id.watch_item_hours);
            convertView.setTag(watchsHolder);

        } else {
            watchsHolder = (WatchsHolder) convertView.getTag();
        }
        watchsHolder.watch_item_title.setText(list.get(position).getCourse_name());
        watchsHolder.watch_item_time.setText(list.get(position).getLast_time());
        // The play ratio gets a percent sign appended, e.g. 75 becomes "75%".
        watchsHolder.watch_item_record.setText(list.get(position).getPlay_ratio()+"%");
        // The last position time arrives as a string; Long.parseLong throws NumberFormatException
        // if it is null or not a whole number, so the row would fail to bind.
        String time= PhoneInfo.formatTimeS(Long.parseLong(list.get(position).getLast_position_time()));
        watchsHolder.watch_item_hours.setText("观看到"+time);

        return convertView;
    }

    class WatchsHolder {

        private TextView watch_item_title,watch_item_time,watch_item_record,watch_item_hours;

    }

}
