/*
 * Maps the upload-credentials answer: a status code and a DataBean with an access key id, a key
 * secret and a security token, all strings. data stays null when the answer has none, so callers
 * need it before reading the three keys.
 */
package com.aldalio.athena_android.other.login.beans;

/**
 * Answer of aliOssAuth: temporary credentials for an upload to the file store.
 */
public class AliBeans {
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
     * Holds the three credentials that come back together. Each one stays null if its key is
     * absent from the answer.
     */
    public static class DataBean {
        private String AccessKeyId;
        private String AccessKeySecret;
        private String SecurityToken;

        public String getAccessKeyId() {
            return AccessKeyId;
        }

        public void setAccessKeyId(String AccessKeyId) {
            this.AccessKeyId = AccessKeyId;
        }

        public String getAccessKeySecret() {
            return AccessKeySecret;
        }

        public void setAccessKeySecret(String AccessKeySecret) {
            this.AccessKeySecret = AccessKeySecret;
        }

        public String getSecurityToken() {
            return SecurityToken;
        }

        public void setSecurityToken(String SecurityToken) {
            this.SecurityToken = SecurityToken;
        }
    }
}
