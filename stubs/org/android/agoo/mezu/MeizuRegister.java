// Stand-in for the Umeng/agoo Meizu push channel (org.android.agoo.mezu), which no registry serves: there is no
// Meizu push service to register with, so register() does nothing (pushes come through the Umeng channel alone).
package org.android.agoo.mezu;

import android.content.Context;

public class MeizuRegister {
    public static void register(Context context, String appId, String appKey) {
    }
}
