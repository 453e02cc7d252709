/*
 * Shows a list of AttrBeans.ChiocesBean choices in a RecyclerView, one text row per choice, and
 * passes row taps to a listener. onCreateViewHolder inflates member_pay_attr_item and builds a
 * holder with whatever listener is set at that moment. onBindViewHolder sets the row's name and
 * picks its text color from the bean's select state. A tap reports the holder's position back
 * through that listener.
 */
package com.aldalio.athena_android.athmodules.mine.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athmodules.courselive.beans.AttrBeans;

import java.util.List;

public class MemberPayAttrAdapter extends RecyclerView.Adapter{

    private List<AttrBeans.ChiocesBean> list;
    private Context context;
    /**
     * Holds whichever holder was most recently created or bound; each call overwrites it, so it
     * does not track any single row.
     */
    private MemberPayAttrHolder payAttrHolder;
    /**
     * Read only when a holder is created, so it must be set through setItemClickListener before
     * rows are created; holders built earlier keep the listener, possibly null, that they were
     * given.
     */
    private MyItemClickListener mItemClickListener;

    public MemberPayAttrAdapter(Context context, List<AttrBeans.ChiocesBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.member_pay_attr_item, null);
        payAttrHolder = new MemberPayAttrHolder(view, mItemClickListener);
        return payAttrHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        payAttrHolder = (MemberPayAttrHolder) holder;
        // Three cases: isSelect() true gives #333333 text, getSelect() equal to "default" also
        // gives #333333, and anything else gives #dddddd. For example, isSelect() false with
        // getSelect() "default" takes the #333333 path; the name is set the same way in every
        // branch.
        if (list.get(position).isSelect()){
            payAttrHolder.member_pay_attr_item_title.setTextColor(Color.parseColor("#333333"));
            payAttrHolder.member_pay_attr_item_title.setText(list.get(position).getName());
        }else {
            if ("default".equals(list.get(position).getSelect())){
                payAttrHolder.member_pay_attr_item_title.setTextColor(Color.parseColor("#333333"));
                payAttrHolder.member_pay_attr_item_title.setText(list.get(position).getName());
            }else {
                payAttrHolder.member_pay_attr_item_title.setTextColor(Color.parseColor("#dddddd"));
                payAttrHolder.member_pay_attr_item_title.setText(list.get(position).getName());
            }
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setItemClickListener(MyItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    class MemberPayAttrHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        private TextView member_pay_attr_item_title;
        private MyItemClickListener mListener;

        public MemberPayAttrHolder(View view, MyItemClickListener listener) {
            super(view);
            member_pay_attr_item_title = view.findViewById(R.id.member_pay_attr_item_title);
            mListener = listener;
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // With no listener supplied at creation, taps on this row do nothing.
            if (mListener != null) {
                mListener.onItemClick(v, getPosition());
            }
        }
    }

    public static interface MyItemClickListener {  //定义接口
        public void onItemClick(View view , int postion);
    }
}
