/*
 * Shows a class's ranking list. Each row has the rank, the nickname, a score, an avatar and the
 * change in rank with an up, down or level icon. Scores and rank changes arrive as strings and are
 * parsed on every bind.
 */
package com.aldalio.athena_android.athmodules.mine.adapter;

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
import com.aldalio.athena_android.athmodules.mine.beans.ClassInsedeBeans;

import java.text.DecimalFormat;
import java.util.List;

public class ClassInsideAdapter extends BaseAdapter {
    private List<ClassInsedeBeans.DataBean.RankListBean> listBeen;
    private Context context ;
    public ClassInsideAdapter( Context context , List<ClassInsedeBeans.DataBean.RankListBean> listBeen) {
        this.context = context ;
        this.listBeen =listBeen ;
    }
    @Override
    public int getCount() {
        return listBeen.size();
    }
    @Override
    public Object getItem( int i ) {
        return this.listBeen.get( i );
    }
    @Override
    public long getItemId( int i ) {
        return i;
    }
    @Override
    public View getView( final int i , View convertView, ViewGroup viewGroup ) {
        ClassInsideHolder holder ;
        if (convertView ==null){
            holder = new ClassInsideHolder();
            convertView = LayoutInflater.from( context ).inflate( R.layout.class_inside_item, null);

            holder.class_inside_item_rank =  convertView.findViewById( R.id.class_inside_item_rank ) ;
            holder.class_inside_item_name =  convertView.findViewById( R.id.class_inside_item_name ) ;
            holder.class_inside_item_score =  convertView.findViewById( R.id.class_inside_item_score ) ;
            holder.class_inside_item_img =  convertView.findViewById( R.id.class_inside_item_img ) ;

            holder.class_inside_item_noun =  convertView.findViewById( R.id.class_inside_item_noun ) ;
            holder.class_inside_item_change =  convertView.findViewById( R.id.class_inside_item_change ) ;
            convertView.setTag( holder );
        }else {
            holder = (ClassInsideHolder) convertView.getTag() ;
        }

        // user_score must be a decimal integer string, or parseInt throws a NumberFormatException
        // out of getView. The value is divided by 100, so "8550" becomes 85.5f before it is
        // formatted with the "0.1" pattern.
        float score = Integer.parseInt( listBeen.get( i ).getUser_score() )/100F ;
        DecimalFormat decimalFormat = new DecimalFormat("0.1") ;
        String result = decimalFormat.format( score ) ;

        holder.class_inside_item_rank.setText( listBeen.get( i ).getClass_rank() );
        holder.class_inside_item_score.setText( result );
        holder.class_inside_item_name.setText( listBeen.get( i ).getNickname() );
        // Glide loads the head image URL through GlideCircleTransform into the image view, and the
        // load starts again on every bind so recycled rows get the right picture.
        Glide.with(context).load( listBeen.get( i ).getHeadimgurl()).transform( new GlideCircleTransform( context )).into( holder.class_inside_item_img) ;


        // delta_rank is parsed the same way and must be an integer string. Its sign picks the
        // case: 3 shows "3名" with the up icon, -2 shows "2名" with the down icon, and 0 hides the
        // label and shows the level icon.
        int num = Integer.parseInt( listBeen.get( i ).getDelta_rank() ) ;
        // a recycled row may still have the label hidden
        holder.class_inside_item_noun.setVisibility( View.VISIBLE );
        if ( num ==0 ) {
            holder.class_inside_item_noun.setVisibility( View.GONE );

            // Only the change icon's background is set, so every branch must set one to replace a
            // recycled row's icon.
            holder.class_inside_item_change.setBackground( context.getResources().getDrawable( R.mipmap.icon_data_balance  ) );
        }else if ( num >0 ) {
            holder.class_inside_item_noun.setText( num + "名" );
            holder.class_inside_item_change.setBackground( context.getResources().getDrawable( R.mipmap.icon_data_up  ) );
        }else {
            // Multiplying by -1 drops the minus sign, so the label shows how far the rank fell.
            holder.class_inside_item_noun.setText( num * -1 + "名" );
            holder.class_inside_item_change.setBackground( context.getResources().getDrawable( R.mipmap.icon_data_down  ) );

        }

        return convertView;
    }

    class ClassInsideHolder {

        private TextView class_inside_item_rank;
        private TextView class_inside_item_name;
        private TextView class_inside_item_score;
        private ImageView class_inside_item_img;

        private TextView class_inside_item_noun;
        private ImageView class_inside_item_change;
    }
}
