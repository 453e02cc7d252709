package com.dorbevex.webrtc_1vn.utils;

import android.content.Context;

/**
 * Looks up a drawable by name (0 when there is none).
 */
public class ResourcesUtils {
    public static int getDrawableId(Context context, String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }
}
