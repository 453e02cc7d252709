/*
 * A FrameLayout that wraps one tag view as its first child and implements Checkable. Checking it
 * adds state_checked to its own drawable state and marks that child selected. toggle goes through
 * setChecked, and setChecked reads child 0, so the child must be added before the checked state
 * first changes.
 */
package com.aldalio.athena_android.athmodules.courselive.view.flowlayout;

import android.content.Context;
import android.view.View;
import android.widget.Checkable;
import android.widget.FrameLayout;

/** Holder of one tag in a TagFlowLayout; it is checked while its tag is selected. */
public class TagView extends FrameLayout implements Checkable {
    private static final int[] CHECK_STATE = new int[]{android.R.attr.state_checked};
    private boolean checked;

    public TagView(Context context) {
        super(context);
    }

    public View getTagView() {
        return getChildAt(0);
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is reserved so that mergeDrawableStates has room to add state_checked.
        int[] states = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()) {
            mergeDrawableStates(states, CHECK_STATE);
        }
        return states;
    }

    @Override
    public void setChecked(boolean checked) {
        if (this.checked != checked) {
            this.checked = checked;
            refreshDrawableState();
            // Selecting the child lets the child's own selector drawables follow the checked
            // state.
            getTagView().setSelected(checked);
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }
}
