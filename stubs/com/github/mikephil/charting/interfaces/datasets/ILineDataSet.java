// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), which no registry serves: a data set a line
// chart draws.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;

public interface ILineDataSet extends IDataSet<Entry> {
    LineDataSet.Mode getMode();

    int getCircleColor();
}
