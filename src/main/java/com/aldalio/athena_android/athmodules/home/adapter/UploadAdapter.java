/*
 * Shows the caller's list of files picked for upload, one row each with the file name, a progress
 * bar for office and PDF documents, and a delete icon. The list is shared by reference, so
 * progress the caller writes into the beans appears after it calls a notify method. The delete
 * icon removes entries from that same list.
 */
package com.aldalio.athena_android.athmodules.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athmodules.home.beans.UploadFileBean;

import java.util.ArrayList;

public class UploadAdapter extends RecyclerView.Adapter<UploadAdapter.MyHolder> {

    private final ArrayList<UploadFileBean> file_list;
    private final Context context;

    public UploadAdapter(Context context, ArrayList<UploadFileBean> file_list) {
        this.context = context;
        this.file_list = file_list;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_file, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {

        // setPadding takes pixels, not dp, and the padding is set again on every bind.
        holder.upload_file_parent.setPadding(10, 0, 15, 0);
        holder.pdfName.setText(file_list.get(position).getName());

        String record = file_list.get(position).getName();
        // Matching is a case-sensitive suffix test; for example "notes.pdf" shows the bar, while
        // "notes.PDF" or "photo.jpg" hides it.
        if (record.endsWith(".ppt") || record.endsWith(".pptx") || record.endsWith(".docx")
                || record.endsWith(".xls") || record.endsWith(".doc") || record.endsWith(".pdf")) {
            holder.progress_rl.setVisibility(View.VISIBLE);
            // getCurrentsize is passed straight to the SeekBar with no conversion, so it must
            // already be on the bar's own scale.
            holder.progress.setProgress(file_list.get(position).getCurrentsize());
        }else {
            holder.progress_rl.setVisibility(View.GONE);
        }

        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removes the entry at the position captured at bind time from the shared list,
                // then redraws every row, which rebinds every handler with fresh positions.
                file_list.remove(file_list.get(position));
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return file_list.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {

        private final SeekBar progress;
        private final RelativeLayout upload_file_parent;
        private final TextView pdfName;
        private final ImageView delete;
        private final RelativeLayout progress_rl;

        public MyHolder(View view) {
            super(view);
            progress = view.findViewById(R.id.progress);
            progress_rl = view.findViewById(R.id.progress_rl);
            pdfName = view.findViewById(R.id.pdfname);
            upload_file_parent = view.findViewById(R.id.upload_file_parent);
            delete = view.findViewById(R.id.delete_tag);
        }
    }
}
