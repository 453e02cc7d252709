/*
 * Plain holder of layout fields with defaults: space 60, maxStackCount 3, initialStackCount 0 and
 * parallex 1.0.
 */
package com.aldalio.athena_android.athmodules.home.utils;

public class Config {
    Align align;

    public float scaleRatio;
    public int space = 60;
    public float secondaryScale;
    public int maxStackCount = 3;
    public int initialStackCount = 0;
    public float parallex = 1.0f;
}
