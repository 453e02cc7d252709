/*
 * Renders the replies under a comment as one styled line each, built as an HTML string and turned
 * into spans by Html.fromHtml. Items whose pid is "0" show the nickname, a colon and the content;
 * other items also show a grey separator and the parent nickname. The data comes straight from the
 * list passed to the constructor, which the adapter keeps as given.
 */
package com.aldalio.athena_android.athmodules.mine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athmodules.courselive.beans.CommentBeans;

import java.util.List;

public class OtherCommentAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<CommentBeans.DataBean.SubCommentListBean> list;
    /**
     * Overwritten on every create and bind; it only holds the latest holder.
     */
    private OtherHolder otherHolder;

    public OtherCommentAdapter(List<CommentBeans.DataBean.SubCommentListBean> list, Context context) {
        this.list = list;
        this.context=context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=LayoutInflater.from(context).inflate(R.layout.other_item,null);
        otherHolder=new OtherHolder(view);
        return otherHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        otherHolder= (OtherHolder) holder;
        // Logs the full list size at error level on every bind, not just once.
        Log.e("CommentAdapter", "--大小--" + list.size());
        String oter="";
        // pid must be non-null here; exactly "0" picks the direct form, and any other value picks
        // the reply form, which also reads getPnick_name.
        if (list.get(position).getPid().equals("0")){
            // Every user value passes through htmlText, so only the font tags written here act as
            // markup; for nick "A" and content "hi" this gives A in #5AA0E1 followed by a colon
            // and hi.
            oter="<font color=\"#5AA0E1\">"+htmlText(list.get(position).getNick_name())+"</font>："+htmlText(list.get(position).getContent());
            otherHolder.other_item_content.setText(Html.fromHtml(oter));
        }else{
            // The reply form is nick, grey separator, parent nick, colon, content, so a row needs
            // both nicknames to read sensibly.
            oter="<font color=\"#5AA0E1\">"+htmlText(list.get(position).getNick_name())+"</font>"+"<font color=\"#666666\">  回复  </font>"+
                    "<font color=\"#5AA0E1\">"+htmlText(list.get(position).getPnick_name())+"</font>："+htmlText(list.get(position).getContent());
            otherHolder.other_item_content.setText(Html.fromHtml(oter));
        }
    }

    /**
     * Escapes user text before it is wrapped in font tags, so Html.fromHtml shows markup
     * literally. For example, "<b>" becomes "&lt;b&gt;", and a null value shows as the word
     * "null".
     */
    private static String htmlText(String text) {
        return text == null ? "null" : TextUtils.htmlEncode(text);
    }

    @Override
    public int getItemCount() {
        // One row per reply in the caller's list.
        return list.size();
    }

    class OtherHolder extends RecyclerView.ViewHolder{

        private TextView other_item_content;
        public OtherHolder(View itemView) {
            super(itemView);
            other_item_content=(TextView) itemView.findViewById(R.id.other_item_content);
        }
    }
}
