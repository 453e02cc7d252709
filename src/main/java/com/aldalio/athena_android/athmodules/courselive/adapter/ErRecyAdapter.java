/*
 * Lists year-tagged entries in a RecyclerView where each row holds a section title and a ListView
 * containing only that row's entry. Binding shows the year title only when the row's year differs
 * from the previous row's, using the public first field, which setFirst and getFirst also expose.
 * Every bind builds a new child adapter for its one-entry list. The inner ListView ignores move
 * touches, so it does not scroll on its own.
 */
package com.aldalio.athena_android.athmodules.courselive.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athmodules.courselive.beans.ErBeans;
import com.aldalio.athena_android.athmodules.home.adapter.ErChildAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Groups rows by year. A year header is shown only on a row whose year differs from the row just
 * before it in the list.
 */
public class ErRecyAdapter extends RecyclerView.Adapter {
    private List<ErBeans.DataBean> list;
    private String TAG="ErRecyAdapter";
    private Context context;
    /**
     * Overwritten by every create and bind, so it refers only to the latest holder touched.
     */
    private ErRecyHolder recyHolder;
    /**
     * Replaced on every bind; it refers only to the adapter of the most recently bound row.
     */
    private ErChildAdapter childAdapter;
    /**
     * Year of the row before the one being bound ("0" before the first row), set on every bind.
     */
    public  String first = "0";

    public ErRecyAdapter(List<ErBeans.DataBean> List, Context context) {
        this.list = List;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so layout_* attributes on the item's root are not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.item_adapter_title, null);
        recyHolder = new ErRecyHolder(view);
        return recyHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
       recyHolder = (ErRecyHolder) holder;
        // Hidden first so that a recycled holder that showed a header does not keep it; only the
        // else branch turns it back on.
        recyHolder.mViewSectionName.setVisibility(View.GONE);
        // Example: with years 2019, 2019, 2020 the headers read "2019", none, "2020", in whatever
        // order the rows are bound.
        first = position > 0 ? list.get(position - 1).getYear() : "0";
        // Same year as the previous row means no header, only the entry.
        if(first.equals(list.get(position).getYear())){

            Log.e(TAG,first+"---position----"+position);
            List<ErBeans.DataBean> lists = new ArrayList<>();
            lists.add(list.get(position));
            // The child adapter gets a one-element list, so each inner ListView shows a single
            // entry.
            childAdapter = new ErChildAdapter(lists,context);
            recyHolder.title_item_listview.setAdapter(childAdapter);
            childAdapter.notifyDataSetChanged();

        }else{
            recyHolder.mViewSectionName.setVisibility(View.VISIBLE);
            // first now holds this row's year. The next bind recomputes it from the list anyway,
            // so this write matters only to getFirst callers in the meantime.
            first = list.get(position).getYear();
            recyHolder.mViewSectionName.setText(first);
            List<ErBeans.DataBean> lists = new ArrayList<>();
            lists.add(list.get(position));
            childAdapter = new ErChildAdapter(lists,context);
            recyHolder.title_item_listview.setAdapter(childAdapter);
            childAdapter.notifyDataSetChanged();
        }

        // 拦截滑动事件，禁止内部列表滚动
        recyHolder.title_item_listview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returns true only for ACTION_MOVE, so the ListView never receives moves. Down
                // and up still reach it, so taps on the entry keep working.
                return event.getAction() == MotionEvent.ACTION_MOVE;
            }
        });

    }
    /**
     * Any value set here is replaced on the next bind, because onBindViewHolder recomputes first
     * from the position.
     */
    public void setFirst(String first){
        this.first=first;
    }
    public String getFirst(){
     return    first;
    }
    @Override
    public int getItemCount() {
        return list.size();
    }

    class ErRecyHolder extends RecyclerView.ViewHolder {
        private ListView title_item_listview;
        private TextView mViewSectionName;
        public ErRecyHolder(View itemView) {
            super(itemView);
            mViewSectionName = (TextView) itemView.findViewById(R.id.text_adapter_title_name);
            title_item_listview = (ListView) itemView.findViewById(R.id.title_item_listview);
        }
    }
}
