package com.aldalio.athena_android.athtools.htmlfortext;

import android.content.Context;

import com.aldalio.athena_android.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

public class ImageLoad {
    public static void loadPlaceholder(Context mcontext , String url, Target target){
        // A new Picasso instance is built on every call.
        Picasso picasso = new Picasso.Builder(mcontext)
                .loggingEnabled(true)
                .build();

        // Placeholder and error use the same image, so Target callbacks always receive a drawable.
        picasso.load(url)
                .placeholder(R.mipmap.tupian3)
                .error(R.mipmap.tupian3)
                .transform(new ImageTransform())
                .into(target);
    }
}
