/*
 * Fills a ListView with mock-exam records, one row each, showing the start time, completion status
 * and paper title. When a record has handout data, the row also shows a handout entry that opens
 * HandoutActivity. Rows are recycled through a holder kept in the view's tag. Title display also
 * reads the static map on ModelListViewAdapter, keyed by paper id, which is state shared with that
 * adapter.
 */
package com.aldalio.athena_android.athmodules.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athmodules.courselive.activity.HandoutActivity;
import com.aldalio.athena_android.athmodules.home.beans.DoneBeans;
import com.aldalio.athena_android.athtools.utils.TimerUtils;

import java.util.List;
import java.util.Map;

public class DoneAdapter extends BaseAdapter {
    private List<DoneBeans.DataBean> list;
    private Context context;

    public DoneAdapter(List<DoneBeans.DataBean> list, Context context) {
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
        View rowview = convertView;
        DoneHolder viewHolder;
        // A new row is inflated and its views are looked up once; recycled rows reuse the holder
        // stored in the tag.
        if (convertView == null) {
            viewHolder = new DoneHolder();
            rowview = LayoutInflater.from(context).inflate(R.layout.done_listview_item, null);
            viewHolder.done_item_title = (TextView) rowview.findViewById(R.id.done_item_title);
            viewHolder.listview_item_linear = (LinearLayout) rowview.findViewById(R.id.listview_item_linear);
            viewHolder.done_item_status = (TextView) rowview.findViewById(R.id.done_item_status);
            viewHolder.done_item_time = (TextView) rowview.findViewById(R.id.done_item_time);
            viewHolder.done_item_handout = (LinearLayout) rowview.findViewById(R.id.done_item_handout);
            rowview.setTag(viewHolder);
        } else {
            viewHolder = (DoneHolder) convertView.getTag();
        }
        String date2 = TimerUtils.getDate2(list.get(position).getStart_time());
        viewHolder.done_item_time.setText(date2);
        // Any is_submit value other than "0" selects the completed message.
        if (list.get(position).getIs_submit().equals("0")) {
            viewHolder.done_item_status.setText("此次模考未完成");
        } else {
            viewHolder.done_item_status.setText("此次模考已完成");
        }
        // A null map falls through to setting the title directly, and every branch below sets the
        // title, so each row shows its paper title.
        Map<String, String> map = ModelListViewAdapter.map;
        if (map!=null) {
            String stringMap = map.get(list.get(position).getPaper_id());
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(0, 0);
            // A map entry for this paper id also makes the row's inner layout visible.
            if (stringMap != null) {
                Log.e("DoneAdapter", "------" + list.get(position).getPaper_title());
                if (stringMap.contains(list.get(position).getPaper_title())) {
                    viewHolder.listview_item_linear.setVisibility(View.VISIBLE);
                    viewHolder.done_item_title.setText(list.get(position).getPaper_title());
                } else {
                    viewHolder.listview_item_linear.setVisibility(View.VISIBLE);
                    viewHolder.done_item_title.setText(list.get(position).getPaper_title());
                }
            } else {
                viewHolder.done_item_title.setText(list.get(position).getPaper_title());
            }
        }else {
            viewHolder.done_item_title.setText(list.get(position).getPaper_title());
        }
        // The handout entry is shown only when the file_json string is longer than four
        // characters, so a value of exactly four characters keeps it hidden.
        if (list.get(position).getFile_json().length() > 4) {
            viewHolder.done_item_handout.setVisibility(View.VISIBLE);
        } else {
            viewHolder.done_item_handout.setVisibility(View.GONE);
        }
        // The listener is reattached on every bind, so a recycled row opens the handout of its
        // current position and passes that record's file_json as an extra.
        viewHolder.done_item_handout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, HandoutActivity.class);
                intent.putExtra("file_json", list.get(position).getFile_json());
                context.startActivity(intent);
            }
        });
        return rowview;
    }
    /**
     * Caches the row's views so getView skips the lookups on recycled rows.
     */
    class DoneHolder {
        private TextView done_item_title;
        private TextView done_item_status;
        private TextView done_item_time;
        private LinearLayout listview_item_linear;
        private LinearLayout done_item_handout;

    }
}
