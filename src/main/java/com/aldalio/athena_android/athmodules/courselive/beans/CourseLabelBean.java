/*
 * Holds a tag's text together with three colour values, each kept as a plain String with a getter
 * and setter that store and return it unchanged. Because colours are text, turning one into a
 * usable colour value needs parsing by the caller.
 */
package com.aldalio.athena_android.athmodules.courselive.beans;

public class CourseLabelBean {

    private String tag;
    private String tag_font_color;
    private String tag_bg_color;
    private String color;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTag_font_color() {
        return tag_font_color;
    }

    public void setTag_font_color(String tag_font_color) {
        this.tag_font_color = tag_font_color;
    }

    public String getTag_bg_color() {
        return tag_bg_color;
    }

    public void setTag_bg_color(String tag_bg_color) {
        this.tag_bg_color = tag_bg_color;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }
}
