package com.sonyericsson.fifa.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The phone facts SystemProperties reads from the system properties. Runs in a
 * plain JVM, so System.getProperty gives what the test sets; no MIDlet is needed
 * for these members.
 */
public class SystemPropertiesTest {

    private static int detect(String microeditionPlatform, String sonyEricssonPlatform) {
        set("microedition.platform", microeditionPlatform);
        set("com.sonyericsson.java.platform", sonyEricssonPlatform);
        SystemProperties.initialize(null);
        return SystemProperties.getPhonePlatform();
    }

    private static void set(String key, String value) {
        if (value == null) {
            System.clearProperty(key);
        } else {
            System.setProperty(key, value);
        }
    }

    /**
     * 3 emulator (SDK, even without the Sony Ericsson property), 2 Symbian (SJP),
     * 1 OSE (JP), 0 anything else.
     */
    @Test
    public void platformIsDetectedFromThePhoneProperties() {
        assertEquals(3, detect("MicroEmulator-SDK", null));
        assertEquals(2, detect("SonyEricssonU1i", "SJP-3.2"));
        assertEquals(1, detect("SonyEricssonW995", "JP-8.4.2"));
        assertEquals(0, detect("Nokia6300", null));
    }

    /**
     * Flight mode and roaming hold only when the phone says so.
     */
    @Test
    public void flightModeAndRoamingFollowThePhoneProperties() {
        set("com.sonyericsson.flightmode", "true");
        set("com.sonyericsson.net.isonhomeplmn", "false");
        assertTrue(SystemProperties.isFlightMode());
        assertTrue(SystemProperties.isRoaming());

        // a phone that does not tell (the emulator)
        set("com.sonyericsson.flightmode", null);
        set("com.sonyericsson.net.isonhomeplmn", null);
        assertFalse(SystemProperties.isFlightMode());
        assertFalse(SystemProperties.isRoaming());
    }
}
