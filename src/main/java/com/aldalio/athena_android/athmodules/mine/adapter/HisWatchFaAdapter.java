/*
 * Shows a watch-history list in which each row holds a nested vertical RecyclerView with a single
 * course entry, served by a HisWatchAdapter built for that row alone. A date header appears above
 * a row only when its last_time date differs from the previous row's date, so rows sharing a date
 * read as one group. This grouping only joins rows that sit next to each other in the list. The
 * header reads 今日 when the date equals the string from TimerUtils.GetNowMonth().
 */
package com.aldalio.athena_android.athmodules.mine.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athmodules.courselive.beans.MyCourseSubBeans;
import com.aldalio.athena_android.athtools.utils.TimerUtils;

import java.util.ArrayList;
import java.util.List;

//历史学习父类适配器
public class HisWatchFaAdapter extends RecyclerView.Adapter {
    /**
     * Kept by reference. Each row is compared with the row at the previous index, so the list
     * order decides where headers appear.
     */
    private List<MyCourseSubBeans.DataBean> list;
    private Context context;
    /**
     * Overwritten on every create and bind, and used only inside those calls.
     */
    private HisWatchHolder hisWatchHolder;
    /**
     * Adapter of the nested list for the row bound most recently; a new one is made on each bind.
     */
    private HisWatchAdapter adapter;
    /**
     * Date of the row before the one being bound ("0" before the first row), set on every bind.
     */
    private String first ="0";
    public HisWatchFaAdapter(Context context, List<MyCourseSubBeans.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the item root's layout params from XML are not applied.
        View inflate = LayoutInflater.from(context).inflate(R.layout.his_watchfa_item, null);
        hisWatchHolder = new HisWatchHolder(inflate);
        return hisWatchHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        hisWatchHolder = (HisWatchHolder) holder;
        // Hidden first so that a recycled holder which showed a header does not keep it for a row
        // that continues a group.
        hisWatchHolder.his_watchfa_item_time.setVisibility(View.GONE);
        first = position > 0 ? TimerUtils.getDateTime(list.get(position - 1).getLast_time()) : "0";
        // Example with row dates A, A, B: row 0 compares "0" with A and shows header A; row 1
        // compares A with A and hides it; row 2 compares A with B and shows header B.
        if(first.equals(TimerUtils.getDateTime(list.get(position).getLast_time()))){
            // The nested list always gets exactly one item, the current row.
            List<MyCourseSubBeans.DataBean> listData =new ArrayList<>();
            listData.add(list.get(position));
            adapter = new HisWatchAdapter(context, listData);
            // A new vertical manager is set before the adapter on each bind, so the nested list
            // lays out top to bottom.
            LinearLayoutManager manager = new LinearLayoutManager(context);
            manager.setOrientation(RecyclerView.VERTICAL);
            hisWatchHolder.his_watchfa_item_recy.setLayoutManager(manager);
            hisWatchHolder.his_watchfa_item_recy.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }else{
            hisWatchHolder.his_watchfa_item_time.setVisibility(View.VISIBLE);
            // Reassigned to this row's own date, which is the text the header shows.
            first = TimerUtils.getDateTime(list.get(position).getLast_time());

            // The header becomes 今日 only when the formatted date string exactly matches the one
            // GetNowMonth returns; otherwise the date string itself is shown.
            String now = TimerUtils.GetNowMonth();
            if(first.equals(now)){
                hisWatchHolder.his_watchfa_item_time.setText("今日");
            }else {
                hisWatchHolder.his_watchfa_item_time.setText(first);
            }
            List<MyCourseSubBeans.DataBean> listData =new ArrayList<>();
            listData.add(list.get(position));
            adapter = new HisWatchAdapter(context, listData);
            LinearLayoutManager manager = new LinearLayoutManager(context);
            manager.setOrientation(RecyclerView.VERTICAL);
            hisWatchHolder.his_watchfa_item_recy.setLayoutManager(manager);
            hisWatchHolder.his_watchfa_item_recy.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Holds the date header and the nested list of one row.
     */
    class HisWatchHolder extends RecyclerView.ViewHolder {
        private RecyclerView his_watchfa_item_recy;
        private TextView his_watchfa_item_time;
        public HisWatchHolder(View itemView) {
            super(itemView);
            his_watchfa_item_time=itemView.findViewById(R.id.his_watchfa_item_time);
            his_watchfa_item_recy = itemView.findViewById(R.id.his_watchfa_item_recy);
        }
    }
}
