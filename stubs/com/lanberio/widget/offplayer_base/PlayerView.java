// Stand-in for the live-class SDK's student video view of a downloaded lesson
// (com.lanberio.widget.offplayer_base.PlayerView). No video is decoded here: an empty layout.
package com.lanberio.widget.offplayer_base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class PlayerView extends RelativeLayout {
    public PlayerView(Context context) {
        super(context);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
