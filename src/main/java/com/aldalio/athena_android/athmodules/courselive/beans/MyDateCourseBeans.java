package com.aldalio.athena_android.athmodules.courselive.beans;

/**
 * The lessons of one day (old my-course screen): getMyCourseDaily's answer, which the my-course
 * tab reads as MyCourseSubBeans, so DataBean is MyCourseSubBeans' own.
 */
public class MyDateCourseBeans extends MyCourseSubBeans {
}
