/*
 * Builds a semi-transparent horizontal bar of text buttons and forwards each button's tap to one
 * callback. The callback stays null until setCallback is called, so taps before then do nothing.
 * updateByOrientation decides which buttons show: the constructor calls it for portrait, which
 * leaves only play, volume and the full-screen toggle. Landscape adds back, chat and more, plus
 * the answer card and Q&A when their flags are set. The owner pushes state in through changeVolume
 * and updatePlayingState, which only change button labels.
 */
package com.dorbevex.webrtc_1vn.ui_component;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The controls over the room's video: play/pause, full screen, and in landscape back, chat,
 * answer card, questions and more functions. Taps go to the callback; a tap anywhere on the
 * controls area is reported with its screen point (onclick) so prompts under it can react.
 */
public class UIComponentUIBtnsControl extends LinearLayout {

    public interface UIComponentUIBtnsControlCallback {
        void back2Portrarit();

        void openQuesiton();

        void openChatContent();

        void trigPlay();

        void requestOrientation();

        void hideChatContent();

        void openMoreFunc();

        /**
         * Gets raw screen coordinates, the same space that SystemUtils.isTouchPointInView compares
         * against.
         */
        void onclick(float x, float y);

        void openQA();
    }

    private UIComponentUIBtnsControlCallback callback;
    private final TextView back;
    private final TextView play;
    private final TextView volume;
    private final TextView chat;
    private final TextView question;
    private final TextView qa;
    private final TextView more;
    private final TextView orientation;
    private boolean hasAnswer;
    private boolean hasQa;
    private boolean portrait = true;

    public UIComponentUIBtnsControl(Context context) {
        this(context, null);
    }

    public UIComponentUIBtnsControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setBackgroundColor(Color.parseColor("#66000000"));
        // Each button is appended to the bar as it is made, so this order is the left-to-right
        // order on screen.
        back = button("返回");
        play = button("暂停");
        volume = button("音量100%");
        chat = button("聊天");
        question = button("答题");
        qa = button("问答");
        more = button("更多");
        orientation = button("全屏");
        back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) callback.back2Portrarit();
            }
        });
        play.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) callback.trigPlay();
            }
        });
        chat.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) callback.openChatContent();
            }
        });
        question.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) callback.openQuesiton();
            }
        });
        qa.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) callback.openQA();
            }
        });
        more.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) callback.openMoreFunc();
            }
        });
        orientation.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) callback.requestOrientation();
            }
        });
        // Applies the portrait layout at once, so the landscape-only buttons start hidden.
        updateByOrientation(true, false, 1, false);
    }

    private TextView button(String text) {
        TextView t = new TextView(getContext());
        t.setText(text);
        t.setTextColor(Color.WHITE);
        t.setPadding(16, 12, 16, 12);
        addView(t);
        return t;
    }

    /**
     * The bar itself does not take touches, so only the release of a touch whose down a clickable
     * button took passes through here. It is reported before the button sees it, and returning the
     * inherited result leaves the tap with the button, so both the callback and the button's own
     * action run.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP && callback != null) {
            callback.onclick(ev.getRawX(), ev.getRawY());
            callback.hideChatContent();
        }
        return super.onInterceptTouchEvent(ev);
    }

    public void setCallback(UIComponentUIBtnsControlCallback callback) {
        this.callback = callback;
    }

    /**
     * Acts on the more button alone; the next updateByOrientation call sets its visibility again
     * from the orientation.
     */
    public void setMoreFuncVisibility(boolean visible) {
        more.setVisibility(visible ? VISIBLE : GONE);
    }

    /** The volume of the voices heard (0 to 1). */
    public void changeVolume(double volume) {
        // Rounds to a whole percent: 0.456 becomes 45.6, which rounds to 46 and shows as 音量46%.
        this.volume.setText("音量" + Math.round(volume * 100) + "%");
    }

    /** Lays the controls out for the orientation; landscape shows back, chat, answer card (hasAnswer), Q&A (hasQA) and more. */
    public void updateByOrientation(boolean portrait, boolean hasAnswer, int roomType, boolean hasQA) {
        this.portrait = portrait;
        this.hasAnswer = hasAnswer;
        this.hasQa = hasQA;
        // Back, chat and more depend only on the orientation; the answer card and Q&A also need
        // their own flag.
        back.setVisibility(portrait ? GONE : VISIBLE);
        chat.setVisibility(portrait ? GONE : VISIBLE);
        question.setVisibility(!portrait && hasAnswer ? VISIBLE : GONE);
        qa.setVisibility(!portrait && hasQA ? VISIBLE : GONE);
        more.setVisibility(portrait ? GONE : VISIBLE);
        orientation.setText(portrait ? "全屏" : "退出全屏");
    }

    /**
     * Shows or hides the answer-card button without looking at the stored orientation, so this
     * holds until the next updateByOrientation call.
     */
    public void updateAnswerQuestionVisibility(boolean visible) {
        hasAnswer = true;
        question.setVisibility(visible ? VISIBLE : GONE);
    }

    public void updatePlayingState(boolean playing) {
        // The label names the action a tap would take: pause while playing, continue while
        // stopped.
        play.setText(playing ? "暂停" : "继续");
    }
}
