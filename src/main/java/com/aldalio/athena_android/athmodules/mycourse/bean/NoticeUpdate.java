/*
 * Declares an empty class with no fields or methods, so its instances carry no data.
 */
package com.aldalio.athena_android.athmodules.mycourse.bean;

public class NoticeUpdate {
}
