// Stand-in for SwipeBackActivity (me.imid.swipebacklayout), which no registry serves: an AppCompatActivity whose
// content sits in a SwipeBackLayout, so a drag from the screen's edge closes it.
package me.imid.swipebacklayout.lib.app;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;

import me.imid.swipebacklayout.lib.SwipeBackLayout;

/**
 * Wraps android.R.id.content's child only when it is the sole one, unlike the library, which wraps
 * the window decor's first child.
 */
public class SwipeBackActivity extends AppCompatActivity {
    private SwipeBackLayout swipeBackLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        swipeBackLayout = new SwipeBackLayout(this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        ViewGroup content = findViewById(android.R.id.content);
        if (content != null && content.getChildCount() == 1 && swipeBackLayout.getParent() == null) {
            View child = content.getChildAt(0);
            content.removeView(child);
            swipeBackLayout.addView(child);
            content.addView(swipeBackLayout);
            swipeBackLayout.attachTo(this);
        }
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return swipeBackLayout;
    }

    public void setSwipeBackEnable(boolean enable) {
        swipeBackLayout.setEnableGesture(enable);
    }
}
