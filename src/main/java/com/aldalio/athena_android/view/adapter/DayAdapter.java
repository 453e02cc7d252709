/*
 * Feeds a seven-cell row of consecutive days to a list-style view. Each getView hands one day, and
 * whether it matches the selected date, to the GetViewHelper that builds the cell.
 */
package com.aldalio.athena_android.view.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.aldalio.athena_android.view.listener.GetViewHelper;
import com.aldalio.athena_android.view.utils.CalendarUtil;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class DayAdapter extends BaseAdapter {
    private List<DateTime> dateTimes;
    private GetViewHelper getViewHelper;
    private  DateTime selectDateTime;

    public DayAdapter(DateTime startDateTime, GetViewHelper getViewHelper,DateTime selectDateTime) {
        this.getViewHelper = getViewHelper;
        this.selectDateTime = selectDateTime;
        dateTimes = new ArrayList<>();
        // Day i is the start plus i days, so a start on the 10th gives the 10th through the 16th.
        for (int i = 0; i < 7; i++) {
            dateTimes.add(new DateTime(startDateTime).plusDays(i));
        }
    }

    @Override
    public int getCount() {
        return 7;
    }

    @Override
    public DateTime getItem(int position) {
        return dateTimes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getViewHelper.getDayView(position, convertView, parent, dateTimes.get(position), CalendarUtil.isSameDay(dateTimes.get(position),this.selectDateTime));
    }

    /**
     * Only stores the date; cells show the new selection once the adapter is asked for views
     * again, e.g. after notifyDataSetChanged.
     */
    public void setSelectDateTime(DateTime selectDateTime){
       this.selectDateTime = selectDateTime;
    }
}
