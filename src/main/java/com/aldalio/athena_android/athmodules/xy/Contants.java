/*
 * Shared string codes for content types, post kinds, and praise and comment flags; several codes
 * share a value, such as "2" for both QUESTIONTYPE and putquestionsto.
 */
package com.aldalio.athena_android.athmodules.xy;

public class Contants {
    public static String ALLTYPE = "0";
    public static String QUESTIONTYPE = "2";
    public static String ANSWERTYPE = "3";
    public static String ordinary = "1";//更新答疑动态
    public static String putquestionsto = "2";//向xx提问
    public static String reply = "3";//回复
    public static String assignwork = "4";//布置作业
    public static String dothehomework = "5";//写作业
    public static String CHECKPRAISE = "1";
    public static String NOTCHECKPRAISE = "0";
    public static String GETPRAISECOMMENT = "1";
    public static String NOTGETPRAISECOMMENT = "0";
}
