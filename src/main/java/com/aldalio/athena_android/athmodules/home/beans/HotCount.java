/*
 * Holds three counters and an update time as plain mutable fields with getters and setters, with
 * no logic linking them.
 */
package com.aldalio.athena_android.athmodules.home.beans;

public class HotCount {
    //当前日期天数
    private long current_day ;

    //显示天数
    private int show_day_count ;

    //每日显示次数
    private int daily_show_count ;

    private String update_time;

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    /**
     * Returns a long while the two counts below return int, so storing it in one of them needs a
     * cast, which drops the high bits of values beyond int range.
     */
    public long getCurrent_day() {
        return current_day;
    }

    public void setCurrent_day(long current_day) {
        this.current_day = current_day;
    }

    public int getShow_day_count() {
        return show_day_count;
    }

    public void setShow_day_count(int show_day_count) {
        this.show_day_count = show_day_count;
    }

    public int getDaily_show_count() {
        return daily_show_count;
    }

    public void setDaily_show_count(int daily_show_count) {
        this.daily_show_count = daily_show_count;
    }
}
