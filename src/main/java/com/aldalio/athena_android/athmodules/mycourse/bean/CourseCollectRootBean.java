/*
 * Holds a status and a list of folders. Each folder pairs an id with source_data kept as a raw
 * string. Nothing here decodes that string, so the caller must parse any structure inside it.
 */
package com.aldalio.athena_android.athmodules.mycourse.bean;

import java.util.List;

/** Answer of getFavCourseRoot: the collection folders. */
public class CourseCollectRootBean {
    /**
     * Stays 0 when never set.
     */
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
        /**
         * Kept as text exactly as received; a null here means the folder carried no such value.
         */
        private String source_data;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getSource_data() {
            return source_data;
        }

        public void setSource_data(String source_data) {
            this.source_data = source_data;
        }
    }
}
