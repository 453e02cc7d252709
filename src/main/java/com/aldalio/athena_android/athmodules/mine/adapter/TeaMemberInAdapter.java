/*
 * Lists membership privileges from InterestBeans segments. Each row shows a title, a numbered
 * "会员特权" label, intro text and, when present, an intro image. Tapping the row's "to" view opens
 * MemberDetailsActivity with that segment's detail and title. A tap on the whole row goes to an
 * optional MyItemClickListener, which each holder copies at creation, so it must be set before
 * rows are built.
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
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.baseview.GlideTransform;
import com.aldalio.athena_android.athmodules.mine.activity.MemberDetailsActivity;
import com.aldalio.athena_android.athmodules.mine.beans.InterestBeans;

import java.util.List;

public class TeaMemberInAdapter extends RecyclerView.Adapter {

    private String TAG = "TeaMemberInAdapter";
    private Context context;
    private List<InterestBeans.SegsBean> list;

    public TeaMemberInAdapter(Context context, List<InterestBeans.SegsBean> segs) {
        this.context = context;
        this.list = segs;
    }

    /**
     * Overwritten on each create and bind, so it only refers to the last holder handled.
     */
    private TeaMemberInHolder inHolder;
    private MyItemClickListener mItemClickListener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated without a parent, so the root's layout_* attributes in tea_member_in_item are
        // not applied against the RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.tea_member_in_item, null);
        inHolder = new TeaMemberInHolder(view, mItemClickListener);
        return inHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        inHolder = (TeaMemberInHolder) holder;

        inHolder.teach_member_interview_txt.setText(list.get(position).getTitle());
        // The label is 1-based. Position 0 shows "会员特权1" and position 2 shows "会员特权3".
        inHolder.teach_member_privilege_one.setText("会员特权" + (position + 1));
        inHolder.teach_member_interview_introduction.setText(list.get(position).getIntro_text());
        // An empty or null image URL skips the Glide call and leaves the image view as it is.
        if (!TextUtils.isEmpty(list.get(position).getIntro_img())) {
            Glide.with(context).load(list.get(position).getIntro_img()).transform(new GlideTransform(context, 4)).into(inHolder.teach_member_interview_img);
        }

        // A fresh listener is attached on each bind, so the tap uses the position most recently
        // bound to this holder.
        inHolder.teach_member_interview_to.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent(context, MemberDetailsActivity.class);
                        // The "intro" extra carries getDetail(), not the intro text shown in the
                        // row.
                        intent.putExtra("intro", list.get(position).getDetail());
                        intent.putExtra("title", list.get(position).getTitle());
                        context.startActivity(intent);

                    }
                }
        );

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class TeaMemberInHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView teach_member_privilege_one;

        private TextView teach_member_interview_txt;
        private TextView teach_member_interview_to;
        private ImageView teach_member_interview_img;
        private TextView teach_member_interview_introduction;
        private MyItemClickListener mListener;

        public TeaMemberInHolder(View view, MyItemClickListener listener) {
            super(view);

            teach_member_privilege_one = (TextView) view.findViewById(R.id.teach_member_privilege_one);
            teach_member_interview_txt = view.findViewById(R.id.teach_member_interview_txt);
            teach_member_interview_to = view.findViewById(R.id.teach_member_interview_to);
            teach_member_interview_img = view.findViewById(R.id.teach_member_interview_img);
            teach_member_interview_introduction = view.findViewById(R.id.teach_member_interview_introduction);

            // Captured once. A listener set later through setItemClickListener does not reach this
            // holder.
            this.mListener = listener;
            view.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {

            if (mListener != null) {
                // Runs only for taps on the row view itself. The "to" view has its own listener
                // and takes its own clicks.
                mListener.onItemClick(v, getPosition());
            }

        }
    }

    /**
     * Affects only holders created after this call.
     */
    public void setItemClickListener(MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public interface MyItemClickListener {
        void onItemClick(View view, int position);
    }
}
