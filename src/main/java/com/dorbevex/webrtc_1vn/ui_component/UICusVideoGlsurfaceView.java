package com.dorbevex.webrtc_1vn.ui_component;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanberio.opengles.GLFrameSurface;

/**
 * A floating video window of the room (the local camera or another student): the video surface
 * with the user's name under it, dragged and zoomed like UIZoomView. It lives in its own window,
 * which the WindowManager given to setWindowManager holds.
 */
public class UICusVideoGlsurfaceView extends UIZoomView {
    public final GLFrameSurface glFrameSurface;
    private final TextView nickname;
    private WindowManager windowManager;
    private WindowManager.LayoutParams windowParams;

    public UICusVideoGlsurfaceView(Context context) {
        this(context, null);
    }

    public UICusVideoGlsurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        glFrameSurface = new GLFrameSurface(context);
        glFrameSurface.setId(generateViewId());
        LayoutParams video = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        video.addRule(RelativeLayout.ABOVE, 0);
        addView(glFrameSurface, video);
        nickname = new TextView(context);
        nickname.setTextColor(Color.WHITE);
        nickname.setBackgroundColor(Color.parseColor("#80000000"));
        LayoutParams name = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        name.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        addView(nickname, name);
    }

    public void setNickname(String name) {
        nickname.setText(name);
    }

    public void setWindowManager(WindowManager windowManager, WindowManager.LayoutParams params) {
        this.windowManager = windowManager;
        this.windowParams = params;
    }
}
