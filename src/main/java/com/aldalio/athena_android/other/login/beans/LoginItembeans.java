/*
 * Maps the base log-in answer: a status code and one DataBean with the user's identity fields, all
 * strings. LoginBeans.DataBean extends this DataBean, so any field added here also appears there.
 */
package com.aldalio.athena_android.other.login.beans;

/**
 * Answer of the log-in paths read without the user's settings (user_setting is not an object).
 */
public class LoginItembeans {
    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Any key missing from the answer leaves its field null; nothing here supplies defaults.
     */
    public static class DataBean {
        private String id;
        private String mobile;
        private String nickname;
        private String headimgurl;
        /**
         * Arrives with the rest of the log-in data. This class only holds it, and nothing here
         * saves it.
         */
        private String token;
        private String wx_unionid;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }

        public void setHeadimgurl(String headimgurl) {
            this.headimgurl = headimgurl;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getWx_unionid() {
            return wx_unionid;
        }

        public void setWx_unionid(String wx_unionid) {
            this.wx_unionid = wx_unionid;
        }
    }
}
