/*
 * Parses an HTML string into styled text for a TextView, with clickable links and with images
 * loaded by URLImageGetter.
 */
package com.aldalio.athena_android.athtools.htmlfortext.html;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

/**
 * Html工具类
 */
public class HtmlUtils {

    public static Spanned getHtml(Context mContext ,TextView view, String html) {
        //这个要在获取Span之前使用
        view.setMovementMethod(LinkMovementMethod.getInstance());

        Spanned sp = Html.fromHtml(html, new URLImageGetter(view,mContext), new URLTagHandler(mContext));
        // The caller must still set the result on the view.
        return sp;
    }
}
