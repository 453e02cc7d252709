/*
 * Lists sub-outline entries in a RecyclerView, with a row layout chosen by showType. Mode "1"
 * inflates mywrong_sub and shows the name with its post count. Mode "2" inflates item_ask_question
 * and shows only the name. Row taps pass the bound position to an optional listener, and with no
 * listener set they do nothing.
 */
package com.aldalio.athena_android.athmodules.xy.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athmodules.xy.beans.CollegeSubOutlineBean;

import java.util.ArrayList;

public class CollegeSubOutLineAdapter extends RecyclerView.Adapter<CollegeSubOutLineAdapter.MyHolder> {

    private OnItemClickListener listener;
    private final Context context;
    private final ArrayList<CollegeSubOutlineBean.DataBean.OutlineListBean> list;
    private final String showType;


    public CollegeSubOutLineAdapter(Context context, ArrayList<CollegeSubOutlineBean.DataBean.OutlineListBean> list, String showType) {

        this.context = context;
        this.list = list;
        this.showType = showType;

    }

    public interface OnItemClickListener {
        void onClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only "1" and "2" assign a view. Any other showType leaves it null, and RecyclerView's
        // ViewHolder constructor rejects a null item view.
        View view = null;

        if ("1".equals(showType)) {

            // Inflates against parent without attaching, so the row takes its layout params from
            // the RecyclerView, which adds the row itself.
            view = LayoutInflater.from(context).inflate(R.layout.mywrong_sub, parent, false);

        } else if ("2".equals(showType)) {

            view = LayoutInflater.from(context).inflate(R.layout.item_ask_question, parent, false);
        }

        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {

        if ("1".equals(showType)) {
            // For example, name "Unit 2" with post count 5 shows "Unit 2(5)".
            holder.outline_sub_title.setText(list.get(position).getName() + "(" + list.get(position).getPost_count() + ")");

        } else if ("2".equals(showType)) {

            holder.outline_sub_title.setText(list.get(position).getName());

        }
        // Set again on each bind, capturing this holder's position at bind time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
        private final RelativeLayout ask_question_parent;
        private final TextView outline_sub_title;

        public MyHolder(View convertView) {
            super(convertView);
            // The same id is looked up in both modes, so both layouts need a my_wrong_sub_title
            // view to show the title.
            outline_sub_title = (TextView) convertView.findViewById(R.id.my_wrong_sub_title);
            ask_question_parent = (RelativeLayout) itemView.findViewById(R.id.ask_question_parent);
        }
    }
}
