package com.aldalio.athena_android.athmodules.home.beans;

/** One question of a question set, handed to the question pages. */
public class QuestionListItemBeans extends QuestionBodyBeans {
    private int orders;

    public int getOrders() {
        return orders;
    }

    public void setOrders(int orders) {
        this.orders = orders;
    }
}
