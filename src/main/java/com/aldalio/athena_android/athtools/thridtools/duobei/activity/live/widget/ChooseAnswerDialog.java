package com.aldalio.athena_android.athtools.thridtools.duobei.activity.live.widget;

import android.content.Context;

/**
 * The multiple-choice vote of the customized live room; the same dialog as the new room's.
 */
public class ChooseAnswerDialog extends com.aldalio.athena_android.athtools.thridtools.duobei.activity.newedition.widget.ChooseAnswerDialog {
    public ChooseAnswerDialog(Context context) {
        super(context);
    }
}
