// Stand-in for the live-class SDK's download/storage settings (com.lanberio.util.LanbeRioClient): where downloaded
// lessons are kept, the folder names inside it, and the address lesson packages are fetched from. It only holds these
// values and builds the download address; the files themselves come from the backend stand-in (/files/live/...).
package com.lanberio.util;

import android.os.Environment;

import java.io.File;
import java.io.IOException;

public class LanbeRioClient {
    /** Lesson packages are fetched from here: BASE_URL + room + ".zip" (or "_v.zip" for the video package). */
    public static String BASE_URL = "https://vod.lanberio.example/files/live/";
    /** Root folder of downloaded lessons. */
    public static String savePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "lanberio";
    /** Folder (under savePath) of unpacked normal lessons; the app sets it to "". */
    public static String NORMAL_DIR = "normal";
    /** Folder (under savePath) of unpacked video lessons. */
    public static String VIDEO_DIR = "video";
    /** Folder (under savePath) of the "downloaded" flag files. */
    public static String FLAG_DIR = "flag";

    public static void setSavePath(String path) {
        savePath = path;
        new File(path).mkdirs();
    }

    /** Address of a room's lesson package; isVideo: the room id already names the video package ("..._v"). */
    public static String getDownloadUrl(String roomId, boolean isVideo) {
        return BASE_URL + roomId + ".zip";
    }

    /** Marks a room's package as unpacked and complete: an empty flag file savePath/flag/room.txt. */
    public static void createTxtFlag(String roomId) throws IOException {
        File dir = new File(savePath, FLAG_DIR);
        dir.mkdirs();
        new File(dir, roomId + ".txt").createNewFile();
    }
}
