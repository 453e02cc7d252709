/*
 * Stores a plan's day count and per-day seconds as strings, with no computation.
 */
package com.aldalio.athena_android.athmodules.mine.beans;

/** A weekly plan (plan_info of a week report). */
public class PlanInfoBean {
    private String plan_days;
    /**
     * Neither field holds a weekly total; it comes from parsing both, e.g. "5" days × "3600" =
     * 18000.
     */
    private String plan_seconds_per_day;

    public String getPlan_days() {
        return plan_days;
    }

    public void setPlan_days(String plan_days) {
        this.plan_days = plan_days;
    }

    public String getPlan_seconds_per_day() {
        return plan_seconds_per_day;
    }

    public void setPlan_seconds_per_day(String plan_seconds_per_day) {
        this.plan_seconds_per_day = plan_seconds_per_day;
    }
}
