/*
 * Holds the answer's data as a list with one DataBean per favourited item. Each entry has its own
 * id plus source_id, source_module_id and source_data, all as text.
 */
package com.aldalio.athena_android.athmodules.mine.beans;

import java.util.List;

/** Favourited Q&A items of one list (getFavQALList). */
public class AnswerCollSubBeans {
    /**
     * Null until set; an empty list means no items.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String id;
        private String source_id;
        private String source_module_id;
        /**
         * Left as raw text that nothing here parses, so any structure inside it is read by the
         * caller.
         */
        private String source_data;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getSource_id() {
            return source_id;
        }

        public void setSource_id(String source_id) {
            this.source_id = source_id;
        }

        public String getSource_module_id() {
            return source_module_id;
        }

        public void setSource_module_id(String source_module_id) {
            this.source_module_id = source_module_id;
        }

        public String getSource_data() {
            return source_data;
        }

        public void setSource_data(String source_data) {
            this.source_data = source_data;
        }
    }
}
