package com.sonyericsson.fifa.data;

/**
 * Object to represent a match of the daily matches and results schedule. A
 * match is not started, ongoing or finished.
 */
public class Match {

    /**
     * Together with finished this gives the three states; neither flag set means the match has not
     * started.
     */
    private boolean ongoing;

    private boolean finished;

    /**
     * @return true if the match is being played
     */
    public boolean isOngoing() {
        return ongoing;
    }

    /**
     * @return true if the match is over
     */
    public boolean isFinished() {
        return finished;
    }
}
