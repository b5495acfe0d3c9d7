/*
 * Destination network with access point list, ID, name and URL getters, all returning null or
 * zero; it has no public constructor.
 */
package com.nokia.mid.iapinfo;

public class DestinationNetwork {
    private DestinationNetwork() {
    }
    
    public AccessPoint[] getAccessPoints() throws IAPInfoException {
        return null;
    }
    
    public int getID() {
        return 0;
    }
    
    public String getName() {
        return null;
    }
    
    public String getURL(String url) {
        return null;
    }
}
