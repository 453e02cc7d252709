package com.aldalio.athena_android.athtools.htmlfortext.imageload;

import android.content.Context;

import com.aldalio.athena_android.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

/**
 * 功能：图片加载
 */

public class ImageLoad {

    /**
     * Builds a new Picasso instance on every call. tupian3 shows while loading and also on
     * failure.
     */
    public static void loadPlaceholder(Context context, String imgurl, Target target){
        new Picasso.Builder(context).loggingEnabled(true).build()
                .load(imgurl)
                .placeholder(R.mipmap.tupian3)
                .error(R.mipmap.tupian3)
                .transform(new ImageTransform())//按屏幕宽度缩放
                .into(target);
    }
}
