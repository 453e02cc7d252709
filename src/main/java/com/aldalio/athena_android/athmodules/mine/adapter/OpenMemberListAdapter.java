/*
 * Shows a list of OpenVipBean course names and passes row taps to an optional listener as a view
 * and position. The listener must be set with setItemClickListener before rows are created,
 * because onCreateViewHolder hands its current value to each new holder and holders never read the
 * field again.
 */
package com.aldalio.athena_android.athmodules.mine.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athmodules.mine.activity.OpenMemberListActivity;
import com.aldalio.athena_android.athmodules.mine.beans.OpenVipBean;

import java.util.ArrayList;

public class OpenMemberListAdapter extends RecyclerView.Adapter<OpenMemberListAdapter.MyHolder> {

    private final OpenMemberListActivity context;
    private final ArrayList<OpenVipBean> vipList;


    public OpenMemberListAdapter(OpenMemberListActivity context, ArrayList<OpenVipBean> vipList) {
        this.context = context;
        this.vipList = vipList;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.open_member_list_item, null);
        // Passes the listener held at this moment; holders made while it is null ignore taps even
        // after a later setItemClickListener.
        return new MyHolder(view, mItemClickListener);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
       OpenVipBean vipBean= vipList.get(position);
        holder.vip_name.setText(vipBean.getCourse_name());
    }

    @Override
    public int getItemCount() {
        return vipList.size();
    }

    class MyHolder extends RecyclerView.ViewHolder implements
            View.OnClickListener {

        private final TextView vip_name;
        /**
         * Set once in the constructor; null means taps on this row are ignored.
         */
        private MyItemClickListener mListener;

        public MyHolder(View view, MyItemClickListener listener) {
            super(view);
            vip_name = (TextView) view.findViewById(R.id.vip_name);
            this.mListener = listener;
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (mListener != null) {
                // The position is read from the holder at tap time rather than captured during
                // binding.
                mListener.onItemClick(view, getPosition());
            }
        }
    }

    public interface MyItemClickListener {
        void onItemClick(View view, int postion);
    }

    private MyItemClickListener mItemClickListener;

    public void setItemClickListener(MyItemClickListener myItemClickListener) {
        this.mItemClickListener = myItemClickListener;
    }

}
