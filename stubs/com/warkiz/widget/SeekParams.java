// Stand-in for IndicatorSeekBar (com.warkiz.widget), which no registry serves: where an IndicatorSeekBar stands now.
package com.warkiz.widget;

public class SeekParams {
    /** The progress rounded to a whole number. */
    public int progress;
}
