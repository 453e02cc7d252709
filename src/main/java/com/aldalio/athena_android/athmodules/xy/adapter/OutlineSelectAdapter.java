/*
 * Lists outline entries for selection. Each item may be either a CollegeOutLineBeans or a
 * CollegeSubOutlineBean outline bean, kept together in one untyped list. onBindViewHolder checks
 * the runtime type of each element to put its name into an item_outline_select row. Every row
 * reports its position on click to an optional OnItemClickListener.
 */
package com.aldalio.athena_android.athmodules.xy.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athmodules.xy.beans.CollegeOutLineBeans;
import com.aldalio.athena_android.athmodules.xy.beans.CollegeSubOutlineBean;

import java.util.ArrayList;

public class OutlineSelectAdapter extends RecyclerView.Adapter<OutlineSelectAdapter.MyHolder> {

    private final Context context;
    /**
     * Element types are not enforced; only the two outline bean types get a label.
     */
    private final ArrayList<Object> list;
    private OnItemClickListener listener;

    public OutlineSelectAdapter(ArrayList<Object> list, Context context) {
        this.context = context;
        this.list = list;
    }

    /**
     * Can be called at any time, because the click handler looks for a listener when tapped, not
     * when bound.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_outline_select, parent, false);

        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {

        // Both bean types have getName, but they are unrelated nested classes, so each needs its
        // own instanceof branch. An element of any other type leaves the text view unchanged.
        if (list.get(position) instanceof CollegeOutLineBeans.DataBean.OutlineListBean) {
            CollegeOutLineBeans.DataBean.OutlineListBean bean = (CollegeOutLineBeans.DataBean.OutlineListBean) list.get(position);
            holder.outline_name.setText(bean.getName());
        } else if (list.get(position) instanceof CollegeSubOutlineBean.DataBean.OutlineListBean) {
            CollegeSubOutlineBean.DataBean.OutlineListBean bean = (CollegeSubOutlineBean.DataBean.OutlineListBean) list.get(position);
            holder.outline_name.setText(bean.getName());
        }

        // Every row gets a handler whether or not a listener exists yet; the position it reports
        // is the one captured at bind time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {

        private final TextView outline_name;

        public MyHolder(View itemView) {
            super(itemView);

            outline_name = itemView.findViewById(R.id.outline_name);

        }

    }

    /**
     * Receives the tapped row's adapter position, which indexes the same list passed to the
     * constructor.
     */
    public interface OnItemClickListener {
        void onClick(int position);
    }
}
