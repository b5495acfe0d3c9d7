// Stand-in for Sony Ericsson's com.sonyericsson.ams.Application (the OSE application manager API),
// which MicroEmulator lacks: an installed MIDlet suite; starting it says which suite it starts.
package com.sonyericsson.ams;

/**
 * An installed application (MIDlet suite).
 */
public class Application {

    /** The name of the suite. */
    private final String suiteName;

    /**
     * @param suiteName the name of the suite
     */
    Application(String suiteName) {
        this.suiteName = suiteName;
    }

    /**
     * @return the name of the suite
     */
    public String getSuiteName() {
        return suiteName;
    }

    /**
     * Starts the suite.
     */
    public void start() {
        System.out.println("AMS: starting suite " + suiteName);
    }
}
