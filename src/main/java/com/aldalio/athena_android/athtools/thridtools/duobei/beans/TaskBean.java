package com.aldalio.athena_android.athtools.thridtools.duobei.beans;

/**
 * One lesson download kept by TasksManager: its FileDownloader id, the label
 * (course_name + "." + course id + "/" + begin_time), the package URL, the file path it is saved
 * to, and isdownload (1 once the package is unpacked, 0 before).
 */
public class TaskBean {
    private int id;
    private String name;
    private String url;
    private String path;
    private int isdownload;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getIsdownload() {
        return isdownload;
    }

    public void setIsdownload(int isdownload) {
        this.isdownload = isdownload;
    }
}
