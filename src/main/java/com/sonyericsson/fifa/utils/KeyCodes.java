package com.sonyericsson.fifa.utils;

/**
 * Interface defining key code constants.
 */

public interface KeyCodes {
    /**
     * Define an undefined key.
     */
    static final int KEY_UNDEFINED = -100;
    
    /**
     * Action Code for the Negative soft button.
     */
    static final int KEY_RSK = -7;

    /**
     * Action code for the Middle Soft key.
     */
    static final int KEY_MSK = -5;

    /**
     * Action code for the Positive soft button.
     */
    static final int KEY_LSK = -6;

    /**
     * Action code for the Navigation Up direction key.
     */
    static final int KEY_UP = -1;

    /**
     * Action code for the Navigation Down direction key.
     */
    static final int KEY_DOWN = -2;

    /**
     * Action code for the Navigation Left direction key.
     */
    static final int KEY_LEFT = -3;

    /**
     * Action code for the Navigation Right direction key.
     */
    static final int KEY_RIGHT = -4;
    
    /**
     * Used to identify when keyboard is closed on devices supporting fusion UI.
     */
    static final int SLIDE_CLOSE = -44;
    
    /**
     * Used to identify when keyboard is opened on devices supporting fusion UI.
     */
    static final int SLIDE_OPEN = -43;
}
