/*
 * Describes one stem piece by a type string plus text content, a media source and a poster. Which
 * fields are filled depends on the type, and the class stores them without checking.
 */
package com.aldalio.athena_android.other.modeltest.beans;

/** One piece of a question stem: text, or an image/audio/video with its poster. */
public class TitleBeans {
    /**
     * The type tells a reader how to treat the other fields; no type values are defined here.
     */
    private String type;
    private String content;
    private String src;
    private String poster;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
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
