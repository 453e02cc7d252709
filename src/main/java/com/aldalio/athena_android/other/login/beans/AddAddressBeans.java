/*
 * Carries only the answer's status code; no data from the answer is kept.
 */
package com.aldalio.athena_android.other.login.beans;

/**
 * Answer of addAddress.
 */
public class AddAddressBeans {
    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
