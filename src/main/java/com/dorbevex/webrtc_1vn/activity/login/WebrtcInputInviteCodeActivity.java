/*
 * Login screen that hosts WebrtcLoginUI and links it to an EntrancePresenterImp through a
 * DefaultInviteCodeAuthInfoImp bound to this activity. The view's enter action runs the auth
 * request with the typed invite code and nickname. The activity also listens on EventBus on the
 * main thread from onCreate until onDestroy, and it ignores events once teardown has begun.
 */
package com.dorbevex.webrtc_1vn.activity.login;

import android.app.Activity;
import android.os.Bundle;

import com.dorbevex.webrtc_1vn.R;
import com.dorbevex.webrtc_1vn.bean.MessageWrap;
import com.dorbevex.webrtc_1vn.callback.Entrance;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WebrtcInputInviteCodeActivity extends Activity implements WebrtcLoginUI.EnterRoom {
    protected  WebrtcLoginUI loginUI;
    protected  Entrance.Presenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_layout);
        init();
        EventBus.getDefault().register(this);
        isDestroy = false;
    }

    private void init(){
        loginUI = (WebrtcLoginUI) findViewById(R.id.login_ui_w);
        setLoginUI();
    }

    private void setLoginUI(){
        // The presenter sends results to contractView, which moves them onto this activity's UI
        // thread and passes them to loginUI. setIenterRoom lets the view's enter and logout
        // actions reach the methods below.
        presenter = new EntrancePresenterImp(this);
        DefaultInviteCodeAuthInfoImp contractView = new DefaultInviteCodeAuthInfoImp();
        contractView.setActivity(this);
        contractView.setViewCallback(loginUI);
        presenter.setContractView(contractView);
        loginUI.setIenterRoom(this);
    }

    @Override
    public void enterRoom() {
        presenter.getRoomInfo(loginUI.getInviteCode(), loginUI.getNickName());
    }

    @Override
    public void logoutRoom() {
      finish();
    }

    private boolean isDestroy;
    @Override
    protected void onDestroy() {
        // The flag is set before unregistering, so an event already queued for the main thread is
        // ignored during teardown.
        isDestroy = true;
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(MessageWrap messageWrap) {
        if (isDestroy){
            return;
        }
        if(messageWrap == null){
            return;
        }
        // event type 0 asks the login view to show the invite code input
        if(messageWrap.eventType == 0){
            loginUI.trigerInviteCodeinput(true);
        }
    }
}
