/*
 * Each constant is a distinct power of two, so states combine with | and are tested with &. For
 * example, videoOut | pointSec is 10.
 */
package com.aldalio.athena_android.athtools.utils;

/**
 * 专栏小节完成状态的位标记：Sec 为做了一部分，Out 为已完成；视频、知识点、练习各一对
 */
public class ColCompel {
    public static final int videoSec = 1;
    public static final int videoOut = 2;
    public static final int pointSec = 4;
    public static final int pointOut = 8;
    public static final int pracSec = 16;
    public static final int pracOut = 32;
}
