/*
 * Holds the allowed ranges for the weekly plan: one min/max pair for the number of days and one
 * for seconds per day. Each pair has its own nested class so that the JSON objects plan_days and
 * plan_seconds_per_day map onto them by name. Unlike TargetBeans, whose fields have the same names
 * but hold strings, these bounds are ints.
 */
package com.aldalio.athena_android.athmodules.mine.beans;

/** Ranges of the weekly plan (getWeekPlanConf). */
public class TargetConBeans {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private PlanDaysBean plan_days;
        private PlanSecondsPerDayBean plan_seconds_per_day;

        public PlanDaysBean getPlan_days() {
            return plan_days;
        }

        public void setPlan_days(PlanDaysBean plan_days) {
            this.plan_days = plan_days;
        }

        public PlanSecondsPerDayBean getPlan_seconds_per_day() {
            return plan_seconds_per_day;
        }

        public void setPlan_seconds_per_day(PlanSecondsPerDayBean plan_seconds_per_day) {
            this.plan_seconds_per_day = plan_seconds_per_day;
        }

        public static class PlanDaysBean {
            /**
             * Both bounds are ints and default to 0 when the key is absent, so a range missing
             * from the answer reads as min 0, max 0.
             */
            private int min;
            private int max;

            public int getMin() {
                return min;
            }

            public void setMin(int min) {
                this.min = min;
            }

            public int getMax() {
                return max;
            }

            public void setMax(int max) {
                this.max = max;
            }
        }

        public static class PlanSecondsPerDayBean {
            /**
             * This range is in seconds per day, not minutes, and has the same default of 0 when
             * absent.
             */
            private int min;
            private int max;

            public int getMin() {
                return min;
            }

            public void setMin(int min) {
                this.min = min;
            }

            public int getMax() {
                return max;
            }

            public void setMax(int max) {
                this.max = max;
            }
        }
    }
}
