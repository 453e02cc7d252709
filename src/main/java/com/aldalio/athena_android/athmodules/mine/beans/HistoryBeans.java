/*
 * Holds a parsed list of paper records: an int status beside a list of DataBean rows, each row
 * keeping its ids, title and two flags as text. Nothing is computed; each getter hands back
 * exactly what its setter or the parser stored.
 */
package com.aldalio.athena_android.athmodules.mine.beans;

import java.util.List;

/** Paper records of a user (getMyPaperList). */
public class HistoryBeans {
    /**
     * Primitive int, so it reads 0 when never set, which cannot be told apart from a real 0.
     */
    private int status;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String id;
        private String paper_id;
        private String paper_title;
        /**
         * Both flags are strings: compare them with equals, since == tests identity.
         */
        private String is_finished;
        private String is_submit;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPaper_id() {
            return paper_id;
        }

        public void setPaper_id(String paper_id) {
            this.paper_id = paper_id;
        }

        public String getPaper_title() {
            return paper_title;
        }

        public void setPaper_title(String paper_title) {
            this.paper_title = paper_title;
        }

        public String getIs_finished() {
            return is_finished;
        }

        public void setIs_finished(String is_finished) {
            this.is_finished = is_finished;
        }

        public String getIs_submit() {
            return is_submit;
        }

        public void setIs_submit(String is_submit) {
            this.is_submit = is_submit;
        }
    }
}
