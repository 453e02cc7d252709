package com.aldalio.athena_android.athmodules.xy.beans;

/**
 * Answer of getFavPostList: the favourite posts in one folder; source_data is the post as JSON
 * text (XyItem). Its rows have the shape of getFavPostRoot's, so DataBean is CollegeFavBeans' own.
 */
public class CollectBean extends CollegeFavBeans {
}
