package com.aldalio.athena_android.athmodules.mine.beans;

import com.aldalio.athena_android.other.login.beans.LoginBeans;

/** WeChat log-in answer: the signed-in user, read like the other log-in answers (LoginBeans). */
public class WXBean extends LoginBeans {
}
