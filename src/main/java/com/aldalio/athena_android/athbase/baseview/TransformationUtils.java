/*
 * Glide target that shows the loaded bitmap, then sets its ImageView's height so the bitmap keeps
 * its aspect ratio at the view's current width.
 */
package com.aldalio.athena_android.athbase.baseview;

import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.request.target.ImageViewTarget;

public class TransformationUtils extends ImageViewTarget<Bitmap> {
    private ImageView target;

    public TransformationUtils(ImageView target) {
        super(target);
        this.target = target; // 在构造方法中为 target 变量赋值
    }

    @Override
    protected void setResource(Bitmap resource) {
        view.setImageBitmap(resource); // 这里使用 view 变量是 ImageViewTarget 保护的成员变量
        // resource bitmap可以得到图片的原始宽高
        int ivWidth = resource.getWidth(); // 图片的宽
        int ivHeight = resource.getHeight(); // 图片的高

        int viewWidth = target.getWidth(); // ImageView的实际宽度
        // The ×10 factors cancel out. Example: a 400×300 bitmap in a view 1080 wide gives 300 *
        // (10800 / 4000) = 810. A width of 0 before layout gives height 0.
        float viewHeight = ivHeight * ((float) (viewWidth * 10) / (ivWidth * 10));

        ViewGroup.LayoutParams params = target.getLayoutParams();
        params.height = (int) viewHeight;
        // Setting the layout params requests a new layout at the computed height.
        target.setLayoutParams(params);
    }
}
