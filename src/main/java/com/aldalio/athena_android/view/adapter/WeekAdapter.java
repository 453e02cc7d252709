/*
 * Supplies seven fixed weekday labels to a list-style view, passing each label and its position to
 * GetViewHelper.getWeekView to build the cell.
 */
package com.aldalio.athena_android.view.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.aldalio.athena_android.view.listener.GetViewHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class WeekAdapter extends BaseAdapter {
    private List<String> weeks;
    private GetViewHelper getViewHelper;

    public WeekAdapter(GetViewHelper getViewHelper) {
        this.getViewHelper = getViewHelper;
        String[] source = {"", "日", "一", "二", "三", "四", "五", "六"};
        weeks = new ArrayList<>(Arrays.asList(source));
        // Dropping the leading empty entry leaves seven labels, so position 0 is 日 (Sunday) and
        // position 6 is 六 (Saturday), matching getCount.
        weeks.remove(0);
    }

    @Override
    public int getCount() {
        return 7;
    }

    @Override
    public Object getItem(int position) {
        return weeks.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getViewHelper.getWeekView(position, convertView, parent, weeks.get(position));
    }
}
