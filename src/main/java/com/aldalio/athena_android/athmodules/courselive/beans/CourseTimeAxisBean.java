/*
 * Wraps a list of MyCourseSubBeans.DataBean entries, reusing that type rather than defining its
 * own, so a change to that class changes what this answer can hold.
 */
package com.aldalio.athena_android.athmodules.courselive.beans;

import java.util.List;

/** Answer of getOpenCourseTimeAxis: the open classes of the time axis. */
public class CourseTimeAxisBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Null when never set; returned by reference.
         */
        private List<MyCourseSubBeans.DataBean> list;

        public List<MyCourseSubBeans.DataBean> getList() {
            return list;
        }

        public void setList(List<MyCourseSubBeans.DataBean> list) {
            this.list = list;
        }
    }
}
