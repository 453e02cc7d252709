/*
 * Replaces the URL spans in a TextView's text with a span that draws links in a chosen color
 * without underline and opens the clicked URL in HomeWebActivity. setSpan swaps each existing
 * URLSpan in place; updateDrawState and onClick then handle drawing and clicks.
 */
package com.aldalio.athena_android.athmodules.xy.view;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.style.URLSpan;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.aldalio.athena_android.appmain.APP;
import com.aldalio.athena_android.athmodules.courselive.activity.HomeWebActivity;

public class NoUnderlineSpan extends URLSpan {
    private int color;

    public NoUnderlineSpan(String url, int color, Context context) {
        super(url);
        // The color argument is a resource ID, and only the resolved color value is stored.
        this.color = context.getResources().getColor(color);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        if (ds != null) {
            // A resolved value of 0, which is fully transparent, falls back to the paint's link
            // color.
            if (color == 0) {
                ds.setColor(ds.linkColor);   //设置链接原来的颜色
            } else {
                ds.setColor(color);  //设置自定义颜色
            }
            ds.setUnderlineText(false);    //设置是否有下划线
        }
    }

    //传入TextView和颜色
    public static void setSpan(TextView textView, int str_color) {
        // The text must already be Spannable, or this cast throws ClassCastException.
        Spannable spannable = (Spannable) textView.getText();
        URLSpan[] spans = spannable.getSpans(0, textView.getText().length() - 1, URLSpan.class);
        for (URLSpan span : spans) {
            String url = span.getURL();
            // Start and end are read before removeSpan, because a removed span no longer has a
            // position to report.
            int start = ((Spannable) textView.getText()).getSpanStart(span);
            int end = ((Spannable) textView.getText()).getSpanEnd(span);
            NoUnderlineSpan noUnderlineSpan = new NoUnderlineSpan(url, str_color, textView.getContext());
            Spannable spannable1 = (Spannable) textView.getText();
            spannable1.removeSpan(span);
            spannable1.setSpan(noUnderlineSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * 自定义点击事件
     * @param widget
     */
    @Override
    public void onClick(View widget) {
        String url = this.getURL();
        Log.e("点击的链接", "" + url);
        Intent intent = new Intent(APP.context, HomeWebActivity.class);
        intent.putExtra("url", url);
        APP.context.startActivity(intent);
    }
}
