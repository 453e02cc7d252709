/*
 * Shows exported PDF records with title, formatted size and export date. Click and long-click are
 * sent to two listeners that each holder copies at creation. deletData removes a record from the
 * caller's list and refreshes the view.
 */
package com.aldalio.athena_android.athmodules.mine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athmodules.mine.beans.RecordBeans;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;

import java.util.List;

public class RecordAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<RecordBeans.DataBean> list;
    private String TAG = "RecordAdapter";

    public RecordAdapter(Context context, List<RecordBeans.DataBean> list){
        this.context = context;
        this.list = list;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null root, the row's XML layout_width and layout_height are not applied at
        // inflation.
        View inflate = LayoutInflater.from(context).inflate(R.layout.record_adapter_item,null);
        // Both listeners are copied into the holder now, so they must be set before rows are
        // created.
        recordHolder = new RecordHolder(inflate,mItemClickListener,onItemLongCilckListener);
        return recordHolder;
    }

    private RecordHolder recordHolder;
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        recordHolder = (RecordHolder) holder;
        recordHolder.record_adapter_item_title.setText(list.get(position).getPdf_title());
        // pdf_size arrives as a string and is parsed to a long for PhoneInfo.formetFileSize. A
        // null or non-numeric size throws NumberFormatException during binding.
        String s = PhoneInfo.formetFileSize(Long.parseLong(list.get(position).getPdf_size()));
        recordHolder.record_adapter_item_size.setText(s);
        recordHolder.record_adapter_item_time.setText(list.get(position).getExport_date());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class RecordHolder extends RecyclerView.ViewHolder implements View.OnClickListener,View.OnLongClickListener {
        private TextView record_adapter_item_title
                ,record_adapter_item_time
                ,record_adapter_item_size;

        private MyItemClickListener mListener;
        private OnItemLongCilckListener longListener;

        public RecordHolder(View itemView,MyItemClickListener listener,OnItemLongCilckListener longListener){
            super(itemView);
            record_adapter_item_title = itemView.findViewById(R.id.record_adapter_item_title);
            record_adapter_item_time = itemView.findViewById(R.id.record_adapter_item_time);
            record_adapter_item_size = itemView.findViewById(R.id.record_adapter_item_size);
            this.mListener = listener;
            this.longListener = longListener;
            itemView.setOnClickListener(this);
            // Each row takes both short clicks and long presses.
            itemView.setOnLongClickListener(this);
        }
        @Override
        public void onClick(View view) {
            if (mListener != null){
                mListener.onItemClick(view,getPosition());
            }
        }

        @Override
        public boolean onLongClick(View view) {
            if (longListener != null){
                longListener.onLongClick(getPosition());
            }
            // Returning true consumes the long press, even with no listener, so no click follows
            // it.
            return true;
        }
    }
    private MyItemClickListener mItemClickListener;

    public void setItemClickListener(MyItemClickListener myItemClickListener){
        this.mItemClickListener = myItemClickListener;
    }

    private OnItemLongCilckListener onItemLongCilckListener;

    /**
     * Only one long-click listener is kept, and a new call replaces the previous one.
     */
    public void addItemLongClickListener(OnItemLongCilckListener l){
        this.onItemLongCilckListener = l;
    }

    //声明一个接口，接口使得内部的方法在实现的时候可以自己写
    public interface MyItemClickListener{
        void onItemClick(View view, int position);
    }

    public interface OnItemLongCilckListener{
        void onLongClick(int position);
    }

    /**
     * The position must be a valid index into the list, or remove throws. The caller's list
     * shrinks in place.
     */
    public void deletData(int position){
        list.remove(position);
        // notifyItemRemoved starts the removal animation, and the later notifyDataSetChanged
        // rebinds every row with its new index.
        notifyItemRemoved(position);
        //刷新数据
        notifyDataSetChanged();
    }
}
