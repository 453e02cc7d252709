/*
 * Shows a read-only list of uploaded files in a RecyclerView, one row per UploadFileBean, labelled
 * with a name taken from the bean's path. onCreateViewHolder inflates item_file, and MyHolder
 * caches the row's views. onBindViewHolder hides the delete and progress controls and sets up a
 * row click that opens PDFActivity. The list from the constructor is kept by reference, so
 * getItemCount reflects later changes to it once the adapter is notified.
 */
package com.aldalio.athena_android.athmodules.xy.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athmodules.courselive.activity.PDFActivity;
import com.aldalio.athena_android.athmodules.home.beans.UploadFileBean;
import com.aldalio.athena_android.athtools.utils.FileUtils;

import java.util.ArrayList;

public class FileAdapter extends RecyclerView.Adapter<FileAdapter.MyHolder> {

    private final Context context;

    /**
     * Kept by reference, not copied; each bind and each click reads from it by position.
     */
    private final ArrayList<UploadFileBean> file_list;

    public FileAdapter(Context context, ArrayList<UploadFileBean> file_list) {
        this.context = context;
        this.file_list = file_list;
    }

    @Override
    public FileAdapter.MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_file, parent, false);

        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyHolder holder, final int position) {
        // Both controls are hidden on every bind, so a recycled row never shows a delete tag or
        // upload progress; this list only displays and opens files.
        holder.delete.setVisibility(View.GONE);
        holder.progress_rl.setVisibility(View.GONE);

        // The same derived name labels the row and is sent as the PDF title, so the two always
        // match.
        final String urlFileName = FileUtils.getUrlFileName(file_list.get(position).getPath());
        holder.pdfName.setText(urlFileName);

        // The listener captures position at bind time, so after inserts or removals the adapter
        // must be notified for rows to rebind with current positions.
        holder.upload_file_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PDFActivity.class);
                if (file_list.get(position).getPath().contains("http") || file_list.get(position).getPath().contains("https")) {
                    intent.putExtra("url", file_list.get(position).getPath());
                    intent.putExtra("title", urlFileName);
                    intent.putExtra("from", "1");
                    context.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return file_list.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {
        private final SeekBar progress;
        private final RelativeLayout progress_rl;
        private final TextView pdfName;
        private final RelativeLayout upload_file_parent;
        private final ImageView delete;

        public MyHolder(View itemView) {
            super(itemView);

            progress = itemView.findViewById(R.id.progress);
            progress_rl = itemView.findViewById(R.id.progress_rl);
            pdfName = itemView.findViewById(R.id.pdfname);
            upload_file_parent = itemView.findViewById(R.id.upload_file_parent);
            delete = itemView.findViewById(R.id.delete_tag);

        }

    }
}
