/*
 * Lazy singleton that forwards image loads to the shared GlideLoadUtils instance, always passing
 * true as the fifth argument.
 */
package com.aldalio.athena_android.athtools.utils;

import android.content.Context;
import android.widget.ImageView;

/**
 * Glide 常用加载：占位图、失败图，页面已销毁时不加载；同 GlideLoadUtils，但不做淡入动画
 */
public class GlideUsuaUtils {

    private static GlideUsuaUtils instance;

    /**
     * Synchronized, so two threads calling it first can't build two instances.
     */
    public static synchronized GlideUsuaUtils getInstance() {
        if (instance == null) {
            instance = new GlideUsuaUtils();
        }
        return instance;
    }

    public void glideLoad(Context context, String url, ImageView imageView, int defaultRes) {
        GlideLoadUtils.getInstance().glideLoad(context, url, imageView, defaultRes, true);
    }
}
