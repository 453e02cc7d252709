package com.aldalio.athena_android.athtools.thridtools.duobei.activity.newedition.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * The multiple-choice vote of a live room: one button per option (A..E); the chosen one is sent to
 * the room and the dialog closes.
 */
public class ChooseAnswerDialog extends Dialog {
    private final Context context;
    private final LinearLayout options;

    public ChooseAnswerDialog(Context context) {
        super(context);
        this.context = context;
        LinearLayout box = AnswerDialogs.box(context);
        box.addView(AnswerDialogs.title(context, "选择题"));
        options = new LinearLayout(context);
        options.setOrientation(LinearLayout.HORIZONTAL);
        box.addView(options);
        setContentView(box);
    }

    /** Shows the options of the vote type: types 10 to 14 have 2 to 6 options (A..F), others A to D. */
    public void drawAnswerDialog(int type) {
        int count = type >= 10 && type <= 14 ? type - 8 : 4;
        options.removeAllViews();
        for (int i = 0; i < count; i++) {
            final int answer = i;
            Button b = AnswerDialogs.button(context, AnswerDialogs.LETTERS[i]);
            b.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AnswerDialogs.vote(context, answer);
                    dismiss();
                }
            });
            options.addView(b, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
    }
}
