/*
 * Chooses an Ihttp implementation from an int type constant; the VOLLEY case hands back the shared
 * VolleyUtils singleton, and callers must check for null before use.
 */
package com.aldalio.athena_android.athtools.httptools;

/**
 * 三方网络请求框架，便于切换请求框架
 **/
public class HttpFactroy {

    public final static int OKHTTP=1;
    public final static int VOLLEY=2;
    public final static int RETROFIT=3;



    /**
     * 根据类型获取请求方法封装对象，目前只支持 VOLLEY，其他类型返回 null
     */
    public static Ihttp getUrlType(int httptype) {
        Ihttp Ihttp = null;
        switch (httptype) {
            case OKHTTP:
                break;
            case VOLLEY://VOLLEY请求
                Ihttp = VolleyUtils.getInstance();
                break;

            default:
                break;
        }
        return Ihttp;
    }



}
