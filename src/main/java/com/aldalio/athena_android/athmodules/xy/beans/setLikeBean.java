package com.aldalio.athena_android.athmodules.xy.beans;

import java.io.Serializable;

/**
 * Answer of addPostPraise.
 */
public class setLikeBean implements Serializable {
    private int status;
    private String message;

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
}
