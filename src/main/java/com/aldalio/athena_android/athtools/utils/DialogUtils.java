/*
 * A loading dialog built in code: a centered spinner above white text, on a translucent black box
 * inside a transparent window. It cannot be closed by touching outside. setProgress replaces the
 * default text with a percentage.
 */
package com.aldalio.athena_android.athtools.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.aldalio.athena_android.R;

/**
 * 加载中对话框
 */
public class DialogUtils extends Dialog {

    private TextView progressText;

    public DialogUtils(Context context) {
        this(context, R.style.CustomDialog);
    }

    public DialogUtils(Context context, int themeResId) {
        super(context, themeResId);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // 16 dp of padding converted to pixels, for example 32 at density 2.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(pad, pad, pad, pad);
        layout.addView(new ProgressBar(context));
        progressText = new TextView(context);
        progressText.setText("加载中...");
        progressText.setTextColor(Color.WHITE);
        layout.addView(progressText);
        // Black with alpha 0x99, about 60% opaque.
        layout.setBackgroundColor(0x99000000);
        setContentView(layout);
        setCanceledOnTouchOutside(false);
        if (getWindow() != null) {
            // A transparent window background, so only the layout's translucent box shows.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /** 显示进度百分比 */
    public void setProgress(int progress) {
        progressText.setText(progress + "%");
    }
}
