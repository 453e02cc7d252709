/*
 * Holds a user's settings for one zone, returned inside a status, message and data response: user
 * and zone ids, a zone weight, a push flag, a notice mode and a last entry time. The classes only
 * store values and are Serializable, so a filled instance can go through Java serialization whole.
 */
package com.aldalio.athena_android.athmodules.xy.beans;

import java.io.Serializable;

public class XySettingBean implements Serializable {
    private int status;
    private String message;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Every field is a String, including zone_weight, forbid_push and last_enter_zone_time, so
     * numeric or time use needs parsing by the caller. Each getter returns null when its value was
     * never set.
     */
    public static class DataBean implements Serializable{
        private String user_id;
        private String zone_id;
        private String zone_weight;
        private String forbid_push;
        private String notice_mode;
        private String last_enter_zone_time;

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getZone_id() {
            return zone_id;
        }

        public void setZone_id(String zone_id) {
            this.zone_id = zone_id;
        }

        public String getZone_weight() {
            return zone_weight;
        }

        public void setZone_weight(String zone_weight) {
            this.zone_weight = zone_weight;
        }

        public String getForbid_push() {
            return forbid_push;
        }

        public void setForbid_push(String forbid_push) {
            this.forbid_push = forbid_push;
        }

        public String getNotice_mode() {
            return notice_mode;
        }

        public void setNotice_mode(String notice_mode) {
            this.notice_mode = notice_mode;
        }

        public String getLast_enter_zone_time() {
            return last_enter_zone_time;
        }

        public void setLast_enter_zone_time(String last_enter_zone_time) {
            this.last_enter_zone_time = last_enter_zone_time;
        }
    }

}
