/*
 * Loads an image URL into a Picasso Target, showing the same drawable as the placeholder and on
 * error, and scaling the bitmap with ImageTransform.
 */
package com.aldalio.athena_android.athtools.htmlfortext;

import android.content.Context;

import com.aldalio.athena_android.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

public class ImageLoad {
    private static Picasso sPicasso;

    /**
     * Synchronized so that two threads making the first call cannot each build a Picasso. Using
     * the application context keeps the shared instance from holding an Activity.
     */
    private static synchronized Picasso getPicasso(Context context) {
        if (sPicasso == null) {
            sPicasso = new Picasso.Builder(context.getApplicationContext())
                    .loggingEnabled(true)
                    .build();
        }
        return sPicasso;
    }

    public static void loadPlaceholder(Context mcontext , String url, Target target){
        // One Picasso instance is built once and shared by all calls.
        Picasso picasso = getPicasso(mcontext);

        picasso.load(url)
                .placeholder(R.mipmap.tupian3)
                .error(R.mipmap.tupian3)
                .transform(new ImageTransform())
                .into(target);
    }
}
