/*
 * Puts a volume bar from 0 to 100, starting full, beside a hang-up button and turns both into
 * calls on one Callback. While no callback is set, drags and taps are dropped.
 */
package com.dorbevex.webrtc_1vn.ui_component.micon;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;

/**
 * The volume control of a user on the microphone: a volume bar (0 to 1) and a hang-up button.
 */
public class UIMicControlBtn extends LinearLayout {
    public interface Callback {
        /**
         * Receives the volume as a fraction from 0.0 to 1.0.
         */
        void updateVolceByProgress(double volce);

        void hungoffMic();
    }

    private Callback callback;

    public UIMicControlBtn(Context context) {
        this(context, null);
    }

    public UIMicControlBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        SeekBar volume = new SeekBar(context);
        volume.setMax(100);
        volume.setProgress(100);
        // Zero width with weight 1 lets the bar take whatever width the button leaves.
        addView(volume, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        Button hangUp = new Button(context);
        hangUp.setText("下麦");
        addView(hangUp);
        volume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags are reported, so setting the progress in code sends no volume;
                // progress 35 becomes 0.35.
                if (fromUser && callback != null) {
                    callback.updateVolceByProgress(progress / 100.0);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        hangUp.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                if (callback != null) {
                    callback.hungoffMic();
                }
            }
        });
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }
}
