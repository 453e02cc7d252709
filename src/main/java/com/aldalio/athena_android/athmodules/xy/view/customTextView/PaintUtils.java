/*
 * Measures a string's width in pixels by adding up the per-character widths that Paint reports.
 */
package com.aldalio.athena_android.athmodules.xy.view.customTextView;

import android.graphics.Paint;

public class PaintUtils {
    /**
     * 获取文字的宽度
     *
     * @param paint
     * @param str
     * @return
     */
    public static int getTheTextNeedWidth(Paint paint, String str) {
        int w = 0;
        float[] widths = new float[str.length()];
        paint.getTextWidths(str, widths);
        for (float width : widths) {
            // The total is truncated after each addition, so widths 3.6 and 3.6 give 3, then 6,
            // not 7.
            w = (int) (w + width);
        }
        return w;
    }
}
