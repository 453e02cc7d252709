// Stand-in for the Umeng/agoo Xiaomi push channel (org.android.agoo.xiaomi), which no registry serves: there is no
// Xiaomi push service to register with, so register() does nothing (pushes come through the Umeng channel alone).
package org.android.agoo.xiaomi;

import android.content.Context;

public class MiPushRegistar {
    public static void register(Context context, String appId, String appKey) {
    }
}
