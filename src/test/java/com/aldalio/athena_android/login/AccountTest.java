/*
 * Drives the profile and account-security screens under Robolectric, starting from a logged-in
 * home screen or a direct log-in. It checks what the screens show, the server's user records and
 * the stored preferences. Every security action (change phone, unbind, delete) enters through
 * passwordCheck. It walks profile, security screen and password screen, proves a wrong password is
 * refused, and returns the password screen so the caller can take the screen it opens next.
 * cropOfAPickedPhoto feeds an album pick to the avatar page and returns the crop request, whose
 * output file a test fills before replaying the crop result.
 */
package com.aldalio.athena_android.login;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athmodules.mine.activity.AvatorActivity;
import com.aldalio.athena_android.athmodules.mine.activity.CancellationUserActivity;
import com.aldalio.athena_android.athmodules.mine.activity.RePhoneActivity;
import com.aldalio.athena_android.athmodules.mine.activity.SecurityVerificationActivity;
import com.aldalio.athena_android.athmodules.mine.activity.UpdatePhoneActivity;
import com.aldalio.athena_android.athmodules.mine.activity.VerificationCodeActivity;
import com.aldalio.athena_android.athtools.utils.Md5Utils;
import com.aldalio.athena_android.other.login.PerviousPageActivity;
import com.aldalio.athena_android.other.login.SignInActivity;
import com.aldalio.athena_android.other.login.UserInfoActivity;
import com.aldalio.athena_android.other.login.activity.UserSecurityActivity;
import com.aldalio.athena_android.other.login.setting.SetNameActivity;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The profile page (nickname, avatar) and account security (change phone, unbind WeChat, delete the account). */
public class AccountTest extends LoginTestBase {

    /** Profile, account security, then the password check of the row tapped. */
    private static RePhoneActivity passwordCheck(UserInfoActivity profile, int row) {
        click(profile, R.id.userinfo_security_rela);
        UserSecurityActivity security = next(profile, UserSecurityActivity.class);
        click(security, row);
        // Only the change-phone row is given a dialog to agree to before the password screen; the
        // unbind and cancellation rows go straight on.
        if (row == R.id.phone) tap(dialog().findViewById(R.id.agree));
        RePhoneActivity rePhone = next(security, RePhoneActivity.class);
        // A wrong password first, so every caller also proves the screen stays put and toasts the
        // password error before the real password is tried.
        type(rePhone, R.id.re_phone_password, "wrong-pass");
        click(rePhone, R.id.re_phone_step);
        idleUntilToast("密码错误");
        // The same field is retyped with the account's password; this second step click is what
        // opens the next screen, which the caller picks up with next().
        type(rePhone, R.id.re_phone_password, USER_PASSWORD);
        click(rePhone, R.id.re_phone_step);
        return rePhone;
    }

