/*
 * Shows the images of one ad slot as RecyclerView items, taking the entries from the AdListBean's
 * inner list. Each bind hides two of the image views in ad_item_pic and loads the entry's image,
 * with rounded corners, into the third. It also sets a click handler that passes the slot's page
 * position and the entry to AdJump. The last bound holder is kept so getCurrent can report its
 * layout position.
 */
package com.aldalio.athena_android.athmodules.courselive.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.ad.AdJump;
import com.aldalio.athena_android.athmodules.home.beans.AdDetatilsBeans;

public class ErUploadAdapter extends RecyclerView.Adapter<ErUploadAdapter.MyHolder> {
    /**
     * A single ad slot, not a list: getList() supplies the items and getPage_position() the page
     * position used on click. Its entries are cast to ListBean each time they are used.
     */
    private final AdDetatilsBeans.DataBean.AdListBean list;
    private final Activity context;
    private int position;
    /**
     * Last holder passed to onBindViewHolder; starts as null.
     */
    private MyHolder holder;

    public ErUploadAdapter(AdDetatilsBeans.DataBean.AdListBean datasBean, Activity context) {
        this.list = datasBean;
        this.context = context;

    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.ad_item_pic, parent, false);
        return new MyHolder(view);
    }

    /**
     * Returns the layout position of the most recently bound holder. At least one bind must have
     * happened first, because holder starts as null.
     */
    public int getCurrent(){
       return holder.getLayoutPosition();
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        this.holder = holder;
        // Only ad_item_other is used here. The other two are hidden on every bind so that recycled
        // rows never show them.
        holder.ad_item_one.setVisibility(View.GONE);
        holder.ad_item_two.setVisibility(View.GONE);
        holder.ad_item_other.setVisibility(View.VISIBLE);

        // Rounds the corners of the loaded bitmap with a radius of 10 pixels.
        RequestOptions transforms = RequestOptions.bitmapTransform(new RoundedCorners(10));
        Glide.with(context) //配置上下文

                .load(((AdDetatilsBeans.DataBean.AdListBean.ListBean) list.getList().get(position)).getAd_img_url())//设置要加载的地址

                .apply(transforms)//对请求进行变换

                .into(holder.ad_item_other);//设置到哪个ImageView控件


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the slot's page position, the activity and the entry at the bound
                // position to the AdJump singleton, which handles the jump.
                AdJump.getInstance(context).setJumpPosition(list.getPage_position(),context, (AdDetatilsBeans.DataBean.AdListBean.ListBean) list.getList().get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.getList().size();
    }

    class MyHolder extends RecyclerView.ViewHolder {
        private final ImageView ad_item_one;
        private final ImageView ad_item_two;
        private final ImageView ad_item_other;

        public MyHolder(View view) {
            super(view);
            ad_item_one = view.findViewById(R.id.ad_item_one);

            ad_item_other = view.findViewById(R.id.ad_item_other);
            ad_item_two = view.findViewById(R.id.ad_item_two);
        }

    }

}
