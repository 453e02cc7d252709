// Stand-in for the live-class SDK's video surface (com.lanberio.opengles.GLFrameSurface), a GLSurfaceView the SDK
// draws a teacher's or student's video into. No video reaches it here (no room can be reached), so it never gets a
// renderer: it is a plain, empty GLSurfaceView whose pause/resume have nothing to pause.
package com.lanberio.opengles;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

public class GLFrameSurface extends GLSurfaceView {
    public GLFrameSurface(Context context) {
        super(context);
    }

    public GLFrameSurface(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onPause() {
        // no renderer thread to pause
    }

    @Override
    public void onResume() {
        // no renderer thread to resume
    }

    /** Drops the last frame drawn. */
    public void release() {
    }

    /** Whose video the surface shows (none here). */
    public RenderInfo getRenderInfo() {
        return renderInfo;
    }

    private final RenderInfo renderInfo = new RenderInfo();

    public static class RenderInfo {
        public String uid;
    }
}
