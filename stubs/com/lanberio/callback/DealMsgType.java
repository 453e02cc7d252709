// Stand-in for the live-class SDK's callback DealMsgType: other message types of the room's Q&A channel.
package com.lanberio.callback;

public interface DealMsgType {
    void dealMsg(int type, String content);
}
