// Stand-in for the live-class SDK's bean AuthInfoBean: the answer of a room's authorisation address
// ({"success":"true","courseType":...,"authInfo":{"roomId":...,"userRole":...,...}}).
package com.lanberio.bean;

/**
 * Plain holder with one getter and setter per field and no checks; the nested AuthInfo holds the
 * per-user part, so getAuthInfo gives null until setAuthInfo is called.
 */
public class AuthInfoBean {
    private String success;
    private String courseType;
    private String response;
    private int status;
    private AuthInfo authInfo;

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public String getCourseType() {
        return courseType;
    }

    public void setCourseType(String courseType) {
        this.courseType = courseType;
    }

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public AuthInfo getAuthInfo() {
        return authInfo;
    }

    public void setAuthInfo(AuthInfo authInfo) {
        this.authInfo = authInfo;
    }

    public static class AuthInfo {
        private String roomId;
        private String userRole;
        private String teacherUniqueUserId;
        private String uid;
        private String nickname;

        public String getRoomId() {
            return roomId;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }

        public String getUserRole() {
            return userRole;
        }

        public void setUserRole(String userRole) {
            this.userRole = userRole;
        }

        public String getTeacherUniqueUserId() {
            return teacherUniqueUserId;
        }

        public void setTeacherUniqueUserId(String teacherUniqueUserId) {
            this.teacherUniqueUserId = teacherUniqueUserId;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }
    }
}
