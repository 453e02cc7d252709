// Stand-in for IndicatorSeekBar (com.warkiz.widget), which no registry serves: told each change of an
// IndicatorSeekBar's progress, and when the user starts and stops dragging it.
package com.warkiz.widget;

public interface OnSeekChangeListener {
    void onSeeking(SeekParams seekParams);

    void onStartTrackingTouch(IndicatorSeekBar seekBar);

    void onStopTrackingTouch(IndicatorSeekBar seekBar);
}
