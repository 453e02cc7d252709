// Stand-in for the live-class SDK's callback LiveMessageCallback: a live room reports its state, chat, votes, users.
package com.lanberio.callback;

import org.json.JSONObject;

public interface LiveMessageCallback extends BaseCallback {
    void loading();

    void handleAnnounceMessage(String announce);

    void voteStart(int type);

    void voteEnd();

    void voteClose();

    void voteInfo(JSONObject info);

    void onlineUserCount(int count);

    void teacherOnline();
}
