/*
 * A Glide transformation that first centre-crops the image to the target size and then paints it
 * into a rounded rectangle. A zero or negative radius gives back the centre-cropped bitmap
 * unchanged.
 */
package com.aldalio.athena_android.athbase.baseview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide 变换：居中裁剪后画成圆角矩形，半径以 dp 计（0 为直角）
 */
public class GlideTransform extends BitmapTransformation {

    private static final String ID = "com.aldalio.athena_android.athbase.baseview.GlideTransform";
    private final float radius;

    public GlideTransform(Context context, int dp) {
        // The radius is turned into pixels once, so 4dp at density 3 becomes 12 px.
        this.radius = context.getResources().getDisplayMetrics().density * dp;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap source = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        // With no radius there is nothing to round, so the cropped bitmap is returned without a
        // second copy.
        if (radius <= 0) {
            return source;
        }
        // ARGB_8888 keeps an alpha channel, so the corners left outside the rounded rectangle stay
        // transparent.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The shader paints the cropped bitmap's pixels wherever the rounded rectangle is filled.
        // CLAMP only matters outside the bitmap, and the rectangle never reaches there.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(new RectF(0f, 0f, source.getWidth(), source.getHeight()), radius, radius, paint);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        // Equality depends on the radius, so transforms with different radii are never given each
        // other's cached bitmaps.
        return o instanceof GlideTransform && ((GlideTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        // The radius is part of the hash and of the disk cache key, which keeps them in step with
        // equals.
        return (ID + radius).hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((ID + radius).getBytes(Charset.forName("UTF-8")));
    }
}
