/*
 * Wraps one DataBean holding three commission amounts and a payout account's id and name, all as
 * strings; the class only stores and returns them.
 */
package com.aldalio.athena_android.athmodules.mine.beans;

/** Commission summary of the promotion (getUserCommissionInfo). */
public class IncomeBeans {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Amounts stay as text, so a value such as "12.30" keeps its trailing zero and exact
         * decimal form, which parsing into a double would not; BigDecimal keeps sums exact.
         */
        private String commission_remaining;
        private String total_commission;
        private String unsettlement_commission;
        /**
         * Account and account name are separate fields with no link enforced between them; setting
         * one leaves the other unchanged.
         */
        private String alipay_account;
        private String alipay_account_name;

        public String getCommission_remaining() {
            return commission_remaining;
        }

        public void setCommission_remaining(String commission_remaining) {
            this.commission_remaining = commission_remaining;
        }

        public String getTotal_commission() {
            return total_commission;
        }

        public void setTotal_commission(String total_commission) {
            this.total_commission = total_commission;
        }

        public String getUnsettlement_commission() {
            return unsettlement_commission;
        }

        public void setUnsettlement_commission(String unsettlement_commission) {
            this.unsettlement_commission = unsettlement_commission;
        }

        public String getAlipay_account() {
            return alipay_account;
        }

        public void setAlipay_account(String alipay_account) {
            this.alipay_account = alipay_account;
        }

        public String getAlipay_account_name() {
            return alipay_account_name;
        }

        public void setAlipay_account_name(String alipay_account_name) {
            this.alipay_account_name = alipay_account_name;
        }
    }
}
