// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), which no registry serves: a data set a bar
// chart draws.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;

public interface IBarDataSet extends IDataSet<BarEntry> {
}
