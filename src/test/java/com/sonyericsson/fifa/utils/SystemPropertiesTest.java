package com.sonyericsson.fifa.utils;

import static org.junit.Assert.assertEquals;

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
        // Each case initialises again, so the platform comes from the properties just set.
        SystemProperties.initialize(null);
        return SystemProperties.getPhonePlatform();
    }

    private static void set(String key, String value) {
        // setProperty rejects a null value, and clearing also removes what an earlier case set.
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
}
