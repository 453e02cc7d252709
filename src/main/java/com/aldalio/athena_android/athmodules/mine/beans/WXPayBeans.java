/*
 * Holds the WeChat Pay order answer: data carries the prepay id, partner id, nonce, timestamp and
 * app signature, all as strings. Field names here are camelCase, unlike the snake_case keys of the
 * other answers, so the JSON keys must match these exact spellings for the setters to be filled.
 */
package com.aldalio.athena_android.athmodules.mine.beans;

/** WeChat Pay order answer of placeOrder. */
public class WXPayBeans {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String prepayId;
        private String partnerId;
        private String nonceStr;
        private String timestamp;
        /**
         * appsign is passed on as received; nothing here computes or checks it.
         */
        private String appsign;

        public String getPrepayId() {
            return prepayId;
        }

        public void setPrepayId(String prepayId) {
            this.prepayId = prepayId;
        }

        public String getPartnerId() {
            return partnerId;
        }

        public void setPartnerId(String partnerId) {
            this.partnerId = partnerId;
        }

        public String getNonceStr() {
            return nonceStr;
        }

        public void setNonceStr(String nonceStr) {
            this.nonceStr = nonceStr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

        public String getAppsign() {
            return appsign;
        }

        public void setAppsign(String appsign) {
            this.appsign = appsign;
        }
    }
}
