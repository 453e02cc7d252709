/*
 * Shows each sub-module of a list as a row with a picture and a course name in a RecyclerView,
 * loading the picture with Glide through a GlideTransform built with 4. Row taps go to an optional
 * MyItemClickListener. Each holder takes this listener when it is created, so setItemClickListener
 * must be called before the rows are built. The course id and title from the constructor are only
 * stored.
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
import com.aldalio.athena_android.athmodules.mine.beans.OpenMemberLiveBeans;

import java.util.List;

public class StructuredAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<OpenMemberLiveBeans.DataBean.SubModulesBean> list;

    private final String course_id,course_title;

    public StructuredAdapter(Context context, List<OpenMemberLiveBeans.DataBean.SubModulesBean> list, String id, String series_num_title) {
        this.context = context;
        this.list = list;
        this.course_id = id;
        this.course_title = series_num_title;
    }

    /**
     * Holds the holder most recently created or bound. It is overwritten on every
     * onCreateViewHolder and onBindViewHolder, so it never stands for one fixed row.
     */
    private StructureHolder structureHolder;
    private MyItemClickListener mItemClickListener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with a null parent, so the layout_* attributes on the root of
        // ebook_adapter_item are not applied against the RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.ebook_adapter_item, null);
        // The listener is read now and copied into the holder, so a listener set later never
        // reaches holders that already exist.
        structureHolder = new StructureHolder(view, mItemClickListener);
        return structureHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        structureHolder = (StructureHolder) holder;

        // Picture and name both come from the same element at this position, so the list must hold
        // at least position + 1 entries when RecyclerView binds.
        Glide.with(context).load(list.get(position).getPic_url()).transform(new GlideTransform(context, 4)).into(structureHolder.ebook_adapter_item_pic);
        structureHolder.ebook_dapte_item_tiitle.setText(list.get(position).getCourse_name());

    }

    @Override
    public int getItemCount() {
        // The row count follows the list passed in, so a null list throws here and an empty list
        // shows no rows.
        return list.size();
    }

    class StructureHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ImageView ebook_adapter_item_pic;
        private TextView ebook_dapte_item_tiitle;
        private MyItemClickListener mListener;

        public StructureHolder(View view, MyItemClickListener listener) {
            super(view);
            ebook_adapter_item_pic = view.findViewById(R.id.ebook_adapter_item_pic);
            ebook_dapte_item_tiitle = view.findViewById(R.id.ebook_dapte_item_tiitle);

            this.mListener = listener;
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

            if (mListener != null) {
                // With no listener captured at creation the tap does nothing. Otherwise the tapped
                // row view and the holder's position go to the listener.
                mListener.onItemClick(v, getPosition());
            }

        }
    }

    /**
     * Only holders created after this call use the new listener.
     */
    public void setItemClickListener(MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public interface MyItemClickListener {
        void onItemClick(View view, int position);
    }


}
