/*
 * Wraps a list of library nodes, each with an id, name and question count as text. LibrarySubBeans
 * extends this class without adding fields, so a field change here changes the sub-node beans too.
 */
package com.aldalio.athena_android.athmodules.mine.beans;

import java.util.List;

/** Roots of the Q&A library (getQaolRootList). */
public class LibraryRootBeans {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String id;
        private String name;
        /**
         * Count is text; parse it before arithmetic or numeric sorting.
         */
        private String qa_count;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getQa_count() {
            return qa_count;
        }

        public void setQa_count(String qa_count) {
            this.qa_count = qa_count;
        }
    }
}
