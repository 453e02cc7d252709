// Stand-in for the live-class SDK's board view of a live room (com.lanberio.widget.LivePlayerView): the area where the
// SDK shows the teacher's slides and drawing. No room can be reached, so it only shows its background picture.
package com.lanberio.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lanberio.player.LivePlayer;

public class LivePlayerView extends RelativeLayout {
    private LivePlayer player;
    private final ImageView board;
    private final DrawView drawView;

    public LivePlayerView(Context context) {
        this(context, null);
    }

    public LivePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        board = new ImageView(context);
        board.setScaleType(ImageView.ScaleType.FIT_XY);
        addView(board, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        drawView = new DrawView();
    }

    public void setPlayer(LivePlayer player) {
        this.player = player;
    }

    public void setPlayerBackground(int resId) {
        board.setImageResource(resId);
    }

    /** Clears the slides shown. */
    public void presentationClean() {
        board.setImageDrawable(null);
    }

    public DrawView getDuobeiDrawView() {
        return drawView;
    }

    public void destory() {
        player = null;
    }

    /** The board's drawing layer: whether the student may draw, and the watermark text. */
    public static class DrawView {
        private boolean canDraw;
        private String watermark;
        private int watermarkColor;

        public void canClientDraw(boolean canDraw) {
            this.canDraw = canDraw;
        }

        public void setWatermarkContent(String text, int color) {
            watermark = text;
            watermarkColor = color;
        }
    }
}
