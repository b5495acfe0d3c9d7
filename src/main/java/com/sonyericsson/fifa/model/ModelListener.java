package com.sonyericsson.fifa.model;

/**
 * Defines an interface for the data model listener.
 */
public interface ModelListener {

    // Status flags
    /** Internal network package successful response */
    public static final byte SUCCESS = 0x0;
    /** Warning Flag: The connection link is not present in the internal network package */
    public static final byte NO_CONNECTION_ERROR = 0x1;
    /** Warning Flag: There is no disc space available in the Phone */
    public static final byte NO_DISK_SPACE_ERROR = 0x2;
	/** Warning Flag: Other parsing error has occurred*/
	public static final byte INTERNAL_ERROR = 0x4;

}
