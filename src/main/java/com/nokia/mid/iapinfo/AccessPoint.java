/*
 * Access point with bearer type, ID, name, service type and URL getters, all returning null or
 * zero; it has no public constructor.
 */
package com.nokia.mid.iapinfo;

public class AccessPoint {
    private AccessPoint() {
    }
    
    public String getBearerType() {
        return null;
    }
    
    public int getID() {
        return 0;
    }
    
    public String getName() {
        return null;
    }
    
    public String getServiceType() {
        return null;
    }
    
    public String getURL(String url) {
        return null;
    }
}
