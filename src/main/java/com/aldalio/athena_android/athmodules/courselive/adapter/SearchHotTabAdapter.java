/*
 * Lists hot search keywords from the given list, one item_search_course view per entry showing
 * that entry's keyword. A tap on an item passes the position it was bound at to the listener set
 * through setOnItemClickListener; with no listener set, taps do nothing.
 */
package com.aldalio.athena_android.athmodules.courselive.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athmodules.courselive.activity.SearchActivity;
import com.aldalio.athena_android.athmodules.courselive.beans.SearchHotBean;

import java.util.ArrayList;

public class SearchHotTabAdapter extends RecyclerView.Adapter<SearchHotTabAdapter.MyHolder> {
    private final SearchActivity context;
    private final ArrayList<SearchHotBean.DataBean.ListBean> hot_list;


    public SearchHotTabAdapter(SearchActivity context, ArrayList<SearchHotBean.DataBean.ListBean> hot_list) {
        this.context = context;
        this.hot_list = hot_list;
    }

    @Override
    public MyHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // Inflated with the activity as context and no parent view.
        View view = View.inflate(context, R.layout.item_search_course, null);

        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        holder.hot_word.setText(hot_list.get(position).getKeywords());
        // A fresh click listener is attached on every bind, capturing that bind's position, so a
        // recycled item reports the entry it currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onClickListener(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return hot_list.size();
    }


    /**
     * Read only when an item is clicked, so it can be set before or after items are bound.
     */
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        public void onClickListener(int position);
    }

    class MyHolder extends RecyclerView.ViewHolder {
        private final TextView hot_word;

        public MyHolder(View itemView) {
            super(itemView);
            // hot_word is the only view the item uses.
            hot_word = itemView.findViewById(R.id.hot_word);


        }
    }
}
