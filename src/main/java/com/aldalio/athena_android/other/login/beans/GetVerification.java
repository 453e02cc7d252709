/*
 * Generic holder for answers that need only a status and a message; data is kept as a plain
 * Object.
 */
package com.aldalio.athena_android.other.login.beans;

/**
 * Plain answer: status, message and whatever data the path returns.
 */
public class GetVerification {
    private int status;
    private String message;
    /**
     * Its runtime type depends on the call, so a reader must check or cast it before use.
     */
    private Object data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
