package com.aldalio.athena_android.athmodules.courselive.beans;

import java.util.List;

/** Answer of getMyCourseList (old "my courses" screens): status, and data whose second element is the course list as a JSON text. */
public class MyCourseBeans {
    private int status;
    private List<String> data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        this.data = data;
    }
}
