/*
 * Callback handed one DateTime, named sunday, through onWeekChanged.
 */
package com.aldalio.athena_android.view.listener;

import org.joda.time.DateTime;

public interface WeekChangeListener {
    void onWeekChanged(DateTime sunday);
}
