package com.aldalio.athena_android.athmodules.mine.beans;

/** Ranking of the users in the user's class for one mock (getMockUserClassRank): FullMemberBeans' shape, rows ranked by class_rank. */
public class ClassInsedeBeans extends FullMemberBeans {
}
