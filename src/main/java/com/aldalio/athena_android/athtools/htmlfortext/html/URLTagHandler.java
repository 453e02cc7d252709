/*
 * Turns strike tags into StrikethroughSpans in two steps. The opening tag leaves an empty mark at
 * the current end of the text. The closing tag turns the last such mark found into a real span
 * over the text written since.
 */
package com.aldalio.athena_android.athtools.htmlfortext.html;

import android.content.Context;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;

import org.xml.sax.XMLReader;

/**
 * Html tags Android's Html does not know: &lt;del&gt; and &lt;s&gt;/&lt;strike&gt; strike the text through.
 * Other unknown tags keep their text without style.
 */
public class URLTagHandler implements Html.TagHandler {
    private final Context context;

    public URLTagHandler(Context context) {
        this.context = context;
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if (!"del".equalsIgnoreCase(tag) && !"s".equalsIgnoreCase(tag) && !"strike".equalsIgnoreCase(tag)) {
            return;
        }
        int len = output.length();
        if (opening) {
            // A zero-length SPAN_MARK_MARK span only records where the struck text starts.
            output.setSpan(new StrikethroughSpan(), len, len, Spanned.SPAN_MARK_MARK);
        } else {
            Object[] marks = output.getSpans(0, len, StrikethroughSpan.class);
            for (int i = marks.length - 1; i >= 0; i--) {
                Object mark = marks[i];
                if (output.getSpanFlags(mark) == Spanned.SPAN_MARK_MARK) {
                    int start = output.getSpanStart(mark);
                    output.removeSpan(mark);
                    // For example, "a<del>bc</del>" marks at 1 and closes at 3, striking "bc". An
                    // empty pair removes its mark and adds no span.
                    if (start != len) {
                        output.setSpan(new StrikethroughSpan(), start, len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    break;
                }
            }
        }
    }
}
