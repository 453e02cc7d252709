package com.aldalio.athena_android.athmodules.courselive.beans;

/** One segment of a point's text: type (text, img, audio, video), source and poster. */
public class NotbackTitleBeans {
    private String type;
    private String src;
    private String poster;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public String getPoster() {
        return poster;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }
}
