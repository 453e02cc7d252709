/*
 * Shows a multiple-choice vote's result in a dialog built from the shared AnswerDialogs box.
 * stopAnswer switches the title between open and ended, and getAnswerResult fills one text view
 * with a count per option plus the user's own answer.
 */
package com.aldalio.athena_android.athtools.thridtools.duobei.activity.newedition.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONObject;

/**
 * The tally of a multiple-choice vote per option and this user's answer; the title says whether the
 * vote is still open.
 */
public class ChooseAnswerResultDialog extends Dialog {
    private final TextView title;
    private final TextView result;

    public ChooseAnswerResultDialog(Context context) {
        super(context);
        LinearLayout box = AnswerDialogs.box(context);
        title = AnswerDialogs.title(context, "答题结果");
        box.addView(title);
        result = new TextView(context);
        box.addView(result);
        setContentView(box);
    }

    /** isFinish: the vote has ended. */
    public void stopAnswer(boolean isFinish) {
        title.setText(isFinish ? "答题结束" : "答题中");
    }

    /**
     * Counts for A to E come from the tally by letter, falling back to the matching argument when
     * the tally is null or lacks that key. F is listed only for type 14, defaulting to 0. For
     * example, yourChoice 2 shows C, while -1 or 6 shows the unanswered text.
     */
    public void getAnswerResult(JSONObject tally, int type, int yourChoice, int a, int b, int c, int d, int e) {
        int[] counts = {a, b, c, d, e};
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < counts.length; i++) {
            String letter = AnswerDialogs.LETTERS[i];
            int n = tally != null ? tally.optInt(letter, counts[i]) : counts[i];
            sb.append(letter).append("：").append(n).append("人\n");
        }
        if (type == 14) {
            sb.append("F").append("：").append(tally != null ? tally.optInt("F", 0) : 0).append("人\n");
        }
        sb.append("你的答案：").append(yourChoice >= 0 && yourChoice < AnswerDialogs.LETTERS.length ? AnswerDialogs.LETTERS[yourChoice] : "未作答");
        result.setText(sb.toString());
    }
}
