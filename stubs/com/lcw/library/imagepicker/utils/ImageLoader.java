// Stand-in for ImagePicker (com.lcw.library.imagepicker), which no registry serves: what the picker shows its
// images with.
package com.lcw.library.imagepicker.utils;

import android.widget.ImageView;

public interface ImageLoader {
    void loadImage(ImageView imageView, String imagePath);
}
