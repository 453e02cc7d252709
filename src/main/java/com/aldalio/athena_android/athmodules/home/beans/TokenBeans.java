package com.aldalio.athena_android.athmodules.home.beans;

import com.aldalio.athena_android.other.login.beans.LoginBeans;

/** checkToken reply: the user and the exam settings, read like a log-in answer (LoginBeans). */
public class TokenBeans extends LoginBeans {
}
