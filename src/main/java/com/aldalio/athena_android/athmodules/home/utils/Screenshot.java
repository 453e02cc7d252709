/*
 * Renders a ScrollView's content into a bitmap as tall as the sum of its children's heights, not
 * just the visible part.
 */
package com.aldalio.athena_android.athmodules.home.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.Log;
import android.widget.ScrollView;

public class Screenshot {

    public static Bitmap getScrollScreenShot(ScrollView pScrollView) {
        int h = 0;
        for (int i = 0; i < pScrollView.getChildCount(); i++) {
            h += pScrollView.getChildAt(i).getHeight();
            // Changes the live views: each child keeps a white background after the capture.
            pScrollView.getChildAt(i).setBackgroundColor(Color.parseColor("#ffffff"));
        }
        Log.d("实际高度", "实际高度:" + h);
        Log.d("实际高度", " 高度:" + pScrollView.getHeight());
        Bitmap bitmap = Bitmap
                .createBitmap(pScrollView.getWidth(), h,
                        Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        // Only the first child is drawn. With no children the height is 0, and createBitmap throws
        // before this line.
        pScrollView.getChildAt(0).draw(canvas);
        return bitmap;
    }
}
