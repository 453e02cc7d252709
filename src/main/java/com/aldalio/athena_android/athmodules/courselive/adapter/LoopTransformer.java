/*
 * Scales each ViewPager page by its distance from the centre. Position is clamped to [-1, 1] and
 * the scale is 0.9 + 0.1 × (1 − |position|), giving a centred page 1.0, a neighbour 0.9 and
 * halfway 0.95.
 */
package com.aldalio.athena_android.athmodules.courselive.adapter;

import android.support.v4.view.ViewPager;
import android.view.View;

public class LoopTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.9f;

    @Override
    public void transformPage(View page, float position) {
        if (position < -1) {
            position = -1;
        } else if (position > 1) {
            position = 1;
        }

        float tempScale = position < 0 ? 1 + position : 1 - position;

        float slope = 0.1f;

        float scaleValue = MIN_SCALE + tempScale * slope;
        page.setScaleX(scaleValue);
        page.setScaleY(scaleValue);
    }
}
