/*
 * Lists teacher introductions in a ListView, where each row shows the nickname, a circular avatar,
 * a short intro and the full intro from one TeacherIntroBeans. getView reuses rows through an
 * EvaluationHolder stored in the view's tag, so findViewById runs only when a row is first
 * inflated.
 */
package com.aldalio.athena_android.athmodules.courselive.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.baseview.GlideCircleTransform;
import com.aldalio.athena_android.athmodules.courselive.beans.TeacherIntroBeans;

import java.util.List;

public class EvaluationAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference; getCount and getView read it directly.
     */
    private List<TeacherIntroBeans> list;

    public EvaluationAdapter(List<TeacherIntroBeans> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        EvaluationHolder myHolder = null;
        if (convertView == null) {
            myHolder = new EvaluationHolder();
            // Inflated with a null parent, so the inflater ignores layout_* attributes on the
            // item's root.
            convertView = LayoutInflater.from(context).inflate(R.layout.evaluation_item, null);
            myHolder.evaluation_name = (TextView) convertView.findViewById(R.id.evaluation_name);
            myHolder.evaluation_headimg = (ImageView) convertView.findViewById(R.id.evaluation_headimg);
            myHolder.tea_evaluation_jobs = (TextView) convertView.findViewById(R.id.tea_evaluation_jobs);
            myHolder.evaluation_content = (TextView) convertView.findViewById(R.id.evaluation_content);
            convertView.setTag(myHolder);
        } else {
            myHolder = (EvaluationHolder) convertView.getTag();
        }
        myHolder.evaluation_name.setText(list.get(position).getNick_name());
        // The placeholder shows while the avatar loads; Glide also cancels any earlier request on
        // a recycled ImageView before starting this one.
        Glide.with(context).load(list.get(position).getHead_url()).placeholder(R.mipmap.mg_mine_picture).transform(new GlideCircleTransform(context)).into(myHolder.evaluation_headimg);
        myHolder.evaluation_content.setText(list.get(position).getIntro());
        // Every field is set on every call, so a recycled row never shows text from its previous
        // entry.
        myHolder.tea_evaluation_jobs.setText(list.get(position).getShor_intro());
        return convertView;
    }

    /**
     * Per-row cache of the four views, created once for each inflated row.
     */
    class EvaluationHolder {
        private TextView evaluation_name;
        private ImageView evaluation_headimg;
        private TextView tea_evaluation_jobs;
        private TextView evaluation_content;
    }
}
