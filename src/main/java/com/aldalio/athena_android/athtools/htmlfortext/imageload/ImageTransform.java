/*
 * Picasso transformation that scales a bitmap to the screen's pixel width, keeping its aspect
 * ratio, and returns the source untouched when a size would be zero.
 */
package com.aldalio.athena_android.athtools.htmlfortext.imageload;

import android.graphics.Bitmap;

import com.aldalio.athena_android.appmain.APP;
import com.squareup.picasso.Transformation;

/**
 * 将图片按屏幕宽度等比缩放。
 */

public class ImageTransform implements Transformation {

    private String Key="ImageTransform";

    @Override
    public Bitmap transform(Bitmap source) {
        //获取屏幕宽度
        int targetWidth = APP.getInstance().getResources().getDisplayMetrics().widthPixels;

        if (source.getWidth()==0) {
            return  source;
        }
        //按照屏幕宽度等比缩放
        double aspectRatio = (double) source.getHeight() / (double) source.getWidth();
        // Example: a 400×300 image on a 1080-pixel-wide screen gives ratio 0.75 and height 810.
        int targetHeight = (int) (targetWidth * aspectRatio);

        // A very wide, short image can truncate to height 0, e.g. 2000×1 at width 1080 gives 0,
        // and createScaledBitmap rejects zero sizes.
        if (targetHeight != 0 && targetWidth != 0) {
            Bitmap result = Bitmap.createScaledBitmap(source, targetWidth, targetHeight, false);
            if (result != source) {
                source.recycle(); // Same bitmap is returned if sizes are the same
            }
            return result;
        } else {
            return source;
        }


    }

    @Override
    public String key() {
        return  Key;
    }
}
