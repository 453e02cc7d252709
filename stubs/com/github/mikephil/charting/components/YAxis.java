// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), which no registry serves: a vertical axis (the
// chart's left or right one).
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
