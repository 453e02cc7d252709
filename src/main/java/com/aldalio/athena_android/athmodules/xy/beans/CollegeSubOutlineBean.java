package com.aldalio.athena_android.athmodules.xy.beans;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of getOutlineSubList: the outlines under one folder with their post counts.
 */
public class CollegeSubOutlineBean implements Serializable {
    private int status;
    private String message;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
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
