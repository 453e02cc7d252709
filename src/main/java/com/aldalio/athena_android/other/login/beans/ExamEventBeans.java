package com.aldalio.athena_android.other.login.beans;

import java.io.Serializable;

/**
 * EventBus event (and an intent extra of the home screens): the exam type picked in ExamGetActivity (name and code).
 */
public class ExamEventBeans implements Serializable {
    private String item;
    private String coding_exam_type;

    public String getItem() {
        return item;
    }

    public void setItem(String item) {
        this.item = item;
    }

    public String getCoding_exam_type() {
        return coding_exam_type;
    }

    public void setCoding_exam_type(String coding_exam_type) {
        this.coding_exam_type = coding_exam_type;
    }
}
