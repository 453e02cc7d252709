/*
 * Holds the answer's data as a list with one DataBean per instalment option. Each option has its
 * count and the fees each_fee, prin_and_fee and total_fee, all as text.
 */
package com.aldalio.athena_android.athmodules.mine.beans;

import java.util.List;

/** Huabei instalment options (getHuabeiFQMoneyList). */
public class CalyxBeans {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * count and the three fees are strings, so arithmetic or ordering must parse them first.
         * Compared as text, "12" sorts before "3".
         */
        private String count;
        private String each_fee;
        private String prin_and_fee;
        private String total_fee;

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getEach_fee() {
            return each_fee;
        }

        public void setEach_fee(String each_fee) {
            this.each_fee = each_fee;
        }

        public String getPrin_and_fee() {
            return prin_and_fee;
        }

        public void setPrin_and_fee(String prin_and_fee) {
            this.prin_and_fee = prin_and_fee;
        }

        public String getTotal_fee() {
            return total_fee;
        }

        public void setTotal_fee(String total_fee) {
            this.total_fee = total_fee;
        }
    }
}
