/*
 * Loads remote images into Picasso targets through one lazily built, logging-enabled Picasso
 * instance, scaling each image to screen width with ImageTransform.
 */
package com.aldalio.athena_android.athtools.htmlfortext.imageload;

import android.content.Context;

import com.aldalio.athena_android.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

/**
 * 功能：图片加载
 */

public class ImageLoad {

    private static Picasso sPicasso;

    /**
     * Synchronized so concurrent first calls build one instance; it holds the application context
     * rather than the caller's, and the contexts passed on later calls are ignored.
     */
    private static synchronized Picasso getPicasso(Context context){
        if (sPicasso == null) {
            sPicasso = new Picasso.Builder(context.getApplicationContext()).loggingEnabled(true).build();
        }
        return sPicasso;
    }

    /**
     * Uses one shared Picasso instance for all calls. tupian3 shows while loading and also on
     * failure.
     */
    public static void loadPlaceholder(Context context, String imgurl, Target target){
        getPicasso(context)
                .load(imgurl)
                .placeholder(R.mipmap.tupian3)
                .error(R.mipmap.tupian3)
                .transform(new ImageTransform())//按屏幕宽度缩放
                .into(target);
    }
}
