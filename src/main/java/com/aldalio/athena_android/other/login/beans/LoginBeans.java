/*
 * Maps a log-in answer whose data carries the user's exam settings. LoginBeans.DataBean extends
 * LoginItembeans.DataBean, so it has every base user field (id, mobile, nickname, avatar address,
 * token, wx_unionid) plus a nested user_setting object. Because it is a subtype, code written for
 * the base DataBean also accepts this one.
 */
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

    /** The user as LoginItembeans reads it, with the exam settings. */
    public static class DataBean extends LoginItembeans.DataBean {
        /**
         * Null when the answer has no user_setting, so check it before reading the settings.
         */
        private UserSettingBean user_setting;

        public UserSettingBean getUser_setting() {
            return user_setting;
        }

        public void setUser_setting(UserSettingBean user_setting) {
            this.user_setting = user_setting;
        }

        /**
         * Holds six exam-setting values, all as strings, city_id included. None of them is checked
         * or converted here.
         */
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
