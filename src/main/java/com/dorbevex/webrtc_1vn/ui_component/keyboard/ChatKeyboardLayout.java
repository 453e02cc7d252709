package com.dorbevex.webrtc_1vn.ui_component.keyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The chat keyboard area (text field over an emoticon panel); it tells its listener about sends,
 * touches and keyboard height changes.
 */
public class ChatKeyboardLayout extends SoftHandleLayout {

    public interface OnChatKeyBoardListener {
        void onSendButtonClicked(String s);

        void onTrigTochDown();

        void onKeyboardHeightChanged(int height, int oldHeight);

        boolean onLeftIconClicked(View view);

        boolean onRightIconClicked(View view);
    }

    private OnChatKeyBoardListener listener;
    private int lastHeight;

    public ChatKeyboardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnChatKeyBoardListener(OnChatKeyBoardListener listener) {
        this.listener = listener;
    }

    @Override
    protected void updateEmoji(boolean isShow) {
        int height = isShow ? mAutoViewHeight : 0;
        if (listener != null && height != lastHeight) {
            listener.onKeyboardHeightChanged(height, lastHeight);
        }
        lastHeight = height;
    }

    @Override
    protected void onTouchDown() {
        if (listener != null) {
            listener.onTrigTochDown();
        }
    }
}
