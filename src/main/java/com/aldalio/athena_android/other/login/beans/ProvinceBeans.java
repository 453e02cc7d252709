package com.aldalio.athena_android.other.login.beans;

/**
 * EventBus event: the exam province picked in ExamGetActivity (name and code).
 */
public class ProvinceBeans {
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
