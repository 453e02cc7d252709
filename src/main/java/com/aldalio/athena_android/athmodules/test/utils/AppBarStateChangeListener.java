/*
 * Turns each offset callback into one of three states and calls onStateChanged only when that
 * state differs from the last one reported, so subclasses see transitions rather than every scroll
 * step. The listener starts at IDLE, so a first callback in mid-scroll reports nothing.
 */
package com.aldalio.athena_android.athmodules.test.utils;

import android.support.design.widget.AppBarLayout;

/** Tells when an AppBarLayout becomes fully expanded, fully collapsed, or in between. */
public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

    public enum State {
        EXPANDED,
        COLLAPSED,
        IDLE
    }

    private State currentState = State.IDLE;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        State state;
        // The offset is 0 when fully expanded and negative when scrolled up. With a total scroll
        // range of 300, -300 gives COLLAPSED and -120 gives IDLE.
        if (offset == 0) {
            state = State.EXPANDED;
        } else if (Math.abs(offset) >= appBarLayout.getTotalScrollRange()) {
            state = State.COLLAPSED;
        } else {
            state = State.IDLE;
        }
        if (state != currentState) {
            currentState = state;
            onStateChanged(appBarLayout, state);
        }
    }

    public abstract void onStateChanged(AppBarLayout appBarLayout, State state);
}
