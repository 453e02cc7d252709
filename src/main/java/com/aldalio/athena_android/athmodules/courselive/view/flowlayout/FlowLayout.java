/*
 * onMeasure and onLayout run the same row-wrapping walk over the visible children: place a child
 * at x, advance x by its width plus spacing(), and start a new row when a child would cross the
 * right padding, unless it is first in its row. onMeasure reports the height of all rows and
 * either the given width or the widest row, and onLayout then places each child at the same
 * coordinates, so both loops must stay in step. Subclasses change the gap by overriding spacing().
 */
package com.aldalio.athena_android.athmodules.courselive.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/** Lays its children out in rows, left to right, wrapping when a child no longer fits. */
public class FlowLayout extends ViewGroup {
    private static final int SPACING = 16;

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** The gap between two children, across and between rows. */
    protected int spacing() {
        return SPACING;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec);
        // With an UNSPECIFIED width there is no limit, so every child stays in one row.
        boolean bounded = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED;
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        int widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            // Example: maxWidth 300, no padding, spacing 16, widths 120 and 170. The first child
            // sits at x 0 and x becomes 136; then 136 + 170 = 306 > 300, so the second child wraps
            // to a new row at y = first row height + 16.
            if (bounded && x > getPaddingLeft() && x + w > maxWidth - getPaddingRight()) {
                x = getPaddingLeft();
                y += rowHeight + spacing();
                rowHeight = 0;
            }
            x += w + spacing();
            widest = Math.max(widest, x);
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        int height = y + rowHeight + getPaddingBottom();
        int width = bounded ? maxWidth : widest + getPaddingRight();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxWidth = r - l;
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // Wraps against the laid-out width r - l, which matches onMeasure when the measured
            // width was bounded.
            if (x > getPaddingLeft() && x + w > maxWidth - getPaddingRight()) {
                x = getPaddingLeft();
                y += rowHeight + spacing();
                rowHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + spacing();
            rowHeight = Math.max(rowHeight, h);
        }
    }
}
