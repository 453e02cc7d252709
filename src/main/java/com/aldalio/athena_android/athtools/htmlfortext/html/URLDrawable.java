package com.aldalio.athena_android.athtools.htmlfortext.html;

import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * The drawable an Html image tag gets at once; it draws the image URLImageGetter sets once loaded.
 */
public class URLDrawable extends BitmapDrawable {
    private Drawable drawable;

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public void draw(Canvas canvas) {
        if (drawable != null) {
            drawable.draw(canvas);
        }
    }
}
