package com.aldalio.athena_android.athmodules.courselive.beans;

/** One day of courseMonthlyCalendar: the lesson ids and their count. */
public class MonthBeans {
    private String ids;
    private String count;

    public String getIds() {
        return ids;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
