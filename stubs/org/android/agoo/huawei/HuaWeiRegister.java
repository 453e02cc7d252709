// Stand-in for the Umeng/agoo Huawei push channel (org.android.agoo.huawei), which no registry serves: there is no
// Huawei push service to register with, so register() does nothing (pushes come through the Umeng channel alone).
package org.android.agoo.huawei;

import android.app.Application;

public class HuaWeiRegister {
    public static void register(Application app) {
    }
}
