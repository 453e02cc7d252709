/*
 * A plain Dialog with a theme; the constructor adds no content or behaviour of its own.
 */
package com.aldalio.athena_android.athtools.utils;

import android.app.Dialog;
import android.content.Context;

/**
 * 输入消息的对话框（直播、回放页面只声明了这个类型的字段）
 */
public class MessageDialog extends Dialog {

    public MessageDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
