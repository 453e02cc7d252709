/*
 * Turns presenter callbacks, which may arrive off the main thread, into work on the UI thread,
 * posting each one through the activity and forwarding it to the login view. For the live and
 * playback states it also starts a new screen, passing the raw response JSON and the view's
 * nickname as extras. The activity and the view are both set after construction, and every
 * callback depends on both of them.
 */
package com.dorbevex.webrtc_1vn.activity.login;

import android.app.Activity;
import android.content.Intent;

import com.dorbevex.webrtc_1vn.R;
import com.dorbevex.webrtc_1vn.activity.CusOnlinePlaybackActivity;
import com.dorbevex.webrtc_1vn.activity.LiveActivity;
import com.dorbevex.webrtc_1vn.callback.Entrance;
import com.lanberio.bean.AuthInfoBean;

public class DefaultInviteCodeAuthInfoImp implements Entrance.ContractView {

    /**
     * Must be set through setActivity, and the view through setViewCallback, before any callback
     * runs, because every method uses both fields without a null check.
     */
    private Activity activity;
    private WebrtcLoginUI loginUI;

    public DefaultInviteCodeAuthInfoImp(){
    }
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setViewCallback(WebrtcLoginUI loginUI) {
        this.loginUI = loginUI;
    }

    @Override
    public void classNotBegin(final AuthInfoBean authInfoBean) {

        // Posting through the activity lets the presenter call from a network thread.
        // Activity.runOnUiThread runs the action at once when already on the main thread and
        // queues it otherwise.
        activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loginUI.classNotBegin(authInfoBean);
                   }
                }
        );
    }

    @Override
    public void classLiving(final AuthInfoBean authInfoBean) {

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                    // A user role of "1" is sent to unsupportType instead. The return skips
                    // classLiving and the launch of LiveActivity.
                    if ("1".equals(authInfoBean.getAuthInfo().getUserRole())) {
                        unsupportType(1);
                        return;
                    }

                    loginUI.classLiving();
                    Intent intent = new Intent(activity, LiveActivity.class);
                    // The raw JSON that the presenter stored with setResponse goes in the
                    // "authinfo" extra. The nickname is read from the view at launch time.
                    intent.putExtra("authinfo", authInfoBean.getResponse());
                    intent.putExtra("nickname", loginUI.getNickName());
                    activity.startActivity(intent);
            }
        });
    }

    @Override
    public void classCanPlayback(final AuthInfoBean authInfoBean) {

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loginUI.classCanPlayback();
                Intent intent = new Intent(activity,
                        CusOnlinePlaybackActivity.class);
                intent.putExtra("authinfo", authInfoBean.getResponse());
                intent.putExtra("nickname", loginUI.getNickName());
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public void classNoBodyJoin(final AuthInfoBean authInfoBean) {

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loginUI.classNoBodyJoin(authInfoBean);
            }
        });
    }

    @Override
    public void classTransPlaybackFailed(final AuthInfoBean authInfoBean) {

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loginUI.classTransPlaybackFailed(authInfoBean);
            }
        });
    }

    @Override
    public void classTraningPlayback(final AuthInfoBean authInfoBean) {

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loginUI.classTraningPlayback(authInfoBean);
            }
        });
    }

    @Override
    public void classNullAuthInfo(final int status) {

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The presenter passes 0 when the bean's success field is "false", and that shows
                // the default error view. Any other status shows the error_room_error string
                // resource instead.
                if(status == 0){
                    loginUI.showErrorCodeView();
                }else{
                    loginUI.showErrorCodeView(activity.getResources().getString(R.string.error_room_error));
                }
            }
        });
    }

    @Override
    public void deal1v1Course() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loginUI.deal1v1Course();
            }
        });
    }

    @Override
    public void unsupportType(int type) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The type argument is not read, so every call ends in deal1vNCourse, whether it
                // is 2 from the presenter or 1 from classLiving.
                loginUI.deal1vNCourse();
            }
        });
    }

    @Override
    public void inviteCodeError() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loginUI.inviteCodeError();
            }
        });
    }

    @Override
    public void finishGetInfo() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loginUI.finishGetInfo();
            }
        });
    }

    @Override
    public void serverException() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loginUI.serverException();
            }
        });
    }
}
