/*
 * Shows a list of absence records, one title line per entry, and reuses row views through a holder
 * kept in the view's tag.
 */
package com.aldalio.athena_android.athmodules.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athmodules.mine.beans.AbsenceBeans;
import com.aldalio.athena_android.athtools.utils.TimerUtils;

import java.util.List;

public class DataListAdapter extends BaseAdapter {
   private Context       context;
    private List<AbsenceBeans.DataBean.MockListBean> list;
    public DataListAdapter(Context context, List<AbsenceBeans.DataBean.MockListBean> list) {
        this.context =context;
        this.list=list;
    }
    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is simply the position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DataListHolder holder;
        View view;
        if(convertView == null){
            holder=new DataListHolder();
            view= LayoutInflater.from(context).inflate(R.layout.data_center_absence,null);
            holder.data_center_absence_title=view.findViewById(R.id.data_center_absence_title);
            view.setTag(holder);
        }else{
            view=convertView;
            holder=(DataListHolder) view.getTag();
        }
     String times=   TimerUtils.getMondate(list.get(position).getStart_time());
        holder.data_center_absence_title.setText(list.get(position).getTitle()+"("+times+")");





        return view;
    }

    class DataListHolder {
        private TextView      data_center_absence_title;
    }
}
