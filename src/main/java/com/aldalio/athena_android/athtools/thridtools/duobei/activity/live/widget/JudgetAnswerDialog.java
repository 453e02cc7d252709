package com.aldalio.athena_android.athtools.thridtools.duobei.activity.live.widget;

import android.content.Context;

/**
 * The true/false vote of the customized live room; the same dialog as the new room's.
 */
public class JudgetAnswerDialog extends com.aldalio.athena_android.athtools.thridtools.duobei.activity.newedition.widget.JudgetAnswerDialog {
    public JudgetAnswerDialog(Context context) {
        super(context);
    }
}
