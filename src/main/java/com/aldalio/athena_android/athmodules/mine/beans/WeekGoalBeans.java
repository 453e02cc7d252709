/*
 * Holds one week's report: data carries plan_info as a string and week_report, whose only field is
 * reach_day_count. Field names mirror the JSON keys so the setters are matched by name.
 */
package com.aldalio.athena_android.athmodules.mine.beans;

/** One week's report (getWeekReport). */
public class WeekGoalBeans {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * plan_info is kept as one string, and any structure inside it is not parsed here.
         */
        private String plan_info;
        private WeekReportBean week_report;

        public String getPlan_info() {
            return plan_info;
        }

        public void setPlan_info(String plan_info) {
            this.plan_info = plan_info;
        }

        public WeekReportBean getWeek_report() {
            return week_report;
        }

        public void setWeek_report(WeekReportBean week_report) {
            this.week_report = week_report;
        }

        public static class WeekReportBean {
            /**
             * An int, so a missing key reads as 0 days rather than null.
             */
            private int reach_day_count;

            public int getReach_day_count() {
                return reach_day_count;
            }

            public void setReach_day_count(int reach_day_count) {
                this.reach_day_count = reach_day_count;
            }
        }
    }
}
