/*
 * Holds one report record as plain mutable state: an outer object with an int status, a message
 * string and one nested DataBean whose fields are all strings. No method computes anything. Each
 * getter returns the stored reference unchanged, and each setter overwrites it. A field that was
 * never set reads back as null, and an unset status reads as 0. Values go in through the setters
 * and come out through the getters, and no call order is required.
 */
package com.aldalio.athena_android.athmodules.mine.beans;

public class HisReportBenas {

    /**
     * Stays null until setData is called, so any caller reaching into getData() must check for
     * null before reading a nested field, or it gets a NullPointerException.
     */
    private DataBean data;
    private String message;
    /**
     * Primitive int, so an instance that never received a status reports 0 rather than null, and
     * that 0 cannot be told apart from an explicit 0.
     */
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

    /**
     * Static nested class, so it can be created and filled on its own without an outer
     * HisReportBenas instance, and it keeps no reference back to one.
     */
    public static class DataBean {

        /**
         * Every field in this class is a String, including those that read like counts, seconds,
         * scores or ranks. Any arithmetic or numeric comparison therefore needs a parse first. A
         * null or non-numeric value makes Integer.parseInt throw, and comparing the raw strings
         * orders "9" after "10".
         */
        private String create_share_img_time;
        private String date;
        private String finished_course_days;
        private String finished_course_weeks;
        private String id;
        private String latest_time_in_day;
        private String longest_learn_date;
        private String longest_learn_seconds;
        /**
         * This field and the three max_gongji fields after it form one group, and the four
         * max_jiaoji fields form a parallel group of the same shape. Nothing here ties the members
         * of a group together, so setting one leaves the other three as they were.
         */
        private String max_gongji_mock_class_rank;
        private String max_gongji_mock_score;
        private String max_gongji_paper_id;
        private String max_gongji_paper_name;
        private String max_jiaoji_mock_class_rank;
        private String max_jiaoji_mock_score;
        private String max_jiaoji_paper_id;
        private String max_jiaoji_paper_name;
        /**
         * Stored independently of create_share_img_time, so updating either one does not change
         * the other.
         */
        private String share_img_url;
        private String start_study_date;
        private String total_course_days;
        /**
         * Held as text like longest_learn_seconds. Turning "5400" into hours means parsing it and
         * dividing by 3600, which with integer division gives 1 and drops the remaining 1800
         * seconds.
         */
        private String total_course_seconds;
        private String total_gongji_mock;
        private String total_jiaoji_mock;
        /**
         * A String like id, so two ids must be compared with equals; == would test object identity
         * and can be false for equal text.
         */
        private String user_id;

        /**
         * No getter in this class substitutes a default, unlike getFav_id and getDetail_img_url
         * elsewhere in this package. An unset field returns null here.
         */
        public String getCreate_share_img_time() {
            return create_share_img_time;
        }

        public void setCreate_share_img_time(String create_share_img_time) {
            this.create_share_img_time = create_share_img_time;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getFinished_course_days() {
            return finished_course_days;
        }

        public void setFinished_course_days(String finished_course_days) {
            this.finished_course_days = finished_course_days;
        }

        public String getFinished_course_weeks() {
            return finished_course_weeks;
        }

        public void setFinished_course_weeks(String finished_course_weeks) {
            this.finished_course_weeks = finished_course_weeks;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getLatest_time_in_day() {
            return latest_time_in_day;
        }

        public void setLatest_time_in_day(String latest_time_in_day) {
            this.latest_time_in_day = latest_time_in_day;
        }

        public String getLongest_learn_date() {
            return longest_learn_date;
        }

        public void setLongest_learn_date(String longest_learn_date) {
            this.longest_learn_date = longest_learn_date;
        }

        public String getLongest_learn_seconds() {
            return longest_learn_seconds;
        }

        public void setLongest_learn_seconds(String longest_learn_seconds) {
            this.longest_learn_seconds = longest_learn_seconds;
        }

        public String getMax_gongji_mock_class_rank() {
            return max_gongji_mock_class_rank;
        }

        public void setMax_gongji_mock_class_rank(String max_gongji_mock_class_rank) {
            this.max_gongji_mock_class_rank = max_gongji_mock_class_rank;
        }

        public String getMax_gongji_mock_score() {
            return max_gongji_mock_score;
        }

        public void setMax_gongji_mock_score(String max_gongji_mock_score) {
            this.max_gongji_mock_score = max_gongji_mock_score;
        }

        public String getMax_gongji_paper_id() {
            return max_gongji_paper_id;
        }

        public void setMax_gongji_paper_id(String max_gongji_paper_id) {
            this.max_gongji_paper_id = max_gongji_paper_id;
        }

        public String getMax_gongji_paper_name() {
            return max_gongji_paper_name;
        }

        public void setMax_gongji_paper_name(String max_gongji_paper_name) {
            this.max_gongji_paper_name = max_gongji_paper_name;
        }

        public String getMax_jiaoji_mock_class_rank() {
            return max_jiaoji_mock_class_rank;
        }

        public void setMax_jiaoji_mock_class_rank(String max_jiaoji_mock_class_rank) {
            this.max_jiaoji_mock_class_rank = max_jiaoji_mock_class_rank;
        }

        public String getMax_jiaoji_mock_score() {
            return max_jiaoji_mock_score;
        }

        public void setMax_jiaoji_mock_score(String max_jiaoji_mock_score) {
            this.max_jiaoji_mock_score = max_jiaoji_mock_score;
        }

        public String getMax_jiaoji_paper_id() {
            return max_jiaoji_paper_id;
        }

        public void setMax_jiaoji_paper_id(String max_jiaoji_paper_id) {
            this.max_jiaoji_paper_id = max_jiaoji_paper_id;
        }

        public String getMax_jiaoji_paper_name() {
            return max_jiaoji_paper_name;
        }

        public void setMax_jiaoji_paper_name(String max_jiaoji_paper_name) {
            this.max_jiaoji_paper_name = max_jiaoji_paper_name;
        }

        public String getShare_img_url() {
            return share_img_url;
        }

        public void setShare_img_url(String share_img_url) {
            this.share_img_url = share_img_url;
        }

        public String getStart_study_date() {
            return start_study_date;
        }

        public void setStart_study_date(String start_study_date) {
            this.start_study_date = start_study_date;
        }

        public String getTotal_course_days() {
            return total_course_days;
        }

        public void setTotal_course_days(String total_course_days) {
            this.total_course_days = total_course_days;
        }

        public String getTotal_course_seconds() {
            return total_course_seconds;
        }

        public void setTotal_course_seconds(String total_course_seconds) {
            this.total_course_seconds = total_course_seconds;
        }

        public String getTotal_gongji_mock() {
            return total_gongji_mock;
        }

        public void setTotal_gongji_mock(String total_gongji_mock) {
            this.total_gongji_mock = total_gongji_mock;
        }

        public String getTotal_jiaoji_mock() {
            return total_jiaoji_mock;
        }

        public void setTotal_jiaoji_mock(String total_jiaoji_mock) {
            this.total_jiaoji_mock = total_jiaoji_mock;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }
    }
}
