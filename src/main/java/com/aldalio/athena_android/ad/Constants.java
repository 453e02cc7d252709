/*
 * String values for ad page positions, compared against server data, and for the layout types that
 * AdPopDialog chooses.
 */
package com.aldalio.athena_android.ad;

public class Constants {

    /**
     * AdShowPosition compares each ad's page position with this value to tell whether a page has a
     * popup ad.
     */
    public static final String PAGEPOSITION1 = "pop";

    public static final String PAGEPOSITION2 = "right-float-btn";
    public static final String PAGEPOSITION3 = "middle";
    public static final String PAGEPOSITION4 = "bottom";
    public static final String ADTYPE1 = "1";
    public static final String ADTYPE2 = "2";
    public static final String ADTYPE3 = "3";
}
