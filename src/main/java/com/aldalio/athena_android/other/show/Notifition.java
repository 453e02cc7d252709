/*
 * Declares an empty public class with no fields or methods.
 */
package com.aldalio.athena_android.other.show;

public class Notifition {
}
