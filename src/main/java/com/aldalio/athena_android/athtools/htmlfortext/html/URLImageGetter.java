/*
 * Supplies drawables for img tags while Html.fromHtml parses. Each call returns an empty
 * URLDrawable at once and starts a Picasso load, whose Target callbacks later fill it with the
 * placeholder, the loaded bitmap or the error image. Every image is shown at one fifth of its size
 * in each dimension, and the TextView is redrawn as its images arrive.
 */
package com.aldalio.athena_android.athtools.htmlfortext.html;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import com.aldalio.athena_android.athtools.htmlfortext.imageload.ImageLoad;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.ArrayList;
import java.util.List;

public class URLImageGetter implements Html.ImageGetter {
    TextView tv_image;
    Context context;
    // 保持Target的强引用，防止加载过程中被回收
    private List<Target> targets = new ArrayList<>();

    public URLImageGetter(TextView tv_image, Context mContext) {
        super();
        this.tv_image = tv_image;
        this.context = mContext;
        // Storing the list in the view's tag ties the targets' lifetime to the TextView rather
        // than to this getter.
        tv_image.setTag(targets);
    }

    @Override
    public Drawable getDrawable(String source) {
        final URLDrawable urlDrawable = new URLDrawable();

        Target target = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                Drawable draw = new BitmapDrawable(bitmap);
                // For example, a 500x300 bitmap is shown at 100x60.
                draw.setBounds(0, 0, bitmap.getWidth()/5, bitmap.getHeight()/5);

                urlDrawable.setDrawable(draw);
                urlDrawable.setBounds(0, 0, bitmap.getWidth()/5, bitmap.getHeight()/5);

                tv_image.invalidate();
                // Setting the same text again makes the TextView lay out again, so line heights
                // follow the new drawable bounds; invalidate alone only redraws.
                tv_image.setText(tv_image.getText());

            }

            @Override
            public void onBitmapFailed(Drawable errorDrawable) {
                // The error and placeholder drawables are scaled down from their intrinsic size by
                // the same factor of five.
                errorDrawable.setBounds(0, 0, errorDrawable.getIntrinsicWidth()/5, errorDrawable.getIntrinsicHeight()/5);

                urlDrawable.setBounds(0, 0, errorDrawable.getIntrinsicWidth()/5, errorDrawable.getIntrinsicHeight()/5);

                urlDrawable.setDrawable(errorDrawable);
                tv_image.invalidate();


            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
                placeHolderDrawable.setBounds(0, 0, placeHolderDrawable.getIntrinsicWidth()/5, placeHolderDrawable.getIntrinsicHeight()/5);

                urlDrawable.setBounds(0, 0, placeHolderDrawable.getIntrinsicWidth()/5, placeHolderDrawable.getIntrinsicHeight()/5);
                urlDrawable.setDrawable(placeHolderDrawable);
                tv_image.invalidate();

            }
        };
        targets.add(target);
        ImageLoad.loadPlaceholder(context, source, target);

        return urlDrawable;
    }
}
