// Stand-in for the live-class SDK's room description (com.lanberio.player.RoomInfoBean): how a player enters a room
// (1 invite code, 2 authorisation address, 3 authorisation text, 4 room id + partner keys) and what it learns there.
// It only holds these values.
package com.lanberio.player;

import com.lanberio.bean.AuthInfoBean;

public class RoomInfoBean {
    public static final int WAY_INVITE_CODE = 1;
    public static final int WAY_URL = 2;
    public static final int WAY_AUTHINFO = 3;
    public static final int WAY_ROOMID = 4;

    private int enterRoomWay;
    private String nickname;
    private boolean roomType1vN;
    private String enterRoomUrl;
    private String authInfo;
    private AuthInfoBean authInfoBean;
    private String inviteCode;
    private String partnerId;
    private String appkey;
    private String roomId;
    private int roleType;
    private String uid;
    private String courseType;
    private String teacherUid;

    private RoomInfoBean() {
    }

    public int getEnterRoomWay() {
        return enterRoomWay;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public boolean isRoomType1vN() {
        return roomType1vN;
    }

    public void setRoomType1vN(boolean roomType1vN) {
        this.roomType1vN = roomType1vN;
    }

    public String getEnterRoomUrl() {
        return enterRoomUrl;
    }

    public void setEnterRoomUrl(String enterRoomUrl) {
        this.enterRoomUrl = enterRoomUrl;
    }

    public String getAuthInfo() {
        return authInfo;
    }

    public void setAuthInfo(String authInfo) {
        this.authInfo = authInfo;
    }

    public void setAuthInfoBean(AuthInfoBean authInfoBean) {
        this.authInfoBean = authInfoBean;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public String getAppkey() {
        return appkey;
    }

    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public int getRoleType() {
        return roleType;
    }

    public void setRoleType(int roleType) {
        this.roleType = roleType;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getCourseType() {
        return courseType;
    }

    public void setCourseType(String courseType) {
        this.courseType = courseType;
    }

    public String getTeacherUid() {
        return teacherUid;
    }

    public void setTeacherUid(String teacherUid) {
        this.teacherUid = teacherUid;
    }

    private static RoomInfoBean of(int way, String nickname, boolean roomType1vN) {
        RoomInfoBean b = new RoomInfoBean();
        b.enterRoomWay = way;
        b.nickname = nickname;
        b.roomType1vN = roomType1vN;
        return b;
    }

    /** What the ways of entering have in common: the bean they fill in, handed out by generateRoomInfoBean. */
    public abstract static class RoomInfoType {
        protected final RoomInfoBean bean;

        RoomInfoType(RoomInfoBean bean) {
            this.bean = bean;
        }

        public RoomInfoBean generateRoomInfoBean() {
            return bean;
        }
    }

    /** Enter by an authorisation address (the app's usual way: the "jurl" its backend hands out). */
    public static class RoomInfoTypeURL extends RoomInfoType {
        public RoomInfoTypeURL(String nickname, boolean roomType1vN, String url) {
            super(of(WAY_URL, nickname, roomType1vN));
            bean.enterRoomUrl = url;
        }
    }

    /** Enter by an authorisation text already held. */
    public static class RoomInfoTypeAuthinfo extends RoomInfoType {
        public RoomInfoTypeAuthinfo(String nickname, boolean roomType1vN, String authInfo) {
            super(of(WAY_AUTHINFO, nickname, roomType1vN));
            bean.authInfo = authInfo;
        }
    }

    /** Enter by an invite code. */
    public static class RoomInfoTypeInviteCode extends RoomInfoType {
        public RoomInfoTypeInviteCode(String nickname, boolean roomType1vN, String code) {
            super(of(WAY_INVITE_CODE, nickname, roomType1vN));
            bean.inviteCode = code;
        }
    }

    /** Enter by room id with the partner's keys. */
    public static class RoomInfoTypeRoomid extends RoomInfoType {
        public RoomInfoTypeRoomid(String nickname, boolean roomType1vN, String partnerId, String appKey, String roomId,
                                  int roleCode, String uid) {
            super(of(WAY_ROOMID, nickname, roomType1vN));
            bean.partnerId = partnerId;
            bean.appkey = appKey;
            bean.roomId = roomId;
            bean.roleType = roleCode;
            bean.uid = uid;
        }
    }
}
