/*
 * Shows one copy of the static structure_recy_item layout for each string in the list. The strings
 * are never read, so only the list's size matters.
 */
package com.aldalio.athena_android.athmodules.mine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.aldalio.athena_android.R;

import java.util.List;

public class StructureAdapter extends RecyclerView.Adapter{
    private Context context;
    private List<String> list;

    public StructureAdapter(Context context, List<String> list){
        this.context = context;
        this.list = list;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null root, the row's XML layout_width and layout_height are not applied at
        // inflation.
        View inflate = LayoutInflater.from(context).inflate(R.layout.structure_recy_item, null);
        structureHolder = new StructureHolder(inflate);
        return structureHolder;
    }

    private StructureHolder structureHolder;
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Nothing is filled in, so a recycled row looks the same as a new one.
        structureHolder = (StructureHolder)holder;

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class StructureHolder extends RecyclerView.ViewHolder{

        public StructureHolder(View itemView) {
            super(itemView);
        }
    }
}
