// Stand-in for the live-class SDK's board view of an online playback (com.lanberio.widget.PlaybackPlayerView): the
// area where the recorded slides are shown. No recording can be reached, so it only shows its background.
package com.lanberio.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class PlaybackPlayerView extends RelativeLayout {
    private final ImageView board;

    public PlaybackPlayerView(Context context) {
        this(context, null);
    }

    public PlaybackPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        board = new ImageView(context);
        board.setScaleType(ImageView.ScaleType.FIT_XY);
        addView(board, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setPlayerBackground(int resId) {
        board.setImageResource(resId);
    }
}
