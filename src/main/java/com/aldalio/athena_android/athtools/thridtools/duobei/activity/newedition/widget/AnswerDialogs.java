package com.aldalio.athena_android.athtools.thridtools.duobei.activity.newedition.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldalio.athena_android.athtools.thridtools.duobei.activity.live.CustomizedLiveActivity;
import com.aldalio.athena_android.athtools.thridtools.duobei.activity.newedition.NewLiveActivity;

/**
 * What the live rooms' vote dialogs share: a plain vertical box, option letters, and handing the
 * chosen answer to the room screen that opened the dialog.
 */
final class AnswerDialogs {
    static final String[] LETTERS = {"A", "B", "C", "D", "E", "F"};

    private AnswerDialogs() {
    }

    static LinearLayout box(Context context) {
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setBackgroundColor(Color.WHITE);
        int pad = dp(context, 16);
        box.setPadding(pad, pad, pad, pad);
        return box;
    }

    static TextView title(Context context, String text) {
        TextView t = new TextView(context);
        t.setText(text);
        t.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        t.setTextColor(Color.BLACK);
        t.setGravity(Gravity.CENTER);
        return t;
    }

    static Button button(Context context, String text) {
        Button b = new Button(context);
        b.setText(text);
        return b;
    }

    static int dp(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Hands the answer to the room screen (it sends the vote). */
    static void vote(Context context, int answer) {
        if (context instanceof NewLiveActivity) {
            ((NewLiveActivity) context).vote(answer);
        } else if (context instanceof CustomizedLiveActivity) {
            ((CustomizedLiveActivity) context).vote(answer);
        }
    }
}
