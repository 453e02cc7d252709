/*
 * Lists MemberPriceBeans price cards in a RecyclerView and highlights one chosen card. Each bind
 * fills in the period name, the current price, the struck-through original price and an optional
 * tag. Once the static isFirst flag is false, the bind also gives the row at thisPosition the
 * member_teach_select background and every other row member_teach_select_gray. Callers move the
 * highlight with setThisPosition and setFirst, and rows change only when they are bound again.
 * Taps go to the listener captured when each holder was created.
 */
package com.aldalio.athena_android.athmodules.mine.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athmodules.mine.beans.MemberPriceBeans;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;

import java.util.List;

public class MemberPriceAdapter extends RecyclerView.Adapter{

    private Context context;
    private List<MemberPriceBeans> list;
    /**
     * Overwritten by every create and bind call, so it refers to the last holder touched and not
     * to any particular row.
     */
    private MemberPriceHolder priceHolder;
    /**
     * Copied into each holder as it is created; setting it later does not reach holders that
     * already exist.
     */
    private MyItemClickListener mItemClickListener;
    /**
     * Static, so one value is shared by every instance of this adapter, and setFirst on any
     * instance changes how all of them bind. It starts true, which skips the background step
     * entirely.
     */
    public static boolean isFirst = true;
    private String TAG = "MemberPriceAdapter";
    /**
     * Index of the highlighted row; with the starting value 10, only a row at position 10 matches
     * until setThisPosition is called.
     */
    private int thisPosition = 10;

    public MemberPriceAdapter(Context context, List<MemberPriceBeans> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.member_price_item, null);
        priceHolder = new MemberPriceHolder(view, mItemClickListener);
        return priceHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        priceHolder = (MemberPriceHolder) holder;
        priceHolder.member_price_item_month.setText(list.get(position).getVaild_time_name());
        // An original price of exactly "0" hides the old-price view and any other string shows it;
        // its text is still set below either way.
        if (list.get(position).getOri_vip_price().equals("0")){
            priceHolder.member_price_item_ori.setVisibility(View.GONE);
        }else {
            priceHolder.member_price_item_ori.setVisibility(View.VISIBLE);
        }
        priceHolder.member_price_item_price.setText(PhoneInfo.getMoney(list.get(position).getVip_price()));
        priceHolder.member_price_item_ori.setText(PhoneInfo.getMoney(list.get(position).getOri_vip_price()));
        // The old price is drawn with strike-through, set on each bind because the holder may be
        // reused.
        priceHolder.member_price_item_ori.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        // A null or empty tag hides the tag view, so a reused holder does not keep showing a
        // previous row's tag.
        if (TextUtils.isEmpty(list.get(position).getCard_tag())) {
            priceHolder.member_price_item_tag.setVisibility(View.GONE);
        } else {
            priceHolder.member_price_item_tag.setVisibility(View.VISIBLE);
            priceHolder.member_price_item_tag.setText(list.get(position).getCard_tag());
        }

        Log.e(TAG, getthisPosition() + "-------" + isIsFirst());
        // While isFirst is true no background is set here, so each row keeps whatever background
        // its view already has, including one left by an earlier bind.
        if (!isIsFirst()){
            // Example: thisPosition 2 in a four-item list gives row 2 the selected drawable and
            // rows 0, 1 and 3 the gray one.
            if (position==getthisPosition()){
                priceHolder.member_price_item_rela.setBackground(context.getResources().getDrawable(R.drawable.member_teach_select));
            }else {
                priceHolder.member_price_item_rela.setBackground(context.getResources().getDrawable(R.drawable.member_teach_select_gray));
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

    class MemberPriceHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        private TextView member_price_item_month,member_price_item_price,member_price_item_ori,member_price_item_tag;
        private RelativeLayout member_price_item_rela;
        private MyItemClickListener mListener;

        public MemberPriceHolder(View view, MyItemClickListener listener) {
            super(view);
            member_price_item_month = view.findViewById(R.id.member_price_item_month);
            member_price_item_price = view.findViewById(R.id.member_price_item_price);
            member_price_item_ori = view.findViewById(R.id.member_price_item_ori);
            member_price_item_tag = view.findViewById(R.id.member_price_item_tag);
            member_price_item_rela = view.findViewById(R.id.member_price_item_rela);
            mListener = listener;
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                mListener.onItemClick(v, getPosition());
            }
        }
    }

    /**
     * Receives the tapped row's view and the position the holder reports from onClick.
     */
    public static interface MyItemClickListener {  //定义接口
        public void onItemClick(View view , int postion);
    }

    public int getthisPosition() {
        return thisPosition;
    }

    public void setThisPosition(int thisPosition) {
        this.thisPosition = thisPosition;
    }

    private boolean isIsFirst() {
        return isFirst;
    }

    /**
     * Writes the static flag, so it affects every adapter of this class, not only this instance.
     */
    public void setFirst(boolean first) {
        isFirst = first;
    }
}
