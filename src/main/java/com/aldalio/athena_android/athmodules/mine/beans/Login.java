/*
 * Empty class with no fields or methods, so instances carry no data.
 */
package com.aldalio.athena_android.athmodules.mine.beans;

public class Login {
}
