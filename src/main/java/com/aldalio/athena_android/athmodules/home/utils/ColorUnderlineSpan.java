/*
 * Draws a colored underline beneath part of a text line as a line-background span. Each
 * constructor fixes the color and paint, and the last two also fix a character range. For each
 * line it is asked to paint, drawBackground skips lines outside that range. Otherwise it measures
 * the text with the line's own paint to place the underline under the overlapping characters.
 */
package com.aldalio.athena_android.athmodules.home.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.LineBackgroundSpan;

/**
 * description: 用于绘制文字下滑线的类
 */
public class ColorUnderlineSpan implements LineBackgroundSpan {
    int start;
    int end;
    int color;
    //画笔
    Paint linePaint;

    //只设置画笔颜色
    public ColorUnderlineSpan(int color) {
        this.color = color;
        linePaint = new Paint();
        linePaint.setColor(this.color);
        linePaint.setStrokeWidth(3f);
        linePaint.setStyle(Paint.Style.FILL_AND_STROKE);
    }

    //指定颜色，指定从第start位到end位的string下划线
    public ColorUnderlineSpan(int color, int start, int end) {
        this.color = color;
        this.start = start;
        this.end = end;

        linePaint = new Paint();
        linePaint.setColor(this.color);
        linePaint.setStrokeWidth(3f);
    }

    //指定颜色，指定从第start位到end位的string下划线
    public ColorUnderlineSpan(int color, int start, int end, int size) {
        this.color = color;
        this.start = start;
        this.end = end;

        linePaint = new Paint();
        linePaint.setTextSize(50);
        linePaint.setColor(this.color);
        linePaint.setStrokeWidth(2f);
    }

    @Override
    public void drawBackground(Canvas canvas, Paint p, int left, int right, int top, int baseline,
                               int bottom, CharSequence text,
                               int start, int end, int lnum) {
        // Here start and end are the line's character offsets, while this.start and this.end are
        // the span's own range; a line wholly before or after the range gets no underline.
        if (this.end < start) {  // this <-- style对象
            return;
        }
        if (this.start > end) {  // this <-- style对象
            return;
        }
        int x_start = 0, x_end = 0;
        // Example: the line covers chars 10 to 20 and the range is 15 to 30, so x_start is the
        // width of chars 10 to 15. When the range starts at or before the line, x_start stays 0.
        if (this.start > start) {
            x_start = (int) p.measureText(text.subSequence(start, this.start).toString());
        }
        // Width of the overlap only; in the example, chars 15 to 20.
        x_end = (int) p.measureText(text.subSequence(Math.max(start, this.start), Math.min(end, this.end)).toString());
        // Drawn 5.5 pixels below the baseline with linePaint, not with the text paint p used for
        // measuring.
        canvas.drawLine(x_start, baseline + 5.5f, x_start + x_end, baseline + 5.5f, linePaint);
    }
}
