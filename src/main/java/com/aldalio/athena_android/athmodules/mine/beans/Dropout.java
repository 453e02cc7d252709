/*
 * Declares an empty class with no fields or methods, so an instance carries no data.
 */
package com.aldalio.athena_android.athmodules.mine.beans;

public class Dropout {
}
