// Stand-in for the Umeng/agoo Vivo push channel (org.android.agoo.vivo), which no registry serves: there is no
// Vivo push service to register with, so register() does nothing (pushes come through the Umeng channel alone).
package org.android.agoo.vivo;

import android.content.Context;

public class VivoRegister {
    public static void register(Context context) {
    }
}
