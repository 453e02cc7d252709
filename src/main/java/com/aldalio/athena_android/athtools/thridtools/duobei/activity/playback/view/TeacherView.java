package com.aldalio.athena_android.athtools.thridtools.duobei.activity.playback.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The teacher's video box used when the device can't draw with OpenGL (then the GL surface is
 * hidden and this box is shown and moved instead).
 */
public class TeacherView extends FrameLayout {
    public TeacherView(Context context) {
        super(context);
    }

    public TeacherView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
