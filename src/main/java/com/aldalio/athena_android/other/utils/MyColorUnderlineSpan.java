/*
 * Underlines text and then sets the paint colour to underlineColor, so the spanned text and its
 * underline are drawn in that colour.
 */
package com.aldalio.athena_android.other.utils;

import android.text.TextPaint;
import android.text.style.UnderlineSpan;

public class MyColorUnderlineSpan extends UnderlineSpan {
    private int underlineColor;

    public MyColorUnderlineSpan(int underlineColor) {
        this.underlineColor = underlineColor;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setColor(underlineColor);
    }
}
