/*
 * Chat input dialog whose whole view tree is built in code: a horizontal bar with the interaction
 * entrance and a UiChatInputComponent that takes the rest of the width, and under it an emoticon
 * pager that starts hidden. Events from the input component are forwarded to the public callback
 * field. An emoticon toggle shows or hides the pager and reports 3 or 1, and sending forwards the
 * text. Tapping the entrance sends an empty string. Each forward checks callback for null, so
 * events are dropped until a caller sets it.
 */
package com.dorbevex.webrtc_1vn.ui_component;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorbevex.webrtc_1vn.R;
import com.dorbevex.webrtc_1vn.adapter.EmoticonRecyleViewAdapter;
import com.dorbevex.webrtc_1vn.adapter.EmoticonViewPagerAdapter;
import com.dorbevex.webrtc_1vn.bean.EmoticonBean;
import com.dorbevex.webrtc_1vn.utils.EditHideUtil;

import java.util.ArrayList;

/**
 * The chat input bar of the room, in its own dialog at the bottom: the text field with the
 * emoticon panel and send button (UiChatInputComponent), and the entrance to the camera/microphone
 * interaction. Sending an empty text opens the interaction instead (see the room screen).
 */
public class MessageDialog extends Dialog {

    public interface Callback {
        void sendMessage(String value);

        /** 3: the emoticon panel opened; 1: it closed. */
        void updateDialog(int state);
    }

    public Activity activity;
    public Callback callback;
    public RichEditText mInputMessage;
    private final UiChatInputComponent input;
    private final ViewPager emojiPager;
    private final TextView interactionEntrance;

    public MessageDialog(Context context) {
        super(context, R.style.ui_component_chatinputdialog);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        interactionEntrance = new TextView(context);
        interactionEntrance.setText("连麦");
        interactionEntrance.setPadding(16, 16, 16, 16);
        bar.addView(interactionEntrance);
        input = new UiChatInputComponent(context);
        // Width 0 with weight 1 lets the input fill whatever space the entrance text leaves in the
        // bar.
        bar.addView(input, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(bar);
        emojiPager = new ViewPager(context);
        emojiPager.setId(View.generateViewId());
        // The adapter starts with an empty list; a tapped emoticon is handed to the input
        // component to insert.
        EmoticonViewPagerAdapter emojiAdapter = new EmoticonViewPagerAdapter(context, new ArrayList<EmoticonBean>());
        emojiAdapter.setClickEmoticonCallback(new EmoticonRecyleViewAdapter.onClickEmoticonCallback() {
            @Override
            public void onClickEmoticon(EmoticonBean emoticonBean) {
                input.insertEmoji(emoticonBean);
            }
        });
        emojiPager.setAdapter(emojiAdapter);
        emojiPager.setVisibility(View.GONE);
        // The panel is a fixed 400 pixels high whenever it is shown.
        root.addView(emojiPager, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 400));
        setContentView(root);
        // Looked up in the input component's own views, so that layout must contain
        // rich_chat_input or insertAtName will fail.
        mInputMessage = (RichEditText) input.findViewById(R.id.rich_chat_input);
        input.setCallback(new UiChatInputComponent.ChatInputCallback() {
            @Override
            public void trigerEmoji(boolean open) {
                emojiPager.setVisibility(open ? View.VISIBLE : View.GONE);
                if (callback != null) {
                    callback.updateDialog(open ? 3 : 1);
                }
            }

            @Override
            public void sendMsg(String msg) {
                if (callback != null) {
                    callback.sendMessage(msg);
                }
            }
        });
        interactionEntrance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    // An empty message is the signal for opening the interaction rather than
                    // sending chat text.
                    callback.sendMessage("");
                }
            }
        });
    }

    /** Puts "@name " at the cursor. */
    public void insertAtName(String name) {
        Editable text = mInputMessage.getEditableText();
        // getSelectionStart returns -1 when there is no cursor, and max turns that into 0 so the
        // text goes at the start; with the cursor after "hi", inserting the name Ann gives "hi@Ann
        // ".
        text.insert(Math.max(0, mInputMessage.getSelectionStart()), "@" + name + " ");
    }

    public boolean isEmojiShowing() {
        return emojiPager.getVisibility() == View.VISIBLE;
    }

    public void hideEmoji() {
        emojiPager.setVisibility(View.GONE);
        if (callback != null) {
            callback.updateDialog(1);
        }
    }

    /** Whether the camera/microphone interaction may be opened from the bar. */
    public void updateInteractionEntranceState(boolean enabled) {
        interactionEntrance.setEnabled(enabled);
        // A disabled entrance is also dimmed to 40% opacity so the state can be seen.
        interactionEntrance.setAlpha(enabled ? 1f : 0.4f);
    }

    /** Hides the soft keyboard (and, with the emoticon panel, that too). */
    public void hideKeyboard(boolean withEmoji) {
        EditHideUtil.hideInputMethod(getContext(), mInputMessage);
        // The panel is closed only if it is open, so updateDialog(1) is not sent when nothing
        // changed.
        if (withEmoji && isEmojiShowing()) {
            hideEmoji();
        }
    }
}
