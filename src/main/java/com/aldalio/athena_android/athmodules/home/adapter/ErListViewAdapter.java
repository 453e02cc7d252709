/*
 * Shows practice entries grouped by year in a pinned-section list, where every row is a section
 * row holding a nested ListView backed by a one-entry ErChildAdapter. A year header appears on a
 * row only when its year differs from the row above. Entries therefore have to arrive sorted by
 * year for each year to get a single header: for years 2019, 2019, 2020, headers show on rows 0
 * and 2. setData swaps the backing list and redraws.
 */
package com.aldalio.athena_android.athmodules.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.baseview.SectionPinAdapter;
import com.aldalio.athena_android.athmodules.courselive.beans.ErBeans;

import java.util.ArrayList;
import java.util.List;

public class ErListViewAdapter extends SectionPinAdapter {

    private static final int VIEW_TYPE_ITEM_CONTENT = 1;
    private static final int VIEW_TYPE_ITEM_TIME = 0;
    private Context context;
    private List<ErBeans.DataBean> list;
    /**
     * Replaced on each bind, so it refers only to the child adapter of the last row drawn.
     */
    private ErChildAdapter childAdapter;
    /**
     * Year of the most recently shown header. It starts at "0"; the first row shows its year
     * unless that year is "0".
     */
    private String first = "0";

    public ErListViewAdapter(List<ErBeans.DataBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    /**
     * The given list is kept by reference, not copied, so later changes to it show on the next
     * redraw.
     */
    public void setData(List<ErBeans.DataBean> datas) {
        this.list = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list yields an empty view rather than an exception.
        return list == null ? 0 : list.size();
    }

    @Override
    public ErBeans.DataBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports the same id, 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    /**
     * Every position gets the time type, which makes isSection true for every row.
     */
    @Override
    public int getItemViewType(int position) {
        return VIEW_TYPE_ITEM_TIME;
    }

    @Override
    public boolean isSection(int position) {
        return getItemViewType(position) == VIEW_TYPE_ITEM_TIME;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        ViewSectionHolder sectionHolder;
        // The year is compared with the year of the row above, or with "0" for the first row.
        if (type == VIEW_TYPE_ITEM_TIME) {
            if (convertView == null) {
                // A view is inflated only when none is offered for reuse; the holder keeps the
                // header and the nested list views.
                sectionHolder = new ViewSectionHolder();
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.item_adapter_title, null);
                sectionHolder.mViewSectionName = (TextView) convertView
                        .findViewById(R.id.text_adapter_title_name);
                sectionHolder.title_item_listview = (ListView) convertView
                        .findViewById(R.id.title_item_listview);
                convertView.setTag(sectionHolder);
            } else {
                sectionHolder = (ViewSectionHolder) convertView.getTag();
            }
            // Only show the year header when it differs from the previous row's year
            String previous = position == 0 ? "0" : list.get(position - 1).getYear();
            if (TextUtils.equals(previous, list.get(position).getYear())) {
                // Both branches build a fresh one-entry child adapter for this row; they differ
                // only in the header's visibility and text.
                List<ErBeans.DataBean> list1 = new ArrayList<>();
                list1.add(list.get(position));
                childAdapter = new ErChildAdapter(list1, context);
                sectionHolder.title_item_listview.setAdapter(childAdapter);
                childAdapter.notifyDataSetChanged();
                // The other branch makes the header visible again when this view is reused.
                sectionHolder.mViewSectionName.setVisibility(View.GONE);
            } else {
                List<ErBeans.DataBean> list1 = new ArrayList<>();
                list1.add(list.get(position));
                childAdapter = new ErChildAdapter(list1, context);
                sectionHolder.title_item_listview.setAdapter(childAdapter);
                childAdapter.notifyDataSetChanged();
                // Records the year just shown as a header.
                first = list.get(position).getYear();
                sectionHolder.mViewSectionName.setText(first);
                sectionHolder.mViewSectionName.setVisibility(View.VISIBLE);
            }
        }
        return convertView;
    }


    private class ViewSectionHolder {
        private TextView mViewSectionName;
        private ListView title_item_listview;
    }
}
