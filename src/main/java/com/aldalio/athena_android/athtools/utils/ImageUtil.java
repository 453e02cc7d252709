/*
 * Reads an image from a content Uri into a Bitmap, and writes a Bitmap as a JPEG file under
 * aldalio/image on external storage; both methods print the error and return null on any failure.
 */
package com.aldalio.athena_android.athtools.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * 图片：Uri 读成 Bitmap，Bitmap 存到外部存储
 */
public class ImageUtil {

    public static Bitmap uri2Bitmap(Context context, Uri uri) {
        try {
            InputStream in = context.getContentResolver().openInputStream(uri);
            // decodeStream gives null when the data isn't an image, so a null result can mean
            // either a read or a decode failure.
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (in != null) {
                in.close();
            }
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** 保存为 JPEG，返回文件的 Uri；失败时为 null */
    public static Uri saveBitmapToSdCard(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        // The folder is made on first use; each file is named by System.currentTimeMillis() plus
        // ".jpg".
        File dir = new File(Environment.getExternalStorageDirectory(), "aldalio/image");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        try {
            FileOutputStream out = new FileOutputStream(file);
            // Quality 100 is the highest JPEG setting; the Uri returned below is a file Uri of
            // this file.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
            return Uri.fromFile(file);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
