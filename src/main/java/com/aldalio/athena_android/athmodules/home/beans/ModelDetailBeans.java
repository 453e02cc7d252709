package com.aldalio.athena_android.athmodules.home.beans;

/** Reply status of the mock exam detail. */
public class ModelDetailBeans {
    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
