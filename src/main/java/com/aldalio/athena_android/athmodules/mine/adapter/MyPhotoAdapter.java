/*
 * Shows the selected photos and videos as thumbnails, where each item is a string that is either a
 * remote URL or a local file path. Strings containing "exampleedu" are loaded as remote URLs and
 * count as video when they contain "vod". Any other string is loaded as a local file and counts as
 * video when it contains "mp4". Tapping a thumbnail opens VideoActivity or HotImgActivity for the
 * item with no transition animation. Deleting an mp4 item also removes its id from
 * MyTaskAdapter.cacheVideoList and its entry from PunchInActivity.playId.
 */
package com.aldalio.athena_android.athmodules.mine.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.appmain.APP;
import com.aldalio.athena_android.athmodules.courselive.beans.PunchVideo;
import com.aldalio.athena_android.athmodules.mine.activity.HotImgActivity;
import com.aldalio.athena_android.athmodules.mine.activity.PunchInActivity;
import com.aldalio.athena_android.athmodules.mine.activity.VideoActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyPhotoAdapter extends RecyclerView.Adapter {
    private String TAG = "PhotoAdapter";
    private Context context;
    private List<String> list;
    private PhotoHolder photoHolder;
    /**
     * Uploaded video records, used only when deleting to map an item's URL back to its video id.
     */
    private final ArrayList<PunchVideo> punchList;
    private List<String> deleteVideoList = new ArrayList<>();
    private HashMap<Integer, String> deleteMap = new HashMap<>();

    public MyPhotoAdapter(Context context, List<String> list, ArrayList<PunchVideo> punchList) {
        this.context = context;
        this.list = list;
        this.punchList = punchList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Passing the parent with attachToRoot false applies the item layout's own layout params
        // without adding the view yet.
        View view = LayoutInflater.from(context).inflate(R.layout.photo_adapter_item, viewGroup, false);
        photoHolder = new PhotoHolder(view);
        return photoHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        photoHolder = (PhotoHolder) viewHolder;
        //网络地址
        if (list.get(position).contains("exampleedu")) {
            Log.e(TAG, "---图片----" + list.get(position));
            Glide.with(context).load(list.get(position)).into(photoHolder.photo_item_img);
            // The video badge is shown or hidden on every bind, because a recycled holder may
            // still show the previous item's state.
            if (list.get(position).contains("vod")) {
                photoHolder.photo_item_video.setVisibility(View.VISIBLE);
            } else {
                photoHolder.photo_item_video.setVisibility(View.GONE);
            }
            photoHolder.photo_item_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (list.get(position).contains("vod")) {
                        Intent intent = new Intent(context, VideoActivity.class);
                        intent.putExtra("url", list.get(position));
                        context.startActivity(intent);
                        APP.activity.overridePendingTransition(0, 0);
                    } else {
                        Intent intent = new Intent(context, HotImgActivity.class);
                        intent.putExtra("file_url", list.get(position));
                        context.startActivity(intent);
                        APP.activity.overridePendingTransition(0, 0);
                    }

                }
            });

        } else {
            // The string is wrapped as a file Uri so Glide reads it from local storage.
            Glide.with(context).load(Uri.fromFile(new File(list.get(position))))
                    .into(photoHolder.photo_item_img);
            if (list.get(position).contains("mp4")) {
                photoHolder.photo_item_video.setVisibility(View.VISIBLE);
                // Each branch sets its own click listener, replacing the one left on a recycled
                // holder.
                photoHolder.photo_item_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, VideoActivity.class);
                        intent.putExtra("url", list.get(position));
                        context.startActivity(intent);
                        APP.activity.overridePendingTransition(0, 0);
                    }
                });
            } else {
                photoHolder.photo_item_video.setVisibility(View.GONE);
                photoHolder.photo_item_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, HotImgActivity.class);
                        intent.putExtra("file_url", list.get(position));
                        context.startActivity(intent);
                        APP.activity.overridePendingTransition(0, 0);
                        Log.e(TAG, "-------" + list.get(position));
                    }
                });
            }
        }
        photoHolder.photo_item_delet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only items whose string contains "mp4" have video bookkeeping to undo; images
                // are simply dropped from the list.
                if (list.get(position).contains("mp4")) {
                    for (int k = 0; k < punchList.size(); k++) {
                        // An item matches a record when it equals either the record's transcoded
                        // URL or its original URL.
                        if (list.get(position).equals(punchList.get(k).getTrans_file_url()) || list.get(position).equals(punchList.get(k).getOri_file_url())) {
                            for (int m = 0; m < MyTaskAdapter.cacheVideoList.size(); m++) {
                                if (MyTaskAdapter.cacheVideoList.get(m).equals(punchList.get(k).getVideo_id())) {
                                    Log.e("视频id-2", "移除前" + MyTaskAdapter.cacheVideoList);
                                    MyTaskAdapter.cacheVideoList.remove(m);
                                    Log.e("视频id-2", "移除后" + MyTaskAdapter.cacheVideoList);
                                }
                            }
                        }
                    }
                    if (PunchInActivity.playId.remove(list.get(position)) != null) {
                        PunchInActivity.playId.remove(list.get(position));
                    }
                }
                // notifyDataSetChanged after the removal rebinds every row, so the position
                // captured by each listener matches the shortened list.
                list.remove(position);
                notifyItemRemoved(position);
                notifyDataSetChanged();
                Log.e(TAG, "----postion---" + position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class PhotoHolder extends RecyclerView.ViewHolder {
        private ImageView photo_item_img, photo_item_delet, photo_item_video;

        public PhotoHolder(@NonNull View itemView) {
            super(itemView);
            photo_item_img = itemView.findViewById(R.id.photo_item_img);
            photo_item_delet = itemView.findViewById(R.id.photo_item_delet);
            photo_item_video = itemView.findViewById(R.id.photo_item_video);
        }
    }
}
