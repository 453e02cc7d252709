/*
 * Backs a ListView of practice entries, showing each entry's title and opening QuestionActivity
 * for it when its row is tapped. ErListViewAdapter creates one of these per row with a
 * single-entry list, so in that use it holds just one item.
 */
package com.aldalio.athena_android.athmodules.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athmodules.courselive.beans.ErBeans;
import com.aldalio.athena_android.other.modeltest.QuestionActivity;

import java.util.List;

public class ErChildAdapter extends BaseAdapter {

    private List<ErBeans.DataBean> list;
    private Context context;

    public ErChildAdapter(List<ErBeans.DataBean> list, Context context) {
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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View contentView = convertView;
        ViewContentHolder holder;
        // Inflation and view lookup happen only for a new row; a recycled row takes its holder
        // from the tag.
        if (convertView == null) {
            holder = new ViewContentHolder();
            contentView = LayoutInflater.from(
                    context).inflate(
                    R.layout.item_adapter_content, null);
            holder.mViewContentName = (TextView) contentView
                    .findViewById(R.id.text_adapter_content_name);
            holder.content_exam = (TextView) contentView
                    .findViewById(R.id.content_exam);
            holder.ite_adapter_rela = (RelativeLayout) contentView
                    .findViewById(R.id.ite_adapter_rela);
            contentView.setTag(holder);
        } else {
            holder = (ViewContentHolder) convertView.getTag();
        }
        holder.mViewContentName.setText(list.get(position).getTitle());
        // The label text is written only when is_do differs from "1"; otherwise whatever text the
        // row view already has is left in place.
        if (!list.get(position).getIs_do().equals("1")) {
            holder.content_exam.setText("未练习");
        }
        // The id, type and JSON file URL come from the tapped entry, while fav_type and question
        // are fixed string values that are the same for every entry.
        holder.ite_adapter_rela.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, QuestionActivity.class);
                intent.putExtra("id", list.get(position).getId());
                intent.putExtra("type", list.get(position).getType());
                intent.putExtra("url", list.get(position).getJson_file_url());
                intent.putExtra("fav_type", "3");
                intent.putExtra("question", "8");
                context.startActivity(intent);
            }
        });
        return contentView;
    }

    /**
     * Holds the row's container, title and label views between binds.
     */
    private class ViewContentHolder {
        private RelativeLayout ite_adapter_rela;
        private TextView mViewContentName;
        private TextView content_exam;
    }
}
