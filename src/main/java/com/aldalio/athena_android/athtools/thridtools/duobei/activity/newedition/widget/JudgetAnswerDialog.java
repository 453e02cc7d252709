/*
 * Builds a two-button dialog from the AnswerDialogs helpers. Each button hands its AnswerType
 * value to AnswerDialogs.vote, along with the context given to the constructor, and then
 * dismisses, so one tap gives one vote and closes the dialog.
 */
package com.aldalio.athena_android.athtools.thridtools.duobei.activity.newedition.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.aldalio.athena_android.athtools.thridtools.duobei.common.AnswerType;

/**
 * The true/false vote of a live room: "对" or "错" is sent to the room and the dialog closes.
 */
public class JudgetAnswerDialog extends Dialog {
    public JudgetAnswerDialog(final Context context) {
        super(context);
        LinearLayout box = AnswerDialogs.box(context);
        box.addView(AnswerDialogs.title(context, "判断题"));
        Button right = AnswerDialogs.button(context, "对");
        Button wrong = AnswerDialogs.button(context, "错");
        box.addView(right);
        box.addView(wrong);
        // The vote is sent before dismiss(), so the value goes out even though the dialog closes
        // in the same click.
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnswerDialogs.vote(context, AnswerType.RESULTTRUE);
                dismiss();
            }
        });
        wrong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnswerDialogs.vote(context, AnswerType.RESULTFALSE);
                dismiss();
            }
        });
        // The content view is set after both listeners are attached. The order doesn't matter,
        // since nothing shows until a caller calls show().
        setContentView(box);
    }
}
