/*
 * Pages through a fixed list of prebuilt views, one per tab, and takes each page's title from a
 * parallel list at the same index. The object handed to the pager for a page is the view itself.
 * That is why isViewFromObject compares by identity and destroyItem removes the object as a view.
 */
package com.aldalio.athena_android.athmodules.xy.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class XyAdapter extends PagerAdapter {
    private final ArrayList<View> list;
    private final List<String> tab;

    public XyAdapter(ArrayList<View> list,List<String> tab) {
        this.list = list;
        this.tab = tab;
    }

    @Override
    public int getCount() {
        return list.size() ;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);//删除页卡

    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) { //这个方法用来实例化页卡
        // A view can have only one parent, so the page is detached from any earlier container
        // before it is added here.
        ViewGroup parent = (ViewGroup) list.get(position).getParent();
        if (parent != null) {
            parent.removeView(list.get(position));
        }
        container.addView(list.get(position));//添加页卡
        return list.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tab.get(position);
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }
}
