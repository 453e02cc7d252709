/*
 * Shows one ad image per entry of an ad list bean in a RecyclerView for MoreAboutActivity, and
 * tapping an image hands that entry, together with the bean's page position, to AdJump. The bean
 * supplies both the item count and the per-row data through its inner list, so that list has to be
 * non-null before the adapter is attached.
 */
package com.aldalio.athena_android.athmodules.home.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.ad.AdJump;
import com.aldalio.athena_android.athbase.baseview.GlideTransform;
import com.aldalio.athena_android.athmodules.home.activity.MoreAboutActivity;
import com.aldalio.athena_android.athmodules.home.beans.AdDetatilsBeans;

public class AboutAdapter extends RecyclerView.Adapter<AboutAdapter.MyHolder> {


    private final MoreAboutActivity context;
    private final AdDetatilsBeans.DataBean.AdListBean list;


    public AboutAdapter(MoreAboutActivity context, AdDetatilsBeans.DataBean.AdListBean list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(
                R.layout.item_list, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyHolder holder, final int position) {
        // The same placeholder image is used while loading and when loading fails, so a bad URL
        // still leaves the cover filled.
        Glide.with(context)
                .load(list.getList().get(position).getAd_img_url())
                .placeholder(R.mipmap.tupian3)
                .error(R.mipmap.tupian3)
                .transform(new GlideTransform(context, 4))
                .into(holder.cover);
        holder.cover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position captured at bind time picks the entry, while the page position
                // comes from the containing bean rather than from the item.
                AdJump.getInstance(context).setJumpPosition(list.getPage_position(), context, list.getList().get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.getList().size();
    }

    class MyHolder extends RecyclerView.ViewHolder {
        ImageView cover;

        public MyHolder(View itemView) {
            super(itemView);
            cover = (ImageView) itemView.findViewById(R.id.cover);
        }
    }
}
