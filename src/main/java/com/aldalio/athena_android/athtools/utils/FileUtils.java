/*
 * Helpers for file names, links in text, and creating, deleting, opening and size-checking files.
 * The name helpers split on the last slash and the last dot, and return an empty string for null.
 * openFile derives a MIME type from the suffix and passes a file URI to any app that handles it.
 */
package com.aldalio.athena_android.athtools.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.StrictMode;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 文件工具
 */
public class FileUtils {

    /** 用系统中能打开该类型的应用打开文件 */
    public static void openFile(Context context, File file, String path) {
        // The path, when given, decides the suffix; otherwise the file's own name does. Lower case
        // lets the MIME lookup match PDF as pdf.
        String suffix = getFileNamesuffix(path == null ? file.getName() : path).toLowerCase(Locale.ROOT);
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(suffix);
        if (mime == null) {
            mime = "*/*";
        }
        if (Build.VERSION.SDK_INT >= 24) {
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.fromFile(file), mime);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showfToast(context, "没有可以打开该文件的应用");
        }
    }

    /** 路径中的文件名 */
    public static String getFileName(String path) {
        if (path == null) {
            return "";
        }
        int i = path.lastIndexOf("/");
        // With no slash, the whole path is the name: "a/b/c.txt" gives "c.txt", and "c.txt" stays
        // as it is.
        return i >= 0 ? path.substring(i + 1) : path;
    }

    /** 文件后缀（不含点） */
    public static String getFileNamesuffix(String path) {
        if (path == null) {
            return "";
        }
        String name = getFileName(path);
        int i = name.lastIndexOf(".");
        // The dot is searched for in the name only, so a dot in a folder name is ignored:
        // "v1.2/readme" gives "", and "a.tar.gz" gives "gz".
        return i >= 0 ? name.substring(i + 1) : "";
    }

    /** 网址中的文件名（去掉参数） */
    public static String getUrlFileName(String url) {
        if (url == null) {
            return "";
        }
        int q = url.indexOf("?");
        // Cutting at the first question mark drops the query: "/x/y.pdf?t=1" gives "y.pdf".
        return getFileName(q >= 0 ? url.substring(0, q) : url);
    }

    /** 文本中的网址 */
    public static String[] linkString(String text) {
        List<String> links = new ArrayList<>();
        if (text != null) {
            // Matches http or https followed by URL characters. A match ends at a space or any
            // character outside the set, such as a Chinese character.
            Matcher m = Pattern.compile("(https?://[\\w\\-.~:/?#\\[\\]@!$&'()*+,;=%]+)").matcher(text);
            while (m.find()) {
                links.add(m.group(1));
            }
        }
        return links.toArray(new String[0]);
    }

    /** 创建文件（连同上级目录） */
    public static File createFile(String path) {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try {
            if (!file.exists()) {
                // createNewFile runs only for a missing path. An existing file is kept, and an IO
                // failure still returns the File object.
                file.createNewFile();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }

    /** 删除路径上的文件或目录（含其内容） */
    public static void delete(String path) {
        delete(new File(path));
    }

    /** 删除文件或目录（含其内容） */
    public static void delete(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    delete(child);
                }
            }
        }
        file.delete();
    }

    /**
     * 文件大小是否在限制以内
     *
     * @param len  文件字节数
     * @param size 限制数值
     * @param unit 单位 "B"、"K"、"M"、"G"
     */
    public static boolean checkFileSizeIsLimit(long len, int size, String unit) {
        double fileSize;
        if ("B".equalsIgnoreCase(unit)) {
            fileSize = len;
        } else if ("K".equalsIgnoreCase(unit)) {
            fileSize = (double) len / 1024;
        } else if ("M".equalsIgnoreCase(unit)) {
            fileSize = (double) len / 1048576;
        } else if ("G".equalsIgnoreCase(unit)) {
            fileSize = (double) len / 1073741824;
        } else {
            fileSize = len;
        }
        // The limit is inclusive. For example, 1572864 bytes with 2 and "M" is 1.5 MB, so the
        // result is true. An unknown unit compares raw bytes.
        return fileSize <= size;
    }
}
