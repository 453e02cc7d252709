package com.aldalio.athena_android.other.modeltest.beans;

import com.aldalio.athena_android.athmodules.home.beans.QuestionListItemBeans;

/** One question of a set, as the analysis reads it. */
public class MoBeans extends QuestionListItemBeans {
}
