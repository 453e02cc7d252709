/*
 * Holds the past-paper reply: an int status and a list of papers, each with an id, title and
 * is_submit string. HistoryExamAdapter shows each entry's title as one row.
 */
package com.aldalio.athena_android.athmodules.home.beans;

import java.util.List;

/** Past mock papers (getPaperList). */
public class HistoryBeans {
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
        /**
         * is_submit is a string flag, not a boolean, and it is null when unset.
         */
        private String is_submit;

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

        public String getIs_submit() {
            return is_submit;
        }

        public void setIs_submit(String is_submit) {
            this.is_submit = is_submit;
        }
    }
}
