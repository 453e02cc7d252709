package com.aldalio.athena_android.athtools.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Glide 加载：页面已销毁时不再加载（避免 "You cannot start a load for a destroyed activity"）
 */
public class GlideLoadUtils {

    private static GlideLoadUtils instance;

    public static synchronized GlideLoadUtils getInstance() {
        if (instance == null) {
            instance = new GlideLoadUtils();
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
        Glide.with(context).load(url).placeholder(defaultRes).error(defaultRes).into(imageView);
    }
}
