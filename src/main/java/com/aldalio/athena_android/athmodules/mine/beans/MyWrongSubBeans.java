/*
 * Wraps a list of wrong-question nodes; each keeps its id, title and error type as text and its
 * question count as an int, with no logic beyond storing values.
 */
package com.aldalio.athena_android.athmodules.mine.beans;

import java.util.List;

/** Wrong-question nodes under a root (getErrorQuestionsSubRoot). */
public class MyWrongSubBeans {
    private List<DataBean> data;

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
         * int, so an absent count reads 0, the same as a node with no questions; no bound is
         * checked, so a negative value is kept as sent.
         */
        private int question_count;
        /**
         * Compare with equals when branching on it.
         */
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

        public int getQuestion_count() {
            return question_count;
        }

        public void setQuestion_count(int question_count) {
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
