/*
 * Message codes for the main-thread handler installed by JetHandlerManageUtil, which switches on
 * msg.what against these constants to choose a share, login, payment, JavaScript-callback or
 * navigation action.
 */
package com.aldalio.athena_android.athtools.thridtools.javascript;

public class JetHandlerNum {
    /*Web界面的handler编号*/

    public static final int msg_shareComplete = 0x1;//调用-初始化分享
    public static final int msg_setShare = 0x2;//调用-设置分享方式
    public static final int msg_setShareContent = 0x3;//调用-设置分享内容
    public static final int msg_doalipay = 0x4;//调用-支付宝支付
    public static final int msg_dowxpay = 0x5;//调用-微信sdk支付
    public static final int msg_wxAuth = 0x6;//微信登录
    public static final int msg_qqAuth = 0x7;//qq登录
    public static final int msg_sinaAuth = 0x8;//新浪登录
    public static final int msg_sharecallback = 0x9;//JS分享回调
    public static final int msg_logincallback = 10;//JS登录回调
    public static final int msg_paycallback = 11;//JS支付回调
    /**
     * The values run from 1 to 17, with 12 and 13 declared out of order; each must stay distinct
     * because they are case labels in one switch.
     */
    public static final int msg_showAppLogin = 13;//应用内部登录
    public static final int msg_dowebwxpay = 12;//前端微信页面支付
    public static final int msg_enterCourse = 14;//进入课程
    public static final int msg_enterRoom = 15;//进入课程
    public static final int msg_enterPaper = 16;//进入模考、试卷、作业
    public static final int msg_enterQuestion = 17;//进入做题
}
