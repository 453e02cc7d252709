/*
 * A GlideTransform with a fixed 4dp corner radius.
 */
package com.aldalio.athena_android.athbase.baseview;

import android.content.Context;

/**
 * Glide 圆角变换，默认半径 4dp
 */
public class GlideRoundTransform extends GlideTransform {

    public GlideRoundTransform(Context context) {
        super(context, 4);
    }
}
