/*
 * Shows a title over one text view that starts empty. The caller builds the dialog and then fills
 * it through getResultMessge; until that call only the title is visible.
 */
package com.aldalio.athena_android.athtools.thridtools.duobei.activity.newedition.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldalio.athena_android.athtools.thridtools.duobei.common.AnswerType;

/**
 * The tally of a true/false vote and this user's answer.
 */
public class JudgetAnswerResultDialog extends Dialog {
    private final TextView result;

    public JudgetAnswerResultDialog(Context context) {
        super(context);
        LinearLayout box = AnswerDialogs.box(context);
        box.addView(AnswerDialogs.title(context, "答题结果"));
        result = new TextView(context);
        box.addView(result);
        setContentView(box);
    }

    /**
     * Any yourChoice other than the two AnswerType results shows "未作答". For example, right 3,
     * wrong 1 and RESULTTRUE give three lines: "对：3人", "错：1人", "你的答案：对".
     */
    public void getResultMessge(int right, int wrong, int yourChoice) {
        String yours = yourChoice == AnswerType.RESULTTRUE ? "对" : yourChoice == AnswerType.RESULTFALSE ? "错" : "未作答";
        result.setText("对：" + right + "人\n错：" + wrong + "人\n你的答案：" + yours);
    }
}
