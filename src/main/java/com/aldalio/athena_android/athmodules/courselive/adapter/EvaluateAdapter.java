/*
 * Binds user evaluations into RecyclerView rows showing nickname, creation time, text, avatar, a
 * horizontal strip of tag chips and a star rating. The tag strip is a nested RecyclerView whose
 * layout manager and EcaluateTabAdapter are created again on every bind from that evaluation's tag
 * list. The rating shown is half of the comment_score string parsed as a float.
 */
package com.aldalio.athena_android.athmodules.courselive.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.baseview.GlideTransform;
import com.aldalio.athena_android.athmodules.courselive.beans.AllEvaluateBean;
import com.aldalio.athena_android.athtools.utils.TimerUtils;

import java.util.ArrayList;

public class EvaluateAdapter extends RecyclerView.Adapter<EvaluateAdapter.MyHolder> {
    private final Context context;
    /**
     * Held by reference and read by position on every bind.
     */
    private final ArrayList<AllEvaluateBean.DataBean.ListBean> list;

    public EvaluateAdapter(ArrayList<AllEvaluateBean.DataBean.ListBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so layout_* attributes on the item's root are dropped and
        // the RecyclerView supplies default layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.item_evaluate, null);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        holder.ecaluate_item_name.setText(list.get(position).getUser_nickname());
        // Date and hour are formatted separately from the same create_time and joined with a
        // space.
        holder.ecaluate_item_time.setText(TimerUtils.getTime(list.get(position).getCreate_time()) + " " + TimerUtils.getHour(list.get(position).getCreate_time()));
        holder.evaluate_content.setText(list.get(position).getContent());
        // The error image shows the default avatar when the load fails; the GlideTransform applies
        // only to images that load.
        Glide.with(context).load(list.get(position).getHeadimgurl()).error(R.mipmap.mg_mine_picture).transform(new GlideTransform(context, 0)).into(holder.ecaluate_item_img);
        // A new manager on each bind replaces the one on a recycled row; horizontal orientation
        // lays the tags out side by side.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        holder.ecaluate_tab_rv.setLayoutManager(layoutManager);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        EcaluateTabAdapter ecaluateTabAdapter = new EcaluateTabAdapter(context, list.get(position).getTag_list());
        holder.ecaluate_tab_rv.setAdapter(ecaluateTabAdapter);

        float f = 0;
        // comment_score must be numeric text; parseFloat throws NumberFormatException on anything
        // else and NullPointerException on null.
        f = Float.parseFloat(list.get(position).getComment_score());
        // Halved for the RatingBar, so "9" becomes 4.5 and "10" becomes 5.0.
        f = f / 2;
        holder.comment_rating.setRating(f);

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Each child view is looked up once per inflated row.
     */
    class MyHolder extends RecyclerView.ViewHolder {
        private final RecyclerView ecaluate_teacher_rv;
        private final RecyclerView ecaluate_tab_rv;
        private final TextView ecaluate_item_name;
        private final TextView evaluate_content;
        private final TextView ecaluate_item_time;
        private final RatingBar comment_rating;
        private final ImageView ecaluate_item_img;


        public MyHolder(View view) {
            super(view);
            ecaluate_teacher_rv = view.findViewById(R.id.ecaluate_teacher);
            ecaluate_tab_rv = view.findViewById(R.id.ecaluate_tab_rv);
            ecaluate_item_name = view.findViewById(R.id.ecaluate_item_name);
            evaluate_content = view.findViewById(R.id.evaluate_content);
            ecaluate_item_time = view.findViewById(R.id.ecaluate_item_time);
            comment_rating = view.findViewById(R.id.comment_rating);
            ecaluate_item_img = view.findViewById(R.id.ecaluate_item_img);

        }
    }
}
