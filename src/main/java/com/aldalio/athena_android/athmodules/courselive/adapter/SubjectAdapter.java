package com.aldalio.athena_android.athmodules.courselive.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.aldalio.athena_android.R;

import java.util.List;

/**
 *  展示科目
 */

public class SubjectAdapter extends  BaseAdapter{


    /**
     * Rows come from list: one row per entry, and its string is shown as the name.
     */
    private Context context;
    private List<String> list, subIdList;

    public SubjectAdapter(Context context, List<String> list, List<String> subIdList) {
        this.context = context;
        this.list = list;
        this.subIdList = subIdList;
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

    /**
     * Rows are recycled through the tag holder, so the name text has to be set on every call, not
     * only when the view is first inflated.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        SubjectHolder holder;

        if (convertView == null) {

            holder = new SubjectHolder();

            convertView = LayoutInflater.from(context).inflate(R.layout.ethnic_item, null);

            holder.ethnic_item_name = (TextView) convertView.findViewById(R.id.ethnic_item_name);

            convertView.setTag(holder);


        } else {

            holder = (SubjectHolder) convertView.getTag();
        }


        //设置数据
        holder.ethnic_item_name.setText(list.get(position));


        return convertView;
    }

    class SubjectHolder {

        private TextView ethnic_item_name;

    }
}
