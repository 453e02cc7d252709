/*
 * Draws a bar chart with one bar per value and an optional label under each bar, all bars sharing
 * one scale from min up to the largest value. Callers set it up through the chained value, xvalue
 * and listener calls. Lifting a finger over a bar selects it, colours it darker and reports its
 * index to the listener, and setSelected does the same from code.
 */
package com.aldalio.athena_android.athbase.baseview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 横向柱状图：每个值一根柱子，下面是它的标签；点一根柱子选中它并回调 onChanged
 */
public class HorizontalLineView extends View {

    /**
     * Receives the index of the bar that was just selected.
     */
    public interface OnSelectedChangedListener {
        void onChanged(int selected);
    }

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Lists are kept by reference and not copied, so changing a list later without calling value
     * or xvalue again is not redrawn.
     */
    private List<Float> values = new ArrayList<>();
    private List<String> xValues = new ArrayList<>();
    /**
     * The value drawn as a zero-height bar. Bars are scaled from here up to the largest value.
     */
    private float min;
    /**
     * -1 means no bar is selected yet.
     */
    private int selected = -1;
    private OnSelectedChangedListener listener;

    public HorizontalLineView(Context context) {
        this(context, null);
    }

    public HorizontalLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
        textPaint.setColor(Color.parseColor("#999999"));
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /** 柱子的值和最低刻度 */
    public HorizontalLineView value(List<Float> values, float min) {
        this.values = values;
        this.min = min;
        invalidate();
        return this;
    }

    /** 柱子下面的标签 */
    public HorizontalLineView xvalue(List<String> xValues) {
        this.xValues = xValues;
        invalidate();
        return this;
    }

    public HorizontalLineView listener(OnSelectedChangedListener listener) {
        this.listener = listener;
        return this;
    }

    /** 选中第 index 根柱子并回调 */
    public void setSelected(int index) {
        // Out-of-range indices are ignored, and with no values every index is out of range. The
        // listener fires even when the index is already selected.
        if (index < 0 || index >= values.size()) {
            return;
        }
        selected = index;
        invalidate();
        if (listener != null) {
            listener.onChanged(index);
        }
    }

    private float slotWidth() {
        // Each bar gets an equal slice of the width, and with no values the width is 0.
        return values.isEmpty() ? 0 : (float) getWidth() / values.size();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && !values.isEmpty()) {
            // The touched slice is x divided by the slice width. For a 300 px width with 5 values
            // each slice is 60 px, so x = 130 selects bar 2.
            int index = (int) (event.getX() / slotWidth());
            // A touch exactly at the right edge would give index 5 in that example, so it is
            // capped at the last bar.
            setSelected(Math.min(index, values.size() - 1));
            performClick();
        }
        // Returning true for every event, including ACTION_DOWN, is what makes the ACTION_UP reach
        // this method at all.
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (values.isEmpty()) {
            return;
        }
        float max = min;
        for (Float v : values) {
            max = Math.max(max, v);
        }
        // When every value equals min, the range is 1, which avoids dividing by zero and leaves
        // all bars flat.
        float range = max - min <= 0 ? 1 : max - min;
        // Twice the text size is kept at the bottom for the labels.
        float labelHeight = textPaint.getTextSize() * 2;
        float chartHeight = getHeight() - labelHeight;
        float slot = slotWidth();
        for (int i = 0; i < values.size(); i++) {
            // The height is scaled from min to the maximum. With chartHeight 200, min 0, max 50
            // and a value of 25, the bar is 100 px tall.
            float barHeight = chartHeight * (values.get(i) - min) / range;
            // Only the middle half of each slice is drawn, leaving a quarter-slice gap on each
            // side.
            float left = i * slot + slot / 4;
            float right = (i + 1) * slot - slot / 4;
            barPaint.setColor(i == selected ? Color.parseColor("#FF6A3C") : Color.parseColor("#FFD2C2"));
            canvas.drawRect(left, chartHeight - barHeight, right, chartHeight, barPaint);
            // A bar with no label at its index is drawn without one.
            if (i < xValues.size()) {
                canvas.drawText(xValues.get(i), i * slot + slot / 2, getHeight() - textPaint.getTextSize() / 2, textPaint);
            }
        }
    }
}
