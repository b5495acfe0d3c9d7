/*
 * Finds an installed Java application through ApplicationManager and starts it, either directly or
 * as a Runnable. Given both a name and a vendor, it asks the manager for that exact pair; given
 * only a name, it scans installed applications for a suite with that name. Lookup exceptions are
 * logged, and then nothing is started.
 */
package com.sonyericsson.fifa.services.appmanager;

import com.sonyericsson.ams.Application;
import com.sonyericsson.ams.ApplicationManager;
import com.sonyericsson.fifa.utils.Logger;

public class RunGameService implements Runnable {
    private String appName;
    private String appVendor;

    public RunGameService(String appName, String appVendor) {
        this.appName = appName;
        this.appVendor = appVendor;
    }

    /**
     * Does nothing when the lookup finds no application.
     */
    public void startGame() {
        // Get the application object
        Application app = getJavaApplication(appName, appVendor);
        // If get the corresponding application, start it
        if (app != null) {
            app.start();
        }
    }

    /**
     * When appName is null, it returns null without querying the manager.
     */
    private Application getJavaApplication(String appName, String appVendor) {
        Application result = null;
        if (appName != null && appVendor != null) {
            try {
                result = ApplicationManager.getApplicationManager().getApplication(appName, appVendor);
            } catch (Exception e) {
                Logger.logInfo(this.getClass(), "Exception: " + e.getMessage());
            }
        } else if (appName != null) {
            result = getJavaApplication(appName);
        }
        return result;
    }

    /**
     * The first installed application whose suite name equals appName exactly, case included,
     * wins. It returns null when the list is missing, empty or has no match, and an exception from
     * getApplications is logged and treated as no list.
     */
    private Application getJavaApplication(String appName) {
        Application result = null;
        Application[] instaledApps = null;
        try {
            instaledApps = ApplicationManager.getApplicationManager().getApplications();
        } catch (Exception e) {
            Logger.logInfo(this.getClass(), "Exception: " + e.getMessage());
            e.printStackTrace();
        }
        if (instaledApps != null && instaledApps.length != 0) {
            for (int i = 0; i < instaledApps.length; i++) {
                if (instaledApps[i].getSuiteName().equals(appName)) {
                    result = instaledApps[i];
                    break;
                }
            }
        }
        return result;
    }

    public void run() {
        startGame();
    }
}
