package com.aldalio.athena_android.athtools.thridtools.qqtotal;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.aldalio.athena_android.athtools.utils.ToastUtils;

/**
 * Shares a page, an image or a picture with text to QQ friends or QQ Zone. The share is handed to
 * the QQ app (or Zone app) with a send intent; without that app nothing is sent and the user is
 * told it is not installed.
 */
public class AQQShare {
    private static final String QQ = "com.tencent.mobileqq";
    private static final String QZONE = "com.qzone";

    private static boolean installed(Context context, String pkg) {
        try {
            context.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private static boolean check(Context context, String pkg, String appName) {
        if (!installed(context, pkg)) {
            ToastUtils.showfToast(context, "您未安装" + appName + "客户端！");
            return false;
        }
        return true;
    }

    private static void sendText(Context context, String pkg, String title, String url, String summary) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, title + "\n" + (summary == null ? "" : summary + "\n") + url);
        intent.setPackage(pkg);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private static void sendImage(Context context, String pkg, String title, Bitmap bitmap) {
        String path = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, title, null);
        if (path == null) {
            ToastUtils.showfToast(context, "分享失败");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(path));
        intent.putExtra(Intent.EXTRA_TEXT, title);
        intent.setPackage(pkg);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** A page to a QQ friend: title, picture address (shown by QQ), page address, summary. */
    public static void shareToQQ(Context context, String title, String imageUrl, String url, String summary) {
        if (check(context, QQ, "QQ")) {
            sendText(context, QQ, title, url, summary);
        }
    }

    /** A page to QQ Zone. */
    public static void shareToQQZone(Context context, String title, String imageUrl, String url, String summary) {
        if (check(context, QZONE, "QQ空间")) {
            sendText(context, QZONE, title, url, summary);
        }
    }

    /** An image to a QQ friend. */
    public static void shareImageToQQ(Bitmap bitmap, Context context) {
        if (check(context, QQ, "QQ")) {
            sendImage(context, QQ, "", bitmap);
        }
    }

    /** An image with a text to QQ Zone. */
    public static void sharePicQQZone(Context context, String text, Bitmap bitmap) {
        if (check(context, QZONE, "QQ空间")) {
            sendImage(context, QZONE, text, bitmap);
        }
    }
}
