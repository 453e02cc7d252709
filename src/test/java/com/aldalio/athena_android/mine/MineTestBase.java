package com.aldalio.athena_android.mine;

import android.view.View;

import com.aldalio.athena_android.AppTestBase;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athmodules.HomeActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.robolectric.Robolectric;

import static org.robolectric.Shadows.shadowOf;

/** Base of the Mine tab's tests: its users, the Mine tab of home, and web pages that finished loading. */
public abstract class MineTestBase extends AppTestBase {
    /** Users of the stand-in's data (start.json): 1 studies exam type 1, 2 exam type 2. */
    static final String TEACHER = "1";
    static final String STUDENT = "2";

    /** Home (the screen the splash opens for a logged-in user) on its Mine tab. */
    static HomeActivity mineTab() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // the home tab checks the log-in and stores the start-up flags before the user turns to the Mine tab
        settle();
        click(home, R.id.radio_my);
        idleUntil(() -> home.findViewById(R.id.my_username) != null);
        return home;
    }

    /** Pulled up at the end of a list while the backend fails the list's path, then again once it answers. */
    static void loadMoreFailingOnce(SmartRefreshLayout list, String path) {
        server().failing.add(path);
        list.autoLoadmore();
        settle();
        server().failing.remove(path);
        list.autoLoadmore();
        settle();
    }

    /**
     * The page of a web view has finished loading (what the X5 renderer reports to the screen's WebViewClient; its
     * system-WebView fallback loads nothing under Robolectric).
     */
    static void pageFinished(View webView) {
        android.webkit.WebView system = find(webView, android.webkit.WebView.class);
        android.webkit.WebViewClient client = shadowOf(system).getWebViewClient();
        client.onPageFinished(system, shadowOf(system).getLastLoadedUrl());
    }

    static <V extends View> V find(View root, Class<V> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                V v = find(g.getChildAt(i), type);
                if (v != null) return v;
            }
        }
        return null;
    }
}
