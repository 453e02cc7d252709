package com.aldalio.athena_android.athmodules.xy.beans;

/**
 * Answer of getTopPostList for the older college page: the pinned posts of a zone. It has the
 * shape of a post list answer, so DataBean and DataBean.PostListBean are CollegePostBeans' own.
 */
public class CollegeTopBeans extends CollegePostBeans {
}
