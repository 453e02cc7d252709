package com.dorbevex.webrtc_1vn.ui_component.keyboard;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

/**
 * A layout that notices the soft keyboard: when the visible part of its window shrinks it reports
 * OnSoftKeyboardPop(keyboard height, change), when it grows back OnSoftKeyboardClose().
 */
public abstract class SoftListenLayout extends RelativeLayout {
    protected Context mContext;
    protected boolean portrait = true;
    private int lastVisibleHeight;
    private int keyboardHeight;

    public SoftListenLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                getWindowVisibleDisplayFrame(r);
                int visible = r.height();
                if (lastVisibleHeight == 0) {
                    lastVisibleHeight = visible;
                    return;
                }
                int dh = lastVisibleHeight - visible;
                if (dh > 0) {
                    keyboardHeight += dh;
                    OnSoftKeyboardPop(keyboardHeight, dh);
                } else if (dh < 0) {
                    keyboardHeight = 0;
                    OnSoftKeyboardClose();
                }
                lastVisibleHeight = visible;
            }
        });
    }

    protected abstract void OnSoftKeyboardPop(int height, int dh);

    protected abstract void OnSoftKeyboardClose();

    /** The screen turned; the keyboard heights measured so far no longer apply. */
    public void changeByOrientation(boolean portrait) {
        this.portrait = portrait;
        lastVisibleHeight = 0;
        keyboardHeight = 0;
    }
}
