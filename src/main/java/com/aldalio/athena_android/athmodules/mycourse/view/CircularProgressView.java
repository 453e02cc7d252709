/*
 * Draws two arcs on the same rectangle: a full grey circle as the track, then an orange arc from
 * the top whose sweep follows the stored progress. setProgress clamps the value and invalidates,
 * so onDraw only reads the field.
 */
package com.aldalio.athena_android.athmodules.mycourse.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** Ring showing a progress of 0..100 (how far a lesson was watched). */
public class CircularProgressView extends View {
    private final Paint backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int progress;

    public CircularProgressView(Context context) {
        this(context, null);
    }

    public CircularProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        backPaint.setStyle(Paint.Style.STROKE);
        backPaint.setColor(Color.parseColor("#E5E5E5"));
        backPaint.setStrokeWidth(6);
        progPaint.setStyle(Paint.Style.STROKE);
        progPaint.setColor(Color.parseColor("#FF8B2E"));
        progPaint.setStrokeWidth(6);
        progPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        // Clamping keeps the sweep between 0 and 360 degrees: 150 becomes 100, a full ring, and -5
        // becomes 0, no arc.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A stroke is centred on its path, so insetting by half of the 6 px stroke keeps the whole
        // stroke inside the view instead of clipping its outer half.
        float half = backPaint.getStrokeWidth() / 2;
        // The rectangle follows width and height, so a view that is not square draws an oval.
        rect.set(half, half, getWidth() - half, getHeight() - half);
        canvas.drawArc(rect, 0, 360, false, backPaint);
        // Starts at -90 degrees, the top, and sweeps clockwise. Progress 25 gives 360 * 25 / 100 =
        // 90 degrees, a quarter ring; float math keeps 33 at 118.8 rather than truncating.
        canvas.drawArc(rect, -90, 360f * progress / 100, false, progPaint);
    }
}
