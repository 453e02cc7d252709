package com.dorbevex.webrtc_1vn.ui_component;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The "more functions" panel of the landscape room: in a live room it offers receiving the audio
 * only (no video); tapping again turns the video back on.
 */
public class UIComponentCommonBtn extends LinearLayout {

    public interface CallbackLive {
        void cancelVideoPlay(boolean isOnlyAudio);
    }

    public CallbackLive callbackLive;
    private final TextView onlyAudio;
    private boolean isLive;
    private boolean onlyAudioOn;

    public UIComponentCommonBtn(Context context) {
        this(context, null);
    }

    public UIComponentCommonBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.parseColor("#CC000000"));
        onlyAudio = new TextView(context);
        onlyAudio.setTextColor(Color.WHITE);
        onlyAudio.setPadding(20, 20, 20, 20);
        onlyAudio.setText("只听声音");
        addView(onlyAudio);
        onlyAudio.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                setOnlyAudioImg(!onlyAudioOn);
                if (isLive && callbackLive != null) {
                    callbackLive.cancelVideoPlay(onlyAudioOn);
                }
                setVisibility(GONE);
            }
        });
    }

    /** true: a live room (the panel offers audio only). */
    public void setRoomType(boolean live) {
        isLive = live;
        onlyAudio.setVisibility(live ? VISIBLE : GONE);
    }

    public void setOnlyAudioImg(boolean on) {
        onlyAudioOn = on;
        onlyAudio.setText(on ? "打开视频" : "只听声音");
    }
}
