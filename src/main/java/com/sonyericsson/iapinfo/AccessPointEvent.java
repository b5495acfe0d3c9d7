/*
 * Describes one access point state change; getState here returns 0, which equals UNAVAILABLE.
 */
package com.sonyericsson.iapinfo;

import com.nokia.mid.iapinfo.AccessPoint;

public final class AccessPointEvent {

    /**
     * Package-private, so only code in this package creates events.
     */
    AccessPointEvent() {
    }

    public static final int AVAILABLE = 1;

    public static final int UNAVAILABLE = 0;

    public AccessPoint getAccessPoint() {
        return null;
    }
    
    public int getState() {
        return 0;
    }
}
