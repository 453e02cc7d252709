package com.aldalio.athena_android.ad;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Utils {

    /**
     * Returns the text between "roomId=" and the next "&" or the end. For example, "a?roomId=42&b=1"
     * gives "42". Without a match, an empty string is returned.
     */
    public static String getRoomId(String key) {
        String bt_1 = "";
        String findIDs = "";
        Pattern pattern = Pattern.compile("roomId=([^&]*)");
        Matcher matcher = pattern.matcher(key);
        boolean matchFound = matcher.find();
        findIDs = matchFound ? matcher.group(1) : "";
        bt_1 = findIDs;
        return bt_1;
    }
}
