/*
 * Binds a list of UsedBeans.DataBean records to rows of the used_item layout for a ListView, and
 * reuses each recycled row's views through a holder stored in the row's tag. getView puts each
 * record's title in the title field, its expire_date formatted by TimerUtils.getDate3 in the
 * start-time field, and its fee formatted by PhoneInfo.getMoney in the fee field. getItemId
 * returns the position itself.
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

public class InvlidAdapter extends BaseAdapter {
    private List<UsedBeans.DataBean> list;
    private Context context;

    public InvlidAdapter(List<UsedBeans.DataBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        // The list is held by reference, so the count follows any change the caller makes to it
        // once notifyDataSetChanged is called.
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
        InvlidAdapter.InvlidHolder holder = null;
        // A null convertView means there is no row to recycle: inflate one, look up its four
        // TextViews once, and store them as the tag so later binds skip findViewById.
        if (convertView == null) {
            holder = new InvlidAdapter.InvlidHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.used_item, null);
            holder.used_item_title = (TextView) convertView.findViewById(R.id.used_item_title);
            holder.used_item_startime = (TextView) convertView.findViewById(R.id.used_item_startime);
            holder.used_item_endtime = (TextView) convertView.findViewById(R.id.used_item_endtime);
            holder.used_item_fee = (TextView) convertView.findViewById(R.id.used_item_fee);
            convertView.setTag(holder);
        } else {
            holder = (InvlidHolder) convertView.getTag();

        }

        holder.used_item_title.setText(list.get(position).getTitle());
        // The start-time field shows the record's expire_date.
        holder.used_item_startime.setText(TimerUtils.getDate3(list.get(position).getExpire_date()));
        holder.used_item_fee.setText(PhoneInfo.getMoney(list.get(position).getFee()));
        return convertView;
    }

    /**
     * Caches a row's TextViews; one instance lives in the tag of each inflated row.
     */
    class InvlidHolder {
        private TextView used_item_title, used_item_startime, used_item_endtime, used_item_fee;

    }
}
