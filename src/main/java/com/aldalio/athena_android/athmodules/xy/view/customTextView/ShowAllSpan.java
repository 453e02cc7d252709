/*
 * A clickable text span drawn in light blue without underline, with a gray background while marked
 * pressed and a transparent one otherwise. Clicks go to an optional listener.
 */
package com.aldalio.athena_android.athmodules.xy.view.customTextView;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class ShowAllSpan extends ClickableSpan {

    private OnAllSpanClickListener clickListener;
    private Context context;
    private boolean isPressed = false;

    public ShowAllSpan(Context context, OnAllSpanClickListener clickListener) {
        this.context = context;
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(View widget) {
        // With no listener, a click does nothing.
        if (clickListener != null) {
            clickListener.onClick(widget);
        }
    }

    /**
     * This only stores the flag; the background changes on the next redraw, when updateDrawState
     * reads it.
     */
    public void setPressed(boolean isPressed) {
        this.isPressed = isPressed;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        if (isPressed) {
            ds.bgColor = context.getResources().getColor(android.R.color.darker_gray);
        } else {
            ds.bgColor = context.getResources().getColor(android.R.color.transparent);
        }
        ds.setColor(context.getResources().getColor(android.R.color.holo_blue_light));
        ds.setUnderlineText(false);
    }

    /**
     * 点击事件
     */
    public interface OnAllSpanClickListener {
        void onClick(View view);
    }
}
