/*
 * Binds weekly goal report entries to rows of the week_goal_item layout. Each row shows a
 * begin-end date range, a reached or missed status that drives the label, its color, an icon and a
 * line color, and an optional streak count. Views are looked up once per inflated row and cached
 * in a WeekGoalHolder kept as the row tag. Every bind sets each displayed property in both
 * branches, so recycled rows carry nothing over from an earlier position.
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
import com.aldalio.athena_android.athmodules.mine.beans.WeekListBeans;
import com.aldalio.athena_android.athtools.utils.TimerUtils;

import java.util.List;

/**
 * @Description: 周目标适配器
 */

public class WeekGoalAdapter extends BaseAdapter {

    private Context context;
    /**
     * Held as passed; getCount, getItem and getView read it directly, so it must not be null.
     */
    private List<WeekListBeans.DataBean.ReportListBean> list;

    public WeekGoalAdapter(Context context, List<WeekListBeans.DataBean.ReportListBean> list) {
        this.context = context;
        this.list = list;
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
        final WeekGoalHolder holder;
        // Only a freshly inflated row needs findViewById; a recycled row brings its holder back
        // through the tag.
        if (convertView==null){
            holder=new WeekGoalHolder();
            convertView= LayoutInflater.from(context).inflate(R.layout.week_goal_item,null);
            holder.week_goal_item_tiem=(TextView)convertView.findViewById(R.id.week_goal_item_tiem);
            holder.week_goal_item_img=(ImageView)convertView.findViewById(R.id.week_goal_item_img);
            holder.week_goal_item_content=(TextView)convertView.findViewById(R.id.week_goal_item_content);
            holder.week_goal_item_lines=(TextView)convertView.findViewById(R.id.week_goal_item_lines);
            holder.galo_item_lianxu=(TextView)convertView.findViewById(R.id.galo_item_lianxu);
            convertView.setTag(holder);
        }else {
            holder=(WeekGoalHolder)convertView.getTag();
        }
        // Both dates are formatted by TimerUtils.getDateTime4 and joined with a hyphen, giving
        // text of the form begin-end.
        String beginDate = TimerUtils.getDateTime4(list.get(position).getDate_begin());
        String endDate = TimerUtils.getDateTime4(list.get(position).getDate_end());
        holder.week_goal_item_tiem.setText(beginDate+"-"+endDate);
        // A study status of 0 means the goal was missed; any other value is treated as reached.
        if(list.get(position).getStudy_status()==0){
            holder.week_goal_item_content.setText("未达成");
            holder.week_goal_item_content.setTextColor(context.getResources().getColor(R.color.data_center_week));
            holder.week_goal_item_img.setBackground(context.getResources().getDrawable(R.mipmap.icon_data_doing14px));
            holder.week_goal_item_lines.setBackgroundColor(context.getResources().getColor(R.color.weel_goal_gray));

        }else{
            // This branch sets the same four properties as the missed branch, so a recycled row
            // that changes status is fully repainted.
            holder.week_goal_item_content.setText("达成目标");
            holder.week_goal_item_img.setBackground(context.getResources().getDrawable(R.mipmap.icon_data_done14px));
            holder.week_goal_item_lines.setBackgroundColor(context.getResources().getColor(R.color.data_center_week_color));
            holder.week_goal_item_content.setTextColor(context.getResources().getColor(R.color.data_center_week_color));
        }

        // Streak text is shown only for a non-zero count, e.g. 3 gives "目前连续3周".
        if(list.get(position).getLianxu_week_reach()!=0){
            holder.galo_item_lianxu.setText("目前连续"+list.get(position).getLianxu_week_reach()+"周");

        }else{
            // Clearing the text is required because a recycled row may still show the streak of
            // the position it last held.
            holder.galo_item_lianxu.setText("");
        }

        return convertView;
    }

    /**
     * Caches the row's views so getView avoids repeated findViewById calls.
     */
    class WeekGoalHolder{
        private TextView week_goal_item_tiem,week_goal_item_content,week_goal_item_lines,galo_item_lianxu;
        private ImageView week_goal_item_img;

    }
}
