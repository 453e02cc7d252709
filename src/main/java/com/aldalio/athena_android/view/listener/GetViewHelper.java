/*
 * Builds cell views for DayAdapter and WeekAdapter; the day flag is true when that day matches the
 * adapter's selected date.
 */
package com.aldalio.athena_android.view.listener;

import android.view.View;
import android.view.ViewGroup;

import org.joda.time.DateTime;

public interface GetViewHelper {
    View getDayView(int position, View convertView, ViewGroup parent, DateTime dateTime,boolean flag);

    View getWeekView(int position, View convertView, ViewGroup parent, String week);
}
