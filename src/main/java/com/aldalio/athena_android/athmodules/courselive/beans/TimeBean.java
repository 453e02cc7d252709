package com.aldalio.athena_android.athmodules.courselive.beans;

/** One day of the open-class time axis, and whether it is chosen. */
public class TimeBean {
    private boolean select;
    private String time;

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
