package com.sonyericsson.fifa.exceptions;

/**
 * Exception with the fixed message MESSAGE, which is public so callers can compare it.
 */
public class ViewException extends Exception {
    public static final String MESSAGE = "View failed to be shown";

    public ViewException() {
        super(MESSAGE);
    }
}
