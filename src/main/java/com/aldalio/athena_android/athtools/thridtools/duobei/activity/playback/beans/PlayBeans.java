/*
 * A Serializable holder with getters and setters for six strings. Being Serializable lets it
 * travel in Intent or Bundle extras. No field is checked, so any of them may be null when read.
 */
package com.aldalio.athena_android.athtools.thridtools.duobei.activity.playback.beans;

import java.io.Serializable;

/**
 * The lesson chosen from the playback list, posted (sticky) to the playback screen so it switches to
 * that lesson's room.
 */
public class PlayBeans implements Serializable {
    /**
     * Every field is a String, ids and time included, so numbers come in and go out as unparsed
     * text.
     */
    private String roomId;
    private String course_id;
    private String course_name;
    private String pid;
    private String jurl;
    private String time;

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getCourse_id() {
        return course_id;
    }

    public void setCourse_id(String course_id) {
        this.course_id = course_id;
    }

    public String getCourse_name() {
        return course_name;
    }

    public void setCourse_name(String course_name) {
        this.course_name = course_name;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getJurl() {
        return jurl;
    }

    public void setJurl(String jurl) {
        this.jurl = jurl;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
