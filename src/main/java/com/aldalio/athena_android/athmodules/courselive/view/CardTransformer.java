package com.aldalio.athena_android.athmodules.courselive.view;

import android.support.v4.view.ViewPager;
import android.view.View;

public class CardTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 1f;
    private static final float MAX_SCALE = 1.2f;


    @Override
    public void transformPage(View page, float position) {

        // Scale is 1.2 at position 0 and 1.0 at ±1, e.g. 0.5 gives 1.1. Positions below -1 drop
        // under 1, e.g. -2 gives 0.8.
        if (position <= 1) {
            // Enlarge the page the closer it is to the center
            float scaleFactor = MIN_SCALE + (1 - Math.abs(position)) * (MAX_SCALE - MIN_SCALE);
            // Scale the page (between MIN_SCALE and MAX_SCALE)
            page.setScaleX(scaleFactor);
            if (position>0){
                // Nudges side pages about 2 to 2.4 pixels toward the center.
                page.setTranslationX(-scaleFactor*2);
            }else if (position<0){
                page.setTranslationX(scaleFactor*2);
            }
            page.setScaleY(scaleFactor);
        } else {//(1,+Infinity]
            // This page is way off-screen to the right.
            page.setScaleX(1);
            page.setScaleY(1);
        }

    }
}
