/*
 * Binds a list of strings to rows of offline_cache_item and puts string i into the title of row i.
 * Rows are recycled, but the title view is looked up again on every bind because no holder is
 * kept.
 */
package com.aldalio.athena_android.athmodules.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.aldalio.athena_android.R;

import java.util.List;

/** Rows of the old offline-cache list: one text row per entry. */
public class OfflineCacheAdapter extends BaseAdapter {
    /**
     * Held by reference; position i shows list.get(i), and a null list makes getCount throw.
     */
    private List<String> list;
    private Context context;

    public OfflineCacheAdapter(List<String> list, Context context) {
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
        // A recycled row is reused as it is, and only a missing row is inflated.
        if (convertView == null) {
            // With a null parent, the root's layout size attributes from the row layout are
            // dropped.
            convertView = LayoutInflater.from(context).inflate(R.layout.offline_cache_item, null);
        }
        ((TextView) convertView.findViewById(R.id.offline_cache_item_title)).setText(list.get(position));
        return convertView;
    }
}
