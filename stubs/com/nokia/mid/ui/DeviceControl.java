// Stand-in for the Nokia UI API's com.nokia.mid.ui.DeviceControl, which MicroEmulator lacks: the
// phone's lights; setting one says what it sets.
package com.nokia.mid.ui;

/**
 * Controls the phone's lights.
 */
public class DeviceControl {

    private DeviceControl() {
    }

    /**
     * Sets a light.
     *
     * @param num the light: 0 is the display backlight
     * @param level the brightness, 0 (off) to 100
     */
    public static void setLights(int num, int level) {
        if (level < 0 || level > 100) {
            throw new IllegalArgumentException("Light level out of range: " + level);
        }
        // Only prints here; no light changes.
        System.out.println("DeviceControl: light " + num + " set to " + level + "%");
    }
}
