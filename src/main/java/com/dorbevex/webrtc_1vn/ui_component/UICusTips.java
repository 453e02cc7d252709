/*
 * Stacks tip rows vertically. addShowMsg builds one row from a CusTipsBean, adds it at the bottom
 * and schedules its removal SHOW_MILLIS later. A row with a close mark can also be removed early
 * by tapping it.
 */
package com.dorbevex.webrtc_1vn.ui_component;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorbevex.webrtc_1vn.bean.CusTipsBean;

/**
 * Tips over the room (interaction ended, request removed ...): each tip shows its icon and text,
 * and goes away after a few seconds or when its close mark is tapped.
 */
public class UICusTips extends LinearLayout {
    /**
     * Counted from each row's own addShowMsg call, so rows leave in the order they arrived.
     */
    private static final long SHOW_MILLIS = 3000;

    public UICusTips(Context context) {
        this(context, null);
    }

    public UICusTips(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void addShowMsg(CusTipsBean bean) {
        final LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setBackgroundColor(Color.parseColor("#99000000"));
        // A drawable id of 0 means no icon, and the row starts with the text.
        if (bean.msgFrontDrawableId != 0) {
            ImageView icon = new ImageView(getContext());
            icon.setImageResource(bean.msgFrontDrawableId);
            row.addView(icon);
        }
        TextView text = new TextView(getContext());
        text.setTextColor(Color.WHITE);
        text.setText(bean.msg);
        row.addView(text);
        if (bean.showClose) {
            TextView close = new TextView(getContext());
            close.setTextColor(Color.WHITE);
            close.setText(" ×");
            close.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    removeView(row);
                }
            });
            row.addView(close);
        }
        addView(row);
        setVisibility(VISIBLE);
        // If the close mark already removed the row, this later removeView finds no such child and
        // does nothing.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                removeView(row);
            }
        }, SHOW_MILLIS);
    }
}
