package com.aldalio.athena_android.other.login.beans;

/**
 * EventBus event: a password was reset for this phone; the log-in form fills it in.
 */
public class ForgetBeans {
    private String phone;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
