package com.sonyericsson.fifa.model;

/**
 * Represents setup data for a model.
 */
public class NetAuth {

    /**
     * Defines if the {@link Model} can use roaming.
     */
    private boolean roamingAuth = false;

    /**
     * Defines if the {@link Model} can open a connection to a network.
     */
    private boolean networkingAuth = false;

    /**
     * Returns TRUE if authorized to open a connection to a networking
     * connection, FALSE otherwise.
     * 
     * @return TRUE if authorized, FALSE if not.
     */
    public boolean isNetworkingAuthorized() {
        // Both flags start false, so networking stays denied until
        // setNetworkingAuthorization(true) is called explicitly.
        return networkingAuth;
    }

    /**
     * Returns TRUE if authorized to use a roaming network, FALSE otherwise.
     * 
     * @return TRUE if authorized, FALSE if not.
     */
    public boolean isRoamingAuthorized() {
        // Only stored here; nothing in this class combines it with the networking flag.
        return roamingAuth;
    }

    /**
     * If set to TRUE, this flag authorizes the use of roaming network. If set
     * to FALSE, the user wants to upgrade only when on his home network.
     * 
     * @param roamingAuth
     *            TRUE to authorize roaming connections FALSE otherwise
     */
    public void setRoamingAuthorization(boolean roamingAuth) {
        // Replaces the previous value; there is no history or per-network setting.
        this.roamingAuth = roamingAuth;
    }

    /**
     * Authorizes or denies the user to wants to opens a connection to a
     * networking connection.
     * 
     * @param networkingAuth
     *            TRUE to authorize access to the network, FALSE otherwise.
     */
    public void setNetworkingAuthorization(boolean networkingAuth) {
        // The model's connection gating depends on this single boolean.
        this.networkingAuth = networkingAuth;
    }

}
