/*
 * Holds the show-cycle state of one ad: its ID, first, next and end show times, cycle settings,
 * how many times it has been shown, a current time and an update time. Each field has a plain
 * getter and setter with no checks or logic. All time fields are longs except update_time, which
 * is a String.
 */
package com.aldalio.athena_android.ad.bean;

public class AdShowCycleBean{
    private String ad_id;//广告ID
    private long first_show_time;//首次展示时间
    /**
     * Like the other time fields except update_time, kept as a long with no unit or range check;
     * any value is stored as given.
     */
    private long next_show_time;

    public long getFirst_show_time() {
        return first_show_time;
    }

    public void setFirst_show_time(long first_show_time) {
        this.first_show_time = first_show_time;
    }

    public long getNext_show_time() {
        return next_show_time;
    }

    public void setNext_show_time(long next_show_time) {
        this.next_show_time = next_show_time;
    }

    public long getEnd_time() {
        return end_time;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    /**
     * Declared after its accessors above. Java resolves fields across the whole class, so this
     * order has no effect.
     */
    private long end_time;
    private int cycle;//循环
    private int cycle_count;//循环次数
    private long current_time;
    /**
     * A String, unlike the long time fields, so it is returned exactly as set and is never
     * compared or converted here.
     */
    private String update_time;
    private int count;//已展示次数

    public int getCycle() {
        return cycle;
    }

    public int getCycle_count() {
        return cycle_count;
    }

    public void setCycle_count(int cycle_count) {
        this.cycle_count = cycle_count;
    }

    public void setCycle(int cycle) {
        this.cycle = cycle;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getAd_id() {
        return ad_id;
    }

    public void setAd_id(String ad_id) {
        this.ad_id = ad_id;
    }

    public long getCurrent_time() {
        return current_time;
    }

    public void setCurrent_time(long current_time) {
        this.current_time = current_time;
    }


    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }
}
