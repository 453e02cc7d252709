/*
 * A Glide transformation that center-crops a bitmap to the target size and then draws it through a
 * rounded-rectangle path with its own radius for each corner. equals, hashCode and
 * updateDiskCacheKey all derive from the four radii. As a result, Glide caches each set of radii
 * separately and reuses results for equal sets.
 */
package com.aldalio.athena_android.athtools.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide 圆角变换，四个角分别指定半径（像素）：左上、右上、右下、左下
 */
public class GlideRoundedCornersTransform extends BitmapTransformation {

    private static final String ID = "com.aldalio.athena_android.GlideRoundedCornersTransform";
    private final float leftTop, rightTop, rightBottom, leftBottom;

    public GlideRoundedCornersTransform(int leftTop, int rightTop, int rightBottom, int leftBottom) {
        this.leftTop = leftTop;
        this.rightTop = rightTop;
        this.rightBottom = rightBottom;
        this.leftBottom = leftBottom;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap source = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        int width = source.getWidth();
        int height = source.getHeight();
        // ARGB_8888 keeps an alpha channel, so the clipped corners can be transparent.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // CLAMP does not matter here, because the path never leaves the bitmap's bounds.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        Path path = new Path();
        // addRoundRect takes x and y radius pairs clockwise from the top-left, so each value is
        // repeated to make circular corners.
        path.addRoundRect(new RectF(0, 0, width, height),
                new float[]{leftTop, leftTop, rightTop, rightTop, rightBottom, rightBottom, leftBottom, leftBottom},
                Path.Direction.CW);
        canvas.drawPath(path, paint);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof GlideRoundedCornersTransform)) {
            return false;
        }
        GlideRoundedCornersTransform other = (GlideRoundedCornersTransform) o;
        return other.leftTop == leftTop && other.rightTop == rightTop
                && other.rightBottom == rightBottom && other.leftBottom == leftBottom;
    }

    @Override
    public int hashCode() {
        // The fields are floats, so radii 8, 8, 0, 0 give the ID followed by 8.0_8.0_0.0_0.0.
        return (ID + leftTop + "_" + rightTop + "_" + rightBottom + "_" + leftBottom).hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((ID + leftTop + "_" + rightTop + "_" + rightBottom + "_" + leftBottom).getBytes(Charset.forName("UTF-8")));
    }
}
