// Stand-in for the live-class SDK's slide image loader (com.lanberio.util.ImageLoader): no slides are loaded here.
package com.lanberio.util;

public class ImageLoader {
    private static final ImageLoader INSTANCE = new ImageLoader();

    public static ImageLoader getinstance() {
        return INSTANCE;
    }

    public void destoryImageLoader() {
    }
}
