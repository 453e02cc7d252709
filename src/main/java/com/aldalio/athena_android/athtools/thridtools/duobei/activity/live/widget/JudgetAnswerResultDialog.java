package com.aldalio.athena_android.athtools.thridtools.duobei.activity.live.widget;

import android.content.Context;

/**
 * The true/false tally of the customized live room; the same dialog as the new room's.
 */
public class JudgetAnswerResultDialog extends com.aldalio.athena_android.athtools.thridtools.duobei.activity.newedition.widget.JudgetAnswerResultDialog {
    public JudgetAnswerResultDialog(Context context) {
        super(context);
    }
}
