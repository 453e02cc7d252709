/*
 * Declares an empty public class with no fields, methods or constructors.
 */
package com.aldalio.athena_android.athmodules.mine.utils;

public class GlideImageLoader
{
}
