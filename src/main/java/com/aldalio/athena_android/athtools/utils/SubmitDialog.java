/*
 * Adds nothing to DialogUtils: the constructor hands the context and theme straight to it, so it
 * behaves exactly like DialogUtils.
 */
package com.aldalio.athena_android.athtools.utils;

import android.content.Context;

/**
 * 提交中 / 加载中对话框（与 DialogUtils 相同）
 */
public class SubmitDialog extends DialogUtils {

    public SubmitDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
