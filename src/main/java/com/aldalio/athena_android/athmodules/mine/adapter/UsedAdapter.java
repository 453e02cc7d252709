/*
 * Feeds a ListView with one row per UsedBeans.DataBean, showing the title, the expiry date
 * formatted by TimerUtils.getDate3, and the fee formatted by PhoneInfo.getMoney. Each new row is
 * inflated once and its looked-up views are kept in a holder stored in the row's tag for reuse.
 */
package com.aldalio.athena_android.athmodules.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athmodules.mine.beans.UsedBeans;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.TimerUtils;

import java.util.List;

public class UsedAdapter extends BaseAdapter {

    private List<UsedBeans.DataBean> list;
    private Context context;

    public UsedAdapter(List<UsedBeans.DataBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        // Follows the list given to the constructor. An empty list shows no rows and a null list
        // throws.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        UsedHolder holder;

        // Only a missing convertView causes inflation and lookups. A recycled row returns its
        // holder through getTag.
        if (convertView == null) {

            holder = new UsedHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.used_item, null);
            holder.used_item_title = convertView.findViewById(R.id.used_item_title);
            holder.used_item_startime = convertView.findViewById(R.id.used_item_startime);
            holder.used_item_endtime = convertView.findViewById(R.id.used_item_endtime);
            holder.used_item_fee = convertView.findViewById(R.id.used_item_fee);
            convertView.setTag(holder);

        } else {
            holder = (UsedHolder) convertView.getTag();
        }

        holder.used_item_title.setText(list.get(position).getTitle());
        // The expiry date goes into the view named startime, formatted by TimerUtils.getDate3.
        holder.used_item_startime.setText(TimerUtils.getDate3(list.get(position).getExpire_date()));
        holder.used_item_fee.setText(PhoneInfo.getMoney(list.get(position).getFee()));

        return convertView;
    }

    /**
     * Keeps the looked-up child views of one row so rebinding a recycled row needs no
     * findViewById.
     */
    class UsedHolder {

        private TextView used_item_title;
        private TextView used_item_startime;
        private TextView used_item_endtime;
        private TextView used_item_fee;

    }

}
