/*
 * Declares an empty class with no fields or methods.
 */
package com.aldalio.athena_android.ad.bean;

public class HomeNotice {
}
