/*
 * Shows a list of teachers, one row each with avatar, nickname, intro and a count of answered
 * questions. The caller owns the list passed in and may supply an OnItemClickListener. A tap on
 * the row goes to that listener. A tap on the answer count opens CollegeListActivity for that
 * teacher and zone directly.
 */
package com.aldalio.athena_android.athmodules.xy.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.baseview.GlideTransform;
import com.aldalio.athena_android.athmodules.xy.activity.CollegeListActivity;
import com.aldalio.athena_android.athmodules.xy.beans.ZoneTeacherBean;

import java.util.ArrayList;

public class AskToTeacherAdapter extends RecyclerView.Adapter<AskToTeacherAdapter.MyHolder> {
    private final Context context;
    private final ArrayList<ZoneTeacherBean.DataBean.TeacherListBean> list;
    /**
     * Optional; row taps are dropped while it is null.
     */
    private OnItemClickListener listener;

    public AskToTeacherAdapter(Context context, ArrayList<ZoneTeacherBean.DataBean.TeacherListBean> list) {
        this.context = context;
        this.list = list;
    }
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_ask_to_teacher, parent, false);
        MyHolder myHolder = new MyHolder(view);
        return myHolder;
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        holder.teacher_name.setText(list.get(position).getNick_name());
        // Loads the avatar through GlideTransform; if the load fails, the mipmap placeholder is
        // shown instead.
        Glide.with(context)
                .load(list.get(position).getUser_head())
                .error(R.mipmap.mg_mine_picture)
                .transform(new GlideTransform(context, 0))
                .into(holder.head);
        holder.teacher_detatil.setText(list.get(position).getIntro());

        // The label is built by concatenation and reads "answered N questions >", so a count of 12
        // gives "回答了12个问题 >".
        holder.answer_count.setText("回答了"+list.get(position).getAnswer_post_count() + "个问题 >");

        // The position is captured at bind time and passed on as is, so the listener receives the
        // index this holder was bound to.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener!=null)listener.onClick(position);
            }
        });

        holder.answer_count.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts the screen from the adapter's own context, carrying the teacher's user id
                // and zone id under the extras "author_user_id" and "zone_id".
                Intent intent = new Intent(context, CollegeListActivity.class);
                intent.putExtra("author_user_id",list.get(position).getUser_id());
                intent.putExtra("zone_id",list.get(position).getZone_id());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {
        private final TextView teacher_name;
        private final TextView answer_count;
        private final TextView teacher_detatil;
        private final ImageView head;

        public MyHolder(View view) {
            super(view);
            teacher_name = (TextView) view.findViewById(R.id.teacher_name);
            answer_count = (TextView) view.findViewById(R.id.answer_count);
            teacher_detatil = (TextView) view.findViewById(R.id.teacher_detatil);
            head = (ImageView) view.findViewById(R.id.head);

        }
    }
    /**
     * Callback for row taps, given the adapter position of the tapped teacher.
     */
    public interface OnItemClickListener {
        void onClick(int position);
    }
}
