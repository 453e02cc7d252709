/*
 * Holds the study-time answer: a top-level int status plus data. data carries a list of days, each
 * with a date and its study seconds as strings, and user_info with one image url. Field names
 * mirror the JSON keys so a mapper fills the setters by name.
 */
package com.aldalio.athena_android.athmodules.mine.beans;

import java.util.List;

/** Study time per day (getStudyDays). */
public class TodayStuBeans {
    /**
     * The status is an int, so a missing status reads as 0.
     */
    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Null when the days key is absent; otherwise it holds one entry for each day the answer
         * lists.
         */
        private List<DaysBean> days;
        private UserInfoBean user_info;

        public List<DaysBean> getDays() {
            return days;
        }

        public void setDays(List<DaysBean> days) {
            this.days = days;
        }

        public UserInfoBean getUser_info() {
            return user_info;
        }

        public void setUser_info(UserInfoBean user_info) {
            this.user_info = user_info;
        }

        public static class DaysBean {
            private String date;
            /**
             * Seconds are kept as text; for example "5400" parses to 5400 s, or 90 minutes. A
             * missing key leaves the field null.
             */
            private String study_seconds;

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public String getStudy_seconds() {
                return study_seconds;
            }

            public void setStudy_seconds(String study_seconds) {
                this.study_seconds = study_seconds;
            }
        }

        public static class UserInfoBean {
            private String user_desk_img_url;

            public String getUser_desk_img_url() {
                return user_desk_img_url;
            }

            public void setUser_desk_img_url(String user_desk_img_url) {
                this.user_desk_img_url = user_desk_img_url;
            }
        }
    }
}
