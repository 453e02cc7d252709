/*
 * String codes that name the flow a screen serves: login, forgotten password, registration or
 * password change.
 */
package com.aldalio.athena_android.other.login;

public class Contants {

    /**
     * 1表示登录
     * 2表示忘记密码
     * 3表示注册
     * 4表示修改密码
     */

    public static final String LOGIN = "1";
    public static final String FOGETPWD = "2";
    public static final String REGISE = "3";
    public static final String UPDATEPASS = "4";
}
