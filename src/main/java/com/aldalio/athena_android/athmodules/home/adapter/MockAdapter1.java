/*
 * Shows a list of strings, one per row, in the name TextView of the ethnic_item layout, reusing
 * recycled rows through a holder kept in the view tag.
 */
package com.aldalio.athena_android.athmodules.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.aldalio.athena_android.R;

import java.util.List;

public class MockAdapter1 extends BaseAdapter {
    private Context context;
    private List<String> list;
    private List<String> idList;

    public MockAdapter1(Context context,List<String> list,List<String> idList){
        this.context = context;
        this.list = list;
        this.idList = idList;
    }
    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int idx) {
        return list.get(idx);
    }

    @Override
    public long getItemId(int idx) {
        // The row position serves as its id.
        return idx;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Mockholder holder;
        // Inflates a new row only when no recycled view is offered; otherwise the cached holder is
        // read back from the tag.
        if(convertView == null){
            holder = new Mockholder();
            convertView = LayoutInflater.from(context).inflate(R.layout.ethnic_item, null);
            holder.ethnic_item_name = (TextView) convertView.findViewById(R.id.ethnic_item_name);
            convertView.setTag(holder);

        } else{
            holder = (Mockholder) convertView.getTag();
        }
        holder.ethnic_item_name.setText(list.get(position));
        return convertView;
    }
    /**
     * Holds the single name TextView of a row so recycled rows skip findViewById.
     */
    class Mockholder{
        private TextView ethnic_item_name;
    }
}
