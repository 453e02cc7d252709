/*
 * Shows a list of punch uploads in which each entry is either an image, when it has a file_url, or
 * a video, shown by its cover and an upload progress bar. Tapping a row opens a full-screen image
 * or video screen. The delete icon removes the entry from the caller's list. onBindViewHolder
 * stores the holder in the photoHolder field, and setListener then wires that same holder, so
 * binding must set the field before the listeners are attached.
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
import android.widget.SeekBar;

import com.bumptech.glide.Glide;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.appmain.APP;
import com.aldalio.athena_android.athmodules.courselive.beans.UploadPunchBean;
import com.aldalio.athena_android.athmodules.mine.activity.HotImgActivity;
import com.aldalio.athena_android.athmodules.mine.activity.VideoActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PunchMedieAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * This is the caller's own list object, not a copy, so a delete here also removes the entry
     * from the list the caller holds.
     */
    private final ArrayList<UploadPunchBean> punchList;
    private String TAG = "PhotoAdapter";

    public PunchMedieAdapter(Context context, ArrayList<UploadPunchBean> picList){
        this.context = context;
        this.punchList = picList;
    }
    private List<String> deleteVideoList = new ArrayList<>();
    private HashMap<Integer, String> deleteMap = new HashMap<>();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false keeps the row's XML layout
        // parameters, and RecyclerView attaches the view itself.
        View inflate = LayoutInflater.from(context).inflate(R.layout.media_adapter_item, parent, false);
        photoHolder = new PhotoHolder(inflate);
        return photoHolder;
    }
    private PhotoHolder photoHolder;
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        photoHolder = (PhotoHolder)holder;
        // TextUtils.isEmpty is true for both null and "", so any entry without a file_url is
        // treated as a video.
        Boolean aBoolean = TextUtils.isEmpty(punchList.get(position).getFile_url());
        if (!aBoolean){
                Glide.with(context).load(punchList.get(position).getFile_url()).error(R.mipmap.tupian3).placeholder(R.mipmap.tupian3).into(photoHolder.photo_item_img);
                // Each branch sets the visibility of both the progress bar and the video icon,
                // because a recycled holder may have last shown the other kind of entry.
                photoHolder.progress.setVisibility(View.GONE);
                photoHolder.photo_item_video.setVisibility(View.GONE);
            }else {
            photoHolder.photo_item_video.setVisibility(View.VISIBLE);
            photoHolder.progress.setVisibility(View.VISIBLE);
            // The picture is picked by precedence: cover_url, then ori_file_url, then
            // trans_file_url. For example, an empty cover with a set ori_file_url loads the
            // original and sets progress to 100.
            if (!TextUtils.isEmpty(punchList.get(position).getCover_url())) {
                Glide.with(context).load(punchList.get(position).getCover_url()).error(R.mipmap.tupian3).placeholder(R.mipmap.tupian3).into(photoHolder.photo_item_img);
                photoHolder.progress.setProgress(100);
            } else if (!TextUtils.isEmpty(punchList.get(position).getOri_file_url())){
                Glide.with(context).load(punchList.get(position).getOri_file_url()).error(R.mipmap.tupian3).placeholder(R.mipmap.tupian3).into(photoHolder.photo_item_img);
                photoHolder.progress.setProgress(100);
            }else {
                Glide.with(context).load(punchList.get(position).getTrans_file_url()).error(R.mipmap.tupian3).placeholder(R.mipmap.tupian3).into(photoHolder.photo_item_img);
                // Only in this last case does the bar show getCurrentsize, so partial progress
                // appears only when neither a cover nor an original URL is known.
                photoHolder.progress.setProgress(punchList.get(position).getCurrentsize());
            }
        }
        // This reads the photoHolder field assigned at the top of this method, so it must run
        // after that assignment.
        setListener(position);
    }
    private void setListener(int position) {
        photoHolder.photo_item_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This repeats the bind-time image/video test when the row is clicked, using the
                // position captured when the row was bound.
                Boolean aBoolean = TextUtils.isEmpty(punchList.get(position).getFile_url());
                if (!aBoolean){
                    Intent intent = new Intent(context, HotImgActivity.class);
                    intent.putExtra("file_url",punchList.get(position).getFile_url());
                    context.startActivity(intent);
                    // Passing 0 for both animations turns off the transition, applied to
                    // APP.activity rather than to the adapter's context.
                    APP.activity.overridePendingTransition(0,0);
                }else {
                    Intent intent = new Intent(context, VideoActivity.class);
                    // The video screen always gets trans_file_url, even when the row's picture
                    // came from the cover or the original URL.
                    intent.putExtra("url",punchList.get(position).getTrans_file_url());
                    context.startActivity(intent);
                    APP.activity.overridePendingTransition(0,0);
                }

            }
        });
        photoHolder.photo_item_delet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The list is changed in place, and notifyDataSetChanged rebinds every row, so the
                // later rows get listeners with their new positions. Deleting position 1 of 3
                // moves the old item 2 to position 1.
                punchList.remove(position);
                notifyDataSetChanged();
            }
        });
    }
    @Override
    public int getItemCount() {
        return punchList.size();
    }


    class PhotoHolder extends RecyclerView.ViewHolder{

        private ImageView photo_item_img;
        private ImageView photo_item_delet;
        private ImageView photo_item_video;
        private SeekBar progress;
        public PhotoHolder(View view){
            super(view);
            photo_item_img = view.findViewById(R.id.photo_item_img);
            photo_item_delet = view.findViewById(R.id.photo_item_delet);
            photo_item_video = view.findViewById(R.id.photo_item_video);
            progress = view.findViewById(R.id.progress);
        }

    }
}
