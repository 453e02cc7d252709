/*
 * Glide bitmap transformation that center-crops an image to the requested size and then clips it
 * to a rounded rectangle. The corner radius is given in dp and is turned into pixels with the
 * system display density when the transformation is built.
 */
package com.aldalio.athena_android.ad;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

public class RoundTransform extends BitmapTransformation {
    private static float radius = 0f;

    public RoundTransform(Context context) {
        // Sets the radius to 4 dp by default.
        this(context, 4);
    }

    public RoundTransform(Context context, int dp) {
        super();
        // Converts dp to pixels; for example, 4 dp at density 2.0 gives 8 px.
        this.radius = Resources.getSystem().getDisplayMetrics().density * dp;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // Center crop runs first, so the rounding is applied at the final output size.
        return roundCrop(pool, TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight));
    }

    private static Bitmap roundCrop(BitmapPool pool, Bitmap source) {
        if (source == null) return null;

        // Reuses a bitmap of the source's size from Glide's pool when there is one, and otherwise
        // allocates a new one.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // The shader paints the source pixels inside the rounded rectangle, which spans the whole
        // bitmap, so only the corners fall outside the drawn shape.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);
        return result;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {

    }

    /**
     * Joins the class name with the pixel radius rounded to an integer, so radii of 8.4 px and 8
     * px give the same id.
     */
    public String getId() {
        return getClass().getName() + Math.round(radius);
    }
}
