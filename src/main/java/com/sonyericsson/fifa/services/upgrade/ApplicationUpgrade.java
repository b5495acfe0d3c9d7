/*
 * Starts the application upgrade on a background thread so the caller is not blocked, and records
 * in a static flag that it was requested.
 */
package com.sonyericsson.fifa.services.upgrade;

import com.sonyericsson.fifa.utils.SystemProperties;

import javax.microedition.io.ConnectionNotFoundException;

public class ApplicationUpgrade {

    private static boolean updateStarted;

    public static void start() {
        // The flag is set before the thread starts and is never cleared, even when the upgrade
        // call fails.
        updateStarted = true;

        new Thread() {
                public void run() {
                    try {
                        SystemProperties.upgradeApplication();
                    } catch (ConnectionNotFoundException cnfe) {
                        cnfe.printStackTrace();
                    }
                }
            }.start();
    }
    
    public static boolean isUpdateStarted() {
        return updateStarted;
    }

}
