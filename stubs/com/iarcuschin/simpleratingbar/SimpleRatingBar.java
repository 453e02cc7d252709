// Stand-in for SimpleRatingBar (com.iarcuschin.simpleratingbar), which no registry serves: hands on to RatingBar
// (five stars, in half steps); setIndicator(true) makes it show the rating only.
package com.iarcuschin.simpleratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

public class SimpleRatingBar extends RatingBar {
    public SimpleRatingBar(Context context) {
        this(context, null);
    }

    public SimpleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNumStars(5);
        setStepSize(0.5f);
    }

    public void setIndicator(boolean indicator) {
        setIsIndicator(indicator);
    }
}
