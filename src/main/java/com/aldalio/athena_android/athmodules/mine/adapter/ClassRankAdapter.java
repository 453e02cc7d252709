/*
 * Shows the ranking of classes. Each row has the class's rank, name and mean score, plus the
 * change in rank shown as a count with an up, down or level icon. The rank-change logic matches
 * ClassInsideAdapter, except that delta_rank arrives here as an int.
 */
package com.aldalio.athena_android.athmodules.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athmodules.mine.beans.ClassRankBeans;

import java.text.DecimalFormat;
import java.util.List;

public class ClassRankAdapter extends BaseAdapter {
    private List<ClassRankBeans.DataBean.RankListBean> listBeen;
    private Context context ;
    public ClassRankAdapter( Context context , List<ClassRankBeans.DataBean.RankListBean> listBeen) {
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
        ClassRankHolder holder ;
        if (convertView ==null){
            holder = new ClassRankHolder();
            convertView = LayoutInflater.from( context ).inflate( R.layout.class_rank_item, null);
            holder.class_ranking_item_rank =  convertView.findViewById( R.id.class_ranking_item_rank ) ;
            holder.class_ranking_item_class =  convertView.findViewById( R.id.class_ranking_item_class ) ;
            holder.class_rank_item_score =  convertView.findViewById( R.id.class_rank_item_score ) ;
            holder.class_rank_item_nuon =  convertView.findViewById( R.id.class_rank_item_nuon ) ;
            holder.class_rank_item_change =  convertView.findViewById( R.id.class_rank_item_change ) ;

            convertView.setTag( holder );
        }else {
            holder = (ClassRankHolder) convertView.getTag() ;
        }
        // Appending "" makes the argument a String whatever type getClass_rank returns, so setText
        // shows it as text.
        holder.class_ranking_item_rank.setText( listBeen.get( i ).getClass_rank() +"");
        holder.class_ranking_item_class.setText( listBeen.get( i ).getClass_name() );

        // class_mean_score must be a decimal integer string, or parseInt throws a
        // NumberFormatException. It is divided by 100, so "7325" becomes 73.25f, which is then
        // formatted with the "0.1" pattern.
        float score = Integer.parseInt( listBeen.get( i ).getClass_mean_score() )/100F ;
        DecimalFormat decimalFormat = new DecimalFormat("0.1") ;
        String result = decimalFormat.format( score ) ;
        holder.class_rank_item_score.setText( result );

        // Already an int, so this step cannot fail on parsing. Its sign picks the case: 5 shows
        // "5名" with the up icon, -1 shows "1名" with the down icon, and 0 hides the label and shows
        // the level icon.
        int num = listBeen.get( i ).getDelta_rank() ;
        // a recycled row may still have the label hidden
        holder.class_rank_item_nuon.setVisibility( View.VISIBLE );
        if ( num ==0 ) {
            holder.class_rank_item_nuon.setVisibility( View.GONE );

            // Every branch replaces the icon background, so a recycled row never keeps the
            // previous icon.
            holder.class_rank_item_change.setBackground( context.getResources().getDrawable( R.mipmap.icon_data_balance  ) );
        }else if ( num >0 ) {
            holder.class_rank_item_nuon.setText( num + "名" );
            holder.class_rank_item_change.setBackground( context.getResources().getDrawable( R.mipmap.icon_data_up  ) );
        }else {
            // Multiplying by -1 turns a fall such as -4 into the positive count "4名".
            holder.class_rank_item_nuon.setText( num * -1 + "名" );
            holder.class_rank_item_change.setBackground( context.getResources().getDrawable( R.mipmap.icon_data_down  ) );

        }

        return convertView;
    }

    class ClassRankHolder {

        private TextView class_ranking_item_rank;
        private TextView class_ranking_item_class;
        private TextView class_rank_item_score;
        private ImageView class_rank_item_change;
        private TextView class_rank_item_nuon;

    }
}
