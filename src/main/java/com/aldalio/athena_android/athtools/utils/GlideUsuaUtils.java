package com.aldalio.athena_android.athtools.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Glide 常用加载：占位图、失败图，页面已销毁时不加载
 */
public class GlideUsuaUtils {

    private static GlideUsuaUtils instance;

    public static synchronized GlideUsuaUtils getInstance() {
        if (instance == null) {
            instance = new GlideUsuaUtils();
        }
        return instance;
    }

    public void glideLoad(Context context, String url, ImageView imageView, int defaultRes) {
        if (context == null) {
            return;
        }
        if (context instanceof Activity && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed())) {
            return;
        }
        Glide.with(context).load(url).placeholder(defaultRes).error(defaultRes).dontAnimate().into(imageView);
    }
}
