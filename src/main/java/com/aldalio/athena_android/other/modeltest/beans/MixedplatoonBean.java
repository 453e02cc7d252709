package com.aldalio.athena_android.other.modeltest.beans;

/** A stem piece in text-and-image order. */
public class MixedplatoonBean {
}
