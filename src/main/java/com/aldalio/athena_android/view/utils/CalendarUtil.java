/*
 * Static date checks: two DateTimes count as the same day when their yyyyMMdd texts match, each
 * printed in its own zone; isToday compares against the current time.
 */
package com.aldalio.athena_android.view.utils;

import org.joda.time.DateTime;

public class CalendarUtil {
    public static boolean isSameDay(DateTime date1, DateTime date2) {
        return date1.toString("yyyyMMdd").equals(date2.toString("yyyyMMdd"));
    }

    public static boolean isSameDayString(String date1,String date2){
          return  date1.equals(date2);
    }

    public static boolean isToday(DateTime date) {
        return isSameDay(date, new DateTime());
    }
}
