/*
 * Decodes an image file into a Bitmap. It returns null when the path does not exist, when decoding
 * fails, or when an exception is caught and printed.
 */
package com.aldalio.athena_android.athtools.thridtools.duobei.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

public class BitmapUtils {
    public static Bitmap getDiskBitmap(String pathString) {
        Bitmap bitmap = null;
        try {
            File file = new File(pathString);
            if (file.exists()) {
                bitmap = BitmapFactory.decodeFile(pathString);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }
}
