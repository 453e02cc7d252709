/*
 * Binds a list of LibrarySubBeans.DataBean to rows of library_sub_item, each showing one node's
 * name followed by its count in parentheses. The adapter stores the caller's list reference, so
 * later edits to that list appear only after notifyDataSetChanged is called. getItemId returns the
 * position, not an id from the data.
 */
package com.aldalio.athena_android.athmodules.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athmodules.mine.beans.LibrarySubBeans;

import java.util.List;

/**
 * Sub-nodes of a Q&A library node, one row each with its name and item count. The screen
 * handles row taps.
 */
public class LibrarySubAdapter extends BaseAdapter {
    /**
     * Held by reference, not copied; getCount reads its size, so the list must not be null.
     */
    private List<LibrarySubBeans.DataBean> list;
    private Context context;

    public LibrarySubAdapter(List<LibrarySubBeans.DataBean> list, Context context) {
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
        LibrarySubHolder holder;
        // Only a fresh row is inflated and searched for its title; a recycled row carries its
        // holder in the tag, which saves a findViewById on every bind.
        if (convertView == null) {
            holder = new LibrarySubHolder();
            // Inflated with a null parent, so the layout_width and layout_height set on the row
            // layout's root are not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.library_sub_item, null);
            holder.library_sub_item_title = convertView.findViewById(R.id.library_sub_item_title);
            convertView.setTag(holder);
        } else {
            holder = (LibrarySubHolder) convertView.getTag();
        }
        // Example: a node named A with a count of 12 shows as A(12).
        holder.library_sub_item_title.setText(list.get(position).getName() + "(" + list.get(position).getQa_count() + ")");
        return convertView;
    }

    class LibrarySubHolder {
        private TextView library_sub_item_title;
    }
}
