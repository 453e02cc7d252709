/*
 * Shows interest segments as rows of image and title, and passes clicks to an optional
 * MyItemClickListener. An image whose URL contains "http" loads through GlideUsuaUtils. Otherwise
 * the titles 直播课 and 电子书 get fixed background pictures, and any other title still goes to
 * GlideUsuaUtils. The listener is handed to each holder when the holder is created, so
 * setItemClickListener has to be called before rows are created for them to use it.
 */
package com.aldalio.athena_android.athmodules.mine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athmodules.mine.beans.InterestBeans;
import com.aldalio.athena_android.athtools.utils.GlideUsuaUtils;

import java.util.List;

//兴趣适配器
public class InterestAdapter extends RecyclerView.Adapter {
    private List<InterestBeans.SegsBean> list;
    private Context context;
    private InterestHolder interestHolder;
    /**
     * Copied into each holder when it is created; a later change does not reach holders that
     * already exist.
     */
    private MyItemClickListener mItemClickListener;

    public InterestAdapter(List<InterestBeans.SegsBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.interest_item, null);
        // The current listener, possibly null, is fixed into this holder.
        interestHolder = new InterestHolder(inflate, mItemClickListener);
        return interestHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        interestHolder = (InterestHolder) holder;
        interestHolder.interest_item_title.setText(list.get(position).getTitle());
        String seg_img = list.get(position).getSeg_img();
        // contains matches "http" anywhere in the string, so https addresses also take this path.
        // A null seg_img throws NullPointerException here.
        if(seg_img.contains("http")){
            GlideUsuaUtils.getInstance().glideLoad(context, list.get(position).getSeg_img(), interestHolder.interest_item_img, R.mipmap.tupian3);
        }else {
            String title = list.get(position).getTitle();
            // The title must match exactly. The image drawable is cleared so that the fixed
            // picture set as background shows instead of an image left from an earlier row.
            if(title.equals("直播课")){
                interestHolder.interest_item_img.setImageDrawable(null);
                interestHolder.interest_item_img.setBackground(context.getResources().getDrawable(R.mipmap.ic_viprights_one));

            }else if(title.equals("电子书")){
                interestHolder.interest_item_img.setImageDrawable(null);
                interestHolder.interest_item_img.setBackground(context.getResources().getDrawable(R.mipmap.ic_viprights_six));

            }else{
                // Any other title without an http URL is still passed to GlideUsuaUtils with
                // tupian3 as the fallback.
                GlideUsuaUtils.getInstance().glideLoad(context, list.get(position).getSeg_img(), interestHolder.interest_item_img, R.mipmap.tupian3);
            }
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Receives the clicked row view and the holder's position at the time of the click.
     */
    public interface MyItemClickListener {
        public void onItemClick(View view, int postion);
    }

    /**
     * Holds one row's views and forwards its clicks to the listener it was given at creation.
     */
    class InterestHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView interest_item_img;
        private TextView interest_item_title;
        private MyItemClickListener mListener;

        public InterestHolder(View itemView, MyItemClickListener listener) {
            super(itemView);
            interest_item_img = itemView.findViewById(R.id.interest_item_img);
            interest_item_title = itemView.findViewById(R.id.interest_item_title);
            this.mListener=listener;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // With no listener set, clicks are ignored.
            if(mListener!=null){
                mListener.onItemClick(v, getPosition());
            }
        }
    }

    /**
     * Takes effect only for holders created after this call.
     */
    public void setItemClickListener(MyItemClickListener itemClickListener){
        this.mItemClickListener=itemClickListener;
    }
}
