package com.dorbevex.webrtc_1vn.bean;

import java.io.Serializable;

/**
 * What the one-to-one room screen is opened with: the room id, the user's nickname and id.
 */
public class LiveInfo implements Serializable {
    private String roomId;
    private String nickname;
    private String uuid;

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
