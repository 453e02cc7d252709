package com.aldalio.athena_android.athtools.thridtools.duobei.activity.live.widget;

import android.content.Context;

/**
 * The multiple-choice tally of the customized live room; the same dialog as the new room's.
 */
public class ChooseAnswerResultDialog extends com.aldalio.athena_android.athtools.thridtools.duobei.activity.newedition.widget.ChooseAnswerResultDialog {
    public ChooseAnswerResultDialog(Context context) {
        super(context);
    }
}
