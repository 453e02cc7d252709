// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), which no registry serves: told which entry the
// user touched, or that the touch hit none.
package com.github.mikephil.charting.listener;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public interface OnChartValueSelectedListener {
    void onValueSelected(Entry e, Highlight h);

    void onNothingSelected();
}
