// Stand-in for the live-class SDK's bean ChatBean: one chat message of a room or playback.
package com.lanberio.bean;

import java.io.Serializable;

/**
 * Mutable message holder; equals compares role, timestamp, username and message but never myself,
 * so two beans that differ only in myself are equal, and hashCode leaves out role.
 */
public class ChatBean implements Serializable {
    private String username;
    private int role;
    private String message;
    private long timestamp;
    private boolean myself;

    public ChatBean() {
    }

    public ChatBean(String username, int role, String message, long timestamp, boolean myself) {
        this.username = username;
        this.role = role;
        this.message = message;
        this.timestamp = timestamp;
        this.myself = myself;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public boolean isMyself() {
        return myself;
    }

    public void setMyself(boolean myself) {
        this.myself = myself;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ChatBean)) return false;
        ChatBean b = (ChatBean) o;
        return role == b.role && timestamp == b.timestamp && eq(username, b.username) && eq(message, b.message);
    }

    @Override
    public int hashCode() {
        return (username == null ? 0 : username.hashCode()) * 31 + (message == null ? 0 : message.hashCode()) + (int) timestamp;
    }

    private static boolean eq(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
