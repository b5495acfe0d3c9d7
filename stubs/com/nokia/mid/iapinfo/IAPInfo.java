// Stand-in for the Nokia IAP Info API's com.nokia.mid.iapinfo.IAPInfo, which MicroEmulator lacks:
// the phone's access point settings. The emulated phone has none configured, so both lists are
// empty. (AccessPoint, DestinationNetwork and IAPInfoException are the project's own files.)
package com.nokia.mid.iapinfo;

/**
 * Gives the phone's access points and destination networks.
 */
public class IAPInfo {

    /** The one instance. */
    private static IAPInfo instance;

    private IAPInfo() {
    }

    /**
     * @return the phone's access point information
     * @throws IAPInfoException if it cannot be read
     */
    public static synchronized IAPInfo getIAPInfo() throws IAPInfoException {
        if (instance == null) {
            instance = new IAPInfo();
        }
        return instance;
    }

    /**
     * @return the access points in the user's order of preference
     * @throws IAPInfoException if they cannot be read
     */
    public AccessPoint[] getConnectionPreferences() throws IAPInfoException {
        // Always empty here; the Nokia API lists the phone's configured access points.
        return new AccessPoint[0];
    }

    /**
     * @return the destination networks
     * @throws IAPInfoException if they cannot be read
     */
    public DestinationNetwork[] getDestinationNetworks() throws IAPInfoException {
        return new DestinationNetwork[0];
    }
}
