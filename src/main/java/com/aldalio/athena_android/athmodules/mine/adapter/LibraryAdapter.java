/*
 * Lists library categories as fragment_library_item rows, each showing the name followed by its
 * question count in brackets. Each row has two tap targets that carry the same qaol_id and title
 * extras. The library_item_titles view opens LibrarySubActivity, and the library_item_title view
 * opens LibraryDetaActivity; both are started from the adapter's context.
 */
package com.aldalio.athena_android.athmodules.mine.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athmodules.mine.activity.LibraryDetaActivity;
import com.aldalio.athena_android.athmodules.mine.activity.LibrarySubActivity;
import com.aldalio.athena_android.athmodules.mine.beans.LibraryRootBeans;

import java.util.List;

public class LibraryAdapter extends BaseAdapter {
    private Context context;
    private List<LibraryRootBeans.DataBean> list;

    public LibraryAdapter(List<LibraryRootBeans.DataBean> list, Context context) {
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        LibraryAdapter.LibraryHolder holder = null;
        // With no view to recycle, a row is inflated and both TextViews are cached in a holder set
        // as its tag.
        if (convertView == null) {
            holder = new LibraryAdapter.LibraryHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.fragment_library_item, null);
            holder.library_item_titles = (TextView) convertView.findViewById(R.id.library_item_titles);
            holder.library_item_title = (TextView) convertView.findViewById(R.id.library_item_title);
            convertView.setTag(holder);
        } else {
            holder = (LibraryAdapter.LibraryHolder) convertView.getTag();
        }
        // A name of "Law" with qa_count 12 shows as "Law(12)".
        holder.library_item_title.setText(list.get(position).getName() + "(" + list.get(position).getQa_count() + ")");

        // The listeners are replaced on every bind. Each one captures this bind's final position,
        // so a recycled row opens the item it now shows, not the one it was first built for.
        holder.library_item_titles.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, LibrarySubActivity.class);
                intent.putExtra("qaol_id", list.get(position).getId());
                intent.putExtra("title", list.get(position).getName());
                context.startActivity(intent);
            }
        });
        holder.library_item_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, LibraryDetaActivity.class);
                intent.putExtra("qaol_id", list.get(position).getId());
                intent.putExtra("title", list.get(position).getName());
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * Caches the two TextViews of a row; the holder sits in the row view's tag.
     */
    class LibraryHolder {
        private TextView library_item_titles, library_item_title;

    }
}
