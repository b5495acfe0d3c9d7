/*
 * Callback that AccessPointManager listeners implement to hear about access point state changes.
 */
package com.sonyericsson.iapinfo;

public interface AccessPointListener {

    public void accessPointStateChanged(AccessPointEvent event);
}
