package com.aldalio.athena_android.live;

import android.view.View;
import android.widget.PopupWindow;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athmodules.mine.activity.MySetActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Job 6: sharing the app to QQ, QQ Zone, Weibo and WeChat from the settings: none of those apps is on the device. */
public class ShareTest extends LiveTestBase {

    static View shareSheet(MySetActivity set) {
        set.findViewById(R.id.set_share).performClick();
        PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
        return popup.getContentView();
    }

    @Test
    public void sharingSaysTheAppIsNotInstalledAndSendsNothing() {
        MySetActivity set = Robolectric.buildActivity(MySetActivity.class).setup().get();

        shareSheet(set).findViewById(R.id.qqhaoyou).performClick();
        idleUntilToast("您未安装QQ客户端！");
        shareSheet(set).findViewById(R.id.qqkongjian).performClick();
        idleUntilToast("您未安装QQ空间客户端！");
        shareSheet(set).findViewById(R.id.sina).performClick();
        idleUntilToast("请您安装微博后在来分享");

        View sheet = shareSheet(set);
        sheet.findViewById(R.id.weixinghaoyou).performClick();
        runUntil(() -> true);
        assertNull(shadowOf(set).getNextStartedActivity());
        assertFalse(shadowOf(app()).getLatestPopupWindow().isShowing());
    }
}
