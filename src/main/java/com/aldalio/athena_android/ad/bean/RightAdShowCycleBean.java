/*
 * Holds hide-by-click state for one ad: its ID, the click and cycle counters for hiding, first and
 * next show times, and an update time. Each field has a plain getter and setter with no
 * validation. Counters are ints, show times are longs, and update_time is a String.
 */
package com.aldalio.athena_android.ad.bean;

public class RightAdShowCycleBean {
    private int click_count_hide; // 隐藏已经点击次数
    private int click_count_hide_cycle; // 隐藏循环次数

    public int getClick_count_hide() {
        return click_count_hide;
    }

    public void setClick_count_hide(int click_count_hide) {
        this.click_count_hide = click_count_hide;
    }

    /**
     * Set and read only through the accessors below; nothing here relates it to first_show_time.
     */
    private long next_show_time;

    public long getNext_show_time() {
        return next_show_time;
    }

    public void setNext_show_time(long next_show_time) {
        this.next_show_time = next_show_time;
    }

    public long getFirst_show_time() {
        return first_show_time;
    }

    public void setFirst_show_time(long first_show_time) {
        this.first_show_time = first_show_time;
    }

    /**
     * Declared after its own accessors; field order inside the class does not change behaviour.
     */
    private long first_show_time;
    private String ad_id;//广告ID
    private String update_time;

    public String getAd_id() {
        return ad_id;
    }

    public void setAd_id(String ad_id) {
        this.ad_id = ad_id;
    }


    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public int getClick_count_hide_cycle() {
        return click_count_hide_cycle;
    }

    public void setClick_count_hide_cycle(int click_count_hide_cycle) {
        this.click_count_hide_cycle = click_count_hide_cycle;
    }
}
