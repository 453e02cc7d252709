// Stand-in for IndicatorSeekBar (com.warkiz.widget), which no registry serves: hands on to a SeekBar, over a range
// from min to max in steps of 1 / 10^decimalScale, with the progress written above it in the indicator text format
// ("${PROGRESS}" stands for the progress) once one is set. Each change of progress is told to onSeeking.
package com.warkiz.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class IndicatorSeekBar extends LinearLayout {
    private final SeekBar seekBar;
    private final TextView indicator;
    private float min = 0;
    private float max = 100;
    private float progress = 0;
    private int decimalScale = 1;
    private String indicatorFormat;
    private OnSeekChangeListener listener;
    private boolean syncing;

    public IndicatorSeekBar(Context context) {
        this(context, null);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // The indicator is a fixed text row above the bar, not the bubble that the library floats
        // over the thumb.
        indicator = new TextView(context);
        indicator.setGravity(Gravity.CENTER);
        indicator.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        indicator.setTextColor(Color.parseColor("#FF5A5A"));
        indicator.setVisibility(GONE);
        addView(indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        seekBar = new SeekBar(context);
        addView(seekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int steps, boolean fromUser) {
                if (syncing) return;
                progress = min + steps / stepsPerUnit();
                changed();
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                if (listener != null) listener.onStartTrackingTouch(IndicatorSeekBar.this);
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                if (listener != null) listener.onStopTrackingTouch(IndicatorSeekBar.this);
            }
        });
        sync(false);
    }

    private float stepsPerUnit() {
        return (float) Math.pow(10, decimalScale);
    }

    public void setMax(float max) {
        this.max = max;
        sync(false);
    }

    public void setMin(float min) {
        this.min = min;
        sync(false);
    }

    public void setProgress(float progress) {
        float old = this.progress;
        this.progress = progress;
        sync(old != progress);
    }

    public int getProgress() {
        return Math.round(progress);
    }

    /** Decimals the progress keeps. */
    public void setDecimalScale(int scale) {
        decimalScale = Math.max(0, scale);
        sync(false);
    }

    public void setIndicatorTextFormat(String format) {
        indicatorFormat = format;
        indicator.setVisibility(format == null ? GONE : VISIBLE);
        showIndicator();
    }

    public void setOnSeekChangeListener(OnSeekChangeListener listener) {
        this.listener = listener;
    }

    /** The caller's touch listener sees the touches of the bar first, and may keep them from it. */
    @Override
    public void setOnTouchListener(final OnTouchListener l) {
        super.setOnTouchListener(l);
        seekBar.setOnTouchListener(l == null ? null : new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return l.onTouch(IndicatorSeekBar.this, event);
            }
        });
    }

    /** Puts the range and progress on the SeekBar; tells the listener when the progress moved. */
    private void sync(boolean tell) {
        float top = Math.max(min, max);
        float before = progress;
        progress = Math.max(min, Math.min(top, progress));
        syncing = true;
        seekBar.setMax(Math.round((top - min) * stepsPerUnit()));
        seekBar.setProgress(Math.round((progress - min) * stepsPerUnit()));
        syncing = false;
        if (tell || before != progress) changed();
        else showIndicator();
    }

    private void changed() {
        showIndicator();
        if (listener != null) {
            // Only progress is filled in here, while the library's SeekParams also carries values
            // such as progressFloat and fromUser.
            SeekParams params = new SeekParams();
            params.progress = Math.round(progress);
            listener.onSeeking(params);
        }
    }

    private void showIndicator() {
        if (indicatorFormat == null) return;
        String value = new BigDecimal(progress).setScale(decimalScale, RoundingMode.HALF_UP).toPlainString();
        // Only ${PROGRESS} is replaced in this stub, whereas the library also fills ${TICK_TEXT}.
        indicator.setText(indicatorFormat.replace("${PROGRESS}", value));
    }
}
