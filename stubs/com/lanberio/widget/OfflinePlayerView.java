// Stand-in for the live-class SDK's board view of a downloaded lesson (com.lanberio.widget.OfflinePlayerView).
// No lesson is decoded here, so it only shows its background colour.
package com.lanberio.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class OfflinePlayerView extends RelativeLayout {
    public OfflinePlayerView(Context context) {
        super(context);
    }

    public OfflinePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
