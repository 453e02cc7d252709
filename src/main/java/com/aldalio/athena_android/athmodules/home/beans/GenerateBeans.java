/*
 * Holds the reply for a generated practice: an int status and one data object with the practice id
 * and json_file_url, both as strings.
 */
package com.aldalio.athena_android.athmodules.home.beans;

/** A generated practice: where its question set lies. */
public class GenerateBeans {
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
        private String id;
        /**
         * Only the location of the question set is kept here; nothing in this bean loads it.
         */
        private String json_file_url;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getJson_file_url() {
            return json_file_url;
        }

        public void setJson_file_url(String json_file_url) {
            this.json_file_url = json_file_url;
        }
    }
}
