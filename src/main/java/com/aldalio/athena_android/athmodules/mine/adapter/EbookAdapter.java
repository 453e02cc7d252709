/*
 * Shows ebook sub-modules as RecyclerView items, each with a cover image loaded by Glide and a
 * name, and reports item clicks through MyItemClickListener. The listener is copied into each
 * EbookHolder when onCreateViewHolder builds it. setItemClickListener therefore has to be called
 * before the RecyclerView creates its views for clicks to be reported.
 */
package com.aldalio.athena_android.athmodules.mine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.baseview.GlideTransform;
import com.aldalio.athena_android.athmodules.mine.beans.OpenMemberEbookBeans;

import java.util.List;

public class EbookAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<OpenMemberEbookBeans.DataBean.SubModulesBean>list;
    private EbookHolder ebookHolder;
    private MyItemClickListener mItemClickListener;

    public EbookAdapter(Context context, List<OpenMemberEbookBeans.DataBean.SubModulesBean> list) {
        this.context=context;
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the item root's layout params are not resolved against the
        // RecyclerView.
        View inflate = LayoutInflater.from(context).inflate(R.layout.ebook_adapter_item, null);
        ebookHolder = new EbookHolder(inflate,mItemClickListener);
        return ebookHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ebookHolder= (EbookHolder) holder;
        // If the cover fails to load, Glide shows the tupian3 mipmap instead; the loaded image is
        // passed through GlideTransform before reaching the ImageView.
        Glide.with(context).load(list.get(position).getFile_img()).error(R.mipmap.tupian3).transform(new GlideTransform(context, 4)).into(ebookHolder.ebook_adapter_item_pic);
        ebookHolder.ebook_dapte_item_tiitle.setText(list.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class EbookHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        private ImageView ebook_adapter_item_pic;
        private TextView ebook_dapte_item_tiitle;
        private MyItemClickListener mListener;

        public EbookHolder(View itemView,MyItemClickListener listener) {
            super(itemView);
            ebook_dapte_item_tiitle = itemView.findViewById(R.id.ebook_dapte_item_tiitle);
            ebook_adapter_item_pic = itemView.findViewById(R.id.ebook_adapter_item_pic);
            this.mListener=listener;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // With no listener given at creation the click is ignored; otherwise the clicked view
            // and the holder's position are passed on.
            if (mListener != null) {
                mListener.onItemClick(view, getPosition());
            }
        }
    }

    /**
     * Affects only holders created after this call, since each holder keeps the listener it
     * received in its constructor.
     */
    public void setItemClickListener(MyItemClickListener listener){
        this.mItemClickListener=listener;
    }

    public interface MyItemClickListener{
        void onItemClick(View view, int position);
    }

}
