/*
 * Pairs a display name with a download URL in a Serializable holder, so one item can go through
 * Java serialization; both fields start null and are never checked.
 */
package com.aldalio.athena_android.athmodules.courselive.beans;

import java.io.Serializable;

/** One lesson picked for download: name and URL. */
public class DownloadItem implements Serializable {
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
