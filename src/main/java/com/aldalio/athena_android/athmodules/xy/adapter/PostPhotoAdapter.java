/*
 * Shows uploaded punch media, both images and videos, in item_post_photo rows and opens a
 * full-screen viewer on tap. Each UploadPunchBean is sorted by its file_url: an empty value marks
 * a video, and anything else is an image. Videos show a cover thumbnail and launch VideoActivity
 * with the original file URL. Images load file_url and launch HotImgActivity with it. Both
 * launches ask APP.activity for no transition animation.
 */
package com.aldalio.athena_android.athmodules.xy.adapter;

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

public class PostPhotoAdapter extends RecyclerView.Adapter {
    private Context context;
    private final List<UploadPunchBean> uploadPunchList;
    private PostPicHolder photoHolder;

    public PostPhotoAdapter(Context context, List<UploadPunchBean> uploadPunchList){
        this.context = context;
        this.uploadPunchList = uploadPunchList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_post_photo, null);

        photoHolder = new PostPicHolder(view);
        return photoHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int p) {
        photoHolder = (PostPicHolder) viewHolder;
        // The video branch is chosen when file_url is empty or null, since TextUtils.isEmpty
        // treats both the same way.
        if (TextUtils.isEmpty(uploadPunchList.get(p).getFile_url())){//视频
            photoHolder.photo_item_video.setVisibility(View.VISIBLE);
            // With no cover, the original file URL itself goes to Glide as the thumbnail source.
            // Both branches use the same placeholder and error image.
            if (TextUtils.isEmpty(uploadPunchList.get(p).getCover_url())) {
                Glide.with(context).load(uploadPunchList.get(p).getOri_file_url()).error(R.mipmap.tupian3).placeholder(R.mipmap.tupian3).into(photoHolder.photo_item_img);
            }else {
                Glide.with(context).load(uploadPunchList.get(p).getCover_url()).error(R.mipmap.tupian3).placeholder(R.mipmap.tupian3).into(photoHolder.photo_item_img);
            }
            photoHolder.photo_item_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, VideoActivity.class);
                    // The player always gets ori_file_url, never cover_url, so a video with a
                    // cover still plays its original file.
                    intent.putExtra("url", uploadPunchList.get(p).getOri_file_url());
                    context.startActivity(intent);
                    // Zero enter and exit animations are requested on APP.activity, not on
                    // context.
                    APP.activity.overridePendingTransition(0, 0);
                }
            });
        }else {//图片
            // Image entries load and open the same file_url, so a tap shows the picture that the
            // row displays.
            Glide.with(context).load(uploadPunchList.get(p).getFile_url()).error(R.mipmap.tupian3).placeholder(R.mipmap.tupian3).into(photoHolder.photo_item_img);
            photoHolder.photo_item_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, HotImgActivity.class);
                    intent.putExtra("file_url", uploadPunchList.get(p).getFile_url());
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
    class PostPicHolder extends RecyclerView.ViewHolder{
        private ImageView photo_item_img, photo_item_video;
        public PostPicHolder(View itemView) {
            super(itemView);
            photo_item_img = itemView.findViewById(R.id.post_pic_img);
            // photo_item_img binds R.id.post_pic_img and photo_item_video binds
            // R.id.post_pic_video; the ids differ from the field names.
            photo_item_video = itemView.findViewById(R.id.post_pic_video);
        }
    }
}
