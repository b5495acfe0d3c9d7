package com.sonyericsson.fifa.datastore;

/**
 * The listener interface for notifying when a DB chokes.
 * 
 * 
 */
public interface DBFailureListener {
    /**
     * Constant indicating that the db access failure occured due to an
     * unknown reason.
     */
    public static final int UNKNOWN_REASON = 0;
    /**
     * Constant indicating that the db access failure occured because the
     * memory was full.
     */
    public static final int MEMORY_FULL = 1;

    /**
     * Called when an access to the db has failed.
     * 
     * @param errorCode the error code.
     */
    public void dbAccessFailed(int errorCode);
}
