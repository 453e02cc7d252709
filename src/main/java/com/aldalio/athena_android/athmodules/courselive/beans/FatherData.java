/*
 * Holds a single private String field, name, and declares no methods.
 */
package com.aldalio.athena_android.athmodules.courselive.beans;

public class FatherData {

    private String name;

}
