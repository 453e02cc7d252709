/*
 * Feeds a ListView with one row per UsedBeans.DataBean, showing its title, its expiry date
 * formatted by TimerUtils.getDate3, and its fee formatted by PhoneInfo.getMoney. Rows are recycled
 * with a holder kept in the view's tag. A RelativeLayout section is hidden when the item's is_used
 * is "1" and shown otherwise.
 */
package com.aldalio.athena_android.athmodules.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athmodules.mine.beans.UsedBeans;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.TimerUtils;

import java.util.List;

public class UnusedAdapter extends BaseAdapter {

    private List<UsedBeans.DataBean> list;
    private Context context;

    public UnusedAdapter(List<UsedBeans.DataBean> list, Context context) {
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
        // The id is just the position, so it changes whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        UnusedHolder holder;

        // Views are looked up only when a new row is inflated. Recycled rows get their holder back
        // from the tag set below.
        if (convertView == null) {

            holder = new UnusedHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.unused_item, null);
            holder.unused_item_title = convertView.findViewById(R.id.unused_item_title);
            holder.unused_item_startime = convertView.findViewById(R.id.unused_item_startime);
            holder.unused_item_endtime = convertView.findViewById(R.id.unused_item_endtime);
            holder.unused_item_fee = convertView.findViewById(R.id.unused_item_fee);
            holder.unused_item_rela = convertView.findViewById(R.id.unused_item_rela);
            convertView.setTag(holder);

        } else {
            holder = (UnusedHolder) convertView.getTag();
        }

        holder.unused_item_title.setText(list.get(position).getTitle());
        // The expire date is written into the view named startime.
        holder.unused_item_startime.setText(TimerUtils.getDate3(list.get(position).getExpire_date()));
        holder.unused_item_fee.setText(PhoneInfo.getMoney(list.get(position).getFee()));
        // Exactly "1" hides the section and any other value shows it. Both branches are needed
        // because a recycled row may still be GONE from its earlier item. A null is_used throws.
        if (list.get(position).getIs_used().equals("1")) {
            holder.unused_item_rela.setVisibility(View.GONE);
        } else {
            holder.unused_item_rela.setVisibility(View.VISIBLE);
        }


        return convertView;
    }

    /**
     * Caches the row's child views so findViewById runs once per inflated row.
     */
    class UnusedHolder {

        private TextView unused_item_title;
        private TextView unused_item_startime;
        private TextView unused_item_endtime;
        private TextView unused_item_fee;
        private RelativeLayout unused_item_rela;
    }

}
