/*
 * Holds the register reply as an integer status, a message and a nested data object that carries
 * the new user's id and token. The fields are only stored and read through plain getters and
 * setters.
 */
package com.aldalio.athena_android.other.login.beans;

/**
 * Answer of register: the new user's id and token.
 */
public class RegisteredBeans {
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
     * Stays null until setData is called. The id and the token are both kept as strings and are
     * never parsed.
     */
    public static class DataBean {
        private String id;
        private String token;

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
    }
}
