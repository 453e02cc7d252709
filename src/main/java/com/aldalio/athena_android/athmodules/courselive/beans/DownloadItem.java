package com.aldalio.athena_android.athmodules.courselive.beans;

/** One lesson picked for download: name and URL. */
public class DownloadItem {
    private String name;
    private String url;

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
}
