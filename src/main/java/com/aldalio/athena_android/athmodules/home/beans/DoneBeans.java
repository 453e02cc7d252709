/*
 * Holds the done-paper reply: an int status and a list of papers, each with an id, title, start
 * time, submit flag and file_json, all as strings. The values are set and read only through plain
 * accessors.
 */
package com.aldalio.athena_android.athmodules.home.beans;

import java.util.List;

/** My done papers (getMyPaperList). */
public class DoneBeans {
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
        private String paper_id;
        private String paper_title;
        private String start_time;
        /**
         * is_submit is a flag kept as a string; compare it with equals, and treat null as unset.
         */
        private String is_submit;
        /**
         * file_json is stored as text; parsing it into structured data is left to the reader.
         */
        private String file_json;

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

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getIs_submit() {
            return is_submit;
        }

        public void setIs_submit(String is_submit) {
            this.is_submit = is_submit;
        }

        public String getFile_json() {
            return file_json;
        }

        public void setFile_json(String file_json) {
            this.file_json = file_json;
        }
    }
}
