/*
 * Holds the int status and message of a comment submission answer; status is 0 when never set, and
 * message may be null.
 */
package com.aldalio.athena_android.athmodules.courselive.beans;

/** Answer of addComment: status and message. */
public class CourseCommentBenas {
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
