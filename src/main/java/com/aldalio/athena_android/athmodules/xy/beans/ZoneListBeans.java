package com.aldalio.athena_android.athmodules.xy.beans;

/**
 * Answer of getUserZoneList, read by the favourites tab as its college filter. It is
 * CollegeBeans' answer, so DataBean and DataBean.ZoneListBean are CollegeBeans' own.
 */
public class ZoneListBeans extends CollegeBeans {
}
