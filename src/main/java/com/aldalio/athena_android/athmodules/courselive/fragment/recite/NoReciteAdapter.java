/*
 * Shows a fixed list of prebuilt views as ViewPager pages. instantiateItem attaches the view at a
 * position and returns that view as the page key, isViewFromObject matches keys by identity, and
 * destroyItem detaches the page again.
 */
package com.aldalio.athena_android.athmodules.courselive.fragment.recite;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class NoReciteAdapter extends PagerAdapter {
    private final ArrayList<View> list;


    public NoReciteAdapter(ArrayList<View> list) {
        this.list = list;
    }

    @Override//Adapter里Item的数量，同ListView的getCount()
    public int getCount() {
        return list.size() ;
    }

    @Override//Destroy时销毁界面
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override//Adapter创建界面，同ListView的getView()
    public Object instantiateItem(ViewGroup container, int position) {
        //解决复用，去重问题
        ViewGroup viewGroup = (ViewGroup)list.get(position).getParent();
        // A view can have only one parent, so a view still attached elsewhere is detached first;
        // otherwise addView would throw an IllegalStateException.
        if (viewGroup!=null){
            viewGroup.removeView(list.get(position));
        }
        container.addView(list.get(position));
        return list.get(position);
    }

    @Override//辨别Item是否由Adapter创建
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
