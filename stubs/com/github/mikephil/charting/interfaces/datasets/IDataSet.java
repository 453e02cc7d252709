// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), which no registry serves: what a chart reads of
// a data set: its entries and how to draw them.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;

public interface IDataSet<T extends Entry> {
    int getEntryCount();

    T getEntryForIndex(int index);

    String getLabel();

    int getColor();

    boolean isDrawValuesEnabled();

    IValueFormatter getValueFormatter();

    int getValueTextColor();

    float getValueTextSize();
}
