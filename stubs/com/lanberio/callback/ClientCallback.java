// Stand-in for the live-class SDK's callback ClientCallback: what the room client reports to a live player (teacher,
// users, room rules, media requests, hands, broadcasts).
package com.lanberio.callback;

import java.util.HashMap;

public interface ClientCallback {
    void teacherStatus(boolean online, String name);

    void onlineUsers(int count);

    void initRoomActivityPolicy(HashMap<String, String> map);

    void destroyVideoPlayer(int handle);

    void clientkickOff();

    void clientOnline(String s, String s1, int i);

    void clientCanChat(boolean canChat);

    void clientBroadcast(HashMap<String, String> map);

    String initVideoRecord();

    void destoryVideoRecord();

    String initRecordPcm();

    void destroyRecordPcm();

    void requestStudentOpenCamera(String uid);

    void clientDownHand(String uid);

    void setVideoServerInfo(String info);
}
