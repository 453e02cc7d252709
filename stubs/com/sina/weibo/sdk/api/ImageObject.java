// Stand-in for the Weibo SDK (com.sina.weibo.sdk; the served core 11.11.1 lacks IWBAPI.shareMessage(WeiboMultiMessage,
// boolean), so its called classes are stood in for together): an image shared in a
// message, kept as JPEG bytes.
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class ImageObject extends BaseMediaObject {
    public byte[] imageData;

    public void setImageData(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
        imageData = out.toByteArray();
    }
}
