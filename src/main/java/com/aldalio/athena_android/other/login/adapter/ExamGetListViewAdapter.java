package com.aldalio.athena_android.other.login.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.aldalio.athena_android.R;

import java.util.List;

/**
 * The names to pick from on the exam-settings list (exam types, levels, subjects, provinces, cities, jobs).
 * The caller's list is kept by reference and refilled, then notifyDataSetChanged.
 */
public class ExamGetListViewAdapter extends BaseAdapter {
    private List<String> list;
    private Context context;

    public ExamGetListViewAdapter(List<String> list, Context context) {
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
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.exam_get_listview_item, parent, false);
        }
        TextView name = (TextView) convertView.findViewById(R.id.exam_get_item_name);
        name.setText(list.get(position));
        return convertView;
    }
}
