/*
 * Lists uploaded items in a RecyclerView, each row showing a title and an add time. When the
 * item's paper_url_json is a non-empty JSON array, the row also gets a thumbnail of its first file
 * and a file count. Tapping such a row opens UploadDetatilActivity and passes the raw JSON string
 * as the "uploadfile" extra.
 */
package com.aldalio.athena_android.athmodules.home.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athmodules.home.activity.MyUploadActivity;
import com.aldalio.athena_android.athmodules.home.activity.UploadDetatilActivity;
import com.aldalio.athena_android.athmodules.home.beans.MyUploadBean;
import com.aldalio.athena_android.athmodules.home.beans.PaperUrlBean;
import com.aldalio.athena_android.athtools.utils.GsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 我上传的卷子列表适配器
 */
public class MyUploadAdapter extends RecyclerView.Adapter<MyUploadAdapter.MyHolder>{
    /**
     * Held as the concrete activity; used both as the Glide context and to start the detail
     * screen.
     */
    private final MyUploadActivity context;
    private final ArrayList<MyUploadBean.DataBean.ListBean> list;

    public MyUploadAdapter(MyUploadActivity context, ArrayList<MyUploadBean.DataBean.ListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_my_upload_file, parent,false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        holder.remark.setText(list.get(position).getTitle());
        holder.upload_time.setText(list.get(position).getAdd_time());

        // A recycled holder is cleared first; when paper_url_json is null or empty, no thumbnail,
        // file count or click listener is set.
        Glide.with(context).clear(holder.upload_pic);
        holder.upload_file_count.setText("");
        holder.itemView.setOnClickListener(null);
        if (!TextUtils.isEmpty(list.get(position).getPaper_url_json())) {
            try {
                List<PaperUrlBean> lists = new ArrayList<>();
                // Each array element is turned back into text with toString and read by Gson into
                // a PaperUrlBean. A JSONException from a malformed array skips the thumbnail and
                // count, leaving the cleared state set above.
                JSONArray json = new JSONArray(list.get(position).getPaper_url_json());
                for (int j = 0; j < json.length(); j++) {
                    Object o = json.get(j);
                    PaperUrlBean listBean = GsonUtils.getInstance().fromJson(o.toString(), PaperUrlBean.class);
                    lists.add(listBean);
                }
                if (lists.size() > 0) {
                    // Only the first entry decides the thumbnail. A URL containing ".jpg" or
                    // ".png" anywhere is loaded as an image. Anything else loads an empty string,
                    // which fails and falls back to the PDF icon, the same icon used as
                    // placeholder.
                    if(lists.get(0).getPaper_url().contains(".jpg")||lists.get(0).getPaper_url().contains(".png")){
                        Glide.with(context)
                                .load(lists.get(0).getPaper_url())
                                .into(holder.upload_pic);
                    }else{
                        // 非图片文件显示 PDF 图标
                        Glide.with(context)
                                .load("")
                                .error(R.mipmap.ic_class_pdf)
                                .placeholder(R.mipmap.ic_class_pdf)
                                .into(holder.upload_pic);
                    }

                    // Shown only when at least one entry parsed; with zero entries the text
                    // stays empty.
                    holder.upload_file_count.setText("有" + lists.size() + "个文件");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Set whenever the JSON string is non-empty, even if parsing failed above; position is
            // fixed at bind time and the item is read from the list when tapped.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v){
                    Intent intent = new Intent(context, UploadDetatilActivity.class);
                    intent.putExtra("uploadfile",list.get(position).getPaper_url_json());
                    context.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {

        private final TextView remark;
        private final TextView upload_time;
        private final TextView upload_file_count;
        private final ImageView upload_pic;

        public MyHolder(View view) {
            super(view);
            remark = view.findViewById(R.id.remark);
            upload_time = view.findViewById(R.id.upload_time);
            upload_file_count = view.findViewById(R.id.upload_file_count);
            upload_pic = view.findViewById(R.id.upload_pic);
        }
    }
}
