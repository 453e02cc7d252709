/*
 * Supplies drawables for the images in HTML shown in a TextView and fills them in after a network
 * load. getDrawable returns an empty URLDrawable at once. When Universal Image Loader finishes,
 * the bitmap is scaled according to the saved exam type and handed to the drawable with matching
 * bounds. The TextView's text is then set again so the new size is laid out. drawBitmapBg and
 * zoomBitMap are separate helpers: the first paints a background under a bitmap, the second scales
 * a bitmap to the TextView's width.
 */
package com.aldalio.athena_android.other.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.aldalio.athena_android.athmodules.HomeActivity;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.squareup.picasso.Target;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 网络图片解析
 */
public class URLImageParser implements Html.ImageGetter {

    Context context;
    TextView mTextView;
    private List<Target> targets = new ArrayList<>();
    private final SPUtils spUtils;

    public URLImageParser(TextView textView, Context context) {
        this.mTextView = textView;
        this.context = context;
        spUtils = new SPUtils(context);
    }

    @Override
    public Drawable getDrawable(String source) {
        final URLDrawable urlDrawable = new URLDrawable();
        Log.d("ChapterActivity",source);
        //通过UniversalImageLoader框架异步加载网络图片，加载完毕之后再更新UI
        ImageLoader.getInstance().loadImage(source, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                Log.e("图片的宽高", "-" + loadedImage.getHeight());
                Log.e("图片的宽高", "-" + loadedImage.getWidth());
                //加载完成
                urlDrawable.bitmap = changeBitmapSize(loadedImage);
                // Each changeBitmapSize call builds a new scaled bitmap, and the bounds take that
                // scaled size. For example, a 2x scale turns a 100x50 source into 200x100.
                urlDrawable.setBounds(0, 0, changeBitmapSize(loadedImage).getWidth(),
                        changeBitmapSize(loadedImage).getHeight());
                mTextView.invalidate();
                //更新TextView
                mTextView.setText(mTextView.getText());
            }
        });
        return urlDrawable;
    }

    /**
     * 给Bitmap添加背景色
     * @param color 颜色
     * @param src 原图
     * @return 新图
     */
    public static Bitmap drawBitmapBg(int color, Bitmap src) {
        Paint paint = new Paint();
        paint.setColor(color);
        // The copy keeps the source's size and pixel config. The colour fills it first and the
        // source is drawn on top, so transparent pixels show the colour.
        Bitmap bitmap = Bitmap.createBitmap(src.getWidth(), src.getHeight(), src.getConfig());
        Canvas canvas = new Canvas(bitmap);
        canvas.drawRect(0, 0, src.getWidth(), src.getHeight(), paint);
        canvas.drawBitmap(src, 0, 0, paint);
        return bitmap;
    }

    /**
     * 按考试类型对图片进行缩放
     *
     * @param srcBitmap 原图
     * @return 缩放后的图
     */
    private Bitmap changeBitmapSize(Bitmap srcBitmap) {
        //获得图片的宽高
        int width = srcBitmap.getWidth();
        int height = srcBitmap.getHeight();
        Log.e("width", "width:" + width);
        Log.e("height", "height:" + height);
        // 计算缩放比例
        float sx = ((float) width / width);
        // For any nonzero size, sx and sy are both 1, so the scale below is 1 when the exam type's
        // name contains 公务员 and 2 otherwise.
        float sy = ((float) height / height);
        // 创建操作图片用的 Matrix 对象
        Matrix matrix = new Matrix();
        // 设置缩放比例
        try {
            // Any exception in this lookup falls back to the 2x scale in the catch block.
            if (HomeActivity.examMap.get(spUtils.getExamType()).contains("公务员")) {
                matrix.postScale(5f * sx / 5f, 5f * sy / 5f);
            } else {
                matrix.postScale(2f * sx, 2f * sy);
            }
        } catch (Exception e) {
            matrix.postScale(2f * sx, 2f * sy);
            e.printStackTrace();
        }
        // 建立新的 bitmap ，其内容是对原 bitmap 的缩放后的图
        Bitmap bitmap = Bitmap.createBitmap(srcBitmap, 0, 0, width, height, matrix, true);
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        Log.e("newWidth", "newWidth" + bitmapWidth);
        Log.e("newHeight", "newHeight" + bitmapHeight);
        return bitmap;

    }

    /**
     * 对bitmap进行缩放
     * @param bitmap 要缩放的bitmap
     * @return 缩放后的结果
     */
    public Bitmap zoomBitMap(Bitmap bitmap){
        //获取TextView的宽
        float withTV = mTextView.getWidth();
        //获取网络图片的宽
        float withBM = bitmap.getWidth();
        Log.e("aaa","withTV:"+withTV+"--withBM:"+withBM);
        // The factor maps the bitmap onto the TextView's width, with the height scaled by the same
        // amount. A 540-pixel bitmap in a 1080-pixel TextView gives 2.0 and a result 1080 pixels
        // wide. A TextView that has not been laid out yet has width 0, which gives a zero factor.
        float zoomNumb = withTV/withBM;
        Log.e("aaa","zoomNumb:"+zoomNumb);
        //对图片进行缩放
        Matrix matrix = new Matrix();
        matrix.postScale(zoomNumb, zoomNumb);
        Bitmap bitmap1 = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(),matrix, true);
        return bitmap1;
    }
}
