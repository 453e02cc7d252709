/*
 * Holds a status and one page of courses: list holds the items on this page and count the total.
 * count can therefore exceed list.size(), and comparing it with the items loaded so far tells
 * whether another page exists.
 */
package com.aldalio.athena_android.athmodules.mycourse.bean;

import com.aldalio.athena_android.athmodules.courselive.beans.MyCourseItemBeans;

import java.util.List;

/** Answer of getMyCourseListV2: status, and the page of my courses with the total count. */
public class MyCourseBeans {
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
        /**
         * Stays 0 when the answer omits it, which reads the same as an empty result.
         */
        private int count;
        /**
         * Null until set, so a missing list and an empty page are different values to a caller.
         */
        private List<MyCourseItemBeans> list;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public List<MyCourseItemBeans> getList() {
            return list;
        }

        public void setList(List<MyCourseItemBeans> list) {
            this.list = list;
        }
    }
}
