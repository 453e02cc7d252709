/*
 * Holds one guest's choices as six strings, with plain getters and setters and no checks. It
 * implements Serializable, so a whole instance can be passed in an Intent or Bundle or written out
 * with Java serialization; every field is a String, which is itself serializable.
 */
package com.aldalio.athena_android.athmodules.home.beans;

import java.io.Serializable;

/** What the guest chose on the LookOther screens. */
public class CollectUserInfo implements Serializable {
    /**
     * deviceid sits beside the choices, and any field left unset is still null after
     * deserialization.
     */
    private String deviceid;
    private String occupation;
    private String province;
    private String project;
    private String segment;
    private String subject;

    public String getDeviceid() {
        return deviceid;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public String getOccupation() {
        return occupation;
    }

    public void setOccupation(String occupation) {
        this.occupation = occupation;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getProject() {
        return project;
    }

    public void setProject(String project) {
        this.project = project;
    }

    public String getSegment() {
        return segment;
    }

    public void setSegment(String segment) {
        this.segment = segment;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }
}
