/*
 * Plain data holder: three string fields, each with a getter and setter and no checks, so a field
 * stays null until its setter runs.
 */
package com.aldalio.athena_android.athmodules.courselive.beans;

/** One handout file of a course: id, name and path. */
public class HandoutBeans {
    /**
     * Stored exactly as set; nothing here checks its form.
     */
    private String path;
    private String name;
    private String id;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
