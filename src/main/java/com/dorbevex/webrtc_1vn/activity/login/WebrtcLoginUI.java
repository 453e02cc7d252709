/*
 * Builds the invite-code entrance in code as a vertical column of two text fields, an enter
 * button, a back button and a red state line. Enter checks the invite code, disables itself and
 * hands control to the EnterRoom callback. The host then reads the fields through the getters and
 * reports the outcome through the class, error and finishGetInfo methods, each of which only
 * changes the state line or the button. finishGetInfo must follow each enter, because nothing else
 * enables the button again.
 */
package com.dorbevex.webrtc_1vn.activity.login;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanberio.bean.AuthInfoBean;

/**
 * The invite-code entrance: invite code and nickname, enter and back buttons, and a line telling
 * the result (class not begun, living, playback ready ...).
 */
public class WebrtcLoginUI extends LinearLayout {

    /**
     * Set by the host through setIenterRoom. enterRoom runs after a non-empty code is entered, and
     * logoutRoom runs on back.
     */
    public interface EnterRoom {
        void enterRoom();

        void logoutRoom();
    }

    private EnterRoom enterRoom;
    private final EditText inviteCode;
    private final EditText nickName;
    private final Button enter;
    private final TextView state;

    public WebrtcLoginUI(Context context) {
        this(context, null);
    }

    public WebrtcLoginUI(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // 16 dp converted to pixels; at density 2.0 the padding is 32 pixels.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        inviteCode = new EditText(context);
        inviteCode.setHint("请输入邀请码");
        addView(inviteCode);
        nickName = new EditText(context);
        nickName.setHint("请输入昵称");
        addView(nickName);
        enter = new Button(context);
        enter.setText("进入教室");
        addView(enter);
        Button back = new Button(context);
        back.setText("返回");
        addView(back);
        state = new TextView(context);
        state.setTextColor(Color.RED);
        addView(state);
        enter.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks the trimmed code, so a code of only spaces counts as empty; the nickname
                // is not checked.
                if (TextUtils.isEmpty(getInviteCode())) {
                    showState("请输入邀请码");
                    return;
                }
                // The button is disabled before the callback so that a second tap cannot start
                // another request. With no callback set, it stays disabled until finishGetInfo.
                enter.setEnabled(false);
                showState("正在获取教室信息...");
                if (enterRoom != null) {
                    enterRoom.enterRoom();
                }
            }
        });
        back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (enterRoom != null) {
                    enterRoom.logoutRoom();
                }
            }
        });
    }

    private void showState(String text) {
        state.setText(text);
    }

    public void setIenterRoom(EnterRoom enterRoom) {
        this.enterRoom = enterRoom;
    }

    public String getInviteCode() {
        return inviteCode.getText().toString().trim();
    }

    public String getNickName() {
        return nickName.getText().toString().trim();
    }

    /** Shows (or hides) the invite code field. */
    public void trigerInviteCodeinput(boolean show) {
        // GONE also frees the field's space, so the fields below move up; focus goes to the field
        // only when it is shown.
        inviteCode.setVisibility(show ? VISIBLE : GONE);
        if (show) {
            inviteCode.requestFocus();
        }
    }

    /**
     * The bean passed to this and the other state methods is not read; only the fixed text is
     * shown.
     */
    public void classNotBegin(AuthInfoBean bean) {
        showState("课程还未开始");
    }

    public void classLiving() {
        showState("正在进入直播教室");
    }

    public void classCanPlayback() {
        showState("正在进入回放");
    }

    public void classNoBodyJoin(AuthInfoBean bean) {
        showState("课程已结束，无人参加，没有回放");
    }

    public void classTransPlaybackFailed(AuthInfoBean bean) {
        showState("回放生成失败");
    }

    public void classTraningPlayback(AuthInfoBean bean) {
        showState("回放生成中，请稍后再来");
    }

    public void showErrorCodeView() {
        showState("教室信息有误");
    }

    /**
     * Shows the caller's text unchanged.
     */
    public void showErrorCodeView(String text) {
        showState(text);
    }

    public void deal1v1Course() {
        showState("暂不支持一对一课程");
    }

    public void deal1vNCourse() {
        showState("暂不支持该类型课程");
    }

    public void inviteCodeError() {
        showState("邀请码错误");
    }

    /**
     * Only re-enables the button; the state text stays until the next message.
     */
    public void finishGetInfo() {
        enter.setEnabled(true);
    }

    public void serverException() {
        showState("服务器连接失败");
    }
}
