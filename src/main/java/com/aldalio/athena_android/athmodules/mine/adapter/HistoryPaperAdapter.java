/*
 * Fills a ListView of answered papers, one row per paper, showing its title and a finished or
 * unfinished label. Rows are reused through the convertView and tag holder pattern, so inflation
 * and view lookups happen only when a new row view is made.
 */
package com.aldalio.athena_android.athmodules.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athmodules.mine.beans.HistoryBeans;

import java.util.List;

//我的答卷适配器
public class HistoryPaperAdapter extends BaseAdapter {
    private List<HistoryBeans.DataBean> list;
    private Context context;
    public HistoryPaperAdapter(List<HistoryBeans.DataBean> list, Context context) {
        this.list = list;
        this.context = context;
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
        // The id is the position itself, so ids shift whenever items are added or removed.
        return position;
    }

    /**
     * Cached views of one row, stored as the row view's tag.
     */
    class PaperHolder{
        private TextView content;
        private TextView exercises_item_finish;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PaperHolder paperHolder=null;
        // A null convertView means no view is available to reuse, so a row is inflated and its
        // holder attached.
        if (convertView == null) {
            paperHolder = new PaperHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.my_exercises_item, null);
            paperHolder.content= convertView.findViewById(R.id.exercises_item_content);
            paperHolder.exercises_item_finish=convertView.findViewById(R.id.exercises_item_finish);
            convertView.setTag(paperHolder);
        } else {
            paperHolder = (PaperHolder) convertView.getTag();
        }
        paperHolder.content.setText(list.get(position).getPaper_title());
        // Only the exact string "1" counts as finished; any other value shows 未完成. A null
        // is_finished throws NullPointerException on this call.
        if(list.get(position).getIs_finished().equals("1")){
            paperHolder.exercises_item_finish.setText("已完成");

        }else{
            paperHolder.exercises_item_finish.setText("未完成");
        }
        return convertView;
    }
}
