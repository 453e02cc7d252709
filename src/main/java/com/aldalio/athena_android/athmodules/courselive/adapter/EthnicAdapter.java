/*
 * Fills a list with one text row per nationality entry, showing its name. Rows are recycled
 * through a holder kept in each row's tag, so the view lookup runs only when a row is first
 * inflated.
 */
package com.aldalio.athena_android.athmodules.courselive.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athmodules.courselive.beans.EthnicBeans;

import java.util.List;

/**
 *  展示民族
 */

public class EthnicAdapter extends BaseAdapter {

    /**
     * Rows come from list: one row per nationality, showing its name.
     */
    private List<EthnicBeans.NationalityBean> list;
    /**
     * Used only to get a LayoutInflater.
     */
    private Context context;

    public EthnicAdapter(List<EthnicBeans.NationalityBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        // The list must not be null. Because the adapter keeps it by reference, calling
        // notifyDataSetChanged after changing it shows the new rows.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EthnicHolder holder;
        if (convertView == null) {
            holder = new EthnicHolder();
            // Inflating with a null parent means the root layout parameters of ethnic_item are not
            // applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.ethnic_item, null);
            holder.ethnic_item_name = (TextView) convertView.findViewById(R.id.ethnic_item_name);
            // The holder goes into the tag so recycled rows skip findViewById.
            convertView.setTag(holder);
        } else {
            holder = (EthnicHolder) convertView.getTag();
        }
        holder.ethnic_item_name.setText(list.get(position).getName());
        return convertView;
    }

    /**
     * Caches the row's name view.
     */
    class EthnicHolder {
        private TextView ethnic_item_name;
    }
}
