/*
 * Holds a response whose data carries one week summary, a list of per-day entries and a plan_info
 * list whose element type is left open. WeekReportBean and each DaysBean both have study_seconds
 * and study_status ints. Nothing here keeps the week figures equal to the sum of the days, so the
 * two can disagree. Every class only stores and returns values, with no checks.
 */
package com.aldalio.athena_android.athmodules.mine.beans;

import java.util.List;

public class DataCenterWeekBeans {

    private DataBean data;
    private String message;
    private int status;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public static class DataBean {

        /**
         * Null until set, so code that reads the week summary must check getWeek_report() before
         * calling its getters.
         */
        private WeekReportBean week_report;
        private List<DaysBean> days;
        /**
         * Declared as List<?>, so elements can only be read as Object, and nothing except null can
         * be added through this reference. Callers must cast each element to the type they expect.
         */
        private List<?> plan_info;

        public WeekReportBean getWeek_report() {
            return week_report;
        }

        public void setWeek_report(WeekReportBean week_report) {
            this.week_report = week_report;
        }

        public List<DaysBean> getDays() {
            return days;
        }

        public void setDays(List<DaysBean> days) {
            this.days = days;
        }

        public List<?> getPlan_info() {
            return plan_info;
        }

        public void setPlan_info(List<?> plan_info) {
            this.plan_info = plan_info;
        }

        public static class WeekReportBean {

            private String date_begin;
            private String date_end;
            /**
             * day_count and reach_day_count are independent ints. Nothing here keeps
             * reach_day_count at or below day_count, or keeps either one within 0 to 7.
             */
            private int day_count;
            /**
             * id is an int while user_id is a String, so the two identifiers need different
             * handling when compared or stored.
             */
            private int id;
            private int lianxu_week_reach;
            private int reach_day_count;
            /**
             * Held in an int, whose maximum is 2147483647. Adding many of these values in an int
             * can wrap around to a negative number, while a long total does not. An unset value
             * reads 0.
             */
            private int study_seconds;
            private int study_status;
            private String user_id;
            private int week_order;

            public String getDate_begin() {
                return date_begin;
            }

            public void setDate_begin(String date_begin) {
                this.date_begin = date_begin;
            }

            public String getDate_end() {
                return date_end;
            }

            public void setDate_end(String date_end) {
                this.date_end = date_end;
            }

            public int getDay_count() {
                return day_count;
            }

            public void setDay_count(int day_count) {
                this.day_count = day_count;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getLianxu_week_reach() {
                return lianxu_week_reach;
            }

            public void setLianxu_week_reach(int lianxu_week_reach) {
                this.lianxu_week_reach = lianxu_week_reach;
            }

            public int getReach_day_count() {
                return reach_day_count;
            }

            public void setReach_day_count(int reach_day_count) {
                this.reach_day_count = reach_day_count;
            }

            public int getStudy_seconds() {
                return study_seconds;
            }

            public void setStudy_seconds(int study_seconds) {
                this.study_seconds = study_seconds;
            }

            public int getStudy_status() {
                return study_status;
            }

            public void setStudy_status(int study_status) {
                this.study_status = study_status;
            }

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public int getWeek_order() {
                return week_order;
            }

            public void setWeek_order(int week_order) {
                this.week_order = week_order;
            }
        }

        public static class DaysBean {

            /**
             * The date is raw text with no format check, so sorting days by it as strings only
             * matches date order if every value uses one fixed-width layout.
             */
            private String date;
            /**
             * Each day's study_seconds and study_status are ints, so a day with no value set reads
             * 0 for both.
             */
            private int study_seconds;
            private int study_status;

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public int getStudy_seconds() {
                return study_seconds;
            }

            public void setStudy_seconds(int study_seconds) {
                this.study_seconds = study_seconds;
            }

            public int getStudy_status() {
                return study_status;
            }

            public void setStudy_status(int study_status) {
                this.study_status = study_status;
            }
        }
    }
}
