/*
 * Renders a homework ranking list, one row per RankListBean, showing the user's avatar, nickname,
 * time and praise count, with a badge on the top entry. The adapter inflates item_xy_homework_top,
 * MyHolder caches the views, and onBindViewHolder fills them from the list given to the
 * constructor. Row clicks are passed as positions to an optional OnitemClick callback set through
 * setOnitemClickLintener.
 */
package com.aldalio.athena_android.athmodules.xy.adapter;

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
import com.aldalio.athena_android.athmodules.xy.beans.HomeWorkTop;

import java.util.ArrayList;

public class HomeWorkTopAdapter extends RecyclerView.Adapter<HomeWorkTopAdapter.MyHolder> {

    private final Context context;
    private final ArrayList<HomeWorkTop.DataBean.RankListBean> homeTopList;
    /**
     * Optional; stays null until setOnitemClickLintener is called.
     */
    private OnitemClick onitemClick;

    /**
     * Must be called before rows are bound. onBindViewHolder attaches click handlers only when
     * this callback is already set, so rows bound earlier have none until they rebind.
     */
    public void setOnitemClickLintener(OnitemClick onitemClick) {
        this.onitemClick = onitemClick;
    }

    public HomeWorkTopAdapter(ArrayList<HomeWorkTop.DataBean.RankListBean> homeTopList, Context context) {
        this.homeTopList = homeTopList;
        this.context = context;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_xy_homework_top, parent, false);

        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        // The count is joined to a fixed suffix character, so a praise count of 5 shows as 5
        // followed by that character.
        holder.like.setText(homeTopList.get(position).getPraise_count() + "赞");
        holder.nickname.setText(homeTopList.get(position).getUser_nickname());
        holder.time.setText(homeTopList.get(position).getAdd_time());
        // The avatar goes through the project's GlideTransform before it is placed in the head
        // view.
        Glide.with(context).load(homeTopList.get(position).getUser_head()).transform(new GlideTransform(context, 0)).into(holder.head);
        // Only position 0 gets the first-place image; the order of the list decides who is first.
        if (position == 0) {
            holder.ranking_iv.setVisibility(View.VISIBLE);
            holder.ranking_iv.setBackground(context.getResources().getDrawable(R.mipmap.ic_class_homework_first));
        } else {
            // INVISIBLE, not GONE, keeps the badge's space so these rows line up with the first.
            // It also clears a badge left visible on a recycled row.
            holder.ranking_iv.setVisibility(View.INVISIBLE);
        }
        if (onitemClick != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onitemClick.onItemClick(position);
                }
            });

        }

    }

    @Override
    public int getItemCount() {
        return homeTopList.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {

        private final TextView nickname;
        private final TextView time;
        private final TextView like;
        private final ImageView ranking_iv;
        private final ImageView head;

        public MyHolder(View itemView) {
            super(itemView);
            nickname = itemView.findViewById(R.id.nickname);
            time = itemView.findViewById(R.id.time);
            like = itemView.findViewById(R.id.like);
            ranking_iv = itemView.findViewById(R.id.ranking_iv);
            head = itemView.findViewById(R.id.head);
        }
    }

    /**
     * Receives the adapter position of the tapped row.
     */
    public interface OnitemClick {
        void onItemClick(int postion);
    }
}
