/*
 * Binds a list of ad entries to card views, loading each entry's image with Glide and routing taps
 * on a card to AdJump. Only the final card reveals a "more" area, which opens MoreAboutActivity.
 * The adapter also keeps a reference to the last holder it bound, and getCurrent reads it.
 */
package com.aldalio.athena_android.athmodules.home.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.ad.AdJump;
import com.aldalio.athena_android.athbase.baseview.GlideTransform;
import com.aldalio.athena_android.athmodules.home.activity.MoreAboutActivity;
import com.aldalio.athena_android.athmodules.home.beans.AdDetatilsBeans;

public class AdAdapter extends RecyclerView.Adapter<AdAdapter.MyHolder> {

    private final Activity context;
    private final AdDetatilsBeans.DataBean.AdListBean list;
    /**
     * Set on every bind, so it refers to whichever holder was bound most recently, not necessarily
     * the one currently on screen.
     */
    private MyHolder holder;
    private int position;


    public AdAdapter(AdDetatilsBeans.DataBean.AdListBean list, Activity context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(
                R.layout.item_card, parent, false);
        return new MyHolder(view);
    }

    /**
     * Reads the layout position of the last bound holder; before any bind has happened the holder
     * is still null.
     */
    public int getCurrent() {
        return holder.getLayoutPosition();
    }

    @Override
    public void onBindViewHolder(final MyHolder holder, final int position) {
        this.holder = holder;
        Log.e("当前的位置12", "" + this.position);
        Glide.with(context)
                .load(list.getList().get(position).getAd_img_url())
                .placeholder(R.mipmap.tupian3)
                .error(R.mipmap.tupian3)
                .transform(new GlideTransform(context, 4))
                .into(holder.cover);
        // For a list of three entries only position 2 shows the more area; the else branch hides
        // it again when a recycled card is rebound at another position.
        if (position == list.getList().size() - 1) {
            holder.more_parent.setVisibility(View.VISIBLE);
        } else {
            holder.more_parent.setVisibility(View.GONE);
        }
        holder.more_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MoreAboutActivity.class);
                context.startActivity(intent);
            }
        });
        // The whole card jumps to the ad target, while the more area carries its own listener that
        // opens the activity.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        private final TextView more;
        private final RelativeLayout more_parent;

        public MyHolder(View itemView) {
            super(itemView);
            cover = (ImageView) itemView.findViewById(R.id.cover);
            more = (TextView) itemView.findViewById(R.id.more);
            more_parent = (RelativeLayout) itemView.findViewById(R.id.more_parent);

        }
    }


}
