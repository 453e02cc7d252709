/*
 * Shows a feed of posts in a RecyclerView, where each row is either a question on its own or an
 * answer shown under the question it quotes. onBindViewHolder picks the row form from whether the
 * post carries quoted post info. It then fills the zone name and a relative time from TimerUtils.
 * Row taps go to the listener set through setOnItemClickListener as the bound position, and with
 * no listener set, taps do nothing.
 */
package com.aldalio.athena_android.athmodules.xy.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athmodules.xy.beans.CollegeAnswerBean;
import com.aldalio.athena_android.athtools.utils.TimerUtils;

import java.util.ArrayList;

public class CollegeAnswerAdapter extends RecyclerView.Adapter<CollegeAnswerAdapter.Holder> {


    private final Context context;
    /**
     * The list is kept by reference, so the caller's later changes appear only once the adapter is
     * notified.
     */
    private final ArrayList<CollegeAnswerBean.DataBean.PostListBean> answer_list;

    /**
     * Optional; while null, row taps are ignored.
     */
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public CollegeAnswerAdapter(ArrayList<CollegeAnswerBean.DataBean.PostListBean> answer_list, Context context) {
        this.context = context;
        this.answer_list = answer_list;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_college_answer, null);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {
        CollegeAnswerBean.DataBean.PostListBean bean = answer_list.get(position);

        // A post with no quoted info is a plain question. The quote box and the answer body are
        // hidden, and the header shows the colored nickname, then "提问：", then the post content.
        if (bean.getQuotes_post_info() == null) {
            holder.original_content.setVisibility(View.GONE);
            holder.answer.setText(Html.fromHtml("<font color='#5A80C0'>" + bean.getUser_nickname() + "</font>" + "提问：" + bean.getPost_content()));
            holder.now_content.setVisibility(View.GONE);
        } else {
            holder.original_content.setVisibility(View.VISIBLE);
            holder.answer.setText("我回答了提问");
            holder.content.setText(Html.fromHtml("<font color='#5A80C0'>" + bean.getQuotes_post_info().getUser_nickname() + "</font>" + "提问：" + bean.getQuotes_post_info().getPost_content()));
            holder.now_content.setVisibility(View.VISIBLE);
            holder.now_content.setText(bean.getPost_content());
        }

        holder.answer_from.setText(bean.getZone_name());
        // add_time is handed unchanged to TimerUtils.getTimeAgo, which turns it into the relative
        // time text.
        holder.answer_time.setText(TimerUtils.getTimeAgo(bean.getAdd_time()));

        // The listener is set again on each bind, capturing the position this holder was bound at.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onClick(position);
                }
            }
        });


    }

    @Override
    public int getItemCount() {
        return answer_list.size();
    }

    /**
     * Looks up the row's views once per inflated row, so binding only sets their contents.
     */
    class Holder extends RecyclerView.ViewHolder {
        private TextView answer, content, now_content, answer_time, answer_from;
        private RelativeLayout original_content;

        public Holder(View view) {
            super(view);
            answer = (TextView) view.findViewById(R.id.answer);
            content = (TextView) view.findViewById(R.id.content);
            now_content = (TextView) view.findViewById(R.id.now_content);
            answer_time = (TextView) view.findViewById(R.id.answer_time);
            answer_from = (TextView) view.findViewById(R.id.answer_from);
            original_content = (RelativeLayout) view.findViewById(R.id.original_content);

            view.findViewById(R.id.answer_photo_rv);
            view.findViewById(R.id.answer_audio_rv);
            view.findViewById(R.id.answer_pdf_rv);
        }
    }
}
