/*
 * Wraps one DataBean holding a list of course ids as Strings, stored and returned by reference.
 */
package com.aldalio.athena_android.athmodules.courselive.beans;

import java.util.List;

/** Answer of getCanSelectLianbaoCourseIds: the bundle courses that can still be chosen. */
public class CanselectBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Null when absent; a contains check must match the text exactly, so "7" and "07" differ.
         */
        private List<String> course_ids;

        public List<String> getCourse_ids() {
            return course_ids;
        }

        public void setCourse_ids(List<String> course_ids) {
            this.course_ids = course_ids;
        }
    }
}
