/*
 * Shows a zone's tags in a RecyclerView, where tapping a tag opens TagListActivity for it. Each
 * tap builds a new TagBeans from the row's id and tag name and sends it as an Intent extra
 * together with zone_id. The adapter takes CgCollegeInfoActivity itself as its context, which ties
 * it to that screen.
 */
package com.aldalio.athena_android.athmodules.xy.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athmodules.xy.activity.CgCollegeInfoActivity;
import com.aldalio.athena_android.athmodules.xy.activity.TagListActivity;
import com.aldalio.athena_android.athmodules.xy.beans.CollegeTagBeans;
import com.aldalio.athena_android.athmodules.xy.beans.TagBeans;

import java.util.List;

public class CollegeTagAdapter extends RecyclerView.Adapter<CollegeTagAdapter.MyHolder> {


    /**
     * The activity is the Context used both to inflate rows and to start TagListActivity.
     */
    private final CgCollegeInfoActivity context;
    private final List<CollegeTagBeans.DataBean> tag_list;
    private final String zone_id;

    public CollegeTagAdapter(CgCollegeInfoActivity context, List<CollegeTagBeans.DataBean> tag_list,String zone_id) {

        this.context = context;
        this.tag_list = tag_list;
        this.zone_id =zone_id;

    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_xy_tag, null);

        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {

        // Only the text view takes the tap, not the whole row.
        holder.xy_tab_tv.setText(tag_list.get(position).getTag_name());

        //跳到标签帖子列表页面
        holder.xy_tab_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(context, TagListActivity.class);
                intent.putExtra("zone_id", zone_id);
                // A new TagBeans is built at tap time from the row, so TagListActivity receives
                // only the tag's id and name. Passing it to putExtra compiles only because
                // TagBeans is Serializable or Parcelable.
                TagBeans  bean = new TagBeans();
                bean.setId(tag_list.get(position).getId());
                bean.setTag_name(tag_list.get(position).getTag_name());
                intent.putExtra("tag_bean", bean);
                context.startActivity(intent);

            }
        });
    }

    @Override
    public int getItemCount() {
        return tag_list.size();
    }

    class MyHolder extends RecyclerView.ViewHolder{
        private TextView xy_tab_tv;

        public MyHolder(View itemView) {
            super(itemView);
            xy_tab_tv = (TextView)itemView.findViewById(R.id.xy_tab_tv);
        }
    }
}
