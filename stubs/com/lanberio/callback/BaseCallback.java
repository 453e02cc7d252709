// Stand-in for the live-class SDK's callback BaseCallback: what every room and online playback reports to the
// screen. The SDK's room itself is not rebuilt (see player.base.BasePlayer).
package com.lanberio.callback;

import com.lanberio.bean.ChatBean;

import java.util.ArrayList;

public interface BaseCallback {
    void statusCode(int code, String msg);

    void connected();

    void connectFail(String msg);

    void kickoff();

    void networkNotConnected();

    void handleContent(ChatBean chat);

    void handleContent(ArrayList<ChatBean> list);

    void handleClearChat();

    void pptMessage(int step, int index);
}
