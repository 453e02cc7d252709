// Stand-in for the live-class SDK's teacher video surface (com.lanberio.widget.DbSurfaceview): an empty video
// surface, see opengles.GLFrameSurface.
package com.lanberio.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.lanberio.opengles.GLFrameSurface;

public class DbSurfaceview extends GLFrameSurface {
    public DbSurfaceview(Context context) {
        super(context);
    }

    public DbSurfaceview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