    @Test
    public void nicknameAndAvatarChangeOnTheProfilePage() throws Exception {
        // The profile starts with the seeded nickname and the mobile used to log in.
        UserInfoActivity profile = profile(logInToHome(USER_MOBILE, USER_PASSWORD));
        assertEquals("张老师", text(profile.findViewById(R.id.userinfo_name)));
        assertEquals(USER_MOBILE, text(profile.findViewById(R.id.userinfo_phone)));

        click(profile, R.id.userinfo_name_rela);
        SetNameActivity setName = next(profile, SetNameActivity.class);
        type(setName, R.id.set_name_user, "张老师#");
        click(setName, R.id.carry_out);
        // The '#' is refused by a toast read straight away, with no idling, and the screen stays
        // open for the second try.
        assertEquals("昵称中不能包含特殊字符", toast());
        type(setName, R.id.set_name_user, "张三丰");
        click(setName, R.id.carry_out);
        // A valid name is saved and the screen finishes with result code 19.
        idleUntil(setName::isFinishing);
        assertEquals(19, shadowOf(setName).getResultCode());
        // Robolectric does not deliver the result by itself, so the test replays code 19 to the
        // profile, which then shows the new name.
        shadowOf(profile).receiveResult(new Intent(profile, SetNameActivity.class), 19, null);
        assertEquals("张三丰", text(profile.findViewById(R.id.userinfo_name)));
        // The server's user record holds the new nickname too, not only the screen.
        assertEquals("张三丰", user(USER_MOBILE).getString("nickname"));

        // the avatar: a photo from the album, cropped, put to the OSS stand-in, then the profile's new address
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(profile, R.id.userinfo_avatar_rela);
        AvatorActivity avatar = next(profile, AvatorActivity.class);
        // Cropping before the oss field is set would meet a page with no upload client, so the
        // wait must come first.
        idleUntil(() -> ReflectionHelpers.getField(avatar, "oss") != null); // the upload client, once its STS keys have come
        Intent crop = cropOfAPickedPhoto(avatar);
        byte[] photo = {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE0, 1, 2, 3, (byte) 0xFF, (byte) 0xD9};
        // The crop screen never runs in the test, so the test writes the photo bytes itself into
        // the file Uri named by EXTRA_OUTPUT.
        Files.write(new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()).toPath(), photo);
        shadowOf(avatar).receiveResult(crop, Activity.RESULT_OK, null);
        // Both conditions are awaited together, so the asserts below run only once the new address
        // has reached the preferences.
        idleUntil(() -> "修改成功".equals(toast()) && sp().getUserAvatar().contains("/u/head/"));
        // The object key is string2MD5 of the user id under /u/head/, always named 0.jpg; the
        // bytes stored there must equal those written into the crop file.
        String object = "/u/head/" + Md5Utils.string2MD5(USER_ID) + "/0.jpg";
        assertArrayEquals(photo, server().db.file(object));
        // The server's headimgurl is the storage host, then that key, then a ?v= suffix, and the
        // app stores exactly that string as its avatar address.
        assertTrue(user(USER_MOBILE).getString("headimgurl").startsWith("https://oss.learning-school.example" + object + "?v="));
        assertEquals(user(USER_MOBILE).getString("headimgurl"), sp().getUserAvatar());
    }

    @Test
    public void anAvatarCroppedAfterItsUploadKeysWereRefusedShowsANetworkError() throws Exception {
        logIn(USER_ID);
        user(USER_MOBILE).put("token", "tk-of-another-log-in"); // the log-in has expired: the upload keys answer 29
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Opened directly, with no wait for the oss client; settle() lets the refused key request
        // finish before the crop result comes.
        AvatorActivity avatar = open(AvatorActivity.class);
        settle();
        Intent crop = cropOfAPickedPhoto(avatar);
        shadowOf(avatar).receiveResult(crop, Activity.RESULT_OK, null);
        // With the keys refused, the crop ends in the network-error toast and leaves no dialog
        // showing.
        assertEquals("网络异常", toast());
        assertNull(dialog());
    }

    @Test
    public void phoneChangesAfterPasswordAndCodeToTheNewPhone() {
        UserInfoActivity profile = profile(logInToHome(USER_MOBILE, USER_PASSWORD));
        // The phone row's password check ends on the screen for the new number.
        RePhoneActivity rePhone = passwordCheck(profile, R.id.phone);
        UpdatePhoneActivity update = next(rePhone, UpdatePhoneActivity.class);
        type(update, R.id.change_phone_number, "13698765432");
        // Without the agreement box ticked, asking for a code only toasts; ticking select_protocol
        // lets the request go.
        click(update, R.id.change_getverification);
        assertEquals("请勾选超格隐私协议和用户协议", toast());
        click(update, R.id.select_protocol);
        click(update, R.id.change_getverification);

        VerificationCodeActivity codeScreen = next(update, VerificationCodeActivity.class);
        // The code is read from what the server sent to the new number for the update_mobile
        // purpose.
        enterCode(codeScreen, smsCode("13698765432", "update_mobile"));
        idleUntilToast("修改成功,请重新登录");
        // The server moves the account: nothing remains under the old mobile, and the new mobile
        // holds the same id.
        assertNull(user(USER_MOBILE));
        assertEquals(USER_ID, user("13698765432").getString("id"));
        // The end button of the completion dialog leads to the sign-in screen.
        tap(dialog().findViewById(R.id.update_end));
        assertEquals(SignInActivity.class.getName(), awaitNextScreen(codeScreen));
    }

    @Test
    public void aPhoneAlreadyRegisteredGetsNoCodeScreen() {
        UserInfoActivity profile = profile(logInToHome(USER_MOBILE, USER_PASSWORD));
        RePhoneActivity rePhone = passwordCheck(profile, R.id.phone);
        UpdatePhoneActivity update = next(rePhone, UpdatePhoneActivity.class);
        // This number already belongs to a seeded user, so the server refuses to send a code.
        type(update, R.id.change_phone_number, "13800000002");
        click(update, R.id.select_protocol);
        click(update, R.id.change_getverification);
        idleUntilToast("该手机号已注册");
        // settle() drains any remaining work, so a late start of the code screen would still be
        // caught by the null check.
        settle();
        assertNull(shadowOf(update).getNextStartedActivity());
    }

    @Test
    public void weChatUnbindsAndTheDeletedAccountCannotLogIn() {
        // The union id is set on the server before log-in, so the log-in copies it into the
        // preferences.
        user(USER_MOBILE).put("wx_unionid", "wx-union-1");
        UserInfoActivity profile = profile(logInToHome(USER_MOBILE, USER_PASSWORD));
        assertEquals("wx-union-1", sp().getWxunionid());

        // The unbind row's password check leads to a security screen showing the account's own
        // mobile, to which the code is sent.
        SecurityVerificationActivity verify = next(passwordCheck(profile, R.id.unbundling_wx), SecurityVerificationActivity.class);
        assertEquals(USER_MOBILE, text(verify.findViewById(R.id.phone_number)));
        click(verify, R.id.get_verifition);
        VerificationCodeActivity codeScreen = next(verify, VerificationCodeActivity.class);
        enterCode(codeScreen, smsCode(USER_MOBILE, "unbind_wx"));
        // After the right code, a dialog must be agreed to; success clears the id to an empty
        // string both in the preferences and on the server.
        tap(dialog().findViewById(R.id.agree));
        idleUntil(() -> "".equals(sp().getWxunionid()));
        assertEquals("", user(USER_MOBILE).getString("wx_unionid"));

        // The cancellation row takes the same path with the cancel purpose, then adds the
        // cancellation screen, its button and a confirming dialog.
        verify = next(passwordCheck(profile, R.id.cancellation), SecurityVerificationActivity.class);
        click(verify, R.id.get_verifition);
        codeScreen = next(verify, VerificationCodeActivity.class);
        enterCode(codeScreen, smsCode(USER_MOBILE, "cancel"));
        CancellationUserActivity cancel = next(codeScreen, CancellationUserActivity.class);
        click(cancel, R.id.cancellation_bt);
        tap(dialog().findViewById(R.id.agree));
        // The server record goes first; settle() then lets the app show its completion dialog,
        // whose end button logs out locally and opens the landing page.
        idleUntil(() -> user(USER_MOBILE) == null);
        settle();
        Dialog done = dialog();
        tap(done.findViewById(R.id.update_end));
        assertFalse(sp().isLogin());
        PerviousPageActivity landing = next(cancel, PerviousPageActivity.class);

        // Logging back in with the old credentials now ends in the user-not-found toast and leaves
        // the app logged out.
        click(landing, R.id.pervious_login);
        SignInActivity signIn = passwordTab(next(landing, SignInActivity.class));
        type(signIn, R.id.login_phone_number, USER_MOBILE);
        type(signIn, R.id.login_password, USER_PASSWORD);
        click(signIn, R.id.login);
        idleUntilToast("用户不存在");
        assertFalse(sp().isLogin());
    }

    @Test
    public void anAvatarWhoseNewAddressTheServerFailsToTakeShowsTheFailure() throws Exception {
        logIn(USER_ID);
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AvatorActivity avatar = open(AvatorActivity.class);
        // Waiting for the oss client proves the key request succeeded; only /api/user/update is
        // then made to fail, so the upload itself goes through.
        idleUntil(() -> ReflectionHelpers.getField(avatar, "oss") != null);
        server().failing.add("/api/user/update"); // the photo is stored, but the profile's new address is refused
        Intent crop = cropOfAPickedPhoto(avatar);
        Files.write(new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()).toPath(), new byte[]{1, 2, 3});
        shadowOf(avatar).receiveResult(crop, Activity.RESULT_OK, null);
        idleUntilToast("修改失败");
        // The dialog shown during the upload must be dismissed after the failure, not left
        // showing.
        assertFalse(dialog().isShowing());
    }

    /** A photo picked from the album for the avatar: the crop screen the avatar page then opens. */
    private static Intent cropOfAPickedPhoto(AvatorActivity avatar) {
        // Opens the page's more menu and its album entry; the page must ask for a pick with
        // ACTION_PICK.
        click(avatar, R.id.avator_more_rela);
        tap(popup().findViewById(R.id.album));
        Intent pick = shadowOf(avatar).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Replays the album's answer as a content Uri; the page reacts by starting the crop screen
        // for a result, and that request is returned for the caller to answer.
        shadowOf(avatar).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        return shadowOf(avatar).getNextStartedActivityForResult().intent;
    }
}
