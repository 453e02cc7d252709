/*
 * Sends the user into the chat client in one of two ways. openWeChatCopy puts the given ID on the
 * clipboard, and openWeChatScan saves the QR bitmap shown in an ImageView to the gallery. Both
 * then show a hint toast and call openWeChat, which builds an explicit intent to the client's
 * LauncherUI activity. A missing client is reported by a toast rather than an exception.
 */
package com.aldalio.athena_android.athtools.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.provider.MediaStore;
import android.widget.ImageView;

/**
 * 打开微信：复制微信号后打开，或把二维码存入相册后打开微信扫一扫
 */
public class SocialUtils {

    private static SocialUtils instance;

    /**
     * Lazily creates the one shared instance. It is synchronized so that two threads calling at
     * once can't each build one. The instance carries no state, so sharing it changes nothing
     * between calls.
     */
    public static synchronized SocialUtils getInstance() {
        if (instance == null) {
            instance = new SocialUtils();
        }
        return instance;
    }

    /** 复制微信号，然后打开微信 */
    public void openWeChatCopy(String number, Context context) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            // A null number is copied as an empty string. With no clipboard service the copy is
            // skipped, but the toast and the app launch below still happen.
            cm.setPrimaryClip(ClipData.newPlainText("wechat", number == null ? "" : number));
        }
        ToastUtils.showfToast(context, "微信号已复制，请在微信中添加");
        openWeChat(context, false);
    }

    /** 二维码图片存入相册，然后打开微信扫一扫 */
    public void openWeChatScan(ImageView imageView, Context context) {
        Drawable drawable = imageView.getDrawable();
        // Only a BitmapDrawable yields a bitmap to save. Any other drawable, or none at all, skips
        // the save and its toast, but the scan launch at the end still runs.
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            try {
                MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, "wechat_qrcode", "");
                ToastUtils.showfToast(context, "二维码已保存到相册，请在微信扫一扫中打开");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        openWeChat(context, true);
    }

    private void openWeChat(Context context, boolean scan) {
        Intent intent = new Intent();
        // Both branches target the same LauncherUI component. The scan branch adds the
        // scan-shortcut boolean extra with a VIEW action, and the plain branch starts it as a
        // launcher MAIN intent.
        if (scan) {
            intent.setComponent(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI"));
            intent.putExtra("LauncherUI.From.Scaner.Shortcut", true);
            intent.setAction("android.intent.action.VIEW");
        } else {
            intent.setComponent(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI"));
            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
        }
        // NEW_TASK is needed when the Context is not an Activity, such as the application context,
        // which can't start an activity without it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            ToastUtils.showfToast(context, "您未安装微信客户端！");
        }
    }
}
