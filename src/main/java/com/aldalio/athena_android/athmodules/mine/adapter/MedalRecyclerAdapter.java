/*
 * Binds medals to a RecyclerView using the medal_item layout. Medals with is_get 0 load
 * img_url_dark and all others load img_url, both through Glide with the yuan_12 placeholder. Item
 * taps go from each holder's own click handler to a MyItemClickListener, together with the
 * holder's position. The listener is read when a holder is created, so setItemClickListener must
 * be called before the RecyclerView creates its holders; holders built earlier keep a null
 * listener and ignore taps.
 */
package com.aldalio.athena_android.athmodules.mine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athmodules.mine.beans.MedalBeans;

import java.util.List;

public class MedalRecyclerAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<MedalBeans.DataBean.MedalListBean> listBeen;
    /**
     * This field is overwritten on each create and bind, so it only ever refers to the last holder
     * touched; each bind works on its own cast holder.
     */
    private MedalRecyclerHolder vholder;
    private MyItemClickListener mItemClickListener;

    public MedalRecyclerAdapter(Context context, List<MedalBeans.DataBean.MedalListBean> listBeen) {
        this.context = context;
        this.listBeen = listBeen;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(context).inflate(R.layout.medal_item, null);
        vholder = new MedalRecyclerHolder(layout, mItemClickListener);
        return vholder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        vholder = (MedalRecyclerHolder) holder;
        if (listBeen.get(position).getIs_get() == 0) {

            Glide.with(context).load(listBeen.get(position).getImg_url_dark())
                    .placeholder(R.mipmap.yuan_12).into(vholder.medal_item_img);
        } else {
            Glide.with(context).load(listBeen.get(position).getImg_url())
                    .placeholder(R.mipmap.yuan_12).into(vholder.medal_item_img);
        }
    }

    @Override
    public int getItemCount() {
        return listBeen.size();
    }

    /**
     * Caches the medal ImageView and handles clicks on the whole item view.
     */
    class MedalRecyclerHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private MyItemClickListener mListener;
        private ImageView medal_item_img;

        public MedalRecyclerHolder(View itemView, MyItemClickListener listener) {
            super(itemView);
            medal_item_img = (ImageView) itemView.findViewById(R.id.medal_item_img);
            this.mListener = listener;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                mListener.onItemClick(v, getPosition());
            }
        }
    }

    /**
     * Receives the tapped item view and the holder's position in the adapter.
     */
    public interface MyItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setItemClickListener(MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }


}
