// Stand-in for the Umeng/agoo Oppo push channel (org.android.agoo.oppo), which no registry serves: there is no
// Oppo push service to register with, so register() does nothing (pushes come through the Umeng channel alone).
package org.android.agoo.oppo;

import android.content.Context;

public class OppoRegister {
    public static void register(Context context, String appKey, String appSecret) {
    }
}
