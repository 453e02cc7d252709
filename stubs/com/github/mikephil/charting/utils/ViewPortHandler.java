// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), which no registry serves: the area of the chart
// the data is drawn in.
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

public class ViewPortHandler {
    private final RectF contentRect = new RectF();

    public RectF getContentRect() {
        return contentRect;
    }
}
