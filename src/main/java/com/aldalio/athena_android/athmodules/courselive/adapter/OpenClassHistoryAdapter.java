/*
 * Serves the open-class history list, inflating item_open_class_history once for each element of
 * historyList. onBindViewHolder sets nothing, so every row shows the layout exactly as inflated
 * and the list only decides how many rows appear.
 */
package com.aldalio.athena_android.athmodules.courselive.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athmodules.courselive.activity.OpenClassHistoryActivity;
import com.aldalio.athena_android.athmodules.courselive.beans.HistoryOpenClassBean;

import java.util.ArrayList;

public class OpenClassHistoryAdapter extends RecyclerView.Adapter<OpenClassHistoryAdapter.MyHolder> {

    private final OpenClassHistoryActivity context;
    private final ArrayList<HistoryOpenClassBean.DataBean.ListBean> historyList;

    /**
     * The raw ArrayList is stored unchecked as a list of history ListBeans; only its size is read
     * here.
     */
    public OpenClassHistoryAdapter(OpenClassHistoryActivity context, ArrayList historyList) {
        this.context = context;
        this.historyList = historyList;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so the RecyclerView attaches the row itself.
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_open_class_history, parent, false);
        MyHolder holder = new MyHolder(inflate);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return historyList.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {
        public MyHolder(View itemView) {
            super(itemView);

        }
    }

}
