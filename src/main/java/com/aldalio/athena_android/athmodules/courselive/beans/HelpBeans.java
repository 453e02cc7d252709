/*
 * Holds the bargain-check reply as nested beans: the outer object wraps one DataBean, and data
 * stays null until setData runs.
 */
package com.aldalio.athena_android.athmodules.courselive.beans;

/** Answer of checkAlreadyBargain: whether the user started this bargain and its state. */
public class HelpBeans {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Both fields stay strings as received; nothing is parsed to a boolean or number, so callers
     * compare the text themselves.
     */
    public static class DataBean {
        private String is_sponsor;
        private String status;

        public String getIs_sponsor() {
            return is_sponsor;
        }

        public void setIs_sponsor(String is_sponsor) {
            this.is_sponsor = is_sponsor;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
