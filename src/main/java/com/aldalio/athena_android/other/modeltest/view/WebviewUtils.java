/*
 * Shows a web page's full-screen custom view over the activity window, removes it again, and
 * injects a colour-theme script into HTML text. showCustomView wraps the supplied view in a black,
 * touch-absorbing holder and adds that holder to the window's decor view. It also turns on the
 * fullscreen window flag and keeps the view, holder and callback in static fields, which
 * hideCustomView reads to undo each step. Only one custom view is shown at a time, and
 * hideCustomView does nothing unless showCustomView has stored a view.
 */
package com.aldalio.athena_android.other.modeltest.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.aldalio.athena_android.appmain.APP;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.WebView;

public class WebviewUtils {

    /**
     * One shared params instance is used both to make the view fill the holder and to make the
     * holder fill the decor view.
     */
    protected static final FrameLayout.LayoutParams COVER_SCREEN_PARAMS =
            new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    /* 全屏显示时的view */
    private static View customView;
    /* 全屏显示的容器 */
    private static FrameLayout fullscreenContainer;
    /* 全屏显示的回调，用于关闭 */
    private static IX5WebChromeClient.CustomViewCallback customViewCallback;

    public static void showCustomView(View view, IX5WebChromeClient.CustomViewCallback callback, Context context){
        // A second request while a view is already shown is declined: the new callback is told at
        // once that its view is hidden, and the current view stays in place.
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }
        APP.activity.getWindow().getDecorView();
        // The cast requires the window's decor view to be a FrameLayout; the holder is added on
        // top of all existing content.
        FrameLayout decor = (FrameLayout) APP.activity.getWindow().getDecorView();
        fullscreenContainer = new FullscreenHolder(context);
        fullscreenContainer.addView(view, COVER_SCREEN_PARAMS);
        decor.addView(fullscreenContainer, COVER_SCREEN_PARAMS);
        customView = view;
        setStatusBarVisibility(false);
        // Kept so hideCustomView can report the view as hidden after the holder is removed.
        customViewCallback = callback;
    }

    static class FullscreenHolder extends FrameLayout {

        public FullscreenHolder(Context ctx) {
            super(ctx);
            setBackgroundColor(ctx.getResources().getColor(android.R.color.black));
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Consuming every touch stops it from reaching the content under the full-screen
            // holder.
            return true;
        }

    }

    public static void hideCustomView(WebView webView) {
        if (customView == null) {
            return;
        }
        setStatusBarVisibility(true);
        FrameLayout decor = (FrameLayout) APP.activity.getWindow().getDecorView();
        // The holder must be removed before the fields are cleared, because fullscreenContainer is
        // the only reference to it.
        decor.removeView(fullscreenContainer);
        fullscreenContainer = null;
        customView = null;
        customViewCallback.onCustomViewHidden();
        webView.setVisibility(View.VISIBLE);
    }


    private static void setStatusBarVisibility(boolean visible) {
        // The mask limits setFlags to the fullscreen bit. Passing 0 clears that bit and shows the
        // status bar; passing the flag sets it and hides the bar.
        int flag = visible ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
        APP.activity.getWindow().setFlags(flag, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    //添加一个js代码段
    public static String WebHtml(String html,String color) {
        // Builds a script that, once the page loads, recolours every element without the
        // audio-color class. For "1" the background is #080C10 and the text #424952; for "2" white
        // with black text; for any other value #c7edcc with black text. A null color throws.
        String str;
        if (color.equals("1")) {
            str = "<script type='text/javascript'>\n" +
                    "\n" +
                    "window.onload = function(){\n" +
                    "var all = document.getElementsByTagName('*');\n" +
                    "\n" +
                    "for(var i=0; i<all.length; i++) {\n" +
                    "\n" +
                    "if(!all[i].classList.contains('audio-color')){\n" +
                    "all[i].style.background = '#080C10';\n" +
                    "\n" +
                    "all[i].style.color = '#424952';\n" +
                    "\n" +
                    "}\n" +
                    "}\n" +
                    "}\n" +
                    "</script>\n";
        } else if (color.equals("2")){
            str = "<script type='text/javascript'>\n" +
                    "\n" +
                    "window.onload = function(){\n" +
                    "var all = document.getElementsByTagName('*');\n" +
                    "\n" +
                    "for(var i=0; i<all.length; i++) {\n" +
                    "\n" +
                    "if(!all[i].classList.contains('audio-color')){\n" +
                    "all[i].style.background = '#ffffff';\n" +
                    "\n" +
                    "all[i].style.color = '#000000';\n" +
                    "\n" +
                    "}\n" +
                    "}\n" +
                    "}\n" +
                    "</script>\n";
        } else {
            str = "<script type='text/javascript'>\n" +
                    "\n" +
                    "window.onload = function(){\n" +
                    "var all = document.getElementsByTagName('*');\n" +
                    "\n" +
                    "for(var i=0; i<all.length; i++) {\n" +
                    "\n" +
                    "if(!all[i].classList.contains('audio-color')){\n" +
                    "all[i].style.background = '#c7edcc';\n" +
                    "\n" +
                    "all[i].style.color = '#000000';\n" +
                    "\n" +
                    "}\n" +
                    "}\n" +
                    "}\n" +
                    "</script>\n";
        }
        //插入到最后一个<body>标签之前
        int headIndex = html.lastIndexOf("<body>");
        // The script is inserted at the index of the last "<body>", so it lands just before that
        // tag. If html has no "<body>", the index is -1 and insert throws
        // StringIndexOutOfBoundsException.
        StringBuilder s = new StringBuilder(html);
        s.insert(headIndex,str);
        return s.toString();
    }

}
