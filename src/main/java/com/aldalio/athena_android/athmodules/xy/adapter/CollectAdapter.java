/*
 * Lists posts whose JSON is stored in each entry's source_data. onBindViewHolder parses that JSON
 * into an XyItem on every bind and uses it for the author, content, avatar and zone label. The
 * zone label is looked up in the static zone_map held by XyCollectionFragment, so that map must be
 * filled before rows bind. Row taps go to an optional OnItemClickListener.
 */
package com.aldalio.athena_android.athmodules.xy.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.baseview.GlideTransform;
import com.aldalio.athena_android.athmodules.xy.Contants;
import com.aldalio.athena_android.athmodules.xy.beans.CollectBean;
import com.aldalio.athena_android.athmodules.xy.beans.XyItem;
import com.aldalio.athena_android.athmodules.xy.fragment.XyCollectionFragment;

import java.util.ArrayList;

public class CollectAdapter extends RecyclerView.Adapter<CollectAdapter.MyHolder> {
    private final Context context;
    private final ArrayList<CollectBean.DataBean> fav_list;
    private OnItemClickListener listener;

    public CollectAdapter(Context context, ArrayList<CollectBean.DataBean> fav_list){
        this.context = context;
        this.fav_list = fav_list;
    }
    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener = listener;
    }
    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_college_post_item, parent,false);
        MyHolder myHolder = new MyHolder(view);
        return myHolder;
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {

        // Parsing happens on each bind rather than once, so scrolling re-parses the same JSON
        // whenever a row comes back into view.
        XyItem xyItem = JSON.parseObject(fav_list.get(position).getSource_data(), XyItem.class);
        holder.nickname.setText(xyItem.getUser_nickname());
        holder.content.setText(xyItem.getPost_content());
        // A zone id that is absent from the map yields null, which leaves the label empty.
        String zone_name = XyCollectionFragment.zone_map.get(xyItem.getZone_id());
        holder.zone_name.setText(zone_name);
        Glide.with(context)
                .load(xyItem.getUser_head())
                .transform(new GlideTransform(context, 0))
                .into(holder.head);

        // A quote box appears only for reply posts whose quotes_post_info is longer than four
        // characters; shorter values count as no quote and are not parsed. The else branch hides
        // the box again, which a recycled holder needs after it has shown a quote.
        if(xyItem.getQuotes_post_info().length() > 4 && Contants.reply.equals(xyItem.getType())){
            holder.original_content_parent.setVisibility(View.VISIBLE);
            XyItem.QuotesPostInfoBean quotesPostInfoBean = JSON.parseObject(xyItem.getQuotes_post_info(), XyItem.QuotesPostInfoBean.class);
            // Builds HTML for Html.fromHtml: the quoted author's nickname in blue, then "提问:"
            // (asked:), then the quoted text.
            String content = "<font color='#5A80c0'>"+quotesPostInfoBean.getUser_nickname()+"</font>"+"提问:"+quotesPostInfoBean.getPost_content();
            holder.original_content.setText(Html.fromHtml(content));

        }else{
            holder.original_content_parent.setVisibility(View.GONE);
        }

        // Reports the bound position to the listener if one is set.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener!=null)listener.onClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return fav_list.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {
        private final ImageView head;
        private final TextView nickname;
        private final TextView zone_name;
        private final RelativeLayout original_content_parent;
        private final TextView original_content;
        private final TextView content;

        public MyHolder(View view) {
            super(view);
            head = (ImageView) view.findViewById(R.id.head);
            nickname = (TextView) view.findViewById(R.id.nickname);
            zone_name = (TextView) view.findViewById(R.id.zone_name);
            original_content = (TextView) view.findViewById(R.id.original_content);
            content = (TextView) view.findViewById(R.id.content);
            original_content_parent = (RelativeLayout) view.findViewById(R.id.original_content_parent);
        }
    }
    public interface OnItemClickListener {
        void onClick(int position);
    }
}
