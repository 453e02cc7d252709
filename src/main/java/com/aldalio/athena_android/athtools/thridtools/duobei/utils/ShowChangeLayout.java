/*
 * Builds its children in code as a centred vertical stack. Callers set the icon, text, prefix and
 * bar, then call show(). show() restarts a one-second hide timer posted on this view, so rapid
 * swipes keep the box visible.
 */
package com.aldalio.athena_android.athtools.thridtools.duobei.utils;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The box shown over the video while the user swipes: an icon (brightness, volume, forward/back),
 * a text ("+01:20") and a bar; it hides itself a second after the last show().
 */
public class ShowChangeLayout extends LinearLayout {
    private static final long HIDE_DELAY = 1000;
    private final ImageView image;
    private final TextView content;
    private final ProgressBar progress;
    /**
     * The prefix is put before every setcontent text. It starts empty and keeps its last value
     * until set again: setAdd("+") then setcontent("01:20") shows "+01:20".
     */
    private String add = "";
    private final Runnable hide = new Runnable() {
        @Override
        public void run() {
            setVisibility(GONE);
        }
    };

    public ShowChangeLayout(Context context) {
        this(context, null);
    }

    public ShowChangeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        image = new ImageView(context);
        addView(image);
        content = new TextView(context);
        content.setTextColor(Color.WHITE);
        addView(content);
        // The horizontal style gives a determinate bar that setProgress and setProgressMax drive;
        // the default style would only spin.
        progress = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        addView(progress, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setImageResource(int resId) {
        image.setImageResource(resId);
        // This variant hides the text line; setImageResources shows it again.
        content.setVisibility(GONE);
    }

    /** The forward/back icon; shown with the time text. */
    public void setImageResources(int resId) {
        image.setImageResource(resId);
        content.setVisibility(VISIBLE);
    }

    public void setAdd(String add) {
        this.add = add;
    }

    public void setcontent(String text) {
        // Changing the prefix later doesn't redraw the text; the new prefix appears on the next
        // setcontent call.
        content.setText(add + text);
    }

    public void setProgress(int value) {
        progress.setProgress(value);
    }

    public void setProgressMax(int max) {
        progress.setMax(max);
    }

    public void show() {
        setVisibility(VISIBLE);
        // Removing the pending hide first means only the last show() counts. A show at 0 ms and
        // another at 600 ms hide the box at 1600 ms, not at 1000 ms.
        removeCallbacks(hide);
        postDelayed(hide, HIDE_DELAY);
    }
}
