/*
 * Wraps a status and a DataBean whose list reuses CourseListBeans.DataBean from the live-course
 * module, so each deposit order row has the course row's shape and changes to that class alter it.
 */
package com.aldalio.athena_android.athmodules.mine.beans;

import com.aldalio.athena_android.athmodules.courselive.beans.CourseListBeans;
import java.util.List;

/** Deposit orders of a user (getUserDepositOrderList). */
public class MyDespoitBean {
    /**
     * int, so 0 when never set.
     */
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
        private List<CourseListBeans.DataBean> list;

        public List<CourseListBeans.DataBean> getList() {
            return list;
        }

        public void setList(List<CourseListBeans.DataBean> list) {
            this.list = list;
        }
    }
}
