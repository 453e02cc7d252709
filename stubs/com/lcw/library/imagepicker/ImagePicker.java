// Stand-in for ImagePicker (com.lcw.library.imagepicker), which no registry serves: a gallery is not rebuilt. It keeps
// its settings, and start() asks for the activity of the intent ACTION_PICK below, which nothing on a device
// answers: no pick comes back. (Under Robolectric the request is recorded, so a test may answer it.)
package com.lcw.library.imagepicker;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.lcw.library.imagepicker.utils.ImageLoader;

public class ImagePicker {
    public static final String ACTION_PICK = "com.lcw.library.imagepicker.PICK";
    private static final ImagePicker INSTANCE = new ImagePicker();

    private String title;
    private boolean showCamera;
    private boolean showImage = true;
    private boolean showVideo = true;
    private int maxCount = 1;
    private boolean singleType;
    private ImageLoader imageLoader;

    public static ImagePicker getInstance() {
        return INSTANCE;
    }

    public ImagePicker setTitle(String title) {
        this.title = title;
        return this;
    }

    public ImagePicker showCamera(boolean show) {
        showCamera = show;
        return this;
    }

    public ImagePicker showImage(boolean show) {
        showImage = show;
        return this;
    }

    public ImagePicker showVideo(boolean show) {
        showVideo = show;
        return this;
    }

    public ImagePicker setMaxCount(int count) {
        maxCount = count;
        return this;
    }

    public ImagePicker setSingleType(boolean single) {
        singleType = single;
        return this;
    }

    public ImagePicker setImageLoader(ImageLoader loader) {
        imageLoader = loader;
        return this;
    }

    public void start(Activity activity, int requestCode) {
        Intent intent = new Intent(ACTION_PICK)
                .putExtra("title", title)
                .putExtra("showCamera", showCamera)
                .putExtra("showImage", showImage)
                .putExtra("showVideo", showVideo)
                .putExtra("maxCount", maxCount)
                .putExtra("singleType", singleType);
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            // no gallery here: nothing is picked
        }
    }
}
