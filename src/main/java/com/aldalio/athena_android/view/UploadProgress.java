/*
 * A horizontal ProgressBar: both constructors pass the platform's horizontal style attribute, so
 * the bar draws a track instead of a spinner even when the XML gives no style.
 */
package com.aldalio.athena_android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/** The progress bar of an upload. */
public class UploadProgress extends ProgressBar {

    public UploadProgress(Context context) {
        super(context, null, android.R.attr.progressBarStyleHorizontal);
    }

    public UploadProgress(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }
}
