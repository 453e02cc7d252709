// Stand-in for NCalendar (com.necer.ncalendar), which no registry serves: told the day selected in a MonthCalendar
// (at the start, on a tap, on a change of month, setDate or toToday).
package com.necer.ncalendar.listener;

import org.joda.time.DateTime;

public interface OnMonthCalendarChangedListener {
    void onMonthCalendarChanged(DateTime dateTime);
}
