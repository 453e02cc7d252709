/*
 * Shows the tag names of one evaluation as a RecyclerView list, with one item_tab_evaluate row per
 * tag. EvaluateAdapter creates a new instance for each evaluation it binds and passes in that
 * evaluation's tag list.
 */
package com.aldalio.athena_android.athmodules.courselive.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athmodules.courselive.beans.AllEvaluateBean;

import java.util.List;

public class EcaluateTabAdapter extends RecyclerView.Adapter<EcaluateTabAdapter.MyHolder> {

    /**
     * Held by reference; its size is the item count, so it must not be null.
     */
    private final List<AllEvaluateBean.DataBean.ListBean.TagListBean> tablist;
    private final Context context;

    public EcaluateTabAdapter(Context context, List<AllEvaluateBean.DataBean.ListBean.TagListBean> list) {
        this.context = context;
        this.tablist = list;

    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without being attached, so the row's layout params match the
        // RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.item_tab_evaluate, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        holder.item_tab.setText(tablist.get(position).getTag_name());
    }

    @Override
    public int getItemCount() {
        return tablist.size();
    }

    /**
     * Caches the single tag TextView so binding only has to set text.
     */
    class MyHolder extends RecyclerView.ViewHolder {

        private final TextView item_tab;

        public MyHolder(View view) {
            super(view);
            item_tab = view.findViewById(R.id.item_tab);

        }
    }
}
