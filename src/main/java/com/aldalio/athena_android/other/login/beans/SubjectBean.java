package com.aldalio.athena_android.other.login.beans;

/**
 * EventBus event: the subject picked in ExamGetActivity (name, and its code in subject).
 */
public class SubjectBean {
    private String item;
    private String subject;

    public String getItem() {
        return item;
    }

    public void setItem(String item) {
        this.item = item;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }
}
