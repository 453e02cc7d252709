// Stand-in for the live-class SDK's hash helper (com.lanberio.util.EncryptUtils): MD5 of a text, lower-case hex.
package com.lanberio.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class EncryptUtils {
    public static String MD5(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
