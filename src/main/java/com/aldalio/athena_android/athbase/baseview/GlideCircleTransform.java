/*
 * A Glide transformation that crops images to a circle, using Glide's own circle crop.
 */
package com.aldalio.athena_android.athbase.baseview;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide 圆形裁剪（头像）
 */
public class GlideCircleTransform extends BitmapTransformation {

    /**
     * This fixed id feeds both hashCode and the disk cache key, so Glide caches the results of
     * every instance under the same key.
     */
    private static final String ID = "com.aldalio.athena_android.athbase.baseview.GlideCircleTransform";

    /**
     * The context is not used.
     */
    public GlideCircleTransform(Context context) {
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
    }

    @Override
    public boolean equals(Object o) {
        // Any two instances count as equal, which lets Glide's memory cache reuse their results.
        return o instanceof GlideCircleTransform;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(Charset.forName("UTF-8")));
    }
}
