/*
 * A small centred label in 10sp white text with 3dp side padding. The caller sets the background
 * colour.
 */
package com.aldalio.athena_android.athbase.baseview;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

/**
 * 角标：白色小字，背景色由调用方设置
 */
public class SuperscriptView extends AppCompatTextView {

    public SuperscriptView(Context context) {
        this(context, null);
    }

    public SuperscriptView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        setGravity(Gravity.CENTER);
        // 3dp becomes whole pixels, so it is 9 px at density 3 and is truncated at fractional
        // densities.
        int pad = (int) (3 * getResources().getDisplayMetrics().density);
        setPadding(pad, 0, pad, 0);
    }
}
