/*
 * Shows search results from a list of post beans kept by reference, one item_college_post_item row
 * per post, with author name, avatar, content and zone. When a post's type equals Contants.reply
 * and its quotes_post_info JSON string is longer than four characters, the quoted post is parsed.
 * It is then shown in a block as a coloured author name, a fixed label and the quoted content;
 * otherwise that block is hidden. Row taps go to an optional OnItemClickListener with the bound
 * position.
 */
package com.aldalio.athena_android.athmodules.xy.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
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
import com.aldalio.athena_android.athmodules.xy.activity.SeachXyActivity;
import com.aldalio.athena_android.athmodules.xy.beans.CollegePostBeans;
import com.aldalio.athena_android.athmodules.xy.beans.XyItem;

import java.util.List;

/**
 * 类名：搜索的列表
 *
 */
public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.MyHolder> {
    private final Context context;

    private final List<CollegePostBeans.DataBean.PostListBean> postList;
    private OnItemClickListener listener;

    /**
     * Accepts only the search activity, but it is stored as a plain Context and used only for
     * inflation and Glide.
     */
    public SearchAdapter(SeachXyActivity context, List<CollegePostBeans.DataBean.PostListBean> postList) {
        this.context=context;
        this.postList=postList;

    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener=listener;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against parent without attaching it, so the layout's root width and height
        // attributes are resolved, while RecyclerView attaches the view itself.
        View view= LayoutInflater.from(context).inflate(R.layout.item_college_post_item,parent,false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        holder.nickname.setText(postList.get(position).getUser_nickname());
        holder.content.setText(postList.get(position).getPost_content());
        holder.zone_name.setText(postList.get(position).getZone_name());
        Glide.with(context).load(postList.get(position).getUser_head()).transform(new GlideTransform(context,0)).into(holder.head);
        //判断是动态还是问答
        //咨询问答情况
        if (postList.get(position).getQuotes_post_info().length()>4&&Contants.reply.equals(postList.get(position).getType())){
            holder.original_content_parent.setVisibility(View.VISIBLE);
            XyItem.QuotesPostInfoBean bean = JSON.parseObject(postList.get(position).getQuotes_post_info(), XyItem.QuotesPostInfoBean.class);
            // Nickname and content are escaped before going into the markup, so a nickname such as
            // "a<b" shows as written instead of opening a tag, and only the font tag added here is
            // interpreted.
            String color= "<font color='#5A80c0'>"+htmlEncode(bean.getUser_nickname())+"</font>\u63D0\u95EE"+":"+htmlEncode(bean.getPost_content());
            holder.original_content.setText(Html.fromHtml(color));
        }else {
            //普通动态
            holder.original_content_parent.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null){
                    listener.onClick(position);
                }
            }
        });
    }

    /**
     * Maps null to the literal text "null", which is what appears on screen for a missing nickname
     * or content.
     */
    private static String htmlEncode(String text) {
        return text == null ? "null" : TextUtils.htmlEncode(text);
    }

    @Override
    public int getItemCount() {
        return postList.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {
        private final ImageView head;
        private final TextView nickname;
        private final TextView zone_name;
        private final TextView original_content;
        private final TextView content;
        private final RelativeLayout original_content_parent;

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
    public interface OnItemClickListener{
        void onClick(int position);
    }
}
