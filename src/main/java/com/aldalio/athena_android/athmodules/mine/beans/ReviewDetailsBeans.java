package com.aldalio.athena_android.athmodules.mine.beans;

/** Punch-in sub-tasks (getSubTaskList): task rows like ReviewBeans', so DataBean is ReviewBeans' own. */
public class ReviewDetailsBeans extends ReviewBeans {
}
