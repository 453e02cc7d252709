// Stand-in for the live-class SDK's file helper (com.lanberio.util.FileUtil): deletes a file or a folder with its
// contents.
package com.lanberio.util;

import java.io.File;

public class FileUtil {
    public static boolean deleteFile(String path) {
        return path != null && delete(new File(path));
    }

    private static boolean delete(File f) {
        File[] children = f.listFiles();
        if (children != null) {
            for (File c : children) {
                delete(c);
            }
        }
        return f.delete();
    }
}
