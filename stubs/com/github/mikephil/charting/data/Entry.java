// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), which no registry serves: one point of a
// chart: its x and y.
package com.github.mikephil.charting.data;

public class Entry {
    private float x;
    private float y;

    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
