/*
 * Lists collection entries as single-title rows, reusing the mywrong_sub row layout. Each title is
 * read by parsing the entry's source_data with fastjson into a CollectionItemBeans. Rows are
 * recycled through a holder kept in the view tag.
 */
package com.aldalio.athena_android.athmodules.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athmodules.home.beans.CollectionBeans;
import com.aldalio.athena_android.athmodules.home.beans.CollectionItemBeans;

import java.util.List;

public class CollPointAdapter extends BaseAdapter {
    private List<CollectionBeans.DataBean> list;
    private Context context ;
    public CollPointAdapter( Context context, List<CollectionBeans.DataBean> list ) {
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
        CollPointHolder holder ;
        // When there is no row to recycle, the layout is inflated without a parent and its title
        // view is cached; later binds read the holder back from the tag.
        if (convertView ==null){
            holder = new CollPointHolder();
            convertView = LayoutInflater.from( context ).inflate( R.layout.mywrong_sub, null);
            holder.my_wrong_sub_title =  convertView.findViewById( R.id.my_wrong_sub_title ) ;
            convertView.setTag( holder );
        }else {
            holder = (CollPointHolder) convertView.getTag() ;
        }
        // Parsed with fastjson. A parse failure or missing source_data leaves the title empty.
        CollectionItemBeans collectionItemBeans = null ;
        try {
            collectionItemBeans = JSON.parseObject(list.get( i ).getSource_data(), CollectionItemBeans.class) ;
        } catch (JSONException e) {
            collectionItemBeans = null ;
        }
        if (collectionItemBeans != null) {
            holder.my_wrong_sub_title.setText( collectionItemBeans.getTitle() );
        } else {
            holder.my_wrong_sub_title.setText( "" );
        }
        return convertView;
    }

    class CollPointHolder {

        private TextView my_wrong_sub_title;
    }
}
