/*
 * Holds a status code, a message and a list of records. Each record is a flat set of twenty-two
 * String fields covering timing, score, outline details, flags, answer counts, order positions and
 * two file addresses. The outer class only wraps the list, and each record stands on its own.
 * Every getter returns exactly what its setter stored, with no parsing, checking or copying.
 */
package com.aldalio.athena_android.athmodules.home.beans;

import java.util.List;

public class HistoryQuesBeans {

    private int status;
    private String message;
    /**
     * Null until setData runs, which is not the same as an empty list: iterating getData() without
     * a null check throws NullPointerException when the list was never set.
     */
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Returns the stored list itself, so adding or removing through it changes this bean.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Every field is a String, including those holding counts, times and flags, so any arithmetic
     * or numeric ordering must parse the value first.
     */
    public static class DataBean {

        private String id;
        private String user_id;
        private String start_time;
        /**
         * duration and score are kept as text, and comparing two of them as Strings orders them by
         * character: "9" sorts after "10". Numeric order needs parsing.
         */
        private String duration;
        private String score;
        private String outline_id;
        private String outline_type;
        private String outline_title;
        /**
         * Flag fields are Strings too, so test them with equals rather than ==. Writing the
         * literal first, as in "x".equals(getChapter_flag()), stays null-safe, while calling
         * equals on a null getter result throws.
         */
        private String chapter_flag;
        private String delete_flag;
        private String submit_time;
        private String is_submit;
        private String is_finished;
        private String did_count;
        /**
         * Nothing here ties did_right and did_wrong to did_count: a sum such as 7 + 3 matches a
         * did_count of 10 only if whoever filled the bean kept it so.
         */
        private String did_right;
        private String did_wrong;
        private String question_count;
        private String total_count;
        private String last_orders;
        private String last_item_orders;
        /**
         * Both file fields hold only the address text; this bean never fetches or checks them.
         */
        private String json_file_url;
        private String answer_file_url;

        public String getId() {
            return id;
        }

        /**
         * id is a String, so two ids match only through equals, not by reference.
         */
        public void setId(String id) {
            this.id = id;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getOutline_id() {
            return outline_id;
        }

        public void setOutline_id(String outline_id) {
            this.outline_id = outline_id;
        }

        public String getOutline_type() {
            return outline_type;
        }

        public void setOutline_type(String outline_type) {
            this.outline_type = outline_type;
        }

        public String getOutline_title() {
            return outline_title;
        }

        public void setOutline_title(String outline_title) {
            this.outline_title = outline_title;
        }

        public String getChapter_flag() {
            return chapter_flag;
        }

        public void setChapter_flag(String chapter_flag) {
            this.chapter_flag = chapter_flag;
        }

        public String getDelete_flag() {
            return delete_flag;
        }

        public void setDelete_flag(String delete_flag) {
            this.delete_flag = delete_flag;
        }

        public String getSubmit_time() {
            return submit_time;
        }

        public void setSubmit_time(String submit_time) {
            this.submit_time = submit_time;
        }

        public String getIs_submit() {
            return is_submit;
        }

        public void setIs_submit(String is_submit) {
            this.is_submit = is_submit;
        }

        public String getIs_finished() {
            return is_finished;
        }

        public void setIs_finished(String is_finished) {
            this.is_finished = is_finished;
        }

        public String getDid_count() {
            return did_count;
        }

        public void setDid_count(String did_count) {
            this.did_count = did_count;
        }

        public String getDid_right() {
            return did_right;
        }

        public void setDid_right(String did_right) {
            this.did_right = did_right;
        }

        public String getDid_wrong() {
            return did_wrong;
        }

        public void setDid_wrong(String did_wrong) {
            this.did_wrong = did_wrong;
        }

        public String getQuestion_count() {
            return question_count;
        }

        public void setQuestion_count(String question_count) {
            this.question_count = question_count;
        }

        public String getTotal_count() {
            return total_count;
        }

        public void setTotal_count(String total_count) {
            this.total_count = total_count;
        }

        public String getLast_orders() {
            return last_orders;
        }

        public void setLast_orders(String last_orders) {
            this.last_orders = last_orders;
        }

        public String getLast_item_orders() {
            return last_item_orders;
        }

        public void setLast_item_orders(String last_item_orders) {
            this.last_item_orders = last_item_orders;
        }

        public String getJson_file_url() {
            return json_file_url;
        }

        public void setJson_file_url(String json_file_url) {
            this.json_file_url = json_file_url;
        }

        public String getAnswer_file_url() {
            return answer_file_url;
        }

        public void setAnswer_file_url(String answer_file_url) {
            this.answer_file_url = answer_file_url;
        }
    }
}
