package com.aldalio.athena_android.other.login.beans;

import java.io.Serializable;

/**
 * EventBus event (and an intent extra of the home screens): the exam level picked in ExamGetActivity (name, and its code in subject).
 */
public class LevelBean implements Serializable {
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
