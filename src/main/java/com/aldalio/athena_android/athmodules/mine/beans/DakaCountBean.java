/*
 * Holds data with total_count, un_vaild_count, a notice text and vaild_cycle_info, which gives
 * daka_count_left and end_date. Each of the three levels implements Serializable so the whole tree
 * can be written out. Java serialization visits every non-transient field, and meeting an object
 * that isn't Serializable throws NotSerializableException.
 */
package com.aldalio.athena_android.athmodules.mine.beans;

import java.io.Serializable;

/** Punch-in cycle summary of a VIP course (getUserDakaCycleGlobalInfo); handed on as a Serializable extra. */
public class DakaCountBean implements Serializable {
    /**
     * No serialVersionUID is declared, so Java computes one from the class shape; adding or
     * removing fields changes it.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        /**
         * The counts are text and must be parsed before use as numbers.
         */
        private String total_count;
        private String un_vaild_count;
        private String notice;
        private VaildCycleInfoBean vaild_cycle_info;

        public String getTotal_count() {
            return total_count;
        }

        public void setTotal_count(String total_count) {
            this.total_count = total_count;
        }

        public String getUn_vaild_count() {
            return un_vaild_count;
        }

        public void setUn_vaild_count(String un_vaild_count) {
            this.un_vaild_count = un_vaild_count;
        }

        public String getNotice() {
            return notice;
        }

        public void setNotice(String notice) {
            this.notice = notice;
        }

        public VaildCycleInfoBean getVaild_cycle_info() {
            return vaild_cycle_info;
        }

        public void setVaild_cycle_info(VaildCycleInfoBean vaild_cycle_info) {
            this.vaild_cycle_info = vaild_cycle_info;
        }

        /**
         * Must stay Serializable, because vaild_cycle_info is written out along with its DataBean.
         */
        public static class VaildCycleInfoBean implements Serializable {
            private String daka_count_left;
            /**
             * Kept as the text received; any date handling is the reader's.
             */
            private String end_date;

            public String getDaka_count_left() {
                return daka_count_left;
            }

            public void setDaka_count_left(String daka_count_left) {
                this.daka_count_left = daka_count_left;
            }

            public String getEnd_date() {
                return end_date;
            }

            public void setEnd_date(String end_date) {
                this.end_date = end_date;
            }
        }
    }
}
