/*
 * Declares an empty class with no fields or methods.
 */
package com.aldalio.athena_android.athmodules.mine.beans;

public class WxBind {
}
