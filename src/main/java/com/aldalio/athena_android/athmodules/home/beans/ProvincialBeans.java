/*
 * Declares no fields or methods, so instances hold no data.
 */
package com.aldalio.athena_android.athmodules.home.beans;

public class ProvincialBeans {
}
