package com.aldalio.athena_android.athmodules.courselive.beans;

/** Schedule answer of a course (held by ClassScheduleFragment, which reads nothing from it). */
public class ClassScheduleBeans {
}
