/*
 * Keeps line-based text records in files under the app's private files directory. writeJson strips
 * newlines from each record and ends it with one, so readJson can split the file back into records
 * by line. saveDataToFile is writeJson in overwrite mode. Errors are printed and swallowed, so a
 * failed read returns whatever lines were read before the failure.
 */
package com.aldalio.athena_android.athtools.utils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * 应用私有目录中的文本缓存：每条记录一行
 */
public class CacheUtils {

    /** 写入一条记录；append 为 false 时覆盖原有内容 */
    public static void writeJson(Context context, String json, String fileName, boolean append) {
        try {
            FileOutputStream out = context.openFileOutput(fileName, append ? Context.MODE_APPEND : Context.MODE_PRIVATE);
            // Inner newlines are removed so that a multi-line record still takes exactly one line
            // when it is read back.
            out.write((json.replace("\n", "") + "\n").getBytes("UTF-8"));
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** 读出全部记录，没有文件时为空列表 */
    public static List<String> readJson(Context context, String fileName) {
        List<String> list = new ArrayList<>();
        File file = new File(context.getFilesDir(), fileName);
        if (!file.exists()) {
            return list;
        }
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                // Blank lines are skipped, so an empty record written earlier is not returned.
                if (!line.isEmpty()) {
                    list.add(line);
                }
            }
            reader.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /** 把数据保存到文件（覆盖） */
    public static void saveDataToFile(Context context, String data, String fileName) {
        writeJson(context, data, fileName, false);
    }
}
