/*
 * Declares no fields or methods, so instances carry no data.
 */
package com.aldalio.athena_android.athmodules.courselive.beans;

public class CourseInfoBean {
}
