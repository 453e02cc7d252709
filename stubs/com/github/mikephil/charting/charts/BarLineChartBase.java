// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), which no registry serves: a chart view with an x
// axis, a left and a right y axis, limit lines, a description and a legend. It keeps its data and draws it
// simply: grid, labels, limit lines and the data (drawn by LineChart or BarChart) in a window of at most the
// visible x range, which a drag moves along; a tap reports the nearest entry to the listener.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

/**
 * Each onDraw works out the x window and y range (workOutRange), sizes the content rectangle, then
 * draws grid, axes, limit lines, the subclass's clipped data and the highlight, all mapped through
 * px and py. A drag shifts viewX by the finger's travel in x units from the window's start at
 * touch-down, and a tap without movement selects an entry.
 */
public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends View {
    protected T mData;
    private Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    protected final ViewPortHandler viewPortHandler = new ViewPortHandler();
    private OnChartValueSelectedListener selectionListener;
    private boolean touchEnabled = true;
    private boolean dragEnabled = true;
    private boolean scaleEnabled = true;
    private boolean pinchZoom;
    private boolean highlightPerDrag = true;
    private boolean drawGridBackground = true;
    private boolean drawBorders;
    private float visibleXRangeMaximum = -1;
    private float viewX = Float.NaN;
    private Highlight highlighted;

    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int touchSlop;
    private float downX;
    private float downStart;
    private boolean moved;

    /** The visible window of the data, worked out at each draw. */
    protected float xStart;
    protected float xEnd;
    protected float yMin;
    protected float yMax;
    private float dataXMin;
    private float dataXMax;

    public BarLineChartBase(Context context) {
        this(context, null);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Turns the right axis's labels off here; the library's right axis shows labels unless
        // told not to.
        axisRight.setDrawLabels(false);
    }

    // ---------------------------------------------------------------- data and parts

    public void setData(T data) {
        mData = data;
        highlighted = null;
        invalidate();
    }

    public T getData() {
        return mData;
    }

    public void setDescription(Description description) {
        this.description = description;
        invalidate();
    }

    /**
     * The legend is kept for callers to set up, but onDraw never draws it, unlike the library,
     * which draws it by default.
     */
    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        selectionListener = listener;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    /**
     * Stored but never read: this stub has no pinch or double-tap zoom, where the library zooms
     * when this is on.
     */
    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    /**
     * Stored but never read: a drag only moves the window here, while the library moves the
     * highlight along with the finger when this is on.
     */
    public void setHighlightPerDragEnabled(boolean enabled) {
        highlightPerDrag = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
        invalidate();
    }

    public void setDrawBorders(boolean enabled) {
        drawBorders = enabled;
        invalidate();
    }

    /** At most this much of the x axis is shown at once; a drag moves along the rest. */
    public void setVisibleXRangeMaximum(float range) {
        visibleXRangeMaximum = range;
        invalidate();
    }

    /** Moves the visible window so that it starts at x. */
    public void moveViewToX(float x) {
        viewX = x;
        invalidate();
    }

    // ---------------------------------------------------------------- drawing

    /** Room kept at each end of the x axis (in x units), so that bars fit. */
    protected float xPadding() {
        return 0f;
    }

    protected abstract void drawData(Canvas canvas);

    protected float dp(float v) {
        return v * getResources().getDisplayMetrics().density;
    }

    protected float px(float x) {
        RectF c = viewPortHandler.getContentRect();
        return c.left + (x - xStart) / (xEnd - xStart) * c.width();
    }

    protected float py(float y) {
        RectF c = viewPortHandler.getContentRect();
        return c.bottom - (y - yMin) / (yMax - yMin) * c.height();
    }

    protected String valueText(IDataSet<? extends Entry> set, Entry e, int setIndex) {
        IValueFormatter f = set.getValueFormatter();
        if (f != null) return f.getFormattedValue(e.getY(), e, setIndex, viewPortHandler);
        float y = e.getY();
        return y == Math.round(y) ? String.valueOf(Math.round(y)) : String.format("%.1f", y);
    }

    private boolean workOutRange() {
        if (mData == null) return false;
        float[] r = mData.getRange();
        if (r == null) return false;
        float pad = xPadding();
        dataXMin = xAxis.getAxisMinimum() != null ? xAxis.getAxisMinimum() : r[0] - pad;
        dataXMax = xAxis.getAxisMaximum() != null ? xAxis.getAxisMaximum() : r[1] + pad;
        if (dataXMax <= dataXMin) dataXMax = dataXMin + 1;
        float span = dataXMax - dataXMin;
        float visible = visibleXRangeMaximum > 0 ? Math.min(span, visibleXRangeMaximum) : span;
        float start = Float.isNaN(viewX) ? dataXMin : viewX;
        start = Math.max(dataXMin, Math.min(start, dataXMax - visible));
        xStart = start;
        xEnd = start + visible;
        // Only the left axis's limits and the data set the y scale, so the right axis's own
        // minimum and maximum are ignored and it is drawn on the left scale, unlike the library,
        // which scales each axis apart.
        yMin = axisLeft.getAxisMinimum() != null ? axisLeft.getAxisMinimum() : Math.min(0, r[2]);
        yMax = axisLeft.getAxisMaximum() != null ? axisLeft.getAxisMaximum() : r[3] + (r[3] - Math.min(0, r[2])) * 0.1f;
        if (yMax <= yMin) yMax = yMin + 1;
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        textPaint.setTextAlign(Paint.Align.CENTER);
        if (!workOutRange()) {
            textPaint.setColor(Color.rgb(247, 189, 51));
            textPaint.setTextSize(dp(12));
            canvas.drawText("暂无数据", getWidth() / 2f, getHeight() / 2f, textPaint);
            return;
        }
        RectF c = viewPortHandler.getContentRect();
        float pad = dp(8);
        float leftRoom = axisLeft.isEnabled() && axisLeft.isDrawLabelsEnabled() ? dp(36) : 0;
        float rightRoom = axisRight.isEnabled() && axisRight.isDrawLabelsEnabled() ? dp(36) : 0;
        float bottomRoom = xAxis.isEnabled() && xAxis.isDrawLabelsEnabled() ? dp(20) : 0;
        c.set(getPaddingLeft() + pad + leftRoom, getPaddingTop() + pad + dp(12),
                getWidth() - getPaddingRight() - pad - rightRoom, getHeight() - getPaddingBottom() - pad - bottomRoom);
        if (c.width() <= 0 || c.height() <= 0) return;

        paint.setStyle(Paint.Style.FILL);
        paint.setPathEffect(null);
        if (drawGridBackground) {
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(c, paint);
        }
        drawYAxis(canvas, axisLeft, true);
        drawYAxis(canvas, axisRight, false);
        drawXAxis(canvas);
        drawLimitLines(canvas, axisLeft);
        drawLimitLines(canvas, axisRight);

        canvas.save();
        canvas.clipRect(c.left, 0, c.right, getHeight());
        drawData(canvas);
        // Marks a selection with one vertical line through the content for line and bar charts
        // alike, where the library's bar chart shades the chosen bar instead.
        if (highlighted != null) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setPathEffect(null);
            paint.setStrokeWidth(dp(1));
            paint.setColor(Color.rgb(255, 187, 115));
            canvas.drawLine(px(highlighted.getX()), c.top, px(highlighted.getX()), c.bottom, paint);
        }
        canvas.restore();

        if (drawBorders) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setPathEffect(null);
            paint.setStrokeWidth(dp(1));
            paint.setColor(Color.BLACK);
            canvas.drawRect(c, paint);
        }
        if (description != null && description.isEnabled() && description.getText() != null
                && description.getText().length() > 0) {
            textPaint.setTextAlign(Paint.Align.RIGHT);
            textPaint.setColor(description.getTextColor());
            textPaint.setTextSize(dp(description.getTextSize()));
            canvas.drawText(description.getText(), getWidth() - getPaddingRight() - pad,
                    getHeight() - getPaddingBottom() - pad, textPaint);
            textPaint.setTextAlign(Paint.Align.CENTER);
        }
    }

    private void gridPaint(AxisBase axis) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(axis.getGridColor());
        paint.setStrokeWidth(dp(axis.getGridLineWidth()) / 2);
        float[] dash = axis.getGridDash();
        paint.setPathEffect(dash == null ? null : new DashPathEffect(new float[]{dash[0], dash[1]}, dash[2]));
    }

    private void drawYAxis(Canvas canvas, YAxis axis, boolean left) {
        if (!axis.isEnabled()) return;
        RectF c = viewPortHandler.getContentRect();
        int n = Math.max(2, Math.min(25, axis.getLabelCount()));
        textPaint.setColor(axis.getTextColor());
        textPaint.setTextSize(dp(axis.getTextSize()));
        textPaint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
        for (int i = 0; i < n; i++) {
            // Labels are spaced evenly from yMin to yMax, so 0 to 110 with 5 labels gives 0, 27.5,
            // 55, 82.5 and 110, where the library rounds its steps to readable values.
            float v = yMin + i * (yMax - yMin) / (n - 1);
            float y = py(v);
            if (axis.isDrawGridLinesEnabled()) {
                gridPaint(axis);
                canvas.drawLine(c.left, y, c.right, y, paint);
            }
            if (axis.isDrawLabelsEnabled()) {
                canvas.drawText(axis.label(v), left ? c.left - dp(4) : c.right + dp(4), y + dp(3), textPaint);
            }
        }
        textPaint.setTextAlign(Paint.Align.CENTER);
        if (axis.isDrawAxisLineEnabled()) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setPathEffect(null);
            paint.setStrokeWidth(dp(1));
            paint.setColor(axis.getAxisLineColor());
            float x = left ? c.left : c.right;
            canvas.drawLine(x, c.top, x, c.bottom, paint);
        }
    }

    private void drawXAxis(Canvas canvas) {
        if (!xAxis.isEnabled()) return;
        RectF c = viewPortHandler.getContentRect();
        float step = xAxis.getGranularity() > 0 ? xAxis.getGranularity() : 1f;
        int most = Math.max(2, (int) (c.width() / dp(30)));
        while ((xEnd - xStart) / step > most) {
            step *= 2;
        }
        textPaint.setColor(xAxis.getTextColor());
        textPaint.setTextSize(dp(xAxis.getTextSize()));
        for (float v = (float) Math.ceil(xStart / step) * step; v <= xEnd + 1e-4f; v += step) {
            float x = px(v);
            if (xAxis.isDrawGridLinesEnabled()) {
                gridPaint(xAxis);
                canvas.drawLine(x, c.top, x, c.bottom, paint);
            }
            if (xAxis.isDrawLabelsEnabled()) {
                float y = xAxis.getPosition() == XAxis.XAxisPosition.TOP ? c.top - dp(4) : c.bottom + dp(14);
                canvas.drawText(xAxis.label(v), x, y, textPaint);
            }
        }
        if (xAxis.isDrawAxisLineEnabled()) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setPathEffect(null);
            paint.setStrokeWidth(dp(1));
            paint.setColor(xAxis.getAxisLineColor());
            float y = xAxis.getPosition() == XAxis.XAxisPosition.TOP ? c.top : c.bottom;
            canvas.drawLine(c.left, y, c.right, y, paint);
        }
    }

    private void drawLimitLines(Canvas canvas, YAxis axis) {
        RectF c = viewPortHandler.getContentRect();
        List<LimitLine> lines = axis.getLimitLines();
        for (LimitLine line : lines) {
            if (!line.isEnabled()) continue;
            float y = py(line.getLimit());
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(line.getLineColor());
            paint.setStrokeWidth(dp(line.getLineWidth()));
            float[] dash = line.getDash();
            paint.setPathEffect(dash == null ? null : new DashPathEffect(new float[]{dash[0], dash[1]}, dash[2]));
            canvas.drawLine(c.left, y, c.right, y, paint);
            if (line.getLabel() != null && line.getLabel().length() > 0) {
                textPaint.setTextAlign(Paint.Align.RIGHT);
                textPaint.setColor(line.getTextColor());
                textPaint.setTextSize(dp(line.getTextSize()));
                canvas.drawText(line.getLabel(), c.right - dp(2), y - dp(3), textPaint);
                textPaint.setTextAlign(Paint.Align.CENTER);
            }
        }
        paint.setPathEffect(null);
    }

    // ---------------------------------------------------------------- touch

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!touchEnabled || mData == null) return super.onTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downStart = xStart;
                moved = false;
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getX() - downX) > touchSlop) moved = true;
                RectF c = viewPortHandler.getContentRect();
                if (moved && dragEnabled && c.width() > 0) {
                    viewX = downStart - (ev.getX() - downX) / c.width() * (xEnd - xStart);
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!moved) {
                    select(ev.getX());
                    performClick();
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /** Highlights the entry nearest to the screen x and tells the listener. */
    private void select(float touchX) {
        Entry best = null;
        int bestSet = -1;
        float bestDistance = Float.MAX_VALUE;
        List<? extends IDataSet<? extends Entry>> sets = mData.getDataSets();
        for (int s = 0; s < sets.size(); s++) {
            IDataSet<? extends Entry> set = sets.get(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                if (e.getX() < xStart || e.getX() > xEnd) continue;
                float d = Math.abs(px(e.getX()) - touchX);
                if (d < bestDistance) {
                    bestDistance = d;
                    best = e;
                    bestSet = s;
                }
            }
        }
        if (best == null) {
            highlighted = null;
            invalidate();
            if (selectionListener != null) selectionListener.onNothingSelected();
            return;
        }
        // Tapping the entry already highlighted selects it again here; the library clears the
        // highlight and calls onNothingSelected instead.
        highlighted = new Highlight(best.getX(), best.getY(), bestSet);
        invalidate();
        if (selectionListener != null) selectionListener.onValueSelected(best, highlighted);
    }
}
