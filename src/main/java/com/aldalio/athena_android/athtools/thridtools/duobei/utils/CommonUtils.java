package com.aldalio.athena_android.athtools.thridtools.duobei.utils;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.text.format.Formatter;

import com.lanberio.util.LanbeRioClient;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * File and storage helpers of the lesson downloads, and the split of chat text into text and
 * "[:name]" emoticon parts.
 */
public class CommonUtils {
    /** Root folder of the unpacked lessons. */
    public static String filePath = LanbeRioClient.savePath;

    private static final Pattern EMOTICON = Pattern.compile("\\[:[^\\]]*\\]");

    public static boolean delete(String path) {
        if (path == null) {
            return false;
        }
        File f = new File(path);
        return f.exists() && f.delete();
    }

    /** Deletes a folder with everything in it. */
    public static boolean deleteDir(File dir) {
        if (dir == null || !dir.exists()) {
            return false;
        }
        File[] children = dir.listFiles();
        if (children != null) {
            for (File c : children) {
                if (c.isDirectory()) {
                    deleteDir(c);
                } else {
                    c.delete();
                }
            }
        }
        return dir.delete();
    }

    /** Space used on the storage the lessons are kept on, formatted ("1.2 GB"). */
    public static String getUseSize(Context context) {
        StatFs fs = new StatFs(Environment.getExternalStorageDirectory().getPath());
        return Formatter.formatFileSize(context, fs.getTotalBytes() - fs.getAvailableBytes());
    }

    /** Free space on that storage, formatted. */
    public static String getCanUseSize(Context context) {
        StatFs fs = new StatFs(Environment.getExternalStorageDirectory().getPath());
        return Formatter.formatFileSize(context, fs.getAvailableBytes());
    }

    /**
     * "name" + "：" followed by the message cut into text parts and "[:name]" emoticon parts,
     * e.g. ("A", "hi[:比心]!") -> ["A：", "hi", "[:比心]", "!"].
     */
    public static List<String> split(String username, String message) {
        List<String> parts = new ArrayList<>();
        parts.add(username + "：");
        if (message == null) {
            return parts;
        }
        Matcher m = EMOTICON.matcher(message);
        int last = 0;
        while (m.find()) {
            if (m.start() > last) {
                parts.add(message.substring(last, m.start()));
            }
            parts.add(m.group());
            last = m.end();
        }
        if (last < message.length()) {
            parts.add(message.substring(last));
        }
        return parts;
    }
}
