// Stand-in for SwipeBackLayout (me.imid.swipebacklayout), which no registry serves: a layout around an activity's
// content that finishes the activity when the user drags from a tracked edge across more than a third of its width.
package me.imid.swipebacklayout.lib;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class SwipeBackLayout extends FrameLayout {
    public static final int EDGE_LEFT = 1;
    public static final int EDGE_RIGHT = 2;
    public static final int EDGE_BOTTOM = 8;
    public static final int EDGE_ALL = EDGE_LEFT | EDGE_RIGHT | EDGE_BOTTOM;

    private int edges = EDGE_LEFT;
    private boolean enabled = true;
    private Activity activity;
    private float downX = -1;

    public SwipeBackLayout(Context context) {
        super(context);
    }

    public void setEdgeTrackingEnabled(int edgeFlags) {
        edges = edgeFlags;
    }

    public void setEnableGesture(boolean enable) {
        enabled = enable;
    }

    public void attachTo(Activity a) {
        activity = a;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!enabled) return false;
        float edge = getWidth() / 20f;
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            boolean left = (edges & EDGE_LEFT) != 0 && ev.getX() <= edge;
            boolean right = (edges & EDGE_RIGHT) != 0 && ev.getX() >= getWidth() - edge;
            downX = left || right ? ev.getX() : -1;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && downX >= 0) {
            if (Math.abs(ev.getX() - downX) > getWidth() / 3f && activity != null) {
                activity.finish();
                return true;
            }
            downX = -1;
        }
        return false;
    }
}
