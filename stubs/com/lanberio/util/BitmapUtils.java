// Stand-in for the live-class SDK's bitmap cache (com.lanberio.util.BitmapUtils): no slides are decoded here, so
// there is nothing to clean.
package com.lanberio.util;

public class BitmapUtils {
    public static void cleanBitmap() {
    }
}
