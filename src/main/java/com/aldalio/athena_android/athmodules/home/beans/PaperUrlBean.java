/*
 * Holds the title and the URL of one file as two mutable strings; nothing checks them, so either
 * is null until set.
 */
package com.aldalio.athena_android.athmodules.home.beans;

/** One uploaded file of a past paper (paper_url_json). */
public class PaperUrlBean {
    private String paper_title;
    private String paper_url;

    public String getPaper_title() {
        return paper_title;
    }

    public void setPaper_title(String paper_title) {
        this.paper_title = paper_title;
    }

    public String getPaper_url() {
        return paper_url;
    }

    public void setPaper_url(String paper_url) {
        this.paper_url = paper_url;
    }
}
