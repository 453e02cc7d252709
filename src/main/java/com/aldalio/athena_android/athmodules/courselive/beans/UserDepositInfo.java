package com.aldalio.athena_android.athmodules.courselive.beans;

/** The user's deposit on a deposit course (user_deposit_info). */
public class UserDepositInfo {
    private String balance_money;

    public String getBalance_money() {
        return balance_money;
    }

    public void setBalance_money(String balance_money) {
        this.balance_money = balance_money;
    }
}
