// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), which no registry serves: the bars of one set.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

public class BarDataSet extends DataSet<BarEntry> implements IBarDataSet {
    private float formLineWidth = 1f;
    private float formSize = 8f;

    public BarDataSet(List<BarEntry> entries, String label) {
        super(entries, label);
    }

    /** Width of the line of this set's sign in the legend. */
    public void setFormLineWidth(float width) {
        formLineWidth = width;
    }

    /** Size of this set's sign in the legend. */
    public void setFormSize(float size) {
        formSize = size;
    }
}
