/*
 * Holds the current mock exam reply: an int status and a list of exam entries. Each entry carries
 * an id, title, type, a url to its question file and several time and booking values, all as
 * strings. The class only stores values through plain getters and setters; unset lists and strings
 * are null, and status is 0.
 */
package com.aldalio.athena_android.athmodules.home.beans;

import java.util.List;

/** Current mock exams (getCurMocksV2). */
public class ModelTestBeans {
    private int status;
    /**
     * The list is returned as stored; when the data field is absent this is null, not an empty
     * list.
     */
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String id;
        private String title;
        private String type;
        /**
         * json_file_url only names where the exam's question file lies; nothing here fetches it.
         */
        private String json_file_url;
        /**
         * The four time fields are kept as raw text with no parsing, so putting start, enter,
         * deadline and end in order, or comparing them with the clock, is the reader's job.
         */
        private String start_time;
        private String end_time;
        private String enter_time;
        private String deadline_time;
        private String appoint_time;
        /**
         * appoint_total is a count held as a string; adding to it, say "12" plus 1, needs
         * Integer.parseInt first, which throws on null or non-numeric text.
         */
        private String appoint_total;
        private String is_appoint;
        private String is_route_paper;
        /**
         * attr_confs is a single string, and any structure inside it is left to whoever parses it.
         */
        private String attr_confs;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getJson_file_url() {
            return json_file_url;
        }

        public void setJson_file_url(String json_file_url) {
            this.json_file_url = json_file_url;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public String getEnter_time() {
            return enter_time;
        }

        public void setEnter_time(String enter_time) {
            this.enter_time = enter_time;
        }

        public String getDeadline_time() {
            return deadline_time;
        }

        public void setDeadline_time(String deadline_time) {
            this.deadline_time = deadline_time;
        }

        public String getAppoint_time() {
            return appoint_time;
        }

        public void setAppoint_time(String appoint_time) {
            this.appoint_time = appoint_time;
        }

        public String getAppoint_total() {
            return appoint_total;
        }

        public void setAppoint_total(String appoint_total) {
            this.appoint_total = appoint_total;
        }

        public String getIs_appoint() {
            return is_appoint;
        }

        public void setIs_appoint(String is_appoint) {
            this.is_appoint = is_appoint;
        }

        public String getIs_route_paper() {
            return is_route_paper;
        }

        public void setIs_route_paper(String is_route_paper) {
            this.is_route_paper = is_route_paper;
        }

        public String getAttr_confs() {
            return attr_confs;
        }

        public void setAttr_confs(String attr_confs) {
            this.attr_confs = attr_confs;
        }
    }
}
