/*
 * Sizes an image view so its drawable keeps its aspect ratio while filling either the screen's
 * full width or its full height.
 */
package com.aldalio.athena_android.other.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class ImageViewUtil {

    public static void matchAll(Context context,ImageView imageView){
        //获得系统的宽度和高度
        WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        // 获取宽、高（像素单位）
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int deviceW = dm.widthPixels;
        int deviceH = dm.heightPixels;
        Drawable drawable = imageView.getDrawable();
        //此方法能够获取到图片的宽和高
        int widthCl = drawable.getIntrinsicWidth();
        int heightCl = drawable.getIntrinsicHeight();
        //暂存设备width和height的值
        int width = deviceW;
        int height = deviceH;
        //1-设备宽高比
        float whRatio_device =(float)deviceW / (float)deviceH;

        //2-控件宽高比
        float whRatio_control = (float)widthCl / (float)heightCl;

        // Example on a 1080x1920 screen (ratio 0.5625) with a 400x300 image (1.333): the screen
        // ratio is smaller, so width stays 1080 and height becomes 300 / (400 / 1080) = 810. Equal
        // ratios keep the full screen size.
        boolean flag = whRatio_device > whRatio_control;//设备宽高比大于控件宽高比

        //3-计算控件在不改变原始宽高比的基础上，放大至占满手机宽（或者高），控件另一边的长度
        if(flag){
            //高相等，缩放宽
            width = (int)((float)widthCl / ((float)heightCl / (float)deviceH));
        }else if(whRatio_device < whRatio_control){
            //宽相等，缩放高
            height = (int)((float)heightCl / ((float)widthCl / (float)deviceW));
        }
        // RelativeLayout params are set here, so the view's parent is expected to be a
        // RelativeLayout.
        RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(width, height);
        imageView.setLayoutParams(p);
    }
}
