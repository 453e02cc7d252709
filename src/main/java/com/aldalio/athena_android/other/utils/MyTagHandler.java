/*
 * Turns each image placeholder produced while parsing HTML into a tappable span that opens the
 * image at full size. handleTag finds the ImageSpan on the last character of the output so far and
 * lays a ClickableImage over that character. Tapping the image shows the shared dialog and loads
 * its URL into the shared PhotoView with Glide. Tapping the PhotoView dismisses the dialog.
 */
package com.aldalio.athena_android.other.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.Locale;

import org.xml.sax.XMLReader;

public class MyTagHandler implements Html.TagHandler {
    private Context mContext;
    private final Dialog dialogQuestion;
    public final PhotoView photo;

    public MyTagHandler(Context context, Dialog dialogQuestion, PhotoView photo) {
        // The application context outlives any single activity, so the Glide loads started from
        // the spans are tied to it rather than to one screen.
        mContext = context.getApplicationContext();
        this.photo = photo;
        this.dialogQuestion = dialogQuestion;
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if (tag.toLowerCase(Locale.getDefault()).equals("img")) {
            Log.e("图片", "=" + output);
            int len = output.length();
            // 图片占位符是最后一个字符
            ImageSpan[] images = output.getSpans(len - 1, len, ImageSpan.class);
            String imgURL = images[0].getSource();
            Log.e("imgURL", imgURL);
            output.setSpan(new ClickableImage(mContext, imgURL, photo, dialogQuestion), len - 1, len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    public static class ClickableImage extends ClickableSpan {
        private Context context;
        private String url;
        private final PhotoView photo;
        private Dialog dialog;

        public ClickableImage(Context context, String url, PhotoView photo, Dialog dialog) {
            this.context = context;
            this.url = url;
            this.photo = photo;
            this.dialog = dialog;
            initListener();
        }

        private void initListener() {
            // Every ClickableImage built with the same PhotoView replaces this listener with an
            // equivalent one, because they all share the dialog.
            if (photo != null) {
                photo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
        }

        @Override
        public void onClick(View widget) {
            Log.e("img_click", url);
            dialog.show();
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
            dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            // Glide loads the URL asynchronously, so the dialog can appear before the image is
            // drawn.
            Glide.with(context)
                    .load(url)
                    .into(photo);
        }
    }
}
