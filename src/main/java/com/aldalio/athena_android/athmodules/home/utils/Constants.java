/*
 * String code constants; the first five are public static but not final, so any code can reassign
 * them at runtime, unlike the QUESTIONTYPE ones.
 */
package com.aldalio.athena_android.athmodules.home.utils;

public class Constants {

    public static String COURSETYPE = "13";
    public static String FINISHSTATUS = "0";
    public static String FINISHSTATUSFINISH = "1";
    public static String PRACTICETYPE = "12";
    public static String RECITETYPE = "11";
    /**
     * 单选题
     */
    public final static String QUESTIONTYPE1 = "1";
    /**
     * 主观题记忆类型
     */
    public final static String QUESTIONTYPE8 = "8";
    /**
     * 主观题记忆类型
     */
    public final static String QUESTIONTYPE9 = "9";
}
