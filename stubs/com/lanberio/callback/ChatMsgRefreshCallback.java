// Stand-in for the live-class SDK's callback ChatMsgRefreshCallback: the chat list of a room or playback changed.
package com.lanberio.callback;

import com.lanberio.bean.ChatBean;

import java.util.ArrayList;

public interface ChatMsgRefreshCallback {
    void refreshChatMsg(ArrayList<ChatBean> chatMsgs);
}
