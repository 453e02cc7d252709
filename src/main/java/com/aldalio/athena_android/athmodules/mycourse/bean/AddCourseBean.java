/*
 * Holds a status code and a DataBean whose list carries the courses as MyCourseItemBeans, the same
 * item type that MyCourseBeans uses for its pages.
 */
package com.aldalio.athena_android.athmodules.mycourse.bean;

import com.aldalio.athena_android.athmodules.courselive.beans.MyCourseItemBeans;

import java.util.List;

/** Answer of getMyProductSystemSubCourseList: the extra courses of a product. */
public class AddCourseBean {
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
         * Stays null until setList is called, so an answer without a list leaves it null rather
         * than empty.
         */
        private List<MyCourseItemBeans> list;

        public List<MyCourseItemBeans> getList() {
            return list;
        }

        public void setList(List<MyCourseItemBeans> list) {
            this.list = list;
        }
    }
}
