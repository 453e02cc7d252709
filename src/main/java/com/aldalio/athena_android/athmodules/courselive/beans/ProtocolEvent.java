/*
 * Carries two string values, is_protocol and is_deposit, which start null after the no-argument
 * constructor and are set and read through plain setters and getters.
 */
package com.aldalio.athena_android.athmodules.courselive.beans;

public class ProtocolEvent {

    private String is_protocol;
    private String is_deposit;

    public ProtocolEvent() {
    }

    public String getIs_protocol() {
        return is_protocol;
    }

    public void setIs_protocol(String is_protocol) {
        this.is_protocol = is_protocol;
    }

    public String getIs_deposit() {
        return is_deposit;
    }

    public void setIs_deposit(String is_deposit) {
        this.is_deposit = is_deposit;
    }
}
