/*
 * Covers WeChat log-in and binding without a WeChat client. The security screen reports that the
 * client is missing, and log-in results are handed to WXEntryActivity as the intent WeChat would
 * send. weChatResult builds that intent from a SendAuth response bundle plus the message extras
 * the SDK reads, then starts the activity. A cancelled result leaves no one logged in; an allowed
 * one whose code gives an unknown unionid opens the register screen. The last two tests check that
 * a wrong code is refused and that the bind screen leaves the sent code for the user to type.
 */
package com.aldalio.athena_android.login;

import android.content.Intent;
import android.os.Bundle;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athtools.utils.Parties;
import com.aldalio.athena_android.other.login.RegisteredActivity;
import com.aldalio.athena_android.other.login.UserInfoActivity;
import com.aldalio.athena_android.other.login.activity.UserSecurityActivity;
import com.aldalio.athena_android.other.login.wxbind.BindActivity;
import com.aldalio.athena_android.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.*;

/** WeChat log-in and binding: with no WeChat installed the screen says so; a returned result runs. */
public class WeChatTest extends LoginTestBase {

    @Test
    public void bindingSaysWeChatIsNotInstalled() {
        UserInfoActivity profile = profile(logInToHome(USER_MOBILE, USER_PASSWORD));
        click(profile, R.id.userinfo_security_rela);
        UserSecurityActivity security = next(profile, UserSecurityActivity.class);
        assertEquals("未绑定微信", text(security.findViewById(R.id.wx_state)));
        click(security, R.id.unbundling_wx);
        // With no WeChat client, tapping bind only shows 您未安装微信客户端 ("WeChat client not
        // installed").
        assertEquals("您未安装微信客户端！", toast());
        assertEquals("1", sp().getWxBind());
    }

    @Test
    public void aLogInResultFromWeChatTakesTheNotBoundPath() {
        // cancelled: WeChat's token service refuses a result with no code; no one is logged in or bound
        WXEntryActivity cancelled = weChatResult(BaseResp.ErrCode.ERR_USER_CANCEL, null);
        // The entry activity finishes itself whether or not the result led anywhere.
        assertTrue(cancelled.isFinishing());
        idleUntil(() -> true);
        assertFalse(sp().isLogin());
        assertNull(nextScreen(cancelled));

        // allowed: the code gives a unionid no user has, so the app asks for a phone to bind it to
        WXEntryActivity allowed = weChatResult(BaseResp.ErrCode.ERR_OK, "071aBcD2");
        Intent bind = nextIntent(allowed, RegisteredActivity.class);
        String unionid = bind.getStringExtra("wx_unionid");
        assertEquals("2", bind.getStringExtra("type"));
        assertEquals(unionid, sp().getWxunionid());
        // The unionid contains the code that was sent, so each test's distinct code gives a
        // unionid with no user row.
        assertTrue(unionid.contains("071aBcD2"));
        assertTrue(rows("users", "wx_unionid", unionid).isEmpty());
        assertFalse(sp().isLogin());
    }

    @Test
    public void aMistypedCodeOnTheWeChatRegisterScreenIsSaid() {
        String mobile = "13912340007";
        // The app is brought to the landing page before the WeChat result comes in.
        landingPage();
        RegisteredActivity register = next(weChatResult(BaseResp.ErrCode.ERR_OK, "071aBcD3"), RegisteredActivity.class);
        type(register, R.id.phone_number, mobile);
        click(register, R.id.getverification);
        idleUntilToast("验证码发送成功");
        String code = smsCode(mobile, "reg");
        // Only the first digit is changed: a 1 becomes 2, anything else becomes 1, so 123456 is
        // typed as 223456 and never matches the sent code.
        type(register, R.id.verification_code, (code.charAt(0) == '1' ? "2" : "1") + code.substring(1));
        type(register, R.id.password, "abc12345");
        click(register, R.id.registered);
        idleUntilToast("验证码错误");
        // After the error reply no dialog is left showing, and no user was created for the phone.
        assertFalse(dialog().isShowing());
        assertNull(user(mobile));
    }

    @Test
    public void theBindScreenLeavesTheCodeToTheUser() {
        String mobile = "13912340008";
        BindActivity bind = open(BindActivity.class);
        type(bind, R.id.bind_phone_number, mobile);
        click(bind, R.id.bind_getverification);
        idleUntilToast("验证码发送成功");
        assertNotNull(smsCode(mobile, "reg"));
        // The code was sent, yet the field stays empty; the user must type it.
        assertEquals("", text(bind, R.id.bind_verification_code));
    }

    /** WeChat hands the app the result of a log-in (with the code it gives when the user allows it). */
    private static WXEntryActivity weChatResult(int errCode, String code) {
        // errCode and code are the fields that separate the cancelled result (no code) from the
        // allowed one.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        resp.state = "wechat_JetSDK";
        Bundle b = new Bundle();
        resp.toBundle(b);
        // The content, SDK version and package put below are the same three values passed to the
        // call that fills _mmessage_checksum, so changing one of them here means changing it in
        // both places.
        String content = "weixin://sendresp?appid=" + Parties.WX_APP_ID;
        Intent result = new Intent(app(), WXEntryActivity.class)
                .putExtras(b)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_sdkVersion", 0x27000D00)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, 0x27000D00, "com.tencent.mm"))
                .putExtra("_wxapi_command_type", ConstantsAPI.COMMAND_SENDAUTH);
        // setup runs create, start and resume, so the activity has handled the result before it is
        // returned.
        return Robolectric.buildActivity(WXEntryActivity.class, result).setup().get();
    }
}
