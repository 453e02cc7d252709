/*
 * Plain holder of one teacher's six String fields, each with a getter and setter. It implements
 * Serializable, so an instance can travel as an Intent or Bundle extra, and because every field is
 * a String it needs nothing more to serialize.
 */
package com.aldalio.athena_android.athmodules.courselive.beans;

import java.io.Serializable;

/** One teacher of a course (an element of its teachers_intro JSON): photo, name, short and long intro; passed on between screens. */
public class TeacherIntroBeans implements Serializable {
    private String id;
    private String college_id;
    private String head_url;
    private String nick_name;
    /**
     * shor_intro is spelled as in its getter and setter; renaming any of the three changes the
     * bean property name the class exposes.
     */
    private String shor_intro;
    private String intro;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCollege_id() {
        return college_id;
    }

    public void setCollege_id(String college_id) {
        this.college_id = college_id;
    }

    public String getHead_url() {
        return head_url;
    }

    public void setHead_url(String head_url) {
        this.head_url = head_url;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getShor_intro() {
        return shor_intro;
    }

    public void setShor_intro(String shor_intro) {
        this.shor_intro = shor_intro;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }
}
