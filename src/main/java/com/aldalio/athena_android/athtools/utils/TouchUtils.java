/*
 * Holds nothing: it has no fields, and its only constructor has an empty body.
 */
package com.aldalio.athena_android.athtools.utils;

/**
 * 触摸辅助（调用方只持有它的实例）
 */
public class TouchUtils {

    public TouchUtils() {
    }
}
