package com.aldalio.athena_android.other.login.beans;

import java.io.Serializable;

/**
 * EventBus event (and an intent extra of the home screens): the exam province picked in ExamGetActivity (name and code).
 */
public class ProvinceBeans implements Serializable {
    private String item;
    private String coding_area;

    public String getItem() {
        return item;
    }

    public void setItem(String item) {
        this.item = item;
    }

    public String getCoding_area() {
        return coding_area;
    }

    public void setCoding_area(String coding_area) {
        this.coding_area = coding_area;
    }
}
