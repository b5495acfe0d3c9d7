/*
 * Gives a single manager through getInstance, which registers AccessPointListener callbacks and
 * maps a Connection to its AccessPoint.
 */
package com.sonyericsson.iapinfo;

import com.nokia.mid.iapinfo.AccessPoint;
import com.nokia.mid.iapinfo.IAPInfoException;

import javax.microedition.io.Connection;

public final class AccessPointManager {
    
    /**
     * Returns null as written, so callers must check the result before use.
     */
    public static AccessPointManager getInstance() throws IAPInfoException {
        return null;
    }
    
    public void addAccessPointListener(AccessPointListener apl) {
        
    }

    /**
     * Returns null for every connection here.
     */
    public AccessPoint getAccessPoint(Connection c) throws IAPInfoException,
            NullPointerException {  
        return null;
    }
    
    public void removeAccessPointListener(AccessPointListener apl) {
        
    }
}
