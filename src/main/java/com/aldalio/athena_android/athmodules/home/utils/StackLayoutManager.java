package com.aldalio.athena_android.athmodules.home.utils;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Lays the items of a RecyclerView out as a stack of cards: the card in front fills the width less
 * the room the cards behind it peek out by (Config.space each, up to Config.maxStackCount), and a
 * horizontal swipe moves the front card away to show the next. One card is mUnit pixels of
 * scrolling; the list scrolls one unit past its last card, so a caller can tell that the user swiped
 * beyond the end.
 */
public class StackLayoutManager extends RecyclerView.LayoutManager {
    private final Config config;
    /** Pixels of scrolling per card. */
    public int mUnit;
    private int offset;

    public StackLayoutManager(Config config) {
        this.config = config;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            offset = 0;
            return;
        }
        layout(recycler);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getItemCount() == 0 || mUnit == 0) {
            return 0;
        }
        int max = getItemCount() * mUnit;
        int target = Math.max(0, Math.min(max, offset + dx));
        int consumed = target - offset;
        offset = target;
        layout(recycler);
        return consumed;
    }

    private void layout(RecyclerView.Recycler recycler) {
        detachAndScrapAttachedViews(recycler);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int stack = Math.max(0, config.maxStackCount);
        int cardWidth = width - stack * config.space;
        mUnit = Math.max(1, cardWidth);
        int first = getCurrentPosition();
        int last = Math.min(getItemCount() - 1, first + stack);
        for (int i = last; i >= first; i--) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, width - cardWidth, 0);
            int h = getDecoratedMeasuredHeight(child);
            int depth = i - first;
            int left = getPaddingLeft() + depth * config.space;
            if (depth == 0) {
                left -= current();
            }
            layoutDecorated(child, left, getPaddingTop(), left + cardWidth, getPaddingTop() + h);
            float scale = depth == 0 ? 1f : (float) Math.pow(config.secondaryScale > 0 ? config.secondaryScale : 1f, depth);
            child.setScaleX(scale);
            child.setScaleY(scale);
        }
    }

    /** The position of the card in front. */
    public int getCurrentPosition() {
        if (mUnit == 0 || getItemCount() == 0) {
            return 0;
        }
        return Math.min(getItemCount() - 1, offset / mUnit);
    }

    /** How far (pixels, 0 to mUnit) the card in front has been swiped away. */
    public int current() {
        return offset - getCurrentPosition() * mUnit;
    }

    /** Shows the given card in front. */
    public void setCurrent(int position) {
        offset = position * mUnit;
        requestLayout();
    }
}
