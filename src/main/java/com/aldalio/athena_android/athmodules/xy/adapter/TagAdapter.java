package com.aldalio.athena_android.athmodules.xy.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aldalio.athena_android.R;

import java.util.ArrayList;

/**
 * 类名：自己输入标签的adapter
 */
public class TagAdapter extends RecyclerView.Adapter<TagAdapter.MyHolder> {

    private final Context context;

    private final ArrayList<String> tag_list;

    public TagAdapter(Context context, ArrayList<String> tag_list) {
        this.context=context;
        this.tag_list=tag_list;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= View.inflate(context, R.layout.item_tag,null);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        // Each tag is shown with a leading '#'.
        holder.tag.setText("#"+tag_list.get(position));
        // A tap removes the entry at the bound position from the caller's list, since the list is
        // shared by reference. The full refresh rebinds the rows, so the shifted positions are
        // captured again.
        holder.tag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tag_list.remove(position);
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return tag_list.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {

        private final TextView tag;

        public MyHolder(View view) {
            super(view);
            tag = (TextView) view.findViewById(R.id.tag);
        }
    }
}
