/*
 * BaseAdapter that shows a list of past papers, one row per entry with its title, and reuses
 * recycled row views.
 */
package com.aldalio.athena_android.athmodules.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athmodules.home.beans.HistoryBeans;

import java.util.List;

/** Rows of the past mock papers: the paper's title. */
public class HistoryExamAdapter extends BaseAdapter {
    /**
     * The list is kept by reference; after changing it, the caller must call notifyDataSetChanged
     * so the list redraws.
     */
    private final List<HistoryBeans.DataBean> list;
    private final Context context;

    public HistoryExamAdapter(List<HistoryBeans.DataBean> list, Context context) {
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
        // The row position doubles as its id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The row is inflated against the parent with attachToRoot set to false, so the parent's
        // layout params apply and the list view attaches the row itself.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.history_exam_item, parent, false);
        }
        TextView title = convertView.findViewById(R.id.history_exam_item_title);
        title.setText(list.get(position).getTitle());
        return convertView;
    }
}
