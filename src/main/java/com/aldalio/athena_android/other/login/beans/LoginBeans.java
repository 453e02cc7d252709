package com.aldalio.athena_android.other.login.beans;

/**
 * Answer of the log-in paths (password, SMS code, WeChat, guest) when user_setting is an object.
 */
public class LoginBeans {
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

    public static class DataBean {
        private String id;
        private String mobile;
        private String nickname;
        private String headimgurl;
        private String token;
        private String wx_unionid;
        private UserSettingBean user_setting;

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

        public UserSettingBean getUser_setting() {
            return user_setting;
        }

        public void setUser_setting(UserSettingBean user_setting) {
            this.user_setting = user_setting;
        }

        public static class UserSettingBean {
            private String province;
            private String exam_type;
            private String exam_level;
            private String subject;
            private String city_id;
            private String job;

            public String getProvince() {
                return province;
            }

            public void setProvince(String province) {
                this.province = province;
            }

            public String getExam_type() {
                return exam_type;
            }

            public void setExam_type(String exam_type) {
                this.exam_type = exam_type;
            }

            public String getExam_level() {
                return exam_level;
            }

            public void setExam_level(String exam_level) {
                this.exam_level = exam_level;
            }

            public String getSubject() {
                return subject;
            }

            public void setSubject(String subject) {
                this.subject = subject;
            }

            public String getCity_id() {
                return city_id;
            }

            public void setCity_id(String city_id) {
                this.city_id = city_id;
            }

            public String getJob() {
                return job;
            }

            public void setJob(String job) {
                this.job = job;
            }
        }
    }
}
