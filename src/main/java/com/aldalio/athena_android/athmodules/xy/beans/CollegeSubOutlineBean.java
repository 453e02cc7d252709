package com.aldalio.athena_android.athmodules.xy.beans;

/**
 * Answer of getOutlineSubList: the outlines under one folder with their post counts. It has the
 * shape of getOutlineRootList's answer, so DataBean and DataBean.OutlineListBean are
 * CollegeOutLineBeans' own.
 */
public class CollegeSubOutlineBean extends CollegeOutLineBeans {
}
