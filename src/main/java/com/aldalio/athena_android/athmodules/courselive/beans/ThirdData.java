package com.aldalio.athena_android.athmodules.courselive.beans;

/** Third level of the old outline beans (ChildData). */
public class ThirdData {
}
