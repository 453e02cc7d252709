/*
 * Declares a final public class with no members, so it cannot be subclassed.
 */
package com.aldalio.athena_android.athmodules.mine.view;

public final class SuperCalendarUtils
{
}
