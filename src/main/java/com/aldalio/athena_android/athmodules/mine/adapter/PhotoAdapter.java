/*
 * Shows uploaded media items as thumbnails; an item with an empty file_url is treated as a video,
 * one with a file_url as a still image. Videos load cover_url, falling back to ori_file_url when
 * the cover is empty, and open VideoActivity on tap; images load file_url and open HotImgActivity.
 * A tap elsewhere on the row goes to the optional OnItemClickListener with the bound position.
 * getItemViewType gives each position its own type, so a holder is only rebound to the position
 * number it was created for.
 */
package com.aldalio.athena_android.athmodules.mine.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.appmain.APP;
import com.aldalio.athena_android.athmodules.courselive.beans.UploadPunchBean;
import com.aldalio.athena_android.athmodules.mine.activity.HotImgActivity;
import com.aldalio.athena_android.athmodules.mine.activity.VideoActivity;

import java.util.List;

public class PhotoAdapter extends RecyclerView.Adapter {
    private String TAG = "PhotoAdapter";
    /**
     * Overwritten on every create and bind; it refers only to the latest holder.
     */
    private PhotoHolder photoHolder;
    private Context context;
    private OnItemClickListener listener;
    private final List<UploadPunchBean> uploadPunchList;

    public interface OnItemClickListener {
        void onClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.listener = onItemClickListener;
    }

    public PhotoAdapter(Context context, List<UploadPunchBean> uploadPunchList) {
        this.context = context;
        this.uploadPunchList = uploadPunchList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent and false applies the root layout params without attaching the
        // view, leaving attachment to RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.photo_adapter_item, parent, false);
        photoHolder = new PhotoHolder(view);
        return photoHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        photoHolder = (PhotoHolder) holder;
        // Captures the bind-time position; taps on photo_item_img go to that view's own listener,
        // so this one fires for the rest of the row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(position);
                }
            }
        });
        // Null and empty file_url both count as a video item, since TextUtils.isEmpty treats them
        // alike.
        if (TextUtils.isEmpty(uploadPunchList.get(position).getFile_url())) {
            photoHolder.photo_item_video.setVisibility(View.VISIBLE);
            // The delete icon is hidden in both branches; the video badge is set only here, and
            // the image branch leaves it as the layout inflated it.
            photoHolder.photo_item_delet.setVisibility(View.GONE);

            // With no cover, the original file URL itself is loaded as the thumbnail, and tupian3
            // covers both loading and failure.
            if (TextUtils.isEmpty(uploadPunchList.get(position).getCover_url())) {
                Glide.with(context)
                        .load(uploadPunchList.get(position).getOri_file_url())
                        .error(R.mipmap.tupian3)
                        .placeholder(R.mipmap.tupian3)
                        .into(photoHolder.photo_item_img);
            } else {
                Glide.with(context)
                        .load(uploadPunchList.get(position).getCover_url())
                        .error(R.mipmap.tupian3)
                        .placeholder(R.mipmap.tupian3)
                        .into(photoHolder.photo_item_img);
            }
            photoHolder.photo_item_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, VideoActivity.class);
                    // The player always gets the original file URL, even when a cover image was
                    // shown.
                    intent.putExtra("url", uploadPunchList.get(position).getOri_file_url());
                    context.startActivity(intent);
                    // Turns off the transition animation through the static APP.activity, which
                    // must be non-null when the tap happens.
                    APP.activity.overridePendingTransition(0, 0);
                }
            });
        } else {
            photoHolder.photo_item_delet.setVisibility(View.GONE);
            Glide.with(context)
                    .load(uploadPunchList.get(position).getFile_url())
                    .error(R.mipmap.tupian3)
                    .placeholder(R.mipmap.tupian3)
                    .into(photoHolder.photo_item_img);

            photoHolder.photo_item_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, HotImgActivity.class);
                    // The viewer gets the same file_url that was loaded as the thumbnail.
                    intent.putExtra("file_url", uploadPunchList.get(position).getFile_url());
                    context.startActivity(intent);
                    APP.activity.overridePendingTransition(0, 0);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return uploadPunchList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes each row its own view type: position 3 is only filled by
        // holders created for type 3, so every position inflates its own row and holders never
        // pass between positions.
        return position;
    }

    class PhotoHolder extends RecyclerView.ViewHolder {

        private ImageView photo_item_img;
        private ImageView photo_item_delet;
        private ImageView photo_item_video;

        public PhotoHolder(View itemView) {
            super(itemView);
            photo_item_img = (ImageView) itemView.findViewById(R.id.photo_item_img);
            photo_item_delet = (ImageView) itemView.findViewById(R.id.photo_item_delet);
            photo_item_video = (ImageView) itemView.findViewById(R.id.photo_item_video);
        }
    }
}
