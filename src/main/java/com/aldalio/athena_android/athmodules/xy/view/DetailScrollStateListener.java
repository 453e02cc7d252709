/*
 * Two methods: one reports whether a child view currently handles touch events, the other sets
 * that state.
 */
package com.aldalio.athena_android.athmodules.xy.view;

public interface DetailScrollStateListener {
    boolean isChildTouchEvent();
    void updateTouchEvent(boolean rcvViewTouchEvent);
}
