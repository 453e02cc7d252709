package com.aldalio.athena_android.athtools.thridtools.duobei.common;

/**
 * @category 选择题答案类型
 */
public class AnswerType {
    /**
     * 判断题--对
     */
    public final static int RESULTTRUE = 0;
    /**
     * 判断题--错
     */
    public final static int RESULTFALSE = 1;
    /**
     * 选择题--A
     */
    public final static int RESULTA = 0;
    /**
     * 选择题--B
     */
    public final static int RESULTB = 1;
    /**
     * 选择题--C
     */
    public final static int RESULTC = 2;
    /**
     * 选择题--D
     */
    public final static int RESULTD = 3;
    /**
     * 选择题--E
     */
    public final static int RESULTE = 4;
}
