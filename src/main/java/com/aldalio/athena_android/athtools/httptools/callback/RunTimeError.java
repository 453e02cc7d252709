/*
 * Unchecked exception that carries only a message and passes it to RuntimeException.
 */
package com.aldalio.athena_android.athtools.httptools.callback;

public class RunTimeError extends RuntimeException {
    public RunTimeError(String info){
        super(info);
    }
}
