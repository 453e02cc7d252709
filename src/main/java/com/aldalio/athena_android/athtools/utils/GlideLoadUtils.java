/*
 * A singleton entry point for Glide image loads that silently skips loads for a null context or
 * for a finishing or destroyed activity. The same resource serves as both placeholder and error
 * image. The package-private overload can turn off Glide's animation.
 */
package com.aldalio.athena_android.athtools.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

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
        glideLoad(context, url, imageView, defaultRes, false);
    }

    /** dontAnimate: 不做淡入（GlideUsuaUtils 用） */
    void glideLoad(Context context, String url, ImageView imageView, int defaultRes, boolean dontAnimate) {
        if (context == null) {
            return;
        }
        // A context that is not an activity, such as the application, is always loaded.
        if (context instanceof Activity && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed())) {
            return;
        }
        RequestBuilder<Drawable> request = Glide.with(context).load(url).placeholder(defaultRes).error(defaultRes);
        (dontAnimate ? request.dontAnimate() : request).into(imageView);
    }
}
