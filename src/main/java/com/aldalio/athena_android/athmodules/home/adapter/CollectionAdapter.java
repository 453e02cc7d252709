/*
 * BaseAdapter that shows favourite groups, one row per entry, with a title parsed from the entry's
 * source_data JSON and the entry's favourite count.
 */
package com.aldalio.athena_android.athmodules.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athmodules.home.beans.CollectionBeans;
import com.aldalio.athena_android.athmodules.home.beans.CollectionItemBeans;

import java.util.List;

/** Rows of my favourite question groups: the group's title (from its source_data) and how many questions it holds. */
public class CollectionAdapter extends BaseAdapter {
    private final List<CollectionBeans.DataBean> list;
    private final Context context;

    public CollectionAdapter(List<CollectionBeans.DataBean> list, Context context) {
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
        // The position is used as the id, so an id does not follow its entry when the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.collection_item, parent, false);
        }
        TextView title = convertView.findViewById(R.id.collection_item_title);
        TextView count = convertView.findViewById(R.id.collection_item_count);
        // source_data is parsed again on each bind; when parseObject yields null, the title is set
        // to empty text instead of failing.
        CollectionItemBeans item = JSON.parseObject(list.get(position).getSource_data(), CollectionItemBeans.class);
        title.setText(item == null ? "" : item.getTitle());
        // fav_item_count is a String, so the CharSequence form of setText is used; an int passed
        // here would instead be looked up as a string resource id.
        count.setText(list.get(position).getFav_item_count());
        return convertView;
    }
}
