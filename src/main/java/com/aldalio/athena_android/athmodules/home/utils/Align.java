package com.aldalio.athena_android.athmodules.home.utils;

/** The side the stacked cards of a StackLayoutManager lean to (Config.align; none is set). */
public enum Align {
}
