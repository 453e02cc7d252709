/*
 * A ScrollView that reports itself as focused at all times.
 */
package com.aldalio.athena_android.athmodules.courselive.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class FocusedScrollView extends ScrollView {
    public FocusedScrollView(Context context) {
        super(context);
    }

    public FocusedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FocusedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Any code that checks isFocused() treats this view as focused, whatever its real focus state.
     */
    @Override
    public boolean isFocused() {
        return true;
    }
}
