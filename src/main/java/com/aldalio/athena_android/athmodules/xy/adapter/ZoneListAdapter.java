/*
 * Shows zones as selectable chips in the college_fav layout and highlights each zone whose
 * is_select flag is set. Tapped positions are reported to a listener. The adapter only displays
 * the selection and never changes the flags itself.
 */
package com.aldalio.athena_android.athmodules.xy.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athmodules.xy.beans.ZoneListBeans;

import java.util.List;

public class ZoneListAdapter extends RecyclerView.Adapter<ZoneListAdapter.MyHolder> {

    private final List<ZoneListBeans.DataBean.ZoneListBean> zone_list;
    private final Context context;
    /**
     * Set through setOnitemClickLintener. It is called without a null check, so it has to be set
     * before any row can be tapped.
     */
    private OnitemClick onitemClick;

    public ZoneListAdapter(Context context, List<ZoneListBeans.DataBean.ZoneListBean> zone_list) {
        this.context = context;
        this.zone_list = zone_list;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the layout_ attributes on the chip's root are not applied
        // and RecyclerView assigns default layout parameters.
        View view = LayoutInflater.from(context).inflate(R.layout.college_fav,null);
        MyHolder myHolder = new MyHolder(view);
        return myHolder;
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
          holder.itemView.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                  onitemClick.onItemClick(position);
              }
          });

        ZoneListBeans.DataBean.ZoneListBean zoneListBean = zone_list.get(position);
        holder.zone_name.setText(zoneListBean.getZone_name());

        // Both branches set the text colour and the background, so a recycled chip never keeps the
        // previous row's selected or unselected look.
        if (zone_list.get(position).isIs_select()){
            holder.zone_name.setTextColor(context.getResources().getColor(R.color.app_theme));
            holder.zone_name.setBackground(context.getResources().getDrawable(R.drawable.xyanswer_orange));

        }else {
            holder.zone_name.setTextColor(context.getResources().getColor(R.color.text_color));
            holder.zone_name.setBackground(context.getResources().getDrawable(R.drawable.xyanswer_gry));

        }
    }

    public void setOnitemClickLintener(OnitemClick onitemClick){
          this.onitemClick = onitemClick;
    }

    @Override
    public int getItemCount() {
        return zone_list.size();
    }

    class MyHolder extends RecyclerView.ViewHolder{
        private TextView zone_name;

        public MyHolder(View view) {
            super(view);
            zone_name = view.findViewById(R.id.zone_name);
        }
    }

    public interface OnitemClick{
        void onItemClick(int po);
    }
}
