/*
 * Shows a message in a long-duration Android toast.
 */
package com.dorbevex.webrtc_1vn.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Toasts of the live-class UI.
 */
public class ToastUtils {
    public static void showLongToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }
}
