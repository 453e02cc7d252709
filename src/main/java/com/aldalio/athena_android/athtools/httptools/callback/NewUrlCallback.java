/*
 * Result hooks for a request: the response text on success, or a status code and message on
 * failure.
 */
package com.aldalio.athena_android.athtools.httptools.callback;

public interface NewUrlCallback {

    public void success(String response);

    public void error(int status, String info);

}
