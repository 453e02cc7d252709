// Stand-in for the QQ SDK (com.tencent.tauth), which no registry serves: there is no QQ app to answer. A result
// that comes back for one of QQ's request codes (10100 and up, as the app's own checks use) is answered as
// cancelled; other results are not QQ's and are left alone.
package com.tencent.tauth;

import android.content.Intent;

public class Tencent {
    private static final int FIRST_REQUEST_CODE = 10100;
    private static final int LAST_REQUEST_CODE = 11199;

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (requestCode < FIRST_REQUEST_CODE || requestCode > LAST_REQUEST_CODE) return false;
        if (listener != null) listener.onCancel();
        return true;
    }

    public static boolean handleResultData(Intent data, IUiListener listener) {
        if (listener != null) listener.onCancel();
        return true;
    }
}
