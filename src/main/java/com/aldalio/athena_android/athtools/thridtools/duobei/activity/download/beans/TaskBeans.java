/*
 * Holds a task name, and returns an empty string instead of null when none is set.
 */
package com.aldalio.athena_android.athtools.thridtools.duobei.activity.download.beans;

public class TaskBeans {

    private String name;

    public String getName() {
        return (name == null ? "" : name);
    }

    public void setName(String name) {
        this.name = name;
    }
}
