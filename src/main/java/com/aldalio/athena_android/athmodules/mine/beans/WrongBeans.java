/*
 * Holds the wrong-question roots: an int status and data as an array. Each entry gives an id,
 * title, question_count and error_type, all as strings. Field names mirror the JSON keys so the
 * setters are set by name.
 */
package com.aldalio.athena_android.athmodules.mine.beans;

import java.util.List;

/** Wrong-question roots (getErrorQuestionsRoot). */
public class WrongBeans {
    private int status;
    /**
     * Null when data is missing, so callers check it before iterating.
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
        /**
         * question_count is text, so parse it before comparing: as strings, "10" sorts before "9".
         */
        private String question_count;
        private String error_type;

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

        public String getQuestion_count() {
            return question_count;
        }

        public void setQuestion_count(String question_count) {
            this.question_count = question_count;
        }

        public String getError_type() {
            return error_type;
        }

        public void setError_type(String error_type) {
            this.error_type = error_type;
        }
    }
}
