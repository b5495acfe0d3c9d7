// Stand-in for Sony Ericsson's com.sonyericsson.ams.ApplicationManager (the OSE application manager
// API), which MicroEmulator lacks: the installed suites are the names in the phone property
// "com.sonyericsson.ams.suites" (comma-separated).
package com.sonyericsson.ams;

import java.util.Vector;

/**
 * Lists the applications installed on the phone.
 */
public class ApplicationManager {

    /** Phone property listing the names of the installed suites. */
    private static final String SUITES_PROPERTY = "com.sonyericsson.ams.suites";

    /** The one manager. */
    private static ApplicationManager instance;

    private ApplicationManager() {
    }

    /**
     * @return the phone's application manager
     */
    public static synchronized ApplicationManager getApplicationManager() {
        if (instance == null) {
            instance = new ApplicationManager();
        }
        return instance;
    }

    /**
     * Finds an installed application. The phone property names no vendors, so only the name is
     * compared.
     *
     * @param name the suite name
     * @param vendor the suite vendor
     * @return the application, or null if it is not installed
     */
    public Application getApplication(String name, String vendor) {
        Application[] apps = getApplications();
        for (int i = 0; i < apps.length; i++) {
            if (apps[i].getSuiteName().equals(name)) {
                return apps[i];
            }
        }
        return null;
    }

    /**
     * @return the installed applications; empty if there are none
     */
    public Application[] getApplications() {
        Vector apps = new Vector();
        String list = System.getProperty(SUITES_PROPERTY);
        if (list != null) {
            int start = 0;
            while (start <= list.length()) {
                int end = list.indexOf(',', start);
                if (end < 0) {
                    end = list.length();
                }
                String name = list.substring(start, end).trim();
                if (name.length() > 0) {
                    apps.addElement(new Application(name));
                }
                start = end + 1;
            }
        }
        Application[] result = new Application[apps.size()];
        apps.copyInto(result);
        return result;
    }
}
