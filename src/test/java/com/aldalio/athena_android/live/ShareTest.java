package com.aldalio.athena_android.live;

import android.view.View;
import android.widget.PopupWindow;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.appmain.APP;
import com.aldalio.athena_android.athmodules.mine.activity.MySetActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sharing the app to QQ, QQ Zone, Weibo and WeChat from the settings: QQ and Weibo are not on the device; WeChat is handed the link. */
public class ShareTest extends LiveTestBase {

    static View shareSheet(MySetActivity set) {
        tap(set.findViewById(R.id.set_share));
        PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
        return popup.getContentView();
    }

    @Test
    public void sharingSaysQqAndWeiboAreNotInstalledAndHandsWeChatTheLink() {
        MySetActivity set = Robolectric.buildActivity(MySetActivity.class).setup().get();

        tap(shareSheet(set).findViewById(R.id.qqhaoyou));
        idleUntilToast("您未安装QQ客户端！");
        tap(shareSheet(set).findViewById(R.id.qqkongjian));
        idleUntilToast("您未安装QQ空间客户端！");
        tap(shareSheet(set).findViewById(R.id.sina));
        idleUntilToast("请您安装微博后在来分享");

        // WeChat is handed the link with the app's icon (fetched from the app's host) as its thumbnail; what
        // reaches WeChat's API is kept here, as WeChat would receive it
        List<BaseReq> toWeChat = new CopyOnWriteArrayList<>();
        APP.iwxapi = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class}, (api, m, args) -> {
            if (m.getName().equals("sendReq")) toWeChat.add((BaseReq) args[0]);
            return m.getReturnType() == boolean.class ? (Object) false : null;
        });
        View sheet = shareSheet(set);
        tap(sheet.findViewById(R.id.weixinghaoyou));
        runUntil(() -> !toWeChat.isEmpty());
        SendMessageToWX.Req req = (SendMessageToWX.Req) toWeChat.get(0);
        assertEquals("星辰学堂", req.message.title);
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        assertTrue(req.message.thumbData.length > 0);
        assertNull(shadowOf(set).getNextStartedActivity());
        assertFalse(shadowOf(app()).getLatestPopupWindow().isShowing());
    }
}
