package com.dorbevex.webrtc_1vn.ui_component.keyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The chat keyboard area (text field over an emoticon panel). Its listener interface is what a chat
 * screen implements for sends, touches and keyboard height changes; no screen hands one to the layout.
 */
public class ChatKeyboardLayout extends SoftHandleLayout {

    public interface OnChatKeyBoardListener {
        void onSendButtonClicked(String s);

        void onTrigTochDown();

        void onKeyboardHeightChanged(int height, int oldHeight);

        boolean onLeftIconClicked(View view);

        boolean onRightIconClicked(View view);
    }

    public ChatKeyboardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void updateEmoji(boolean isShow) {
    }

    @Override
    protected void onTouchDown() {
    }
}
