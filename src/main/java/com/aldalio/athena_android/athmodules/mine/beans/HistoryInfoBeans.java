/*
 * Wraps one DataBean of three study-time figures, each kept as text exactly as received; any
 * arithmetic or formatting happens in the caller after parsing.
 */
package com.aldalio.athena_android.athmodules.mine.beans;

/** Study figures of the personal study page (getGlobalStudyData). */
public class HistoryInfoBeans {
    /**
     * Null until set, so reading any figure needs a null check on data first.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Parse before use, e.g. "3725" becomes 3725, which as seconds is 1 h 2 min 5 s;
         * Integer.parseInt throws NumberFormatException on null or non-digit text.
         */
        private String today_study_seconds;
        private String highest_study_seconds;
        private String total_study_seconds;

        public String getToday_study_seconds() {
            return today_study_seconds;
        }

        public void setToday_study_seconds(String today_study_seconds) {
            this.today_study_seconds = today_study_seconds;
        }

        public String getHighest_study_seconds() {
            return highest_study_seconds;
        }

        public void setHighest_study_seconds(String highest_study_seconds) {
            this.highest_study_seconds = highest_study_seconds;
        }

        public String getTotal_study_seconds() {
            return total_study_seconds;
        }

        public void setTotal_study_seconds(String total_study_seconds) {
            this.total_study_seconds = total_study_seconds;
        }
    }
}
