/*
 * Integer codes, from 1 to 5, for post actions: publishing a topic, asking, answering, assigning
 * homework and uploading homework.
 */
package com.aldalio.athena_android.athmodules.xy.utils;

public class Contants {
    //发表话题
    public static final int PUBLISH = 1;
    //提问
    public static final int ASKQUESTION = 2;
    //回答
    public static final int ANSWER = 3;
    //发表作业
    public static final int ASSIGNWORK = 4;
    //上传作业
    public static final int DOHOMEWORK = 5;
}
