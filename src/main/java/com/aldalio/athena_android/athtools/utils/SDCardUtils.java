package com.aldalio.athena_android.athtools.utils;

import android.os.Environment;

import java.io.File;

/**
 * 外部存储路径
 */
public class SDCardUtils {

    /** 外部存储根目录（以 / 结尾） */
    public static String getSDCardPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
    }
}
