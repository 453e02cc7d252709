package com.aldalio.athena_android.athmodules.home.beans;

/** A favourite or wrong question as the question pages read it. */
public class CollectionDataBeans extends QuestionListItemBeans {
}
