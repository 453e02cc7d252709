package com.aldalio.athena_android.athmodules.mine.beans;

/** Latest mock results of a user (getLatelyMockScore): the same mock rows as FoundaBeans. */
public class DataMockBeans extends FoundaBeans {
}
