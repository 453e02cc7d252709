/*
 * Lists collected items in a ListView, one title per row, from a list the caller owns and passes
 * in. Each row's title comes from parsing the item's source_data string as a JSON object and
 * reading its "title" key, and rows are recycled through a holder kept in the view tag.
 */
package com.aldalio.athena_android.athmodules.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athmodules.mine.beans.AnCollRootBeans;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AnswerCollecAdapter extends BaseAdapter {
    private List<AnCollRootBeans.DataBean> list;
    private Context context ;
    public AnswerCollecAdapter( List<AnCollRootBeans.DataBean> list, Context context ) {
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
        AnswerCollecHolder holder ;
        // A null convertView means there is no row to recycle, so the layout is inflated and its
        // text view cached in a holder; otherwise the holder is read back from the tag.
        if (convertView ==null){
            holder = new AnswerCollecHolder();
            convertView = LayoutInflater.from( context ).inflate( R.layout.library_sub_item, null);
            holder.library_sub_item_title =  convertView.findViewById( R.id.library_sub_item_title ) ;
            convertView.setTag( holder );
        }else {
            holder = (AnswerCollecHolder) convertView.getTag() ;
        }

        String source_data = list.get( i ).getSource_data() ;
        // source_data must be a JSON object with a string "title". If parsing or the lookup fails,
        // the exception is printed and the text view keeps whatever it showed before.
        try {
            JSONObject jsonObject = new JSONObject(source_data) ;
            String title = jsonObject.getString( "title" );
            holder.library_sub_item_title.setText( title );
        } catch( JSONException e ) {
            e.printStackTrace();
        }

        return convertView;
    }

    class AnswerCollecHolder {

        private TextView library_sub_item_title;
    }
}
