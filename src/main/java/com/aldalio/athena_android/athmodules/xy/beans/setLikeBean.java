package com.aldalio.athena_android.athmodules.xy.beans;

/**
 * Answer of addPostPraise: only the status and message.
 */
public class setLikeBean extends XyResultBean {
}
