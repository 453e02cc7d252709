/*
 * Wraps the answer's data object, whose payStr carries the order string as a single text value.
 */
package com.aldalio.athena_android.athmodules.mine.beans;

/** Alipay order answer of placeOrder: the signed order string. */
public class AlipayBeans {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Kept as received; nothing here parses or alters it.
         */
        private String payStr;

        public String getPayStr() {
            return payStr;
        }

        public void setPayStr(String payStr) {
            this.payStr = payStr;
        }
    }
}
