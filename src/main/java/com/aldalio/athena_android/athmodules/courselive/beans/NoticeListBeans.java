/*
 * Holds a flat list of notices, each with an id, a title, a begin time, a content URL and a read
 * state, and has no status field. Every value is a String, stored and returned as given.
 */
package com.aldalio.athena_android.athmodules.courselive.beans;

import java.util.List;

/** Answer of getNoticeList: the notices of a course with their read state. */
public class NoticeListBeans {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String content_url;
        /**
         * Text rather than a boolean, so the read state is compared as a string, and null needs
         * its own handling.
         */
        private String read_status;
        private String id;
        private String title;
        /**
         * Kept as text with no time format assumed, so sorting notices by it needs parsing first.
         */
        private String time_begin;

        public String getContent_url() {
            return content_url;
        }

        public void setContent_url(String content_url) {
            this.content_url = content_url;
        }

        public String getRead_status() {
            return read_status;
        }

        public void setRead_status(String read_status) {
            this.read_status = read_status;
        }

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

        public String getTime_begin() {
            return time_begin;
        }

        public void setTime_begin(String time_begin) {
            this.time_begin = time_begin;
        }
    }
}
