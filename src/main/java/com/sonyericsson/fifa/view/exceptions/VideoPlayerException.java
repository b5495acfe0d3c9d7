/*
 * Defines a checked exception for video player errors; its message is either the generic MESSAGE
 * or a caller-supplied text, such as one of the description constants declared here.
 */
package com.sonyericsson.fifa.view.exceptions;

public class VideoPlayerException extends Exception {

    public static final String MESSAGE = "Error occured on video player";
    /* descriptions of errors */
    public static final String INVALID_PARAMETERS =
            "Parameters given are null or invalid";
    public static final String ERROR_ON_LOADING = "Error on loading the video";
    public static final String ERROR_ON_PLAYING = "Error on playing the video";
    public static final String ERROR_ON_STOPPING = "Error on stopping the video";
    public static final String ERROR_ON_SEEKING = "Error on seaking the video";

    /**
     * Without arguments, getMessage() returns MESSAGE.
     */
    public VideoPlayerException() {
        super(MESSAGE);
    }

    /**
     * customMessage goes straight to Exception, so getMessage() returns it unchanged.
     */
    public VideoPlayerException(String customMessage) {
        super(customMessage);
    }
}
