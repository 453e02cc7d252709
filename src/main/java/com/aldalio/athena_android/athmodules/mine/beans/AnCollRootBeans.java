package com.aldalio.athena_android.athmodules.mine.beans;

import com.aldalio.athena_android.athmodules.mycourse.bean.CourseCollectRootBean;

/** Roots of the favourited Q&A items (getFavQALRoot): folders like the course favourites' roots, so DataBean is CourseCollectRootBean's own. */
public class AnCollRootBeans extends CourseCollectRootBean {
}
