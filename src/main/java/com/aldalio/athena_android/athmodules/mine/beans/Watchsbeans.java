/*
 * Holds a watch-history answer as a list under data whose entries reuse MyCourseSubBeans.DataBean.
 * Any field change in that class also changes how these answers are read.
 */
package com.aldalio.athena_android.athmodules.mine.beans;

import com.aldalio.athena_android.athmodules.courselive.beans.MyCourseSubBeans;
import java.util.List;

/** Watched clips (getUserPlayHistory, getUserPlayHistoryGroupCourse). */
public class Watchsbeans {
    private List<MyCourseSubBeans.DataBean> data;

    public List<MyCourseSubBeans.DataBean> getData() {
        return data;
    }

    public void setData(List<MyCourseSubBeans.DataBean> data) {
        this.data = data;
    }
}
