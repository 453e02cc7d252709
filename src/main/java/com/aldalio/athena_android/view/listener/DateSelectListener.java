/*
 * Callback that receives one DateTime through onDateSelect.
 */
package com.aldalio.athena_android.view.listener;

import org.joda.time.DateTime;

public interface DateSelectListener {
    void onDateSelect(DateTime date);
}
