package com.aldalio.athena_android.other.login.beans;

/**
 * EventBus event: the occupation picked in ExamGetActivity.
 */
public class JobBeans {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
