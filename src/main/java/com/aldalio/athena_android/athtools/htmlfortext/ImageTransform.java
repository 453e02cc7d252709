/*
 * A Picasso transformation that scales a bitmap to the screen width while keeping its aspect
 * ratio.
 */
package com.aldalio.athena_android.athtools.htmlfortext;

import android.graphics.Bitmap;

import com.aldalio.athena_android.appmain.APP;
import com.squareup.picasso.Transformation;

public class ImageTransform implements Transformation {

    private String Key = "ImageTransform";

    @Override
    public Bitmap transform(Bitmap source) {

        // 屏幕宽度
        int Recycler_View_Width = APP.getInstance().getResources().getDisplayMetrics().widthPixels;

        // This guards the division below.
        if (source.getWidth() == 0) {
            return source;
        }

        //按比例重新改变图片的高度
        int newHeight = (int) (Recycler_View_Width * ((double) source.getHeight() / source.getWidth()));

        if (newHeight == 0 || Recycler_View_Width == 0) {
            return source;
        }
        Bitmap result = Bitmap.createScaledBitmap(source, Recycler_View_Width, newHeight, false);
        // Picasso requires the source to be recycled when a different bitmap is returned.
        if (result != source) {
            source.recycle();
        }
        return result;
    }

    @Override
    public String key() {
        return Key;
    }
}
