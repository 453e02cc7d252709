/*
 * Shows a list of media URL strings in post_pic_item rows, loading each with Glide and showing the
 * tupian3 image when a load fails. URLs containing vod get a video overlay icon.
 */
package com.aldalio.athena_android.athmodules.xy.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.aldalio.athena_android.R;

import java.util.List;

public class PostPicAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<String> list;
    private PostPicHolder picHolder;
    public PostPicAdapter(Context context, List<String> list){
        this.context = context;
        this.list = list;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated with no parent, so the XML layout params on the item's root are not applied
        // against the RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.post_pic_item, null);
        picHolder = new PostPicHolder(view);
        return picHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because onCreateViewHolder creates only PostPicHolder; the picHolder
        // field just tracks the last holder handled.
        picHolder = (PostPicHolder) viewHolder;
        Glide.with(context).load(list.get(i)).error(R.mipmap.tupian3).into(picHolder.post_pic_img);
        // The vod substring is the only video test. A URL containing it shows the overlay, and any
        // other URL hides it, which also resets recycled rows.
        if (list.get(i).contains("vod")){
            picHolder.post_pic_video.setVisibility(View.VISIBLE);
        }else {
            picHolder.post_pic_video.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }
    class PostPicHolder extends RecyclerView.ViewHolder{
        private ImageView post_pic_img;
        private ImageView post_pic_video;
        public PostPicHolder(View itemView) {
            super(itemView);
            post_pic_img = itemView.findViewById(R.id.post_pic_img);
            post_pic_video = itemView.findViewById(R.id.post_pic_video);
        }
    }
}
