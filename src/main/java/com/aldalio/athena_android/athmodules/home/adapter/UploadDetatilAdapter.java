/*
 * Lists uploaded papers for UploadDetatilActivity, showing each title with a thumbnail and opening
 * the paper when tapped. Entries whose URL contains .jpg or .png are loaded as images through
 * Glide and open full screen in a PhotoView dialog. Every other entry shows the PDF icon and
 * starts PDFActivity with its url and title. The activity is held as the context so the adapter
 * can both inflate views and launch activities.
 */
package com.aldalio.athena_android.athmodules.home.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athmodules.courselive.activity.PDFActivity;
import com.aldalio.athena_android.athmodules.home.activity.UploadDetatilActivity;
import com.aldalio.athena_android.athmodules.home.beans.PaperUrlBean;
import com.aldalio.athena_android.athtools.utils.CarryOutDialog;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.List;

public class UploadDetatilAdapter extends RecyclerView.Adapter<UploadDetatilAdapter.MyHolder> {

    /**
     * Kept by reference; each click handler reads the list again at its captured position when
     * tapped.
     */
    private final List<PaperUrlBean> paperUrlBeanList;
    private final UploadDetatilActivity context;

    public UploadDetatilAdapter(UploadDetatilActivity context,List<PaperUrlBean> paperUrlBeanList) {
        this.context=context;
        this.paperUrlBeanList = paperUrlBeanList;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_upload_detatil,null);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        holder.upload_file_name.setText(paperUrlBeanList.get(position).getPaper_title());
        // Uses contains rather than a suffix test, so a URL like "a.png?size=2" counts as an image
        // while one ending in ".jpeg" does not.
        if (paperUrlBeanList.get(position).getPaper_url().contains(".jpg")||paperUrlBeanList.get(position).getPaper_url().contains(".png")){
            Log.e("上传内容","="+paperUrlBeanList.get(position).getPaper_url());
            // If the image fails to load, the PDF icon is shown in its place.
            Glide.with(context).load(paperUrlBeanList.get(position).getPaper_url()).error(R.mipmap.ic_class_pdf).into(holder.upload_file_pic);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each tap inflates a new big_img view, hands it to CarryOutDialog to show,
                    // then loads the full image into it; tapping the image dismisses the dialog
                    // through the same helper.
                    View view = LayoutInflater.from(context).inflate(R.layout.big_img, null);
                    PhotoView photoView =view.findViewById(R.id.big_imgs);
                    CarryOutDialog.onShow3(view, context);
                    Glide.with(context).load(paperUrlBeanList.get(position).getPaper_url()).into(photoView);
                    photoView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            CarryOutDialog.onDismiss();
                        }
                    });
                }
            });

        }else {
            Glide.with(context).load("").error(R.mipmap.ic_class_pdf).placeholder(R.mipmap.ic_class_pdf).into(holder.upload_file_pic);
            // Non-image entries open in PDFActivity with the row's URL and title.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    download(paperUrlBeanList.get(position).getPaper_url(),paperUrlBeanList.get(position).getPaper_title());
                }
            });
        }
    }

    /**
     * Starts PDFActivity with the URL, the title and a "from" extra of "upload_detatil"; the
     * adapter does no network work itself.
     */
    private void download(String url,String title){
        Intent intent=new Intent(context, PDFActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("from", "upload_detatil");
        context.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        return paperUrlBeanList.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {

        private final TextView upload_file_name;
        private final ImageView upload_file_pic;

        public MyHolder(View view) {
            super(view);

            upload_file_name = view.findViewById(R.id.upload_file_name);
            upload_file_pic = view.findViewById(R.id.upload_file_pic);
        }
    }
}
