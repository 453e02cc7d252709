/*
 * Starts as a span over a blank 1x1 bitmap and asks Glide for the URL the first time getDrawable
 * is called. When the bitmap arrives it is kept in loaded, and the TextView's text is set again,
 * so the spans are laid out anew and the next getDrawable returns the picture. The loading flag
 * limits each span to one request however often it is drawn.
 */
package com.aldalio.athena_android.athmodules.test.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.text.style.ImageSpan;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

/** An image span that shows the picture at a URL: the text is drawn again once the picture has loaded. */
public class UrlImageSpan extends ImageSpan {
    private final String url;
    private final TextView textView;
    private final Context context;
    private Drawable loaded;
    private boolean loading;

    public UrlImageSpan(Context context, String url, TextView textView) {
        // ImageSpan needs a drawable from the start; the 1x1 bitmap fills that role until the
        // picture loads.
        super(new BitmapDrawable(context.getResources(), Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
        this.context = context;
        this.url = url;
        this.textView = textView;
    }

    @Override
    public Drawable getDrawable() {
        if (loaded != null) {
            return loaded;
        }
        if (!loading) {
            loading = true;
            Glide.with(context).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, Transition<? super Bitmap> transition) {
                    BitmapDrawable d = new BitmapDrawable(context.getResources(), resource);
                    // Bounds are the bitmap's pixel size, so the picture takes that much room in
                    // the line whatever the text size or screen density.
                    d.setBounds(0, 0, resource.getWidth(), resource.getHeight());
                    loaded = d;
                    // Setting the same text again makes the TextView measure and draw its spans
                    // again, which calls getDrawable and picks up loaded.
                    textView.setText(textView.getText());
                }
            });
        }
        // Until the load finishes the 1x1 placeholder is returned. A failed load is not retried,
        // since loading stays true.
        return super.getDrawable();
    }
}
