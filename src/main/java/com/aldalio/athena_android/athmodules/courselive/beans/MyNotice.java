/*
 * Declares an empty class with no fields, methods or behavior.
 */
package com.aldalio.athena_android.athmodules.courselive.beans;

public class MyNotice {
}
