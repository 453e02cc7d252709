package com.aldalio.athena_android.athmodules.home.beans;

/** One question of a question set (question_list value). */
public class QuestionListBeans extends QuestionBodyBeans {
    private String orders;

    public String getOrders() {
        return orders;
    }

    public void setOrders(String orders) {
        this.orders = orders;
    }
}
