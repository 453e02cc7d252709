/*
 * Renders a list of comments, each with an avatar, a coloured name line and the comment text. A
 * comment whose pid is not "0" is shown as a reply that names both the writer and the nickname
 * from getPnickname, while a pid of "0" shows only the writer. The name line is built from HTML
 * font tags and rendered with Html.fromHtml.
 */
package com.aldalio.athena_android.athmodules.mine.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athmodules.mine.beans.AnswerCommentBeans;
import com.aldalio.athena_android.athtools.utils.GlideLoadUtils;

import java.util.List;

public class AnswerCommAdapter extends BaseAdapter {
    private List<AnswerCommentBeans.DataBean.CommentsBean> list;
    private Context context ;
    public AnswerCommAdapter( List<AnswerCommentBeans.DataBean.CommentsBean> list, Context context ) {
        this.list = list ;
        this.context = context ;
    }
    @Override
    public int getCount() {
        return list.size();
    }
    @Override
    public Object getItem( int i ) {
        return this.list.get( i );
    }
    @Override
    public long getItemId( int i ) {
        return i;
    }
    @Override
    public View getView( final int i , View convertView, ViewGroup viewGroup ) {
        AnCommentHolder holder ;
        if (convertView ==null){
            holder = new AnCommentHolder();
            convertView = LayoutInflater.from( context ).inflate( R.layout.ancomment_item, null);
            holder.ancomment_item_your =  convertView.findViewById( R.id.ancomment_item_your ) ;
            holder.ancomment_item_reply =  convertView.findViewById( R.id.ancomment_item_reply ) ;
            holder.ancomment_item_other =  convertView.findViewById( R.id.ancomment_item_other ) ;
            holder.ancomment_item_content =  convertView.findViewById( R.id.ancomment_item_content ) ;
            holder.ancomment_item_avatar =  convertView.findViewById( R.id.ancomment_item_avatar ) ;
            convertView.setTag( holder );
        }else {
            holder = (AnCommentHolder) convertView.getTag() ;
        }


        // Passes the row's avatar URL, the image view and a mipmap resource to GlideLoadUtils on
        // every bind, so a recycled row's image is requested again for the item it now shows.
        GlideLoadUtils.getInstance().glideLoad( context,list.get( i ).getUser_head(),holder.ancomment_item_avatar,R.mipmap.pc_comment_picture);

        // getPid must not be null. Example: pid "57" with nicknames A and B gives "A  回复  B：",
        // with the names in #666666 and the reply word in #999999, while pid "0" gives "A：".
        if (!list.get( i ).getPid().equals( "0" )){
            String title = "<font color=\"#666666\">"+list.get( i ).getNickname()+"</font>" +
                    "<font color=\"#999999\">"+"  回复  "+"</font>"+
                    "<font color=\"#666666\">"+list.get( i ).getPnickname()+"</font>"+"："
                    ;
            holder.ancomment_item_your.setText( Html.fromHtml( title ) );
            holder.ancomment_item_content.setText( list.get( i ).getContent() );
        }else {
            String title = "<font color=\"#666666\">"+list.get( i ).getNickname()+"</font>"+"："
                    ;
            holder.ancomment_item_your.setText( Html.fromHtml( title ) );
            holder.ancomment_item_content.setText( list.get( i ).getContent() );
        }


        return convertView;
    }

    class AnCommentHolder {

        private TextView ancomment_item_your;
        private TextView ancomment_item_reply;
        private TextView ancomment_item_other;
        private TextView ancomment_item_content;
        private ImageView ancomment_item_avatar;

    }
}
