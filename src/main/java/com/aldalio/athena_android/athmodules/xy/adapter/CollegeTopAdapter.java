/*
 * Lists posts as rows showing each post's content text, and opens CommentInfoActivity when a row
 * is tapped. The tap handler passes the post id and zone id as plain extras, and the praise list
 * and the whole post bean as Serializable extras. Those two objects must implement Serializable at
 * runtime, or the casts throw ClassCastException when the row is tapped.
 */
package com.aldalio.athena_android.athmodules.xy.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athmodules.xy.activity.CommentInfoActivity;
import com.aldalio.athena_android.athmodules.xy.beans.CollegePostBeans;

import java.io.Serializable;
import java.util.List;

public class CollegeTopAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<CollegePostBeans.DataBean.PostListBean> list;
    /**
     * Scratch reference reassigned on every create and bind call; it holds only the last holder
     * touched.
     */
    private CollegeTopHolder topHolder;

    public CollegeTopAdapter(Context context, List<CollegePostBeans.DataBean.PostListBean> list) {
        this.context=context;
        this.list=list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false keeps the XML layout params without
        // adding the view, because RecyclerView attaches it itself.
        View inflate = LayoutInflater.from(context).inflate(R.layout.college_top_item, parent, false);
        topHolder=new CollegeTopHolder(inflate);
        return topHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,int p) {
        topHolder=(CollegeTopHolder)holder;
        // Final copy so the anonymous listener can capture it; it fixes the index at bind time.
        final int position=p;
        topHolder.college_top_item_content.setText(list.get(position).getPost_content());
        // The tap target is top_parent rather than itemView, so only touches inside that layout
        // open the post.
        topHolder.top_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context, CommentInfoActivity.class);
                intent.putExtra("post_id",list.get(position).getId());
                intent.putExtra("zone_id",list.get(position).getZone_id());
                // Both extras are read from the list when tapped, not at bind time, so they
                // reflect the bean's state at the moment of the click.
                intent.putExtra("praise_list",(Serializable) list.get(position).getPraise_list());
                intent.putExtra("post_list_bean",(Serializable)list.get(position));
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class CollegeTopHolder extends RecyclerView.ViewHolder{
        private TextView college_top_item_content;
        private final RelativeLayout top_parent;

        public CollegeTopHolder(View inflate) {
            super(inflate);
            college_top_item_content = inflate.findViewById(R.id.college_top_item_content);
            top_parent=inflate.findViewById(R.id.top_parent);

        }
    }
}
