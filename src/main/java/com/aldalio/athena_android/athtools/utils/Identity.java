/*
 * Logs the user out when their identity has expired. It clears the stored login flag, shows a
 * notice and calls FragmentBuilder. It then restarts at PerviousPageActivity on a fresh task and
 * posts a sticky Dropout event. The constructor must run first, because getIdentity reads the
 * static context and SPUtils that it sets.
 */
package com.aldalio.athena_android.athtools.utils;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.aldalio.athena_android.athmodules.mine.beans.Dropout;
import com.aldalio.athena_android.other.login.PerviousPageActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * desc        :退出登录
 */


public class Identity {
    /**
     * These fields are static, so each new Identity replaces the context and SPUtils used by every
     * instance.
     */
    private static Context context;
    private static SPUtils spUtils;

    public Identity(Context context) {
        Identity.context = context;
        spUtils = new SPUtils(context);
    }

    public void getIdentity() {
        spUtils.setIsLogin(false); //退出登录
        Toast.makeText(context, "身份信息过期请重新登录!", Toast.LENGTH_SHORT).show();
        FragmentBuilder.getInstance();
        FragmentBuilder.setInstance();
        Intent intent = new Intent(context, PerviousPageActivity.class);
        // CLEAR_TASK takes effect only together with NEW_TASK; combined, they wipe the existing
        // back stack so Back cannot return to the logged-in screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK); //清空栈内容
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); //跳转时任务栈的处理
        context.startActivity(intent);
        Dropout dropout = new Dropout();
        // The event is sticky, so a subscriber that registers after this post still receives the
        // Dropout event.
        EventBus.getDefault().postSticky(dropout);
    }
}
