/*
 * Lists outline entries in a RecyclerView in one of two modes set by showType. In mode "1" each
 * title shows the name with its post count. Tapping the title opens PostListActivity for that
 * outline, and tapping the more view opens OutLineSubActivity. In any other mode the title shows
 * only the name, tapping it opens ToTeacherAskQuestionActivity with the outline id, and tapping
 * the more view opens AskQuestionsActivity. zone_id goes along as an extra to the post list and to
 * both question screens. Entries are cast to Serializable before going into an Intent, so the cast
 * throws unless the bean type implements it.
 */
package com.aldalio.athena_android.athmodules.xy.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athmodules.xy.activity.AskQuestionsActivity;
import com.aldalio.athena_android.athmodules.xy.activity.OutLineSubActivity;
import com.aldalio.athena_android.athmodules.xy.activity.PostListActivity;
import com.aldalio.athena_android.athmodules.xy.activity.ToTeacherAskQuestionActivity;
import com.aldalio.athena_android.athmodules.xy.beans.CollegeOutLineBeans;

import java.io.Serializable;
import java.util.ArrayList;

public class CollegeOutLineAdapter extends RecyclerView.Adapter<CollegeOutLineAdapter.Holder> {

    private final Context context;
    private final ArrayList<CollegeOutLineBeans.DataBean.OutlineListBean> list;
    /**
     * Tested as "1".equals(showType), so a null value counts as the non-"1" mode.
     */
    private final String showType;//类型区分大纲/题目问答
    private final String zone_id;


    public CollegeOutLineAdapter(Context context, ArrayList<CollegeOutLineBeans.DataBean.OutlineListBean> list, String showType, String zone_id) {
        this.showType = showType;
        this.context = context;
        this.list = list;
        this.zone_id = zone_id;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_outline, null);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {

        if ("1".equals(showType)) {
            // For example, name "Ch1" with post count 12 shows "Ch1(12)".
            holder.outline_item_title.setText(list.get(position).getName() + "(" + list.get(position).getPost_count() + ")");

            //跳大纲二级页面
            holder.outline_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, OutLineSubActivity.class);
                    intent.putExtra("OutlineListBean", (Serializable)list.get(position));
                    context.startActivity(intent);
                }
            });

        } else {
            holder.outline_item_title.setText(list.get(position).getName());

        }

        // Runs in both modes, after the mode-specific title text and, in mode "1", the more-view
        // listener have been set.
        setClick(holder, position);
    }

    private void setClick(Holder holder, final int position) {

        // The target screen depends on showType. Since the field is final, it always matches the
        // mode used at bind time.
        holder.outline_item_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if ("1".equals(showType)) {
                    //跳帖子列表页面以此类型跳
                    Intent intent = new Intent(context, PostListActivity.class);
                    intent.putExtra("outline", (Serializable)list.get(position));
                    intent.putExtra("zone_id", zone_id);
                    context.startActivity(intent);

                } else {
                    //发布题目给老师  跳转
                    Intent intent = new Intent(context, ToTeacherAskQuestionActivity.class);
                    // Only the outline id is sent here, not the whole bean as in the other mode.
                    intent.putExtra("outline_id",
                            list.get(position).getId());

                    intent.putExtra("zone_id", zone_id);
                    context.startActivity(intent);
                }

            }
        });

        // In mode "1" the more-view listener was already set in onBindViewHolder. So here it is
        // set only for the other mode, and each bind gives the more view exactly one listener.
        if (!"1".equals(showType)) {
            //问答页面选题
            holder.outline_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, AskQuestionsActivity.class);
                    intent.putExtra("outline", (Serializable)list.get(position));
                    intent.putExtra("zone_id", zone_id);
                    context.startActivity(intent);
                }
            });
        }

    }

    @Override
    public int getItemCount()
    {
        return list.size();
    }

    class Holder extends RecyclerView.ViewHolder {
        private final TextView outline_more;
        private final TextView outline_item_title;

        public Holder(View view) {
            super(view);

            outline_item_title = (TextView) view.findViewById(R.id.outline_item_title);
            outline_more = (TextView) view.findViewById(R.id.outline_more);
        }
    }

}
