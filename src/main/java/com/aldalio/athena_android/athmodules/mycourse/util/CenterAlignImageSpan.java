/*
 * Draws the span's drawable centred on the text line rather than on its baseline. It finds the
 * midpoint between the font's ascent and descent around baseline y, then shifts the canvas so the
 * drawable's vertical centre lands there.
 */
package com.aldalio.athena_android.athmodules.mycourse.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class CenterAlignImageSpan extends ImageSpan {
    public CenterAlignImageSpan(Drawable drawable) {
        super(drawable);
    }

    public CenterAlignImageSpan(Bitmap b) {
        super(b);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end,
                     float x, int top, int y, int bottom, Paint paint) {
        Drawable b = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // Ascent is negative, so this averages the text's top and bottom. For example, y=100,
        // ascent=-30 and descent=8 give (108+70)/2 = 89; a drawable with bounds.bottom 40 is drawn
        // from 69, centred at 89.
        int transY = (y + fm.descent + y + fm.ascent) / 2
                - b.getBounds().bottom / 2;
        canvas.save();
        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }
}
