// Stand-in for ExpandableTextView (com.ctetin.expandabletextviewlibrary), which no registry serves: a TextView that
// shows content with its links made tappable: web addresses, @names, and "[text](value)" marks (shown as text,
// reported as SELF with the value); while expansion is on, long content shows its first lines until tapped.
package com.ctetin.expandabletextviewlibrary;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.ctetin.expandabletextviewlibrary.app.LinkType;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ExpandableTextView extends TextView {
    private static final int COLLAPSED_LINES = 6;
    private static final Pattern LINKS = Pattern.compile(
            "\\[([^\\[\\]]*)\\]\\(([^()]*)\\)|(https?://[^\\s\\u4e00-\\u9fa5\\[\\]()（）]+)|@([\\w\\u4e00-\\u9fa5]+)");

    /** Told which link the user tapped: its kind, its text, and for SELF links the value in brackets. */
    public interface OnLinkClickListener {
        void onLinkClickListener(LinkType type, String content, String selfContent);
    }

    private OnLinkClickListener linkClickListener;
    private boolean needExpend = true;
    private boolean expanded;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMovementMethod(LinkMovementMethod.getInstance());
        applyLines();
    }

    public void setLinkClickListener(OnLinkClickListener listener) {
        linkClickListener = listener;
    }

    public void setNeedExpend(boolean need) {
        needExpend = need;
        applyLines();
    }

    public void setContent(String content) {
        SpannableStringBuilder text = new SpannableStringBuilder();
        String source = content == null ? "" : content;
        Matcher m = LINKS.matcher(source);
        int last = 0;
        while (m.find()) {
            text.append(source, last, m.start());
            if (m.group(1) != null) {
                link(text, m.group(1), LinkType.SELF, m.group(1), m.group(2));
            } else if (m.group(3) != null) {
                link(text, m.group(3), LinkType.LINK_TYPE, m.group(3), null);
            } else {
                link(text, m.group(), LinkType.MENTION_TYPE, m.group(), null);
            }
            last = m.end();
        }
        text.append(source, last, source.length());
        expanded = false;
        applyLines();
        setText(text);
    }

    private void link(SpannableStringBuilder text, String shown, final LinkType type, final String content,
                      final String selfContent) {
        int start = text.length();
        text.append(shown);
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (linkClickListener != null) linkClickListener.onLinkClickListener(type, content, selfContent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#4A90E2"));
                ds.setUnderlineText(false);
            }
        }, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private void applyLines() {
        setMaxLines(needExpend && !expanded ? COLLAPSED_LINES : Integer.MAX_VALUE);
    }

    /** A tap outside the links opens or folds the text while expansion is on. */
    @Override
    public boolean performClick() {
        if (needExpend) {
            expanded = !expanded;
            applyLines();
        }
        return super.performClick();
    }
}
