// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), which no registry serves: a chart of lines
// through its entries (smooth ones for LineDataSet.Mode.CUBIC_BEZIER), with a dot and the value at each.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

/**
 * Draws each non-empty set as a 1.5 dp stroke with a 3 dp dot and value text per entry.
 * MPAndroidChart lets line width, circle radius, fill and stepped mode be set; this stub cannot.
 */
public class LineChart extends BarLineChartBase<LineData> {
    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected float xPadding() {
        float[] r = mData == null ? null : mData.getRange();
        return r != null && r[0] == r[1] ? 0.5f : 0f;
    }

    @Override
    protected void drawData(Canvas canvas) {
        for (int s = 0; s < mData.getDataSets().size(); s++) {
            ILineDataSet set = mData.getDataSets().get(s);
            if (set.getEntryCount() == 0) continue;
            Path path = new Path();
            float lastX = 0;
            float lastY = 0;
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float x = px(e.getX());
                float y = py(e.getY());
                if (i == 0) {
                    path.moveTo(x, y);
                } else if (set.getMode() == LineDataSet.Mode.CUBIC_BEZIER) {
                    // Both control points lie halfway along x, where MPAndroidChart shapes the
                    // curve by a cubic intensity instead.
                    float mid = (x - lastX) / 2;
                    path.cubicTo(lastX + mid, lastY, x - mid, y, x, y);
                } else {
                    path.lineTo(x, y);
                }
                lastX = x;
                lastY = y;
            }
            paint.setPathEffect(null);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(dp(1.5f));
            paint.setColor(set.getColor());
            canvas.drawPath(path, paint);

            paint.setStyle(Paint.Style.FILL);
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setColor(set.getValueTextColor());
            textPaint.setTextSize(dp(set.getValueTextSize()));
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float x = px(e.getX());
                float y = py(e.getY());
                paint.setColor(set.getCircleColor());
                canvas.drawCircle(x, y, dp(3), paint);
                if (set.isDrawValuesEnabled()) {
                    canvas.drawText(valueText(set, e, s), x, y - dp(6), textPaint);
                }
            }
        }
    }
}
