/*
 * Declares an empty class with no fields, constructors or methods.
 */
package com.aldalio.athena_android.athmodules.courselive.beans;

public class ChildrenData {
}
