/*
 * A WebView from the SDK that stays at vertical offset 0 and scrolls only horizontally.
 */
package com.aldalio.athena_android.athmodules.courselive.view;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

public class CommentWebview extends WebView {
    public CommentWebview(Context context) {
        super(context);
    }

    public CommentWebview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommentWebview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CommentWebview(Context context, AttributeSet attrs, int defStyleAttr, boolean privateBrowsing) {
        super(context, attrs, defStyleAttr, privateBrowsing);
    }

    /**
     * After each scroll, the current horizontal offset is kept and the vertical offset is reset to
     * 0.
     */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // 保持竖直方向不滚动
        scrollTo(l, 0);
    }
}
