/*
 * Wraps one DataBean whose outline_list holds one OutlineListBean per folder.
 * CollegeSubOutlineBean extends this class, so any change to these fields also changes the shape
 * of the sub-outline answer.
 */
package com.aldalio.athena_android.athmodules.xy.beans;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of getOutlineRootList: the top outline folders of a zone with their post counts.
 */
public class CollegeOutLineBeans extends XyResultBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        /**
         * Null when the answer has no outline list, so loops over it need a null check.
         */
        private List<OutlineListBean> outline_list;

        public List<OutlineListBean> getOutline_list() {
            return outline_list;
        }

        public void setOutline_list(List<OutlineListBean> outline_list) {
            this.outline_list = outline_list;
        }

        public static class OutlineListBean implements Serializable {
            private String id;
            private String name;
            /**
             * Kept as a String, so it must be parsed before any arithmetic; an absent key leaves
             * it null, not "0", and Integer.parseInt on null or non-digit text throws
             * NumberFormatException.
             */
            private String post_count;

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

            public String getPost_count() {
                return post_count;
            }

            public void setPost_count(String post_count) {
                this.post_count = post_count;
            }
        }
    }
}
