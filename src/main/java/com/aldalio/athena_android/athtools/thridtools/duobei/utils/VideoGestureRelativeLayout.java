package com.aldalio.athena_android.athtools.thridtools.duobei.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * The layout over the video that the players' swipe gestures (brightness, volume, seek) are read on.
 */
public class VideoGestureRelativeLayout extends RelativeLayout {
    public VideoGestureRelativeLayout(Context context) {
        super(context);
    }

    public VideoGestureRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
