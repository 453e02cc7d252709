package com.aldalio.athena_android.athmodules.xy.beans;

import java.io.Serializable;

/**
 * The status and message every answer of the college (xy) server carries; the answer beans of
 * this package extend it and add their data.
 */
public class XyResultBean implements Serializable {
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
