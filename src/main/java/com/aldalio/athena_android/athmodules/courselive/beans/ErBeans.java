/*
 * Wraps a status code and a flat list of DataBean entries, one per paper, each with id, title,
 * type, year, a done marker and a file URL. There is no nesting beyond the list and no validation,
 * so absent keys leave null strings and a status of 0.
 */
package com.aldalio.athena_android.athmodules.courselive.beans;

import java.util.List;

/** Answer of the past-paper lists: status and the papers (title, year, type, file). */
public class ErBeans {
    private int status;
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
        private String year;
        /**
         * Kept as a String, not a boolean, so callers compare its text, and null is a separate
         * case.
         */
        private String is_do;
        /**
         * Only the URL is stored; this class never fetches or reads the file it points to.
         */
        private String json_file_url;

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

        public String getYear() {
            return year;
        }

        public void setYear(String year) {
            this.year = year;
        }

        public String getIs_do() {
            return is_do;
        }

        public void setIs_do(String is_do) {
            this.is_do = is_do;
        }

        public String getJson_file_url() {
            return json_file_url;
        }

        public void setJson_file_url(String json_file_url) {
            this.json_file_url = json_file_url;
        }
    }
}
