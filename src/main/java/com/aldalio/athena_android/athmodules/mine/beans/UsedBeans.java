/*
 * Holds a coupon list answer in which data is itself the array. Each entry has an id, title, fee,
 * expire_date and is_used, all as strings. The same shape serves all three coupon queries, so
 * changing a field changes how each of them is read.
 */
package com.aldalio.athena_android.athmodules.mine.beans;

import java.util.List;

/** Coupons (getUserValidDiscounts, getUserInvalidDiscounts, getUserCoureseDiscounts). */
public class UsedBeans {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String id;
        private String title;
        /**
         * fee and is_used are text as sent: compare is_used with equals, and parse fee before any
         * arithmetic.
         */
        private String fee;
        private String expire_date;
        private String is_used;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getFee() {
            return fee;
        }

        public void setFee(String fee) {
            this.fee = fee;
        }

        public String getExpire_date() {
            return expire_date;
        }

        public void setExpire_date(String expire_date) {
            this.expire_date = expire_date;
        }

        public String getIs_used() {
            return is_used;
        }

        public void setIs_used(String is_used) {
            this.is_used = is_used;
        }
    }
}
