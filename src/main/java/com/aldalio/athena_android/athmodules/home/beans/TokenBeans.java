package com.aldalio.athena_android.athmodules.home.beans;

/** checkToken reply: the user and the exam settings. */
public class TokenBeans {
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
        private String token;
        private UserSettingBean user_setting;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public UserSettingBean getUser_setting() {
            return user_setting;
        }

        public void setUser_setting(UserSettingBean user_setting) {
            this.user_setting = user_setting;
        }

        public static class UserSettingBean {
            private String exam_type;
            private String province;
            private String exam_level;
            private String subject;

            public String getExam_type() {
                return exam_type;
            }

            public void setExam_type(String exam_type) {
                this.exam_type = exam_type;
            }

            public String getProvince() {
                return province;
            }

            public void setProvince(String province) {
                this.province = province;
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
        }
    }
}
