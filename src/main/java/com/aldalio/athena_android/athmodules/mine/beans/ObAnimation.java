package com.aldalio.athena_android.athmodules.mine.beans;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

public class ObAnimation {
    private static ObAnimation obAnimation;
    private static ObjectAnimator headerAnimator;
    /**
     * Only the first call builds the animator. Later calls return it retargeted to the given
     * ImageView, and this method never starts it.
     */
    public static ObjectAnimator newInstance(ImageView imageView){
       if(headerAnimator==null){
           obAnimation = new ObAnimation();
           // Integer truncation means levels 1–3 each show for about 333 ms per cycle, and level 4
           // appears only at the cycle's end.
           headerAnimator = ObjectAnimator.ofInt(imageView, "imageLevel", 1, 4);
           headerAnimator.setRepeatCount(ValueAnimator.INFINITE);
           headerAnimator.setInterpolator(new LinearInterpolator());
           headerAnimator.setRepeatMode(ValueAnimator.RESTART);
           headerAnimator.setDuration(1000);
       } else {
           headerAnimator.setTarget(imageView);
       }
        return headerAnimator;
    }


}
