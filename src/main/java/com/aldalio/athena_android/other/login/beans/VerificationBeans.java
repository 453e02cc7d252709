/*
 * Carries only the integer status of a send-code reply; no message or data travels with it.
 */
package com.aldalio.athena_android.other.login.beans;

/**
 * Answer of a send-code path.
 */
public class VerificationBeans {
    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
