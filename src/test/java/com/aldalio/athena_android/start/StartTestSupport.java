package com.aldalio.athena_android.start;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.aldalio.athena_android.athtools.utils.SPUtils;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/** Helpers of the start tests: the log-in state the log-in screen stores, the launcher intent, the next screen. */
final class StartTestSupport {
    private StartTestSupport() {
    }

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** What the log-in screen stores (LoginDataHandle.usersettint) for a user of the stand-in's users table. */
    static void logIn(int userId) {
        JSONObject u = StubServer.get().db.one("users", "id", userId);
        JSONObject setting = u.getJSONObject("user_setting");
        SPUtils sp = new SPUtils(app());
        sp.setNickName(u.getString("nickname"));
        sp.setUserName(u.getString("mobile"));
        sp.setIsLogin(true);
        sp.setJustLook(0);
        sp.setUserID(u.getString("id"));
        sp.setUserToken(u.getString("token"));
        sp.setUserAvatar(u.getString("headimgurl"));
        sp.setExamLevel(setting.getString("exam_level"));
        sp.setExamType(setting.getString("exam_type"));
        sp.setSubject(setting.getString("subject"));
        sp.setProvince(setting.getString("province"));
        sp.setCity(setting.getString("city_id"));
        sp.setOccupation(setting.getString("job"));
        sp.setwxUnionid(u.getString("wx_unionid"));
    }

    static void agreedBefore(boolean agreed) {
        new SPUtils(app()).setAgree_first(agreed);
    }

    /** The intent the system launcher starts. */
    static Intent launcherIntent() {
        return app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
    }

    static String nextScreen(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        return next == null || next.getComponent() == null ? null : next.getComponent().getClassName();
    }

    static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }
}
