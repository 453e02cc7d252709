/*
 * Renders a list of strings as selectable filter labels where at most one row is highlighted at a
 * time. A parallel list of booleans records which row is selected. A tap clears every flag, marks
 * the tapped row, redraws all rows and then tells the registered listener which position was
 * picked. The listener must be set before rows are bound, because the tap handler is attached only
 * during binding.
 */
package com.aldalio.athena_android.athmodules.courselive.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aldalio.athena_android.R;

import java.util.ArrayList;
import java.util.List;

public class FilterAdapter extends RecyclerView.Adapter{

    private String TAG = "FilterAdapter";
    private List<String> list;
    private Context context;
    private FilterHolder  filterHolder;
    private FilterAdapter.MyItemClickListener mItemClickListener;

    /**
     * Selection flags, one per entry in list and matched by index; they must stay the same length
     * as list or binding will index past the end.
     */
    private List<Boolean> isClicks;

    public FilterAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
        isClicks = new ArrayList<>();
        // Every row starts unselected, so no label is highlighted until the first tap.
        for (int i = 0; i < list.size(); i++) {
            isClicks.add(false);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.filter_recycler_item, null);
        filterHolder = new FilterHolder(view, mItemClickListener);
        return filterHolder;
    }

    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder holder, final int position) {
        filterHolder = (FilterHolder) holder;
        filterHolder.filter_recycler_item_rd.setText(list.get(position));
        // With no listener set, rows get no click handler at all, so they cannot be selected.
        if (mItemClickListener != null) {
            filterHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (int i = 0; i < isClicks.size(); i++) {
                        isClicks.set(i,false);
                    }
                    // After the clearing loop, exactly one flag is true; e.g. with three items,
                    // tapping position 1 gives [false, true, false].
                    isClicks.set(position,true);
                    // Redraws every row so the previously highlighted label goes back to the
                    // unselected style before the listener runs.
                    notifyDataSetChanged();
                    mItemClickListener.onItemClick(v, position);
                }
            });
        }
        filterHolder.itemView.setTag(filterHolder.filter_recycler_item_rd);
        // The style is set in both branches because recycled holders keep the colours of the row
        // they showed before.
        if (isClicks.get(position)){
            filterHolder.filter_recycler_item_rd.setTextColor(context.getResources().getColor(R.color.bg_white));
            filterHolder.filter_recycler_item_rd.setBackground(context.getResources().getDrawable(R.drawable.filter_all_red));
        }else {
            filterHolder.filter_recycler_item_rd.setTextColor(context.getResources().getColor(R.color.exercise_CricleColor_night));
            filterHolder.filter_recycler_item_rd.setBackground(context.getResources().getDrawable(R.drawable.filter_side_red));
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class FilterHolder extends RecyclerView.ViewHolder  {
        private TextView filter_recycler_item_rd;
        private MyItemClickListener mListener;
        public FilterHolder(View view, MyItemClickListener listener) {
            super(view);
            filter_recycler_item_rd = view.findViewById(R.id.filter_recycler_item_rd);
        }
    }

    public interface MyItemClickListener {
        public void onItemClick(View view, int postion);
    }

    /**
     * Must be called before the adapter binds its rows; a listener set later only applies to rows
     * bound after that.
     */
    public void setItemClickListener(FilterAdapter.MyItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

}
